package com.brarotra.papastack;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarotra.topple.entities.Brick;
import com.brarotra.topple.manipulation.GameManipulator;
import com.quarebex.wpushxp.R;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs MainActivity as the phone would: frames come from the GL host, touches go to the GL view as
 * MotionEvents, keys and clicks go to the activity's views.
 */
public class GameDriver
{
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GLScreenView view;

	public GameDriver()
	{
		this(null);
	}

	/**
	 * Starts MainActivity with the intent another activity started it with.
	 */
	public GameDriver(Intent intent)
	{
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		view = activity.getGameView();
		frames(200);
	}

	public static void frames(long millis)
	{
		ShadowLooper.idleMainLooper(millis, MILLISECONDS);
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(50);
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Presses at (x, y), drags to (toX, toY) in a few steps and lets go there.
	 */
	public void drag(float x, float y, float toX, float toY)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 4; ++i)
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, y + (toY - y) * i / 4);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	public void key(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(100);
	}

	/**
	 * Clicks the shown view with this id; several screens reuse ids, and one is shown at a time.
	 */
	public void click(int id)
	{
		View button = find(activity.getWindow().getDecorView(), id);
		if (button == null)
			throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
		click(button);
	}

	public void click(View button)
	{
		if (!button.isShown())
			throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(button.getId()));
		button.performClick();
		frames(100);
	}

	/**
	 * Clicks the shown view with this id inside the shown view parentId.
	 */
	public void click(int parentId, int id)
	{
		View parent = find(activity.getWindow().getDecorView(), parentId);
		View button = parent == null ? null : find(parent, id);
		if (button == null)
			throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
		click(button);
	}

	private static View find(View view, int id)
	{
		if (!view.isShown())
			return null;
		if (view.getId() == id)
			return view;
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i)
			{
				View found = find(group.getChildAt(i), id);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * The button of built-in level index (from 0) in the level selector's grids of ten.
	 */
	public View levelButton(int index)
	{
		int[] grids = { R.id.selector_easy, R.id.selector_medium, R.id.selector_tricky, R.id.selector_hard };
		ViewGroup grid = (ViewGroup) activity.findViewById(grids[index / 10]);
		// The title comes first, then two rows of five.
		ViewGroup row = (ViewGroup) grid.getChildAt(1 + index % 10 / 5);
		return row.getChildAt(index % 5);
	}

	/**
	 * From the main menu, opens the level selector and starts built-in level index (from 0).
	 */
	public void playLevel(int index)
	{
		click(R.id.playgame_button);
		levelButton(index).performClick();
		frames(300);
	}

	/**
	 * Takes the next brick from the queue strip with a touch below it and drops it at screen x.
	 */
	public void dropBrick(float x)
	{
		drag(x, 100, x, 100);
	}

	/**
	 * The bricks on the ground and those dropped so far, in that order.
	 */
	@SuppressWarnings("unchecked")
	public static List<Brick> fallenBricks() throws ReflectiveOperationException
	{
		Field field = GameManipulator.class.getDeclaredField("fallenBricks");
		field.setAccessible(true);
		return (List<Brick>) field.get(GameManipulator.getInstance());
	}

	public boolean shown(int id)
	{
		return find(activity.getWindow().getDecorView(), id) != null;
	}
}
