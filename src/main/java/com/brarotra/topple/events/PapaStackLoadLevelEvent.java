/*
 * PapaStackLoadLevel event naming which level to load as a LevelManager mode plus a level index.
 * Both fields are final, set once in the constructor, and the index is stored unchecked.
 */
package com.brarotra.topple.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.topple.level.LevelManager;

public class PapaStackLoadLevelEvent extends AbstractEvent 
{
	private final LevelManager.Mode mode;
	private final int levelIndex;
	
	public PapaStackLoadLevelEvent(LevelManager.Mode mode, int levelIndex)
	{
		super(EventType.PapaStackLoadLevel);
		this.mode = mode;
		this.levelIndex = levelIndex;
	}

	public LevelManager.Mode getLevelMode() 
	{
		return mode;
	}

	public int getLevelIndex() 
	{
		return levelIndex;
	}
}
