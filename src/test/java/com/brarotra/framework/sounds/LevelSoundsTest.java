/*
 * Plays a level through the game driver under Robolectric and checks the sound pool's record of
 * played samples. A drag to x -40 ends the game with the loss sound only; after a restart, three
 * drops set off the clock sound, and the win sound comes only after the clock has run on.
 */
package com.brarotra.framework.sounds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.papastack.GameDriver;
import com.brarotra.topple.sound.SoundManager;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class LevelSoundsTest
{
	@Test
	public void failingAndFinishingALevelPlayTheirSounds()
	{
		GameDriver game = new GameDriver();
		// The shadow records every sample played on the manager's pool for the whole test.
		ShadowSoundPool sounds = shadowOf(SoundManager.getInstance().soundPool);
		game.click(R.id.playgame_button);
		game.levelButton(0).performClick();
		GameDriver.frames(500);
		game.drag(160, 100, -40, 100);
		GameDriver.frames(5000);
		assertTrue(game.shown(R.id.gameover_view));
		assertTrue(sounds.wasResourcePlayed(R.raw.loss));
		assertFalse(sounds.wasResourcePlayed(R.raw.win));

		game.click(R.id.restart_button);
		for (int i = 0; i < 3; i++)
		{
			assertFalse(sounds.wasResourcePlayed(R.raw.clock));
			game.drag(160, 100, 160, 100);
			GameDriver.frames(3000);
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.clock));
		assertFalse(sounds.wasResourcePlayed(R.raw.win));
		GameDriver.frames(10000);
		assertTrue(sounds.wasResourcePlayed(R.raw.win));
	}
}
