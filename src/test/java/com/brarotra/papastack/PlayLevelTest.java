/*
 * Plays level 1 to the end by stacking each queued brick at the centre. It then checks the
 * game-over view's success parts, the recorded time and score, the move to level 2 and the
 * unlocked button for level 2 in the level selector.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.score.ScoreManager;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	@Test
	public void stackingEveryQueuedBrickFinishesTheLevelAndUnlocksTheNext()
	{
		GameDriver game = new GameDriver();
		game.playLevel(0);
		// The button for level 2 is disabled until level 1 is solved.
		assertFalse(game.levelButton(1).isEnabled());
		assertEquals("1/40", LevelManager.getInstance().getLevelInfo());

		// Three centred drops, each given three seconds to settle, use up level 1's queue.
		for (int i = 0; i < 3; i++)
		{
			game.dropBrick(160);
			GameDriver.frames(3000);
		}
		// The level must not end straight after the last drop; it ends only after the longer wait
		// below.
		assertFalse(game.shown(R.id.gameover_view));
		GameDriver.frames(10000);

		assertTrue(game.shown(R.id.gameover_view));
		assertTrue(game.shown(R.id.nextlevel_button));
		assertTrue(game.shown(R.id.con_text));
		String record = ((TextView) game.activity.findViewById(R.id.record_text)).getText().toString();
		int seconds = ScoreManager.getInstance().getSolvedTime(0);
		// The clock runs from the level's start to ten seconds after the last drop.
		assertTrue(seconds >= 10);
		// The record text must contain the solved time as its own space-separated word, and the
		// total score.
		assertTrue(record, record.contains(" " + seconds + " ") && record.contains("" + ScoreManager.getInstance().getScore()));

		game.click(R.id.nextlevel_button);
		assertEquals("2/40", LevelManager.getInstance().getLevelInfo());

		game.key(android.view.KeyEvent.KEYCODE_MENU);

		game.click(R.id.quit_button);
		game.click(R.id.playgame_button);
		// Back in the level selector, level 2's button is now enabled and the total-score label
		// matches the ScoreManager.
		assertTrue(game.levelButton(1).isEnabled());
		assertEquals(" Score " + ScoreManager.getInstance().getScore(),
				((TextView) game.activity.findViewById(R.id.total_score)).getText().toString());
		assertTrue(ScoreManager.getInstance().getScore() > 0);
	}
}
