/*
 * Robolectric tests for standalone screens: the user agreement, the video player, the personal
 * plan and the score card. The start helper builds any activity class with at most one
 * Serializable extra and runs it through setup. The text helper reads a TextView's text by id. The
 * tests check titles, content, toasts and player state, and which score rows show a group title.
 * Tests that set shadow state, such as toasts or network info, check what the screen did right
 * after the start that follows.
 */
package com.gz.tfw.healthysports.tide.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.VideoBean;
import com.gz.tfw.healthysports.tide.ui.activity.UserAgreementActivity;
import com.gz.tfw.healthysports.tide.ui.activity.VideoPlayActivity;
import com.gz.tfw.healthysports.tide.ui.activity.personal.PersonalPlanActivity;
import com.gz.tfw.healthysports.tide.ui.activity.personal.PersonalScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A null key means the intent carries no extra. Taking the value as Serializable lets one
     * helper pass both a String key and a VideoBean.
     */
    private static <T extends Activity> T start(Class<T> cls, String key, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementTitlesFollowParamsOverOnePolicy() {
        Activity agreement = start(UserAgreementActivity.class, "params", "USER_AGREEMENT");
        assertEquals("用户协议", text(agreement, R.id.tv_title_bar));
        // Html.fromHtml(...).toString() drops the markup, so the expected text compares directly
        // with what the content TextView shows.
        String policy = Html.fromHtml(agreement.getString(R.string.privacy_policy)).toString();
        assertEquals(policy, text(agreement, R.id.tv_content));
        // The "PRIVACY" key changes only the title. The content must be the same privacy_policy
        // text shown for "USER_AGREEMENT".
        Activity privacy = start(UserAgreementActivity.class, "params", "PRIVACY");
        assertEquals("隐私政策", text(privacy, R.id.tv_title_bar));
        assertEquals(policy, text(privacy, R.id.tv_content));
    }

    @Test
    public void videoPlaysItsUrlBackClosesOrTipsWithoutOne() {
        VideoBean video = new VideoBean();
        video.setVideoUrl("http://media.example/v1.mp4");
        video.setVideoName("放松视频");
        Activity screen = start(VideoPlayActivity.class, "video", video);
        JzvdStd player = screen.findViewById(R.id.jz_video);
        // The player's data source must hold the bean's URL and name as its current URL and title.
        assertEquals(video.getVideoUrl(), player.jzDataSource.getCurrentUrl());
        assertEquals("放松视频", player.jzDataSource.title);
        // STATE_PREPARING right after setup shows that playback was actually started, not just
        // configured.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // The player's own back button must finish the activity.
        player.backButton.performClick();
        assertTrue(screen.isFinishing());

        // Clears the toasts recorded so far, so the next assertion sees only a toast from the
        // screen started without a video.
        ShadowToast.reset();
        // With no "video" extra, no data source is set on the player, and the screen shows its
        // error toast instead.
        JzvdStd none = start(VideoPlayActivity.class, null, null).findViewById(R.id.jz_video);
        assertNull(none.jzDataSource);
        assertEquals("视频资源错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planTitleAndNoNetworkToast() {
        Activity plan = start(PersonalPlanActivity.class, null, null);
        assertEquals("我的计划", text(plan, R.id.tv_title_bar));
        // The first start uses the default shadow network, so no toast is expected.
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info stands for no connection. Only the start that follows sees
        // it, which is why the order of these steps matters.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(PersonalPlanActivity.class, null, null);
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreCardHasElevenRowsTitledAtGroupStarts() {
        Activity score = start(PersonalScoreActivity.class, null, null);
        assertEquals("我的成绩单", text(score, R.id.tv_title_bar));
        RecyclerView rows = score.findViewById(R.id.rlv_person_score);
        // Eleven rows are expected on the score card.
        assertEquals(11, rows.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            View title = AppHost.row(rows, i).findViewById(R.id.tv_score_title);
            // Group titles show only on rows 0, 4, 6 and 9, which splits the rows into groups of
            // 4, 2, 3 and 2. Every other row must hide its title with GONE, not INVISIBLE.
            boolean titled = i == 0 || i == 4 || i == 6 || i == 9;
            assertEquals("row " + i, titled ? View.VISIBLE : View.GONE, title.getVisibility());
        }
        TextView first = AppHost.row(rows, 0).findViewById(R.id.tv_score_title);
        assertEquals("累计运动", first.getText().toString());
    }
}
