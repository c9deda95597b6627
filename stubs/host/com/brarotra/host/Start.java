/*
 * The start: stands in for the phone. Under Robolectric it launches MainA as the launcher would,
 * starts each activity and service the app starts, supplies the running task list, runs the GL
 * host's frames and the score server stand-in, and prints what the screen shows after each step.
 * Steps come in -Dsteps, separated by ';': click:<text or id name>, touch:x,y, drag:x,y,x2,y2,
 * key:<key name, e.g. MENU>, wait:<ms>, launch (the launcher icon again).
 */
package com.brarotra.host;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarotra.papastack.MainActivity;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.level.LevelManager;

import java.util.ArrayDeque;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final ArrayDeque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception
	{
		ScoreServer server = new ScoreServer();
		ScoreServer.routeHttpTo(server.start());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		String steps = "launch;" + System.getProperty("steps", "");
		for (String step : steps.split(";"))
		{
			if (step.trim().isEmpty())
				continue;
			take(step.trim());
			settle(500);
			print(step.trim());
		}
		server.stop();
	}

	private void take(String step)
	{
		String[] parts = step.split(":", 2);
		String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
		switch (parts[0])
		{
			case "launch":
				start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
				break;
			case "click":
				View view = find(screen(), parts[1]);
				if (view == null)
					System.out.println("No shown view says or is called " + parts[1]);
				else
					view.performClick();
				break;
			case "touch":
				touch(MotionEvent.ACTION_DOWN, args[0], args[1]);
				touch(MotionEvent.ACTION_UP, args[0], args[1]);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, args[0], args[1]);
				settle(100);
				touch(MotionEvent.ACTION_MOVE, args[2], args[3]);
				settle(100);
				touch(MotionEvent.ACTION_UP, args[2], args[3]);
				break;
			case "key":
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + parts[1]);
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			case "wait":
				settle(Long.parseLong(parts[1]));
				break;
			default:
				System.out.println("Unknown step " + step);
		}
	}

	private void touch(int action, String x, String y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		top().getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Runs the main looper for the given time, a frame at a time, starting what the app asks for
	 * and closing what it finishes.
	 */
	private void settle(long millis)
	{
		for (long done = 0; done < millis; done += 16)
		{
			ShadowLooper.idleMainLooper(16, MILLISECONDS);
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null)
				startService(intent);
			while ((intent = shadowOf(app).getNextStartedActivity()) != null)
				start(intent);
			while (!activities.isEmpty() && top().isFinishing())
			{
				activities.pop().pause().stop().destroy();
				if (!activities.isEmpty())
					activities.peek().restart().resume();
				tasks();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent)
	{
		try
		{
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!activities.isEmpty())
				activities.peek().pause().stop();
			activities.push(Robolectric.buildActivity(type, intent));
			tasks();
			activities.peek().setup();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent)
	{
		try
		{
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The running task list: this app's task, with the activity on top.
	 */
	private void tasks()
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activities.isEmpty() ? null : activities.peek().get().getComponentName();
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(activities.isEmpty() ? Collections.<ActivityManager.RunningTaskInfo>emptyList() : Collections.singletonList(task));
	}

	private Activity top()
	{
		return activities.peek().get();
	}

	private View screen()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	private static View find(View view, String name)
	{
		if (!view.isShown())
			return null;
		if (view instanceof TextView && name.equals(((TextView) view).getText().toString()))
			return view;
		if (name.equals(name(view)))
			return view;
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i)
			{
				View found = find(group.getChildAt(i), name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static String name(View view)
	{
		if (view.getId() <= 0)
			return "";
		try
		{
			return view.getResources().getResourceEntryName(view.getId());
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	private void print(String step)
	{
		StringBuilder out = new StringBuilder("== after " + step + ": " + top().getClass().getSimpleName() + "\n");
		if (top() instanceof MainActivity && GameManager.getInstance().getMode() != null)
			out.append("  game area: ").append(GameManager.getInstance().getMode()).append(' ')
					.append(LevelManager.getInstance().getLevelInfo()).append('\n');
		describe(screen(), out);
		System.out.print(out);
	}

	private static void describe(View view, StringBuilder out)
	{
		if (!view.isShown())
			return;
		if (view instanceof Button)
			out.append("  [").append(((Button) view).getText()).append(view.isEnabled() ? "" : " (locked)").append("] ").append(name(view)).append('\n');
		else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append("  ").append(((TextView) view).getText().toString().trim()).append('\n');
		else if (view instanceof SeekBar)
			out.append("  slider ").append(((SeekBar) view).getProgress()).append('/').append(((SeekBar) view).getMax()).append('\n');
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i)
				describe(group.getChildAt(i), out);
		}
	}
}
