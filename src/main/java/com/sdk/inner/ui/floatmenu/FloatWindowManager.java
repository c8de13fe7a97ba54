/*
 * Keeps one process-wide connection to FloatMenuService: initFloatWindow binds with auto-create,
 * and the connection callback stores the service's binder, after which show, hide, setRedPoint and
 * updateView are forwarded to it. updateRedState combines a bind counter, a stored flag and the
 * new-message count to switch the red point. initFloatWindow must run before release or
 * updateRedState, since both use the context it stores.
 */
package com.sdk.inner.ui.floatmenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

public class FloatWindowManager {

    private static FloatWindowManager singleInstance;

    private Context mContext;

    private FloatMenuService.FloatWindowBinder floatWindowBinder;

    private FloatWindowManager(){
    }

    public static FloatWindowManager getInstance(){
        if(singleInstance == null){
            singleInstance = new FloatWindowManager();
        }
        return singleInstance;
    }

    public void initFloatWindow(Context context){
        LogUtil.d("initFloatWindow");
        this.mContext = context;
        Intent intent = new Intent(this.mContext, FloatMenuService.class);
        // Binding is asynchronous; the binder is stored only when onServiceConnected runs, so
        // forwarding calls made right after this returns are dropped.
        this.mContext.bindService(intent,conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each call checks for a connected service and does nothing before the binder arrives.
     */
    public void show(){
        if(floatWindowBinder != null){
            floatWindowBinder.show();
        }
    }

    public void hide(){
        if(floatWindowBinder != null){
            floatWindowBinder.hide();
        }
    }

    public void setRedPoint(boolean b){
        if(floatWindowBinder != null){
            floatWindowBinder.setRedPoint(b);
        }
    }

    public void updateView(){
        if(floatWindowBinder != null){
            floatWindowBinder.updateView();
        }
    }

    public void release(){
        mContext.unbindService(conn);
    }

    //更新红点
    public void updateRedState() {

        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        //绑定信息
        int bindCount = CommonFunctionUtils.getIntKeyForValue(mContext,
                "BINGPHONE_COUNTER" + baseInfo.login.getU());
        //公告消息条数
        int messageCount = FloatMessageManager.getInstance().getNewMessageSize();
        //微信红点
        boolean wxRedPoint =
                CommonFunctionUtils.getStringKeyForBoolValue(mContext,
                        "WX_GONGZHONGHAO" + baseInfo.login.getU());

        //绑定计数已达三次、公众号标记未设置且没有新公告时不显示红点
        if (bindCount >= 3 && !wxRedPoint && messageCount <= 0) {
            // For example, a bind count of 3, no flag and 0 messages hide the point, while a count
            // of 2 or one new message shows it.
            setRedPoint(false);
        } else {
            setRedPoint(true);
        }

    }


    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtil.d("FloatWindowManager onServiceConnected");
            // The cast expects the service to return its FloatWindowBinder; from here on the
            // forwarding methods take effect.
            floatWindowBinder = (FloatMenuService.FloatWindowBinder) binder;
        }
    };
}
