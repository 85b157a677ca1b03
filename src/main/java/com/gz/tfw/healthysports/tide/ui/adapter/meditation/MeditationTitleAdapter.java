/*
 * Serves two list styles from one adapter, chosen by mType when it is built. Type 0 renders
 * item_meditation_title rows with a name, a play or pause icon and a rounded cover image. Any
 * other value renders item_meditation tab rows styled by selection, as SleepTitleAdapter does. The
 * three-argument constructor leaves mType at 0. getItemLayoutResId and bindData test the same
 * field, so each row is bound against the views of the layout chosen for it, and with no setter
 * the style cannot change after construction.
 */
package com.gz.tfw.healthysports.tide.ui.adapter.meditation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.tide.ui.view.GlideRoundTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationTitleAdapter extends XRecyclerViewAdapter<MeditationMusicData> {

    private static final String TAG = MeditationTitleAdapter.class.getSimpleName();
    private int mType = 0;// 0-为侧滑的标题 1-为顶部的选项卡
    private Context mContext;

    public MeditationTitleAdapter(Context context, RecyclerView recyclerView, List<MeditationMusicData> dataList) {
        super(recyclerView, dataList);
        mContext = context;
    }

    /**
     * Passing 1 gives the tab style; 0 behaves the same as the shorter constructor.
     */
    public MeditationTitleAdapter(Context context, RecyclerView recyclerView, List<MeditationMusicData> dataList,int type) {
        super(recyclerView, dataList);
        mContext = context;
        mType = type;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(MeditationMusicData data, int position) {
        // Any value other than 0, not only 1, selects item_meditation.
        return mType == 0 ? R.layout.item_meditation_title : R.layout.item_meditation;
    }

    @Override
    protected void bindData(XViewHolder xHolder, MeditationMusicData data, int position) {

        if(mType == 0){
            xHolder.setText(R.id.tv_name, data.getName());
            ImageView ivPlay = xHolder.getView(R.id.iv_play);
            ImageView ivPlayBg = xHolder.getView(R.id.iv_play_bg);
            // Selected entries show the pause icon and the others the play icon.
            ivPlay.setImageResource(data.isSelect() ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);

            // TextUtils.isEmpty treats null and an empty string alike. Without a cover, the
            // unselected shape is set directly, so the background still shows a shape.
            if (!TextUtils.isEmpty(data.getCoverPicture())) {
                Glide.with(mContext)
                        .load(data.getCoverPicture())
                        .placeholder(R.drawable.ic_shape_unselect)
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext))
                        .into(ivPlayBg);
            }else{
                ivPlayBg.setImageResource(R.drawable.ic_shape_unselect);
            }
        }else{
            TextView tvMeditationTitle = xHolder.getView(R.id.tv_meditation_title);
            // In tab mode, selected titles get white text on ic_shape_top and the others get the
            // XFrame message color on ic_shape_unselect. Both are set on every bind, so reused
            // rows never keep an old style.
            tvMeditationTitle.setTextColor(data.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.XFrame_loading_dialog_message));
            tvMeditationTitle.setBackgroundResource( data.isSelect() ? R.drawable.ic_shape_top : R.drawable.ic_shape_unselect);
            tvMeditationTitle.setText(data.getName());
        }
    }
}
