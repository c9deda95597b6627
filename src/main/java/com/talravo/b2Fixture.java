package com.talravo;

public class b2Fixture {
  protected boolean swigCMemOwn;
  private int swigCPtr;

  public b2Fixture(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2Fixture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the free and zeroing the address afterwards makes a second delete,
   * or a later finalizer, a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2Fixture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A sensor shape collects contact information but never generates a collision response.
   */
  public void SetSensor(boolean sensor) {
    Box2DWrapJNI.b2Fixture_SetSensor(swigCPtr, this, sensor);
  }

  /**
   * A sensor shape collects contact information but never generates a collision response.
   */
  public boolean IsSensor() {
    return Box2DWrapJNI.b2Fixture_IsSensor(swigCPtr, this);
  }

  public void setFilter(int categoryBits, int maskBits, int groupIndex) {
    Box2DWrapJNI.b2Fixture_setFilter(swigCPtr, this, categoryBits, maskBits, groupIndex);
  }

  /**
   * Set the contact filtering data.
   */
  public void SetFilterData(b2Filter filter) {
    // The Java object is passed next to its address so it stays reachable for the call; a null
    // filter is sent as address 0.
    Box2DWrapJNI.b2Fixture_SetFilterData(swigCPtr, this, b2Filter.getCPtr(filter), filter);
  }

  /**
   * Get the contact filtering data.
   */
  public b2Filter GetFilterData() {
    // The returned filter does not own its memory, so deleting it frees nothing; use it only while
    // this fixture is alive.
    return new b2Filter(Box2DWrapJNI.b2Fixture_GetFilterData(swigCPtr, this), false);
  }

  /**
   * Get the parent body of this fixture. This is null if the fixture is not attached.
   */
  public b2Body GetBody() {
    int cPtr = Box2DWrapJNI.b2Fixture_GetBody__SWIG_0(swigCPtr, this);
    // A zero address means the fixture is not attached and maps to null; otherwise the wrapper
    // does not own the body.
    return (cPtr == 0) ? null : new b2Body(cPtr, false);
  }

  /**
   * Test a point for containment in this fixture.
   * @param p A point in world coordinates.
   */
  public boolean TestPoint(b2Vec2 p) {
    // p is a world point; a null p is sent as address 0.
    return Box2DWrapJNI.b2Fixture_TestPoint(swigCPtr, this, b2Vec2.getCPtr(p), p);
  }

  /**
   * Get the mass data for this fixture. The mass data is based on the density and the shape.
   */
  public void GetMassData(b2MassData massData) {
    // The result is written into massData, which the caller must allocate first.
    Box2DWrapJNI.b2Fixture_GetMassData(swigCPtr, this, b2MassData.getCPtr(massData), massData);
  }

  /**
   * Set the density of this fixture.
   */
  public void SetDensity(float density) {
    Box2DWrapJNI.b2Fixture_SetDensity(swigCPtr, this, density);
  }

  /**
   * Get the density of this fixture.
   */
  public float GetDensity() {
    return Box2DWrapJNI.b2Fixture_GetDensity(swigCPtr, this);
  }

  /**
   * Get the coefficient of friction.
   */
  public float GetFriction() {
    return Box2DWrapJNI.b2Fixture_GetFriction(swigCPtr, this);
  }

  /**
   * Set the coefficient of friction.
   */
  public void SetFriction(float friction) {
    Box2DWrapJNI.b2Fixture_SetFriction(swigCPtr, this, friction);
  }

  /**
   * Get the coefficient of restitution.
   */
  public float GetRestitution() {
    return Box2DWrapJNI.b2Fixture_GetRestitution(swigCPtr, this);
  }

  /**
   * Set the coefficient of restitution.
   */
  public void SetRestitution(float restitution) {
    Box2DWrapJNI.b2Fixture_SetRestitution(swigCPtr, this, restitution);
  }

}
