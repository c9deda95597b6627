package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something the frame loop draws while it is visible; lower priorities are drawn first.
 */
public interface Renderable
{
	public enum PRIORITY
	{
		LOWEST,
		LOW,
		NORMAL,
		HIGH,
		HIGHEST,
	}

	void render(GL10 gl, float elapsedTime);

	boolean isVisible();

	PRIORITY getPriority();
}
