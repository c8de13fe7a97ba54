package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Downjoy channel SDK (sign-in and billing; not rebuilt). Its dialogs are plain
 * AlertDialogs; the payment answers unpaid. Every call it gets is logged and recorded in events.
 */
public class Downjoy {
    private static final String TAG = "Downjoy";
    private static Downjoy instance;
    public final List<String> events = new ArrayList<>();
    private LogoutListener logoutListener;
    /** Never set here: the payment stays unpaid. */
    private boolean paid;

    public static void initDownjoy(Activity activity, String merchantId, String appId,
                                   String serverSeqNum, String appKey, InitListener listener) {
        instance = new Downjoy();
        if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "init incomplete: merchant id, app id and app key are needed");
            return;
        }
        listener.onInitComplete();
    }

    public static Downjoy getInstance() {
        return instance;
    }

    private void record(String event) {
        Log.i(TAG, event);
        events.add(event);
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void logout(Activity activity) {
        record("logout");
        logoutListener.onLogoutSuccess();
    }

    public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Downjoy login").setView(name)
                .setPositiveButton("Login", (dialog, which) -> {
                    String user = name.getText().toString();
                    LoginInfo info = new LoginInfo(Integer.toHexString(user.hashCode()), user,
                            UUID.randomUUID().toString());
                    listener.callback(user.isEmpty() ? 2001 : 2000, info);
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, null))
                .show();
    }

    public void openPaymentDialog(Activity activity, float amount, String productId, String billNo,
                                  String desc, String cpOrder, String note, String serverSeqNum,
                                  String serverName, String roleId, String roleName, String sign,
                                  final CallbackListener<String> listener) {
        String message = amount + " for " + billNo + " to " + roleName + " (" + roleId + ") on " + serverName;
        new AlertDialog.Builder(activity).setTitle("Downjoy payment").setMessage(message)
                .setPositiveButton("Pay", (dialog, which) -> listener.callback(paid ? 2000 : 2001, cpOrder))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, cpOrder))
                .show();
    }

    public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName,
                                   long createTime, long updateTime, String level, int type,
                                   ResultListener listener) {
        record("submitGameRoleData " + zoneId + " " + roleId + " " + type);
        listener.onResult(String.valueOf(!TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(roleId)));
    }

    public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.callback(2000, null))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, null))
                .show();
    }

    public void pause() {
        record("pause");
    }

    public void resume(Activity activity) {
        record("resume " + activity);
    }

    public void onStart(Activity activity) {
        record("onStart " + activity);
    }

    public void onStop(Activity activity) {
        record("onStop " + activity);
    }

    public void onRestart(Activity activity) {
        record("onRestart " + activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent " + activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + activity);
    }

    public void destroy() {
        record("destroy");
    }
}
