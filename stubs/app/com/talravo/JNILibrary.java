// Stand-in for the Java side of libmoto's physics helpers (com.talravo): body state read in one
// call, fixtures of the shapes the game uses, and the world's contact listener, all on jbox2d
// through Box2DWrapJNI's handles. Lengths are in physics units.
package com.talravo;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class JNILibrary
{
	/**
	 * data gets the awake flag (1 or 0), the position and the angle of the body.
	 */
	public static void syncData(int bodyCPtr, float[] data)
	{
		Body body = Box2DWrapJNI.get(bodyCPtr);
		data[0] = body.isAwake() ? 1 : 0;
		data[1] = body.getPosition().x;
		data[2] = body.getPosition().y;
		data[3] = body.getAngle();
	}

	public static int createRect(int bodyCPtr, float halfWidth, float halfHeight, float centerX, float centerY, float angle, float density, float friction, float restitution)
	{
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight, new Vec2(centerX, centerY), angle);
		return createFixture(bodyCPtr, shape, density, friction, restitution);
	}

	/**
	 * vertices holds count x, y pairs.
	 */
	public static int createPolygon(int bodyCPtr, float[] vertices, int count, float density, float friction, float restitution)
	{
		Vec2[] points = new Vec2[count];
		for (int i = 0; i < count; i++)
			points[i] = new Vec2(vertices[2 * i], vertices[2 * i + 1]);
		PolygonShape shape = new PolygonShape();
		shape.set(points, count);
		return createFixture(bodyCPtr, shape, density, friction, restitution);
	}

	public static int createCircle(int bodyCPtr, float radius, float density, float friction, float restitution)
	{
		CircleShape shape = new CircleShape();
		shape.m_radius = radius;
		return createFixture(bodyCPtr, shape, density, friction, restitution);
	}

	public static void setContactListener(int worldCPtr, int listenerCPtr)
	{
		Box2DWrapJNI.<World>get(worldCPtr).setContactListener(Box2DWrapJNI.<Box2DWrapJNI.MyContactListener>get(listenerCPtr));
	}

	private static int createFixture(int bodyCPtr, Shape shape, float density, float friction, float restitution)
	{
		FixtureDef def = new FixtureDef();
		def.shape = shape;
		def.density = density;
		def.friction = friction;
		def.restitution = restitution;
		Fixture fixture = Box2DWrapJNI.<Body>get(bodyCPtr).createFixture(def);
		int handle = Box2DWrapJNI.put(fixture);
		// The handle goes when the body is destroyed.
		fixture.setUserData(handle);
		return handle;
	}
}
