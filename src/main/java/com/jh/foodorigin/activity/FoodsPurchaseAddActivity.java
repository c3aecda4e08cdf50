/*
 * Screen for entering a new purchase record or editing an existing one. It reads a store id and an
 * optional FoodsPurchase from the launching intent; when a purchase is present, it fills the form
 * and both picture grids from it and switches to edit mode. Food and unit are picked in other
 * activities whose results arrive in onActivityResult, and price and quantity edits feed
 * textChangeed, which fills the total. Picture beans live in the shared list, imageList and
 * uploadList, each tagged with imageFlag "0" or "1", and initGridAdapter copies each flag's beans
 * into its own grid lists plus a trailing add cell. Submitting checks the form in a fixed order,
 * joins uploaded paths per flag and sends a PurchaseRequest through JHTaskExecutor.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.interfaces.callback.FoodsScrollViewTouchListener;
import com.jh.foodorigin.model.FoodsLocalMessage;
import com.jh.foodorigin.model.FoodsPurchase;
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.BaseAddDto;
import com.jh.foodorigin.model.param.PurchaseRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.upload.DelImageFileInterface;
import com.jh.foodorigin.upload.FoodsBaseUpLoadAcitvity;
import com.jh.foodorigin.upload.adapter.FoodsPicAdapter;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.utils.FoodsCompressImageUtill2;
import com.jh.foodorigin.upload.utils.FoodsImageWatermarkUtils;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.jh.foodorigin.utils.FoodsAnimalUtils;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsJavaUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.jh.foodorigin.view.MoneyTextWatcher;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FoodsPurchaseAddActivity extends FoodsBaseUpLoadAcitvity implements View.OnClickListener,DelImageFileInterface
,FoodsScrollViewTouchListener,MoneyTextWatcher.TextChangeListener{
    /**
     * Underline currently shown as active by startAnimal. It changes only when another line is
     * grown, so startAnimal(null, true) shrinks it but leaves this reference set.
     */
    private View oldViewLine = null;
    /**
     * Last EditText that gained focus, set by the focus listeners in addEditTextListener. It stays
     * null until one of them fires, and it is the view handed to hideSoftInputFromWindow before
     * each click action.
     */
    private EditText oldEditText  = null;
    private View foods_jh_name_line;
    private View foods_jh_danjia_line;
    private View foods_jh_beizhu_line;
    private View foods_jh_shuliang_line;
    private View foods_jh_zongjia_line;
    private ImageView backImage;
    private GridView foods_pingzheng_grid;
    private GridView foods_fapiao_grid;
    /**
     * Each adapter is created on the first initGridAdapter call for its grid and then kept; later
     * calls only refill the lists it holds and notify it.
     */
    private FoodsPicAdapter caigouGridAdapter = null;
    private FoodsPicAdapter fapiaoGridAdapter = null;
    private TextView topTitle;
    private TextView foods_title_right;
    private ImageView foods_jh_name_right;
    protected TextView foods_jh_name;
    protected TextView foods_jh_gonghuo;
    protected TextView foods_jh_danwei;
    protected EditText foods_jh_danjia;
    protected EditText foods_jh_shuliang;
    protected EditText foods_jh_zongjia;
    protected EditText foods_jh_beizhu;
    protected TextView foods_jh_shengchan;
    protected TextView foods_submit;
    /**
     * Taken from the intent and replaced by the purchase's own store id in edit mode. It is passed
     * to the food picker and sent with the request.
     */
    protected String storeId = null;
    /**
     * Non-null means edit mode: it decides the title, whether the name can be re-picked, which id
     * is sent, and whether a successful save closes the screen.
     */
    private FoodsPurchase purchase = null;
    /**
     * Selected food, set from the picker result or rebuilt from purchase and cleared by clearData.
     * Submit refuses to send while it is null.
     */
    protected FoodsVegetables vegetable = null;
    protected FoodsLocalMessage local = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_purchase_add);
        storeId = getIntent().getStringExtra("storeId");
        // Either extra may be absent; a missing purchase leaves the screen in add mode.
        purchase = (FoodsPurchase) getIntent().getParcelableExtra("purchase");
        local = FoodsLocalMessage.getInstance(getActivity());
        // initView must run after setContentView and after purchase is read, since it looks up
        // views and calls updateUi when purchase is set.
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        local = FoodsLocalMessage.getInstance(getActivity());
    }

    protected void initView() {
        topTitle = (TextView) findViewById(R.id.foods_title);
        topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
        topTitle.setText(getResources().getString(R.string.foods_jinhuoadd));
        backImage = (ImageView) findViewById(R.id.foods_title_cancel);
        backImage.setOnClickListener(this);
        foods_title_right = (TextView) findViewById(R.id.foods_title_right);
        foods_title_right.setTextColor(getResources().getColor(R.color.foods_red_color));
        foods_title_right.setText(getResources().getString(R.string.foods_str_sure));
        foods_title_right.setOnClickListener(this);
        foods_jh_name_right = (ImageView) findViewById(R.id.foods_jh_name_right);
        foods_jh_name = (TextView) findViewById(R.id.foods_jh_name);
        foods_jh_name.setOnClickListener(this);
        foods_jh_gonghuo = (TextView) findViewById(R.id.foods_jh_gonghuo);
        foods_jh_shengchan = (TextView) findViewById(R.id.foods_jh_shengchan);
        foods_jh_danwei = (TextView) findViewById(R.id.foods_jh_danwei);
        foods_jh_danwei.setOnClickListener(this);
        foods_jh_zongjia = (EditText) findViewById(R.id.foods_jh_zongjia);
        foods_submit = (TextView) findViewById(R.id.foods_submit);
        foods_submit.setOnClickListener(this);
        foods_jh_danjia = (EditText) findViewById(R.id.foods_jh_danjia);
        foods_jh_shuliang = (EditText) findViewById(R.id.foods_jh_shuliang);
        foods_jh_beizhu = (EditText) findViewById(R.id.foods_jh_beizhu);
        foods_jh_name_line = findViewById(R.id.foods_jh_name_line);
        foods_jh_danjia_line = findViewById(R.id.foods_jh_danjia_line);
        foods_jh_shuliang_line = findViewById(R.id.foods_jh_shuliang_line);
        foods_jh_beizhu_line = findViewById(R.id.foods_jh_beizhu_line);
        foods_jh_zongjia_line = findViewById(R.id.foods_jh_zongjia_line);
        foods_pingzheng_grid = (GridView) findViewById(R.id.foods_pingzheng_grid);
        foods_fapiao_grid = (GridView) findViewById(R.id.foods_fapiao_grid);
        // Listeners are attached before any field is filled, so text that updateUi sets later also
        // passes through the MoneyTextWatchers.
        addEditTextListener();
        // The three shared lists hold the picture beans of both grids. The _grid lists back the
        // voucher grid and the _grid1 lists the invoice grid, and all of them must exist before
        // initGridAdapter runs.
        list = new ArrayList<FoodsCompressImageBean>();
        uploadList = new ArrayList<FoodsCompressImageBean>();
        imageList = new ArrayList<FoodsCompressImageBean>();

        list_grid = new ArrayList<FoodsCompressImageBean>();
        uploadList_grid = new ArrayList<FoodsCompressImageBean>();
        imageList_grid = new ArrayList<FoodsCompressImageBean>();

        list_grid1 = new ArrayList<FoodsCompressImageBean>();
        uploadList_grid1 = new ArrayList<FoodsCompressImageBean>();
        imageList_grid1 = new ArrayList<FoodsCompressImageBean>();
        // Flag "1" makes each call rebuild its grid; the shared lists are still empty here, so
        // each grid starts with only its add cell.
        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "0");
        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "1");
        FoodsViewUtils.getFocus(topTitle);
        // The last unit chosen, saved in onActivityResult, prefills the unit field for a new
        // entry; edit mode then overwrites it with the purchase's unit.
        String format = local.getOldFormat();

        if(!TextUtils.isEmpty(format)){
            foods_jh_danwei.setText(format);
        }
        if(purchase  != null){
            updateUi();
        }

    }

    /**
     * Switches the screen to edit mode and copies the purchase into the form and both grids.
     */
    private void updateUi() {
        topTitle.setText(getResources().getString(R.string.foods_jinhuoadd_mod));
        foods_jh_name_right.setVisibility(View.GONE);
        storeId = purchase.getStoreId();
        // The food cannot be re-picked in edit mode, so submit reads the food, producer and
        // supplier fields from this rebuilt FoodsVegetables.
        vegetable = new FoodsVegetables(purchase.getFoodId(),purchase.getFoodName(),purchase.getProducerCode(),purchase.getProducerName(),purchase.getSupplierCode(),purchase.getSupplierName());
        foods_jh_name.setClickable(false);
        foods_jh_name.setText(purchase.getFoodName());
        foods_jh_gonghuo.setText(purchase.getSupplierName());
        foods_jh_shengchan.setText(purchase.getProducerName());
        // Price and quantity are set before the stored total, so any total that textChangeed
        // computes from them is then overwritten by the saved one.
        foods_jh_danjia.setText(purchase.getUnitPrice());
        foods_jh_danwei.setText(purchase.getUnit());
        foods_jh_shuliang.setText(purchase.getQuantity());
        foods_jh_zongjia.setText(purchase.getTotalPrice());
        foods_jh_beizhu.setText(purchase.getRemark());
        String images = purchase.getVoucherPics();
        if(!TextUtils.isEmpty(images)){
            // Pictures are stored as one ';'-joined string, and empty pieces are skipped: "a;;b;"
            // yields beans for a and b only.
            String[] arr = images.split(";");
            for(int i=0;i<arr.length;i++){
                if(!TextUtils.isEmpty(arr[i])){
                    upGridViewData(arr[i],"0");
                }
            }
        }
        String images1 = purchase.getInvoicePics();
        if(!TextUtils.isEmpty(images1)){
            String[] arr = images1.split(";");
            for(int i=0;i<arr.length;i++){
                if(!TextUtils.isEmpty(arr[i])){
                    upGridViewData(arr[i],"1");
                }
            }
        }
        // Edit mode saves from the title-bar button instead of the bottom button; both run
        // submitVegetableData.
        foods_submit.setVisibility(View.GONE);
        foods_title_right.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps an already stored picture path as an uploaded bean, so isAllCompleted does not wait
     * for it and submit sends the path again unchanged. It is appended to all three shared lists,
     * which keeps the indexes of list and imageList aligned, and flag "1" rebuilds the grid that
     * imageflag selects.
     */
    private void upGridViewData(String imagePath,String imageflag) {
        FoodsCompressImageBean bean = new FoodsCompressImageBean();
        bean.setLocalPath(imagePath);
        bean.setLocalPath_temp(imagePath);
        bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
        bean.setUploadPath(imagePath);
        bean.setUploadType(uploadType);
        bean.setProgress(0);
        bean.setImageFlag(""+imageflag);
        bean.setIsCompress("1");
        list.add(bean);
        imageList.add(bean);
        uploadList.add(bean);
        updateUi(bean, false,"1");
    }

    @Override
    public void onClick(View v) {
        // Every action except cancel first hides the keyboard of the last focused field and moves
        // the highlighted underline.
        if(v.getId() == R.id.foods_title_cancel){
            finish();
        }else if(v.getId() == R.id.foods_jh_name ){
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            FoodsViewUtils.getFocus(topTitle);
            startAnimal(foods_jh_name_line,true);
            gotoChoiceFoods();
        }else if(v.getId() == R.id.foods_submit){
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            // Null shrinks the current underline without growing another.
            startAnimal(null,true);
            submitVegetableData();
        }else if(v.getId() == R.id.foods_jh_danwei){
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            // The unit field shares the price underline.
            startAnimal(foods_jh_danjia_line,true);
            gotoChoiceFormat();
        }else if(v.getId() == R.id.foods_title_right){
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            startAnimal(null,true);
            submitVegetableData();
        }
    }

    private void gotoChoiceFormat() {
        Intent tent = new Intent(getActivity(), FoodsFormatSearchListActivity.class);
        startActivityForResult(tent,FROM_SEARCHTFORMATBACK);
    }

    /**
     * The picker is opened with isChoice and the store id. Its result comes back under
     * FROM_SEARCHTBACK and is read from the "vegetable" extra.
     */
    private void gotoChoiceFoods() {
        Intent tent = new Intent(getActivity(),FoodsVegetableManagerActivity.class);
        tent.putExtra("isChoice",true);
        tent.putExtra("storeId",storeId);
        startActivityForResult(tent,FROM_SEARCHTBACK);
    }

    /**
     * Focus on any of the four edit fields records that field in oldEditText and grows its
     * underline. The quantity and price watchers report to textChangeed, while the total's watcher
     * gets a null listener, so typing a total by hand never triggers a recompute.
     */
    private void addEditTextListener() {
        foods_jh_shuliang.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    oldEditText = foods_jh_shuliang;
                    startAnimal(foods_jh_shuliang_line,true);
                }
            }
        });
        foods_jh_shuliang.addTextChangedListener(new MoneyTextWatcher(foods_jh_shuliang,FoodsPurchaseAddActivity.this));
        foods_jh_zongjia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    oldEditText = foods_jh_zongjia;
                    startAnimal(foods_jh_zongjia_line,true);
                }
            }
        });
        foods_jh_zongjia.addTextChangedListener(new MoneyTextWatcher(foods_jh_zongjia,null));
        foods_jh_beizhu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    oldEditText = foods_jh_beizhu;
                    startAnimal(foods_jh_beizhu_line,true);
                }
            }
        });
        foods_jh_danjia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    oldEditText = foods_jh_danjia;
                    startAnimal(foods_jh_danjia_line,true);
                }
            }
        });
        foods_jh_danjia.addTextChangedListener(new MoneyTextWatcher(foods_jh_danjia,this));
    }

    /**
     * Asking again for the already active line with isStart does nothing. Otherwise, with isStart
     * the active line is shrunk (skipped while it has zero width), then the given view is grown
     * and becomes the active line; with isStart false the view is only shrunk and the active line
     * stays. Example: focus moving from price to quantity shrinks the price line and grows the
     * quantity line.
     */
    private void startAnimal(View view,boolean isStart) {
        if(!(oldViewLine != null &&  view != null && oldViewLine == view && isStart)){
            if(oldViewLine != null && isStart && oldViewLine.getWidth() != 0){
                FoodsAnimalUtils.startAnimal(oldViewLine,false,400);
            }
            if(view != null){
                if(isStart){
                    FoodsAnimalUtils.startAnimal(view,true,400);
                    oldViewLine = view;
                }else{
                    FoodsAnimalUtils.startAnimal(view,false,400);
                }
            }
        }
    }

    /**
     * Adapter callback from DelImageFileInterface; the removal itself is left to the base class
     * deleteFile.
     */
    @Override
    public void delImageFile(FoodsCompressImageBean bean) {
        deleteFile(bean);
    }

    @Override
    public void addClickImageListener(FoodsPicView imageView,int flag) {
        pivViewClick(imageView,flag);
    }

    /**
     * Refreshes only the grid that matches the bean's imageFlag. Gridflag "1" rebuilds that grid's
     * lists from the shared ones; any other value only notifies its adapter.
     */
    @Override
    public void updateUi(FoodsCompressImageBean bean, boolean del,String gridflag) {
        this.initGridAdapter(gridflag,bean.getUploadType(),bean.getImageFlag());
    }

    private void pivViewClick(final FoodsPicView imageView, int flag) {
        imageView.setOnClickImageListener(new FoodsPicView.OnClickImageListener() {
            @Override
            public void onClick(View v) {
                final FoodsCompressImageBean beanNew = (FoodsCompressImageBean) v.getTag();
                if (beanNew != null) {
                    // Add cells carry "-1" for the voucher grid or "-2" for the invoice grid.
                    // Tapping one sets flagPath to 0 or 1, which getCameraImageBean copies into
                    // the next picture's imageFlag, so the picture lands in the same grid.
                    if(beanNew.getImageFlag().equals("-1")){
                        flagPath = 0;
                        showInitClick();
                    }else if(beanNew.getImageFlag().equals("-2")){
                        flagPath = 1;
                        showInitClick();
                    }
                    else if(beanNew.getUploadStatus() == FoodsPicView.UploadStatus.uploaded || beanNew.getUploadStatus() == FoodsPicView.UploadStatus.uploading || beanNew.getUploadStatus() == FoodsPicView.UploadStatus.pre){
                            if ( (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC )) {
                                // The index is looked up in the shared imageList rather than in
                                // the grid list, so it counts pictures of both grids. The bound
                                // check against list relies on both lists growing together.
                                int index = imageList.indexOf(beanNew);
                                if (index >= 0 && index < list.size()) {
                                    startImageShow(index);
                                }
                            } else if ((beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED)) {
                                // videos have no preview here
                            } else if ((beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD)) {
                                // audio has no preview here
                            }
                    }else if(beanNew.getUploadStatus() == FoodsPicView.UploadStatus.failed){
                            // A failed upload is retried: the bean goes back to pre, leaves
                            // uploadList, and the current count drops by one but never below zero.
                            beanNew.setUploadStatus(FoodsPicView.UploadStatus.pre);
                            uploadList.remove(beanNew);
                            if (getCurrentCount() > 0) {
                                setCurrentCount(getCurrentCount() - 1);
                            }
                            // Compression runs off the UI thread. The resulting bean (the original
                            // for non-picture types) is re-added to uploadList, and handler
                            // message 1 is posted after 100 ms.
                            new Thread() {
                                @Override
                                public void run() {
                                    FoodsCompressImageBean compressImageBean = beanNew;
                                    if (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
                                        compressImageBean = (new FoodsCompressImageUtill2()).compressImage(beanNew.getLocalPath(), 50, 150);
                                    }
                                    uploadList.add(compressImageBean);
                                    handler.sendEmptyMessageDelayed(1, 100);
                                }
                            }.start();
                            // Flag "0" only notifies the grid adapter, since the bean still
                            // belongs to the same grid.
                            updateUi(beanNew, false,"0");
                    }
                }
            }
        });
    }

    private void showInitClick() {
        startAnimal(null,true);
        choiceFromPhotoes();
    }

    /**
     * imageFlag "0" drives the voucher grid and any other value drives the invoice grid. With flag
     * "1", the grid's three lists are cleared and refilled, in the shared lists' order, with the
     * beans whose imageFlag matches, and one add cell is appended; shared beans flagged 0, 1, 0
     * give the voucher grid two pictures plus its add cell. The lists are refilled in place, so an
     * adapter built on an earlier call keeps seeing them.
     */
    @Override
    public void initGridAdapter(String flag, FoodsPicView.PublishAttachType uploadType,String imageFlag) {
        super.initGridAdapter(flag, uploadType,imageFlag);
        if(imageFlag.equals("0")){
            if ("1".equals(flag)) {
                list_grid.clear();
                imageList_grid.clear();
                uploadList_grid.clear();
                for(FoodsCompressImageBean bean : list){
                    if(imageFlag.equals(bean.getImageFlag())){
                        list_grid.add(bean);
                    }
                }
                for(FoodsCompressImageBean bean : imageList){
                    if(imageFlag.equals(bean.getImageFlag())){
                        imageList_grid.add(bean);
                    }
                }
                for(FoodsCompressImageBean bean : uploadList){
                    if(imageFlag.equals(bean.getImageFlag())){
                        uploadList_grid.add(bean);
                    }
                }

                // trailing "add picture" cell of the voucher grid
                FoodsCompressImageBean defaultBean = new FoodsCompressImageBean();
                // The add cell is marked uploaded but lives only in the grid lists, so it never
                // reaches list and never blocks isAllCompleted or appears in the submitted paths.
                defaultBean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-1");
                list_grid.add(defaultBean);
                imageList_grid.add(defaultBean);
                uploadList_grid.add(defaultBean);
            }

            if (caigouGridAdapter == null) {
                caigouGridAdapter = new FoodsPicAdapter(this, list_grid, imageList_grid, uploadList_grid, this);
                foods_pingzheng_grid.setAdapter(caigouGridAdapter);
            }
            caigouGridAdapter.notifyDataSetChanged() ;
        }else{
            if ("1".equals(flag)) {
                list_grid1.clear();
                imageList_grid1.clear();
                uploadList_grid1.clear();
                for(FoodsCompressImageBean bean : list){
                    if(imageFlag.equals(bean.getImageFlag())){
                        list_grid1.add(bean);
                    }
                }
                for(FoodsCompressImageBean bean : imageList){
                    if(imageFlag.equals(bean.getImageFlag())){
                        imageList_grid1.add(bean);
                    }
                }
                for(FoodsCompressImageBean bean : uploadList){
                    if(imageFlag.equals(bean.getImageFlag())){
                        uploadList_grid1.add(bean);
                    }
                }

                // trailing "add picture" cell of the invoice grid
                FoodsCompressImageBean defaultBean = new FoodsCompressImageBean();
                defaultBean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-2");
                list_grid1.add(defaultBean);
                imageList_grid1.add(defaultBean);
                uploadList_grid1.add(defaultBean);
            }
            if (fapiaoGridAdapter == null) {
                fapiaoGridAdapter = new FoodsPicAdapter(this, list_grid1, imageList_grid1, uploadList_grid1, this);
                foods_fapiao_grid.setAdapter(fapiaoGridAdapter);
            }
            fapiaoGridAdapter.notifyDataSetChanged() ;
        }
    }

    /**
     * Takes a picture from one of two sources: a file existing at cameraPath or, when there is
     * none and flagPath is 0 or 1, the returned intent. Each picture becomes a pre bean in all
     * three shared lists, and its grid is rebuilt before compressImages(50, 150) is called.
     */
    public void imageResult(Intent intent, Uri imageUri, String picPath, String videoPath) {
        File cameraImg = null;
        String imagePath = cameraPath;
        if (imagePath != null) {
            cameraImg = new File(imagePath);
        }
        if (cameraImg != null && cameraImg.exists()) {
            // The bean is registered before the file is rewritten below, so it points at the same
            // path the rotated image is saved to.
            FoodsCompressImageBean bean = getCameraImageBean(imagePath, false);
            if(bean != null){
                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                updateUi(bean, false,"1");
                int degree = readPictureDegree(imagePath);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // Sample size grows with file size in KB: above 2048 it is 4, above 400 it is 2,
                // otherwise 1. A 3000 KB file therefore decodes at a quarter of its width and
                // height.
                long fileLength = cameraImg.length() / 1024;
                if (fileLength > 2 * 1024) {
                    bitmapOptions.inSampleSize = 4;
                } else if (fileLength <= 2 * 1024 && fileLength > 400) {
                    bitmapOptions.inSampleSize = 2;
                } else {
                    bitmapOptions.inSampleSize = 1;
                }
                Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);

                // The decoded bitmap is rotated by the degree read from the file and written back
                // to the same path; a failed save is only logged and processing goes on.
                Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
                try {
                    saveMyBitmap(imagePath,newBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                compressImages(50, 150);
            }
        } else if (flagPath == 1 || flagPath == 0) {
            if (intent == null) {
                showMessage(getActivity(), "获得照片失败");
            } else {
                // A data string is resolved to a file path. Without one, the thumbnail Bitmap in
                // the "data" extra is saved as a JPEG in the file cache.
                {
                    String imageUrl = intent.getDataString();
                    if (imageUrl == null) {
                        Bundle extras = intent.getExtras();
                        Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
                        if (bitmap == null) {
                            showMessage(getActivity(), "获得照片失败");
                            return;
                        }
                        // The temp file name joins the login user id with the current time in
                        // milliseconds, inside the file cache's image area.
                        String tempPath = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(
                                ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.IMAGE);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(tempPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        FoodsCompressImageBean bean = getCameraImageBean(tempPath, false);
                        if(bean == null){
                            return;
                        }
                        list.add(bean);
                        uploadList.add(bean);
                        imageList.add(bean);
                        updateUi(bean, false,"1");

                    } else {
                        // The data string is parsed as a Uri and resolved to a local path; a null
                        // bean from an empty path ends the method before compression.
                        FoodsCompressImageBean bean = getCameraImageBean(getImagePathFromUri(Uri.parse(imageUrl)), false);
                        if(bean == null){
                            return;
                        }
                        list.add(bean);
                        uploadList.add(bean);
                        imageList.add(bean);
                        updateUi(bean, false,"1");
                    }
                }
                // Reached only after a bean was added, since both intent branches return early
                // when no bean could be made.
                compressImages(50, 150);
            }
        }
    }

    /**
     * Builds a pre bean for a new local picture, or returns null when the activity is gone or the
     * path is empty, in which case a message is shown. With isShui the path is first swapped for a
     * watermarked copy; the callers shown here pass false.
     */
    private FoodsCompressImageBean getCameraImageBean(String imagePath,boolean isShui){
        FoodsCompressImageBean bean = null;
        if(getActivity() == null)
            return bean;
        if(isShui){
            imagePath = FoodsImageWatermarkUtils.getImageWatermarkPath(getActivity(),imagePath,true,null);
        }
        if(TextUtils.isEmpty(imagePath)){
            showMessage(getActivity(), "拍照失败,请重新拍照");
        }else {
            bean = new FoodsCompressImageBean();
            bean.setLocalPath(imagePath);
            bean.setLocalPath_temp(imagePath);
            bean.setUploadStatus(FoodsPicView.UploadStatus.pre);
            bean.setUploadType(uploadType);
            bean.setProgress(0);
            // flagPath comes from the last add cell tapped and selects the grid this picture
            // joins.
            bean.setImageFlag(""+flagPath);
            bean.setIsCompress("0");
        }
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri imageUri = null;
        String picPath = "";
        String videoPath = "";
        if (resultCode == RESULT_OK) {
            // CHOOSE_CAPTURE is the picture result. The other branches read extras from the
            // intent without a null check and rely on RESULT_OK results carrying data.
            if (requestCode == CHOOSE_CAPTURE) {
                imageResult(intent, imageUri, picPath, videoPath);
            }else if(requestCode == FROM_SEARCHTBACK){
                // A result without this extra yields null, which updateFoodsUi reports with a
                // message.
                vegetable = (FoodsVegetables) intent.getParcelableExtra("vegetable");
                updateFoodsUi();
            }else if(requestCode == FROM_SEARCHTFORMATBACK){
                String format = intent.getStringExtra("format");
                updateFoodsFormatUi(format);
                // The chosen unit is stored so that the next new entry starts with it.
                local.setOldFormat(format);
            }
        }
    }

    private void updateFoodsFormatUi(String format) {
        foods_jh_danwei.setText(format);
    }

    /**
     * Fills the name, supplier and producer fields from the picked food. A null vegetable shows a
     * message and keeps the old values. startAnimal with false shrinks the name underline without
     * changing the active line.
     */
    protected void updateFoodsUi() {
        if(vegetable == null){
            showMessage(this,"选择食材失败，请重新选择");
        }else{
            foods_jh_name.setText(vegetable.getName());
            foods_jh_gonghuo.setText(vegetable.getSupplierName());
            foods_jh_shengchan.setText(vegetable.getProducerName());
            startAnimal(foods_jh_name_line,false);
        }
    }

    @Override
    public void onTouchUp() {
        FoodsViewUtils.getFocus(topTitle);
    }

    /**
     * True only when every bean in list is uploaded, and true for an empty list. Add cells are
     * never in list, and beans loaded in edit mode start as uploaded.
     */
    public boolean isAllCompleted() {
        boolean isCompleted = true;
        for (FoodsCompressImageBean bean : list) {
            if (bean.getUploadStatus() != FoodsPicView.UploadStatus.uploaded) {
                isCompleted = false;
                break;
            }
        }
        return isCompleted;
    }

    /**
     * Checks run in a fixed order: uploads finished, food chosen, price, unit, quantity, total.
     * The first failing check shows a message and stops; each check after the upload one also
     * highlights the matching underline, so only one problem is reported per tap.
     */
    private void submitVegetableData() {
        if(!isAllCompleted()){
            showMessage(getActivity(),"图片正在上传，请稍后提交");
            foods_submit.setEnabled(true);
        }else{
            PurchaseRequest request = new PurchaseRequest();
                // Edit mode sends the purchase's id; add mode sends the fixed id literal instead.
                if(purchase != null){
                    request.setId(purchase.getId());
                }else{
                    request.setId("00000000-0000-0000-0000-000000000000");
                }
            request.setAppId(AppSystem.getInstance().getAppId());
            request.setStoreId(storeId);
            if(vegetable == null){
                showMessage(getActivity(),"请先选择商品");
                startAnimal(foods_jh_name_line,true);
            }else{
                request.setFoodId(vegetable.getId());
                request.setFoodName(vegetable.getName());
                request.setSupplierCode(vegetable.getSupplierCode());
                request.setSupplierName(vegetable.getSupplierName());
                request.setProducerCode(vegetable.getProducerCode());
                request.setProducerName(vegetable.getProducerName());
                String price = foods_jh_danjia.getText().toString();
                if(TextUtils.isEmpty(price)){
                    showMessage(getActivity(),"请先输入单价");
                    startAnimal(foods_jh_danjia_line,true);
                }else{
                    request.setUnitPrice(price);
                    String format = foods_jh_danwei.getText().toString();
                    if(TextUtils.isEmpty(format)){
                        showMessage(getActivity(),"请先选择单位");
                        startAnimal(foods_jh_danjia_line,true);
                    }else{
                        request.setUnit(format);
                        String num = foods_jh_shuliang.getText().toString();
                        if(TextUtils.isEmpty(num)){
                            showMessage(getActivity(),"请先输入采购数量");
                            startAnimal(foods_jh_shuliang_line,true);
                        }else{
                            request.setQuantity(num);
                            String sumPrice = foods_jh_zongjia.getText().toString();
                            if(TextUtils.isEmpty(sumPrice)){
                                showMessage(getActivity(),"请先输入总价");
                                startAnimal(foods_jh_zongjia_line,true);
                            }else{
                                request.setTotalPrice(sumPrice);
                                StringBuffer photoBuffer = new StringBuffer();
                                StringBuffer fapiaoBuffer = new StringBuffer();
                                // Paths are grouped by imageFlag, each followed by ';', and the
                                // last ';' is cut off below: voucher paths a and b give "a;b".
                                // Beans without an upload path are left out.
                                for (FoodsCompressImageBean bean : list) {
                                    if (!TextUtils.isEmpty(bean.getUploadPath())) {
                                        if("0".equals(bean.getImageFlag())){
                                            photoBuffer.append(bean.getUploadPath() + ";");
                                        }else if("1".equals(bean.getImageFlag())){
                                            fapiaoBuffer.append(bean.getUploadPath() + ";");
                                        }
                                    }
                                }
                                if(!TextUtils.isEmpty(photoBuffer.toString())){
                                    String picPhotoes = photoBuffer.toString().substring(0, photoBuffer.toString().length() - 1);
                                    request.setVoucherPics(picPhotoes);
                                }
                                if(!TextUtils.isEmpty(fapiaoBuffer.toString())){
                                    String picPhotoes = fapiaoBuffer.toString().substring(0, fapiaoBuffer.toString().length() - 1);
                                    request.setInvoicePics(picPhotoes);
                                }
                                String remark = foods_jh_beizhu.getText().toString();
                                // An empty remark is not set on the request at all.
                                if(!TextUtils.isEmpty(remark)){
                                    request.setRemark(remark);
                                }
                                submitData(request);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog and queues a FootsBaseTask that posts the captured request to the
     * purchase add URL with BaseAddDto as the reply type. Both callbacks hide the dialog before
     * reporting.
     */
    private void submitData(final PurchaseRequest request) {
        FoodsDialogUtils.showDialogProgress(getActivity(),"提交中,请稍后...");
        FootsBaseTask<BaseAddDto, PurchaseRequest> task = new FootsBaseTask<BaseAddDto, PurchaseRequest>(getActivity().getApplicationContext(), new FoodsCallBack<BaseAddDto>() {
            @Override
            public void success(BaseAddDto obj) {
                FoodsDialogUtils.hiddenDialogProgress();
                // Success is judged by the string "true" in getIsSuccess; any other value shows
                // the returned message and keeps the form for correction.
                if("true".equals(obj.getIsSuccess())){
                    showMessage(getActivity(),""+obj.getMessage());
                    // RESULT_OK tells the caller that data changed. In add mode the form is
                    // cleared and the screen stays open for another entry; in edit mode it closes.
                    setResult(RESULT_OK);
                    clearData();
                    if(purchase != null){
                        finish();
                    }
                }else{
                    showMessage(getActivity(),""+obj.getMessage());
                }
            }

            @Override
            public void fail(String errMsg) {
                FoodsDialogUtils.hiddenDialogProgress();
                showMessage(getActivity(),errMsg);
            }
        }, BaseAddDto.class, "purchaseDTO") {
            @Override
            public PurchaseRequest initRequest() {
                return request;
            }

            @Override
            public String getHttpUrl() {
                return FoodsManagerContants.getFoodsPurchaseAddUrl();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Resets the form after a successful save. The unit field, storeId and purchase are left as
     * they are, so the next entry keeps the last unit, and both grids are rebuilt with just their
     * add cells.
     */
    private void clearData() {
        vegetable = null;
        curFileCount = 0;
       foods_jh_name.setText("");
        foods_jh_gonghuo.setText("");
        foods_jh_shengchan.setText("");
        foods_jh_danjia.setText("");
        foods_jh_shuliang.setText("");
        foods_jh_zongjia.setText("");
        foods_jh_beizhu.setText("");

        list.clear();
        uploadList.clear();
        imageList.clear();
        list_grid.clear();
        uploadList_grid.clear();
        imageList_grid.clear();
        list_grid1.clear();
        uploadList_grid1.clear();
        imageList_grid1.clear();
        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "0");
        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "1");
        FoodsViewUtils.getFocus(topTitle);
    }

    @Override
    public void textChangeed() {
        String num = foods_jh_shuliang.getText().toString();
        String format = foods_jh_danjia.getText().toString();
        if(!TextUtils.isEmpty(num) && !TextUtils.isEmpty(format)){
            try {
                float sum = Float.parseFloat(num)*Float.parseFloat(format);
                foods_jh_zongjia.setText(FoodsJavaUtils.indexOfTwoUp(""+sum));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request codes matched in onActivityResult to tell a food pick from a unit pick.
     */
    public static final int FROM_SEARCHTBACK=101;
    public static final int FROM_SEARCHTFORMATBACK = 102;
    public static final int MY_PERMISSIONS_REQUEST_AOICE = 103;

}
