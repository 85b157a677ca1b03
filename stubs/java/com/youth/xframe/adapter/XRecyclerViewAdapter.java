// Stand-in for XFrame's XRecyclerViewAdapter: a RecyclerView adapter over a list, with item clicks and load-more.
package com.youth.xframe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class XRecyclerViewAdapter<T> extends RecyclerView.Adapter<XViewHolder> {

    private final RecyclerView recyclerView;
    private final List<T> dataLists;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMore;

    public XRecyclerViewAdapter(RecyclerView recyclerView, List<T> dataLists) {
        this.recyclerView = recyclerView;
        this.dataLists = dataLists;
    }

    protected abstract void bindData(XViewHolder holder, T data, int position);

    public abstract int getItemLayoutResId(T data, int position);

    /** The view type is the row's layout id. */
    @Override
    public int getItemViewType(int position) {
        return getItemLayoutResId(getItem(position), position);
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        XViewHolder holder = new XViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    /** Binding the last row while load-more is on asks once for the next page. */
    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        bindData(holder, getItem(position), position);
        if (loadMore && onLoadMoreListener != null && position == getItemCount() - 1) {
            loadMore = false;
            recyclerView.post(onLoadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    public List<T> getDataLists() {
        return dataLists;
    }

    public T getItem(int position) {
        return dataLists.get(position);
    }

    public void addAll(List<T> list) {
        dataLists.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void isLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void showLoadComplete() {
        loadMore = false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        /**
         * This stub never calls onRetry and shows no footer row; XFrame's adapter adds a load-more
         * footer, and tapping it after a load error calls onRetry.
         */
        void onRetry();

        void onLoadMore();
    }
}
