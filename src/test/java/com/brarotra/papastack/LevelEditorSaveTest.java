/*
 * Walks the editor's save button through its checks in order. With an empty queue it shows the
 * no_queue message. With one queued brick and no mounted card it shows no_sd. With the card
 * mounted it opens a dialog holding the level-name field.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;

import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorSaveTest
{
	@Test
	public void savingNeedsAQueueThenACardThenAsksForAName()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		game.click(R.id.save_button);
		assertEquals(game.activity.getString(R.string.no_queue), Editor.dialogMessage());

		game.click(R.id.editqueue_button);
		game.click(R.id.newbrick_button);
		game.click(R.id.editlayout_button);
		game.click(R.id.save_button);
		assertEquals(game.activity.getString(R.string.no_sd), Editor.dialogMessage());

		// Mounting the card after the editor is open is enough for the next save attempt.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game.click(R.id.save_button);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.inputlevelname_edit));
	}
}
