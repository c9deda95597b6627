/*
 * Carries a level script with the LevelEditorStart event; GameManager's handler casts to this
 * class and passes getLevelScript to its levelEditor method.
 */
package com.brarotra.topple.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.papastacker.serializable.LevelScript;

public class LevelEditorStartEvent extends AbstractEvent
{
	private LevelScript levelScript;
	
	public LevelEditorStartEvent(LevelScript levelScript)
	{
		super(EventType.LevelEditorStart);
		this.levelScript = levelScript;
	}

	public LevelScript getLevelScript()
	{
		return levelScript;
	}
}
