/*
 * Wraps a native contact-listener object behind an int handle, and its methods forward to static
 * native calls that take that handle together with this object. The object owns its native side
 * when built by the no-argument constructor, or when the two-argument constructor is told so.
 * delete() frees the native side only when owned, then zeroes the handle.
 */
package com.talravo;

public class b2MyContactListener {
	private transient int swigCPtr;
	protected transient boolean swigCMemOwn;

	public b2MyContactListener(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2MyContactListener obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The ownership flag is cleared before the native free and the handle is zeroed afterwards, so
	 * repeated calls, including the one from finalize(), free the native object at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2MyContactListener(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public b2MyContactListener() {
		this(Box2DWrapJNI.new_b2MyContactListener(), true);
	}

	public void initiate(int maxContactsCount, int maxSensorsCount) {
		Box2DWrapJNI.b2MyContactListener_initiate(swigCPtr, this,
				maxContactsCount, maxSensorsCount);
	}

	/**
	 * getCPtr turns a null contact into handle 0, and the Java object is passed as well, which
	 * keeps it reachable for the call.
	 */
	public void put(int index, b2ContactWrapper pContact) {
		Box2DWrapJNI.b2MyContactListener_put__SWIG_0(swigCPtr, this, index,
				b2ContactWrapper.getCPtr(pContact), pContact);
	}

	public void put(int index, b2SensorContactWrapper pSensor) {
		Box2DWrapJNI.b2MyContactListener_put__SWIG_1(swigCPtr, this, index,
				b2SensorContactWrapper.getCPtr(pSensor), pSensor);
	}

	public void clear() {
		Box2DWrapJNI.b2MyContactListener_clear(swigCPtr, this);
	}

	public int getContactCount() {
		return Box2DWrapJNI.b2MyContactListener_getContactCount(swigCPtr, this);
	}

	public int getSensorContactCount() {
		return Box2DWrapJNI.b2MyContactListener_getSensorContactCount(
				swigCPtr, this);
	}

	public void setImpulseThreshold(float v) {
		Box2DWrapJNI.b2MyContactListener_setImpulseThreshold(swigCPtr, this, v);
	}

}
