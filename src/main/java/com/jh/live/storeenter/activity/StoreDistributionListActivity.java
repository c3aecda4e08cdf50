/*
 * Lets the user pick the stores that a store is distributed to, and returns the checked ids to the
 * caller under the distrStoreIds key. It fetches the store list for the storeId it was started
 * with through the presenter. Any store whose id arrived in the incoming distrStoreIds extra is
 * checked and moved to the top. Three lists share the work: the full fetched list, the list on
 * screen (the full list or a name-filtered part of it) and the incoming selected ids. Searching
 * and clearing only re-filter the full list locally. A row tap updates both lists, so confirm,
 * which reads the full list, keeps selections a filter has hidden.
 */
package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.storeenter.adapter.StoreDistributionListAdapter;
import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;
import com.jh.live.storeenter.interfaces.IStoreDistributionListViewCallback;
import com.jh.live.storeenter.presenter.StoreDistributionListPresenter;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreDistributionListActivity extends JHFragmentActivity implements IStoreDistributionListViewCallback, View.OnClickListener{
    private ImageView img_return;
    private TextView tv_search, tv_confirm;
    /**
     * Page number passed to the presenter; starts at 1, and search or clear set it back to 1.
     */
    private int mPageIndex = 1;
    /**
     * Current trimmed search text; it is also sent with the first request, when it is still empty.
     */
    private String keyword = "";
    private PbStateView plachHolder;
    private RecyclerView recycleview;
    private int refreshBehavior = 1;//刷新方式，1：重新刷新 2：加载更多
    /**
     * Full list of stores from the server; confirm reads the checked flags from here, not from the
     * list on screen.
     */
    private List<GetStoreOperListRes.GetStoreOperListDetail> StoreDistributionList = new ArrayList<>();
    /**
     * Replaced in initData by the list the caller passed in; it is read only when a response
     * arrives, to pre-check and reorder rows.
     */
    private List<String> StoreDistributionListSelect = new ArrayList<>();//已选门店id
    /**
     * Rows the adapter shows: either the whole full list or the entries whose company name
     * contains the keyword.
     */
    private List<GetStoreOperListRes.GetStoreOperListDetail> StoreDistributionListDisplay = new ArrayList<>();
    private StoreDistributionListAdapter storeDistributionListAdapter;
    private String storeId;
    private StoreDistributionListPresenter presenter;
    private EditText et_search;
    private ImageView btn_search_clear;

    /**
     * Starts the picker for a result; the confirm click sends the chosen ids back under the same
     * distrStoreIds key. The list is cast to Serializable, so callers must pass a serializable
     * List such as ArrayList.
     */
    public static void startStoreDistributionList(Activity activity, String storeId, List<String> contentList, int requestCode) {
        Intent intent = new Intent(activity, StoreDistributionListActivity.class);
        intent.putExtra("storeId",storeId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("distrStoreIds", (java.io.Serializable) contentList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_distribution);
        initView();
        initData();
        initEvent();
        fillData();
    }

    private void initView(){
        img_return = (ImageView) findViewById(R.id.img_return);
        btn_search_clear = (ImageView) findViewById(R.id.btn_search_clear);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_search = (EditText) findViewById(R.id.et_search);
        plachHolder = (PbStateView) findViewById(R.id.stateview);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
    }

    private void initData(){
        storeId = getIntent().getStringExtra("storeId");
        StoreDistributionListSelect = (List<String>) getIntent().getSerializableExtra("distrStoreIds");
        presenter = new StoreDistributionListPresenter(this, this);
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(lineManager);
        // The click position indexes the shown list, so the matching full-list entry is found by
        // storeId and given the same flag; the loop stops at the first match.
        storeDistributionListAdapter = new StoreDistributionListAdapter(this, StoreDistributionListDisplay, new StoreDistributionListAdapter.OnClickListener() {//切换选中状态并同步到完整列表
            @Override
            public void onclick(int pos) {
                if (StoreDistributionListDisplay.get(pos).isChecked()){
                    StoreDistributionListDisplay.get(pos).setChecked(false);
                }else {
                    StoreDistributionListDisplay.get(pos).setChecked(true);
                }
                for (GetStoreOperListRes.GetStoreOperListDetail operListDetail : StoreDistributionList){
                    if (operListDetail.getStoreId().equals(StoreDistributionListDisplay.get(pos).getStoreId())){
                        operListDetail.setChecked(StoreDistributionListDisplay.get(pos).isChecked());
                        break;
                    }
                }
                // Only the tapped row is rebound.
                storeDistributionListAdapter.notifyItemChanged(pos);
            }
        });
        recycleview.setAdapter(storeDistributionListAdapter);
    }

    private void initEvent(){
        img_return.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        btn_search_clear.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key filters locally, with the same steps as the search
                // button, and sends no request; other editor actions return false so the default
                // handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideSoftInputFromWindow(et_search);
                    keyword = et_search.getText().toString().trim();
                    refreshBehavior = 1;
                    mPageIndex = 1;
                    recycleview.scrollToPosition(0);
                    StoreDistributionListDisplay.clear();
                    for (GetStoreOperListRes.GetStoreOperListDetail person : StoreDistributionList){
                        // Plain, case-sensitive substring match; an empty keyword matches every
                        // store, so all entries are shown.
                        if (person.getCompanyName().contains(keyword)){
                            StoreDistributionListDisplay.add(person);
                        }
                    }
                    storeDistributionListAdapter.notifyDataSetChanged();
                    if (StoreDistributionListDisplay.size() > 0) {
                        plachHolder.setDataShow(false);
                    }else {
                        plachHolder.setNoDataShow(false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void fillData(){//设置请求参数并加载数据
        presenter.setAppId(AppSystem.getInstance().getAppId());
        presenter.setStoreId(storeId);
        // Pages hold 20 stores; the first call asks for page mPageIndex (1) with the current
        // keyword.
        presenter.setPageSize(20);
        showLoading("\u52a0\u8f7d\u4e2d");
        presenter.getStoreDistributionList(mPageIndex,keyword);
    }

    @Override
    public void successed(GetStoreOperListRes data) {
        hideLoading();
        // Only a non-empty result changes the lists; a null or empty one leaves them as they were.
        if (data != null && data.getData() != null && data.getData().size() > 0){
            plachHolder.setDataShow(false);
            // Behavior 1 replaces the full list; any other value appends the new page to it.
            if (refreshBehavior == 1){
                StoreDistributionList.clear();
            }else if(refreshBehavior == 2){

            }
            StoreDistributionList.addAll(data.getData());
            // Each entry whose storeId is in the selected id list is checked and moved to the
            // front, grouped in the order of the selected ids. Example: fetched [A, B, C] with
            // selected ids [C, A] gives [C, A, B], with C and A checked. Ids that match no fetched
            // store are skipped.
            if (StoreDistributionListSelect.size() > 0 && StoreDistributionList.size() > 0){
                List<GetStoreOperListRes.GetStoreOperListDetail> StoreDistributionListAfter = new ArrayList<>();
                for (String personSelect : StoreDistributionListSelect){
                    Iterator<GetStoreOperListRes.GetStoreOperListDetail> iterator = StoreDistributionList.iterator();
                    while (iterator.hasNext()){
                        GetStoreOperListRes.GetStoreOperListDetail person = iterator.next();
                        if (person.getStoreId().equals(personSelect)){
                            person.setChecked(true);
                            StoreDistributionListAfter.add(person);
                            iterator.remove();
                        }
                    }
                }
                if (StoreDistributionListAfter.size() > 0){
                    StoreDistributionList.addAll(0,StoreDistributionListAfter);
                }
            }
            // The shown list is reset to the whole full list, whatever keyword is in the search
            // box.
            StoreDistributionListDisplay.clear();
            StoreDistributionListDisplay.addAll(StoreDistributionList);
            storeDistributionListAdapter.notifyDataSetChanged();
        }else {
            // When a fresh load returns nothing, the no-data placeholder is shown.
            if (refreshBehavior == 1){
                plachHolder.setNoDataShow(false);
            }else if (refreshBehavior == 2){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        }
    }
    @Override
    public void failed(String msg, boolean isNoNetWork) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        if (refreshBehavior == 1 && StoreDistributionListDisplay.size() == 0) {
            plachHolder.setNoDataShow(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Confirm collects the storeId of every checked entry in full-list order, which puts
        // preselected stores first, and closes with RESULT_OK.
        if (v.getId() == R.id.tv_confirm){
            CommonUtils.hideSoftInputFromWindow(et_search);
            List<String> mPersonsSelectAfter = new ArrayList<>();
            for (GetStoreOperListRes.GetStoreOperListDetail person : StoreDistributionList) {
                if (person.isChecked()){
                    mPersonsSelectAfter.add(person.getStoreId());
                }
            }
            Intent in = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("distrStoreIds", (java.io.Serializable) mPersonsSelectAfter);
            in.putExtras(bundle);
            setResult(Activity.RESULT_OK, in);
            finish();
        }else if (v.getId() == R.id.img_return){
            finish();
        }else if (v.getId() == R.id.tv_search){
            CommonUtils.hideSoftInputFromWindow(et_search);
            keyword = et_search.getText().toString().trim();
            refreshBehavior = 1;
            mPageIndex = 1;
            recycleview.scrollToPosition(0);
            StoreDistributionListDisplay.clear();
            for (GetStoreOperListRes.GetStoreOperListDetail person : StoreDistributionList){
                if (person.getCompanyName().contains(keyword)){
                    StoreDistributionListDisplay.add(person);
                }
            }
            storeDistributionListAdapter.notifyDataSetChanged();
            if (StoreDistributionListDisplay.size() > 0) {
                plachHolder.setDataShow(false);
            }else {
                plachHolder.setNoDataShow(false);
            }
        }else if (v.getId() == R.id.btn_search_clear){
            CommonUtils.hideSoftInputFromWindow(et_search);
            if (!TextUtils.isEmpty(et_search.getText().toString().trim())){
                et_search.setText("");
                keyword = "";
                refreshBehavior = 1;
                mPageIndex = 1;
                recycleview.scrollToPosition(0);
                StoreDistributionListDisplay.clear();
                StoreDistributionListDisplay.addAll(StoreDistributionList);
                storeDistributionListAdapter.notifyDataSetChanged();
                if (StoreDistributionListDisplay.size() > 0) {
                    plachHolder.setDataShow(false);
                }else {
                    plachHolder.setNoDataShow(false);
                }
            }
        }
    }
}
