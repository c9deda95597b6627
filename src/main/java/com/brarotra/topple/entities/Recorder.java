/*
 * Counts a level's play time, drawing it as whole seconds at the left of one text row with the
 * level info string at the right. update adds each frame's time and rebuilds the text only when a
 * new whole second passes. startRecord(true) starts a final check: a Tick is posted at once and
 * for each further whole second, a clock is drawn, and after levelUpTime seconds LevelFinished is
 * posted and the entity deletes itself. A LevelFailed event resets the counters and deletes it.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.papastack.GLScreenView;
import com.brarotra.topple.level.LevelManager;
import com.quarebex.wpushxp.R;

import javax.microedition.khronos.opengles.GL10;

public class Recorder extends PhysicsalRenderableListenerEntity
{
	private int seconds;
	private String timeStr;
	private final int fontSize = GraphicsManager.screenWidth(0.06f);
	private final int leftX = (int) (fontSize * 0.4f);
	private int rightX;
	private final int fontY = GraphicsManager.screenHeight() - fontSize;
	
	private boolean isFinalCheck;
	private float accumulatedTime;
	private float finalStartTime;
	private int finalSeconds;
	private float levelUpTime = 10.f;
	
	private String levelInfoStr;
	
	private final float size = GraphicsManager.screenWidth(0.15f);
	private Sprite2D clockBack = new Sprite2D(size, size);
	private Sprite2D clockFinger = new Sprite2D(size, size);
	
	public Recorder()
	{
		clockBack.setTexId(R.array.altas1_clock0);
		clockFinger.setTexId(R.array.altas1_clock1);
		
		timeStr = "0";
		levelInfoStr = LevelManager.getInstance().getLevelInfo();
		// The length is halved with integer division, so a 7-character string gives fontSize *
		// (0.5 + 3).
		rightX = GraphicsManager.getInstance().getScreenWidth() - 
				leftX - (int)(fontSize * (0.5f + levelInfoStr.length() / 2));
		
		addEventType(EventType.LevelFailed);
		addListener();
		setPriority(Renderable.PRIORITY.HIGHEST);
	}
	
	@Override
	public void render(GL10 gl, float timeElapsed)
	{
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glColor4f(0.92156863f, 0.33333333f, 0.13333333f, 0.8f);
		GLScreenView.textBuilder.drawString(timeStr, leftX, fontY, fontSize);
		gl.glColor4f(1, 1, 1, 0.5f);
		GLScreenView.textBuilder.drawString(levelInfoStr, rightX, fontY, fontSize);
		
		if (isFinalCheck)
		{
			float x = GraphicsManager.screenToWorldX((int)(size * 0.5f));
			float y = GraphicsManager.screenToWorldY((int)(size * 0.5f));
			clockBack.setPosition(x, y);
			clockFinger.setPosition(x, y);
			// one full turn of the clock finger over levelUpTime seconds
			clockFinger.setAngle((int)(accumulatedTime - finalStartTime) / levelUpTime * (float) (2 * Math.PI));
			clockBack.render(timeElapsed);
			clockFinger.render(timeElapsed);
		}
	}

	@Override
	public void HandleEvent(AbstractEvent e) 
	{
		if (e.getType().equals(EventType.LevelFailed))
		{
			startRecord(false);
			delete();
		}
	}
	
	public void startRecord(boolean isFinal)
	{
		isFinalCheck = isFinal;
		if (isFinal)
		{
			// finalSeconds is not reset here, so the count runs from zero only if it was zero
			// already.
			finalStartTime = accumulatedTime;
			EventManager.getInstance().postEvent(EventType.Tick);
		}
		else
		{
			accumulatedTime = 0.f;
			finalStartTime = 0.f;
			finalSeconds = 0;
		}
	}

	@Override
	public void update(float timeElapsed) 
	{
		accumulatedTime += timeElapsed;
		int wholeSeconds = (int) accumulatedTime;
		// Comparing whole seconds limits string building to once per second instead of every
		// frame.
		if (wholeSeconds > seconds)
		{
			seconds = wholeSeconds;
			timeStr = Integer.toString(seconds);
		}
		
		if (isFinalCheck)
		{
			int wholeFinalSeconds = (int) (accumulatedTime - finalStartTime);
			if (wholeFinalSeconds > finalSeconds)
			{
				finalSeconds = wholeFinalSeconds;
				EventManager.getInstance().postEvent(EventType.Tick);
				// With levelUpTime at 10, the whole second that reaches 10 posts both its Tick and
				// LevelFinished.
				if (finalSeconds >= levelUpTime)
				{
					EventManager.getInstance().postEvent(new AbstractEvent(EventType.LevelFinished));
					delete();
				}
			}
		}
	}
	
	public int getRecord() 
	{
		return (int) accumulatedTime;
	}
}
