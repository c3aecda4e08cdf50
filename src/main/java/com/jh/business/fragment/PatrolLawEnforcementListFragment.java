/*
 * Shows the signed-in user's patrol records as a searchable, paged list, and opens a record's
 * detail screen when a row is tapped. loadData builds or reuses one shared search parameter and
 * sends it to PatrolStoreLowListServiceProcessing. Pages arriving on onLoadLowListFinish go to
 * initSuccess, which fills the adapter and saves the returned time as the cursor for the next
 * page. Search results, cleared searches and refresh events all set pageNum back to 1 before
 * reloading. A login callback reloads after sign-in and closes the screen on anonymous login or
 * cancel.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.adapter.PatrolRecondsListAdapter;
import com.jh.business.model.PatrolRecords;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.net.params.PatrolLawForcementParam;
import com.jh.business.serviceProcessing.PatrolStoreLowListServiceProcessing;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.activity.PatrolBaseSearchListActivity;
import com.jh.patrol.fragment.PatrolBaseSearchFragment;
import com.jh.patrol.net.EventHandler;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 说明：通过检查职能，将实体店列表作为入口
 *
 */
public class PatrolLawEnforcementListFragment extends PatrolBaseSearchFragment implements LoginCallback {

    /**
     * Request code for the detail screen started in onItemClick.
     */
    public final static int FROM_CHECKBACK = 101;
    /**
     * Created lazily on the first signed-in loadData and reused afterwards, so keywords and the
     * time cursor carry from one request to the next.
     */
    private PatrolLawForcementParam filterStoreParam;             //检查职能实体店列表搜索参数

    /**
     * Handed to the adapter when it is created, and read by onItemClick to find the tapped record.
     */
    private List<PatrolRecords> storeList = new ArrayList<PatrolRecords>(); //实体店列表

    private PatrolRecondsListAdapter recondsAdapter;                       //列表适配器

    /**
     * When true the title's cancel button is hidden; setTitleCancleUi applies it.
     */
    private boolean isShowInBottom = true;   //是否最小化

    /**
     * The events eventHandler listens for; onCreate registers this array and onDestroy removes it.
     */
    private EventHandler.Event[] evts = {
            EventHandler.Event.onLoadLowListFinish,
            EventHandler.Event.onLowSearchBack,
            EventHandler.Event.onLowListFrushFinish,
    };

    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onLoadLowListFinish(Object... args) {
            hiddenFrushUi();
            // args[0] is a status code: 0 carries a PatrolRecordsDto, 1 an error string to show,
            // and 2 is ignored. The refresh UI is hidden in every case.
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof PatrolRecordsDto) {
                    initSuccess((PatrolRecordsDto) args[1]);
                }
            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    showMessage(getActivity(), args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {

            }
        }

        @Override
        public void onLowSearchBack(Object... args) {
            if ((Integer) args[0] == 0) {
                String searchStr = (String) args[1];
                // A new keyword starts again from the first page, so initSuccess replaces the list
                // instead of appending to it.
                pageNum = 1;
                searchBack(searchStr);
            } else if ((Integer) args[0] == 1) {

            } else if ((Integer) args[0] == 2) {

            }
        }

        @Override
        public void onLowListFrushFinish(Object... args) {
            if ((Integer) args[0] == 0) {
                pageNum = 1;
                showHeadFrush();
            } else if ((Integer) args[0] == 1) {

            } else if ((Integer) args[0] == 2) {

            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
        }
        try {
            // The fragment arguments win over the saved state. If there are no arguments, the
            // exception is caught and the flag falls back to true.
            isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
        } catch (Exception e) {
            isShowInBottom = true;
        }
        // Registers for the three list events; onDestroy removes the registration.
        EventHandler.addEventHandler(evts, eventHandler);
        getSysNum(getActivity());
    }

    /**
     * Needs initView to have run first, because setTitleCancleUi touches patrol_title_cancel.
     */
    public void setIsShowInBottom(boolean isShow) {
        isShowInBottom = isShow;
        setTitleCancleUi();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        back_half_view.setOnClickListener(this);
        setTitleCancleUi();
        patrol_title_rightimg.setImageResource(0);
        LoginReceiver.registerCallBack(getActivity(), this);
        showHeadFrush();
    }

    /**
     * filterStoreParam must already exist, which happens on the first signed-in loadData;
     * otherwise setKeywords is called on null.
     */
    private void searchBack(String mSearchStr) {
        this.searchStr = mSearchStr;
        setEditText(mSearchStr);
        filterStoreParam.getSearchStoreParam().setKeywords(searchStr);
        loadData();
    }

    @Override
    public void turnToSearch() {
        super.turnToSearch();
        // Opens the shared search screen, keyed to onLowSearchBack with its own history key, so
        // the chosen text comes back through onLowSearchBack.
        PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(), EventHandler.Event.onLowSearchBack,
                "lowSearchHistory");
    }

    private void setTitleCancleUi() {
        if (isShowInBottom) {
            patrol_title_cancel.setVisibility(View.GONE);
        } else {
            patrol_title_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
        LoginReceiver.unregisterCallBack(getActivity(), this);
    }

    @Override
    public void login(String userId, boolean isAnon) {
        // An anonymous login, or a fragment no longer attached, closes the host activity when
        // there is one; a real user reloads the list.
        if (isAnon || getActivity() == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            showHeadFrush();
        }
    }

    @Override
    public void logout(String userId) {

    }

    @Override
    public void loginCancel() {
        getActivity().finish();
    }

    @Override
    public void rightImageClick() {
        super.rightImageClick();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_half_view) {
        }

    }

    @Override
    public void chearToSearch() {
        super.chearToSearch();
        filterStoreParam.getSearchStoreParam().setKeywords("");
        pageNum = 1;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // With nobody signed in, the login screen opens and the refresh spinner is stopped instead
        // of sending a request.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(getActivity());
            hiddenFrushUi();
        } else {
            if (recondsAdapter == null) {
                recondsAdapter = new PatrolRecondsListAdapter(getActivity(), storeList, 1);
                patrol_list.setAdapter(recondsAdapter);
            }
            if (filterStoreParam == null) {
                filterStoreParam = new PatrolLawForcementParam();
                filterStoreParam.setSearchStoreParam(filterStoreParam.new FilterLowParam().getFilterStoreParam("", null));
            }
                // The first page clears the time cursor so the query starts fresh. Later pages
                // keep the time that initSuccess saved from the previous reply.
                if(pageNum==1){
                    filterStoreParam.getSearchStoreParam().setTime(null);
                }
            // Asks for 10 records per page.
            filterStoreParam.getSearchStoreParam().setCount(10);
            PatrolStoreLowListServiceProcessing.getLowList(filterStoreParam,this);
        }
    }

    private String lastDataTime = "";

    private void initSuccess(PatrolRecordsDto listDto) {
        // Only a non-empty page moves the cursor. For example, if page 1 returns 10 records, their
        // getData value is set as the time, and a later call with pageNum 2 sends it and appends
        // the results.
        if ((listDto.getContent() != null) && (listDto.getContent().size() > 0)) {
            lastDataTime = listDto.getData();
            filterStoreParam.getSearchStoreParam().setTime(lastDataTime);
            showList();
            if (pageNum == 1) {
                recondsAdapter.setListData(listDto.getContent());
            } else {
                recondsAdapter.AddAllListData(listDto.getContent());
            }
        } else {
            // An empty first page shows the empty view. An empty later page leaves the rows
            // already shown.
            if (pageNum == 1) {
                showEmptyView();
            }
        }
        // The server message is shown only when the content is null, not when it is an empty list.
        if ((listDto != null) && (listDto.getContent() == null)
                && (!TextUtils.isEmpty(listDto.getMessage()))) {
            showMessage(getActivity(), listDto.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent tent = new Intent(getActivity(), PatrolRecordsInfoActivity.class);
        // Depends on PatrolRecords being Parcelable, and on position lining up with storeList.
        tent.putExtra("patrolReconds", (Parcelable) storeList.get(position));
        startActivityForResult(tent, FROM_CHECKBACK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }
}
