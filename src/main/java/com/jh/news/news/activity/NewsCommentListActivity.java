/*
 * Shows the comments of one news item in an expandable list, where each top-level comment is a
 * group and its replies are its children, and every group is kept expanded. The news arrives as
 * JSON in the launching intent and is parsed in onCreate. Its query methods run asynchronously,
 * and each callback refills the shared newsCommentList and pushes it into the adapter. New
 * comments and replies are written in other screens, and onActivityResult merges what they return
 * into the adapter's data. finish() hands the adapter's list, the comment count, partId and newsId
 * back to the caller with result code 3, and a long rightward fling also closes the screen.
 */
package com.jh.news.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.live.utils.SmileyParser;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.adapter.NewCommentAndReplyListAdapter;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.jh.util.GsonUtil;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表界面
 */
public class NewsCommentListActivity extends NewsBaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Bundle key for the JSON-encoded news; the three static starters write it and onCreate reads
	 * it back.
	 */
	private final static String NEWS = "news";
	private ExpandableListView actualListView;
	private NewCommentAndReplyListAdapter adapter;

	private SmileyParser parser;
	private ImageView nocomment;
	private TextView tip;
	private View footProcessBar;
	private LayoutInflater inflater;
	private TextView textMore;
	/**
	 * Number of top-level comments after the last full load; PullToUpRefresh compares the new list
	 * size against it to choose the footer text.
	 */
	private int size;

	/**
	 * Request codes that onActivityResult branches on; FROMCOMMENT is also handed to the adapter.
	 */
	public final static int FROMREPLY = 1;
	private final static int FROMCOMMENT = 0;
	private ReturnNewsDTO news;
	private ProgressDialog loadingDialog;

	private String newsId;
	/**
	 * Static, so it is shared by every instance of this screen, and reset to "" in each onCreate;
	 * addReplyComment copies it into a new reply's parent id, replacing the one
	 * setInfoToReplyComment computed.
	 */
	public static String CachecommentId;
	/**
	 * The adapter is built with this same list instance; every load clears and refills it, then
	 * calls notifyListInfo.
	 */
	private List<ReturnCommentDTO> newsCommentList;
	/**
	 * Last firstVisibleItem reported by the scroll listener; zero hides the back-to-top button.
	 */
	private int currentFirstGroupPosition = -1;

	/**
	 * Draft of an unsent top-level comment: stored when the comment screen returns result 200 and
	 * passed back when that screen is opened again, so a draft survives a cancel.
	 */
	private String oldCommentContent;
	private PullToRefreshView mPullToRefreshView;
	private ImageView mTopImageView;
	/**
	 * Comment count returned in finish(); taken from server responses and from a newly posted
	 * comment or reply.
	 */
	int count = 0;
	private String partId;
	private TextView tv_news_content_menu_comment;
	/**
	 * Holds the footer inflated in intiView until showPersonalInfo reassigns it to the
	 * personal-info layout that initInfo reads its views from.
	 */
	private View layout_2;
	private PopupWindow pop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_comment_list);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parser = SmileyParser.getInstance();
		CachecommentId = "";
		View view = findViewById(R.id.activity_news_comment_list_titlebar);
		// All three static starters put this bundle; if the intent had no extras, getExtras()
		// returns null and this line throws.
		String newsStr = getIntent().getExtras().getString(NEWS);
		partId = getIntent().getExtras().getString("partId");
		news = GsonUtil.parseMessage(newsStr, ReturnNewsDTO.class);
		newsId = news.getNewsId();
		// intiView must run before initTitleBar, which sets a listener on a view looked up here,
		// and before loadData, which uses nocomment, tip, the adapter and the list view.
		intiView();
		initTitleBar(view);
		if (NetworkUtils.isNetworkAvailable(this)) {
			loadData();
		} else {
			// With no network, the empty-state image is shown; tapping it retries loadData.
			nocomment.setVisibility(View.VISIBLE);
			tip.setVisibility(View.VISIBLE);
			Toast.makeText(NewsCommentListActivity.this, "网络连接失败",
					Toast.LENGTH_SHORT).show();

		}
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Minimum rightward fling distance for closing the screen, e.g. a 1080 px wide screen
		// gives 360 px.
		flaggingWidth = dm.widthPixels / 3;
		gestureDetector = new GestureDetector(new GuideViewTouch());
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the adapter and emptying the shared list releases the comment objects together
		// with the screen.
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
		if (newsCommentList != null && !newsCommentList.isEmpty()) {
			newsCommentList.clear();
		}
		System.gc();
	}

	/**
	 * 绑定控件资源 监听事件
	 */
	private void intiView() {
		nocomment = (ImageView) findViewById(R.id.nocomment);
		tip = (TextView) findViewById(R.id.tip);
		// Tapping the empty-state image retries the full load.
		nocomment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.activity_news_comment_list_pull_refresh_list);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mTopImageView = (ImageView) findViewById(R.id.activity_news_comment_list_lv_backtotop);
		tv_news_content_menu_comment = (TextView) findViewById(R.id.tv_news_content_menu_comment);
		mTopImageView.setVisibility(View.GONE);
		mTopImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setSelectedGroup(0) scrolls back to the first comment.
				if (actualListView != null) {
					((ExpandableListView) actualListView).setSelectedGroup(0);

				}
			}
		});
		// Footer views whose progress bar and "more" text PullToUpRefresh updates.
		layout_2 = inflater.inflate(R.layout.foot, null);
		footProcessBar = layout_2.findViewById(R.id.add_mores_pb);
		textMore = (TextView) layout_2.findViewById(R.id.add_moredata_tv);

		// 评论列表
		actualListView = (ExpandableListView) findViewById(R.id.elv_detail_news_comment);
		((ExpandableListView)actualListView).setCacheColorHint(Color.TRANSPARENT);


		// 去掉ExpandableListView的分割线
		((ExpandableListView) actualListView).setDivider(null);
		((ExpandableListView) actualListView).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					
					// Consuming every group click means a tap cannot collapse a group, so replies
					// stay visible.
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
							int groupPosition, long id) {
						return true;
					}
				});
		if (newsCommentList == null) {
			newsCommentList = new ArrayList<ReturnCommentDTO>();
		}
		// The adapter gets the same list object that later loads clear and refill.
		adapter = new NewCommentAndReplyListAdapter(this, newsCommentList,
				news.getNewsId(), actualListView, FROMCOMMENT);
		((ExpandableListView) actualListView).setAdapter(adapter);
		// 展开所有的二级条目
		for (int i = 0; i < newsCommentList.size(); i++) {
			((ExpandableListView) actualListView).expandGroup(i);
		}

		// 取出列表原有的滚动监听，以便在新监听中继续转发
		Object object = actualListView.getTag();
		// The true tag marks that the list's original listener was already read, so a second call
		// does not read back this screen's own wrapper and forward to itself.
		if (object == null || !(Boolean) object) {
			actualListView.setTag(true);
			try {
				// Two levels up from ExpandableListView is AbsListView (through ListView), which
				// declares the private mOnScrollListener; each lookup failure is only logged and
				// leaves mOnScrollListener null, so nothing is forwarded.
				Class<?> clazz = actualListView.getClass().getSuperclass()
						.getSuperclass();
				Field field = clazz.getDeclaredField("mOnScrollListener");
				field.setAccessible(true);
				mOnScrollListener = (AbsListView.OnScrollListener) field.get(actualListView);
				field.setAccessible(false);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// The replacement listener forwards both callbacks to the original one before doing its
		// own work.
		actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {//滚动监听事件
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
				// firstVisibleItem counts flat rows, groups and children alike; e.g. 3 shows the
				// back-to-top button and scrolling back to 0 hides it.
				currentFirstGroupPosition = firstVisibleItem;
				if (currentFirstGroupPosition == 0) {
					mTopImageView.setVisibility(View.GONE);
				} else {
					mTopImageView.setVisibility(View.VISIBLE);
				}
			}

		});

	}

	/**
	 * Builds a full-width popup from a freshly inflated personal-info layout and fills it through
	 * initInfo; an index or null error thrown while building it is only logged.
	 */
	private void showPersonalInfo(int position) {
		try {
			 // Must be reassigned before initInfo, which looks up every field view in layout_2.
			 layout_2 = inflater.inflate(R.layout.personal_info_dialog,
				null);
				
				initInfo(position);
				Display d = getWindowManager().getDefaultDisplay();
				pop = new PopupWindow(layout_2, d.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
				pop.setAnimationStyle(R.style.AnimationFade);
	             pop.setFocusable(true);  
	             pop.setOutsideTouchable(true);  
	             pop.update();
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.showAtLocation(layout_2, Gravity.CENTER, 0, 0);
				pop.showAsDropDown(layout_2);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills the popup for the comment at position in news's own comment list, not in
	 * newsCommentList. User details arrive asynchronously through queryUserInfo, whose Runnable
	 * writes into the final views captured here. A position past the list is caught and logged,
	 * which leaves the fields unfilled; the back button is wired either way.
	 */
	private void initInfo(final int position){
		ImageView back = (ImageView) layout_2.findViewById(R.id.personal_info_dialog_back);
		final TextView name = (TextView) layout_2.findViewById(R.id.personal_info_dialog_name);
		final ImageView sex = (ImageView) layout_2.findViewById(R.id.personal_info_dialog_sex);
		final TextView sign = (TextView) layout_2.findViewById(R.id.personal_info_dialog_sign_content);
		final TextView country = (TextView) layout_2.findViewById(R.id.personal_info_dialog_country_content);
		final TextView address = (TextView) layout_2.findViewById(R.id.personal_info_dialog_address_content);
		final TextView hometag = (TextView) layout_2.findViewById(R.id.personal_info_dialog_hometag_content);
		final ImageView photo = (ImageView) layout_2.findViewById(R.id.personal_info_dialog_photo_image);
		try {
			final ReturnCommentDTO commentDTO = news.getReturnCommentsDTO()
					.getNewsInfoDTOs().get(position);
			commentDTO.queryUserInfo(this, new Runnable() {
				
				@Override
				public void run() {
					String username = commentDTO.getReturnUserDTO().getUserName();
					// An empty user name is shown as the placeholder string resource.
					if (TextUtils.isEmpty(username)) {
						username = getString(R.string.none_name_person);
					}
					name.setText(username);
					sign.setText(news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getPersonalized());
					country.setText(news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getHometown());
					address.setText(news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getLiveCity());
					hometag.setText(news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getMissHome());
					ImageLoader.load(NewsCommentListActivity.this, photo, news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getPhoto(), R.drawable.user_center);
					String sexStr = news.getReturnCommentsDTO().getNewsInfoDTOs().get(position).getReturnUserDTO().getSex();
					// Sex "2" picks the male icon and any other non-empty value the female one; an
					// empty value leaves whatever image the layout already had.
					if (!TextUtils.isEmpty(sexStr)) {
						if (sexStr.equalsIgnoreCase("2")) {
							sex.setImageResource(R.drawable.male);
						}else{
							sex.setImageResource(R.drawable.female);
						}
					}
					
				}
			});
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (pop!=null) {
					pop.dismiss();
				}
			}
		});
		
	}
	/**
	 * 初始化标题栏资源和监听事件
	 * 
	 * @param view
	 */
	private void initTitleBar(View view) {
		TextView title = (TextView) view.findViewById(R.id.include_nav_textview_title);
		Button leftBtn = (Button) view.findViewById(R.id.include_nav_save_button_return);
		Button rightBtn = (Button) view.findViewById(R.id.include_nav_save_button_save);
		title.setText(getString(R.string.comment_list));
		rightBtn.setVisibility(View.GONE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Logs a collect event, then, when checkNewWork(false) passes, opens the comment screen
		// with a request DTO and the saved draft; without network only a toast is shown.
		tv_news_content_menu_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DataCollectManager.collectData(
						"0x0006",
						"0x0013",
						news.getNewsId());
				
				if(checkNewWork(false)){
					// 写评论
					PostCommentDTO dto = new PostCommentDTO();
					dto.setNewId(news.getNewsId());
					dto.setParentId("00000000-0000-0000-0000-000000000000");
					dto.setToUserId(ContextDTO.getUserId());
					dto.setCommentId("");
					NewsCommentActivity.startActivityWithNameFromComment(NewsCommentListActivity.this,dto,oldCommentContent);
					// The draft now travels with the comment screen; a result of 200 stores it
					// here again.
					oldCommentContent = "";
				}else{
					Toast.makeText(NewsCommentListActivity.this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show(); // 网络不可用
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the dialog means a later back key goes to default handling in onKeyDown instead
		// of closing the screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		DataCollectManager
				.collectDataExitPager("0x0006");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ReturnCommentDTO dto = (ReturnCommentDTO) data
				.getSerializableExtra("currentReturnCommentDTO");
		// Positions default to -1 when missing: group -1 makes addReplyComment do nothing, child
		// -1 means the reply targets the main comment itself.
		int groupPosition = data.getIntExtra("groupPositioin", -1);
		int childpostion = data.getIntExtra("childpostion", -1);

		// FROMREPLY with result 100 adds a reply, and other results update the reply draft;
		// FROMCOMMENT with 100 adds a top-level comment, and with 200 keeps its draft.
		if (requestCode == FROMREPLY) {
			if (resultCode == 100) {
				// 回复评论
				addReplyComment(dto, groupPosition, childpostion);
			} else {
				String comContent = data.getStringExtra("commentContent");
				String comId = data.getStringExtra("oldCommentId");
				if (!TextUtils.isEmpty(comId)) {
					// The old draft is removed first, so an empty returned text clears it and a
					// non-empty one replaces it; e.g. id "a" with empty text leaves no entry for
					// "a".
					adapter.oldContentMap.remove(comId);
					if (!TextUtils.isEmpty(comContent)) {
						adapter.oldContentMap.put(comId, comContent);
					}
				}
			}
		} else if (requestCode == FROMCOMMENT) {
			if (resultCode == 100) {
				// 写评论
				if (dto != null) {
					addMainComment(dto);
				}
				((ExpandableListView) actualListView).setSelection(0);
				oldCommentContent = "";
			} else {
				if(resultCode==200){
					oldCommentContent = data.getStringExtra("commentContent");
				}
			}

		}
	}

	private void loadData() {
		// Full load behind a blocking progress dialog; a failed result only dismisses the dialog
		// and leaves the list as it was.
		loadingDialog = new ProgressDialog(this, true);
		loadingDialog.setMessage(getResources().getString(R.string.loading));
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		news.queryMoreNewsCommentList(this, new Runnable() {

			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (news.getReturnCommentsDTO().isResult()) {
					// Replaces rather than appends: the list becomes news's whole current comment
					// list.
					newsCommentList.clear();
					newsCommentList.addAll(news
							.getReturnCommentsDTO().getNewsInfoDTOs());
					// Saved for PullToUpRefresh's "no more" comparison.
					size = newsCommentList.size();
					// 没有评论的情况
					if (size == 0) {
						nocomment.setVisibility(View.VISIBLE);
						tip.setVisibility(View.VISIBLE);

					} else {
						nocomment.setVisibility(View.INVISIBLE);
						tip.setVisibility(View.INVISIBLE);

					}
					if (adapter != null) {
						adapter.notifyListInfo(newsCommentList);
						// 展开所有的二级条目
						for (int groupPosition = 0; groupPosition < newsCommentList.size(); groupPosition++) {
							((ExpandableListView) actualListView).expandGroup(groupPosition);

						}
					}
					// The count comes from the server's total, not from the list size.
					count = news.getReturnCommentsDTO().getCommentCount();
				}
			}
		},true,true);
	}

	/**
	 * Serializes the news to JSON under NEWS for onCreate to parse; no partId is put, so finish()
	 * returns a null partId.
	 */
	public static void startActivityWithName(Context context, ReturnNewsDTO news) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		String newDTO = GsonUtil.format(news);
		bundle.putString(NEWS, newDTO);
		intent.putExtras(bundle);
		intent.setClass(context, NewsCommentListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Same launch, but the caller receives the result code 3 intent built in finish().
	 */
	public static void startActivityWithNameForResult(Activity context,
			ReturnNewsDTO news, int requestCode) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		String newDTO = GsonUtil.format(news);
		bundle.putString(NEWS, newDTO);
		intent.putExtras(bundle);
		intent.setClass(context, NewsCommentListActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Also passes partId, which finish() returns unchanged.
	 */
	public static void startActivityFromForumForResult(Activity context,
			ReturnNewsDTO news, String partId, int requestCode) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		String newDTO = GsonUtil.format(news);
		bundle.putString(NEWS, newDTO);
		bundle.putString("partId", partId);
		intent.putExtras(bundle);
		intent.setClass(context, NewsCommentListActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		PullToUpRefresh();
	}

	/**
	 * Loads more through the same query method with both flags false. On success with data, the
	 * list is replaced by news's accumulated list and every group expanded; on failure, a toast
	 * shows the server's error, or a network message when there is no error and no connection.
	 */
	private void PullToUpRefresh() {
		news.queryMoreNewsCommentList(this, new Runnable() {

			@Override
			public void run() {
				footProcessBar.setVisibility(View.GONE);
				// The footer spinner stops before the result is checked, so it stops on failure
				// too.
				mPullToRefreshView.onFooterRefreshComplete();
				if (news.getReturnCommentsDTO().isResult()
						&& (!news.isEmptyData())) {
					newsCommentList.clear();
					newsCommentList.addAll(news
							.getReturnCommentsDTO().getNewsInfoDTOs());
					adapter.notifyListInfo(newsCommentList);
					// 展开所有的二级条目
					for (int i = 0; i < newsCommentList.size(); i++) {
						((ExpandableListView) actualListView).expandGroup(i);

					}

					// size is not updated here, so the comparison stays against the last full
					// load: e.g. size 20 and a list still of 20 gives the "no more" text, 30 gives
					// "loading more".
					if (newsCommentList.size() == size) {
						textMore.setVisibility(View.GONE);
						textMore.setText(getString(R.string.nomore));
					} else {
						textMore.setVisibility(View.GONE);
						textMore.setText(getString(R.string.loadingmore));
					}
				} else {
					if (news.getReturnCommentsDTO().getError() == null) {
						if (!NetUtils.isNetworkConnected(NewsCommentListActivity.this)) {
							showToastShort("网络连接失败，请检查网络");
						}
					} else {
						if (!TextUtils.isEmpty(news.getReturnCommentsDTO().getError())) {
							showToastShort(news.getReturnCommentsDTO().getError());
						}
					}
				}
			}
		},  false, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData2();
	}

	/**
	 * Header refresh: the same full load as loadData but without the progress dialog.
	 */
	private void loadData2() {
		news.queryMoreNewsCommentList(this, new Runnable() {

			@Override
			public void run() {
				if (news.getReturnCommentsDTO().isResult()) {
					newsCommentList.clear();
					newsCommentList.addAll(news.getReturnCommentsDTO().getNewsInfoDTOs());
					size = newsCommentList.size();
					// 没有评论的情况
					if (size == 0) {
						nocomment.setVisibility(View.VISIBLE);
						tip.setVisibility(View.VISIBLE);
					} else {
						nocomment.setVisibility(View.INVISIBLE);
						tip.setVisibility(View.INVISIBLE);
					}
					if (adapter != null) {
						adapter.notifyListInfo(newsCommentList);
						// 展开所有的二级条目
						for (int groupPosition = 0; groupPosition < newsCommentList.size(); groupPosition++) {
							((ExpandableListView) actualListView).expandGroup(groupPosition);

						}
					}
					count = news.getReturnCommentsDTO().getCommentCount();
				}
				// The header spinner is stopped whether the refresh succeeded or failed.
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, true, true);
	}

	/**
	 * Refreshes through queryRefreshLastNewsCommentList; the header spinner stops first, and the
	 * list and size are replaced only on success with non-empty data.
	 */
	private void PullToDownRefresh() {
		news.queryRefreshLastNewsCommentList(this, new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();

				if (news.getReturnCommentsDTO().isResult()
						&& (!news.isEmptyData())) {
					newsCommentList.clear();
					newsCommentList.addAll(news
							.getReturnCommentsDTO().getNewsInfoDTOs());
					size = newsCommentList.size();
					adapter.notifyListInfo(newsCommentList);
					// 展开所有的二级条目
					for (int groupPosition = 0; groupPosition < newsCommentList.size(); groupPosition++) {
						((ExpandableListView) actualListView).expandGroup(groupPosition);

					}
				}

			}
		});

	}

	/**
	 * Set in onCreate to a third of the screen width.
	 */
	private int flaggingWidth;
	/**
	 * The list's original scroll listener, read by reflection in intiView; null if it could not be
	 * read.
	 */
	private AbsListView.OnScrollListener mOnScrollListener;
	private DisplayMetrics dm;
	private GestureDetector gestureDetector;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The back key closes the screen only while the loading dialog is showing; every other key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector handles a fling, the event is turned into ACTION_CANCEL before normal
		// dispatch, so child views such as the list abort their gesture instead of treating it as
		// a tap or scroll.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	private class GuideViewTouch extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean handled = false;
			// A rightward swipe qualifies: with flaggingWidth 360, down at x=100 and up at x=500
			// gives 100-500=-400 ≤ -360, and vertical drift must stay under 300 px; leftward
			// swipes never qualify.
			if (e1.getX() - e2.getX() <= -flaggingWidth
					&& Math.abs(e1.getY() - e2.getY()) < 300) {
				// The dialog is dismissed first so it does not outlive the screen.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				finish();
				overridePendingTransition(0, R.anim.activity_exit);
				handled = true;
			}
			return handled;
		}
	}



	/**
	 * Puts a newly posted top-level comment first: takes its count, marks it anonymous when nobody
	 * is logged in, fills its author, rebuilds the list from the adapter's data with the new
	 * comment at index 0, and expands every group.
	 */
	private void addMainComment(ReturnCommentDTO dto) {
		count = dto.getCommentCount();
		dto.setAnonymous(!ILoginService.getIntance().isUserLogin());
		setInfoToMainComment(dto);
		newsCommentList.clear();
		// 增加最新评论回复-数据的处理
		newsCommentList.addAll(adapter.getAllData());
		// An empty list is about to get its first entry, so the empty-state views are hidden.
		if (newsCommentList.size() == 0) {
			nocomment.setVisibility(View.INVISIBLE);
			tip.setVisibility(View.INVISIBLE);
		}
		newsCommentList.add(0, dto);//把新增的评论增加到集合中
		adapter.notifyListInfo(newsCommentList);
		// 展开所有的二级条目
		for (int i = 0; i < newsCommentList.size(); i++) {
			((ExpandableListView) actualListView).expandGroup(i);

		}
	}

	/**
	 * 把主评论的 用户名和头像设置
	 * 
	 * @param dto
	 */
	private void setInfoToMainComment(ReturnCommentDTO dto) {
		// An empty parent id is given the same fixed value the title bar puts on new-comment
		// requests.
		if(TextUtils.isEmpty(dto.getParentId())){
			dto.setParentId("00000000-0000-0000-0000-000000000000");
		}
		// When logged out or no user is stored, the author name and photo stay empty; a location
		// is filled only if the comment has none and the user has one.
		String sendName = "";
		String Photo = "";
		if (ILoginService.getIntance().isUserLogin()) {
			User user = NewsApplication.getUser();
			if (user != null) {
				ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
				sendName = returnUserDTO.getUserName();
				Photo = returnUserDTO.getPhoto();
				if (TextUtils.isEmpty(dto.getLocation())) {
					LocationInfo locationinfo = user.getLocationInfo();
					if (locationinfo != null) {
						dto.setLocation(locationinfo.getCity());
					}
				}
			}
		}
		dto.setUserName(sendName);
		dto.setUserPhoto(Photo);
	}

	/**
	 * 1.更新要添加评论的数据集合
	 * 添加评论
	 * @param dto
	 * @param group
	 * @param child
	 */
	private void addReplyComment(ReturnCommentDTO dto, int group, int child) {
		// Nothing is changed for a missing group or comment.
		if (group == -1 || dto == null) {
			return;
		}
		
		// Cleared before the adapter's data is read; if getAllData() returns null, the adapter is
		// handed an empty list.
		newsCommentList.clear();
		// 增加最新评论回复-数据的处理
		List<ReturnCommentDTO> mallData = adapter.getAllData();
		if(mallData!=null){
		// group indexes the adapter's data; a position past its end throws.
		ReturnCommentDTO mainReturnCommentDTO = mallData.get(group);
		setInfoToReplyComment(dto,mainReturnCommentDTO, child);
		dto.setAnonymous(!ILoginService.getIntance().isUserLogin());
		newsCommentList.addAll(mallData);
		// Replaces the parent id that setInfoToReplyComment just set from the replied-to comment.
		dto.setParentId(CachecommentId);
		// Appended to the end of the group's replies, so the new reply shows last under its main
		// comment.
		newsCommentList.get(group).getReplyComments().add(dto);
		}

		adapter.notifyListInfo(newsCommentList);
		
		// 展开所有的二级条目
		for (int i = 0; i < newsCommentList.size(); i++) {
			((ExpandableListView) actualListView).expandGroup(i);
		}

		

	}

	/**
	 * 1.设置回复主评论的请求参数 2.设置子评论登陆用户名，头像
	 * 
	 * @param dto
	 * @param mainCommentDTO
	 * @param child
	 */
	private void setInfoToReplyComment(ReturnCommentDTO dto,
			ReturnCommentDTO mainCommentDTO, int child) {
		ReturnCommentDTO parentDto;
		// e.g. group 2, child 0: the parent is the first reply of the third comment and the
		// grandparent is the third comment; child -1 makes the third comment both.
		if (child == -1) {
			parentDto = mainCommentDTO;
		} else {
			parentDto = mainCommentDTO.getReplyComments().get(child);
		}

		// 设置回复子评论的请求参数
		dto.setParentId(parentDto.getCommentId());
		dto.setGrandpaId(mainCommentDTO.getCommentId());
		dto.setReplyUserName(parentDto.getUserName());
		dto.setReplyUserId(parentDto.getUserId());
		dto.setParentContent(parentDto.getContent());

		// 设置子评论的登陆用户名

		String sendName = "";
		String Photo = "";
		if (ILoginService.getIntance().isUserLogin()) {
			User user = NewsApplication.getUser();
			if (user != null) {
				ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
				sendName = returnUserDTO.getUserName();
				Photo = returnUserDTO.getPhoto();
				if (TextUtils.isEmpty(dto.getLocation())) {
					LocationInfo locationinfo = user.getLocationInfo();
					if (locationinfo != null) {
						dto.setLocation(locationinfo.getCity());
					}
				}
			}

		}

		dto.setUserName(sendName);
		dto.setUserPhoto(Photo);

		// The count carried by the reply replaces the screen's count.
		count = dto.getCommentCount();

	}

	@Override
	public void finish() {
		// Every exit, whether the title-bar button, the back key while loading or the fling,
		// passes through here, so the caller always receives the current list, count, partId and
		// newsId with result code 3.
		List<ReturnCommentDTO> commentlist = adapter.getAllData();
		Intent data = new Intent();
		data.putExtra("commentlist", (Serializable) commentlist);
		data.putExtra("count", count);
		data.putExtra("partId", partId);
		data.putExtra("newsId", newsId);
		setResult(3, data);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the exit event recorded in onPause.
		DataCollectManager
				.collectDataEntrancePager("0x0006");
	}

}
