/*
 * Shows a paged list of stores that this fragment loads itself through
 * PatrolStoreListServiceProcessing, with results applied by initSuccess. loadData creates a single
 * PatrolFilterStoreParam on first use. The filter panel can replace it through an event, and it
 * carries the keyword, the page number, a count of 10 and a time value taken from the last
 * non-empty response. Searching or clearing the search resets pageNum to 1, so the adapter's data
 * is replaced rather than appended. Loading needs a logged-in user; otherwise loadData opens the
 * login screen, and the login callback reloads the list.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jh.business.adapter.PatrolStoreListAdapter;
import com.jh.business.net.params.PatrolFilterStoreParam;
import com.jh.business.net.returnDto.PatrolStoreListReturnDto;
import com.jh.business.serviceProcessing.PatrolStoreListServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrol.activity.PatrolBaseSearchListActivity;
import com.jh.patrol.fragment.PatrolBaseSearchFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.AnimalUtils;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreListFragment extends PatrolBaseSearchFragment implements LoginCallback {

    public static final int FROM_INPUTBACK = 101;

    private PatrolStoreChoicesFragment choiceFragment;
    /**
     * This list is passed to the adapter when the adapter is created, and onItemClick reads the
     * tapped store from it by position.
     */
    private List<PatrolStoreListReturnDto.RestStoreList> storeList = new ArrayList<PatrolStoreListReturnDto.RestStoreList>();
    private PatrolStoreListAdapter recondsAdapter;

    private PatrolFilterStoreParam filterStoreParam;

    /**
     * Controls the title-bar cancel button: true hides it, false shows it.
     */
    private boolean isShowInBottom = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
        }
        // The argument value always overrides the saved state; if reading the arguments throws,
        // the default true is used.
        try {
            isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
        } catch (Exception e) {
            isShowInBottom = true;
        }

        EventHandler.addEventHandler(evts, eventHandler);

        getSysNum(getActivity());

    }

    public void setIsShowInBottom(boolean isShowInBottom) {
        this.isShowInBottom = isShowInBottom;
        setTitleCancleUi();
    }

    /**
     * The same array is passed to add and remove, so registration and removal match.
     */
    private EventHandler.Event[] evts = {
            EventHandler.Event.onStoreListChanged,
            EventHandler.Event.onStoreChoicedTrue,
            EventHandler.Event.onStoreSearchBack
    };

    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onStoreListChanged(Object... args) {
            // The refresh indicators are stopped for every response before the status is checked.
            // Status 0 carries the result object and status 1 an error text.
            hiddenFrushUi();
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof PatrolStoreListReturnDto) {
                    initSuccess((PatrolStoreListReturnDto) args[1]);
                }
            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    showMessage(getActivity(), args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {
            }
        }

        @Override
        public void onStoreChoicedTrue(Object... args) {
            if ((Integer) args[0] == 0) {
                store_choice_layout.setVisibility(View.VISIBLE);
                AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
                if (args[1] instanceof PatrolFilterStoreParam){
                    // The panel supplies a whole new filter. The current keyword is copied onto it
                    // and paging restarts at page 1 before the refresh.
                    filterStoreParam = (PatrolFilterStoreParam) args[1];
                    filterStoreParam.getSearchStoreParam().setKeywords(searchStr);
                    pageNum = 1;
                    showHeadFrush();
                }
            } else if ((Integer) args[0] == 1) {
            } else if ((Integer) args[0] == 2) {
            }
        }

        @Override
        public void onStoreSearchBack(Object... args) {
            if ((Integer) args[0] == 0) {
                String searchStr = (String) args[1];
                // The page is reset before searchBack so that loadData requests the first page and
                // the adapter's list is replaced.
                pageNum = 1;
                searchBack(searchStr);
            } else if ((Integer) args[0] == 1) {
            } else if ((Integer) args[0] == 2) {
            }
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);
        back_half_view.setOnClickListener(this);
        setTitleCancleUi();
        initFragment();

        LoginReceiver.registerCallBack(getActivity(), this);

        // A refresh starts as soon as the view is built; loadData turns it into a login prompt
        // when no user is logged in.
        showHeadFrush();
    }


    /**
     * 初始化fragment
     * 
     * @Title: initFragment
     * @return void
     */
    private void initFragment() {
        FragmentTransaction fTran = getChildFragmentManager()
                .beginTransaction();
         
        // Only the filter panel is a child fragment; the list itself lives in this fragment's
        // patrol_list.
        choiceFragment = new PatrolStoreChoicesFragment(getActivity());
        fTran.add(R.id.store_choice_fragment, choiceFragment, PatrolStoreChoicesFragment.class.getSimpleName());
        
        fTran.commitAllowingStateLoss();
    }

    private void searchBack(String mSearchStr) {
        searchStr = mSearchStr;
        setEditText(mSearchStr);
        // filterStoreParam is only created inside loadData, so before that the keyword is kept in
        // searchStr and copied in when the filter is created.
        if (filterStoreParam != null) {
            filterStoreParam.getSearchStoreParam().setKeywords(searchStr);
        }
        loadData();
    }

    @Override
    public void turnToSearch() {
        super.turnToSearch();
        PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(), EventHandler.Event.onStoreSearchBack,
                "storeSearchHistory");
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
        super.onDestroy();
        EventHandler.removeEventHandler(evts, eventHandler);
        LoginReceiver.unregisterCallBack(getActivity(), this);
    }

    @Override
    public void login(String userId, boolean isAnon) {
        if (isAnon || getActivity() == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // After a non-anonymous login the list is refreshed from the top.
        showHeadFrush();
    }

    @Override
    public void logout(String userId) {

    }

    @Override
    public void loginCancel() {
    }

    @Override
    public void rightImageClick() {
        super.rightImageClick();
        store_choice_layout.setVisibility(View.VISIBLE);
        // The right title image slides the filter panel in; a tap on the dimmed back_half_view
        // slides it out again in onClick.
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_half_view) {
            store_choice_layout.setVisibility(View.VISIBLE);
            AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
        }
    }

    @Override
    public void chearToSearch() {
        super.chearToSearch();
        // filterStoreParam may not exist yet, because only loadData creates it.
        if (filterStoreParam != null) {
            filterStoreParam.getSearchStoreParam().setKeywords("");
        }
        pageNum = 1;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Without a logged-in user no request is sent: the login screen opens and the spinner is
        // stopped.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(getActivity());
            hiddenFrushUi();
            return;
        }
        // The adapter is created once and bound to storeList; later loads only change its data.
        if (recondsAdapter == null) {
            recondsAdapter = new PatrolStoreListAdapter(storeList, getActivity());
            patrol_list.setAdapter(recondsAdapter);
        }
        // The first load builds the filter from fixed defaults and applies any search text typed
        // before the filter existed.
        if (filterStoreParam == null) {
            filterStoreParam = new PatrolFilterStoreParam();
            filterStoreParam.setSearchStoreParam(filterStoreParam.new FilterStoreParam().getFilterStoreParam(
                    "", "0", "", "0", "", "2"));
            if (!TextUtils.isEmpty(searchStr)) {
                filterStoreParam.getSearchStoreParam().setKeywords(searchStr);
            }
        }
        // The first page is requested without the time value saved from an earlier response; later
        // pages send the time from the last non-empty response.
        if (pageNum == 1) {
            filterStoreParam.getSearchStoreParam().setTime(null);
        }
        // Ten rows per page, with the page number sent as text, for example pageNum 3 becomes "3".
        filterStoreParam.getSearchStoreParam().setCount(10);
        filterStoreParam.getSearchStoreParam().setPageNo(pageNum + "");
        PatrolStoreListServiceProcessing.getStoreListInfo(filterStoreParam, this);
    }


    /**
     * 默认请求返回
     * 
     * @Title: initSuccess
     * @return void
     */
    private void initSuccess(PatrolStoreListReturnDto listDto) {
        // Non-empty content saves the response's time value for the next page and shows the list.
        // Page 1 replaces the rows, and later pages append them. Empty content on page 1 shows the
        // empty view, while on later pages it leaves the list unchanged.
        if (listDto.getContent() != null && listDto.getContent().size() > 0) {
            lastDataTime = listDto.getData();
            filterStoreParam.getSearchStoreParam().setTime(lastDataTime);
            showList();
            if (pageNum == 1) {
                recondsAdapter.setListData(listDto.getContent());
            } else {
                recondsAdapter.AddAllListData(listDto.getContent());
            }

        } else {
            if (pageNum == 1) {
                showEmptyView();
            }
        }
        // When the content is missing altogether, any server message is shown to the user.
        if (listDto != null && listDto.getContent() == null) {
            if (!TextUtils.isEmpty(listDto.getMessage())) {
                showMessage(getActivity(), listDto.getMessage());
            }
        }
    }

    /**
     * Holds the time value from the last non-empty response; it is copied into the filter for the
     * next page request.
     */
    private String lastDataTime = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The store detail screen comes from a separately registered business component; if none
        // is registered, a toast is shown instead of navigating.
        IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface)ImplerControl
                .getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if (igsi != null) {
            igsi.gotoPatrolStoreInfoInfoActivity(getActivity(), storeList.get(position).getId(),storeList.get(position).getName());
        }else {
            Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }
}
