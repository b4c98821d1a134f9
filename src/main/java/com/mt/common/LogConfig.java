/*
 * Holds the log tag and the switch for logging.
 */
package com.mt.common;

public class LogConfig {

    public final static String TAG = "SdkCommon";
    /**
     * A compile-time constant, so javac can drop code guarded by it, and a change takes effect
     * only after the classes that read it are recompiled.
     */
    public final static boolean ENABLE = false;


}
