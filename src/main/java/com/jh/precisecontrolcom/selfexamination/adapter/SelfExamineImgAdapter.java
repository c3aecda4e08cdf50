/*
 * Fills a list or grid of store pictures for a BaseAdapter view. Each cell loads a rounded, square
 * thumbnail sized from the screen width, shows a read label when the bean is read, and shows
 * either a disqualification mark for reform pictures or a check toggle for the others. Check
 * clicks flip the bean's flag and report the bean with its new flag. Image clicks hand the whole
 * list and the position to the listener.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.utils.DeviceUtils;
import com.jh.precisecontrolcom.selfexamination.utils.ImageThumbnailUtil;
import com.jh.publicintelligentsupersion.views.GlideRoundTransform;

import java.util.List;

public class SelfExamineImgAdapter extends BaseAdapter{

    private OnImgClickListener mOnImgClickListener;
    private List<PeformPicListDto.ContentBean.StorePicListBean> mResult;
    private Context mContext;
    /**
     * Computed once in the constructor and used as both thumbnail width and height: the screen
     * width less 40dp split SCAL ways, so a 1080px screen where 40dp is 120px shares 960px.
     */
    private int imageWidth;

    public SelfExamineImgAdapter(Context context, List<PeformPicListDto.ContentBean.StorePicListBean> result,OnImgClickListener onImgClickListener) {
        mContext = context;
        mResult = result;
        mOnImgClickListener = onImgClickListener;
        imageWidth = (DeviceUtils.getScreenWidth(context) -DeviceUtils.dip2px(context, 40)) / ImageThumbnailUtil.SCAL;
    }

    @Override
    public int getCount() {
        return mResult.size();
    }


    @Override
    public PeformPicListDto.ContentBean.StorePicListBean getItem(int position) {
        return mResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder ;
        // A new cell is inflated and its holder stored as the view's tag; a recycled cell gets its
        // holder back from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selfexamine_img, parent,false);
            viewHolder.ivReorganizeImg = (ImageView) convertView.findViewById(R.id.iv_reorganize_img);
            viewHolder.ivReorganizeCheck = (ImageView) convertView.findViewById(R.id.iv_reorganize_check);
            viewHolder.ivReorganizeDisqualification = (ImageView) convertView.findViewById(R.id.iv_reorganize_disqualification);
            viewHolder.tvRead = (TextView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PeformPicListDto.ContentBean.StorePicListBean result = mResult.get(position);
        // The requested thumbnail URL is sized to imageWidth on both sides, the placeholder shows
        // while loading and on error, and corners are rounded with radius 5.
        Glide.with(mContext)
                .load(ImageThumbnailUtil.getImageThumbnail(result.getPictureSrc(), imageWidth, imageWidth))
                .asBitmap()
                .placeholder(R.drawable.ic_patrol_place_img)
                .error(R.drawable.ic_patrol_place_img)
                .transform(new GlideRoundTransform(mContext,5))
                .into(viewHolder.ivReorganizeImg);

        if(result.isRead()){
            viewHolder.tvRead.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvRead.setVisibility(View.GONE);
        }

        // Reform pictures show the disqualification mark instead of the check toggle, and no check
        // click listener is set in this branch.
        if(result.isReform()){
            viewHolder.ivReorganizeCheck.setVisibility(View.GONE);
            viewHolder.ivReorganizeCheck.setVisibility(View.GONE);
            viewHolder.ivReorganizeDisqualification.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivReorganizeCheck.setVisibility(View.VISIBLE);
            viewHolder.ivReorganizeCheck.setVisibility(View.VISIBLE);
            viewHolder.ivReorganizeDisqualification.setVisibility(View.GONE);
            if(result.isCheck()){
                viewHolder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_reorganize_check);
            }else{
                viewHolder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_reorganize_non_selecter);
            }
            // A final copy of the holder so the anonymous listener can reach the check icon.
            final ViewHolder holder = viewHolder;
            viewHolder.ivReorganizeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnImgClickListener != null){
                        // The icon is chosen from the flag before the flip, then the flag is
                        // flipped, so an unchecked picture shows the check icon and the listener
                        // gets the bean with true; with no listener, neither the icon nor the flag
                        // changes.
                        if(!result.isCheck()){
                            holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_reorganize_check);
                        }else{
                            holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_reorganize_non_selecter);
                        }
                        mResult.get(position).setCheck(!mResult.get(position).isCheck());
                        mOnImgClickListener.onCheckClick(result,result.isCheck());
                    }
                }
            });
        }
        viewHolder.ivReorganizeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnImgClickListener != null){
                    // The adapter's own list is passed, so the listener sees the current check
                    // flags.
                    mOnImgClickListener.onImageClick(mResult,position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView ivReorganizeImg;

        ImageView ivReorganizeCheck;

        ImageView ivReorganizeDisqualification;
        TextView tvRead;
    }

    public interface OnImgClickListener{

        void onImageClick(List<PeformPicListDto.ContentBean.StorePicListBean> list,int position);

        void onCheckClick(PeformPicListDto.ContentBean.StorePicListBean data, boolean isdelete);
    }
}
