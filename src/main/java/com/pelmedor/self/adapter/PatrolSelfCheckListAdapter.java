/*
 * Binds a list of self-check items to rows that show the item's first picture, its name and a
 * colored status badge. setData copies the caller's items into the adapter's own list and asks the
 * list to redraw. getView reuses row views through a holder stored in each view's tag, then hands
 * the holder and the item at that position to updateUi to fill in. The picture string is split on
 * semicolons, and only its first part is loaded.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.CheckSelfItem;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfCheckListAdapter extends BaseAdapter {



    /**
     * The adapter owns this list, and setData copies references into it, so any later change to
     * the caller's list needs another setData call to show.
     */
    private List<CheckSelfItem> otherList = new ArrayList<>();
    private Context context = null;


    public PatrolSelfCheckListAdapter(Context mcontext ) {
        this.context = mcontext;
    }


    /**
     * 加载数据
     */
    public void setData(List<CheckSelfItem> mList) {
        // mList must not be null, because addAll throws on null; an empty list clears every row.
        if (otherList != null) {
            otherList.clear();
        }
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
        // Every row reports the same id 0, so rows can only be told apart by position.
        return 0;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VoucherOtherViewHolder mHolder;
        // A row is inflated and its child views looked up only when no recycled view is offered;
        // otherwise the holder kept in the view's tag supplies them without repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.patrol_self_store_check_list_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            mHolder.item_status = (TextView) convertView.findViewById(R.id.item_status);
            mHolder.item_img = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        CheckSelfItem check = otherList.get(position);
        updateUi(mHolder, check, position);
        return convertView;
    }



    /**
     * A null item leaves the row untouched, so a recycled view keeps whatever it showed before.
     */
    private void updateUi(final VoucherOtherViewHolder mHolder, final CheckSelfItem check, final int position) {
        if (check != null) {
            String imgUrl = check.getItemPics();
            if(!TextUtils.isEmpty(imgUrl)){
                // For example, "a.jpg;b.jpg" loads "a.jpg"; String.split drops trailing empty
                // parts, so ";;" gives an empty array and takes the reset branch.
                String []arrStr = imgUrl.split(";");
                if (arrStr.length > 0) {
                    PatrolImageLoadUtils.loadImage(mHolder.item_img, arrStr[0]);
                } else {
                    mHolder.item_img.setImageURI((Uri) null);
                }
                mHolder.item_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                mHolder.item_img.setImageURI((Uri) null);
            }


            // When the picture string is empty the image view is reset, so a recycled row does not
            // keep an earlier row's picture.
            mHolder.item_text.setText(check.getItemName());
            // Tag code "0" gives the failing label on an orange border and "1" the passing label
            // on a green border; any other value, null included, gives the third label, also on
            // green.
            if("0".equals(check.getItemTagCode())){//不合格
                mHolder.item_status.setText("不合格");
                mHolder.item_status.setBackgroundResource(R.drawable.patrol_self_border_orange_2);
            }else if("1".equals(check.getItemTagCode())){//合格
                mHolder.item_status.setText("合格");
                mHolder.item_status.setBackgroundResource(R.drawable.patrol_self_border_green_2);
            }else{//2或null 合理缺项
                mHolder.item_status.setText("合理缺项");
                mHolder.item_status.setBackgroundResource(R.drawable.patrol_self_border_green_2);
            }

        }
    }






    /**
     * Holds one row's child views so that getView looks them up only once per inflated row.
     */
    public class VoucherOtherViewHolder {
        SimpleDraweeView item_img;
        TextView item_text;
        TextView item_status;

    }




}
