/*
 * Screen that takes local image paths from the launching Intent, uploads them at once, and builds
 * one dish entry per uploaded image for the user to fill in and submit as a new menu for a store.
 * MenuPresenter does the network work and calls back through the IMenuAddView methods.
 * uploadPhotosCallBack fills networkPhotos and specialDishes, and addMenuCallBack reports the
 * submit result. delMenu and choosePhotoFinished index localPhotos, networkPhotos and
 * specialDishes by the same row position. Each presenter request is preceded by setCurrentType,
 * and the upload callback acts only when the returned type equals uploadImgs.
 */
package com.jh.live.menuManager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.menuManager.adapter.AddMenuAdapter;
import com.jh.live.menuManager.dto.req.AddMenuDto;
import com.jh.live.menuManager.even.MenuManagerEvent;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.live.menuManager.view.IMenuAddView;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AddMenuActivity extends JHFragmentActivity  implements  View.OnClickListener, AddMenuAdapter.OnMenuAddListener, IMenuAddView, IOnChoosePhotoFinishedListener {

    private Button bnCommit;
    private RecyclerView rvMenu;
    private AddMenuAdapter addMenuAdapter;
    /**
     * The value 5 is both the maximum image count passed to uploadPhoto and the request type tag
     * compared in uploadPhotosCallBack, so changing it changes both.
     */
    private int uploadImgs = 5;
    private TextView tvTitle;
    private ImageView ivBack;
    private  ArrayList<String> localPhotos;
    private String storeId;
    private MenuPresenter menuPresenter;
    private String uploadUrl;
    private IUpLoadDialogManager iUpLoadDialogManager;
    private ArrayList<String> networkPhotos;
    /**
     * Row whose image is being replaced; it is set in onChangeMenuImg and read when the album
     * returns in choosePhotoFinished.
     */
    private int currentCheckMenu;
    private ProgressDialog progressDialog;
    private IStartAlbumsInterface iStartAlbumsInterface;
    /**
     * Image view of that same row, repainted with the newly chosen web image.
     */
    private SimpleDraweeView mIvImage;
    private List<AddMenuDto.SpecialDishes> specialDishes;
    private AddMenuDto addMenuDto;
    /**
     * Starts true, so leaving asks for confirmation; onFail clears it, so closing after a failure
     * finishes directly.
     */
    private boolean isUploadImg = true;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);
        initView();
        initAdapter();

    }
    private void initView(){
        localPhotos = new ArrayList<>();
        networkPhotos = new ArrayList<>();
        addMenuDto = new AddMenuDto();
        specialDishes = new ArrayList<>();
        menuPresenter = new MenuPresenter(this,this);
        // Both implementations are looked up by component name plus the interface's simple name.
        // The album one is null-checked before use in onChangeMenuImg, while the upload manager is
        // handed straight to the presenter.
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload",
                IUpLoadDialogManager.class.getSimpleName(), null);

        iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl.getInstance()
                .getImpl("jhalbums", IStartAlbumsInterface.class.getSimpleName(), null);

        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.progress_is_loading));
        Intent in = getIntent();
        if(in != null){
            // A missing or empty "menuImgs" list leaves localPhotos empty, but the upload at the
            // end of initView is still started.
            ArrayList<String> menus = in.getStringArrayListExtra("menuImgs");
            if(menus != null && menus.size() > 0){
                localPhotos.addAll(menus);
            }
            storeId = in.getStringExtra("storeId");
            uploadUrl = in.getStringExtra("uploadUrl");
            // storeId is copied into the request DTO only when the caller supplied it.
            if(storeId != null){
                addMenuDto.setStoreId(storeId);
            }
        }
        bnCommit = findViewById(R.id.bn_menu_commit);
        bnCommit.setOnClickListener(this);
        rvMenu = findViewById(R.id.rv_menu);
        // Close any open swipe menu when the finger is lifted
        rvMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks keep working.
                return  false;
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        if(tvTitle != null){
            tvTitle.setText(getString(R.string.menu_admin_add));
        }
        ivBack = findViewById(R.id.iv_title_back);
        ivBack.setOnClickListener(this);
        uploadPhoto(uploadImgs,localPhotos);
    }

    private void uploadPhoto( int maxNum,ArrayList<String> localPhotos){
        // Tags the request so uploadPhotosCallBack can recognise its reply by type.
        menuPresenter.setCurrentType(uploadImgs);
        progressDialog.show();
        menuPresenter.uploadPhoto(maxNum,iUpLoadDialogManager,localPhotos,uploadUrl);
    }

    private void initAdapter(){
        addMenuAdapter = new AddMenuAdapter(this,specialDishes,this);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(addMenuAdapter);
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.iv_title_back){
            closeActivity();
        }else if(v.getId() == R.id.bn_menu_commit){
            // TextUtils.isEmpty treats null and "" alike as "go ahead and submit". Any other
            // result is a dish name, shown in a toast reporting that the name already exists.
            String checkMenuNick = menuPresenter.transImgs(networkPhotos,specialDishes);
            if(TextUtils.isEmpty(checkMenuNick)){
                progressDialog.show();
                addMenuDto.setSpecialDishes(specialDishes);
                // Type 2 marks the add-menu request; its reply arrives in addMenuCallBack.
                menuPresenter.setCurrentType(2);
                menuPresenter.addMenuList(addMenuDto);
            }else {
                BaseToastV.getInstance(this).showToastShort(checkMenuNick+"菜品名称名称已存在");
            }
        }
    }

    @Override
    public void notityCommitBn(boolean isEnable){
        if(isEnable){
            bnCommit.setEnabled(true);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.color_87BA4B));
        }else {
            bnCommit.setEnabled(false);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.color_BBBBBB));
        }
    }

    @Override
    public void addMenuCallBack(MenuResultBean menuResultBean){
        // The progress dialog is closed and the server message shown whatever the outcome. Only on
        // success is a MenuManagerEvent of type 1 posted to EventControler subscribers before the
        // screen closes.
        if(progressDialog != null &&  progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        BaseToastV.getInstance(this).showToastLong(menuResultBean.getMessage());
        if(menuResultBean.getIsSuccess()){
            MenuManagerEvent managerEvent = new MenuManagerEvent();
            managerEvent.setSuccess(true);
            managerEvent.setType(1);
            EventControler.getDefault().post(managerEvent);
            finish();
        }
    }



    @Override
    public void delMenu(int position){
        if(localPhotos.get(position) != null){
            localPhotos.remove(position);
        }
        if(specialDishes.get(position) != null){
            specialDishes.remove(position);
        }
        if(networkPhotos.get(position) != null){
            networkPhotos.remove(position);
            addMenuAdapter.notifyItemRemoved(position);
        }
        if(networkPhotos.size()<=0){
            finish();
        }
    }

    @Override
    public void onChangeMenuImg(int position,SimpleDraweeView ivImage){
        currentCheckMenu = position;
        mIvImage = ivImage;
        if (iStartAlbumsInterface != null) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isAutoUpload = true;
            attrs.isSingleChoose = true;
            attrs.isPhotoZoom = true;
            attrs.max_choose_count = 1;
            iStartAlbumsInterface.showAlbumsDialog(AddMenuActivity.this, attrs, AddMenuActivity.this);
        }
    }

    @Override
    public void choosePhotoFinished(AlbumsAttrs attrs) {
        // With max_choose_count 1 the loop handles one photo. It replaces the row's local path and
        // paints the web path into the stored view at dp_130 by dp_115. The first photo's web path
        // then replaces the row's entry in networkPhotos, which onClick later passes to transImgs.
        List<PhotoModel> photos = attrs.selectedPhoto;
        if (photos != null && photos.size() > 0){
            ArrayList<String> pics = new ArrayList<>();
            for (PhotoModel model : photos) {
                localPhotos.set(currentCheckMenu,model.getLocalPath());
                pics.add(model.getLocalPath());
                FrescoUtils.setSimpleUrl(AddMenuActivity.this, mIvImage
                        , model.getWebPath(), (int) getResources().getDimension(R.dimen.dp_130), (int) getResources().getDimension(R.dimen.dp_115));
            }
            networkPhotos.set(currentCheckMenu,photos.get(0).getWebPath());
        }
    }

    @Override
    public void cantTakePhoto(String message) {

    }

    @Override
    public void choosePhotoCanceled() {
    }

    @Override
    public void uploadPhotosCallBack(int type,List<String>  img){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(type == uploadImgs){
            if(img != null && img.size() >0){
                networkPhotos.addAll(img);
                menuPresenter.initSpecialDishes(networkPhotos,specialDishes);
                addMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFail(String errMsg) {
        BaseToastV.getInstance(this).showToastLong(errMsg);
        isUploadImg = false;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed(){
        closeActivity();
    }

    /**
     * Shared by the title back button and the system back key.
     */
    private void closeActivity(){
        if(isUploadImg){
            alertDialog();
        }else {
            finish();
        }
    }

    private void  alertDialog(){
        // The dialog has an empty title; the left "cancel" button only dismisses it, and the right
        // "confirm" button closes the screen.
        dialog = DialogUtils.createAlertDialog(AddMenuActivity.this
                , "", "您确定要放弃添加菜品?", "取消", " 确认",
                new DialogUtils.OnDiaLogClick() {
                    @Override
                    public void onLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        finish();
                    }
                });
    }
}
