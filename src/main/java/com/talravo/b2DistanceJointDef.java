/*
 * Wraps a native distance-joint definition, created and owned by the no-argument constructor. It
 * can be filled in one step by Initialize from two bodies and two anchor points, or field by field
 * through the accessors. Like b2DistanceJoint, it keeps its own handle while the base b2JointDef
 * receives the upcast one. delete() frees an owned native object before handing on to
 * super.delete().
 */
package com.talravo;

public class b2DistanceJointDef extends b2JointDef {
  private int swigCPtr;

  public b2DistanceJointDef(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.b2DistanceJointDef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2DistanceJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0 ) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2DistanceJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2DistanceJointDef() {
    this(Box2DWrapJNI.new_b2DistanceJointDef(), true);
  }

  /**
   * The bodies and anchors are each passed as a handle together with the wrapper; a null body
   * becomes handle 0 through b2Body.getCPtr.
   */
  public void Initialize(b2Body bodyA, b2Body bodyB, b2Vec2 anchorA, b2Vec2 anchorB) {
    Box2DWrapJNI.b2DistanceJointDef_Initialize(swigCPtr, this, b2Body.getCPtr(bodyA), bodyA, b2Body.getCPtr(bodyB), bodyB, b2Vec2.getCPtr(anchorA), anchorA, b2Vec2.getCPtr(anchorB), anchorB);
  }

  public void setLocalAnchorA(b2Vec2 value) {
    Box2DWrapJNI.b2DistanceJointDef_localAnchorA_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * Returns null for a zero handle; otherwise it builds the b2Vec2 without ownership, so that
   * wrapper never frees the anchor it refers to.
   */
  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2DistanceJointDef_localAnchorA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2DistanceJointDef_localAnchorB_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2DistanceJointDef_localAnchorB_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  public void setLength(float value) {
    Box2DWrapJNI.b2DistanceJointDef_length_set(swigCPtr, this, value);
  }

  public float getLength() {
    return Box2DWrapJNI.b2DistanceJointDef_length_get(swigCPtr, this);
  }

  public void setFrequencyHz(float value) {
    Box2DWrapJNI.b2DistanceJointDef_frequencyHz_set(swigCPtr, this, value);
  }

  public float getFrequencyHz() {
    return Box2DWrapJNI.b2DistanceJointDef_frequencyHz_get(swigCPtr, this);
  }

  public void setDampingRatio(float value) {
    Box2DWrapJNI.b2DistanceJointDef_dampingRatio_set(swigCPtr, this, value);
  }

  public float getDampingRatio() {
    return Box2DWrapJNI.b2DistanceJointDef_dampingRatio_get(swigCPtr, this);
  }

}
