/*
 * Shows a list of albums as a dropdown by wrapping a second PopupWindow, mPopup, which initPopup
 * builds; the dismiss and show overrides on this object forward to that inner window instead of
 * showing this one. initPopup must run before any show call, because until then mPopup is null and
 * every show and dismiss call does nothing. A show call made while the inner window is already
 * visible is ignored, and dismiss acts only while it is visible.
 */
package com.jh.albums.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.albums.R;
import com.jh.albums.adapter.AlbumsListAdapter;
import com.jh.albums.models.AlbumsListItemModel;

import java.util.List;

/**
 * @Description:相册列表选择弹出土框
 */
public class AlbumsListPopupWindow extends PopupWindow {

    /**
     * 弹出框
     */
    private PopupWindow mPopup;
    /**
     * 列表
     */
    private ListView lv_albums_list;
    /**
     * 列表适配器
     */
    private AlbumsListAdapter mAdapter;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Only keeps the context; no view or inner window exists until initPopup runs.
     */
    public AlbumsListPopupWindow(Context context){
        this.mContext = context;
    }


    /**
     * 初始化窗口
     * @param list
     * @param itemlistener
     */
    public void initPopup(List<AlbumsListItemModel> list,AdapterView.OnItemClickListener itemlistener){
        // Inflated with a null parent, so the WRAP_CONTENT size given to the inner window below
        // decides how big it is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_albums_list,null);
        lv_albums_list = (ListView) view.findViewById(R.id.lv_albums_list);
        mAdapter = new AlbumsListAdapter(mContext,list);
        // The adapter starts with position 0 selected, before any click.
        mAdapter.setSelected(0);
        lv_albums_list.setAdapter(mAdapter);
        // A null listener leaves item clicks unhandled.
        if(itemlistener!=null){
            lv_albums_list.setOnItemClickListener(itemlistener);
        }
        //创建弹框
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopup.setTouchable(true);
        // Returning false lets every touch go on to the window's normal handling.
        mPopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                return false;
            }});
        // 设置弹框的背景
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }


    @Override
    public void dismiss() {
        if(mPopup!=null && mPopup.isShowing()){
            mPopup.dismiss();
        }
    }

    /**
    * 显示popup 类似于showDropDown
    * @param anchor
    */
    @Override
    public void showAsDropDown(View anchor) {
        // Guarded so a second show while the window is visible is skipped.
        if(mPopup!=null && !mPopup.isShowing()){
            mPopup.showAsDropDown(anchor);
        }
    }

     /**
     * 显示popup 类似于showDropDown
     * @param anchor
     * @param xoff
     * @param yoff
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if(mPopup!=null && !mPopup.isShowing()){
            mPopup.showAsDropDown(anchor,xoff,yoff);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if(mPopup!=null && !mPopup.isShowing()){
            mPopup.showAsDropDown(anchor,xoff,yoff,gravity);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if(mPopup!=null && !mPopup.isShowing()){
            mPopup.showAtLocation(parent,gravity,x,y);
        }
    }
}
