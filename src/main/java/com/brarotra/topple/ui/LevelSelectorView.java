/*
 * Shows four difficulty grids of ten built-in levels each, plus the total score, a back button and
 * a level-board button, all inflated once on first show. Each grid cell has a zero-based number,
 * and the grid's offset (0, 10, 20 or 30) turns it into a built-in level index. That index is used
 * both to load the level and, against ScoreManager's finished count, to decide which cells are
 * enabled and which is the target. Picking a cell or pressing back posts an event and hides this
 * view. refresh() relies on show() having run first.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.topple.activities.LevelBoardActivity;
import com.brarotra.topple.events.PapaStackLoadLevelEvent;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.score.ScoreManager;
import com.quarebex.wpushxp.R;

public class LevelSelectorView extends LinearLayout {

	/**
	 * 12% of display width, computed once at construction.
	 */
	private int buttonHeight = (int) (0.12f * PapaUIUtility.getDisplayWidth());
	
	/**
	 * Levels per grid; with the offsets 10, 20 and 30 used in refresh, the four grids cover level
	 * indexes 0 to 39 only while this stays 10.
	 */
	private final int levelCount = 10;
	
	private boolean isInflated;
	
	private TitleGrid easyGrid;
	private TitleGrid mediumGrid;
	private TitleGrid trickyGrid;
	private TitleGrid hardGrid;
	
	private TextView totalScore;
	
	public LevelSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LevelSelectorView(Context context) {
		super(context);
	}
	
	/**
	 * Needs show() to have run first, since the grids are found only during inflation. A cell is
	 * enabled when its level index is at most the number of finished built-in levels, and it is
	 * the target when the two are equal, which makes it the first unfinished level. Example: with
	 * 12 levels finished, medium cells 0 to 2 (levels 10 to 12) are enabled and cell 2 is the
	 * target, while cell 3 (level 13) stays disabled.
	 */
	public void refresh() {
		easyGrid.setInfo(R.drawable.select_easy, levelCount, new OnSelectedListener() {
			@Override
			public void onSelected(int number) {
				EventManager.getInstance().postEvent(new PapaStackLoadLevelEvent(LevelManager.Mode.Normal, number));
				setVisibility(View.GONE);
			}
		}, new TitleGrid.EnableJudger() {			
			@Override
			public boolean needEnable(int number) {
				// Read from ScoreManager on every call, so the result follows the finished count
				// at the time of asking rather than at refresh time.
				return number <= ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
			
			@Override
			public boolean isTarget(int number) {
				return number == ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
		});
		
		mediumGrid.setInfo(R.drawable.select_medium, levelCount, new OnSelectedListener() {
			@Override
			public void onSelected(int number) {
				EventManager.getInstance().postEvent(new PapaStackLoadLevelEvent(LevelManager.Mode.Normal, number + 10));
				setVisibility(View.GONE);
			}
		}, new TitleGrid.EnableJudger() {			
			@Override
			public boolean needEnable(int number) {
				return number + 10 <= ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
			
			@Override
			public boolean isTarget(int number) {
				return number + 10 == ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
		});
		
		trickyGrid.setInfo(R.drawable.select_tricky, levelCount, new OnSelectedListener() {
			@Override
			public void onSelected(int number) {
				EventManager.getInstance().postEvent(new PapaStackLoadLevelEvent(LevelManager.Mode.Normal, number + 20));
				setVisibility(View.GONE);
			}
		}, new TitleGrid.EnableJudger() {			
			@Override
			public boolean needEnable(int number) {
				return number + 20 <= ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
			
			@Override
			public boolean isTarget(int number) {
				return number + 20 == ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
		});
		
		hardGrid.setInfo(R.drawable.select_hard, levelCount, new OnSelectedListener() {
			@Override
			public void onSelected(int number) {
				EventManager.getInstance().postEvent(new PapaStackLoadLevelEvent(LevelManager.Mode.Normal, number + 30));
				setVisibility(View.GONE);
			}
		}, new TitleGrid.EnableJudger() {			
			@Override
			public boolean needEnable(int number) {
				return number + 30 <= ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
			
			@Override
			public boolean isTarget(int number) {
				return number + 30 == ScoreManager.getInstance().getBuildinLevelFinishedCount();
			}
		});
	}
	
	/**
	 * Inflates if needed and rewrites the score text on every show; the grids are not refreshed
	 * here.
	 */
	public void show() {
		initiate();
		totalScore.setText(" Score " + ScoreManager.getInstance().getScore());
		setVisibility(View.VISIBLE);
	}
	
	private void initiate() {
		if (!isInflated) {
			isInflated = true;
			
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        li.inflate(R.layout.levelselector_view, this);
	        
	        View selectors = findViewById(R.id.selectors);
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectors.getLayoutParams();
	        // Pushes the selectors block down by 4% of display height; the cast only works while
	        // the block's parent in the layout is a RelativeLayout.
	        params.topMargin = (int)(PapaUIUtility.getDisplayHeight() * 0.04f);
	        
	        easyGrid = (TitleGrid) findViewById(R.id.selector_easy);
	        resize(easyGrid);

	        mediumGrid = (TitleGrid) findViewById(R.id.selector_medium);
	        resize(mediumGrid);
	        
	        trickyGrid = (TitleGrid) findViewById(R.id.selector_tricky);
	        resize(trickyGrid);
	        
	        hardGrid = (TitleGrid) findViewById(R.id.selector_hard);
	        resize(hardGrid);
	       
	        totalScore = (TextView) findViewById(R.id.total_score);

	        View button = findViewById(R.id.back_button);
	        PapaUIUtility.setButtonSize(button, buttonHeight);
	        button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EventManager.getInstance().postEvent(EventType.MainMenu);
					setVisibility(View.GONE);
				}
			});
			
	        button = findViewById(R.id.button_levelboard);
	        PapaUIUtility.setButtonSize(button, buttonHeight);
			// Opens the level board as a separate activity started from the main activity; unlike
			// the back button, this leaves the selector visible.
			OnClickListener listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UIUtility.getMainAcitvity(), LevelBoardActivity.class);		
					UIUtility.getMainAcitvity().startActivity(intent);
				}
			};
			button.setOnClickListener(listener);
		}
	}
	
	/**
	 * Each grid is 90% of display width by 24% of display height, e.g. 432 x 192 px on a 480 x 800
	 * display.
	 */
	private void resize(View view) {
		PapaUIUtility.setSize(view, (int)(0.9f * PapaUIUtility.getDisplayWidth()), (int)(0.24f * PapaUIUtility.getDisplayHeight()));
	}
}
