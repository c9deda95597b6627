/*
 * Base row for one brick property: a left button, a center area and a right button, inflated from
 * a layout and sized from the display width. Subclasses override the two click hooks, put their
 * own content in the center area, and call brickChanged to post a BrickChanged event that the
 * owning editor handles.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.quarebex.wpushxp.R;

public class BrickEditorItem extends LinearLayout
{
	protected ImageButton leftButton;
	protected ImageButton rightButton;
	protected RelativeLayout centerView;
	protected BrickEditor brickEditor;
	
	public BrickEditorItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}

	public BrickEditorItem(Context context)
	{
		super(context);
		initiate();
	}
	
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.brickeditoritem, this);
		
		leftButton = (ImageButton) findViewById(R.id.button_Left);
		rightButton = (ImageButton) findViewById(R.id.button_right);
		centerView = (RelativeLayout) findViewById(R.id.center_view);
		setSize(PapaUIUtility.getDisplayWidth(), PapaUIUtility.getDisplayHeight());
		
		leftButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onLeftButtonClick(v);
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onRightButtonClick(v);
			}
		});
	}
	
	private void setSize(int screenWidth, int screenHeight)
	{
		// With a display 1000 pixels wide, the buttons come out 150 by 120 and the center area 320
		// by 120, so all three share the button height.
		int buttonWidth = (int)(screenWidth * 0.15f);
		int buttonHeight = (int)(buttonWidth * 0.8f);
		int centerViewWidth = (int)(0.32f * screenWidth);
		
		PapaUIUtility.setSize(leftButton, buttonWidth, buttonHeight);
		PapaUIUtility.setSize(rightButton, buttonWidth, buttonHeight);
		setCenterViewSize(centerViewWidth, buttonHeight);
	}
	
	/**
	 * This runs from the base constructor, so an override runs before the subclass's own fields
	 * are set.
	 */
	protected void setCenterViewSize(int width, int height)
	{
		PapaUIUtility.setSize(centerView, width, height);
	}
	
	protected void fillCenterView(View view)
	{
		centerView.addView(view);
		// addView gives the child RelativeLayout params, so the cast holds.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Centers the child both ways inside the center area.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	}

	public void setBrickEditor(BrickEditor brickEditor)
	{
		this.brickEditor = brickEditor;
	}
	
	/**
	 * Empty by default, so a row that does not override the hooks ignores its buttons.
	 */
	protected void onLeftButtonClick(View v)
	{
		
	}
	
	protected void onRightButtonClick(View v)
	{
		
	}
	
	protected void brickChanged()
	{
		// The event goes out through the shared event manager instead of a direct call, so every
		// registered listener, such as the owning editor, sees it.
		EventManager.getInstance().postEvent(new AbstractEvent(EventType.BrickChanged));
	}
}
