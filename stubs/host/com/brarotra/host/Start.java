/*
 * The start: stands in for the phone. Under Robolectric it launches MainA as the launcher would,
 * starts each activity and service the app starts, supplies the running task list, runs the GL
 * host's frames and the score server stand-in, and prints what the screen shows after each step.
 * Steps come in -Dsteps, separated by ';': click:[<parent id name>/]<text or id name>,
 * set:<id name>=<value>, touch:x,y, drag:x,y,x2,y2, key:<key name, e.g. MENU>, wait:<ms>, launch
 * (the launcher icon again). The game's System.exit ends the run.
 */
package com.brarotra.host;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarotra.framework.physics.TextureEntity;
import com.brarotra.papastack.MainActivity;
import com.brarotra.topple.entities.Brick;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.level.LevelManager;

import java.security.Permission;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for a phone around the game under Robolectric, turning each step of the steps property
 * into a user action. After each step it runs the main looper for a second and prints the top
 * screen. Activities are kept on its own stack, paused and stopped as another is pushed. A
 * System.exit raised anywhere ends the run, which prints game ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.DrawnBricks.class)
public class Start
{
	/** Thrown where the game calls System.exit: the phone closes the game. */
	private static class GameEnded extends SecurityException
	{
	}

	/** Allows all but System.exit; left uninstrumented, as the JVM calls it everywhere. */
	@DoNotInstrument
	private static class ExitGuard extends SecurityManager
	{
		@Override
		public void checkPermission(Permission permission)
		{
		}

		/**
		 * On a phone System.exit ends the process. Here it throws instead, and the exception
		 * unwinds up to run.
		 */
		@Override
		public void checkExit(int status)
		{
			throw new GameEnded();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final ArrayDeque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception
	{
		ScoreServer server = new ScoreServer();
		ScoreServer.routeHttpTo(server.start());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		SecurityManager system = System.getSecurityManager();
		System.setSecurityManager(new ExitGuard());
		String steps = "launch;" + System.getProperty("steps", "");
		try
		{
			for (String step : steps.split(";"))
			{
				if (step.trim().isEmpty())
					continue;
				take(step.trim());
				settle(1000, false);
				print(step.trim());
			}
		}
		catch (RuntimeException e)
		{
			Throwable cause = e;
			while (cause != null && !(cause instanceof GameEnded))
				cause = cause.getCause();
			if (cause == null)
				throw e;
			System.out.println("game ended");
		}
		finally
		{
			System.setSecurityManager(system);
			server.stop();
		}
	}

	/**
	 * Touches always go to the activity's window, even when a dialog is shown over it, unlike a
	 * phone, where the dialog's window would take them. Keys go to the dialog first.
	 */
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
				View view = find(parts[1]);
				View recommend = recommendButton();
				if (view == null && parts[1].equals("recommend_button") && recommend != null)
				{
					touch(recommend, MotionEvent.ACTION_DOWN, "1", "1");
					touch(recommend, MotionEvent.ACTION_UP, "1", "1");
				}
				else if (view == null)
					System.out.println("No shown view says or is called " + parts[1]);
				else if (!view.isEnabled())
					System.out.println(parts[1] + " is locked");
				else
					view.performClick();
				break;
			case "set":
				String[] pair = parts[1].split("=", 2);
				View field = find(pair[0]);
				if (field instanceof SeekBar)
					((SeekBar) field).setProgress(Integer.parseInt(pair[1]));
				else if (field instanceof AdapterView)
					((AdapterView<?>) field).setSelection(Integer.parseInt(pair[1]));
				else if (field instanceof EditText)
					((EditText) field).setText(pair[1]);
				else
					System.out.println("No shown text field, slider or list is called " + pair[0]);
				break;
			case "touch":
				touch(screenWindow(), MotionEvent.ACTION_DOWN, args[0], args[1]);
				touch(screenWindow(), MotionEvent.ACTION_UP, args[0], args[1]);
				break;
			case "drag":
				touch(screenWindow(), MotionEvent.ACTION_DOWN, args[0], args[1]);
				settle(100, false);
				touch(screenWindow(), MotionEvent.ACTION_MOVE, args[2], args[3]);
				settle(100, false);
				touch(screenWindow(), MotionEvent.ACTION_UP, args[2], args[3]);
				break;
			case "key":
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + parts[1]);
				Window.Callback focused = dialog();
				if (focused == null)
					focused = top();
				focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			case "wait":
				settle(Long.parseLong(parts[1]), true);
				break;
			default:
				System.out.println("Unknown step " + step);
		}
	}

	private View screenWindow()
	{
		return top().getWindow().getDecorView();
	}

	/**
	 * Down time is set to each event's own time, so the move and up of a drag do not carry the
	 * down time of their gesture as a phone's events would.
	 */
	private static void touch(View target, int action, String x, String y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		target.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Runs the main looper for the given time, a frame at a time, starting what the app asks for
	 * and closing what it finishes. In real time, the app's own threads (requests to the score
	 * server) go on meanwhile for at least that long.
	 */
	private void settle(long millis, boolean realTime)
	{
		long start = Instant.now().toEpochMilli();
		// Services and activities that the app asks for start only between these 16 ms frames, not
		// as soon as asked. Only a finishing activity on top is closed. Without real time the
		// looper clock runs ahead while the app's own threads get no time.
		for (long done = 0; done < millis; done += 16)
		{
			ShadowLooper.idleMainLooper(16, MILLISECONDS);
			long ahead = start + done + 16 - Instant.now().toEpochMilli();
			if (realTime && ahead > 0)
			{
				try
				{
					Thread.sleep(ahead);
				}
				catch (InterruptedException e)
				{
					throw new IllegalStateException(e);
				}
			}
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
		// A phone would look for another app to answer an intent with no component. Here it is
		// only printed.
		if (intent.getComponent() == null)
		{
			// No activity of this app answers it: the phone would open another app.
			System.out.println("opens " + intent.getDataString());
			return;
		}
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
			// Each start builds a fresh service and calls create again, and the start id is always
			// 1. A phone would reuse a running service and count its start ids up.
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
		// Only topActivity is filled in, and the list never holds another app's task.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activities.isEmpty() ? null : activities.peek().get().getComponentName();
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setTasks(activities.isEmpty() ? Collections.<ActivityManager.RunningTaskInfo>emptyList() : Collections.singletonList(task));
	}

	private Activity top()
	{
		return activities.peek().get();
	}

	/**
	 * The latest dialog shown over the activity on top, or null.
	 */
	private Dialog dialog()
	{
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; --i)
		{
			Context owner = dialogs.get(i).getContext();
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper)
				owner = ((ContextWrapper) owner).getBaseContext();
			if (dialogs.get(i).isShowing() && owner == top())
				return dialogs.get(i);
		}
		return null;
	}

	/**
	 * The window that the user sees on top: that dialog's, else the activity's.
	 */
	private View screen()
	{
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow().getDecorView() : screenWindow();
	}

	/**
	 * The floating recommend button while MsjSdkService shows it over the screen, else null.
	 */
	private View recommendButton()
	{
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (View window : windows.getViews())
			if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT && window.isShown())
				return ((ViewGroup) window).getChildAt(0);
		return null;
	}

	/**
	 * The shown view with this text or id name, looked for inside the shown view called parent
	 * when the name is parent/name.
	 */
	private View find(String path)
	{
		int slash = path.indexOf('/');
		View parent = slash > 0 ? find(screen(), path.substring(0, slash)) : null;
		return parent != null ? find(parent, path.substring(slash + 1)) : find(screen(), path);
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
		return name(view, view.getId());
	}

	/**
	 * The name of the resource that the picture was made from.
	 */
	private static String picture(View view, Drawable picture)
	{
		return name(view, shadowOf(picture).getCreatedFromResId());
	}

	private static String name(View view, int id)
	{
		if (id <= 0)
			return "";
		try
		{
			return view.getResources().getResourceEntryName(id);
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
		{
			out.append("  game area: ").append(GameManager.getInstance().getMode()).append(' ')
					.append(LevelManager.getInstance().getLevelInfo()).append('\n');
			for (Brick brick : DrawnBricks.latestFrame())
				out.append("    ").append(brick.getShape()).append(' ').append(brick.getWidthUnit()).append('x').append(brick.getHeightUnit())
						.append(" at ").append(Math.round(Brick.camera.worldToScreenX(brick.getX()))).append(',')
						.append(Math.round(Brick.camera.worldToScreenY(brick.getY()))).append('\n');
		}
		describe(screen(), out);
		if (recommendButton() != null)
			out.append("  [recommend] recommend_button\n");
		System.out.print(out);
	}

	private static void describe(View view, StringBuilder out)
	{
		if (!view.isShown())
			return;
		if (view instanceof EditText)
			out.append("  field ").append(name(view)).append(": ").append(((EditText) view).getText()).append('\n');
		else if (view instanceof ImageButton && view.getBackground() != null)
			out.append("  [").append(picture(view, view.getBackground())).append("] ").append(name(view)).append('\n');
		else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
			out.append("  picture ").append(picture(view, ((ImageView) view).getDrawable())).append(' ').append(name(view)).append('\n');
		else if (view instanceof AbsSpinner && ((AbsSpinner) view).getSelectedView() instanceof TextView)
			out.append("  selected ").append(name(view)).append(": ").append(((TextView) ((AbsSpinner) view).getSelectedView()).getText()).append('\n');
		else if (view instanceof ViewGroup && view.getId() > 0 && view.getBackground() != null
				&& shadowOf(view.getBackground()).getCreatedFromResId() >>> 24 == 0x7f)
			out.append("  picture ").append(picture(view, view.getBackground())).append(' ').append(name(view)).append('\n');
		else if (view instanceof Button)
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

	/**
	 * Notes the bricks that the GL host's latest frame drew, so the print lists what the game area
	 * shows.
	 */
	@Implements(value = TextureEntity.class, isInAndroidSdk = false)
	public static class DrawnBricks
	{
		private static final Set<Brick> drawn = new LinkedHashSet<Brick>();
		private static int frame;

		@RealObject
		private TextureEntity entity;

		@Implementation
		protected void render(GL10 gl, float elapsedTime)
		{
			if (frame != GLHostShadow.frames)
				drawn.clear();
			frame = GLHostShadow.frames;
			if (entity instanceof Brick)
				drawn.add((Brick) entity);
			reflector(Drawing.class, entity).render(gl, elapsedTime);
		}

		static Set<Brick> latestFrame()
		{
			return frame == GLHostShadow.frames ? drawn : Collections.<Brick>emptySet();
		}

		@ForType(TextureEntity.class)
		interface Drawing
		{
			@Direct
			void render(GL10 gl, float elapsedTime);
		}
	}
}
