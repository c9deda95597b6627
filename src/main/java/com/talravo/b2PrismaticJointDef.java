/*
 * Describes a prismatic joint before it exists, as a native definition object. Its fields are
 * anchors, axis, reference angle, translation limits and motor settings, and each is read or
 * written by its own native call. Initialize hands two bodies, an anchor and an axis to the native
 * side in a single call, each object paired with its handle. Like the joint classes, it keeps its
 * own handle beside the upcast handle held by b2JointDef.
 */
package com.talravo;

public class b2PrismaticJointDef extends b2JointDef {
	private transient int swigCPtr;

	public b2PrismaticJointDef(int cPtr, boolean cMemoryOwn) {
		super(Box2DWrapJNI.b2PrismaticJointDef_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2PrismaticJointDef obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Frees the definition only if this wrapper owns it, clearing the inherited ownership flag
	 * first. It then zeroes its handle and defers to super.delete().
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2PrismaticJointDef(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Allocates a fresh native definition and takes ownership of it, so delete() or the finalizer
	 * will free it.
	 */
	public b2PrismaticJointDef() {
		this(Box2DWrapJNI.new_b2PrismaticJointDef(), true);
	}

	public void Initialize(b2Body bA, b2Body bB, b2Vec2 anchor, b2Vec2 axis) {
		// A null body or vector is sent as handle 0 through getCPtr. Each Java object is passed
		// too, keeping it reachable for the duration of the call.
		Box2DWrapJNI.b2PrismaticJointDef_Initialize(swigCPtr, this,
				b2Body.getCPtr(bA), bA, b2Body.getCPtr(bB), bB,
				b2Vec2.getCPtr(anchor), anchor, b2Vec2.getCPtr(axis), axis);
	}

	public void setLocalAnchorA(b2Vec2 value) {
		Box2DWrapJNI.b2PrismaticJointDef_localAnchorA_set(swigCPtr, this,
				b2Vec2.getCPtr(value), value);
	}

	public b2Vec2 getLocalAnchorA() {
		int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAnchorA_get(swigCPtr,
				this);
		// A zero handle gives null. Otherwise the wrapper is marked as not owning, so the returned
		// vector does not take over the native memory behind it.
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setLocalAnchorB(b2Vec2 value) {
		Box2DWrapJNI.b2PrismaticJointDef_localAnchorB_set(swigCPtr, this,
				b2Vec2.getCPtr(value), value);
	}

	public b2Vec2 getLocalAnchorB() {
		int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAnchorB_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setLocalAxis1(b2Vec2 value) {
		Box2DWrapJNI.b2PrismaticJointDef_localAxis1_set(swigCPtr, this,
				b2Vec2.getCPtr(value), value);
	}

	public b2Vec2 getLocalAxis1() {
		int cPtr = Box2DWrapJNI.b2PrismaticJointDef_localAxis1_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setReferenceAngle(float value) {
		Box2DWrapJNI.b2PrismaticJointDef_referenceAngle_set(swigCPtr, this,
				value);
	}

	public float getReferenceAngle() {
		return Box2DWrapJNI.b2PrismaticJointDef_referenceAngle_get(swigCPtr,
				this);
	}

	public void setEnableLimit(boolean value) {
		Box2DWrapJNI.b2PrismaticJointDef_enableLimit_set(swigCPtr, this, value);
	}

	public boolean getEnableLimit() {
		return Box2DWrapJNI.b2PrismaticJointDef_enableLimit_get(swigCPtr, this);
	}

	public void setLowerTranslation(float value) {
		Box2DWrapJNI.b2PrismaticJointDef_lowerTranslation_set(swigCPtr, this,
				value);
	}

	public float getLowerTranslation() {
		return Box2DWrapJNI.b2PrismaticJointDef_lowerTranslation_get(swigCPtr,
				this);
	}

	public void setUpperTranslation(float value) {
		Box2DWrapJNI.b2PrismaticJointDef_upperTranslation_set(swigCPtr, this,
				value);
	}

	public float getUpperTranslation() {
		return Box2DWrapJNI.b2PrismaticJointDef_upperTranslation_get(swigCPtr,
				this);
	}

	public void setEnableMotor(boolean value) {
		Box2DWrapJNI.b2PrismaticJointDef_enableMotor_set(swigCPtr, this, value);
	}

	public boolean getEnableMotor() {
		return Box2DWrapJNI.b2PrismaticJointDef_enableMotor_get(swigCPtr, this);
	}

	public void setMaxMotorForce(float value) {
		Box2DWrapJNI.b2PrismaticJointDef_maxMotorForce_set(swigCPtr, this, value);
	}

	public float getMaxMotorForce() {
		return Box2DWrapJNI.b2PrismaticJointDef_maxMotorForce_get(swigCPtr,
				this);
	}

	public void setMotorSpeed(float value) {
		Box2DWrapJNI.b2PrismaticJointDef_motorSpeed_set(swigCPtr, this, value);
	}

	public float getMotorSpeed() {
		return Box2DWrapJNI.b2PrismaticJointDef_motorSpeed_get(swigCPtr, this);
	}

}
