/*
 * ListView adapter for store records, used both to replace the list and to append pages to it. The
 * list passed to the constructor is kept by reference, so setListData and AddAllListData change
 * the caller's list too. getView recycles rows through a holder kept in the view's tag, and
 * updateUi sets the name, address, licence text, a rectification icon, a status badge and a
 * community label from each record.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.net.returnDto.PatrolStoreListReturnDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolStoreListAdapter extends BaseAdapter{

    /**
     * Null until data arrives; getCount treats null as zero rows.
     */
    private List<PatrolStoreListReturnDto.RestStoreList> otherList = null;
    private Context context = null;

    /**
     * Stored by reference, not copied, so the caller's list and this adapter share one list.
     */
    public PatrolStoreListAdapter(List<PatrolStoreListReturnDto.RestStoreList> motherList, Context mcontext){
        otherList = motherList;
        context = mcontext;
    }

    @Override
    public int getCount() {
        return otherList == null ? 0 : otherList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null guard: with no list held, this throws.
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * When a list is held, it is cleared before copying. Passing the very list already held
     * therefore empties it before addAll, and the adapter shows nothing.
     */
    public void setListData(List<PatrolStoreListReturnDto.RestStoreList> motherList){

        if (otherList != null){
            otherList.clear();
            otherList.addAll(motherList );
        } else{
            otherList = motherList;
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a page. With no list held yet, the passed list is adopted by reference.
     */
    public void AddAllListData(List<PatrolStoreListReturnDto.RestStoreList> motherList){

        if (otherList != null){
            otherList.addAll(motherList );
        } else{
            otherList = motherList;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        if (convertView == null) {

            // No parent is given, so the row's root layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_patrolnew_store_list_item, null);

            mHolder = new VoucherOtherViewHolder();

            mHolder.store_item_name =convertView.findViewById(R.id.store_item_name);                        //门店名称
            mHolder.store_item_status = convertView.findViewById(R.id.store_item_status);                 //门店状态
            mHolder.store_item_status_zheng = convertView.findViewById(R.id.store_item_status_zheng);     //整改状态
            mHolder.store_item_address = convertView.findViewById(R.id.store_item_address);               //地址
            mHolder.store_item_time = convertView.findViewById(R.id.store_item_time);                       //许可证及有效期
            mHolder.store_shequ_status = convertView.findViewById(R.id.store_shequ_status);                 //社区、非社区

            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        final PatrolStoreListReturnDto.RestStoreList check = otherList.get(position);
        updateUi(mHolder, check);

        return convertView;
    }


    private void updateUi(final VoucherOtherViewHolder mHolder, PatrolStoreListReturnDto.RestStoreList reconds) {

        // The old name is blanked and redrawn before the width change so the recycled row does not
        // keep its previous text.
        mHolder.store_item_name.setText("");

        //请求重绘
        mHolder.store_item_name.invalidate();

        //通过修改mHolder.store_item_name 的属性Layout_Weight 和Layout_width属性
        //能为TextView设置更多的宽度

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mHolder.store_item_name.getLayoutParams();
        // With width 0 and weight 1, the LinearLayout gives the name the space left over by its
        // siblings. The cast above requires the name's parent to be a LinearLayout.
        lp2.weight = 1;
        lp2.width = 0;
        mHolder.store_item_name.setLayoutParams(lp2);
        mHolder.store_item_name.setText(reconds.getName());

        mHolder.store_item_address.setText(reconds.getAddress());

        // Shows the licence code followed by only the first four characters of the expiry. An
        // expiry shorter than four characters makes substring throw. When the expiry is empty, the
        // text is left unchanged, so a reused row keeps its previous value.
        if (!TextUtils.isEmpty(reconds.getLicenseExpire())){
            mHolder.store_item_time.setText(reconds.getLicenceCode()+"(至"+reconds.getLicenseExpire().substring(0,4)+"年有效)");
        }
        // Inspect status "0" shows the rectification icon; any other value, including null, hides
        // it.
        if ("0".equals(reconds.getInspectStatus())){
            mHolder.store_item_status_zheng.setVisibility(View.VISIBLE);
        } else {
            mHolder.store_item_status_zheng.setVisibility(View.GONE);
        }

        // Status "0" gives the green badge, "1" the red badge, and any other value, including
        // null, the grey badge.
        String status = reconds.getStoreStatus();
        if ("0".equals(status)){
            mHolder.store_item_status.setBackgroundResource(R.drawable.patrol_border_greenlow_white);
            mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.patrol_green_low_color));
            mHolder.store_item_status.setText("正常");
        } else if ("1".equals(status)){
            mHolder.store_item_status.setBackgroundResource(R.drawable.patrol_border_red_white_40);
            mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.patrol_red_color));
            mHolder.store_item_status.setText("异常");
        } else {
            mHolder.store_item_status.setBackgroundResource(R.drawable.patrol_border_greylow_white_40);
            mHolder.store_item_status.setTextColor(context.getResources().getColor(R.color.patrol_grey_low_color));
            mHolder.store_item_status.setText("关闭");
        }

        // The community label shows only when a community value is present; null or empty hides
        // it.
        if (TextUtils.isEmpty(reconds.getCommunity())){
            mHolder.store_shequ_status.setVisibility(View.GONE);
        } else {
            mHolder.store_shequ_status.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Plain holder kept in the row's tag; its fields are looked up once per inflated row.
     */
    public class VoucherOtherViewHolder {

        TextView store_item_name;                   //门店名称
        TextView store_item_status;                 //门店状态
        ImageView store_item_status_zheng;          //整改状态
        TextView store_item_address;               //地址
        TextView store_item_time;                   //许可证及有效期
        TextView store_shequ_status;                      //社区、非社区
    }

}
