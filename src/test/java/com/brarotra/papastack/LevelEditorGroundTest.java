/*
 * Builds a ground of two bricks in the level editor and checks the results through
 * Editor.ground(). One brick is dragged and its offsets in units are checked. In brick mode it is
 * then resized, turned, copied and deleted, and the queue must stay empty throughout.
 */
package com.brarotra.papastack;

import static com.brarotra.papastack.Editor.PLACEHOLDER_X;
import static com.brarotra.papastack.Editor.PLACEHOLDER_Y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.manipulation.GroundManipulator;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorGroundTest
{
	@Test
	public void groundBricksArePlacedDraggedAndEditedInBrickMode()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 80, 350);
		// A new placeholder waits where the first was taken from.
		game.drag(PLACEHOLDER_X, PLACEHOLDER_Y, 240, 350);
		// Each new placeholder brick has the default shape Rect3x3a0.
		assertEquals("Rect3x3a0 Rect3x3a0", Editor.ground());

		game.drag(80, 350, 100, 300);
		LevelScript.Item moved = GroundManipulator.getInstance().getItems()[0];
		// Offsets in units from the bottom centre of the 320x470 screen.
		assertEquals(-3f, moved.xOffset, 0.01f);
		assertEquals(-8.5f, moved.yOffset, 0.01f);

		game.tap(100, 300);
		assertTrue(game.shown(R.id.leveleditor_brickmode));
		game.click(R.id.editor_height, R.id.button_right);
		game.click(R.id.editor_angle, R.id.button_right);
		assertEquals("Rect3x4a1 Rect3x3a0", Editor.ground());
		game.click(R.id.copy_button);
		assertEquals("Rect3x4a1 Rect3x3a0 Rect3x4a1", Editor.ground());
		game.click(R.id.delete_button);
		// Deleting removes the selected first brick, while the appended copy stays at the end.
		assertEquals("Rect3x3a0 Rect3x4a1", Editor.ground());
		assertTrue(game.shown(R.id.leveleditor_mainmode));
		// Editing the ground adds nothing to the queue.
		assertEquals("", Editor.queue());
	}
}
