/*
 * Exposes a native revolute joint through the b2Joint base, in the same shape as the prismatic
 * joint wrapper but with angle, angular speed and motor torque in place of translation and force.
 * Each method forwards this class's own handle and the Java object to a native call. Anchor and
 * reaction-force vectors come back as owning b2Vec2 wrappers.
 */
package com.talravo;

public class b2RevoluteJoint extends b2Joint {
	private transient int swigCPtr;

	public b2RevoluteJoint(int cPtr, boolean cMemoryOwn) {
		// The base class is given the upcast handle, while this class keeps the original for the
		// revolute-specific native calls.
		super(Box2DWrapJNI.b2RevoluteJoint_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2RevoluteJoint obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared on the inherited flag before the native free and the handle is zeroed,
	 * so repeated calls from user code and from finalize() free the joint once. super.delete()
	 * then deals with the base handle.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2RevoluteJoint(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public b2Vec2 GetAnchorA() {
		// Each call produces a new owning wrapper, with no zero-to-null check here.
		return new b2Vec2(
				Box2DWrapJNI.b2RevoluteJoint_GetAnchorA(swigCPtr, this), true);
	}

	public b2Vec2 GetAnchorB() {
		return new b2Vec2(
				Box2DWrapJNI.b2RevoluteJoint_GetAnchorB(swigCPtr, this), true);
	}

	public float GetJointAngle() {
		return Box2DWrapJNI.b2RevoluteJoint_GetJointAngle(swigCPtr, this);
	}

	public float GetJointSpeed() {
		return Box2DWrapJNI.b2RevoluteJoint_GetJointSpeed(swigCPtr, this);
	}

	public boolean IsLimitEnabled() {
		return Box2DWrapJNI.b2RevoluteJoint_IsLimitEnabled(swigCPtr, this);
	}

	public void EnableLimit(boolean flag) {
		Box2DWrapJNI.b2RevoluteJoint_EnableLimit(swigCPtr, this, flag);
	}

	public float GetLowerLimit() {
		return Box2DWrapJNI.b2RevoluteJoint_GetLowerLimit(swigCPtr, this);
	}

	public float GetUpperLimit() {
		return Box2DWrapJNI.b2RevoluteJoint_GetUpperLimit(swigCPtr, this);
	}

	public void SetLimits(float lower, float upper) {
		Box2DWrapJNI.b2RevoluteJoint_SetLimits(swigCPtr, this, lower, upper);
	}

	public boolean IsMotorEnabled() {
		return Box2DWrapJNI.b2RevoluteJoint_IsMotorEnabled(swigCPtr, this);
	}

	public void EnableMotor(boolean flag) {
		Box2DWrapJNI.b2RevoluteJoint_EnableMotor(swigCPtr, this, flag);
	}

	public void SetMotorSpeed(float speed) {
		Box2DWrapJNI.b2RevoluteJoint_SetMotorSpeed(swigCPtr, this, speed);
	}

	public float GetMotorSpeed() {
		return Box2DWrapJNI.b2RevoluteJoint_GetMotorSpeed(swigCPtr, this);
	}

	public void SetMaxMotorTorque(float torque) {
		Box2DWrapJNI.b2RevoluteJoint_SetMaxMotorTorque(swigCPtr, this, torque);
	}

	public b2Vec2 GetReactionForce(float inv_dt) {
		return new b2Vec2(Box2DWrapJNI.b2RevoluteJoint_GetReactionForce(
				swigCPtr, this, inv_dt), true);
	}

	public float GetReactionTorque(float inv_dt) {
		return Box2DWrapJNI.b2RevoluteJoint_GetReactionTorque(swigCPtr, this,
				inv_dt);
	}

	public float GetMotorTorque(float inv_dt) {
		return Box2DWrapJNI.b2RevoluteJoint_GetMotorTorque(swigCPtr, this,
				inv_dt);
	}

}
