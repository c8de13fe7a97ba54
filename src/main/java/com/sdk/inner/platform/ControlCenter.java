/*
 * A lazily created, process-wide singleton that owns one BaseInfo; every caller of getBaseInfo
 * gets that same object, so a login set through it is seen everywhere.
 */
package com.sdk.inner.platform;

import com.sdk.inner.base.BaseInfo;

public class ControlCenter {
    private static ControlCenter instance;

    private final BaseInfo baseInfo = new BaseInfo();

    public static ControlCenter getInstance() {
        if (instance == null) {
            instance = new ControlCenter();
        }
        return instance;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }
}
