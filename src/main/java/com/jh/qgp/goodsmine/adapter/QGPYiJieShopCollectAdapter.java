/*
 * Shows a list of favourited shops in a RecyclerView, or a single empty-state row while the list
 * is empty. RefreshData replaces the internal list and redraws it. getItemCount and
 * getItemViewType choose between the empty row (type 1) and shop rows (type 0). onBindViewHolder
 * fills shop rows and forwards taps, checkbox changes, delete and expand actions to an
 * OnShopItemListener with the position. Checkbox and expand state are stored back into each DTO so
 * a recycled row restores them. There is no header here, so adapter positions equal list indices.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPYiJieShopCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. RefreshData copies into it, and getShopLists returns this same
     * instance.
     */
    private List<MyCollectShopResDTO> shopLists = new ArrayList<>();
    private Context context;
    private OnShopItemListener onShopItemListener;

    public QGPYiJieShopCollectAdapter(Context context) {
        this.context = context;
    }

    public void setOnShopItemListener(OnShopItemListener onShopItemListener) {
        this.onShopItemListener = onShopItemListener;
    }

    public void RefreshData(List<MyCollectShopResDTO> lists) {
        shopLists.clear();
        shopLists.addAll(lists);
        notifyDataSetChanged();
    }

    public List<MyCollectShopResDTO> getShopLists() {
        return shopLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(R.layout.qgp_mine_fragment_emptydata_layout, parent, false);
            holder = new MyEmptyDataHolder(view);
        } else {
            // Shop rows are inflated with no parent, so their layout params come from the
            // RecyclerView when attached.
            holder = new MyShopHolder(LayoutInflater.from(context).inflate(R.layout.qgp_yijie_shop_collect_item, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,final int position) {
        // Only shop rows are bound, because the empty row carries no data.
        if (getItemViewType(position) == 0) {
            final MyShopHolder myShopholder = (MyShopHolder) viewHolder;
            // 在这里绑定相关数据
            final MyCollectShopResDTO dto = shopLists.get(position);
            if (!TextUtils.isEmpty(dto.getAppName())) {
                myShopholder.name.setText(dto.getAppName());
            } else {
                myShopholder.name.setText("");
            }
            // The icon string is parsed as a Uri and set on the ImageView directly, not through
            // the ImageLoader used for goods rows.
            Uri mCurrentimage2 = Uri.parse(dto.getAppIcon());
            myShopholder.icon.setImageURI(mCurrentimage2);

            // The listener is cleared before setChecked, so restoring state on a recycled row does
            // not report a change for the previous shop.
            myShopholder.cb_qgp_yijie_shop_select.setOnCheckedChangeListener(null);
            // Value 0 (VISIBLE) shows the checkbox and, below, hides the expand button. Any other
            // value shows the button instead.
            myShopholder.cb_qgp_yijie_shop_select.setVisibility(dto.getVisibility());
            myShopholder.cb_qgp_yijie_shop_select.setChecked(dto.isChecked());
            myShopholder.cb_qgp_yijie_shop_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    dto.setChecked(isChecked);
                    if (onShopItemListener!=null){
                        onShopItemListener.CheckeGoodsId(position,isChecked);
                    }
                }
            });

            // The expand panel follows the DTO. A tap sets the DTO to VISIBLE and shows the panel
            // at once, and nothing here collapses it.
            myShopholder.ll_qgp_yijie_shop_more.setVisibility(dto.getIs_openmore());
            myShopholder.btn.setVisibility(dto.getVisibility() == 0 ? View.GONE : View.VISIBLE);
            myShopholder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShopItemListener!=null){
                        onShopItemListener.openmore(position);
                    }
                    dto.setIs_openmore(View.VISIBLE);
                    myShopholder.ll_qgp_yijie_shop_more.setVisibility(View.VISIBLE);
                }
            });
            // Delete and open-shop taps pass the list position to the listener.
            myShopholder.iv_qgp_yijie_shop_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopItemListener!=null){
                        onShopItemListener.deleteShop(position);
                    }
                }
            });
            myShopholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopItemListener!=null){
                        onShopItemListener.openShop(position);
                    }
                }
            });


            // Touch-down is reported, and returning false keeps the event going so the row click
            // still fires.
            myShopholder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (onShopItemListener!=null){
                            onShopItemListener.itemOnTouchDown();
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty, every position is the empty row. Otherwise RecyclerView's
        // default type 0 marks a shop row.
        if (shopLists.size() == 0) {
            return 1;
        }
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the empty-state view appears, while 3 shops give
        // 3 rows.
        return shopLists.size() == 0 ? 1 : shopLists.size();
    }

    class MyEmptyDataHolder extends RecyclerView.ViewHolder {

        public MyEmptyDataHolder(View itemView) {
            super(itemView);

        }
    }

    class MyShopHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_qgp_yijie_shop_more;
        private ImageView iv_qgp_yijie_shop_delete;
        private ImageView icon;
        private ImageView btn;
        private TextView name;
        private CheckBox cb_qgp_yijie_shop_select;

        public MyShopHolder(View itemView) {
            super(itemView);
            ll_qgp_yijie_shop_more = (LinearLayout) itemView.findViewById(R.id.ll_qgp_yijie_shop_more);
            iv_qgp_yijie_shop_delete = (ImageView) itemView.findViewById(R.id.iv_qgp_yijie_shop_delete);
            cb_qgp_yijie_shop_select = (CheckBox) itemView.findViewById(R.id.cb_qgp_yijie_shop_select);
            icon = (ImageView) itemView.findViewById(R.id.sdv_myCollectShopAdapter_icon);
            name = (TextView) itemView.findViewById(R.id.tv_myCollectShopAdapter_name);
            btn = (ImageView) itemView.findViewById(R.id.iv_myCollectShopAdapter_cb);
        }
    }

    /**
     * Receives shop row events. Every position passed to it is a direct index into the shop list.
     */
    public interface OnShopItemListener {
        void deleteShop(int position);
        void openmore(int position);
        void itemOnTouchDown();
        void CheckeGoodsId(int position, boolean isChecked);
        void openShop(int position);
    }

}
