/*
 * Lets a subclass react to down, move and up touches and update and draw itself, with two
 * switches: stopping blocks touches and updates, while hiding only stops drawing.
 */
package com.brarotra.framework;

import android.view.MotionEvent;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.touch.TouchManager;

/**
 * Turns touches into game actions and draws what it handles. A stopped manipulator takes no
 * touches and no updates; a hidden one is not drawn.
 */
public abstract class Manipulator implements Renderable, TouchManager.TouchProcessor
{
	private boolean isVisible;
	private boolean isStoped;

	protected Manipulator()
	{
		// Registering here makes every manipulator drawable from the start, but it stays hidden
		// until setVisible(true), since the flag starts false.
		GraphicsManager.getInstance().add(this);
	}

	public abstract void finish();

	protected abstract void updateInternal(float elapsedSeconds);

	protected abstract void touchDown(int x, int y);

	protected abstract void touchMove(int x, int y);

	protected abstract void touchUp(int x, int y);

	public void update(float elapsedSeconds)
	{
		if (!isStoped)
			updateInternal(elapsedSeconds);
	}

	@Override
	public void onTouch(int action, int x, int y)
	{
		if (isStoped)
			return;

		// Any other action, such as a cancel, is ignored.
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				touchDown(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				touchMove(x, y);
				break;
			case MotionEvent.ACTION_UP:
				touchUp(x, y);
				break;
		}
	}

	@Override
	public boolean isVisible()
	{
		return isVisible;
	}

	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}

	public void setStoped(boolean isStoped)
	{
		this.isStoped = isStoped;
	}

	@Override
	public PRIORITY getPriority()
	{
		return PRIORITY.NORMAL;
	}
}
