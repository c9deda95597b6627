/*
 * Builds a level in the editor and test-plays it, then saves it to external storage and reopens it
 * from the favourites screen. After each step the level is compared with the same text, made of
 * the ground and the queue from Editor joined by '|'. FavouriteActivity is built from the intent
 * the main activity started, while the main activity is paused. Choosing modify there finishes it
 * and brings the editor back with the saved level.
 */
package com.brarotra.papastack;

import static com.brarotra.papastack.Editor.PLACEHOLDER_X;
import static com.brarotra.papastack.Editor.PLACEHOLDER_Y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotra.topple.activities.FavouriteActivity;
import com.quarebex.wpushxp.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorTest
{
	@Test
	public void aLevelIsBuiltTestedSavedAndReopenedFromFavourites()
	{
		// The card is mounted before the driver starts, because the later save and the favourites
		// list use external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 80, 350);
		game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 240, 350);
		game.click(R.id.editqueue_button);
		for (int i = 0; i < 3; i++)
			game.click(R.id.newbrick_button);
		// Selects the first queued brick; shape right turns Rect into Triangle, and width right
		// takes 3 to 4.
		game.tap(26, 26);
		game.click(R.id.editor_shape, R.id.button_right);
		game.click(R.id.editor_width, R.id.button_right);
		game.tap(160, 300);
		game.click(R.id.editlayout_button);
		// This exact text is checked again after the test run and after the reopen, so neither one
		// may change the level.
		String level = "Rect3x3a0 Rect3x3a0|Triangle4x3a0 Rect3x3a0 Rect3x3a0";
		assertEquals(level, Editor.ground() + "|" + Editor.queue());

		game.click(R.id.test_button);
		// Test play hides the editor while the level runs.
		assertFalse(game.shown(R.id.leveleditorview));
		// The triangle dropped beside the ground falls out of the world.
		game.dropBrick(20);
		GameDriver.frames(4000);
		// The failed run offers edit stack, which returns to the editor's main mode.
		game.click(R.id.editstack_button);
		assertTrue(game.shown(R.id.leveleditor_mainmode));
		assertEquals(level, Editor.ground() + "|" + Editor.queue());

		game.click(R.id.save_button);
		AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) nameDialog.findViewById(R.id.inputlevelname_edit)).setText("Mine");
		// Confirms the name dialog; the frames that follow let the save finish before its message
		// is read.
		nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameDriver.frames(100);
		assertEquals(game.activity.getString(R.string.save_success), Editor.dialogMessage());
		// A single entry in this folder means that one save wrote exactly one file.
		File folder = new File(Environment.getExternalStorageDirectory(), ".brarotra/.papastack/.homemadelevels");
		assertEquals(1, folder.list().length);

		game.click(R.id.exit_button);
		game.click(R.id.favourite_button);
		// The main activity is paused while FavouriteActivity, built from the intent it started,
		// is in front.
		game.controller.pause();
		FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class,
				shadowOf(game.activity).getNextStartedActivity()).setup().get();
		// The first child of the homemade grid is the level saved above.
		TextView mine = (TextView) ((GridView) favourites.findViewById(R.id.homemade).findViewById(R.id.grid)).getChildAt(0);
		assertEquals("Mine", mine.getText().toString());
		mine.performClick();
		favourites.findViewById(R.id.button_modify).performClick();
		// Modify closes the favourites screen.
		assertTrue(favourites.isFinishing());
		// After resuming and running frames, the editor must show the saved level again.
		game.controller.resume();
		GameDriver.frames(300);
		assertTrue(game.shown(R.id.leveleditor_mainmode));
		assertEquals(level, Editor.ground() + "|" + Editor.queue());
	}
}
