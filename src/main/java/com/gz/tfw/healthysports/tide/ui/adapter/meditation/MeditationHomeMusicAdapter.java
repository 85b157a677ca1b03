/*
 * Binds PlayerList items into item_sleep_aid, the same row layout SleepAidAdapter uses, but sets
 * no play icon and attaches no click listener. Each row shows the item's name and an icon cropped
 * and rounded by Glide. Binding sets each item's play id to its row position, so ids follow list
 * order.
 */
package com.gz.tfw.healthysports.tide.ui.adapter.meditation;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.view.GlideRoundTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class MeditationHomeMusicAdapter extends XRecyclerViewAdapter<PlayerList> {

    private static final String TAG = MeditationHomeMusicAdapter.class.getSimpleName();
    private Context mContext;

    public MeditationHomeMusicAdapter(Context context,RecyclerView recyclerView, List<PlayerList> dataList) {
        super(recyclerView, dataList);

        mContext = context;
    }

    /**
     * Only delegates to the base count and adds no header or footer rows.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_aid;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {


        // Overwritten on every bind; for example, the item in the second row gets play id 1.
        data.setPlayId(position);
        xHolder.setText(R.id.tv_sleep_aid,data.getName());


        ImageView ivSleepAid = xHolder.getView(R.id.iv_sleep_aid);
        // Empty or null URLs only clear a reused row's earlier icon. The rounded corners come from
        // GlideRoundTransform.
        if(data.getIcon_url() != null && !data.getIcon_url().isEmpty()){
            // Glide.with(mContext) ties the request to the lifecycle of the Context given to the
            // constructor. The placeholder shape shows until the icon arrives.
            Glide.with(mContext)
                    .load(data.getIcon_url())
                    .placeholder(R.drawable.ic_shape_unselect)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext))
                    .into(ivSleepAid);
        } else {
            Glide.with(mContext).clear(ivSleepAid);
        }
    }
}
