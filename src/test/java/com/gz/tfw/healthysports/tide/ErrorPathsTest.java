/*
 * Robolectric tests that point the app at an unreachable or an empty backend and check what the
 * user sees: the loading view's error or empty text, and the toasts from several screens. Each
 * test sets the xhttp.host property itself. tearDown points it back at AppHost's shared backend so
 * later tests get data again. setUp clears XAddressDialog's static dialog and the login token so
 * state from earlier tests does not carry over.
 */
package com.gz.tfw.healthysports.tide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.TIdeMusicActivity;
import com.gz.tfw.healthysports.tide.ui.activity.WechatLoginActivity;
import com.gz.tfw.healthysports.tide.ui.view.XAddressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.BackendServer;
import pay.dora.gz.com.pay.data.WxLoginUserBean;
import pay.dora.gz.com.pay.share_login.IWechatUser;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/** Empty or failed backend answers: error and empty views, and toasts. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    /**
     * Set only by emptyBackendAnswers, and stopped in tearDown.
     */
    private BackendServer empty;

    @Before
    public void setUp() throws Exception {
        // XAddressDialog keeps its dialog in a static field; clearing it by reflection keeps a
        // dialog tied to an earlier test's activity from being reused.
        Field f = XAddressDialog.class.getDeclaredField("dialog");
        f.setAccessible(true);
        f.set(null, null);
        BaseApplication.TOKEN = null;
    }

    @After
    public void tearDown() {
        if (empty != null) {
            empty.stop();
        }
        // Restores xhttp.host for later tests, since each test here overwrote it.
        AppHost.startBackend();
    }

    private static MainActivity tideTab() {
        // The service is registered before MainActivity is built so that its bindService finds it.
        AppHost.registerService();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) a.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_tide);
        return a;
    }

    /** The text of the view the list's XLoadingView shows in its place (null for the list itself). */
    private static String shown(View list) {
        // Looks at the list's siblings in its parent and takes the first visible TextView as the
        // view shown in its place; with none visible the result is null.
        ViewGroup g = (ViewGroup) list.getParent();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && c instanceof TextView) {
                return ((TextView) c).getText().toString();
            }
        }
        return null;
    }

    private static void awaitToast(String text) {
        AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableBackend() throws Exception {
        // Port 1 on loopback refuses connections, so every XHttp request fails with a connect
        // error.
        System.setProperty("xhttp.host", "http://127.0.0.1:1");
        MainActivity main = tideTab();
        View list = main.findViewById(R.id.rlv_tide_music);
        // Waits for the failure text instead of asserting at once, because the request fails on
        // another thread.
        AppHost.idleUntil(() -> "加载失败，点击重试".equals(shown(list)));

        PlayerList course = new PlayerList();
        course.setId(101);
        course.setName("呼吸课程");
        // The course screen is started with a PlayerList extra, and its failed request is expected
        // to put the exception's class name in a toast.
        Robolectric.buildActivity(TIdeMusicActivity.class,
                new Intent(main, TIdeMusicActivity.class).putExtra("params", course)).setup();
        AppHost.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));

        WechatLoginActivity login = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        // The login screen registers itself as WXShareOrLogin's listener. Reading the private
        // field and calling it with a user who has only an openid runs the screen's signed-in
        // handling, whose next request then fails.
        Field f = WXShareOrLogin.class.getDeclaredField("wechatUser");
        f.setAccessible(true);
        WxLoginUserBean user = new WxLoginUserBean();
        user.setOpenid("wx-openid-1");
        ((IWechatUser) f.get(WXShareOrLogin.getInstance(login))).wechatUserInfo(user);
        awaitToast("登录失败");

        // The address dialog's first request fails too, and the dialog reports it in its own
        // toast.
        XAddressDialog.with(main).startCity();
        awaitToast("请求出错");
    }

    @Test
    public void emptyBackendAnswers() throws Exception {
        // A temp data file with one empty hypnosis list feeds a second server; port 0 makes it
        // pick a free port.
        File data = File.createTempFile("empty", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "{\"hypnosis\":[]}");
        empty = BackendServer.start(data.getPath(), 0);
        System.setProperty("xhttp.host", "http://127.0.0.1:" + empty.port());

        MainActivity main = tideTab();
        View list = main.findViewById(R.id.rlv_tide_music);
        AppHost.idleUntil(() -> "暂无数据".equals(shown(list)));
        // An empty answer also raises a toast, read here once the empty view is up.
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());

        // The toast count is taken before switching tabs, so the wait ends only on a new toast
        // from the sleep-music click, whose text must match again.
        int toasts = ShadowToast.shownToastCount();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_music);
        main.findViewById(R.id.ll_sleep_music).performClick();
        AppHost.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }
}
