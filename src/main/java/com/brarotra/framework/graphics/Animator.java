package com.brarotra.framework.graphics;

/**
 * Steps through maxFrame frames, one every changeTime seconds; a looping animator starts over
 * after the last frame, another stays on it.
 */
public class Animator
{
	private float changeTime = 1f;
	private int maxFrame = 1;
	private boolean isLoop = true;
	private int currentFrame;
	private float frameTime;

	public void update(float elapsedTime)
	{
		frameTime += elapsedTime;
		while (frameTime >= changeTime)
		{
			frameTime -= changeTime;
			nextFrame();
		}
	}

	public void nextFrame()
	{
		if (currentFrame < maxFrame - 1)
			++currentFrame;
		else if (isLoop)
			currentFrame = 0;
	}

	public int getCurrentFrame()
	{
		return currentFrame;
	}

	public float getChangeTime()
	{
		return changeTime;
	}

	public void setChangeTime(float changeTime)
	{
		this.changeTime = changeTime;
	}

	public int getMaxFrame()
	{
		return maxFrame;
	}

	public void setMaxFrame(int maxFrame)
	{
		this.maxFrame = maxFrame;
		currentFrame = 0;
	}

	public void setLoop(boolean isLoop)
	{
		this.isLoop = isLoop;
	}
}
