/*
 * Shows a store's inspection record summary as a panel built entirely in the constructor: it
 * inflates the layout, registers with the event bus and the static handler list, and starts a
 * records request for the store. The reply arrives through onStoreInfoRecordsFinished, which hands
 * a successful result to initRecordsList to fill up to four count/title rows and the item list, or
 * to hide the panel when there were no inspections. The two "more" links read infoRecords, so they
 * do nothing until a successful reply has been stored.
 */
package com.jh.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.activity.PatrolYearRecondsActivity;
import com.jh.business.adapter.PatrolStoreInfoListAdapter;
import com.jh.business.model.InspectionItems;
import com.jh.business.model.InspectionTimes;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.StoreInfoRecords;
import com.jh.business.net.returnDto.StoreInfoRecordsDto;
import com.jh.business.serviceProcessing.PatrolStoreInfoCheckListServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.view.CountListView;
import com.jh.patrolbusinessinterface.PatrolRecondsLayout;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreRecordFragment extends PatrolRecondsLayout implements View.OnClickListener {

    private TextView records_one_times;
    private TextView records_one_text;
    private TextView records_two_times;
    private TextView records_two_text;
    private TextView records_three_times;
    private TextView records_three_text;
    private TextView records_four_times;
    private TextView records_four_text;
    private TextView records_list_more;
    private TextView records_history_more;
    private TextView records_times;
    private TextView records_des;
    private LinearLayout records_one_line;
    private LinearLayout records_two_line;
    private LinearLayout records_three_line;
    private LinearLayout records_four_line;
    private LinearLayout records_content;
    private CountListView listView;
    private PatrolStoreInfoListAdapter selfCheckAdapter;
    /**
     * Replaced by the reply's item list whenever the store has inspections.
     */
    private List<InspectionItems> checkList = new ArrayList<InspectionItems>();
    private TextView records_title;

    /**
     * The same array is passed to both addEventHandler and removeEventHandler, so the registration
     * and removal match.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onStoreInfoRecordsFinished

    };

    private EventHandler eventHandler = new EventHandler() {
        // args[0] is a status code: 0 carries a StoreInfoRecordsDto in args[1] and 1 carries a
        // String; any other value only closes the progress dialog.
        public void onStoreInfoRecordsFinished(Object... args) {
            // One load per panel: its answer, a failure too, releases the static handler list's hold.
            EventHandler.removeEventHandler(evts, this);
            // getContext() is the view's own context; when it is null, no UI work is done.
            Context _context = getContext();
            if (_context != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                if (((Integer) args[0]).intValue() == 0) {
                    if (args[1] instanceof StoreInfoRecordsDto) {
                        initRecordsList((StoreInfoRecordsDto) args[1]);
                    }
                } else if (((Integer) args[0]).intValue() == 1) {
                    if (args[1] instanceof String) {
                    }
                } else if (((Integer) args[0]).intValue() == 2) {
                }
            }
        }
    };
    private String storeId = "";
    /**
     * Stays null until a successful reply, which is why both click handlers check it.
     */
    StoreInfoRecords infoRecords = null;
    private String title = "";
    /**
     * 主布局View
     */
    View view;

    private Context context;

    /**
     * The context must be an Activity, because initView casts it to read the display width;
     * building the object already starts the network load.
     */
    public PatrolStoreRecordFragment(Context context, String storeId, String title) {
        super(context);
        this.storeId = storeId;
        this.context = context;
        this.title = title;
        initView(context);
    }

    private void initView(Context context) {
        if (context != null) {
            // The matching unregister happens at the end of initRecordsList, so it runs only after
            // a successful reply has been processed.
            EventControler.getDefault().register(this);
            EventHandler.addEventHandler(evts, eventHandler);
            // Passing this as the root attaches the inflated layout into this panel, and view is
            // that root.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_store_view, this);
            //传入的是Activity
            Activity mActivity = (Activity) context;
            // Forces the panel to the full screen width and lets its height follow the content.
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(mActivity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            initSelfRecordView(view);
            // Must come after initSelfRecordView, which is what assigns listView.
            selfCheckAdapter = new PatrolStoreInfoListAdapter(context);
            listView.setAdapter(selfCheckAdapter);
            // Runs after the handler is added, so the reply event cannot arrive before anyone is
            // listening.
            loadData();
        }
    }

    private void loadData() {
        // The result is not returned; it comes back as the onStoreInfoRecordsFinished event.
        PatrolStoreInfoCheckListServiceProcessing.getStoreInfoViewRecords(new PatrolBaseOutParam<>(CommonStoreParam.getCommonStoreParam(storeId)), context);
    }

    /**
     * Chooses between showing the summary and hiding the whole panel, based on the total
     * inspection count and the presence of content.
     */
    private void initRecordsList(StoreInfoRecordsDto reportDto) {
        infoRecords = reportDto.getContent();
        if (null != infoRecords) {
            // An empty total or "0" counts as no inspections. For example, "0" hides
            // records_content, shows records_des and sets the root view to GONE.
            if (!TextUtils.isEmpty(infoRecords.getInspectTimesAll()) && !"0".equals(infoRecords.getInspectTimesAll())) {
                checkList = infoRecords.getInspectionItems();
                // A null or empty list leaves whatever the adapter already holds.
                if (null != checkList && checkList.size() > 0) {
                    selfCheckAdapter.setData(checkList);
                }

                // Rows are filled by index, and rows past the list size become INVISIBLE so they
                // keep their space. For example, with 2 entries rows one and two are filled while
                // rows three and four are hidden.
                List<InspectionTimes> InspectTimes = infoRecords.getInspectTimes();
                if (InspectTimes != null && InspectTimes.size() > 0) {
                    if (InspectTimes.size() > 0) {
                        records_one_times.setText(InspectTimes.get(0).getCount());
                        records_one_text.setText(InspectTimes.get(0).getTitle());
                    } else {
                        records_two_line.setVisibility(View.INVISIBLE);
                        records_three_line.setVisibility(View.INVISIBLE);
                        records_four_line.setVisibility(View.INVISIBLE);
                    }
                    if (InspectTimes.size() > 1) {
                        records_two_times.setText(InspectTimes.get(1).getCount());
                        records_two_text.setText(InspectTimes.get(1).getTitle());
                    } else {
                        records_two_line.setVisibility(View.INVISIBLE);
                        records_three_line.setVisibility(View.INVISIBLE);
                        records_four_line.setVisibility(View.INVISIBLE);
                    }
                    if (InspectTimes.size() > 2) {
                        records_three_times.setText(InspectTimes.get(2).getCount());
                        records_three_text.setText(InspectTimes.get(2).getTitle());
                    } else {
                        records_three_line.setVisibility(View.INVISIBLE);
                        records_four_line.setVisibility(View.INVISIBLE);
                    }
                    if (InspectTimes.size() > 3) {
                        records_four_times.setText(InspectTimes.get(3).getCount());
                        records_four_text.setText(InspectTimes.get(3).getTitle());
                    } else {
                        records_four_line.setVisibility(View.INVISIBLE);
                    }

                }

                // Reached only when the total is non-empty and not "0", whatever the lists
                // contained.
                records_content.setVisibility(View.VISIBLE);
                records_des.setVisibility(View.GONE);

            } else {
                records_content.setVisibility(View.GONE);
                records_des.setVisibility(View.VISIBLE);
                view.setVisibility(GONE);
            }

        } else {
            records_content.setVisibility(View.GONE);
            // Without content, the whole panel is removed from layout and not just emptied.
            view.setVisibility(GONE);
            records_des.setVisibility(View.VISIBLE);
        }
        EventControler.getDefault().unregister(this);
    }

    /**
     * Looks up every child view and stores it in a field. The title is overridden only when a
     * non-empty one was passed; otherwise the layout's own text stays.
     */
    private void initSelfRecordView(View view) {
        listView = (CountListView) view.findViewById(R.id.records_list);
        records_title = (TextView) view.findViewById(R.id.records_title);
        records_des = (TextView) view.findViewById(R.id.records_des);
        if (!TextUtils.isEmpty(title)) {
            records_title.setText(title);
        }
        records_times = (TextView) view.findViewById(R.id.records_times);
        records_history_more = (TextView) view.findViewById(R.id.records_history_more);
        records_one_times = (TextView) view.findViewById(R.id.records_one_times);
        records_one_text = (TextView) view.findViewById(R.id.records_one_text);
        records_two_times = (TextView) view.findViewById(R.id.records_two_times);
        records_two_text = (TextView) view.findViewById(R.id.records_two_text);
        records_three_times = (TextView) view.findViewById(R.id.records_three_times);
        records_three_text = (TextView) view.findViewById(R.id.records_three_text);
        records_four_times = (TextView) view.findViewById(R.id.records_four_times);
        records_four_text = (TextView) view.findViewById(R.id.records_four_text);
        records_list_more = (TextView) view.findViewById(R.id.records_list_more);
        records_one_line = (LinearLayout) view.findViewById(R.id.records_one_line);
        records_two_line = (LinearLayout) view.findViewById(R.id.records_two_line);
        records_three_line = (LinearLayout) view.findViewById(R.id.records_three_line);
        records_four_line = (LinearLayout) view.findViewById(R.id.records_four_line);
        records_content = (LinearLayout) view.findViewById(R.id.records_content);
        // Listeners are attached only after both "more" views have been found.
        initListener();
    }

    private void initListener() {
        records_history_more.setOnClickListener(this);
        records_list_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id because one listener serves both links.
        if (v.getId() == R.id.records_history_more) {
            goToYearRecords();
        } else if (v.getId() == R.id.records_list_more) {
            gotoMoreRecordsItem();
        }
    }


    /**
     * Opens the yearly history screen, passing the store id and the store name taken from the
     * loaded records.
     */
    private void goToYearRecords() {
        if (null != infoRecords) {
            Intent tent = new Intent(context, PatrolYearRecondsActivity.class);
            tent.putExtra("storeId", storeId);
            tent.putExtra("storeName", infoRecords.getStoreName());
            context.startActivity(tent);
        }
    }


    private void gotoMoreRecordsItem() {
        if (null != infoRecords) {
            // Builds the page URL from the records' moreUrl plus query parameters: the current
            // user id, orgId read from the appId.xml asset, the app id, the store id, the record
            // id and isshowsharebenefitbtn=0.
            String webUrl = infoRecords.getMoreUrl() + "?userId=" + ContextDTO.getCurrentUserId()
                    + "&orgId=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")
                    + "&appId=" + AppSystem.getInstance().getAppId()
                    + "&storeId=" + storeId
                    + "&Id=" + infoRecords.getId()
                    + "&isshowsharebenefitbtn=0";
            JHWebViewData jhWebViewData = new JHWebViewData();
            jhWebViewData.setTitle("监管检查项");
            jhWebViewData.setUrl(webUrl);
            // Opens the page in the in-app web view, looked up by reflection.
            JHWebReflection.startJHWebview(getContext(), jhWebViewData);
        }

    }

}
