/*
 * View click listener bound to a MainA; its onClick does nothing.
 */
package com.quarebex.wpushxp;

import android.view.View;

class ExtraClickListener implements View.OnClickListener
{
	final MainA activity;

	ExtraClickListener(MainA activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{
	}
}
