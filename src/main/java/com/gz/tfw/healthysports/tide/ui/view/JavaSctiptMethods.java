/*
 * Links a WebView and its Activity in both directions. showToast turns a JSON string into a short
 * toast, and getHotelData answers a JSON request by calling back into the page's JavaScript with a
 * fixed JSON object. invokeJavaScript is the shared route back to the page: it first announces the
 * call with a toast, then runs the named function in the WebView.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaSctiptMethods {
    private WebView webView;
    private Activity mActivity;

    public JavaSctiptMethods(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.webView = webView;
    }

    /**
     * str must be a JSON object; on a parse error the stack trace is printed and no toast appears,
     * and a missing msg shows empty text.
     */
    public void showToast(String str) {
        try {
            JSONObject jObj = new JSONObject(str);
            String msg = jObj.optString("msg");
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getHotelData(String param) {
        try {
            JSONObject jObj = new JSONObject(param);
            // The callback name comes from the caller's callback field; if the field is absent the
            // name is empty, and then no script runs.
            String callBack = jObj.optString("callback");
            JSONObject data = new JSONObject();
            data.put("hotel_name", "维多利亚大酒店");
            data.put("order_status", "已支付");
            data.put("orderId", "201612291809626");
            data.put("seller", "携程");
            data.put("expire_time", "2017年1月6日 23:00");
            data.put("price", "688.0");
            data.put("back_price", "128.0");
            data.put("pay_tpye", "支付宝支付");
            data.put("room_size", "3间房");
            data.put("room_count", "3");
            data.put("in_date", "2017年1月6日 12:00");
            data.put("out_date", "2017年1月8日 12:00");
            data.put("contact", "王五先生");
            data.put("phone", "10000000000");
            data.put("server_phone","0000-00000000");
            data.put("address", "示例市示例区示例路旁边");
            showLog("android收到js消息:" + param);
            invokeJavaScript(callBack, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLog(String msg) {
        Log.i("result", "" + msg);
    }

    /**
     * 调用js方法
     *
     * @param invokeName 方法名称
     * @param params     参数
     */
    private void invokeJavaScript(final String invokeName, final String params) {
        // quote escapes the text so that the built string stays valid JSON for showToast.
        showToast("{\"msg\":" + JSONObject.quote("回调js方法：" + invokeName + ", 参数：" + params) + "}");
        if (TextUtils.isEmpty(invokeName)) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The call is posted to the view's thread, and params goes in unquoted, so {"a":1}
                // sent to onData runs javascript:onData({"a":1}) with an object literal.
                webView.loadUrl("javascript:" + invokeName + "(" + params + ")");
            }
        });
    }


}
