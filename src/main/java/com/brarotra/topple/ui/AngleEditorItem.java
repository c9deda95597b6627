/*
 * Edits a brick's angle as a step count from 0 to 7, shown as multiples of 45 degrees, and posts a
 * brick change on each button click.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AngleEditorItem extends TextEditorItem
{
	private int angleUnit = 0;

	public AngleEditorItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		updateText();
	}

	public AngleEditorItem(Context context)
	{
		super(context);
		updateText();
	}
	
	private void updateText()
	{
		textView.setText("Angle: " + angleUnit * 45);
	}
	
	public void setAngleUnit(int angleUnit)
	{
		this.angleUnit = angleUnit;
		updateText();
	}
	
	public int getAngleUnit()
	{
		return angleUnit;
	}
	
	@Override
	protected void onLeftButtonClick(View v)
	{
		// Adding 7 modulo 8 steps back by one without going negative, so 0 becomes 7, which is
		// shown as 315.
		angleUnit = (angleUnit + 7) % 8;
		updateText();
		brickChanged();
	}

	@Override
	protected void onRightButtonClick(View v)
	{
		angleUnit = (angleUnit + 1) % 8;
		updateText();
		brickChanged();
	}
}
