/*
 * Base editor item that shows a bold, centered text between minus and plus buttons. It only sets
 * up this look and leaves the value and the click handling to subclasses.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quarebex.wpushxp.R;

public class TextEditorItem extends BrickEditorItem {
	/**
	 * Bounds shared with subclasses; this class does not apply them itself.
	 */
	protected final int min = 1;
	protected final int max = 16;
	
	protected TextView textView;
	
	public TextEditorItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initiate();
	}
	
	public TextEditorItem(Context context) {
		super(context);
		initiate();
	}
	
	private void initiate() {
		leftButton.setBackgroundResource(R.drawable.minusbutton);
		rightButton.setBackgroundResource(R.drawable.addbutton);
		
		textView = new TextView(getContext());
		textView.setTextSize(20);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setGravity(Gravity.CENTER);
		
		fillCenterView(textView);
	}
}
