/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): LineAccessToken, the
 * access token a LINE sign-in hands back. a() is its token string.
 */
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String a() {
        return tokenString;
    }
}
