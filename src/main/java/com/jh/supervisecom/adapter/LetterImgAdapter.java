/*
 * Shows a fixed set of image strings as equal square thumbnails sized for three per row. A tap on
 * any thumbnail is reported to OnImgClickListener.onMagnifyImg with its position. There is no add
 * tile, so the item count is exactly the list size.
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

public class LetterImgAdapter extends RecyclerView.Adapter<LetterImgAdapter.ImgsHolder>{
    private Context mContext;
    // 图片集合
    private List<String> mImgs;
    private OnImgClickListener mOnImgClickListener;
    private int imgWidth;
    public LetterImgAdapter(Context context, List<String> imgs, OnImgClickListener onImgClickListener){
        super();
        this.mImgs = imgs;
        this.mContext = context;
        this.mOnImgClickListener = onImgClickListener;
        // 一排3个 计算宽高
        int countWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Removes four 10dp gaps from the screen width and divides by three; with 1080 px and a 30
        // px dp_10 that gives (1080 - 120) / 3 = 320 px per side.
        imgWidth = (countWidth - (int)(mContext.getResources().getDimension(R.dimen.dp_10) * 4 + 0.5f)) / 3;
    }


    @Override
    public ImgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_letter_img,parent,false);
        ImgsHolder imgsHolder = new ImgsHolder(v);
        return imgsHolder;
    }
    @Override
    public void onBindViewHolder(final ImgsHolder holder, final int position) {
        // Fresh square params are set on each bind, replacing whatever the layout declared, and
        // they assume the image view's parent is a FrameLayout.
        holder.ivImg.setLayoutParams(new FrameLayout.LayoutParams(imgWidth,imgWidth));
        // Each string goes to Fresco unchanged, so it must already be a URI that Fresco can load.
        String imgRes = mImgs.get(position);
        // 加载图片
        FrescoUtils.setSimpleUrl(mContext,holder.ivImg,imgRes,imgWidth,imgWidth);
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



    @Override
    public int getItemCount() {
        return mImgs.size();
    }

    public class ImgsHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView ivImg;
        public ImgsHolder(View itemView) {
            super(itemView);
            ivImg = (SimpleDraweeView)itemView.findViewById(R.id.iv_img);

        }
    }

    public interface OnImgClickListener{

        // 放大图片
        void onMagnifyImg(int position);
    }
}
