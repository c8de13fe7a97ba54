package com.chinagame.yegameSdk.yegame;

import com.chinagame.yegameSdk.yegame.param.UserExtraData;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public interface IUser {
    boolean isSupportMethod(String method);

    void login();

    void loginCustom(String extension);

    void switchLogin();

    boolean showAccountCenter();

    void logout();

    void submitExtraData(UserExtraData data);

    void exit();

    void postGiftCode(String gift);

    void realNameRegister();

    void queryAntiAddiction();
}
