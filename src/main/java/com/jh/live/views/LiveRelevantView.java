/*
 * Strip of related live items, made of a GridView from view_live_detail_relevant backed by a
 * LiveRelevantAdapter. setData lays the grid out as a single row with one column per item. Every
 * constructor runs initView, so the adapter exists before setData is called.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.live.adapters.LiveRelevantAdapter;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveRelevantView extends RelativeLayout{
    
    /**
     * Root of the inflated layout, used to look up gv_relevant.
     */
    private View mView;
    
    private GridView gv_relevant;//相关直播列表
    private LiveRelevantAdapter mAdapter;

    public LiveRelevantView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    public LiveRelevantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public LiveRelevantView(Context context) {
        super(context);
        initView(context);
    }
    
    public void setData(List<ResRelevantItemDto> datas,AdapterView.OnItemClickListener mOnItemClickListener){
        // A null or empty list returns early, leaving the previous items, width and click listener
        // in place.
        if (datas==null||datas.size()==0) {
            return;
        }
        mAdapter.refreshData(datas);
        // The cast requires gv_relevant's layout params to be LinearLayout params in the inflated
        // layout.
        LinearLayout.LayoutParams mLayoutParams =(LinearLayout.LayoutParams)gv_relevant.getLayoutParams();
        if (datas.size()>1) {//主播两个或两个以上设置宽度和数目为主播的个数
            // Example: an item width of 200 px with 3 items gives a 600 px wide grid, with dp_20px
            // margins on the left and right.
            mLayoutParams.width=mAdapter.getItemWidth()*datas.size();
            mLayoutParams.setMargins((int)getResources().getDimension(R.dimen.dp_20px), 0, (int)getResources().getDimension(R.dimen.dp_20px), 0);
        }else {//如果是唯一主播，则撑满屏幕
            // A single item spans the screen width, and its margins keep their earlier values.
            mLayoutParams.width=ViewUtils.getScreenWidth(getContext());
        }
        gv_relevant.setLayoutParams(mLayoutParams);
        gv_relevant.setColumnWidth(mAdapter.getItemWidth()); // 设置列表项宽
        // One column per item keeps all items on one row.
        gv_relevant.setNumColumns(datas.size());
        gv_relevant.setOnItemClickListener(mOnItemClickListener);
    }
    
    /**
     * 初始化
     *
     * @param context
     */
    private void initView( Context context) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated layout a child of this view.
        mView = inflater.inflate(R.layout.view_live_detail_relevant, this, true);//添加该布局
        gv_relevant=(GridView)mView.findViewById(R.id.gv_relevant);
        
        mAdapter=new LiveRelevantAdapter(getContext());
        gv_relevant.setAdapter(mAdapter);

    }

}
