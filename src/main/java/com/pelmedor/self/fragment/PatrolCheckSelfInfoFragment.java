/*
 * Shows a read-only self-inspection report. onCreate reads checkId and isEdit from the host
 * activity's intent and subscribes to onLoadCheckInfoFinished. After the views are built,
 * initListener asks for a watermark and calls loadData, which shows a progress dialog and requests
 * the report. The reply comes back through eventHandler, which either fills the views through
 * checkReport and initDataView or shows the error text. As an ICameraService the fragment supplies
 * checkinfo_line as root view and paints the returned watermark onto it; the shared cameraImpl
 * field is released by setWatermark, onClick or onDestroy, whichever runs first.
 */
package com.pelmedor.self.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckSelfReportInfoActivity;
import com.pelmedor.self.adapter.PatrolSelfCheckInfoAdapter;
import com.pelmedor.self.interfaces.PatrolCheckSelfItemImgClickListener;
import com.pelmedor.self.model.CheckReport;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.PatrolManagerContants;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolReportParam;
import com.pelmedor.self.net.returndto.PatrolReportDto;
import com.pelmedor.self.service.PatrolCheckReportServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.utils.PatrolStrUtils;
import com.pelmedor.self.utils.PatrolUserInfoUtils;
import com.pelmedor.self.utils.PatrolViewUtil;
import com.pelmedor.self.view.CountListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自查报告页面（基础信息）
 */
public class PatrolCheckSelfInfoFragment extends PatrolBaseTitleFragment implements View.OnClickListener, PatrolCheckSelfItemImgClickListener, ICameraService {

    /**
     * Replaced wholesale by the report's inspection options in checkReport, then handed to
     * selfCheckAdapter.
     */
    private List<PatrolCheckReport> checkList = new ArrayList<PatrolCheckReport>();//自查信息的选项
    private PatrolSelfCheckInfoAdapter selfCheckAdapter;
    private SimpleDraweeView patrol_top_img, wartmark_bottom_img;
    private TextView patrol_top_text, patrol_bottom_text;
    private TextView patrol_yetai, patrol_type, patrol_check_time, patrol_check_cishu;
    private TextView patrol_dianpu;
    private EditText patrol_des;//descripteEditText
    /**
     * Filled from the "checkId" intent extra in onCreate; it is sent in the report request and
     * forwarded to PatrolCheckSelfReportInfoActivity.
     */
    String checkId = "";
    private CountListView listView;
    private TextView self_next_save;
    private PatrolPicView patrol_sign_self;

    /**
     * 进来的时候是否为编辑的
     */
    private boolean isEdit = true;

    /**
     * The same array is passed to addEventHandler in onCreate and removeEventHandler in onDestroy,
     * so the handler is registered and removed for exactly this one event.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onLoadCheckInfoFinished};
    /**
     * args[0] is a status code: 0 carries a PatrolReportDto in args[1], 1 carries an error message
     * String, and 2 is accepted but does nothing.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onLoadCheckInfoFinished(Object... args) {
            // Callbacks can arrive after the fragment has detached, so views are not touched when
            // there is no activity.
            if(getActivity() == null)return;
            PatrolDialogUtils.hiddenDialogProgress();
            // args[0] is cast straight to Integer, while args[1] is type-checked so a payload of
            // the wrong type is silently ignored.
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof PatrolReportDto) {
                    checkReport((PatrolReportDto) args[1]);
                }
            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    showMessage(getActivity(), args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {

            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, and so is the eventHandler
        // added to EventHandler.
        EventControler.getDefault().register(this);
        EventHandler.addEventHandler(evts, eventHandler);
        // isEdit defaults to true when the extra is absent, which allows the reform icon to appear
        // in initDataView.
        checkId = getActivity().getIntent().getStringExtra("checkId");
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", true);
        getSysNum(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied against
        // container.
        View view = inflater.inflate(R.layout.fragment_patrol_check_self_info, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initListener sets listeners on those views and loadData
        // later fills them.
        initView(view);
        initListener();
    }

    private void initView(View view) {
        String title = getResources().getString(R.string.self_check_title);
        int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
        initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
        backImage.setOnClickListener(this);
        patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);
        patrol_type = (TextView) view.findViewById(R.id.patrol_type);
        patrol_check_time = (TextView) view.findViewById(R.id.patrol_check_time);
        patrol_check_cishu = (TextView) view.findViewById(R.id.patrol_check_cishu);
        patrol_yetai = (TextView) view.findViewById(R.id.patrol_yetai);
        patrol_des = (EditText) view.findViewById(R.id.patrol_des);
        // An empty hint replaces any hint set in the layout.
        SpannableString ss = new SpannableString("");
        patrol_des.setHint(ss);
        checkinfo_line = (LinearLayout) view.findViewById(R.id.checkinfo_line);

        patrol_top_text = (TextView) view.findViewById(R.id.patrol_top_text);
        patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
        back_wartmark = (ImageView) view.findViewById(R.id.back_wartmark);
        wartmark_bottom_img = (SimpleDraweeView) view.findViewById(R.id.wartmark_bottom_img);
        wartmark_bottom = (FrameLayout) view.findViewById(R.id.wartmark_bottom);
        patrol_bottom_text = (TextView) view.findViewById(R.id.patrol_bottom_text);
        self_next_save = (TextView) view.findViewById(R.id.self_next_save);
        listView = (CountListView) view.findViewById(R.id.check_self_two_list);

        patrol_sign_self = (PatrolPicView) view.findViewById(R.id.patrol_sign_self);

        // The fragment is passed as the item image listener; both of its callbacks are empty, so
        // image taps in the list do nothing here.
        selfCheckAdapter = new PatrolSelfCheckInfoAdapter(getActivity(), this);
        listView.setAdapter(selfCheckAdapter);
    }

    private void initListener() {
        patrol_sign_self.setOnClickListener(this);
        self_next_save.setOnClickListener(this);
        patrol_dianpu.setFocusable(true);
        patrol_dianpu.setFocusableInTouchMode(true);
        patrol_dianpu.requestFocus();
        // The remark is shown but cannot be edited.
        patrol_des.setEnabled(false);
        patrol_sign_self.setImageScaleType(ImageView.ScaleType.FIT_XY);
        // The camera service renders the user name plus the current date as a watermark and calls
        // back setWatermark. getCameraImpl returns null if registration threw, and the watermark
        // is then skipped.
        CameraImpl cameraImpl = getCameraImpl();
        if (null != cameraImpl) {
            cameraImpl.watermark(PatrolUserInfoUtils.getInstance().getUserName() + "  " + PatrolStrUtils.getNowDate());
        }

        loadData();
    }

    /**
     * Creates and registers the camera service lazily and caches it in cameraImpl; if registration
     * throws, the field stays null and the next call tries again.
     */
    private CameraImpl getCameraImpl() {
        if (null == cameraImpl) {
            try {
                cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    private void loadData() {
        // The dialog is hidden again in eventHandler when the result event arrives.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        // The request carries the app id and checkId; its result is delivered asynchronously as
        // the onLoadCheckInfoFinished event.
        PatrolCheckReportServiceProcessing.getReport(
                new PatrolBaseOutParam<PatrolReportParam>(new PatrolReportParam(AppSystem.getInstance().getAppId(), checkId)),
                getActivity(), EventHandler.Event.onLoadCheckInfoFinished, PatrolManagerContants.GetSelfInspectDetailInfo());
    }

    /**
     * A reply with no content leaves the page unchanged; otherwise the list is refreshed before
     * the header fields.
     */
    private void checkReport(PatrolReportDto reportDto) {
        CheckReport checkReport = reportDto.getContent();
        if (null == checkReport) return;
        if (getActivity() == null) return;
        checkList = checkReport.getInsOpts();
        selfCheckAdapter.setData(checkList);
        initDataView(checkReport);
    }

    private void initDataView(CheckReport checkReport) {
        // Start and completion dates are joined by "-"; a yearTimes of 3 shows "本年度第3次检查".
        patrol_check_time.setText(checkReport.getInspectDate() + "-" + checkReport.getCompleteDate());
        patrol_check_cishu.setText("本年度第" + checkReport.getYearTimes() + "次检查");
        patrol_dianpu.setText(checkReport.getStoreName());
        patrol_type.setText(checkReport.getInspectTypeName());
        // Store type with its secondary type in brackets, e.g. type A with secondary B shows
        // "A(B)".
        patrol_yetai.setText(checkReport.getStoreTypeName() + "(" + checkReport.getStoreSecTypeName() + ")");
        patrol_des.setText(TextUtils.isEmpty(checkReport.getRemark()) ? "" : checkReport.getRemark());

        String signPath = checkReport.getSignature();
        PatrolCompressImageBean imageBean = getCompressImageBean(signPath);
        // A bean with default fields is passed when there is no signature; 960 and 450 are passed
        // as the display size.
        patrol_sign_self.setImage(imageBean, imageBean.getUploadType(), imageBean.getUploadStatus(), 960, 450);

        // The right title icon is shown only when the page was opened in edit mode and the report
        // is marked for reform; clicking it opens PatrolCheckSelfReportInfoActivity.
        if (isEdit && checkReport.isIsReform()) {
            patrol_title_rightimg.setImageResource(R.drawable.patrol_self_info);
            patrol_title_rightimg.setVisibility(View.VISIBLE);
            patrol_title_rightimg.setVisibility(View.VISIBLE);
            patrol_title_rightimg.setOnClickListener(this);
        }

        // The first profile loads into the top image and text at half the width; a second profile
        // also reveals the bottom frame and loads into it.
        if (checkReport.getAuthUserProfile().size() > 0) {
            PatrolImageLoadUtils.setControllerListener(patrol_top_img, checkReport.getAuthUserProfile().get(0), width / 2, patrol_top_text);
        }
        if (checkReport.getAuthUserProfile().size() > 1) {
            wartmark_bottom.setVisibility(View.VISIBLE);
            PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, checkReport.getAuthUserProfile().get(1), width / 2, patrol_bottom_text);
        }
    }

    /**
     * For a null or empty path the bean is returned with its defaults; otherwise the path is used
     * as local, temp and upload path and the bean is marked as an already-uploaded picture.
     */
    private PatrolCompressImageBean getCompressImageBean(String signPath) {
        PatrolCompressImageBean bean = new PatrolCompressImageBean();
        if (!TextUtils.isEmpty(signPath)) {
            bean.setLocalPath(signPath);
            bean.setLocalPath_temp(signPath);
            bean.setUploadStatus(PatrolPicView.UploadStatus.uploaded);
            bean.setUploadPath(signPath);
            bean.setUploadType(PatrolPicView.PublishAttachType.TYPE_PIC);
            bean.setProgress(0);
            bean.setImageFlag("3");
            bean.setIsCompress("1");
        }
        return bean;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the host activity.
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else if ((v.getId() == R.id.patrol_title_rightimg)) {
            // The camera service is released before leaving, and the field is cleared so
            // setWatermark and onDestroy skip a second unregister.
            if (null != cameraImpl && null != getActivity()) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
            Intent tent = new Intent(getActivity(), PatrolCheckSelfReportInfoActivity.class);
            tent.putExtra("checkId", checkId);
            startActivity(tent);
        }
    }

    /**
     * Item callbacks from the adapter do nothing on this page.
     */
    @Override
    public void clickCheckItemImg(PatrolCheck checkItem) {

    }

    @Override
    public void clickHeLiQueXiang(PatrolCheck checkItem) {

    }

    /**
     * 头部水印的布局-----相机里
     */
    private LinearLayout checkinfo_line;
    /**
     * 临时的水印Img-----相机里
     */
    private ImageView back_wartmark;
    private FrameLayout wartmark_bottom;
    /**
     * Shared by getCameraImpl, setWatermark, onClick and onDestroy; a non-null value means the
     * service is registered and not yet released.
     */
    CameraImpl cameraImpl = null;

    @Override
    public void onDestroy() {
        // The unregister is wrapped so that a failure there still lets the event handler removal
        // and super.onDestroy run.
        try {
            if (null != cameraImpl && null != getActivity()) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        EventHandler.removeEventHandler(evts, eventHandler);
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * checkinfo_line is handed to the camera service as its root view; setWatermark draws onto the
     * same layout.
     */
    @Override
    public ViewGroup getRootView() {
        return checkinfo_line;
    }

    /**
     * Photograph results are not used by this page.
     */
    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {

    }

    /**
     * A null bitmap leaves the background as it was; either way the service is released
     * afterwards, so only the first watermark callback is applied.
     */
    @Override
    public void setWatermark(Bitmap bitmap, String url) {
        if (null != bitmap)
            checkinfo_line.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap), getActivity()));
        if (null != cameraImpl && null != getActivity()) {
            cameraImpl.unregister();
            cameraImpl = null;
        }
    }
}
