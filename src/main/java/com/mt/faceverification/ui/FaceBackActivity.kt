/*
 * Declares an empty class with no members, supertype or behavior.
 */
package com.mt.faceverification.ui

class FaceBackActivity
