/*
 * Shows the image list as square thumbnails, followed by an add tile while the list holds fewer
 * than three entries. The constructor fixes one tile width from the screen width. getItemCount
 * decides whether the add slot exists, and onBindViewHolder picks the add or image branch by
 * comparing the position with the list size. Taps are reported through OnImgClickListener as add,
 * enlarge or delete at a position; the adapter itself never edits the list.
 */
package com.jh.supervisecom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.supervisecom.R;

import java.util.List;

public class DirectBossImgsAdapter extends RecyclerView.Adapter<DirectBossImgsAdapter.ImgsHolder>{
    private Context mContext;
    // 图片集合
    private List<String> mImgs;
    private OnImgClickListener mOnImgClickListener;
    private int imgWidth;
    public DirectBossImgsAdapter(Context context, List<String> imgs, OnImgClickListener onImgClickListener){
        super();
        this.mImgs = imgs;
        this.mContext = context;
        this.mOnImgClickListener = onImgClickListener;
        // 一排3个 计算宽高
        int countWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Subtracts four 10dp gaps, rounded to whole pixels, then splits the rest in three; the
        // gaps are both edges plus the two between three tiles. For example, a 1080 px screen with
        // dp_10 at 30 px gives (1080 - 120) / 3 = 320 px.
        imgWidth = (countWidth - (int)(mContext.getResources().getDimension(R.dimen.dp_10) * 4 + 0.5f)) / 3;
    }




    @Override
    public ImgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_direct_boss_imgs,parent,false);
        ImgsHolder imgsHolder = new ImgsHolder(v);
        return imgsHolder;
    }
    @Override
    public void onBindViewHolder(final ImgsHolder holder, final int position) {
        // 设置宽高
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ivImg.getLayoutParams();
        // The cast assumes the image view sits directly in a FrameLayout; only the width is forced
        // here, and the height comes from the item layout.
        lp.width = imgWidth;
        holder.ivImg.setLayoutParams(lp);
        // With two images the count is 3, so position 2 equals the list size and becomes the add
        // tile; from three images on no such position exists.
        if (getItemCount() > mImgs.size()&&position == mImgs.size()){
            // 最后一项，添加图片
            holder.flDelImg.setVisibility(View.GONE);
            FrescoUtils.setSimpleUrl(mContext,holder.ivImg,"res:// /" + R.drawable.ic_upload_img,imgWidth,imgWidth);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImgClickListener!=null){
                        mOnImgClickListener.addImg();
                    }
                }
            });

        }else {
            holder.flDelImg.setVisibility(View.VISIBLE);
            // 非最后一项
            String imgRes = mImgs.get(position);
            // 加载图片
            if (imgRes.startsWith("http://")||imgRes.startsWith("https://")){
                FrescoUtils.setSimpleUrl(mContext,holder.ivImg,imgRes,imgWidth,imgWidth);
            }else if (imgRes.startsWith("res://")){
                // 本地图片
                FrescoUtils.setSimpleUrl(mContext,holder.ivImg,imgRes+R.drawable.direct_default_img,imgWidth,imgWidth);
            }
            // Each listener captures this bind's position, so after an entry is removed the
            // adapter must be notified for the remaining tiles to rebind with their new positions.
            holder.flDelImg.setOnClickListener(new View.OnClickListener() {
                // 删除图片
                @Override
                public void onClick(View v) {
                    if (mOnImgClickListener!=null){
                        mOnImgClickListener.onDelImg(position);
                    }
                }
            });
            // 放大图片
            holder.ivImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnImgClickListener!=null){
                        mOnImgClickListener.onMagnifyImg(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        /*
         * 1. 当图片集合 < 3，最后一项显示一个按钮
         * 2. 当图片集合 >= 3，不显示按钮
         */
        return mImgs.size() >= 3 ? mImgs.size() : mImgs.size() + 1;
    }
    public class ImgsHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView ivImg;
        FrameLayout flDelImg;
        public ImgsHolder(View itemView) {
            super(itemView);
            ivImg = (SimpleDraweeView)itemView.findViewById(R.id.iv_img);
            flDelImg = (FrameLayout) itemView.findViewById(R.id.fl_del_img);

        }

    }
    public interface OnImgClickListener{
        // 添加图片
        void addImg();

        // 放大图片
        void onMagnifyImg(int position);

        // 删除当前位置的图片
        void onDelImg(int position);
    }
}
