/*
 * Shows a read-only report of check items: each row has the first photo from a semicolon-separated
 * picture string as a 90 by 90 thumbnail with a count badge, the item text, and a status label
 * whose text, background and color come from the status code. getView recycles rows through a
 * tagged holder and updateUi rebinds the row per item. Tapping the thumbnail passes the whole
 * picture string to PatrolImageLoadUtils.startImageListShow, and tapping the text opens the item
 * through PatrolStrUtils.turnToItem.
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
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.utils.PatrolStrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检检查项
 */
public class PatrolSelfCheckInfoAdapter extends BaseAdapter{
    /**
     * As in the editable check adapter, setData clears and refills this list, whereas setListData
     * replaces it with the caller's list without notifying the view.
     */
    private List<PatrolCheckReport> otherList = new ArrayList<PatrolCheckReport>();
    private Context context = null;
    private PatrolCheckSelfItemImgClickListener imgClickListener;

    public PatrolSelfCheckInfoAdapter(Context mcontext,PatrolCheckSelfItemImgClickListener mImgClickListener){
        context = mcontext;
        this.imgClickListener=mImgClickListener;
    }

    public void setData(List<PatrolCheckReport> mList){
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

    public void setListData(List<PatrolCheckReport> motherList) {
        otherList = motherList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_self_check_list_item_info, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_check_image = (SimpleDraweeView) convertView.findViewById(R.id.patrol_check_image);
            mHolder.patrol_check_image_num_img = (ImageView) convertView.findViewById(R.id.patrol_check_image_num_img);
            mHolder.patrol_check_image_1 = (ImageView) convertView.findViewById(R.id.patrol_check_image_1);
            mHolder.patrol_self_check_right_more = (ImageView) convertView.findViewById(R.id.patrol_self_check_right_more);
            mHolder.patrol_self_check_status = (TextView) convertView.findViewById(R.id.patrol_self_check_status);
            mHolder.patrol_check_image_num = (TextView) convertView.findViewById(R.id.patrol_check_image_num);
            mHolder.patrol_self_check_text = (TextView) convertView.findViewById(R.id.patrol_self_check_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder)convertView.getTag();
        }
        
        // A null entry passes updateUi's null check without changes, so the row keeps whatever the
        // recycled view last showed.
        final PatrolCheckReport check = otherList.get(position);
        
        updateUi(mHolder, check, position);
        
        return convertView;
    }
    
    private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheckReport check, int position) {
        if (check != null) {

            // The camera button is never shown in this report layout, whatever the item holds.
            mHolder.patrol_check_image_1.setVisibility(View.GONE);
            mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this row's item, so a reused row opens the pictures of the item
                    // bound last.
                    PatrolImageLoadUtils.startImageListShow(context,check.getPics());
                }
            });

            // Null or empty pictures hide the thumbnail with INVISIBLE, keeping its space, and
            // drop the badge.
            if (TextUtils.isEmpty(check.getPics())) {
                mHolder.patrol_check_image.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
            } else {
                // split drops trailing empty strings, so "a.jpg;b.jpg;" gives two entries and a
                // badge of "2" with a.jpg as thumbnail, while a string of only separators such as
                // ";;" gives an empty array and takes the else branch.
                String[] arrImage = check.getPics().split(";");
                if (arrImage.length > 0) {
                    PatrolImageLoadUtils.showThumb(mHolder.patrol_check_image, arrImage[0] , 90, 90);
                    mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setText("" + arrImage.length);
                    mHolder.patrol_check_image.setVisibility(View.VISIBLE);
                } else {
                    mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                    mHolder.patrol_check_image_num.setVisibility(View.GONE);
                    mHolder.patrol_check_image.setVisibility(View.GONE);
                }
            }

            mHolder.patrol_self_check_text.setText(check.getText());

            //是否是合理缺项,禁用背景会变成默认
            String status = check.getStatus();
            if ("2".equals(status)) {
                // Resource id 0 removes the background, leaving the not-applicable label unframed.
                mHolder.patrol_self_check_status.setBackgroundResource(0);
            }else {
                // getStatus picks the green border only for "1"; every other value gets the grey
                // one.
                mHolder.patrol_self_check_status.setBackgroundResource(getStatus(check.getStatus()));
            }

            // Unlike PatrolSelfCheckAdapter, unknown or null statuses read "否" here, and only "2"
            // reads "合理缺项".
            mHolder.patrol_self_check_status.setText(getStatusText(check.getStatus()));
            // The color is looked up through the context resources; only "1" gets white text,
            // every other code grey.
            mHolder.patrol_self_check_status.setTextColor(context.getResources().getColor(getStatusColor(check.getStatus())));

            mHolder.patrol_self_check_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatrolStrUtils.turnToItem(context,check.getId());
                }
            });
        }
    }
    
    private int getStatus(String status){
        return "1".equals(status) ? R.drawable.patrol_self_border_green_40 : R.drawable.patrol_self_border_grey_low_40;
    }
    
    private String getStatusText(String status){
        return "1".equals(status) ? "是" : "2".equals(status) ? "合理缺项" :"否";
    }

    private int getStatusColor(String status) {
        return "1".equals(status) ? R.color.patrol_self_white_color : "0".equals(status) ? R.color.patrol_self_grey_color : R.color.patrol_self_grey_color;
    }
    
     public class VoucherOtherViewHolder{
        SimpleDraweeView patrol_check_image;
        ImageView patrol_check_image_1;
        ImageView patrol_check_image_num_img;
        TextView patrol_self_check_text;
        TextView patrol_self_check_status;
        ImageView patrol_self_check_right_more;
        TextView patrol_check_image_num;
     }
}
