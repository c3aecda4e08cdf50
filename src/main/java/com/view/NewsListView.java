/*
 * Shows a list of news items through NewsActiveAdapter. On construction it registers for events,
 * installs the adapter and an item-click handler, and starts a background task. That task loads
 * the read-news ids and a cached JSON list from shared preferences. refreshList starts a
 * NewsActiveTask with this view as its callback; success parses the result, replaces the adapter
 * data and the PartDTO used for clicks, refreshes read state and posts a ListViewEvent. The view
 * measures itself at full content height, so all rows are laid out.
 */
package com.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.util.GsonUtil;
import com.jh.view.IListView;
import com.pelmedor.commonlib.R;
import com.view.Interface.IResultCallBack;
import com.view.adapter.NewsActiveAdapter;
import com.view.task.NewsActiveTask;
import com.view.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 列表view
 */

public class NewsListView extends ListView implements IListView, IResultCallBack {

    private Context context;

    private NewsActiveAdapter adapter;
    /**
     * Stays null until a cached or fetched load succeeds; the click handler indexes into it
     * directly.
     */
    private List<ReturnNewsDTO> list = null;
    /**
     * Section wrapper built from the current list and passed along when an item is clicked.
     */
    private PartDTO part;
    /**
     * Synchronized because it is refilled inside task bodies and then handed to the adapter.
     */
    private Set<String> newsHasReadSet = Collections
            .synchronizedSet(new HashSet<String>());
    /**
     * Set only by the layoutId constructor and null otherwise; it is forwarded to NewsActiveTask.
     */
    private String mLayoutId;

    /**
     * 列表footer
     */
    private View footerView;

    public NewsListView(Context context) {
        super(context);
        footerView = View.inflate(context, R.layout.item_list_footer, null);
        initView(context);
    }

    public NewsListView(Context context, String layoutId) {
        super(context);
        footerView = View.inflate(context, R.layout.item_list_footer, null);
        mLayoutId = layoutId;
        initView(context);
    }

    public NewsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * @Description 从本地获取最新闻是否已读
     */
    private void getNewsIsRead(){
        // doTask fills the shared set, and success then gives that set to the adapter and redraws.
        ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
            @Override
            public void doTask() throws JHException {
                HashSet<String> set = NewsPraiseStepDBHelper.getInstance()
                        .getAllNewsIsRead();
                // Cleared before refilling, so ids no longer stored disappear; a null or empty
                // result leaves the set empty.
                newsHasReadSet.clear();
                if (set != null && !set.isEmpty())
                    newsHasReadSet.addAll(set);
            }

            @Override
            public void success() {
                super.success();
                // Normally already created by initView; this guard only covers a missing adapter.
                if (adapter == null)
                    adapter = new NewsActiveAdapter(context, null);

                adapter.setNewsHasRead(newsHasReadSet);
                adapter.notifyDataSetChanged();

            }

        });
    }

    /**
     * Re-reads the read ids on each OnResumeEvent, so items read elsewhere show as read when the
     * page returns.
     */
    public void onEventMainThread(OnResumeEvent event){
        getNewsIsRead();
    }


    private void getDefaultData() {

        ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
            @Override
            public void doTask() throws JHException {

                HashSet<String> set = NewsPraiseStepDBHelper.getInstance()
                        .getAllNewsIsRead();
                newsHasReadSet.clear();
                if (set != null && !set.isEmpty())
                    newsHasReadSet.addAll(set);

                // Cached JSON for this list; when it is empty the parse is skipped and list stays
                // as it was.
                String data = SharePreferenceUtils.getInstance(
                        AppSystem.getInstance().getContext()).getNewsActive();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // On a parse error list keeps its previous value.
                        list = GsonUtil.parseList(data, ReturnNewsDTO.class);
                    } catch (GsonUtil.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void success() {
                super.success();
                // Shows cached items only when there are some; otherwise the adapter keeps its
                // empty data.
                if (list != null && list.size() > 0) {
                    adapter.setNewsHasRead(newsHasReadSet);
                    adapter.ChangeData(list);
                    part = new PartDTO();
                    part.setPartName("首页推荐");
                    part.setDefaultNews(list);
                }
            }
        });
    }

    private void initView(Context context) {
        // Registration is undone in onDetachedFromWindow or unregister.
        EventControler.getDefault().register(this);
        this.context = context;
        if (adapter == null)
            adapter = new NewsActiveAdapter(context, null);
        // Starts with no data; rows appear once getDefaultData or success supplies a list.
        setAdapter(adapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LimitReadManager lRm = new LimitReadManager(NewsListView.this.context);
                // The row position is used directly as the list index, because this class adds no
                // header row.
                int total = position;
                lRm.setClickPosition(total);
                NewsLimitReadCallbackImpl mNewsLimitReadCallback = new NewsLimitReadCallbackImpl(NewsListView.this.context);
                lRm.setNewsLimitReadCallback(mNewsLimitReadCallback);
                // Uses the list and part from the most recent successful load.
                lRm.clickToReadNews(list.get(total),part);

            }
        });
        getDefaultData();
    }

    private void initData(int loadType) {
        // Passes the app's news-active type, the normalized load type and the layout id, with this
        // view as the result callback.
        NewsActiveTask tsk = new NewsActiveTask(
                AppSystem.getInstance().getNewsActiveType(), loadType, null,
                "", mLayoutId, this);
        ConcurrenceExcutor.getInstance().appendTask(tsk);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits a MeasureSpec, combined with AT_MOST, makes ListView measure
        // every row, so it reports its full height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void changeData(String Business) {


    }

    @Override
    public void refreshList(int type) {
        int loadType = type;
        // Load types below 2 become 0, for example 1 becomes 0 while 3 passes through unchanged.
        if (type < 2) {
            loadType = 0;
        }
        initData(loadType);
    }

    @Override
    public void setItemClick() {


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops events from reaching a view that is no longer on screen.
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void unregister() {
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void setListView(String classify) {
    }

    @Override
    public View getFooterView() {
        // The footer shows only when at least one item is loaded and is hidden otherwise.
        if (list != null && list.size() >= 1) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        return footerView;
    }

    @Override
    public void success(String data) {
        try {
            // On parse failure list keeps its previous value, the old items stay on screen and a
            // failed event is posted instead.
            list = GsonUtil.parseList(data, ReturnNewsDTO.class);
        } catch (GsonUtil.JSONException e) {
            e.printStackTrace();
            postLoaded(false);
            return;
        }
        // An empty list replaces null, so the adapter always gets a list and the footer hides.
        if (list == null) {
            list = new ArrayList<>();
        }
        // part is rebuilt only for a non-empty result; an empty result clears the rows but keeps
        // the previous part.
        if (list.size() > 0) {
            adapter.ChangeData(list);
            part = new PartDTO();
            part.setPartName("首页推荐");
            part.setDefaultNews(list);
        } else {
            adapter.ChangeData(list);
        }
        // Re-reads the read ids after the data changes, so the new rows get their read marks.
        getNewsIsRead();

        // Reports success with loaded set to false whenever parsing succeeded, including when the
        // result was empty.
        postLoaded(true);

    }

    /** Tells the list's page that this load ended, never as fully loaded. */
    private void postLoaded(boolean success) {
        // The event carries an empty string and 0, with only the success flag varying.
        ListViewEvent lEvent = new ListViewEvent("", 0);
        lEvent.setSuccess(success);
        lEvent.setLoaded(false);
        EventControler.getDefault().post(lEvent);
    }

    @Override
    public void fail() {


    }
}
