/*
 * Connects a SleepMusicIndexFragment to its player layout. The constructor looks up the progress
 * ring, clock, banner, play button, name text and duration texts in the given view tree and stores
 * them in the fragment's fields. It also attaches one click listener to the play button and five
 * other controls. unbind reverses this by nulling the fields and detaching the listener, and it
 * must be called only once, since the first call clears the target.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.youth.banner.Banner;

import info.abdolahi.CircularMusicProgressBar;

/**
 * Binds the player screen's views and sends taps on its six controls to onClick.
 */
public class SleepMusicIndexFragment_ViewBinding implements Unbinder {
  private SleepMusicIndexFragment target;

  /**
   * Each clickable view is kept here, including those with no field in the fragment, so that
   * unbind can detach its listener.
   */
  private View viewPlay;
  private View viewLlTime;
  private View viewLlSleepMusic;
  private View viewIvShare;
  private View viewIbNext;
  private View viewIbPrev;

  public SleepMusicIndexFragment_ViewBinding(final SleepMusicIndexFragment target, View source) {
    this.target = target;

    // One debouncing listener serves every @OnClick id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped view, so the fragment tells the six controls apart by its
        // id.
        target.onClick(p0);
      }
    };
    View view;
    target.sleepMusicCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_music, "field 'sleepMusicCmpb'", CircularMusicProgressBar.class);
    target.clockTv = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'clockTv'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The play control is looked up as a View first, so one reference serves both the ImageButton
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'playOrPauseIb' and method 'onClick'");
    target.playOrPauseIb = Utils.castView(view, R.id.play, "field 'playOrPauseIb'", ImageButton.class);
    viewPlay = view;
    view.setOnClickListener(listener);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.allDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'allDurationTv'", TextView.class);
    target.currentDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'currentDurationTv'", TextView.class);
    // ll_time, ll_sleep_music, iv_share, ib_next and ib_prev are click targets only; no fragment
    // field receives them.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    viewLlTime = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.ll_sleep_music, "method 'onClick'");
    viewLlSleepMusic = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.ib_next, "method 'onClick'");
    viewIbNext = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.ib_prev, "method 'onClick'");
    viewIbPrev = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    SleepMusicIndexFragment target = this.target;
    // A second unbind throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepMusicCmpb = null;
    target.clockTv = null;
    target.mBanner = null;
    target.playOrPauseIb = null;
    target.nameTv = null;
    target.allDurationTv = null;
    target.currentDurationTv = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlSleepMusic.setOnClickListener(null);
    viewLlSleepMusic = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIbNext.setOnClickListener(null);
    viewIbNext = null;
    viewIbPrev.setOnClickListener(null);
    viewIbPrev = null;
  }
}
