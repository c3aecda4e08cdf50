/*
 * Shows, in a two-column grid, the guide entries of one check item that already have a local photo
 * path. initView reads the class, check and guide positions and a title from the Intent. loadData
 * runs on every onResume: it walks the shared OptionUtils class list by those positions and keeps
 * each entry whose local path is set. initAdapter then shows or hides the list. The adapter is
 * built once and afterwards only receives the refreshed list through setData.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfPhotoListShowAdapter;
import com.pelmedor.self.model.OptionCheck;
import com.pelmedor.self.model.OptionClass;
import com.pelmedor.self.model.OptionGuide;
import com.pelmedor.self.model.OptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:已拍摄照片页面
 */
public class PatrolCheckOptionPhotoListActivity extends PatrolBaseRecycleViewActivity {
    //所选择的某个类别
    private int nowOptionClassPosition = 0;
    //所选择的某个检查类别条目
    private int nowOptionCheckPosition = 0;
    //某个检查条目下所拍的照片
    private int nowOptionGuidePosition = 0;
    //所选择的某个检查条目名称
    private String nowOptionGuideTitle = "";
    /**
     * 照片列表适配器
     */
    private PatrolSelfPhotoListShowAdapter storeListAdapter;
    /**
     * 照片的宽度
     */
    int itemWidth = 0;
    //已经拍摄照片的数组
    private List<OptionGuide> optionGuideList = new ArrayList<>();


    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化展示容器
     */
    @Override
    public void initView() {
        getSysNum(this);
        // Positions default to 0 when the caller leaves them out, which selects the first class,
        // check item and guide.
        nowOptionClassPosition = getIntent().getIntExtra("nowOptionClassPosition", 0);
        nowOptionCheckPosition = getIntent().getIntExtra("nowOptionCheckPosition", 0);
        nowOptionGuidePosition = getIntent().getIntExtra("nowOptionGuidePosition", 0);
        nowOptionGuideTitle = getIntent().getStringExtra("nowOptionGuideTitle");
        // getStringExtra returns null for a missing extra, and isEmpty treats null and empty the
        // same way, so the default title is kept in both cases.
        if (!TextUtils.isEmpty(nowOptionGuideTitle)) {
            setTitle(nowOptionGuideTitle);
        }
        GridLayoutManager gridlayout = new GridLayoutManager(this, 2);
        patrol_list.setLayoutManager(gridlayout);
        // Each cell gets half the width minus the list's left padding; for example, a width of
        // 1080 and a padding of 20 give 520.
        itemWidth = (int) (width * 0.5 - patrol_list.getPaddingLeft());

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // 遍历后展示已拍摄的照片
        if (optionGuideList != null)
            optionGuideList.clear();
        try {
            // An out-of-range index or a null anywhere along this chain lands in the catch, which
            // leaves the list empty so the grid is hidden.
            List<OptionGuide> showGuideList = OptionUtils.getInstance().getOptionClassList().get(nowOptionClassPosition).getComInspectOptionList().get(nowOptionCheckPosition).getComInspectOptionGuideList();
            //遍历查询已拍的照片
            for (OptionGuide optionGuide : showGuideList) {
                //只要有本地路径,就添加
                if (!TextUtils.isEmpty(optionGuide.getLocalImgPath())) {
                    optionGuideList.add(optionGuide);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAdapter();
    }

    private void initAdapter() {
        if (optionGuideList != null && optionGuideList.size() > 0) {
            showList();
            if (storeListAdapter == null) {
                // The positions and the cell width are fixed when the adapter is created; later
                // loads only pass new data to it.
                storeListAdapter = new PatrolSelfPhotoListShowAdapter(this, nowOptionClassPosition, nowOptionCheckPosition, nowOptionGuidePosition, itemWidth);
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
            // Cancel returns RESULT_OK to the caller with an empty store extra.
            tent.putExtra("store", "");
            setResult(Activity.RESULT_OK, tent);
            finish();
        } else if (v.getId() == R.id.option_examp) {
            //添加例子

        }
    }


    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the grid from the current OptionUtils data, so
        // changes made while this screen was paused show up.
        loadData();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
