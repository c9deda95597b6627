// Stand-in for the ad and update SDK's connection (com.haier.TheConnect): the update check
// answers that there is no update, and ads are shown.
package com.haier;

import android.app.Activity;
import android.content.Context;

public class TheConnect
{
	/** Update check result: 0 means an update exists, 1 that there is none. */
	public static final int NO_UPDATE = 1;

	private static TheConnect instance;

	public static synchronized TheConnect getInstance(Context context)
	{
		if (instance == null)
			instance = new TheConnect();
		return instance;
	}

	public void getPushAd()
	{
	}

	public void update(Context context, IUpdateListener listener)
	{
		listener.onUpdateReturned(NO_UPDATE);
	}

	public void showUpdateDialog(Activity activity)
	{
	}

	public boolean isShowAd()
	{
		return true;
	}
}
