/*
 * Lists a store's reform items on top of PatrolBaseListFragment. onCreate reads the store id from
 * the host activity's intent and adds the event handler, and onDestroy removes it. Every onResume
 * calls loadData, which sends the request; the onStoreReformListDataFinish event then either fills
 * the adapter, hides the list or shows an error toast.
 */
package com.jh.business.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jh.business.adapter.PatrolStoreReformListAdapter;
import com.jh.business.model.PatrolStoreReform;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.PatrolStoreReformListReturnDto;
import com.jh.business.serviceProcessing.PatrolStoreReformListServiceProcessing;
import com.jh.patrol.fragment.PatrolBaseListFragment;
import com.jh.patrol.interfaces.OnDateTimeChoiceListener;
import com.jh.patrol.model.DataString;
import com.jh.patrol.net.EventHandler;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreReformListFragment extends PatrolBaseListFragment implements
        OnDateTimeChoiceListener{
    public static final int FROM_INPUTBACK = 101;
    private PatrolStoreReformListAdapter recondsAdapter;
    private String storeId = "";
    List<PatrolStoreReform> recordsList = new ArrayList<PatrolStoreReform>();
    /**
     * Shared by addEventHandler in onCreate and removeEventHandler in onDestroy, so the handler is
     * registered for exactly the fragment's lifetime.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onStoreReformListDataFinish,

    };

    private EventHandler eventHandler = new EventHandler() {
        // Clears the refresh indicator for every status. Status 0 with a DTO fills the list, and
        // status 1 with a String shows that text as a toast.
        public void onStoreReformListDataFinish(Object... args) {
            hiddenFrushUi();
            if (((Integer) args[0]).intValue() == 0) {
                if (args[1] instanceof PatrolStoreReformListReturnDto) {
                    initAdapter((PatrolStoreReformListReturnDto)args[1]);
                }
            } else if (((Integer) args[0]).intValue() == 1) {
                if (args[1] instanceof String) {
                    Toast.makeText(getActivity(), (String) args[1], Toast.LENGTH_SHORT).show();
                }
            }else if (((Integer) args[0]).intValue() == 2){
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the host activity's intent has no "storeId" extra.
        storeId = getActivity().getIntent().getStringExtra("storeId");
        EventHandler.addEventHandler(evts, eventHandler);
    }

    /**
     * 初始化布局
     * @param view
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle(R.string.patrol_reform_list);
    }

    @Override
    public void rightImageClick() {
        super.rightImageClick();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        super.loadData();
        // Calls the base loadData first, then sends the store request with this fragment passed
        // along; the reply comes back as the event above.
        PatrolStoreReformListServiceProcessing.getonChecklist(new PatrolBaseOutParam<>(CommonStoreParam.getCommonStoreParam( storeId)), this);
    }

    /**
     * The adapter is created once and reused, so later reloads only replace its data. A null or
     * empty result hides the list instead.
     */
    private void initAdapter(PatrolStoreReformListReturnDto dto){
        recordsList = dto.getContent();
        if (null != recordsList && recordsList.size() >0){
            showList();
            if (recondsAdapter == null){
                recondsAdapter = new PatrolStoreReformListAdapter(getActivity());
                patrol_list.setAdapter(recondsAdapter);
            }
            recondsAdapter.setData(recordsList);
        }else{
            hiddenList();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (Activity.RESULT_OK == resultCode) {
            if(requestCode==PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
                if (null != data.getParcelableExtra("patrolShop")) {
                }
            }
        }
    }

    @Override
    public void getDate(String choiceDate) {
        super.getDate(choiceDate);
    }

    @Override
    public void onDateChoice(DataString dataStr) {

    }

    @Override
    public void onDestroy() {
        // Removed before the base teardown, so no reply reaches a destroyed fragment.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from another screen.
        loadData();
    }

}
