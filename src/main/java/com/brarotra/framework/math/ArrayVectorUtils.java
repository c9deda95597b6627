package com.brarotra.framework.math;

/**
 * Helpers for vertices packed as x, y pairs in a float array.
 */
public final class ArrayVectorUtils
{
	public static void scale(float[] vertices, int count, float scaleX, float scaleY)
	{
		for (int i = 0; i < count; ++i)
		{
			vertices[2 * i] *= scaleX;
			vertices[2 * i + 1] *= scaleY;
		}
	}
}
