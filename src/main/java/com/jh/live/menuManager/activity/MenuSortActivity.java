/*
 * Screen that lets the user reorder a store's dishes by dragging and then submit the new order.
 * The dish list and storeId come from the Intent and are shown in a RecyclerView with an
 * ItemTouchHelper. Its ItemMoveCallBackImpl reports drags back through onItemMoved, which swaps
 * entries in menuResults so the list sent by sortMenuList matches what is on screen. The presenter
 * answers through sortMenuCallBack or onFail.
 */
package com.jh.live.menuManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.menuManager.adapter.MenuSortAdapter;
import com.jh.live.menuManager.even.MenuManagerEvent;
import com.jh.live.menuManager.imp.ItemMoveCallBackImpl;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.live.menuManager.view.IMenuSortView;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.liveinterface.menuinterface.ItemMoveHelperApi;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuSortActivity extends JHFragmentActivity implements View.OnClickListener, ItemMoveHelperApi, IMenuSortView {

    private RecyclerView rvMenu;
    private MenuSortAdapter menuSortAdapter;
    private TextView tvTitle,tvTitleRight;
    private ImageView ivTitleLeft;
    /**
     * Backing list passed to the adapter in initAdapter and sent as-is when the order is
     * submitted.
     */
    private ArrayList<MenuListBean.SpecialDishes> menuResults;
    private ProgressDialog progressDialog;
    private String storeId;
    private MenuPresenter menuPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_sort);
        InitViews();
        initAdapter();
    }

    private void InitViews(){
        Intent intent = getIntent();
        menuPresenter = new MenuPresenter(this,this);
        if(intent != null){
            // A missing or empty "menuList" extra leaves an empty list to display and submit.
            menuResults = new ArrayList<>();
            storeId = getIntent().getStringExtra("storeId");
            List<MenuListBean.SpecialDishes> result = intent.getParcelableArrayListExtra("menuList");
            if(result != null && result.size()>0){
                menuResults.addAll(result);
            }
        }
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.progress_is_loading));
        View view = findViewById(R.id.layout_re_title);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.menu_admin_title));
        ivTitleLeft = view.findViewById(R.id.iv_title_back);
        ivTitleLeft.setOnClickListener(this);
        tvTitleRight = view.findViewById(R.id.tv_title_right);
        tvTitleRight.setText(getString(R.string.menu_title_success));
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getString(R.string.menu_title_success));
        rvMenu = (RecyclerView) findViewById(R.id.rv_menu);

    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.iv_title_back){
            finish();
        }else if(v.getId() == R.id.tv_title_right){
            progressDialog.show();
            // Type 4 tags the sort request; its reply arrives in sortMenuCallBack.
            menuPresenter.setCurrentType(4);
            menuPresenter.sortMenuList(menuResults,storeId);
        }
    }

    private void initAdapter(){
        menuSortAdapter = new MenuSortAdapter(this,menuResults);
        // The callback is given this activity as its ItemMoveHelperApi, so row moves are delivered
        // to onItemMoved below.
        ItemMoveCallBackImpl mMoveCallBack = new ItemMoveCallBackImpl(MenuSortActivity.this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(mMoveCallBack);
        touchHelper.attachToRecyclerView(rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(menuSortAdapter);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        menuSortAdapter.notifyItemMoved(fromPosition, toPosition);
        Collections.swap(menuResults, fromPosition, toPosition);
    }

    @Override
    public void sortMenuCallBack(MenuResultBean menuResultBean){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        BaseToastV.getInstance(this).showToastShort(menuResultBean.getMessage());
        if(menuResultBean.getIsSuccess()){
            MenuManagerEvent event = new MenuManagerEvent();
            event.setSuccess(true);
            event.setType(3);
            EventControler.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void onFail(String errMsg) {
        BaseToastV.getInstance(this).showToastLong(errMsg);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
