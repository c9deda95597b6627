// Stand-in for the native renderer's texture table (com.brarotra.ndk.graphics): one Texture per
// resource id, made when it is first asked for; no image is loaded.
package com.brarotra.ndk.graphics;

import java.util.HashMap;

public class TextureManager
{
	public static final TextureManager instance = new TextureManager();

	private final HashMap<Integer, Texture> textures = new HashMap<Integer, Texture>();

	public synchronized Texture getTexture(int resourceId)
	{
		Texture texture = textures.get(resourceId);
		if (texture == null)
		{
			texture = new Texture(resourceId);
			textures.put(resourceId, texture);
		}
		return texture;
	}
}
