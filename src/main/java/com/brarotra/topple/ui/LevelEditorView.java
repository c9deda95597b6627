/*
 * Hosts the level editor's three panels (main, queue and brick) in one layout that is inflated on
 * first show, and switches between them by leaving exactly one visible. Each to*Mode call goes
 * through show(), so the panel fields are filled before they are touched. toBrickMode hands the
 * chosen script item to the embedded BrickEditor, and getScriptItem reads it back from there. The
 * editor's buttons do no work themselves: each click only posts a matching event to the shared
 * EventManager for other code to act on.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

public class LevelEditorView extends LinearLayout {
	
	/**
	 * Button height is 13% of the display width, e.g. 104 px on an 800 px wide display, computed
	 * once when the view is built.
	 */
	private int buttonHeight = (int) (0.13f * PapaUIUtility.getDisplayWidth());
	
	/**
	 * Guards initiate so the layout is inflated into this view only once; since inflate attaches
	 * to this view, a second call would add a duplicate set of children.
	 */
	private boolean isInflated;	
	
	// Main
	private View levelEditorMainView;

	// Choice changing mode
	private View levelEditorBrickView;
	/**
	 * Null until first inflation, so getScriptItem needs an earlier show() or to*Mode call.
	 */
	private BrickEditor brickEditor;
	
	private View levelEditorQueueView;
	
	public LevelEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LevelEditorView(Context context) {
		super(context);
	}
	
	public void show() {
		initiate();
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inflates the layout as children of this view and then looks up the panels by id;
	 * setupButtons must come after inflation because the buttons live in that layout.
	 */
	private void initiate() {
		if (!isInflated) {
			isInflated = true;
			
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        li.inflate(R.layout.leveleditor_view, this);
	        
	        levelEditorMainView = findViewById(R.id.leveleditor_mainmode);
	        levelEditorQueueView = findViewById(R.id.leveleditor_queuemode);
	        levelEditorBrickView = findViewById(R.id.leveleditor_brickmode);
	        brickEditor = (BrickEditor) findViewById(R.id.brickeditor);
	        
	        setupButtons();
		}
	}
	
	public void toMainMode() {
		show();
		levelEditorBrickView.setVisibility(View.GONE);
		levelEditorQueueView.setVisibility(View.GONE);
		levelEditorMainView.setVisibility(View.VISIBLE);
	}
	
	public void toQueueMode() {
		show();
		levelEditorBrickView.setVisibility(View.GONE);
		levelEditorMainView.setVisibility(View.GONE);
		levelEditorQueueView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The item is passed to the editor before the brick panel is made visible, so the panel
	 * appears already holding that item.
	 */
	public void toBrickMode(LevelScript.Item item) {
		show();
		brickEditor.setScriptItem(item);
		levelEditorMainView.setVisibility(View.GONE);
		levelEditorQueueView.setVisibility(View.GONE);
		levelEditorBrickView.setVisibility(View.VISIBLE);
	}
	
	public LevelScript.Item getScriptItem() {
		return brickEditor.getScriptItem();
	}
	
	/**
	 * Sizes each of the eight buttons to buttonHeight and wires it to post one event type; the
	 * buttons keep no state of their own.
	 */
	private void setupButtons() {
		View button = findViewById(R.id.test_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorTest);
			}
		});
		
		button = findViewById(R.id.save_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorSave);
			}
		});
		
		button = findViewById(R.id.exit_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorExit);
			}
		});
		
		button = findViewById(R.id.copy_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorCopyBrick);
			}
		});
		
		button = findViewById(R.id.delete_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorDeleteBrick);
			}
		});
		
		button = findViewById(R.id.newbrick_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorNewBrick);
			}
		});
		
		button = findViewById(R.id.editqueue_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventManager.getInstance().postEvent(EventType.LevelEditorEditQueue);
			}
		});
		
		button = findViewById(R.id.editlayout_button);
		PapaUIUtility.setButtonSize(button, buttonHeight);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The layout button posts LevelEditorEditGround, so its id and its event name
				// differ.
				EventManager.getInstance().postEvent(EventType.LevelEditorEditGround);
			}
		});
	}
}
