/*
 * Covers how the screens behave when the score server fails. A stopped server gives a no-network
 * message on the score, level board and download screens, and an error status or a score board
 * whose fields cannot be read gives out of service. An answer that arrives after the level board
 * is paused shows nothing. A board paused before its answer asks again when resumed and sizes its
 * rank text once. Screens.serve holds each answer on a latch, so the test decides when it arrives
 * relative to the activity's lifecycle.
 */
package com.brarotra.topple;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotra.host.ScoreServer;
import com.brarotra.papastack.GameDriver;
import com.brarotra.topple.activities.FavouriteActivity;
import com.brarotra.topple.activities.LevelBoardActivity;
import com.brarotra.topple.activities.ScoreActivity;
import com.brarotra.topple.score.ScoreManager;
import com.quarebex.wpushxp.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest
{
	private static final String NO_NETWORK = "No network connection.";
	private static final String OUT_OF_SERVICE = "The server is out of service. Please try again later.";

	/**
	 * Sets up the screen, which starts its request, and waits for the message dialog it shows.
	 */
	private static String shownMessage(Class<? extends Activity> screen) throws Exception
	{
		Robolectric.buildActivity(screen).setup();
		return Screens.message();
	}

	@Test
	public void withTheServerStoppedTheScreensShowNoNetwork() throws Exception
	{
		ScoreServer server = new ScoreServer();
		ScoreServer.routeHttpTo(server.start());
		// The port stays routed with nothing listening, so every connection fails.
		server.stop();
		new GameDriver();

		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		Screens.type(R.id.username_edit, "Zed");
		Screens.press(BUTTON_POSITIVE);
		assertEquals(NO_NETWORK, Screens.message());
		// Confirming the error closes the score screen.
		Screens.press(BUTTON_POSITIVE);
		assertTrue(score.isFinishing());

		assertEquals(NO_NETWORK, shownMessage(LevelBoardActivity.class));
		Screens.press(BUTTON_POSITIVE);

		FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
		Screens.click(favourites.findViewById(R.id.download_button));
		Screens.click(Screens.dialog().findViewById(R.id.button_downloadbyid));
		assertEquals(NO_NETWORK, Screens.outcome());
	}

	@Test
	public void anHttpErrorOrAnUnreadableBoardShowsOutOfService() throws Exception
	{
		new GameDriver();
		// A player who gave a name before: the score board is asked for at once.
		ScoreManager.getInstance().setUserName("Zed");
		// A latch of 0 lets the answer go at once; status 500 comes with no body.
		Screens.serve(500, "", new CountDownLatch(0));
		assertEquals(OUT_OF_SERVICE, shownMessage(LevelBoardActivity.class));
		Screens.press(BUTTON_POSITIVE);

		// The score field is not a number, so the board cannot be read.
		Screens.serve(200, "score=lots!rank=0|1|", new CountDownLatch(0));
		assertEquals(OUT_OF_SERVICE, shownMessage(ScoreActivity.class));
		Screens.press(BUTTON_POSITIVE);
		assertEquals(OUT_OF_SERVICE, shownMessage(LevelBoardActivity.class));
	}

	/** Opens the level board, and leaves it once its answer waits on the looper or before it comes. */
	private static void leaveTheBoard(boolean answered) throws Exception
	{
		CountDownLatch hold = new CountDownLatch(1);
		Screens.serve(500, "", hold);
		ActivityController<LevelBoardActivity> board = Robolectric.buildActivity(LevelBoardActivity.class).setup();
		if (answered)
			hold.countDown();
		// Waits at most 500 turns of 10 ms for the answer to be queued on the main looper; this is
		// skipped when not answered.
		for (int i = 0; answered && i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		// Pausing and then releasing the hold covers both orders, and the loop below gives a late
		// answer about half a second to be handled.
		board.pause();
		hold.countDown();
		for (int i = 0; i < 25; i++)
		{
			Thread.sleep(20);
			GameDriver.frames(20);
		}
	}

	@Test
	public void anAnswerArrivingAfterTheScreenIsLeftIsDropped() throws Exception
	{
		leaveTheBoard(true);
		leaveTheBoard(false);
		// Neither order leaves a dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aBoardLeftBeforeItsAnswerAsksAgainOnReturnAndSizesItsTextOnce() throws Exception
	{
		new GameDriver();
		ScoreManager.getInstance().setUserName("Zed");
		String date = "&date=1 Jan 2026 10:00:00 GMT!";
		leaveAndReturn(ScoreActivity.class, "name=Ann&comments=&score=900" + date + "name=Zed&comments=&score=0" + date + "rank=1|2|");
		leaveAndReturn(LevelBoardActivity.class, "levelIndex=1&levelName=T&author=Ann&comments=&score=3.5&downloadCount=12" + date);
	}

	/** Leaves a board while its answer is held, lets the answer go and comes back to the board. */
	private static void leaveAndReturn(Class<? extends Activity> screen, String answer) throws Exception
	{
		CountDownLatch hold = new CountDownLatch(1);
		Screens.serve(200, answer, hold);
		ActivityController<? extends Activity> board = Robolectric.buildActivity(screen).setup();
		// Paused while the answer is held, so the answer reaches a paused board; resuming asks
		// again.
		board.pause();
		hold.countDown();
		board.resume();
		List<String> first = Screens.board(board.get()).get(0);
		assertEquals("1.", first.get(0));
		TextView rank = (TextView) ((ViewGroup) ((ViewGroup) board.get().findViewById(R.id.scoreContainer)).getChildAt(0)).getChildAt(0);
		TextView medium = new TextView(board.get());
		medium.setTextAppearance(board.get(), android.R.style.TextAppearance_Medium);
		// Text scaled twice would be 1.44 times medium, well outside the 0.01 tolerance.
		assertEquals(medium.getTextSize() * 1.2f, rank.getTextSize(), 0.01f);
	}
}
