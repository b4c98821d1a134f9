/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.sensetime.stmobile.params;

public class STAudio {
}
