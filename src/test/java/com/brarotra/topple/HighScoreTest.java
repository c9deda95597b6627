/*
 * Checks the high-score screen against a local score server that already holds another player's
 * 900. Dismissing the name dialog leaves the player's score unsent and unranked, while giving a
 * name sends and ranks it and tints the rows. Once a name is given, no new name dialog appears.
 * Each openHighScore pauses the game under the board, so the game is resumed before the next open.
 */
package com.brarotra.topple;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.brarotra.host.ScoreServer;
import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.Scores;
import com.brarotra.topple.activities.ScoreActivity;
import com.brarotra.topple.score.ScoreManager;
import com.quarebex.wpushxp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest
{
	private GameDriver game;

	/**
	 * Needs game set; the menu button starts ScoreActivity, and Screens.open builds it.
	 */
	private ScoreActivity openHighScore()
	{
		game.click(R.id.highscore_button);
		return Screens.open(game, game.activity, ScoreActivity.class);
	}

	@Test
	public void aNewNameIsAskedOnceAndTheBoardShowsThePlayersRow() throws Exception
	{
		ScoreServer.routeHttpTo(new ScoreServer().start());
		Scores ann = new Scores();
		ann.userId = "ann";
		ann.userName = "Ann";
		ann.score = 900;
		// Sent before the game starts, as from another phone, so the board has a row above the
		// player's.
		Screens.request(request -> request.sendScore(ann));
		game = new GameDriver();
		// Level 1 finished in 17 s: 661 points.
		ScoreManager.getInstance().updateBuildinLevelsRecord(0, 17);

		// Without a name the score is not sent: the board has no rank for the player.
		ScoreActivity board = openHighScore();
		Screens.press(BUTTON_NEGATIVE);
		List<List<String>> rows = Screens.board(board);
		assertEquals(2, rows.size());
		assertEquals(asList("1.", "Ann", "900"), rows.get(0).subList(0, 3));
		// The player's own row has no rank, the label YOU! and the local score.
		assertEquals(asList("", "YOU!", "661"), rows.get(1));

		game.controller.resume();
		board = openHighScore();
		// The spaces around the name are trimmed, as the row below shows.
		Screens.type(R.id.username_edit, " Zed ");
		Screens.press(BUTTON_POSITIVE);
		rows = Screens.board(board);
		assertEquals(3, rows.size());
		assertEquals(asList("2.", "Zed", "661"), rows.get(1).subList(0, 3));
		assertEquals(asList("", "YOU!", "661"), rows.get(2));
		ViewGroup table = (ViewGroup) board.findViewById(R.id.scoreContainer);
		assertEquals(Color.argb(51, 153, 153, 153), ((ColorDrawable) table.getChildAt(0).getBackground()).getColor());
		// Ann's row is grey and the player's ranked row is red, both at alpha 51.
		assertEquals(Color.argb(51, 255, 0, 0), ((ColorDrawable) table.getChildAt(1).getBackground()).getColor());

		Dialog nameDialog = Screens.dialog();
		game.controller.resume();
		assertEquals(3, Screens.board(openHighScore()).size());
		// The latest dialog is still the earlier one, so reopening asked for no name.
		assertSame(nameDialog, Screens.dialog());
	}
}
