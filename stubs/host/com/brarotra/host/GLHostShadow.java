/*
 * Stands in for the phone's GL thread: a Robolectric shadow of GLSurfaceView that runs the
 * renderer on the main looper (a frame about every 16 ms between onResume and onPause) with a
 * GL10 that draws nothing.
 */
package com.brarotra.host;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class GLHostShadow extends ShadowSurfaceView
{
	private static final long FRAME_MILLIS = 16;
	/** Frames drawn so far, so the start can tell what the latest frame drew. */
	static int frames;
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	@RealObject
	private GLSurfaceView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;
	private GLSurfaceView.Renderer renderer;
	private boolean running;
	private boolean created;
	private int width;
	private int height;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer)
	{
		this.renderer = renderer;
	}

	@Implementation
	protected void setRenderMode(int renderMode)
	{
	}

	@Implementation
	protected void requestRender()
	{
	}

	@Implementation
	protected void queueEvent(Runnable r)
	{
		handler.post(r);
	}

	@Implementation
	protected void onResume()
	{
		if (!running)
		{
			running = true;
			handler.post(frame);
		}
	}

	@Implementation
	protected void onPause()
	{
		// As on a phone, the surface is lost while paused and made again on resume.
		running = false;
		created = false;
		width = height = 0;
		handler.removeCallbacks(frame);
	}

	private void frame()
	{
		if (renderer != null)
		{
			if (!created)
			{
				created = true;
				renderer.onSurfaceCreated(GL, null);
			}
			if (view.getWidth() > 0 && view.getHeight() > 0 && (view.getWidth() != width || view.getHeight() != height))
			{
				width = view.getWidth();
				height = view.getHeight();
				renderer.onSurfaceChanged(GL, width, height);
			}
			if (width > 0)
			{
				frames++;
				renderer.onDrawFrame(GL);
			}
		}
		if (running)
		{
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}
}
