/*
 * Shows a store's comments as a list with a row of filter tags as its header, and lets the user
 * reply to, complain about, pin, unpin or open each comment. mPresenter does the requests and
 * keeps the filter state: comment type, tags and store ids. It reports back through the callback
 * methods here, which fill mAdapter or switch sv_state to a no-data or no-network view.
 * initIntentData fills the presenter that every request and navigation call reads, so its values
 * should be set before onViewCreated issues the first load. Each tag view's id is its index in the
 * presenter's tag list, and onClick relies on that to find the clicked tag.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.activitys.CommentManageDetailActivity;
import com.jh.live.activitys.CommentManageListActivity;
import com.jh.live.activitys.ComplaintActivity;
import com.jh.live.activitys.ComplaintRecordActivity;
import com.jh.live.adapters.CommentManageListAdapter;
import com.jh.live.fragments.callbacks.ICommentListViewCallback;
import com.jh.live.interfaces.IMessageCallBack;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveCommentListPresenter;
import com.jh.live.tasks.dtos.results.LiveDetailCommentTag;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;
import com.jh.search.view.SoftKeyboardStateHelper;
import com.jh.live.views.FlowLinearLayout;
import com.jh.live.views.LiveMessageDialog;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论管理列表
 *
 */
public class CommentManageListlFragment extends BaseCollectFragment implements View.OnClickListener, CommentManageListAdapter.IOnCommentOperateListener,
		PullToRefreshViewH.OnFooterRefreshListener, IOnStateViewRefresh, IMessageCallBack,
		ICommentListViewCallback {
	/**
	 * Root inflated in onCreateView; initView looks up every child view from it, so onCreateView
	 * has to run first.
	 */
	private View rootView;
	private ImageButton lsdcm_title_back;
	private TextView lsdcm_title_go_complaint;

	/**
	 * Footer-only pull container: initView turns pull-down refresh off, so only a footer pull
	 * triggers loadMoreCommentList.
	 */
	private PullToRefreshViewH lsdcm_prv;
	private ListView lsdcm_recyclerview;
	/**
	 * Holds one view per comment tag; it is assigned in setCommentTags, so it stays null until the
	 * first non-empty load, and onClick checks for that.
	 */
	private FlowLinearLayout flowLinearLayout;
	private StoreStateView sv_state;

	private CommentManageListAdapter mAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Reply input dialog; sendMessage receives its text, and closing it by dismiss or cancel hides
	 * the soft keyboard.
	 */
	private LiveMessageDialog dialog;

	/**
	 * Tag header, inflated once and re-added to the list on every non-empty load.
	 */
	private View flowView;


	/**
	 * Runs the list, reply and pin requests, keeps the filter state, and calls back into this
	 * fragment with the results.
	 */
	private LiveCommentListPresenter mPresenter = new LiveCommentListPresenter(getActivity(), this);

    /**
     * Request code passed to ComplaintActivity; onActivityResult only acts on results carrying
     * this value.
     */
    public static int reqCode = 24;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_live_commentlist_manager, null);
        return rootView;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: initView creates the dialogs, adapter and views that initListener
		// wires up, and getCommentList needs mProgressDialog and sv_state.
		initView();
		initListener();
		getCommentList();
	}

	private void initView() {
		lsdcm_title_back = (ImageButton) rootView.findViewById(R.id.lsdcm_title_back);
		lsdcm_title_go_complaint = (TextView) rootView.findViewById(R.id.lsdcm_title_go_complaint);
		lsdcm_prv = (PullToRefreshViewH) rootView.findViewById(R.id.lsdcm_prv);
		lsdcm_prv.setNoRefresh(true);
		lsdcm_recyclerview = (ListView) rootView.findViewById(R.id.lsdcm_recyclerview);
		sv_state = (StoreStateView) rootView.findViewById(R.id.sv_state);

		// Inflated without a parent so it can be added to the ListView as a header view.
		flowView = LayoutInflater.from(getActivity()).inflate(R.layout.lsdc_flowlinearlayout, null);

		mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.progress_is_loading), true);
		mAdapter = new CommentManageListAdapter(getActivity());

		dialog = new LiveMessageDialog(getActivity());

		// When the keyboard closes, the reply dialog is dismissed too, so hiding the keyboard also
		// ends a reply in progress.
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(lsdcm_recyclerview);
		softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
			@Override
			public void onSoftKeyboardOpened(int keyboardHeightInPx) {

			}

			@Override
			public void onSoftKeyboardClosed() {
				dialog.dismiss();
			}
		});
	}

	private void initListener() {
		sv_state.setOnStateViewRefresh(this);

		lsdcm_title_back.setOnClickListener(this);
		lsdcm_title_go_complaint.setOnClickListener(this);

		lsdcm_prv.setOnFooterRefreshListener(this);
		mAdapter.setOnCommentOperateListener(this);

		// Position 0 is the flowView header, so adapter items are offset by one. For example,
		// tapping list position 3 opens adapter item 2, and tapping the header does nothing.
		lsdcm_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!NetStatus.hasNet(CommentManageListlFragment.this.getActivity())) {
					BaseToastV.getInstance(CommentManageListlFragment.this.getActivity()).showToastShort(CommentManageListlFragment.this.getActivity().getString(R.string.errcode_network_unavailable));
				} else {
					if (position > 0) {

						LiveStoreCommentDetailPlus comment = (LiveStoreCommentDetailPlus) mAdapter.getItem(position - 1);

						CommentManageDetailActivity.startActivity(getActivity(), mPresenter.getShoppAppId(),
								mPresenter.getStoreId(), comment);
					}
				}
			}
		});

		// Dismiss and cancel both hide the keyboard that belongs to the dialog's edit text.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hideReplyView();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideReplyView();
			}
		});
		dialog.setCallback(this);
	}


	private void hideReplyView() {
		CommonUtils.hideSoftInputFromWindow(dialog.getEditText());
	}

	/**
	 * Copies the launch parameters into the presenter; each later request and navigation call
	 * reads them from there.
	 */
	public void initIntentData(String appId, String shopAppId, String storeId, String commentType, String storeName, String storePic) {
		mPresenter.setAppId(appId);
		mPresenter.setShopAppId(shopAppId);
		mPresenter.setStoreId(storeId);
		mPresenter.setCommentType(commentType);
		mPresenter.setStoreName(storeName);
		mPresenter.setStorePic(storePic);
	}

	/**
	 * Full reload from page "1": shows the progress dialog and clears the state view. The result
	 * arrives in getLiveCommentSuccessed or getLiveCommentFailed. It is reused for retries and tag
	 * changes.
	 */
	private void getCommentList() {
		mProgressDialog.show();
		sv_state.hideAllView();
		mPresenter.getCommentList("1");
	}

	/**
	 * No progress dialog here, because the footer shows its own progress; dialogdDismiss ends it
	 * when a result arrives.
	 */
	private void loadMoreCommentList() {
		sv_state.hideAllView();
		mPresenter.loadMoreCommentList("1");
	}

	@Override
	public void getLiveCommentSuccessed(ResLiveCommentListDto data) {
		dialogdDismiss();
		// A null or empty result shows the no-data view and leaves the adapter's current rows
		// untouched.
		if (data == null || data.getComments() == null || data.getComments().size() == 0) {
			sv_state.setNoDataShow();
			return;
		}
		sv_state.hideAllView();
		setCommentTags(data.getCommentTags());
		// On the first load the presenter flag is only set. On later loads the header is removed
		// first, so re-adding it never leaves two copies in the list.
		if (!mPresenter.isFristSetTags()) {
			mPresenter.setFristSetTags(true);
		} else {
			lsdcm_recyclerview.removeHeaderView(flowView);
		}
		lsdcm_recyclerview.addHeaderView(flowView);
		// The header is added before setAdapter; older Android versions reject addHeaderView after
		// an adapter is set.
		lsdcm_recyclerview.setAdapter(mAdapter);
		mAdapter.refreshData(data.getComments());
	}


	/**
	 * Stores the tags in the presenter and builds one clickable view per tag, preselecting the one
	 * whose type equals the current comment type. A null list hides the header instead.
	 */
	public void setCommentTags(List<LiveDetailCommentTag> list) {

		flowLinearLayout = (FlowLinearLayout) flowView.findViewById(R.id.lsdca_fll);

		final List<LiveDetailCommentTag> commentTags = list;

		mPresenter.setCommentTags(list);

		if (null != commentTags) {
			flowView.setVisibility(View.VISIBLE);
			final LayoutInflater inflater = LayoutInflater.from(AppSystem.getInstance().getContext());
			// Clears the previous tag views so a reload does not append duplicates.
			flowLinearLayout.removeAllViews();
			for (int i = 0; i < commentTags.size(); i++) {
				final LiveDetailCommentTag commentTag = commentTags.get(i);
				final View view = inflater.inflate(R.layout.lsdc_label_tv, null);
				TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
				tv.setText(commentTag.getTagValue());
				// Ids are the indexes 0 to n-1. The third tag gets id 2, and onClick maps it back
				// to getCommentTags().get(2).
				view.setId(i);
				if (commentTag.getTagType().equals(mPresenter.getCommentTpe())) {
					view.setSelected(true);
					flowLinearLayout.setSelectId(i);
				}
				view.setOnClickListener(CommentManageListlFragment.this);
				flowLinearLayout.addView(view);
			}
			// Measures with an unspecified size spec (0) so the flow layout computes its size
			// right after the rebuild.
			flowLinearLayout.measure(0, 0);
		} else {
			flowView.setVisibility(View.GONE);
		}
	}

	@Override
	public void getLiveCommentFailed(String msg, boolean isNoNetWork) {
		dialogdDismiss();
		if (checkThisIsDestory()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialogdDismiss();
				if (isNoNetWork) {
					if (mAdapter.getCount() == 0) {
						sv_state.setNoNetWorkShow();
					}
				} else {
					sv_state.setNoDataShow();
				}
			}
		});
		BaseToastV.getInstance(getActivity()).showToastShort(msg);
	}

	/**
	 * 评论列表：加载更多
	 * @param view
	 */
	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		loadMoreCommentList();
	}

	@Override
	public void refreshForNoData() {
		getCommentList();
	}

	@Override
	public void refreshForNoNetWork() {
		getCommentList();
	}

	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean destory = false;
		if (getActivity() == null) {
			destory = true;
		} else {
			if (getActivity().isFinishing()) {
				destory = true;
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!destory && getActivity().isDestroyed()) {
				destory = true;
			}
		}
		return destory;
	}

	/**
	 * Called first in every result callback, so both the full-load dialog and the footer spinner
	 * stop whichever request finished.
	 */
	public void dialogdDismiss() {
		mProgressDialog.dismiss();
		if (lsdcm_prv != null) {
			lsdcm_prv.onFooterRefreshComplete();
		}
	}

	@Override
	public void getMoreCommentSuccess(ResLiveCommentListDto data) {
		dialogdDismiss();
		if (data == null || data.getComments() == null || data.getComments().size() <= 0) {
			BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.err_no_more_data));
			return;
		}
		mAdapter.addData(data.getComments());
	}

	@Override
	public void getMoreCommentFail(String msg, boolean isNoNetWork) {
		dialogdDismiss();
		if (checkThisIsDestory()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialogdDismiss();
				if (mAdapter.getCount() == 0) {
					if (isNoNetWork) {
						sv_state.setNoNetWorkShow();
					} else {
						sv_state.setNoDataShow();
					}
				}
			}
		});

		BaseToastV.getInstance(getActivity()).showToastShort(msg);
	}

	@Override
	public void onClick(View v) {
		// The back button is checked first. Tag views are recognised by finding the clicked id
		// inside flowLinearLayout, and anything else is matched against the complaint-records
		// button.
		int i = v.getId();
		if (i == R.id.lsdcm_title_back) {
			getActivity().finish();

		} else if (flowLinearLayout != null && flowLinearLayout.findViewById(v.getId()) != null) {
			//标签点击
			if (!NetStatus.hasNet(getActivity())) {
				BaseToastV.getInstance(getActivity()).showToastShort(getActivity().getString(R.string.errcode_network_unavailable));
			} else {
				// Clears the old selection, marks the clicked tag, switches the presenter to that
				// tag's type and reloads from the first page.
				LiveDetailCommentTag t = mPresenter.getCommentTags().get(v.getId());
				LinearLayout tt = (LinearLayout) flowLinearLayout.findViewById(flowLinearLayout.getCheckedRadioButtonId());
				if (tt != null) {
					tt.setSelected(false);
				}
				flowLinearLayout.setSelectId(v.getId());
				v.setSelected(v.isSelected() ? false : true);
				mPresenter.setCommentType(t.getTagType());
				getCommentList();
			}
		} else if (R.id.lsdcm_title_go_complaint == v.getId()) {
			//查看投诉记录
			if (!NetStatus.hasNet(getActivity())) {
				BaseToastV.getInstance(getActivity()).showToastShort(getActivity().getString(R.string.errcode_network_unavailable));
			} else {
				gotoComplaintRecordActivity();
			}
		}
	}

	/**
	 * Starts from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
	 * added. The extra keys are what the hosting activity reads back.
	 */
	public static void startActivity(String appId, String storeId, String shopAppId, String storeName, String commentType) {
		Intent intent = new Intent(AppSystem.getInstance().getContext(), CommentManageListActivity.class);
		intent.putExtra("appId", appId);
		intent.putExtra("store_id", storeId);
		intent.putExtra("shopAppId", shopAppId);
		intent.putExtra("commentType", commentType);
		intent.putExtra("storeName", storeName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSystem.getInstance().getContext().startActivity(intent);
	}

	//跳转到评论项投诉记录
	private void gotoComplaintRecordActivity() {
		ComplaintRecordActivity.startActivity(getActivity(), mPresenter.getAppId(), mPresenter.getShoppAppId(),
				mPresenter.getStoreId());
	}

	/**
	 * 评论项：回复
	 * @param comment
	 */
	@Override
	public void replayComment(LiveStoreCommentDetailPlus comment) {
		// Opens the reply dialog for this comment's id; a null comment does nothing.
		if (comment != null) {
			dialog.show(comment.getCommentId());
		}
	}

	/**
	 * 评论项：投诉
	 * @param comment
	 */
	@Override
	public void complaintComment(LiveStoreCommentDetailPlus comment) {
		if (!NetStatus.hasNet(getActivity())) {
			BaseToastV.getInstance(getActivity()).showToastShort(getActivity().getString(R.string.errcode_network_unavailable));
		} else {

			if (comment != null) {
				// Sends a single-comment list with reqCode, so onActivityResult can mark the
				// comment as complained once the activity returns.
				ArrayList<String> arrayList = new ArrayList<>();
				arrayList.add(comment.getCommentId());
				ComplaintActivity.startActivity(getActivity(), "1","0",arrayList,
						mPresenter.getShoppAppId(), mPresenter.getStoreId(), reqCode);
			}
		}
	}

	/**
	 * 评论项：置顶
	 * @param comment
	 */
	@Override
	public void topComment(LiveStoreCommentDetailPlus comment) {
		if (!NetStatus.hasNet(getActivity())) {
			BaseToastV.getInstance(getActivity()).showToastShort(getActivity().getString(R.string.errcode_network_unavailable));
		} else if (comment != null) {
			// topComment passes "1" and cancelTopComment passes "0"; the outcome arrives in
			// setCommentTopState.
			commentTop(comment.getCommentId(), "1");
		}
	}

	/**
	 * 评论项：取消置顶
	 * @param comment
	 */
	@Override
	public void cancelTopComment(LiveStoreCommentDetailPlus comment) {
		if (!NetStatus.hasNet(getActivity())) {
			BaseToastV.getInstance(getActivity()).showToastShort(getActivity().getString(R.string.errcode_network_unavailable));
		} else if (comment != null) {
			commentTop(comment.getCommentId(), "0");
		}
	}

	/**
	 * 置顶、取消置顶操作
	 * @param commentId
	 * @param isTop
	 */
	public void commentTop(final String commentId, String isTop) {
		mProgressDialog.show();
		mPresenter.liveStoreCommentTop(commentId, isTop);
	}

	/**
	 * 回复评论
	 * @param msg
	 * @param commentId
	 */
	@Override
	public void sendMessage(String msg, String commentId) {
		// Sends the reply with the fixed store-reply label; the result comes back through
		// commentSuccessed or commentFailed.
		mProgressDialog.show();
		mPresenter.liveStoreCommentReply(commentId, msg, "店家回应");
	}


	@Override
	public void commentSuccessed(boolean isSuccess, String commentId, String replyContent) {
		dialogdDismiss();
		if (isSuccess) {
			LiveStoreCommentDetailPlus item = mAdapter.getDataForId(commentId);
			if (null == item) {
				return;
			}
			LiveStoreCommentDetailPlus itemNew = mPresenter.setItemReplyData(item, replyContent, "店家回应");
			mAdapter.updateSingleRow(itemNew);
			setItemComment();
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort("评论失败");
		}
	}

	@Override
	public void commentFailed(String msg, boolean isNoNetWork) {
		dialogdDismiss();
		BaseToastV.getInstance(getActivity()).showToastShort(msg);
	}


	private void setItemComment() {
		// Walks only the visible children. With first 4 and last 9 that is 6 children, at indexes
		// 0 to 5 relative to the first visible one. The reply TextView's tag holds the adapter
		// position used to fetch each row's data.
		int firstPos = lsdcm_recyclerview.getFirstVisiblePosition();
		int lastPos = lsdcm_recyclerview.getLastVisiblePosition();
		for (int i = 0; i <= lastPos - firstPos; i++) {
			View childview = lsdcm_recyclerview.getChildAt(i);
			// Only children carrying a view holder tag and a reply TextView are redrawn; others
			// are skipped.
			if (childview.getTag() != null) {
				TextView tv = (TextView) childview.findViewById(R.id.lsc_tv_reply);
				if (tv != null) {
					LiveStoreCommentDetailPlus notifyItemData = (LiveStoreCommentDetailPlus) mAdapter
							.getItem((Integer) tv.getTag());
					mAdapter.setItemSubComment(notifyItemData,
							(CommentManageListAdapter.ItemViewHolder) childview.getTag());
					mAdapter.setBottomData(notifyItemData,
							(CommentManageListAdapter.ItemViewHolder) childview.getTag());
				}
			}
		}
	}

	/**
	 * The praise callbacks are not used by this screen.
	 */
	@Override
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto data) {

	}

	@Override
	public void getPraiseStatusFailed(String msg, boolean isNoNetWork) {

	}

	@Override
	public void praiseSuccessed(boolean isPraise, String commentId) {

	}

	@Override
	public void praiseFailed(String msg, boolean isNoNetWork) {

	}

	/**
	 * 点击item跳转到详情页
	 * @param comment
	 */
	@Override
	public void clickToDetail(LiveStoreCommentDetailPlus comment) {
		CommentManageDetailActivity.startActivity(getActivity(), mPresenter.getShoppAppId(),
				mPresenter.getStoreId(), comment);
	}

	/**
	 * 置顶、取消置顶结果
	 * @param isSuccess
	 * @param msg
	 * @param isNoNetWork
	 */
	@Override
	public void setCommentTopState(boolean isSuccess, String msg, boolean isNoNetWork) {
		// On success the filter resets to "all" and page "1" is requested straight from the
		// presenter, without the progress dialog. The new result rebuilds the tags, selecting the
		// one whose type matches "all".
		dialogdDismiss();

		if (isSuccess) {
			mPresenter.setCommentType("all");
			mPresenter.getCommentList("1");
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}

	/**
	 * 投诉页面返回后，刷新被投诉评论的状态
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result with reqCode and an intent; each id in its "commentIds" list
        // is marked as complained.
        if (Activity.RESULT_OK == resultCode && reqCode == requestCode && data != null) {
            ArrayList<String> commentIds = data.getStringArrayListExtra("commentIds");
            for (int i = 0; i < commentIds.size(); i++) {
                String id = commentIds.get(i);
                updateUI(id);
            }
        }
    }


    /**
     * Forces the complaint state "1" on a loaded comment and redraws it; ids not present in the
     * adapter are ignored.
     */
    public void updateUI(String id) {
        LiveStoreCommentDetailPlus dataForId = mAdapter.getDataForId(id);
        if (dataForId != null) {//强制更新成已投诉
            dataForId.setComplaintState("1");
            mAdapter.updateSingleRow(dataForId);
            setItemComment();
        }
    }

	/**
	 * 加载更多评论列表
	 * @param data
	 */
	@Override
	public void loadMoreCommentSuccessed(ResLiveCommentListDto data) {
		// Same handling as getMoreCommentSuccess, but it first returns without doing anything if
		// the activity is gone.
		dialogdDismiss();
		if (checkThisIsDestory()) {
			return;
		}

		if (data == null || data.getComments() == null || data.getComments().size() <= 0) {
			BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.err_no_more_data));
			return;
		}
		mAdapter.addData(data.getComments());
	}

	/**
	 * 加载更多评论列表失败
	 * @param msg
	 * @param isNoNetWork
	 */
	@Override
	public void loadMoreCommentFailed(String msg, boolean isNoNetWork) {
		// Only toasts the message; the loaded list and the state view stay as they are.
		dialogdDismiss();
		if (checkThisIsDestory()) {
			return;
		}

		BaseToastV.getInstance(getActivity()).showToastShort(msg);
	}
}
