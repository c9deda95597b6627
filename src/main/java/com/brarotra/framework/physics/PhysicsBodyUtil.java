/*
 * Lets callers work with Box2D bodies in screen units. Positions, velocities and application
 * points go through PhysicsManager.screenToPhysics on the way in and physicsToScreen on the way
 * out. Angles, torques and force or impulse components pass through unchanged. Static helpers do
 * the work and mostly ignore a null body, while an instance holds one body plus its collision
 * filter and forwards calls to those helpers. The static scratch vectors are shared by all
 * callers, so overlapping use from several threads would overwrite them.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2BodyDef;
import com.talravo.b2BodyType;
import com.talravo.b2Fixture;
import com.talravo.b2Joint;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

public class PhysicsBodyUtil {

	private static final Vector2 vector2Copy = new Vector2();
	private static final b2Vec2 b2Vec2Copy = new b2Vec2();
	private static final b2Vec2 b2Vec2Copy2 = new b2Vec2();

    private b2Body body;
	/**
	 * The filter fields outlive destroyBody and are reapplied by setCollision(true). The defaults
	 * are category 1, mask 0xFFFF and group 0.
	 */
	private boolean isCollision = true;
	private int categoryBits = 1;
	private int maskBits = 0xFFFF;
	private int groupIndex = 0;

	public b2Body getBody()
	{
	    return body;
	}

	public void setPosition(float x, float y)
	{
	    PhysicsBodyUtil.setPosition(body, x, y);
	}

	public void getPosition(Vector2 v)
	{
	    PhysicsBodyUtil.getPosition(body, v);
	}

    public void setLinearVelocity(float x, float y)
	{
	    PhysicsBodyUtil.setLinearVelocity(body, x, y);
	}

    public void getLinearVelocity(Vector2 velocity) {
    	PhysicsBodyUtil.getLinearVelocity(body, velocity);
    }

	/**
	 * This reaches the body directly, so a body must be set, and the value is not unit-converted.
	 */
	public void setAngularVelocity(float omega) {
		body.SetAngularVelocity(omega);
	}

	public float getAngularVelocity() { return body.GetAngularVelocity(); }

    public void zeroVelocity()
    {
        PhysicsBodyUtil.zeroVelocity(body);
    }

    /**
     * Only the linear velocity is scaled. It is read back in physics units, which is fine because
     * scaling does not depend on units.
     */
    public void scaleVelocity(float factor)
    {
        if (body != null) {
        	body.SetLinearVelocity(body.GetLinearVelocityX() * factor, body.GetLinearVelocityY() * factor);
        }
    }

    public void applyForce(float forceX, float forceY, float x, float y)
    {
        PhysicsBodyUtil.applyForce(body, forceX, forceY, x, y);
    }

    public void applyImpulse(float impulseX, float impulseY, float x, float y)
    {
        PhysicsBodyUtil.applyImpulse(body, impulseX, impulseY, x, y);
    }

    public void applyTorque(float torque)
    {
        PhysicsBodyUtil.applyTorque(body, torque);
    }

	public void setAngle(float radian)
    {
        PhysicsBodyUtil.setAngle(body, radian);
    }

    public float getAngle()
    {
        return PhysicsBodyUtil.getAngle(body);
    }

	public void setAwake(boolean isAwake)
	{
		if (body != null)
			body.SetAwake(isAwake);
	}

	public void setActive(boolean isActive)
	{
		if (body != null)
			body.SetActive(isActive);
	}

	/**
	 * A body must be set, since body is not null-checked here.
	 */
	public float GetMass()
	{
		return body.GetMass();
	}

	public void setMassCenter(float x, float y)
	{
		if (body != null)
			body.SetMassCenter(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
	}

    public void setBody(b2Body body) {
        this.body = body;
    }

    /**
     * The old body is destroyed first so that it does not stay in the world; the new body is
     * dynamic.
     */
    public void setBody(int id, float x, float y, float radian)
    {
        destroyBody();
        body = createBody(x, y, radian);
        body.SetId(id);
    }

    public void destroyBody()
    {
        if (this.body != null)
        {
            destroyBody(this.body);
            this.body = null;
            // The flag resets to colliding, while the filter bits stay for the next body.
            isCollision = true;
        }
    }

    public void setFilterData(int categoryBits, int maskBits, int groupIndex)
    {
	    this.categoryBits = categoryBits;
		this.maskBits = maskBits;
		this.groupIndex = groupIndex;
		// If no body is set, nothing is applied and isCollision keeps its old value.
		setCollision(true);
    }

    public boolean isCollison()
    {
        return isCollision;
    }

    public void setCollision(boolean isCollision)
    {
    	if (body != null)
    	{
			// The body is woken before its filter changes.
			body.SetAwake(true);
			this.isCollision = isCollision;
			if (isCollision)
				this.body.setFilter(categoryBits, maskBits, groupIndex);
			else
				body.setFilter(0x00, 0x00, 0x00);
		}
    }

    public void setBodyType(b2BodyType type)
    {
    	if (body != null)
    		body.SetType(type);
    }

	public void setStatic()
	{
		if (body != null)
			body.SetType(b2BodyType.b2_staticBody);
	}

	public void setDynamic()
	{
		if (body != null)
			body.SetType(b2BodyType.b2_dynamicBody);
	}

    public static b2Body createBody(Vector2 pos, float radian) {
        return createBody(pos.X, pos.Y, radian);
    }

    /**
     * Bodies start dynamic. Box2D copies the definition in CreateBody, so the native definition
     * can be deleted right away.
     */
    public static b2Body createBody(float x, float y, float radian)
    {
        b2BodyDef bodyDef = new b2BodyDef();
        bodyDef.setType(b2BodyType.b2_dynamicBody);
        bodyDef.setPosition(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
        bodyDef.setAngle(radian);
        b2Body bodyResult = PhysicsManager.instance.getWorld().CreateBody(bodyDef);
        bodyDef.delete();
        return bodyResult;
    }

    public static void destroyBody(b2Body body)
    {
        if (body != null)
            PhysicsManager.instance.getWorld().DestroyBody(body);
    }

    public static void destroyJoint(b2Joint joint)
    {
        if (joint != null)
            PhysicsManager.instance.getWorld().DestroyJoint(joint);
    }

    public static boolean isInsideFixture(b2Fixture fixture, float x, float y)
    {
        boolean isInside = false;
        if (fixture != null)
        {
	        b2Vec2Copy.Set(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
	        isInside = fixture.TestPoint(b2Vec2Copy);
        }
        return isInside;
    }

	public static boolean isActive(b2Body body) {
		return body != null && body.IsActive();
	}

    public static void setPosition(b2Body body, float x, float y) {
		if (body != null)
			body.SetPosition(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
	}

	public static void getPosition(b2Body body, Vector2 v) {
    	if (body != null) {
			v.set(PhysicsManager.physicsToScreen(body.getPositionX()), PhysicsManager.physicsToScreen(body.getPositionY()));
		}
	}

	public static float getAngle(b2Body body) {
		// Returns 0 when no body is set.
		return body != null ? body.GetAngle() : 0;
	}

	public static void setAngle(b2Body body, float angle) {
		if (body != null)
			body.SetAngle(angle);
	}

	public static void setLinearVelocity(b2Body body, float x, float y) {
		if (body != null)
			body.SetLinearVelocity(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
	}

	public static void getLinearVelocity(b2Body body, Vector2 velocity) {
		if (body != null) {
			velocity.X = PhysicsManager.physicsToScreen(body.GetLinearVelocityX());
			velocity.Y = PhysicsManager.physicsToScreen(body.GetLinearVelocityY());
		}
	}

	public static void zeroVelocity(b2Body body) {
		if (body != null) {
			body.SetLinearVelocity(0, 0);
			body.SetAngularVelocity(0);
		}
	}

	public static void applyForce(b2Body body, float forceX, float forceY, float x, float y) {
		if (body != null) {
			// Only the application point is converted; the force components reach Box2D as given.
			body.ApplyForce(forceX, forceY, PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		}
	}

	public static void applyImpulse(b2Body body, float impulseX, float impulseY, float x, float y) {
		if (body != null) {
			body.ApplyLinearImpulse(impulseX, impulseY, PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
		}
	}

	public static void applyTorque(b2Body body, float torque) {
		if (body != null) {
			body.ApplyTorque(torque);
		}
	}

	public static void getWorldPoint(b2Body body, Vector2 localPoint, Vector2 worldPointDest) {
		if (body != null) {
			// One shared b2Vec2 holds the input and the other receives the output, so this call
			// must not overlap another use of them.
			screenToPhysics(localPoint, b2Vec2Copy);
			body.GetWorldPoint(b2Vec2Copy, b2Vec2Copy2);
			physicsToScreen(b2Vec2Copy2, worldPointDest);
		}
	}

	public static void getLocalPoint(b2Body body, Vector2 worldPoint, Vector2 localPointDest) {
		if (body != null) {
			screenToPhysics(worldPoint, b2Vec2Copy);
			body.GetLocalPoint(b2Vec2Copy, b2Vec2Copy2);
			physicsToScreen(b2Vec2Copy2, localPointDest);
		}
	}

	public static void screenToPhysics(Vector2 v, b2Vec2 dest) {
		// The input is copied first so that the in-place conversion leaves the caller's vector
		// untouched.
		vector2Copy.set(v);
		PhysicsManager.screenToPhysics(vector2Copy);
		dest.Set(vector2Copy.X, vector2Copy.Y);
	}

	private static void physicsToScreen(b2Vec2 source, Vector2 v) {
		// v is filled with physics values and then converted in place.
		v.set(source.getX(), source.getY());
		PhysicsManager.physicsToScreen(v);
	}
}
