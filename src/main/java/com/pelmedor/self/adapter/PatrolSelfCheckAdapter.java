/*
 * Binds self-inspection check items to ListView rows, each with a photo thumbnail or camera
 * placeholder, an image-count badge, the item text and a status shown either as a clickable icon
 * or as a text label. getView recycles rows through a tagged holder and calls updateUi, which
 * resets the visibilities and rebinds the click handlers for the current item. Clicks on the
 * images and on the status label go to the PatrolCheckSelfItemImgClickListener, a click on the
 * text goes to PatrolStrUtils.turnToItem, and a click on the status icon flips the item's status
 * in place and redraws.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.PatrolCheckSelfItemImgClickListener;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.utils.PatrolStrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检检查项
 */
public class PatrolSelfCheckAdapter extends BaseAdapter{
    /**
     * setData clears and refills this list, while setListData swaps in the caller's list itself;
     * after setListData, a later setData therefore clears the caller's list too.
     */
    private List<PatrolCheck> otherList = new ArrayList<PatrolCheck>();
    private Context context = null;
    /**
     * Called from the image and status-label click handlers without a null check, so it must be
     * non-null before a row is clicked.
     */
    private PatrolCheckSelfItemImgClickListener imgClickListener;

    public PatrolSelfCheckAdapter(Context mcontext,PatrolCheckSelfItemImgClickListener mImgClickListener){
        context = mcontext;
        this.imgClickListener=mImgClickListener;
    }

    public void setData(List<PatrolCheck> mList){
        if (otherList != null){
            otherList.clear();
        };
        otherList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }
    
    @Override    public long getItemId(int position) {        return 0;    }

    public void setListData(List<PatrolCheck> motherList) {
        otherList = motherList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        // A row is inflated and its children looked up only when the list view offers no recycled
        // row; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_self_check_list_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_check_image = (SimpleDraweeView) convertView.findViewById(R.id.patrol_check_image);
            mHolder.patrol_check_image_num_img = (ImageView) convertView.findViewById(R.id.patrol_check_image_num_img);
            mHolder.patrol_check_image_1 = (ImageView) convertView.findViewById(R.id.patrol_check_image_1);
            mHolder.patrol_self_check_right_more = (ImageView) convertView.findViewById(R.id.patrol_self_check_right_more);
            mHolder.patrol_self_check_status = (ImageView) convertView.findViewById(R.id.patrol_self_check_status);
            mHolder.patrol_check_image_num = (TextView) convertView.findViewById(R.id.patrol_check_image_num);
            mHolder.patrol_self_check_text = (TextView) convertView.findViewById(R.id.patrol_self_check_text);
            mHolder.patrol_self_check_status_text = (TextView) convertView.findViewById(R.id.patrol_self_check_status_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder)convertView.getTag();
        }
        
        final PatrolCheck check = otherList.get(position);
        
        updateUi(mHolder, check, position);
        
        return convertView;
    }
    
    private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheck check, int position){
        if(check != null){
            // TextUtils.isEmpty covers both null and empty, in which case the camera drawable is
            // loaded through its resource URL as a placeholder.
            if (TextUtils.isEmpty(check.getDefaultImg())){
                PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_self_check_camera));
            }else{
                PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, check.getDefaultImg());
            }
            
            // Listeners are set on every bind because the holder is reused across positions; each
            // closure captures the item bound now, so a reused row reports the item it currently
            // shows.
            mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgClickListener.clickCheckItemImg(check);
                }
            });
            
            mHolder.patrol_check_image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgClickListener.clickCheckItemImg(check);
                }
            });
            
            //是否需要拍照
            if (check.isIsNeedPic()){
                // With photos already taken, the thumbnail and count badge show and the camera
                // button hides, e.g. getImgNum() of 3 puts "3" on the badge; with none, only the
                // camera button shows.
                if (check.getImgNum()>0){
                    mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setText(""+ check.getImgNum());
                    mHolder.patrol_check_image_1.setVisibility(View.GONE);
                    mHolder.patrol_check_image_1.setVisibility(View.GONE);
                    mHolder.patrol_check_image.setVisibility(View.VISIBLE);
                }else{
                    mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                    mHolder.patrol_check_image_num.setVisibility(View.GONE);
                    mHolder.patrol_check_image_1.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_1.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image.setVisibility(View.GONE);
                }
            }else{
                // INVISIBLE keeps the camera button's layout space while the thumbnail and badge
                // collapse with GONE.
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
                mHolder.patrol_check_image_1.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_1.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image.setVisibility(View.GONE);
            }
            
            mHolder.patrol_self_check_text.setText(check.getText());
            
            //是否是合理缺项,
            if(check.isIsNotForAll()){
                // Items flagged not-for-all show the status as a text label, not the icon;
                // getStatusText gives "是" for "1", "否" for "0" and "合理缺项" for any other value,
                // null included.
                mHolder.patrol_self_check_status.setVisibility(View.GONE);
                mHolder.patrol_self_check_status.setVisibility(View.GONE);
                mHolder.patrol_self_check_status_text.setVisibility(View.VISIBLE);
                mHolder.patrol_self_check_status_text.setText(getStatusText(check.getStatus()));
            }else{
                // Only "1" selects the shi drawable; every other status, null included, selects
                // the fou one.
                mHolder.patrol_self_check_status.setImageResource(getStatus(check.getStatus()));
                mHolder.patrol_self_check_status.setVisibility(View.VISIBLE);
                mHolder.patrol_self_check_status.setVisibility(View.VISIBLE);
                mHolder.patrol_self_check_status_text.setVisibility(View.GONE);
            }
            
            if(!check.isIsNeedPic()){
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
                mHolder.patrol_check_image_1.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_1.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image.setVisibility(View.GONE);
            }
            
            // Writes straight into the shared model object: "1" becomes "0", and any other value,
            // null or "2" included, becomes "1"; notifyDataSetChanged then rebinds so the icon
            // follows.
            mHolder.patrol_self_check_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(check.getStatus())){
                        check.setStatus("0");
                    }else{
                        check.setStatus("1");
                    }
                    notifyDataSetChanged();
                }
            });
            
            // The label only shows for not-for-all items, so this callback is reached from those
            // rows.
            mHolder.patrol_self_check_status_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgClickListener.clickHeLiQueXiang(check);
                }
            });
            
            // Passes the context and the item's id to PatrolStrUtils.turnToItem.
            mHolder.patrol_self_check_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatrolStrUtils.turnToItem(context,check.getId());
                }
            });
        }
    }
    
    /**
     * Compares with "1".equals so a null status maps to the second drawable instead of throwing.
     */
    private int getStatus(String status){
        return "1".equals(status) ? R.drawable.patrol_self_check_shi : R.drawable.patrol_self_check_fou;
    }
    
    private String getStatusText(String status){
        return "1".equals(status) ? "是" : "0".equals(status) ? "否" :"合理缺项";
    }
    
     public class VoucherOtherViewHolder{
        SimpleDraweeView patrol_check_image;
        ImageView patrol_check_image_1;
        ImageView patrol_check_image_num_img;
        TextView patrol_self_check_text;
        ImageView patrol_self_check_status;
        ImageView patrol_self_check_right_more;
        TextView patrol_check_image_num;
        TextView patrol_self_check_status_text;
     }
}
