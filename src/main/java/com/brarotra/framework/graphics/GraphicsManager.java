package com.brarotra.framework.graphics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Holds the screen size and the camera, and draws the registered renderables each frame.
 */
public class GraphicsManager
{
	/**
	 * Backgrounds are drawn for a 480x800 (WVGA) screen when bkInWVGA is set.
	 */
	private static final int WVGA_WIDTH = 480;
	private static final int WVGA_HEIGHT = 800;

	private static final GraphicsManager instance = new GraphicsManager();

	public static GraphicsManager getInstance()
	{
		return instance;
	}

	private final Camera2D camera = new Camera2D();
	private final ArrayList<Renderable> renderables = new ArrayList<Renderable>();
	private final Comparator<Renderable> byPriority = new Comparator<Renderable>()
	{
		@Override
		public int compare(Renderable a, Renderable b)
		{
			return a.getPriority().compareTo(b.getPriority());
		}
	};
	private int screenWidth;
	private int screenHeight;
	private boolean isBkInWVGA;
	private GL10 gl;

	private GraphicsManager()
	{
	}

	public void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		camera.setScreenSize(width, height);
	}

	public int getScreenWidth()
	{
		return screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	public static int screenWidth()
	{
		return instance.screenWidth;
	}

	public static int screenHeight()
	{
		return instance.screenHeight;
	}

	public static int screenWidth(float rate)
	{
		return (int) (instance.screenWidth * rate);
	}

	public static int screenHeight(float rate)
	{
		return (int) (instance.screenHeight * rate);
	}

	public Camera2D getCamera()
	{
		return camera;
	}

	public static float screenToWorldX(float x)
	{
		return instance.camera.screenToWorldX(x);
	}

	public static float screenToWorldY(float y)
	{
		return instance.camera.screenToWorldY(y);
	}

	public static float worldToScreenX(float x)
	{
		return instance.camera.worldToScreenX(x);
	}

	public static float worldToScreenY(float y)
	{
		return instance.camera.worldToScreenY(y);
	}

	public void setBkInWVGA(boolean isBkInWVGA)
	{
		this.isBkInWVGA = isBkInWVGA;
	}

	/**
	 * The crop rectangle (x, y, width, height) of a full-screen texture; flipped means the texture
	 * is read bottom up, as OpenGL stores bitmaps.
	 */
	public int[] getScreenTexCoordsOES(boolean flipped)
	{
		int width = isBkInWVGA ? WVGA_WIDTH : screenWidth;
		int height = isBkInWVGA ? WVGA_HEIGHT : screenHeight;
		return flipped ? new int[] { 0, height, width, -height } : new int[] { 0, 0, width, height };
	}

	/**
	 * Draws the bound texture's crop rectangle into the screen rectangle whose top left is (x, y).
	 */
	public void drawTexiOES(int[] texCoords, int x, int y, int width, int height)
	{
		if (gl instanceof GL11 && gl instanceof GL11Ext)
		{
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, texCoords, 0);
			// OpenGL's window origin is the bottom left corner.
			((GL11Ext) gl).glDrawTexiOES(x, screenHeight - y - height, 0, width, height);
		}
	}

	public void add(Renderable renderable)
	{
		if (!renderables.contains(renderable))
			renderables.add(renderable);
	}

	public void remove(Renderable renderable)
	{
		renderables.remove(renderable);
	}

	/**
	 * Draws the visible renderables, lowest priority first; equal priorities keep their order.
	 */
	public void render(GL10 gl, float elapsedTime)
	{
		this.gl = gl;
		Renderable[] sorted = renderables.toArray(new Renderable[renderables.size()]);
		Arrays.sort(sorted, byPriority);
		for (Renderable renderable : sorted)
		{
			if (renderable.isVisible())
				renderable.render(gl, elapsedTime);
		}
	}
}
