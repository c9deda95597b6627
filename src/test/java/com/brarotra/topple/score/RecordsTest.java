/*
 * Plays built-in levels through the menus and reads back what was stored. With the card not
 * mounted, the record goes to app storage as a serialized object in ScoreFile. Once the card is
 * mounted, a later record is written where PapaSDUtility.loadScore reads it, together with the
 * first. Each finished level enables the next level button.
 */
package com.brarotra.topple.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.ScoreStorage;
import com.brarotra.topple.game.PapaSDUtility;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ObjectInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest
{
	private final GameDriver game = new GameDriver();

	/** Plays built-in level index by dropping its bricks on the middle; returns the time shown. */
	private int finish(int index, int bricks)
	{
		game.click(R.id.playgame_button);
		assertTrue(game.levelButton(index).isEnabled());
		assertFalse(game.levelButton(index + 1).isEnabled());
		game.levelButton(index).performClick();
		GameDriver.frames(500);
		for (int i = 0; i < bricks; i++)
		{
			game.drag(160, 100, 160, 100);
			GameDriver.frames(3000);
		}
		GameDriver.frames(12000);
		assertTrue(game.shown(R.id.gameover_view));
		Matcher shown = Pattern.compile("(\\d+) 分 (\\d+) 秒").matcher(((TextView) game.activity.findViewById(R.id.record_text)).getText());
		assertTrue(shown.find());
		game.click(R.id.quit_button);
		return 60 * Integer.parseInt(shown.group(1)) + Integer.parseInt(shown.group(2));
	}

	@Test
	public void finishedLevelsAreStoredInAppStorageOrOnTheCardAndUnlockTheNext() throws Exception
	{
		int time1 = finish(0, 3);
		// The card is not mounted yet, so the score went to the app's own file.
		ScoreStorage stored = (ScoreStorage) new ObjectInputStream(game.activity.openFileInput("ScoreFile")).readObject();
		assertEquals(time1, stored.getBuildinLevelRecord(0));
		assertEquals(1, stored.getBuildinLevelsFinishedCount());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int time2 = finish(1, 4);
		stored = PapaSDUtility.loadScore();
		assertEquals(time1, stored.getBuildinLevelRecord(0));
		assertEquals(time2, stored.getBuildinLevelRecord(1));
		game.click(R.id.playgame_button);
		assertTrue(game.levelButton(2).isEnabled());
	}
}
