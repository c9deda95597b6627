/*
 * Keeps a small floating button in a system-alert overlay window and checks once a second whether
 * it should be visible. Each start removes any overlay still held in the static view, builds a
 * fresh button and adds it to the window manager, then starts the handler loop if it is not
 * already queued. The loop shows the button only while this app's package owns the top activity
 * and TheConnect reports isShowAd, and hides it whenever MsjSdkActivity.isShow is set. Pressing
 * the button swaps its asset image, and releasing it opens MsjSdkActivity in a new task.
 */
package com.nortazo.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.haier.TheConnect;

import java.io.BufferedInputStream;
import java.io.IOException;

public class MsjSdkService extends Service {
	
	/**
	 * Static, so a later start can remove the overlay an earlier one added; onDestroy sets it back
	 * to null.
	 */
	private static RelativeLayout view = null;
	private static LayoutParams wmParams = null;
	private static WindowManager wm = null;
	private float density;
	private int screenHeight;
	private Button recoBtn;
	
//--------activity_管理程序--------------
	private ActivityManager mActivityManager = null;
//---------------------------------------
	@Override
	public void onCreate() {
		super.onCreate();
		// Cached here because isRunning calls it on every one-second tick.
		mActivityManager = (ActivityManager)getApplicationContext()
		.getSystemService(Context.ACTIVITY_SERVICE);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Removing the old overlay first means repeated starts leave one button on screen instead
		// of stacking windows.
		if(view != null) wm.removeView(view);
		initView();
		initWindow();
		// Message 0 reschedules itself, so this check keeps a single polling loop across repeated
		// starts.
		if(!handler.hasMessages(0))
			handler.sendEmptyMessage(0);
	}
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Rescheduling first keeps the one-second poll going until onDestroy removes message
			// 0.
			handler.sendEmptyMessageDelayed(0, 1000);
			if (isRunning()) {
				if (TheConnect.getInstance(getApplicationContext()).isShowAd()) {
					showBtn();
				}else {
					hideBtn();
				}
			}else {
				hideBtn();
			}
			// Checked last, so it overrides the decision above and keeps the button hidden while
			// MsjSdkActivity is flagged as showing.
			if (MsjSdkActivity.isShow) {
				hideBtn();
			}
		}
	};
	private void initView() {
		density = getResources().getDisplayMetrics().density;
		// Screen height minus 25dp; at 1280 pixels and density 2 this is 1280 - 50 = 1230.
		screenHeight 		= getResources().getDisplayMetrics().heightPixels - (int)(25 * density);
		RelativeLayout.LayoutParams viewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		view = new RelativeLayout(this);
		view .setLayoutParams(viewLp);
		
		// 30dp by 90dp, which is 60 by 180 pixels at density 2.
		ViewGroup.LayoutParams recoBtnLp = new ViewGroup.LayoutParams((int)(30 * density), (int)(90 * density));
		recoBtn = new Button(this);
		setRecoBtnBmg(false);
		recoBtn .setLayoutParams(recoBtnLp);
		recoBtn	.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				{
					setRecoBtnBmg(true);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					setRecoBtnBmg(false);
					Intent intent = new Intent(MsjSdkService.this, MsjSdkActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				}
				}
				// Returning false leaves the events unconsumed, so the button's default touch
				// handling still runs after the image swap.
				return false;
			}
		});
		view .addView(recoBtn);
	}
	private void initWindow() {
		wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();
		wmParams.type 			= LayoutParams.TYPE_SYSTEM_ALERT;
		// These flags let touches outside the button and key input go to the windows underneath.
		wmParams.flags 			= LayoutParams.FLAG_NOT_TOUCH_MODAL
								| LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity 		= Gravity.TOP | Gravity.RIGHT;
		wmParams.x				= 0;
		// Measured from the top, because gravity is TOP; subtracting 45dp, half the button's
		// height, centres it vertically, for example 1230/2 - 90 = 525 pixels at density 2.
		wmParams.y				= (int) (screenHeight/2 - 45 * density);
		wmParams.width 			= WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height 		= WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.format 		= PixelFormat.RGBA_8888;
		wm .addView(view, wmParams);
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding returns no interface.
		return null;
	}

	@Override
	public void onDestroy() {
		// wm is set only by initWindow, so this is skipped when no overlay was ever added. The view
		// is let go with its window, so a later start has none to remove.
		if(wm != null) wm.removeView(view);
		view = null;
		handler.removeMessages(0);
		super.onDestroy();
	}
	/**
	 * true selects the pressed image and false the normal one.
	 */
	private void setRecoBtnBmg(boolean flag) {
		Bitmap bmg;
		if (flag) {
			bmg = getRecoBtnBmg("reco_left_s.png");
		}else {
			bmg = getRecoBtnBmg("reco_left_n.png");
		}
		recoBtn .setBackgroundDrawable(new BitmapDrawable(bmg));
	}
	/**
	 * If the asset cannot be opened, the stream stays null and the error is only printed before
	 * decoding goes ahead.
	 */
	private Bitmap getRecoBtnBmg(String name){
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(getAssets().open(name));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(bis);
		try {
			if (bis != null) bis.close();
		} catch (IOException e) {
		}
		return bitmap;
	}
	public void showBtn() {
		if (view != null) {
			if (!view.isShown()) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	public void hideBtn() {
		if (view != null) {
			if (view.isShown()) {
				view.setVisibility(View.GONE);
			}
		}
	}
	public boolean isRunning() {
		// Asks for only the most recent task and compares its top activity's package with this
		// app's, so the button can show only while this app is in front.
		ComponentName top = mActivityManager.getRunningTasks(1).get(0).topActivity;
		String topPackage = top.getPackageName();
		if (topPackage.equals(getApplicationContext().getPackageName())) {
			return true;
		}else {
			return false;
		}
	}
}
