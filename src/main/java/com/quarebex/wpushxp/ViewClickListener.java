package com.quarebex.wpushxp;

import android.view.View;

/**
 * Keeps the owning MainA. A click does nothing.
 */
class ViewClickListener implements View.OnClickListener
{
	final MainA outer;

	ViewClickListener(MainA that)
	{
		outer = that;
	}
	
	public void onClick(View v) {
	}
}
