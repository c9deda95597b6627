/*
 * Serves as a Java handle to a native Box2D world and forwards each method to Box2DWrapJNI with
 * the world pointer. The gravity constructor creates a native world and owns it, while the pointer
 * constructor wraps an existing one with the ownership given. delete frees the native world only
 * when owned, and finalize calls it as a fallback.
 */
package com.talravo;

public class b2World {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  public b2World(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2World obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2World(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public b2World(b2Vec2 gravity, boolean doSleep) {
    this(Box2DWrapJNI.new_b2World(b2Vec2.getCPtr(gravity), gravity, doSleep), true);
  }

  public b2Body CreateBody(b2BodyDef def) {
    // A zero pointer from native code becomes null. Otherwise the wrapper is non-owning, so
    // deleting or finalizing it leaves the body alone; the body is freed through DestroyBody.
    int cPtr = Box2DWrapJNI.b2World_CreateBody(swigCPtr, this, b2BodyDef.getCPtr(def), def);
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  public void DestroyBody(b2Body body) {
    Box2DWrapJNI.b2World_DestroyBody(swigCPtr, this, b2Body.getCPtr(body), body);
  }

  public b2Joint CreateJoint(b2JointDef def) {
    // Joints follow the same rule: null on a zero pointer, and a non-owning wrapper otherwise,
    // freed through DestroyJoint.
    int cPtr = Box2DWrapJNI.b2World_CreateJoint(swigCPtr, this, b2JointDef.getCPtr(def), def);
    return (cPtr == 0) ? null : new b2Joint(cPtr, false);
  }

  public void DestroyJoint(b2Joint joint) {
    Box2DWrapJNI.b2World_DestroyJoint(swigCPtr, this, b2Joint.getCPtr(joint), joint);
  }

  public void Step(float timeStep, int velocityIterations, int positionIterations) {
    // Advances the simulation by timeStep, using the given velocity and position solver iteration
    // counts.
    Box2DWrapJNI.b2World_Step(swigCPtr, this, timeStep, velocityIterations, positionIterations);
  }

  public void ClearForces() {
    Box2DWrapJNI.b2World_ClearForces(swigCPtr, this);
  }

  public void SetWarmStarting(boolean flag) {
    Box2DWrapJNI.b2World_SetWarmStarting(swigCPtr, this, flag);
  }

  public void SetContinuousPhysics(boolean flag) {
    Box2DWrapJNI.b2World_SetContinuousPhysics(swigCPtr, this, flag);
  }

  public int GetProxyCount() {
    return Box2DWrapJNI.b2World_GetProxyCount(swigCPtr, this);
  }

  public int GetBodyCount() {
    return Box2DWrapJNI.b2World_GetBodyCount(swigCPtr, this);
  }

  public int GetJointCount() {
    return Box2DWrapJNI.b2World_GetJointCount(swigCPtr, this);
  }

  public int GetContactCount() {
    return Box2DWrapJNI.b2World_GetContactCount(swigCPtr, this);
  }

  public void SetGravity(b2Vec2 gravity) {
    Box2DWrapJNI.b2World_SetGravity(swigCPtr, this, b2Vec2.getCPtr(gravity), gravity);
  }

  public b2Vec2 GetGravity() {
    // Unlike bodies and joints, the returned gravity handle owns its native memory and frees it
    // when deleted or finalized.
    return new b2Vec2(Box2DWrapJNI.b2World_GetGravity(swigCPtr, this), true);
  }

  public boolean IsLocked() {
    return Box2DWrapJNI.b2World_IsLocked(swigCPtr, this);
  }

  public void SetAutoClearForces(boolean flag) {
    Box2DWrapJNI.b2World_SetAutoClearForces(swigCPtr, this, flag);
  }

  public boolean GetAutoClearForces() {
    return Box2DWrapJNI.b2World_GetAutoClearForces(swigCPtr, this);
  }

}
