/*
 * Drives a RecyclerView whose rows are Visitable models that pick their own view type through a
 * TypeFactoryForList. getItemViewType asks each model for its type, and onCreateViewHolder
 * inflates that value directly as a layout resource, then asks the factory for the matching
 * holder. onBindViewHolder hands the model, its position, this adapter and the shared payloads
 * list to the holder's setUpView. The models, context, click listener and payloads can be swapped
 * through setters, and holders reach them through the adapter reference.
 */
package com.talvotia.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.holder.DiscardBaseViewHolder;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.type.TypeFactory;
import com.talvotia.store.type.TypeFactoryForList;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<DiscardBaseViewHolder> {

    private TypeFactory typeFactory;
    private List<Visitable> models;
    private List<Integer> payloads=new ArrayList<>();
    private Context mContext;
    private View.OnClickListener onClickListener;

    public CommonAdapter(List<Visitable> models, Context mContext) {
        this.models=models;
        typeFactory=new TypeFactoryForList();
        this.mContext=mContext;
    }

    @Override
    public DiscardBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id, so every type the factory returns must
        // be a valid layout.
        View view= LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        return typeFactory.createViewHolder(viewType,view);
    }

    @Override
    public void onBindViewHolder(DiscardBaseViewHolder holder, int position) {
        // The same payloads list instance is passed to every holder, so changes to that list are
        // seen by every later bind.
        holder.setUpView(models.get(position),position,CommonAdapter.this,payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

    }

    @Override
    public int getItemCount() {
        // A null models list gives zero rows, and RecyclerView asks for view types only at
        // positions below this count.
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).type(typeFactory);
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<Integer> getPayloads() {
        return payloads;
    }

    public void setPayloads(List<Integer> payloads) {
        this.payloads = payloads;
    }

    public List<Visitable> getModels() {
        return models;
    }

    /**
     * This only swaps the reference and sends no change notification to the RecyclerView.
     */
    public void setModels(List<Visitable> models) {
        this.models = models;
    }

}
