package com.brarotra.framework.physics;

import com.talravo.JNILibrary;
import com.talravo.b2Body;
import com.talravo.b2Fixture;
import com.talravo.b2MyContactListener;
import com.talravo.b2SensorContactWrapper;
import com.talravo.b2Vec2;
import com.talravo.b2World;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.SensorContactEvent;
import com.brarotra.framework.math.Vector2;

/**
 * Owns the physics world. Screen units are pixels with y pointing down, so gravity pulls toward
 * +y; physics units are screen units divided by the scale. Shape sizes are given in screen units.
 */
public class PhysicsManager
{
	public static PhysicsManager instance = new PhysicsManager();

	private static final float GRAVITY = 10f;
	private static final int MAX_SENSOR_CONTACTS = 64;

	/**
	 * Screen units per physics unit.
	 */
	private static float scale = 1f;

	private b2World world;
	private b2MyContactListener contactListener;
	private final b2SensorContactWrapper sensorContact = new b2SensorContactWrapper();
	private float lowerX;
	private float lowerY;
	private float upperX;
	private float upperY;
	private boolean isStoped;

	/**
	 * Bounds are in screen units. The world is made by the first call; later calls (a new
	 * surface) keep it and its bodies and only take the new bounds and scale.
	 */
	public void initiate(float lowerX, float lowerY, float upperX, float upperY, float scale)
	{
		this.lowerX = lowerX;
		this.lowerY = lowerY;
		this.upperX = upperX;
		this.upperY = upperY;
		PhysicsManager.scale = scale;
		if (world == null)
		{
			world = new b2World(new b2Vec2(0, GRAVITY), true);
			contactListener = new b2MyContactListener();
			contactListener.initiate(0, MAX_SENSOR_CONTACTS);
			JNILibrary.setContactListener(b2World.getCPtr(world), b2MyContactListener.getCPtr(contactListener));
		}
	}

	/**
	 * Steps the world unless stopped, then posts a SensorContactEvent for each touch that began
	 * on a sensor.
	 */
	public void update(float timeElapsed, int velocityIterations, int positionIterations)
	{
		if (isStoped)
			return;

		world.Step(timeElapsed, velocityIterations, positionIterations);

		int count = contactListener.getSensorContactCount();
		for (int i = 0; i < count; i++)
		{
			contactListener.put(i, sensorContact);
			if (sensorContact.getIsBegin())
				EventManager.getInstance().postEvent(new SensorContactEvent(sensorContact.getBodyId1(), sensorContact.getBodyId2()));
		}
		contactListener.clear();
	}

	public void setStoped(boolean isStoped)
	{
		this.isStoped = isStoped;
	}

	public b2World getWorld()
	{
		return world;
	}

	public float getLowerX()
	{
		return lowerX;
	}

	public float getLowerY()
	{
		return lowerY;
	}

	public float getUpperX()
	{
		return upperX;
	}

	public float getUpperY()
	{
		return upperY;
	}

	public b2Fixture createRect(b2Body body, float width, float height, float density, float friction, float restitution)
	{
		return createRect(body, width, height, 0, 0, 0, density, friction, restitution);
	}

	/**
	 * The rectangle is centred at (centerX, centerY) and turned by angle in the body's frame.
	 */
	public b2Fixture createRect(b2Body body, float width, float height, float centerX, float centerY, float angle, float density, float friction, float restitution)
	{
		return new b2Fixture(JNILibrary.createRect(b2Body.getCPtr(body), screenToPhysics(0.5f * width), screenToPhysics(0.5f * height),
				screenToPhysics(centerX), screenToPhysics(centerY), angle, density, friction, restitution), false);
	}

	/**
	 * vertices holds count x, y pairs in the body's frame, counter-clockwise.
	 */
	public b2Fixture createPolygon(b2Body body, float[] vertices, int count, float density, float friction, float restitution)
	{
		float[] physicsVertices = new float[2 * count];
		for (int i = 0; i < physicsVertices.length; i++)
			physicsVertices[i] = screenToPhysics(vertices[i]);
		return new b2Fixture(JNILibrary.createPolygon(b2Body.getCPtr(body), physicsVertices, count, density, friction, restitution), false);
	}

	public b2Fixture createCircle(b2Body body, float radius, float density, float friction, float restitution)
	{
		return new b2Fixture(JNILibrary.createCircle(b2Body.getCPtr(body), screenToPhysics(radius), density, friction, restitution), false);
	}

	public static float screenToPhysics(float value)
	{
		return value / scale;
	}

	public static float physicsToScreen(float value)
	{
		return value * scale;
	}

	public static void screenToPhysics(Vector2 v)
	{
		v.set(screenToPhysics(v.X), screenToPhysics(v.Y));
	}

	public static void physicsToScreen(Vector2 v)
	{
		v.set(physicsToScreen(v.X), physicsToScreen(v.Y));
	}
}
