/*
 * Screen that lists the menu items of one layout. startActivity packs a layout id and title into
 * the intent. onCreate builds a RectangleThirdStagePresenter, wires the views and asks the
 * presenter for that layout's items. The presenter answers through getLayoutTwoSuccess, which ends
 * the loading state and either hands the items to the RectangleThirdStage adapter or shows the
 * empty-data view.
 */
package com.jh.placerTemplateThirdStage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.placerTemplateThirdStage.adapter.RectangleThirdStage;
import com.jh.placerTemplateThirdStage.presenter.RectangleThirdStagePresenter;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

//矩形控件第三页面
public class RectangleThirdStageActivity extends JHFragmentActivity implements RectangleThirdStagePresenter.IPatrolMenuListViewCallback, View.OnClickListener {

    private RectangleThirdStagePresenter presenter;

    private ImageView iv_return;
    private TextView tv_title;
    private LinearLayout netnotdate;

    private RecyclerView recycleview;
    private RectangleThirdStage patrolMenuListAdapter;

    private String layoutId;
    private String title;
    private List<JHMenuItem> jhMenuItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placer_template_activity_menu_list);
        // Created before the views are looked up; the presenter is only asked for data later, in
        // initData.
        presenter = new RectangleThirdStagePresenter(this, this);
        // initView must come first because initEvent and initData both use the views it looks up.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        recycleview = (RecyclerView) findViewById(R.id.rcy_menu);
        netnotdate = (LinearLayout) findViewById(R.id.netnotdate);
    }

    private void initEvent() {
        iv_return.setOnClickListener(this);
        netnotdate.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        layoutId = intent.getStringExtra("layoutId");
        title = intent.getStringExtra("title");
        tv_title.setText(title);

        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(lineManager);
        if (patrolMenuListAdapter == null) {
            patrolMenuListAdapter = new RectangleThirdStage(this);
        }

        recycleview.setAdapter(patrolMenuListAdapter);
        // The loading state started here is ended in getLayoutTwoSuccess.
        showLoading();
        presenter.getTwoLayoutData(layoutId);
    }

    /**
     * These extra keys must match the ones initData reads back.
     */
    public static void startActivity(Context act, String layoutId, String title) {
        Intent intent = new Intent(act, RectangleThirdStageActivity.class);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("title", title);
        act.startActivity(intent);
    }

    @Override
    public void getLayoutTwoSuccess(List<JHMenuItem> jhMenuItemList) {
        hideLoading();
        jhMenuItems = jhMenuItemList;
        // On an empty result the adapter is not updated, so it keeps any items it showed before.
        if (jhMenuItems.size() > 0) {
            patrolMenuListAdapter.setData(jhMenuItems);
            netnotdate.setVisibility(View.GONE);
        } else {
            netnotdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The return arrow closes the screen.
        if (v.getId() == R.id.iv_return) {
            this.finish();
        } else if (v.getId() == R.id.netnotdate) {
        }
    }

}
