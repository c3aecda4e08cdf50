/*
 * Runs the second step of a store self-check. It shows the check items in a list, lets the user
 * set each item's status from a three-choice popup, and takes watermarked photos for each item
 * through a watermark camera service. Each saved photo becomes a PatrolCompressImageBean, which is
 * added to the base class's list, uploadList and imageList. initGridAdapter then filters those
 * lists down to the item in view for the photo grid. Moving on to step 3 needs three things: a
 * view photo in localWatermark, every entry in list uploaded, and at least one photo for each item
 * that needs pictures and is not marked status "2". onViewCreated must run before setData, because
 * setData uses the adapter built in initListener.
 */
package com.pelmedor.self.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.adapter.PatrolPicAdapter;
import com.jh.patrolupload.interfaces.DelImageFileInterface;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.model.PatrolCompressImageUtill2;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckSelfActivity;
import com.pelmedor.self.adapter.PatrolSelfCheckAdapter;
import com.pelmedor.self.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.self.interfaces.PatrolCheckSelfChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckSelfItemImgClickListener;
import com.pelmedor.self.interfaces.PatrolCheckWaterFinishListener;
import com.pelmedor.self.local.PatrolLocalMessage;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.utils.AnimalUtils;
import com.pelmedor.self.utils.PatrolPowUtil;
import com.pelmedor.self.utils.PatrolStrUtils;
import com.pelmedor.self.utils.PatrolUserInfoUtils;
import com.pelmedor.self.utils.PatrolViewUtil;
import com.pelmedor.self.view.CountListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the popup callback, the list's item-click listener, the grid's delete and click
 * callback, and the camera's result receiver, so results from all of these come back into this one
 * fragment.
 */
public class PatrolCheckSelfTwoFragment extends PatrolBaseCheckTitleFragment implements View.OnClickListener, IGetPatrolPowClickBack, PatrolCheckSelfItemImgClickListener,DelImageFileInterface,
        ICameraService{
    private LinearLayout check_grid_line;
    private LinearLayout check_showimg;


    private CountListView listView;
    private PatrolSelfCheckAdapter selfCheckAdapter;
    private GridView patrol_gridview;
    private PatrolPicAdapter gridAdapter = null;//相关照片
    private TextView self_next_type, patrol_top_text;;
    private PatrolCheck nowPatrolCheck = null;//视野内当前的检查项
    private SimpleDraweeView patrol_top_img, patrol_bottom_img;
    private RelativeLayout patrol_second;

    private ScrollView self_scrollview;

    private PatrolCheckSelfChangeListener changeListener;//更改跳转的
    private PatrolCheckWaterFinishListener changeWaterListener;//更改水印的

    /**
     * The adapter is given this same list, so status and photo-count changes made here show after
     * notifyDataSetChanged.
     */
    private List<PatrolCheck> checkList = new ArrayList<PatrolCheck>();
    /**
     * The item whose status popup is open. It is read by powClickBack and is separate from
     * nowPatrolCheck, which is the item whose photos are shown or taken.
     */
    private PatrolCheck nowCheckItem;

    /**
     * Stays empty until a tag "3" photo is saved or openWaterMarker copies the model's image.
     * While it is empty, photo taking and moving to the next step are both blocked.
     */
    private String localWatermark = "";
    private CheckModel checkmodel = null;

    /**
     * The three popup choices. powClickBack compares the picked text against the first two to pick
     * a status code.
     */
    List<String> strList = new ArrayList<String>();

    /**
     * Created lazily by getCameraImpl. It is unregistered on destroy, and also unregistered and
     * cleared when moving to step 3.
     */
    CameraImpl cameraImpl = null;
    /**
     * The "add photo" cell, marked with image flag "-1". It is built once and appended to each
     * grid list while an item has fewer than 5 photos.
     */
    PatrolCompressImageBean defaultBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_patrol_check_self_two, null);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSysNum(getActivity());
        // initView must come before initListener, because initListener sets listeners and the
        // adapter on the views it finds.
        initView(view);

        initListener();
    }


    /**
     * Loads the model's two view images into the top and bottom image views at half of width. It
     * needs initView to have run first.
     */
    public void setChangeCheckmodel(CheckModel mCheckmodel) {
        checkmodel = mCheckmodel;

        if (checkmodel != null && !TextUtils.isEmpty(checkmodel.getWaterImage())) {
            PatrolImageLoadUtils.setControllerListener(patrol_top_img, checkmodel.getWaterImage(), width / 2, patrol_top_text);
        }

        if (checkmodel != null && !TextUtils.isEmpty(checkmodel.getWaterTwoImage())) {
            PatrolImageLoadUtils.setControllerListener(patrol_bottom_img, checkmodel.getWaterTwoImage(), width / 2, patrol_top_text);
        }

    }




    private void initView(View view) {
        String title = getResources().getString(R.string.self_check_title);
        int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
        initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
        backImage.setOnClickListener(this);

        check_grid_line = (LinearLayout) view.findViewById(R.id.check_grid_line);
        check_showimg = (LinearLayout) view.findViewById(R.id.check_showimg);

        self_next_type = (TextView) view.findViewById(R.id.self_next_type);
        patrol_top_text = (TextView) view.findViewById(R.id.patrol_top_text);
        listView = (CountListView) view.findViewById(R.id.check_self_two_list);
        patrol_gridview = (GridView) view.findViewById(R.id.second_gridview);
        patrol_second = (RelativeLayout) view.findViewById(R.id.patrol_second);
        patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
        patrol_bottom_img = (SimpleDraweeView) view.findViewById(R.id.patrol_bottom_img);

        self_scrollview = (ScrollView) view.findViewById(R.id.self_scrollview);
    }


    public void setChangeListener(PatrolCheckSelfChangeListener mChangeListene) {
        changeListener = mChangeListene;
    }

    /**
     * Getting the camera here also creates it if it is missing. The watermark text is the user
     * name, two spaces, then the current date.
     */
    public void setChangeWaterListener(PatrolCheckWaterFinishListener mChangeListene) {
        changeWaterListener = mChangeListene;
        CameraImpl camera = getCameraImpl();
        if (null != camera) {
            camera.watermark(PatrolUserInfoUtils.getInstance().getUserName() + "  " + PatrolStrUtils.getNowDate());
        }
    }


    /**
     * Despite its name, this overload replaces the base class's image list with the given one.
     */
    public void setChangeListener(ArrayList<PatrolCompressImageBean> mlist){
        list=mlist;
    }


    /**
     * If registering fails, the field stays null. Callers check for null, and the next call tries
     * to register again.
     */
    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }


    /**
     * Must be called after initListener, since selfCheckAdapter is created there.
     */
    public void setData(List<PatrolCheck> mCheckList) {
        checkList = mCheckList;
        selfCheckAdapter.setData(checkList);
    }


    /**
     * If the model has no view image yet, this starts an automatic watermark shot with id "3", the
     * tag setPhotograph handles as the view photo. Otherwise it reuses the model's image as
     * localWatermark. checkmodel must be set first.
     */
    public void openWaterMarker() {
        if (TextUtils.isEmpty((checkmodel.getWaterImage()))) {
            photoWatermark("");
        } else {
            localWatermark = checkmodel.getWaterImage();
        }

    }

    /**
     * 水印
     *
     * @param toastStr
     */
    private void photoWatermark(String toastStr) {
        if (!TextUtils.isEmpty(toastStr)) {
            showMyMessgae(toastStr);
        }
        // Uses the cameraImpl field directly, so nothing is opened if registration failed.
        PatrolStrUtils.OpenWaterMarkAutomatic(cameraImpl, "3", "" + checkmodel.getUserName(), "自检自查", "" + checkmodel.getLocation());
    }

    private void initListener() {
        getCameraImpl();
        self_next_type.setOnClickListener(this);

        check_showimg.setOnClickListener(this);


        selfCheckAdapter = new PatrolSelfCheckAdapter(getActivity(), this);
        listView.setAdapter(selfCheckAdapter);
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);

        // The guard keeps the three choices from being added again when the view is rebuilt on
        // this same fragment instance.
        if (strList.size() == 0) {
            strList.add("是");
            strList.add("否");
            strList.add("合理缺项");
        }

        // The cast requires the host activity to be PatrolCheckSelfActivity.
        PatrolCheckSelfActivity activity = (PatrolCheckSelfActivity) getActivity();
        list=activity.getImageList();
        uploadList=new ArrayList<PatrolCompressImageBean>();
        imageList=new ArrayList<PatrolCompressImageBean>();

        list_grid=new ArrayList<PatrolCompressImageBean>();
        uploadList_grid=new ArrayList<PatrolCompressImageBean>();
        imageList_grid=new ArrayList<PatrolCompressImageBean>();
        imageList.clear();




        // No item is selected yet, so every bean fails the id filter. The grid starts with just
        // the add-photo cell.
        initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);

    }


    /**
     * "是" maps to status "1", "否" to "0", and any other choice to "2". Status "2" exempts an item
     * from the photo check in checkToNextStep.
     */
    @Override
    public void powClickBack(Object t, int flag) {
        if (t instanceof String) {
            String statusStr = (String) t;

            if ("是".equals(statusStr)) {
                nowCheckItem.setStatus("1");
            } else if ("否".equals(statusStr)) {
                nowCheckItem.setStatus("0");
            } else {
                nowCheckItem.setStatus("2");
            }
            int index = checkList.indexOf(nowCheckItem);
            if (index >= 0) {
                checkList.set(index, nowCheckItem);
            }
            selfCheckAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void powClickCancle() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.self_next_type) {
            checkToNextStep();

        }
        else if (v.getId() == R.id.patrol_title_cancel) {
            // The title's cancel button sends the host back to step 1.
            changeListener.changeStep(1);
        } else if (v.getId() == R.id.check_showimg) {
            // Collapses the photo grid and its toggle view over 300 ms.
            AnimalUtils.hiddenTwoViewAnimal(check_grid_line, check_showimg, 300);
        }

    }


    /**
     * An item that already has photos gets the grid opened and rebuilt for it. An item with none
     * goes straight to the camera.
     */
    @Override
    public void clickCheckItemImg(PatrolCheck checkItem) {
        nowPatrolCheck=checkItem;
        if (checkItem.getImgNum() > 0) {
            AnimalUtils.showViewAnimal(check_grid_line, check_showimg, 300);
            initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);
        }else{
            initClick();
        }

    }

    @Override
    public void clickHeLiQueXiang(PatrolCheck checkItem) {
        nowCheckItem = checkItem;
        // nowCheckItem must be set before the popup opens, because powClickBack changes that item.
        PatrolPowUtil.getInStance().showPatrolPow(getActivity(), listView, strList, strList, this);
    }


    /**
     * Only flag "1" rebuilds the three grid lists. Any other flag just redraws the existing ones.
     */
    @Override
    public void initGridAdapter(String flag, PatrolPicView.PublishAttachType uploadType) {
        super.initGridAdapter(flag, uploadType);
        if("1".equals(flag)) {
            // The adapter holds these list objects, so they are cleared and refilled rather than
            // replaced. Replacing them would leave the adapter showing stale lists.
            list_grid.clear();
            imageList_grid.clear();
            uploadList_grid.clear();

            for (PatrolCompressImageBean bean :list) {
                // Beans with an empty type id, such as the flag 3 and 5 view photos, never match
                // any item, so they are never shown in a grid.
                if(nowPatrolCheck!=null&&!TextUtils.isEmpty(bean.getImgTypeId())) {
                    if (nowPatrolCheck.getId().equals(bean.getImgTypeId())) {
                        list_grid.add(bean);
                    }
                }
            }
            for (PatrolCompressImageBean bean :imageList) {
                if(nowPatrolCheck!=null&&!TextUtils.isEmpty(bean.getImgTypeId())) {
                    if (nowPatrolCheck.getId().equals(bean.getImgTypeId())) {
                        imageList_grid.add(bean);
                    }
                }
            }
            for (PatrolCompressImageBean bean :uploadList) {
                if(nowPatrolCheck!=null&&!TextUtils.isEmpty(bean.getImgTypeId())) {
                    if (nowPatrolCheck.getId().equals(bean.getImgTypeId())) {
                        uploadList_grid.add(bean);
                    }
                }
            }

            if (defaultBean == null) {
                defaultBean = new PatrolCompressImageBean();
                defaultBean.setUploadStatus(PatrolPicView.UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-1");
            }

            // The add-photo cell is only shown below the 5-photo limit. For example, 3 matching
            // photos give 4 cells, while 5 photos give no add cell.
            if (list_grid.size() < 5) {
                list_grid.add(defaultBean);
                imageList_grid.add(defaultBean);
                uploadList_grid.add(defaultBean);
            }
        }

        // The adapter is created once; later calls only notify it.
        if (gridAdapter == null) {
            gridAdapter = new PatrolPicAdapter(getActivity(), list_grid, imageList_grid, uploadList_grid, this);
            patrol_gridview.setAdapter(gridAdapter);
        }
        gridAdapter.notifyDataSetChanged();

    }



    @Override
    public void updateUi(PatrolCompressImageBean bean,boolean del, String gridflag) {
        // Skips all work once the fragment is detached. Only item photos (flag "4") and the
        // placeholder ("-1") trigger a grid refresh.
        if(getActivity()!=null) {
            saveWaterImage(bean);
            if(bean.getImageFlag().equals("4")||bean.getImageFlag().equals("-1")) {
                initGridAdapter(gridflag, bean.getUploadType());
            }
        }
    }


    private void saveWaterImage(PatrolCompressImageBean bean) {
        // The model only takes a view image's upload path once that bean reports uploaded.
        if ("3".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
            checkmodel.setWaterImage(bean.getUploadPath());
        }else if ("5".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
            checkmodel.setWaterTwoImage(bean.getUploadPath());

            PatrolImageLoadUtils.setControllerListener(patrol_bottom_img, bean.getUploadPath(), width / 2, patrol_top_text);

        }

    }

    /**
     * Every item whose id matches the bean's type id loses one from its photo count. Then the
     * adapter is refreshed and the file is deleted.
     */
    @Override
    public void delImageFile(PatrolCompressImageBean bean) {
        for (PatrolCheck check: checkList) {
            if(check.getId().equals(bean.getImgTypeId())){
                check.setImgNum(getImageNum(check.getImgNum()));
            }
        }
        selfCheckAdapter.notifyDataSetChanged();
        deleteFile(bean);
    }


    private int getImageNum(int num) {
        // The count never goes below zero: 3 becomes 2, and 1 or 0 both become 0.
        return num>1?num-1:0;
    }

    @Override
    public void addClickImageListener(PatrolPicView imageView,int flag) {
        pivViewClick(imageView,flag);
    }


    /**
     * Decides what a tap on a grid cell does, based on the bean stored in the view's tag.
     */
    private void pivViewClick(PatrolPicView imageView, final int flag) {

        imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {

            @Override
            public void onClick(View v) {
                final PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
                // An untagged cell or the placeholder opens the camera for the selected item.
                if(beanNew==null){
                    initClick();
                }else if(beanNew.getImageFlag().equals("-1")){
                    initClick();
                }else if(beanNew.getUploadStatus()== PatrolPicView.UploadStatus.uploaded
                        ||beanNew.getUploadStatus() == PatrolPicView.UploadStatus.uploading
                        ||beanNew.getUploadStatus() == PatrolPicView.UploadStatus.pre){
                    //公用跳转
                    if(beanNew.getUploadType()== PatrolPicView.PublishAttachType.TYPE_PIC){
                        // The viewer gets the index in the full list, not the grid position,
                        // together with the item's id.
                        int index = list.indexOf(beanNew);
                        if (index >= 0 && index < list.size()) {
                            if(nowPatrolCheck !=null) {
                                startImageShow(index,nowPatrolCheck .getId());
                            }
                        }
                    }else if(beanNew.getUploadType()== PatrolPicView.PublishAttachType.TYPE_VED){
                    }else if(beanNew.getUploadType()== PatrolPicView.PublishAttachType.TYPE_AUD){
                    }
                }else if(beanNew.getUploadStatus()== PatrolPicView.UploadStatus.failed){
                    // Retrying a failed upload: the bean is reset to pre, removed from uploadList,
                    // and the current count is lowered without dropping below zero.
                    beanNew.setUploadStatus(PatrolPicView.UploadStatus.pre);
                    uploadList.remove(beanNew);
                    if (getCurrentCount() > 0) {
                        setCurrentCount(getCurrentCount() - 1);
                    }
                    // Picture compression (quality 50, size 200) runs off the main thread. The
                    // result is re-added to uploadList, and handler message 1 is posted after 100
                    // ms.
                    new Thread() {
                        @Override
                        public void run() {
                            PatrolCompressImageBean compressImageBean = beanNew;
                            if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_PIC) {
                                compressImageBean = new PatrolCompressImageUtill2().compressImage(beanNew.getLocalPath(),50, 200);
                            }
                            uploadList.add(compressImageBean);
                            handler.sendEmptyMessageDelayed(1,100);
                        }
                    }.start();


                    updateUi(beanNew, false, "0");
                }
            }
        });
    }



    /**
     * 为当前检查项打开水印相机拍照，每项最多5张
     */
    private void initClick() {
        // The view photo must exist first. The 5-photo limit matches the placeholder rule in
        // initGridAdapter. The item id is passed as the camera tag, so setPhotograph can route the
        // result back to that item. nowPatrolCheck must be set.
        if (TextUtils.isEmpty(localWatermark)) {
            showMyMessgae("正在五定取景拍照，请稍后");
        } else if (nowPatrolCheck.getImgNum() < 5) {
            if(cameraImpl!=null) {
                PatrolStrUtils.OpenWaterMark(cameraImpl, nowPatrolCheck.getId(), "" + checkmodel.getUserName(), "自检自查", "" + checkmodel.getLocation());
            }
        } else {
            showMyMessgae("最多可拍5张照片");
        }

    }


    @Override
    public ViewGroup getRootView() {
        return patrol_second;
    }


    @Override
    public void setPhotograph(final Bitmap bitmap, String url,Object tag) {
        // Ignores results that arrive after detaching or that carry no bitmap.
        if (getActivity() == null || bitmap == null) {
            return;
        }
        String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
        // Tag "3" is the view photo: it sets localWatermark and shows the top image. Tag "5" only
        // records a flag 5 bean. Any other tag is an item id and becomes a flag 4 photo.
        if(tag.toString().equals("3")){
            localWatermark = imagePath;
            imageResult(imagePath,3);
            PatrolImageLoadUtils.setControllerListener(patrol_top_img, imagePath, width / 2, patrol_top_text);
        }else if(tag.toString().equals("5")){
            imageResult(imagePath,5);
        }else{
            getNowCheck(tag.toString(),imagePath);
            imageResult(imagePath,4);
        }

    }

    /**
     * Sets the preview image on the item with the given id. Its count becomes nowPatrolCheck's
     * count plus one, for example 2 becomes 3, so it relies on the selected item being the one
     * photographed.
     */
    private void getNowCheck(String id,String imagePath) {
        for (PatrolCheck bean: checkList) {
            if(bean.getId().equals(id)){
                bean.setDefaultImg(imagePath);
                bean.setImgNum(nowPatrolCheck.getImgNum()+1);
            }
        }
        selfCheckAdapter.notifyDataSetChanged();
    }


    @Override
    public void setWatermark(final Bitmap bitmap, String url) {
        // Passes the watermark bitmap to the host when a listener has been set.
        if (bitmap != null && changeWaterListener!= null) {
            changeWaterListener.setWater(bitmap);
        }

    }


    /**
     * Registers the photo in all three lists and refreshes the grid before the file on disk is
     * rewritten.
     */
    private void imageResult(String localPath,int flag) {
        String imagePath = localPath;
        File cameraImg = null;

        if(imagePath != null) {
            cameraImg = new File(imagePath);
        }
        if (cameraImg != null && cameraImg.exists()) {
            PatrolCompressImageBean bean = getCameraImageBean(imagePath,flag);

            if(bean==null) {
                return;
            }
            list.add(bean);
            uploadList.add(bean);
            imageList.add(bean);

            updateUi(bean, false,"1");


            int degree = readPictureDegree(imagePath);

            Bitmap cameraBitmap = null;
            Bitmap newBitmap = null;
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Size is measured in KB. For example, a 3,145,728-byte file is 3072 KB, which is over
            // 2048, so the sample size is 2 and the decoded image is half as wide and half as
            // high.
            long fileLength = cameraImg.length()/1024;

            if((fileLength)>1024*2){
                bitmapOptions.inSampleSize=2;
            }else if(fileLength<=1024*2&&fileLength>400){
                bitmapOptions.inSampleSize=1;
            }else{
                // BitmapFactory treats a sample size of 0 the same as 1, which means full
                // resolution.
                bitmapOptions.inSampleSize=0;
            }

            cameraBitmap = BitmapFactory.decodeFile(imagePath,
                    bitmapOptions);
            // Rotates by the angle read from the file, then overwrites the same path before
            // compressing with the same 50 and 200 settings used for retries.
            newBitmap = rotaingImageView(cameraBitmap, degree);

            // 保存到本地
            try {
                saveMyBitmap(imagePath, newBitmap);
            }catch (IOException e){
                e.printStackTrace();
            }
            compressImages(50, 200);
        }
    }



    /**
     * Returns null when the fragment is detached or the path is empty. Flags 3 and 5 get an empty
     * type id, while item photos take nowPatrolCheck's id.
     */
    private PatrolCompressImageBean getCameraImageBean(String imagePath,int flag){
        PatrolCompressImageBean bean = null;
        if(getActivity()!=null) {

            String path= null;
            path = imagePath;
            if(TextUtils.isEmpty(path)){
                showMyMessgae("拍照失败,请重新拍照");
            }else{
                bean = new PatrolCompressImageBean();
                bean.setLocalPath(path);
                bean.setLocalPath_temp(path);
                bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
                bean.setUploadType(uploadType);
                bean.setProgress(0);
                bean.setImageFlag("" + flag);
                if (flag == 3 || flag==5) {
                    bean.setImgTypeId("");
                } else {
                    bean.setImgTypeId(nowPatrolCheck.getId());
                }
                bean.setIsCompress("0");
            }

        }
        return bean;
    }


    @Override
    public void onDestroy() {
        // Unregisters the camera here because the fragment may be destroyed without going through
        // checkToNextStep.
        try {
            if(cameraImpl!=null) {
                cameraImpl.unregister();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true for an empty list. View photos count too, so they must also finish uploading.
     */
    public boolean isAllCompleted(){
        for (PatrolCompressImageBean bean:list){
            if(bean.getUploadStatus()!= PatrolPicView.UploadStatus.uploaded){
                return false;
            }
        }
        return true;
    }


    /**
     * Checks run in order: view photo first, then uploads, then the per-item photo requirement.
     */
    private void checkToNextStep() {
        if (TextUtils.isEmpty(localWatermark)) {
            showMyMessgae("正在五定取景拍照，请稍后");
            openWaterMarker();
        } else if (isAllCompleted()) {

            for (PatrolCheck itme : checkList) {
                if (itme.isIsNeedPic()) {
                    // Items in status "2" skip the photo requirement even when they need pictures.
                    if (!itme.getStatus().equals("2")) {
                        if (itme.getImgNum() < 1) {
                            showMyMessgae("有检查项尚未拍照");
                            return;
                        }
                    }
                }
            }
            // The step is saved as 3 for this store before switching. The camera is released and
            // cleared, so a later getCameraImpl would register a new one.
            PatrolLocalMessage.getInstance(getActivity()).setCheckSelfStep(checkmodel.getStoreId(), 3);
            if(cameraImpl!=null&&getActivity()!=null){
                cameraImpl.unregister();
                cameraImpl=null;
            }
            changeListener.changeStep(3);
        }else{
            showMyMessgae("有图片正在上传，请稍后提交");
            // While uploads are pending, compression is run again and the user stays on this step.
            compressImages(50, 200);
        }

    }




}
