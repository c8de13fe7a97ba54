/*
 * Immutable holder of one user id string, fixed at construction and read back through getU.
 */
package com.sdk.inner.base;

/**
 * The logged-in user.
 */
public class LoginResult {
    private final String u;

    public LoginResult(String u) {
        this.u = u;
    }

    /**
     * The user's id.
     */
    public String getU() {
        return u;
    }
}
