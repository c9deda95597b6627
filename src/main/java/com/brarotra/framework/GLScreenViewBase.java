/*
 * Hosts the game on a GL surface and acts as its own renderer, so the surface and frame callbacks
 * run on the GL render thread. Building it records the hosting activity and takes focus so key
 * presses arrive. Creating the surface preloads textures. A size change sets the viewport, the
 * screen size and the subclass's setup. Each frame then drives touches, events, updates and
 * drawing in that order. Subclasses supply the setup, the pause state, the per-frame update and
 * the resource classes scanned for textures.
 */
package com.brarotra.framework;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.ndk.graphics.TextureManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view and its renderer. Each frame: the time since the last frame is measured, touches
 * and keys are handed on, events are dispatched, then, unless the game is paused, the entities
 * and the game are updated; last the visible renderables are drawn by priority.
 */
public abstract class GLScreenViewBase extends GLSurfaceView implements GLSurfaceView.Renderer
{
	private long lastFrameTime;

	public GLScreenViewBase(Context context)
	{
		super(context);
		initiate();
	}

	public GLScreenViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}

	private void initiate()
	{
		// The context must be an Activity, or this cast throws.
		UIUtility.setMainActivity((Activity) getContext());
		setRenderer(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	protected abstract String getGameFolderName();

	protected abstract void initiateInternal(int width, int height);

	protected abstract boolean isPaused();

	protected abstract void onUpdateInternal(float timeElapse);

	protected abstract Class getDrawableClass();

	protected abstract Class getArrayClass();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		loadTextures(getDrawableClass());
		loadTextures(getArrayClass());
	}

	private void loadTextures(Class resources)
	{
		for (Field field : resources.getFields())
		{
			// Only static fields hold resource ids; instance fields have no value without an
			// object.
			if (!Modifier.isStatic(field.getModifiers()))
				continue;
			try
			{
				// Asking for each texture once here loads it while the GL context is current,
				// before any frame needs it.
				TextureManager.instance.getTexture(field.getInt(null));
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		GraphicsManager.getInstance().setScreenSize(width, height);
		initiateInternal(width, height);
		// Restarting the clock here keeps the setup time out of the first frame's elapsed time.
		lastFrameTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		long now = SystemClock.uptimeMillis();
		// Milliseconds to seconds: frames 16 ms apart give 0.016.
		float elapsed = (now - lastFrameTime) * 0.001f;
		lastFrameTime = now;

		// Touches and events are handled before the update, so this frame's update already sees
		// their effects.
		TouchManager.getInstace().flush();
		EventManager.getInstance().dispatchEvents();
		if (!isPaused())
		{
			EntityManager.getInstance().update(elapsed);
			onUpdateInternal(elapsed);
		}

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		GraphicsManager.getInstance().render(gl, elapsed);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		TouchManager.getInstace().pushTouch(event);
		// Returning true claims the gesture, so the move and up events that follow keep arriving.
		return true;
	}

	/**
	 * Back is left to the activity; other keys go to the game.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);

		TouchManager.getInstace().pushKey(keyCode);
		return true;
	}
}
