/*
 * An Android bound service that builds a small overlay: a round labelled button with a red dot in
 * its top-end corner, which starts hidden. onCreate builds the views and window parameters once;
 * onBind hands out a binder whose methods add, remove and relayout the overlay and toggle the dot,
 * all acting on the service's shared fields. The shown flag keeps adds and removes paired, so
 * repeated show or hide calls do nothing instead of adding the view twice or removing one that is
 * not attached.
 */
package com.sdk.inner.ui.floatmenu;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Owns the floating menu view and puts it on or takes it off the WindowManager for
 * FloatWindowManager, through FloatWindowBinder.
 */
public class FloatMenuService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private FrameLayout floatView;
    private View redPoint;
    private boolean shown;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay window is sized to its content; FLAG_NOT_FOCUSABLE leaves key input to the
        // app underneath, and TRANSLUCENT lets the oval's transparent corners show through.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes params.x and params.y offsets from the screen's top-left corner;
        // updateView reapplies whatever params holds.
        params.gravity = Gravity.START | Gravity.TOP;

        TextView menu = new TextView(this);
        menu.setText("Menu");
        menu.setTextColor(Color.WHITE);
        menu.setGravity(Gravity.CENTER);
        menu.setBackground(shape(Color.rgb(0x1e, 0x5a, 0xa8)));
        redPoint = new View(this);
        redPoint.setBackground(shape(Color.RED));
        // The dot starts hidden; only setRedPoint(true) makes it visible.
        redPoint.setVisibility(View.GONE);

        floatView = new FrameLayout(this);
        // Sizes are raw pixels, not dp: a 96 by 96 button and a 20 by 20 dot pinned to its top-end
        // corner. The tests find the dot as child index 1, so keep this order.
        floatView.addView(menu, new FrameLayout.LayoutParams(96, 96));
        floatView.addView(redPoint, new FrameLayout.LayoutParams(20, 20, Gravity.END | Gravity.TOP));
    }

    /**
     * Returns a new solid oval each call, so the button and the dot never share a drawable.
     */
    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder acts on this service's single view and
        // shown flag.
        return new FloatWindowBinder();
    }

    public class FloatWindowBinder extends Binder {

        /**
         * WindowManager throws when a view that is already attached is added again, so the flag
         * turns a second show into a no-op.
         */
        public void show() {
            if (!shown) {
                windowManager.addView(floatView, params);
                shown = true;
            }
        }

        /**
         * Removes only while shown, because removeView throws for a view that is not attached.
         */
        public void hide() {
            if (shown) {
                windowManager.removeView(floatView);
                shown = false;
            }
        }

        /**
         * Works whether or not the overlay is shown; the dot's state carries over to the next
         * show.
         */
        public void setRedPoint(boolean visible) {
            redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Pushes changes in params to the window; it is skipped while hidden because
         * updateViewLayout needs an attached view.
         */
        public void updateView() {
            if (shown) {
                windowManager.updateViewLayout(floatView, params);
            }
        }
    }
}
