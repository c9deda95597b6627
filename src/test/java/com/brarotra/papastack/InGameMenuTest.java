/*
 * Checks that the in-game menu freezes a falling brick and that the touch offset set there
 * survives a full restart of the activity. The held brick's position is read by reflection to show
 * that the offset moves a new brick above the finger.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarotra.topple.entities.Brick;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest
{
	@Test
	public void menuPausesTheGameAndTheTouchOffsetIsRemembered() throws Exception
	{
		GameDriver game = new GameDriver();
		game.playLevel(0);
		game.dropBrick(160);
		// Index 0 is the level's ground brick, so index 1 is the brick just dropped.
		Brick falling = GameDriver.fallenBricks().get(1);

		game.key(KeyEvent.KEYCODE_MENU);
		assertTrue(game.shown(R.id.ingamemenu_view));
		float y = falling.getY();
		GameDriver.frames(1000);
		// The tolerance is zero, so while the menu is open the brick must not move at all.
		assertEquals(y, falling.getY(), 0f);

		game.key(KeyEvent.KEYCODE_MENU);
		assertFalse(game.shown(R.id.ingamemenu_view));
		GameDriver.frames(500);
		assertNotEquals(y, falling.getY(), 0f);

		game.key(KeyEvent.KEYCODE_MENU);
		((SeekBar) game.activity.findViewById(R.id.offset_seekbar)).setProgress(9);
		game.click(R.id.quit_button);
		// The activity is torn down fully, so the offset shown by the next driver must have been
		// kept beyond this instance.
		game.controller.pause().stop().destroy();

		GameDriver again = new GameDriver();
		assertEquals(9, ((SeekBar) again.activity.findViewById(R.id.offset_seekbar)).getProgress());
		assertEquals("Touch offset: 4", ((TextView) again.activity.findViewById(R.id.offset_textview)).getText());
		// An offset of 4 steps puts a new brick above the finger rather than below it.
		again.playLevel(0);
		again.touch(android.view.MotionEvent.ACTION_DOWN, 160, 300);
		Brick held = heldBrick();
		assertTrue(held.getY() < 300);
	}

	/**
	 * Reads the private currentBrick field of the GameManipulator singleton by reflection; the
	 * string must match that field's name.
	 */
	private static Brick heldBrick() throws ReflectiveOperationException
	{
		java.lang.reflect.Field field = com.brarotra.topple.manipulation.GameManipulator.class.getDeclaredField("currentBrick");
		field.setAccessible(true);
		return (Brick) field.get(com.brarotra.topple.manipulation.GameManipulator.getInstance());
	}
}
