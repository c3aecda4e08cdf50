/*
 * Builds a self-examination record page on a base search fragment. A store-choice child fragment
 * sits in a side panel, and a manager fragment lists the records. Filter criteria arrive as
 * EventHandler events. A confirmed store choice hands its PatrolFilterChoiceParam straight to
 * lowManager. A search result hands back a store name, which getInitFilterStoreParam turns into a
 * parameter with every other filter reset. The handler is registered in onCreate and removed in
 * onDestroy. initView must have run initFragment before searchBack, chearToSearch, pageChanged or
 * the events run, because they all use the child fragments.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.jh.business.interfaces.PatrolPageChangeInterface;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.net.params.PatrolFilterChoiceParam.FilterStoreParam;
import com.jh.business.util.ParamBeanUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.activity.PatrolBaseSearchListActivity;
import com.jh.patrol.fragment.PatrolBaseNewSearchFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.ParamUtils;
import com.jh.patrol.util.AnimalUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 自查记录页：右侧店铺筛选与自查记录列表
 */
public class PatrolSelfExaminationFragment
        extends PatrolBaseNewSearchFragment
        implements LoginCallback, PatrolPageChangeInterface
{
    /**
     * 店铺选择条件界面
     */
    private PatrolStoreChoicesNewFragment choiceFragment;

    /**
     * 检查记录列表主界面
     */
    private PatrolSelfExaminationManagerFragment lowManager;

    /**
     * 筛选店铺条件
     */
    private PatrolFilterChoiceParam filterStoreParam;

    //是否来自底部
    private boolean isShowInBottom = false;
    public static final int FROM_INPUTBACK = 101;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Saved state is read first, then the arguments overwrite it. A null argument bundle
        // throws, and the catch sets true, which differs from the field's initial false.
        if (savedInstanceState != null)
        {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",
                    true);
        }
        try
        {
            isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
        } catch (Exception e)
        {
            isShowInBottom = true;
        }
        // evts and eventHandler are field initializers, so both are set before onCreate runs.
        // Registering here lets results from the search activity reach eventHandler.
        EventHandler.addEventHandler(evts, eventHandler);
        getSysNum(getActivity());
    }

    public void setIsShowInBottom(boolean is)
    {
        // setTitleCancleUi touches patrol_title_cancel, so this must be called only after
        // initView.
        isShowInBottom = is;
        setTitleCancleUi();
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
        back_half_view.setOnClickListener(this);
        setTitleCancleUi();
        initFragment();
        hiddenFirstHalfView();
        LoginReceiver.registerCallBack(getActivity(), this);
        if (!ILoginService.getIntance().isUserLogin())
        {
            LoginActivity.startLogin(getActivity());
        }
    }

    /**
     * 初始化店铺选择条件界面
     */
    private void initFragment()
    {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        choiceFragment = new PatrolStoreChoicesNewFragment(getActivity());
        ft.add(R.id.store_choice_fragment,
                choiceFragment,
                PatrolStoreChoicesNewFragment.class.getSimpleName());
        lowManager = new PatrolSelfExaminationManagerFragment(getActivity(),this,
                getInitFilterStoreParam(""));
        ft.add(R.id.store_main_fragment,
                lowManager,
                PatrolStoreLawManagerFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved. The cost is that the transaction may be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    /*
    * 来自搜索界面数据加载
    *
    * */
    private void searchBack(String mSearchStr)
    {
        searchStr = mSearchStr;
        setEditText(mSearchStr);
        // A non-empty name clears the checked marks in the choice panel. This matches
        // getInitFilterStoreParam, which resets every filter except the name.
        if(!TextUtils.isEmpty(mSearchStr)){
            choiceFragment.clearCheckedUi();
        }
        lowManager.setLoadDataParam(getInitFilterStoreParam(mSearchStr));
    }

    /**
     * 初始化筛选店铺条件
     *
     * @return
     */
    private PatrolFilterChoiceParam getInitFilterStoreParam(String searchStr)
    {
        // The outer filterStoreParam is kept between calls, but each call gives it a new
        // FilterStoreParam. After beanUtils fills f, the following lines set empty dates, enforce
        // state "1", four empty id lists, and the store name. Example: searchStr "abc" gives a
        // parameter that filters only by store name "abc".
        if (filterStoreParam == null)
        {
            filterStoreParam = new PatrolFilterChoiceParam();
        }
        FilterStoreParam f = filterStoreParam.new FilterStoreParam();
        ParamBeanUtils beanUtils = new ParamBeanUtils<FilterStoreParam>();
        beanUtils.setParamValue(f);
        f.setStartDate("");
        f.setEndDate("");
        f.setEnforceState("1");
        f.setFirstBusinessTypeIds(new ArrayList<String>());
        f.setSecondBusinessTypeIds(new ArrayList<String>());
        f.setLocationIds(new ArrayList<String>());
        f.setComInspectTypeIds(new ArrayList<String>());
        f.setStoreName(searchStr);
        filterStoreParam.setSearchStoreParam(f);
        return filterStoreParam;
    }

    @Override
    public void turnToSearch(){
        super.turnToSearch();
        // Passing Event.onStoreSearchBack makes the search activity's result arrive at
        // eventHandler.onStoreSearchBack.
        PatrolBaseSearchListActivity.turnToBaseSearch(getActivity(),
                Event.onStoreSearchBack,
                "SelfExaminationHistory");
    }

    private void setTitleCancleUi()
    {
        if (isShowInBottom)
        {
            patrol_title_cancel.setVisibility(View.GONE);
        } else
        {
            patrol_title_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with addEventHandler in onCreate.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
        LoginReceiver.unregisterCallBack(getActivity(), this);
    }


    @Override
    public void login(String userId, boolean isAnon)
    {
        if (isAnon || getActivity() == null)
        {
            if (getActivity() != null)
            {
                getActivity().finish();
            }
            return;
        }
        try
        {
            // After a login, the new user id goes into the current filter. Then the choice panel
            // data and the record list are reloaded.
            if (filterStoreParam != null)
            {
                filterStoreParam.getSearchStoreParam().setUserId(ParamUtils.getUserId());
            }
            if (choiceFragment != null)
            {
                choiceFragment.loadData();
            }
            if (lowManager != null)
            {
                lowManager.onHeadFrush(0);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void loginCancel()
    {
    }

    @Override
    public void logout(String userId)
    {
    }
    /**
     * 筛选回调监听
     */
    private Event[] evts = {Event.onStoreListChanged, Event.onStoreChoicedTrue, Event.onStoreSearchBack};
    private EventHandler eventHandler = new EventHandler()
    {
        public void onStoreChoicedTrue(Object... objs)
        {
            // objs[0] is a status code, and only 0 changes anything. The panel slides out over 300
            // ms. When objs[1] is a PatrolFilterChoiceParam, the text search is cleared so a store
            // choice and a typed name never filter together.
            if ((Integer) objs[0] == 0)
            {
                store_choice_layout.setVisibility(View.VISIBLE);
                AnimalUtils.hiddenTranslationAnima(store_choice_layout,
                        back_half_view,
                        300,
                        width);
                if (objs[1] instanceof PatrolFilterChoiceParam)
                {
                    filterStoreParam = (PatrolFilterChoiceParam) objs[1];
                    clearEditUi();
                    filterStoreParam.getSearchStoreParam().setStoreName("");
                    lowManager.setLoadDataParam(filterStoreParam);
                    hiddenHalfView();
                }
            }
            else if ((Integer) objs[0] == 1)
            { }
            else if ((Integer) objs[0] == 2)
            {}
        }
        public void onStoreSearchBack(Object... objs)
        {
            // For status 0, objs[1] is the typed store name, and it replaces the current filter.
            if ((Integer) objs[0] == 0)
            {
                String searchStr = (String) objs[1];
                searchBack(searchStr);
            }
            else if ((Integer) objs[0] == 1)
            { }
            else if ((Integer) objs[0] == 2)
            {}
        }
    };

    /**
     * 选择右侧按钮 事件
     */
    @Override
    public void rightImageClick()
    {
        super.rightImageClick();
        showHalfView();
    }

    /**
     * 选择遮罩层 事件
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        //关闭右侧
        if (v.getId() == R.id.back_half_view)
        {
            hiddenHalfView();
        }
    }

    @Override
    public void chearToSearch()
    {
        super.chearToSearch();
        // filterStoreParam must already exist here. getInitFilterStoreParam then also resets every
        // other filter before the list reloads.
        filterStoreParam.getSearchStoreParam().setStoreName("");
        lowManager.setLoadDataParam(getInitFilterStoreParam(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

    @Override
    public void pageChanged(int pageSelectedNum) {
        // Page 0 hides both the check result and the time choice in the choice panel; any other
        // page hides only the check result.
        if (pageSelectedNum == 0) {
            choiceFragment.hiddenCheckResult();
            choiceFragment.hiddenTimeChoice();
        } else {
            choiceFragment.hiddenCheckResult();
        }
    }

}
