/*
 * Exposes a native prismatic joint through the b2Joint base class. The constructor hands the base
 * an upcast handle, and this class keeps its own handle for the joint-specific native calls.
 * Queries and setters for translation, limits, motor and reaction values forward that handle plus
 * this object to the native layer. Vector results come back as newly created b2Vec2 wrappers
 * marked as owning.
 */
package com.talravo;

public class b2PrismaticJoint extends b2Joint {
	private transient int swigCPtr;

	public b2PrismaticJoint(int cPtr, boolean cMemoryOwn) {
		// The base stores the handle returned by the native upcast rather than cPtr itself, so the
		// base class and this class each hold their own copy.
		super(Box2DWrapJNI.b2PrismaticJoint_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2PrismaticJoint obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * swigCMemOwn is the inherited flag. It is cleared before the native delete and before
	 * super.delete() runs, and the local handle is zeroed so a second call skips the native free.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2PrismaticJoint(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public b2Vec2 GetAnchorA() {
		// The native result is wrapped with ownership set to true and without the zero-to-null
		// check that the definition getters use.
		return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetAnchorA(swigCPtr,
				this), true);
	}

	public b2Vec2 GetAnchorB() {
		return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetAnchorB(swigCPtr,
				this), true);
	}

	public b2Vec2 GetReactionForce(float inv_dt) {
		return new b2Vec2(Box2DWrapJNI.b2PrismaticJoint_GetReactionForce(
				swigCPtr, this, inv_dt), true);
	}

	public float GetReactionTorque(float inv_dt) {
		return Box2DWrapJNI.b2PrismaticJoint_GetReactionTorque(swigCPtr, this,
				inv_dt);
	}

	public float GetJointTranslation() {
		return Box2DWrapJNI.b2PrismaticJoint_GetJointTranslation(swigCPtr, this);
	}

	public float GetJointSpeed() {
		return Box2DWrapJNI.b2PrismaticJoint_GetJointSpeed(swigCPtr, this);
	}

	public boolean IsLimitEnabled() {
		return Box2DWrapJNI.b2PrismaticJoint_IsLimitEnabled(swigCPtr, this);
	}

	public void EnableLimit(boolean flag) {
		Box2DWrapJNI.b2PrismaticJoint_EnableLimit(swigCPtr, this, flag);
	}

	public float GetLowerLimit() {
		return Box2DWrapJNI.b2PrismaticJoint_GetLowerLimit(swigCPtr, this);
	}

	public float GetUpperLimit() {
		return Box2DWrapJNI.b2PrismaticJoint_GetUpperLimit(swigCPtr, this);
	}

	public void SetLimits(float lower, float upper) {
		Box2DWrapJNI.b2PrismaticJoint_SetLimits(swigCPtr, this, lower, upper);
	}

	public boolean IsMotorEnabled() {
		return Box2DWrapJNI.b2PrismaticJoint_IsMotorEnabled(swigCPtr, this);
	}

	public void EnableMotor(boolean flag) {
		Box2DWrapJNI.b2PrismaticJoint_EnableMotor(swigCPtr, this, flag);
	}

	public void SetMotorSpeed(float speed) {
		Box2DWrapJNI.b2PrismaticJoint_SetMotorSpeed(swigCPtr, this, speed);
	}

	public float GetMotorSpeed() {
		return Box2DWrapJNI.b2PrismaticJoint_GetMotorSpeed(swigCPtr, this);
	}

	public void SetMaxMotorForce(float force) {
		Box2DWrapJNI.b2PrismaticJoint_SetMaxMotorForce(swigCPtr, this, force);
	}

	public float GetMotorForce(float inv_dt) {
		return Box2DWrapJNI.b2PrismaticJoint_GetMotorForce(swigCPtr, this,
				inv_dt);
	}

}
