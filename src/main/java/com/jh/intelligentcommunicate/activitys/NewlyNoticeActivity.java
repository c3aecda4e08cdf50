/*
 * Builds and submits a notice from one screen: title, body text with placeholder tags, file
 * attachments, recipient stores, optional repeat reminders, a feedback flag, web links and map
 * locations. User input is pushed into NewlyNoticePresenter through its setters, and tapping save
 * runs the checks and calls submitNotice. Results come back through the INewlyNotice callbacks
 * (submitResult, the loading hooks) and the IUploadFileCallback callbacks (uploadSuccess,
 * uploadError). Recipient choices arrive in onActivityResult from the static ChooseStoreGroups
 * state, which is reset both when the screen opens and in finish. Links and addresses live in two
 * maps keyed by text plus a running counter, and each row view carries its key as its tag.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.NewlyNoticeAdapter;
import com.jh.intelligentcommunicate.dto.request.SubmitNewlyNoticeReq;
import com.jh.intelligentcommunicate.dto.result.SubmitNewlyNoticeRes;
import com.jh.intelligentcommunicate.entity.AttachList;
import com.jh.intelligentcommunicate.entity.SelectFileDTO;
import com.jh.intelligentcommunicate.fragments.InsertLinkFragment;
import com.jh.intelligentcommunicate.interfaces.INewlyNotice;
import com.jh.intelligentcommunicate.interfaces.IUploadFileCallback;
import com.jh.intelligentcommunicate.model.ChooseStoreGroups;
import com.jh.intelligentcommunicate.model.ChooseStoreModel;
import com.jh.intelligentcommunicate.presenter.NewlyNoticePresenter;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtils;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.jh.intelligentcommunicate.utils.UploadEnclosureController;
import com.jh.intelligentcommunicate.views.JHSwitch;
import com.jh.intelligentcommunicate.views.TimeIntervalSelectorDialog;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.publicintelligentsupersion.utils.EditTextFilterUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <新建通知发布界面>
 */
public class NewlyNoticeActivity extends JHFragmentActivity implements View.OnClickListener, INewlyNotice, IUploadFileCallback, View.OnTouchListener{

	private EditText edit_notice_title, edit_notice_content, edit_notice_remind_one
			, edit_notice_remind_two, edit_notice_remind_three;
	private RelativeLayout rlRoot, rl_select_notice_people;
	private LinearLayout ll_again_remind, ll_notice_save, llControl;
	private ImageView iv_notice_file;
	private TextView tv_people_number, tv_notice_interval,tv_save;
	private RadioButton rb_one_times, rb_two_times, rb_three_times;
	private JHSwitch notice_has_again, notice_has_feedback;

	/**
	 * Collects every request field through its setters; onClick fills it in just before
	 * submitNotice, and onActivityResult stores the recipient list here.
	 */
	private NewlyNoticePresenter mPresenter; //控制层
	private GridView gv_enclosure; // 文件列表
	private HorizontalScrollView horizontal_scrollView;
	private TimeIntervalSelectorDialog mTimeIntervalDialog;
	/**
	 * Key is the link text plus a value of mItemSeq, and the value is the URL that gets submitted;
	 * the delete button of a row removes the entry by the row's tag.
	 */
	private Map<String, String> mLinkUrlInfo;//公告链接集合
	private IUpLoadDialogManager iUpLoadDialogManager; //上传图片客户端
	/**
	 * Keyed the same way as mLinkUrlInfo; insertAddress adds an entry straight away and removes it
	 * again if the screenshot upload fails.
	 */
	private Map<String, SubmitNewlyNoticeReq.AddressInfo> mAddressInfo;//地址集合
	/**
	 * Shared by insertLink and insertAddress and never reset, so within one screen no two keys get
	 * the same suffix, even for the same URL or address.
	 */
	private int mItemSeq = 0; // 链接和地址条目的递增序号
	
	private TitleBar titleBar;
	private String releaseId; // 通知id
	/**
	 * Read by finish to choose between RESULT_OK and RESULT_CANCELED; only submitResult sets it.
	 */
	private boolean isSubmitSuccess = false; // 是否提交成功
	private FrameLayout flNewinformUnitnick, flNewinformApplication;
	private LinearLayout llNoticeLinkGroup;
	private LinearLayout llNoticeAddress; //位置分组

	private NewlyNoticeAdapter adapter; // 附件列表适配器
	/**
	 * Pixel width of one attachment column (60dp), set in onCreate before the first setValue call,
	 * which divides the row by it.
	 */
	private int LIEWIDTH;
	/**
	 * Remaining attachment quota out of 15: uploadSuccess lowers it by the batch size, the delete
	 * callback recomputes it from the list size, and at 0 the attach button only shows a toast.
	 */
	private int lastUploadFile = 15; // 还能再上传几个文件
	/**
	 * Start index of the latest title edit, recorded in onTextChanged and used by afterTextChanged
	 * to find the inserted text.
	 */
	private int cursor;
	/**
	 * Title length just before the current edit, so that afterTextChanged can work out how many
	 * characters were inserted.
	 */
	private int before_length;
	/**
	 * Reminder interval in whole minutes, as a string; "0" means no interval has been picked and
	 * blocks saving while reminders are on.
	 */
	private String timeInterval = "0";//间隔时间
	/**
	 * Created lazily by showLoadDataMes and reused afterwards; hidenLoadDataMes dismisses it only
	 * if it exists and is showing.
	 */
	private ProgressDialog progress;

	public static void startActivityForResult(Context fromContext,
			int reqCode) {
		// The cast below needs an Activity context; any other Context throws ClassCastException.
		final Intent intent = new Intent(fromContext, NewlyNoticeActivity.class);

		((Activity) fromContext).startActivityForResult(intent, reqCode);
	}
	public static void startActivity(Context fromContext) {
		final Intent intent = new Intent(fromContext, NewlyNoticeActivity.class);

		fromContext.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: initViews creates the presenter and finds the views, initData needs both,
		// and LIEWIDTH must be set before setValue sizes the attachment grid.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newly_notice);

		initViews();
		initClickListeners();
		initData();
		LIEWIDTH = dp2px(this,60);

		setValue();
		ChooseStoreGroups.reSetList();


		UmengUtils.onEvent(NewlyNoticeActivity.this, UmengConstant.intelligent_communicate_task,
				UmengConstant.intelligent_communicate_create_notice);

	}

	/**
	 * 根据文件数量动态设置文件列表框的宽度
	 */
	private void setValue() {
		// Total width is one column per file plus a 12dp gap between neighbours; for example 3
		// files at density 2 give LIEWIDTH 120 and a gap of 24, so 3*120 + 2*24 = 408 px.
		int interval=(adapter.getCount() - 1)
                * dp2px(NewlyNoticeActivity.this, 12 );

		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				adapter.getCount() * LIEWIDTH + interval,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		gv_enclosure.setLayoutParams(params);
		gv_enclosure.setColumnWidth(LIEWIDTH);
		gv_enclosure.setStretchMode(GridView.NO_STRETCH);
		final int count = adapter.getCount();
		// One column per file keeps every attachment in a single row, and horizontal_scrollView
		// scrolls it sideways.
		gv_enclosure.setNumColumns(count);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	private int dp2px(Context context, float dpValue) {
		// 获取当前手机的像素密度（1个dp对应几个px）
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 60dp at density 2.75 gives 165.5,
		// which becomes 165.
		return (int) (dpValue * scale + 0.5f); // 四舍五入取整
	}

	private void initData () {
		// These defaults match the two switches that initViews turns on; the salutation flag stays
		// "0" until the [称谓] tag is inserted.
		mPresenter.setIsAgain("1");
		mPresenter.setIsBack("1");
		mPresenter.setAppelName("0");//称谓符号

		adapter = new NewlyNoticeAdapter(this,
				new NewlyNoticeAdapter.IOnImageDeleteListener() {

					@Override
					public void onImageDelete(List<SelectFileDTO> fileData) {

						// Called by the adapter after a delete with the list that remains; 4 files
						// left give a quota of 15 - 4 = 11, and an empty list restores 15 and
						// hides the row.
						if (fileData != null) {

							if (fileData.size() > 0) {
								setValue();
								lastUploadFile = 15 - fileData.size();
							} else { // 最后一个文件删除后隐藏列表
								lastUploadFile = 15;
								horizontal_scrollView.setVisibility(View.GONE);
							}
						}
					}
				});

		gv_enclosure.setAdapter(adapter);
	}

	private void initViews () {
		mPresenter = new NewlyNoticePresenter(this, this);
		ProgressDialogUtils.getDialog(this, "发布通知中...");
		mLinkUrlInfo = new HashMap<>();
		mAddressInfo = new HashMap<>();
		tv_save = (TextView) findViewById(R.id.tv_save);
		edit_notice_title = (EditText) findViewById(R.id.edit_notice_title);
		rl_select_notice_people = (RelativeLayout) findViewById(R.id.rl_select_notice_people);
		tv_people_number = (TextView) findViewById(R.id.tv_people_number);
		edit_notice_content = (EditText) findViewById(R.id.edit_notice_content);
		iv_notice_file = (ImageView) findViewById(R.id.iv_notice_file);
		gv_enclosure = (GridView) findViewById(R.id.gv_enclosure);
		horizontal_scrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scrollView);
		notice_has_again = (JHSwitch) findViewById(R.id.notice_has_again);
		ll_again_remind = (LinearLayout) findViewById(R.id.ll_again_remind);
		tv_notice_interval = (TextView) findViewById(R.id.tv_notice_interval);
		rb_one_times = (RadioButton) findViewById(R.id.rb_one_times);
		rb_two_times = (RadioButton) findViewById(R.id.rb_two_times);
		rb_three_times = (RadioButton) findViewById(R.id.rb_three_times);
		edit_notice_remind_one = (EditText) findViewById(R.id.edit_notice_remind_one);
		edit_notice_remind_two = (EditText) findViewById(R.id.edit_notice_remind_two);
		edit_notice_remind_three = (EditText) findViewById(R.id.edit_notice_remind_three);
		notice_has_feedback = (JHSwitch) findViewById(R.id.notice_has_feedback);
		rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		llControl = (LinearLayout) findViewById(R.id.ll_content_control);

		flNewinformUnitnick = (FrameLayout) findViewById(R.id.fl_newinform_unitnick);//单位名称
		flNewinformApplication = (FrameLayout) findViewById(R.id.fl_newinform_application);//称谓
		llNoticeLinkGroup = (LinearLayout) findViewById(R.id.ll_notice_link);//链接组
		llNoticeAddress = (LinearLayout) findViewById(R.id.ll_notice_address);//位置组
		ll_notice_save = (LinearLayout) findViewById(R.id.layout_release);

		titleBar = (TitleBar) findViewById(R.id.title_bar_view);

		titleBar.setTitle("新建通知");


		notice_has_again.setChecked(true);
		notice_has_feedback.setChecked(true);
		// Limits the body text to 2000 characters through the shared filter utility.
		EditTextFilterUtils.setFilters(edit_notice_content,2000);

		// Looked up at runtime by module and interface name; it is handed to the presenter when an
		// address screenshot is uploaded.
		iUpLoadDialogManager = (IUpLoadDialogManager)ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
		edit_notice_content.setOnTouchListener(this);
		// Keeps isFocus current so that the global layout listener shows the formatting bar only
		// while the body text has focus.
		edit_notice_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				isFocus = hasFocus;
				if(isFocus){
					llControl.setVisibility(View.VISIBLE);
				}else {
					llControl.setVisibility(View.GONE);
				}
			}
		});

		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
			@Override
			public void onLeftClick() {
				// Leaving here goes through the overridden finish, so the caller gets
				// RESULT_CANCELED unless a submit has succeeded.
				finish();
			}

			@Override
			public void onRightClick() {

			}

			@Override
			public void onCenterClick() {

			}
		});

	}

	private void initClickListeners () {
		rl_select_notice_people.setOnClickListener(this);
		iv_notice_file.setOnClickListener(this);
		rb_one_times.setOnClickListener(this);
		rb_two_times.setOnClickListener(this);
		rb_three_times.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		flNewinformUnitnick.setOnClickListener(this);
		flNewinformApplication.setOnClickListener(this);

		findViewById(R.id.iv_notice_address).setOnClickListener(this);
		findViewById(R.id.iv_notice_url).setOnClickListener(this);
		findViewById(R.id.ll_notice_interval).setOnClickListener(this);

		// Shows or hides the reminder panel and keeps the presenter flag in step; onClick reads
		// that flag to decide whether the reminder fields are required.
		notice_has_again.setOnCheckChangeListener(new JHSwitch.OnCheckChangeListener() {

			@Override
			public void onCheckChanged(View view, boolean checkState) {
				if (checkState) {
					ll_again_remind.setVisibility(View.VISIBLE);
					mPresenter.setIsAgain("1");
				} else {
					ll_again_remind.setVisibility(View.GONE);
					mPresenter.setIsAgain("0");
				}
			}
		});

		notice_has_feedback.setOnCheckChangeListener(new JHSwitch.OnCheckChangeListener() {

			@Override
			public void onCheckChanged(View view, boolean checkState) {
				if (checkState) {
					mPresenter.setIsBack("1");
				} else {
					mPresenter.setIsBack("0");
				}
			}
		});

		gv_enclosure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Preview depends on fileType: "1" opens the local path in the file preview page,
				// "2" shows the uploaded web URL in the image viewer, "3" plays the local path,
				// and any other type does nothing.
				SelectFileDTO dto = (SelectFileDTO) adapter.getItem(position);
				if (dto.getFileType().equals("1")) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(NewlyNoticeActivity.this,
							FilePreviewWebActivity.class);
					intent.putExtra("filePath", dto.getLocalUrl());
					startActivity(intent);
				} else if (dto.getFileType()
						.equals("2")) {
					List<String> imgUrls = new ArrayList<String>();
					imgUrls.add(dto.getWebUrl());


					ImageShowActivity.startViewPic(NewlyNoticeActivity.this,imgUrls,0);

				} else if (dto.getFileType()
						.equals("3")) {
					VideoPreviewWebActivity.startActivity(NewlyNoticeActivity.this, dto.getLocalUrl());

				}
			}
		});

		//标题可以输入100个汉字长度
		edit_notice_title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// start is where the new text begins, which afterTextChanged uses as the anchor
				// for trimming.
				cursor = start;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				before_length = s.length();
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Trims only the tail of the text just inserted: with 98 characters and a
				// 5-character paste at index 10, the length is 103, d_value 3 and d_num 5, so
				// characters 12 to 15 are removed and 100 remain. The setText call fires this
				// watcher again, but the length is then 100, so it does not loop.
				int length = s.length();
				if(length > 100) {

					int d_value = length - 100;
					int d_num = length - before_length;
					int st = cursor + (d_num - d_value);
					int en = cursor + d_num;
					Editable s_new = s.delete(st, en);
					edit_notice_title.setText(s_new.toString());
					edit_notice_title.setSelection(st);
					BaseToastV.getInstance(NewlyNoticeActivity.this).showToastShort("已超出最大字数限制");

				}

			}
		});

		rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Compares the whole window height with the root layout's height; a gap of more
				// than 100 px is taken to mean the soft keyboard is open.
				int heightDiff = rlRoot.getRootView().getHeight() - rlRoot.getHeight();

				// While the keyboard is up the save bar is hidden, and the formatting bar appears
				// only if the body has focus; once the keyboard closes the formatting bar hides
				// and the save bar comes back after 100 ms.
				if (heightDiff > 100) {
					if(isFocus){
						llControl.setVisibility(View.VISIBLE);
					}
					ll_notice_save.setVisibility(View.GONE);
				} else {
					llControl.setVisibility(View.GONE);
					ll_notice_save.postDelayed(new Runnable() {
						@Override
						public void run() {
							ll_notice_save.setVisibility(View.VISIBLE);

						}
					},100);

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		final int id1 = v.getId();
		if (id1 == R.id.rl_select_notice_people) { // 选择门店
			CommunicateChooseStoreActivity.startChoosePeopleActivityForResult(this, 0);

		} else if (id1 == R.id.iv_notice_file) {
			// The controller reports back through uploadSuccess and uploadError on this activity;
			// the file-manager lookup below only checks that the component is present.
			UploadEnclosureController uec = new UploadEnclosureController(NewlyNoticeActivity.this, NewlyNoticeActivity.this);
			//文件上传的路径
			String uploadUrl = HttpUtils.getFileServerAddress() + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";

			IStartActivityForFileM manager = (IStartActivityForFileM) ImplerControl.getInstance().getImpl("FileManagerNew", "IStartActivityForFileM", null);

			if (manager != null) {

				if (lastUploadFile == 0) {
					BaseToastV.getInstance(this).showToastShort("已到达文件上限");

				} else {
					// The remaining quota is passed as a string so that one pick cannot go over
					// the 15-file total.
					uec.upload(lastUploadFile + "", "200", uploadUrl);
				}
			} else {
				BaseToastV.getInstance(this).showToastShort("未添加选择文件组件");
			}
		} else if (id1 == R.id.rb_one_times) {
			edit_notice_remind_one.setVisibility(View.VISIBLE);
			edit_notice_remind_two.setVisibility(View.GONE);
			edit_notice_remind_three.setVisibility(View.GONE);
		} else if (id1 == R.id.rb_two_times) {
			edit_notice_remind_one.setVisibility(View.VISIBLE);
			edit_notice_remind_two.setVisibility(View.VISIBLE);
			edit_notice_remind_three.setVisibility(View.GONE);
		} else if (id1 == R.id.rb_three_times) {
			edit_notice_remind_one.setVisibility(View.VISIBLE);
			edit_notice_remind_two.setVisibility(View.VISIBLE);
			edit_notice_remind_three.setVisibility(View.VISIBLE);
		} else if (id1 == R.id.fl_newinform_unitnick) {
			// Inserts the placeholder at the caret; the save check treats a body holding only
			// placeholders as empty.
			int index = edit_notice_content.getSelectionStart();
			Editable editable = edit_notice_content.getEditableText();
			editable.insert(index, "[单位名称]");
		} else if (id1 == R.id.fl_newinform_application) {
			int index = edit_notice_content.getSelectionStart();
			Editable editable = edit_notice_content.getEditableText();
			editable.insert(index, "[称谓]");
			// Marks the notice as using a salutation; removing the tag from the text later does
			// not set this back to "0".
			mPresenter.setAppelName("1");
		} else if (id1 == R.id.iv_notice_address) {
			// The picked location comes back in onActivityResult through the branch for requests
			// other than 272 that return RESULT_OK.
			IStartChangeAreaInterface action = (IStartChangeAreaInterface) ImplerControl
					.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
							"IStartChangeAreaInterface", null);
			if (action != null) {
				action.startSelectAddressActivity(this,null, null, true);
			}

		} else if (id1 == R.id.iv_notice_url) {
			InsertLinkFragment insertLinkFragment = new InsertLinkFragment();
			insertLinkFragment.show(getSupportFragmentManager(), "InsertLinkFragment");
		} else if (id1 == R.id.ll_notice_interval) {
			showTimeSelectorDialog();
		} else if (id1 == R.id.tv_save) {

			// Checks run in this order: body text, then the reminder interval, then recipients.
			// Each failure returns with a toast, and any presenter fields already set stay set
			// until the next save.
			String notice_title = edit_notice_title.getText().toString().trim();
			if (TextUtils.isEmpty(notice_title)) {
				mPresenter.setTitle("");
			} else {
				mPresenter.setTitle(notice_title);
			}

			String notice_content = edit_notice_content.getText().toString().trim();
			String tempPlace = edit_notice_content.getText().toString().trim();
			// A body such as "[称谓][单位名称]" becomes empty after both tags are stripped, so it is
			// rejected like blank text.
			if(tempPlace.isEmpty() || tempPlace.replace("[称谓]", "").replace("[单位名称]", "").isEmpty()){
				BaseToastV.getInstance(this).showToastShort("请输入通知内容");
				return;
			}

			mPresenter.setContent(notice_content);

			mPresenter.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));

			//上传附件数据
			saveAttachListData(adapter.getAllFileData());

			//通知提醒设置
			List<String> remindLists = new ArrayList<String>();


			// With reminders on, the checked radio button decides how many reminder texts are
			// sent; if no button is checked, the cycle count is left unchanged and the list is
			// empty.
			if ("1".equals(mPresenter.getIsAgain()))
			{
				if (TextUtils.isEmpty(timeInterval) || "0".equals(timeInterval)) {
					BaseToastV.getInstance(this).showToastShort("请填写间隔时间");
					return;
				}
				mPresenter.setCycleTime(timeInterval);

				String firstRemind = edit_notice_remind_one.getText().toString().trim();
				String secondRemind = edit_notice_remind_two.getText().toString().trim();
				String thirdRemind = edit_notice_remind_three.getText().toString().trim();

				if(rb_one_times.isChecked())
				{
					mPresenter.setCycleNum("1");
					remindLists.add(firstRemind);
				}
				else if(rb_two_times.isChecked())
				{
					remindLists.add(firstRemind);
					remindLists.add(secondRemind);
					mPresenter.setCycleNum("2");

				}
				else if(rb_three_times.isChecked())
				{
					remindLists.add(firstRemind);
					remindLists.add(secondRemind);
					remindLists.add(thirdRemind);
					mPresenter.setCycleNum("3");

				}

				mPresenter.setCycleContent(remindLists);

			}else
			{
				// With reminders off, the interval and count are sent as "0" with an empty list.
				mPresenter.setCycleTime("0");
				mPresenter.setCycleNum("0");
				mPresenter.setCycleContent(remindLists);

			}
			// Recipients are set only by onActivityResult. Empty link and address maps are sent as
			// null, and the list order follows HashMap iteration, not the order of insertion.
			if (mPresenter.getEntity() != null && mPresenter.getEntity().size() > 0) {
				if (mLinkUrlInfo != null && mLinkUrlInfo.size() > 0) {
					mPresenter.setLinkUrlInfo(LinkMapTransList(mLinkUrlInfo));
				} else {
					mPresenter.setLinkUrlInfo(null);
				}
				if (mAddressInfo != null && mAddressInfo.size() > 0) {
					mPresenter.setAddressInfos(AddressMapTransList(mAddressInfo));
				} else {
					mPresenter.setAddressInfos(null);
				}
				mPresenter.submitNotice();
			} else {
				BaseToastV.getInstance(this).showToastShort("请先选择通知对象");
			}
		}
	}

	/**
	 * Copies only the map values, the URLs; the sequence-suffixed keys are used only to delete
	 * rows.
	 */
	private List<String> LinkMapTransList(Map<String, String> linkUrlinfo) {
		List<String> mLinkUrlInfo = new ArrayList<>();
		for (String link : linkUrlinfo.values()) {
			mLinkUrlInfo.add(link);
		}
		return mLinkUrlInfo;
	}

	private List<SubmitNewlyNoticeReq.AddressInfo> AddressMapTransList(Map<String, SubmitNewlyNoticeReq.AddressInfo> mAddress) {
		List<SubmitNewlyNoticeReq.AddressInfo> mAddressInfos = new ArrayList<>();
		for (SubmitNewlyNoticeReq.AddressInfo address : mAddress.values()) {
			mAddressInfos.add(address);
		}
		return mAddressInfos;
	}

	/**
	 * Maps each picked file to an attachment: type "1" gets an empty cover, type "2" uses its own
	 * web URL as cover, type "3" uses its cover or an empty string, and any other type gets only
	 * link and name.
	 */
	private void saveAttachListData(List<SelectFileDTO> allFileData) {
		if (allFileData != null && allFileData.size() > 0) {
			List<AttachList> attachList = new ArrayList<>();
			for (int i = 0; i < allFileData.size(); i++) {
				SelectFileDTO fileDto = allFileData.get(i);
				AttachList list = new AttachList();
				list.setAttachLink(fileDto.getWebUrl());
				list.setAttachName(fileDto.getFileName());
				if ("1".equals(fileDto.getFileType())) {
					list.setAttachType(fileDto.getFileType());
					list.setAttachCover("");
				} else if ("2".equals(fileDto.getFileType())) {
					list.setAttachType(fileDto.getFileType());
					list.setAttachCover(fileDto.getWebUrl());
				} else if ("3".equals(fileDto.getFileType())) {
					list.setAttachType(fileDto.getFileType());
					if (!TextUtils.isEmpty(fileDto.getFileCover())) {
						list.setAttachCover(fileDto.getFileCover());
					} else
						list.setAttachCover("");
				}
				attachList.add(list);
			}
			mPresenter.setAttachList(attachList);
		} else {
			mPresenter.setAttachList(null);
		}
	}

	@Override
	public void submitResult(SubmitNewlyNoticeRes res) {
		BaseToastV.getInstance(this).showToastShort(res.getMessage());
		isSubmitSuccess = true;
		releaseId = res.getReleaseId();
		if (TextUtils.isEmpty(releaseId)) {
			isSubmitSuccess = false;
		}
		finish();
	}

	@Override
	public void showLoadDataFailView(String errorMsg, boolean isNoNetWork) {
		BaseToastV.getInstance(this).showToastShort(errorMsg);
	}

	/**
	 * The dialog text is fixed when the dialog is first created, and later calls only show that
	 * same dialog again.
	 */
	@Override
	public void showLoadDataMes(String mes) {
		if(progress == null){
			progress =  ProgressDialogUtils.getDialog(this,"加载中...");
		}
		progress.show();
	}

	@Override
	public void hidenLoadDataMes() {
		if(progress != null && progress.isShowing()){
			progress.dismiss();
		}
	}

	@Override
	public void finish() {
		// The result must be set before super.finish so the caller receives it, and the shared
		// store selection is reset so the next screen starts empty.
		setResult(isSubmitSuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		ChooseStoreGroups.reSetList();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 272 carries the store selection. Every other request that returns RESULT_OK with
		// data is treated as a picked address.
		if (requestCode==272) {
			// 选择接收公告的门店，拼装参数
			if(data != null ){
				int num = data.getIntExtra("select_num",0);
				int max_size = ChooseStoreGroups.getMaxSize();
				// A count of 0 leaves the previous recipient list and label unchanged.
				if(num > 0){
					List<SubmitNewlyNoticeReq.Entity> entitys = new ArrayList<SubmitNewlyNoticeReq.Entity>();
					List<ChooseStoreModel> lists = ChooseStoreGroups.getLists();
					for (int i = 0;i<lists.size();i++){
						ChooseStoreModel chooseStoreModel = lists.get(i);
						String storeId = chooseStoreModel.getStoreId();
						if(chooseStoreModel.isIscheck()){
							// For each checked store, every legal-person contact (link type "2")
							// and every phone contact (link type "1") with a non-empty number
							// becomes its own recipient entry, so a store with both yields two
							// entries.
							for (int j = 0;j<chooseStoreModel.getLinkList().size();j++){//法人和联系电话都推送
								List<ChooseStoreModel.LinkList> linkList = chooseStoreModel.getLinkList();
								if ("LegalPerson".equals(linkList.get(j).getLinkType())) {
									if(!TextUtils.isEmpty(linkList.get(j).getLinkContent())){
										SubmitNewlyNoticeReq.Entity entity = new SubmitNewlyNoticeReq.Entity();
										entity.setLinkName(linkList.get(j).getLinkName());
										entity.setLinkTel(linkList.get(j).getLinkContent());
										entity.setStoreId(storeId);
										entity.setLinkType("2");
										entity.setCompanyName(chooseStoreModel.getStoreCompany());
										entity.setCompanyNameType("0");
										entitys.add(entity);//法人的联系信息存储
									}
								}else if ("LinkTel".equals(linkList.get(j).getLinkType())) {
									if(!TextUtils.isEmpty(linkList.get(j).getLinkContent())){
										SubmitNewlyNoticeReq.Entity entity = new SubmitNewlyNoticeReq.Entity();
										entity.setLinkName(linkList.get(j).getLinkName());
										entity.setLinkTel(linkList.get(j).getLinkContent());
										entity.setStoreId(storeId);
										entity.setCompanyName(chooseStoreModel.getStoreCompany());
										entity.setCompanyNameType("0");
										entity.setLinkType("1");
										entitys.add(entity);
									}
								}
							}
						}
					}
					// A count equal to the total number of stores shows the 'all merchants' text;
					// otherwise the count is shown, for example "3家门店".
					if(num == max_size){
						tv_people_number.setText(getString(R.string.notice_all_merchant));//显示‘全部商户’
					}else{
						tv_people_number.setText(num+"家门店");//显示选中的门店数量
					}
					mPresenter.setEntity(entitys);
				}
			}
		} else if(resultCode == Activity.RESULT_OK && data != null){
			// The loading dialog opened here is hidden by the upload callbacks inside
			// insertAddress.
			showLoadDataMes("加载中...");
			AreaSelectDto dto = (AreaSelectDto) data.getSerializableExtra("location_info");
			if(dto != null){
				insertAddress(dto.getAddress(),dto.getmMapCutPath(),dto.getLongitude(),dto.getLatitude());
			}
		}
	}

	@Override
	public void uploadError(String msg) {
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	public void uploadSuccess(List<SelectFileDTO> selectedFileList) {
		// Lowers the quota by the batch size, shows the row, resizes the grid for the new count,
		// then scrolls to the right end where the new files are.
		if (selectedFileList != null && selectedFileList.size() > 0) {
			lastUploadFile -= selectedFileList.size();
			horizontal_scrollView.setVisibility(View.VISIBLE);
			adapter.addFileData(selectedFileList);
			setValue();
			horizontal_scrollView.fullScroll(View.FOCUS_RIGHT );//滚动到最右侧
		}
	}

	/**
	 * 显示时间选择对话框
	 */
	private void showTimeSelectorDialog() {
		// The dialog is built once, and its width is fixed from the screen width at that moment;
		// later calls only show it again.
		if (mTimeIntervalDialog == null) {
			mTimeIntervalDialog = new TimeIntervalSelectorDialog(this);
            // 根据屏幕宽度定义一个dialog的初始且固定宽度。
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            mTimeIntervalDialog.setDisplayWidth(size.x);
			mTimeIntervalDialog.setlistener(new TimeIntervalSelectorDialog.OnChangedListener() {
				@Override
				public void onConfirmed(String sH, String sM) {
					// Hours and minutes become total minutes, for example "1" and "30" give "90"
					// with the label "1小时30分钟", and "0" and "45" give "45" shown as "45分钟". Both
					// values must be decimal integers, or Integer.valueOf throws
					// NumberFormatException.
					timeInterval = String.valueOf(Integer.valueOf(sH)*60 + Integer.valueOf(sM));
					if (sH.equals("0")) {
						tv_notice_interval.setText(sM + "分钟");
					} else {
						tv_notice_interval.setText(sH + "小时" + sM + "分钟");
					}
					mTimeIntervalDialog.dismiss();
				}

				@Override
				public void onCanceled() {
					mTimeIntervalDialog.dismiss();
				}
			});
		}
		mTimeIntervalDialog.show();
	}

	/**
	 * 插入链接到编辑界面
	 */
	public void insertLink(String linkUrl) {
		if(!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")){
			linkUrl = "https://"+linkUrl;
		}
		// The key is the URL plus an increasing sequence number, so the same URL can be added twice.
		// Deleting a row removes its entry by the view's tag.
		final String tag = linkUrl + (mItemSeq++);
		final String tempLick = linkUrl;
		mLinkUrlInfo.put(tag, linkUrl);
		final View linkView = LayoutInflater.from(this).inflate(R.layout.layout_link, null);
		linkView.setTag(tag);//标记当前item
		// The row takes the full width and a fixed height from the dimension resource.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.communicate_ilink_auto_height));
		linkView.setLayoutParams(params);

		TextView tvLink = (TextView) linkView.findViewById(R.id.tv_link);
		tvLink.setText(linkUrl);
		// Removes both the row and its map entry, found through the key stored in the view's tag.
		linkView.findViewById(R.id.iv_link_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除公告链接
				if(llNoticeLinkGroup != null){
					llNoticeLinkGroup.removeView(linkView);
					mLinkUrlInfo.remove(linkView.getTag().toString());
				}
			}
		});
		// Opens the stored URL, with any https prefix already added, in the app's web view
		// component.
		tvLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(tempLick)) {
					JHWebViewData data = new JHWebViewData();
					data.setUrl(tempLick);
					JHWebReflection.startJHWebview(NewlyNoticeActivity.this, data);
				}
			}
		});
		llNoticeLinkGroup.addView(linkView);
	}

	public void insertAddress(String address, final String url, final String longitude, final String latitude) {
		// The key is the address plus an increasing sequence number, and the view tag holds the same key
		// for removal.
		final String tag = address + (mItemSeq++);
		final SubmitNewlyNoticeReq.AddressInfo addressInfo = new SubmitNewlyNoticeReq.AddressInfo();
		addressInfo.setAddress(address);
		addressInfo.setLatitude(latitude);
		addressInfo.setLongitude(longitude);
		mAddressInfo.put(tag, addressInfo);

		final View addressView = LayoutInflater.from(this).inflate(R.layout.layout_address, null);

		LinearLayout llGroupAddress = (LinearLayout) addressView.findViewById(R.id.ll_address_group);
		llGroupAddress.setPadding(0,(int) getResources().getDimension(R.dimen.communicate_notify_address_interval),0,0);


		addressView.setTag(tag);//标记当前item
		TextView tvAddress = (TextView) addressView.findViewById(R.id.tv_adress);
		SimpleDraweeView pic = (SimpleDraweeView) addressView.findViewById(R.id.iv_location);
		//显示地址和地图截图
		tvAddress.setText(address);
		pic.setImageURI("file://" + url);
		addressView.findViewById(R.id.iv_link_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (llNoticeAddress != null) {
					llNoticeAddress.removeView(addressView);
					mAddressInfo.remove(addressView.getTag().toString());
				}
			}
		});

		pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigation opens only if the map component is installed; the coordinates are
				// parsed with Double.valueOf, which throws on text that is not a number.
				if (Components.hasComponent(NameConstans.AMAP_COMPONENT_NAME)) {
					DataCollectManager.collectData("0x0022", "0x0053", null);
					IShowMapView showMapComponent = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", "IShowMapView", null);
					if (showMapComponent != null) {
						showMapComponent.showNaviView(NewlyNoticeActivity.this, Double.valueOf(longitude), Double.valueOf(latitude),"", "");
					}
				}
			}
		});

		List<String> photos = new ArrayList<>();
		photos.add(url);
		// The screenshot path and the addressInfo object are handed to the presenter for upload; a
		// failure drops the map entry, so an address without an uploaded image is never submitted.
		mPresenter.uploadPhoto(iUpLoadDialogManager, photos, "", addressInfo, new ICallBack<List<String>>() {
			@Override
			public void success(List<String> obj) {
				hidenLoadDataMes();
				// runOnUiThread keeps the addView on the main thread, whichever thread delivers
				// the callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						llNoticeAddress.addView(addressView);
					}
				});

			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				hidenLoadDataMes();
				mAddressInfo.remove(addressView.getTag().toString());

			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While the body can scroll, the parent is told not to intercept the touch, so drags
		// scroll the text instead of the page; the block is lifted on ACTION_UP. Returning false
		// lets the EditText handle the event as usual.
		if(view.getId() == R.id.edit_notice_content){
			if (canVerticalScroll(edit_notice_content)) {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					view.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
		return false;
	}

	/**
	 * For example, a layout 800 px tall in a 500 px view gives a difference of 300, so scrollY 0
	 * returns true (0 < 299). A 300 px layout in the same view gives -200, so scrollY 0 returns
	 * false.
	 */
	private boolean canVerticalScroll(EditText editText) {

		//滚动的距离
		int scrollY = editText.getScrollY();
		//控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		//控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
		//控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		if(scrollDifference == 0) {
			return false;
		}

		return (scrollY > 0) || (scrollY < scrollDifference - 1);
	}

	/**
	 * Written by the body's focus listener and read by the global layout listener.
	 */
	private boolean isFocus = false;
}
