/*
 * Checks that built-in levels are ordered by their number rather than by resource name. It also
 * checks that LevelUp from the last of the 40 normal levels wraps to the first. The scripts are
 * compared as text made by describe.
 */
package com.brarotra.papastack;

import static org.junit.Assert.assertEquals;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.events.PapaStackLoadLevelEvent;
import com.brarotra.topple.level.LevelManager;
import com.brarotra.topple.level.LevelXMLUtils;
import com.quarebex.wpushxp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelOrderTest
{
	/**
	 * Writes each ground item and then each queue item as shape, width x height @ x,y, each
	 * followed by a space. The angle is left out, so scripts that differ only in angle compare
	 * equal.
	 */
	private static String describe(LevelScript script)
	{
		StringBuilder text = new StringBuilder();
		for (LevelScript.Item[] items : new LevelScript.Item[][] { script.getGround(), script.getQueue() })
			for (LevelScript.Item item : items)
				text.append(item.shape).append(item.widthUnit).append('x').append(item.heightUnit)
						.append('@').append(item.xOffset).append(',').append(item.yOffset).append(' ');
		return text.toString();
	}

	@Test
	public void levelsGoInNumberOrderAndTheNextAfterTheLastIsTheFirst()
	{
		GameDriver game = new GameDriver();
		// level10 comes tenth and level2 second, not the other way round as they would by name.
		assertEquals(describe(LevelXMLUtils.read(game.activity.getResources().getXml(R.xml.level10))),
				describe(LevelManager.getInstance().getLevelScript(LevelManager.Mode.Normal, 9)));
		assertEquals(describe(LevelXMLUtils.read(game.activity.getResources().getXml(R.xml.level2))),
				describe(LevelManager.getInstance().getLevelScript(LevelManager.Mode.Normal, 1)));

		// Index 39 is the fortieth level; getLevelInfo counts from 1, so it reads "40/40".
		EventManager.getInstance().postEvent(new PapaStackLoadLevelEvent(LevelManager.Mode.Normal, 39));
		GameDriver.frames(100);
		assertEquals("40/40", LevelManager.getInstance().getLevelInfo());
		// LevelUp from the last level wraps round to "1/40".
		EventManager.getInstance().postEvent(new AbstractEvent(EventType.LevelUp));
		GameDriver.frames(100);
		assertEquals("1/40", LevelManager.getInstance().getLevelInfo());
	}
}
