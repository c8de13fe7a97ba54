/*
 * User adapter for the channel: constructing it initializes the shared DLsdkSDK singleton with the
 * activity, and the login, switch, logout, data-submission, exit and real-name calls are forwarded
 * to that same instance. isSupportMethod answers from a fixed list of four names, and the
 * custom-login, gift-code and anti-addiction calls do no work.
 */
package com.fenrotix.channel.dangle;

import android.app.Activity;

import com.chinagame.yegameSdk.yegame.IUser;
import com.chinagame.yegameSdk.yegame.param.UserExtraData;
import com.chinagame.yegameSdk.yegame.utils.Arrays;

public class DLSdkUser implements IUser {
    private String[] supportedMethods = {"login", "logout", "exit", "realNameRegister"};

    /**
     * DLsdkSDK.init runs here, so this object must be built before DLSdkPay.pay or login reach the
     * singleton.
     */
    public DLSdkUser(Activity activity) {
        DLsdkSDK.getInstance().init(activity);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void login() {
        DLsdkSDK.getInstance().login();
    }

    @Override
    public void loginCustom(String extension) {

    }

    @Override
    public void switchLogin() {

        DLsdkSDK.getInstance().switchLogin();
    }

    @Override
    public boolean showAccountCenter() {

        return false;
    }

    @Override
    public void logout() {
        DLsdkSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        DLsdkSDK.getInstance().submitExtendData(data);
    }

    @Override
    public void exit() {
        DLsdkSDK.getInstance().exit();
    }

    @Override
    public void postGiftCode(String gift) {

    }

    @Override
    public void realNameRegister() {
        DLsdkSDK.getInstance().realNameRegister();
    }

    @Override
    public void queryAntiAddiction() {

    }
}
