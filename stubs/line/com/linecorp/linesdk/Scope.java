/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): Scope, the
 * permissions a LINE sign-in asks for.
 */
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
