package com.brarotra.topple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brarotra.host.ScoreServer;
import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.score.PapaAsyncHttpRequest;
import com.quarebex.wpushxp.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The screens the game starts over itself, their dialogs, and waiting for answers that the
 * requests post from their own threads.
 */
final class Screens
{
	/**
	 * Brings up the activity that from started last, as the phone does; the game pauses under it.
	 */
	static <T extends Activity> T open(GameDriver game, Activity from, Class<T> type)
	{
		android.content.Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		if (from == game.activity)
			game.controller.pause();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; !done.getAsBoolean(); i++)
		{
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			GameDriver.frames(20);
		}
	}

	static void click(View view)
	{
		assertTrue(view.isShown());
		view.performClick();
		GameDriver.frames(100);
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void type(int id, String text)
	{
		((EditText) dialog().findViewById(id)).setText(text);
	}

	/** Types digits into a field of the latest dialog with the keys, as a keyboard does. */
	static void typeDigits(int id, String digits)
	{
		View field = dialog().findViewById(id);
		for (char digit : digits.toCharArray())
		{
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit - '0'));
		}
	}

	/** Presses a button of the latest dialog; the dialog hands the press on through the looper. */
	static void press(int which)
	{
		click(dialog().getButton(which));
	}

	/** Waits for a network dialog's outcome and returns its text. */
	static String outcome() throws InterruptedException
	{
		AlertDialog dialog = dialog();
		await(() -> dialog.findViewById(android.R.id.progress).getVisibility() == View.GONE);
		return ((TextView) dialog.findViewById(R.id.text_info)).getText().toString();
	}

	/** Waits for a new message dialog and returns its message. */
	static String message() throws InterruptedException
	{
		await(() -> dialog() != null && dialog().isShowing() && shadowOf(dialog()).getMessage() != null);
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Waits for a board's table and returns its rows as the texts of their cells. */
	static List<List<String>> board(Activity board) throws InterruptedException
	{
		await(() -> board.findViewById(R.id.scoreTable).isShown());
		TableLayout table = (TableLayout) board.findViewById(R.id.scoreContainer);
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < table.getChildCount(); i++)
		{
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			List<String> cells = new ArrayList<String>();
			for (int j = 0; j < row.getChildCount(); j++)
				cells.add(((TextView) row.getChildAt(j)).getText().toString());
			rows.add(cells);
		}
		return rows;
	}

	/** The grid of a favourites list (R.id.homemade or R.id.download). */
	static GridView levels(Activity favourites, int id)
	{
		return (GridView) favourites.findViewById(id).findViewById(R.id.grid);
	}

	/** Saves a home-made level with level 1's bricks, as the editor would. */
	static void saveHomemade(String name)
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LevelScript level1 = LevelManager.getInstance().getLevelScript(LevelManager.Mode.Normal, 0);
		LevelScript level = new LevelScript();
		level.setGround(level1.getGround());
		level.setQueue(level1.getQueue());
		level.setName(name);
		LevelManager.getInstance().saveHomemadeLevels(level);
	}

	/** A server that answers every request with status and body once hold is released. */
	static void serve(int status, String body, CountDownLatch hold) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try
			{
				hold.await();
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		ScoreServer.routeHttpTo(server.getAddress().getPort());
	}

	/** Runs one request of the app's client to its answer, as another player's phone would. */
	static void request(Consumer<PapaAsyncHttpRequest> start) throws InterruptedException
	{
		Bundle[] answer = new Bundle[1];
		start.accept(new PapaAsyncHttpRequest(new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				answer[0] = msg.getData();
			}
		}));
		await(() -> answer[0] != null);
	}
}
