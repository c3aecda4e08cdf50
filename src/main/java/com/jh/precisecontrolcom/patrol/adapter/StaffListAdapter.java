/*
 * Shows one row per executor, with the name and a nested horizontal list of that executor's
 * pictures drawn by StaffImgAdapter. The listener and reorganize flag given here are handed to
 * every nested adapter, so picture taps and check changes from all rows reach one listener. The
 * name is shown only in manager mode, and rows with no pictures hide the nested list.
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
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> {

    private Context mContext;
    private List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean> mPersonResults;
    /**
     * Unboxed on each bind; true shows the name view, false hides it.
     */
    private Boolean mIsManager;
    private StaffImgAdapter.OnImgClickListener mOnImgClickListener;
    private Boolean mIsReorganize;

    public StaffListAdapter(Context context, Boolean isManager, StaffImgAdapter.OnImgClickListener onImgClickListener, List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean> personResults, Boolean isReorganize) {
        mContext = context;
        mIsManager = isManager;
        mOnImgClickListener = onImgClickListener;
        mPersonResults = personResults;
        mIsReorganize = isReorganize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_staff_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean person = mPersonResults.get(position);
        // Visibility is set in both branches, so a recycled row takes on this row's mode.
        if (mIsManager) {
            holder.tvStaffNick.setVisibility(View.VISIBLE);
            if (person.getName() != null) {
                holder.tvStaffNick.setText(person.getName());
            }
        } else {
            holder.tvStaffNick.setVisibility(View.GONE);
        }
        holder.tvStaffNick.setText(person.getName());
        // A new horizontal layout manager is set on each bind, laying the pictures out in one row.
        holder.rvStaffPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // A null or empty picture list hides the nested list, so a recycled row does not show
        // another person's pictures.
        if (person.getPictureList() != null && person.getPictureList().size() > 0) {
            holder.rvStaffPic.setVisibility(View.VISIBLE);
            // A new nested adapter is made on each bind over this person's own picture list; check
            // flags persist because they are kept on those picture objects.
            StaffImgAdapter staffImgAdapter = new StaffImgAdapter(mContext, mOnImgClickListener, person.getPictureList(), mIsReorganize);
            // Gaps are self_inspect_8dp wide and white; the divider is built on each bind but is
            // used only the first time.
            RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, (int) mContext.getResources().getDimension(R.dimen.self_inspect_8dp), mContext.getResources().getColor(R.color.precise_white));
            // The divider is added once per holder, so rebinding a row does not pile up spacing
            // between pictures.
            if (holder.divider == null) {
                holder.divider = divider;
                holder.rvStaffPic.addItemDecoration(divider);
            }
            // Replaces whatever nested adapter this holder had from the row it showed before.
            holder.rvStaffPic.setAdapter(staffImgAdapter);
        } else {
            holder.rvStaffPic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPersonResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStaffNick;
        RecyclerView rvStaffPic;
        /**
         * The decoration already added to rvStaffPic, or null until the first bind that has
         * pictures.
         */
        RecycleViewDivider divider;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStaffNick = (TextView) itemView.findViewById(R.id.tv_staff_nick);
            rvStaffPic = (RecyclerView) itemView.findViewById(R.id.rv_staff_pic);
        }
    }
}
