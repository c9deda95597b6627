/*
 * Wraps a native rigid body behind an int handle and forwards every getter, setter and force
 * method to a matching static Box2DWrapJNI call, passing that handle and this wrapper. The
 * constructor sets the handle and the ownership flag once, each forwarding call reads them, and
 * only delete() changes them. Queries that return a vector wrap the native result in a new b2Vec2
 * built as owning it. Vector arguments are passed by their own handles. Once delete() has zeroed
 * the handle, later calls still forward, now with handle 0.
 */
package com.talravo;

public class b2Body {
  /**
   * True when this wrapper must free the native body; only delete() reads and clears it.
   */
  protected boolean swigCMemOwn;
  /**
   * Handle passed as the first argument to each Box2DWrapJNI call; it is zero once delete() has
   * run to completion.
   */
  private int swigCPtr;

  /**
   * Adopts an existing native body; cMemoryOwn decides whether delete() treats it as owned.
   */
  public b2Body(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand a body to native calls, as b2DistanceJointDef.Initialize does; a null
   * body maps to handle 0.
   */
  public static int getCPtr(b2Body obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so concurrent callers see one consistent handle and flag. If the flag is set, the
   * first call clears it and throws UnsupportedOperationException before the handle is zeroed, so
   * the handle stays in place. A second call then finds the flag false and only zeroes the handle.
   * An unowned body is just detached: the handle becomes 0 and nothing is freed here.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 ) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public  void DestroyFixture(b2Fixture fixture) {
    Box2DWrapJNI.b2Body_DestroyFixture(swigCPtr, this, b2Fixture.getCPtr(fixture), fixture);
  }

  public void DestroyAllFixture() {
    Box2DWrapJNI.b2Body_DestroyAllFixture(swigCPtr, this);
  }

  public void SetPosition(float x, float y) {
    Box2DWrapJNI.b2Body_SetPosition(swigCPtr, this, x, y);
  }

  public void SetAngle(float angle) {
    Box2DWrapJNI.b2Body_SetAngle(swigCPtr, this, angle);
  }

  /**
   * Position is read one coordinate per native call, so reading x and then y takes two calls, and
   * the pair only matches if the body is unchanged between them.
   */
  public float getPositionX() {
    return Box2DWrapJNI.b2Body_getPositionX(swigCPtr, this);
  }

  public float getPositionY() {
    return Box2DWrapJNI.b2Body_getPositionY(swigCPtr, this);
  }

  public float GetAngle() {
    return Box2DWrapJNI.b2Body_GetAngle(swigCPtr, this);
  }

  public float GetWorldCenterX() {
    return Box2DWrapJNI.b2Body_GetWorldCenterX(swigCPtr, this);
  }

  public float GetWorldCenterY() {
    return Box2DWrapJNI.b2Body_GetWorldCenterY(swigCPtr, this);
  }

  public float GetLocalCenterX() {
    return Box2DWrapJNI.b2Body_GetLocalCenterX(swigCPtr, this);
  }

  public float GetLocalCenterY() {
    return Box2DWrapJNI.b2Body_GetLocalCenterY(swigCPtr, this);
  }

  public void SetLinearVelocity(float vX, float vY) {
    Box2DWrapJNI.b2Body_SetLinearVelocity(swigCPtr, this, vX, vY);
  }

  public float GetLinearVelocityX() {
    return Box2DWrapJNI.b2Body_GetLinearVelocityX(swigCPtr, this);
  }

  public float GetLinearVelocityY() {
    return Box2DWrapJNI.b2Body_GetLinearVelocityY(swigCPtr, this);
  }

  public void SetAngularVelocity(float omega) {
    Box2DWrapJNI.b2Body_SetAngularVelocity(swigCPtr, this, omega);
  }

  public float GetAngularVelocity() {
    return Box2DWrapJNI.b2Body_GetAngularVelocity(swigCPtr, this);
  }

  /**
   * The force and the point are split into four floats, the x and y of each, in that order.
   */
  public void ApplyForce(float forceX, float forceY, float pointX, float pointY) {
    Box2DWrapJNI.b2Body_ApplyForce(swigCPtr, this, forceX, forceY, pointX, pointY);
  }

  public void ApplyTorque(float torque) {
    Box2DWrapJNI.b2Body_ApplyTorque(swigCPtr, this, torque);
  }

  public void ApplyLinearImpulse(float impulseX, float impulseY, float pointX, float pointY) {
    Box2DWrapJNI.b2Body_ApplyLinearImpulse(swigCPtr, this, impulseX, impulseY, pointX, pointY);
  }

  public void ApplyAngularImpulse(float impulse) {
    Box2DWrapJNI.b2Body_ApplyAngularImpulse(swigCPtr, this, impulse);
  }

  public float GetMass() {
    return Box2DWrapJNI.b2Body_GetMass(swigCPtr, this);
  }

  public float GetInertia() {
    return Box2DWrapJNI.b2Body_GetInertia(swigCPtr, this);
  }

  /**
   * Returns void, so any result reaches the caller only through the native object behind data.
   */
  public void GetMassData(b2MassData data) {
    Box2DWrapJNI.b2Body_GetMassData(swigCPtr, this, b2MassData.getCPtr(data), data);
  }

  public void SetMassData(b2MassData data) {
    Box2DWrapJNI.b2Body_SetMassData(swigCPtr, this, b2MassData.getCPtr(data), data);
  }

  public void ResetMassData() {
    Box2DWrapJNI.b2Body_ResetMassData(swigCPtr, this);
  }

  public void SetMassCenter(float localCenterX, float localCenterY) {
    Box2DWrapJNI.b2Body_SetMassCenter(swigCPtr, this, localCenterX, localCenterY);
  }

  /**
   * Both vectors go in by handle and nothing is returned, so any result can only land in a native
   * vector; GetLocalVector instead returns a fresh b2Vec2.
   */
  public void GetWorldPoint(b2Vec2 localPoint, b2Vec2 worldPoint) {
    Box2DWrapJNI.b2Body_GetWorldPoint(swigCPtr, this, b2Vec2.getCPtr(localPoint), localPoint, b2Vec2.getCPtr(worldPoint), worldPoint);
  }

  public void GetWorldVector(b2Vec2 localVector, b2Vec2 worldVector) {
    Box2DWrapJNI.b2Body_GetWorldVector(swigCPtr, this, b2Vec2.getCPtr(localVector), localVector, b2Vec2.getCPtr(worldVector), worldVector);
  }

  public void GetLocalPoint(b2Vec2 worldPoint, b2Vec2 localPoint) {
    Box2DWrapJNI.b2Body_GetLocalPoint(swigCPtr, this, b2Vec2.getCPtr(worldPoint), worldPoint, b2Vec2.getCPtr(localPoint), localPoint);
  }

  /**
   * The returned b2Vec2 is built with ownership true, so that wrapper is responsible for freeing
   * the native vector.
   */
  public b2Vec2 GetLocalVector(b2Vec2 worldVector) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLocalVector(swigCPtr, this, b2Vec2.getCPtr(worldVector), worldVector), true);
  }

  public b2Vec2 GetLinearVelocityFromWorldPoint(b2Vec2 worldPoint) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLinearVelocityFromWorldPoint(swigCPtr, this, b2Vec2.getCPtr(worldPoint), worldPoint), true);
  }

  public b2Vec2 GetLinearVelocityFromLocalPoint(b2Vec2 localPoint) {
    return new b2Vec2(Box2DWrapJNI.b2Body_GetLinearVelocityFromLocalPoint(swigCPtr, this, b2Vec2.getCPtr(localPoint), localPoint), true);
  }

  public float GetLinearDamping() {
    return Box2DWrapJNI.b2Body_GetLinearDamping(swigCPtr, this);
  }

  public void SetLinearDamping(float linearDamping) {
    Box2DWrapJNI.b2Body_SetLinearDamping(swigCPtr, this, linearDamping);
  }

  public float GetAngularDamping() {
    return Box2DWrapJNI.b2Body_GetAngularDamping(swigCPtr, this);
  }

  public void SetAngularDamping(float angularDamping) {
    Box2DWrapJNI.b2Body_SetAngularDamping(swigCPtr, this, angularDamping);
  }

  /**
   * The enum crosses to native code as its swigValue() int, and GetType maps the int back through
   * b2BodyType.swigToEnum; a null type throws NullPointerException before any native call.
   */
  public void SetType(b2BodyType type) {
    Box2DWrapJNI.b2Body_SetType(swigCPtr, this, type.swigValue());
  }

  public b2BodyType GetType() {
    return b2BodyType.swigToEnum(Box2DWrapJNI.b2Body_GetType(swigCPtr, this));
  }

  public void SetBullet(boolean flag) {
    Box2DWrapJNI.b2Body_SetBullet(swigCPtr, this, flag);
  }

  public boolean IsBullet() {
    return Box2DWrapJNI.b2Body_IsBullet(swigCPtr, this);
  }

  public void SetSleepingAllowed(boolean flag) {
    Box2DWrapJNI.b2Body_SetSleepingAllowed(swigCPtr, this, flag);
  }

  public boolean IsSleepingAllowed() {
    return Box2DWrapJNI.b2Body_IsSleepingAllowed(swigCPtr, this);
  }

  public void SetAwake(boolean flag) {
    Box2DWrapJNI.b2Body_SetAwake(swigCPtr, this, flag);
  }

  public boolean IsAwake() {
    return Box2DWrapJNI.b2Body_IsAwake(swigCPtr, this);
  }

  public void SetActive(boolean flag) {
    Box2DWrapJNI.b2Body_SetActive(swigCPtr, this, flag);
  }

  public boolean IsActive() {
    return Box2DWrapJNI.b2Body_IsActive(swigCPtr, this);
  }

  public void SetFixedRotation(boolean flag) {
    Box2DWrapJNI.b2Body_SetFixedRotation(swigCPtr, this, flag);
  }

  public boolean IsFixedRotation() {
    return Box2DWrapJNI.b2Body_IsFixedRotation(swigCPtr, this);
  }

  public void SetId(int id) {
    Box2DWrapJNI.b2Body_SetId(swigCPtr, this, id);
  }

  public int GetId() {
    return Box2DWrapJNI.b2Body_GetId(swigCPtr, this);
  }

  public void SetCollisionCallback(boolean collisionCallback) {
    Box2DWrapJNI.b2Body_SetCollisionCallback(swigCPtr, this, collisionCallback);
  }

  public boolean GetCollisionCallback() {
    return Box2DWrapJNI.b2Body_GetCollisionCallback(swigCPtr, this);
  }

  public void SetCollisionCallback2(int collisionCallbackCount) {
    Box2DWrapJNI.b2Body_SetCollisionCallback2(swigCPtr, this, collisionCallbackCount);
  }

  public int GetCollisionCallback2() {
    return Box2DWrapJNI.b2Body_GetCollisionCallback2(swigCPtr, this);
  }

  public void setFilter(int categoryBits, int maskBits, int groupIndex) {
    Box2DWrapJNI.b2Body_setFilter(swigCPtr, this, categoryBits, maskBits, groupIndex);
  }

  public void setDensity(float density) {
    Box2DWrapJNI.b2Body_setDensity(swigCPtr, this, density);
  }

  public void setFriction(float friction) {
    Box2DWrapJNI.b2Body_setFriction(swigCPtr, this, friction);
  }

  public void setRestitution(float restitution) {
    Box2DWrapJNI.b2Body_setRestitution(swigCPtr, this, restitution);
  }

}
