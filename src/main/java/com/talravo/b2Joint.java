package com.talravo;

/**
 * Base handle for native joints. It has no finalizer, and an owning handle cannot free its native
 * joint.
 */
public class b2Joint {
  protected boolean swigCMemOwn;
  private int swigCPtr;

  public b2Joint(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2Joint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the throw, so a repeat call only zeroes the address.
        // Subclasses clear swigCMemOwn before calling this, so it does not throw for them.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * get the first body attached to this joint
   */
  public b2Body GetBodyA() {
    int cPtr = Box2DWrapJNI.b2Joint_GetBodyA(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  /**
   * get the second body attached to this joint
   */
  public b2Body GetBodyB() {
    int cPtr = Box2DWrapJNI.b2Joint_GetBodyB(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  /**
   * get the anchor point on bodyA in world coordinates
   */
  public b2Vec2 GetAnchorA() {
    // The returned vector is owned by its wrapper and freed by its delete or finalizer.
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetAnchorA(swigCPtr, this), true);
  }

  /**
   * get the anchor point on bodyB in world coordinates
   */
  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetAnchorB(swigCPtr, this), true);
  }

  /**
   * get the reaction force on the body at the joint anchor in Newtons.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    // inv_dt is the inverse time step, for example 60 for a 1/60 s step.
    return new b2Vec2(Box2DWrapJNI.b2Joint_GetReactionForce(swigCPtr, this, inv_dt), true);
  }

  /**
   * get the reaction torque on the body at the joint anchor in N*m.
   */
  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2Joint_GetReactionTorque(swigCPtr, this, inv_dt);
  }

  /**
   * Is this joint active?
   */
  public boolean IsActive() {
    return Box2DWrapJNI.b2Joint_IsActive(swigCPtr, this);
  }

}
