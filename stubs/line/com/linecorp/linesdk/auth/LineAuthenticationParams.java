/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here):
 * LineAuthenticationParams, what a LINE sign-in asks for. b_2 is its Builder (f = scopes,
 * e = build).
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineAuthenticationParams {
    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static class b_2 {
        private List<Scope> scopes = Collections.emptyList();

        public b_2 f(List<Scope> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public LineAuthenticationParams e() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
