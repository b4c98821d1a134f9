/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.other.wheelsurf;

public final class WheelSurfStub {
}
