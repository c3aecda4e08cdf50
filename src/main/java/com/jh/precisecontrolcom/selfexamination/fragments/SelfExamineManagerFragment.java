/*
 * Hosts the self-inspection rectification screen: a title bar, two filter bars ("whose items" and
 * "state") and a list fragment placed below them. At creation it reads "handleType" from the
 * arguments, sets the title from it, and adds a RectificationFragment that gets the same
 * handleType. Once the view exists, RefromNumPresenter is asked for counts, and its success
 * callback rebuilds the state options with a count suffix on each. Picking an option in the shared
 * popup updates the filter label, passes the filter to the list fragment and reloads it from page
 * 1. The list fragment's refresh callback asks for the counts again, so the popup figures follow
 * the list.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.adapter.RectificationFragmentAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromNumView;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromNum;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromNumPresenter;
import com.jh.precisecontrolcom.selfexamination.utils.DeviceUtils;
import com.jh.precisecontrolcom.selfexamination.utils.IndicatorLineUtil;
import com.jh.precisecontrolcom.selfexamination.utils.SelfRectificationUtil;
import com.jh.precisecontrolcom.selfexamination.view.SelfRectificationPopu;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelfExamineManagerFragment extends PatrolBaseTitleFragment implements RefromNumView, View.OnClickListener, RectificationFragment.OnRectificationListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * set first.
     */
    private View v;
    private TitleBar titleBarView;
    private TabLayout tabManger;
    private ViewPager vpManger;

    private List<String> tabs;
    private RectificationingFragment rectificationingFragment;
    private RectificationedFragment rectificationedFragment;
    private boolean isLoadData = false;
    /**
     * Taken from the "handleType" argument; it picks the title and is passed to the presenter, the
     * child fragment and every reload.
     */
    private String HandleType;

    private LinearLayout conditionContaienr;

    private LinearLayout examineContaienr;
    private LinearLayout stateContaienr;
    private TextView examineView;
    private TextView stateView;
    private View lineView;

    /**
     * Becomes true only when the examine option with id "1" is picked; sent with every count
     * request and to the list fragment.
     */
    private boolean JustMe = false; // 判断是否只查看我的
    private RefromNumPresenter refromNumPresenter;
    private ProgressDialog progressDialog;
    /**
     * Id of the chosen state option, "0" at start; on each count refresh, the option with this id
     * is the one marked selected.
     */
    private String currentStateId = "0";

    /**
     * The list fragment that is actually shown, added to the activity's fragment manager rather
     * than to a ViewPager.
     */
    private RectificationFragment fragment;

    /**
     * Examine options, loaded once in initView; the examine bar opens the popup only if this list
     * is non-empty.
     */
    private List<BaseConditionBean> conditionExamine;
    /**
     * State options, rebuilt from SelfRectificationUtil on every successful count response; stays
     * null until the first success, so the state bar does nothing before then.
     */
    private List<BaseConditionBean> conditionStates;

    /**
     * Created on first use and then reused; its listener reads the fields above when an item is
     * clicked.
     */
    private SelfRectificationPopu selfRectificationPopu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_selfexamine_manager, container, false);
        // getArguments() must hold a bundle, or this throws; a missing key gives null and falls to
        // the default title.
        HandleType = getArguments().getString("handleType");

        initView();
        // Values "1" and anything other than "2" get the same title; only "2" gets the AI examine
        // title.
        if ("1".equals(HandleType)) {
            titleBarView.setTitle(getResources().getString(R.string.refrom_fragment_title_1));
        } else if ("2".equals(HandleType)) {
            titleBarView.setTitle(getResources().getString(R.string.ai_examine_manager_title));
        } else {
            titleBarView.setTitle(getResources().getString(R.string.refrom_fragment_title_1));
        }


        titleBarView.setRightImgState(View.GONE);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, not in onCreateView, so the first count request goes out after the view and
        // progress dialog exist.
        refromNumPresenter = new RefromNumPresenter(getContext(), this);
        refromNumPresenter.requestRefromNum(JustMe, HandleType);
    }

    private void initAdapter() {
        // 初始化标题
        tabs = new ArrayList<>();
        tabs.add("整改中");
        tabs.add("已整改");
        tabManger.addTab(tabManger.newTab().setText(tabs.get(0)));
        tabManger.addTab(tabManger.newTab().setText(tabs.get(1)));
        // Posted so the indicator is adjusted after the tabs have been laid out and have their
        // sizes.
        tabManger.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabManger, 10, 10);

            }
        });
        // 初始化fragment
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(rectificationingFragment);
        fragments.add(rectificationedFragment);
        // 创建适配器
        RectificationFragmentAdapter adapter = new RectificationFragmentAdapter(getChildFragmentManager(), fragments, tabs);
        vpManger.setAdapter(adapter);
        // Ties tab selection to pages; tab titles come from the adapter, which got the same tabs
        // list.
        tabManger.setupWithViewPager(vpManger);
    }

    private void initView() {
        titleBarView = v.findViewById(R.id.title_bar_view);
        // Only the left (back) action does anything: it closes the hosting activity.
        titleBarView.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
        titleBarView.setRightImg(R.drawable.ic_task_manager_screening);
        ((TextView) titleBarView.findViewById(R.id.img_right_word)).setText(R.string.res_label_filter);
        tabManger = v.findViewById(R.id.tab_manager);
        vpManger = v.findViewById(R.id.vp_manager);

        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));

        /**
         * 初始化fragment
         */
        rectificationingFragment = new RectificationingFragment();
        rectificationedFragment = new RectificationedFragment();

        // Carries handleType to the list fragment below, which reads it as its own argument.
        Bundle bundle = new Bundle();
        bundle.putString("handleType", HandleType);


        conditionContaienr = v.findViewById(R.id.condition_contaienr);

        examineContaienr = v.findViewById(R.id.examine_contaienr);
        stateContaienr = v.findViewById(R.id.state_contaienr);
        examineView = v.findViewById(R.id.examine_view);
        stateView = v.findViewById(R.id.state_view);
        lineView = v.findViewById(R.id.condition_line_view);

        examineContaienr.setOnClickListener(this);
        stateContaienr.setOnClickListener(this);

        conditionExamine = SelfRectificationUtil.getConditionExamine(getContext());

        fragment = new RectificationFragment();
        fragment.setOnRectificationListener(this);
        fragment.setArguments(bundle);
        // Placed in the activity's R.id.content_container, not in a child fragment manager, and
        // committed straight away.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commit();
    }

    @Override
    public void refromNumSuccess(ResRefromNum result) {
        progressDialog.dismiss();
        conditionStates = SelfRectificationUtil.getConditionState(getContext());

        if (conditionStates != null) {
            for (int i = 0; i < conditionStates.size(); i++) {
                BaseConditionBean conditionBean = conditionStates.get(i);
                // A state option with an empty type stops the loop, so it and every option after
                // it keep their old selection and count text.
                if (TextUtils.isEmpty(conditionBean.getType())) return;
                if (currentStateId.equals(conditionBean.getId())) {
                    conditionBean.setSelecte(true);
                } else {
                    conditionBean.setSelecte(false);
                }

                // Option "0" gets no count. For the others, id "1" shows unReform, "3" overdue,
                // and "2" or "4" reformed; e.g. unReform 5 gives "(5)". Any other id gets "()".
                if (!"0".equals(conditionBean.getId())) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("(");
                    if ("1".equals(conditionBean.getId())) {
                        buffer.append(result.getContent().getUnReform());
                    } else if ("3".equals(conditionBean.getId())) {
                        buffer.append(result.getContent().getOverdue());
                    } else if ("2".equals(conditionBean.getId()) || "4".equals(conditionBean.getId())) {
                        buffer.append(result.getContent().getReformed());
                    }
                    buffer.append(")");
                    conditionBean.setDescContent(buffer.toString());
                }
            }
        }
    }

    @Override
    public void refromNumError(String errMsg) {
        progressDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoadData) {
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.examine_contaienr) {
            // Marks the bar selected while its popup is open; the popup's dismiss callback clears
            // it again.
            if (conditionExamine != null && conditionExamine.size() > 0) {
                examineContaienr.setSelected(true);
                showPopu(getContext(), conditionExamine);
            }
        } else if (id == R.id.state_contaienr) {
            if (conditionStates != null && conditionStates.size() > 0) {
                stateContaienr.setSelected(true);
                showPopu(getContext(), conditionStates);
            }
        }
    }

    private void showPopu(Context context, List<BaseConditionBean> list) {
        if (selfRectificationPopu == null) {
            selfRectificationPopu = new SelfRectificationPopu(context, new SelfRectificationPopu.IListener() {
                @Override
                public void onItemClicked(BaseConditionBean conditionBean) {
                    // Examine options set JustMe and ask for new counts; any other type is a state
                    // filter that sets currentStateId and the list's state.
                    if ("examine_condition".equals(conditionBean.getType())) {
                        examineContaienr.setSelected(false);
                        examineView.setText(conditionBean.getTitle());
                        JustMe = "1".equals(conditionBean.getId());
                        fragment.setJustMe(JustMe);
                        refromNumPresenter.requestRefromNum(JustMe, HandleType);
                    } else {
                        stateContaienr.setSelected(false);
                        currentStateId = conditionBean.getId();
                        stateView.setText(conditionBean.getTitle());
                        fragment.setState(conditionBean.getId());
                    }
                    // Both filters end in the same reload: show progress, set refresh mode 1, go
                    // back to page 1, then load with handleType.
                    fragment.showProgressDialog();
                    fragment.setRefreshBehavior(1);
                    fragment.setmPageIndex(1);
                    fragment.loadData(HandleType);
                }

                @Override
                public void dismiss() {
                    examineContaienr.setSelected(false);
                    stateContaienr.setSelected(false);
                }
            });
        }
        // Both popups are placed below the examine bar's screen Y plus 40 dp and 1 px; e.g. a bar
        // at y=200 where 40 dp is 120 px gives 321, anchored to lineView.
        int[] location = new int[2];
        examineContaienr.getLocationOnScreen(location);
        int locationY = location[1];
        selfRectificationPopu.setData(list);
        selfRectificationPopu.show(lineView, locationY + DeviceUtils.dip2px(context, 40) + 1);
    }

    @Override
    public void refresh() {
        refromNumPresenter.requestRefromNum(JustMe, HandleType);
    }

    @Override
    public void loadMore() {

    }
}
