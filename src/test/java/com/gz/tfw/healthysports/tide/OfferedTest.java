/*
 * Robolectric tests of dialogs, adapters, a fragment base class and small helpers, each built
 * inside a plain activity and mostly driven by clicks on RecyclerView rows. AppHost's row helper
 * idles the main looper and lays the list out before a row is read, so text and clicks see the
 * latest adapter state. setUp starts the shared backend, clears XAddressDialog's static dialog and
 * makes a fresh activity for every test.
 */
package com.gz.tfw.healthysports.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.gz.tfw.healthysports.tide.AppHost.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicBean;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.tide.player.PlayerBean;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.player.VideoBean;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepModitationAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.meditation.MeditationTitleAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.meditation.MeditationVideoAdapter;
import com.gz.tfw.healthysports.tide.ui.fragment.sleep.SleepMusicBaseFragment;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;
import com.gz.tfw.healthysports.tide.ui.view.ActionSheetSleepDialog;
import com.gz.tfw.healthysports.tide.ui.view.BraetheInterpolator;
import com.gz.tfw.healthysports.tide.ui.view.JavaSctiptMethods;
import com.gz.tfw.healthysports.tide.ui.view.XAddressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Parts the app offers to callers, driven through their public calls inside an activity. */
@RunWith(RobolectricTestRunner.class)
public class OfferedTest {
    /**
     * Made anew in setUp for each test; dialogs and adapters are built on it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        Field f = XAddressDialog.class.getDeclaredField("dialog");
        f.setAccessible(true);
        f.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Text of the child view with the given id in row i, after the row has been laid out.
     */
    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }

    /**
     * The resource id the drawable was loaded from, so the tests compare icons by id rather than
     * by pixels.
     */
    static int resId(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void sleepSheetTabsSwitchTracksAndTapPlaysTabList() {
        SleepMusicService service = AppHost.registerService();
        // The static service is set by hand as well, so the sheet's taps reach this instance,
        // whose state is checked below.
        BaseApplication.mSleepMusicService = service;
        // Both B tracks get media info so the shadow player can prepare them; the first tab's
        // items have no audio_url.
        for (String u : new String[]{"http://m/b1.mp3", "http://m/b2.mp3"}) {
            AppHost.media(u, 60000);
        }
        PlayerBean bean = JSON.parseObject("{data:[{name:'A',list:[{id:1,name:'a1'},{id:2,name:'a2'}]},"
                + "{name:'B',list:[{id:3,name:'b1',audio_url:'http://m/b1.mp3'},"
                + "{id:4,name:'b2',audio_url:'http://m/b2.mp3'}]}]}", PlayerBean.class);
        ActionSheetSleepDialog d = new ActionSheetSleepDialog(activity).builder().setMusicData(bean);
        d.show();
        RecyclerView music = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_music);
        RecyclerView tabs = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_title);
        // Before any tab tap, the music list shows the first tab's items.
        assertEquals("a2", text(music, 1, R.id.tv_music));

        // Tapping tab B swaps the music list to B's two items.
        row(tabs, 1).performClick();
        assertEquals(2, music.getAdapter().getItemCount());
        assertEquals("b2", text(music, 1, R.id.tv_music));
        row(music, 1).performClick();
        PlayerList b2 = bean.getData().get(1).getList().get(1);
        // Playback starts asynchronously, so the test waits until the service plays the very
        // PlayerList object from the data, compared by identity.
        AppHost.idleUntil(() -> service.isPlaying() && service.getPlayrList() == b2);
        // From b2, the last item, playNext wraps round to b1, which shows the service holds B's
        // list.
        service.playNext();
        assertEquals("b1", service.getPlayrList().getName());

        // New data with fewer tabs starts again at its first tab.
        PlayerBean one = JSON.parseObject("{data:[{name:'C',list:[{id:5,name:'c1'}]}]}", PlayerBean.class);
        // Data with a single tab selects that tab, even though tab 1 was selected before.
        d.setMusicData(one);
        assertTrue(one.getData().get(0).isSelect());
        row(tabs, 0).performClick();
        assertEquals("c1", text(music, 0, R.id.tv_music));
    }

    @Test
    public void sleepSheetShowTitlePagesUntilLastPage() throws Exception {
        MeditationMusicBean bean = JSON.parseObject(
                "{data:[{id:10,_child:[{id:11,name:'童话'},{id:12,name:'自然'}]}]}", MeditationMusicBean.class);
        ActionSheetSleepDialog d = new ActionSheetSleepDialog(activity).builder();
        // showTitle sends a request, and the adapter exists only after the answer, hence the wait
        // below.
        d.showTitle(bean);
        d.show();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_music);
        AppHost.idleUntil(() -> rv.getAdapter() != null);
        // The first page brings ten items; scrolling to row 9, the last one, loads the next page,
        // which adds one item for eleven in all.
        assertEquals(10, rv.getAdapter().getItemCount());
        row(rv, 9);
        AppHost.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("睡前故事11", text(rv, 10, R.id.tv_sleep_aid));
        // Ten more scrolls to the last row, 30 ms apart, must add nothing once the last page has
        // been loaded.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            row(rv, 10);
        }
        assertEquals(11, rv.getAdapter().getItemCount());
        // A third request would have moved the page on past last_page.
        Field page = ActionSheetSleepDialog.class.getDeclaredField("mPage");
        page.setAccessible(true);
        assertEquals(2, page.get(d));
    }

    @Test
    public void addressDialogIsNotReusedForAnotherActivity() {
        // with() on a second activity returns a different dialog from the one for the first.
        XAddressDialog first = XAddressDialog.with(activity);
        assertNotSame(first, XAddressDialog.with(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @Test
    public void addressDialogPicksThreeLevels() {
        // Slots for the province, city and district ids and the joined text passed to the
        // listener.
        Object[] got = new Object[4];
        XAddressDialog d = XAddressDialog.with(activity);
        d.setOnSelectCityListener((p, c, dd, txt) -> {
            got[0] = p;
            got[1] = c;
            got[2] = dd;
            got[3] = txt;
        });
        d.show();
        d.startCity();
        RecyclerView rv = d.findViewById(R.id.rlv_address);
        String[] path = {"广东省", "广州市", "天河区"};
        // Each level loads by request, so the test waits for the expected name in row 0 before
        // tapping it, and that tap loads the next level.
        for (String name : path) {
            AppHost.idleUntil(() -> rv.getAdapter() != null && name.equals(text(rv, 0, R.id.tv_address_name)));
            row(rv, 0).performClick();
        }
        // Ids 1, 11 and 111 come from the backend data for these names; after the third pick the
        // dialog has closed itself.
        assertEquals(1, got[0]);
        assertEquals(11, got[1]);
        assertEquals(111, got[2]);
        assertEquals("广东省广州市天河区", got[3]);
        assertFalse(d.isShowing());
    }

    /**
     * A minimal subclass with three items and an empty initView that records each isSelect the
     * base class passes on a tap.
     */
    public static class Grid extends SleepMusicBaseFragment {
        final List<Boolean> states = new ArrayList<>();
        final List<PlayerList> items = JSON.parseArray("[{name:'x'},{name:'y'},{name:'z'}]", PlayerList.class);

        @Override
        public List<PlayerList> getData() {
            return items;
        }

        @Override
        public void onClickPlayerItem(PlayerList playerItem, boolean isSelect) {
            states.add(isSelect);
        }

        @Override
        public void initView() {
        }
    }

    @Test
    public void sleepMusicBaseFragmentTogglesSelection() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Grid grid = new Grid();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView rv = grid.getView().findViewById(R.id.rlv_sleep);
        // Row 0 is tapped twice, then rows 1 and 2. The second tap on 0 deselects it, and tapping
        // 2 after 1 leaves only 2 selected.
        for (int i : new int[]{0, 0, 1, 2}) {
            row(rv, i).performClick();
        }
        assertEquals(List.of(true, false, true, true), grid.states);
        assertFalse(grid.items.get(1).isSelect());
        assertTrue(grid.items.get(2).isSelect());
    }

    @Test
    public void adaptersShowTheirItems() {
        // One phone-sized RecyclerView is reused, and each setAdapter replaces what it shows.
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
        List<MeditationMusicData> cats = JSON.parseArray("[{name:'童话',select:true},{name:'自然'}]",
                MeditationMusicData.class);

        // The selected category gets the pause icon and the other one the play icon.
        rv.setAdapter(new MeditationTitleAdapter(activity, rv, cats));
        assertEquals("童话", text(rv, 0, R.id.tv_name));
        assertEquals(R.drawable.ic_svg_sleep_pause, resId(((android.widget.ImageView) row(rv, 0)
                .findViewById(R.id.iv_play)).getDrawable()));
        assertEquals(R.drawable.ic_svg_sleep_play, resId(((android.widget.ImageView) row(rv, 1)
                .findViewById(R.id.iv_play)).getDrawable()));

        // The constructor taking 1 uses another row layout: selected row 0 gets ic_shape_top and
        // unselected row 1 gets ic_shape_unselect.
        rv.setAdapter(new MeditationTitleAdapter(activity, rv, cats, 1));
        assertEquals("自然", text(rv, 1, R.id.tv_meditation_title));
        assertEquals(R.drawable.ic_shape_top, resId(row(rv, 0).findViewById(R.id.tv_meditation_title).getBackground()));
        assertEquals(R.drawable.ic_shape_unselect,
                resId(row(rv, 1).findViewById(R.id.tv_meditation_title).getBackground()));

        VideoBean video = new VideoBean();
        video.setVideoName("海浪");
        rv.setAdapter(new MeditationVideoAdapter(activity, rv, List.of(video)));
        assertEquals("海浪", text(rv, 0, R.id.tv_sleep_aid));

        // The time '15' is shown with a suffix appended.
        rv.setAdapter(new SleepModitationAdapter(activity, rv,
                JSON.parseArray("[{title:'放松',name:'呼吸',time:'15'}]", PlayerList.class)));
        assertEquals("放松", text(rv, 0, R.id.tv_moditation_title));
        assertEquals("呼吸", text(rv, 0, R.id.tv_moditation_content));
        assertEquals("15分钟", text(rv, 0, R.id.tv_time));
    }

    @Test
    public void breatheInterpolatorRisesAndFalls() {
        // Rises from 0 to 1 by a third of the way and falls back to 0 at the end.
        BraetheInterpolator b = new BraetheInterpolator();
        assertEquals(0f, b.getInterpolation(0f), 0.01f);
        assertEquals(1f, b.getInterpolation(1f / 3), 0.01f);
        assertEquals(0f, b.getInterpolation(1f), 0.01f);
    }

    @Test
    public void javaScriptShowToastReadsMsg() {
        // The msg of a JSON argument is toasted; text that is not JSON shows nothing, so the count
        // stays at one.
        JavaSctiptMethods js = new JavaSctiptMethods(activity, null);
        js.showToast("{\"msg\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        js.showToast("not json");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
