/*
 * Shows a list of check report rows, each with a remark, a thumbnail and image count built from a
 * semicolon-separated picture string, a signature image and the report text. setData copies a new
 * list into the adapter's own list and refreshes the view. getView reuses row views through a view
 * holder kept in the row's tag and hands all binding to updateUi. Taps on a row open the item by
 * its id, and taps on the thumbnail or the signature open an image viewer through
 * PatrolImageLoadUtils.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.utils.PatrolStrUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfCheckSignInfoAdapter extends BaseAdapter {
    /**
     * Backing list for the rows; it starts empty, so getCount returns 0 before any data arrives.
     */
    private List<PatrolCheckReport> otherList =  new ArrayList<PatrolCheckReport>();
    private Context context = null;

    public PatrolSelfCheckSignInfoAdapter(Context mcontext) {
        context = mcontext;
    }

    /**
     * 刷新数据
     *
     * @param mList
     */
    public void setData(List<PatrolCheckReport> mList) {

        if (otherList != null) {
            otherList.clear();
        }
        // The elements are copied rather than the caller's list kept, so later changes to mList do
        // not reach the adapter; mList must not be null, since addAll reads it.
        otherList.addAll(mList);
        // Refreshing after the copy makes the ListView read getCount again and rebind the visible
        // rows.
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
        // Every row reports id 0, so the list cannot tell rows apart by id.
        return 0;
    }

    public void setListData(List<PatrolCheckReport> motherList) {
        // Unlike setData, this keeps the caller's list itself and does not refresh, so the caller
        // must call notifyDataSetChanged; a later setData will then clear and refill that same
        // list.
        otherList = motherList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        // A null convertView means no row is being recycled, so the layout is inflated and its
        // child views are looked up once and stored in a holder through setTag; recycled rows get
        // the holder back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_self_check_listinfo_sign_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_check_image = (SimpleDraweeView)convertView.findViewById(R.id.patrol_check_image);
            mHolder.patrol_check_image_num_img = (ImageView)convertView.findViewById(R.id.patrol_check_image_num_img);
            mHolder.patrol_self_check_right_more = (ImageView)convertView.findViewById(R.id.patrol_self_check_right_more);
            mHolder.patrol_check_image_num = (TextView)convertView.findViewById(R.id.patrol_check_image_num);
            mHolder.patrol_self_check_text = (TextView)convertView.findViewById(R.id.patrol_self_check_text);
            mHolder.patrol_self_check_sign = (TextView)convertView.findViewById(R.id.patrol_self_check_sign);
            mHolder.patrol_self_check_text_des = (TextView)convertView.findViewById(R.id.patrol_self_check_text_des);
            mHolder.patrol_self_sign = (SimpleDraweeView)convertView.findViewById(R.id.patrol_self_sign);
            mHolder.line_check_text = (LinearLayout)convertView.findViewById(R.id.line_check_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        final PatrolCheckReport check = otherList.get(position);
        updateUi(mHolder, check, position);
        return convertView;
    }

    /**
     * 更新UI
     * @param mHolder
     * @param check
     * @param position
     */
    private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheckReport check, int position) {
        // When the report is null nothing is rebound, so the row keeps whatever text, images and
        // listeners it last had.
        if(check !=  null) {
            // The remark view is removed when the remark is null or empty, so a blank line takes
            // no space.
            if(!TextUtils.isEmpty(check.getRemark())) {
                mHolder.patrol_self_check_text_des.setVisibility(View.VISIBLE);
                mHolder.patrol_self_check_text_des.setText(check.getRemark());
            } else {
                mHolder.patrol_self_check_text_des.setVisibility(View.GONE);
            }
            // With no pictures the thumbnail goes INVISIBLE and keeps its space in the layout,
            // while the count badge and number go GONE.
            if(TextUtils.isEmpty(check.getPics())) {
                mHolder.patrol_check_image.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
            } else {
                // For example, "a.jpg;b.jpg" gives two entries: a.jpg is shown as a 90 by 90
                // thumbnail and the badge reads 2.
                String[] arrImage = check.getPics().split(";");
                // Input made only of separators gives an empty array, which takes the else
                // branch.
                if(arrImage.length > 0) {
                    PatrolImageLoadUtils.showThumb(mHolder.patrol_check_image, arrImage[0], 90,90);
                    mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
                    // Concatenation turns the count into text; passing the int alone would make
                    // setText treat it as a string resource id.
                    mHolder.patrol_check_image_num.setText(""+arrImage.length);
                    mHolder.patrol_check_image.setVisibility(View.VISIBLE);
                } else {
                    mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                    mHolder.patrol_check_image_num.setVisibility(View.GONE);
                    mHolder.patrol_check_image.setVisibility(View.GONE);
                }
            }
            // With no signature the recycled row's signature image is cleared.
            if(!TextUtils.isEmpty(check.getSignature())) {
                PatrolImageLoadUtils.loadImage(mHolder.patrol_self_sign,check.getSignature());
            } else {
                mHolder.patrol_self_sign.setImageURI((Uri) null);
            }

            // Listeners are set again on every bind and replace those of a recycled row, so each
            // tap acts on the report shown now.
            mHolder.line_check_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatrolStrUtils.turnToItem(context, check.getId());
                }
            });

            mHolder.patrol_self_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the signature area when there is no signature does nothing.
                    if(!TextUtils.isEmpty(check.getSignature())) {
                        PatrolImageLoadUtils.startImageListShow(context, check.getSignature());
                    }
                }
            });

            mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole semicolon-separated string is passed, not only the first picture
                    // shown in the thumbnail.
                    PatrolImageLoadUtils.startImageListShow(context, check.getPics());
                }
            });
            mHolder.patrol_self_check_text.setText(check.getText());
        }
    }


    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    public class VoucherOtherViewHolder {
        SimpleDraweeView patrol_check_image;
        ImageView patrol_check_image_num_img;
        ImageView patrol_self_check_right_more;
        TextView patrol_check_image_num;
        TextView patrol_self_check_text;
        TextView patrol_self_check_sign;
        SimpleDraweeView patrol_self_sign;
        TextView patrol_self_check_text_des;
        LinearLayout line_check_text;

    }
}
