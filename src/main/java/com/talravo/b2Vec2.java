/*
 * Serves as a Java handle to a native Box2D vector: it keeps the native pointer plus a flag saying
 * whether this handle owns that memory. Every accessor forwards the pointer to Box2DWrapJNI.
 * delete frees the native memory only when it is owned and then zeroes the pointer, so later
 * deletes do nothing; finalize calls delete as a fallback.
 */
package com.talravo;

public class b2Vec2 {
  private int swigCPtr;
  protected boolean swigCMemOwn;

  public b2Vec2(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2Vec2 obj) {
    // A null handle maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the free, so a repeated delete cannot free the memory twice.
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2Vec2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public b2Vec2() {
    this(Box2DWrapJNI.new_b2Vec2__SWIG_0(), true);
  }

  public b2Vec2(float x, float y) {
    this(Box2DWrapJNI.new_b2Vec2__SWIG_1(x, y), true);
  }

  public void SetZero() {
    Box2DWrapJNI.b2Vec2_SetZero(swigCPtr, this);
  }

  public void Set(float x_, float y_) {
    Box2DWrapJNI.b2Vec2_Set(swigCPtr, this, x_, y_);
  }

  public float Length() {
    return Box2DWrapJNI.b2Vec2_Length(swigCPtr, this);
  }

  public float LengthSquared() {
    return Box2DWrapJNI.b2Vec2_LengthSquared(swigCPtr, this);
  }

  public float Normalize() {
    return Box2DWrapJNI.b2Vec2_Normalize(swigCPtr, this);
  }

  public boolean IsValid() {
    return Box2DWrapJNI.b2Vec2_IsValid(swigCPtr, this);
  }

  public void setX(float value) {
    Box2DWrapJNI.b2Vec2_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return Box2DWrapJNI.b2Vec2_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    Box2DWrapJNI.b2Vec2_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return Box2DWrapJNI.b2Vec2_y_get(swigCPtr, this);
  }

}
