/*
 * Pause menu with restart, quit and sound on or off buttons and a touch offset slider. Showing it
 * pauses the game manager and stops the game manipulator; hiding it sets them back to playing.
 * Every button hides the menu after posting its event. Of the two sound buttons, only the one that
 * switches the current mute state is shown.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.topple.game.GameManager;
import com.brarotra.topple.manipulation.GameManipulator;
import com.brarotra.topple.sound.SoundManager;
import com.quarebex.wpushxp.R;

public class InGameMenuView extends LinearLayout
{
	private int buttonHeight;
	private View soundOffButton;
	private View soundOnButton;

	public InGameMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Set before initiate, because setButtonsListener sizes all four buttons from it.
		buttonHeight = (int)(0.15f * PapaUIUtility.getDisplayWidth());
		initiate();
	}

	public InGameMenuView(Context context)
	{
		super(context);
		buttonHeight = (int)(0.15f * PapaUIUtility.getDisplayWidth());
		initiate();
	}
	
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ingamemenu_view, this);
		
		// This must run before show is used, since it assigns the two sound button fields.
		setButtonsListener();
		initiateSeekBar();
	}
	
	private void initiateSeekBar()
	{
		final TextView progressText = (TextView) findViewById(R.id.offset_textview);
		SeekBar offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
		offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
			
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// The slider is shifted by 5 so it can hold negative offsets: progress 0 means -5,
				// 5 means 0 and 8 means 3.
				progressText.setText("Touch offset: " + (progress - 5));
				GameManipulator.getInstance().setTouchOffset(progress - 5);
			}
		});
		// The listener is attached first, so when this call changes the progress it also updates
		// the label and offset; a stored offset of -2 gives progress 3.
		offsetSeekBar.setProgress(GameManipulator.getInstance().getTouchOffset() + 5);
	}
	
	public void flip()
	{
		// Both GONE and INVISIBLE count as hidden, so either state opens the menu.
		show(getVisibility() != View.VISIBLE);
	}
	
	public void show(boolean isShown)
	{
		if (isShown)
		{
			// While muted, only the sound-on button is offered; otherwise only the sound-off
			// button is.
			if (SoundManager.getInstance().isMute())
			{
				soundOnButton.setVisibility(View.VISIBLE);
				soundOffButton.setVisibility(View.GONE);
			}
			else
			{
				soundOnButton.setVisibility(View.GONE);
				soundOffButton.setVisibility(View.VISIBLE);
			}
			
			setVisibility(View.VISIBLE);
			GameManager.getInstance().setMode(GameManager.Mode.Paused);
			GameManipulator.getInstance().setStoped(true);
		}
		else
		{
			setVisibility(View.GONE);
			GameManager.getInstance().setMode(GameManager.Mode.Playing);
			GameManipulator.getInstance().setStoped(false);
		}
	}
	
	private void setButtonsListener()
	{
		View button = findViewById(R.id.restart_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.Restart);
				// Hiding resumes Playing mode even after a restart or quit event, since
				// show(false) always sets it.
				InGameMenuView.this.show(false);
			}
		});
		
		button = findViewById(R.id.quit_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.MainMenu);
				InGameMenuView.this.show(false);
			}
		});

		soundOnButton = findViewById(R.id.soundon_button);
		PapaUIUtility.setButtonSize(soundOnButton, buttonHeight);
		soundOnButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.SoundOn);
				InGameMenuView.this.show(false);
			}
		});

		soundOffButton = findViewById(R.id.soundoff_button);
		PapaUIUtility.setButtonSize(soundOffButton, buttonHeight);
		soundOffButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.SoundOff);
				InGameMenuView.this.show(false);
			}
		});
	}
}
