/*
 * Binds store search results to recycler rows, showing each store's name, address and a rounded
 * distance in metres or kilometres. Row taps are passed, with the item and its position, to the
 * listener given to setOnItemClick.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.math.BigDecimal;
import java.util.List;

public class GoverSearchAdapter extends BaseRecycleAdapter<ResGetMapStoreData.StoreBasicList> {
    private OnItemClick onItemClick;
    public GoverSearchAdapter(Context context, List<ResGetMapStoreData.StoreBasicList> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final ResGetMapStoreData.StoreBasicList searchModel, final int postion) {
        TextUtil.setTextViewValue(( baseHolder.getView(R.id.text_title,TextView.class)),searchModel.getName(),"");
        TextUtil.setTextViewValue(( baseHolder.getView(R.id.text_address,TextView.class)),searchModel.getAddress(),"");
        // Distances above 1000 are divided by 1000 and shown in km; exactly 1000 stays in metres.
        // For example, 1534 becomes "1.5km" and 850 becomes "850.0m".
        String distancSt = "m";
        double distance = searchModel.getDistance();
        if (distance>1000){
            distance = searchModel.getDistance()/1000;
            distancSt = "km";
        }
        // Rounds half-up to one decimal place, so the text always has one digit after the point,
        // e.g. 1.534 gives 1.5.
        BigDecimal b = new BigDecimal(distance);
        distance = b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
        distancSt = distance+distancSt;
        TextUtil.setTextViewValue(( baseHolder.getView(R.id.text_instance,TextView.class)),distancSt,"");

        baseHolder.getItemView().setOnClickListener(new PbClickListener(200) {
            @Override
            public void onClickView(View view) {
                // Taps do nothing until setOnItemClick has given a listener.
                if (null != onItemClick){
                    onItemClick.onClick(searchModel,postion);
                }

            }
        });

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onClick(ResGetMapStoreData.StoreBasicList model, int position);
    }
}
