/*
 * Extends the b2Joint wrapper for a distance joint and forwards length, frequency, damping, anchor
 * and reaction queries to Box2DWrapJNI. It keeps its own handle next to the upcast handle given to
 * the base class.
 */
package com.talravo;

public class b2DistanceJoint extends b2Joint {
  private int swigCPtr;

  /**
   * The base receives the handle converted by b2DistanceJoint_SWIGUpcast while this class keeps
   * the original, so each level calls native code with the handle its own type uses.
   */
  public b2DistanceJoint(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.b2DistanceJoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2DistanceJoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The inherited swigCMemOwn is cleared before super.delete() runs, so the base call does not see
   * this object as owned.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 ) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2DistanceJoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each anchor or reaction vector comes back as a new owning b2Vec2.
   */
  public b2Vec2 GetAnchorA() {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetAnchorA(swigCPtr, this), true);
  }

  public b2Vec2 GetAnchorB() {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetAnchorB(swigCPtr, this), true);
  }

  public b2Vec2 GetReactionForce(float inv_dt) {
    return new b2Vec2(Box2DWrapJNI.b2DistanceJoint_GetReactionForce(swigCPtr, this, inv_dt), true);
  }

  public float GetReactionTorque(float inv_dt) {
    return Box2DWrapJNI.b2DistanceJoint_GetReactionTorque(swigCPtr, this, inv_dt);
  }

  public void SetLength(float length) {
    Box2DWrapJNI.b2DistanceJoint_SetLength(swigCPtr, this, length);
  }

  public float GetLength() {
    return Box2DWrapJNI.b2DistanceJoint_GetLength(swigCPtr, this);
  }

  public void SetFrequency(float hz) {
    Box2DWrapJNI.b2DistanceJoint_SetFrequency(swigCPtr, this, hz);
  }

  public float GetFrequency() {
    return Box2DWrapJNI.b2DistanceJoint_GetFrequency(swigCPtr, this);
  }

  public void SetDampingRatio(float ratio) {
    Box2DWrapJNI.b2DistanceJoint_SetDampingRatio(swigCPtr, this, ratio);
  }

  public float GetDampingRatio() {
    return Box2DWrapJNI.b2DistanceJoint_GetDampingRatio(swigCPtr, this);
  }

}
