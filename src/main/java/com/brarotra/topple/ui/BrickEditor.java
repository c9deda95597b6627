/*
 * Gathers four editor items for shape, width, height and angle into one panel and converts between
 * their values and a script item. Each item gets a back reference to this editor and posts a
 * BrickChanged event when clicked. This editor listens for that event, reads all four values into
 * a new item and passes it to the ground or queue manipulator, chosen by the level editor's
 * previous mode. It starts listening at construction and again on attach, and it stops when the
 * view leaves the window.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript.Item;
import com.brarotra.topple.level.LevelEditor;
import com.brarotra.topple.level.LevelEditor.Mode;
import com.brarotra.topple.manipulation.GroundManipulator;
import com.brarotra.topple.manipulation.QueueManipulator;
import com.quarebex.wpushxp.R;

public class BrickEditor extends LinearLayout implements EventListener
{
	private ShapeEditorItem shapeItem;
	private WidthEditorItem widthItem;
	private HeightEditorItem heightItem;
	private AngleEditorItem angleItem;
	
	public BrickEditor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}

	public BrickEditor(Context context)
	{
		super(context);
		initiate();
	}
	
	@Override
	public void HandleEvent(AbstractEvent e)
	{
		if (e.getType().equals(EventType.BrickChanged))
		{
			// The previous mode, not the current one, decides which manipulator receives the
			// brick; any mode other than Ground or Queue leaves the event without effect.
			Mode prevousMode = LevelEditor.getInstance().getPreviousMode();
			if (prevousMode.equals(Mode.Ground))
				GroundManipulator.getInstance().modifyCurrentBrick(getScriptItem());
			else if (prevousMode.equals(Mode.Queue))
				QueueManipulator.getInstance().modifyCurrentBrick(getScriptItem());
		}
	}

	
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.brickeditor, this);
		
		// Each item needs this back reference before its first click, since the height item reads
		// the shape and width items through it.
		shapeItem = (ShapeEditorItem) findViewById(R.id.editor_shape);
		shapeItem.setBrickEditor(this);
		widthItem = (WidthEditorItem) findViewById(R.id.editor_width);
		widthItem.setBrickEditor(this);
		heightItem = (HeightEditorItem) findViewById(R.id.editor_height);
		heightItem.setBrickEditor(this);
		angleItem = (AngleEditorItem) findViewById(R.id.editor_angle);
		angleItem.setBrickEditor(this);
		
		EventManager.getInstance().addListener(EventType.BrickChanged, this);
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		EventManager.getInstance().addListener(EventType.BrickChanged, this);
	}
	
	/**
	 * An editor taken off the screen, such as the one of a destroyed activity, stops listening, so
	 * it pushes no stale values and is not kept.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		EventManager.getInstance().removeListener(EventType.BrickChanged, this);
		super.onDetachedFromWindow();
	}
	
	public Item getScriptItem()
	{
		// A new item is built on each call, so the result does not follow later edits in the
		// panel.
		Item item = new Item();
		item.shape = shapeItem.getShape();
		item.widthUnit = widthItem.getWidthUnit();
		item.heightUnit = heightItem.getHeightUnit();
		item.angleUnit = angleItem.getAngleUnit();
		return item;
	}

	public void setScriptItem(Item item)
	{
		shapeItem.setShape(item.shape);
		widthItem.setWidthUnit(item.widthUnit);
		heightItem.setHeightUnit(item.heightUnit);
		angleItem.setAngleUnit(item.angleUnit);
	}

	public ShapeEditorItem getShapeItem()
	{
		return shapeItem;
	}

	public WidthEditorItem getWidthItem()
	{
		return widthItem;
	}

	public HeightEditorItem getHeightItem()
	{
		return heightItem;
	}

	public AngleEditorItem getAngleItem()
	{
		return angleItem;
	}
}
