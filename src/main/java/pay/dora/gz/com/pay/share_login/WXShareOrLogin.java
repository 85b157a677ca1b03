/*
 * Starts WeChat sign-in and image shares through one IWXAPI registered under WxConfig.APP_ID, and
 * turns a sign-in code into a WxLoginUserBean with two chained HTTP GETs. The singleton from
 * getInstance keeps the application context, the API and the one listener. The listener must be
 * set before the second answer arrives, or the user is dropped. Either request failing, or the
 * first answer lacking access_token, ends in the same toast without calling the listener.
 */
package pay.dora.gz.com.pay.share_login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import pay.dora.gz.com.pay.WxConfig;
import pay.dora.gz.com.pay.data.WxLoginUserBean;

/**
 * WeChat sign-in and image share. WXEntryActivity hands the sign-in answer's code to
 * {@link #getUserInfo(String)}, which asks WeChat's sign-in server for the user.
 */
public class WXShareOrLogin {
    /**
     * Process-wide: created on the first getInstance and never replaced, so context arguments to
     * later calls are ignored.
     */
    private static WXShareOrLogin instance;
    /**
     * Application context, so the singleton does not keep alive the activity that first asked for
     * it.
     */
    private final Context context;
    private final IWXAPI api;
    private IWechatUser wechatUser;

    private WXShareOrLogin(Context context) {
        this.context = context.getApplicationContext();
        // The API is created and registered with the app id once, here, before any request is sent
        // through it.
        api = WXAPIFactory.createWXAPI(this.context, WxConfig.APP_ID, true);
        api.registerApp(WxConfig.APP_ID);
    }

    /**
     * synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized WXShareOrLogin getInstance(Context context) {
        if (instance == null)
            instance = new WXShareOrLogin(context);
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns delivery off.
     */
    public void setOnWechatUserListener(IWechatUser wechatUser) {
        this.wechatUser = wechatUser;
    }

    public void loginToWeiXin() {
        // Without the WeChat app installed, shows a toast and sends nothing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the scope that lets the token later read the profile that getUserInfo
        // fetches.
        req.scope = "snsapi_userinfo";
        req.state = "tide_login";
        api.sendReq(req);
    }

    /**
     * Shares the drawable as an image, to the timeline when {@code timeline}, else to a chat.
     */
    public void shareAppImage(int drawable, boolean timeline) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            return;
        }
        // The full bitmap goes into the image object, and a separate 120x120 copy is encoded below
        // as the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality argument, so 100 changes nothing here; the bytes become
        // thumbData.
        Bitmap.createScaledBitmap(bitmap, 120, 120, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millis make each transaction label differ from the previous share's.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Exchanges the sign-in code for an access token, then fetches the user with it.
     */
    public void getUserInfo(String code) {
        // First request: the code and the app credentials with grant_type authorization_code,
        // answered with access_token and openid.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", WxConfig.APP_ID);
        params.put("secret", WxConfig.APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        XHttp.obtain().get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // An answer without access_token is treated as an error; its errmsg goes to this
                // callback's own onFailed, which shows the failure toast.
                if (json.getString("access_token") == null) {
                    onFailed(json.getString("errmsg"));
                    return;
                }
                // The second request uses the token and openid from the first answer, so it only
                // starts once that answer is in.
                Map<String, Object> params = new HashMap<>();
                params.put("access_token", json.getString("access_token"));
                params.put("openid", json.getString("openid"));
                XHttp.obtain().get("https://api.weixin.qq.com/sns/userinfo", params, new HttpCallBack<WxLoginUserBean>() {
                    @Override
                    public void onSuccess(WxLoginUserBean bean) {
                        // The listener is read when the answer arrives, not when getUserInfo was
                        // called; with none set, the user is dropped silently.
                        if (wechatUser != null)
                            wechatUser.wechatUserInfo(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The error text is not shown, so both failures look the same to the user.
                        ToastUtils.show(context, "授权失败");
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.show(context, "授权失败");
            }
        });
    }
}
