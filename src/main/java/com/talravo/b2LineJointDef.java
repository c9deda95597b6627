package com.talravo;

/**
 * Line joint settings; the anchors and axis are stored in body-local frames, and Initialize
 * derives them from world values.
 */
public class b2LineJointDef extends b2JointDef {
  private int swigCPtr;

  public b2LineJointDef(int cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address so the shared bodyA, bodyB and collideConnected fields
    // reach the right native part.
    super(Box2DWrapJNI.b2LineJointDef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2LineJointDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared here first, so the base delete finds nothing left to free and only
        // zeroes its own address.
        Box2DWrapJNI.delete_b2LineJointDef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public b2LineJointDef() {
    this(Box2DWrapJNI.new_b2LineJointDef(), true);
  }

  /**
   * Initialize the bodies, anchors and axis using the world anchor and world axis.
   */
  public void Initialize(b2Body bodyA, b2Body bodyB, b2Vec2 anchor, b2Vec2 axis) {
    // anchor and axis are world values and are converted using the bodies' current transforms, so
    // place the bodies before calling this.
    Box2DWrapJNI.b2LineJointDef_Initialize(swigCPtr, this, b2Body.getCPtr(bodyA), bodyA, b2Body.getCPtr(bodyB), bodyB,
        b2Vec2.getCPtr(anchor), anchor, b2Vec2.getCPtr(axis), axis);
  }

  /**
   * The local anchor point relative to bodyA's origin.
   */
  public void setLocalAnchorA(b2Vec2 value) {
    // The value's contents are passed by address; a null value is sent as address 0.
    Box2DWrapJNI.b2LineJointDef_localAnchorA_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * The local anchor point relative to bodyA's origin.
   */
  public b2Vec2 getLocalAnchorA() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAnchorA_get(swigCPtr, this);
    // The returned vector does not own its memory; use it only while this definition is alive.
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The local anchor point relative to bodyB's origin.
   */
  public void setLocalAnchorB(b2Vec2 value) {
    Box2DWrapJNI.b2LineJointDef_localAnchorB_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * The local anchor point relative to bodyB's origin.
   */
  public b2Vec2 getLocalAnchorB() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAnchorB_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The local translation axis in bodyA.
   */
  public void setLocalAxisA(b2Vec2 value) {
    // The axis is expressed in bodyA's frame, not in world coordinates.
    Box2DWrapJNI.b2LineJointDef_localAxisA_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * The local translation axis in bodyA.
   */
  public b2Vec2 getLocalAxisA() {
    int cPtr = Box2DWrapJNI.b2LineJointDef_localAxisA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * Enable/disable the joint limit.
   */
  public void setEnableLimit(boolean value) {
    Box2DWrapJNI.b2LineJointDef_enableLimit_set(swigCPtr, this, value);
  }

  /**
   * Enable/disable the joint limit.
   */
  public boolean getEnableLimit() {
    return Box2DWrapJNI.b2LineJointDef_enableLimit_get(swigCPtr, this);
  }

  /**
   * The lower translation limit, usually in meters.
   */
  public void setLowerTranslation(float value) {
    // Lower and upper bound the translation along the axis only while the limit is enabled.
    Box2DWrapJNI.b2LineJointDef_lowerTranslation_set(swigCPtr, this, value);
  }

  /**
   * The lower translation limit, usually in meters.
   */
  public float getLowerTranslation() {
    return Box2DWrapJNI.b2LineJointDef_lowerTranslation_get(swigCPtr, this);
  }

  /**
   * The upper translation limit, usually in meters.
   */
  public void setUpperTranslation(float value) {
    Box2DWrapJNI.b2LineJointDef_upperTranslation_set(swigCPtr, this, value);
  }

  /**
   * The upper translation limit, usually in meters.
   */
  public float getUpperTranslation() {
    return Box2DWrapJNI.b2LineJointDef_upperTranslation_get(swigCPtr, this);
  }

  /**
   * Enable/disable the joint motor.
   */
  public void setEnableMotor(boolean value) {
    Box2DWrapJNI.b2LineJointDef_enableMotor_set(swigCPtr, this, value);
  }

  /**
   * Enable/disable the joint motor.
   */
  public boolean getEnableMotor() {
    return Box2DWrapJNI.b2LineJointDef_enableMotor_get(swigCPtr, this);
  }

  /**
   * The maximum motor force.
   */
  public void setMaxMotorForce(float value) {
    // The motor never applies more than this force while driving toward motorSpeed.
    Box2DWrapJNI.b2LineJointDef_maxMotorForce_set(swigCPtr, this, value);
  }

  /**
   * The maximum motor force.
   */
  public float getMaxMotorForce() {
    return Box2DWrapJNI.b2LineJointDef_maxMotorForce_get(swigCPtr, this);
  }

  /**
   * The desired motor speed.
   */
  public void setMotorSpeed(float value) {
    Box2DWrapJNI.b2LineJointDef_motorSpeed_set(swigCPtr, this, value);
  }

  /**
   * The desired motor speed.
   */
  public float getMotorSpeed() {
    return Box2DWrapJNI.b2LineJointDef_motorSpeed_get(swigCPtr, this);
  }

}
