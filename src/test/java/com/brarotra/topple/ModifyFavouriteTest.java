/*
 * Selects a saved home-made level on the favourites screen and presses modify. The screen
 * finishes, and the game, once resumed, shows the level editor holding that level's name.
 */
package com.brarotra.topple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.papastack.GameDriver;
import com.brarotra.topple.activities.FavouriteActivity;
import com.brarotra.topple.level.LevelEditor;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyFavouriteTest
{
	@Test
	public void modifyOpensTheHomemadeLevelInTheEditor() throws Exception
	{
		GameDriver game = new GameDriver();
		Screens.saveHomemade("Tower");
		game.click(R.id.favourite_button);
		FavouriteActivity favourites = Screens.open(game, game.activity, FavouriteActivity.class);
		Screens.click(Screens.levels(favourites, R.id.homemade).getChildAt(0));
		Screens.click(favourites.findViewById(R.id.button_modify));
		assertTrue(favourites.isFinishing());
		// Nothing resumes the game under the finished screen, so the game is resumed by hand, as
		// the phone would.
		game.controller.resume();
		GameDriver.frames(300);
		assertTrue(game.shown(R.id.leveleditorview));
		assertEquals("Tower", LevelEditor.getInstance().getLevelName());
	}
}
