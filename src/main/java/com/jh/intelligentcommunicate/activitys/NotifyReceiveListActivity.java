/*
 * Shows, for one notification, which stores received it, split over three tabs. Each tab is a
 * NotifyReceiveListFragment that gets the same releaseId and a different "state" argument. Row
 * selections come back through selectAllData and loadComplete and are stored in the presenter's
 * relation list. The re-notify button sends that list through mPresenter.againRelease, and the
 * outcome returns through the submitAgainRelease callbacks. The header checkmarks toggle
 * select-all for whichever page vPager currently shows, and onPageSelected decides whether the
 * re-notify button is visible.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.ReceiveListPageAdapter;
import com.jh.intelligentcommunicate.dto.result.GetNotifyReceiveListRes;
import com.jh.intelligentcommunicate.entity.BaseRequestRes;
import com.jh.intelligentcommunicate.fragments.NotifyReceiveListFragment;
import com.jh.intelligentcommunicate.interfaces.INotifyReleaseList;
import com.jh.intelligentcommunicate.presenter.NotifyReceiveListPresenter;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//通知各店的接收列表
public class NotifyReceiveListActivity extends JHFragmentActivity implements View.OnClickListener,
        NotifyReceiveListFragment.onChangeSelectListener, INotifyReleaseList ,
        ViewPager.OnPageChangeListener{

    private TextView tv_title;//标题
    private ImageView iv_return;//返回
    private TextView again_notify;//重新通知
    private TabLayout tl_receive_state;//已接收、未接收、异常
    private ViewPager vPager;
    private ImageView iv_selected;//选中的对号
    private ImageView iv_unselected;//未选中的对号
    private TextView tv_select_all;//全选
    private TextView tv_all_people;//已接收的所有人数
    private TextView tv_select_num;//选中的店数
    private LinearLayout ll_select;//全选按钮区

    /**
     * Created lazily on the first showDialogProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;
    private ReceiveListPageAdapter adapter;
    /**
     * The three fragments are kept as fields so that onClick and loadComplete can reach the
     * fragment at vPager's current index 0, 1 or 2.
     */
    private NotifyReceiveListFragment fragment1;
    /**
     * Reused buffer for selectAllData; it is cleared and refilled on every callback and then
     * handed to the presenter.
     */
    private List<GetNotifyReceiveListRes.RelaList> list;

    private NotifyReceiveListFragment fragment2;
    private NotifyReceiveListFragment fragment3;

    private NotifyReceiveListPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the inflated layout, including
        // the TabLayout, uses this theme.
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_notify_releaselist);

        // Must run before initData, which uses mPresenter and vPager created or looked up here.
        initViews();
        initData();

        // An analytics event is logged every time the activity is created.
        UmengUtils.onEvent(this, UmengConstant.intelligent_communicate_task,
                UmengConstant.intelligent_communicate_receive_notify);
    }


    private void initViews() {
        list = new ArrayList<>();
        mPresenter = new NotifyReceiveListPresenter(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        again_notify = (TextView) findViewById(R.id.again_notify);
        tl_receive_state = (TabLayout) findViewById(R.id.tl_receive_state);
        vPager = (ViewPager) findViewById(R.id.vp_notify_list);
        iv_selected = (ImageView) findViewById(R.id.iv_selected);
        iv_unselected = (ImageView) findViewById(R.id.iv_unselected);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        tv_all_people = (TextView) findViewById(R.id.tv_all_people);
        tv_select_num = (TextView) findViewById(R.id.tv_select_num);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);

        tv_title.setText("通知接收列表");
        again_notify.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_selected.setOnClickListener(this);
        iv_unselected.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);

        // Hidden at start because page 0 is shown first; onPageSelected shows it again on pages 1
        // and 2.
        again_notify.setVisibility(View.GONE);
    }

    private void initData() {

        // getStringExtra returns null when the extra is missing, and that null is passed on
        // unchanged to the presenter and all fragments.
        String releaseId = getIntent().getStringExtra("releaseId");
        mPresenter.setReleaseId(releaseId);

        List<Fragment> fragments = new ArrayList<>();

        // The fragments differ only in their "state" argument ("2", "1", "0"), and their order in
        // the list fixes their page index.
        fragment1 = new NotifyReceiveListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("releaseId", releaseId);
        bundle1.putString("state", "2");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        fragment2 = new NotifyReceiveListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("releaseId", releaseId);
        bundle2.putString("state", "1");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        fragment3 = new NotifyReceiveListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("releaseId", releaseId);
        bundle3.putString("state", "0");
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        adapter = new ReceiveListPageAdapter(getSupportFragmentManager(), fragments);
        vPager.setAdapter(adapter);

        // reflex only posts a Runnable, so the width changes run after setupWithViewPager below
        // has already created the tab views.
        reflex(tl_receive_state);
        tl_receive_state.setupWithViewPager(vPager);
        // Any limit of 2 or more keeps all three pages alive, so the fragment fields keep their
        // views and data while the user switches tabs.
        vPager.setOffscreenPageLimit(3);
        vPager.addOnPageChangeListener(this);
    }


    public static void startActivity(Context context, String releaseId) {
        Intent intent = new Intent(context, NotifyReceiveListActivity.class);
        intent.putExtra("releaseId", releaseId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.again_notify) {
            // 重新通知
            if (mPresenter.getRelaList() == null || mPresenter.getRelaList().size() <= 0){
                return;
            }
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setMessage("提醒未接收的人接收此通知");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The progress dialog is closed by submitAgainReleaseSuccess or
                            // submitAgainReleaseFail.
                            NotifyReceiveListActivity.this.showDialogProgress();
                            mPresenter.againRelease();
                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 显示
            normalDialog.show();

        } else if (v.getId() == R.id.tv_select_all || v.getId() == R.id.iv_selected || v.getId() == R.id.iv_unselected) {
            // Whether this click selects or clears is decided by the current checkmark visibility,
            // not by the fragment's rows.
            int index = vPager.getCurrentItem();
            // The people count is reset before the release list is replaced in either branch.
            mPresenter.setPeopleNum(0);
            if (iv_selected.getVisibility() == View.VISIBLE){
                iv_selected.setVisibility(View.GONE);
                iv_unselected.setVisibility(View.VISIBLE);
                changeNoticeBtn(false);
                if (index == 0){
                    fragment1.selectAllData(false);
                }else if (index == 1){
                    fragment2.selectAllData(false);
                }else if (index == 2){
                    fragment3.selectAllData(false);
                }
                tv_select_num.setText("");
                // Clearing the list makes the re-notify guard in this method return early until
                // something is selected again.
                mPresenter.setReleaList(null);

            }else {
                iv_selected.setVisibility(View.VISIBLE);
                iv_unselected.setVisibility(View.GONE);
                changeNoticeBtn(true);

                // This local list shadows the field and is a fresh copy of the current page's
                // rows.
                List<GetNotifyReceiveListRes.RelaList> list = new ArrayList<>();
                if (index == 0){
                    fragment1.selectAllData(true);
                    list.addAll(fragment1.getAllData());
                }else if (index == 1){
                    fragment2.selectAllData(true);
                    list.addAll(fragment2.getAllData());
                }else if (index == 2){
                    fragment3.selectAllData(true);
                    list.addAll(fragment3.getAllData());
                }
                mPresenter.setReleaList(list);
                // For example, a page with 5 stores shows "已选中5家"; a null list shows 0.
                tv_select_num.setText("已选中" + (mPresenter.getRelaList() != null ? mPresenter.getRelaList().size() : 0) + "家");
            }
        }
    }

    /**
     * 反射的方式 获取tablayout  设定tab的长度
     */
    public static void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性  LinearLayout
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    // These are private TabLayout internals; if a field is absent, the catch below
                    // only logs it and the tabs keep their default widths.
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true); // private

                        TextView mTextView1 = (TextView) mTextView.get(tabView);

                        // Padding is zeroed so the tab's width can equal its text width exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView1.getWidth();
                        if (width == 0) { //因为控件还没显示的话 得到宽度是0的，比如第二个tab

                            // A measure spec of 0 means UNSPECIFIED, so the TextView reports its
                            // natural text width.
                            mTextView1.measure(0, 0);

                            width = mTextView1.getMeasuredWidth();
                        }

                        //设置tab左右间距为34px
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text 120px wide gives a 120px tab plus 34px on each side,
                        // taking 188px of the strip.
                        params.width = width;
                        params.leftMargin = 34;
                        params.rightMargin = 34;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadComplete(int receiveCount) {
        // Page 0 only hands its rows to the presenter; pages 1 and 2 first select every row, then
        // show the select-all area.
        int index = vPager.getCurrentItem();
        mPresenter.setPeopleNum(0);
        if (index == 0) {
            ll_select.setVisibility(View.GONE);
            mPresenter.setReleaList(fragment1.getAllData());
        } else if (index == 1) {
            ll_select.setVisibility(View.VISIBLE);
            fragment2.selectAllData(true);
            mPresenter.setReleaList(fragment2.getAllData());
            // The checkmark switches to selected only if the presenter reports a positive people
            // count after the list is set.
            if (mPresenter.getPeopleNum() > 0) {
                iv_selected.setVisibility(View.VISIBLE);
                iv_unselected.setVisibility(View.GONE);
            }
        } else if (index == 2) {
            ll_select.setVisibility(View.VISIBLE);
            fragment3.selectAllData(true);
            mPresenter.setReleaList(fragment3.getAllData());
            if (mPresenter.getPeopleNum() > 0) {
                iv_selected.setVisibility(View.VISIBLE);
                iv_unselected.setVisibility(View.GONE);
            }
        }


        // The whole page was just selected, so receiveCount is shown as the selected count.
        if (mPresenter.getPeopleNum() > 0) {
            tv_select_num.setVisibility(View.VISIBLE);
            tv_select_num.setText("已选中" + receiveCount + "家");
        } else {
            tv_select_num.setVisibility(View.GONE);
        }

        tv_all_people.setText("共计" + receiveCount + "家");

        // The re-notify button is enabled exactly when receiveCount > 0; on page 0 it is hidden
        // anyway.
        if (receiveCount > 0) {
            changeNoticeBtn(true);
        } else {
            changeNoticeBtn(false);
        }
    }


    @Override
    public void selectAllData(List<GetNotifyReceiveListRes.RelaList> list) {
        // Rebuilds the selection from the fragment's rows, copying only the store id, name, link
        // list and a true selected flag for each selected row.
        mPresenter.setPeopleNum(0);
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                GetNotifyReceiveListRes.RelaList release = new GetNotifyReceiveListRes.RelaList();
                release.setLinkList(list.get(i).getLinkList());
                release.setSelected(true);
                release.setStoreId(list.get(i).getStoreId());
                release.setStoreName(list.get(i).getStoreName());
                this.list.add(release);
            }
        }
        // For example, 4 rows with 4 selected show the checked icon, while 3 of 4 show the
        // unchecked one; an empty list also counts as all selected.
        if (list.size() == this.list.size()) {
            iv_selected.setVisibility(View.VISIBLE);
            iv_unselected.setVisibility(View.GONE);
            changeNoticeBtn(false);
        } else {
            iv_selected.setVisibility(View.GONE);
            iv_unselected.setVisibility(View.VISIBLE);
            changeNoticeBtn(true);
        }
        mPresenter.setReleaList(this.list);
        // The button state set above is always replaced here, so the final state depends only on
        // the presenter's people count.
        if (mPresenter.getPeopleNum() == 0) {
            changeNoticeBtn(false);
        } else {
            changeNoticeBtn(true);
        }
        // The count is the number of copied entries, or 0 if the presenter's list is null.
        tv_select_num.setText("已选中" + (mPresenter.getRelaList() != null ? mPresenter.getRelaList().size() : 0) + "家");
    }

    public void showDialogProgress() {
        if (progressDialog == null) {
            // The same dialog instance is shown again on later calls.
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    public void disMissDialog() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The body is empty, so list results arriving through this callback and the failure callback
     * below change nothing here.
     */
    @Override
    public void getReleaseListSuccessed(GetNotifyReceiveListRes res) {

    }

    @Override
    public void getReleaseListFailed(String errMsg, boolean isNoNetWork) {

    }

    @Override
    public void submitAgainReleaseSuccess(BaseRequestRes res) {
        // Closes the dialog opened before againRelease, then shows the server's message.
        disMissDialog();
        BaseToastV.getInstance(this).showToastShort(res.getMessage());
    }

    @Override
    public void submitAgainReleaseFail(String errMsg, boolean isNoNetWork) {
        disMissDialog();
        BaseToastV.getInstance(this).showToastShort(errMsg);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The re-notify button is hidden on page 0 and shown on pages 1 and 2.
        if (position == 0){
            again_notify.setVisibility(View.GONE);
        }else {
            again_notify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void changeNoticeBtn(boolean isEanble) {
        // The text color and the enabled state always change together, so a disabled button is
        // also grayed out.
        if (isEanble){
            again_notify.setTextColor(getResources().getColor(R.color.base_black));
            again_notify.setEnabled(isEanble);
        }else {
            again_notify.setTextColor(getResources().getColor(R.color.communicate_un_renotice_color));
            again_notify.setEnabled(isEanble);
        }
    }
}
