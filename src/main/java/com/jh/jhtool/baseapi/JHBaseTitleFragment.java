/*
 * Abstract fragment counterpart of the title activity: onCreateView inflates the shared title,
 * state and content layout, inserts getContentView into the content frame, then runs initActView
 * and initActData before attaching the title bar click listener. It implements IJHBaseTitleView,
 * so callers can drive the progress dialog, the background and the empty or offline state through
 * that interface. The ProgressDialog is created lazily from the hosting activity, reused across
 * calls, and dismissed in onDestroy or on any view-state change.
 */
package com.jh.jhtool.baseapi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.common.jhtool.R;
import com.jh.jhstyle.view.JHStateView;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.baseapi.impl.IJHBaseTitleView;

public abstract class JHBaseTitleFragment extends Fragment implements JHTitleBar.OnViewClickListener, IJHBaseTitleView {
    private ProgressDialog progressDialog;
    private JHTitleBar titleBar;
    private View rootView;
    private JHStateView viewState;
    private FrameLayout contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root; each call builds a new root and runs the init hooks again.
        rootView = inflater.inflate(R.layout.jhtoolcom_base_activity, null);
        initView();
        return rootView;
    }

    private void initView() {
        // These lookups, and every later view call, depend on onCreateView having run; before that
        // rootView is null.
        titleBar = rootView.findViewById(R.id.pb_title_bar_view);
        viewState = rootView.findViewById(R.id.view_pb_state);
        contentView = rootView.findViewById(R.id.pb_view_content);
        // A null content view leaves the frame empty; a non-null one is stretched to fill it.
        View v = getContentView();
        if(v!=null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentView.addView(v);
        }
        initActView();
        initActData();
        titleBar.setOnViewClick(this);
    }

    @Override
    public void onDestroy() {
        // Tied to the fragment's onDestroy rather than its view teardown; the dialog field
        // survives view recreation because it is never cleared.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void setBackgroud(int res){
        contentView.setBackgroundResource(res);
    }

    /**
     * 显示加载对话框
     * @param msg
     */
    @Override
    public void showProgressDialog(String msg){
        // A null or empty message becomes the default loading text; while the dialog is showing a
        // new message is ignored, e.g. "A" then "B" keeps "A".
        if (TextUtils.isEmpty(msg))msg = "加载中...";
        if(progressDialog==null){
            // Built from getActivity, so the fragment must be attached when this is first called.
            progressDialog = new ProgressDialog(getActivity());
        }
        if(!progressDialog.isShowing()){
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    @Override
    public void dismissProgress(){
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * 显示无数据提示
     * @param data
     */
    @Override
    public void setNoDateText(String data){
        viewState.setNoDateText(data);
    }

    /**
     * 设置无数据和无网络显示
     * @param isShowNoView
     * @param isNet
     */
    @Override
    public void setViewState(boolean isShowNoView,boolean isNet){
        // Any view-state change first ends a visible progress dialog.
        dismissProgress();
        if(isShowNoView){
            contentView.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            // With isShowNoView true, isNet picks the network variant of the state view over the
            // no-data variant.
            if(isNet){
                viewState.setNoNetWorkShow(false);
            }else {
                viewState.setNoDataShow(false);
            }
        }else {
            contentView.setVisibility(View.VISIBLE);
            viewState.setVisibility(View.GONE);
        }
    }

    protected abstract View getContentView();

    /**
     * 获取标题栏
     * @return
     */
    public JHTitleBar getTitleView(){
        return titleBar;
    }

    /**
     * 初始化视图
     */
    protected abstract void initActView();

    /**
     * 初始化数据
     */
    protected abstract void initActData();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Searches only this fragment's inflated root, so it needs onCreateView to have run; a
        // mismatched T fails with ClassCastException where the result is assigned.
        return (T) rootView.findViewById(id);
    }
}
