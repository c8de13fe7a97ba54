package com.chinagame.yegameSdk.yegame;

import com.chinagame.yegameSdk.yegame.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). It keeps
 * the plug-in's lifecycle adapter and logs and records, in order, every result reported to it.
 */
public class chinaImpl {
    private static chinaImpl instance;
    public final List<String> results = new ArrayList<>();
    private ActivityCallbackAdapter activityCallback;

    public static chinaImpl getInstance() {
        if (instance == null) {
            instance = new chinaImpl();
        }
        return instance;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    /** The host forwards its activity's lifecycle calls to this adapter. */
    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    /** The host fetches no channel info from a server here. */
    public String getChannelInfo() {
        return null;
    }

    private void record(String result) {
        LogUtil.i("chinaImpl " + result);
        results.add(result);
    }

    public void onInit() {
        record("onInit");
    }

    public void onLoginResult(String data) {
        record("onLoginResult " + data);
    }

    public void onResult(int code, String msg) {
        record("onResult " + code + " " + msg);
    }

    public void onPayResult() {
        record("onPayResult");
    }

    public void onPayNotify(String orderId) {
        record("onPayNotify " + orderId);
    }

    public void onLogout() {
        record("onLogout");
    }

    public void onExit() {
        record("onExit");
    }
}
