/*
 * Checks that the main menu and its buttons are shown once the driver's first 200 ms of frames
 * have run.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertTrue;

import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	@Test
	public void mainMenuIsShownAfterTheFirstFrames()
	{
		GameDriver game = new GameDriver();
		assertTrue(game.shown(R.id.mainmenuview));
		assertTrue(game.shown(R.id.playgame_button));
		assertTrue(game.shown(R.id.favourite_button));
		assertTrue(game.shown(R.id.leveleditor_button));
		assertTrue(game.shown(R.id.tutorial_button));
		assertTrue(game.shown(R.id.highscore_button));
		// Exactly one of the two sound toggles is shown, whichever state sound is in.
		assertTrue(game.shown(R.id.soundon_button) != game.shown(R.id.soundoff_button));
	}
}
