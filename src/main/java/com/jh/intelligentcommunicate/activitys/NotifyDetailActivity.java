/*
 * Shows one released notice, fetched through NotifyDetailPresenter by its release id: title,
 * sender, date, content, feedback counts, attachments, links, addresses and the receivers'
 * feedback list. The presenter calls back into getNotifyDetailSuccess or getNotifyDetailFail, and
 * the state view's refresh hooks run the same request again. Tapping an attachment either opens an
 * image online or looks for a local copy under imageDir. A missing copy is downloaded through the
 * AttachPreviewUtils view after the user confirms. The fields position, attachType and mLocalUrl
 * carry the tapped attachment from onClickItem through the dialog to the download callbacks.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.AddressAdapter;
import com.jh.intelligentcommunicate.adapter.LinkAdapter;
import com.jh.intelligentcommunicate.adapter.NotifyDetailAdapter;
import com.jh.intelligentcommunicate.adapter.NotifyReceiveListAdapter;
import com.jh.intelligentcommunicate.dto.result.GetNotifyDetailRes;
import com.jh.intelligentcommunicate.entity.AttachList;
import com.jh.intelligentcommunicate.interfaces.IDownloadFileCallback;
import com.jh.intelligentcommunicate.interfaces.INotifyDetailCallback;
import com.jh.intelligentcommunicate.presenter.NotifyDetailPresenter;
import com.jh.intelligentcommunicate.utils.AttachPreviewUtils;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.views.FullListView;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotifyDetailActivity extends JHFragmentActivity implements View.OnClickListener, INotifyDetailCallback
		, NotifyDetailAdapter.OnItemClickListener, IDownloadFileCallback, IOnStateViewRefresh{

	private ProgressDialog progress;
	private RecyclerView rcy_source;
	private PbStateView sv_detail;
	private FullListView list_link, list_address;
	private TextView text_commnication_title, text_communicate_name, text_communicate_date, text_communicate_content;
	private FullListView lv_notify_merchant;
	private TextView tv_notify_feedback_num, tv_notify_non_feedback_num;
	private TitleBar titleBar;
	/**
	 * Release id read from the launching intent; it keys the detail request and the local file
	 * name of every attachment.
	 */
	private String releaseId;
	private NotifyReceiveListAdapter mReceiveDetailAdapter;

	private NotifyDetailPresenter mPresenter;
	private LinkAdapter mLinkAdapter ;
	private AddressAdapter mAddressAdapter;
	private LinearLayout ll_attach;
    private AttachPreviewUtils fl_upload;
	/**
	 * Index of the attachment waiting for download confirmation, stored so the dialog's positive
	 * button can find it later.
	 */
	private int position;
	private String imageDir;//附件下载目录
	private NotifyDetailAdapter aDetailAdapter;
	/**
	 * Type code of the most recently tapped attachment; downloadComplete reads it to choose the
	 * video or file previewer.
	 */
	private String attachType;
	/**
	 * Local path of the most recently tapped attachment, reused by the download dialog and by
	 * downloadFail.
	 */
	private String mLocalUrl;
	private LinearLayout llAddressGroup;
	private LinearLayout llFeedbackGroup;
	private String isBack;//是否需要反馈，0 不需要反馈

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_detail);
		initViews();
		initData();
		UmengUtils.onEvent(this, UmengConstant.intelligent_communicate_task, UmengConstant.intelligent_communicate_notify_detail);
	}

	/**
	 * Passing isBack as "0" hides the feedback section once the views are set up.
	 */
	public static void startActivity(Context context, String releaseId, String isBack){
		Intent intent = new Intent(context, NotifyDetailActivity.class);
		intent.putExtra("releaseId", releaseId);
		intent.putExtra("isBack", isBack);
		context.startActivity(intent);
	}
	/**
	 * Leaves isBack unset, so it reads back as null and the feedback section stays visible.
	 */
	public static void startActivity(Context context, String releaseId){
		Intent intent = new Intent(context, NotifyDetailActivity.class);
		intent.putExtra("releaseId", releaseId);
		context.startActivity(intent);
	}
	/**
	 * Must run after initViews, because it uses the views found there and releaseId from the
	 * intent.
	 */
	private void initData() {
        mPresenter = new NotifyDetailPresenter(this);
		mPresenter.setReleaseId(releaseId);
		aDetailAdapter = new NotifyDetailAdapter(this);
		aDetailAdapter.setmListener(this);
		LinearLayoutManager manager = new LinearLayoutManager(NotifyDetailActivity.this,LinearLayoutManager.HORIZONTAL,false);
		rcy_source.setLayoutManager(manager);
		// Adds 20 px on each side of every attachment item in the horizontal list.
		rcy_source.addItemDecoration(new SpacesItemDecoration(20));
		rcy_source.setAdapter(aDetailAdapter);

		mAddressAdapter = new AddressAdapter(NotifyDetailActivity.this);
		int  px = (int) getResources().getDimension(R.dimen.communicate_notify_feedback_mtop);
		// Map images get the screen width minus a dimension resource, so on a 1080 px screen with
		// a 40 px margin they are 1080 − 40 = 1040 px wide.
		mAddressAdapter.setMapImgWidth(getAndroiodScreenProperty()-px);
		mLinkAdapter = new LinkAdapter(NotifyDetailActivity.this);
		list_address.setAdapter(mAddressAdapter);
		list_link.setAdapter(mLinkAdapter);

		mReceiveDetailAdapter = new NotifyReceiveListAdapter(NotifyDetailActivity.this);
		mReceiveDetailAdapter.isShowSelect("2");//不显示复选框
		lv_notify_merchant.setAdapter(mReceiveDetailAdapter);

		// The argument is not read; a fixed loading text is shown, and either presenter callback
		// hides it.
		showLoadDataMes("");
		mPresenter.getReleaseDetail();
	}

	private void initViews(){
		releaseId = getIntent().getStringExtra("releaseId");
		isBack = getIntent().getStringExtra("isBack");
		//初始化下载文件存储的路径
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			imageDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/jhAttach/";
			File file = new File(imageDir);
			if(!file.exists()){
				// mkdir creates only the last directory and its result is not checked.
				file.mkdir();
			}
		}else{
			imageDir = "";
		}

		titleBar = (TitleBar) findViewById(R.id.title_bar_view);
		text_commnication_title = (TextView) findViewById(R.id.text_commnication_title);
		text_communicate_name = (TextView) findViewById(R.id.text_communicate_name);
		text_communicate_date = (TextView) findViewById(R.id.text_communicate_date);
		text_communicate_content = (TextView) findViewById(R.id.text_communicate_content);
		ll_attach = (LinearLayout)findViewById(R.id.ll_attach);
		// 附件列表
        rcy_source = (RecyclerView)findViewById(R.id.rcy_source);
        fl_upload = (AttachPreviewUtils)findViewById(R.id.fl_upload);
		sv_detail = (PbStateView) findViewById(R.id.sv_detail);
		list_link = (FullListView) findViewById(R.id.list_link);
		list_address = (FullListView) findViewById(R.id.list_address);
		tv_notify_feedback_num = (TextView) findViewById(R.id.tv_notify_feedback_num);
		tv_notify_non_feedback_num = (TextView) findViewById(R.id.tv_notify_non_feedback_num);
		lv_notify_merchant = (FullListView) findViewById(R.id.lv_notify_merchant);//反馈人员列表
		llAddressGroup = (LinearLayout)findViewById(R.id.ll_group_address);
		llFeedbackGroup = (LinearLayout)findViewById(R.id.ll_feedback_group);

        if(isBack != null && isBack.equals("0")){//不需要反馈，就不显示此模块
        	llFeedbackGroup.setVisibility(View.GONE);
		}

		titleBar.setTitle("通知详情");
		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {
			}

			@Override
			public void onCenterClick() {

			}
		});
		fl_upload.setDownloadCallback(this);
		sv_detail.setOnStateViewRefresh(this);

		findViewById(R.id.tv_notify_more).setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_notify_more) {//反馈人员 更多
            NotifyReceiveListActivity.startActivity(this, releaseId);
        }
    }

	public void showLoadDataMes(String message) {
		// The dialog is created once and reused on later calls, such as refreshes.
		if (progress == null)
			progress = ProgressDialogUtils.getDialog(this, "加载中...");
		progress.show();
	}

	public void hidenLoadDataMes() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	@Override
	public void getNotifyDetailSuccess(GetNotifyDetailRes res) {
		hidenLoadDataMes();
		text_commnication_title.setText(res.getTitle());
		String roleName = res.getRoleName();
		// A role "Admin" becomes " (Admin)" after the nickname; an empty or null role adds
		// nothing.
		if(TextUtils.isEmpty(roleName)){
			roleName = "";
		}else {
			roleName = " (" + roleName + ")";
		}
		text_communicate_name.setText(res.getNickName()+roleName);
		text_communicate_date.setText(res.getSubDate());
		text_communicate_content.setText(res.getContent());
		// Each count is shown with the unit "家" only when the response holds it; otherwise the
		// layout's text stays.
		if(res.getTotalTxt() != null)
			tv_notify_feedback_num.setText(res.getTotalTxt() + "家");
		if(res.getUnTxt() != null)
			tv_notify_non_feedback_num.setText(res.getUnTxt() + "家");
		// With no attachments the whole attachment block is hidden instead of showing an empty
		// list.
		if(res.getAttachList() != null && res.getAttachList().size() >0){
			aDetailAdapter.addFileDatas(res.getAttachList());
		}else {
			ll_attach.setVisibility(View.GONE);
		}

		if(res.getLinkUrlInfo() != null && res.getLinkUrlInfo().size() > 0){
			mLinkAdapter.setData(res.getLinkUrlInfo());
		}
		if(res.getAddressInfo() != null && res.getAddressInfo().size() > 0) {
			mAddressAdapter.setData(res.getAddressInfo());
		}else {//地址列表为0的时候，就不显示
			llAddressGroup.setVisibility(View.GONE);
		}
		// Receivers are appended with addDatas, so the adapter's existing items are not cleared
		// first.
		if(res.getRelaList() != null && res.getRelaList().size() > 0){
			mReceiveDetailAdapter.addDatas(res.getRelaList());
		}
	}

	@Override
	public void getNotifyDetailFail(String errMsg, boolean isNoNetWork) {
		hidenLoadDataMes();
		BaseToastV.getInstance(this).showToastShort(errMsg);
		if(isNoNetWork)
			sv_detail.setNoNetWorkShow(true);
		else if(aDetailAdapter.getItemCount() == 0)
			sv_detail.setNoDataShow(false);
	}

	@Override
	public void onClickItem(int position) {
        String attachName =aDetailAdapter.getFileDatas().get(position).getAttachName();
        attachType= aDetailAdapter.getFileDatas().get(position).getAttachType();
        String attachLink=aDetailAdapter.getFileDatas().get(position).getAttachLink();
        // The file name is the part of releaseId after its last '-' plus "_" and the attachment
        // name. For example, "a-b-42" and "doc.pdf" give imageDir + "42_doc.pdf". With no '-',
        // lastIndexOf gives -1 and the whole id is used; getName drops any directory part.
        mLocalUrl = imageDir+new File(releaseId.substring(releaseId.lastIndexOf("-")+1)+"_"+attachName).getName();

		// Type "2" (images) is never downloaded; it opens in the image viewer straight from the
		// link.
		if(attachType.equals("2")){
			List<String> url = new ArrayList<>();
			if(attachLink.contains("GetFile?fileURL")){//对照片进行缩略
				// Server file links are turned into thumbnail requests sized 720×1280 dp in
				// pixels; at density 2 that is width=1440 and height=2560.
				attachLink = attachLink+"&width="+dp2px(NotifyDetailActivity.this,720)+"&height="+dp2px(NotifyDetailActivity.this,1280);
				attachLink = attachLink.replace("GetFile?fileURL","GetImageThumbnail?imgURL");//图片缩略使用此接口
			}
			url.add(attachLink);
			ImageShowActivity.startViewPic(this,url,0);
			return;
		}

        final File file = new File(mLocalUrl);
        // An existing local file counts as already downloaded and opens without asking. Type "3"
        // goes to the video previewer; every other type goes to the file previewer.
        if(file.exists()){
			if(attachType.equals("3")){//视频
				VideoPreviewWebActivity.startActivity(this,mLocalUrl);
			}else{
				startActivity(mLocalUrl);
			}
		}else{
            this.position = position;
			showDownloadDialog();
		}
	}
	private int dp2px(Context context,float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest, so 720 dp at density 1.33 is 957.6 +
		// 0.5, which gives 958.
		return (int) (dpValue * scale + 0.5f);
	}
	/***
	 * 显示下载附件提示
	 */
	private void showDownloadDialog(){
		// The download runs only after confirmation; cancelling just closes the dialog and leaves
		// the stored position unused.
		AlertDialog.Builder normalDialog =
				new AlertDialog.Builder(this);
		normalDialog.setMessage("预览此文件需要下载，请确定是否下载");
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						fl_upload.setVisibility(View.VISIBLE);
						// Reads the stored position and mLocalUrl fields, not values captured at
						// tap time, so a later tap changes what this button downloads.
						AttachList attachList = aDetailAdapter.getFileDatas().get(position);
						// The progress view is made visible before the download starts; both
						// download callbacks hide it again.
						fl_upload.preview(mLocalUrl,attachList.getAttachLink(),attachList.getAttachType());
					}
				});
		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		normalDialog.show();
	}

	@Override
	public void downloadComplete( String localUrl) {
		fl_upload.setVisibility(View.GONE);
		// Uses attachType from the last tap, with the path handed back by the download view.
		if(attachType.equals("3")){
			VideoPreviewWebActivity.startActivity(this,localUrl);
		}else{
			startActivity(localUrl);
		}
	}

	@Override
	public void downloadFail() {
		// Deletes any partial file so the next tap does not treat it as cached and open a broken
		// copy.
		File file = new File(mLocalUrl);
		if(file.exists()){
			file.delete();
		}
		fl_upload.setVisibility(View.GONE);
	}
	private void startActivity(String localUrl) {
		Intent intent = new Intent(NotifyDetailActivity.this,FilePreviewWebActivity.class);
		
		// FLAG_ACTIVITY_NEW_TASK is added even though an Activity context launches the previewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("filePath", localUrl);
		startActivity(intent);
	}
	@Override
	public void refreshForNoData() {
		// Clears the empty or error view, then repeats the initial load; refreshForNoNetWork below
		// does the same.
		sv_detail.hideAllView();
		showLoadDataMes("");
		mPresenter.getReleaseDetail();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_detail.hideAllView();
		showLoadDataMes("");
		mPresenter.getReleaseDetail();
	}
	/**
	 * 获取屏幕分辨率：宽
	 */
	public int getAndroiodScreenProperty() {
		// Returns the default display's full width in pixels, which is used only to size the map
		// images.
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
		d.getMetrics(dm);
		int width = dm.widthPixels; // 获取屏幕分辨率宽度
		return width;
	}
	/**
	 * recyclerView 内间距
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int space;
		public SpacesItemDecoration(int space) {
			this.space = space;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Both sides get the spacing, so two neighbouring items sit 2 × space apart and the
			// outer edges get one space.
			outRect.left = space;
			outRect.right = space;
		}
	}
}
