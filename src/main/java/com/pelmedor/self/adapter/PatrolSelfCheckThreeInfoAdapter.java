/*
 * Shows a list of check items, each with a first-image preview and image count, the item text and
 * a status badge. The badge's text, text color and background all come from the item's status
 * code. setData copies a list in and refreshes, and getView recycles rows through a holder kept in
 * the row's tag and hands binding to updateUi. getStatus, getStatusText and getStatusColor map the
 * codes "1", "2" and all others. Taps on the image open an image list viewer, and taps on the text
 * open the item by id.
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

public class PatrolSelfCheckThreeInfoAdapter extends BaseAdapter {
    private List<PatrolCheck> otherList = new ArrayList<PatrolCheck>();
    private Context context = null;
    private PatrolCheckSelfItemImgClickListener imgClickListener;


    public PatrolSelfCheckThreeInfoAdapter(Context mcontext, PatrolCheckSelfItemImgClickListener mImgClickListener) {
        context = mcontext;
        imgClickListener = mImgClickListener;
    }
    /**
     * 刷新数据
     *
     * @param mList
     */
    public void setData(List<PatrolCheck> mList) {

        if (otherList != null) {
            otherList.clear();
        }
        // mList must not be null; its elements are copied, so the caller's list stays separate
        // from the adapter's.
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

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setListData(List<PatrolCheck> motherList) {
        // Keeps the caller's list as the backing list without refreshing, so the caller must
        // notify the view; a later setData then clears and refills that list.
        otherList = motherList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        // The layout is inflated and its views are looked up only for a new row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_self_check_list_item_info, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_check_image = (SimpleDraweeView)convertView.findViewById(R.id.patrol_check_image);
            mHolder.patrol_check_image_num_img = (ImageView)convertView.findViewById(R.id.patrol_check_image_num_img);
            mHolder.patrol_check_image_1 = (ImageView)convertView.findViewById(R.id.patrol_check_image_1);
            mHolder.patrol_self_check_right_more = (ImageView)convertView.findViewById(R.id.patrol_self_check_right_more);
            mHolder.patrol_self_check_status = (TextView)convertView.findViewById(R.id.patrol_self_check_status);
            mHolder.patrol_check_image_num = (TextView)convertView.findViewById(R.id.patrol_check_image_num);
            mHolder.patrol_self_check_text = (TextView)convertView.findViewById(R.id.patrol_self_check_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        final PatrolCheck check = otherList.get(position);
        updateUi(mHolder, check, position);
        return convertView;
    }

    /**
     * 更新UI
     * @param mHolder
     * @param check
     * @param position
     */
    private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheck check, int position) {
        if(check !=  null) {
            // Set on every bind so a recycled row opens the images of the item now shown; the
            // whole semicolon-separated path is passed to the viewer.
            mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatrolImageLoadUtils.startImageListShow(context, check.getImagePath());
                }
            });
            // With no path the image hides but keeps its space (INVISIBLE), while the badge and
            // the count are removed.
            if(TextUtils.isEmpty(check.getImagePath())) {
                mHolder.patrol_check_image.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
            } else {
                // For example, "x.jpg;y.jpg;z.jpg" loads x.jpg through loadImage, not as a sized
                // thumbnail, and the badge shows 3.
                String[] arrImage = check.getImagePath().split(";");
                // Input made only of separators gives an empty array, which takes the else branch.
                if(arrImage.length > 0) {
                    PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image,arrImage[0]);
                    mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setText(""+arrImage.length);
                    mHolder.patrol_check_image.setVisibility(View.VISIBLE);
                } else {
                    mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                    mHolder.patrol_check_image_num.setVisibility(View.GONE);
                    mHolder.patrol_check_image.setVisibility(View.GONE);
                }
            }

            mHolder.patrol_self_check_text.setText(check.getText());
            String status = check.getStatus();
            // Status "2" clears the background, since resource 0 removes it; other codes take a
            // border from getStatus.
            if("2".equals(status)) {
                mHolder.patrol_self_check_status.setBackgroundResource(0);
            } else {
                mHolder.patrol_self_check_status.setBackgroundResource(getStatus(check.getStatus()));
            }
            // For example, status "1" shows 是 in white on the green border, "2" shows 合理缺项 in grey
            // with no border, and "0" or null shows 否 in grey on the grey border.
            mHolder.patrol_self_check_status.setText(getStatusText(check.getStatus()));
            // getColor turns the resource id from getStatusColor into a color value, which
            // setTextColor needs in place of the id.
            mHolder.patrol_self_check_status.setTextColor(context.getResources().getColor(getStatusColor(check.getStatus())));

            mHolder.patrol_self_check_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatrolStrUtils.turnToItem(context, check.getId());
                }
            });

        }
    }


    public class VoucherOtherViewHolder {
        SimpleDraweeView patrol_check_image;
        ImageView patrol_check_image_num_img;
        ImageView patrol_check_image_1;
        ImageView patrol_self_check_right_more;
        TextView patrol_self_check_status;
        TextView patrol_check_image_num;
        TextView patrol_self_check_text;

    }

    /**
     * Only "1" picks the green border; comparing as "1".equals(status) lets a null status fall
     * through to grey.
     */
    private int getStatus(String status) {
        return "1".equals(status)?R.drawable.patrol_self_border_green_40:R.drawable.patrol_self_border_grey_low_40;
    }

    private String getStatusText(String status) {
        // Checks "1" first, then "2"; any other value, null included, gives 否.
        return "1".equals(status)?"是":"2".equals(status)?"合理缺项":"否";
    }

    private int getStatusColor(String status) {
        // "0" and any other code give the same grey; only "1" gives white.
        return "1".equals(status)?R.color.patrol_self_white_color:"0".equals(status)?R.color.patrol_self_grey_color:R.color.patrol_self_grey_color;
    }
}
