package com.chinagame.yegameSdk.yegame;

import android.content.Context;

import com.chinagame.yegameSdk.yegame.param.PayParams;
import com.chinagame.yegameSdk.yegame.param.ShareParams;
import com.chinagame.yegameSdk.yegame.param.UserExtraData;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public interface ISDK {
    void init(Context context);

    void login();

    void loginCustom(String extension);

    void switchLogin();

    void logout();

    void pay(PayParams data);

    void submitExtendData(UserExtraData data);

    void showAccountCenter();

    void postGiftCode(String gift);

    void share(ShareParams shareParams);

    void realNameRegister();

    void queryAntiAddiction();

    void exit();
}
