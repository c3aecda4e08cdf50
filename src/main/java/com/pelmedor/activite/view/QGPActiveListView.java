/*
 * A self-measuring ListView that shows activities, first from the JSON cached in
 * SharedPreferences, then from the network. Each request goes through a static executor shared by
 * all instances as a GetActiveTask, which calls back into callBack with the JSON. callBack caches
 * the first page, parses the JSON, clears the list on refresh or appends, and posts a
 * ListViewEvent saying whether a further page may exist. The field type holds the mode of the
 * latest request and is read when its response arrives. Item clicks turn the chosen activity into
 * a JHMenuItem with a built URL and post it as a ClickEvent.
 */
package com.pelmedor.activite.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jh.view.IListView;
import com.pelmedor.activite.QGPO2OAdapter;
import com.pelmedor.activite.callBack.ListViewCallBack;
import com.pelmedor.activite.model.ActiveDemo;
import com.pelmedor.activite.model.ListViewDemo;
import com.pelmedor.activite.task.GetActiveTask;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 正品活动公用类
 * 
 */
public class QGPActiveListView extends ListView implements ListViewCallBack,IListView {
	// 线程池对象
	private static ConcurrenceExcutor excutor;
	// 集合对象
	private List<ActiveDemo> list = new ArrayList<ActiveDemo>();
	/**
	 * Items parsed from the cached JSON; null when nothing is cached. Used only until list gets
	 * network data.
	 */
	private List<ActiveDemo> list_json;
	// listView的普通适配器
	private QGPO2OAdapter adapter;

	/**
	 * 页面的类型 类型0：初始页面类型 类型1：刷新页面 类型2 ：加载页面
	 */
	private int type = 0;

	// 上下文
	private Context context;
	// 线程池的最大执行线程数默认为5
	private int maxThread = 5;
	// 页脚布局
	private View footerView;
	// 首页模板跳转对象
	private JHMenuItem item;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public QGPActiveListView(Context context) {
		super(context);
		init(context);
	}

	public QGPActiveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * This constructor performs the same setup as the other constructors, through init.
	 */
	public QGPActiveListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void initView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		// 读取本地缓存的活动列表
		String json = SharedPreferencesUtil.getInstance().getActiveList();
		if (!TextUtils.isEmpty(json)) {
			list_json = GsonUtil.parseList(json,
					ActiveDemo.class);
		}

		adapter = new QGPO2OAdapter(context, list_json);
		setAdapter(adapter);
	}

	/**
	 * 初始化数据
	 */
	private void initData(int pageOpt) {

		// The mode is kept in a field because callBack reads it later to decide between caching,
		// clearing and appending.
		type = pageOpt;

		ListViewDemo demo = new ListViewDemo();
		demo.setPageOpt(pageOpt);
		demo.setActNav(2);
		// For load-more, the last loaded item's rowId becomes the cursor, so the next page starts
		// after it.
		if (list != null && list.size() > 0 && pageOpt == 2) {
			demo.setRowId(list.get(list.size() - 1).getRowId());
		}
		GetActiveTask task = new GetActiveTask(demo, this);
		excutor.addTask(task);
	}

	/**
	 * 初始化listview
	 */
	private void init(Context context) {
		// 背景清空
		setCacheColorHint(Color.parseColor("#00000000"));
		this.context = context;
		// The executor is static and created once, so every instance shares one pool of up to
		// maxThread tasks.
		if (excutor == null)
			excutor = new ConcurrenceExcutor(maxThread);
		footerView = View.inflate(context, R.layout.item_list_footer, null);
		// The initial request is queued before initView creates the adapter that callBack later
		// updates.
		initData(0);
		initView();
	}

	// 展开全部高度，便于嵌套在滚动容器中
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode. AT_MOST with that size makes the list measure all rows at full
		// height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public void setListView(String Data) {

	}

	@Override
	public void refreshList(int type) {

		initData(type);

	}

	@Override
	public void setItemClick() {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ActiveDemo activeDemo = null;
				// Until network data arrives, position indexes the cached list_json items that the
				// adapter was built with.
				if (list == null || list.size() == 0) {
					activeDemo = list_json.get(position);
				} else {
					activeDemo = list.get(position);
				}
				ClickEvent event = new ClickEvent("", 0);
				event.setContext((Activity) context);// 设置context
				item = new JHMenuItem();
				if (activeDemo != null) {
					item.setBusiness("custom"); // 自定义链接
					// actType "1" links to Promotion4App. actType "0" links to ActComdty4App, with
					// isOneComdty true only when the commodity count is "1". Any other type shows
					// a toast and posts no event.
					if ("1".equals(activeDemo.getActType())) {
						item.setURL(AddressConfig.getInstance().getAddress(
								"ZPH")
								+ "ZPH/Promotion4App?actId="
								+ activeDemo.getId()
								+ "&isOneComdty="
								+ false
								+ "&productType=appcjzy&SrcType=36&type=tuwen&isshowsharebenefitbtn=1&thiszpho2o=1&appType=4&source=internal&speader="
								+ AppSystem.getInstance().getAppId()
								+ "&esAppId="
								+ AppSystem.getInstance().getAppId());
					} else if ("0".equals(activeDemo.getActType())) {
						if ("1".equals(activeDemo.getActCommodityCount())) {
							item.setURL(AddressConfig.getInstance().getAddress(
									"ZPH")
									+ "/GeneralActivity/ActComdty4App?actId="
									+ activeDemo.getId()
									+ "&isOneComdty="
									+ true
									+ "&productType=appcjzy&SrcType=36&type=tuwen&isshowsharebenefitbtn=1&thiszpho2o=1&appType=4&source=internal&speader="
									+ AppSystem.getInstance().getAppId()
									+ "&esAppId="
									+ AppSystem.getInstance().getAppId());
						} else {
							item.setURL(AddressConfig.getInstance().getAddress(
									"ZPH")
									+ "/GeneralActivity/ActComdty4App?actId="
									+ activeDemo.getId()
									+ "&isOneComdty="
									+ false
									+ "&productType=appcjzy&SrcType=36&type=tuwen&isshowsharebenefitbtn=1&thiszpho2o=1&appType=4&source=internal&speader="
									+ AppSystem.getInstance().getAppId()
									+ "&esAppId="
									+ AppSystem.getInstance().getAppId());
						}
					} else {
						BaseToastV
								.getInstance(
										AppSystem.getInstance().getContext())
								.showToastShort("该功能暂不支持，请升级！");
						return;
					}

					// Name and id are set only after a URL was chosen, then the item is posted for
					// navigation.
					item.setName(activeDemo.getActTheme());
					item.setId("custom");
					event.setObject(item);
					EventControler.getDefault().post(event);
				}
			}
		});
	}

	@Override
	public void unregister() {

	}

	@Override
	public View getFooterView() {
		return footerView;
	}

	@Override
	public void changeData(String Business) {

	}

	@Override
	public void callBack(String jsonStr, int pageSize) {
		boolean isLoad = true;
		// 保存数据至本地
		if (type != 2) {
			SharedPreferencesUtil.getInstance().saveActiveList(jsonStr);
		}
		List<ActiveDemo> list_child = GsonUtil.parseList(jsonStr,
				ActiveDemo.class);
		// 判断是否为刷新模式:true 移除所有的数据
		if (type == 1) {
			list.clear();
		}
		if (list_child != null) {
			list.addAll(list_child);
			adapter.notifyDataSetChanged(list);
		}

		// 发送加载或刷新数据成功的事件，通知父类
		ListViewEvent lEvent = new ListViewEvent("", 0);
		lEvent.setSuccess(true);
		if (list_child != null) {
			// With pageSize 20, a page of 20 items sets isLoad true, while 13 items or unparsable
			// JSON set it false, signalling the last page.
			isLoad = list_child.size() < pageSize ? false : true;
		} else {
			isLoad = false;
		}

		lEvent.setLoaded(isLoad);
		EventControler.getDefault().post(lEvent);
	}
}
