/*
 * Builds the extended personal-center menu from the list of menu groups that the presenter parses.
 * For each group that is shown and has visible items, it inflates a horizontal or vertical group
 * layout plus a split view and appends both to a content container. Each item gets its label, a
 * badge or a grey count, an icon and a click binding. Groups of certain content types keep their
 * group and split views in fields. Later presenter callbacks, the organization callback and an
 * OrganizationEvent use these fields to show or hide them. The fields stay null until setView
 * meets the matching content type, and every visibility method checks for null, so calls made
 * before that do nothing.
 */
package com.jh.jhpersonal.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.constans.Constants;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhpersonal.common.MyPageMenuItem;
import com.jh.jhpersonal.dto.GetMyOrgMsgCountDto;
import com.jh.jhpersonal.dto.MenuGroupItem;
import com.jh.jhpersonal.iview.IPExtendFragment;
import com.jh.jhpersonal.presenter.NumberPresenter;
import com.jh.jhpersonal.presenter.PExtendPresenter;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.mypersonalpagerinterface.interfaces.INumber;
import com.jh.organizationinterface.data.OrganizationResponseData;
import com.jh.organizationinterface.event.OrganizationEvent;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.organizationinterface.interfaces.OrganizationResultCallBack;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 个人中心扩展
 */
public class PExtendFragment extends BaseCollectFragment implements IPExtendFragment {

    private View rootView;
    private LinearLayout ll_my_pager_content;
    /**
     * Like the other group/split pairs below, these stay null unless the parsed configuration
     * contains the matching content type; setView assigns each group and its split together.
     */
    private LinearLayout groupViewGov;
    private LinearLayout groupViewGov_New;
    private View groupViewSplitGov;
    private View groupViewSplitGov_New;
    private LinearLayout groupViewOffice;
    private View groupViewSplit;
    private LinearLayout groupViewIntelligentDecision, groupViewStore_New;
    private LinearLayout groupViewUserGroup;
    private View groupViewSplitUserGroup;
    private View groupViewSplitStore_New;
    private LinearLayout groupViewStore;
    private View groupViewSplitStore;
    //餐饮安全管控
    private LinearLayout groupViewSafetyCater;
    private View groupViewSplitSafetyCater;
    /**
     * Split view paired with groupViewIntelligentDecision; setView assigns it together with that
     * group, and both are always toggled together.
     */
    private View groupIntelligentDecision;
    private PExtendPresenter mPresenter;
    /**
     * Group view for the WidelyOrgan content type; no split is stored for it, so only the group
     * itself is shown or hidden.
     */
    private View mWidelyOrganView;
    private View mViewSplitWidelyOrgan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because setView reads the menu
        // configuration through it.
        mPresenter = new PExtendPresenter(getActivity(), this);
        // Registration lets onEventMainThread receive OrganizationEvent; it is undone in
        // onDestroy.
        EventControler.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_extend, null);
        // initView must run before setView, which appends every group to ll_my_pager_content.
        initView();
        setView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // These queries run on every resume, so order badges, group visibility and the
        // organization message count are refreshed after returning from another screen.
        mPresenter.getOrderNum();
        mPresenter.checkOrgUser();
        mPresenter.checkStoreInfo();
        mPresenter.checkJHOperatePower(getContext(), ILoginService.getIntance().getLoginUserId());
        super.onResume();
        mPresenter.getMyOrgMsgCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that no events reach a destroyed fragment.
        EventControler.getDefault().unregister(this);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        ll_my_pager_content = (LinearLayout) rootView.findViewById(R.id.ll_my_pager_content);
    }

    /**
     * Walks the groups in configuration order and appends a group view and its split view for each
     * group that is shown and has at least one visible item; nothing is added when the
     * configuration is null or empty.
     */
    private void setView() {
        /* 获取个人中心（扩展）配置文件 */
        ArrayList<MenuGroupItem> groups = mPresenter.getXMLAnalysis(getActivity());
        if (groups == null || groups.size() == 0) {
            return;
        }
        for (final MenuGroupItem group : groups) {// 小组
            if (group.ismShow()) {// 该菜单组是否在显示
                // clearItems returns null when no item is visible, so such a group gets no layout
                // and no split at all.
                ArrayList<MyPageMenuItem> itemsTemp = clearItems(group.getmItems());
                if (itemsTemp == null) {
                    continue;
                }
                // Orientation 1 means horizontal; any other value gives a vertical group.
                boolean isGroupHorizontal = group.getmOrientation() == 1;// 小组水平排列
                LinearLayout groupView = getGroupLayout(isGroupHorizontal);
                View viewSplit = View.inflate(getActivity(), R.layout.my_page_item_split, null);
                // The known content types keep their views in fields for later toggling. Store,
                // safety-cater, store_new, Gov_new and WidelyOrgan groups start hidden until a
                // callback shows them. The user-manager group starts visible. Office, Gov and
                // IntelligentDecision groups stay visible unless isNotOrgUser hides them.
                if (group.getmContentType().equals("office")) {
                    groupViewOffice = groupView;
                    groupViewSplit = viewSplit;
                } else if (group.getmContentType().equals("FoodSafetyManagerGov")) {
                    groupViewGov = groupView;
                    groupViewSplitGov = viewSplit;
                } else if (group.getmContentType().equals("FoodSafetyManagerStore")) {
                    groupViewStore = groupView;
                    groupViewSplitStore = viewSplit;
                    setStoreInfoVisibility(false);
                } else if (group.getmContentType().equals("SafetyCaterOperate")) {
                    groupViewSafetyCater = groupView;
                    groupViewSplitSafetyCater = viewSplit;
                    setSafetyCaterOperateVisibility(false);
                } else if (group.getmContentType().equals("IntelligentDecision")) {
                    groupViewIntelligentDecision = groupView;
                    groupIntelligentDecision = viewSplit;
                } else if (group.getmContentType().equals("FoodSafetyManagerStore_new")) {
                    groupViewStore_New = groupView;
                    groupViewSplitStore_New = viewSplit;
                    setStoreInfoNewVisibility(false);
                } else if (group.getmContentType().equals("usermanager")) {
                    groupViewUserGroup = groupView;
                    groupViewSplitUserGroup = viewSplit;
                    setUserGroupVisibility(true);
                } else if (group.getmContentType().equals("FoodSafetyManagerGov_new")) {
                    groupViewGov_New = groupView;
                    groupViewSplitGov_New = viewSplit;
                    if (groupViewGov_New != null) {
                        groupViewGov_New.setVisibility(View.GONE);
                    }
                    if (groupViewSplitGov_New != null) {
                        groupViewSplitGov_New.setVisibility(View.GONE);
                    }
                } else if (group.getmContentType().equals("WidelyOrgan")) {
                    mWidelyOrganView = groupView;
                    if (mWidelyOrganView != null) {
                        mWidelyOrganView.setVisibility(View.GONE);
                    }
                    // The organization implementation is looked up by component name; when none is
                    // found, only an OrganizationEvent can make the WidelyOrgan group visible.
                    IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl.getInstance()
                            .getImpl("jh_organization", "IOrganizationView", null);
                    if (mIOrganizationView != null) {
                        mIOrganizationView.getOrganization(new OrganizationResultCallBack() {
                            @Override
                            public void onResultCallBack(boolean status, OrganizationResponseData result, int position) {
                                setOrganizationData(result);
                            }
                        });
                    }
                }
                for (int i = 0; i < itemsTemp.size(); i++) {
                    final MyPageMenuItem item = itemsTemp.get(i);
                    // Index and size let getItemLayout choose a layout with or without a bottom
                    // divider by the item's position.
                    final View itemView = getItemLayout(group.getmContentType(), isGroupHorizontal, i, itemsTemp.size());
                    if (itemView == null) {
                        continue;
                    }
                    TextView tv_name = (TextView) itemView.findViewById(R.id.tv_item_name);
                    tv_name.setText(item.getName());
                    // Red-dot items are registered with the presenter under their component id, so
                    // setRedNum calls with that id update this view.
                    if (item.isRed()) {// 是否启用红点
                        mPresenter.addRedItem(item.getComponentId(), itemView);
                    } else {
                        // Items in a market group that are not red-dot items get no count at all.
                        if (!"market".equalsIgnoreCase(group.getmContentType())) {
                            // Shows the count as plain grey text on a transparent background
                            // instead of a red badge.
                            INumber mINumber = new INumber() {

                                @Override
                                public void callBack(int num) {
                                    TextView tv_item_red_num = (TextView) itemView.findViewById(R.id.tv_item_red_num);
                                    tv_item_red_num.setText(String.valueOf(num));
                                    tv_item_red_num.setVisibility(View.VISIBLE);
                                    tv_item_red_num.setBackgroundColor(AppSystem.getInstance().getContext().getResources().getColor(R.color.transparent));
                                    tv_item_red_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppSystem.getInstance().getContext().getResources().getDimension(R.dimen.dimen_22px));
                                    tv_item_red_num.setTextColor(Color.parseColor("#999999"));
                                }

                                @Override
                                public void callBackEdit(int num) {
                                    // callBackEdit adds a delta to the count already shown and
                                    // clamps the sum at zero. For example, "3" with -5 gives -2,
                                    // so "0" is shown. Nothing changes when the text is empty or
                                    // "0", or when it is not a number.
                                    TextView tv_item_red_num = (TextView) itemView.findViewById(R.id.tv_item_red_num);
                                    String trim = tv_item_red_num.getText().toString().trim();
                                    if (!TextUtils.isEmpty(trim) && !"0".equals(trim)) {
                                        try {
                                            Integer i = Integer.valueOf(trim);
                                            int sum = i + num;
                                            if (sum < 0) {
                                                sum = 0;
                                            }
                                            tv_item_red_num.setText(String.valueOf(sum));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            // The callback is also kept on the view as its tag.
                            itemView.setTag(mINumber);
                            NumberPresenter.getInstance().getNumber(item.getComponentId(), mINumber);
                        }
                    }
                    final ImageView iv_icon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
                    final String icon = item.getIcon();
                    // A "res/" icon names a drawable by the part after the last slash, so
                    // "res/ic_a" looks up ic_a. If that name is missing, getIdentifier returns 0,
                    // getDrawable throws, the exception is caught and the icon stays empty.
                    if (icon.startsWith("res/")) {
                        try {
                            int resId = AppSystem.getInstance().getContext().getResources().getIdentifier(icon.substring(icon.lastIndexOf("/") + 1, icon.length()), "drawable", AppSystem.getInstance().getContext().getPackageName());
                            Drawable drawable = getResources().getDrawable(resId);
                            iv_icon.setBackground(drawable);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (icon.startsWith("assets/")) {
                        // An "assets/" icon is loaded by its file name after the last slash.
                        Drawable drawable = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), icon.substring(icon.lastIndexOf("/") + 1));
                        iv_icon.setBackground(drawable);
                    } else if (icon.startsWith("http://") || icon.startsWith("https://")) {
                        // A URL icon is fetched at 46x46 off the main thread and set in
                        // onPostExecute on the main thread; any other prefix leaves the icon
                        // unset.
                        AsyncTask<Integer, Void, Bitmap> asy = new AsyncTask<Integer, Void, Bitmap>() {

                            @Override
                            protected Bitmap doInBackground(Integer... params) {
                                return ImageLoader.getInstance(getActivity()).getBitmap(icon, 46, 46);
                            }

                            @Override
                            protected void onPostExecute(Bitmap result) {
                                super.onPostExecute(result);
                                Drawable drawable = new BitmapDrawable(result);
                                iv_icon.setBackground(drawable);
                            }

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                            }

                        };

                        asy.execute(0);
                    }
                    // The fragment is attached to the item before MenuBinder sets the item's click
                    // listener.
                    item.setObj(this);
                    MenuBinder.getInstance(getActivity()).setClickListener(itemView, item);
                    groupView.addView(itemView);
                }
                // The split follows its group, so each group is separated from the next one.
                ll_my_pager_content.addView(groupView);
                ll_my_pager_content.addView(viewSplit);
            }
        }
    }

    /**
     * 清晰数据List，过滤不显示item
     */
    private ArrayList<MyPageMenuItem> clearItems(ArrayList<MyPageMenuItem> items) {
        // Returns null for a null list, an empty list or a list with no visible items; otherwise
        // returns a new list with the visible items only. For example, three items with one hidden
        // give a list of two.
        ArrayList<MyPageMenuItem> results = null;
        if (items != null && items.size() != 0) {
            results = new ArrayList<>();
            for (MyPageMenuItem item : items) {
                if (item.isShow()) {
                    results.add(item);
                }
            }
            if (results.size() <= 0) {
                results = null;
            }
        }
        return results;
    }

    /**
     * 获得一个组布局
     */
    private LinearLayout getGroupLayout(boolean isGroupHorizontal) {
        LinearLayout group = null;
        if (isGroupHorizontal) {
            group = (LinearLayout) View.inflate(getActivity(), R.layout.my_page_group_horizontal, null);
        } else {
            group = (LinearLayout) View.inflate(getActivity(), R.layout.my_page_group_vertical, null);
        }
        return group;
    }

    /**
     * 获得一个item布局
     *
     * @param isGroupHorizontal 是否水平排列
     * @param index             角标
     * @param size              总长度
     */
    private View getItemLayout(String groupContentType, boolean isGroupHorizontal, int index, int size) {
        // In a horizontal group, each item gets weight 1 so the items share the row width equally;
        // in a market group, index 1 uses a different layout from the others. In a vertical group,
        // the last or only item has no divider and the others have a bottom line. For example,
        // with size 3, indexes 0 and 1 get a line and index 2 does not.
        View itemView = null;
        if (isGroupHorizontal) {
            if ("market".equalsIgnoreCase(groupContentType)) {
                if (index == 1) {
                    itemView = View.inflate(getActivity(), R.layout.my_page_item_horizontal3, null);
                } else {
                    itemView = View.inflate(getActivity(), R.layout.my_page_item_horizontal2, null);
                }
            } else {
                itemView = View.inflate(getActivity(), R.layout.my_page_item_horizontal, null);
            }
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        } else {
            if (index == 0 && size == 1) {// 单条
                itemView = View.inflate(getActivity(), R.layout.my_page_item_vertical_no_line, null);
            }
            if (index == 0 && size > 1) {// 第一
                itemView = View.inflate(getActivity(), R.layout.my_page_item_vertical_bottom_line, null);
            }
            if (index > 0 && index < size - 1) {// 中间
                itemView = View.inflate(getActivity(), R.layout.my_page_item_vertical_bottom_line, null);
            }
            if (index > 0 && index == size - 1) {// 最后一个
                itemView = View.inflate(getActivity(), R.layout.my_page_item_vertical_no_line, null);
            }
        }
        return itemView;
    }

    /**
     * Leaves the layout unchanged.
     */
    @Override
    public void notSupportQGPMine() {

    }

    @Override
    public void getOrderNumSuccessed(GetUserInfoCountResDTO result) {
        // A null result is ignored; otherwise four order-state counts go to the red dots
        // registered under these ids.
        if (result != null) {
            mPresenter.setRedNum("OrderWaitPay", result.getOrderTotalState0());
            mPresenter.setRedNum("OrderWaitSend", result.getOrderTotalState1());
            mPresenter.setRedNum("OrderWaitReceipt", result.getOrderTotalState2());
            mPresenter.setRedNum("OrderRefund", result.getOrderTotalStateTui());
        }
    }

    @Override
    public void getOrderNumFailed(String errmsg) {
        // No toast is shown once the fragment is detached from its activity.
        if (getActivity() != null) {
            BaseToastV.getInstance(getActivity()).showToastShort(errmsg);
        }
    }

    /**
     * Shows the office, Gov, IntelligentDecision and Gov_new groups with their splits; each group
     * whose content type was not in the configuration is skipped.
     */
    @Override
    public void isOrgUser() {
        if (groupViewOffice != null) {
            groupViewOffice.setVisibility(View.VISIBLE);
            groupViewSplit.setVisibility(View.VISIBLE);
        }
        if (groupViewGov != null) {
            groupViewGov.setVisibility(View.VISIBLE);
            groupViewSplitGov.setVisibility(View.VISIBLE);
        }
        if (groupViewIntelligentDecision != null) {
            groupIntelligentDecision.setVisibility(View.VISIBLE);
            groupViewIntelligentDecision.setVisibility(View.VISIBLE);
        }
        if (groupViewGov_New != null) {
            groupViewGov_New.setVisibility(View.VISIBLE);
        }
        if (groupViewSplitGov_New != null) {
            groupViewSplitGov_New.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isNotOrgUser() {
        if (groupViewGov_New != null) {
            groupViewGov_New.setVisibility(View.GONE);
        }
        if (groupViewSplitGov_New != null) {
            groupViewSplitGov_New.setVisibility(View.GONE);
        }
        if (groupViewOffice != null) {
            groupViewOffice.setVisibility(View.GONE);
            groupViewSplit.setVisibility(View.GONE);
        }
        if (groupViewGov != null) {
            groupViewGov.setVisibility(View.GONE);
            groupViewSplitGov.setVisibility(View.GONE);
        }
        if (groupViewIntelligentDecision != null) {
            groupIntelligentDecision.setVisibility(View.GONE);
            groupViewIntelligentDecision.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStoreInfoVisibility(boolean show) {
        if (groupViewStore != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            groupViewStore.setVisibility(visible);
            groupViewSplitStore.setVisibility(visible);
        }
    }

    @Override
    public void setStoreInfoNewVisibility(boolean show) {
        if (groupViewStore_New != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            groupViewStore_New.setVisibility(visible);
            groupViewSplitStore_New.setVisibility(visible);
        }
    }

    @Override
    public void setUserGroupVisibility(boolean show) {
        if (groupViewUserGroup != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            groupViewUserGroup.setVisibility(visible);
            groupViewSplitUserGroup.setVisibility(visible);
        }
    }

    /**
     * 获取最新消息数 成功
     */
    @Override
    public void getMyOrgMsgCountSuc(GetMyOrgMsgCountDto result) {
        Constants.MY_ORG_MSG_COUNT = result.getData();
        boolean state = SharePreferenceScheme.getInstance(getActivity()).getMyOrgClicked();
        // When the clicked flag is set and the count has grown, the badge shows only the growth
        // and the new count is saved. For example, with 5 saved and 8 fetched, the badge shows 3
        // and 8 is saved. If the count has not grown, the badge is cleared.
        if (state) {
            //请求到的消息数  大于  已保存的消息数
            if (Constants.MY_ORG_MSG_COUNT > SharePreferenceScheme.getInstance(getActivity()).getMyOrgCount()) {
                int tmpCount = (int) Constants.MY_ORG_MSG_COUNT;
                try {
                    tmpCount = (int) (Constants.MY_ORG_MSG_COUNT - SharePreferenceScheme.getInstance(getActivity()).getMyOrgCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPresenter.setRedNum(Constants.MY_ORG_COMPONENT_ID, tmpCount);
                SharePreferenceScheme.getInstance(getActivity()).saveMyOrgCount(Constants.MY_ORG_MSG_COUNT);
            } else {
                //请求的消息数  小于等于   已保存的
                mPresenter.setRedNum(Constants.MY_ORG_COMPONENT_ID, 0);
            }
        } else {
            // When the clicked flag is not set, the full count is shown and saved if it has not
            // dropped. For example, with 5 saved and 8 fetched, the badge shows 8. A lower count
            // clears the badge.
            if (Constants.MY_ORG_MSG_COUNT >= SharePreferenceScheme.getInstance(getActivity()).getMyOrgCount()) {
                SharePreferenceScheme.getInstance(getActivity()).saveMyOrgCount(Constants.MY_ORG_MSG_COUNT);
                mPresenter.setRedNum(Constants.MY_ORG_COMPONENT_ID, (int) Constants.MY_ORG_MSG_COUNT);
            } else {
                mPresenter.setRedNum(Constants.MY_ORG_COMPONENT_ID, 0);
            }
        }

    }

    /**
     * 获取最新消息数 失败
     */
    @Override
    public void getMyOrgMsgCountFail() {
        // A failed request clears the organization message badge.
        mPresenter.setRedNum(Constants.MY_ORG_COMPONENT_ID, 0);
    }

    @Override
    public void setSafetyCaterOperateVisibility(boolean show) {
        if (groupViewSafetyCater != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            groupViewSafetyCater.setVisibility(visible);
            groupViewSplitSafetyCater.setVisibility(visible);
        }
    }

    @Override
    public void setIntelligentDecisionVisibility(boolean show) {
        if (groupViewIntelligentDecision != null) {
            int visible = show ? View.VISIBLE : View.GONE;
            groupIntelligentDecision.setVisibility(visible);
            groupViewIntelligentDecision.setVisibility(visible);
        }
    }

    /**
     * Applies an organization result posted as an event with the same rule as the callback
     * registered in setView.
     */
    public void onEventMainThread(OrganizationEvent event){
        OrganizationResponseData result = event.getData();
        setOrganizationData(result);
    }

    /**
     * The WidelyOrgan group is shown only when a result exists, the user is logged in and bit 0 of
     * the user type is set. For example, type 3 shows it, and type 2, a null result or a
     * logged-out user hides it.
     */
    private void setOrganizationData(OrganizationResponseData result){
        if (result != null&& ILoginService.getIntance().isUserLogin()) {
            if ((result.getUserType() & 1) == 1) {
                if (mWidelyOrganView != null) {
                    mWidelyOrganView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mWidelyOrganView != null) {
                    mWidelyOrganView.setVisibility(View.GONE);
                }
            }
        } else {
            if (mWidelyOrganView != null) {
                mWidelyOrganView.setVisibility(View.GONE);
            }
        }
    }
}
