/*
 * Builds a self-check summary panel for one store inside its own view: the constructor inflates
 * the layout into itself, binds the child views, attaches the item adapter and requests the
 * store's check list. The answer arrives later through eventHandler, which is registered before
 * the request is sent. On the first callback it unregisters itself, hides the progress dialog, and
 * either fills the panel or shows a toast. initRecordsList keeps the returned records in
 * infoRecords, and the two click targets read that field: one opens the yearly records activity
 * and the other opens a web page built from the records.
 */
package com.pelmedor.self.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.examselfinterface.PatrolCheckSelfRecondsLayout;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckYearRecordsActivity;
import com.pelmedor.self.adapter.PatrolSelfCheckListAdapter;
import com.pelmedor.self.model.CheckSelfItem;
import com.pelmedor.self.model.CheckSelfTimes;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckBaseParam;
import com.pelmedor.self.net.returndto.StoreSelfInfoRecords;
import com.pelmedor.self.net.returndto.StoreSelfInfoRecordsDto;
import com.pelmedor.self.service.PatrolStoreCheckListServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.view.CountListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自查实施单View
 * 
 */
public class PatrolSelfRecordFragment extends PatrolCheckSelfRecondsLayout implements View.OnClickListener {

	/**
	 * Because inflate is given this as its root, the layout is attached to this panel and the
	 * returned root is the panel itself.
	 */
	View view = null;
	private CountListView listView; // 自查考核项列表
	private TextView records_title;// 自查项标题
	private TextView records_des;// 自查项描述
	private TextView records_times; // 自查次数填写描述
	private TextView records_history_more; // 历史记录入口
	private TextView records_one_times;// 本年度自查次数
	private TextView records_one_text; // 本年度自查次数描述
	private TextView records_two_times;// 第2次时间/日期
	private TextView records_two_text; // 第2次时间/日期描述
	private TextView records_three_times;// 第3次时间/日期
	private TextView records_three_text; // 第3次时间/日期描述
	private TextView records_four_times;// 第4次时间/日期
	private TextView records_four_text; // 第4次时间/日期描述
	private TextView records_list_more; // 更多历史记录
	private LinearLayout records_one_line; // 第1行容器
	private LinearLayout records_two_line; // 第2行容器
	private LinearLayout records_three_line; // 第3行容器
	private LinearLayout records_four_line; // 第4行容器
	private LinearLayout records_content; // 内容底部容器
	
	
	/**
	 * Created in initView and given data only when a response carries a non-empty item list, so an
	 * empty answer leaves any earlier items in place.
	 */
	private PatrolSelfCheckListAdapter selfCheckAdapter;
	/** 自查考核项 */
	private List<CheckSelfItem> checkList = new ArrayList<CheckSelfItem>();
	/** 获取自查自填实施单列表 */
	private EventHandler.Event[] evts = new EventHandler.Event[] { EventHandler.Event.onloadCheckRecondsListFinished};

	/**
	 * Listener for the check-list load. args[0] carries the status: 0 means success with a
	 * StoreSelfInfoRecordsDto in args[1], while 1 and 2 show a failure toast to the user.
	 */
	private EventHandler eventHandler = new EventHandler() {

		// The handler removes itself before doing anything else, so it handles at most one result;
		// a second loadData call would get no answer unless the handler is added again.
		@Override
		public void onloadCheckRecondsListFinished(Object... args) {
			if (getContext() != null) {
				EventHandler.removeEventHandler(evts, eventHandler);
				PatrolDialogUtils.hiddenDialogProgress();
				// args[0] must be an Integer status. 0 fills the panel; 1 and 2 both report a
				// failure.
				if (((Integer) args[0]) == 0) {
					if (args[1] instanceof StoreSelfInfoRecordsDto) {
						initRecordsList((StoreSelfInfoRecordsDto) args[1]);
					}
				} else if (((Integer) args[0]) == 1) {
					// For status 1, a non-empty message string in args[1] is shown as it is;
					// otherwise the fixed failure text is shown.
					if (args[1] instanceof String && !TextUtils.isEmpty((String) args[1])) {
						Toast.makeText(getContext(), (String) args[1], Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
					}
				} else if (((Integer) args[0]) == 2) {
					Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * The same context passed to the constructor; it is used to start activities and is passed to
	 * the service call.
	 */
	private Context context;

	/**
	 * storeId and title are assigned before initView runs because initSelfRecordView reads title
	 * and loadData sends storeId; the "" initializers below run before this body.
	 */
	public PatrolSelfRecordFragment(Context context, String storeId, String title) {
		super(context);
		this.storeId = storeId;
		this.context = context;
		this.title = title;
		initView(context);
	}

	private void initView(Context context) {
		// With a null context nothing is inflated and no request is sent, so every view field
		// stays null.
		if (context != null ) {
			EventHandler.addEventHandler(evts, eventHandler);

			view = LayoutInflater.from(context)
					.inflate(
							R.layout.fragment_checkself_store_view,
							this);
			// The context must be an Activity. The panel takes the default display's width and
			// wraps its content in height.
			Activity activity = (Activity) context;
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(activity
					.getWindowManager().getDefaultDisplay().getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(param);
			initSelfRecordView(view);
			selfCheckAdapter = new PatrolSelfCheckListAdapter(context);
			listView.setAdapter(selfCheckAdapter);
			// The request is sent last because the response handler writes into the views and the
			// adapter set up above.
			loadData();
		}

	}
	/**
	 * Sends the app id, store id and current user id; the result is not returned here but is
	 * delivered to onloadCheckRecondsListFinished.
	 */
	private void loadData(){
		PatrolStoreCheckListServiceProcessing.getCheckList(new PatrolBaseOutParam<PatrolCheckBaseParam>(
				new PatrolCheckBaseParam(AppSystem.getInstance().getAppId(), storeId, ContextDTO.getCurrentUserId())), context);
	}
	private String storeId = "";
	private String title = "";
	/**
	 * Example: a total of "3" with two time entries shows "3" in row one and entries 0 and 1 in
	 * rows two and three, and hides row four. A total that is empty or "0" hides the content block
	 * and the history entry and shows the description instead.
	 */
	private void initRecordsList(StoreSelfInfoRecordsDto reportDto) {
		
		// Assigned before the null check, so a response without content clears earlier records and
		// the click handlers fall back to their empty cases.
		infoRecords = reportDto.getContent();
		if (infoRecords != null) {
			// The total comes as text; an empty string and "0" both mean no self-checks were
			// recorded.
			if (!TextUtils.isEmpty(infoRecords.getComInspectTimesAll()) && !"0".equals(infoRecords.getComInspectTimesAll())) {
				checkList = infoRecords.getComInspectionItems();
				if (checkList != null && checkList.size() > 0) {
					selfCheckAdapter.setData(checkList);
				}
				List<CheckSelfTimes> InspectTimes = infoRecords.getComInspectTimes();
				if (InspectTimes != null && InspectTimes.size() > 0) {
					records_one_times.setText(infoRecords.getComInspectTimesAll());
					records_one_text.setText("已查次数");
					if (InspectTimes.size() > 0) {
						records_two_times.setText(InspectTimes.get(0).getCount());
						records_two_text.setText(InspectTimes.get(0).getTitle());
					} else {
						records_two_line.setVisibility(View.INVISIBLE);
						records_three_line.setVisibility(View.INVISIBLE);
						records_four_line.setVisibility(View.INVISIBLE);
					}
					if (InspectTimes.size() > 1) {
						records_three_times.setText(InspectTimes.get(1).getCount());
						records_three_text.setText(InspectTimes.get(1).getTitle());
					} else {
						// INVISIBLE rather than GONE keeps the space of the missing rows, so the
						// rows that are shown stay in place.
						records_three_line.setVisibility(View.INVISIBLE);
						records_four_line.setVisibility(View.INVISIBLE);
					}
					if (InspectTimes.size() > 2) {
						records_four_times.setText(InspectTimes.get(2).getCount());
						records_four_text.setText(InspectTimes.get(2).getTitle());
					} else {
						records_four_line.setVisibility(View.INVISIBLE);
					}
				}
				// The content block is shown even when the time list is empty; in that case only
				// the item list and the layout's default row texts appear.
				records_content.setVisibility(View.VISIBLE);
				records_des.setVisibility(View.GONE);
			}else{
				records_content.setVisibility(View.GONE);
				records_des.setVisibility(View.VISIBLE);
				records_history_more.setVisibility(View.GONE);
			}
			

		} else {
			records_content.setVisibility(View.GONE);
			records_des.setVisibility(View.VISIBLE);
			records_history_more.setVisibility(View.GONE);
		}
	}
	/**
	 * Stays null until a status-0 response is handled; gotoHistoryRecords and gotoMoreRecordsItem
	 * both check it first.
	 */
	StoreSelfInfoRecords infoRecords = null;

	
	

	/** 初始化自查记录信息 */
	private void initSelfRecordView(View view) {
		listView = (CountListView) view.findViewById(R.id.check_self_list);
		records_title = (TextView) view.findViewById(R.id.records_title);
		records_des = (TextView) view.findViewById(R.id.records_des);
		// The layout's own title text is kept when no title was passed.
		if(!TextUtils.isEmpty(title)){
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
		// Listeners are attached only after the lookups above, because they are set on the views
		// that were found.
		initListener();
	}

	/** 初始化所有监听 */
	private void initListener() {
		records_history_more.setOnClickListener(this);
		records_list_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves both entries, and the click is routed by view id.
		if (v.getId() == R.id.records_history_more) {
			gotoHistoryRecords();
		} else if (v.getId() == R.id.records_list_more) {
			gotoMoreRecordsItem();
		}
	}

	/** 历史记录 */
	private void gotoHistoryRecords() {
		// Before a load succeeds, a toast is shown instead of opening the history screen.
		if (infoRecords != null) {
			Intent tent = new Intent(context, PatrolCheckYearRecordsActivity.class);
			tent.putExtra("storeId", storeId);
			tent.putExtra("storeName", infoRecords.getStoreName());
			context.startActivity(tent);
		} else {
			Toast.makeText(context, "暂无更多数据", Toast.LENGTH_SHORT).show();
		}
	}

	private void gotoMoreRecordsItem() {
		// Without loaded records, this tap does nothing.
		if (infoRecords != null) {
			// Appends userId, orgId (read from the appId.xml asset), appId, storeId, the record Id
			// and a flag of 0 to the records' moreUrl as a query string.
			String webUrl = infoRecords.getMoreUrl() + "?userId=" + ContextDTO.getCurrentUserId() + "&orgId="
					+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")
					+ "&appId=" + AppSystem.getInstance().getAppId() + "&storeId=" + storeId + "&Id=" + infoRecords.getId()
					+ "&isshowsharebenefitbtn=0";
			JHWebViewData jhWebViewData = new JHWebViewData();
			jhWebViewData.setTitle("自查检查项");
			jhWebViewData.setUrl(webUrl);
			JHWebReflection.startJHWebview(getContext(), jhWebViewData);
		}

	}
}
