/*
 * Shows one store comment in full, lets the user praise it or reply to it, and hands any changes
 * back to the caller when it closes. The comment, shop app id and store id come in through the
 * intent; initData fills the header views from them and asks CommentDetailPresenter for the first
 * page of replies. Every network result comes back through the ICommentDetailViewCallback methods,
 * which update the views and adapters and mark whether a praise or reply succeeded. The activity
 * registers as a login callback in onCreate and unregisters in onDestroy, so a non-anonymous login
 * triggers a fresh praise status query for this comment.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.CommentPicAdapter;
import com.jh.live.adapters.CommentReplayAdapter;
import com.jh.live.fragments.callbacks.ICommentDetailViewCallback;
import com.jh.live.personals.CommentDetailPresenter;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusSubDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.SmileyParser;
import com.jh.live.views.AutoHightListView;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.StarBar;
import com.jh.live.views.TagsLayout;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情
 */
public class CommentDetailActivity extends JHFragmentActivity implements View.OnClickListener, ICommentDetailViewCallback, PullToRefreshViewH.OnFooterRefreshListener, LoginCallback
{
	/**
	 * Keys of the result intent built in finish; they are filled only after a praise or reply has
	 * succeeded.
	 */
	public static final String RESULT_PRAISE_STATUS = "result_praise_status";
	public static final String RESULT_PRAISE_NUM = "result_praise_num";
	public static final String RESULT_COMMENT_NUM = "result_comment_num";
	public static final String RESULT_REPLAY_LIST = "result_replay_list";
	public static final String RESULT_REPLAY_ID = "result_replay_id";
	/**
	 * Request code used when sendPraise or sendReplay opens the login screen for a user who is not
	 * logged in.
	 */
	private static final int REQUEST_CODE_LOGIN = 152;

	/**
	 * Starts the screen without expecting a result; initData closes it with a toast unless
	 * shopAppId and storeId are non-empty and comment_detail is present.
	 */
	public static void startCommentDetailActivity(Context mContext, String shopAppId, String storeId, LiveStoreCommentDetail mDetail)
	{
		Intent intent = new Intent(mContext, CommentDetailActivity.class);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("comment_detail", mDetail);
		mContext.startActivity(intent);
	}

	/**
	 * Same extras as the other starter, but uses startActivityForResult so the caller receives the
	 * RESULT_* extras set in finish.
	 */
	public static void startCommentDetailActivity(Activity mContext, String shopAppId, String storeId, LiveStoreCommentDetail mDetail, int requestCode)
	{
		Intent intent = new Intent(mContext, CommentDetailActivity.class);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("comment_detail", mDetail);
		mContext.startActivityForResult(intent, requestCode);
	}

	private PullToRefreshViewH prvh_comment_detail;
	private SimpleDraweeView riv_user_img; // 用户头像
	private TextView tv_user_name; // 用户名
	private StarBar sb_starbar; // 星星
	private TagsLayout tl_score; // 标签
	private TextView tv_comment_content; // 评价内容
	private GridViewShowAll gvsa_pic; // 图片
	private TextView tv_date; // 日期
	private ImageView iv_praise; // 点赞图标
	private TextView tv_praise_num;// 点赞数目
	private ImageView iv_comment; // 回复图标
	private TextView tv_comment_num; // 回复个数

	private AutoHightListView lv_comment_detail; // 回复详情列表

	private EditText lsdc_reply_et; // 添加评论

	private TextView tv_title;

	private CommentPicAdapter mPicAdapter;

	private CommentReplayAdapter mReplayAdapter;

	private LayoutInflater mInflater;

	/**
	 * Created with this activity as both context and callback; it holds the comment, shop and
	 * store ids set in initData and sends its results to the callback methods below.
	 */
	private CommentDetailPresenter mPresenter = new CommentDetailPresenter(this, this);

	/**
	 * Set to true in praiseSuccessed and replaySuccessed; finish uses it to choose between
	 * RESULT_OK with updated data and RESULT_CANCELED.
	 */
	private boolean mIsReplayOrPraise = false;

	@Override
	public void finish()
	{
		// The counts are read back from the text views, so the caller gets the numbers on screen,
		// including a total that getReplaySuccessed wrote. When initData finishes early this flag
		// is still false, so the unset detail is never read.
		if (mIsReplayOrPraise)
		{
			Intent intent = new Intent();
			intent.putExtra(RESULT_PRAISE_STATUS, mPresenter.getmDetail().isHasGreated());
			intent.putExtra(RESULT_PRAISE_NUM, tv_praise_num.getText().toString());
			intent.putExtra(RESULT_COMMENT_NUM, tv_comment_num.getText().toString());
			// The reply list is cast to Serializable so it can be stored as an intent extra.
			intent.putExtra(RESULT_REPLAY_LIST, (Serializable)mReplayAdapter.getAllData());
			intent.putExtra(RESULT_REPLAY_ID, mPresenter.getmDetail().getCommentId());
			this.setResult(Activity.RESULT_OK, intent);
		}
		else
		{
			this.setResult(Activity.RESULT_CANCELED);
		}
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Matches the registration at the end of onCreate, so login events stop reaching a
		// destroyed activity.
		LoginReceiver.unregisterCallBack(this, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Order matters: initView looks up the views that initListener and initData use, and
		// initData may call finish before the login callback is registered.
		this.setContentView(R.layout.activity_comment_detail);
		initView();
		initListener();
		initData();
		LoginReceiver.registerCallBack(this, this);
	}

	private void initView()
	{
		mInflater = LayoutInflater.from(this);

		// title
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.lbl_comment_detail_title));

		// comment list
		prvh_comment_detail = (PullToRefreshViewH)findViewById(R.id.prvh_comment_detail);
		// Pull-down refresh is turned off; only the footer load-more remains, and it reaches the
		// presenter through onFooterRefresh.
		prvh_comment_detail.setNoRefresh(true);
		lv_comment_detail = (AutoHightListView)findViewById(R.id.lv_comment_detail);

		// bottom
		lsdc_reply_et = (EditText)findViewById(R.id.lsdc_reply_et);

		// comment head
		View detailHead = findViewById(R.id.i_head);
		riv_user_img = (SimpleDraweeView)detailHead.findViewById(R.id.riv_user_img);
		tv_user_name = (TextView)detailHead.findViewById(R.id.tv_user_name);
		sb_starbar = (StarBar)detailHead.findViewById(R.id.sb_starbar);
		// Whole-star display, in line with the rounding of the average score in initData.
		sb_starbar.setIntegerMark(true);
		tv_comment_content = (TextView)detailHead.findViewById(R.id.tv_comment_content);
		tl_score = (TagsLayout)detailHead.findViewById(R.id.tl_score);
		gvsa_pic = (GridViewShowAll)detailHead.findViewById(R.id.gvsa_pic);
		tv_date = (TextView)detailHead.findViewById(R.id.tv_date);
		iv_praise = (ImageView)detailHead.findViewById(R.id.iv_praise);
		tv_praise_num = (TextView)detailHead.findViewById(R.id.tv_praise_num);
		iv_comment = (ImageView)detailHead.findViewById(R.id.iv_comment);
		tv_comment_num = (TextView)detailHead.findViewById(R.id.tv_comment_num);

		// The column width is fixed here, before initData fills the grid with pictures.
		setColumnWidth(gvsa_pic);

		mReplayAdapter = new CommentReplayAdapter(this);
		lv_comment_detail.setAdapter(mReplayAdapter);
	}

	private void initListener()
	{
		this.findViewById(R.id.iv_return).setOnClickListener(this);
		this.findViewById(R.id.lsdc_reply_send).setOnClickListener(this);

		prvh_comment_detail.setOnFooterRefreshListener(this);

		iv_praise.setOnClickListener(this);
		tv_praise_num.setOnClickListener(this);

		iv_comment.setOnClickListener(this);
		tv_comment_num.setOnClickListener(this);

		// Opens the image viewer on the tapped picture, passing the adapter's full image list and
		// the tapped position.
		gvsa_pic.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				CommentPicAdapter adapter = (CommentPicAdapter)parent.getAdapter();
				ImageShowActivity.startViewPic(CommentDetailActivity.this, adapter.getAllImage(), position);
			}
		});
	}

	private void initData()
	{
		// If any required extra is missing, the screen toasts and closes; the return stops the
		// rest of the method from using absent data.
		if (this.getIntent() == null || this.getIntent().getExtras() == null || this.getIntent().getExtras().getSerializable("comment_detail") == null
				|| TextUtils.isEmpty(this.getIntent().getExtras().getString("shopAppId")) || TextUtils.isEmpty(this.getIntent().getExtras().getString("storeId")))
		{
			BaseToastV.getInstance(this).showToastShort(getString(R.string.err_comment_detail_data));
			this.finish();
			return;
		}

		LiveStoreCommentDetail mDetail = (LiveStoreCommentDetail)getIntent().getExtras().getSerializable("comment_detail");

		mPresenter.setmDetail(mDetail);
		mPresenter.setmShopAppId(getIntent().getExtras().getString("shopAppId"));
		mPresenter.setmStoreId(getIntent().getExtras().getString("storeId"));

		// Requests a 36dp square thumbnail of the avatar; a null thumbnail clears the image
		// instead of parsing a null URI.
		String image = DisplayUtils.getImageThumbnail(mDetail.getUserIcon(), DisplayUtils.dip2px(this, 36), DisplayUtils.dip2px(this, 36));
		riv_user_img.setImageURI(image != null ? Uri.parse(image) : null);

		tv_user_name.setText(mDetail.getUserName());
		// The average score string is parsed as a float and rounded, e.g. "3.6" becomes 4 stars
		// and "3.4" becomes 3; a non-numeric value throws.
		sb_starbar.setStarMark(Math.round(Float.valueOf(mDetail.getAvgScoreNum())));

		if (TextUtils.isEmpty(mDetail.getContent()))
		{
			tv_comment_content.setVisibility(View.GONE);
		}
		else
		{
			tv_comment_content.setVisibility(View.VISIBLE);
			tv_comment_content.setText(SmileyParser.getInstance().replace_mycomment(mDetail.getContent(), tv_comment_content.getLineHeight()));
		}
		if (TextUtils.isEmpty(mDetail.getCommentTags()))
		{
			tl_score.setVisibility(View.GONE);
		}
		else
		{
			tl_score.setVisibility(View.VISIBLE);
			// Tags are comma separated and each becomes one inflated label, e.g. "clean,fast"
			// gives two labels.
			String[] strTags = mDetail.getCommentTags().split(",");
			for (int i = 0; i < strTags.length; i++)
			{
				View viewitem = mInflater.inflate(R.layout.lsdc_label_tv_item, null);
				TextView tv = (TextView)viewitem.findViewById(R.id.lsdc_label_item);
				tv.setText(strTags[i]);
				tl_score.addView(viewitem);
			}
		}

		if (mDetail.getImages() == null || mDetail.getImages().size() == 0)
		{
			gvsa_pic.setVisibility(View.GONE);
		}
		else
		{
			gvsa_pic.setVisibility(View.VISIBLE);
			// The picture adapter exists only when the comment has images; otherwise mPicAdapter
			// stays null and the grid is hidden.
			mPicAdapter = new CommentPicAdapter(this, false, false, null);
			gvsa_pic.setAdapter(mPicAdapter);
			mPicAdapter.addImages(mDetail.getImages());
		}
		tv_date.setText(mDetail.getCommentDate());
		checkPraise(mDetail);
		tv_comment_num.setText(mDetail.getAnswerNumToString());

		// The loading indicator stays until getReplaySuccessed or getReplayFailed hides it.
		showLoading(R.string.progress_loading_comment_star);

		mPresenter.refreshCommentReplay();

	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.iv_return)
		{
			this.finish();
		}
		else if (id == R.id.lsdc_reply_send)
		{
			sendReplay();
		}
		else if (id == R.id.iv_praise || id == R.id.tv_praise_num)
		{
			sendPraise();
		}
		else if (id == R.id.iv_comment || id == R.id.tv_comment_num)
		{
			// Tapping the reply icon or count only focuses the input; the text is sent with the
			// send button.
			lsdc_reply_et.requestFocus();
		}

	}

	/**
	 * Checks the network first, then login; a logged-out user is sent to the login screen and no
	 * praise is made. Otherwise the current praise state is passed to the presenter.
	 */
	private void sendPraise()
	{
		if (!NetStatus.hasNet(this))
		{
			BaseToastV.getInstance(this).showToastShort(getString(R.string.errcode_network_unavailable));
		}
		else if(!ILoginService.getIntance().isUserLogin())
		{
			LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
		}
		else
		{
			mPresenter.sendPraise(mPresenter.getmDetail().isHasGreated());
		}
	}

	/**
	 * The reply is trimmed before the empty check, so text made only of spaces is rejected with a
	 * toast.
	 */
	private void sendReplay()
	{
		if (!NetStatus.hasNet(this))
		{
			BaseToastV.getInstance(this).showToastShort(getString(R.string.errcode_network_unavailable));
		}
		else if(!ILoginService.getIntance().isUserLogin())
		{
			LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
		}
		else
		{
			String replay = lsdc_reply_et.getText().toString().trim();
			if (TextUtils.isEmpty(replay))
			{
				BaseToastV.getInstance(this).showToastShort(getString(R.string.err_comment_replay_is_null));
			}
			else
			{
				showLoading(R.string.progress_submit_comment);
				mPresenter.sendReplay(replay);
			}
		}
	}

	/**
	 * Both the icon and the count come from the detail object; praiseSuccessed calls this again
	 * with the presenter's detail to redraw them.
	 */
	private void checkPraise(LiveStoreCommentDetail mDetail)
	{
		if (mDetail.isHasGreated())
		{
			iv_praise.setBackgroundResource(R.drawable.icon_praise);
		}
		else
		{
			iv_praise.setBackgroundResource(R.drawable.icon_unpraise);
		}
		tv_praise_num.setText(mDetail.getGreateNumToString());
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view)
	{
		mPresenter.loadMoreCommentReplay();
	}

	@Override
	public void praiseSuccessed(ResulLivePraiseDto mDto)
	{
		mIsReplayOrPraise = true;
		checkPraise(mPresenter.getmDetail());
	}

	@Override
	public void praiseFailed(String exceptionMsg, boolean isNetworkAvailable)
	{
		if (!checkThisIsDestory())
		{
			BaseToastV.getInstance(this).showToastShort(exceptionMsg);
		}
	}

	@Override
	public void replaySuccessed(ResulLivePraiseDto mDto)
	{
		if (!checkThisIsDestory())
		{
			mIsReplayOrPraise = true;
			hideLoading();
			// Raises the local reply count by one, e.g. "5" becomes "6", before reloading the
			// list; the reload may then replace it with the server total.
			mPresenter.getmDetail().setAnswerNum(String.valueOf(mPresenter.getmDetail().getAnswerNum() + 1));
			tv_comment_num.setText(mPresenter.getmDetail().getAnswerNumToString());
			lsdc_reply_et.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Reloads from the first page so the new reply appears in the list.
			mPresenter.refreshCommentReplay();
		}
	}

	@Override
	public void replayFailed(String exceptionMsg, boolean isNetworkAvailable)
	{
		if (!checkThisIsDestory())
		{
			hideLoading();
			BaseToastV.getInstance(this).showToastShort(exceptionMsg);
		}
	}

	@Override
	public void getReplaySuccessed(ResStoreCommentReplayDto mDto, boolean isRefresh)
	{
		if (!checkThisIsDestory())
		{
			hideLoading();
			onLoadFinished();
			// The count is replaced by the server total only when the page has replies; an empty
			// page keeps the current count.
			if (mDto.getFirstLevelComments() != null && mDto.getFirstLevelComments().size() > 0)
			{
				tv_comment_num.setText(mDto.getTotalCounts() + "");
			}

			// A refresh replaces the adapter's data, while a footer load-more appends the page to
			// it.
			if (isRefresh)
			{
				mReplayAdapter.refreshData(mDto.getFirstLevelComments());
			}
			else
			{
				mReplayAdapter.addData(mDto.getFirstLevelComments());
			}

		}
	}

	@Override
	public void getReplayFailed(String exceptionMsg, boolean isNetworkAvailable)
	{
		if (!checkThisIsDestory())
		{
			hideLoading();
			onLoadFinished();
			BaseToastV.getInstance(this).showToastShort(exceptionMsg);
		}
	}

	/**
	 * Ends the footer loading state after any reply-list result, whether it succeeded or failed.
	 */
	private void onLoadFinished()
	{
		if (prvh_comment_detail != null)
		{
			prvh_comment_detail.onFooterRefreshComplete();
		}
	}

	/**
	 * Lets callbacks that arrive after the screen is closing skip their UI work. isDestroyed
	 * exists only from API 17, so older devices rely on isFinishing alone.
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory()
	{
		boolean isFinish = (this == null || isFinishing());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			isFinish = isFinish || isDestroyed();
		}

		return isFinish;
	}

	/**
	 * 动态设置GridView每列宽度
	 */
	@SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll gridView)
	{
		int screenWidth = DisplayUtils.getScreenWidth(this);
		// Takes the screen width minus 96dp of margins and splits it into three columns, e.g. 1080
		// px at density 3: (1080 - 288) / 3 = 264 px.
		int columnWidth = (screenWidth - DisplayUtils.dip2px(this, 96)) / 3;
		gridView.setColumnWidth(columnWidth);
	}

	@Override
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto result)
	{
		// Only the first status entry is read; "1" shows the praised icon and any other value
		// shows the unpraised one. This changes the icon only, not the count or the detail.
		if (result != null && result.getGreateComments() != null && result.getGreateComments().size() > 0)
		{
			if(((ResCommentPraiseStatusSubDto)result.getGreateComments().get(0)).getGreateStatus().equals("1"))
			{
				iv_praise.setBackgroundResource(R.drawable.icon_praise);
			}
			else
			{
				iv_praise.setBackgroundResource(R.drawable.icon_unpraise);
			}
		}
	}

	@Override
	public void getPraiseStatusFailed(String exceptionMsg, boolean isNetworkAvailable)
	{
	}

	@Override
	public void logout(String userId)
	{
	}

	@Override
	public void login(String userId, boolean isAnon)
	{
		// After a non-anonymous login, asks for the praise status of this one comment so the icon
		// reflects the newly logged-in user.
		if(!isAnon)
		{
			List<String> list = new ArrayList<String>();
			list.add(mPresenter.getmDetail().getCommentId());
			mPresenter.getCommentPraiseStatus(list);
		}
	}

	@Override
	public void loginCancel()
	{
	}
}
