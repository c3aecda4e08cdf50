/*
 * Shows a store's recommended dishes in a list and sends the user on to add, edit, sort or delete
 * them. The int extra "key" sets the mode: 1 uses MenuManagerAdapter and a sort button, and 4 uses
 * SeachMenuAdapter with no sort action; both adapters read the same menuResults list.
 * MenuPresenter loads the list and reports back through the IMenuAdminView callbacks, which append
 * to menuResults and refresh whichever adapter is active. Changes made on other screens come back
 * as MenuManagerEvent posts on the EventControler bus, which either reload the whole list or patch
 * one row in place.
 */
package com.jh.live.menuManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.menuManager.adapter.MenuManagerAdapter;
import com.jh.live.menuManager.adapter.SeachMenuAdapter;
import com.jh.live.menuManager.even.MenuManagerEvent;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.live.menuManager.view.IMenuAdminView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.liveinterface.menuinterface.ImenuManagerInterface;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐菜
 */

public class RecommendMenuAdminActivity extends JHFragmentActivity implements MenuManagerAdapter.OnMenuClickListener, IOnChoosePhotoFinishedListener, View.OnClickListener, IMenuAdminView, IOnStateViewRefresh ,SeachMenuAdapter.OnMenuSeachListener{
    /**
     * 内容布局
     * */
    private RecyclerView rvMenu;
    /**
     * Backing list read by the active adapter and handed to the sort screen. It is only ever
     * appended to in OnMenuListCallBack, so it must be cleared before a reload or rows appear
     * twice.
     */
    private ArrayList<MenuListBean.SpecialDishes> menuResults;
    /**   当前门店id  */
    private String storeId;
    /**
     * 标题
     * */
    private TextView tvTitle;
    /**
     * 右字
     * */
    private TextView tvRight;
    /**
     * 返回
     * */
    private ImageView ivBack;
    /**
     * 访问标签
     * */
    private int type;
    /**
     * 组件
     * */
    private ImenuManagerInterface imenuManagerInterface;
    /**
     * 图片选择
     * */
    private IStartAlbumsInterface iStartAlbumsInterface;
    /**
     * Built with this activity as both context and view. setCurrentType is set before each
     * request: 0 for the list query and 1 for a delete.
     */
    private MenuPresenter menuPresenter;
    /**
     * Exists only when type is 1. The code treats its adapter positions as one ahead of indices in
     * menuResults; see onDelMenu and onEventMainThread.
     */
    private MenuManagerAdapter menuManagerAdapter;
    /**
     * Shown before each list query and dismissed by each callback that ends a request, failures
     * included.
     */
    private ProgressDialog progressDialog;
    private PbStateView stateView;
    /**
     * Exists only when type is 4. With any other type neither adapter is created, so the list
     * never shows on screen.
     */
    private SeachMenuAdapter seachMenuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoomend_menu_admin);
        // InitView must run first, because it reads type and finds rvMenu, and initAdapter needs
        // both.
        InitView();
        initAdapter();
        UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_menu_mananger);
    }

    /**
     * 初始化视图
     */
    private void InitView() {
        // Registers for MenuManagerEvent delivery to onEventMainThread; onDestroy unregisters it.
        EventControler.getDefault().register(this);
        // Either component lookup may yield null, so every use of these two fields is
        // null-checked.
        imenuManagerInterface = (ImenuManagerInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"ImenuManagerInterface",null);
        iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums","IStartAlbumsInterface",null);
        menuPresenter = new MenuPresenter(this,this);
        progressDialog = ProgressDialogUtils.getDialog(this,getString(R.string.progress_is_loading));
        Intent in = getIntent();
        if(in!=null){
            storeId = in.getStringExtra("storeId");
            // Defaults to 1 when the extra is absent. If getIntent returned null, type stays 0,
            // and neither the title nor an adapter is set.
            type = in.getIntExtra("key",1);
        }
        rvMenu = (RecyclerView) findViewById(R.id.rv_menu);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if(type ==1) {
            tvTitle.setText(getString(R.string.menu_admin_title));
        }else if(type ==4){
            tvTitle.setText(getString(R.string.menu_recommend_seach));
        }
        stateView = (PbStateView) findViewById(R.id.stateview);
        stateView.setOnStateViewRefresh(this);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
        // Only mode 1 turns the right title text into a sort button; in mode 4 it gets no
        // listener.
        if(type ==1) {
            tvRight.setText(getString(R.string.menu_title_sort));
            tvRight.setOnClickListener(this);
        }
        ivBack = (ImageView) findViewById(R.id.iv_title_back);
        ivBack.setOnClickListener(this);
        queryMenuList();
    }
    //请求数据加载
    private void queryMenuList(){
        progressDialog.show();
        // Type 0 tells the presenter that this request is the list query.
        menuPresenter.setCurrentType(0);
        menuPresenter.queryMenuList(storeId);
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        menuResults = new ArrayList<>();
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
      if(type ==1) {
          menuManagerAdapter = new MenuManagerAdapter(this, menuResults, this);
          rvMenu.setAdapter(menuManagerAdapter);
      }else if(type ==4){
          seachMenuAdapter = new SeachMenuAdapter(this,this,menuResults);
          rvMenu.setAdapter(seachMenuAdapter);
      }
            // On finger-up, closes whichever swipe row SwipeMenuLayout holds as its cached view.
            // Returning false lets the RecyclerView still handle the touch for scrolling and
            // clicks.
            rvMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (viewCache != null) {
                            viewCache.smoothClose();
                        }
                    }
                    return false;
                }
            });
    }

    @Override
    public void toUpdateMenu(int pos,MenuListBean.SpecialDishes menuResult) {
        if(imenuManagerInterface!=null){
            imenuManagerInterface.toUpdateMenuActivity(pos,storeId,menuResult);
        }
    }

    @Override
    public void choosePhotoFinished(AlbumsAttrs album) {
        // The entries are local paths because toAddMenu turns auto-upload off. If no photo was
        // picked, nothing happens.
        List<PhotoModel> selectedPhoto = album.selectedPhoto;
        if (selectedPhoto != null && selectedPhoto.size() > 0) {
            ArrayList<String> pics = new ArrayList<>();
            for (PhotoModel p : selectedPhoto) {
                pics.add(p.getLocalPath());
            }
            if (imenuManagerInterface != null) {
                imenuManagerInterface.toAddMenuManagerActivity(storeId, pics, album.uploadUrl);
            }
        }
    }

    @Override
    public void choosePhotoCanceled() {

    }

    @Override
    public void cantTakePhoto(String prompt) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_title_back){
            finish();
        }else if(v.getId() == R.id.tv_title_right){
            if(imenuManagerInterface!=null) {
                // Hands the current list to the sort screen. The right text has this listener only
                // in mode 1.
                imenuManagerInterface.toSortMenuActivity(storeId, menuResults);
            }
        }
    }

    @Override
    public void toAddMenu() {
        if(iStartAlbumsInterface!=null){
            AlbumsAttrs album = new AlbumsAttrs();
            // Allows picking up to 8 photos with auto-upload off, so choosePhotoFinished receives
            // local paths rather than web paths.
            album.isAutoUpload = false;
            album.isSingleChoose = false;
            album.isPhotoZoom = true;
            album.max_choose_count = 8;
            iStartAlbumsInterface.showAlbumsDialog(this, album, this);
        }
    }

    @Override
    public void onDelMenu(int pos ,String businessRecommendId) {
        if (pos >= 0 && pos<=menuResults.size()) {
            menuPresenter.setCurrentType(1);
            // The row is dropped locally only when delMenu returns true. The code removes list
            // index pos-1 and notifies adapter position pos, so pos is treated as an adapter
            // position one past the list index. For example, pos 3 removes menuResults[2] and
            // animates row 3 away.
            boolean isDel = menuPresenter.delMenu(businessRecommendId);
            if (isDel) {
                menuResults.remove(pos-1);
                menuManagerAdapter.notifyItemRemoved(pos);

            }
        }

        // Hides the sort button once the last dish is gone, since there is nothing left to sort.
        if(menuResults.size()>0){
            tvRight.setVisibility(View.VISIBLE);
        }else{
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void enlargeImg(String img) {
        List<String> imags = new ArrayList<>();
        // A null or empty URL opens nothing; otherwise a viewer with that single image opens at
        // index 0.
        if (!TextUtils.isEmpty(img)) {
            imags.add(img);
            ImageShowActivity.startViewPic(this, imags, 0);
        }
    }

    @Override
    public void OnMenuListCallBack(MenuListBean menuBean) {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // New dishes are added to the list rather than replacing it, so any reload must clear
        // menuResults first. A successful but empty result only hides the sort button and leaves
        // the state view unchanged.
        if(menuBean!=null && menuBean.getIsSuccess()){
            if(menuBean.getSpecialDishes()!=null && menuBean.getSpecialDishes().size()>0) {
                tvRight.setVisibility(View.VISIBLE);
                menuResults.addAll(menuBean.getSpecialDishes());
                if(type ==1) {
                    menuManagerAdapter.notifyDataSetChanged();
                }else if(type ==4){
                    seachMenuAdapter.notifyDataSetChanged();
                }
                stateView.hideAllView();
            }else{
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMenuDelCallBack(MenuResultBean menuResultBean) {

    }

    @Override
    public void onNetworkCallBack(boolean isNonNetwork) {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // The flag is ignored: the no-network view shows whenever this runs, and its refresh leads
        // to refreshForNoNetWork.
        stateView.setNoNetWorkShow(true);
    }
    public void onEventMainThread(MenuManagerEvent even){
        if(even.isSuccess()){
            // Types 1 and 3 trigger a full reload. Clearing the list and notifying the adapter
            // first keeps the append in OnMenuListCallBack from duplicating rows.
            if(even.getType() == 1 || even.getType()==3){
                menuResults.clear();
                if (rvMenu.getAdapter() != null) {
                    rvMenu.getAdapter().notifyDataSetChanged(); // the list shows no row that it no longer holds
                }
                queryMenuList();
            }else if(even.getType() ==2){
                // Type 2 patches one dish in place. even.getPos() is used directly as a list
                // index, and only the non-null fields overwrite the stored values.
                MenuListBean.SpecialDishes specialDishe = menuResults.get(even.getPos());
                if (specialDishe != null) {
                    if (even.getImageUrl() != null) {
                        specialDishe.setImageUrl(even.getImageUrl());
                    }
                    if (even.getName() != null) {
                        specialDishe.setName(even.getName());
                    }
                    if (even.getPrice() != null) {
                        specialDishe.setPrice(even.getPrice());
                    }

                    // In mode 1, each adapter row sits one after its list index, hence pos+1; for
                    // example, the dish at index 0 is row 1. In mode 4 the whole list is redrawn
                    // instead.
                    if (menuManagerAdapter != null) {
                        menuManagerAdapter.notifyItemChanged(even.getPos()+1);
                    } else if (seachMenuAdapter != null) {
                        seachMenuAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void refreshForNoData() {

    }

    @Override
    public void refreshForNoNetWork() {
        // Shows the dialog again and repeats the list query without clearing menuResults first.
        progressDialog.show();
         queryMenuList();
    }

    @Override
    public void onDataCallBack(boolean isNonData) {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // Only mode 4 changes the state view here, by calling setNoDataShow(false).
        if(type == 4){
            stateView.setNoDataShow(false);
        }
    }

    @Override
    public void onFail(String errMsg) {
        // Shows the presenter's message for any failed request and closes the dialog; the list is
        // left as it was.
        BaseToastV.getInstance(this).showToastLong(errMsg);
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
