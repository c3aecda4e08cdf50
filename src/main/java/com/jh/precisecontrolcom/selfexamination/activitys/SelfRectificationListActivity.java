/*
 * Shows one store's rectification records in a single SelfRectificationStateFragment, with two
 * drop-down filters (source and state) above it and a title-bar button that opens the store reform
 * list. The store id comes in as the "storeId" intent extra. It goes into the fragment's arguments
 * and also decides whether the right title button does anything. Picking an entry in the shared
 * SelfRectificationPopu writes its id into the fragment, resets the fragment to page 1 and reloads
 * it. The same reload also runs when a child activity returns RESULT_OK, and when a
 * SelfExamineImgEvent of type 6 or 8 arrives between the EventControler register call in onCreate
 * and the unregister call in onDestroy.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBasetTitleFragmentActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolStartReformListActivity;
import com.jh.precisecontrolcom.patrol.utils.ViewUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfRectificationStateFragment;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.utils.DeviceUtils;
import com.jh.precisecontrolcom.selfexamination.utils.SelfRectificationUtil;
import com.jh.precisecontrolcom.selfexamination.view.SelfRectificationPopu;

import java.util.ArrayList;
import java.util.List;

public class SelfRectificationListActivity extends PatrolBasetTitleFragmentActivity implements View.OnClickListener {

    private LinearLayout sourceContaienr;
    private LinearLayout stateContaienr;

    private TextView sourceView;
    private TextView stateView;
    private View lineView;
    private TabViewPagerAdapter mAdapter;
    private TabLayout tablayout_holder;
    private ViewPager reform_vp;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private SelfRectificationPopu selfRectificationPopu;
    private SelfRectificationStateFragment stateFragment;
    /**
     * Entries for the source and state drop-downs are filled once in onCreate from
     * SelfRectificationUtil. A null or empty list makes the matching header click do nothing.
     */
    private List<BaseConditionBean> conditionStates;
    private List<BaseConditionBean> conditionSources;
    /**
     * onCreate overwrites this with the intent extra, which is null when the caller leaves it out.
     * TextUtils.isEmpty in onClick covers both null and "".
     */
    private String storeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so views inflated from
        // the layout pick it up.
        setTheme(R.style.Base_Theme_AppCompat);
        EventControler.getDefault().register(this);
        setContentView(R.layout.activity_rectification_self_manager);
        getSysNum(this);
        // This must be read before initView, because initView copies storeId into the fragment
        // bundle. Reading it later would pass the initial "" instead.
        storeId =  getIntent().getStringExtra("storeId");
        initView();
        conditionStates = SelfRectificationUtil.getConditionState(this);
        conditionSources = SelfRectificationUtil.getConditionSource(this);
    }

    /**
     * Static launcher. It writes the store id under the same "storeId" key that onCreate reads.
     */
    public static void startSelfRectificationListActivity(Context mContext , String storeId){
        Intent tent = new Intent(mContext,SelfRectificationListActivity.class);
        tent.putExtra("storeId",storeId);
        mContext.startActivity(tent);

    }

    private void initView() {
        tablayout_holder = (TabLayout) findViewById(R.id.reform_tb);
        reform_vp = (ViewPager) findViewById(R.id.reform_vp);

        initTitle(true, false, "整改", 0, R.drawable.icon_inspect_self_fanhui, R.drawable.self_rectification_reform);
        ((TextView) findViewById(R.id.patrol_title_rightword)).setText(R.string.res_label_reform_list); // its picture's word
        backImage.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        self_base_title.setBackgroundColor(ContextCompat.getColor(this,R.color.self_inspect_FCFCFC));
        sourceContaienr = (LinearLayout) findViewById(R.id.source_contaienr);
        stateContaienr = (LinearLayout) findViewById(R.id.state_contaienr);

        sourceView = (TextView) findViewById(R.id.source_view);
        stateView = (TextView) findViewById(R.id.state_view);
        lineView = findViewById(R.id.condition_line_view);
        sourceContaienr.setOnClickListener(this);
        stateContaienr.setOnClickListener(this);

        // This is the fragment that filter choices, events and activity results reload. It starts
        // with fragmentFlag "0" and an empty source, and later setSource and setmFragmetnFlag
        // calls replace those values.
        stateFragment = new SelfRectificationStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentFlag","0");
        bundle.putString("storeId",storeId);
        bundle.putString("source","");
        stateFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content_container,stateFragment).commit();

    }

    /**
     * Builds four fixed tabs and then wires up the ViewPager. Each listener finds the tab label by
     * walking child views: child 0 of the TabLayout is the tab strip, and child 1 of each tab view
     * is the TextView. If that view tree changes, these casts fail. Selected and reselected labels
     * get size 16 and unselected labels get size 14.
     */
    private void initListener() {
        tabs.add("全部整改");
        tabs.add("已整改");
        tabs.add("已超期");
        tabs.add("待整改");

        for (String tabText :tabs){
            tablayout_holder.addTab(tablayout_holder.newTab().setText(tabText));
        }
        tablayout_holder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public synchronized void onTabSelected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout) tablayout_holder.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout)ll.getChildAt(tab.getPosition());
                TextView txt = (TextView)linearLayout.getChildAt(1);
                txt.setTextSize(16);
                txt.setTextAppearance(SelfRectificationListActivity.this, R.style.TabLayoutTextStyle);
                txt.setTextAppearance(SelfRectificationListActivity.this, 0);
            }

            @Override
            public synchronized void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout) tablayout_holder.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout)ll.getChildAt(tab.getPosition());
                TextView txt = (TextView)linearLayout.getChildAt(1);
                txt.setTextSize(14);
                txt.setTextAppearance(SelfRectificationListActivity.this, R.style.TabLayoutTextStyle);
                txt.setTextAppearance(SelfRectificationListActivity.this, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout) tablayout_holder.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout)ll.getChildAt(tab.getPosition());
                TextView txt = (TextView)linearLayout.getChildAt(1);
                txt.setTextSize(16);
                txt.setTextAppearance(SelfRectificationListActivity.this, R.style.TabLayoutTextStyle);
                txt.setTextAppearance(SelfRectificationListActivity.this, 0);
            }
        });
        ViewUtils.setTabWidth(tablayout_holder, 25, 14, 16);//重新计算设置指示器的宽度

        initFragmentAndViewPager();
    }

    /**
     * Creates one page per tab. Page positions 0 to 3 follow the tab order, and every page gets
     * the same storeId. setupWithViewPager ties tab selection and paging together, and
     * selectTable(0) then marks the first tab.
     */
    public void initFragmentAndViewPager(){
            fragments.add(SelfRectificationStateFragment.getInstance(0,true,storeId));
            fragments.add(SelfRectificationStateFragment.getInstance(1,true,storeId));
            fragments.add(SelfRectificationStateFragment.getInstance(2,true,storeId));
            fragments.add(SelfRectificationStateFragment.getInstance(3,true,storeId));
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(),tabs,fragments);
        reform_vp.setAdapter(mAdapter);
        reform_vp.setCurrentItem(0);
        tablayout_holder.setupWithViewPager(reform_vp);
        tablayout_holder.setTabsFromPagerAdapter(mAdapter);
        reform_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.print(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The reload goes to stateFragment, not to the page that was just selected,
                // because getNowFragment always returns that field.
                if (getNowFragment() != null){
                    getNowFragment().loadData(true,false);
                    selectTable(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.print(state);
            }
        });
        selectTable(0);
    }

    private void selectTable(int position){
        // Only positions below the tab count reach getTabAt. With four tabs, position 4 is
        // ignored.
        if (position < (tablayout_holder.getTabCount()))
            tablayout_holder.getTabAt(position).select();
    }

    /**
     * Always returns the fragment added in initView. It is null only before initView runs.
     */
    private SelfRectificationStateFragment getNowFragment(){
        return stateFragment;
    }

    /**
     * Handles SelfExamineImgEvent posts delivered through EventControler. Only reorganize types 8
     * and 6 trigger a reload, and every other type is ignored.
     */
    public void onEventMainThread(SelfExamineImgEvent examineImgEvent){
        if((examineImgEvent.getReorganizeType() == 8 || examineImgEvent.getReorganizeType() == 6)
                && getNowFragment() != null){
            getNowFragment().loadData(true,false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.patrol_title_cancel) {
            finish();
        } else if (id == R.id.patrol_title_rightimg) {

            // Without a store id the button does nothing.
            if (!TextUtils.isEmpty(storeId)){
                PatrolStartReformListActivity.turnToPatrolStoreReformListActivity(this,storeId);
            }
        } else if (id == R.id.source_contaienr) {
            if (conditionSources != null && conditionSources.size() > 0) {
                // The header stays highlighted while the popup is open. onItemClicked or dismiss
                // clears it again.
                sourceContaienr.setSelected(true);
                showPopu(this, conditionSources);
            }
        } else if (id == R.id.state_contaienr) {
            if (conditionStates != null && conditionStates.size() > 0) {
                stateContaienr.setSelected(true);
                showPopu(this, conditionStates);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any child that returns RESULT_OK causes a reload.
        if(resultCode == RESULT_OK){
            if (getNowFragment() != null){
                getNowFragment().loadData(true,false);
            }
        }
    }

    /**
     * The popup and its listener are built on the first call and then reused by both headers. Only
     * the list passed in changes what it shows. In onItemClicked, a bean whose type is
     * "source_condition" sets the source filter, and any other type is treated as a state choice.
     */
    private void showPopu(Context context, List<BaseConditionBean> list) {
        if (selfRectificationPopu == null) {
            selfRectificationPopu = new SelfRectificationPopu(context, new SelfRectificationPopu.IListener() {
                @Override
                public void onItemClicked(BaseConditionBean bean) {
                    if ("source_condition".equals(bean.getType())) {
                        sourceContaienr.setSelected(false);
                        sourceView.setText(bean.getTitle());
                        stateFragment.setSource(bean.getId());
                    } else {
                        stateContaienr.setSelected(false);
                        stateView.setText(bean.getTitle());
                        stateFragment.setmFragmetnFlag(bean.getId());
                    }
                    // A new filter starts again from page 1 and reloads, so results from the old
                    // filter are not paged onward.
                    stateFragment.setPagerIndex(1);
                    stateFragment.loadData(true,false);
                }

                @Override
                public void dismiss() {
                    sourceContaienr.setSelected(false);
                    stateContaienr.setSelected(false);
                }
            });
        }
        int[] location = new int[2];
        // Only the header's on-screen y is used. The popup is shown against lineView at that y
        // plus 41 dp, converted to pixels by DeviceUtils.dip2px.
        sourceContaienr.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int statusBarHeight = DeviceUtils.getStatusBar(context) / 2;
        int tabHeight = DeviceUtils.dip2px(context, 40);
        selfRectificationPopu.setData(list);
        selfRectificationPopu.show(lineView, y + DeviceUtils.dip2px(context, 41));
    }
}
