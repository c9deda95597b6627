/*
 * Ties a renderable, listener-driven entity to a native physics body: createBody builds the body
 * through PhysicsBodyUtil from the entity's id and current pose and keeps its native pointer, and
 * most other methods forward to that helper. On each sync, SyncPhysicsPosition pulls the body's
 * awake flag, position and angle from native code into the entity. When the entity is pinned with
 * setFixedPosition, it instead pushes the saved pose back to the body and stops it. An entity
 * whose position leaves the stored bounds is deactivated.
 */
package com.brarotra.framework.physics;

import com.talravo.JNILibrary;
import com.talravo.b2Body;
import com.talravo.b2BodyType;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;

public abstract class PhysicsalRenderableListenerEntity extends RenderableListenerEntity
{
	/**
	 * The bounds are read once when the class is initialised, so PhysicsManager must be set up
	 * before then, and later changes to its bounds are not seen here.
	 */
	private static final float lowerX = PhysicsManager.instance.getLowerX();
	private static final float lowerY = PhysicsManager.instance.getLowerY();
	private static final float upperX = PhysicsManager.instance.getUpperX();
	private static final float upperY = PhysicsManager.instance.getUpperY();

	/**
	 * A scratch buffer shared by every instance: syncData fills slot 0 with the awake flag, slots
	 * 1 and 2 with the physics-space position and slot 3 with the angle.
	 */
	private static float[] floatData = new float[4];
	
	/**
	 * The native body pointer taken in createBody; syncData reads through it, so it only means
	 * something while a body exists.
	 */
	private int bodyCPtr;
	
	/**
	 * False until createBody runs, and false again after destroyBody or a boundary exit;
	 * SyncPhysicsPosition does nothing while it is false.
	 */
	private boolean isActive = false;
	private boolean isAwake = true;
	
	private boolean isFixedPosition;
	private Vector2 fixedPosition;
	private float fixedAngle;
	
	private PhysicsBodyUtil physicsBodyUtil = new PhysicsBodyUtil();
	
	@Override
	protected void disposeInternal()
	{
		// The body is destroyed before the base cleanup runs.
		destroyBody();
		super.disposeInternal();
	}
	
	public void setAwake(boolean awake)
	{
		physicsBodyUtil.setAwake(awake);
		isAwake = awake;
	}
	
	public boolean isAwake()
	{
		return isAwake;
	}
	
	public void setActive(boolean active)
	{
		physicsBodyUtil.setActive(active);
		isActive = active;
	}
	
	public boolean isActive()
	{
		return isActive;
	}
	
	public void getLinearVelocity(Vector2 velocity)
	{
		physicsBodyUtil.getLinearVelocity(velocity);
	}
	
	public void setLinearVelocity(float screenX, float screenY)
	{
		physicsBodyUtil.setLinearVelocity(screenX, screenY);
	}
	
	public void scaleVelocity(float factor)
	{
		physicsBodyUtil.scaleVelocity(factor);
	}
	
	public float getAngularVelocity()
	{
		return physicsBodyUtil.getAngularVelocity();
	}
	
	public void setAngularVelocity(float angularVelocity)
	{
		physicsBodyUtil.setAngularVelocity(angularVelocity);
	}

	public void applyForce(float forceX, float forceY)
	{
		// The force acts at the entity's current screen position rather than at a point the caller
		// gives.
		physicsBodyUtil.applyForce(forceX, forceY, position.X, position.Y);
	}
	
	public void applyForce(float forceX, float forceY, float x, float y)
	{
		physicsBodyUtil.applyForce(forceX, forceY, x, y);
	}
	
	public void applyImpulse(float impulseX, float impulseY)
	{
		physicsBodyUtil.applyImpulse(impulseX, impulseY, position.X, position.Y);
	}
	
	public void applyTorque(float torque)
	{
		physicsBodyUtil.applyTorque(torque);
	}
	
	public boolean isOutOfBoundary()
	{
		return position.X < lowerX || position.X > upperX || position.Y < lowerY || position.Y > upperY;
	}
	
	@Override
	public void setAngle(float angle)
	{
		super.setAngle(angle);
		// Every angle change also becomes the pinned angle, so a fixed entity keeps the last angle
		// set on it.
		fixedAngle = this.angle;
		physicsBodyUtil.setAngle(this.angle);
	}
	
	@Override
	public void setPosition(float X, float Y)
	{
		// Only the render position and the body move; fixedPosition keeps its saved value.
		super.setPosition(X, Y);
		setOnlyPhysicsPosition(X, Y);
	}
	
	public void setOnlyPhysicsPosition(float X, float Y)
	{
		physicsBodyUtil.setPosition(X, Y);
	}
	
	public b2Body getBody()
	{
		return physicsBodyUtil.getBody();
	}

	public void SyncPhysicsPosition()
	{
		if (!isActive)
			return;
		
		JNILibrary.syncData(bodyCPtr, floatData);
		// A sleeping body leaves position and angle untouched for this sync, though the boundary
		// check below still runs.
		isAwake = floatData[0] != 0;
		if (isAwake)
		{
			if (isFixedPosition)
			{
				// A pinned entity overwrites whatever the solver did: the saved pose goes back to
				// the body, and velocity is cleared so the body does not drift on the next step.
				setPosition(fixedPosition.X, fixedPosition.Y);
				setAngle(fixedAngle);
				physicsBodyUtil.zeroVelocity();
			}
			else 
			{
				// The fields are written directly instead of through setPosition and setAngle, so
				// the new pose is not pushed back to the body.
				position.X = PhysicsManager.physicsToScreen(floatData[1]);
				position.Y = PhysicsManager.physicsToScreen(floatData[2]);
				
				angle = MathUtils.constrainPi(floatData[3]);
			}
		}
			
		// For example, with upperX at 720, an entity at X 800 is deactivated, and later syncs are
		// skipped.
		if (isOutOfBoundary())
			setActive(false);
	}
	
	public void zeroVelocity()
	{
		physicsBodyUtil.zeroVelocity();
	}
	
	public void setFilterData(int categoryBits, int maskBits, int groupIndex)
	{
		physicsBodyUtil.setFilterData(categoryBits, maskBits, groupIndex);
	}
	
	public void setCollision(boolean isCollision)
	{
		physicsBodyUtil.setCollision(isCollision);
	}
	
	public void setStatic()
	{
		physicsBodyUtil.setBodyType(b2BodyType.b2_staticBody);
	}
	
	public void setDynamic()
	{
		physicsBodyUtil.setBodyType(b2BodyType.b2_dynamicBody);
	}
	
	public b2Body createBody()
	{
		// The body starts at the entity's current position and angle, so set those before calling
		// this.
		physicsBodyUtil.setBody(getId(), getX(), getY(), getAngle());
		bodyCPtr = b2Body.getCPtr(physicsBodyUtil.getBody());
		isActive = true;
		return physicsBodyUtil.getBody();
	}
	
	public void destroyBody()
	{
		physicsBodyUtil.destroyBody();
		isActive = false;
	}
	
	public float GetMass()
	{
		return physicsBodyUtil.GetMass();
	}
	
	public void setMassCenter(float x, float y)
	{
		physicsBodyUtil.setMassCenter(x, y);
	}
	
	public void setFixedPosition(boolean isFixedPosition)
	{
		this.isFixedPosition = isFixedPosition;
		if (isFixedPosition)
		{
			if (fixedPosition == null)
				fixedPosition = new Vector2();
			
			// Takes a snapshot of the current pose. The vector is made once and reused, and
			// switching the flag off keeps the old snapshot.
			fixedPosition.set(position);
			fixedAngle = angle;
		}
	}
}
