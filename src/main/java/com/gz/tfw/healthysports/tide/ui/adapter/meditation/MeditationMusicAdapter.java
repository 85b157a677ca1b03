/*
 * Binds PlayerList tracks into numbered item_meditation_music rows that show a name, a play count,
 * playback progress and a play or pause button. Progress appears only once a track has a nonzero
 * total duration, as current over total, each part formatted by TimeUtils.formatTime. Taps on the
 * button pass the row position to an IPayItem listener set through setPlayMusicListener. The
 * Activity given to the constructor is not kept.
 */
package com.gz.tfw.healthysports.tide.ui.adapter.meditation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.impl.IPayItem;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.utils.TimeUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationMusicAdapter extends XRecyclerViewAdapter<PlayerList> {

    private static final String TAG = MeditationMusicAdapter.class.getSimpleName();
    /**
     * Stays null until setPlayMusicListener is called, and taps are ignored while it is null.
     */
    private IPayItem mIPayItem;

    public MeditationMusicAdapter(Activity context,RecyclerView recyclerView, List<PlayerList> dataList) {
        super(recyclerView, dataList);

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_meditation_music;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {

        TextView tvTime = xHolder.getView(R.id.tv_time);
        // A zero total duration both hides the time view and blanks its text, so a reused row
        // never shows another track's progress.
        tvTime.setVisibility(data.getAllDuration() == 0 ? View.GONE : View.VISIBLE);
        if(data.getAllDuration() == 0){
            tvTime.setText("");
        }else{
            // Joins the two formatted values with a slash, current position first and total
            // second.
            tvTime.setText(TimeUtils.formatTime(data.getCurrentDuration()) +"/" + TimeUtils.formatTime(data.getAllDuration()));
        }

        data.setPlayId(position);
        // Numbering starts at one: position 0 shows "1" and position 4 shows "5".
        xHolder.setText(R.id.tv_num,"" + (position+1));
        xHolder.setText(R.id.tv_name,data.getName());
        ImageView ivPlay = xHolder.getView(R.id.iv_play);
        // The empty-string prefix turns the numeric play count into text for setText.
        xHolder.setText(R.id.tv_count,"" + data.getPlay_volume());
        // Selected tracks show the pause icon and the others the play icon; this is set on every
        // bind because rows are reused.
        ivPlay.setImageResource( data.isSelect() ? R.drawable.ic_svg_moditation_pause : R.drawable.ic_svg_moditation_play);
        // The listener captures the position at bind time, so a row moved without being rebound
        // reports its old index.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIPayItem != null){
                    mIPayItem.payItem(position);
                }
            }
        });
    }

    public void setPlayMusicListener(IPayItem iPayItem){
        mIPayItem = iPayItem;
    }
}
