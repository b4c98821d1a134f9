/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): LineLoginResult, the
 * outcome of a LINE sign-in (g = response code, f = credential, e = error data).
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineCredential credential;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential credential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.credential = credential;
        this.errorData = errorData;
    }

    public LineApiResponseCode g() {
        return responseCode;
    }

    public LineCredential f() {
        return credential;
    }

    public LineApiError e() {
        return errorData;
    }
}
