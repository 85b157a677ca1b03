/*
 * Signs the user in through a third-party sign-in helper, then loads and stores their profile. The
 * login button starts the helper's authorization only when BaseApplication.TOKEN is empty. The
 * listener set in initData passes the authorized user to wechatLogin, which trades it for a token,
 * stores the token in shared preferences and the static field, and then calls getUserInfo.
 * getUserInfo fetches the profile with that token, replaces the stored PersonalInfoBean rows with
 * it and closes the screen.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.LoginBean;
import com.gz.tfw.healthysports.tide.bean.PersonalData;
import com.gz.tfw.healthysports.tide.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

import pay.dora.gz.com.pay.data.WxLoginUserBean;
import pay.dora.gz.com.pay.share_login.IWechatUser;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

public class WechatLoginActivity extends BaseTitleActivity {
    private static final String TAG = "WechatLoginActivity";
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.btn_not_account)
    Button notAccountBtn;
    /**
     * Holds the "params" extra; when it is non-null, a finished login opens MainActivity before
     * closing, and otherwise the screen just closes.
     */
    private String codeTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleTv.setText("登录");
        codeTag = getIntent().getStringExtra("params");
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登录
                if (TextUtils.isEmpty(BaseApplication.TOKEN)) {
                    WXShareOrLogin.getInstance(WechatLoginActivity.this).loginToWeiXin();
                } else {
                    ToastUtils.show(WechatLoginActivity.this, "当前已登录！");
                }
            }
        });
        notAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //暂无账号
                gotoActivity(MainActivity.class);
            }
        });

        /**
         * 微信登录或分享监听
         */
        WXShareOrLogin.getInstance(WechatLoginActivity.this).setOnWechatUserListener(new IWechatUser() {
            @Override
            public void wechatUserInfo(WxLoginUserBean bean) {
                ToastUtils.show(WechatLoginActivity.this, "授权成功！");
                wechatLogin(bean);
            }
        });
    }


    /**
     * 统一登录
     */
    private void wechatLogin(WxLoginUserBean bean) {
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setMessageColor(getResources().getColor(R.color.colorPrimary))
                .setMessage("登录中...")
                .show();

        // The whole authorized user object is sent as JSON in the info field, beside its open and
        // union ids.
        String info = JSONObject.toJSONString(bean);
        Log.i(TAG, "wxchat user json=" + info);
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("open_id", bean.getOpenid());
        params.put("union_id", bean.getUnionid());
        params.put("info", info);
        XHttp.obtain().post("https://backend.example/sso/unite_login", params, new HttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean st) {
                ToastUtils.show(WechatLoginActivity.this, "登录成功");
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();//关闭弹框
                // The token is stored for later launches and also in the static field that
                // getUserInfo and the login button read.
                SharedPreferenceUtil.saveString(WechatLoginActivity.this, "USER_TOKEN", st.getData().getToken());
                BaseApplication.TOKEN = st.getData().getToken();
                // The login dialog is already dismissed here, so getUserInfo can show its own.
                getUserInfo();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.show(WechatLoginActivity.this, "登录失败");
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();//关闭弹框
            }
        });
    }

    /**
     * 获取用户信息并保存
     */
    private void getUserInfo() {
        // Without a token no request is made and no dialog appears.
        if (BaseApplication.TOKEN == null)
            return;
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setMessageColor(getResources().getColor(R.color.colorPrimary))
                .setMessage("获取中...")
                .show();
        // The token goes to XHttp as a separate argument; the params map is null.
        XHttp.obtain().get("https://backend.example/sso/unite_user_info", BaseApplication.TOKEN, null, new HttpCallBack<PersonalData>() {
            @Override
            public void onSuccess(PersonalData str) {
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();//关闭弹框
                Log.i(TAG, "result=" + str);
                // A null body only dismisses the dialog, and the screen stays open.
                if (str != null) {
                    // Deleting every stored row first leaves a single profile once the new one is
                    // saved.
                    DataSupport.deleteAll(PersonalInfoBean.class);
                    //存储用户信息
                    str.getData().save();

                    if (codeTag != null)
                        gotoActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure the dialog closes and the screen stays open; the token saved by
                // wechatLogin is kept.
                Log.i(TAG, "result error=" + msg);
                XLoadingDialog.with(WechatLoginActivity.this).dismiss();//关闭弹框

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The shared sign-in helper outlives this screen and must not call back into it.
        WXShareOrLogin.getInstance(this).setOnWechatUserListener(null);
        super.onDestroy();
    }
}
