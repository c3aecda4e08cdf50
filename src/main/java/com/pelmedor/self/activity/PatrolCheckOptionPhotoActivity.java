/*
 * Runs guided photo capture for one check option. It loads the current OptionClass and OptionCheck
 * from the OptionUtils singleton, using positions passed in the Intent, then shows each
 * OptionGuide's reference picture. Once a location address is known, it opens the watermark camera
 * fragment for the current guide. Each photo arrives in setPhotograph, is saved, matched to its
 * guide by id and uploaded through FiveLocationImageUtils, which reports back to upLoadSuccess or
 * upLoadFaild. When every guide holds a remote path, upLoadOptionData submits the option, and the
 * onOneOptionUpdateSuccessed event advances to the next check or leaves the screen. Inspect method
 * "2" collects up to ten photos one by one; other methods step through a fixed guide list; modify
 * mode retakes a single photo.
 */
package com.pelmedor.self.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.signature.view.OnMultiClickListener;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraChangeInterface;
import com.jh.utils.watermark.ICameraService;
import com.jh.utils.watermark.MFragment_Photograph;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.jh.voiceannouncementinterface.IVoicePlayInterface;
import com.jh.voiceannouncementinterface.VoiceController;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfPhotoTextAdapter;
import com.pelmedor.self.interfaces.DialogChangeInterface;
import com.pelmedor.self.interfaces.ILocationResultCallBack;
import com.pelmedor.self.local.PatrolLocalMessage;
import com.pelmedor.self.model.OptionCheck;
import com.pelmedor.self.model.OptionClass;
import com.pelmedor.self.model.OptionGuide;
import com.pelmedor.self.model.OptionUtils;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.ParamUtils;
import com.pelmedor.self.net.parem.PatrolCheckOptionParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;
import com.pelmedor.self.service.PatrolCheckOptionUpServiceProcessing;
import com.pelmedor.self.utils.AnimalUtils;
import com.pelmedor.self.utils.GetLocationUtils;
import com.pelmedor.self.utils.PatrolDialogFrameUtils;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.utils.PatrolStrUtils;
import com.pelmedor.self.utils.PatrolUserInfoUtils;
import com.pelmedor.self.utils.PatrolViewUtil;
import com.pelmedor.self.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查项对应指导照片
 */

public class PatrolCheckOptionPhotoActivity extends PatrolBasetPhotoTitleFragmentActivity implements
    View.OnClickListener, ICameraService, ICameraChangeInterface, IVoicePlayInterface, ImageFileUpLoadInterface,
    ILocationResultCallBack, DialogChangeInterface {
    /** 宽 */
    private int width = 0;
    /** 高 */
    private int height = 0;
    /**
     * Root container returned by getRootView, which the camera and watermark service use as this
     * screen's view.
     */
    private LinearLayout check_photo;
    /**
     * Overlay holding the option description popup; showPhotoDes toggles it by checking whether it
     * is GONE.
     */
    private LinearLayout check_photo_pow;
    private FrameLayout self_photoview;
    /** 拍照 */
    private ImageView self_photobtn;
    /** 关闭弹框 */
    private ImageView pow_close;
    /** 顶部照片 */
    private SimpleDraweeView photo_top;
    /**
     * Thumbnail of the last photo taken. It is hidden until setShowPhotoImg runs, and tapping it
     * opens the preview list.
     */
    private SimpleDraweeView photo_left_img;
    /**
     * Camera fragment added into self_photoview. startFiveLocationPhoto sets its tag and type
     * before each shot, and it is torn down before leaving for the preview or submitting.
     */
    MFragment_Photograph fragment;
    /** 弹框title */
    private TextView pow_title;
    /** 弹框图片 */
    private SimpleDraweeView pow_img;
    /** 弹框文字 */
    private TextView pow_des;
    /**
     * Voice button in the title bar. Its icon follows playStatus: static when idle, animated while
     * speaking, a stop icon while paused.
     */
    private SimpleDraweeView patrol_title_rightimg2;
    /** 图片recyclerview */
    private RecyclerView photo_recycle;
    private LinearLayout pow_layout;
    /**
     * The check currently being photographed, chosen through getNextOptionCheckList; the
     * submission and the completed flags refer to it.
     */
    private OptionCheck nowOptionCheck;
    private OptionClass nowOptionClass;
    /**
     * Index of the option class inside OptionUtils, read from the Intent and passed on to the
     * preview screen and to upOptionClassDate.
     */
    private int nowOptionClassPosition = 0;
    /**
     * Index of nowOptionCheck inside optionCheckList. It is searched again by optionTaskId after
     * each getNextOptionCheckList call, so it points at the check actually shown.
     */
    private int nowOptionCheckPosition = 0;
    /**
     * Index of the guide being photographed. In inspect method "2" it is also the number of photos
     * already taken, because each shot appends a new guide.
     */
    private int nowOptionGuidePosition = 0;
    private PatrolSelfPhotoTextAdapter photoTextAdapter;
    /**
     * Guide list of the current check. It is the same list object held by nowOptionCheck, so local
     * and remote image paths written here are stored on the check itself.
     */
    private List<OptionGuide> optionGuideList = new ArrayList<OptionGuide>();

    private GetLocationUtils getLocationUtils;
    
    /**
     * Width available to the popup image after the paddings of check_photo_pow and pow_layout; its
     * 16:9 height is derived from it.
     */
    private int widthImg = 0;

    private RelativeLayout photo_layout;
    /** 顶部照片右侧文字 */
    private TextView photo_right_text;
    /** 语音控制 */
    private VoiceController voiceControl;
    /** 顶部页码 */
    private TextView photo_num;

    /**
     * Shutter bar used only in modify mode; photo_normal is the bar for regular capture.
     */
    private LinearLayout photo_modify;
    private RelativeLayout photo_normal;
    private ImageView self_photobtn_modify;
    /**
     * Store id from the Intent, passed back to PatrolCheckOptionListActivity when returning to the
     * option list.
     */
    private String storeId = "";

    /**
     * Per-user record of which check options have already been opened, used to show the
     * description and start voice only the first time.
     */
    private PatrolLocalMessage localMessage = null;
    /**
     * True until the first initOptionGuideViewData call finishes. That first call does not start
     * the camera, because onResume calls checkToStartPhoto right after onCreate.
     */
    private boolean isFirstOpen = true;
    /**
     * Address used in the photo watermark. The camera is only opened once it is non-empty, and it
     * is cached in OptionUtils so later screens skip locating.
     */
    private String address = "";
    private OptionUtils optionUtils;
    /**
     * Modify mode retakes one photo of an existing guide: no guide strip, no voice, no finish
     * button, and the screen closes after the upload.
     */
    private boolean isModify = false;
    /**
     * Value 1 means the caller expects the option list to be reopened when the user backs out of
     * this screen.
     */
    private int comeFrom = 0;

    /**
     * 监听的消息
     */
    private EventHandler.Event[] evts = new EventHandler.Event[] {EventHandler.Event.onOneOptionUpdateSuccessed };

    /**
     * @Fields eventHandler : 消息处理对象
     */
    private EventHandler eventHandler = new EventHandler() {
        // Reacts to the submission result sent by the option upload service; args[0] is a status
        // code and args[1] is its payload.
        @Override
        public void onOneOptionUpdateSuccessed(Object... args) {
            if (this != null) {
                // The progress dialog was left open by rigthImgCompend or handleOptionGuide while
                // images uploaded and the option was submitted.
                PatrolDialogUtils.hiddenDialogProgress();
                // Status 0 with a PatrolBackBaseDto means the option was saved. The screen then
                // moves to the next check, and guide position resets to 0. Statuses 1 and 2 clear
                // the option's completed flag; 1 also shows its message.
                if (((Integer)args[0]).intValue() == 0) {
                    if (args[1] instanceof PatrolBackBaseDto) {

                        // Guide position is reset before the check index advances so that
                        // handleOption starts the next check at its first guide.
                        nowOptionCheck.setIsCompleted(true);
                        nowOptionGuidePosition = 0;
                        nowOptionCheckPosition++;
                        handleOption();
                    }
                } else if (((Integer)args[0]).intValue() == 1) {
                    resetOptionCompleted();
                    if (args[1] instanceof String) {
                        showMessage(PatrolCheckOptionPhotoActivity.this, (String)args[1]);
                    }
                } else if (((Integer)args[0]).intValue() == 2) {
                    resetOptionCompleted();
                }

            }
        }
    };

    /**
     * Clears the completed flag on every check in the class that shares the current
     * inspectOptionId. This undoes upLoadOptionData, which sets the flag on that same set of
     * checks.
     */
    private void resetOptionCompleted() {
        if (nowOptionCheck == null) {
            return;
        }
        for (OptionCheck optinCheck : optionCheckList) {
            if (nowOptionCheck.getInspectOptionId().equals(optinCheck.getInspectOptionId())) {
                optinCheck.setIsCompleted(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerVoice runs before initView because intViewData may auto-play the remark and
        // needs voiceControl by then.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_study_photo);
        // Registered here and removed in onDestroy, so submission results reach this screen only
        // while it exists.
        EventHandler.addEventHandler(evts, eventHandler);
        registerVoice();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.widthPixels;
        nowOptionClassPosition = getIntent().getIntExtra("nowOptionClassPosition", 0);
        nowOptionCheckPosition = getIntent().getIntExtra("nowOptionCheckPosition", 0);
        nowOptionGuidePosition = getIntent().getIntExtra("nowOptionGuidePosition", 0);
        comeFrom = getIntent().getIntExtra("comeFrom", 0);
        storeId = getIntent().getStringExtra("storeId");
        isModify = getIntent().getBooleanExtra("isModify", false);
        optionUtils = OptionUtils.getInstance();
        // Creates and registers the camera service early; later calls reuse the instance until it
        // is unregistered.
        getCameraImpl();
        initView();
        startLocation();
    }
    
    /**
     * 初始化控件
     */
    private void initView() {
        self_photoview = (FrameLayout)findViewById(R.id.self_photoview);
        self_photobtn = (ImageView)findViewById(R.id.self_photobtn);
        pow_close = (ImageView)findViewById(R.id.pow_close);
        check_photo = (LinearLayout)findViewById(R.id.check_photo);
        check_photo_pow = (LinearLayout)findViewById(R.id.check_photo_pow);
        photo_layout = (RelativeLayout)findViewById(R.id.photo_layout);
        photo_top = (SimpleDraweeView)findViewById(R.id.photo_top);
        photo_left_img = (SimpleDraweeView)findViewById(R.id.photo_left_img);
        photo_left_img.setVisibility(View.GONE);
        pow_img = (SimpleDraweeView)findViewById(R.id.pow_img);
        patrol_title_rightimg2 = (SimpleDraweeView)findViewById(R.id.patrol_title_rightimg2);
        photo_recycle = (RecyclerView)findViewById(R.id.photo_recycle);
        pow_layout = (LinearLayout)findViewById(R.id.pow_layout);
        photo_num = (TextView)findViewById(R.id.photo_num);
        pow_title = (TextView)findViewById(R.id.pow_title);
        pow_des = (TextView)findViewById(R.id.pow_des);
        photo_right_text = (TextView)findViewById(R.id.photo_right_text);
        // Sets up the title with the voice icon; patrol_title_rightimg2 then gets the same
        // drawable and is made visible.
        initTitle(false, false, "", getResources().getColor(R.color.patrol_self_FFFFFF), 0,
            R.drawable.patrol_self_noice);
        PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice);
        patrol_title_rightimg2.setVisibility(View.VISIBLE);
        // Example: a 1080 px screen with 40 px side paddings on each of the two layouts gives
        // widthImg 1000. The popup image below is then 1000 x 562, because 1000 * 9 / 16 truncates
        // 562.5.
        widthImg =
            (width - check_photo_pow.getPaddingRight() - check_photo_pow.getPaddingLeft()
                - pow_layout.getPaddingRight() - pow_layout.getPaddingLeft());
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)pow_img.getLayoutParams();
        linearParams1.width = widthImg;
        linearParams1.height = widthImg * 9 / 16;
        pow_img.setLayoutParams(linearParams1);
        // The top reference area is 1.2 times the screen width tall; a 1080 px screen gives 1296
        // px. initOptionGuideViewData loads the guide picture at that same size.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)photo_layout.getLayoutParams();
        linearParams.width = width;
        linearParams.height = (int)(width * 6 * 0.2);
        photo_layout.setLayoutParams(linearParams);
        fragment = new MFragment_Photograph();
        // photograph_type -1 until startFiveLocationPhoto sets 4 for the first real shot.
        fragment.photograph_type = -1;
        getSupportFragmentManager().beginTransaction().add(R.id.self_photoview, fragment, null).commit();
        photo_modify = (LinearLayout)findViewById(R.id.photo_modify);
        photo_normal = (RelativeLayout)findViewById(R.id.photo_normal);
        self_photobtn_modify = (ImageView)findViewById(R.id.self_photobtn_modify);
        // Modify mode hides the guide strip, the voice button and the finish button, and shows the
        // separate shutter bar.
        if (isModify) {
            photo_modify.setVisibility(View.VISIBLE);
            photo_normal.setVisibility(View.GONE);
            photo_recycle.setVisibility(View.GONE);
            patrol_title_rightimg2.setVisibility(View.GONE);
            patrol_title_right.setVisibility(View.GONE);
        } else {
            photo_modify.setVisibility(View.GONE);
            photo_normal.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        if (!isModify) {
            // The shutter is disabled and greyed after a press so no second shot is taken.
            // startFiveLocationPhoto re-enables it when the camera is opened for the next guide.
            self_photobtn.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    fragment.photoBtnClick();
                    self_photobtn.setClickable(false);
                    self_photobtn.setBackgroundResource(R.drawable.patrol_self_photo_btn_grey);

                }
            });
        } else {
            // In modify mode the shutter stays disabled until an upload failure or a missing
            // network re-enables it.
            self_photobtn_modify.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    fragment.photoBtnClick();
                    self_photobtn_modify.setClickable(false);
                }
            });
        }
        photo_left_img.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoPhotoShowList();
            }
        });
        patrol_title_rightimg2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                System.out.println("playStatus:" + playStatus);
                rightImageClick();
            }
        });
        // Finish button for inspect method "2". It stays hidden until setShowPhotoImg shows it
        // after the first photo.
        patrol_title_right.setText("完成");
        patrol_title_right.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                rigthImgCompend();
            }
        });
        photo_right_text.setOnClickListener(this);
        backImage.setOnClickListener(this);
        pow_close.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        photo_recycle.addItemDecoration(new SpacesItemDecoration(0, 15, 0, 15));
        photo_recycle.setLayoutManager(linearLayoutManager);
        photo_recycle.getItemAnimator().setChangeDuration(300);
        photo_recycle.setHasFixedSize(true);
        photo_recycle.setFocusable(false);
        // Consuming every touch stops the user from scrolling the guide strip; it only moves
        // through smoothScrollToPosition in initOptionGuideViewData.
        photo_recycle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        photoTextAdapter = new PatrolSelfPhotoTextAdapter(this);
        photo_recycle.setAdapter(photoTextAdapter);
        // initData runs only after the adapter exists, because intViewData hands the guide list to
        // photoTextAdapter.
        initData();
    }


    /**
     * Reuses the address cached in OptionUtils when present. Only when it is empty does it request
     * a location, which answers through success, fail or timeOut.
     */
    private void startLocation() {
        address = optionUtils.getAddress();
        if (TextUtils.isEmpty(address)) {
            getLocationUtils = new GetLocationUtils(this);
            getLocationUtils.setLocationResultCallBack(this);
            getLocationUtils.getLocation();
        }
    }

    /**
     * Loads the class's check list and picks the next check to photograph from the start position.
     * The screen closes at once when the class has no checks.
     */
    private void initData() {
        nowOptionClass = optionUtils.getCheckOptionList(nowOptionClassPosition);
        optionCheckList = nowOptionClass.getComInspectOptionList();
        if (optionCheckList == null || optionCheckList.size() == 0) {
            finish();
            return;
        }
        // The returned check may differ from the one at the passed index, so the loop below
        // recomputes nowOptionCheckPosition by matching optionTaskId.
        nowOptionCheck = OptionUtils.getInstance().getNextOptionCheckList(optionCheckList, nowOptionCheckPosition);
        for (int i = 0; i < optionCheckList.size(); i++) {
            if (optionCheckList.get(i).getOptionTaskId().equals(nowOptionCheck.getOptionTaskId())) {
                nowOptionCheckPosition = i;
                break;
            }
        }
        localMessage = PatrolLocalMessage.getInstance(this);
        intViewData();

    }

    /**
     * Fills the screen for nowOptionCheck: title, popup picture and remark, guide strip and voice
     * state. It then hands over to initOptionGuideViewData for the current guide.
     */
    private void intViewData() {
        patrol_title_right.setVisibility(View.GONE);
        photo_left_img.setVisibility(View.GONE);
        playStatus = 0;
        pow_title.setText(nowOptionCheck.getText());
        PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice);

        // A check without guides has nothing to photograph, so the screen closes.
        if (nowOptionCheck.getComInspectOptionGuideList() == null
            || nowOptionCheck.getComInspectOptionGuideList().size() == 0) {
            finish();
            return;
        }
        optionGuideList = nowOptionCheck.getComInspectOptionGuideList();

        if (optionGuideList == null || optionGuideList.size() == 0) {
            finish();
            return;
        }
        photoTextAdapter.setData(optionGuideList);
        topTitle.setText(nowOptionCheck.getText());
        // An empty picture falls back to a bundled default so the popup image is never left blank.
        if (TextUtils.isEmpty(nowOptionCheck.getPicture())) {
            PatrolImageLoadUtils.setControllerListener(pow_img,
                PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_self_option_default), widthImg);
        } else {
            PatrolImageLoadUtils
                .setControllerListenerSize(pow_img, nowOptionCheck.getPicture(), widthImg, widthImg * 9 / 16, false);
        }
        pow_des.setText(nowOptionCheck.getRemark());
        // First visit is tracked per user id and inspectOptionId. It is recorded right after the
        // description is shown, so later visits open straight to the camera.
        boolean isFirst = localMessage.getIsFirstCheckOption(ContextDTO.getCurrentUserId(), nowOptionCheck.getInspectOptionId());
        // Speech from a previous check is stopped and the icon reset before the new check's remark
        // may start.
        if (voiceControl != null) {
            playStatus = 0;
            PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice);
            voiceControl.onStopSpeak();
        }
        if (isFirst) {
            showPhotoDes();
            localMessage.setIsFirstCheckOption(ContextDTO.getCurrentUserId(), nowOptionCheck.getInspectOptionId());
            // Posting to the main looper runs this after the current setup finishes, so the
            // fragment added in initView can adjust its UI and speech starts once the screen is
            // built.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    if(fragment != null){
                        fragment.modifyPhotoUI();
                    }
                    if (voiceControl != null && !TextUtils.isEmpty(nowOptionCheck.getRemark()) && nowOptionCheck.isIsVoicePlay()) {
                        voiceControl.onStart(nowOptionCheck.getRemark());
                        PatrolImageLoadUtils.loadGifPicInApp(PatrolCheckOptionPhotoActivity.this, patrol_title_rightimg2,
                            R.drawable.patrol_self_noice_startting);
                        playStatus = 1;
                    }
                }
            });

        }
        // Checks without voice playback hide the voice button entirely.
        if(!nowOptionCheck.isIsVoicePlay()){
            patrol_title_rightimg2.setVisibility(View.GONE);
        }
        initOptionGuideViewData();

    }

    /**
     * Updates the page label, the checked mark in the guide strip and the top reference picture
     * for nowOptionGuidePosition, then opens the camera for that guide unless this is the first
     * call.
     */
    private void initOptionGuideViewData() {
        String InspectMethod = nowOptionCheck.getInspectMethod();
        // Method "2" has no fixed total, so the label shows only the count, e.g. "(3)" at position
        // 2. Other methods show "(3/5)" for position 2 of five guides.
        if ("2".equals(InspectMethod)) {
            photo_num.setText("(" + (nowOptionGuidePosition + 1) + ")");
            optionGuideList.get(0).setChecked(true);
        } else {
            photo_num.setText("(" + (nowOptionGuidePosition + 1) + "/" + optionGuideList.size() + ")");
            if (nowOptionGuidePosition == 0) {
                optionGuideList.get(nowOptionGuidePosition).setChecked(true);
            } else {
                // Exactly one guide, the current one, ends up checked so the adapter highlights a
                // single item.
                for (int i = 0; i < optionGuideList.size(); i++) {
                    if (i == nowOptionGuidePosition) {
                        optionGuideList.get(i).setChecked(true);
                    } else {
                        optionGuideList.get(i).setChecked(false);
                    }
                }
            }
            photoTextAdapter.notifyDataSetChanged();
            photo_recycle.smoothScrollToPosition(nowOptionGuidePosition);
        }
        OptionGuide guide = optionGuideList.get(nowOptionGuidePosition);
        if (TextUtils.isEmpty(guide.getPicture())) {
            PatrolImageLoadUtils.setControllerListenerSize(photo_top,
                PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_self_top_img), width, (int)(width * 6 * 0.2),
                true);
        } else {
            PatrolImageLoadUtils
                .setControllerListenerSize(photo_top, guide.getPicture(), width, (int)(width * 6 * 0.2), true);
        }
        // The first call is skipped because onResume starts the camera after onCreate; later calls
        // come from advancing a guide or a check while the screen is resumed.
        if (!isFirstOpen) {
            checkToStartPhoto();
        }
        isFirstOpen = false;
    }

    /**
     * Reopens the camera for one guide. The guide is stored as fragment.tag, and setPhotograph
     * later matches its tag against the guide list by id.
     */
    private void startFiveLocationPhoto(OptionGuide guide) {
        photo_top.setVisibility(View.VISIBLE);
        self_photobtn.setClickable(true);
        self_photobtn.setBackgroundResource(R.drawable.patrol_self_check_photo_btn);
        fragment.tag = guide;
        fragment.photograph_type = 4;
        // Passes the user name, a fixed label and the located address to the watermark camera;
        // getCameraImpl recreates the service if it was unregistered before a preview or
        // submission.
        PatrolStrUtils.OpenWaterMarkCustomized(fragment, getCameraImpl(), 4, guide,
            "" + PatrolUserInfoUtils.getInstance().getUserName(), "自改自查", address);

    }

    @Override
    public ViewGroup getRootView() {
        return check_photo;
    }

    @Override
    public void setWatermark(Bitmap bitmap, String ideastr) {
    }

    /** 获取照片回调 **/
    @Override
    public void setPhotograph(Bitmap finished, String ideastr, Object tag) {
        if (this != null) {
            if (!NetStatus.hasNet(this)) {
                new PatrolDialogFrameUtils().showDialogProgress(PatrolCheckOptionPhotoActivity.this, "网络异常,请在正常网络下进行自查",
                    this, true, false);
                self_photobtn_modify.setClickable(true);
                checkToStartPhoto();
            } else if (finished != null) {
                // The bitmap is saved to a file first; the thumbnail, the guide's local path and
                // the upload all use that path.
                String imagePath = PatrolViewUtil.saveBitmap(this, finished);
                setShowPhotoImg(imagePath);
                photo_top.setVisibility(View.VISIBLE);
                if(tag instanceof OptionGuide){
                   OptionGuide nowGuide = (OptionGuide)tag;
                   // Only the guide with the same id gets the path, and one upload starts for it,
                   // with this activity as the upload callback.
                   for(OptionGuide guide : optionGuideList){
                       if(guide.getId().equals(nowGuide.getId())){
                           guide.setLocalImgPath(imagePath);
                           new FiveLocationImageUtils(this,imagePath,this,guide);
                           break;
                       }
                   }
                   // In modify mode nothing else is captured: the dialog cannot be cancelled, and
                   // upLoadSuccess closes the screen.
                   if(isModify){
                       PatrolDialogUtils.setNoCancle();
                       PatrolDialogUtils.showDialogProgress(this, "图片上传中,请稍后...");
                   }else{
                       handleOptionGuide();
                   }
                }
               
            }
        }
    }

    /**
     * Moves on after a photo. Method "2" appends another guide, up to ten in all. Other methods
     * step to the next guide, or wait on a progress dialog after the last one until
     * checkToUpdeteData submits.
     */
    private void handleOptionGuide() {
        String InspectMethod = nowOptionCheck.getInspectMethod();
        if ("2".equals(InspectMethod)) {
            // Size counts the slot just photographed. Example: after photo 9 the list grows from 9
            // to 10; the next photo sees size 10, shows the limit message and submits, so ten
            // photos are taken at most.
            if (optionGuideList.size() < 10) {
                OptionGuide optionOld = optionGuideList.get(nowOptionGuidePosition);
                // The new slot copies the current guide's picture, order and inspectOptionId.
                // Example: from a first guide "base" with text "T", the ids become base1, base12,
                // base123 and the texts T1, T2, T3.
                OptionGuide option =
                    new OptionGuide(optionOld.getId() + (nowOptionGuidePosition + 1), optionGuideList.get(0).getText()
                        + (nowOptionGuidePosition + 1), "", optionOld.getPicture(), optionOld.getOrder(),
                        optionOld.getInspectOptionId(), "", "");
                optionGuideList.add(option);
                nowOptionGuidePosition++;
                initOptionGuideViewData();
            } else {
                showMessage(this, "最多可以拍十张");
                rigthImgCompend();
            }
        } else {
            if (nowOptionGuidePosition < optionGuideList.size() - 1) {
                nowOptionGuidePosition++;
                initOptionGuideViewData();
            } else if (nowOptionGuidePosition == optionGuideList.size() - 1) {
                PatrolDialogUtils.showDialogProgress(this, "图片上传中，请稍后...");
                photo_left_img.setClickable(false);
            }
        }
    }

    /**
     * Advances to the next unfinished check in the class. When none is left, it updates the class
     * data and goes either to the exam, if only one class exists, or back to the option list with
     * the store id.
     */
    private void handleOption() {
        nowOptionCheck = OptionUtils.getInstance().getNextOptionCheckList(optionCheckList, nowOptionCheckPosition);
        if (nowOptionCheck != null) {
            for (int i = 0; i < optionCheckList.size(); i++) {
                if (optionCheckList.get(i).getOptionTaskId().equals(nowOptionCheck.getOptionTaskId())) {
                    nowOptionCheckPosition = i;
                    break;
                }
            }
            nowOptionGuidePosition = 0;
            intViewData();
        } else {
            OptionUtils.getInstance().upOptionClassDate(nowOptionClassPosition);
            if (OptionUtils.getInstance().getOptionClassList().size() == 1) {
                goToExame();
            } else {
                
                Intent tent = new Intent(this, PatrolCheckOptionListActivity.class);
                tent.putExtra("storeId", storeId);
                startActivity(tent);
                finish();
            }
        }
    }
    
    /**
     * Guarded by isFinishing so the exam page is opened and this screen finished only once.
     */
    private synchronized void goToExame(){
        if(this != null && !this.isFinishing()){
            OptionUtils.goToExamp(this, OptionUtils.getInstance().getExaminationUrl(),
                OptionUtils.getInstance().getStoreId());
            PatrolCheckOptionPhotoActivity.this.finish();
        }
    }

    /**
     * Shows the thumbnail of the newest photo. For method "2" outside modify mode it also reveals
     * the finish button, since the count is open-ended.
     */
    private void setShowPhotoImg(String imagePath) {
        photo_left_img.setVisibility(View.VISIBLE);
        photo_left_img.setClickable(true);
        String InspectMethod = nowOptionCheck.getInspectMethod();
        if ("2".equals(InspectMethod) && !isModify) {
            patrol_title_right.setClickable(true);
            patrol_title_right.setVisibility(View.VISIBLE);
        }
        PatrolImageLoadUtils.loadImage(photo_left_img, imagePath);
    }

    int num = 0;
    CameraImpl cameraImpl = null;

    /**
     * 初始化拍照和水印所需要的的类
     */
    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(this, this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }
    
    /**
     * 页面销毁时调用
     */
    @Override
    protected void onDestroy() {
        // Removed first, so no submission event reaches the screen while it is torn down.
        EventHandler.removeEventHandler(evts, eventHandler);
        // Errors while releasing camera or voice are only printed, so super.onDestroy always runs.
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
            }
            if (voiceControl != null) {
                voiceControl.unRegister();
                voiceControl = null;
            }
            PatrolDialogUtils.hiddenDialogProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
    
    /**
     * Discards unsubmitted photos of an unfinished check before closing. For method "2" the list
     * is cut back to its first guide with cleared paths; for other methods every guide's paths and
     * checked flag are cleared.
     */
    private void onBackClearData(){
        if(!isModify){
            if (!nowOptionCheck.isIsCompleted()) {
                String InspectMethod = nowOptionCheck.getInspectMethod();
                if ("2".equals(InspectMethod)) {
                    
                    OptionGuide optionGuide = optionGuideList.get(0);
                    optionGuide.setLocalImgPath("");
                    optionGuide.setNetImgPath("");
                    // Replaces the check's guide list with a subList view holding only the first
                    // guide, dropping the slots appended by handleOptionGuide.
                    nowOptionCheck.setComInspectOptionGuideList(optionGuideList.subList(0, 1));
                    
                } else {
                    for(OptionGuide optionGuide : nowOptionCheck.getComInspectOptionGuideList()){
                        optionGuide.setLocalImgPath("");
                        optionGuide.setNetImgPath("");
                        optionGuide.setChecked(false);
                    }
                }
            }
        }
        PatrolCheckOptionPhotoActivity.this.finish();
    }

    // ======================================事件===================================================//

    public void onClick(View v) {
        if (v.getId() == R.id.photo_right_text) {
            showPhotoDes();
        } else if (v.getId() == R.id.pow_close) {
            AnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow, 200);
        }else if (v.getId() == R.id.patrol_title_cancel) {
            // Same exit as the system back key.
            backPressedTurn();
        }

    }
    
    @Override
    public void onBackPressed() {
        backPressedTurn();
    }
    
    /**
     * Clears unsaved data and finishes, releases voice, and when comeFrom is 1 reopens the option
     * list for the same store.
     */
    private void backPressedTurn(){
        onBackClearData();
        if(voiceControl != null){
            voiceControl.unRegister();
        }
        if(comeFrom == 1){
            Intent tent = new Intent(this, PatrolCheckOptionListActivity.class);
            tent.putExtra("storeId", storeId);
            startActivity(tent);
        }
    }

    /**
     * Toggles the description popup: it slides in over 200 ms when hidden and out over 100 ms
     * otherwise.
     */
    private void showPhotoDes() {
        if (check_photo_pow.getVisibility() == View.GONE) {
            AnimalUtils.showViewAnimal(pow_layout, check_photo_pow, 200);
        } else {
            AnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow, 100);
        }
    }

    /**
     * 照片发生变化时
     * 
     * @param photocount
     */
    @Override
    public void onPhotoChange(int photocount) {
        // With no photo in the camera the top reference picture is hidden; startFiveLocationPhoto
        // and setPhotograph show it again.
        if (photocount == 0) {
            photo_top.setVisibility(View.GONE);
        }
    }
    
    /**
     * 朗读状态：0 未播放，1 播放中，2 暂停
     */
    int playStatus = 0;
    /**
     * Voice button state machine: 0 starts the remark and goes to 1, 1 pauses and goes to 2, 2
     * resumes and goes back to 1. playCompleted returns it to 0.
     */
    private synchronized void rightImageClick(){
        if(voiceControl != null){
            if (playStatus == 0) {
                voiceControl.onStart("" + nowOptionCheck.getRemark());
                playStatus = 1;
                PatrolImageLoadUtils.loadGifPicInApp(this, patrol_title_rightimg2, R.drawable.patrol_self_noice_startting);
            } else if (playStatus == 1) {
                voiceControl.onSpeakPaused();
                playStatus = 2;
                PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice_stop);
            } else if (playStatus == 2) {
                voiceControl.onSpeakBegin();
                playStatus = 1;
                PatrolImageLoadUtils.loadGifPicInApp(this, patrol_title_rightimg2, R.drawable.patrol_self_noice_startting);
            }
        }
    }

    /**
     * 点击预览跳转预览页面
     */
    private void gotoPhotoShowList() {
        if (!TextUtils.isEmpty(optionGuideList.get(0).getLocalImgPath())) {
            if (cameraImpl != null) {
                try {
                    if(fragment != null){
                        fragment.destoryFragment();
                    }
                    cameraImpl.unregister();
                    cameraImpl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent tent = new Intent(this, PatrolCheckOptionPhotoListActivity.class);
            tent.putExtra("nowOptionClassPosition", nowOptionClassPosition);
            tent.putExtra("nowOptionCheckPosition", nowOptionCheckPosition);
            tent.putExtra("nowOptionGuidePosition", nowOptionGuidePosition);
            tent.putExtra("nowOptionGuideTitle", nowOptionCheck.getText() + "预览");
            startActivity(tent);
        }
    }
    
    /**
     * Finishes a method "2" check; it does nothing before the first photo, while the position is
     * still 0. An empty trailing slot is dropped, e.g. after 3 photos position 3 becomes 2, and
     * the camera is released before submission is checked.
     */
    private void rigthImgCompend() {
        if (nowOptionGuidePosition > 0) {
            self_photobtn.setClickable(false);
            self_photobtn.setBackgroundResource(R.drawable.patrol_self_photo_btn_grey);
            photo_left_img.setClickable(false);
            // The appended slot has no photo when the user taps finish; it is removed so
            // checkToUpdeteData is not blocked by a slot that will never upload.
            if(TextUtils.isEmpty(optionGuideList.get(nowOptionGuidePosition).getLocalImgPath())){
                optionGuideList.remove(nowOptionGuidePosition);
                nowOptionGuidePosition --;
            }
            if (cameraImpl != null) {
                try {
                    if(fragment != null){
                        fragment.destoryFragment();
                    }
                    cameraImpl.unregister();
                    cameraImpl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PatrolDialogUtils.showDialogProgress(this, "图片上传中，请稍后...");
            PatrolDialogUtils.setNoCancle();
            checkToUpdeteData();
        }
    }


    /**
     * Looks up the voice component implementation by name. When none is registered, voiceControl
     * stays null and every voice action below is skipped.
     */
    private void registerVoice() {

        IVoiceControllerInterface mIgetYozoController =
            (IVoiceControllerInterface)ImplerControl.getInstance()
                .getImpl("VoiceAnnouncementComponent",
                    "IVoiceControllerInterface", null);

        if (mIgetYozoController != null) {
            voiceControl = mIgetYozoController.registerVoiceControl(this,this);
        } else {
            showMessage(this, "暂不支持语音业务");
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera on entry and again on return from the preview; checkToStartPhoto waits
        // until an address is known.
        checkToStartPhoto();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Speech playing when the screen is hidden is paused and the button shows the stop icon,
        // so the next tap resumes it.
        if(playStatus == 1){
            voiceControl.onSpeakPaused();
            playStatus = 2;
            PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice_stop);
        }
    }

    @Override
    public void playCompleted() {
        playStatus = 0;
        PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.patrol_self_noice);
    }

    /**
     * Records the remote path on the matching guide. In modify mode that single upload ends the
     * screen; otherwise it checks whether the whole option can now be submitted.
     */
    @Override
    public synchronized void upLoadSuccess(String remoteImagePath,Object tag){
        if(tag instanceof OptionGuide){
            OptionGuide nowGuide = (OptionGuide) tag;
            for (OptionGuide guide : optionGuideList) {
                if (guide.getId().equals(nowGuide.getId())) {
                    guide.setNetImgPath(remoteImagePath);
                    if(isModify){
                        PatrolDialogUtils.hiddenDialogProgress();
                        finish();
                        return;
                    }
                    break;
                }
            }
            checkToUpdeteData();
        }
    }
    
    /**
     * Submits only when every guide has a remote path. Example: with three guides, the first two
     * successes do nothing and the third triggers upLoadOptionData under the "submitting" dialog
     * text.
     */
    private void checkToUpdeteData(){
        boolean isOk = true;
        for(OptionGuide optionGuide : optionGuideList){
            if(TextUtils.isEmpty(optionGuide.getNetImgPath())){
                isOk = false;
            }
        }
        if(isOk){
            PatrolDialogUtils.setDialogText("数据提交中，请稍后...");
            if(nowOptionCheck != null){
                nowOptionCheck.setIsCompleted(true);
                upLoadOptionData();
            }else{
                PatrolDialogUtils.hiddenDialogProgress();
            }
        }
    }

    // 图片上传失败的回调
    @Override
    public void upLoadFaild(Object tag) {
        // Preview is re-enabled so the user can retake the failed guide's photo there, as the
        // message tells them.
        PatrolDialogUtils.hiddenDialogProgress();
        photo_left_img.setClickable(true);
        if(tag instanceof OptionGuide){
            OptionGuide guide = (OptionGuide)tag;
            showMessage(this, "检查点：" +guide.getText()+ "图片上传失败,请在预览界面重新拍照上传");
            if(isModify){
                self_photobtn_modify.setClickable(true);
                checkToStartPhoto();
            }
        }
    }
    
    /** 定位回掉 **/
    @Override
    public void success(String address, LocationInfo info) {
        // An empty address is ignored, leaving the camera closed; a non-empty one is cached in
        // OptionUtils and opens the camera right away.
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
            optionUtils.setAddress(address);
            checkToStartPhoto();
        }
    }
    
    /**
     * Opens the camera for the current guide once an address exists. Outside modify mode a guide
     * that already has a local photo shows the upload dialog instead, so a photo taken earlier is
     * not replaced when the screen resumes.
     */
    private void checkToStartPhoto(){
        if(!TextUtils.isEmpty(address)){
            if(!isModify){
                OptionGuide guide = optionGuideList.get(nowOptionGuidePosition);
                if (!TextUtils.isEmpty(guide.getLocalImgPath())) {
                    PatrolDialogUtils.showDialogProgress(this, "图片上传中,请稍后...");
                } else {
                    if(optionGuideList != null && nowOptionGuidePosition < optionGuideList.size()){
                        startFiveLocationPhoto(guide);
                    }

                }
            }else{
                if(optionGuideList != null && nowOptionGuidePosition < optionGuideList.size()){
                    startFiveLocationPhoto(optionGuideList.get(nowOptionGuidePosition));
                }
                
            }
            
        }
        
    }

    @Override
    public void fail() {
        showMessage(this, "定位失败");
        // Location is requested again at once after a failure; the camera stays closed until
        // success delivers an address.
        startLocation();
    }

    @Override
    public void timeOut() {
    }

    /**
     * Checks of the current class, taken from nowOptionClass in initData; the completed flags set
     * here are stored on the class's own objects.
     */
    private List<OptionCheck> optionCheckList = new ArrayList<OptionCheck>();

    /**
     * 上传所有的数据
     */
    private void upLoadOptionData() {
        if (!NetStatus.hasNet(this)) {
            resetOptionCompleted();
            new PatrolDialogFrameUtils().showDialogProgress(PatrolCheckOptionPhotoActivity.this, "网络异常,请在正常网络下进行自查",
                this, true, false);
        } else {
            PatrolCheckOptionParam optionParam = new PatrolCheckOptionParam();
            List<String> taskIds = new ArrayList<String>();
            // Every check in the class with the same inspectOptionId is marked completed and its
            // task id is sent, so one submission covers all tasks of that option.
            for (OptionCheck optinCheck : optionCheckList) {
                if (nowOptionCheck.getInspectOptionId().equals(optinCheck.getInspectOptionId())) {
                    optinCheck.setIsCompleted(true);
                    taskIds.add(optinCheck.getOptionTaskId());
                }
            }
            optionParam.setOptionTaskIds(taskIds);
            PatrolCheckOptionParam.Option option =
                optionParam.new Option(ContextDTO.getCurrentUserId(), OptionUtils.getInstance().getStoreId(),
                    ParamUtils.getAppId(), nowOptionCheck.getInspectOptionId(), nowOptionCheck.getText(),
                    nowOptionCheck.getOrder(), null, nowOptionClass.getClassificationId());
            List<PatrolCheckOptionParam.Option.OptionImg> optionPicsList =
                new ArrayList<PatrolCheckOptionParam.Option.OptionImg>();
            // For method "2" every image is sent under the first guide's id, so the derived ids of
            // appended slots are never submitted; other methods send each guide's own id.
            String id = optionGuideList.get(0).getId();
            String optionType = nowOptionCheck.getInspectMethod();
            for (OptionGuide optionGuide : optionGuideList) {
                PatrolCheckOptionParam.Option.OptionImg optionImg =
                    option.new OptionImg(optionGuide.getNetImgPath(), optionGuide.getOrder(), (optionType.equals("2") ? id : optionGuide.getId()),
                        optionGuide.getText());
                optionPicsList.add(optionImg);
            }
            option.setOptionPicsList(optionPicsList);
            optionParam.setOption(option);
            // The screen advances only when onOneOptionUpdateSuccessed arrives with status 0;
            // statuses 1 and 2 reset the completed flags.
            PatrolCheckOptionUpServiceProcessing.AddSelfOptionInspect(optionParam, this);
            
        }
    }

    @Override
    public void clickTrueBtn() {
        onBackClearData();
    }

    @Override
    public void clickFalseBtn() {
    }

    
}
