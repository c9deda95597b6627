/*
 * Pairs each of the three kinds of physics body with an integer code. swigToEnum finds the
 * constant for a code by linear search and throws for an unknown one.
 */
package com.talravo;

public enum b2BodyType {
  b2_staticBody(0),
  b2_kinematicBody(1),
  b2_dynamicBody(2);

  public final int swigValue() {
    return swigValue;
  }

  public static b2BodyType swigToEnum(int swigValue) {
    for (b2BodyType swigEnum : values())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + b2BodyType.class + " with value " + swigValue);
  }

  private b2BodyType(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
