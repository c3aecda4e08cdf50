/*
 * Abstract activity that places a subclass's content view inside a shared layout with a title bar
 * and a state view, and switches between the two for empty or offline states. onCreate sets that
 * layout, then initView inserts getContentView into the content frame and runs initActView and
 * initActData before attaching the title bar click listener. A single ProgressDialog is created
 * lazily, reused, and dismissed on destroy or on any view-state change.
 */
package com.jh.jhtool.baseapi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.common.jhtool.R;
import com.jh.jhstyle.view.JHStateView;
import com.jh.jhstyle.view.JHTitleBar;

public abstract class JHBaseTitleActivity extends JHBaseActivity implements JHTitleBar.OnViewClickListener {
    private ProgressDialog progressDialog;
    private JHTitleBar titleBar;
    private JHStateView viewState;
    private FrameLayout contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the overridden setContentView, so the status bar handling runs here
        // when mIsShowActionBar is true.
        setContentView(R.layout.jhtoolcom_base_activity);
        initView();
    }

    private void initView() {
        titleBar = findView(R.id.pb_title_bar_view);
        viewState = findView(R.id.view_pb_state);
        contentView = findView(R.id.pb_view_content);
        // Called from within a subclass's super.onCreate, so fields the subclass sets after that
        // call are still unset here; a null view leaves the content frame empty.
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
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissProgress();
        super.onDestroy();
    }

    public void setBackgroud(int res){
        contentView.setBackgroundResource(res);
    }

    /**
     * 显示加载对话框
     * @param msg
     */
    public void showProgressDialog(String msg){
        // A null or empty message becomes the default loading text; while the dialog is showing a
        // new message is ignored, e.g. showing "A" and then calling with "B" keeps "A".
        if (TextUtils.isEmpty(msg))msg = "加载中...";
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
        }
        if(!progressDialog.isShowing()){
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    public void dismissProgress(){
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * 显示无数据提示
     * @param data
     */
    public void setNoDateText(String data){
        viewState.setNoDateText(data);
    }

    /**
     * 设置无数据和无网络显示
     * @param isShowNoView
     * @param isNet
     */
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
        // Unchecked cast: a T that does not match the found view's class fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
