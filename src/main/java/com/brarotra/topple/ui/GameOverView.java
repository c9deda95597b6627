/*
 * End-of-round panel with buttons for restart, main menu, editing the stack and the next level.
 * Callers choose its state through fail or succeed. Both show the edit button only while testing,
 * and a success outside testing shows the next-level button and the time record from the score
 * manager. Each button posts its event through the event manager and then makes this view
 * invisible.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.ScoreStorage;
import com.brarotra.topple.events.LevelEditorStartEvent;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.manipulation.GameManipulator;
import com.brarotra.topple.score.ScoreManager;
import com.quarebex.wpushxp.R;

public class GameOverView extends LinearLayout
{
	private int buttonHeight;
	private View nextLevelButton;
	private View editStackButton;
	private View congratulationView;
	private TextView recordView;

	public GameOverView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The button height must be set before initiate, because setButtonsListener sizes every
		// button from it.
		buttonHeight = (int)(0.15f * PapaUIUtility.getDisplayWidth());
		initiate();
	}

	public GameOverView(Context context)
	{
		super(context);
		buttonHeight = (int)(0.15f * PapaUIUtility.getDisplayWidth());
		initiate();
	}
	
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.gameover_view, this);
		
		congratulationView = findViewById(R.id.con_text);
		recordView = (TextView)findViewById(R.id.record_text);
		
		setButtonsListener();
	}
	
	public void fail(boolean isTesting)
	{
		hideRecored();
		nextLevelButton.setVisibility(View.GONE);
		if (isTesting)
			editStackButton.setVisibility(View.VISIBLE);
		else
			editStackButton.setVisibility(View.GONE);
	}

	public void succeed(boolean isTesting)
	{
		if (isTesting)
		{
			editStackButton.setVisibility(View.VISIBLE);
			nextLevelButton.setVisibility(View.GONE);
			hideRecored();
		}
		else
		{
			editStackButton.setVisibility(View.GONE);
			nextLevelButton.setVisibility(View.VISIBLE);
			showRecord();
		}
	}
	
	private void hideRecored()
	{
		// INVISIBLE keeps the space of the record views in the layout, unlike GONE.
		congratulationView.setVisibility(View.INVISIBLE);
		recordView.setVisibility(View.INVISIBLE);
	}
	
	private void showRecord()
	{
		if (ScoreManager.getInstance().isMadeNewRecord())
			congratulationView.setVisibility(View.VISIBLE);
		else
			congratulationView.setVisibility(View.INVISIBLE);
		
		// The stored record is split into whole minutes and the remaining seconds, so 125 gives 2
		// and 5.
		int time = ScoreManager.getInstance().getPreviousRecord();
		int minute = time / 60;
		int second = time - 60 * minute;
		// The text says, in Chinese, that clearing the level took that many minutes and seconds;
		// the score line below is added only in Normal mode and comes from converting the same
		// time.
		String recordText = "\n过关用了 " + minute + " 分 " + second + " 秒\n";
		
		if (LevelManager.getInstance().getMode().equals(LevelManager.Mode.Normal))
			recordText += "得分 " + ScoreStorage.timeToScore(time) + "\n";
		
		recordView.setText(recordText);
		recordView.setVisibility(View.VISIBLE);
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
				// Hidden with INVISIBLE, the panel keeps its space in the parent, and showing it
				// again is up to the caller.
				GameOverView.this.setVisibility(View.INVISIBLE);
			}
		});
		
		button = findViewById(R.id.quit_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.MainMenu);
				GameOverView.this.setVisibility(View.INVISIBLE);
			}
		});

		
		// Kept in a field, unlike the restart and quit buttons, because fail and succeed switch
		// its visibility.
		editStackButton = findViewById(R.id.editstack_button);
		PapaUIUtility.setButtonSize(editStackButton, buttonHeight);
		editStackButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The script of the level just played is wrapped in the start event, so the event
				// carries the stack that was tested.
				EventManager.getInstance().postEvent(new LevelEditorStartEvent(GameManipulator.getInstance().getLevelScript()));
				GameOverView.this.setVisibility(View.INVISIBLE);
			}
		});
		
		nextLevelButton = findViewById(R.id.nextlevel_button);
		PapaUIUtility.setButtonSize(nextLevelButton, buttonHeight);
		nextLevelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EventManager.getInstance().postEvent(EventType.LevelUp);
				GameOverView.this.setVisibility(View.INVISIBLE);
			}
		});
	}
}
