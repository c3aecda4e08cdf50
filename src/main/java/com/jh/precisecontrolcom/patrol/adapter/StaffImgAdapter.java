/*
 * Shows the pictures of one executor, loading each with Glide and showing one placeholder image
 * while loading and on failure. In reorganize mode each picture has a check icon that flips the
 * picture's own check flag and reports the new state to the listener; otherwise the icon is
 * hidden. Tapping a picture passes its position and the whole list to the listener. Because the
 * check state lives on the picture objects, it survives rebinding and is visible to whoever holds
 * the same list.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;

import java.util.List;

public class StaffImgAdapter extends RecyclerView.Adapter<StaffImgAdapter.ViewHolder> {

    private Context mContext;
    private List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> mPicResults;
    private OnImgClickListener mOnImgClickListener;
    /**
     * Unboxed on every bind to decide whether the check icon is shown.
     */
    private Boolean mIsReorganize;

    public StaffImgAdapter(Context context, OnImgClickListener onImgClickListener, List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> picResults, Boolean isReorganize) {
        mContext = context;
        mOnImgClickListener = onImgClickListener;
        mPicResults = picResults;
        mIsReorganize = isReorganize;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_staff_img, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean pics = mPicResults.get(position);
        // Placeholder and error use the same drawable, so a failed or missing URL looks the same
        // as one still loading.
        Glide.with(mContext).load(pics.getPicture()).placeholder(R.drawable.ic_patrol_place_img).error(R.drawable.ic_patrol_place_img).into(holder.ivImg);

        // The check icon's image is set from the picture's check state on every bind.
        if (mIsReorganize) {
            holder.ivCheck.setImageResource(pics.isCheck() ? R.drawable.ic_precise_reorganize_check : R.drawable.ic_precise_reorganize_non_selecter);
            // Outside reorganize mode the icon is GONE, so it takes no space in the row.
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImgClickListener != null) {
                    // The full list goes along with the position, so the listener has every
                    // picture and not only the tapped one.
                    mOnImgClickListener.onImgClick(position, mPicResults);
                }
            }
        });
        // Taps on the frame around the icon do nothing unless a listener is set; then the icon is
        // swapped on this holder directly, without a refresh. Example: isCheck is false, so the
        // icon becomes the check drawable, the flag becomes true and onCheck gets (pics, true).
        holder.flCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImgClickListener != null) {
                    if (pics.isCheck()) {
                        holder.ivCheck.setImageResource(R.drawable.ic_precise_reorganize_non_selecter);
                    } else {
                        holder.ivCheck.setImageResource(R.drawable.ic_precise_reorganize_check);
                    }
                    pics.setCheck(!pics.isCheck());
                    mOnImgClickListener.onCheck(pics, pics.isCheck());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no pictures.
        return mPicResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg, ivCheck;
        FrameLayout flCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_staff_img);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            flCheck = (FrameLayout) itemView.findViewById(R.id.fl_check);
        }
    }

    public interface OnImgClickListener {
        void onImgClick(int position, List<ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean> pictures);

        void onCheck(ResInspectDetail.ContentBean.OptionListBean.ExecutorListBean.PictureListBean pictures, boolean isCheck);
    }
}
