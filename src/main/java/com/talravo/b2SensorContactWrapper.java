/*
 * Carries one sensor contact record in native memory. It holds a normal as X and Y, two integer
 * body ids, a touch point as X and Y, and a begin flag, each reached through its own native getter
 * and setter. Records built with the no-argument constructor own their native memory, while ones
 * wrapped from an existing handle own it only if told so. b2MyContactListener.put accepts such a
 * record at an index.
 */
package com.talravo;

public class b2SensorContactWrapper {
	private transient int swigCPtr;
	protected transient boolean swigCMemOwn;

	public b2SensorContactWrapper(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2SensorContactWrapper obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The ownership flag is cleared before the native free and the handle is zeroed, so a later
	 * call or the finalizer does nothing more.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2SensorContactWrapper(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setNormalX(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_normalX_set(swigCPtr, this, value);
	}

	public float getNormalX() {
		return Box2DWrapJNI.b2SensorContactWrapper_normalX_get(swigCPtr, this);
	}

	public void setNormalY(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_normalY_set(swigCPtr, this, value);
	}

	public float getNormalY() {
		return Box2DWrapJNI.b2SensorContactWrapper_normalY_get(swigCPtr, this);
	}

	public void setBodyId1(int value) {
		Box2DWrapJNI.b2SensorContactWrapper_bodyId1_set(swigCPtr, this, value);
	}

	public int getBodyId1() {
		return Box2DWrapJNI.b2SensorContactWrapper_bodyId1_get(swigCPtr, this);
	}

	public void setBodyId2(int value) {
		Box2DWrapJNI.b2SensorContactWrapper_bodyId2_set(swigCPtr, this, value);
	}

	public int getBodyId2() {
		return Box2DWrapJNI.b2SensorContactWrapper_bodyId2_get(swigCPtr, this);
	}

	public void setTouchX(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_touchX_set(swigCPtr, this, value);
	}

	public float getTouchX() {
		return Box2DWrapJNI.b2SensorContactWrapper_touchX_get(swigCPtr, this);
	}

	public void setTouchY(float value) {
		Box2DWrapJNI.b2SensorContactWrapper_touchY_set(swigCPtr, this, value);
	}

	public float getTouchY() {
		return Box2DWrapJNI.b2SensorContactWrapper_touchY_get(swigCPtr, this);
	}

	public void setIsBegin(boolean value) {
		Box2DWrapJNI.b2SensorContactWrapper_isBegin_set(swigCPtr, this, value);
	}

	public boolean getIsBegin() {
		return Box2DWrapJNI.b2SensorContactWrapper_isBegin_get(swigCPtr, this);
	}

	/**
	 * Allocates a new native record and takes ownership of it, so it is freed by delete() or on
	 * finalization.
	 */
	public b2SensorContactWrapper() {
		this(Box2DWrapJNI.new_b2SensorContactWrapper(), true);
	}

}
