/*
 * Fills the level editor's ground with bricks dragged from the placeholder and checks that it
 * holds at most twenty. Copy is tried at that limit, and after a delete the placeholder can be
 * used again.
 */
package com.brarotra.papastack;

import static com.brarotra.papastack.Editor.PLACEHOLDER_X;
import static com.brarotra.papastack.Editor.PLACEHOLDER_Y;
import static org.junit.Assert.assertEquals;

import com.brarotra.topple.manipulation.GroundManipulator;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorGroundLimitTest
{
	@Test
	public void theGroundHoldsAtMostTwentyBricks()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		// Twenty-one drags are made; the last one must add nothing.
		for (int i = 0; i < 21; i++)
			game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 160, 400);
		assertEquals(20, GroundManipulator.getInstance().getItems().length);

		// Tapping a placed brick selects it, so the copy and delete buttons act on it.
		game.tap(160, 400);
		game.click(R.id.copy_button);
		assertEquals(20, GroundManipulator.getInstance().getItems().length);
		game.click(R.id.delete_button);
		assertEquals(19, GroundManipulator.getInstance().getItems().length);
		// Deleting one brings the placeholder back.
		game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 160, 300);
		assertEquals(20, GroundManipulator.getInstance().getItems().length);
	}
}
