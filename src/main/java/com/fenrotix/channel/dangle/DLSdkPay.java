/*
 * Payment entry for this channel: pay hands the order parameters to the shared DLsdkSDK singleton,
 * and isSupportMethod answers true for every method name.
 */
package com.fenrotix.channel.dangle;

import android.app.Activity;

import com.chinagame.yegameSdk.yegame.IPay;
import com.chinagame.yegameSdk.yegame.param.PayParams;

public class DLSdkPay implements IPay {
    public DLSdkPay(Activity activity) {

    }

    @Override
    public void pay(PayParams data) {
        DLsdkSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

}
