/*
 * Shows one row per store from the PeformPicListDto content, each with the store name and a grid
 * of that store's pictures. Each row builds its own SelfExamineImgAdapter over the store's picture
 * list. That adapter gets the image click listener given to this one, so image taps go straight
 * from the grid to the caller.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.view.CustomeGridView;

import java.util.List;

/**
 * 本次自查企业列表
 */

public class SelfExamineCompanyAdapter extends RecyclerView.Adapter<SelfExamineCompanyAdapter.ViewHolder> {


    private SelfExamineImgAdapter.OnImgClickListener mOnImgClickListener;
    private Context mContext;
    private List<PeformPicListDto.ContentBean> mResult;


    /**
     * The list must not be null, because getItemCount reads its size.
     */
    public SelfExamineCompanyAdapter(Context context, List<PeformPicListDto.ContentBean> result,
                                     SelfExamineImgAdapter.OnImgClickListener onImgClickListener) {
        mContext = context;
        mResult = result;
        mOnImgClickListener = onImgClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_selfexamine_company, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row itself sets no click handler; only the images inside the grid react to taps.
        final PeformPicListDto.ContentBean result = mResult.get(position);

        // The name is cleared when it is empty, so a recycled holder does not show the name
        // of an earlier row.
        if (result.getStoreName() != null && result.getStoreName().length() > 0)
            holder.tvCompany.setText(result.getStoreName());
        else
            holder.tvCompany.setText("");

        // A fresh grid adapter is set on each bind, so a recycled holder shows only the current
        // store's pictures. With no pictures the grid is hidden, so it does not keep showing the
        // previous row's images.
        if (result.getStorePicList() != null && result.getStorePicList().size() > 0) {
            holder.gvImg.setVisibility(View.VISIBLE);
            SelfExamineImgAdapter selfExaImgAdapter = new SelfExamineImgAdapter(mContext, result.getStorePicList(), mOnImgClickListener);
            holder.gvImg.setAdapter(selfExaImgAdapter);
            selfExaImgAdapter.notifyDataSetChanged();
        } else {
            holder.gvImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mResult.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompany;
        /**
         * CustomeGridView holds the pictures of one store inside this scrolling list.
         */
        CustomeGridView gvImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            gvImg = (CustomeGridView) itemView.findViewById(R.id.gv_img);
        }
    }
}
