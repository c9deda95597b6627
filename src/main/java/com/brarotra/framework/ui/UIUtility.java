/*
 * Static helpers shared by the app's screens. A stored main activity, set through setMainActivity,
 * supplies the resources whose display metrics give the screen size in pixels; without it the
 * system resources are used. Views are sized by rewriting their layout parameters, buttons keep
 * their background's aspect ratio, and button presses post a generic Button event before their
 * own.
 */
package com.brarotra.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

/**
 * The main activity, display sizes, view sizing, simple dialogs and button events.
 */
public class UIUtility
{
	private static Activity mainActivity;

	public static void setMainActivity(Activity activity)
	{
		mainActivity = activity;
	}

	public static Activity getMainAcitvity()
	{
		return mainActivity;
	}

	private static DisplayMetrics getDisplayMetrics()
	{
		// Falls back to the system resources until setMainActivity has run, so sizes can be asked
		// for early.
		Resources resources = mainActivity != null ? mainActivity.getResources() : Resources.getSystem();
		return resources.getDisplayMetrics();
	}

	public static int getDisplayWidth()
	{
		return getDisplayMetrics().widthPixels;
	}

	public static float getDisplayWidth(float rate)
	{
		return rate * getDisplayWidth();
	}

	public static int getDisplayHeight()
	{
		return getDisplayMetrics().heightPixels;
	}

	public static float getDisplayHeight(float rate)
	{
		return rate * getDisplayHeight();
	}

	public static int getDisplayWidthPlusHeight()
	{
		return getDisplayWidth() + getDisplayHeight();
	}

	public static void setSize(View view, int width, int height)
	{
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// A view with no layout parameters yet gets fresh ones; otherwise the existing object,
		// which may be a parent-specific subclass, is kept and edited.
		if (lp == null)
		{
			lp = new ViewGroup.LayoutParams(width, height);
		}
		else
		{
			lp.width = width;
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}

	/**
	 * Sets the height; the width follows the background's aspect ratio, or wraps when there is none.
	 */
	public static void setButtonSize(View button, int height)
	{
		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		Drawable background = button.getBackground();
		if (background != null && background.getIntrinsicWidth() > 0 && background.getIntrinsicHeight() > 0)
			width = height * background.getIntrinsicWidth() / background.getIntrinsicHeight();
		setSize(button, width, height);
	}

	public static Dialog showOkDialog(Activity activity, int messageId, DialogInterface.OnClickListener listener)
	{
		return new AlertDialog.Builder(activity).setMessage(messageId)
			.setPositiveButton(android.R.string.ok, listener).create();
	}

	/**
	 * Posts the button sound event, then the given one.
	 */
	public static void postButtonEvent(AbstractEvent e)
	{
		EventManager.getInstance().postEvent(EventType.Button);
		EventManager.getInstance().postEvent(e);
	}

	public static void postButtonEvent(EventType type)
	{
		postButtonEvent(new AbstractEvent(type));
	}
}
