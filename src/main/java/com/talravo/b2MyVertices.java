/*
 * Wraps a native vertex container sized at construction, with an indexed setter, a count, and two
 * accessors that return vectors as non-owning wrappers.
 */
package com.talravo;

public class b2MyVertices {
	private transient int swigCPtr;
	protected transient boolean swigCMemOwn;

	public b2MyVertices(int cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static int getCPtr(b2MyVertices obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Box2DWrapJNI.delete_b2MyVertices(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public b2MyVertices(int nSize) {
		this(Box2DWrapJNI.new_b2MyVertices(nSize), true);
	}

	public void Set(float x, float y, int nIndexCount) {
		Box2DWrapJNI.b2MyVertices_Set(swigCPtr, this, x, y, nIndexCount);
	}

	public b2Vec2 Get(int nIndex) {
		int cPtr = Box2DWrapJNI.b2MyVertices_Get(swigCPtr, this, nIndex);
		// A zero handle maps to null; otherwise the vector wrapper is created with ownership
		// false, so it does not take over the native memory behind it.
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

	public int GetCount() {
		return Box2DWrapJNI.b2MyVertices_GetCount(swigCPtr, this);
	}

	public b2Vec2 GetVertices() {
		int cPtr = Box2DWrapJNI.b2MyVertices_GetVertices(swigCPtr, this);
		return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
	}

}
