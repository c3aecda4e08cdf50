/*
 * Shows one store comment in full (avatar, name, stars, text with smileys, tags, pictures and
 * date) from a LiveStoreCommentDetailPlus passed in the intent, with a paged list of its replies
 * below it. onCreate finds the views, then wires listeners, then runs initData. initData checks
 * the extras, hands the detail, shopAppId and storeId to CommentManageDetailPresenter, fills the
 * header and asks the presenter for the first page of replies. The presenter answers through
 * getReplaySuccessed or getReplayFailed, which replace or append adapter rows. A complaint tap on
 * a reply opens ComplaintActivity with request code 1, and onActivityResult marks the returned
 * comment ids as complained in place.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.CommentManageReplayAdapter;
import com.jh.live.adapters.CommentPicAdapter;
import com.jh.live.fragments.callbacks.ICommentManageDetailViewCallback;
import com.jh.live.personals.CommentManageDetailPresenter;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayListDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.SmileyParser;
import com.jh.live.views.AutoHightListView;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.StarBar;
import com.jh.live.views.TagsLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 商户评论详情
 */
public class CommentManageDetailActivity extends JHFragmentActivity implements
		View.OnClickListener, PullToRefreshViewH.OnFooterRefreshListener,
		CommentManageReplayAdapter.IOnComplaintClickListener, ICommentManageDetailViewCallback{
	private TextView tv_title;
	//显示回复
	private PullToRefreshViewH prvh_comment_detail;
	private AutoHightListView lv_comment_detail;
	private SimpleDraweeView riv_user_img;
	private TextView tv_user_name;
	private StarBar sb_starbar;
	private TextView tv_comment_content;
	private TagsLayout tl_score;
	private GridViewShowAll gvsa_pic;
	private TextView tv_date;
	
	/**
	 * Reply rows: replaced on a refresh, appended on load-more, and single rows redrawn after a
	 * complaint comes back.
	 */
	private CommentManageReplayAdapter mReplayAdapter;
	/**
	 * Only created when the detail has images, so it stays null for a comment without pictures.
	 */
	private CommentPicAdapter mPicAdapter;
	private LayoutInflater mInflater;
	
	/**
	 * Built at field initialisation with this activity as both context and view callback; its
	 * detail and ids are filled in initData before refreshReplay is called.
	 */
	private CommentManageDetailPresenter mPresenter = new CommentManageDetailPresenter(this,this);

	/**
	 * All three extras are required: a null detail or an empty shopAppId or storeId makes initData
	 * show a toast and close the screen. The detail is read back with getSerializable, so it
	 * travels as a Serializable extra.
	 */
	public static void startActivity(Context context,String shopAppId,String storeId,LiveStoreCommentDetailPlus detail) {
		Intent intent = new Intent(context, CommentManageDetailActivity.class);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("comment_detail", detail);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_manage_detail);
		// Order matters: initListener attaches to views found in initView, and initData fills
		// those views and starts loading.
		initView();
		initListener();
		initData();
	}

	private void initView(){
		mInflater = LayoutInflater.from(this);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.lbl_comment_detail_title));
		prvh_comment_detail = (PullToRefreshViewH)findViewById(R.id.prvh_comment_detail);
		// Only a footer listener is registered on this view, so paging goes through
		// onFooterRefresh.
		prvh_comment_detail.setNoRefresh(true);
		lv_comment_detail = (AutoHightListView)findViewById(R.id.lv_comment_detail);
		
		// Header widgets live inside the included i_head view and are looked up there rather than
		// on the activity root.
		View detailHead = findViewById(R.id.i_head);
		riv_user_img = (SimpleDraweeView)detailHead.findViewById(R.id.riv_user_img);
		tv_user_name = (TextView)detailHead.findViewById(R.id.tv_user_name);
		sb_starbar = (StarBar)detailHead.findViewById(R.id.sb_starbar);
		sb_starbar.setIntegerMark(true);
		tv_comment_content = (TextView)detailHead.findViewById(R.id.tv_comment_content);
		tl_score = (TagsLayout)detailHead.findViewById(R.id.tl_score);
		gvsa_pic = (GridViewShowAll)detailHead.findViewById(R.id.gvsa_pic);
		tv_date = (TextView)detailHead.findViewById(R.id.tv_date);
		// Column width is set before any adapter is attached to the grid.
		setColumnWidth(gvsa_pic);
		
		mReplayAdapter = new CommentManageReplayAdapter(this);
		// Complaint taps on a reply row come back to onComplaintClick.
		mReplayAdapter.setIOnComplaintClickListener(this);
		lv_comment_detail.setAdapter(mReplayAdapter);
	}
	
	private void initListener(){
		findViewById(R.id.iv_return).setOnClickListener(this);
		
		prvh_comment_detail.setOnFooterRefreshListener(this);
		
		gvsa_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is taken from the parent view; its full image list plus the tapped
				// position opens the viewer on that picture.
				CommentPicAdapter mAdapter = (CommentPicAdapter)parent.getAdapter();
				ImageShowActivity.startViewPic(CommentManageDetailActivity.this, mAdapter.getAllImage(), position);
			}
		});
	}
	
	private void initData(){
		// Any missing extra ends here with a toast and finish(); the return is needed because
		// finish() does not stop the rest of this method from running.
		if(getIntent()==null||getIntent().getExtras()==null||getIntent().getExtras().getSerializable("comment_detail")==null
				||TextUtils.isEmpty(getIntent().getExtras().getString("shopAppId"))||
				TextUtils.isEmpty(getIntent().getExtras().getString("storeId"))){
			BaseToastV.getInstance(this).showToastShort(getString(R.string.err_comment_detail_data));
			finish();
			return;
		}
		
		LiveStoreCommentDetailPlus detail = (LiveStoreCommentDetailPlus)getIntent().getExtras().getSerializable("comment_detail");
		mPresenter.setmDetail(detail);
		mPresenter.setmShopAppId(getIntent().getExtras().getString("shopAppId"));
		mPresenter.setmStoreId(getIntent().getExtras().getString("storeId"));
		
		// The avatar thumbnail is requested at 36dp square, converted to pixels; a null result
		// leaves the image URI null.
		String img = DisplayUtils.getImageThumbnail(detail.getUserIcon(),DisplayUtils.dip2px(this, 36),DisplayUtils.dip2px(this, 36));
		Uri uri = img!=null?Uri.parse(img):null;
		riv_user_img.setImageURI(uri);
		tv_user_name.setText(detail.getUserName());
		sb_starbar.setStarMark(Float.valueOf(detail.getAvgScoreNum()));
		if(TextUtils.isEmpty(detail.getContent())){
			tv_comment_content.setVisibility(View.GONE);
		}else{
			tv_comment_content.setVisibility(View.VISIBLE);
			// The line height is passed so inline smiley images are scaled to the text size.
			tv_comment_content.setText(SmileyParser.getInstance().replace_mycomment(detail.getContent(),tv_comment_content.getLineHeight()));
		}
		if(TextUtils.isEmpty(detail.getCommentTags())){
			tl_score.setVisibility(View.GONE);
		}else{
			tl_score.setVisibility(View.VISIBLE);
			// Tags are a comma-separated string; for example "A,B" adds two label views in that
			// order.
			String[] arrayLabels = detail.getCommentTags().split(",");
			for (int i = 0; i < arrayLabels.length; i++) {
                View viewitem=mInflater.inflate(R.layout.lsdc_label_tv_item, null);
                TextView tv = (TextView) viewitem.findViewById(R.id.lsdc_label_item);
                tv.setText(arrayLabels[i]);
                tl_score.addView(viewitem);
            }
		}
		
		// Without images the grid is hidden and mPicAdapter is never created.
		if(detail.getImages()==null || detail.getImages().size()==0){
			gvsa_pic.setVisibility(View.GONE);
		}else{
			gvsa_pic.setVisibility(View.VISIBLE);
			mPicAdapter = new CommentPicAdapter(CommentManageDetailActivity.this, false, false, null);
			gvsa_pic.setAdapter(mPicAdapter);
			mPicAdapter.addImages(detail.getImages());
		}
		tv_date.setText(detail.getCommentDate());
		
		// The loading indicator stays until getReplaySuccessed or getReplayFailed hides it.
		showLoading(R.string.progress_loading_comment_star);
		// Loads the first page; the answer arrives in getReplaySuccessed with isRefresh true.
		mPresenter.refreshReplay();
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if(i==R.id.iv_return){
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one passed in onComplaintClick. Each returned id is looked up
		// in the adapter; ids with no row are skipped, and found rows get complaint state "1" and
		// are redrawn on their own.
		if(RESULT_OK==resultCode && 1==requestCode && data!=null){
			ArrayList<String> commentIds = data.getStringArrayListExtra("commentIds");
			for (String commentId : commentIds) {
				ResStoreCommentReplayListDto findDto = mReplayAdapter.getDataForId(commentId);
				if(findDto!=null){
					findDto.setComplaintState("1");
					mReplayAdapter.updateSingleRow(findDto);
				}
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		// The result arrives in getReplaySuccessed with isRefresh false, so rows are appended.
		mPresenter.loadMoreReplay();
	}

	@Override
	public void onComplaintClick(ResStoreCommentReplayListDto dto) {
		// A one-element list, since this complaint covers a single reply; shop and store ids come
		// from the presenter as set in initData.
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(dto.getCommentId());
		ComplaintActivity.startActivity(this, "1", "1", arrayList, mPresenter.getmShopAppId(), mPresenter.getmStoreId(), 1);
	}

	@Override
	public void getReplaySuccessed(ResStoreCommentReplayDto data,
			boolean isRefresh) {
		// Presenter callbacks can arrive after the screen was closed; the view is then left
		// untouched.
		if(checkThisIsDestory()){
			return;
		}
		hideLoading();
		// Ends the footer refresh on both success and failure so the next pull can trigger again.
		onLoadFinished();
		
		// true replaces all rows with the first page; false appends the next page.
		if(isRefresh){
			mReplayAdapter.refreshData(data.getFirstLevelComments());
		}else{
			mReplayAdapter.addData(data.getFirstLevelComments());
		}
	}

	@Override
	public void getReplayFailed(String errMsg, boolean isNoNetWork) {
		if(checkThisIsDestory()){
			return;
		}
		hideLoading();
		onLoadFinished();
		BaseToastV.getInstance(this).showToastShort(errMsg);
	}
	
	private void onLoadFinished() {
		if(prvh_comment_detail != null) {
			prvh_comment_detail.onFooterRefreshComplete();
		}
	}

	@SuppressLint("NewApi") 
	private boolean checkThisIsDestory(){
		//在finish或者destroy之后，不继续执行刷新ui的操作,用于try与网络访问或者定时器等异步处理中，可以避免刷新ui出错
		boolean isFinish = this == null || isFinishing();
		// isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
		// isFinishing alone.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}
	
	
	@SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll mGridView) {
		// 根据分辨率来计算出GridView的列宽
		int screenWidth = DisplayUtils.getScreenWidth(this);
		// Screen width minus 96dp, shared by three columns; if dip2px gives 288px for 96dp on a
		// 1080px screen, each column is (1080-288)/3 = 264px.
		int columnWidth = (screenWidth - DisplayUtils.dip2px(this, 96))/3;
		mGridView.setColumnWidth(columnWidth);
	}	
}
