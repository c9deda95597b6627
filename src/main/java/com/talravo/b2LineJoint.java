/*
 * Wraps a native line joint, keeping its own handle while the b2Joint base keeps an upcast handle
 * to the same object. Anchor, reaction, translation, limit and motor queries all forward this
 * class's handle to Box2DWrapJNI. Release runs through this class's delete first and then the
 * base's.
 */
package com.talravo;

public class b2LineJoint extends b2Joint {
  private int swigCPtr;

  public b2LineJoint(int cPtr, boolean cMemoryOwn) {
    // The upcast is computed before the field is set, so the base receives the base-typed pointer
    // and this class keeps the original for its own native calls.
    super(Box2DWrapJNI.b2LineJoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2LineJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * When owned, the flag is cleared before the line-joint free. super.delete then sees the flag as
   * false and only zeroes its handle, so it never reaches the base's throwing branch.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2LineJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  
  /**
   * Get the anchor point on bodyA in world coordinates
   */
  public b2Vec2 GetAnchorA() {
    // The returned vector wrapper is created with ownership true, unlike field getters elsewhere
    // that pass false.
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetAnchorA(swigCPtr, this), true);
  }

  
  /**
   * Get the anchor point on bodyB in world coordinates
   */
  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetAnchorB(swigCPtr, this), true);
  }

  
  /**
   * Get the reaction force on bodyB at the joint anchor in Newtons.
   */
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2LineJoint_GetReactionForce(swigCPtr, this, inv_dt), true);
  }

  
  /**
   * Get the reaction torque on bodyB in N*m.
   */
  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2LineJoint_GetReactionTorque(swigCPtr, this, inv_dt);
  }

  
  public float GetJointTranslation() {
    return Box2DWrapJNI.b2LineJoint_GetJointTranslation(swigCPtr, this);
  }

  
  public float GetJointSpeed() {
    return Box2DWrapJNI.b2LineJoint_GetJointSpeed(swigCPtr, this);
  }

  
  public boolean IsLimitEnabled() {
    return Box2DWrapJNI.b2LineJoint_IsLimitEnabled(swigCPtr, this);
  }

  
  public void EnableLimit(boolean flag) {
    Box2DWrapJNI.b2LineJoint_EnableLimit(swigCPtr, this, flag);
  }

  
  public float GetLowerLimit() {
    return Box2DWrapJNI.b2LineJoint_GetLowerLimit(swigCPtr, this);
  }

  
  public float GetUpperLimit() {
    return Box2DWrapJNI.b2LineJoint_GetUpperLimit(swigCPtr, this);
  }

  
  /**
   * Both limits go to native code in one call, and no lower-versus-upper check is made here.
   */
  public void SetLimits(float lower, float upper) {
    Box2DWrapJNI.b2LineJoint_SetLimits(swigCPtr, this, lower, upper);
  }

  
  public boolean IsMotorEnabled() {
    return Box2DWrapJNI.b2LineJoint_IsMotorEnabled(swigCPtr, this);
  }

  
  public void EnableMotor(boolean flag) {
    Box2DWrapJNI.b2LineJoint_EnableMotor(swigCPtr, this, flag);
  }

  
  public void SetMotorSpeed(float speed) {
    Box2DWrapJNI.b2LineJoint_SetMotorSpeed(swigCPtr, this, speed);
  }

  
  public float GetMotorSpeed() {
    return Box2DWrapJNI.b2LineJoint_GetMotorSpeed(swigCPtr, this);
  }

  
  public void SetMaxMotorForce(float force) {
    Box2DWrapJNI.b2LineJoint_SetMaxMotorForce(swigCPtr, this, force);
  }

  
  public float GetMaxMotorForce() {
    return Box2DWrapJNI.b2LineJoint_GetMaxMotorForce(swigCPtr, this);
  }

  
  /**
   * inv_dt is forwarded unchanged, as in the reaction queries.
   */
  public float GetMotorForce(float inv_dt) {
    return Box2DWrapJNI.b2LineJoint_GetMotorForce(swigCPtr, this, inv_dt);
  }

}
