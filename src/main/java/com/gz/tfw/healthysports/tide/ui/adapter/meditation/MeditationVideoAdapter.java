/*
 * Binds VideoBean entries into the item_sleep_aid row layout, showing each video's name and a
 * rounded, center-cropped thumbnail that Glide loads. Glide is tied to the Activity passed in.
 * Unlike the PlayerList adapters, it sets no play id and attaches no click handling.
 */
package com.gz.tfw.healthysports.tide.ui.adapter.meditation;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.VideoBean;
import com.gz.tfw.healthysports.tide.ui.view.GlideRoundTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationVideoAdapter extends XRecyclerViewAdapter<VideoBean> {

    private static final String TAG = MeditationVideoAdapter.class.getSimpleName();
    private Activity mContext;

    public MeditationVideoAdapter(Activity activity,RecyclerView recyclerView, List<VideoBean> dataList) {
        super(recyclerView, dataList);

        mContext = activity;
    }

    /**
     * Only delegates to the base count and adds no extra rows.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(VideoBean data, int position) {
        // Reuses the sleep-aid row layout, so the name and thumbnail fill tv_sleep_aid and
        // iv_sleep_aid.
        return R.layout.item_sleep_aid;
    }

    @Override
    protected void bindData(XViewHolder xHolder, VideoBean data, int position) {



        xHolder.setText(R.id.tv_sleep_aid,data.getVideoName());

        ImageView ivSleepAid = xHolder.getView(R.id.iv_sleep_aid);
        // Only a non-null, non-empty image URL starts a load; otherwise this bind does not touch
        // the ImageView.
        if(data.getImgUrl() != null && !data.getImgUrl().isEmpty()){
            Glide.with(mContext)
                    .load(data.getImgUrl())
                    .placeholder(R.drawable.ic_shape_unselect)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext))
                    .into(ivSleepAid);
        }
    }
}
