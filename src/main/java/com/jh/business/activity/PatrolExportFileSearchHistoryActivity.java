/*
 * Shows a search field with a clear button and a cancel action above a list of export history
 * rows. The clear icon is visible only while the field holds text. Tapping it empties the field,
 * and the same text watcher then hides it. Releasing Enter hides the soft keyboard. The cancel
 * action closes the screen.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.adapter.PatrolExportFileHistoryAdapter;
import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;
import com.jh.business.mvp.interfaces.PatrolExportFileHistoryViewCallBack;
import com.jh.business.persenter.PatrolExportFileHistoryPresenter;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelmedor.commonlib.R;

public class PatrolExportFileSearchHistoryActivity extends PatrolBaseFragmentActivity implements View.OnClickListener, PatrolExportFileHistoryViewCallBack {

    private PatrolExportFileHistoryAdapter mAdapter;
    private RecyclerView rv_export_history_item;
    private TwinklingRefreshLayout refresh_export;
    private TextView tv_start_time;
    private TextView tv_cancle;

    private PatrolExportFileHistoryPresenter mPresenter;

    private int mPageIndex = 1;
    private ImageView iv_del;

    private EditText edt_pm_top_search_content;

    /**
     * Puts storeId and storeName in the intent under the same keys the history screen uses.
     */
    public static void goToExportFileHistoryActivity(final Context mContext, String orgId, String appId, String userId, String storeId, String storeName) {
        Intent tent = new Intent(mContext, PatrolExportFileSearchHistoryActivity.class);
        tent.putExtra("storeId", storeId);
        tent.putExtra("storeName", storeName);
        mContext.startActivity(tent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbm_activity_export_file_search_history);
        mPresenter = new PatrolExportFileHistoryPresenter(this, this);
        initViews();
    }

    private void initViews() {
        iv_del = findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        rv_export_history_item = findViewById(R.id.rv_export_history_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_export_history_item.setLayoutManager(layoutManager);

        rv_export_history_item.setAdapter(mAdapter);
        edt_pm_top_search_content = findViewById(R.id.edt_pm_top_search_content);
        edt_pm_top_search_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hide the soft keyboard when Enter is released
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Acting only on ACTION_UP handles each Enter press once, on release.
                    // Returning false leaves the key event for the field's default handling.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });

        edt_pm_top_search_content.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // setVisibility is called only when the icon's visibility actually needs to change.
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (iv_del.getVisibility() == View.GONE) {
                        iv_del.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iv_del.getVisibility() == View.VISIBLE) {
                        iv_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        tv_cancle = findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_cancle) {
            finish();
        } else if (view == iv_del) {
            // Clearing the text fires afterTextChanged, which hides this button.
            edt_pm_top_search_content.setText("");
        }
    }

    private void getData() {
        mPresenter.getExportFileHistory();
    }

    @Override
    public void getPatrolExportFileConfigSuc(PatrolStoreExportHistoryFiles bean) {

    }

    @Override
    public void getPatrolExportFileConfigFail(String msg, boolean isNoNetWork) {

    }

    @Override
    public void getPatrolReTryExportFileConfigSuc(PatrolStoreExportReTryCurrentFile bean) {

    }

    @Override
    public void getPatrolReTryExportFileConfigFail(String msg, boolean isNoNetWork) {

    }
}
