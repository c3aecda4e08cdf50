/*
 * Shows inspection results grouped by classification. Each outer row holds the classification name
 * and a nested RecyclerView whose ExamineMealAdapter lists that group's options. The two listeners
 * and the manager, update and reorganize flags are passed unchanged to every inner adapter, so
 * clicks inside any group reach the same callbacks. With isShowNick false, group titles are hidden
 * and at most the first group is shown.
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

import java.util.List;

public class ExamineGroupAdapter extends RecyclerView.Adapter<ExamineGroupAdapter.ViewHolder> {

    private StaffImgAdapter.OnImgClickListener mOnImgClickListener;
    private Context mContext; //上下文对象
    private List<ResInspectDetail.ContentBean> mExamineResults;
    private Boolean isShowNick;
    private ExamineMealAdapter.OnItemClickListener mOnItemClickListener;
    private Boolean isMananer;
    private Boolean mIsUpdate;
    private Boolean mIsReorganize;

    /**
     * The flags are boxed Booleans that are unboxed when read, so callers must pass non-null
     * values.
     */
    public ExamineGroupAdapter(Context context, ExamineMealAdapter.OnItemClickListener onItemClickListener, StaffImgAdapter.OnImgClickListener onImgClickListener, List<ResInspectDetail.ContentBean> contentBeanList
            , Boolean showNick, Boolean isMananer, Boolean isUpdate, Boolean isReorganize) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mOnImgClickListener = onImgClickListener;
        this.mExamineResults = contentBeanList;
        isShowNick = showNick;
        this.isMananer = isMananer;
        this.mIsUpdate = isUpdate;
        this.mIsReorganize = isReorganize;
    }

    @Override
    public ExamineGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_examine_group, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ExamineGroupAdapter.ViewHolder holder, final int position) {
        ResInspectDetail.ContentBean result = mExamineResults.get(position);
        // A null classification name clears the previous text on a recycled row.
        if (result.getClassificationName() != null) {
            holder.tvExamineNick.setText(result.getClassificationName());
        } else {
            holder.tvExamineNick.setText("");
        }
        if (isShowNick) {
            holder.tvExamineNick.setVisibility(View.VISIBLE);
        } else {
            holder.tvExamineNick.setVisibility(View.GONE);
        }
        // A new layout manager and inner adapter are built on each bind, so a recycled row never
        // keeps the options of the group it showed before.
        holder.rvExamine.setLayoutManager(new LinearLayoutManager(mContext));
        ExamineMealAdapter mExamineMealAdapter = new ExamineMealAdapter(mContext, isMananer, mIsUpdate, mOnItemClickListener, mOnImgClickListener, mExamineResults.get(position).getOptionList(), mIsReorganize);
        holder.rvExamine.setAdapter(mExamineMealAdapter);
    }

    @Override
    public int getItemCount() {
        // With isShowNick true every group is counted; otherwise the count is capped at one. For
        // example, 3 groups give 3 or 1, and an empty list gives 0 either way.
        return isShowNick ? mExamineResults.size() : mExamineResults.size() > 1 ? 1 : mExamineResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExamineNick;
        private RecyclerView rvExamine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExamineNick = (TextView) itemView.findViewById(R.id.tv_examine);
            rvExamine = (RecyclerView) itemView.findViewById(R.id.rv_examine_meal);
        }
    }
}
