/*
 * An editor row showing a brick's width in grid units, starting at 3. Each arrow button steps the
 * width by one, clamped to the inherited min and max, relabels it and reports the change; when the
 * brick is a circle, the width is first copied to the height row.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brarotra.papastacker.serializable.LevelScript;

public class WidthEditorItem extends TextEditorItem
{
	private int widthUnit = 3;

	public WidthEditorItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		updateText();
	}

	public WidthEditorItem(Context context)
	{
		super(context);
		updateText();
	}

	private void updateText()
	{
		textView.setText("Width: " + widthUnit);
	}

	public void setWidthUnit(int widthUnit)
	{
		this.widthUnit = widthUnit;
		updateText();
	}

	public int getWidthUnit()
	{
		return widthUnit;
	}

	@Override
	protected void onLeftButtonClick(View v)
	{
		// Clamping after the step also pulls back a value that setWidthUnit left out of range.
		widthUnit = Math.max(min, Math.min(max, widthUnit - 1));
		updateText();
		brickChanged();
	}

	@Override
	protected void onRightButtonClick(View v)
	{
		widthUnit = Math.max(min, Math.min(max, widthUnit + 1));
		updateText();
		brickChanged();
	}

	protected void brickChanged()
	{
		// A circle keeps its height equal to its width.
		if (brickEditor.getShapeItem().getShape().equals(LevelScript.Shape.Circle))
			brickEditor.getHeightItem().setHeightUnit(widthUnit);
		super.brickChanged();
	}
}
