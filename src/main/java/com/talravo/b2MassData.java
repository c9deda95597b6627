package com.talravo;

/**
 * Record filled by mass queries such as b2Fixture.GetMassData; a handle made with the no-argument
 * constructor owns its native memory.
 */
public class b2MassData {
  protected boolean swigCMemOwn;
  private int swigCPtr;

  public b2MassData(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2MassData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the free, so repeat deletes and the finalizer do nothing.
        Box2DWrapJNI.delete_b2MassData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The mass of the shape, usually in kilograms.
   */
  public void setMass(float value) {
    Box2DWrapJNI.b2MassData_mass_set(swigCPtr, this, value);
  }

  /**
   * The mass of the shape, usually in kilograms.
   */
  public float getMass() {
    return Box2DWrapJNI.b2MassData_mass_get(swigCPtr, this);
  }

  /**
   * The position of the shape's centroid relative to the shape's origin.
   */
  public void setCenter(b2Vec2 value) {
    Box2DWrapJNI.b2MassData_center_set(swigCPtr, this, b2Vec2.getCPtr(value), value);
  }

  /**
   * The position of the shape's centroid relative to the shape's origin.
   */
  public b2Vec2 getCenter() {
    int cPtr = Box2DWrapJNI.b2MassData_center_get(swigCPtr, this);
    // The returned center does not own its memory; do not use it after this object is deleted.
    return (cPtr == 0) ? null : new b2Vec2(cPtr, false);
  }

  /**
   * The rotational inertia of the shape about the local origin.
   */
  public void setI(float value) {
    Box2DWrapJNI.b2MassData_I_set(swigCPtr, this, value);
  }

  /**
   * The rotational inertia of the shape about the local origin.
   */
  public float getI() {
    return Box2DWrapJNI.b2MassData_I_get(swigCPtr, this);
  }

  public b2MassData() {
    this(Box2DWrapJNI.new_b2MassData(), true);
  }

}
