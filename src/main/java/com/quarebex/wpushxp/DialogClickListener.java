/*
 * Dialog button listener that holds a MainA reference; its onClick does nothing.
 */
package com.quarebex.wpushxp;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
	final MainA activity;

	DialogClickListener(MainA activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) 
	{
	}
}
