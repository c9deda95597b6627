package com.quarebex.wpushxp;

import android.content.Intent;
import android.view.View;

import com.brarotra.papastack.MainActivity;

class NavigateClickListener implements View.OnClickListener
{
	final MainA outer;

	NavigateClickListener(MainA that)
	{
		outer = that;
	}
	
	/**
	 * Starts MainActivity if removeadv is set, otherwise only when next is set.
	 * MainA.onActivityResult handles request code 0.
	 */
	public void onClick(View v) {
		if(outer.removeadv)
		{
			outer.intenta = new Intent(outer, MainActivity.class);

			outer.startActivityForResult(outer.intenta, 0);
		}						
		else
		{
			if(outer.next)
			{
				outer.intenta = new Intent(outer, MainActivity.class);

				outer.startActivityForResult(outer.intenta, 0);
			}
		}
	}
}
