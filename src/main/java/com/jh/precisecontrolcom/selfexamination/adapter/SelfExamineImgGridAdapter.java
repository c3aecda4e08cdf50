/*
 * Shows the same picture cells as SelfExamineImgAdapter, but keeps its own list that setData
 * fills. It loads each picture straight from its full source address with no size, rounding or
 * thumbnail step. It uses the generic selecter icons for the check toggle. Cell binding sits in
 * the public initViewData, which getView calls after it finds or creates the holder.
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

import java.util.ArrayList;
import java.util.List;

public class SelfExamineImgGridAdapter extends BaseAdapter{

    private OnImgClickListener mOnImgClickListener;
    /**
     * Owned by the adapter: setData copies entries in, so later changes to the caller's list show
     * only after another setData call.
     */
    private List<PeformPicListDto.ContentBean.StorePicListBean> mList = new ArrayList<>();
    private Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Scratch field that getView overwrites on each call before passing it on; it holds no lasting
     * per-row state.
     */
    private ViewHolder viewHolder;


    public SelfExamineImgGridAdapter(Context context, List<PeformPicListDto.ContentBean.StorePicListBean> result,OnImgClickListener onImgClickListener) {
        mContext = context;

        mOnImgClickListener = onImgClickListener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole content; a null list leaves the grid empty, and the view is always told
     * to refresh.
     */
    public void setData(List<PeformPicListDto.ContentBean.StorePicListBean> list){
        if(mList.size() > 0){
            mList.clear();
        }
        if(list != null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public PeformPicListDto.ContentBean.StorePicListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_selfexamine_img, null);
            viewHolder = new ViewHolder();
            viewHolder.ivReorganizeImg = (ImageView) convertView.findViewById(R.id.iv_reorganize_img);
            viewHolder.ivReorganizeCheck = (ImageView) convertView.findViewById(R.id.iv_reorganize_check);
            viewHolder.ivReorganizeDisqualification = (ImageView) convertView.findViewById(R.id.iv_reorganize_disqualification);
            viewHolder.tvRead = (TextView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding is done outside getView so the same code can refill any holder for a given
        // position.
        initViewData(viewHolder,position);
        return convertView;
    }


    /**
     * Reads the bean at position from mList, so position must be within the current list.
     */
    public void initViewData(final ViewHolder holder,final int position) {
        final PeformPicListDto.ContentBean.StorePicListBean result = mList.get(position);

        // The picture is loaded at its source size, with the placeholder shown while loading and
        // on error.
        Glide.with(mContext).load(result.getPictureSrc()).placeholder(R.drawable.ic_patrol_place_img).error(R.drawable.ic_patrol_place_img).into(holder.ivReorganizeImg);

        if(result.isRead()){
            holder.tvRead.setVisibility(View.VISIBLE);
        }else{
            holder.tvRead.setVisibility(View.GONE);
        }
        // Reform pictures show the disqualification mark and get no check click listener; the
        // others show the toggle.
        if(result.isReform()){
            holder.ivReorganizeCheck.setVisibility(View.GONE);
            holder.ivReorganizeCheck.setVisibility(View.GONE);
            holder.ivReorganizeDisqualification.setVisibility(View.VISIBLE);
        }else{
            holder.ivReorganizeCheck.setVisibility(View.VISIBLE);
            holder.ivReorganizeCheck.setVisibility(View.VISIBLE);
            holder.ivReorganizeDisqualification.setVisibility(View.GONE);
            if(result.isCheck()){
                holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_selecter);
            }else{
                holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_non_selecter);
            }
            holder.ivReorganizeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnImgClickListener != null){
                        // The icon comes from the flag before the flip, then the bean's flag is
                        // flipped and the new value is reported, so an unchecked picture reports
                        // true.
                        if(!result.isCheck()){
                            holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_selecter);
                        }else{
                            holder.ivReorganizeCheck.setImageResource(R.drawable.ic_precise_non_selecter);
                        }
                        mList.get(position).setCheck(!mList.get(position).isCheck());
                        mOnImgClickListener.onCheckClick(result,result.isCheck());
                    }
                }
            });
        }
        holder.ivReorganizeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnImgClickListener != null){
                    // The adapter's own list is passed, including any check flags changed since
                    // setData.
                    mOnImgClickListener.onImageClick(mList,position);
                }
            }
        });
    }

    public static class ViewHolder{
        ImageView ivReorganizeImg;

        ImageView ivReorganizeCheck;

        ImageView ivReorganizeDisqualification;
        TextView tvRead;
    }

    public interface OnImgClickListener{

        void onImageClick(List<PeformPicListDto.ContentBean.StorePicListBean> list, int position);

        void onCheckClick(PeformPicListDto.ContentBean.StorePicListBean data, boolean isdelete);
    }
}
