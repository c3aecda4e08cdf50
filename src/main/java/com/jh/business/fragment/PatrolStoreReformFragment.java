/*
 * Drives one screen that, depending on the loaded record's reform operation ("0", "1" or "2"),
 * lets a user record a merchant's reform, perform an enforcement recheck, or audit that recheck.
 * Creation reads the task and store ids from the host activity's intent, registers for two network
 * events and a watermark camera, then requests the record; the load result fills the check-item
 * list and, once a location address is also known, initListener titles the screen and wires the
 * buttons. Tapping a check item opens the camera or a per-item photo grid that is filtered from
 * the shared image lists. Photos are saved, compressed and uploaded before submitData joins their
 * upload paths per item and posts the result with the location.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.adapter.PatrolNewCheckAdapter;
import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.business.interfaces.PatrolCheckItemImgClickListener;
import com.jh.business.model.PatrolReformData;
import com.jh.business.model.PatrolReformData.OptionCheck;
import com.jh.business.model.PatrolReformInputSubmit;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolReformInputParam;
import com.jh.business.net.returnDto.PatrolReformDataDto;
import com.jh.business.serviceProcessing.PatrolStoreGetReformDataServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreReformUpLoadServiceProcessing;
import com.jh.eventControler.EventControler;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.model.DataString;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.upload.adapter.PatrolPicAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.model.PatrolCompressImageUtill2;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.upload.view.PatrolPicView.OnClickImageListener;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.patrol.util.AnimalUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.CountListView;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家整改录入 执法复查 执法复查审核
 */
public class PatrolStoreReformFragment extends BasePartlFragment implements OnClickListener, DelImageFileInterface,
        ICameraService, IPatrolCheckItemCallBack, PatrolCheckItemImgClickListener, IGetPatrolPowClickBack {

    /**
     * Read from the host activity's intent in onCreate; these two ids build the load request, and
     * the task id is also put into the submit parameters.
     */
    private String InspectTaskId = "";
    private String storeId = "";

    private TextView topTitle, reform_person_text;

    private ImageView backImage;

    private TextView patrol_title_right;

    private TextView reform_time, reform_address, reform_person, reform_result, reform_submit;
    private TextView reform_time_text, reform_address_text, reform_result_text;

    private LinearLayout check_grid_line, reform_result_line;

    private SimpleDraweeView wartmark_bottom_img, patrol_top_img;
    private CountListView reform_list;
    /**
     * Built in initSuccess only after the record arrives, so list callbacks that touch it assume
     * loading has already succeeded.
     */
    private PatrolNewCheckAdapter mCheckAdapter = null;

    /**
     * Stays null until the load succeeds; initListener returns early while it is null, and most
     * click paths read its reform operation without a null check.
     */
    private PatrolReformData reformData;
    // 九宫格显示的控件
    private GridView patrol_gridview;
    private LinearLayout check_showimg;

    private RelativeLayout reform_line;

    // 九宫格adapter
    private PatrolPicAdapter gridAdapter = null;
    // 执法复查结果
    List<DataString> typeStr = new ArrayList<DataString>();
    /**
     * Labels for the result picker, in the same order as typeStr; submitData maps the chosen label
     * text back to status "2" or "3" rather than reading the stored code.
     */
    List<String> strList = new ArrayList<String>();

    /**
     * The same array is passed to addEventHandler in onCreate and to removeEventHandler in
     * onDestroy, so both calls cover exactly these two events.
     */
    private EventHandler.Event[] evts = {
            EventHandler.Event.onStoreGetReformDataFinished,
            EventHandler.Event.onStoreUpLoadReformDataFinished
    };
    /**
     * Both callbacks read args[0] as a status code (0 success, 1 exception with a message string
     * in args[1], 2 error, which is ignored) and first hide the progress dialog opened before the
     * request.
     */
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onStoreGetReformDataFinished(Object... args) {
            PatrolDialogUtils.hiddenDialogProgress();
            if (((Integer) args[0]).intValue() == 0) {// succeed
                if (args[1] instanceof PatrolReformDataDto) {
                    // The type check routes the payload to the initSuccess overload for loaded
                    // data; a payload of any other type is dropped silently.
                    initSuccess((PatrolReformDataDto) args[1]);
                }

            } else if (((Integer) args[0]).intValue() == 1) {// exception
                if (args[1] instanceof String) {
                    showMessage(args[1].toString());
                }
            } else if (((Integer) args[0]).intValue() == 2) {// error
            }
        }

        @Override
        public void onStoreUpLoadReformDataFinished(Object... args) {
            PatrolDialogUtils.hiddenDialogProgress();
            if (((Integer) args[0]).intValue() == 0) {// succeed
                if (args[1] instanceof PatrolBackBaseDto) {
                    // Routes the submit reply to the PatrolBackBaseDto overload, which decides
                    // whether to close the screen.
                    initSuccess((PatrolBackBaseDto) args[1]);
                }

            } else if (((Integer) args[0]).intValue() == 1) {// exception
                if (args[1] instanceof String) {
                    showMessage(args[1].toString());
                }
            } else if (((Integer) args[0]).intValue() == 2) {// error
            }
        }
    };
    /**
     * Used as the image flag of each new camera bean; "4" is the value that getImagePath includes
     * on submit and that updateUi treats as a grid refresh. Being static, a value set by
     * setPhotograph persists for every instance of this fragment.
     */
    private static int flagPath = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister and removeEventHandler calls in
        // onDestroy, which keeps the callbacks from reaching a destroyed fragment.
        EventControler.getDefault().register(PatrolStoreReformFragment.this);
        EventHandler.addEventHandler(evts, eventHandler);
        InspectTaskId = this.getActivity().getIntent().getStringExtra("InspectTaskId");
        storeId = this.getActivity().getIntent().getStringExtra("storeId");
        // The codes follow the status values used in submitData: "3" for pass and "2" for fail.
        typeStr.add(new DataString("3", "通过"));
        typeStr.add(new DataString("2", "未通过"));
        strList.add("通过");
        strList.add("未通过");
        getSysNum(PatrolStoreReformFragment.this.getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.pelmedor.commonlib.R.layout.activity_patrol_reform_input, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Location and data loading run in parallel, and initListener needs both reformData and a
     * non-empty address, so it is called from here and from the load callback; whichever finishes
     * second completes setup.
     */
    @Override
    public void getLocationSuccess() {
        super.getLocationSuccess();
        isStartLocation = true;
        initListener();
        reform_address.setText(address);
        if (reformData != null) {
            // In audit mode the address shown is the location stored with the record, replacing
            // the one just obtained.
            if ("2".equals(reformData.getReformOperation())) {
                reform_address.setText(reformData.getExecuteLocation());
            }
        }

    }

    /**
     * Views are looked up first because the location, camera and load calls that follow report
     * back through callbacks that write into these fields.
     */
    private void initView(View view) {
        // top
        topTitle = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.patrol_title);
        patrol_title_right = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.patrol_title_right);
        topTitle.setTextColor(getResources().getColor(com.pelmedor.commonlib.R.color.patrol_grey_color));
        backImage = (ImageView)view.findViewById(com.pelmedor.commonlib.R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        // middle
        reform_time = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_time);
        wartmark_bottom_img = (SimpleDraweeView)view.findViewById(com.pelmedor.commonlib.R.id.wartmark_bottom_img);
        patrol_top_img = (SimpleDraweeView)view.findViewById(com.pelmedor.commonlib.R.id.patrol_top_img);
        reform_address = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_address);
        reform_person = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_person);

        reform_result = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_result);
        reform_submit = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_submit);
        reform_person_text = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_person_text);
        // 是否显示空图片
        reform_line = (RelativeLayout)view.findViewById(com.pelmedor.commonlib.R.id.reform_line);
        check_showimg = (LinearLayout)view.findViewById(com.pelmedor.commonlib.R.id.check_showimg);
        check_grid_line = (LinearLayout)view.findViewById(com.pelmedor.commonlib.R.id.check_grid_line);
        // 九宫格
        patrol_gridview = (GridView)view.findViewById(com.pelmedor.commonlib.R.id.second_gridview);
        // 第一个listview的
        reform_list = (CountListView)view.findViewById(com.pelmedor.commonlib.R.id.reform_list);
        reform_result_view = view.findViewById(R.id.reform_result_view);
        reform_result_line1 = view.findViewById(R.id.reform_result_line1);
        reform_result_line = (LinearLayout)view.findViewById(R.id.reform_result_line);

        reform_time_text = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_time_text);
        reform_address_text = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_address_text);
        reform_person_text = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_person_text);
        reform_result_text = (TextView)view.findViewById(com.pelmedor.commonlib.R.id.reform_result_text);

        // loadData opens the same progress dialog again; both are closed by the single
        // hiddenDialogProgress call in the event callback.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        getLocationAddress();
        getCameraImpl();
        loadData();
    }

    private void initSuccess(PatrolBackBaseDto result) {
        if (result != null) {
            if (result.getIsSuccess() != null) {
                // A reply is treated as success unless IsSuccess equals "False" in any case; a
                // null IsSuccess does nothing, so the screen stays open without a message.
                if ("False".equalsIgnoreCase(result.getIsSuccess())) {
                    showMessage("" + result.getMessage());
                } else {
                    showMessage("" + result.getMessage());
                    // 总的界面刷新
                    EventHandler.notifyEvent(
                            EventHandler.Event.onLawSecondListFinished,
                            2, null, this);
                    this.getActivity().finish();
                }
            }
        }

    }

    // 获取数据成功
    private void initSuccess(PatrolReformDataDto reformDataDto) {
        // A null dto or null content leaves reformData null, which keeps initListener inert and
        // the screen unwired.
        if (reformDataDto != null) {
            if (reformDataDto.getContent() != null) {
                reformData = reformDataDto.getContent();
                String type = reformData.getReformOperation();
                reform_time.setText(reformData.getExecuteDate());
                reform_person.setText(reformData.getExecutorName());

                // The adapter flags depend on the mode: the first is false only in audit mode "2",
                // and the fourth and fifth are false only in reform input mode "0".
                mCheckAdapter = new PatrolNewCheckAdapter(getActivity(), this, this, "2".equals(type) ? false : true,
                        true, "0".equals(type) ? false : true, "0".equals(type) ? false : true, false);
                reform_list.setAdapter(mCheckAdapter);
                // A transparent cache hint keeps list rows from drawing a solid background while
                // scrolling.
                reform_list.setCacheColorHint(0x00000000);
                reform_list.setAlwaysDrawnWithCacheEnabled(true);
                mCheckAdapter.setReformOperation(reformData.getReformOperation());
                checkList = reformData.getOptionsList();
                // Every option's status is forced to "1" before display, whatever status the
                // server sent.
                for (OptionCheck optionCheck : checkList) {
                    optionCheck.setStatus("1");
                }
                if ("2".equals(type)) {
                    reform_address.setText(reformData.getExecuteLocation());
                }
                mCheckAdapter.setData(checkList);
                initListener();
            }
        }
    }

    /**
     * Runs again whenever both the data and the location callbacks complete; each run creates
     * fresh image lists, discarding any beans held in the previous ones.
     */
    private void initListener() {
        if (reformData != null) {
            // Returns without wiring anything until the base class has an address, so buttons stay
            // inactive until location resolves.
            if (TextUtils.isEmpty(address)) {
                return;
            }
            list = new ArrayList<PatrolCompressImageBean>();
            uploadList = new ArrayList<PatrolCompressImageBean>();
            imageList = new ArrayList<PatrolCompressImageBean>();

            list_grid = new ArrayList<PatrolCompressImageBean>();
            uploadList_grid = new ArrayList<PatrolCompressImageBean>();
            imageList_grid = new ArrayList<PatrolCompressImageBean>();
            imageList.clear();
            // Audit mode only views existing pictures, so the photo grid is prepared only for
            // modes "0" and "1".
            if (!"2".equals(reformData.getReformOperation())) {
                initGridAdapter("1", PublishAttachType.TYPE_PIC);
                if ("0".equals(reformData.getReformOperation())) {
                    topTitle.setText("商家整改录入");
                } else {
                    topTitle.setText("执法复查");
                }
            } else {
                topTitle.setText("执法复查审核");
            }
            String time = "";
            String address = "";
            String person = "";
            String result = "";
            // Mode "0" sets no result label, and the result row stays hidden for it below because
            // reform input has no pass or fail choice.
            if ("0".equals(reformData.getReformOperation())) {
                time = "整改时间";
                address = "整改地点";
                person = "整改人员";
            } else if ("1".equals(reformData.getReformOperation())) {
                time = "复查时间";
                address = "复查地点";
                person = "复查人员";
                result = "复查结果";
            } else {
                time = "审核时间";
                address = "审核地点";
                person = "审核人员";
                result = "审核结果";
            }
            reform_time_text.setText(time);
            reform_address_text.setText(address);
            reform_person_text.setText(person);
            reform_result_text.setText(result);
            // The result row is shown only in modes "1" and "2", matching submitData, which
            // requires a chosen result only outside mode "0".
            if (!"0".equals(reformData.getReformOperation())) {
                reform_result_view.setVisibility(View.VISIBLE);
                reform_result_line1.setVisibility(View.VISIBLE);
                reform_result_line.setVisibility(View.VISIBLE);
            }
            reform_result.setOnClickListener(this);
            reform_submit.setOnClickListener(this);
            check_showimg.setOnClickListener(this);
            patrol_title_right.setVisibility(View.VISIBLE);
            patrol_title_right.setOnClickListener(this);
            patrol_title_right.setTextColor(getResources().getColor(com.pelmedor.commonlib.R.color.patrol_color_87BA4B));
            patrol_title_right.setText("巡查详情");

        }
    }

    // 获取底下的九宫格汇集了两种显示部分
    @Override
    public void initGridAdapter(String type, PublishAttachType uploadType) {
        super.initGridAdapter(type, uploadType);
        // Type "1" rebuilds the grid for the currently selected check item; other types, such as
        // "0" from the failed-upload path, only refresh the existing adapter.
        if ("1".equals(type)) {// 判断点击的是拍照还是表格

            list_grid.clear();
            imageList_grid.clear();
            uploadList_grid.clear();
            // Keeps only beans whose image type id matches the selected item's option id; with no
            // selected item all three grid lists stay empty.
            for (PatrolCompressImageBean bean : list) {
                if (nowPatrolCheck != null) {
                    if (!TextUtils.isEmpty(bean.getImgTypeId())) {
                        if (nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                            list_grid.add(bean);
                        }
                    }
                }
            }
            for (PatrolCompressImageBean bean : imageList) {
                if (nowPatrolCheck != null) {
                    if (!TextUtils.isEmpty(bean.getImgTypeId())) {
                        if (nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                            imageList_grid.add(bean);
                        }
                    }
                }
            }
            for (PatrolCompressImageBean bean : uploadList) {
                if (nowPatrolCheck != null) {
                    if (!TextUtils.isEmpty(bean.getImgTypeId())) {
                        if (nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                            uploadList_grid.add(bean);
                        }
                    }
                }
            }
            // 加了一个空图片
            if (defaultBean == null) {
                // The shared placeholder bean carries flag "-1", which pivViewClick and updateUi
                // treat as the add-photo cell.
                defaultBean = new PatrolCompressImageBean();
                defaultBean.setUploadStatus(UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-1");
            }
            // A placeholder is appended while fewer than 5 photos exist; for example, 3 matching
            // photos give 4 cells, and 5 photos give no add cell.
            if (list_grid.size() < 5) {
                list_grid.add(defaultBean);
                imageList_grid.add(defaultBean);
                uploadList_grid.add(defaultBean);
            }
        }
        // The adapter is created once and keeps the list instances it received, so later calls
        // clear and refill those lists and then notify.
        if (gridAdapter == null) {
            gridAdapter = new PatrolPicAdapter(getActivity(), list_grid, imageList_grid, uploadList_grid, this);
            patrol_gridview.setAdapter(gridAdapter);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUi(PatrolCompressImageBean bean, boolean isAdd, String type) {
        if (getActivity() != null) {
            // Only camera photos (flag "4") and the placeholder (flag "-1") trigger a grid
            // rebuild; other beans leave the grid unchanged.
            if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) {
                initGridAdapter(type, bean.getUploadType());
            }
        }
    }

    @Override
    public void delImageFile(PatrolCompressImageBean imageBean) {
        // Lowers the photo count of the check item that owns the deleted image so that the 5-photo
        // limit in initClick and the grid visibility follow the deletion.
        for (OptionCheck bean : checkList) {
            if (bean.getInspectOptionId().equals(imageBean.getImgTypeId())) {
                bean.setImgNum(getImageNum(bean.getImgNum()));
            }
        }
        mCheckAdapter.notifyDataSetChanged();
        deleteFile(imageBean);
    }

    /**
     * Decrements with a floor of zero: 3 gives 2, 1 gives 0, and 0 or a negative count gives 0.
     */
    private int getImageNum(int imgNum) {
        if (imgNum > 1) {
            imgNum = imgNum - 1;
        } else {
            imgNum = 0;
        }
        return imgNum;
    }

    @Override
    public void addClickImageListener(PatrolPicView imageView, int position) {
        pivViewClick(imageView, position);
    }

    /**
     * Installs the tap handler on each grid cell; the tag of the tapped view holds its bean, and a
     * null tag is treated like the add cell.
     */
    private void pivViewClick(PatrolPicView imageView, int position) {
        imageView.setOnClickImageListener(new OnClickImageListener() {
            @Override
            public void onClick(View v) {
                final PatrolCompressImageBean beanNew = (PatrolCompressImageBean)v.getTag();
                if (beanNew != null) {
                    if (beanNew.getImageFlag().equals("-1")) {// 从这里弹出框
                        initClick();
                    }else{
                        if ((beanNew.getUploadStatus() == UploadStatus.uploaded)
                                || (beanNew.getUploadStatus() == UploadStatus.uploading)
                                || (beanNew.getUploadStatus() == UploadStatus.pre)) {
                            if (beanNew.getUploadType() == PublishAttachType.TYPE_PIC) {
                                // The index is taken in the full list, not the filtered grid,
                                // because startImageShow receives the option id together with that
                                // position.
                                int cuPosition = list.indexOf(beanNew);
                                if (cuPosition >= 0 && cuPosition < list.size()) {
                                    if (nowPatrolCheck != null) {
                                        startImageShow(cuPosition, nowPatrolCheck.getInspectOptionId());
                                    }
                                }
                            } else if (beanNew.getUploadType() == PublishAttachType.TYPE_VED) {
                                
                            } else if (beanNew.getUploadType() == PublishAttachType.TYPE_AUD) {
                                
                            }
                        } else if (beanNew.getUploadStatus() == UploadStatus.failed) {
                            // A failed image is reset to pre and removed from the upload queue,
                            // and the current count is lowered without going below zero before
                            // retrying.
                            beanNew.setUploadStatus(UploadStatus.pre);
                            uploadList.remove(beanNew);
                            if (getCurrentCount() > 0) {
                                setCurrentCount(getCurrentCount() - 1);
                            }
                            // Compression runs off the main thread; the compressed bean, or the
                            // original one for non-picture types, is added back to uploadList, and
                            // message 1 is posted to the handler after 100 ms.
                            new Thread() {
                                public void run() {
                                    PatrolCompressImageBean newBean = beanNew;
                                    if (beanNew.getUploadType() == PublishAttachType.TYPE_PIC) {
                                        newBean = new PatrolCompressImageUtill2().compressImage(beanNew
                                                .getLocalPath(), 50, 200);
                                    }
                                    uploadList.add(newBean);
                                    handler.sendEmptyMessageDelayed(1, 100L);
                                };
                            }.start();
                            // Type "0" skips regrouping in initGridAdapter and just redraws the
                            // cells, so the reset status shows at once.
                            updateUi(beanNew, false, "0");
                        }
                    }
                } else {
                    initClick();
                }
            }
        });
    }

    private void initClick() {
        // The limit uses the item's stored count, so each check item may have at most 5 photos;
        // the option id passed to the camera returns as the tag in setPhotograph.
        if (nowPatrolCheck.getImgNum() < 5) {// 原始加了五张就不能拍照
            if (cameraImpl != null) {
            	StrUtils.OpenWaterMark(cameraImpl, 
                		nowPatrolCheck.getInspectOptionId(),
                		""+reformData.getExecutorName(),
                        "巡查执法", 
                        ""+address);
            }
        } else {
            showMyMessgae("最多可拍5张照片");
        }
    }

    private void initData() {
    }

    /**
     * The result arrives in onStoreGetReformDataFinished; the ids may be null if the intent lacked
     * them.
     */
    private void loadData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        PatrolStoreGetReformDataServiceProcessing.getStoreCheckList(
                new PatrolBaseOutParam<PatrolReformInputParam>(PatrolReformInputParam.getCommonStoreParam(
                        InspectTaskId, storeId)), getActivity());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.pelmedor.commonlib.R.id.patrol_title_cancel) {
            this.getActivity().finish();
        } else if (v.getId() == com.pelmedor.commonlib.R.id.reform_result) {
            // Opens the pass or fail picker; the selection comes back through powClickBack.
            PatrolPowUtil.getInStance().showPatrolPow(getActivity(), topTitle, typeStr, strList, this, 1);
        } else if (v.getId() == com.pelmedor.commonlib.R.id.check_showimg) {
            // Collapses the photo grid and shows check_showimg again, the reverse of the animation
            // in clickCheckItemImg.
            AnimalUtils.hiddenTwoViewAnimal(check_grid_line, check_showimg, 300);
        } else if (v.getId() == com.pelmedor.commonlib.R.id.reform_submit) {
            submitData();
        } else if (v.getId() == com.pelmedor.commonlib.R.id.patrol_title_right) {
            startPatrolRecordsInfoActivity();
        }
    }

    /**
     * Opens the record details with the record id from the loaded data, so this needs reformData
     * to be non-null.
     */
    private void startPatrolRecordsInfoActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PatrolRecordsInfoActivity.class);
        intent.putExtra("recondsId", reformData.getInspectRecordId());
        startActivity(intent);
    }

    boolean isFromCheck = false;
    /**
     * Holds the same OptionCheck objects that the list adapter shows; photo counts, default images
     * and upload paths are written into them in place and later sent on submit.
     */
    List<OptionCheck> checkList = null;
    PatrolCompressImageBean defaultBean = null;
    /**
     * The check item whose photo was tapped most recently; the grid filter, the camera tag and the
     * photo count update in getNowCheck all depend on it.
     */
    private OptionCheck nowPatrolCheck = null;
    
    /**
     * True only when every bean in the full image list is uploaded; an empty list counts as
     * complete.
     */
    public boolean isAllCompleted() {
		boolean completed = true;
		for (PatrolCompressImageBean bean : list) {
			if (bean.getUploadStatus() != UploadStatus.uploaded) {
				completed = false;
				break;
			}
		}

		return completed;

	}

    /**
     * 点击提交按钮
     */
    private void submitData() {
        // While any image is not yet uploaded, submitting restarts compression and upload and asks
        // the user to retry, instead of sending partial data.
        boolean isAllCompleted = isAllCompleted();
        if(!isAllCompleted){
            showMyMessgae("有图片正在上传，请稍后提交");
            compressImages(50, 200);
            return;
        }
        // Outside audit mode, every check item needs at least one uploaded camera photo; audit
        // mode sends the pictures already on the records.
        if (!"2".equals(reformData.getReformOperation())) {
            // 判断是否都拍照了
            for (OptionCheck optionCheck : checkList) {
                // Overwrites each item's picture with the joined upload paths, so an item whose
                // photos were all deleted ends up empty and blocks submission.
                optionCheck.setPicture(getImagePath(optionCheck.getInspectOptionId()));
            }
            for (OptionCheck optionCheck : checkList) {
                if (TextUtils.isEmpty(optionCheck.getPicture())) {
                    showMyMessgae("有检查项尚未拍照");
                    return;
                }
            }
        }
        // Modes "1" and "2" require a chosen result; dataString is set only by powClickBack.
        if (!"0".equals(reformData.getReformOperation())) {
            // 判断复查结果
            if (dataString == null) {
                showMessage("请先选择复查结果");
                return;
            }
        }
        PatrolReformInputSubmit params = PatrolReformInputSubmit.getCommonStoreParam();
        params.setOptionsList(checkList);
        params.setInspectTaskId(InspectTaskId);
        if (!"0".equals(reformData.getReformOperation())) {
            // The status comes from the label: "未通过" gives "2" and any other label gives "3";
            // reform input always sends "0".
            params.setStatus(dataString.getStr().equals("未通过") ? "2"
                    : "3");
        } else {
            params.setStatus("0");
        }
        params.setReformOperation(reformData.getReformOperation());
        params.setExecuteLocation(address);
        // Coordinates are included only when the base class holds a location; the address string
        // is sent either way.
        if (mLocation != null) {
            params.setLongitude(mLocation.getLongitude() + "");
            params.setLatitude(mLocation.getLatitude() + "");
        }
        PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
        PatrolStoreReformUpLoadServiceProcessing.getStoreCheckTimes(
                new PatrolBaseOutParam<PatrolReformInputSubmit>(params), getActivity());
    }

    /**
     * Joins the upload paths of camera photos (flag "4") for one option id with ";", for example
     * two photos give "p1;p2"; with none it returns an empty string.
     */
    private String getImagePath(String id) {
        StringBuffer imagePath = new StringBuffer();
        for (PatrolCompressImageBean bean : list) {
            // 选择那个检查项下面的图片
            if (bean.getImgTypeId().equals(id)) {
                // 判断是否是拍照上传的
                if ("4".equals(bean.getImageFlag())) {
                    if (imagePath.toString().length() > 1) {
                        imagePath.append(";");
                    }
                    imagePath.append(bean.getUploadPath());
                }
            }
        }
        return imagePath.toString();
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors onCreate: events, camera and the handler registration are all
        // released, and a camera failure is caught so that the rest still runs.
        EventControler.getDefault().unregister(PatrolStoreReformFragment.this);
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    // 获取拍照的对象
    CameraImpl cameraImpl = null;

    /**
     * Lazily registers this fragment as the camera callback; if registration throws, cameraImpl
     * stays null and initClick then does nothing.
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

    private void OpenWaterMarkAutomatic(String imgTypeId) {
        CameraImpl cameraImpl = this.cameraImpl;
        PatrolUserInfoUtils.getInstance();
        StrUtils.OpenWaterMarkAutomatic(cameraImpl, imgTypeId,
                "" + PatrolUserInfoUtils.getUserName(),
                "巡查执法",
                "" + address);
    }

    /**
     * Supplies reform_line as the root view for the overridden callback.
     */
    @Override
    public ViewGroup getRootView() {
        return reform_line;
    }

    /**
     * The camera result callback; a detached fragment or a null bitmap is ignored, and tag is
     * expected to be the option id passed in initClick.
     */
    @Override
    public void setPhotograph(Bitmap logBitmap, String resBitmapPath, Object tag) {
        if (getActivity() == null) {
            return;
        }
        if (logBitmap == null) {
            return;
        }
        if (logBitmap != null) {
            String path = PatrolViewUtil.saveBitmap(getActivity(), logBitmap);
            // Only an Integer tag changes the static flagPath; with a String option id tag the
            // current value, 4 unless changed, is kept.
            if (tag instanceof Integer) {
                flagPath = Integer.parseInt(tag.toString());
            }
            // The saved file is turned into an image bean for this option before the item's photo
            // count is raised.
            imageResult(null, null, "", path, tag.toString());
            getNowCheck(tag.toString(), path);
        }
    }

    /**
     * Sets the new photo as the item's default image and adds one to the count; the new count is
     * read from nowPatrolCheck, so this assumes the photo belongs to the selected item.
     */
    private void getNowCheck(String id, String imagePath) {

        for (OptionCheck bean : checkList) {
            if (bean.getInspectOptionId().equals(id)) {
                bean.setDefaultImg(imagePath);
                bean.setImgNum(nowPatrolCheck.getImgNum() + 1);
            }
        }
        mCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWatermark(Bitmap bitmap, String resBitmapPath) {

    }

    /**
     * 查看照相返回的图片路径
     *
     * @param data
     */
    @SuppressWarnings("deprecation")
    private void imageResult(Intent data, Uri cameraDestinationUri, String localPath, String signPath, String imgTypeId) {

        String picPath = signPath;
        File targetFile = null;
        if (null != picPath) {
            targetFile = new File(picPath);
        }
        // A missing or null path adds nothing, so a failed save leaves the lists and counts of the
        // upload queue untouched.
        if (targetFile != null && targetFile.exists()) {
            PatrolCompressImageBean bean = getCameraImageBean(picPath, imgTypeId);

            if (bean != null) {
                // The bean goes into all three lists, from which initGridAdapter filters the grid,
                // uploads are queued and previews are shown.
                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                updateUi(bean, false, "1");// 更新设置
                int degree = readPictureDegree(picPath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The file size in KB picks the decode sample size: over 2048 KB halves each
                // dimension, and 2048 KB or less decodes at full size, since BitmapFactory treats
                // 0 and 1 alike.
                long length = targetFile.length() / 1024;
                if (length > 2048) {
                    options.inSampleSize = 2;
                } else if (length <= 2048 && length > 400) {
                    options.inSampleSize = 1;
                } else if (length <= 400) {
                    options.inSampleSize = 0;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
                // The decoded bitmap is rotated by the degree read from the file and passed to
                // saveMyBitmap with the same path before compression starts.
                Bitmap rotatedBitmap = rotaingImageView(bitmap, degree);
                try {
                    saveMyBitmap(picPath, rotatedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Starts compression and upload of pending beans with the same 50 and 200
                // arguments that submitData and the retry path use.
                compressImages(50, 200);
            }
        }
    }

    /**
     * Returns null when detached or when the path is empty, after showing a retake message in the
     * second case; new beans start as pre with zero progress and are not yet compressed.
     */
    private PatrolCompressImageBean getCameraImageBean(String filePath, String imgTypeId) {
        PatrolCompressImageBean bean = null;

        if (getActivity() == null) {
            return null;
        }

        String localPath = filePath;
        if (TextUtils.isEmpty(localPath)) {
            showMessage("拍照失败,请重新拍照");
        } else {
            bean = new PatrolCompressImageBean();
            bean.setLocalPath(localPath);
            bean.setLocalPath_temp(localPath);
            bean.setUploadStatus(UploadStatus.pre);
            bean.setUploadType(uploadType);
            bean.setImgTypeId(imgTypeId);
            bean.setProgress(0);
            // The image flag records flagPath, which decides whether getImagePath later includes
            // this photo.
            bean.setImageFlag("" + flagPath);
            bean.setIsCompress("0");
        }
        return bean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears both location flags on every resume; getLocationSuccess sets the start flag
        // again.
        isStartLocation = false;
        isEndLocation = false;
    }

    @Override
    public void checkItemCallBack(String content, int selectType) {
        // Only redraws the list, since item edits are already held in the shared OptionCheck
        // objects.
        mCheckAdapter.notifyDataSetChanged();
    }

    boolean isEndLocation = false;
    boolean isStartLocation = false;
    private DataString dataString;
    private View reform_result_view;
    private View reform_result_line1;

    @Override
    public void clickCheckItemImg(OptionCheck optionCheck) {
        this.nowPatrolCheck = optionCheck;
        // In audit mode tapping an item shows its stored pictures and never opens the camera or
        // the grid.
        if ("2".equals(reformData.getReformOperation())) {
            PatrolImageLoadUtils.startImageListShow(getActivity(), optionCheck.getPicture(), 0);
            return;
        }

        // Items with photos show their filtered grid, which has an add cell below 5 photos; items
        // with none open the camera directly.
        if (optionCheck.getImgNum() > 0) {
            AnimalUtils.showViewAnimal(check_grid_line, check_showimg, 300);
            initGridAdapter("1", PublishAttachType.TYPE_PIC);
        } else {
            initClick();
        }
    }

    @Override
    public void clickHeLiQueXiang(OptionCheck optionCheck) {

    }

    @Override
    public void powClickBack(Object object, int selectType) {
        // Accepts only DataString picks and shows the label; submitData reads the stored choice.
        if (object instanceof DataString) {
            dataString = (DataString)object;
            reform_result.setText(dataString.getStr());
        }
    }

    @Override
    public void powClickCancle() {

    }
}
