/*
 * ListView adapter for inspection results: each row shows an item's first photo, its name and a
 * pass or fail badge. setData copies the given items into the adapter's own list. getView reuses
 * recycled rows through a holder kept in the view's tag, then updateUi fills the row from the item
 * at that position.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.model.InspectionItems;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreInfoListAdapter extends BaseAdapter {

    private List<InspectionItems> otherList = new ArrayList<>();
    private Context context = null;


    public PatrolStoreInfoListAdapter(Context mcontext) {
        context = mcontext;
    }


    /**
     * The adapter's list is never null, so the branch always clears it before copying the new
     * references in.
     */
    public void setData(List<InspectionItems> mList) {

        if (otherList != null) {
            otherList.clear();
        }

        otherList.addAll(mList );
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return otherList.size();
    }

    /**
     * No range check: a position outside 0..getCount()-1 throws.
     */
    @Override
    public Object getItem(int position) {
        return otherList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        if (convertView == null) {

            // Inflated with no parent, so the layout's root layout_ attributes are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_store_check_list_item, null);

            mHolder = new VoucherOtherViewHolder();

            mHolder.item_text=convertView.findViewById(R.id.item_text);                //项目名称
            mHolder.item_status=convertView.findViewById(R.id.item_status);            //项目状态
            mHolder.item_img = convertView.findViewById(R.id.item_img);

            // The holder is stored as the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        final InspectionItems check = otherList.get(position);
        updateUi(mHolder, check, position);

        return convertView;
    }


    private void updateUi(final VoucherOtherViewHolder mHolder, final InspectionItems check, final int position) {

        // A null item leaves the reused row showing whatever it last displayed.
        if(check != null){
            String imgUrl = check.getItemPics();
            // When there is no picture, the recycled view's image and click listener are cleared.
            if (!TextUtils.isEmpty(imgUrl)){
                // Example: "a.jpg;b.jpg" loads only "a.jpg" into the thumbnail.
                String [] arrStr = imgUrl.split(";");
                PatrolImageLoadUtils.loadImage(mHolder.item_img,arrStr[0]);

                mHolder.item_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                mHolder.item_img.setImageURI((String) null);
                mHolder.item_img.setOnClickListener(null);
            }

            mHolder.item_text.setText(check.getItemName());

            // Only the tag code "0" shows the fail text with an orange border; any other value,
            // including null, shows the pass text with a green border.
            if ("0".equals(check.getItemTagCode())){
                mHolder.item_status.setText("不合格");
                mHolder.item_status.setBackgroundResource(R.drawable.patrol_border_orange_2);
            } else {
                mHolder.item_status.setText("合格");
                mHolder.item_status.setBackgroundResource(R.drawable.patrol_border_green_2);
            }
        }
    }

    /**
     * Plain holder kept in the row's tag; its fields are filled once when the row is inflated.
     */
    public class VoucherOtherViewHolder {

        SimpleDraweeView item_img;          //照片
        TextView item_text;                 //项目名称
        TextView item_status;               //项目状态

    }

}
