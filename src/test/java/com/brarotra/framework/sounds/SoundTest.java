/*
 * Drives one level through a sound-on, sound-off, sound-on cycle and checks which sound resources
 * the SoundPool is asked to play. Saved records unlock level 16, which GameDriver then plays.
 * Sound is toggled from the in-game menu and then from the main menu, and the toggle's background
 * drawable shows which state each menu displays. A subclass of Robolectric's SoundPool shadow
 * collects the stream ids passed to stop, so the test can see that switching sound off stops
 * streams.
 */
package com.brarotra.framework.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.ScoreStorage;
import com.brarotra.topple.game.PapaSDUtility;
import com.brarotra.topple.sound.SoundManager;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.StopRecordingSoundPool.class)
public class SoundTest
{
	/** Robolectric's SoundPool shadow, which also records stopped streams. */
	@Implements(SoundPool.class)
	public static class StopRecordingSoundPool extends ShadowSoundPool
	{
		/**
		 * Static, so it is shared by every SoundPool in the run and is not cleared here. The
		 * emptiness check before the first toggle depends on no earlier stop call.
		 */
		static final List<Integer> stopped = new ArrayList<Integer>();

		@Implementation
		protected void stop(int streamId)
		{
			stopped.add(streamId);
		}
	}

	private GameDriver game;

	/** The picture of the sound toggle a menu shows. */
	private int soundPicture(int menuId)
	{
		View menu = game.activity.findViewById(menuId);
		View on = menu.findViewById(R.id.soundon_button);
		// Only one of the two toggle buttons is visible at a time; if the on button is hidden, the
		// off button is taken as the shown one.
		View shown = on.getVisibility() == View.VISIBLE ? on : menu.findViewById(R.id.soundoff_button);
		// Gives the drawable resource the background was created from, so callers compare it with
		// R.drawable.soundon or R.drawable.soundoff.
		return shadowOf(shown.getBackground()).getCreatedFromResId();
	}

	private void inGameMenuClick(int id)
	{
		game.click(game.activity.findViewById(R.id.ingamemenu_view).findViewById(id));
	}

	private void playLevel16()
	{
		game.click(R.id.playgame_button);
		// Index 15 is level 16; the test expects it enabled only because records for indexes 0 to
		// 14 were stored first.
		assertTrue(game.levelButton(15).isEnabled());
		game.levelButton(15).performClick();
		GameDriver.frames(500);
	}

	@Test
	public void droppingATrianglePlaysItsFallSoundAndAfterSoundOffNothingPlays()
	{
		// Level 16's queue starts with a triangle; the records of the levels before it unlock it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ScoreStorage records = new ScoreStorage();
		// Fifteen records, one for each level index from 0 to 14, each with the value 30.
		for (int i = 0; i < 15; i++)
			records.updateBuildinLevelRecord(i, 30);
		PapaSDUtility.storeScores(records);

		game = new GameDriver();
		ShadowSoundPool sounds = shadowOf(SoundManager.getInstance().soundPool);
		playLevel16();
		assertTrue(sounds.wasResourcePlayed(R.raw.begin));
		game.drag(160, 100, 160, 100);
		assertTrue(sounds.wasResourcePlayed(R.raw.fall2));

		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(R.drawable.soundon, soundPicture(R.id.ingamemenu_view));
		// No stream has been stopped yet, so the next assertion proves that the sound-off click
		// itself called stop.
		assertTrue(StopRecordingSoundPool.stopped.isEmpty());
		inGameMenuClick(R.id.soundoff_button);
		assertFalse(StopRecordingSoundPool.stopped.isEmpty());

		// Forgets earlier plays, so the check below sees only sounds from the second drop.
		sounds.clearPlayed();
		game.drag(160, 100, 160, 100);
		GameDriver.frames(1000);
		assertFalse(sounds.wasResourcePlayed(R.raw.fall1));
		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(R.drawable.soundoff, soundPicture(R.id.ingamemenu_view));
		inGameMenuClick(R.id.quit_button);
		// After quitting, the main menu shows the same off state, so the setting outlasts the
		// level.
		assertEquals(R.drawable.soundoff, soundPicture(R.id.mainmenuview));

		// The main menu now shows its off button, and clicking it turns sound back on; the button
		// sound played in the next step proves this.
		game.click(R.id.soundoff_button);
		playLevel16();
		assertTrue(sounds.wasResourcePlayed(R.raw.button));
		game.drag(160, 100, 160, 100);
		assertTrue(sounds.wasResourcePlayed(R.raw.fall2));
		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(R.drawable.soundon, soundPicture(R.id.ingamemenu_view));
	}
}
