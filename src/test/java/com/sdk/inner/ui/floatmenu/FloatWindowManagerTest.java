/*
 * Robolectric tests for FloatWindowManager, which talks to FloatMenuService only through the
 * binder it gets from bindService. bind registers a real service's binder with the shadow
 * application so the bind succeeds, then idles the main looper so the connection callback runs
 * before any call. shown and redPointShown inspect the shadow WindowManager and count only
 * overlay-type views. The tests cover show and hide pairing, toggling the red point, unbinding,
 * calls made before the connection exists, and the rules that decide the red point.
 */
package com.sdk.inner.ui.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sdk.inner.base.LoginResult;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The float menu, driven through FloatWindowManager with the service bound as the system would. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {
    private Application app;
    private FloatWindowManager manager;

    /** The host's part: hands FloatMenuService's binder to bindService, then binds. */
    public static FloatWindowManager bind(Application app) {
        Intent intent = new Intent(app, FloatMenuService.class);
        // Robolectric doesn't start services on bindService; this tells the shadow which binder to
        // deliver for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatMenuService.class),
                Robolectric.setupService(FloatMenuService.class).onBind(intent));
        // getInstance returns a singleton, so every test reuses the same manager unless its field
        // is reset.
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.initFloatWindow(app);
        // The connection callback is posted to the main looper; without idling, the manager has no
        // binder yet.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** The overlay views on the WindowManager. */
    public static List<View> shown(Context context) {
        // The views are copied into a new list so that removeIf leaves the shadow's own list
        // unchanged.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(
                context.getSystemService(Context.WINDOW_SERVICE))).getViews());
        // Activity windows live on this WindowManager too; keeping only TYPE_APPLICATION_OVERLAY
        // leaves just the float menu.
        views.removeIf(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        return views;
    }

    public static boolean redPointShown(Context context) {
        // Child 1 is the dot, in the order FloatMenuService adds its children; this throws when
        // nothing is shown.
        return ((ViewGroup) shown(context).get(0)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = bind(app);
    }

    @Test
    public void showRedPointHideRelease() {
        manager.show();
        // A second show must not add a second view.
        manager.show();
        assertEquals(1, shown(app).size());
        manager.setRedPoint(true);
        assertTrue(redPointShown(app));
        manager.setRedPoint(false);
        assertFalse(redPointShown(app));
        // updateView on a shown overlay must not throw.
        manager.updateView();
        manager.hide();
        assertTrue(shown(app).isEmpty());
        manager.release();
        // release must unbind exactly one connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void callsBeforeConnectionAreSkipped() throws Exception {
        Field single = FloatWindowManager.class.getDeclaredField("singleInstance");
        single.setAccessible(true);
        // Clearing the singleton field makes getInstance build a manager that has not been
        // connected yet.
        single.set(null, null);
        ControlCenter.getInstance().getBaseInfo().login = new LoginResult("u1");
        FloatWindowManager fresh = FloatWindowManager.getInstance();
        fresh.initFloatWindow(app);
        // These calls run before the main looper is idled, so no binder exists yet; they must be
        // skipped without error.
        fresh.updateRedState();
        fresh.hide();
        fresh.updateView();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the connection is in place and show adds exactly one overlay view.
        fresh.show();
        assertEquals(1, shown(app).size());
    }

    /**
     * Sets up one red point case: login u1, the two stored values under keys suffixed with
     * storedFor, and the given number of unread notices; then it shows the overlay and recomputes
     * the dot.
     */
    private boolean redStateWith(int counter, boolean wx, int messages, String storedFor) {
        ControlCenter.getInstance().getBaseInfo().login = new LoginResult("u1");
        SharedPreferences prefs = app.getSharedPreferences(CommonFunctionUtils.PREFS_NAME, Context.MODE_PRIVATE);
        // clear() first, so values from the previous case don't carry over; commit writes
        // synchronously before updateRedState reads.
        prefs.edit().clear().putInt("BINGPHONE_COUNTER" + storedFor, counter)
                .putBoolean("WX_GONGZHONGHAO" + storedFor, wx).commit();
        List<String> newMessages = FloatMessageManager.getInstance().newMessages;
        newMessages.clear();
        for (int i = 0; i < messages; i++) {
            newMessages.add("notice " + i);
        }
        manager.show();
        manager.updateRedState();
        return redPointShown(app);
    }

    @Test
    public void redPointState() {
        // Only counter 3, flag off, no notices, stored for the logged-in u1 keeps the dot off.
        // Each of these turns it on: counter 2, the flag set, one notice, or values stored only
        // under u2 while u1 is logged in.
        assertFalse(redStateWith(3, false, 0, "u1"));
        assertTrue(redStateWith(2, false, 0, "u1"));
        assertTrue(redStateWith(3, true, 0, "u1"));
        assertTrue(redStateWith(3, false, 1, "u1"));
        assertTrue(redStateWith(3, false, 0, "u2"));
    }
}
