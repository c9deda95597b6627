/*
 * Small float helpers for vector length, random ints and folding angles into one turn.
 */
package com.brarotra.framework.math;

import java.util.Random;

public final class MathUtils
{
	private static final float TWO_PI = (float) (Math.PI * 2);
	private static final Random random = new Random();

	public static float length(float x, float y)
	{
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * A random int in [0, max).
	 */
	public static int randomInt(int max)
	{
		return random.nextInt(max);
	}

	/**
	 * The same angle in (-PI, PI].
	 */
	public static float constrainPi(float angle)
	{
		// Java's % keeps the sign of the angle, so the result is in (-2π, 2π) and one shift
		// suffices: 4 stays 4, which is above π, and becomes 4 − 2π ≈ −2.28.
		angle %= TWO_PI;
		if (angle > Math.PI)
			angle -= TWO_PI;
		else if (angle <= -Math.PI)
			angle += TWO_PI;
		return angle;
	}
}
