/*
 * Activity that receives WeChat's callbacks. onCreate and onNewIntent pass the incoming intent to
 * the SDK's handleIntent, which calls back onReq or onResp. A successful sign-in response forwards
 * its code to WXShareOrLogin.getUserInfo.
 */
package com.gz.tfw.healthysports.tide.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/**
 * The screen WeChat answers to. A granted sign-in's code goes on to WXShareOrLogin; every answer
 * closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXShareOrLogin.getInstance(this).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent after the activity is reused.
        setIntent(intent);
        WXShareOrLogin.getInstance(this).getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results and failed or cancelled sign-ins skip the code step and only close.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && ((SendAuth.Resp) resp).code != null)
            WXShareOrLogin.getInstance(this).getUserInfo(((SendAuth.Resp) resp).code);
        finish();
    }
}
