/*
 * Edits a brick's height in units, starting at 3. When the brick is a circle, it keeps the width
 * equal to the height before posting the brick change.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brarotra.papastacker.serializable.LevelScript;

public class HeightEditorItem extends TextEditorItem
{
	private int heightUnit = 3;

	public HeightEditorItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		updateText();
	}

	public HeightEditorItem(Context context)
	{
		super(context);
		updateText();
	}

	private void updateText()
	{
		textView.setText("Height: " + heightUnit);
	}

	public void setHeightUnit(int heightUnit)
	{
		this.heightUnit = heightUnit;
		updateText();
	}

	public int getHeightUnit()
	{
		return heightUnit;
	}

	@Override
	protected void onLeftButtonClick(View v)
	{
		// Height is clamped to min..max in both directions, so repeated clicks stop at the ends.
		heightUnit = Math.max(min, Math.min(max, heightUnit - 1));
		updateText();
		brickChanged();
	}

	@Override
	protected void onRightButtonClick(View v)
	{
		heightUnit = Math.max(min, Math.min(max, heightUnit + 1));
		updateText();
		brickChanged();
	}
	
	protected void brickChanged()
	{
		// A circle keeps equal width and height: raising a circle's height from 3 to 4 also sets
		// the width item to 4, and this happens before the event goes out, so the editor reads
		// both.
		if (brickEditor.getShapeItem().getShape().equals(LevelScript.Shape.Circle))
			brickEditor.getWidthItem().setWidthUnit(heightUnit);
		super.brickChanged();
	}
}
