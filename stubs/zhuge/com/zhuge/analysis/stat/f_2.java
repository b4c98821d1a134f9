/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis, not served here): its core, as the
 * app's build names it (f_2). The stand-in keeps nothing, so there is no core: g() gives null.
 */
package com.zhuge.analysis.stat;

public class f_2 {
    /** Lock of the core; reading it loads the class. */
    public static final Object N = new Object();

    private f_2() {
    }

    static f_2 g() {
        return null;
    }
}
