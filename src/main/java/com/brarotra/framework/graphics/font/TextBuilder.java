package com.brarotra.framework.graphics.font;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

/**
 * Draws text from a font texture that holds the printable ASCII characters, from the space on, in
 * rows of 16 cells. A negative cell height reads the cells bottom up, as OpenGL stores bitmaps.
 */
public class TextBuilder
{
	private static final int COLUMNS = 16;
	private static final char FIRST_CHAR = ' ';

	private final Texture texture;
	private final int cellWidth;
	private final int cellHeight;
	private final int[] crop = new int[4];

	public TextBuilder(Integer fontResourceId, int cellWidth, int cellHeight)
	{
		texture = TextureManager.instance.getTexture(fontResourceId);
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	/**
	 * Characters advance by half the font size.
	 */
	public void drawString(String text, int x, int y, int fontSize)
	{
		drawString(text, x, y, fontSize, fontSize / 2);
	}

	/**
	 * Draws the text with its top left corner at screen (x, y), y down, each character fontSize
	 * high and fontWidth apart.
	 */
	public void drawString(String text, int x, int y, int fontSize, int fontWidth)
	{
		texture.bindTexture();
		int rowHeight = Math.abs(cellHeight);
		for (int i = 0; i < text.length(); ++i)
		{
			int index = text.charAt(i) - FIRST_CHAR;
			crop[0] = index % COLUMNS * cellWidth;
			crop[1] = index / COLUMNS * rowHeight + (cellHeight < 0 ? rowHeight : 0);
			crop[2] = cellWidth;
			crop[3] = cellHeight;
			GraphicsManager.getInstance().drawTexiOES(crop, x + i * fontWidth, y, fontSize, fontSize);
		}
	}
}
