/*
 * Draws a full-screen background that scrolls with the brick camera's vertical position. It stacks
 * four textures one screen height apart and repeats the last texture past the fourth band.
 * Textures and texture coordinates are fetched once, when the class loads, and the entity has no
 * physics or event behaviour of its own.
 */
package com.brarotra.topple.entities;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;
import com.quarebex.wpushxp.R;

import javax.microedition.khronos.opengles.GL10;

public class ScrollBackground extends PhysicsalRenderableListenerEntity
{
	private static final Texture[] textures;
	private static final int[] texCoordsOES;
	
	static 
	{
		int[] texIds = new int[] {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4};
		textures = new Texture[texIds.length];
		for (int i = 0; i < texIds.length; ++i)
			textures[i] = TextureManager.instance.getTexture(texIds[i]);
		
		texCoordsOES = GraphicsManager.getInstance().getScreenTexCoordsOES(true);
	}
	
	public ScrollBackground()
	{
		setPosition(
				GraphicsManager.getInstance().getScreenWidth() * 0.5f, 
				GraphicsManager.getInstance().getScreenHeight() * 0.5f);
		setPriority(Renderable.PRIORITY.LOWEST);
		setVisible(true);
	}
	
	@Override
	public void update(float timeElapsed) {}

	@Override
	public void HandleEvent(AbstractEvent e) {}
	
	@Override
	public void render(GL10 gl, float timeElapsed)
	{
		// Treats texture colours as already multiplied by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		int y = (int) Brick.camera.getCameraY();
		int screenWidth = GraphicsManager.getInstance().getScreenWidth();
		int screenHeight = GraphicsManager.getInstance().getScreenHeight();
		// Picks the band the camera is in: with screenHeight 800, y = -500 gives (400 + 500) / 800
		// = 1.
		int index = (screenHeight / 2 - y) / screenHeight;

		// Drawing two adjacent bands covers the screen wherever the camera sits between them.
		drawScreen(screenWidth, screenHeight, y, index + 1);
		drawScreen(screenWidth, screenHeight, y, index);
	}

	private void drawScreen(int screenWidth, int screenHeight, int y, int index)
	{
		// screens above the last background keep reusing the last texture
		int texIndex = index;
		if (texIndex >= textures.length)
			texIndex = textures.length - 1;
		
		textures[texIndex].bindTexture();
		// Each band sits one screen height further along: with the numbers above, band 1 lands at
		// 400 - 800 + 500 = 100 and band 2 at -700.
		int y1 = screenHeight / 2 - index * screenHeight - y;
		GraphicsManager.getInstance().drawTexiOES(texCoordsOES, 0, y1, screenWidth, screenHeight);
	}
}
