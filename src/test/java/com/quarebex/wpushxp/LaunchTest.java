/*
 * Checks the launcher activity MainA. On the first start it starts MainActivity for result with
 * request code 0 and finishes, and the game opens at its main menu. A later start stays, shows the
 * next button and starts nothing, even when that button is clicked. With ABCtimes and ABCjump set
 * in the lisence preferences, the game starts at once, the launcher stays open and its next button
 * starts the game again.
 */
package com.quarebex.wpushxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brarotra.papastack.GameDriver;
import com.brarotra.papastack.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	private static MainA launch()
	{
		return Robolectric.buildActivity(MainA.class).setup().get();
	}

	/**
	 * Takes the next activity started for result and checks its request code and its target class.
	 */
	private static Intent gameStarted(MainA launcher)
	{
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	@Test
	public void freshInstallStartsTheGameAndASecondStartShowsTheLauncher()
	{
		MainA first = launch();
		Intent game = gameStarted(first);
		assertTrue(first.isFinishing());
		assertTrue(new GameDriver(game).shown(R.id.mainmenuview));

		// The first start's state persists, so this launch is no longer a fresh install.
		MainA second = launch();
		assertFalse(second.isFinishing());
		assertTrue(second.findViewById(R.id.nextb).isShown());
		assertNull(shadowOf(second).getNextStartedActivityForResult());
		// The trial gate: the next button does not pass it.
		second.findViewById(R.id.nextb).performClick();
		assertNull(shadowOf(second).getNextStartedActivityForResult());
	}

	@Test
	public void withABCjumpSetTheGameStartsAtOnceAndTheLauncherStays()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("lisence", Context.MODE_PRIVATE).edit()
				.putBoolean("ABCtimes", true).putBoolean("ABCjump", true).commit();
		MainA launcher = launch();
		gameStarted(launcher);
		assertFalse(launcher.isFinishing());
		launcher.findViewById(R.id.nextb).performClick();
		gameStarted(launcher);
	}
}
