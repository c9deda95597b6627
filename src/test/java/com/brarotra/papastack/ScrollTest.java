package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brarotra.topple.entities.InfoBar;
import com.brarotra.topple.manipulation.GameManipulator;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollTest
{
	@Test
	public void theStripAndTheCameraScrollWithTheFinger() throws Exception
	{
		GameDriver game = new GameDriver();
		game.playLevel(0);
		Field field = GameManipulator.class.getDeclaredField("infoBar");
		field.setAccessible(true);
		InfoBar strip = (InfoBar) field.get(GameManipulator.getInstance());

		// The strip follows a finger on it and slides back once let go.
		game.touch(MotionEvent.ACTION_DOWN, 100, 20);
		game.touch(MotionEvent.ACTION_MOVE, 130, 20);
		assertEquals(30, strip.getX(), 0.5f);
		game.touch(MotionEvent.ACTION_UP, 130, 20);
		GameDriver.frames(1000);
		assertEquals(0, strip.getX(), 0f);

		// Dragging the ground pulls the view up, never below its start.
		float start = GameManipulator.camera.getCameraY();
		game.drag(160, 420, 160, 460);
		assertEquals(start - 40, GameManipulator.camera.getCameraY(), 1f);
		game.drag(160, 460, 160, 300);
		assertEquals(start, GameManipulator.camera.getCameraY(), 0f);

		// A brick held near the top edge scrolls the view up.
		game.touch(MotionEvent.ACTION_DOWN, 160, 60);
		game.touch(MotionEvent.ACTION_MOVE, 160, 10);
		GameDriver.frames(1000);
		assertTrue(GameManipulator.camera.getCameraY() < start - 50);
	}
}
