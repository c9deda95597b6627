/*
 * Sends keys to the main activity and checks what each one starts: S opens ScoreActivity and L
 * opens LevelBoardActivity, each read from the next started intent. Back must show an alert dialog
 * instead of finishing the activity.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.brarotra.topple.activities.LevelBoardActivity;
import com.brarotra.topple.activities.ScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KeysTest
{
	@Test
	public void keysOpenTheHighScoreAndTheLevelBoardAndBackAsksToLeave()
	{
		GameDriver game = new GameDriver();
		game.key(KeyEvent.KEYCODE_S);
		assertEquals(ScoreActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
		game.key(KeyEvent.KEYCODE_L);
		assertEquals(LevelBoardActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());

		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Back alone must not finish the activity.
		assertTrue(!game.activity.isFinishing());
	}
}
