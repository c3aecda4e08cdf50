/*
 * Lists the form templates loaded by SelectFormPresenter and returns the chosen one to the calling
 * activity as RESULT_OK, with the template under RESULT_DATA. The return button and the back key
 * return RESULT_CANCELED instead. initData wires the presenter, the adapter and the progress
 * dialog, then either shows the no-network state or starts the request. The presenter answers
 * through getFormFinished or getFormFailed, and the StateView retry callbacks send the same
 * request again.
 */
package com.jh.editshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.editshare.activity.adapter.SelectFormAdapter;
import com.jh.editshare.activity.presenters.SelectFormPresenter;
import com.jh.editshare.interfaces.IGetFormCallback;
import com.jh.editshare.interfaces.IOnStateViewRefresh;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;
import com.jh.editshare.views.StateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.Arrays;

/**
 * 选择表单类型页面
 */
@Deprecated
public class SelectFormActivity extends BaseCollectFragmentActivity implements View.OnClickListener
        , IGetFormCallback, IOnStateViewRefresh{
    /**
     * Result extra key under which the selected ResultFormTemplateDto is returned.
     */
    public static final String RESULT_DATA = "result_data";
    private ListView lv_form;
    private StateView sv_state;

    private SelectFormAdapter mAdapter;
    private SelectFormPresenter mPresenter;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_form);
        initView();
        initListener();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the selection and finishes the activity, and the method then
        // returns false; every other key goes to the superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initView() {
        // 设置页面头部
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_select_form_title);

        lv_form = (ListView) findViewById(R.id.lv_form);
        sv_state = (StateView) findViewById(R.id.sv_state);
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        lv_form.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the list so the tapped row gives its template
                // directly.
                SelectFormAdapter adapter = (SelectFormAdapter) parent.getAdapter();
                selected(adapter.getItem(position));
            }
        });
        sv_state.setOnStateViewRefresh(this);
    }

    private void initData() {
        mPresenter = new SelectFormPresenter(this);
        mPresenter.setGetFormCallback(this);
        mAdapter = new SelectFormAdapter(this);
        lv_form.setAdapter(mAdapter);
        // Created before the network check so that later retries from the state view can show it.
        mProgressDialog = new ProgressDialog(this, getString(R.string.progressdialog_get_form), true);
        // With no network, no request is sent; the state view's no-network refresh starts the
        // first one.
        if (!NetStatus.hasNet(this)) {
            sv_state.setNoNetWorkShow();
        }else {
            showProgressDialog();
            mPresenter.getForm();
        }
    }

    private void selected(ResultFormTemplateDto formTemplate) {
        Intent data = new Intent();
        data.putExtra(RESULT_DATA, formTemplate);
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void getFormFinished(ResultFormTemplateDto[] formTemplateDtos) {
        dismissProgressDialog();
        // A null or empty array shows the no-data state, from which refreshForNoData can retry.
        if (formTemplateDtos != null && formTemplateDtos.length > 0) {
            mAdapter.setData(Arrays.asList(formTemplateDtos));
            sv_state.hideAllView();
        }else {
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void getFormFailed(String errMsg) {
        dismissProgressDialog();
        // The no-network state is shown only when the device is offline; the error toast appears
        // in every case.
        if (!NetStatus.hasNet(this)) {
            sv_state.setNoNetWorkShow();
        }
        BaseToastV.getInstance(this).showToastShort(errMsg);
    }

    /**
     * Both refresh callbacks send the same form request again behind the progress dialog.
     */
    @Override
    public void refreshForNoData() {
        showProgressDialog();
        mPresenter.getForm();
    }

    @Override
    public void refreshForNoNetWork() {
        showProgressDialog();
        mPresenter.getForm();
    }

    @Override
    public void finish() {
        // The progress dialog is dismissed before the superclass finish runs, for every way of
        // leaving.
        dismissProgressDialog();
        super.finish();
    }

    /**
     * Both helpers do nothing once checkThisIsDestory returns true, so the dialog is not shown or
     * dismissed after finish has been called.
     */
    private void showProgressDialog() {
        if (!checkThisIsDestory() && mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (!checkThisIsDestory() && mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 检测当前activity 是否正在结束
     */
    private boolean checkThisIsDestory() {
        // isFinishing is true once finish has been called, which is what these checks rely on.
        if (this == null || isFinishing()) {
            return true;
        }
        return false;
    }
}
