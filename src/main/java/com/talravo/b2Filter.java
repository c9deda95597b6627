/*
 * Wraps a native collision-filter record behind an int handle, where each getter or setter passes
 * the handle and the wrapper to a Box2DWrapJNI call for categoryBits, maskBits or groupIndex. The
 * no-argument constructor allocates a record and owns it, and delete frees it.
 */
package com.talravo;

public class b2Filter {
  protected boolean swigCMemOwn;
  private int swigCPtr;

  public b2Filter(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static int getCPtr(b2Filter obj) {
    // A null wrapper maps to handle 0, which delete treats as already released.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free so that a later call, explicit or from
   * finalize, cannot free twice. The handle is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Box2DWrapJNI.delete_b2Filter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCategoryBits(int value) {
    Box2DWrapJNI.b2Filter_categoryBits_set(swigCPtr, this, value);
  }

  public int getCategoryBits() {
    return Box2DWrapJNI.b2Filter_categoryBits_get(swigCPtr, this);
  }

  public void setMaskBits(int value) {
    Box2DWrapJNI.b2Filter_maskBits_set(swigCPtr, this, value);
  }

  public int getMaskBits() {
    return Box2DWrapJNI.b2Filter_maskBits_get(swigCPtr, this);
  }

  public void setGroupIndex(short value) {
    Box2DWrapJNI.b2Filter_groupIndex_set(swigCPtr, this, value);
  }

  public short getGroupIndex() {
    return Box2DWrapJNI.b2Filter_groupIndex_get(swigCPtr, this);
  }

  public b2Filter() {
    this(Box2DWrapJNI.new_b2Filter(), true);
  }

}
