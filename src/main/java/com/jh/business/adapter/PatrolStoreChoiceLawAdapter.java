/*
 * Shows groups of law store types, each as a title above its own horizontal list. Every bind
 * builds a new PatrolStoreChoiceLawItemAdapter with the row's position and with this adapter as
 * its listener. When the child needs its whole row redrawn, it calls notifyChildChangeListener,
 * which rebinds that row and so builds a fresh child from the same entries. Selection survives
 * because the check flags live on the shared entry objects, not in the child adapter.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.business.interfaces.IPatrolChildChangeListener;
import com.jh.business.model.ReturnParentLawStoreType;
import com.jh.patrol.view.SpacesItemDecoration;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLawAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLawAdapter.ViewHolder> implements IPatrolChildChangeListener {

    private List<ReturnParentLawStoreType> otherList = new ArrayList<ReturnParentLawStoreType>();

    private Context context = null;

    public PatrolStoreChoiceLawAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public void setData(List<ReturnParentLawStoreType> mOtherList) {
        if(otherList!=null){
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fragment_patrolnew_store_choice_item_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReturnParentLawStoreType result = otherList.get(position);
        holder.patrol_title.setText(result.getName());
        // Rebuilding the child here means it always starts from the entries' current check flags;
        // the position passed in is the value the child later hands back to
        // notifyChildChangeListener.
        PatrolStoreChoiceLawItemAdapter imageAdapter = new PatrolStoreChoiceLawItemAdapter(context,position,this);
        holder.type_recycleview.setAdapter(imageAdapter);
        imageAdapter.setData(result.getTypeList());
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void notifyChildChangeListener(int position) {
        // Rebinds only the group whose child changed; other groups keep their adapters.
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView type_recycleview;
        public TextView patrol_title;
        public ViewHolder(final View itemView) {
            super(itemView);
            type_recycleview = (RecyclerView) itemView.findViewById(R.id.type_recycleview);
            patrol_title = (TextView) itemView.findViewById(R.id.patrol_title);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Done in the constructor, once per holder, so a recycled holder does not add another
            // decoration on each bind.
            type_recycleview.addItemDecoration(new SpacesItemDecoration(16, 16,0,0));
            type_recycleview.setLayoutManager(linearLayoutManager);
            // Sets a 300 ms animation for items the nested list updates with notifyItemChanged.
            type_recycleview.getItemAnimator().setChangeDuration(300);
            type_recycleview.setHasFixedSize(true);
            type_recycleview.setFocusable(false);
        }

    }
}
