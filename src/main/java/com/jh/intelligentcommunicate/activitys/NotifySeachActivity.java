/*
 * Searches the user's sent notifications and keeps a list of past search keys shown as tags. A
 * search starts from the keyboard's search action, a tap on a history tag or a retry on the state
 * view. Each one shows the loading dialog and calls the presenter with the keyword, and the
 * presenter answers through getSenderNotifyListSuccess or getSenderNotifyListFail. Results go into
 * list, which backs the adapter, and hide the history panel, while an empty result or a cleared
 * box brings the panel back. The text watcher shows the clear button while the box has text and
 * restores the history view when it becomes empty.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.SeachNotifyAdapter;
import com.jh.intelligentcommunicate.db.SearchDBHelper;
import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;
import com.jh.intelligentcommunicate.dto.result.HistorySearchKeyDTO;
import com.jh.intelligentcommunicate.interfaces.ISenderNotifyCallback;
import com.jh.intelligentcommunicate.presenter.SenderNotifyListPresenter;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.jh.intelligentcommunicate.views.TagLayout;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发布的通知搜索界面
 */
public class NotifySeachActivity extends JHFragmentActivity implements
        ISenderNotifyCallback, IOnStateViewRefresh, TextView.OnEditorActionListener,
        View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {
    private SeachNotifyAdapter mSeachNotifyAdapter;
    private ListView lvNotifylist;
    /**
     * Rows shown in the list view. It is handed to the adapter at construction, and every change
     * made to it here is followed by notifyDataSetChanged.
     */
    private List<GetSenderNotifyListRes.RelaList> list;
    private PbStateView svSender;
    /**
     * The clear-history confirmation, held in a field so its own button callbacks can dismiss it.
     */
    Dialog dialog;
    /**
     * Only ever set to 1 in this activity, so every search asks for the first page.
     */
    private int pageIndex = 1;
    private SenderNotifyListPresenter mPresenter;
    /**
     * Created on the first call to showLoadDataMes and reused after that.
     */
    private ProgressDialog progress;
    private EditText etSeach;
    private TagLayout tlHistory;
    private RelativeLayout rlHistoryGroup;
    private TitleBar titleBar;
    private ImageView ivHistoryClear;
    private FrameLayout flClearInput;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NotifySeachActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_seach);
        // The presenter takes the page index and size as strings, and every search from this
        // screen uses page 1 with size 100.
        mPresenter = new SenderNotifyListPresenter(this);
        mPresenter.setPageIndex(String.valueOf(pageIndex));
        mPresenter.setPageSize("100");
        // initView must run first, because initAdapter and initHistory use the list view and the
        // tag layout it looks up.
        initView();
        initAdapter();
        initHistory();
        UmengUtils.onEvent(this, UmengConstant.intelligent_communicate_task, UmengConstant.intelligent_communicate_notify_seach);
    }


    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        titleBar.setTitle(getString(R.string.communicate_notify_seach_title));
        etSeach = (EditText) findViewById(R.id.et_notify_seach);
        lvNotifylist = (ListView) findViewById(R.id.lv_notify_list);
        svSender = (PbStateView) findViewById(R.id.sv_sender);
        tlHistory = (TagLayout) findViewById(R.id.tl_search_history);
        rlHistoryGroup = (RelativeLayout) findViewById(R.id.rl_search_history);
        ivHistoryClear = (ImageView) findViewById(R.id.iv_search_history_clear);
        flClearInput = (FrameLayout) findViewById(R.id.fl_clear);

        ivHistoryClear.setOnClickListener(this);
        svSender.setPlaceImg(R.drawable.ic_intellcomm_place,
                (int) getResources().getDimension(R.dimen.communicate_notify_place_wh),
                (int) getResources().getDimension(R.dimen.communicate_notify_place_wh));
        svSender.setPlaceHint(R.string.notice_seach_place_hide);
        svSender.setOnStateViewRefresh(this);
        etSeach.setOnEditorActionListener(this);
        lvNotifylist.setOnItemClickListener(this);
        flClearInput.setOnClickListener(this);
        etSeach.addTextChangedListener(this);
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                NotifySeachActivity.this.finish();
            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<GetSenderNotifyListRes.RelaList>();
        mSeachNotifyAdapter = new SeachNotifyAdapter(this, list);
        lvNotifylist.setAdapter(mSeachNotifyAdapter);
    }

    private void initHistory() {
        // Asks the helper for the current user id's keys, passing 10. Each key becomes a tag whose
        // view tag holds the key, which onClick reads back. Tags are only appended here, so a
        // caller must remove the old ones first, as clearInputData does.
        List<HistorySearchKeyDTO> dtos = SearchDBHelper.getInstance().selectHistorySearch(ContextDTO.getCurrentUserId(), 10);
        for (HistorySearchKeyDTO dto : dtos) {
            LinearLayout tv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.textview_search_tag, null);
            TextView tvHistory = (TextView) tv.findViewById(R.id.tv_tag_name);
            tvHistory.setText(dto.getKey());
            tvHistory.setTag(dto.getKey());
            tvHistory.setOnClickListener(this);
            tlHistory.addView(tv);
        }
    }

    @Override
    public void refreshForNoData() {
        svSender.hideAllView();
        // A retry from the empty or no-network state searches again with the text in the box.
        pageIndex = 1;
        mPresenter.setPageIndex(String.valueOf(pageIndex));
        showLoadDataMes("");
        mPresenter.getReceiveList(etSeach.getText().toString());
    }

    @Override
    public void refreshForNoNetWork() {
        // Same retry as refreshForNoData: page 1, with the current text in the box.
        svSender.hideAllView();
        pageIndex = 1;
        mPresenter.setPageIndex(String.valueOf(pageIndex));
        showLoadDataMes("");
        mPresenter.getReceiveList(etSeach.getText().toString());
    }

    @Override
    public void getSenderNotifyListSuccess(GetSenderNotifyListRes res) {
        hidenLoadDataMes();
        if (res.getRelaList() != null && res.getRelaList().size() > 0) {
            svSender.hideAllView();
            list.addAll(res.getRelaList());
            rlHistoryGroup.setVisibility(View.GONE);
        } else {
            // An empty response drops rows from any earlier search and shows the history panel
            // again, and the check below then shows the no-data state.
            list.clear();
            rlHistoryGroup.setVisibility(View.VISIBLE);
        }
        mSeachNotifyAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            svSender.setNoDataShow(false);
        }
    }

    @Override
    public void getSenderNotifyListFail(String errMsg, boolean isNoNetWork) {
        hidenLoadDataMes();
        if (isNoNetWork) {
            svSender.setNoNetWorkShow(false);
        } else {
            if (list.size() == 0) {
                svSender.setNoDataShow(false);
            }
        }
        BaseToastV.getInstance(NotifySeachActivity.this).showToastShort(errMsg);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String seachContent = etSeach.getText().toString();
            // Only non-blank text is saved to history, stored as typed with its spaces. The
            // request below is still sent when the text is blank.
            if (seachContent != null && seachContent.trim().length() > 0) {
                HistorySearchKeyDTO dto = new HistorySearchKeyDTO();
                dto.setKey(seachContent);
                SearchDBHelper.getInstance().insertHistorySearch(dto);
            }
            showLoadDataMes("");
            // Rows are cleared before the request because the success callback appends to list.
            list.clear();
            mSeachNotifyAdapter.notifyDataSetChanged();
            mPresenter.getReceiveList(seachContent);
            return true;
        }
        return false;
    }


    public void showLoadDataMes(String mes) {
        if (progress == null) {
            progress = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progress.show();
    }

    public void hidenLoadDataMes() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_history_clear) {
            toAlertClearHistoryDialog();
        } else if (v.getId() == R.id.tv_tag_name) {
            String content = v.getTag().toString();
            if (!content.isEmpty()) {
                // setText fires onTextChanged, which shows the clear button because the text is
                // now non-empty.
                etSeach.setText(v.getTag().toString());
                etSeach.setSelection(v.getTag().toString().length());
                showLoadDataMes("");
                String seachContent = etSeach.getText().toString();
                if (seachContent != null && seachContent.trim().length() > 0) {
                    HistorySearchKeyDTO dto = new HistorySearchKeyDTO();
                    dto.setKey(seachContent);
                    SearchDBHelper.getInstance().insertHistorySearch(dto);
                }
                // The tag key also goes into history again, so a tapped key is saved once more, as
                // a typed search would be.
                mPresenter.getReceiveList(v.getTag().toString());
            }
        } else if (v.getId() == R.id.fl_clear) {
            // setText("") fires onTextChanged first. If a search had hidden the history panel,
            // that call already runs clearInputData and shows the panel. The explicit call below
            // then rebuilds the tags once more from the database.
            changeClearImgState(View.GONE);
            etSeach.setText("");
            clearInputData();
        }
    }

    private void toAlertClearHistoryDialog() {
        // Left button only closes the dialog. Right button deletes the stored history, empties the
        // tag layout and then closes. The history panel stays visible but holds no tags.
        dialog = DialogUtils.createAlertDialog(this, "", "是否清除历史记录?", "取消", "确定", new DialogUtils.OnDiaLogClick() {
            @Override
            public void onLeft() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRight() {
                if (dialog != null) {
                    SearchDBHelper.getInstance().clearHistorySearch();
                    clearHistoryRecord();
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped row, passing its release id and isBack flag.
        GetSenderNotifyListRes.RelaList relaList = mSeachNotifyAdapter.getItem(position);
        NotifyDetailActivity.startActivity(this, relaList.getReleaseId(), relaList.getIsBack());
    }

    private void clearHistoryRecord() {
        tlHistory.removeAllViews();
    }

    private void changeClearImgState(int vis) {
        flClearInput.setVisibility(vis);
    }

    private void clearInputData() {
        // Old tags are removed before initHistory appends. Reloading from the database makes keys
        // saved by searches on this screen show up as tags.
        tlHistory.removeAllViews();
        initHistory();
        rlHistoryGroup.setVisibility(View.VISIBLE);
        list.clear();
        svSender.hideAllView();
        mSeachNotifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both checks test for empty text.
        if (s.toString().isEmpty() || s.length() <= 0) {
            changeClearImgState(View.GONE);
            // The history view is rebuilt only when a search had hidden it. If the panel is
            // already showing, only the clear button and the state view are hidden.
            if (rlHistoryGroup.getVisibility() != View.VISIBLE) {
                clearInputData();
            }
            svSender.hideAllView();
        } else {
            changeClearImgState(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
