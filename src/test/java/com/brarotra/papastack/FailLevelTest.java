/*
 * Checks that a brick dropped beside the ground ends the level in game over, and that restart
 * replays the same level from its ground alone. The game-over view must appear without the
 * next-level, edit-stack and record views. Quitting afterwards must leave no fallen bricks.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.topple.game.GameManager;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailLevelTest
{
	@Test
	public void aBrickDroppedBesideTheGroundFailsTheLevelAndRestartReplaysIt() throws Exception
	{
		GameDriver game = new GameDriver();
		game.playLevel(0);
		// Level 1's ground spans x 60 to 260 on the 320-pixel screen.
		game.dropBrick(20);
		// Four seconds of frames let the brick fall past the ground and the game-over state set
		// in.
		GameDriver.frames(4000);

		assertTrue(game.shown(R.id.gameover_view));
		assertFalse(game.shown(R.id.nextlevel_button));
		assertFalse(game.shown(R.id.editstack_button));
		assertFalse(game.shown(R.id.record_text));
		assertTrue(GameManager.getInstance().isGameOvering());

		game.click(R.id.restart_button);
		assertFalse(game.shown(R.id.gameover_view));
		assertTrue(GameManager.getInstance().isPlaying());
		// Only the ground is there again, and the first queued brick can be dropped anew.
		assertEquals(1, GameDriver.fallenBricks().size());
		game.dropBrick(160);
		GameDriver.frames(3000);
		assertEquals(2, GameDriver.fallenBricks().size());
		assertFalse(game.shown(R.id.gameover_view));

		game.dropBrick(20);
		GameDriver.frames(4000);
		game.click(R.id.quit_button);
		assertTrue(game.shown(R.id.mainmenuview));
		// Quitting to the main menu empties the fallen-brick list, including the ground.
		assertTrue(GameDriver.fallenBricks().isEmpty());
	}
}
