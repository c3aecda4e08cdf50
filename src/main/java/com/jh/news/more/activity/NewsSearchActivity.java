/*
 * News search screen that runs either a tag search or a keyword search. A tag search starts when
 * the launching intent carries a "tag" extra; a keyword search starts from the search button.
 * Results go into newsList, which backs the list adapter. A fresh search replaces the list's
 * contents, while a footer pull appends the next page. Tag search pages by the last shown item's
 * modification time, and keyword search by a page counter that advances after each non-empty page.
 * The flags isTag and addMore are shared by the listeners and result callbacks and decide which
 * search runs and whether results replace or extend the list.
 */
package com.jh.news.more.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.MaxnumTextWatcher;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.search.view.SearchEditText;
import com.jh.net.NetworkUtils;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.news.adapter.NewsSearchAdapter;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.jh.news.news.mycommentandfavourite.ToNewsContentByNewsStatus;
import com.jh.news.praise.controller.NewsSearchTask;
import com.jh.news.praise.controller.NewsSearchTaskByTag;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsSearchActivity extends SearchEditTextActivity {

	private EditText searchNewsEditText;

	private PullToRefreshView refreshView;

	private List<ReturnNewsDTO> newsList;

	private RelativeLayout include_nav_return_layout;

	private ProgressDialog dialog;
	private NewsSearchAdapter adapter;
	private NewsSearchTask newsSearchTask;
	private NewsSearchTaskByTag newsSearchTaskByTag;
	private String lastSearchContent;
	private boolean addMore;// 是否点击刷新
	private int countPageIndex = 1;// 关键字搜索的页码
	private String tag;// 标签
	/**
	 * True only while the box holds the tag from the intent. Any text change clears it, which
	 * switches later searches to keyword mode.
	 */
	private boolean isTag = false;
	/**
	 * Query reused by footer refresh. It is set from the intent tag, or from the trimmed box text
	 * when the button is pressed.
	 */
	private String searchContent;

	/**
	 * Both lists are created here, so they are non-null by the time onCreate and the result
	 * callbacks use them.
	 */
	public NewsSearchActivity() {
		newsList = new ArrayList<ReturnNewsDTO>();
		tempList = new ArrayList<ReturnNewsDTO>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_search);
		tag = getIntent().getStringExtra("tag");
		include_nav_return_layout = (RelativeLayout) findViewById(R.id.activity_news_search_titlebar);
		if (include_nav_return_layout != null) {
			initTitleBar(include_nav_return_layout);
		}
		ImageView voiceBtn = (ImageView) findViewById(R.id.activity_news_search_voice);
		searchNewsEditText = (EditText) findViewById(R.id.activity_news_search_text);
		Button search = (Button) findViewById(R.id.activity_news_search_save);

		ListView listView = (ListView) findViewById(R.id.activity_news_search_list);
		refreshView = (PullToRefreshView) findViewById(R.id.addmore);
		refreshView.setVisibility(View.VISIBLE);
		refreshView.setNoRefresh(true);
		listView.setVisibility(View.VISIBLE);
		// The tag search starts here, before the text watcher is attached further down. So
		// setText(tag) doesn't reach the watcher, and isTag stays true.
		if (!TextUtils.isEmpty(tag)) {
			if (NetworkUtils.isNetworkAvailable(NewsSearchActivity.this)) {
				showWaitingDialog();
				isTag = true;
				searchNewsEditText.setText(tag);
				searchContent = tag;
				doSearch(tag);
			} else {
				showToast("网络连接失败，请检查网络");
			}
		}

		// The adapter wraps newsList itself, so the callbacks only change that list and then call
		// notifyDataSetChanged.
		if (adapter == null)
			adapter = new NewsSearchAdapter(NewsSearchActivity.this,
					newsList);
		listView.setAdapter(adapter);
		refreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Set before searching so that the result callback appends instead of
						// replacing.
						addMore = true;
						if (NetworkUtils
								.isNetworkAvailable(NewsSearchActivity.this)) {
							doSearch(searchContent);
						} else {
							showToast("网络连接失败，请检查网络");
						}
					}
				});
		search.setVisibility(View.VISIBLE);
		// The watcher limits input to 50 characters; the override keeps that limit and also leaves
		// tag mode on any edit.
		searchNewsEditText.addTextChangedListener(new MaxnumTextWatcher(
				50,this) {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				isTag = false;
			}
		});
		setEditText(searchNewsEditText);
		voiceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchEditText.getInstance(NewsSearchActivity.this).startSoundSearch();
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkAvailable(NewsSearchActivity.this)) {
					searchContent = searchNewsEditText.getText()
							.toString().trim();
					if ("".equals(searchContent)) {
						Toast.makeText(NewsSearchActivity.this, "搜索内容不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						showWaitingDialog();
						// A new button search restarts keyword paging at page 1. The mode still
						// follows isTag, so an unedited tag in the box repeats the tag search.
						countPageIndex = 1;
						doSearch(searchContent);
					}
				} else {
					showToast("网络连接失败，请检查网络");
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions map directly into newsList because it is the adapter's backing list.
				ReturnNewsDTO returnNewsDTO = newsList.get(position);
				ToNewsContentByNewsStatus.gotoContentWithLimit(NewsSearchActivity.this, returnNewsDTO, true);
			}
		});
		searchNewsEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// IME_NULL, which an Enter key press reports, is consumed so it has no
						// further effect. Every other editor action returns false and gets the
						// default handling.
						switch (actionId) {
						default:
							return false;
						case EditorInfo.IME_NULL:
							return true;
						}
					}
				});
	}

	private void gotoNewsContent() {

	}

	private List<ReturnNewsDTO> tempList;

	/**
	 * 执行搜索
	 * 
	 * @param searchCon
	 */
	private void doSearch(String searchCon) {
		// addMore and countPageIndex must be set before this call, because the search methods read
		// them when building the task.
		if (isTag) {
			searchByTag(searchCon);
		} else {
			searchByKeyword(searchCon);
		}
	}

	/**
	 * 根据标签搜索
	 * 
	 * @param searchCon
	 */
	private void searchByTag(String searchCon) {

		// Example: on a footer pull with items shown, the request carries the last item's
		// modifiedOn and newOld "1"; a fresh search sends a null time and "0". The tag sent comes
		// from the field, not from searchCon.
		Date nextTime = null;
		String newOld = "0";
		if (addMore && newsList != null && !newsList.isEmpty()) {
			nextTime = newsList.get(newsList.size() - 1).getModifiedOn();
			newOld = "1";
		}
		newsSearchTaskByTag = new NewsSearchTaskByTag(NewsSearchActivity.this,
				nextTime, newOld, tag, new IAddResult() {
					@Override
					public void success(Object object) {
						ReturnNewsListDTO returnPartListDTO = (ReturnNewsListDTO) object;
						if (dialog != null)
							dialog.dismiss();
						tempList = returnPartListDTO.getNewsInfoDTOs();
						// On a footer pull the refresh view is completed with -10 when items
						// arrived and -12 when none did. An empty page keeps the list and only
						// shows a toast.
						if (addMore) {
							refreshView
									.onFooterRefreshComplete((tempList != null && tempList
											.size() > 0) ? -10 : -12);
							addMore = false;
							if (tempList.size() == 0) {
								showToast("没有更多文章了...");
							} else {
								newsList.addAll(tempList);
							}
						} else {
							// A fresh search always replaces the list, clearing it when the result
							// is empty.
							if (tempList.size() == 0) {
								showToast(getString(R.string.no_news));
								newsList.clear();
							} else {
								newsList.clear();
								newsList.addAll(tempList);
							}
						}
						adapter.notifyDataSetChanged();
						hideLoading();
						selectCursor();

					}

					@Override
					public void fail(Object object) {
						// On failure the footer is released with -10, and the list stays as it
						// was.
						if (addMore) {
							refreshView.onFooterRefreshComplete(-10);
							addMore = false;
						}
						showNetError();
						hideLoading();
						if (dialog != null)
							dialog.dismiss();
						selectCursor();
					}
				});
		excuteTask(newsSearchTaskByTag);

	}

	/**
	 * 将光标移到文本末尾
	 */
	private void selectCursor() {
		CharSequence text = searchNewsEditText.getText();
		// EditText text is normally Spannable; the check avoids a failing cast for other
		// CharSequence types.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable)text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * 根据关键字搜索
	 * 
	 * @param searchCon
	 */
	private void searchByKeyword(String searchCon) {
		// During a footer pull the box is reset to the query being paged. This also fires the
		// watcher and clears isTag.
		if (addMore) {
			searchNewsEditText.setText(searchCon);
		}
		newsSearchTask = new NewsSearchTask(NewsSearchActivity.this,
				searchCon, new IAddResult() {
					@Override
					public void success(Object object) {
						ReturnNewsListDTO returnPartListDTO = (ReturnNewsListDTO) object;
						if (dialog != null)
							dialog.dismiss();
						tempList = returnPartListDTO.getNewsInfoDTOs();
						if (addMore) {
							refreshView.onFooterRefreshComplete();
							addMore = false;
							if (tempList.size() == 0) {
								showToast("没有更多文章了...");
							} else {
								newsList.addAll(tempList);
								// Example: the first search sends page 1 and, if it returns items,
								// moves the counter to 2, which the next footer pull sends. An
								// empty page leaves the counter unchanged.
								countPageIndex++;
							}
						} else {
							if (tempList.size() == 0) {
								showToast(getString(R.string.no_news));
								newsList.clear();
							} else {
								newsList.clear();
								newsList.addAll(tempList);
								countPageIndex++;
							}
						}
						adapter.notifyDataSetChanged();
						hideLoading();
						selectCursor();

					}

					@Override
					public void fail(Object object) {
						if (addMore) {
							refreshView.onFooterRefreshComplete();
							addMore = false;
						}
						showNetError();
						hideLoading();
						if (dialog != null)
							dialog.dismiss();
						selectCursor();
					}
				}, countPageIndex);
		excuteTask(newsSearchTask);
	}

	/**
	 * Each call stores a new dialog in the field; the callbacks dismiss only the one currently
	 * stored.
	 */
	private void showWaitingDialog() {
		dialog = new ProgressDialog(NewsSearchActivity.this, getString(R.string.is_loading), true);
		dialog.show();
	}

	private void initTitleBar(View view) {
		TextView title = (TextView) view
				.findViewById(R.id.include_nav_textview_title);
		final Button leftBtn = (Button) view
				.findViewById(R.id.include_nav_button_return);
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"MainMenuView", Context.MODE_PRIVATE);
		// A non-empty "search" entry in the "MainMenuView" preferences overrides the default title
		// R.string.news_search.
		String titleName = sharedPreferences.getString("search", "");
		if (!TextUtils.isEmpty(titleName)) {
		} else {
			titleName = getString(R.string.news_search);
		}
		title.setText(titleName);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden using the button's window token before the activity
				// finishes.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(leftBtn.getWindowToken(), 0);
				finish();
			}
		});
	}

	@Override
	public void showNetError() {
		Toast.makeText(NewsSearchActivity.this, getString(R.string.network_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Entry and exit are reported with the same page code, so each visible period is bracketed
		// by a matching pair.
		DataCollectManager.collectDataEntrancePager("0x0007");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0007");
	}

}
