/*
 * Shows a single-choice row of pill-shaped text labels. Each item's flag picks one of three
 * colours: a selected label is filled with that colour and shows white text, and an unselected one
 * is outlined and tinted with it. A tap clears the earlier selection, marks the tapped item and
 * rebinds all rows.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.jh.precisecontrolcom.common.model.StoreStateModel;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

/**
 * 店铺风貌
 */
public class GoverStoreStateTextAdapter extends BaseRecycleAdapter<StoreStateModel> {

    /**
     * Indexed by each item's getFlag(), so flags must be 0, 1 or 2.
     */
    private int[] colorBg;
    private int height;
    /**
     * Position of the most recently bound selected item; -1 until one has been bound.
     */
    private int selectPositon = -1;

    public GoverStoreStateTextAdapter(Context context, List<StoreStateModel> datas, int layoutId) {
        super(context, datas, layoutId);

        int width = context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context,72);
        // Label height is (screen width − 72dp) / 10 and label width is a third of that width. For
        // example, 1080px at density 3 gives 864px, so labels are 288 × 86px.
        height =width/10;

        setItemWidthAndHeight( width / 3,height);
        colorBg = new int[]{Color.parseColor("#2CD773"),Color.parseColor("#FF6A34"),Color.parseColor("#99A0B6")};
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final StoreStateModel storeStateModel, final int postion) {
        TextView textView = (TextView) baseHolder.getItemView();
        textView.setText(storeStateModel.getData());
        setShape(context,textView, storeStateModel.getFlag(),storeStateModel.isClick());


        if (storeStateModel.isClick()){
            selectPositon =  postion;
        }
        textView.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {


                // Tapping the selected label again returns early, so a selection cannot be cleared
                // by tapping. Any other tap unselects the previous item in the list before
                // toggling the tapped one.
                if (selectPositon != -1){
                    //重复点击
                    if (selectPositon == postion){
                        return;
                    }
                    //单选逻辑
                        datas.get(selectPositon).setClick(false);
                }
                storeStateModel.setClick(!storeStateModel.isClick());
                notifyDataSetChanged();

            }
        });
    }

    public void setShape(Context context, final TextView textview, final int type, final boolean isClick){
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius as large as the full height rounds both ends into a pill.
        drawable.setCornerRadius(height);

        if (isClick){
            textview.setTextColor(Color.parseColor("#ffffff"));
            drawable.setColor(colorBg[type]);
        }else {
            textview.setTextColor(colorBg[type]);
            drawable.setStroke(TextUtil.dp2px(context,1),colorBg[type]);
        }


        textview.setBackground(drawable);
    }
}
