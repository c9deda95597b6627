/*
 * A full-window screen that shows one tutorial image scaled to fit, with no other controls.
 */
package com.brarotra.topple.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.quarebex.wpushxp.R;

/**
 * Shows the tutorial picture; BACK closes it.
 */
public class TutorialActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ImageView tutorial = new ImageView(this);
		tutorial.setScaleType(ImageView.ScaleType.FIT_CENTER);
		tutorial.setImageResource(R.drawable.tutorial_view3);
		setContentView(tutorial);
	}
}
