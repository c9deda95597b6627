package com.brarotra.framework.math;

public class Vector2
{
	public float X;
	public float Y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		X = x;
		Y = y;
	}

	public void set(float x, float y)
	{
		X = x;
		Y = y;
	}

	public void set(Vector2 v)
	{
		X = v.X;
		Y = v.Y;
	}

	public static Vector2 substract(Vector2 a, Vector2 b)
	{
		return new Vector2(a.X - b.X, a.Y - b.Y);
	}

	/**
	 * Scales this vector to unit length and returns the length it had; a zero vector stays zero.
	 */
	public float normalize()
	{
		float length = MathUtils.length(X, Y);
		if (length > 0)
		{
			X /= length;
			Y /= length;
		}
		return length;
	}

	public float getAngle()
	{
		return (float) Math.atan2(Y, X);
	}

	public void RotateVector(float angle)
	{
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float x = X * cos - Y * sin;
		Y = X * sin + Y * cos;
		X = x;
	}
}
