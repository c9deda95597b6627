package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorQueueTest
{
	@Test
	public void queuedBricksAreAddedAndEditedInBrickMode()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		game.click(R.id.editqueue_button);
		game.click(R.id.newbrick_button);
		game.click(R.id.newbrick_button);
		assertEquals("Rect3x3a0 Rect3x3a0", Editor.queue());

		// The grid has six entries a row, about 53 px wide, at the top of the screen.
		game.tap(80, 26);
		assertTrue(game.shown(R.id.leveleditor_brickmode));
		game.click(R.id.editor_angle, R.id.button_right);
		game.click(R.id.editor_width, R.id.button_Left);
		assertEquals("Rect3x3a0 Rect2x3a1", Editor.queue());
		game.click(R.id.copy_button);
		assertEquals("Rect3x3a0 Rect2x3a1 Rect2x3a1", Editor.queue());

		// Another entry tapped in brick mode is edited from its own values.
		game.tap(26, 26);
		game.click(R.id.editor_height, R.id.button_right);
		assertEquals("Rect3x4a0 Rect2x3a1 Rect2x3a1", Editor.queue());
		game.click(R.id.delete_button);
		assertEquals("Rect2x3a1 Rect2x3a1", Editor.queue());
		assertTrue(game.shown(R.id.leveleditor_queuemode));
		assertEquals("", Editor.ground());
	}
}
