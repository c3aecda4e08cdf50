/*
 * Fetches from the network the photos recorded for one store and classification, and shows them in
 * a two-column grid. initView registers eventHandler for the onOptionPhotoLoadSuccessed event,
 * reads the store, classification and title extras, and calls loadData. loadData opens a progress
 * dialog and starts the request. The result comes back through the handler, which closes the
 * dialog and, on success, passes the dto to loadSuccess to refill the list and the adapter.
 * onDestroy removes the same registration.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.Window;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfOptionPhotoAdapter;
import com.pelmedor.self.model.OptionPhoto;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.ParamUtils;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckOptionPhotoParam;
import com.pelmedor.self.net.returndto.PatrolOptionPhotoesDto;
import com.pelmedor.self.service.PatrolCheckOptionPhotoLoadServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:已拍摄照片页面
 */
public class PatrolCheckOptionPhotoListShowActivity extends PatrolBaseRecycleViewActivity {

    /**
     * Filled from Intent extras in initView and sent as request parameters by loadData.
     */
    private String ClassificationId = "";
    private String storeId = "";
    private String title = "";

    /**
     * 照片列表适配器
     */
    private PatrolSelfOptionPhotoAdapter storeListAdapter;
    /**
     * 照片的宽度
     */
    int itemWidth = 0;
    //已经拍摄照片的数组
    private List<OptionPhoto> optionGuideList = new ArrayList<>();

    //注册的事件    检查项照片加载结果
    private EventHandler.Event[] evts = new EventHandler.Event[]{EventHandler.Event.onOptionPhotoLoadSuccessed};


    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化展示容器
     */
    @Override
    public void initView() {
        // Registration happens before loadData, so the result event of the first request has a
        // receiver; onDestroy uses the same array to unregister.
        EventHandler.addEventHandler(evts, eventHandler);
        getSysNum(this);

        ClassificationId = getIntent().getStringExtra("ClassificationId");
        storeId = getIntent().getStringExtra("storeId");
        title = getIntent().getStringExtra("title");

        GridLayoutManager gridlayout = new GridLayoutManager(this, 2);
        patrol_list.setLayoutManager(gridlayout);
        // Each cell gets half the width minus the list's left padding; for example, 1080 and 20
        // give 520.
        itemWidth = (int) (width * 0.5 - patrol_list.getPaddingLeft());

        setTitle(title);

        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The event handler hides this dialog before it checks the result code, so the dialog
        // closes whatever the outcome.
        PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后...");
        //进行网络请求   取得数据
        PatrolCheckOptionPhotoLoadServiceProcessing.AddSelfOptionInspect(
                new PatrolBaseOutParam<>(new PatrolCheckOptionPhotoParam(ParamUtils.getAppId(), storeId, ParamUtils.getUserId(), ClassificationId))
                , PatrolCheckOptionPhotoListShowActivity.this);
    }


    /**
     * 数据请求成功
     */
    private void loadSuccess(PatrolOptionPhotoesDto photoesDto) {
        // A dto with null content leaves the current list and adapter unchanged.
        if (photoesDto.getContent() != null) {
            if (optionGuideList.size() > 0)
                optionGuideList.clear();
            // Clearing first and then adding replaces the previous result instead of appending to
            // it.
            optionGuideList.addAll(photoesDto.getContent());
            initAdapter();
        }
    }

    private void initAdapter() {
        if (optionGuideList != null && optionGuideList.size() > 0) {
            showList();
            if (storeListAdapter == null) {
                // Created once; later results only go through setData with the same list object.
                storeListAdapter = new PatrolSelfOptionPhotoAdapter(PatrolCheckOptionPhotoListShowActivity.this, itemWidth);
                patrol_list.setAdapter(storeListAdapter);
            }
            storeListAdapter.setData(optionGuideList);
        } else {
            hiddenList();
        }
    }


    /*=================================================
     *  视图相关点击事件
　　===================================================*/

    /**
     * 点击事件
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            Intent tent = new Intent();
            // Cancel returns RESULT_OK with an empty store extra.
            tent.putExtra("store", "");
            setResult(Activity.RESULT_OK, tent);
            finish();
        } else if (v.getId() == R.id.option_examp) {
            //添加例子
        } else {
            // The empty page's refresh loads the list again.
            super.onClick(v);
        }
    }


    /**
     * onResume
     */
    @Override
    protected void onResume() {
        // Nothing is reloaded here; the list is fetched by loadData, which initView calls.
        super.onResume();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // Removes the registration made in initView, using the same event array.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    /**
     * 事件触发实体
     */
    private EventHandler eventHandler = new EventHandler() {

        /**
         * 获取检查项照片列表    失败/成功
         */
        @Override
        public void onOptionPhotoLoadSuccessed(Object... obj) {
            if (this != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                PatrolDialogUtils.hiddenDialogProgress();
                // obj[0] is a result code. Only code 0 with a PatrolOptionPhotoesDto in obj[1]
                // updates the list. Codes 1 and 2 close the dialog and show an error notice.
                if (((Integer) obj[0]) == 0) {
                    // A code 0 whose payload is not a PatrolOptionPhotoesDto is ignored, and the
                    // list stays as it was.
                    if (obj[1] instanceof PatrolOptionPhotoesDto) {
                        loadSuccess((PatrolOptionPhotoesDto) obj[1]);
                    }
                } else if (((Integer) obj[0]) == 1) {
                    // A code 1 without a String message does nothing beyond closing the dialog.
                    if (obj[1] instanceof String) {
                        showMessage(PatrolCheckOptionPhotoListShowActivity.this, (String) obj[1]);

                    }

                } else if (((Integer) obj[0]) == 2) {
                    showMessage(PatrolCheckOptionPhotoListShowActivity.this, "加载失败，请稍后重试");

                }
            }
        }
    };
}
