/*
 * Writes a score store with records for levels 0, 1 and 3 into the app's ScoreFile before the game
 * starts. It then checks that the fresh game reads it: the menu shows a total score and unlocks
 * levels only up to the first one without a record.
 */
package com.brarotra.topple.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.brarotra.papastack.GameDriver;
import com.brarotra.papastacker.serializable.ScoreStorage;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StoredRecordsTest
{
	@Test
	public void recordsInAppStorageAreReadOnAFreshStartAndUnlockOnlyConsecutiveLevels() throws Exception
	{
		ScoreStorage records = new ScoreStorage();
		records.updateBuildinLevelRecord(0, 15);
		records.updateBuildinLevelRecord(1, 100);
		records.updateBuildinLevelRecord(3, 40);
		try (ObjectOutputStream out = new ObjectOutputStream(
				RuntimeEnvironment.getApplication().openFileOutput("ScoreFile", Context.MODE_PRIVATE)))
		{
			out.writeObject(records);
		}

		GameDriver game = new GameDriver();
		game.click(R.id.playgame_button);
		assertEquals(" Score " + (675 + 270 + 520), ((TextView) game.activity.findViewById(R.id.total_score)).getText().toString());
		assertTrue(game.levelButton(1).isEnabled());
		Button next = (Button) game.levelButton(2);
		// Level 2, the first without a record, is enabled and drawn in red.
		assertTrue(next.isEnabled());
		assertEquals(Color.RED, next.getCurrentTextColor());
		// Level 3 has a record but stays locked behind the unfinished level 2.
		assertFalse(game.levelButton(3).isEnabled());
	}
}
