package com.talravo;

public class b2MouseJointDef extends b2JointDef {
  private int swigCPtr;

  public b2MouseJointDef(int cPtr, boolean cMemoryOwn) {
    super(Box2DWrapJNI.b2MouseJointDef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2MouseJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2MouseJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2MouseJointDef() {
    this(Box2DWrapJNI.new_b2MouseJointDef(), true);
  }

  /**
   * The initial world target point. This is assumed to coincide with the body anchor initially.
   */
  public void setTarget(b2Vec2 value) {
    // target is in world coordinates; a null value is sent as address 0.
    Box2DWrapJNI.b2MouseJointDef_target_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * The initial world target point. This is assumed to coincide with the body anchor initially.
   */
  public b2Vec2 getTarget() {
    int cPtr = Box2DWrapJNI.b2MouseJointDef_target_get(swigCPtr, this);
    // The returned vector does not own its memory; use it only while this definition is alive.
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The maximum constraint force that can be exerted to move the candidate body. Usually you
   * will express as some multiple of the weight (multiplier * mass * gravity).
   */
  public void setMaxForce(float value) {
    // Example: a multiplier of 1000 with a 2 kg body and gravity 10 gives 1000 * 2 * 10 = 20000.
    Box2DWrapJNI.b2MouseJointDef_maxForce_set(swigCPtr, this, value);
  }

  /**
   * The maximum constraint force that can be exerted to move the candidate body. Usually you
   * will express as some multiple of the weight (multiplier * mass * gravity).
   */
  public float getMaxForce() {
    return Box2DWrapJNI.b2MouseJointDef_maxForce_get(swigCPtr, this);
  }

  /**
   * The response speed.
   */
  public void setFrequencyHz(float value) {
    // Together with the damping ratio, this sets how springy the pull toward the target is.
    Box2DWrapJNI.b2MouseJointDef_frequencyHz_set(swigCPtr, this, value);
  }

  /**
   * The response speed.
   */
  public float getFrequencyHz() {
    return Box2DWrapJNI.b2MouseJointDef_frequencyHz_get(swigCPtr, this);
  }

  /**
   * The damping ratio. 0 = no damping, 1 = critical damping.
   */
  public void setDampingRatio(float value) {
    // Values between 0 and 1 give partial damping, so the body may overshoot the target before
    // settling.
    Box2DWrapJNI.b2MouseJointDef_dampingRatio_set(swigCPtr, this, value);
  }

  /**
   * The damping ratio. 0 = no damping, 1 = critical damping.
   */
  public float getDampingRatio() {
    return Box2DWrapJNI.b2MouseJointDef_dampingRatio_get(swigCPtr, this);
  }

}
