/*
 * Checks the shared-level board against a local score server. A level uploaded as another player's
 * is listed with no rating and no downloads, and tapping its name cell downloads it into the
 * download levels. Tapping the rating cell and confirming rates the level, and a board built again
 * shows the new rating and count. The more-games button opens a link through a view intent.
 */
package com.brarotra.topple;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import com.brarotra.host.ScoreServer;
import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.LevelPack;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.activities.LevelBoardActivity;
import com.brarotra.topple.level.LevelManager;
import com.quarebex.wpushxp.R;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelBoardTest
{
	@Test
	public void aSharedLevelIsListedDownloadedAndRated() throws Exception
	{
		ScoreServer.routeHttpTo(new ScoreServer().start());
		LevelPack pack = new LevelPack();
		pack.levelScript = new LevelScript();
		pack.levelScript.setName("Tower");
		pack.levelScript.setId(UUID.randomUUID());
		pack.userName = "Ann";
		// Uploads as another phone would, before the game exists, so the board's first request
		// finds the level.
		Screens.request(request -> request.uploadLevel(pack));
		GameDriver game = new GameDriver();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game.click(R.id.playgame_button);
		game.click(R.id.button_levelboard);
		LevelBoardActivity board = Screens.open(game, game.activity, LevelBoardActivity.class);
		// The cells are rank, name, author, rating and download count.
		assertEquals(asList("1.", "Tower", "Ann", "0.0", "0"), Screens.board(board).get(0).subList(0, 5));

		ViewGroup row = (ViewGroup) ((ViewGroup) board.findViewById(R.id.scoreContainer)).getChildAt(0);
		// Cell 1, the name, starts the download.
		Screens.click(row.getChildAt(1));
		assertEquals("Done.", Screens.outcome());
		assertEquals("Tower", LevelManager.getInstance().getDownloadLevels()[0].getName());
		Screens.press(BUTTON_NEGATIVE);

		// The rating picker starts on 3.
		Screens.click(row.getChildAt(3));
		// Confirming the picker at its starting value sends a rating of 3.
		Screens.press(BUTTON_POSITIVE);
		assertEquals("Done.", Screens.outcome());
		// A new board fetches again; its row shows rating 3.0 and the one download made above.
		board = Robolectric.buildActivity(LevelBoardActivity.class).setup().get();
		assertEquals(asList("1.", "Tower", "Ann", "3.0", "1"), Screens.board(board).get(0).subList(0, 5));

		Screens.click(board.findViewById(R.id.button_moregames));
		Intent link = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse(board.getString(R.string.more_games_link)), link.getData());
	}
}
