/*
 * Converts between the LevelScript.Shape enum, its index and drawable resources, and between
 * level-script items and placed Brick entities. Script offsets are measured in Brick.UNIT_PIXELS
 * units from the screen's horizontal centre and its height.
 */
package com.brarotra.topple.game;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.entities.Brick;
import com.brarotra.topple.entities.CircleBrick;
import com.brarotra.topple.entities.RectBrick;
import com.brarotra.topple.entities.TriangleBrick;
import com.quarebex.wpushxp.R;

public final class Utilities {
	/**
	 * Cached once, so lookups do not copy the enum array on each call. Indices here equal the
	 * shapes' ordinals.
	 */
	private static final LevelScript.Shape[] shapeValues = LevelScript.Shape.values();

	/**
	 * Returns 0 for null or unparsable text, so a failure cannot be told apart from the input "0".
	 */
	public static int strToInt(CharSequence text) {
		if (text != null) {
			try {
				return Integer.parseInt(text.toString());
			} catch (Exception e) {
			}
		}
		return 0;
	}

	public static int getShapeIndex(int index, int offset) {
		// Steps through the shapes cyclically. With a length of 3, index 0 and offset -1 give
		// (0-1+3)%3 = 2, and index 2 with offset 1 gives 0. Offsets below minus the length can
		// give a negative result.
		return (index + offset + shapeValues.length) % shapeValues.length;
	}

	public static LevelScript.Shape getShapeFromIndex(int index) {
		// Indexes the array with no bounds check, so an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		return shapeValues[index];
	}

	public static int getIndexFromShape(LevelScript.Shape shape) {
		return shape.ordinal();
	}

	public static int shapeIndexToResourceId(int index) {
		switch (shapeValues[index]) {
		case Circle:
			return R.drawable.circle;

		case Rect:
			return R.drawable.rect;

		case Triangle:
			return R.drawable.triangle;

		default:
			// Returned for any shape without a drawable case above.
			return -1;
		}
	}

	/**
	 * This is for create brick from script
	 */
	public static Brick createBrick(LevelScript.Item item) {
		Brick brick = null;
		switch (item.shape) {
		case Circle:
			// The circle is given half of widthUnit and no height unit.
			brick = new CircleBrick(item.widthUnit * 0.5f, item.angleUnit);
			break;

		case Rect:
			brick = new RectBrick(item.widthUnit, item.heightUnit, item.angleUnit);
			break;

		case Triangle:
			brick = new TriangleBrick(item.widthUnit, item.heightUnit, item.angleUnit);
			break;

		default:
			brick = null;
			break;
		}

		// x is the screen's horizontal centre plus xOffset units, and y is the screen height plus
		// yOffset units. On a 480x800 screen, xOffset -1 gives x = 240 - UNIT_PIXELS before
		// conversion to world coordinates.
		float x = GraphicsManager.getInstance().getScreenWidth() * 0.5f + item.xOffset * Brick.UNIT_PIXELS;
		float y = GraphicsManager.getInstance().getScreenHeight() + item.yOffset * Brick.UNIT_PIXELS;
		x = GraphicsManager.screenToWorldX(x);
		y = GraphicsManager.screenToWorldY(y);
		brick.setPosition(x, y);

		return brick;
	}

	/**
	 * This is for get script from brick
	 */
	public static LevelScript.Item getLevelScriptItem(Brick brick) {
		LevelScript.Item item = new LevelScript.Item();
		item.shape = brick.getShape();
		item.widthUnit = brick.getWidthUnit();
		item.heightUnit = brick.getHeightUnit();
		item.angleUnit = brick.getAngleUnit();
		// Offsets are taken from the brick's position relative to half the screen width and the
		// full screen height, divided by UNIT_PIXELS.
		item.xOffset = (brick.getX() - 0.5f * GraphicsManager.getInstance().getScreenWidth()) / Brick.UNIT_PIXELS;
		item.yOffset = (brick.getY() - GraphicsManager.getInstance().getScreenHeight()) / Brick.UNIT_PIXELS;
		return item;
	}
}
