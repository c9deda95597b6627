/*
 * View click listener bound to a MainA; its onClick does nothing.
 */
package com.quarebex.wpushxp;

import android.view.View;

class ViewClickListener implements View.OnClickListener
{
	final MainA activity;

	ViewClickListener(MainA activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {
	}
}
