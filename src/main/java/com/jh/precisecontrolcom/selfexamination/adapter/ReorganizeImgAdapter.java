/*
 * Loads a horizontal strip of images with Glide, either from violation picture beans or from an
 * array of image addresses, chosen by which constructor built the adapter. mType records the
 * source, 1 for the bean list and 2 for the array, and both binding and counting branch on it. A
 * tap on any image passes the whole source and the tapped position to OnBrowseImgListener, using
 * the callback that matches the source.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;

import java.util.List;

/**
 * 已整改照片适配器
 */

public class ReorganizeImgAdapter extends RecyclerView.Adapter<ReorganizeImgAdapter.ViewHolder> {

    // 1.违规图片集合 2.整改图片地址数组
    private int mType = 1;
    /**
     * Set only by the array constructor, and null when the bean list is the source.
     */
    private String[] mImgs;
    private List<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean> mViolationPics;
    private Context mContext;
    private OnBrowseImgListener mOnBrowseImgListener;

    /**
     * The bean list must not be null, because getItemCount reads its size when mType is 1.
     */
    public ReorganizeImgAdapter(Context context, List<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean> violationPics,
                                OnBrowseImgListener onBrowseImgListener) {
        mContext = context;
        mViolationPics = violationPics;
        mOnBrowseImgListener = onBrowseImgListener;
        mType = 1;
    }

    /**
     * The array must not be null; each entry is handed to Glide as an image source.
     */
    public ReorganizeImgAdapter(Context context, String[] img,
                                OnBrowseImgListener onBrowseImgListener) {
        mContext = context;
        mImgs = img;
        mOnBrowseImgListener = onBrowseImgListener;
        mType = 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reorganize_img, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mType == 1) {
            final ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean result =
                    mViolationPics.get(position);
            // The same drawable serves as the placeholder while loading and as the image when
            // loading fails.
            Glide.with(mContext).load(result.getPictureSrc()).placeholder(R.drawable.ic_patrol_place_img).error(R.drawable.ic_patrol_place_img).
                    into(holder.ivReorganizeImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the full list rather than the single bean, so it can
                    // page through every violation picture starting at position.
                    if (mOnBrowseImgListener != null)
                        mOnBrowseImgListener.onImgClick(mViolationPics, position);
                }
            });
        } else if (mType == 2) {
            final String img = mImgs[position];
            Glide.with(mContext).load(img).placeholder(R.drawable.ic_patrol_place_img).error(R.drawable.ic_patrol_place_img).
                    into(holder.ivReorganizeImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBrowseImgListener != null)
                        mOnBrowseImgListener.onReorganizeClick(mImgs, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The trailing 0 covers any other mType, though both constructors set it to 1 or 2.
        return mType == 1 ? mViolationPics.size() : mType == 2 ? mImgs.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivReorganizeImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivReorganizeImg = (ImageView) itemView.findViewById(R.id.iv_regorganize_img);
        }
    }

    public interface OnBrowseImgListener {
        void onReorganizeClick(String[] imgs, int i);

        void onImgClick(List<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean> violationPicsBeen, int position);
    }
}
