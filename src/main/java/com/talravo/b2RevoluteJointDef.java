/*
 * Holds the settings for a revolute joint in a native definition object: local anchors, reference
 * angle, angle limits and motor values, each read or written by its own native call. Initialize
 * passes two bodies and one anchor point in a single call. The class keeps its own handle next to
 * the upcast one stored in b2JointDef. It owns the native object when built with the no-argument
 * constructor, or when the two-argument constructor is told so.
 */
package com.talravo;

public class b2RevoluteJointDef extends b2JointDef {
	private transient int swigCPtr;

	public b2RevoluteJointDef(int cPtr, boolean cMemoryOwn) {
		super(Box2DWrapJNI.b2RevoluteJointDef_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2RevoluteJointDef obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The native free happens only for an owned definition, with the inherited flag cleared first.
	 * The handle is then zeroed and super.delete() runs on the base side.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2RevoluteJointDef(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public b2RevoluteJointDef() {
		this(Box2DWrapJNI.new_b2RevoluteJointDef(), true);
	}

	public void Initialize(b2Body bA, b2Body bB, b2Vec2 anchor) {
		// Null arguments are sent as handle 0 through getCPtr, alongside the Java objects
		// themselves.
		Box2DWrapJNI.b2RevoluteJointDef_Initialize(swigCPtr, this,
				b2Body.getCPtr(bA), bA, b2Body.getCPtr(bB), bB,
				b2Vec2.getCPtr(anchor), anchor);
	}

	public void setLocalAnchorA(b2Vec2 value) {
		Box2DWrapJNI.b2RevoluteJointDef_localAnchorA_set(swigCPtr, this,
				b2Vec2.getCPtr(value), value);
	}

	public b2Vec2 getLocalAnchorA() {
		int cPtr = Box2DWrapJNI
				.b2RevoluteJointDef_localAnchorA_get(swigCPtr, this);
		// Returns null for a zero handle; otherwise a non-owning vector wrapper around the
		// returned native pointer.
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setLocalAnchorB(b2Vec2 value) {
		Box2DWrapJNI.b2RevoluteJointDef_localAnchorB_set(swigCPtr, this,
				b2Vec2.getCPtr(value), value);
	}

	public b2Vec2 getLocalAnchorB() {
		int cPtr = Box2DWrapJNI
				.b2RevoluteJointDef_localAnchorB_get(swigCPtr, this);
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public void setReferenceAngle(float value) {
		Box2DWrapJNI.b2RevoluteJointDef_referenceAngle_set(swigCPtr, this,
				value);
	}

	public float getReferenceAngle() {
		return Box2DWrapJNI.b2RevoluteJointDef_referenceAngle_get(swigCPtr,
				this);
	}

	public void setEnableLimit(boolean value) {
		Box2DWrapJNI.b2RevoluteJointDef_enableLimit_set(swigCPtr, this, value);
	}

	public boolean getEnableLimit() {
		return Box2DWrapJNI.b2RevoluteJointDef_enableLimit_get(swigCPtr, this);
	}

	public void setLowerAngle(float value) {
		Box2DWrapJNI.b2RevoluteJointDef_lowerAngle_set(swigCPtr, this, value);
	}

	public float getLowerAngle() {
		return Box2DWrapJNI.b2RevoluteJointDef_lowerAngle_get(swigCPtr, this);
	}

	public void setUpperAngle(float value) {
		Box2DWrapJNI.b2RevoluteJointDef_upperAngle_set(swigCPtr, this, value);
	}

	public float getUpperAngle() {
		return Box2DWrapJNI.b2RevoluteJointDef_upperAngle_get(swigCPtr, this);
	}

	public void setEnableMotor(boolean value) {
		Box2DWrapJNI.b2RevoluteJointDef_enableMotor_set(swigCPtr, this, value);
	}

	public boolean getEnableMotor() {
		return Box2DWrapJNI.b2RevoluteJointDef_enableMotor_get(swigCPtr, this);
	}

	public void setMotorSpeed(float value) {
		Box2DWrapJNI.b2RevoluteJointDef_motorSpeed_set(swigCPtr, this, value);
	}

	public float getMotorSpeed() {
		return Box2DWrapJNI.b2RevoluteJointDef_motorSpeed_get(swigCPtr, this);
	}

	public void setMaxMotorTorque(float value) {
		Box2DWrapJNI.b2RevoluteJointDef_maxMotorTorque_set(swigCPtr, this,
				value);
	}

	public float getMaxMotorTorque() {
		return Box2DWrapJNI.b2RevoluteJointDef_maxMotorTorque_get(swigCPtr,
				this);
	}

}
