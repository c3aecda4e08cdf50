/*
 * Hosts the filter list inside a frame. initView builds a vertical list backed by
 * ChooseConditionOneAdapter, sizes it to fill the parent and adds it as a child. refreshData and
 * resetData then forward to that adapter. Both check for the adapter first, so calls made before
 * initView have no effect. The last list that refreshData accepted is kept so callers can read it
 * back through getData.
 */
package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jh.intelligentcommunicate.adapter.ChooseConditionOneAdapter;
import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;

import java.util.List;

/**
 * 筛选条件层
 */
public class ChooseConditiaonView extends FrameLayout {
    private Context context;

    private RecyclerView mainRcy;
    private ChooseConditionOneAdapter chooseConditionOneAdapter;
    private List<ChooseConditionRes.BookBlockList> list;

    public ChooseConditiaonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ChooseConditiaonView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChooseConditiaonView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run before refreshData or resetData can do anything. Each call creates and adds a new
     * list view with its own adapter.
     */
    public void initView(){
        //筛选的层
        mainRcy = new ChooseOneRecycle(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false);
        mainRcy.setLayoutManager(layoutManager);
        chooseConditionOneAdapter = new ChooseConditionOneAdapter(context);
        mainRcy.setAdapter(chooseConditionOneAdapter);
        mainRcy.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mainRcy);
    }

    /**
     * The list is stored only when the adapter exists, so data passed before initView is dropped.
     * In that case getData keeps returning the older value, which is null if nothing was ever
     * accepted.
     */
    public void refreshData(List<ChooseConditionRes.BookBlockList> list) {
        if(chooseConditionOneAdapter != null){
            this.list = list;
            chooseConditionOneAdapter.RefreshData(list);
        }
    }

    public List<ChooseConditionRes.BookBlockList> getData(){
        return list;
    }

    /**
     * Clearing is left to the adapter, and the stored list is not touched, so getData still
     * returns the last data after a reset.
     */
    public void resetData() {
        if(chooseConditionOneAdapter != null){
            chooseConditionOneAdapter.resetView();
        }
    }
}
