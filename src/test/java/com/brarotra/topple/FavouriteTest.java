/*
 * Runs the favourites screen end to end against a local score server. A saved home-made level is
 * uploaded and gets an id, and a re-upload left before its answer still updates that id. Delete
 * skips a file that fails to load, and the level is then downloaded back by its id and played to
 * its record. Each step relies on the state the step before it left.
 */
package com.brarotra.topple;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotra.host.ScoreServer;
import com.brarotra.papastack.GameDriver;
import com.brarotra.topple.activities.FavouriteActivity;
import com.quarebex.wpushxp.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest
{
	@Test
	public void anUploadedLevelShowsItsIdAndDownloadsByItToPlay() throws Exception
	{
		// start returns the server's port, and the app's requests go there until they are routed
		// elsewhere.
		int scoreServer = new ScoreServer().start();
		ScoreServer.routeHttpTo(scoreServer);
		GameDriver game = new GameDriver();
		Screens.saveHomemade("Tower");
		game.click(R.id.favourite_button);
		FavouriteActivity favourites = Screens.open(game, game.activity, FavouriteActivity.class);
		GridView homemade = Screens.levels(favourites, R.id.homemade);
		TextView levelId = (TextView) favourites.findViewById(R.id.levelid);

		Screens.click(homemade.getChildAt(0));
		assertEquals("Not upload yet", levelId.getText().toString());
		Screens.click(favourites.findViewById(R.id.button_upload));
		Screens.type(R.id.username_edit, "Zed");
		Screens.press(BUTTON_POSITIVE);
		assertEquals("Uploaded Successfully. The level id is:\n000.001", Screens.outcome());
		Screens.press(BUTTON_NEGATIVE);
		Screens.click(homemade.getChildAt(0));
		assertEquals("Level id is 000.001", levelId.getText().toString());

		// Back on the uploading dialog before the answer comes: the new id is still kept.
		CountDownLatch hold = new CountDownLatch(1);
		// Screens.serve reroutes the app to a server that answers "2!" only once hold is released,
		// so the dialog can be closed while the request still waits.
		Screens.serve(200, "2!", hold);
		Screens.click(favourites.findViewById(R.id.button_upload));
		Screens.press(BUTTON_NEGATIVE);
		hold.countDown();
		// Waits until the late answer is handled; the assertion below shows that it still set the
		// id to 000.002.
		Screens.outcome();
		// Back to the first server, which stored the level as 000.001, for the download by id
		// below.
		ScoreServer.routeHttpTo(scoreServer);
		Screens.click(homemade.getChildAt(0));
		assertEquals("Level id is 000.002", levelId.getText().toString());

		// A file that fails to load, listed in the folder before the level's own.
		File unreadable = new File(Environment.getExternalStorageDirectory(), ".brarotra/.papastack/.homemadelevels/0");
		Files.write(unreadable.toPath(), new byte[] { 1 });
		Screens.click(favourites.findViewById(R.id.button_delete));
		// Delete empties the grid yet leaves the file that failed to load on the card.
		assertEquals(0, homemade.getAdapter().getCount());
		assertTrue(unreadable.exists());

		Screens.click(favourites.findViewById(R.id.download_button));
		Screens.typeDigits(R.id.levelid_0, "000");
		// A field keeps the last three digits typed.
		Screens.typeDigits(R.id.levelid_1, "7001");
		Screens.click(Screens.dialog().findViewById(R.id.button_downloadbyid));
		assertEquals("Done.", Screens.outcome());
		Screens.press(BUTTON_NEGATIVE);
		TextView downloaded = (TextView) Screens.levels(favourites, R.id.download).getChildAt(0);
		assertEquals("Tower", downloaded.getText().toString());
		Screens.click(downloaded);
		assertEquals("Level id is 000.001", levelId.getText().toString());

		Screens.click(favourites.findViewById(R.id.button_play));
		assertTrue(favourites.isFinishing());
		// Play finishes the favourites screen, so the game is resumed by hand, as the phone would
		// on return.
		game.controller.resume();
		GameDriver.frames(500);
		// Three bricks, because the saved level copies level 1's queue; RecordsTest finishes level
		// 1 the same way.
		for (int i = 0; i < 3; i++)
		{
			game.drag(160, 100, 160, 100);
			GameDriver.frames(3000);
		}
		GameDriver.frames(12000);
		assertTrue(game.shown(R.id.record_text));
	}

	@Test
	public void levelIdsShowAsTwoGroupsOfThreeDigits()
	{
		// 12345 is padded to six digits, 012345, and split after the third.
		assertEquals("012.345", FavouriteActivity.levelIndexToString(12345));
	}
}
