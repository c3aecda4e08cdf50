/*
 * Shows a store's comment list with a header row of tags that filter by comment type, more pages
 * loaded from the list footer, and actions on each comment: like, reply, open detail and publish.
 * The intent's store values go into a LiveCommentListPresenter, which fetches pages and answers
 * through the ICommentListViewCallback methods. Each of those methods closes the progress dialog,
 * then updates the adapter or the StoreStateView. Like and reply results patch one adapter row and
 * then rewrite the visible rows in place. Child screens started with reqCode or reqDetailCode
 * report back through onActivityResult.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.live.adapters.LiveStoreCommentListsAdapter;
import com.jh.live.fragments.callbacks.ICommentListViewCallback;
import com.jh.live.interfaces.IMessageCallBack;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveCommentListPresenter;
import com.jh.live.tasks.dtos.results.LiveDetailCommentTag;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayListDto;
import com.jh.search.view.SoftKeyboardStateHelper;
import com.jh.live.views.FlowLinearLayout;
import com.jh.live.views.LiveMessageDialog;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 展示评论的主页面
 *
 */
public class LiveStoreCommentListActivity extends BaseCollectActivity implements ICommentListViewCallback,
        IOnStateViewRefresh, PullToRefreshViewH.OnFooterRefreshListener, View.OnClickListener, LiveStoreCommentListsAdapter.IItemClickInterface , IMessageCallBack,LoginCallback{

    /**
     * Intent extra keys: startActivity writes them and initIntentData reads them back, so both
     * sides must use these constants.
     */
    public static final String PARAM_STORE_APPID = "appId";
    public static final String PARAM_STORE_ID = "store_id";
    public static final String PARAM_STORE_SHOPAPPID = "shopAppId";
    public static final String PARAM_STORE_COMMENTTYPE = "commentType";
    public static final String PARAM_STORE_COMMENTTAGS = "commentTags";
    public static final String PARAM_STORE_NAME = "storeName";
    public static final String PARAM_STORE_PIC = "storepic";
    /**
     * onActivityResult does not branch on this code; the result of a login arrives through the
     * LoginReceiver callback login() instead.
     */
    private static final int REQUEST_CODE_LOGIN = 152;

    private ImageButton lsdc_title_back;
    private ImageButton lsdc_title_go_publish;
    private PullToRefreshViewH lsdc_prv;
    private ListView lsdc_recyclerview;
    private StoreStateView sv_state;
	/**
	 * Request code for the publish screen; a RESULT_OK under it resets the filter to "all" and
	 * reloads the first page.
	 */
	private static int reqCode = 23;
	/**
	 * Request code for the comment detail screen; a RESULT_OK under it copies the returned counts
	 * and replies into the matching row.
	 */
	private static int reqDetailCode = 24;

    private FlowLinearLayout flowLinearLayout;
    /**
     * Header holding the tag row, inflated once in initViews and attached to the list after each
     * successful first-page load.
     */
    private View flowView;

    private ProgressDialog mProgressDialog;

    private LiveStoreCommentListsAdapter mAdapter;
    private LiveCommentListPresenter mPresenter;
    
	/**
	 * Reply input dialog; dismissing or cancelling it hides the soft keyboard, and a closed
	 * keyboard dismisses it.
	 */
	private LiveMessageDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_store_commentlist);
        // The presenter must exist before initIntentData, which stores every intent value in it,
        // and before the first getCommentList request.
        mPresenter = new LiveCommentListPresenter(this, this);
        initIntentData();
        initViews();
        initListener();
        // 初始化评论列表
        getCommentList();
		// Registers for login and logout callbacks; onDestroy unregisters the same pair.
		LoginReceiver.registerCallBack(this, this);
        UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_user_comment_page);
    }

    private void initViews() {
        lsdc_title_back = (ImageButton) findViewById(R.id.lsdc_title_back);
        lsdc_title_go_publish = (ImageButton) findViewById(R.id.lsdc_title_go_publish);
        lsdc_prv = (PullToRefreshViewH) findViewById(R.id.lsdc_prv);
        // Header refresh is switched off; paging runs through the footer listener set in
        // initListener.
        lsdc_prv.setNoRefresh(true);

        lsdc_recyclerview = (ListView) findViewById(R.id.lsdc_recyclerview);
        sv_state = (StoreStateView) findViewById(R.id.sv_state);
        // Inflated without a parent because it becomes a ListView header, which shifts list
        // positions one ahead of adapter positions.
        flowView = LayoutInflater.from(this).inflate(R.layout.lsdc_flowlinearlayout, null);
        // 初始化dialog
        mProgressDialog = new ProgressDialog(this, getString(R.string.progress_is_loading),
                true);
        // 初始化adapter
        mAdapter = new LiveStoreCommentListsAdapter(this);
        
        // 初始化评论和回复的输入框dialog
        dialog = new LiveMessageDialog(this);
        
        // 软键盘收起时关闭输入框dialog
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(lsdc_recyclerview);
        softKeyboardStateHelper
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // Dismissing here also fires the dismiss listener, so the keyboard hide in
                        // hideReplyView runs as well.
                        dialog.dismiss();                    }
                });
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        lsdc_title_back.setOnClickListener(this);
        lsdc_title_go_publish.setOnClickListener(this);
        lsdc_prv.setOnFooterRefreshListener(this);
        mAdapter.setClickCallback(this);
        lsdc_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 条目点击跳转到详情页
                if (!NetStatus.hasNet(LiveStoreCommentListActivity.this)) {
                    BaseToastV.getInstance(LiveStoreCommentListActivity.this).showToastShort(
                            LiveStoreCommentListActivity.this
                                    .getString(R.string.errcode_network_unavailable));
                } else {
                    // Position 0 is the flowView header, so it opens nothing; a tap at list
                    // position 3 opens adapter item 2.
                    if (position > 0) {
                        LiveStoreCommentDetailPlus comment = (LiveStoreCommentDetailPlus) mAdapter
                                .getItem(position - 1);
                        CommentDetailActivity.startCommentDetailActivity(
                                LiveStoreCommentListActivity.this, mPresenter.getShoppAppId(),
                                mPresenter.getStoreId(), comment, reqDetailCode);
                    }
                }
            }
        });
        // Dismiss and cancel both hide the keyboard, so it closes however the reply dialog goes
        // away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dismissedDialog) {
				hideReplyView();
			}});
        
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			@Override
			public void onCancel(DialogInterface dialog) {
				hideReplyView();
			}});
        dialog.setCallback(this);
    }

    private void initIntentData() {
        // 根据appId,storeId,commentType信息获取评论列表
        String    appId = getIntent().getStringExtra(PARAM_STORE_APPID);
        String storeId = getIntent().getStringExtra(PARAM_STORE_ID);
        String  shopAppId = getIntent().getStringExtra(PARAM_STORE_SHOPAPPID);
        String  commentType = getIntent().getStringExtra(PARAM_STORE_COMMENTTYPE);     
        // A missing extra yields null, and then the presenter keeps the tags it already has.
        List<LiveDetailCommentTag> commentTags = (List<LiveDetailCommentTag>) getIntent()
                .getSerializableExtra(PARAM_STORE_COMMENTTAGS);
        String storeName = getIntent().getStringExtra(PARAM_STORE_NAME);
        String storePic = getIntent().getStringExtra(PARAM_STORE_PIC);
        if (commentTags != null) {
            mPresenter.setCommentTags(commentTags);
        }
        mPresenter.setAppId(appId);
        mPresenter.setShopAppId(shopAppId);
        mPresenter.setStoreId(storeId);
        mPresenter.setCommentType(commentType);
        mPresenter.setStoreName(storeName);
        mPresenter.setStorePic(storePic);

    }

    // 初始化调用获取评论的方法
    private void getCommentList() {
        // 显示等待框
        mProgressDialog.show();
        // 隐藏状态View
        sv_state.hideAllView();
        // The progress dialog shown above stays up until one of the result callbacks calls
        // dialogdDismiss.
        mPresenter.getCommentList("0");
    }

    // 加载更多评论
    private void loadMoreCommentList() {
        // 隐藏加载失败页面
        sv_state.hideAllView();
        // 加载更多评论
        mPresenter.loadMoreCommentList("0");
    }

    @Override
    public void getLiveCommentSuccessed(ResLiveCommentListDto data) {
        dialogdDismiss();
        // A null result, a null list or an empty list all show the no-data page, and the adapter
        // and header stay as they were.
        if (data == null || data.getComments() == null || data.getComments().size() == 0) {
            // 加载数据为空的页面
            sv_state.setNoDataShow();
        } else {
            // 隐藏加载失败和加载数据为空的页面
            sv_state.hideAllView();
            // 添加大家都在说标签
            if (data.getCommentTags() != null) {
                // Tags from the server replace the presenter's tags only when present; otherwise
                // the tags from the intent stay in use.
                mPresenter.setCommentTags(data.getCommentTags());
            }

            setCommentTags();
            // The first successful load only sets the flag; later loads remove flowView before
            // adding it back, so the header is never attached twice.
            if (!mPresenter.isFristSetTags()) {
                mPresenter.setFristSetTags(true);
            } else {
                // 移除头部
                lsdc_recyclerview.removeHeaderView(flowView);
            }
            lsdc_recyclerview.addHeaderView(flowView);
            // After the header is added, the adapter is set again and refreshData replaces its
            // rows with this page.
            lsdc_recyclerview.setAdapter(mAdapter);
            mAdapter.refreshData(data.getComments());
        }
    }

    /**
     * Rebuilds the tag row from the presenter's tags. Each tag view gets its index as its id, so
     * onClick can map a clicked view back to its tag with get(v.getId()). The tag whose type
     * equals the current comment type is marked selected and recorded in flowLinearLayout. A null
     * tag list hides the whole header.
     */
    public void setCommentTags() {
        flowLinearLayout = (FlowLinearLayout) flowView.findViewById(R.id.lsdca_fll);
        List<LiveDetailCommentTag> commentTags = mPresenter.getCommentTags();
        if (commentTags != null) {
            flowView.setVisibility(View.VISIBLE);
            flowLinearLayout.removeAllViews();
            for (int i = 0; i < commentTags.size(); i++) {
                LiveDetailCommentTag commentTag = commentTags.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.lsdc_label_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
                tv.setText(commentTag.getTagValue());
                // The third tag, for example, gets id 2; onClick relies on this to find the tag
                // and to tell tag clicks apart from the title buttons.
                view.setId(i);// 设置位置

                // Only the tag whose type matches the presenter's current type starts selected, so
                // the header follows the filter after each reload.
                if (commentTag.getTagType().equals(mPresenter.getCommentTpe())) {
                    view.setSelected(true);
                    flowLinearLayout.setSelectId(i);
                }

                view.setOnClickListener(this);// 添加监听器
                flowLinearLayout.addView(view);
            }
            // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED, so the row sizes itself
            // to its children.
            flowLinearLayout.measure(0, 0);
        } else {
            flowView.setVisibility(View.GONE);
        }

    }

    @Override
    public void getLiveCommentFailed(String msg, boolean isNoNetWork) {
        dialogdDismiss();
        if (!checkThisIsDestory()) {
            this.runOnUiThread(new Runnable() {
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
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }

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

    // 重写finish方法，返回码
    @Override
    public void finish() {
        // Every exit through finish(), including the title back button, hands RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (R.id.lsdc_title_back == v.getId()) {
            finish();
        }
        // 大家都在说标签
        else if (flowLinearLayout != null && flowLinearLayout.findViewById(v.getId()) != null) {

            // This branch is reached only for views found by id inside flowLinearLayout, meaning
            // tag views whose ids are tag indexes.
            if (!NetStatus.hasNet(this)) {
                BaseToastV.getInstance(this).showToastShort(
                        this.getString(R.string.errcode_network_unavailable));
            } else {

                LiveDetailCommentTag liveDetailCommentTag = (LiveDetailCommentTag) mPresenter
                        .getCommentTags().get(v.getId());
                // The previously selected tag is found through the id stored by setSelectId and
                // deselected before the clicked tag is recorded.
                LinearLayout lastSelectedView = (LinearLayout) flowLinearLayout
                        .findViewById(flowLinearLayout.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                flowLinearLayout.setSelectId(v.getId());
                // After the selection changes, the new tag type becomes the filter and the first
                // page is fetched again; the success callback then rebuilds the header with the
                // matching tag selected.
                v.setSelected(!v.isSelected());
                mPresenter.setCommentType(liveDetailCommentTag.getTagType());
                getCommentList();
            }
        }

        // 发表
        else if (R.id.lsdc_title_go_publish == v.getId()) {
            if (!NetStatus.hasNet(this)) {
                BaseToastV.getInstance(this).showToastShort(
                        this.getString(R.string.errcode_network_unavailable));
            } else {
                // Without a login, the login screen opens and the user has to tap publish again
                // afterwards.
                if (!ILoginService.getIntance().isUserLogin()) {
                    LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
                } else {
                	PublishCommentActivity.startPublishCommentActivity(this,
                        mPresenter.getShoppAppId(), mPresenter.getStoreId(), mPresenter.getStoreName(), 
                        mPresenter.getStorePic(), reqCode );
                }
            }
        }
    }

    @Override
    public void getMoreCommentSuccess(ResLiveCommentListDto data) {
        // Appends the next page; an empty or null page only shows a no-more-data toast.
        dialogdDismiss();
        if (data != null && data.getComments() != null && data.getComments().size() > 0) {
            mAdapter.addData(data.getComments());
        } else {
            BaseToastV.getInstance(this).showToastShort(
                    getString(R.string.err_no_more_data));
        }
    }

    @Override
    public void getMoreCommentFail(String msg, boolean isNoNetWork) {
        dialogdDismiss();
        if (!checkThisIsDestory()) {
            this.runOnUiThread(new Runnable() {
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
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isFinish = this.isFinishing();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isFinish = isFinish || this.isDestroyed();
        }
        return isFinish;
    }

    // 等待框取消及刷新取消
    public void dialogdDismiss() {
        // Ends both the progress dialog and the footer loading state; every result callback calls
        // it, so either kind of request clears the loading UI.
        mProgressDialog.dismiss();
        if (lsdc_prv != null) {
            lsdc_prv.onFooterRefreshComplete();
        }
    }

    @Override
    public void clickToDetail(LiveStoreCommentDetailPlus detail) {
    	// Unlike a row tap in the list, this path opens the detail screen without checking the
    	// network.
    	CommentDetailActivity.startCommentDetailActivity(LiveStoreCommentListActivity.this,
                mPresenter.getShoppAppId(), mPresenter.getStoreId(), detail, reqDetailCode);
    }

    @Override
    public void clickPraise(LiveStoreCommentDetailPlus detail) {
        if (!NetStatus.hasNet(this)) {
            BaseToastV.getInstance(this).showToastShort(
                    this.getString(R.string.errcode_network_unavailable));
        } else {
            // 检测登录
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
            } else {
                // The current liked state is passed along, and praiseSuccessed or praiseFailed
                // closes the dialog opened here.
                mProgressDialog.show();
                String commentId = detail.getCommentId();
                mPresenter.liveStoreCommentPraise(commentId,detail.isHasGreated());
                UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_user_comment_page_praise);
            }
        }
    }

    @Override
    public void clickComment(LiveStoreCommentDetailPlus detail) {
        // 检测登录
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
        } else {
            String commentId = detail.getCommentId();
            // The dialog keeps the comment id and hands it back with the text through sendMessage.
            dialog.show(commentId);
        }
    }

    @Override
    public void praiseSuccessed(boolean isPraise, String commentId) {
        dialogdDismiss();
        // The row is found by comment id; if that comment is no longer loaded, nothing changes.
        LiveStoreCommentDetailPlus item = mAdapter.getDataForId(commentId);
        if(item!=null){
        LiveStoreCommentDetailPlus itemNew = mPresenter.setItemPraiseData(isPraise, item);
        mAdapter.updateSingleRow(itemNew);
        setItemPraise();
    }
}
    // 点赞
    private void setItemPraise() {
        // getChildAt counts from the first visible row, so i runs from 0 to last minus first; rows
        // 5 to 9 on screen are children 0 to 4.
        int firstPos = lsdc_recyclerview.getFirstVisiblePosition();
        int lastPos = lsdc_recyclerview.getLastVisiblePosition();
        for (int i = 0; i <= lastPos - firstPos; i++) {
            // Return the view at the specified position within the list of displayed views
            View childview = lsdc_recyclerview.getChildAt(i);
            if (childview != null) {
                // Each row's like count view carries its adapter position as an int tag, which
                // picks the data item for that row.
                TextView tv = (TextView) childview.findViewById(R.id.lsc_tv_praisenum);
                if (tv != null) {
                    // 根据位置，从数据源中找到对应的数据
                    LiveStoreCommentDetailPlus notifyItemData = (LiveStoreCommentDetailPlus) mAdapter
                            .getItem((int) tv.getTag());
                    if ( notifyItemData != null) {
                                // Selected state and count text come from the updated data item,
                                // so the row changes without a full adapter refresh.
                                tv.setSelected(notifyItemData.isHasGreated());
                            tv.setText("" + notifyItemData.getGreateNumToString());
                    }

                }
            }
        }
    }
    
    /**
     * Walks the visible rows as setItemPraise does, but lets the adapter redraw the replies
     * through each row's ItemViewHolder tag; rows without a view tag are skipped.
     */
    private void setItemComment() {
        int firstPos = lsdc_recyclerview.getFirstVisiblePosition();
        int lastPos = lsdc_recyclerview.getLastVisiblePosition();
        for (int i = 0; i <= lastPos - firstPos; i++) {
            View childview = lsdc_recyclerview.getChildAt(i);
            if (childview.getTag() != null) {
                TextView tv = (TextView) childview.findViewById(R.id.lsc_tv_praisenum);
                if (tv != null) {
                    LiveStoreCommentDetailPlus notifyItemData = (LiveStoreCommentDetailPlus) mAdapter
                            .getItem((int) tv.getTag());
                    mAdapter.setItemSubComment(notifyItemData,(LiveStoreCommentListsAdapter.ItemViewHolder) childview.getTag());
                 }
            }
        }
    }

    @Override
    public void praiseFailed(String msg, boolean isNoNetWork) {
        dialogdDismiss();
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void commentSuccessed(boolean isSuccess, String commentId, String replyContent) {
        dialogdDismiss();
        if (isSuccess) {
        	LiveStoreCommentDetailPlus item = mAdapter.getDataForId(commentId);
        	if(item!=null){
        	 	LiveStoreCommentDetailPlus itemNew = mPresenter.setItemReplyData(item,replyContent);
            	mAdapter.updateSingleRow(itemNew);
            	setItemComment();
        	}
        }else{
        	// A response that is not a success shows a fixed toast; request errors arrive in
        	// commentFailed instead.
        	BaseToastV.getInstance(this).showToastShort("评论失败");
        }
    }
    
    @Override
    public void commentFailed(String msg, boolean isNoNetWork) {
        dialogdDismiss();
        BaseToastV.getInstance(this).showToastShort(msg);
    }
    
    private void hideReplyView() {
    	// Hides the keyboard that belongs to the dialog's input field.
    	CommonUtils.hideSoftInputFromWindow(dialog.getEditText());
}

    
    /**
     * context must be an Activity because the result is requested with reqCode, and commentTags
     * travels as a Serializable extra.
     */
    public static void startActivity(Context context, String appId, String storeId, String shopAppId,
    		String storeName,String storeUrl,String commentType, List<LiveDetailCommentTag> commentTags, int reqCode) {
        Intent intent = new Intent(context, LiveStoreCommentListActivity.class);
        intent.putExtra(PARAM_STORE_APPID, appId);
        intent.putExtra(PARAM_STORE_ID, storeId);
        intent.putExtra(PARAM_STORE_SHOPAPPID, shopAppId);
        intent.putExtra(PARAM_STORE_COMMENTTYPE, commentType);
        intent.putExtra(PARAM_STORE_COMMENTTAGS, (Serializable) commentTags);
        intent.putExtra(PARAM_STORE_NAME, storeName);
        intent.putExtra(PARAM_STORE_PIC, storeUrl);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

	@Override
	public void sendMessage(String msg, String commentId) {
		 // The progress dialog stays up until commentSuccessed or commentFailed closes it.
		 mProgressDialog.show();
         mPresenter.liveStoreCommentReply(commentId, msg);
	}

	/**
	 * Top-state results need nothing on this screen.
	 */
	@Override
	public void setCommentTopState(boolean isSuccess, String msg,
			boolean isNoNetWork) {
	}

	@Override
	public void loadMoreCommentSuccessed(ResLiveCommentListDto datas) {
		dialogdDismiss();
		if (!checkThisIsDestory()) {
			if (datas != null && datas.getComments() != null
					&& datas.getComments().size() > 0) {
				mAdapter.addData(datas.getComments());
			} else {
				BaseToastV.getInstance(this)
				.showToastShort(getString(R.string.err_no_more_data));
			}
		}
	}

	@Override
	public void loadMoreCommentFailed(String msg, boolean isNoNetWork) {
		dialogdDismiss();
		if (!checkThisIsDestory()) {
			BaseToastV.getInstance(this).showToastShort(msg);
		}
	}

	/**
	 * 登陆获取点赞状态
	 */
	@Override
	public void login(String userId,boolean isAnon) {
		// Anonymous logins are ignored, and with no loaded comments no like-status request is
		// sent.
		if(!isAnon){
			if(mAdapter!=null){
				List<String> ids = mAdapter.getAllCommentIds();
				if(ids.size()>0){
					mPresenter.getCommentPraiseStatus(ids);
				}
			}
		}
	}

	@Override
	public void logout(String userId) {
	}

	@Override
	public void loginCancel() {
	}

	
	private void refreshData() {
    	// Resets the filter to "all"; the tag selection follows when the success callback rebuilds
    	// the header.
    	mPresenter.setCommentType("all");
    	mPresenter.getCommentList("0");
	}
	
	private void refreshDataFromDetail(Intent data) {
		// These keys must match what the detail screen puts in its result; a missing string is
		// null and the like status defaults to false.
		String commentId = data.getStringExtra("result_replay_id");
		String praiseNum = data.getStringExtra("result_praise_num");
		boolean isPraise = data.getBooleanExtra("result_praise_status", false);
		String commentNum = data.getStringExtra("result_comment_num");
		List<ResStoreCommentReplayListDto> replay = (List<ResStoreCommentReplayListDto>) data.getSerializableExtra("result_replay_list");
		mAdapter.updateFromDetail(commentId, praiseNum, isPraise, commentNum, replay);
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	LoginReceiver.unregisterCallBack(this,this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only RESULT_OK counts; a login result, or any other request code, falls through without
    	// action.
    	if(RESULT_OK == resultCode){
    		if(reqCode == requestCode){
    			refreshData();
    		}else if(reqDetailCode == requestCode){
    			refreshDataFromDetail(data);
    		}
    	}
    }

	@Override
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto data) {
		// Applies the like flags for the comments the server returned to the adapter rows.
		mAdapter.updatePraiseStatus(data.getGreateComments());
	}

	/**
	 * A failed like-status request leaves every row unchanged and shows nothing.
	 */
	@Override
	public void getPraiseStatusFailed(String msg, boolean isNoNetWork) {
		
	}
    
}
