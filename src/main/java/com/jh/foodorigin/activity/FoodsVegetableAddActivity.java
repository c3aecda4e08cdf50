/*
 * Runs a form for adding or editing a food material: a name, a chosen supplier, a chosen producer
 * and one or more uploaded photos. onCreate reads the store id and an optional "vegetable" extra;
 * when that extra is present, updateUi fills the form from it and switches to edit mode. The
 * supplier and producer are picked in list screens started for a result, and onActivityResult
 * stores the returned BusinessModel. Photos pass from the picker or camera into the list,
 * uploadList and imageList fields of the upload base class. initGridAdapter filters them into the
 * *_grid copies shown by the grid. Submitting checks the fields in a fixed order, builds a
 * VegetableRequest and posts it through JHTaskExecutor.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.interfaces.callback.FoodsScrollViewTouchListener;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.BaseAddDto;
import com.jh.foodorigin.model.param.VegetableRequest;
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
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FoodsVegetableAddActivity extends FoodsBaseUpLoadAcitvity implements View.OnClickListener, DelImageFileInterface, FoodsScrollViewTouchListener {

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell which picker
     * has returned.
     */
    public static final int FROM_SHENGCHAN_BACK = 10002;
    public static final int FROM_GONGHUO_BACK = 10003;
    public static final int FROM_SEARCHTBACK = 101;
    private ImageView backImage;
    private TextView topTitle;
    private LinearLayout foods_jh_gonghuo_layout;
    private LinearLayout foods_jh_shengchan_layout;
    private TextView foods_jh_gonghuo;
    private TextView foods_jh_shengchan;
    private EditText foods_jh_name;
    private TextView foods_jh_name_des;
    private TextView foods_submit;
    private TextView foods_title_right;

    private View foods_jh_name_line;
    private View foods_jh_shengchan_line;
    private View foods_jh_gonghuo_line;

    /**
     * The underline last expanded by startAnimal. The next highlight collapses it first, so moving
     * between fields leaves a single active line.
     */
    private View oldViewLine = null;
    /**
     * The field that last took focus, so the soft keyboard can be hidden before another screen
     * opens or the form is submitted. It stays null until the name field has been focused.
     */
    private EditText oldEditText = null;


    private GridView foods_pingzheng_grid;
    private FoodsPicAdapter caigouGridAdapter = null;


    /**
     * The chosen supplier and producer. Each is null until it is picked or prefilled, and
     * submitVegetableData will not send while either is null.
     */
    private BusinessModel supportBus = null;
    private BusinessModel productBus = null;

    private String storeId = null;
    /**
     * The record being edited, or null when adding. It decides the title, which confirm button is
     * shown, which id is sent and whether the screen closes after a successful submit.
     */
    private FoodsVegetables vegetable = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_vegetable_add);
        // The store id comes from the launching intent. In edit mode updateUi replaces it with the
        // record's own store id.
        storeId = getIntent().getStringExtra("storeId");
        vegetable = getIntent().getParcelableExtra("vegetable");

        initView();
    }


    private void initView() {
        topTitle = (TextView) findViewById(R.id.foods_title);
        topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
        topTitle.setText(getResources().getString(R.string.foods_shicaiadd));
        backImage = (ImageView) findViewById(R.id.foods_title_cancel);
        backImage.setOnClickListener(this);

        foods_title_right = (TextView) findViewById(R.id.foods_title_right);
        foods_title_right.setTextColor(getResources().getColor(R.color.foods_red_color));
        foods_title_right.setText(getResources().getString(R.string.foods_str_sure));
        foods_title_right.setOnClickListener(this);

        foods_jh_name = (EditText) findViewById(R.id.foods_jh_name);
        foods_jh_name_des = (TextView) findViewById(R.id.foods_jh_name_des);

        foods_jh_gonghuo = (TextView) findViewById(R.id.foods_jh_gonghuo);
        foods_jh_shengchan = (TextView) findViewById(R.id.foods_jh_shengchan);
        foods_jh_gonghuo_line = findViewById(R.id.foods_jh_gonghuo_line);
        foods_jh_shengchan_line = findViewById(R.id.foods_jh_shengchan_line);

        foods_submit = (TextView) findViewById(R.id.foods_submit);
        foods_submit.setOnClickListener(this);

        foods_jh_gonghuo_layout = (LinearLayout) findViewById(R.id.foods_jh_gonghuo_layout);
        foods_jh_gonghuo_layout.setOnClickListener(this);
        foods_jh_shengchan_layout = (LinearLayout) findViewById(R.id.foods_jh_shengchan_layout);
        foods_jh_shengchan_layout.setOnClickListener(this);

        foods_jh_gonghuo.setOnClickListener(this);
        foods_jh_shengchan.setOnClickListener(this);

        this.foods_jh_name_line = findViewById(R.id.foods_jh_name_line);

        foods_pingzheng_grid = (GridView) findViewById(R.id.foods_pingzheng_grid);
        addEditTextListener();

        // These lists are shared with the base class. list is read by isAllCompleted and by the
        // pics string, imageList gives the preview index, and uploadList receives a retried image
        // after it is compressed again.
        list = new ArrayList<FoodsCompressImageBean>();
        uploadList = new ArrayList<FoodsCompressImageBean>();
        imageList = new ArrayList<FoodsCompressImageBean>();

        // Per-grid copies of the three lists. The adapter holds these same objects, so clearing
        // and refilling them in place is what the grid displays.
        list_grid = new ArrayList<FoodsCompressImageBean>();
        uploadList_grid = new ArrayList<FoodsCompressImageBean>();
        imageList_grid = new ArrayList<FoodsCompressImageBean>();


        // Builds the grid at once with flag "1", so an empty form shows only the add tile.
        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "0");


        FoodsViewUtils.getFocus(topTitle);

        // A passed-in record turns the screen into an editor, and its data goes into the views
        // wired above.
        if (vegetable != null) {
            updateUi();
        }
    }


    private void updateUi() {

        topTitle.setText(getResources().getString(R.string.foods_shicaiadd_mod));
        // Edits are sent under the record's store, not the store from the intent.
        storeId = vegetable.getStoreId();


        foods_jh_name.setText(vegetable.getName());
        // Rebuilding both BusinessModel objects lets an unchanged record pass the supplier and
        // producer null checks on submit.
        supportBus = new BusinessModel(vegetable.getSupplierName(), vegetable.getSupplierCode());
        foods_jh_gonghuo.setText(vegetable.getSupplierName());
        productBus = new BusinessModel(vegetable.getProducerName(), vegetable.getProducerCode());
        foods_jh_shengchan.setText(vegetable.getProducerName());

        // pics is a ';'-separated list of upload paths, the same format submitVegetableData
        // builds. For example "u1;u2;" gives two pictures, and the empty piece after the last ';'
        // is skipped.
        String images = vegetable.getPics();


        if (!TextUtils.isEmpty(images)) {

            String[] arr = images.split(";");

            for (int i = 0; i < arr.length; i++) {
                if (!TextUtils.isEmpty(arr[i])) {
                    // Existing pictures are marked uploaded, with the upload path equal to the
                    // stored path, so isAllCompleted accepts them and they are sent back
                    // unchanged.
                    FoodsCompressImageBean bean = new FoodsCompressImageBean();
                    bean.setLocalPath(arr[i]);
                    bean.setLocalPath_temp(arr[i]);
                    bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
                    bean.setUploadPath(arr[i]);
                    bean.setUploadType(uploadType);
                    bean.setProgress(0);
                    bean.setImageFlag("" + flagPath);
                    bean.setIsCompress("1");
                    list.add(bean);
                    uploadList.add(bean);
                    imageList.add(bean);
                    // The grid is refiltered after each picture. Only beans whose image flag is
                    // "0" appear in this grid.
                    updateUi(bean, false, "1");
                }
            }
        }


        // In edit mode the bottom submit button is hidden and the title's confirm button is shown
        // instead. Both buttons lead to submitVegetableData.
        foods_submit.setVisibility(View.GONE);
        foods_title_right.setVisibility(View.VISIBLE);

        foods_jh_name_des.setVisibility(View.GONE);
    }


    /**
     * Each row and its text view are handled the same way, so tapping anywhere on the supplier or
     * producer row opens its picker.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.foods_title_cancel) {
            finish();
        } else if (v.getId() == R.id.foods_jh_gonghuo_layout) {
            // Hides the keyboard, moves focus off the inputs and highlights the row's underline
            // before the picker screen covers the form.
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            FoodsViewUtils.getFocus(topTitle);
            startAnimal(foods_jh_gonghuo_line, true);
            gotoChoiceFoods(1);
        } else if (v.getId() == R.id.foods_jh_gonghuo) {
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            FoodsViewUtils.getFocus(topTitle);
            startAnimal(foods_jh_gonghuo_line, true);
            gotoChoiceFoods(1);
        } else if (v.getId() == R.id.foods_jh_shengchan) {
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            FoodsViewUtils.getFocus(topTitle);
            startAnimal(foods_jh_shengchan_line, true);
            gotoChoiceFoods(0);
        } else if (v.getId() == R.id.foods_jh_shengchan_layout) {
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            FoodsViewUtils.getFocus(topTitle);
            startAnimal(foods_jh_shengchan_line, true);
            gotoChoiceFoods(0);
        } else if (v.getId() == R.id.foods_submit) {
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            // Passing null collapses the active underline without highlighting another one.
            startAnimal(null, true);
            submitVegetableData();
        } else if (v.getId() == R.id.foods_title_right) {
            FoodsViewUtils.hideSoftInputFromWindow(oldEditText);
            startAnimal(null, true);
            submitVegetableData();
        }
    }


    /**
     * @param flag -- 0：生产商，1：供货商
     */
    private void gotoChoiceFoods(int flag) {
        // Flag 0 opens the producer list and any other value opens the supplier list. "isChoice"
        // asks the list for a selection, which comes back in the "choice" extra.
        if (flag == 0) {  //生产商
            Intent tent = new Intent(getActivity(), FoodsProductionRecondsActivity.class);
            tent.putExtra("isChoice", true);
            startActivityForResult(tent, FROM_SHENGCHAN_BACK);
        } else {
            Intent tent = new Intent(getActivity(), FoodsSupplyBusRecondsActivity.class);
            tent.putExtra("isChoice", true);
            startActivityForResult(tent, FROM_GONGHUO_BACK);
        }
    }


    private void addEditTextListener() {
        //进货名称
        foods_jh_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the field is remembered for keyboard hiding and its underline is
                // highlighted. On blur the length counter is hidden.
                if (hasFocus) {
                    oldEditText = foods_jh_name;
                    startAnimal(foods_jh_name_line, true);
                } else {
                    foods_jh_name_des.setVisibility(View.GONE);
                }
            }
        });
        foods_jh_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a counter such as "5/20" for five characters, or hides it when the field
                // is empty. The 20 is only displayed; no length limit is applied here.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    foods_jh_name_des.setVisibility(View.GONE);
                } else {
                    foods_jh_name_des.setVisibility(View.VISIBLE);
                    foods_jh_name_des.setText(s.toString().length() + "/" + 20);
                }
            }
        });

    }


    /**
     * If the requested line is already the active one, nothing happens. Otherwise the previous
     * line collapses, and the new line expands and becomes the active one. With isStart false the
     * given line is only collapsed, and oldViewLine is left unchanged.
     */
    private void startAnimal(View view, boolean isStart) {
        if (oldViewLine != null && view != null && oldViewLine == view && isStart) {
            return;
        }
        if (oldViewLine != null && isStart) {
            // A zero width means the line is collapsed or not yet laid out, so there is nothing to
            // shrink.
            if (oldViewLine.getWidth() != 0) {
                FoodsAnimalUtils.startAnimal(oldViewLine, false, 400);
            }
        }

        if (view != null) {
            if (isStart) {
                FoodsAnimalUtils.startAnimal(view, true, 400);
                oldViewLine = view;
            } else {
                FoodsAnimalUtils.startAnimal(view, false, 400);
            }
        }
    }


    /**
     * Deleting from the grid is passed to the base class's deleteFile.
     */
    @Override
    public void delImageFile(FoodsCompressImageBean bean) {
        deleteFile(bean);
    }


    /**
     * The adapter asks for click handling for each picture view it shows.
     */
    @Override
    public void addClickImageListener(FoodsPicView imageView, int flag) {
        pivViewClick(imageView, flag);
    }


    /**
     * The del argument is not used. The grid is rebuilt for the bean's upload type and image flag,
     * and with gridflag "0" it is only notified, not refiltered.
     */
    @Override
    public void updateUi(FoodsCompressImageBean bean, boolean del, String gridflag) {
        initGridAdapter(gridflag, bean.getUploadType(), bean.getImageFlag());
    }


    /**
     * 图片点击处理：添加、预览或重新上传
     *
     * @param imageView
     * @param flag
     */
    private void pivViewClick(FoodsPicView imageView, int flag) {
        // The bean comes from the view's tag. Flag "-1" is the add tile, which opens the picker
        // with flagPath 0, and "-2" opens it with flagPath 1. Pictures that are pending, uploading
        // or uploaded open a preview, and failed ones are retried.
        imageView.setOnClickImageListener(new FoodsPicView.OnClickImageListener() {
            @Override
            public void onClick(View v) {
                final FoodsCompressImageBean beanNew = (FoodsCompressImageBean) v.getTag();
                if (null != beanNew) {
                    if (beanNew.getImageFlag().equals("-1")) {
                        flagPath = 0;
                        showInitClick();
                    } else if (beanNew.getImageFlag().equals("-2")) {
                        flagPath = 1;
                        showInitClick();
                    } else if (beanNew.getUploadStatus() == FoodsPicView.UploadStatus.uploaded || beanNew.getUploadStatus() == FoodsPicView.UploadStatus.uploading || beanNew.getUploadStatus() == FoodsPicView.UploadStatus.pre) {
                        if (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
                            // 是图片,预览图片
                            int index = imageList.indexOf(beanNew);
                            if (index >= 0 && index < list.size()) {
                                startImageShow(index);
                            }
                        } else if (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
                            //视频，不做处理
                        } else if (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
                            //音频，不做处理
                        }
                    } else if (beanNew.getUploadStatus() == FoodsPicView.UploadStatus.failed) {
                        // 点击上传失败后的操作
                        beanNew.setUploadStatus(FoodsPicView.UploadStatus.pre);
                        // Retrying sets the bean back to pre, takes it out of uploadList and
                        // lowers the current count. The count never drops below zero.
                        uploadList.remove(beanNew);
                        if (getCurrentCount() > 0) {
                            setCurrentCount(getCurrentCount() - 1);
                        }
                        // Compression runs off the UI thread, and only pictures are compressed,
                        // with the arguments 50 and 150. The result goes back into uploadList, and
                        // message 1 is posted to the base handler after 100.
                        new Thread() {
                            public void run() {
                                FoodsCompressImageBean compressImageBean = beanNew;
                                if (beanNew.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
                                    compressImageBean = new FoodsCompressImageUtill2().compressImage(beanNew.getLocalPath(), 50, 150);
                                }
                                uploadList.add(compressImageBean);
                                handler.sendEmptyMessageDelayed(1, 100);
                            }
                        }.start();
                        // Redraws the grid right away with flag "0", so the tile shows its pending
                        // state without refiltering the lists.
                        updateUi(beanNew, false, "0");
                    }
                }
            }
        });
    }


    /**
     * Collapses any active underline and moves focus to the title before opening the base class's
     * photo chooser.
     */
    private void showInitClick() {
        startAnimal(null, true);
        FoodsViewUtils.getFocus(topTitle);
        choiceFromPhotoes();
    }


    @Override
    public void initGridAdapter(String flag, FoodsPicView.PublishAttachType uploadType, String imageFlag) {
        super.initGridAdapter(flag, uploadType, imageFlag);
        if (imageFlag.equals("0")) {
            if ("1".equals(flag)) {
                list_grid.clear();
                imageList_grid.clear();
                uploadList_grid.clear();
                for (FoodsCompressImageBean bean : list) {
                    if (imageFlag.equals(bean.getImageFlag())) {
                        list_grid.add(bean);
                    }
                }
                for (FoodsCompressImageBean bean : imageList) {
                    if (imageFlag.equals(bean.getImageFlag())) {
                        imageList_grid.add(bean);
                    }
                }
                for (FoodsCompressImageBean bean : uploadList) {
                    if (imageFlag.equals(bean.getImageFlag())) {
                        uploadList_grid.add(bean);
                    }
                }
                // The add tile is placed last, so it follows the pictures. It exists only in the
                // grid copies and never in list, so it never reaches isAllCompleted or the pics
                // string.
                FoodsCompressImageBean bean = new FoodsCompressImageBean();
                bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
                bean.setUploadType(uploadType);
                bean.setProgress(0);
                bean.setIsCompress("0");
                bean.setImageFlag("-1");
                list_grid.add(bean);
                imageList_grid.add(bean);
                uploadList_grid.add(bean);
            }

            if (caigouGridAdapter == null) {
                caigouGridAdapter = new FoodsPicAdapter(this, list_grid, imageList_grid, uploadList_grid,
                        this);
                foods_pingzheng_grid.setAdapter(caigouGridAdapter);
            }
            caigouGridAdapter.notifyDataSetChanged();

        }
    }


    /**
     * There are two sources. If a camera file exists at cameraPath, it is added, resampled,
     * rotated and written back. Otherwise, when flagPath is 0 or 1, the intent gives either a
     * content URI or a "data" bitmap. Each path that succeeds adds the bean to all three lists,
     * refreshes the grid and starts compressImages.
     */
    public void imageResult(Intent intent, Uri imageUri, String localPath, String signPath) {
        File cameraImg = null;
        if (cameraPath != null) {
            cameraImg = new File(cameraPath);
        }
        if (cameraImg != null && cameraImg.exists()) {//拍照成功
            FoodsCompressImageBean bean = getCameraImageBean(cameraPath, false);

            if (bean == null) {
                return;
            }

            list.add(bean);
            uploadList.add(bean);
            imageList.add(bean);
            // The bean is added before the file is rewritten. compressImages is called only after
            // saveMyBitmap has replaced the file at cameraPath with the rotated image.
            updateUi(bean, false, "1");

            // 图片质量压缩优化
            int degree = readPictureDegree(cameraPath);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // 按文件大小(KB)选择采样率
            long fileLength = cameraImg.length() / 1024;
            if (fileLength > 2048) {
                bitmapOptions.inSampleSize = 4;
            } else if (fileLength <= 2048 && fileLength > 400) {
                bitmapOptions.inSampleSize = 2;
            } else {
                bitmapOptions.inSampleSize = 1;
            }

            Bitmap cameraBitmap = BitmapFactory.decodeFile(cameraPath, bitmapOptions);
            // Rotates the decoded bitmap by the angle readPictureDegree reads from the file, so
            // the saved image is upright.
            Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
            try {
                saveMyBitmap(cameraPath, newBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            compressImages(50, 150);// 异步压缩图片

        } else if (flagPath == 1 || flagPath == 0) {
            if (null == intent) {
                showMessage(getActivity(), "获得照片失败");
                return;
            }
            // The result is read first from the data string and then from the "data" bitmap in
            // the extras.
            {
                String imageUrl = intent.getDataString();

                if (imageUrl == null) {
                    // 没有返回地址时，从extras中取bitmap
                    FoodsCompressImageBean bean;
                    Bundle extras = intent.getExtras();
                    Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
                    if (bitmap == null) {
                        showMessage(getActivity(), "获得照片失败");
                        return;
                    }
                    // The file name is the user id followed by the current time in milliseconds,
                    // so repeated picks write separate files in the image cache.
                    String tempPath = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(
                            ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.IMAGE);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(tempPath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Writes the bitmap as a JPEG at quality 100, so getCameraImageBean can use it
                    // as an ordinary file path.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bean = getCameraImageBean(tempPath, false);
                    if (bean == null) {
                        return;
                    }
                    list.add(bean);
                    uploadList.add(bean);
                    imageList.add(bean);
                    updateUi(bean, false, "1");

                } else {
                    // The returned URI is turned into a file path before the bean is built.
                    FoodsCompressImageBean bean = getCameraImageBean(getImagePathFromUri(Uri.parse(imageUrl)), false);
                    if (bean == null) {
                        return;
                    }
                    list.add(bean);
                    uploadList.add(bean);
                    imageList.add(bean);
                    updateUi(bean, false, "1");
                }
            }

            compressImages(50, 150);// 异步压缩图片

        }
    }


    /**
     * Returns null when the activity is gone, or when the path is empty, in which case a message
     * is shown. Every caller in this class passes isShui false, so no watermark is applied here. A
     * new bean starts as pending and uncompressed, tagged with the current flagPath.
     */
    private FoodsCompressImageBean getCameraImageBean(String imagePath, boolean isShui) {
        FoodsCompressImageBean bean = null;
        if (getActivity() != null) {
            String path = imagePath;
            if (isShui) {
                path = FoodsImageWatermarkUtils.getImageWatermarkPath(getActivity(), imagePath, true, null);
            }
            if (TextUtils.isEmpty(path)) {
                showMessage(getActivity(), "拍照失败,请重新拍照");
                return bean;
            }
            bean = new FoodsCompressImageBean();
            bean.setLocalPath(path);
            bean.setLocalPath_temp(path);
            bean.setUploadStatus(FoodsPicView.UploadStatus.pre);
            bean.setUploadType(uploadType);
            bean.setProgress(0);
            bean.setImageFlag(flagPath + "");
            bean.setIsCompress("0");
        }


        return bean;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri imageUri = null;
        String localPath = "";
        if (resultCode == RESULT_OK) {
            // CHOOSE_CAPTURE is the image-picking result, handled by imageResult. The other two
            // requests bring back the chosen business in the "choice" extra.
            if (requestCode == CHOOSE_CAPTURE) {
                imageResult(intent, imageUri, localPath, "");
            } else if (requestCode == FROM_SHENGCHAN_BACK) {
                // The returned producer replaces productBus, and updateFoodsUi1 shows it only if
                // it is not null.
                productBus = intent.getParcelableExtra("choice");
                updateFoodsUi1();
            } else if (requestCode == FROM_GONGHUO_BACK) {
                supportBus = intent.getParcelableExtra("choice");
                updateFoodsUi2();
            }
        }
    }


    /**
     * Shows the chosen producer's name and collapses its underline without changing which line is
     * active. updateFoodsUi2 does the same for the supplier.
     */
    private void updateFoodsUi1() {
        if (productBus != null) {
            this.foods_jh_shengchan.setText(productBus.getName());
            startAnimal(foods_jh_shengchan_line, false);
        }
    }

    private void updateFoodsUi2() {
        if (supportBus != null) {
            this.foods_jh_gonghuo.setText(supportBus.getName());
            startAnimal(foods_jh_gonghuo_line, false);
        }
    }


    @Override
    public void onTouchUp() {
        FoodsViewUtils.getFocus(topTitle);
    }


    /**
     * Returns true only if every bean in list is uploaded. An empty list also returns true, so a
     * form without photos is caught later by the empty pics check.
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
     * Checks run in this order: name, supplier, producer, uploads finished, at least one upload
     * path. The first failure shows a message, highlights the matching underline where there is
     * one, and stops without sending.
     */
    private void submitVegetableData() {
        VegetableRequest request = new VegetableRequest();

        // Editing sends the existing record's id. Adding sends the fixed id below.
        if (vegetable != null) {
            request.setId(vegetable.getId());
        } else {
            request.setId("00000000-0000-0000-0000-000000000000");
        }

        request.setAppId(AppSystem.getInstance().getAppId());
        request.setStoreId(storeId);


        String name = this.foods_jh_name.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showMessage(getActivity(), "请先输入食材名称");
            startAnimal(foods_jh_name_line, true);
            return;
        }

        request.setName(name);


        if (supportBus == null) {
            showMessage(getActivity(), "请先选择供应商");
            startAnimal(foods_jh_gonghuo_line, true);
            return;
        }

        // The licence code is what is sent as the supplier code, together with the supplier's
        // name.
        request.setSupplierCode(supportBus.getLicenceCode());
        request.setSupplierName(supportBus.getName());


        if (productBus == null) {
            showMessage(getActivity(), "请先选择生产商");
            startAnimal(foods_jh_shengchan_line, true);
            return;
        }

        request.setProducerCode(productBus.getLicenceCode());
        request.setProducerName(productBus.getName());


        if (!isAllCompleted()) {
            showMessage(getActivity(), "图片正在上传，请稍后提交");
            foods_submit.setEnabled(true);
            return;
        }

        //食材照片
        StringBuffer photoBuffer = new StringBuffer();
        // Joins non-empty upload paths with ';' and then drops the trailing one. For example
        // "u1;u2;" becomes "u1;u2". The empty case returns first, so the substring never runs on
        // an empty buffer.
        for (FoodsCompressImageBean bean : list) {
            if (!TextUtils.isEmpty(bean.getUploadPath())) {
                photoBuffer.append(bean.getUploadPath() + ";");
            }
        }

        if (TextUtils.isEmpty(photoBuffer.toString())) {
            showMyMessgae("食材照片不能为空");
            return;
        }


        String picPhotoes = photoBuffer.toString().substring(0, photoBuffer.toString().length() - 1);
        request.setPics(picPhotoes);

        submitData(request);
    }


    /**
     * Shows a progress dialog and queues a task that posts the request to the vegetable-add URL
     * and parses a BaseAddDto. Both callbacks close the dialog.
     */
    private void submitData(final VegetableRequest request) {

        FoodsDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");

        FootsBaseTask<BaseAddDto, VegetableRequest> task = new FootsBaseTask<BaseAddDto, VegetableRequest>(getActivity().getApplicationContext(), new FoodsCallBack<BaseAddDto>() {
            @Override
            public void success(BaseAddDto obj) {
                FoodsDialogUtils.hiddenDialogProgress();
                // Success is the string "true" in isSuccess, and the server message is shown
                // either way. After a success the form is cleared; add mode stays open for another
                // entry, while edit mode closes.
                if ("true".equals(obj.getIsSuccess())) {
                    showMessage(getActivity(), "" + obj.getMessage());
                    setResult(RESULT_OK);
                    clearData();

                    if (vegetable != null) {
                        finish();
                    }
                } else {
                    showMessage(getActivity(), "" + obj.getMessage());
                }
            }

            @Override
            public void fail(String errMsg) {
                // On failure the dialog closes, the error text is shown and the form keeps its
                // data for another try.
                FoodsDialogUtils.hiddenDialogProgress();
                showMessage(getActivity(), errMsg);
            }
        }, BaseAddDto.class, "materialDTO") {

            @Override
            public VegetableRequest initRequest() {
                return request;
            }

            @Override
            public String getHttpUrl() {
                return FoodsManagerContants.getFoodsVegetableAddUrl();
            }

        };

        JHTaskExecutor.getInstance().addTask(task);

    }


    /**
     * Resets the base file count, both chosen businesses, the three text views and all six lists,
     * then rebuilds the grid so it shows only the add tile.
     */
    private void clearData() {
        curFileCount = 0;

        supportBus = null;
        productBus = null;

        foods_jh_name.setText("");
        foods_jh_shengchan.setText("");
        foods_jh_gonghuo.setText("");

        list.clear();
        uploadList.clear();
        imageList.clear();

        list_grid.clear();
        uploadList_grid.clear();
        imageList_grid.clear();

        initGridAdapter("1", FoodsPicView.PublishAttachType.TYPE_PIC, "0");
    }


}
