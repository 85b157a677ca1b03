/*
 * Walks the user down a region tree one level at a time, in a dialog four fifths of the screen
 * wide. startCity fetches the top level (parent 0, level 1). Each tap on a level 1 to 3 item
 * appends its name to builder, stores its id and fetches that item's children, which replace the
 * list. A tap at level 3 reports the three ids and the joined names to the ICityInterface listener
 * and dismisses the dialog. with() hands out one shared instance per Activity, and dismiss() drops
 * it so the next pick starts empty.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.AddressBean;
import com.gz.tfw.healthysports.tide.bean.AddressData;
import com.gz.tfw.healthysports.tide.ui.adapter.AddressAdapter;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 选择城市对话框
 */
public class XAddressDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared instance handed out by with(). dismiss() clears it, so the next with() starts a new
     * pick with empty text and zeroed ids. with() reuses the instance only for the Activity it
     * was made for.
     */
    private static XAddressDialog dialog;

    private Activity mContext;
    private RecyclerView addressRlv;
    private ImageView closeIv;
    private TextView addressTv;
    private AddressAdapter mAddressAdapter;

    private ICityInterface mICityInterface;

    /**
     * Names of the chosen regions in tap order with no separator: picking A, then B, then C yields
     * ABC.
     */
    StringBuilder builder = new StringBuilder();
    /**
     * Ids of the chosen level 1, 2 and 3 regions; each stays 0 until its level is picked.
     */
    private int privince = 0, city = 0, district = 0;

    public XAddressDialog(Activity context) {
        super(context, R.style.user_dialog);
        this.mContext = context;
        setContentView(R.layout.x_address_dialog);

        addressRlv = findViewById(R.id.rlv_address);
        closeIv = findViewById(R.id.iv_close);
        addressTv = findViewById(R.id.tv_address);

        closeIv.setOnClickListener(this);
        addressRlv.setLayoutManager(new LinearLayoutManager(context));

        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math: a display 1080 pixels wide gives a dialog 864 pixels wide.
        lp.width = display.getWidth() * 4 / 5; // 宽度为屏幕的4/5
        getWindow().setAttributes(lp);
    }


    /**
     * Starts a pick from the top level; the list appears when the request returns.
     */
    public void startCity() {
        getCityInfo(0, 1);
    }

    /**
     * @param parent_id 上级ID
     * @param level     等级1 省，2市， 3区， 4街道
     */
    private void getCityInfo(int parent_id, int level) {
        Map<String, Object> map = new HashMap<>();
        map.put("parent_id", parent_id);
        map.put("level", level);
        // The request carries BaseApplication.TOKEN. A response with null data is ignored, and a
        // failure only shows a toast, leaving the current list in place.
        XHttp.obtain().get("https://app-server.example/api/region_list", BaseApplication.TOKEN, map, new HttpCallBack<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                if (response != null && response.getData() != null) {
                    showAddress(response.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.show(mContext, "请求出错");
            }
        });
    }

    private void showAddress(List<AddressData> address) {
        // The first response creates the adapter and its listener. Later responses swap the
        // adapter's contents, and the listener reads items back through mAddressAdapter, so it
        // always sees the current level.
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter(mContext, addressRlv, address);
            addressRlv.setAdapter(mAddressAdapter);
            mAddressAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    AddressData item = mAddressAdapter.getItem(position);
                    // Only levels 1 to 3 lead further; a tap on level 4 or deeper closes the
                    // dialog without calling the listener.
                    if (item.getLevel() < 4) {
                        builder.append(item.getName());
                        if (item.getLevel() == 1) {
                            privince = item.getId();
                        } else if (item.getLevel() == 2) {
                            city = item.getId();
                        } else if (item.getLevel() == 3) {
                            district = item.getId();
                            // The listener is optional; without one, a level 3 tap just closes the
                            // dialog.
                            if (mICityInterface != null) {
                                mICityInterface.cityinfo(privince, city, district, builder.toString());
                            }
                            dismiss();
                        }
                        getCityInfo(item.getId(), item.getLevel() + 1);
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            mAddressAdapter.removeAll();
            mAddressAdapter.addAll(address);
        }
        // Runs after each load, so the header shows the path picked so far, for example AB while
        // the level 3 list is shown.
        addressTv.setText(builder.toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public static XAddressDialog with(Activity context) {
        if (dialog == null || dialog.mContext != context) {
            dialog = new XAddressDialog(context);
        }
        return dialog;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (dialog != null) {
            dialog = null;
        }
    }

    public interface ICityInterface {
        /**
         * Receives privince, city and district ids in that order, then the names joined as shown
         * in the header.
         */
        void cityinfo(int p, int c, int d, String txt);
    }

    /**
     * 设置选择城市接口
     */
    public void setOnSelectCityListener(ICityInterface iCityInterface) {
        mICityInterface = iCityInterface;
    }

}
