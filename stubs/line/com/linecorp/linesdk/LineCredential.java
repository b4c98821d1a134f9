/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): LineCredential, the
 * credential of a LINE sign-in. a() is its access token.
 */
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken a() {
        return accessToken;
    }
}
