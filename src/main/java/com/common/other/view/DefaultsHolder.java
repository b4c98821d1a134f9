/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.other.view;

public final class DefaultsHolder {}
