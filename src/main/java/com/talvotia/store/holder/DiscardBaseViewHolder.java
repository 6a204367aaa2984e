/*
 * Caches each row's child views by id so repeated binds of a reused holder skip searching the view
 * tree. Subclasses fill the row from their model type in setUpView, which also receives the
 * adapter for its context and its shared click listener.
 */
package com.talvotia.store.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.adapter.CommonAdapter;

import java.util.List;

public abstract class DiscardBaseViewHolder<T> extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View mItemView;

    public DiscardBaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        mItemView = itemView;
    }

    /**
     * Searches the row with findViewById the first time an id is requested. Later calls for the
     * same id return the cached view for as long as RecyclerView keeps reusing this holder.
     */
    public View getView(int id){
        View view = views.get(id);
        if(null == view){
            view = mItemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * 设置视图
     * @param model  item对应的相应的model
     * @param position 在列表中的位置
     * @param adapter 适配器，主要用来设置点击事件
     * @param payloads 这个参数用来做局部更新
     */
    public abstract void setUpView(T model, int position, CommonAdapter adapter, List<Integer> payloads);
}
