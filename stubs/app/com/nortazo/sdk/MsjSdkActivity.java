// Stand-in for the recommend SDK's page (com.nortazo.sdk.MsjSdkActivity): a plain Activity that
// tells MsjSdkService, through isShow, whether it is in front.
package com.nortazo.sdk;

import android.app.Activity;

public class MsjSdkActivity extends Activity
{
	public static boolean isShow;

	@Override
	protected void onResume()
	{
		super.onResume();
		isShow = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		isShow = false;
	}
}
