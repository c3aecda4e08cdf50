/*
 * Binds ResBusinessType items into rows that have a name, an icon and a check image, and lets the
 * user toggle each item's selection by tapping the row. The selected flag lives on the model
 * object itself, so a rebind reads the current state and redraws the check image from it. After
 * each tap an optional OnCheckStateChange listener is told whether the whole list is now selected.
 * It gets true only when the tap selected an item and every item in the data list is selected, and
 * false whenever a tap deselects any item.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class RcyRightBusinessAdapter extends BaseRecycleAdapter<ResBusinessType> {

    private OnCheckStateChange onCheckStateChange;

    public RcyRightBusinessAdapter(Context context, List<ResBusinessType> list, int layoutId) {
        super(context, list, layoutId);
        setItemWidthAndHeight(-1, -2);
    }

    @Override
    protected void onBindData(final BaseRecycleHolder baseHolder, final ResBusinessType businessType, int postion) {
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_business_name, TextView.class),businessType.getTypeName(),"");
        SimpleDraweeView imgType = baseHolder.getView(R.id.img_type, SimpleDraweeView.class);
        FrescoUtils.setSimpleUrl(imgType,businessType.getOperateUrl(),TextUtil.dp2px(context,22));
        // A new listener is set on each bind, capturing this row's holder and model object.
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(businessType.getIsSelected()){
                    businessType.setIsSelected(false);
                }else {
                    businessType.setIsSelected(true);
                }
                // The image is changed right away in the click handler because the toggle does not
                // trigger a rebind of the row.
                ImageView imgSelect = baseHolder.getView(R.id.img_business_select, ImageView.class);
                imgSelect.setImageResource(businessType.getIsSelected() ? R.drawable.icon_gover_right_selected : R.drawable.icon_gover_right_normal);
                // With no listener set, the tap still toggles the flag and the image; only the
                // notification is skipped.
                if (null != onCheckStateChange) {
                    if (businessType.getIsSelected()) {
                        // report "all selected" only once every item is selected
                        for (ResBusinessType resBusinessType : datas) {
                            if (!resBusinessType.getIsSelected()) {
                                // Leaves onClick without notifying; with three items of which only
                                // one is selected after the tap, no callback is made.
                                return;
                            }
                        }
                        onCheckStateChange.onCheckChange(true);
                    }else{
                        // Any deselection reports false, even when every other item is still
                        // selected.
                        onCheckStateChange.onCheckChange(false);
                    }
                }
            }
        });

        // Syncs the image with the model on bind, so a recycled row never shows the previous
        // item's state.
        ImageView imgSelect = baseHolder.getView(R.id.img_business_select, ImageView.class);
        imgSelect.setImageResource(businessType.getIsSelected()?R.drawable.icon_gover_right_selected:R.drawable.icon_gover_right_normal);
    }

    public void setOnCheckStateChange(OnCheckStateChange onCheckStateChange) {
        this.onCheckStateChange = onCheckStateChange;
    }

    /**
     * Receives whether all items are selected after a row is tapped.
     */
    public interface OnCheckStateChange {
        void onCheckChange(boolean isSelectedAll);
    }
}
