/*
 * Sets up the SDK from a host context through a lazily created shared instance. It registers an
 * update listener, requests the push ad from TheConnect and then starts MsjSdkService for the
 * floating button.
 */
package com.nortazo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.haier.IUpdateListener;
import com.haier.TheConnect;

public class MsjSdkUtils {
	public static MsjSdkUtils instance;
	public static MsjSdkUtils getInstance() {
		if(instance == null) instance = new MsjSdkUtils();
		return instance;
	}
	public void setMsjSdk(final Context context) {
		mContext = context;
		initUpdateInterface(context);
		TheConnect.getInstance(context).getPushAd();
		startService(mContext);
	}
	
	/**
	 * Status 0 is the only case handled; it casts context to Activity for the update dialog, so a
	 * non-Activity context there throws ClassCastException.
	 */
	private void initUpdateInterface(final Context context) {
		TheConnect.getInstance(context).update(context, new IUpdateListener() {
			public void onUpdateReturned(int status) {
				switch (status) {
				case 0:
					TheConnect.getInstance(context).showUpdateDialog((Activity) context);	//显示更新弹出框
					break;

				}
			}
		});
	}
	public static Context mContext;
	private void startService(Context context) {
		Intent intent = new Intent(context, MsjSdkService.class);
		context.startService(intent);
	}
}
