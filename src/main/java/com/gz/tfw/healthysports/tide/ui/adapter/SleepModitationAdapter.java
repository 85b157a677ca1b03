/*
 * Binds PlayerList items into item_sleep_moditation rows. Each row shows a title, a name, a
 * duration in minutes and an icon that Glide loads. Like the other PlayerList adapters here,
 * binding sets each item's play id to its row position.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepModitationAdapter extends XRecyclerViewAdapter<PlayerList> {

    private static final String TAG = SleepModitationAdapter.class.getSimpleName();
    private Context mContext;

    public SleepModitationAdapter(Context context,RecyclerView recyclerView, List<PlayerList> dataList) {
        super(recyclerView, dataList);
        mContext = context;
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_moditation;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {
        // After this call the play id equals the adapter position of this bind; for example, the
        // first row gets 0.
        data.setPlayId(position);
        xHolder.setText(R.id.tv_moditation_title,data.getTitle());
        xHolder.setText(R.id.tv_moditation_content,data.getName());
        // Appends the minutes suffix to getTime(), so a time of 15 is shown as "15分钟".
        xHolder.setText(R.id.tv_time,data.getTime() + "分钟");
        ImageView ivSleepModitation = xHolder.getView(R.id.iv_icon);
        // The URL goes to Glide with no null or empty check, so this adapter has no separate path
        // that clears the view.
        Glide.with(mContext)
                .load(data.getIcon_url())
                .placeholder(R.drawable.ic_svg_player_menu)
                .into(ivSleepModitation);

    }
}
