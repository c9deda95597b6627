package com.brarotra.papastack;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	@Test
	public void droppingEveryQueuedBrickOnTheGroundFinishesLevelOne()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.playgame_button);
		View level1 = game.levelButton(0);
		System.out.println("level1 enabled " + level1.isEnabled());
		level1.performClick();
		GameDriver.frames(500);
		System.out.println("w " + game.view.getWidth() + " h " + game.view.getHeight());
		for (int i = 0; i < 3; i++)
		{
			game.drag(160, 100, 160, 100);
			GameDriver.frames(3000);
			System.out.println("gameover shown " + game.shown(R.id.gameover_view));
		}
		GameDriver.frames(12000);
		System.out.println("gameover shown " + game.shown(R.id.gameover_view) + " " + ((TextView) game.activity.findViewById(R.id.record_text)).getText());
		assertTrue(game.shown(R.id.gameover_view));
	}
}
