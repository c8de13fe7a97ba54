/*
 * A lazily created, process-wide singleton whose public list of unread notices callers fill and
 * clear directly; getNewMessageSize reports how many are pending.
 */
package com.sdk.inner.maneger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notice messages that the user has not read yet.
 */
public class FloatMessageManager {
    private static FloatMessageManager instance;

    /**
     * This list is public and mutable: callers add and clear entries themselves, as the tests do
     * before each red point case.
     */
    public final List<String> newMessages = new ArrayList<>();

    public static FloatMessageManager getInstance() {
        if (instance == null) {
            instance = new FloatMessageManager();
        }
        return instance;
    }

    public int getNewMessageSize() {
        return newMessages.size();
    }
}
