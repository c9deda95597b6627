/*
 * Opens the tutorial from the main menu and checks that it shows the tutorial_view3 picture and
 * finishes on the back key. TutorialActivity is built from the intent the main activity started,
 * since Robolectric does not launch it.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarotra.topple.activities.TutorialActivity;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
	@Test
	public void tutorialOpensFromTheMainMenuShowsItsPictureAndClosesOnBack()
	{
		GameDriver game = new GameDriver();
		game.click(R.id.tutorial_button);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());

		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) tutorial.findViewById(android.R.id.content);
		// The picture is the first child of the activity's content view.
		ImageView picture = (ImageView) content.getChildAt(0);
		assertTrue(picture.isShown());
		// getCreatedFromResId names the resource the drawable was loaded from.
		assertEquals(R.drawable.tutorial_view3, shadowOf(picture.getDrawable()).getCreatedFromResId());

		assertFalse(tutorial.isFinishing());
		// A full key press, down and then up, is sent as the activity would receive it.
		tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(tutorial.isFinishing());
	}
}
