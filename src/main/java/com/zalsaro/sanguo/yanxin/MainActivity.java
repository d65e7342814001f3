/*
 * Bridges the Unity game and QuickSDK. Unity calls the public methods at the bottom of the class
 * (Login, Purchase, Exit and the others) to start SDK actions. The SDK reports results through the
 * notifiers registered in initQkNotifiers. Those results are turned into JSON with InitResult or
 * LoginResult and sent to callbacks on the Unity object "AndroidTunnel". In onCreate the landscape
 * flag and the notifiers are set before Sdk.onCreate, and init runs only once the requested
 * permissions are settled, either straight away or from onRequestPermissionsResult. Each lifecycle
 * event is forwarded to the Sdk singleton after the activity's own handling.
 */
package com.zalsaro.sanguo.yanxin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Ties each permission request made in onCreate to the branch in onRequestPermissionsResult
     * that runs init; both request paths use this same code.
     */
    private static final int REQUESTCODE = 100;
    /**
     * Passed to QuickSDK first thing in onCreate; false tells the SDK the game is not in
     * landscape.
     */
    private boolean isLandscape = false;



    /**
     * Log tag for every SDK callback here; finish logs under a different tag.
     */
    private String TAG="YanXin";

    /**
     * Registers all six notifiers on the QuickSDK singleton with chained setters. onCreate calls
     * this before Sdk.onCreate and before any init request, so each result already has a listener
     * when the SDK reports it.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG,"init success!");
                        // Gson writes the public fields by name, giving a message like
                        // {"ret":0,"channel":12,"parent_channel":3}, with the channel numbers
                        // taken from Extend.
                        InitResult res = new InitResult();
                        res.ret = 0;
                        res.channel = Extend.getInstance().getChannelType();
                        res.parent_channel = Extend.getInstance().getParentChannelType();

                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onInitCallback", res.toJson());
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG,"init failed " + message + " " + trace);
                        // Only ret changes on failure, so channel and parent_channel are sent as
                        // the constructor's 0.
                        InitResult res = new InitResult();
                        res.ret = 1;
                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onInitCallback", res.toJson());
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        Log.d(TAG,"Login Success!");

                        // A successful login sends {"ret":0,"uid":...,"token":...} with the values
                        // taken from the SDK's UserInfo.
                        LoginResult res = new LoginResult();
                        res.ret = 0;
                        res.uid = info.getUID();
                        res.token = info.getToken();

                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onLoginCallback", res.toJson());
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG,"Login Failed");
                        // Failure and cancel send identical messages, ret 1 with empty uid and
                        // token, so Unity cannot tell them apart.
                        LoginResult res = new LoginResult();
                        res.ret = 1;
                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onLoginCallback", res.toJson());
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG,"Login Cancel");
                        LoginResult res = new LoginResult();
                        res.ret = 1;
                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onLoginCallback", res.toJson());
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG,"Loginout Success");
                        // A successful logout sends an empty string to onLogoutCallback; a failed
                        // logout is only logged and Unity hears nothing.
                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onLogoutCallback", "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG,"Loginout failed");
                    }

                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        Log.d(TAG,"SwitchAccount success");
                        // A successful account switch reuses onLoginCallback, so Unity sees the
                        // new account exactly as it sees a fresh login; failure and cancel are
                        // only logged.
                        LoginResult res = new LoginResult();
                        res.ret = 0;
                        res.uid = info.getUID();
                        res.token = info.getToken();

                        UnityPlayer.UnitySendMessage("AndroidTunnel", "onLoginCallback", res.toJson());

                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG,"SwitchAccount failed");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG,"SwitchAccount cancel");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // No pay outcome is sent to Unity from this class; success, failure and
                        // cancel are only written to the log.
                        Log.d(TAG,"Pay success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        Log.d(TAG,"Pay failed "  + cpOrderID + " " + message + " " + trace);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.d(TAG,"Pay cancel");
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG,"Exit success");
                        // Only a successful exit closes the activity, through the overridden
                        // finish; a failed exit leaves it running.
                        finish();
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG,"Exit failed");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation and the notifiers must be set before Sdk.onCreate and init, which is why
        // they come first here.
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        initQkNotifiers();
        Sdk.getInstance().onCreate(this);

        // Init runs at once only if all five permissions are already granted. If any one is
        // missing, all five are requested together and init waits for onRequestPermissionsResult.
        try {
            int readPhoneStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int writeExtPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int accessWifiPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_WIFI_STATE);
            int internetPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.INTERNET);
            int systemAlertPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.SYSTEM_ALERT_WINDOW);

            if(readPhoneStatus != PackageManager.PERMISSION_GRANTED || writeExtPermission != PackageManager.PERMISSION_GRANTED
                    || accessWifiPermission != PackageManager.PERMISSION_GRANTED || internetPermission != PackageManager.PERMISSION_GRANTED
                    || systemAlertPermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.INTERNET,
                        Manifest.permission.SYSTEM_ALERT_WINDOW
                }, REQUESTCODE);
            }
            else
            {
                // Uses the same arguments as the deferred init in onRequestPermissionsResult.
                Sdk.getInstance().init(this,"YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
            }
        }catch (Exception e){
            // If the check throws, only two permissions are requested. Init still waits for the
            // result handler, which looks at READ_PHONE_STATE first.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code are ignored: no init and no finish.
        switch (requestCode) {
            case REQUESTCODE: {
                // Only the first result is checked, which is READ_PHONE_STATE in both request
                // paths; a denial there, or an interrupted request with no results, closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Sdk.getInstance().init(this,"YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * This and the following lifecycle overrides call the activity's super method first and then
     * pass the same event to the Sdk singleton.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    /**
     * Logs under "test" and then closes the activity. It is reached from exit success and from a
     * denied permission.
     */
    public void finish(){
        Log.d("test","do finish");
        super.finish();
    }

        /**
         * Hands every new intent to the SDK unchanged.
         */
        @Override
    protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            Sdk.getInstance().onNewIntent(intent);
        }

    /**
     * Every activity result is forwarded to the SDK without filtering by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    // The methods below are called from Unity

    //Call this function login quicksdk userInfo
    public void Login()
    {
        // Returns at once; the outcome arrives later through the login notifier as
        // onLoginCallback.
        User.getInstance().login(this);

    }


//    1.退出登录函数
    public void Logout()
    {
        // On success Unity receives onLogoutCallback through the logout notifier.
        User.getInstance().logout(this);
    }
//    2.切换账号函数
    public void SwitchUser()
    {
        // Makes the same logout call as Logout, so success also reaches Unity as onLogoutCallback.
        User.getInstance().logout(this);
    }

//    3.退出函数
    public void Exit()
    {
        // The activity closes only when the exit notifier reports success.
        Sdk.getInstance().exit(this);
    }

//    4.角色创建

    public void UpdateCreateRoleInfo( String roleId,  String roleName,  String level,
                                      String serverId,  String serverName,  String balance,
                                      String createTime)
    {
        // The level string fills both user level and role power. The final true argument is the
        // only difference from UpdateRoleInfo, which passes false.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId);
        gameRoleInfo.setServerName(serverName); //服务器名称
        gameRoleInfo.setGameRoleName(roleName);  //角色名称
        gameRoleInfo.setGameRoleID(roleId); //角色ID
        gameRoleInfo.setGameUserLevel(level);  //角色等级
        gameRoleInfo.setGameBalance(balance);   //角色余额元宝
        gameRoleInfo.setGameRolePower(level);  //角色战斗力
        gameRoleInfo.setRoleCreateTime(createTime);
        Log.d(TAG, "UpdateCreateRoleInfo " + gameRoleInfo.toString());
        User.getInstance().setGameRoleInfo(this, gameRoleInfo, true);
    }

//    5.角色更新
    public void UpdateRoleInfo( String roleId,  String roleName,  String level,
                                String serverId,  String serverName,  String balance,
                                String createTime)
    {
        // Same mapping as UpdateCreateRoleInfo, but passes false as the last argument of
        // setGameRoleInfo.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId);
        gameRoleInfo.setServerName(serverName); //服务器名称
        gameRoleInfo.setGameRoleName(roleName);  //角色名称
        gameRoleInfo.setGameRoleID(roleId); //角色ID
        gameRoleInfo.setGameUserLevel(level);  //角色等级
        gameRoleInfo.setGameBalance(balance);   //角色余额元宝
        gameRoleInfo.setGameRolePower(level);  //角色战斗力
        gameRoleInfo.setRoleCreateTime(createTime);
        Log.d(TAG, "UpdateRoleInfo " + gameRoleInfo.toString());
        User.getInstance().setGameRoleInfo(this, gameRoleInfo, false);
    }

//    6.充值信息
//    订单与角色信息均为JSON字符串

    public void Purchase( String orderJson,  String roleJson)
    {
        // Gson maps JSON keys onto the public field names, so keys must match them exactly, for
        // example "roleID" and "create_time". A missing key leaves its field null.
        IcOrderInfo icOrder = new Gson().fromJson(orderJson, IcOrderInfo.class);
        IcRoleInfo icRoleInfo =new Gson().fromJson(roleJson, IcRoleInfo.class);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(icRoleInfo.serverId);
        gameRoleInfo.setServerName(icRoleInfo.serverName); //服务器名称
        gameRoleInfo.setGameRoleName(icRoleInfo.roleName);  //角色名称
        gameRoleInfo.setGameRoleID(icRoleInfo.roleID); //角色ID
        gameRoleInfo.setRoleCreateTime(icRoleInfo.create_time); //role create time

        gameRoleInfo.setGameUserLevel(icRoleInfo.userLevel);  //角色等级

        gameRoleInfo.setGameBalance(icRoleInfo.balance);   //角色余额元宝
        // The party name is always "empty", and the VIP level copies userLevel.
        gameRoleInfo.setPartyName("empty");  //工会，帮派

        gameRoleInfo.setVipLevel(icRoleInfo.userLevel);     //vip等级

        // Integer.parseInt throws NumberFormatException on a null or non-numeric count or price.
        // Amount and unit price are both taken from price, so "price":"600" with "count":"2" sends
        // 600 for each.
        OrderInfo orderInfo = new OrderInfo();
       // 订单号
        orderInfo.setCpOrderID(icOrder.orderId);
      // 商品名称
        orderInfo.setGoodsName(icOrder.goodsName);
       // 商品数量
        orderInfo.setCount(Integer.parseInt(icOrder.count));
       // 支付金额，单位：分
        orderInfo.setAmount(Integer.parseInt(icOrder.price));
       // 商品id
        orderInfo.setGoodsID(icOrder.cid);
       // 订单的描述信息
        orderInfo.setGoodsDesc(icOrder.desc);
       // 商品单价，单位：分
        orderInfo.setPrice(Integer.parseInt(icOrder.price));
       // 游戏扩展字段
        orderInfo.setExtrasParams(icOrder.extra);

        // The pay result comes back only through the pay notifier, which logs it.
        Payment.getInstance().pay(this, orderInfo, gameRoleInfo);


    }

//    7.向Unity传递渠道信息

    public void initCCHID()
    {
        // Sends the same channel lookup as init success, but to onInitCChCallback and always with
        // ret 0, without waiting for init.
        InitResult res = new InitResult();
        res.ret = 0;
        res.channel = Extend.getInstance().getChannelType();
        res.parent_channel = Extend.getInstance().getParentChannelType();

        UnityPlayer.UnitySendMessage("AndroidTunnel", "onInitCChCallback", res.toJson());
    }
}
