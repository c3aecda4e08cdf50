/*
 * Shows a two-tab downloads screen, with the downloaded and the in-progress list each held by a
 * fragment that is used through IEdit, and runs a shared edit mode over them. The top-bar
 * edit/cancel button switches edit mode on the current fragment and the pager, and shows or hides
 * a bottom bar with select-all and delete. Fragments call back through IShowOperate.show to enable
 * or disable delete. Whether the edit button shows is decided by page selection and by
 * HasDataEvent/NoDataEvent, which only count when they name the class of the fragment now on
 * screen.
 */
package com.ixririo.mystorys.mydownload.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.dialog.NewsPushDialog;
import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.HasDataEvent;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.ixririo.mystorys.mydownload.ui.fragment.DownloadFragment;
import com.ixririo.mystorys.mydownload.ui.fragment.DownloadingFragment;
import com.ixririo.publiccomponent.view.pagerslide.PagerSlideData;
import com.ixririo.publiccomponent.view.pagerslide.PagerSlideView;
import com.ixririo.publiccomponent.view.pagerslide.PagerSlidingTabStrip;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends BaseCollectFragmentActivity implements View.OnClickListener,IShowOperate {
    private IWidget btnBack;
    private JHTopTitle jhTopTitle; // 标题

    private PagerSlideView pagerSlideView;

    private IWidget edit_cancleBt;// 编辑及取消

    private RelativeLayout operateRL;
    private TextView delTV,chooseAllTV;
    /**
     * True when every item of the current tab is selected, so the select-all label offers to
     * cancel; chooseAll() flips it on each call.
     */
    private boolean chooseAll;
    /**
     * Whether edit mode is on; every path that sets it also updates the button label, the bottom
     * bar and the pager.
     */
    private boolean inEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydownloadlayout);
        // initTitle must run first: it looks up pagerSlideView, which initComponents then fills
        // with pages.
        initTitle();
        initComponents();
        // Registration is paired with unregister in onDestroy; the two onEventMainThread handlers
        // receive the data events.
        EventControler.getDefault().register(this);
    }

    private void initTitle() {
        jhTopTitle = (JHTopTitle) findViewById(R.id.topzone_mydownload);
        // 1. 返回按钮
        btnBack = jhTopTitle.getWidget(1);
        btnBack.setVisible(View.VISIBLE);
        btnBack.setOnDefaultClickListener(0);

        // 2. 顶部标题
        jhTopTitle.setText(0, "我的下载");

        // 3. 编辑按钮
        edit_cancleBt = jhTopTitle.getWidget(-1);
        edit_cancleBt.setVisible(View.VISIBLE);
        edit_cancleBt.setOnJHClickListener(this);

        operateRL = (RelativeLayout) findViewById(R.id.operate);
        delTV = (TextView)findViewById(R.id.dodel) ;
        chooseAllTV = (TextView)findViewById(R.id.chooseall) ;
        chooseAllTV.setOnClickListener(this);
        delTV.setOnClickListener(this);

        pagerSlideView = (PagerSlideView) findViewById(R.id.viewPager);
        // Any page change leaves edit mode, so a selection made on one tab never carries over to
        // the next.
        pagerSlideView.setOnPageSelectedListener(new PagerSlidingTabStrip.PageSelectedListener() {
            @Override
                public void onPagerSelected(int position) {
                IEdit fragment = (IEdit) pagerSlideView.getCurrentFragment();
                // A tab with data gets a fresh edit button labelled for entering edit mode; a tab
                // without data goes through hideEditBt, which also leaves edit mode.
                boolean hasData = fragment.hasData();
                if (hasData) {
                    edit_cancleBt.setJHText("编辑");
                    inEdit = false;
                    hideOperate();
                    pagerSlideView.setInEdit(inEdit);
                    showEditBt();
                }else {
                    hideEditBt();
                }
                }
            });
        // The screen starts with no edit button and a disabled delete until a HasDataEvent or a
        // page selection shows otherwise.
        hideEditBt();
        mkDelDisable();
    }
    /**
     * 数据初始化
     */
    private void initComponents(){
        // The order of the entries sets the tab order: downloaded first, then downloading.
        ArrayList<PagerSlideData> listData = new ArrayList<>();

        DownloadFragment mMyDownLoadFragment = new DownloadFragment();
        mMyDownLoadFragment.setiShowOperate(this);
        PagerSlideData pagerSlideData = new PagerSlideData();
        pagerSlideData.setPagerTitle("已下载");
        pagerSlideData.setPager(mMyDownLoadFragment);
        listData.add(pagerSlideData);

        PagerSlideData pagerSlideData_ = new PagerSlideData();
        pagerSlideData_.setPagerTitle("正在下载");
        DownloadingFragment publishFragment = new DownloadingFragment();
        publishFragment.setiShowOperate(this);
        pagerSlideData_.setPager(publishFragment);
        listData.add(pagerSlideData_);


        pagerSlideView.setData(listData, getSupportFragmentManager());
    }
    /**
     * Events carry the class name of the fragment that sent them; one from the tab not on screen
     * is ignored, so it can't show a button for a list the user isn't looking at.
     */
    public void onEventMainThread(HasDataEvent event){

        Fragment fragment = pagerSlideView.getCurrentFragment();
        String fragmentName = event.getFragmentName();
        if (fragment !=null && fragment.getClass().getName().equals(fragmentName)) {
            showEditBt();
        }
    }
    /**
     * Same filter as above; only the visible fragment running out of data hides the edit button.
     */
    public void onEventMainThread(NoDataEvent event){

        Fragment fragment = pagerSlideView.getCurrentFragment();
        String fragmentName = event.getFragmentName();
        if (fragment !=null && fragment.getClass().getName().equals(fragmentName)) {

            hideEditBt();
        }
    }




    private void doDel(List<String> checkedList_ids) {
        showProgerssDialog("正在删除...");
    }

    private void hideOperate(){
        operateRL.setVisibility(View.GONE);
    }
    private void showOperate(){
        operateRL.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the flag to true first makes chooseAll() take its clearing branch: chooseAll(false)
     * runs, the flag ends false and the label reads select-all, so edit mode always opens with
     * nothing selected.
     */
    private void mkChooseAllInit(){
        chooseAll = true;
        chooseAll();

    }
    /**
     * Delete is greyed and made unclickable whenever the current fragment has nothing checked.
     */
    private void mkDelDisable(){
        delTV.setTextColor(Color.GRAY);
        delTV.setClickable(false);
    }
    private void mkDelAble(){
        delTV.setClickable(true);
        delTV.setTextColor(Color.parseColor("#E72000"));
    }

    public void showProgerssDialog(String mes) {
        showLoading(mes);
    }

    public void dismissProgressDialog() {
        hideLoading();
    }
    /**
     * Toggles selection on the current fragment, clearing its checks before applying the new
     * state; any exception, such as a current fragment that isn't an IEdit, is caught and printed,
     * leaving the label and flag unchanged.
     */
    private void chooseAll(){
        try {
            IEdit fragment = (IEdit) pagerSlideView.getCurrentFragment();
            fragment.clearChecked();
            if (!chooseAll) {
                fragment.chooseAll(true);
                chooseAll = true;
                chooseAllTV.setText("取消全选");
            }else{
                fragment.chooseAll(false);
                chooseAll = false;
                chooseAllTV.setText("全选");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onClick(View v) {
        // The edit button toggles edit mode; entering also shows the bottom bar and clears
        // selections, leaving only hides the bar.
        if(v == edit_cancleBt){
            if (!inEdit) {
                inEdit = true;
                edit_cancleBt.setJHText("取消");
                showOperate();
                mkChooseAllInit();
            }else {
                inEdit = false;
                edit_cancleBt.setJHText("编辑");
                hideOperate();
            }
            // The new state goes to both the current fragment and the pager.
            IEdit fragment = (IEdit) pagerSlideView.getCurrentFragment();
            fragment.inEdit(inEdit);
            pagerSlideView.setInEdit(inEdit);
        }else if(v == delTV){
            deleteSure();
        }else if(v == chooseAllTV){
            chooseAll();
        }


    }

    /**
     * Deletion happens only after confirming in a dialog; the left button deletes through the
     * current fragment's doDel, the right one only closes the dialog.
     */
    private void deleteSure() {
        final NewsPushDialog newsDialog = new NewsPushDialog(MyDownloadActivity.this, "您确定要删除", false);
        newsDialog.setLeftMsg("确定");
        newsDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( pagerSlideView != null) {
                    IEdit fragment = (IEdit) pagerSlideView.getCurrentFragment();
                    fragment.doDel();
                }
                newsDialog.dismiss();
            }
        });

        newsDialog.setRightMsg("取消");
        newsDialog.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsDialog.dismiss();
            }
        });
        newsDialog.show();
    }



    public void empty(View v){

    }
    /**
     * Hiding the button also drops edit mode and the bottom bar, so the bar can't stay up with no
     * way to leave it.
     */
    public void hideEditBt(){
        edit_cancleBt.setVisible(View.GONE);
        edit_cancleBt.setJHText("编辑");
        inEdit = false;
        hideOperate();
        pagerSlideView.setInEdit(inEdit);
    }
    public void showEditBt(){
        edit_cancleBt.setVisible(View.VISIBLE);
    }

    @Override
    public void show(boolean isDel) {
            IEdit fragment = (IEdit) pagerSlideView.getCurrentFragment();
            boolean hasChecked = fragment.hasChecked();
            if(hasChecked){
                mkDelAble();
            }else{
                mkDelDisable();
            }


    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching this activity after it is destroyed.
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }
}
