/*
 * Edits one queued brick through the editor's width, angle, shape and height rows and checks the
 * results through Editor.queue(). Width is clamped to 1..16, the angle wraps, and a circle keeps
 * its width and height equal.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;

import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEditorBrickRowsTest
{
	@Test
	public void widthStaysInOneToSixteenAndCirclesStayRound()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.leveleditor_button);
		game.click(R.id.editqueue_button);
		game.click(R.id.newbrick_button);
		// Taps the first grid entry, at the top left, to edit that brick.
		game.tap(26, 26);
		// Width starts at 3, so 14 presses would reach 17; it stops at 16.
		for (int i = 0; i < 14; i++)
			game.click(R.id.editor_width, R.id.button_right);
		assertEquals("Rect16x3a0", Editor.queue());
		// Sixteen presses from 16 would reach 0; the width stops at 1.
		for (int i = 0; i < 16; i++)
			game.click(R.id.editor_width, R.id.button_Left);
		assertEquals("Rect1x3a0", Editor.queue());
		// Angle 0 stepped left wraps round to 7.
		game.click(R.id.editor_angle, R.id.button_Left);
		assertEquals("Rect1x3a7", Editor.queue());

		// Rect, Triangle, Circle: one to the left is the circle, as high as it is wide.
		game.click(R.id.editor_shape, R.id.button_Left);
		assertEquals("Circle1x1a7", Editor.queue());
		game.click(R.id.editor_height, R.id.button_right);
		assertEquals("Circle2x2a7", Editor.queue());
		game.click(R.id.editor_width, R.id.button_right);
		assertEquals("Circle3x3a7", Editor.queue());
	}
}
