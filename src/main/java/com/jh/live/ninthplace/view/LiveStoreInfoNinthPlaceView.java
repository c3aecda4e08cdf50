/*
 * Store page section that shows a titled grid of tiles, three to a row. Building it creates a
 * NinePlacePresenter bound to this view, computes a column width and asks the presenter to load
 * data for the store id, operation type id and store name. frushUi puts tiles in the grid, and
 * showView switches between the grid and a description text.
 */
package com.jh.live.ninthplace.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.ninthplace.NinePlacePresenter;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 九宫格入口view
 *
 */
public class LiveStoreInfoNinthPlaceView extends ALiveStoreView implements View.OnClickListener {
    public String storeId;
    public String storeName;
    private LinearLayout nineplace_content;
    private TextView records_title;
    private TextView records_des;
    private GridView nineplace_grid;
    private Context context;
    private LiveStoreDetailModel mModel;
    private NinePlaceAdapter ninePlaceAdapter;
    private String title;
    private String OperTypeId;
    private NinePlacePresenter ninePlacePresenter;
    int itemWidth =0;
    View view;
    public LiveStoreInfoNinthPlaceView(Context context, String storeName, String storeId, String title, String OperTypeId, LiveStoreDetailModel mModel, int hight, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.storeId = storeId;
        this.storeName = storeName;
        this.OperTypeId = OperTypeId;
        this.hight = hight;
        this.type = type;
        this.mModel = mModel;
        initView(context);
    }

    private void initView(Context context){
        // Without a context nothing is built, no presenter is created and no load starts.
        if(context==null)return;
        ninePlacePresenter = new NinePlacePresenter(this);
        view = LayoutInflater.from(context).inflate(R.layout.view_storeinfo_nineplace, this);
        // The context must be an Activity; the section is laid out at the full display width.
        Activity a = (Activity) context;
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(a.getWindowManager().getDefaultDisplay()
                .getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(p);

        nineplace_grid =  view.findViewById(R.id.nineplace_grid);
        nineplace_content =  view.findViewById(R.id.nineplace_content);
        records_des =  view.findViewById(R.id.records_des);
        records_title =  view.findViewById(R.id.records_title);
        records_title.setText(""+title);
        // Screen width less two horizontal spacings and twice the left padding, split into three
        // columns: a 1080 pixel screen with 10 pixel spacing and 24 pixel padding gives (1080 - 20
        // - 48) / 3 = 337.
        itemWidth = (ninePlacePresenter.getSyswidthPixels(getContext())-
                nineplace_grid.getRequestedHorizontalSpacing()*2 - nineplace_content.getPaddingLeft()*2)/3;
        nineplace_grid.setColumnWidth(itemWidth );
        // Loading starts only after itemWidth is set, the width frushUi hands to the adapter.
        ninePlacePresenter.loadData(storeId,OperTypeId,storeName);
    }

    public void frushUi(List<LiveStoreInfoNinthPlaceBaseItem> mDatas ){
        // The adapter is made once, from the first list and the current itemWidth; later calls set
        // that same adapter on the grid again.
        if(ninePlaceAdapter ==null){
            ninePlaceAdapter = new NinePlaceAdapter(getContext(),mDatas,itemWidth);
        }
        nineplace_grid.setAdapter(ninePlaceAdapter);
    }

    /**
     * True shows the grid and hides the description; false does the reverse.
     */
    public void showView(boolean isShowNinePlace ){
        if(isShowNinePlace){
            records_des.setVisibility(View.GONE);
            nineplace_content.setVisibility(View.VISIBLE);
        }else{
            records_des.setVisibility(View.VISIBLE);
            nineplace_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.rl_place_item){

        }
    }

    @Override
    public void onViewCreate() {

    }
    @Override
    public void onViewResume() {

    }
    @Override
    public void onViewStop() {

    }
    @Override
    public void onViewDestory() {

    }
}
