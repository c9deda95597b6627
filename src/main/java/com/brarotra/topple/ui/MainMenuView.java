/*
 * Builds the main menu, inflating its layout and wiring its buttons in the constructor, so the
 * view is ready as soon as it exists. Most buttons hand an event to PapaUIUtility.postButtonEvent.
 * The two sound buttons post to the EventManager directly and form a toggle in which one of them
 * is visible. show(true) sets that toggle from SoundManager's mute state before the menu appears,
 * so the visible button matches the current setting.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.topple.events.LevelEditorStartEvent;
import com.brarotra.topple.sound.SoundManager;
import com.quarebex.wpushxp.R;

public class MainMenuView extends LinearLayout {
	
	/**
	 * 17% of display width; field initializers run before the constructor body, so this is already
	 * set when initiate uses it.
	 */
	private int buttonHeight = (int) (0.17f * PapaUIUtility.getDisplayWidth());

	private View soundOnButton;
	private View soundOffButton;
	
	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initiate();
	}
	
	public MainMenuView(Context context) {
		super(context);
		initiate();
	}
	
	public void show(boolean show) {
		if (show) {
			if (SoundManager.getInstance().isMute()) {
				soundOnButton.setVisibility(View.GONE);
				soundOffButton.setVisibility(View.VISIBLE);
			}
			else {
				soundOnButton.setVisibility(View.VISIBLE);
				soundOffButton.setVisibility(View.GONE);
			}
			setVisibility(View.VISIBLE);			
		}
		else {
			setVisibility(View.GONE);		
		}
	}
	
	/**
	 * Runs from both constructors with no inflation guard; each instance inflates its own copy of
	 * the layout.
	 */
	private void initiate() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.mainmenu_view, this);
        setButtonsListener();
	}
	
	private void setButtonsListener() {
		View button = findViewById(R.id.playgame_button);
        PapaUIUtility.setButtonSize(button, buttonHeight);
        button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PapaUIUtility.postButtonEvent(EventType.SelectLevel);
			}
		});
        
        button = findViewById(R.id.favourite_button);
        PapaUIUtility.setButtonSize(button, buttonHeight);
        button.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View view) {
				PapaUIUtility.postButtonEvent(EventType.Favourite);
			}
		});
        
        button = findViewById(R.id.leveleditor_button);
        PapaUIUtility.setButtonSize(button, buttonHeight);
        button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PapaUIUtility.postButtonEvent(new LevelEditorStartEvent(null));
			}
		});
        
        button = findViewById(R.id.tutorial_button);
        PapaUIUtility.setButtonSize(button, buttonHeight);
        button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PapaUIUtility.postButtonEvent(EventType.Tutorial);
			}
		});
        
        button = findViewById(R.id.highscore_button);
        // The highscore button is 1.2 times the base height and the sound buttons 0.7 times, e.g.
        // 204 and 119 px for a base of 170.
        PapaUIUtility.setButtonSize(button, (int) (buttonHeight * 1.2f));
        OnClickListener listener = new OnClickListener() {		
			@Override
			public void onClick(View view) {
				PapaUIUtility.postButtonEvent(EventType.HighScore);
			}
		};
        button.setOnClickListener(listener);
		
		// Sound setting.
        soundOnButton = findViewById(R.id.soundon_button);	
        PapaUIUtility.setButtonSize(soundOnButton, (int) (buttonHeight * 0.70f));
        soundOnButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The buttons are swapped locally right after posting, so the toggle updates
				// without waiting for show to read the mute state again.
				EventManager.getInstance().postEvent(EventType.SoundOff);
				soundOnButton.setVisibility(View.GONE);
				soundOffButton.setVisibility(View.VISIBLE);
			}
		});
                
        soundOffButton = findViewById(R.id.soundoff_button);
        PapaUIUtility.setButtonSize(soundOffButton, (int) (buttonHeight * 0.70f));
        soundOffButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.SoundOn);
				soundOffButton.setVisibility(View.GONE);
				soundOnButton.setVisibility(View.VISIBLE);
			}
		});
	}
}
