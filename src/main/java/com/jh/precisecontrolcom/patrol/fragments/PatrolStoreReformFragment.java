/*
 * Drives a single screen where the user records, re-checks or audits reform work for one
 * inspection task and store, chosen by the record's reformOperation code "0", "1" or another
 * value. onCreate reads the task and store ids and adds the handler for two bus events, and
 * initView then starts a location request, the watermark camera and the data load in parallel. The
 * loaded options fill a list, and tapping an option opens the camera or a five-slot photo grid
 * filtered to that option; each captured photo lands in the shared base-class image lists. Setup
 * of titles, labels and click listeners waits in initListener until both the record and an address
 * have arrived, in either order. Submitting checks that uploads have finished and that every
 * option has a photo outside audit mode, then posts one request whose result closes the screen.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrolupload.adapter.PatrolPicAdapter;
import com.jh.patrolupload.fragment.BasePartlFragment;
import com.jh.patrolupload.interfaces.DelImageFileInterface;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.model.PatrolCompressImageUtill2;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionListInfoActivity;
import com.jh.precisecontrolcom.patrol.adapter.PatrolNewCheckAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckItemCallBack;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolCheckItemImgClickListener;
import com.jh.precisecontrolcom.patrol.model.DataString;
import com.jh.precisecontrolcom.patrol.model.PatrolReformData;
import com.jh.precisecontrolcom.patrol.model.PatrolReformInputSubmit;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.PatrolReformInputParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolReformDataDto;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreGetReformDataServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreReformUpLoadServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolPowUtil;
import com.jh.precisecontrolcom.patrol.utils.StrUtils;
import com.jh.precisecontrolcom.patrol.view.CountListView;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商家整改录入
 */
public class PatrolStoreReformFragment extends BasePartlFragment implements
        View.OnClickListener, DelImageFileInterface, ICameraService, IPatrolCheckItemCallBack,
        PatrolCheckItemImgClickListener, IGetPatrolPowClickBack,IInspectLocationResultCallBack {

    /**
     * Both ids come from the hosting activity's intent; a missing extra replaces these defaults
     * with null. Both go into the load request, and InspectTaskId also goes into the submit
     * payload.
     */
    private String InspectTaskId = "";
    private String storeId = "";

    private TextView topTitle;
    private TextView patrol_title_right;
    private SimpleDraweeView wartmark_bottom_img;
    private SimpleDraweeView patrol_top_img;
    private TextView reform_address;
    private TextView reform_person;
    private TextView reform_result;
    private TextView reform_address_text;
    private RelativeLayout reform_line;
    private LinearLayout check_showimg;
    private LinearLayout check_grid_line;
    private GridView patrol_gridview;
    private CountListView reform_list;
    /**
     * Built only after the record loads, so callbacks that notify it (delImageFile, getNowCheck,
     * checkItemCallBack) expect loaded data.
     */
    private PatrolNewCheckAdapter mCheckAdapter = null;
    private PatrolPicAdapter gridAdapter = null;
    private TextView reform_time;
    /**
     * Null until onStoreGetReformDataFinished delivers content; its reformOperation picks entry
     * ("0"), review ("1") or audit (anything else) behaviour throughout.
     */
    private PatrolReformData reformData;
    private TextView reform_person_text;
    private View reform_result_view;
    private View reform_result_line1;
    private LinearLayout reform_result_line;
    private TextView reform_time_text;
    private TextView reform_result_text;
    private TextView reform_submit;
    /**
     * typeStr and strList are parallel for the result popup: "通过" pairs with code "3" and "未通过"
     * with code "2".
     */
    List<DataString> typeStr = new ArrayList<>();
    List<String> strList = new ArrayList<>();
    private ImageView backImage;
    public ImageView deleteAddress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both event buses are joined here and left in onDestroy; the handler must be in place
        // before initView issues the load request so its result is not missed.
        EventControler.getDefault().register(this);
        EventOldHandler.addEventHandler(evts, eventHandler);
        InspectTaskId = getActivity().getIntent().getStringExtra("InspectTaskId");
        storeId = getActivity().getIntent().getStringExtra("storeId");


        typeStr.add(new DataString("3", "通过"));
        typeStr.add(new DataString("2", "未通过"));
        strList.add("通过");
        strList.add("未通过");
        getSysNum(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied by
        // this call.
        View view = inflater
                .inflate(R.layout.activity_patrol_new_reform_input, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        patrol_title_right = (TextView) view.findViewById(R.id.patrol_title_right);
        topTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.self_inspect_333333));
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        reform_time = (TextView)view.findViewById(R.id.reform_time);
        wartmark_bottom_img = (SimpleDraweeView)view.findViewById(R.id.wartmark_bottom_img);
        patrol_top_img = (SimpleDraweeView)view.findViewById( R.id.patrol_top_img);
        reform_address = (TextView) view.findViewById(R.id.reform_address);
        reform_person =  (TextView)view.findViewById(R.id.reform_person);
        reform_result =  (TextView)view.findViewById(R.id.reform_result);
        reform_submit =  (TextView)view.findViewById(R.id.reform_submit);
        reform_person_text =  (TextView)view.findViewById(R.id.reform_person_text);

        reform_line = (RelativeLayout)view.findViewById(R.id.reform_line);
        check_showimg = (LinearLayout)view.findViewById( R.id.check_showimg);
        check_grid_line = (LinearLayout)view.findViewById( R.id.check_grid_line);
        patrol_gridview = (GridView)view.findViewById(R.id.second_gridview);
        reform_list = (CountListView)view.findViewById(R.id.reform_list);
        reform_result_view = view.findViewById(R.id.reform_result_view);
        reform_result_line1 = view.findViewById(R.id.reform_result_line1);
        reform_result_line = (LinearLayout) view.findViewById(R.id.reform_result_line);

        reform_time_text = (TextView)view.findViewById( R.id.reform_time_text);
        reform_address_text = (TextView)view.findViewById(R.id.reform_address_text);
        reform_person_text =  (TextView)view.findViewById(R.id.reform_person_text);
        reform_result_text = (TextView)view.findViewById(R.id.reform_result_text);

        // The progress dialog stays up until onStoreGetReformDataFinished hides it.
        InspectSelfDialogUtils.showDialogProgress(getActivity(),"加载中,请稍后...");
        // Location, camera registration and data loading run concurrently; location and data may
        // return in either order, which is why initListener checks for both.
        getLocationAddress();
        getCameraImpl();
        loadData();
    }

    /**
     * The same array is passed to addEventHandler and removeEventHandler, so both registrations
     * match.
     */
    private EventOldHandler.Event[] evts = {EventOldHandler.Event.onStoreGetReformDataFinished,EventOldHandler.Event.onStoreUpLoadReformDataFinished};
    private EventOldHandler eventHandler = new EventOldHandler() {
        @Override
        public void onStoreGetReformDataFinished(Object... args) {
            InspectSelfDialogUtils.hiddenDialogProgress();
            if (((Integer) args[0]).intValue() == 0) {
                if (args[1] instanceof PatrolReformDataDto) {
                    initSuccess((PatrolReformDataDto) args[1]);
                }

            } else if (((Integer) args[0]).intValue() == 1) {
                if (args[1] instanceof String) {
                    showMessage(args[1].toString());
                }
            } else if (((Integer) args[0]).intValue() == 2) {

            }
        }
        // Same status convention as the load result, but for the submit response.
        @Override
        public void onStoreUpLoadReformDataFinished(Object... args) {
            InspectSelfDialogUtils.hiddenDialogProgress();
            if (((Integer) args[0]).intValue() == 0) {
                if (args[1] instanceof PatrolBackBaseDto) {
                    initSuccess((PatrolBackBaseDto) args[1]);
                }
            } else if (((Integer) args[0]).intValue() == 1) {
                if (args[1] instanceof String) {
                    showMessage(args[1].toString());
                }
            } else if (((Integer) args[0]).intValue() == 2) {

            }
        }
    };

    /**
     * On success it notifies onLawSecondListFinished with 2 and finishes the activity, so the
     * screen closes only after the server confirms; on failure only the message is shown and the
     * user can resubmit.
     */
    private void initSuccess(PatrolBackBaseDto dto) {
        if (dto != null){
            if (dto.getIsSuccess()) {
                showMessage("" + dto.getMessage());
                EventOldHandler.notifyEvent(EventOldHandler.Event.onLawSecondListFinished, 2, null, this);
                getActivity().finish();
            } else {
                showMessage("" + dto.getMessage());
            }
        }
    }

    /**
     * Stores the record and shares its option list as checkList, so later setPicture calls change
     * the list that is submitted. Each option's status is forced to "1" before binding. Adapter
     * flags follow the mode: "0" gives true,true,false,false,false and "1" gives
     * true,true,true,true,false. Audit mode gives false,true,true,true,false. Ends with
     * initListener in case the address already arrived.
     */
    private void initSuccess(PatrolReformDataDto dto) {
        if (dto != null && dto.getContent() != null) {
            reformData = dto.getContent();
            String reformOperation = reformData.getReformOperation();

            reform_time.setText(reformData.getExecuteDate());
            reform_person.setText(reformData.getExecutorName());
            mCheckAdapter = new PatrolNewCheckAdapter(getActivity(), this, this,!"2".equals(reformOperation),true,!"0".equals(reformOperation),!"0".equals(reformOperation),false);
            reform_list.setAdapter(mCheckAdapter);
            reform_list.setCacheColorHint(0);
            reform_list.setAlwaysDrawnWithCacheEnabled(true);
            mCheckAdapter.setReformOperation(reformData.getReformOperation());
            checkList = reformData.getOptionsList();
            for (PatrolReformData.OptionCheck bean : checkList) {
                bean.setStatus("1");
            }
           // Only audit mode shows the record's stored location; other modes show the live address
           // set in success().
           if ("2".equals(reformOperation)) {
               reform_address.setText(reformData.getExecuteLocation());
           }

            mCheckAdapter.setData(checkList);
            initListener();

        }
    }

    /**
     * Runs only when both the record and a non-empty address exist, and is reached from both the
     * data callback and the location callback, so whichever finishes second completes setup. Each
     * call allocates fresh image lists, so a later location success starts them empty again.
     */
    private void initListener() {
        if (reformData != null && !TextUtils.isEmpty(address)) {
            list = new ArrayList<>();
            uploadList = new ArrayList<>();
            imageList = new ArrayList<>();
            list_grid = new ArrayList<>();
            uploadList_grid = new ArrayList<>();
            imageList_grid = new ArrayList<>();
            imageList.clear();
           // Entry and review modes get a photo grid; audit mode only views existing pictures via
           // clickCheckItemImg.
           if (!"2".equals(reformData.getReformOperation())) {
               initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);

               if ("0".equals(reformData.getReformOperation())) {
                   topTitle.setText("商家整改录入");
               } else {
                   topTitle.setText("执法复查");
               }

           } else {
               topTitle.setText("执法复查审核");
           }

            // Labels per mode: entry mode leaves the result label empty, while review and audit
            // label time, place, person and result.
            String reform_time_ = "";
            String reform_person_ = "";
            String reform_address_ = "";
            String reform_result_ = "";


            if ("0".equals(reformData.getReformOperation())) {
                reform_time_ = "整改时间";
                reform_address_ = "整改地点";
                reform_person_ = "整改人员";
            } else if ("1".equals(reformData.getReformOperation())) {
                reform_time_ = "复查时间";
                reform_address_ = "复查地点";
                reform_person_ = "复查人员";
                reform_result_ = "复查结果";
            } else {
                reform_time_ = "审核时间";
                reform_address_ = "审核地点";
                reform_person_ = "审核人员";
                reform_result_ = "审核结果";
            }
            reform_time_text.setText(reform_time_);
            reform_address_text.setText(reform_address_);
            reform_person_text.setText(reform_person_);
            reform_result_text.setText(reform_result_);
            // The result row is made visible for review and audit modes, where submitData requires
            // a chosen result.
            if (!"0".equals(reformData.getReformOperation())) {
                reform_result_view.setVisibility(View.VISIBLE);
                reform_result_line1.setVisibility(View.VISIBLE);
                reform_result_line.setVisibility(View.VISIBLE);
            }
            reform_result.setOnClickListener(this);
            reform_submit.setOnClickListener(this);
            check_showimg.setOnClickListener(this);

            // The right-hand title button opens the inspection record details through
            // startPatrolRecordsInfoActivity.
            patrol_title_right.setVisibility(View.VISIBLE);
            patrol_title_right.setOnClickListener(this);
            patrol_title_right.setTextColor(getResources().getColor(R.color.self_inspect_87BA4B));
            patrol_title_right.setText("巡查详情");


        }
    }


    @Override
    public void initGridAdapter(String flag, PatrolPicView.PublishAttachType uploadType) {
        super.initGridAdapter(flag,uploadType);
        if ("1".equals(flag)) {
            list_grid.clear();
            imageList_grid.clear();
            uploadList_grid.clear();
            for (PatrolCompressImageBean bean:list) {
                if (nowPatrolCheck != null && !TextUtils.isEmpty(bean.getImgTypeId()) && nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                    list_grid.add(bean);
                }
            }

            for (PatrolCompressImageBean bean:imageList) {
                if (nowPatrolCheck != null && !TextUtils.isEmpty(bean.getImgTypeId()) && nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                    imageList_grid.add(bean);
                }
            }

            for (PatrolCompressImageBean bean:uploadList) {
                if (nowPatrolCheck != null && !TextUtils.isEmpty(bean.getImgTypeId()) && nowPatrolCheck.getInspectOptionId().equals(bean.getImgTypeId())) {
                    uploadList_grid.add(bean);
                }
            }

            // The placeholder bean is created once and reused; its image flag "-1" is what
            // pivViewClick and updateUi recognise as the add-photo cell.
            if (defaultBean == null) {
                defaultBean = new PatrolCompressImageBean();
                defaultBean.setUploadStatus(PatrolPicView.UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-1");
            }
            // placeholder entry that opens the camera, shown while fewer than 5 images exist
            if (list_grid.size() < 5) {
                list_grid.add(defaultBean);
                imageList_grid.add(defaultBean);
                uploadList_grid.add(defaultBean);
            }

        }

        // The adapter is created on the first call with the list objects current at that moment;
        // later calls only notify it, so changes show only if those same lists are mutated in
        // place.
        if (gridAdapter == null ) {
            gridAdapter =new PatrolPicAdapter(getActivity(),list_grid,imageList_grid,uploadList_grid,this);
            patrol_gridview.setAdapter(gridAdapter);
        }
        gridAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateUi(PatrolCompressImageBean bean, boolean del, String gridflag) {
        if (getActivity() != null) {
            if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) {
                initGridAdapter(gridflag, bean.getUploadType());
            }
        }
    }

    @Override
    public void delImageFile(PatrolCompressImageBean bean) {
        for (PatrolReformData.OptionCheck bean_ : checkList) {
            if (bean_.getInspectOptionId().equals(bean.getImgTypeId())) {
                bean_.setImgNum(getImageNum(bean_.getImgNum()));
            }
        }
        mCheckAdapter.notifyDataSetChanged();
        deleteFile(bean);

    }

    /**
     * Floors the count at zero: 3 gives 2, 1 gives 0 and 0 stays 0.
     */
    private int getImageNum(int imgNum) {
        if (imgNum > 1) {
            return  imgNum -1;
        } else {
            return 0;
        }
    }

    @Override
    public void addClickImageListener(PatrolPicView imageView,int flag) {
        pivViewClick(imageView,flag);
    }

    /**
     * The tapped cell's tag bean picks the action. A null tag or the "-1" placeholder opens the
     * camera. A picture that is uploaded, uploading or pending opens the viewer at its index in
     * the full list, and a failed one is retried.
     */
    private void pivViewClick(PatrolPicView imageView,int flag) {
        imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
            @Override
            public void onClick(View v) {
                PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
                if (beanNew == null) {
                    initClick();
                } else if (beanNew.getImageFlag().equals("-1")) {
                    initClick();
                } else if (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.uploaded || (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.uploading) || (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.pre)) {
                    if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_PIC) {
                        int index = list.indexOf(beanNew);
                        if (index >= 0 && index < list.size() && nowPatrolCheck != null) {
                            startImageShow(index,nowPatrolCheck.getInspectOptionId());
                        }
                    } else if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
                    } else if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD) {
                    }
                } else if (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.failed) {
                    // retry a failed upload: recompress and queue it again
                    beanNew.setUploadStatus(PatrolPicView.UploadStatus.pre);
                    // The bean leaves the upload queue and the current counter drops by one, not
                    // below zero. A background thread then recompresses pictures and queues the
                    // result, and handler message 1 is posted 100 ms later.
                    uploadList.remove(beanNew);
                    if (getCurrentCount() > 0) {
                        setCurrentCount(getCurrentCount() - 1);
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            PatrolCompressImageBean compressImageBean = beanNew;
                            if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_PIC) {
                                compressImageBean = new PatrolCompressImageUtill2().compressImage(beanNew.getLocalPath(), 50, 200);
                            }
                            uploadList.add(compressImageBean);
                            handler.sendEmptyMessageDelayed(1, 100);
                        }
                    }.start();
                    // Flag "0" skips the filter step in initGridAdapter, so this only redraws the
                    // cell with its new pre status.
                    updateUi(beanNew, false,"0");
                }
            }
        });
    }
    /**
     * Expects nowPatrolCheck to have been set by clickCheckItemImg. The option id is passed as the
     * camera tag and comes back in setPhotograph, which ties the photo to its option; at five
     * photos the camera is not opened. If camera registration failed, cameraImpl is null and the
     * tap does nothing.
     */
    private void initClick() {
       if (nowPatrolCheck.getImgNum() < 5) {
           if (cameraImpl != null) {
               StrUtils.OpenWaterMark(cameraImpl,nowPatrolCheck.getInspectOptionId(),""+reformData.getExecutorName(),"巡查执法",""+address);
           }
       } else {
           showMyMessgae("最多可拍5张照片");
       }
    }


    private void initData() {

    }

    /**
     * The response arrives asynchronously through onStoreGetReformDataFinished.
     */
    private void loadData() {
        InspectSelfDialogUtils.showDialogProgress(getActivity(),"加载中,请稍后...");
        PatrolStoreGetReformDataServiceProcessing.getStoreCheckList(new PatrolBaseOutParam<PatrolReformInputParam>(PatrolReformInputParam.getCommonStoreParam(InspectTaskId,storeId)), getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else if (v.getId() == R.id.reform_result) {
           // The chosen DataString is delivered to powClickBack.
           PatrolPowUtil.getInStance().showPatrolPow(getActivity(),topTitle,typeStr,strList,this,1);
        } else if (v.getId() == R.id.check_showimg) {
            AnimalUtils.hiddenTwoViewAnimal(check_grid_line,check_showimg,300);
        } else if (v.getId() == R.id.reform_submit) {
            submitData();
        } else if (v.getId() == R.id.patrol_title_right) {
            startPatrolRecordsInfoActivity();
        }
    }


    /**
     * The listener for this button is set only in initListener, after reformData is loaded, so
     * reformData is non-null here.
     */
    private void startPatrolRecordsInfoActivity()
    {
        Intent intent=new Intent();
        intent.setClass(getActivity(), PatrolCheckOptionListInfoActivity.class);
        intent.putExtra("recordsId",reformData.getInspectRecordId());
        startActivity(intent);

    }

    /**
     * Returns true for an empty list; any pending, uploading or failed image returns false. The
     * placeholder is added only to the grid lists, never to list, so it never blocks submission.
     */
    public boolean isAllCompleted() {
        for (PatrolCompressImageBean bean:list) {
            if (bean.getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in order: all uploads finished, then every option photographed (skipped in audit
     * mode), then a result chosen (skipped in entry mode), and only then is the request built.
     */
    private void submitData() {
        if (!isAllCompleted()) {
            showMyMessgae("有图片正在上传，请稍后提交");
            compressImages(50, 200);
        } else {
             if (!"2".equals(reformData.getReformOperation())) {
                 // Each option's picture field is rebuilt from the current image list on every
                 // attempt, so deleted photos drop out.
                 for (PatrolReformData.OptionCheck bean : checkList) {
                     bean.setPicture(getImagePath(bean.getInspectOptionId()));
                 }

                 boolean is = true;
                 for (PatrolReformData.OptionCheck bean : checkList) {
                     if (TextUtils.isEmpty(bean.getPicture())) {
                         is = false;
                         break;
                     }
                 }
                 if (!is) {
                     showMyMessgae("有检查项尚未拍照");
                     return;
                 }
             }


            // Status mapping: entry mode always sends "0", and otherwise "未通过" sends "2" and any
            // other choice sends "3". For example, a reviewer choosing 通过 submits status "3".
            if ("0".equals(reformData.getReformOperation()) || dataString != null) {
                PatrolReformInputSubmit inputSubmit = PatrolReformInputSubmit.getCommonStoreParam();
                inputSubmit.setOptionsList(checkList);
                inputSubmit.setInspectTaskId(InspectTaskId);
                if (!"0".equals(reformData.getReformOperation())) {
                    inputSubmit.setStatus(dataString.getStr().equals("未通过")?"2":"3");
                } else {
                    inputSubmit.setStatus("0");
                }
                inputSubmit.setReformOperation(reformData.getReformOperation());
                // The location sent is the latest live address even in audit mode, where the
                // screen displays the record's stored location; coordinates are added only if a
                // LocationInfo arrived.
                inputSubmit.setExecuteLocation(address);
                if (mLocation != null) {
                    inputSubmit.setLongitude(""+mLocation.getLongitude());
                    inputSubmit.setLatitude(""+mLocation.getLatitude());
                }
                InspectSelfDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
                PatrolStoreReformUpLoadServiceProcessing.getStoreCheckTimes(new PatrolBaseOutParam<PatrolReformInputSubmit>(inputSubmit), getActivity());
            } else {
                showMyMessgae("请先选择复查结果");
            }


        }
    }

    /**
     * Joins the upload paths of this option's captured images (flag "4") with ";" between them.
     * For example, two uploads "p/1.jpg" and "p/2.jpg" give "p/1.jpg;p/2.jpg", and none gives "",
     * which submitData treats as a missing photo.
     */
    private String getImagePath(String inspectOptionId) {
        StringBuffer buffer = new StringBuffer();
        for (PatrolCompressImageBean bean : list) {
            if (bean.getImgTypeId().equals(inspectOptionId) && "4".equals(bean.getImageFlag())) {
                if (buffer.toString().length() > 1) {
                    buffer.append(";");
                }
                buffer.append(bean.getUploadPath());
            }

        }
        return buffer.toString();
    }

    @Override
    public void onDestroy() {
        // Everything registered in onCreate and getCameraImpl is released here; a camera
        // unregistration error is printed and does not stop teardown.
        EventControler.getDefault().unregister(this);
        try {
            if (cameraImpl != null) {
            cameraImpl.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventOldHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    CameraImpl cameraImpl = null;
    /**
     * Registers this fragment as the camera's result receiver once; if registration throws,
     * cameraImpl stays null and photo capture is skipped.
     */
    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(getActivity(),this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    /**
     * Without an address it restarts location instead of opening the camera, because the watermark
     * text needs the address.
     */
    private void OpenWaterMarkAutomatic(String imgTypeId){

        if (TextUtils.isEmpty(address)) {
            showMessage("定位中...");
            getLocationAddress();
        } else {
            StrUtils.OpenWaterMarkAutomatic( cameraImpl, imgTypeId,""+PatrolUserInfoUtils.getInstance().getUserName(),"巡查执法",""+address);

        }
    }

    @Override
    public ViewGroup getRootView() {
        return reform_line;
    }

    @Override
    public void setPhotograph(final Bitmap bitmap, String filePath,Object tag) {
        if (getActivity() != null && bitmap != null) {
            if (bitmap != null) {
                String pathNew = PatrolViewUtil.saveBitmap(getActivity(),bitmap);
                if (tag instanceof Integer) {
                    int flag = Integer.parseInt(tag.toString());
                    flagPath = flag;
                }
                imageResult(null,null,"",pathNew,tag.toString());
                getNowCheck(tag.toString(),pathNew);
            }
        }

    }

    /**
     * Every option whose id matches gets the newest photo as its thumbnail and nowPatrolCheck's
     * count plus one, for example 2 becoming 3.
     */
    private void getNowCheck(String flag, String pathNew) {
        for (PatrolReformData.OptionCheck bean : checkList) {
            if (bean.getInspectOptionId().equals(flag)) {
                bean.setDefaultImg(pathNew);
                bean.setImgNum(nowPatrolCheck.getImgNum() + 1);
            }
        }
        mCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWatermark(Bitmap bitmap, String filePath) {

    }
    /**
     * Only urlpath and imageTypeId are used. The new bean goes into the full, upload and image
     * lists before the grid refreshes. The file is then rewritten rotated by its EXIF degree, and
     * compression and upload are started.
     */
    private void imageResult(Intent data, Uri imageUri, String filenName,
                               String urlpath,String imageTypeId) {
        File file = null;
        if (urlpath != null) {
            file = new File(urlpath);
        }
        if (file != null && file.exists()) {
            PatrolCompressImageBean bean = getCameraImageBean(urlpath,imageTypeId);
            if (bean == null) {
                return;
            }
            list.add(bean);
            uploadList.add(bean);
            imageList.add(bean);

            updateUi(bean, false,"1");
            int digree = readPictureDegree(urlpath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // File size in KB sets the decode sample size: over 2048 KB uses 2 (for example 3000
            // KB decodes at half width and height), 401 to 2048 uses 1, and smaller files use 0,
            // which BitmapFactory treats like 1.
            long f = file.length() / 1024;
            if (f > 2048) {
                opts.inSampleSize = 2;
            } else if (f <= 2048 && f > 400) {
                opts.inSampleSize = 1;
            } else {
                opts.inSampleSize = 0;
            }
            Bitmap bitmap1 = BitmapFactory.decodeFile(urlpath, opts);
            bitmap1 = rotaingImageView(bitmap1, digree);
            try {
                saveMyBitmap(urlpath,bitmap1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            compressImages(50, 200);
        }
    }

    /**
     * Returns null when the fragment is detached or the path is empty, and imageResult then drops
     * the photo. New beans start pending with image flag taken from flagPath.
     */
    private PatrolCompressImageBean getCameraImageBean(String urlpath,String imageTypeId) {
        PatrolCompressImageBean bean = null;
        if(getActivity() ==null){
            return null;
        }
        if (TextUtils.isEmpty(urlpath)) {
            showMessage("拍照失败,请重新拍照");
        } else {
            bean = new PatrolCompressImageBean();
            bean.setLocalPath(urlpath);
            bean.setLocalPath_temp(urlpath);
            bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
            bean.setUploadType(uploadType);
            bean.setImgTypeId(imageTypeId);
            bean.setProgress(0);
            bean.setImageFlag("" + flagPath);
            bean.setIsCompress("0");
        }
        return bean;
    }


    /**
     * Static, so a value set by one instance's setPhotograph carries over to later instances; with
     * the default of 4, new beans match the "4" checks in updateUi and getImagePath.
     */
    private static int flagPath = 4;
    /**
     * The option last tapped in the list; the grid filter, camera watermark, photo count and image
     * viewer all act on it.
     */
    private PatrolReformData.OptionCheck nowPatrolCheck = null;
    List<PatrolReformData.OptionCheck> checkList = null;
    PatrolCompressImageBean defaultBean = null;
    @Override
    public void onResume() {
        super.onResume();
        isStartLocation = false;
        isEndLocation = false;
    }

    @Override
    public void checkItemCallBack(String status,int position) {
        mCheckAdapter.notifyDataSetChanged();
    }
    boolean isEndLocation = false;
    boolean isStartLocation = false;
    @Override
    public void clickCheckItemImg(PatrolReformData.OptionCheck checkItem) {
            nowPatrolCheck = checkItem;
        if ("2".equals(reformData.getReformOperation())) {
            PatrolImageLoadUtils.startImageListShow(getActivity(), checkItem.getPicture(), 0);
        } else {
            if (checkItem.getImgNum() >0) {
                AnimalUtils.showViewAnimal(check_grid_line,check_showimg,300);
                initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);
            } else {
                initClick();
            }
        }
    }

    @Override
    public void clickHeLiQueXiang(PatrolReformData.OptionCheck checkItem) {

    }

    private DataString dataString;
    @Override
    public void powClickBack(Object t, int flag) {
        if (t instanceof DataString) {
            dataString = (DataString)t;
            reform_result.setText(dataString.getStr());
        }
    }

    @Override
    public void powClickCancle() {

    }

    public boolean isGetCurrentAddress = true;
    @Override
    public void success(String address, LocationInfo locationInfo) {
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
            mLocation = locationInfo;
            isStartLocation = true;
            initListener();
            reform_address.setText(address);
            if (reformData != null && "2".equals(reformData.getReformOperation())) {
                reform_address.setText(reformData.getExecuteLocation());
            }
        }

    }

    /**
     * Failure and timeout leave address empty, so initListener keeps skipping setup unless a later
     * request succeeds.
     */
    @Override
    public void fail() {
        
    }

    @Override
    public void timeOut() {

    }
    public String address = "";
    public LocationInfo mLocation = null;
    private GetLocationUtils getLocationUtils;
    /**
     * Each call creates a new locator with this fragment as callback; reLocationAddress instead
     * reuses an existing one and creates it only when none exists.
     */
    public void getLocationAddress() {
        getLocationUtils = new GetLocationUtils(getActivity());
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();

    }

    public void reLocationAddress() {
        if (getLocationUtils == null) {
            getLocationUtils = new GetLocationUtils(getActivity());
            getLocationUtils.setLocationResultCallBack(this);
        }
        getLocationUtils.getLocation();
    }

}
