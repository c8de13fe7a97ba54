/*
 * A runnable walkthrough with no assertions. It plays the host's side through login, role
 * submission, a payment, logout and exit, printing chinaImpl's results and the Downjoy class's
 * events, then binds and drives the float window and prints its state. It reuses ChannelTest's
 * dialog and order helpers and FloatWindowManagerTest's binding and inspection helpers, so
 * changing those helpers changes this output.
 */
package com.fenrotix.channel.dangle;

import static com.fenrotix.channel.dangle.ChannelTest.answer;
import static org.robolectric.Shadows.shadowOf;
import static com.sdk.inner.ui.floatmenu.FloatWindowManagerTest.redPointShown;
import static com.sdk.inner.ui.floatmenu.FloatWindowManagerTest.shown;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.chinagame.yegameSdk.yegame.chinaImpl;
import com.chinagame.yegameSdk.yegame.param.UserExtraData;
import com.downjoy.Downjoy;
import com.sdk.inner.base.LoginResult;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.ui.floatmenu.FloatWindowManager;
import com.sdk.inner.ui.floatmenu.FloatWindowManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: plays the aggregator's part for a game's Activity and prints what comes back.
 * Start it with {@code mvn -q test -Dtest=DangleExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class DangleExample {

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DLSdkUser user = new DLSdkUser(game);
        DLSdkPay pay = new DLSdkPay(game);
        // Forwards a resume as the host would, so it lands early in the Downjoy class's events.
        chinaImpl.getInstance().getActivityCallback().onResume();

        user.login();
        answer(DialogInterface.BUTTON_POSITIVE, "player1");

        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setServerID(1);
        role.setRoleID("r7");
        user.submitExtraData(role);

        // The Downjoy class leaves paid false here, so pressing Pay reports a failure, not
        // onPayResult.
        pay.pay(ChannelTest.order("{\"sign\":\"abc\",\"money\":\"6\",\"roleId\":\"r7\"}"));
        System.out.println("payment dialog: "
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(DialogInterface.BUTTON_POSITIVE, null);

        user.logout();
        // exit opens a dialog; confirming it finishes the game activity, so the later print shows
        // true.
        user.exit();
        answer(DialogInterface.BUTTON_POSITIVE, null);

        for (String result : chinaImpl.getInstance().results) {
            System.out.println("chinaImpl: " + result);
        }
        System.out.println("Downjoy got: " + Downjoy.getInstance().events);
        System.out.println("game finishing: " + game.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        FloatWindowManager floatWindow = FloatWindowManagerTest.bind(app);
        // A login must be in place before updateRedState, whose stored checks are kept per user
        // id.
        ControlCenter.getInstance().getBaseInfo().login = new LoginResult("player1");
        floatWindow.show();
        floatWindow.updateRedState();
        // redPointShown reads the first overlay view, so it must run while the window is shown.
        System.out.println("float window: " + shown(app).size() + " view shown, red point " + redPointShown(app));
        floatWindow.hide();
        System.out.println("float window after hide: " + shown(app).size() + " views shown");
        // release unbinds the service connection that initFloatWindow made.
        floatWindow.release();
    }
}
