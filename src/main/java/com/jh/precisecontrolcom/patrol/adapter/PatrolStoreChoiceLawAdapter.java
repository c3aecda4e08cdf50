/*
 * Shows a two-level chooser in which each outer row is a group with a title and a horizontal inner
 * list of type chips. The inner list is drawn by PatrolStoreChoiceLawItemAdapter. Each inner
 * adapter receives its row's position and this adapter as its IPatrolChildChangeListener. That
 * lets a tap inside a group ask for the whole group row to be rebound.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChildChangeListener;
import com.jh.precisecontrolcom.patrol.model.ReturnParentLawStoreType;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLawAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLawAdapter.ViewHolder> implements IPatrolChildChangeListener {

    private List<ReturnParentLawStoreType> otherList = new ArrayList<>();
    private Context context = null;

    public PatrolStoreChoiceLawAdapter(Context mcontext) {
        context = mcontext;
    }

    /**
     * mOtherList must not be null. The groups are copied by reference, so their type lists and
     * check flags are shared with the caller.
     */
    public void setData(List<ReturnParentLawStoreType> mOtherList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_store_choice_item_new, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnParentLawStoreType result = otherList.get(position);
        holder.patrol_title.setText(result.getName());
        // A new inner adapter is created on every bind, so a rebind rebuilds the chips from
        // result.getTypeList(). The check flags survive because they live on the shared
        // ReturnLawStoreType objects.
        PatrolStoreChoiceLawItemAdapter imageAdapter = new PatrolStoreChoiceLawItemAdapter(context, position, this);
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

    /**
     * Called by an inner adapter with its group's position. Rebinding that row runs
     * onBindViewHolder, which rebuilds the group's chips from their current flags.
     */
    @Override
    public void notifyChildChangeListener(int position) {
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView patrol_title;
        public RecyclerView type_recycleview;


        public ViewHolder(View itemView) {
            super(itemView);
            type_recycleview = (RecyclerView) itemView.findViewById(R.id.type_recycleview);
            patrol_title = (TextView) itemView.findViewById(R.id.patrol_title);
            // The inner list is set up once per holder, not once per bind, so rebinding a row does
            // not stack extra decorations.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            type_recycleview.addItemDecoration(new SpacesItemDecoration(20,0,0,0));
            type_recycleview.setLayoutManager(linearLayoutManager);
            // setChangeDuration takes milliseconds, so item change animations last 300 ms.
            type_recycleview.getItemAnimator().setChangeDuration(300);
            type_recycleview.setHasFixedSize(true);
            type_recycleview.setFocusable(false);
        }

    }

}
