/*
 * Holds one contact record in native memory, made of two body ids, a normal, a touch point and
 * normal and tangent impulses, and reads and writes each field through its own Box2DWrapJNI
 * accessor. Ownership and cleanup match b2BodyDef: the no-argument constructor allocates and owns
 * the record, and delete() or finalize() frees it once.
 */
package com.talravo;

public class b2ContactWrapper {
    protected boolean swigCMemOwn;
    private int swigCPtr;

    public b2ContactWrapper(int cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static int getCPtr(b2ContactWrapper obj) {
        if (obj == null) {
            return 0;
        }
        return obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before delete_b2ContactWrapper runs and the handle is zeroed
     * afterwards, so repeated calls free the record at most once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                Box2DWrapJNI.delete_b2ContactWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * The normal, the touch point and the impulses are stored as separate floats, so reading a
     * vector takes two calls, x then y.
     */
    public void setNormalX(float value) {
        Box2DWrapJNI.b2ContactWrapper_normalX_set(this.swigCPtr, this, value);
    }

    public float getNormalX() {
        return Box2DWrapJNI.b2ContactWrapper_normalX_get(this.swigCPtr, this);
    }

    public void setNormalY(float value) {
        Box2DWrapJNI.b2ContactWrapper_normalY_set(this.swigCPtr, this, value);
    }

    public float getNormalY() {
        return Box2DWrapJNI.b2ContactWrapper_normalY_get(this.swigCPtr, this);
    }

    public void setBodyId1(int value) {
        Box2DWrapJNI.b2ContactWrapper_bodyId1_set(this.swigCPtr, this, value);
    }

    public int getBodyId1() {
        return Box2DWrapJNI.b2ContactWrapper_bodyId1_get(this.swigCPtr, this);
    }

    public void setBodyId2(int value) {
        Box2DWrapJNI.b2ContactWrapper_bodyId2_set(this.swigCPtr, this, value);
    }

    public int getBodyId2() {
        return Box2DWrapJNI.b2ContactWrapper_bodyId2_get(this.swigCPtr, this);
    }

    public void setTouchX(float value) {
        Box2DWrapJNI.b2ContactWrapper_touchX_set(this.swigCPtr, this, value);
    }

    public float getTouchX() {
        return Box2DWrapJNI.b2ContactWrapper_touchX_get(this.swigCPtr, this);
    }

    public void setTouchY(float value) {
        Box2DWrapJNI.b2ContactWrapper_touchY_set(this.swigCPtr, this, value);
    }

    public float getTouchY() {
        return Box2DWrapJNI.b2ContactWrapper_touchY_get(this.swigCPtr, this);
    }

    public void setNormalImpulse(float value) {
        Box2DWrapJNI.b2ContactWrapper_normalImpulse_set(this.swigCPtr, this, value);
    }

    public float getNormalImpulse() {
        return Box2DWrapJNI.b2ContactWrapper_normalImpulse_get(this.swigCPtr, this);
    }

    public void setTangentImpulse(float value) {
        Box2DWrapJNI.b2ContactWrapper_tangentImpulse_set(this.swigCPtr, this, value);
    }

    public float getTangentImpulse() {
        return Box2DWrapJNI.b2ContactWrapper_tangentImpulse_get(this.swigCPtr, this);
    }

    /**
     * Allocates a native record and owns it; a wrapper built with the two-argument constructor
     * owns its record only if cMemoryOwn is true.
     */
    public b2ContactWrapper() {
        this(Box2DWrapJNI.new_b2ContactWrapper(), true);
    }

}
