/*
 * Lists count buttons, each with an icon chosen by map colour, selected state and the adapter's
 * type, plus its count as text. A tap flips the item's selected flag in place, redraws that row's
 * icon right away and reports the position to the listener. setIconData swaps in new items and a
 * new type together.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.utils.IconUtils;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.PbClickListener;

import java.util.List;

public class ListIconAdapter extends MyBaseAdapter<ResGoverManagerSelfPatrolBusiness.NumberButtonList> {

    /**
     * Passed to IconUtils.getLeftIconRes to choose the icon set; changed only through the
     * constructor and setIconData.
     */
    private int type;

    public ListIconAdapter(Context context, List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> data, int type){
        super(context);
        mData = data;
        this.type = type;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_list_action_layout;
    }

    private OnViewItemClick onViewItemClick;

    public void setOnItemClick(OnViewItemClick onViewItemClick){
        this.onViewItemClick = onViewItemClick;
    }
    @Override
    public void handleItem(final int itemViewType, final int position, final ResGoverManagerSelfPatrolBusiness.NumberButtonList item, final ViewHolder holder, boolean isRecycle) {
        final ResGoverManagerSelfPatrolBusiness.NumberButtonList model = mData.get(position);

        if (position == mData.size() - 1){
            holder.get(R.id.view_line).setVisibility(View.INVISIBLE);
        }else {
            holder.get(R.id.view_line).setVisibility(View.VISIBLE);
        }

        // Flips the flag on the shared list item itself, so the caller can read the new state from
        // its own list at the reported position.
        holder.getView().setOnClickListener(new PbClickListener(0) {
            @Override
            public void onClickView(View view) {

                if(model.getIsSelect()){
                    model.setIsSelect(false);
                }else {
                    model.setIsSelect(true);
                }
                // Redraws only this row's icon instead of rebinding the whole list.
                holder.get(R.id.img_item_icon,ImageView.class).setImageResource(IconUtils.getLeftIconRes(model.getMapColor(),model.getIsSelect(),type));

                if (null != onViewItemClick){
                    onViewItemClick.onItemClick(position);
                }
            }
        });



        holder.get(R.id.img_item_icon,ImageView.class).setImageResource(IconUtils.getLeftIconRes(model.getMapColor(),model.getIsSelect(),type));

        // Concatenation with an empty string turns the count into a String before it is shown.
        holder.get(R.id.text_icon,TextView.class).setText(model.getCount() + "");
    }

    public void setIconData(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> models, int type){
        this.type = type;
        // The type is set before setData so that the rebind triggered by the new data uses the new
        // icon set.
        setData(models);
    }

    public interface OnViewItemClick{
        void onItemClick(int postion);
    }
}
