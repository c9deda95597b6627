/*
 * Wraps a native body definition whose fields are read and written one at a time through
 * Box2DWrapJNI accessors. The no-argument constructor allocates the native definition and owns it,
 * so delete(), whether called directly or from finalize(), frees it once and zeroes the handle.
 * Vector getters wrap the returned handle with ownership false, so those b2Vec2 objects never free
 * it. Vector setters pass a b2Vec2 by its handle.
 */
package com.talravo;

public class b2BodyDef {
    protected boolean swigCMemOwn;
    private int swigCPtr;

    public b2BodyDef(int cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static int getCPtr(b2BodyDef obj) {
        if (obj == null) {
            return 0;
        }
        return obj.swigCPtr;
    }

    /**
     * Runs delete() when the wrapper is collected, so an owned definition is freed even without an
     * explicit delete(); because the handle is already zero, a later explicit call does nothing.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The flag is cleared before the native free and the handle is zeroed after it, so a second
     * call, from code or from finalize(), finds handle 0 and does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                Box2DWrapJNI.delete_b2BodyDef(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * A null type throws NullPointerException from swigValue() before the native setter runs.
     */
    public void setType(b2BodyType value) {
        Box2DWrapJNI.b2BodyDef_type_set(this.swigCPtr, this, value.swigValue());
    }

    public b2BodyType getType() {
        return b2BodyType.swigToEnum(Box2DWrapJNI.b2BodyDef_type_get(this.swigCPtr, this));
    }

    public void setPosition(b2Vec2 value) {
        Box2DWrapJNI.b2BodyDef_position_set(this.swigCPtr, this, b2Vec2.getCPtr(value), value);
    }

    /**
     * A zero handle from the native getter becomes null rather than a wrapper around 0.
     */
    public b2Vec2 getPosition() {
        int cPtr = Box2DWrapJNI.b2BodyDef_position_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new b2Vec2(cPtr, false);
    }

    /**
     * Overload that sets the position from two floats without needing a b2Vec2.
     */
    public void setPosition(float x, float y) {
        Box2DWrapJNI.b2BodyDef_setPosition(this.swigCPtr, this, x, y);
    }

    public void setAngle(float value) {
        Box2DWrapJNI.b2BodyDef_angle_set(this.swigCPtr, this, value);
    }

    public float getAngle() {
        return Box2DWrapJNI.b2BodyDef_angle_get(this.swigCPtr, this);
    }

    public void setLinearVelocity(b2Vec2 value) {
        Box2DWrapJNI.b2BodyDef_linearVelocity_set(this.swigCPtr, this, b2Vec2.getCPtr(value), value);
    }

    public b2Vec2 getLinearVelocity() {
        int cPtr = Box2DWrapJNI.b2BodyDef_linearVelocity_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new b2Vec2(cPtr, false);
    }

    public void setAngularVelocity(float value) {
        Box2DWrapJNI.b2BodyDef_angularVelocity_set(this.swigCPtr, this, value);
    }

    public float getAngularVelocity() {
        return Box2DWrapJNI.b2BodyDef_angularVelocity_get(this.swigCPtr, this);
    }

    public void setLinearDamping(float value) {
        Box2DWrapJNI.b2BodyDef_linearDamping_set(this.swigCPtr, this, value);
    }

    public float getLinearDamping() {
        return Box2DWrapJNI.b2BodyDef_linearDamping_get(this.swigCPtr, this);
    }

    public void setAngularDamping(float value) {
        Box2DWrapJNI.b2BodyDef_angularDamping_set(this.swigCPtr, this, value);
    }

    public float getAngularDamping() {
        return Box2DWrapJNI.b2BodyDef_angularDamping_get(this.swigCPtr, this);
    }

    public void setAllowSleep(boolean value) {
        Box2DWrapJNI.b2BodyDef_allowSleep_set(this.swigCPtr, this, value);
    }

    public boolean getAllowSleep() {
        return Box2DWrapJNI.b2BodyDef_allowSleep_get(this.swigCPtr, this);
    }

    public void setAwake(boolean value) {
        Box2DWrapJNI.b2BodyDef_awake_set(this.swigCPtr, this, value);
    }

    public boolean getAwake() {
        return Box2DWrapJNI.b2BodyDef_awake_get(this.swigCPtr, this);
    }

    public void setFixedRotation(boolean value) {
        Box2DWrapJNI.b2BodyDef_fixedRotation_set(this.swigCPtr, this, value);
    }

    public boolean getFixedRotation() {
        return Box2DWrapJNI.b2BodyDef_fixedRotation_get(this.swigCPtr, this);
    }

    public void setBullet(boolean value) {
        Box2DWrapJNI.b2BodyDef_bullet_set(this.swigCPtr, this, value);
    }

    public boolean getBullet() {
        return Box2DWrapJNI.b2BodyDef_bullet_get(this.swigCPtr, this);
    }

    public void setActive(boolean value) {
        Box2DWrapJNI.b2BodyDef_active_set(this.swigCPtr, this, value);
    }

    public boolean getActive() {
        return Box2DWrapJNI.b2BodyDef_active_get(this.swigCPtr, this);
    }

    public void setInertiaScale(float value) {
        Box2DWrapJNI.b2BodyDef_inertiaScale_set(this.swigCPtr, this, value);
    }

    public float getInertiaScale() {
        return Box2DWrapJNI.b2BodyDef_inertiaScale_get(this.swigCPtr, this);
    }

    /**
     * Allocates a fresh native definition and passes ownership true, so this wrapper frees it in
     * delete().
     */
    public b2BodyDef() {
        this(Box2DWrapJNI.new_b2BodyDef(), true);
    }

}
