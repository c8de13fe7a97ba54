/*
 * Holds the current login, which stays null until some code assigns it.
 */
package com.sdk.inner.base;

public class BaseInfo {
    /**
     * Set by whoever logs the user in.
     */
    public LoginResult login;
}
