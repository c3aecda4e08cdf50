/*
 * Shows a store's inspection tasks as tabs over a swipeable pager, with one page fragment per
 * task. The constructors inflate the layout and keep the tab bar, the pager and a divider line.
 * requestNetwork then fetches the store's task list, and a successful, non-empty reply goes to the
 * list-based init. That init builds the fragments, binds the pager adapter, links and titles the
 * tabs, then narrows each tab with setTabWidth. Once tabs exist, a later requestNetwork first
 * throws away and re-inflates the whole layout. The context must be a FragmentActivity, because
 * its fragment manager backs the pager.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.ExaminePager;
import com.jh.precisecontrolcom.patrol.fragments.ExamineItemsFragment;
import com.jh.precisecontrolcom.patrol.model.req.ReqExamineItem;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineItem;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SelfSupervisionStaffView extends FrameLayout {

    private Context mContext;
    private ExaminePager mExaminePager;
    private List<Fragment> mFragments;
    /**
     * Root of the inflated layout; it is replaced each time requestNetwork rebuilds the view.
     */
    private View v;

    private TabLayout tabs;
    private CustomeViewPager vpExamineItem;
    private String mStoreId;
    /**
     * Becomes true once tabs have been built; requestNetwork reads it to decide whether the old
     * layout must be discarded first.
     */
    private boolean isRefresh=false;
    private View line;

    public SelfSupervisionStaffView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }




    public SelfSupervisionStaffView(@NonNull Context context) {
        this(context, null);
    }

    public SelfSupervisionStaffView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent and then attached by addView below, so this FrameLayout ends up
        // with the layout as its only child.
        v = LayoutInflater.from(mContext).inflate(R.layout.view_self_supervision_staff, null);

        tabs = v.findViewById(R.id.tab);
        vpExamineItem = v.findViewById(R.id.vp_examine_item);
        line = v.findViewById(R.id.v_line);

        mFragments = new ArrayList<>();
        addView(v);
    }


    /**
     * Builds one fragment and one tab per task, in the order of results; only the success callback
     * calls it, with a list of at least one task. The fragments receive mStoreId, so
     * requestNetwork must store the id before the reply arrives.
     */
    private void init(List<ResExamineItem.ContentBean> results) {
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            ResExamineItem.ContentBean result = results.get(i);
            ExamineItemsFragment examineFragment = ExamineItemsFragment.getInstance((ArrayList<ResExamineItem.ContentBean.TaskItemsBean>) result.getTaskItems(), mStoreId, result.getTaskId());
            mFragments.add(examineFragment);
            tabs.addTab(tabs.newTab());
            titles.add(result.getTaskName());
        }


        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // context.
        mExaminePager = new ExaminePager(((FragmentActivity)mContext).getSupportFragmentManager(), mFragments);
        vpExamineItem.setAdapter(mExaminePager);
        // setupWithViewPager rebuilds the tab list from the adapter, which is why titles are
        // applied afterwards in a separate loop, with title i going to tab i.
        tabs.setupWithViewPager(vpExamineItem);

        for (int i = 0; i < titles.size(); i++) {
            tabs.getTabAt(i).setText(titles.get(i));
        }

        isRefresh=true;

        // Each tab gets a 35 px margin on both sides.
        setTabWidth(tabs, 35);
    }

    /**
     * On a repeat call every child is removed and the layout re-inflated, so tabs and pages from
     * the previous store do not remain.
     */
    public void requestNetwork(String storeId){
        if(isRefresh){
            removeAllViews();
            init(mContext);
        }
        this.mStoreId=storeId;
        ReqExamineItem reqExamineItem=new ReqExamineItem();
        reqExamineItem.setAppId(AppSystem.getInstance().getAppId());
        reqExamineItem.setOrgId(ParamUtils.getOrgId());
        reqExamineItem.setClientType(ParamUtils.getClientType());
        reqExamineItem.setStoreId(storeId);
        reqExamineItem.setUserId(ParamUtils.getUserId());
        HttpUtil.getHttpData(reqExamineItem, HttpUtils.getComInspectTaskList(), new ICallBack<ResExamineItem>() {
            @Override
            public void success(ResExamineItem obj) {
                // Only a non-null, successful reply with at least one task shows the divider and
                // builds the tabs; otherwise the divider is hidden and no pages are added.
                if(obj!=null&&obj.isIsSuccess()&&obj.getContent()!=null&&obj.getContent().size()>0){
                    line.setVisibility(VISIBLE);
                    init(obj.getContent());
                }else{
                    line.setVisibility(GONE);
                }
            }

            // A failed request leaves the view as it is.
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        }, ResExamineItem.class);


    }

    /**
     * 动态设置Indicator长度
     */
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so that it runs after the TabLayout has created its tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setMaxLines(1);
                        tabView.setPadding(0, 0, 0, 0);

                        // A 0 spec means UNSPECIFIED with size 0, so this gives the text's natural
                        // width. For example, 120 px of text with padding 35 makes a tab that
                        // takes 190 px.
                        mTextView.measure(0, 0);
                        int width = mTextView.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
