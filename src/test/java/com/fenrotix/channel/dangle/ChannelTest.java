/*
 * Robolectric tests that run DLSdkUser and DLSdkPay against the Downjoy class and check what
 * reaches chinaImpl's ordered results list. setUp builds a fresh activity and both objects, and
 * constructing them is expected to have already reported onInit. answer handles the dialogs the
 * Downjoy class opens: it fills the text field, clicks a button, then drains the main looper so
 * the callbacks run before the assertions.
 */
package com.fenrotix.channel.dangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.chinagame.yegameSdk.yegame.ActivityCallbackAdapter;
import com.chinagame.yegameSdk.yegame.chinaImpl;
import com.chinagame.yegameSdk.yegame.param.PayParams;
import com.chinagame.yegameSdk.yegame.param.UserExtraData;
import com.downjoy.Downjoy;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channel jobs, driven through DLSdkUser and DLSdkPay as the aggregator joins them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private Activity activity;
    private DLSdkUser user;
    private DLSdkPay pay;
    private List<String> results;

    @Before
    public void setUp() {
        // chinaImpl is a singleton that outlives each test, so its list is cleared before the new
        // objects report into it.
        results = chinaImpl.getInstance().results;
        results.clear();
        // setup() drives the activity through create, start and resume, giving the dialogs a live
        // activity to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        user = new DLSdkUser(activity);
        pay = new DLSdkPay(activity);
    }

    /** Presses a button of the dialog on screen, typing the name first when given. */
    static void answer(int button, String name) {
        // Takes the most recently shown dialog, so each call answers the dialog opened by the step
        // just before it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        dialog.getButton(button).performClick();
        // The button's listener is dispatched through a message on the main looper, so idling lets
        // the callback reach chinaImpl before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been recorded.
     */
    private String last() {
        return results.get(results.size() - 1);
    }

    @Test
    public void initCompletesThenLogoutReachesHost() {
        // The list holds exactly onInit, which shows that construction reported initialisation
        // once.
        assertEquals(Arrays.asList("onInit"), results);
        user.logout();
        assertEquals("onLogout", last());
    }

    @Test
    public void supportedMethods() {
        for (String method : new String[]{"login", "logout", "exit", "realNameRegister"}) {
            // The method name is the assertion message, so a failure shows which method was
            // refused.
            assertTrue(method, user.isSupportMethod(method));
        }
        assertFalse(user.isSupportMethod("switchLogin"));
        assertFalse(user.isSupportMethod("pay"));
        // DLSdkPay answers true for any name, even an unknown one.
        assertTrue(pay.isSupportMethod("anything"));
    }

    @Test
    public void login() throws Exception {
        user.login();
        answer(DialogInterface.BUTTON_POSITIVE, "player1");
        // The result is one string, 'onLoginResult ' followed by JSON, so the prefix is cut off
        // before parsing.
        assertTrue(last().startsWith("onLoginResult "));
        JSONObject data = new JSONObject(last().substring("onLoginResult ".length()));
        assertEquals("player1", data.getString("uname"));
        // The Downjoy class builds the uid from the name's hash and the token from a random UUID,
        // so only non-emptiness is checked.
        assertFalse(data.getString("uid").isEmpty());
        assertFalse(data.getString("token").isEmpty());

        user.login();
        // An empty name makes the Downjoy class answer 2001, which must surface as onResult -30.
        answer(DialogInterface.BUTTON_POSITIVE, "");
        assertEquals("onResult -30 login fail", last());

        user.login();
        // Cancel answers 2002, which must map to onResult 40; the null name leaves the text field
        // untouched.
        answer(DialogInterface.BUTTON_NEGATIVE, null);
        assertEquals("onResult 40 login cancel", last());
    }

    /**
     * Builds an order with fixed fields; the extension carries the JSON with sign, money and
     * roleId that the pay path reads.
     */
    static PayParams order(String extension) {
        PayParams order = new PayParams();
        order.setOrderID("ORD-1");
        order.setProductName("60 gems");
        order.setServerName("S1");
        order.setRoleName("Hero");
        order.setExtension(extension);
        return order;
    }

    private String paymentShown() {
        // Reads the latest dialog's message, which the Downjoy class builds as amount, then
        // product name, role and server.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void pay() throws Exception {
        // money 9.999 must be shown as 10.0, so the amount passed on is rounded, not truncated.
        pay.pay(order("{\"sign\":\"s\",\"money\":\"9.999\",\"roleId\":\"r7\"}"));
        assertTrue(paymentShown(), paymentShown().startsWith("10.0 for 60 gems"));
        assertTrue(paymentShown(), paymentShown().contains("Hero (r7)"));
        answer(DialogInterface.BUTTON_POSITIVE, null);
        // The Downjoy class's paid flag starts false, so Pay answers 2001, and that code must
        // appear in an onResult -50.
        assertEquals("onResult -50 payfail code:2001", last());

        // paid has no setter, so reflection sets it on the current Downjoy instance to reach the
        // success branch.
        Field paid = Downjoy.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(Downjoy.getInstance(), true);
        pay.pay(order("{\"sign\":\"s\",\"money\":\"6\",\"roleId\":\"r7\"}"));
        answer(DialogInterface.BUTTON_POSITIVE, null);
        // A successful payment must end the results with onPayResult and then onPayNotify with the
        // order id, in that order.
        assertEquals(Arrays.asList("onPayResult", "onPayNotify ORD-1"),
                results.subList(results.size() - 2, results.size()));

        // An extension that isn't JSON must still open the dialog, with amount 0.0; this dialog is
        // left unanswered.
        pay.pay(order("not json"));
        assertTrue(paymentShown(), paymentShown().startsWith("0.0 for 60 gems"));
    }

    @Test
    public void submitRoleData() {
        List<String> events = Downjoy.getInstance().events;
        // Pairs of the host's data type and the type the Downjoy class must receive: 2 becomes 2,
        // 3 becomes 1, 4 becomes 3.
        int[][] types = {{2, 2}, {3, 1}, {4, 3}};
        for (int[] type : types) {
            UserExtraData data = new UserExtraData();
            data.setDataType(type[0]);
            data.setServerID(5);
            data.setRoleID("r7");
            user.submitExtraData(data);
            assertEquals("submitGameRoleData 5 r7 " + type[1], events.get(events.size() - 1));
            // A role with no creation time gets one written into the same object.
            assertNotEquals(0, data.getRoleCTime());
        }
        UserExtraData other = new UserExtraData();
        other.setDataType(1);
        other.setRoleCTime(42);
        // Data type 1 is not forwarded: the event count stays at three and the preset creation
        // time 42 is left as it is.
        user.submitExtraData(other);
        assertEquals(3, events.size());
        assertEquals(42, other.getRoleCTime());
    }

    @Test
    public void exit() {
        user.exit();
        // Cancel keeps the activity running and reports nothing, so onInit stays the last result.
        answer(DialogInterface.BUTTON_NEGATIVE, null);
        assertFalse(activity.isFinishing());
        assertEquals("onInit", last());

        user.exit();
        // Confirming must both finish the activity and report onExit.
        answer(DialogInterface.BUTTON_POSITIVE, null);
        assertTrue(activity.isFinishing());
        assertEquals("onExit", last());
    }

    @Test
    public void lifecycleReachesDownjoyUntilDestroyed() {
        // The adapter registered with chinaImpl during setUp; calls go through it the way the host
        // forwards its activity's lifecycle.
        ActivityCallbackAdapter adapter = chinaImpl.getInstance().getActivityCallback();
        Downjoy downjoy = Downjoy.getInstance();
        adapter.onPause();
        adapter.onResume();
        adapter.onStart();
        adapter.onStop();
        adapter.onRestart();
        adapter.onNewIntent(new Intent());
        adapter.onActivityResult(1, Activity.RESULT_OK, null);
        adapter.onDestroy();
        // This resume comes after onDestroy and must not reach the Downjoy class, which is why
        // 'destroy' is the last expected event.
        adapter.onResume();
        // Most entries carry the activity's toString, which shows the adapter passes the setUp
        // activity; pause and destroy take no activity.
        assertEquals(Arrays.asList("pause", "resume " + activity, "onStart " + activity,
                "onStop " + activity, "onRestart " + activity, "onNewIntent " + activity,
                "onActivityResult " + activity, "destroy"), downjoy.events);
    }
}
