// Stand-in for the native renderer's texture (com.brarotra.ndk.graphics): a resource id that can
// be bound; nothing is drawn, so binding does nothing.
package com.brarotra.ndk.graphics;

public class Texture
{
	private final int resourceId;

	Texture(int resourceId)
	{
		this.resourceId = resourceId;
	}

	public void bindTexture()
	{
	}
}
