/*
 * Robolectric tests for WeChat sign-in and the profile screen. setUp clears the state that would
 * carry over between tests: the WXShareOrLogin singleton, BaseApplication.TOKEN and the saved
 * PersonalInfoBean rows. It then starts the backend and registers the service. wechatAnswers
 * simulates WeChat's reply by creating WXEntryActivity from a SendAuth.Resp bundle plus the SDK's
 * message extras. The code in that reply decides the outcome. The results are read back from
 * TOKEN, the "USER_TOKEN" preference, the saved profile row, the started activity and toasts.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.tide.ui.activity.personal.PersonalInfosActivity;
import com.gz.tfw.healthysports.tide.wxapi.WXEntryActivity;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/** WeChat sign-in through the backend, and the profile screen that shows what it saved. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Sets the private static "instance" field to null by reflection, so each test gets a
        // fresh WXShareOrLogin instead of one left by an earlier test. This throws
        // NoSuchFieldException if the field is renamed.
        Field instance = WXShareOrLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // TOKEN is static, so it is cleared to keep one test's sign-in from leaking into the next.
        BaseApplication.TOKEN = null;
        DataSupport.deleteAll(PersonalInfoBean.class);
        AppHost.startBackend();
        AppHost.registerService();
    }

    private WechatLoginActivity login() {
        // Opens the sign-in screen with "login" as its "params" extra.
        return Robolectric.buildActivity(WechatLoginActivity.class,
                new Intent(app, WechatLoginActivity.class).putExtra("params", "login")).setup().get();
    }

    /** What WeChat's app hands WXEntryActivity after a granted sign-in with this code. */
    private void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks a granted sign-in. The code decides what follows: "wx-code-1" leads to a
        // token and profile, while "wx-code-unknown" leads to the failure toast.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "tide_login";
        Bundle bundle = new Bundle();
        // Writes the response's fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        // The SDK version 1 and package "com.tencent.mm" given to the checksum call match the
        // extras set beside it.
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, 1)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
        // create() alone is enough for the entry activity to receive the reply.
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    @Test
    public void signInSavesTokenAndProfileThenOpensMain() {
        WechatLoginActivity activity = login();
        wechatAnswers("wx-code-1");
        // The saved profile row is the last thing to appear, so the token, preference and nickname
        // are checked only after it exists.
        AppHost.idleUntil(() -> DataSupport.findFirst(PersonalInfoBean.class) != null);
        assertNotNull(BaseApplication.TOKEN);
        assertEquals(BaseApplication.TOKEN, SharedPreferenceUtil.getString(app, "USER_TOKEN"));
        assertEquals("小潮", DataSupport.findFirst(PersonalInfoBean.class).getNickname());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After opening MainActivity, the sign-in screen must finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCodeFailsAuthorization() {
        login();
        wechatAnswers("wx-code-unknown");
        AppHost.idleUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed authorization must leave the token unset.
        assertNull(BaseApplication.TOKEN);
    }

    @Test
    public void signedInTipAndNoAccountOpensMain() {
        // With a token already set, the login button shows the already-signed-in toast instead of
        // starting a sign-in.
        BaseApplication.TOKEN = "token-1";
        WechatLoginActivity activity = login();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("当前已登录！", ShadowToast.getTextOfLatestToast());
        // The no-account button opens MainActivity whether or not a token is set.
        activity.findViewById(R.id.btn_not_account).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalInfosListsSavedProfileOrTipsNotSignedIn() {
        PersonalInfoBean bean = new PersonalInfoBean();
        bean.setNickname("小潮");
        bean.save();
        RecyclerView rv = infos();
        // Lays out the list so findViewHolderForAdapterPosition can return a holder. Without
        // layout it returns null and the next line throws.
        rv.layout(0, 0, 1080, 1920);
        TextView label = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_label);
        TextView value = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value);
        assertEquals("昵称 小潮", label.getText() + " " + value.getText());
        DataSupport.deleteAll(PersonalInfoBean.class);
        // A second profile screen, built after the rows are deleted, must show an empty list and
        // the not-signed-in toast.
        assertEquals(0, infos().getAdapter().getItemCount());
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView infos() {
        Activity activity = Robolectric.buildActivity(PersonalInfosActivity.class).setup().get();
        return activity.findViewById(R.id.rlv_person_infos);
    }
}
