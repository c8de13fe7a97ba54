/*
 * Bridges the Downjoy channel SDK to the chinaImpl callback hub. init reads merchant and app
 * credentials from manifest meta-data and starts Downjoy; only when Downjoy reports init complete
 * does it store the Downjoy instance and register a logout listener. Login, payment, exit and
 * role-data submission each open a Downjoy dialog or call and turn its integer result codes into
 * chinaImpl callbacks. A lifecycle adapter, registered with chinaImpl during init, forwards
 * activity events to Downjoy while the stored instance is non-null. logout, pay, submitExtendData
 * and exit use that instance directly, so they assume init has completed and onDestroy has not
 * run.
 */
package com.fenrotix.channel.dangle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.chinagame.yegameSdk.yegame.ActivityCallbackAdapter;
import com.chinagame.yegameSdk.yegame.ISDK;
import com.chinagame.yegameSdk.yegame.SDKTools;
import com.chinagame.yegameSdk.yegame.chinaImpl;
import com.chinagame.yegameSdk.yegame.log.LogUtil;
import com.chinagame.yegameSdk.yegame.param.PayParams;
import com.chinagame.yegameSdk.yegame.param.ShareParams;
import com.chinagame.yegameSdk.yegame.param.UserExtraData;
import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DLsdkSDK implements ISDK {
    private Activity mActivity;
    private String merchant;
    private String appid;
    private String appkey;
    /**
     * Holds the SERVER_SEQ_NUM meta-data read in init; pay sends a local of the same name, taken
     * from the order's server ID, instead.
     */
    private String server_seq_num;
    /**
     * Order ID of the latest pay call, read by that call's payment callback; a second pay before
     * the first dialog answers overwrites it.
     */
    private String mOrderId;
    /**
     * Null until Downjoy's init completes and again after onDestroy; the lifecycle forwarding
     * checks for null, the other callers do not.
     */
    private Downjoy downjoy;
    private String uName;
    private long uid;
    private static DLsdkSDK instance;
    private chinaImpl sdkImpl;
    /**
     * Relays host-activity lifecycle events to Downjoy, passing the mActivity stored by init
     * wherever Downjoy takes an activity.
     */
    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onCreate(Activity activity) {
            super.onCreate();
            LogUtil.d("onCreate");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (downjoy != null) {
                // Downjoy handles the result before the base adapter sees it.
                downjoy.onActivityResult(mActivity, requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (downjoy != null) {
                downjoy.pause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (downjoy != null) {
                downjoy.resume(mActivity);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (downjoy != null) {
                downjoy.onStop(mActivity);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (downjoy != null) {
                downjoy.onStart(mActivity);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (downjoy != null) {
                downjoy.destroy();
                // Cleared so later lifecycle events skip Downjoy instead of reaching a destroyed
                // instance.
                downjoy = null;
            }

        }

        @Override
        public void onRestart() {
            super.onRestart();
            if (downjoy != null) {
                downjoy.onRestart(mActivity);
            }
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            LogUtil.d("onNewIntent..." + mActivity);
            if (downjoy != null) {
                downjoy.onNewIntent(mActivity, intent);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);

        }

    };

    public DLsdkSDK() {
        this.sdkImpl = chinaImpl.getInstance();
    }

    /**
     * Lazily creates the shared instance on first call; DLSdkUser and DLSdkPay both go through
     * here, so they share one activity and one Downjoy state.
     */
    public static DLsdkSDK getInstance() {
        if (instance == null) {
            instance = new DLsdkSDK();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        LogUtil.i("channel init");
        // The context must be an Activity or this cast throws ClassCastException; it is kept for
        // every later Downjoy call.
        mActivity = (Activity) context;
        // Registered before Downjoy starts; events arriving before onInitComplete are not
        // forwarded because downjoy is still null.
        sdkImpl.setActivityCallback(mActivityCallbackAdapter);
        // These three values are locals passed only to initDownjoy; the same-named fields are not
        // assigned here.
        String merchant = SDKTools.getMetaData(mActivity, "MERCHANT_ID");
        String appid = SDKTools.getMetaData(mActivity, "APP_ID");
        String appkey = SDKTools.getMetaData(mActivity, "APP_KEY");
        server_seq_num = SDKTools.getMetaData(mActivity, "SERVER_SEQ_NUM");


        // Argument order is merchant, app ID, server sequence number, then app key; the listener
        // below fires when Downjoy finishes init.
        Downjoy.initDownjoy(mActivity, merchant, appid, server_seq_num, appkey, new InitListener() {

            @Override
            public void onInitComplete() {

                // chinaImpl is told of init before downjoy is stored, so anything it triggers
                // synchronously still finds the field null.
                sdkImpl.onInit();

                downjoy = Downjoy.getInstance();

                Downjoy.getInstance().setLogoutListener(new LogoutListener() {

                    @Override
                    public void onLogoutSuccess() {
                        // Logout success is forwarded to chinaImpl; onLogoutError produces no
                        // callback.
                        sdkImpl.onLogout();
                    }

                    @Override
                    public void onLogoutError(String errorMsg) {

                    }
                });
            }

        });

    }

    /**
     * 解析渠道信息获取正确合格商户号
     */
    private void parseChannelInfo() {
        String channelInfo = sdkImpl.getChannelInfo();
        // Null or empty channel info is reported to chinaImpl as code -10 and leaves the
        // credential fields untouched.
        if (TextUtils.isEmpty(channelInfo)) {

            sdkImpl.onResult(-10, "初始化时获取渠道信息失败");

        } else {
            try {
                JSONObject jsonObj = new JSONObject(channelInfo);
                JSONObject jsonState = jsonObj.getJSONObject("state");
                int code = jsonState.getInt("code");
                // Any state.code other than 1 also reports -10, with state.msg appended to the
                // message.
                if (code != 1) {
                    sdkImpl.onResult(-10, "初始化时获取渠道信息失败,MSG:" + jsonState.getString("msg"));
                } else {
                    JSONObject dataObject = jsonObj.getJSONObject("data");
                    String dataStr = dataObject.getString("extension");
                    HashMap<String, String> datahashMap = new HashMap<String, String>();

                    // The extension is cut up as flat object text: for
                    // {"appid":"a1","appkey":"k2"} the outer braces are dropped, quotes removed
                    // and the rest split on commas into appid:a1 and appkey:k2.
                    String[] entryStrings = dataStr.substring(1, dataStr.length() - 1).replaceAll("\"", "").split(",");
                    for (String entry : entryStrings) {
                        // Each entry is split on colons, so a value containing a colon keeps only
                        // its first part, an entry with no colon throws
                        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
                        String[] mapValues = entry.split(":");
                        datahashMap.put(mapValues[0], mapValues[1]);
                    }
                    // Only keys present override the fields; absent keys leave the earlier values
                    // in place.
                    if (datahashMap.containsKey("appid")) {
                        appid = datahashMap.get("appid");
                    }
                    if (datahashMap.containsKey("appkey")) {
                        appkey = datahashMap.get("appkey");
                    }
                    if (datahashMap.containsKey("merhcantid")) {
                        merchant = datahashMap.get("merhcantid");
                    }
                }
            } catch (JSONException e) {
                // A JSONException, such as a missing state or data object, is printed and the
                // fields keep whatever was assigned before it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void login() {
        LogUtil.i("channel login");
        // Uses Downjoy.getInstance() rather than the downjoy field, so login does not depend on
        // that field being set.
        Downjoy.getInstance().openLoginDialog(mActivity, new CallbackListener<LoginInfo>() {

            @Override
            public void callback(int result, LoginInfo info) {
                // Result 2000 with info builds {"uid","uname","token"} from the umid, user name
                // and token and passes the JSON text to chinaImpl; the nickname is read but not
                // included.
                if (result == 2000 && info != null) {
                    String umid = info.getUmid();
                    String name = info.getUserName();
                    info.getNickName();
                    String token = info.getToken();

                    JSONObject data = new JSONObject();
                    try {
                        data.put("uid", umid);
                        data.put("uname", name);
                        data.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 用于标识用户身份的参数
                    sdkImpl.onLoginResult(data.toString());

                } else if (result == 2001 && info != null) {
                    // 2001 with info reports -30 and 2002 reports 40; any other code, or 2001
                    // without info, produces no callback.
                    sdkImpl.onResult(-30, "login fail");
                } else if (result == 2002) {
                    sdkImpl.onResult(40, "login cancel");

                }
            }
        });


    }

    @Override
    public void loginCustom(String extension) {

    }

    @Override
    public void switchLogin() {
        LogUtil.i("channel switchLogin");
    }

    @Override
    public void logout() {

        downjoy.logout(mActivity);

    }

    @Override
    public void pay(PayParams data) {
        mOrderId = data.getOrderID();
        // The product name is sent as the bill number, and the order ID below doubles as the game
        // order number and the note.
        String billno = data.getProductName();
        String product_desc = data.getProductDesc();
        String gamecpnum = mOrderId;
        String note = mOrderId;
        // Shadows the field: the server sequence number sent for payment is the order's server ID,
        // not the meta-data value.
        String server_seq_num = data.getServerID();
        String servername = data.getServerName();
        String characterid = data.getRoleID();
        String roleName = data.getRoleName();
        String sign = "";
        // These defaults reach Downjoy unchanged when the extension lacks a key or fails to parse.
        float amount = 0;
        DecimalFormat decimalFormat = new DecimalFormat(
                "0.00");
        decimalFormat.format(data.getPrice());
        String productidString = data.getProductID();
        try {
            JSONObject jsonObject = new JSONObject(data.getExtension());
            sign = jsonObject.getString("sign");
            // money is parsed, formatted to two decimals and parsed back: "12.3" gives "12.30" and
            // then 12.3f, while "9.999" rounds to "10.00" and then 10.0f.
            amount = Float.parseFloat(decimalFormat.format(Float.parseFloat(jsonObject.getString("money"))));
            // roleId from the extension replaces the order's role ID only if sign and money were
            // read first without an exception.
            characterid = jsonObject.getString("roleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        downjoy.openPaymentDialog(mActivity, amount, productidString, billno, product_desc,
                gamecpnum, note, server_seq_num, servername, characterid,
                roleName, sign, new CallbackListener<String>() {
                    @Override
                    public void callback(int result, String info) {
                        // 2000 raises the pay-result callback and then pay-notify with the stored
                        // order ID; 2001 reports -50 with the code, and other codes are ignored.
                        if (result == 2000) {
                            sdkImpl.onPayResult();
                            sdkImpl.onPayNotify(mOrderId);
                        } else if (result == 2001) {
                            sdkImpl.onResult(-50, "payfail code:" + result);
                        }
                    }
                });


    }

    private void submitExtendData() {

    }

    /**
     * 用户数据提交
     *
     * @param data 存放用户需要提交的数据
     */
    @Override
    public void submitExtendData(UserExtraData data) {
        LogUtil.i(data.getDataType() + "===========");

        // Maps the incoming type to Downjoy's: 2 stays 2, 3 becomes 1 and 4 becomes 3; any other
        // type leaves 0, and then nothing is submitted.
        int dataType = 0;

        switch (data.getDataType()) {
            case 2:
                dataType = 2;
                break;
            case 3:
                dataType = 1;
                break;
            case 4:
                dataType = 3;
                break;
            default:
                break;
        }

        // A zero creation time is replaced with the current time, and the change is written back
        // into the caller's object.
        if (data.getRoleCTime() == 0) {
            data.setRoleCTime(System.currentTimeMillis());
        }

        if (dataType > 0) {
            // The server ID becomes a string by concatenation, and the update time sent is the
            // current time at submission.
            downjoy.submitGameRoleData(data.getServerID() + "", data.getServerName(), data.getRoleID(), data.getRoleName(), data.getRoleCTime(), System.currentTimeMillis(), data.getRoleLevel()
                    , dataType, new ResultListener() {
                        @Override
                        public void onResult(Object strData) {
                            // The result is cast to String and compared with "true"; only success
                            // is logged.
                            if (((String) strData).equals("true")) {
                                LogUtil.i("upload success");
                            }
                        }
                    });
        }
    }

    @Override
    public void showAccountCenter() {

    }


    @Override
    public void postGiftCode(String gift) {

    }

    @Override
    public void share(ShareParams shareParams) {

    }

    @Override
    public void realNameRegister() {

    }


    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void exit() {
        // Only result 2000 notifies chinaImpl and then finishes the stored activity; other results
        // do nothing.
        downjoy.openExitDialog(mActivity, new CallbackListener<String>() {
            @Override
            public void callback(int result, String info) {
                if (2000 == result) {
                    sdkImpl.onExit();
                    mActivity.finish();
                }
            }
        });
    }


}
