/*
 * Wraps a native mouse joint: the subclass handle drives target, max force, frequency and damping
 * calls, and the base b2Joint holds the upcast handle. The anchor and reaction getters return
 * owning vector wrappers, while GetTarget returns a non-owning one.
 */
package com.talravo;

public class b2MouseJoint extends b2Joint {
  private int swigCPtr;

  public b2MouseJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.b2MouseJoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2MouseJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * This keeps the same order as the other joint wrappers: free and zero the subclass handle
   * first, then super.delete, which finds the ownership flag already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2MouseJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  
  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetAnchorA(swigCPtr, this), true);
  }

  
  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetAnchorB(swigCPtr, this), true);
  }

  
  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetReactionForce(swigCPtr, this, inv_dt), true);
  }

  
  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2MouseJoint_GetReactionTorque(swigCPtr, this, inv_dt);
  }

  
  /**
   * This overload sends the vector's handle, which is 0 when target is null.
   */
  public void SetTarget(b2Vec2 target) {
    Box2DWrapJNI.b2MouseJoint_SetTarget__SWIG_0(swigCPtr, this, b2Vec2.getCPtr(target), target);
  }

  
  /**
   * This overload takes raw coordinates through a separate native entry, so no vector wrapper is
   * needed.
   */
  public void SetTarget(float targetX, float targetY) {
    Box2DWrapJNI.b2MouseJoint_SetTarget__SWIG_1(swigCPtr, this, targetX, targetY);
  }

  
  /**
   * Ownership is false here, so releasing this wrapper never frees the native vector it points to.
   */
  public b2Vec2 GetTarget() {
    return new b2Vec2(Box2DWrapJNI.b2MouseJoint_GetTarget(swigCPtr, this), false);
  }

  
  public void SetMaxForce(float force) {
    Box2DWrapJNI.b2MouseJoint_SetMaxForce(swigCPtr, this, force);
  }

  
  public float GetMaxForce() {
    return Box2DWrapJNI.b2MouseJoint_GetMaxForce(swigCPtr, this);
  }

  
  public void SetFrequency(float hz) {
    Box2DWrapJNI.b2MouseJoint_SetFrequency(swigCPtr, this, hz);
  }

  
  public float GetFrequency() {
    return Box2DWrapJNI.b2MouseJoint_GetFrequency(swigCPtr, this);
  }

  
  public void SetDampingRatio(float ratio) {
    Box2DWrapJNI.b2MouseJoint_SetDampingRatio(swigCPtr, this, ratio);
  }

  
  public float GetDampingRatio() {
    return Box2DWrapJNI.b2MouseJoint_GetDampingRatio(swigCPtr, this);
  }

}
