/*
 * Shows a sideways-scrolling strip of images on a RecyclerView. The caller hands in a list of
 * strings, and each call builds one ElectronImageAdapter for it. A tap on an item passes its
 * position to the listener set through setOnItemList. That listener is read at tap time, so it may
 * be set before or after the data.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronImageAdapter;
import com.jh.precisecontrolcom.electronexamine.widgit.HorizontalRecycleview;

import java.util.List;

public class ElectronDetailImageListLayout extends LinearLayout {
    private List<String> list;
    private HorizontalRecycleview recycleView;
    /**
     * Outside receiver of taps. While it is null, taps are dropped.
     */
    private ElectronImageAdapter.OnItemList mOnItemList;
    public void setOnItemList(ElectronImageAdapter.OnItemList onItemList) {
        this.mOnItemList = onItemList;
    }
    public ElectronDetailImageListLayout(Context context) {
        this(context,null);
    }

    public ElectronDetailImageListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A horizontal LinearLayoutManager makes the items scroll sideways. The list is still null
     * while the constructor runs, so the re-apply branch only matters if init is called later.
     */
    public void init(){
        View root = inflate(getContext(), R.layout.electron_detail_image_list_layout, this);
        recycleView = (HorizontalRecycleview) root.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        if(list!=null){
            setElectronDetailDataMassage(list);
        }
    }

    /**
     * A null list is ignored and the current adapter stays in place. Each non-null call replaces
     * the adapter, so the strip shows only the latest list.
     */
    public void setElectronDetailDataMassage(List<String> dataMassage){
        if(dataMassage !=null) {
            list = dataMassage;
            ElectronImageAdapter adapter = new ElectronImageAdapter(getContext());
            adapter.setData(list);
            adapter.setOnItemList(new ElectronImageAdapter.OnItemList() {
                @Override
                public void onItemListImage(int position) {
                    if(mOnItemList!=null){
                        mOnItemList.onItemListImage(position);
                    }
                }
            });
            recycleView.setAdapter(adapter);
        }
    }
}
