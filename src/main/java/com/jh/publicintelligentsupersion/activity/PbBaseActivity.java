package com.jh.publicintelligentsupersion.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**
 * Base of the supervision list screens: a title bar over the screen's own view, a progress dialog,
 * and a state line (no data, no network) shown instead of the view. Subclasses give the view
 * (getView), then find their views (initActView) and load their data (initActData).
 */
public abstract class PbBaseActivity extends JHFragmentActivity implements TitleBar.OnViewClickListener {
    private TitleBar mTitleBar;
    private View mContentView;
    private TextView mStateView;
    private ProgressDialog mProgressDialog;

    protected abstract View getView();

    protected abstract void initActView();

    protected abstract void initActData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        mTitleBar.setOnViewClick(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(this);
        mContentView = getView();
        body.addView(mContentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mStateView = new TextView(this);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(View.GONE);
        body.addView(mStateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initActView();
        initActData();
    }

    public void setTitle(String title) {
        mTitleBar.setTitle(title);
    }

    public void setTitleBackground(int colorRes) {
        mTitleBar.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void showProgressDialg(String str) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialogUtils.getDialog(this, TextUtils.isEmpty(str) ? "正在加载……" : str);
        }
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Ends the loading. On an error the state line replaces the view: no network when
     * isNoNetWork, else no data; otherwise the view shows.
     */
    public void setViewState(boolean isError, boolean isNoNetWork) {
        dismissProgress();
        if (isError) {
            mStateView.setText(isNoNetWork ? "网络异常，请检查网络" : "暂无数据");
            mStateView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
        } else {
            mStateView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }
}
