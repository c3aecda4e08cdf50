/*
 * Shows a read-only self-inspection report for the checkId passed in the host activity's intent.
 * onCreate subscribes to the report-loaded event and reads checkId. Once the view exists,
 * initListener attaches two list adapters, asks the camera watermark service to draw the user name
 * and date, then starts the report request behind a progress dialog. The event handler hides the
 * dialog and either fills the lists and header fields or shows the returned message. The watermark
 * bitmap comes back through setWatermark and becomes the header background; onDestroy releases the
 * camera service and both event registrations.
 */
package com.pelmedor.self.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfCheckReportSignInfoAdapter;
import com.pelmedor.self.adapter.PatrolSelfCheckSignInfoAdapter;
import com.pelmedor.self.model.CheckReport;
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.model.ReportSign;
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
 * Implementing ICameraService lets the camera helper call back into setWatermark with the rendered
 * bitmap; setPhotograph is left empty.
 */
public class PatrolCheckSelfReportInfoFragment extends PatrolBaseTitleFragment implements View.OnClickListener,ICameraService {
	private TextView patrol_dianpu, patrol_type, patrol_check_time, patrol_check_cishu, patrol_yetai;
	private SimpleDraweeView patrol_sign_self;
	private SimpleDraweeView patrol_top_img;
	private TextView patrol_top_text;
	private SimpleDraweeView wartmark_bottom_img;
	private FrameLayout  wartmark_bottom;
	private TextView patrol_bottom_text;
	private EditText patrol_des;
	private LinearLayout report_rootview;
	private TextView self_next_save;
	private String checkId;
	private RelativeLayout check_self_top;
	/**
	 * Both lists start empty and are replaced by the lists of the loaded report in checkReport.
	 */
	private List<PatrolCheckReport> checkList = new ArrayList<PatrolCheckReport>();
	private List<ReportSign> signList = new ArrayList<ReportSign>();
	private PatrolSelfCheckSignInfoAdapter selfCheckAdapter;
	private PatrolSelfCheckReportSignInfoAdapter reportCheckAdapter;
	private CountListView listView;
	private CountListView signListView;
	/**
	 * The same array is passed to addEventHandler and removeEventHandler, so the subscription is
	 * undone exactly.
	 */
	private EventHandler.Event[] evts = { EventHandler.Event.onLoadCheckReportInfoFinished };

	/**
	 * args[0] is a status and args[1] the payload: 0 carries a PatrolReportDto, 1 a message
	 * string, and 2 is ignored. When the fragment is detached, the whole result is dropped,
	 * including hiding the dialog.
	 */
	private EventHandler eventHandler = new EventHandler() {
		public void onLoadCheckReportInfoFinished(Object... args) {

			if (getActivity() != null) {
				PatrolDialogUtils.hiddenDialogProgress();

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
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventControler.getDefault().register(this);
		EventHandler.addEventHandler(evts, eventHandler);
		// If the extra is missing, checkId is null and is sent unchanged in the request built by
		// initData.
		checkId = getActivity().getIntent().getStringExtra("checkId");
		getSysNum(getActivity());
		
	}

	/**
	 * Created lazily by getCameraImpl and set back to null in onDestroy after unregistering.
	 */
	CameraImpl cameraImpl = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflating with a null parent means the root's layout_* attributes are not applied
		// against the container.
		View view = inflater.inflate(R.layout.fragment_patrol_check_self_report, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}


	private void initView(View view) {
		String title = getResources().getString(R.string.patrol_self_check_report);
		int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
		initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
		backImage.setOnClickListener(this);
		patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);
		patrol_type = (TextView) view.findViewById(R.id.patrol_type);
		patrol_check_time = (TextView) view.findViewById(R.id.patrol_check_time);
		patrol_check_cishu = (TextView) view.findViewById(R.id.patrol_check_cishu);
		patrol_yetai = (TextView) view.findViewById(R.id.patrol_yetai);
		patrol_sign_self = (SimpleDraweeView) view.findViewById(R.id.patrol_sign_self);
		patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
		wartmark_bottom_img = (SimpleDraweeView) view.findViewById(R.id.wartmark_bottom_img);
		wartmark_bottom =  (FrameLayout) view.findViewById(R.id.wartmark_bottom);
		patrol_bottom_text = (TextView) view.findViewById(R.id.patrol_bottom_text);
		patrol_des = (EditText) view.findViewById(R.id.patrol_des);
		
		// An empty hint replaces any hint the layout gives the remark field.
		SpannableString s = new SpannableString("");
		patrol_des.setHint(s);
		report_rootview = (LinearLayout) view.findViewById(R.id.report_rootview);

		check_self_top = (RelativeLayout) view.findViewById(R.id.check_self_top);
		
		patrol_top_text = (TextView) view.findViewById(R.id.patrol_top_text);
		patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
		
		self_next_save = (TextView) view.findViewById(R.id.self_next_save);
		listView = (CountListView) view.findViewById(R.id.check_self_two_list);
		signListView = (CountListView) view.findViewById(R.id.check_self_sign_list);
		
		// The save button stays hidden because this screen only displays a finished report,
		// although its click listener is still set.
		self_next_save.setVisibility(View.GONE);
		initListener();

	}

	private void initListener() {
		self_next_save.setOnClickListener(this);
		// The store name view takes the initial focus so that the remark EditText does not.
		patrol_dianpu.setFocusable(true);
		patrol_dianpu.setFocusableInTouchMode(true);
		patrol_dianpu.requestFocus(); 
		// Each adapter is created and attached only once; checkReport later calls setData on both,
		// so they must exist before initData runs.
		if (selfCheckAdapter == null) {
			selfCheckAdapter = new PatrolSelfCheckSignInfoAdapter(getActivity());
			listView.setAdapter(selfCheckAdapter);
		}
		if (reportCheckAdapter == null) {
			reportCheckAdapter = new PatrolSelfCheckReportSignInfoAdapter(getActivity());
			signListView.setAdapter(reportCheckAdapter);
		}
		// The watermark text is the user name, two spaces, then the current date from
		// PatrolStrUtils.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// getCameraImpl returns null if registration threw, and the watermark is then skipped.
				CameraImpl cameraImpl = getCameraImpl();
				if (null != cameraImpl) {
					cameraImpl.watermark(PatrolUserInfoUtils.getInstance().getUserName() + "  " + PatrolStrUtils.getNowDate());
				}
			}
		});
		// The load starts last, after both adapters are in place for the result handler.
		initData();
	}
	
	/**
	 * If registration throws, cameraImpl stays null, so a later call tries to register again.
	 */
	private CameraImpl getCameraImpl() {
		if(cameraImpl == null){
			try {
				cameraImpl= CameraImpl.newInstance().register(getActivity(),this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cameraImpl;
	}
	
	@Override
	public void setPhotograph(Bitmap bitmap, String url,Object tag) {
	}

	@Override
	public void setWatermark(Bitmap bitmap, String url) {
		// A null bitmap leaves the header background unchanged.
		if (bitmap != null) {
			Drawable bg = PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap), getActivity());
			check_self_top.setBackground(bg);
		}

	}


	/**
	 * A report with null content changes nothing; otherwise the two lists are handed to the
	 * adapters before the header fields are filled.
	 */
	private void checkReport(PatrolReportDto checkDto) {
		CheckReport report = checkDto.getContent();
		if (report != null) {
			checkList = report.getInsOpts();
			signList = report.getReformSignature();
			selfCheckAdapter.setData(checkList);
			reportCheckAdapter.setData(signList);
			initDataView(report);
		}
	}

	/**
	 * Skipped when the fragment is no longer attached to an activity.
	 */
	private void initDataView(CheckReport report) {
		if(getActivity() != null){
			// The period is shown as inspect date, a dash, then complete date; the next line gives
			// for example "本年度第3次检查" when yearTimes is 3.
			patrol_check_time.setText(report.getInspectDate() + "-" + report.getCompleteDate());
			patrol_check_cishu.setText("本年度第" + report.getYearTimes() + "次检查");
			patrol_dianpu.setText(report.getStoreName());
			patrol_type.setText(report.getInspectTypeName());

			// Store type reads as "type(sub-type)"; a null or empty remark shows as an empty
			// field.
			patrol_yetai.setText(report.getStoreTypeName() + "(" + report.getStoreSecTypeName() + ")");
			patrol_des.setText(TextUtils.isEmpty(report.getRemark()) ? "" : report.getRemark());

			PatrolImageLoadUtils.loadImage(patrol_sign_self, report.getSignature());

			// The first profile image goes into the top view and the second makes the bottom frame
			// visible; each is sized to half of the inherited width and is given its matching
			// caption TextView.
			if (report.getAuthUserProfile().size() > 0) {

				PatrolImageLoadUtils.setControllerListener(patrol_top_img, report.getAuthUserProfile().get(0), width / 2, patrol_top_text);
			}
			if (report.getAuthUserProfile().size() > 1) {
				wartmark_bottom.setVisibility(View.VISIBLE);
				PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, report.getAuthUserProfile().get(1), width / 2, patrol_bottom_text);
			}
		}
	}

	public void initData() {
		PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
		// The request carries the app id and checkId, and its result arrives as
		// onLoadCheckReportInfoFinished, which is handled by eventHandler above.
		PatrolCheckReportServiceProcessing.getReport(new PatrolBaseOutParam<PatrolReportParam>(new PatrolReportParam(AppSystem.getInstance().getAppId(), checkId)), getActivity(), EventHandler.Event.onLoadCheckReportInfoFinished, PatrolManagerContants.GetSelfInspectReformDetailInfo());

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Only the view with id patrol_title_cancel finishes the activity; other clicks, including
		// the hidden save button, do nothing.
		if (i == R.id.patrol_title_cancel) {
			getActivity().finish();

		}
	}

	@Override
	public void onDestroy() {
		try {
			// Unregistering is wrapped in try so that a failure there still lets the event handler
			// and EventControler registrations be removed below.
			if (cameraImpl != null && getActivity() != null) {
				cameraImpl.unregister();
				cameraImpl = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		EventHandler.removeEventHandler(evts, eventHandler);
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Returns null until initView has run.
	 */
	@Override
	public ViewGroup getRootView() {
		return report_rootview;
	}


}
