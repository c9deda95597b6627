package com.quarebex.wpushxp;

import android.view.View;

/**
 * Keeps the owning MainA. A click does nothing.
 */
class ExtraClickListener implements View.OnClickListener
{
	final MainA outer;

	ExtraClickListener(MainA that)
	{
		outer = that;
	}
	
	public void onClick(View v) 
	{
	}
}
