/*
 * Checks the floating button that the game's SDK service adds. Starting the game starts
 * MsjSdkService, a destroyed service leaves no polling message queued, and a second service adds
 * exactly one system-alert window. That window shows only while the top running task belongs to
 * the game's package. A tap on its button starts MsjSdkActivity, and the button hides while that
 * page is in front and shows again once the page pauses.
 */
package com.nortazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brarotra.papastack.GameDriver;
import com.brarotra.papastack.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecommendButtonTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Fakes the running tasks so the top one belongs to packageName; only the package changes
	 * between calls.
	 */
	private void topActivity(String packageName)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, MainActivity.class.getName());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	@Test
	public void floatingButtonShowsOnlyWhileTheGameIsOnTopAndATapOpensItsPage() throws Exception
	{
		topActivity("com.example.other");
		new GameDriver();
		assertNull(ShadowDialog.getLatestDialog());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(MsjSdkService.class.getName(), service.getComponent().getClassName());
		// A service stopped and started again in the same process: the first one's window and
		// polling go with it.
		ServiceController<MsjSdkService> stopped = Robolectric.buildService(MsjSdkService.class, service).create().startCommand(0, 1);
		stopped.destroy();
		// No message 0 stays queued once destroyed, so the stopped service polls no more.
		assertFalse(stopped.get().handler.hasMessages(0));
		Robolectric.buildService(MsjSdkService.class, service).create().startCommand(0, 1);
		GameDriver.frames(1000);
		View window = null;
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// Exactly one system-alert window may exist; a second one, from the stopped service, would
		// fail the null check.
		for (View v : windows.getViews())
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
			{
				assertNull(window);
				window = v;
			}
		// Hidden while another package is on top.
		assertFalse(window.isShown());
		topActivity(app.getPackageName());
		// Enough frames for the service's polling to see the game on top.
		GameDriver.frames(1000);
		assertTrue(window.isShown());
		View button = ((ViewGroup) window).getChildAt(0);
		assertTrue(((BitmapDrawable) button.getBackground()).getBitmap()
				.sameAs(BitmapFactory.decodeStream(app.getAssets().open("reco_left_n.png"))));

		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A down and an up at the same point inside the button make a tap.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(MsjSdkActivity.class.getName(), page.getComponent().getClassName());
		ActivityController<MsjSdkActivity> pageController = Robolectric.buildActivity(MsjSdkActivity.class, page).setup();
		GameDriver.frames(1000);
		// The page now in front hides the button even though the game's package is on top.
		assertFalse(window.isShown());

		pageController.pause();
		GameDriver.frames(1000);
		assertTrue(window.isShown());
	}
}
