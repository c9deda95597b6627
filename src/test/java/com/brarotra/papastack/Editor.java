package com.brarotra.papastack;

import static org.robolectric.Shadows.shadowOf;

import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.manipulation.GroundManipulator;
import com.brarotra.topple.manipulation.QueueManipulator;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the level editor holds, as "Rect3x3a0" (shape, width x height units, angle unit) per brick,
 * and the message of the dialog shown last.
 */
final class Editor
{
	/** Where the editor's translucent placeholder brick waits: mid-width, a fifth down. */
	static final float PLACEHOLDER_X = 160, PLACEHOLDER_Y = 94;

	static String ground()
	{
		return describe(GroundManipulator.getInstance().getItems());
	}

	static String queue()
	{
		return describe(QueueManipulator.getInstance().getItems());
	}

	private static String describe(LevelScript.Item[] items)
	{
		StringBuilder text = new StringBuilder();
		for (LevelScript.Item item : items == null ? new LevelScript.Item[0] : items)
			text.append(text.length() > 0 ? " " : "").append(item.shape).append(item.widthUnit).append('x')
					.append(item.heightUnit).append('a').append(item.angleUnit);
		return text.toString();
	}

	static String dialogMessage()
	{
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
