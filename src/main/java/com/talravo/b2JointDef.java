/*
 * Holds a native joint-definition record through an int handle, setting and reading bodyA, bodyB
 * and collideConnected via Box2DWrapJNI. The no-argument constructor allocates a record this
 * wrapper owns, and delete or finalize frees it once and zeroes the handle.
 */
package com.talravo;

public class b2JointDef {
  protected boolean swigCMemOwn;
  private int swigCPtr;

  public b2JointDef(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2JointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2JointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public b2JointDef() {
    this(Box2DWrapJNI.new_b2JointDef(), true);
  }

  /**
   * The body's handle is passed alongside the body, and getCPtr turns null into 0.
   */
  public void setBodyA(b2Body value) {
    Box2DWrapJNI.b2JointDef_bodyA_set(swigCPtr, this, b2Body.getCPtr(value), value);
  }

  /**
   * Each call builds a fresh non-owning wrapper, so dropping or deleting it never frees the native
   * body. A zero handle yields null.
   */
  public b2Body getBodyA() {
    int cPtr = Box2DWrapJNI.b2JointDef_bodyA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  public void setBodyB(b2Body value) {
    Box2DWrapJNI.b2JointDef_bodyB_set(swigCPtr, this, b2Body.getCPtr(value), value);
  }

  public b2Body getBodyB() {
    int cPtr = Box2DWrapJNI.b2JointDef_bodyB_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  public void setCollideConnected(boolean value) {
    Box2DWrapJNI.b2JointDef_collideConnected_set(swigCPtr, this, value);
  }

  public boolean getCollideConnected() {
    return Box2DWrapJNI.b2JointDef_collideConnected_get(swigCPtr, this);
  }

}
