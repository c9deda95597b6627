/*
 * Click handler for MainA's nextb button. It launches MainActivity with request code 0, which
 * MainA.onActivityResult handles, when removeadv or next is set, and does nothing otherwise.
 */
package com.quarebex.wpushxp;

import android.content.Intent;
import android.view.View;

import com.brarotra.papastack.MainActivity;

class NavigateClickListener implements View.OnClickListener
{
	final MainA activity;

	NavigateClickListener(MainA activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if(activity.removeadv)
		{
			activity.gameIntent = new Intent(activity, MainActivity.class);

			activity.startActivityForResult(activity.gameIntent, 0);
		}						
		else
		{
			if(activity.next)
			{
				activity.gameIntent = new Intent(activity, MainActivity.class);

				activity.startActivityForResult(activity.gameIntent, 0);
			}
		}
	}
}
