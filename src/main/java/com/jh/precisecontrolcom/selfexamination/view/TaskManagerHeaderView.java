/*
 * Builds a collapsible header that shows a store overview, a row of up to three task cards, and
 * the signed-in user's name, role and managed areas. After construction, a caller must call init.
 * It inflates the layout, binds the child views, wires the arrow button and starts loadData. Until
 * then every view field is null. loadData sets labels according to a type string ("1", "2" or
 * anything else), then queues network tasks on JHTaskExecutor, and their success callbacks write
 * results back into the bound views. The isShow flag and mType together decide which panels the
 * arrow and hideHeader animate.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetUserInfoDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoresOverviewDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskInfoDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMGetUserInfoParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoreListBySekfParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoresOverviewParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskInfoParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskInfoDataTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskStoresOverviewDataTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetUserInfoDataTask;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

import java.util.List;

public class TaskManagerHeaderView extends LinearLayout {

	private TextView tv_nochecked_value;
	private TextView tv_noqualified_value;
	private TextView tv_qualified_value;
	private TextView tv_stores_num;
	private TextView tv_patrol_manager;
	private TextView tv_jurisdiction_area;
	private TextView tv_checked_value;
	private TextView tv_checked_total;
	private TextView tv_spc_checked_value;
	private TextView tv_spc_checked_total;
	private TextView tv_all_checked_value;
	private TextView tv_all_checked_total;
	private TextView tv_task_manager;
	private TextView tv_stores_name;
	private TextView tv_qualified_name;
	private TextView tv_noqualified_name;
	private TextView tv_nochecked_name;
	private ImageView btn_isshow;
	private LinearLayout ll_stores_profiles_show, ll_header_task_show,
			ll_task_my_one, ll_task_my_two, ll_task_my_three, ll_my_task;
	private RelativeLayout rlScale;
	private View top_line, tabv_ins_task;
	private TextView tv_all_check_name, tv_spc_name, tv_check_name,
			tv_no_task;
	/**
	 * Context saved by the constructors and used to build every request task, to reach
	 * TaskManagerActivity in getSumTask, and to load colors in setVisible; init inflates with its
	 * own context argument instead.
	 */
	private Context mcontext;
	/**
	 * Defaults to 0, in which case the arrow and hideHeader animate both panels; with any other
	 * value they animate only the store panel, and setType additionally hides the task panel when
	 * given 1.
	 */
	private int mType;
	private TextView ll_stores_profiles_title, ll_header_task_title;

	/**
	 * The two shorter constructors chain into this one, so every construction path stores mcontext
	 * here; no layout exists until init is called.
	 */
	public TaskManagerHeaderView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mcontext = context;
	}

	public TaskManagerHeaderView(Context context) {
		this(context, null);
		this.mcontext = context;
	}

	public TaskManagerHeaderView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		this.mcontext = context;
	}

	/**
	 * True means the next arrow tap expands the panels; false means they are expanded and the next
	 * tap collapses them. It starts true, so the first tap expands.
	 */
	private boolean isShow = true;

	/**
	 * Must run once before any other public method. Inflating with attachToRoot true makes the
	 * returned view this header itself, so each findViewById below searches the freshly inflated
	 * subtree.
	 */
	public void init(Context context, final String type) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.activity_task_profile_above_header, this, true);
		tv_nochecked_value = (TextView) view
				.findViewById(R.id.tv_nochecked_value);
		tv_noqualified_value = (TextView) view
				.findViewById(R.id.tv_noqualified_value);
		tv_qualified_value = (TextView) view
				.findViewById(R.id.tv_qualified_value);
		tv_stores_num = (TextView) view.findViewById(R.id.tv_stores_num);
		ll_stores_profiles_title = (TextView) view
				.findViewById(R.id.ll_stores_profiles_title);
		tv_patrol_manager = (TextView) view
				.findViewById(R.id.tv_patrol_manager);
		tv_jurisdiction_area = (TextView) view
				.findViewById(R.id.tv_jurisdiction_area);
		tv_checked_value = (TextView) view.findViewById(R.id.tv_checked_value);
		tv_check_name = (TextView) view.findViewById(R.id.tv_check_name);
		tv_checked_total = (TextView) view
				.findViewById(R.id.tv_checked_total);
		tv_spc_name = (TextView) view.findViewById(R.id.tv_spc_name);
		tv_spc_checked_value = (TextView) view
				.findViewById(R.id.tv_spc_checked_value);
		tv_spc_checked_total = (TextView) view
				.findViewById(R.id.tv_spc_checked_total);
		tv_all_check_name = (TextView) view
				.findViewById(R.id.tv_all_check_name);
		tv_all_checked_value = (TextView) view
				.findViewById(R.id.tv_all_checked_value);
		tv_all_checked_total = (TextView) view
				.findViewById(R.id.tv_all_checked_total);
		tv_task_manager = (TextView) view.findViewById(R.id.tv_task_manager);
		tabv_ins_task = view.findViewById(R.id.tabv_ins_task);
		btn_isshow = (ImageView) view.findViewById(R.id.btn_isshow);
		ll_stores_profiles_show = (LinearLayout) view
				.findViewById(R.id.ll_stores_profiles_show);
		rlScale = (RelativeLayout) view.findViewById(R.id.rl_scale);

		ll_header_task_show = (LinearLayout) view
				.findViewById(R.id.ll_header_task_show);
		ll_my_task = (LinearLayout) view.findViewById(R.id.ll_my_task);
		tv_no_task = (TextView) view.findViewById(R.id.tv_no_task);
		ll_header_task_title = (TextView) view
				.findViewById(R.id.ll_header_task_title);
		tv_stores_name = (TextView) view.findViewById(R.id.tv_stores_name);
		tv_qualified_name = (TextView) view
				.findViewById(R.id.tv_qualified_name);
		tv_noqualified_name = (TextView) view
				.findViewById(R.id.tv_noqualified_name);
		tv_nochecked_name = (TextView) view
				.findViewById(R.id.tv_nochecked_name);
		ll_task_my_three = (LinearLayout) view
				.findViewById(R.id.ll_task_my_three);
		ll_task_my_two = (LinearLayout) view.findViewById(R.id.ll_task_my_two);
		ll_task_my_one = (LinearLayout) view.findViewById(R.id.ll_task_my_one);
		top_line = view.findViewById(R.id.top_line);
		ll_stores_profiles_title = (TextView)view
				.findViewById(R.id.ll_stores_profiles_title);
		// Toggles both panels in one tap; the flag is flipped only after the animation calls so
		// each branch reads the state it is leaving.
		btn_isshow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// rotateArrow receives the flag before it flips, the same way hideHeader calls it,
				// which keeps the arrow direction consistent between the two paths.
				PatrolViewUtils.rotateArrow(btn_isshow, isShow);
				if (isShow) {
					PatrolViewUtils.showAnim(ll_stores_profiles_show);
					if (mType == 0){
						PatrolViewUtils.showAnim(ll_header_task_show);
					}
					isShow = false;
				} else {
					PatrolViewUtils.hideAnim(ll_stores_profiles_show);
					if (mType == 0)
						PatrolViewUtils.hideAnim(ll_header_task_show);
					isShow = true;
				}

			}
		});
		// The first load passes no store-list filter; for type "2" this means initDataSelf sends
		// only the app, user and org ids.
		loadData(type, null);

	}

	/**
	 * Only the value 1 changes the layout here, hiding the task panel; setting 0 afterwards does
	 * not make it visible again in this method, it only lets the arrow animate it.
	 */
	public void setType(int mType) {
		this.mType = mType;
		if (mType == 1) {
			ll_header_task_show.setVisibility(View.GONE);
		}
	}

	/**
	 * Collapses only when the panels are expanded (isShow false); otherwise it does nothing, so
	 * repeated calls have no further effect. The arrow is rotated with the flag still false,
	 * mirroring the collapse branch of the click handler, and then the flag is reset.
	 */
	public void hideHeader() {
		if (!isShow) {
			PatrolViewUtils.hideAnim(ll_stores_profiles_show);
			if (mType == 0)
				PatrolViewUtils.hideAnim(ll_header_task_show);
			PatrolViewUtils.rotateArrow(btn_isshow, isShow);
			isShow = true;
		}
	}

	/**
	 * Labels are set first so they match the type before any data arrives. Types "1" and any value
	 * other than "2" both go to initData with a filter from getSumTask; only "2" uses
	 * storeListParam, which is ignored otherwise. A null type throws NullPointerException at the
	 * equals calls.
	 */
	public void loadData(final String type,
			TMStoreListBySekfParam storeListParam) {
		modifyUi(type);
		if (type.equals("1")) {
			// 我的任务
			initData(type, getSumTask(mcontext));
		} else if (type.equals("2")) {
			initDataSelf(storeListParam);
		} else {
			// 近期任务
			initData(type, getSumTask(mcontext));
		}

	}

	/**
	 * 根据不同类型修改UI
	 * 
	 * @param type
	 */
	private void modifyUi(String type) {
		if (type.equals("1")) {// 我的任务
			ll_header_task_title.setText("我的任务");
			ll_stores_profiles_title.setText("门店概况");
			tv_stores_name.setText("门店总数");
			tv_qualified_name.setText("合格门店");
			tv_noqualified_name.setText("不合格门店");
			tv_nochecked_name.setText("未查门店");
		} else if (type.equals("2")) {// 自改自查
			ll_header_task_title.setText("近期自改自查任务概况");
			ll_stores_profiles_title.setText("门店自改自查概况");
			tv_stores_name.setText("门店");
			tv_qualified_name.setText("已完成");
			tv_noqualified_name.setText("未完成");
			tv_nochecked_name.setText("未参与");
		} else {// 近期任务
			ll_header_task_title.setText("近期任务");
			ll_stores_profiles_title.setText("门店概况");
			tv_stores_name.setText("门店总数");
			tv_qualified_name.setText("合格门店");
			tv_noqualified_name.setText("不合格门店");
			tv_nochecked_name.setText("未查门店");
		}
	}

	/**
	 * Holds the filter most recently produced by getSumTask; it is written and read only there.
	 */
	TMPersonnelListParam param = null;

	/**
	 * 获取统计数据
	 * 
	 * @return
	 */
	private TMPersonnelListParam getSumTask(Context mcontext) {
		// Inside TaskManagerActivity the activity's current filter is used, and a null result is
		// tolerated because initData checks listParam before copying. Elsewhere, a new empty
		// TMPersonnelListParam is supplied and its getters' values are copied as they are.
		if (mcontext instanceof TaskManagerActivity) {
			param = ((TaskManagerActivity) mcontext).getNowSumTask();
		} else {
			param = new TMPersonnelListParam();
		}
		return param;
	}

	/**
	 * 请求门店概况、任务概况及用户信息
	 * 
	 * @param type
	 * @param listParam
	 */
	public void initData(final String type, final TMPersonnelListParam listParam) {
		// Builds three request tasks but queues all three only for type "1"; every other type
		// queues only the task-info request, so the store overview and user info are not refreshed
		// for them.
		GetTaskStoresOverviewDataTask task = new GetTaskStoresOverviewDataTask(
				mcontext, new IInspectPatrolCallBack<TMStoresOverviewDto>() {

					@Override
					public void success(TMStoresOverviewDto obj) {
						// Only non-null content updates the store counts; the empty fail handlers
						// leave the previous text on screen.
						if (obj.getContent() != null) {
							setDataStore(obj.getContent());
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}, "") {

			@Override
			public String initRequest() {
				TMStoresOverviewParam tmStoresOverviewParam = new TMStoresOverviewParam();
				tmStoresOverviewParam.setAppId(ParamUtils.getAppId());
				tmStoresOverviewParam.setUserId(ParamUtils.getUserId());
				tmStoresOverviewParam.setOrgId(ParamUtils.getOrgId());
				if (type.equals("1"))
					tmStoresOverviewParam.setMySelf(false);
				else
					tmStoresOverviewParam.setMySelf(true);
				if (listParam != null) {
					tmStoresOverviewParam.setCityCode(listParam.getCityCode());
					tmStoresOverviewParam.setCommunityId(listParam
							.getCommunityId());
					tmStoresOverviewParam.setDistrictCode(listParam
							.getDistrictCode());
					tmStoresOverviewParam.setLocationId(listParam
							.getLocationId());
					tmStoresOverviewParam.setProvinceCode(listParam
							.getProvinceCode());
					tmStoresOverviewParam.setStoreSecTypeId(listParam
							.getStoreSecTypeId());
				}
				return GsonUtil.format(tmStoresOverviewParam);
			}
		};

		GetTaskInfoDataTask getTaskInfoDataTask = new GetTaskInfoDataTask(
				mcontext, new IInspectPatrolCallBack<TMTaskInfoDto>() {

					@Override
					public void success(TMTaskInfoDto obj) {
						// A non-empty list shows the task row and hides the no-task text; a null
						// or empty list does the reverse, so setTaskPatrol is never reached with
						// an empty list from here.
						if (obj.getContent() != null
								&& obj.getContent().size() > 0) {
							ll_my_task.setVisibility(View.VISIBLE);
							tv_no_task.setVisibility(View.GONE);
							setTaskPatrol(obj.getContent());
						} else {
							// 无数据
							ll_my_task.setVisibility(View.GONE);
							tv_no_task.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}, "") {

			@Override
			public String initRequest() {
				TMTaskInfoParam tmTaskInfoParam = new TMTaskInfoParam();
				if (type.equals("1"))
					tmTaskInfoParam.setMySelf(false);
				else
					tmTaskInfoParam.setMySelf(true);
				tmTaskInfoParam.setAppId(ParamUtils.getAppId());
				tmTaskInfoParam.setOrgId(ParamUtils.getOrgId());
				tmTaskInfoParam.setUserId(ParamUtils.getUserId());
				if (listParam != null) {
					tmTaskInfoParam.setCityCode(listParam.getCityCode());
					tmTaskInfoParam.setCommunityId(listParam.getCommunityId());
					tmTaskInfoParam.setDistrictCode(listParam
							.getDistrictCode());
					tmTaskInfoParam.setLocationId(listParam.getLocationId());
					tmTaskInfoParam.setProvinceCode(listParam
							.getProvinceCode());
					tmTaskInfoParam.setStoreSecTypeId(listParam
							.getStoreSecTypeId());
				}
				return GsonUtil.format(tmTaskInfoParam);
			}
		};
		GetUserInfoDataTask userInfoDataTask = new GetUserInfoDataTask(
				mcontext, new IInspectPatrolCallBack<TMGetUserInfoDto>() {

					@Override
					public void success(TMGetUserInfoDto obj) {
						if (obj.getContent() != null) {
							setManagerData(obj.getContent());
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}, "") {

			@Override
			public String initRequest() {
				TMGetUserInfoParam tmGetUserInfoParam = new TMGetUserInfoParam();
				tmGetUserInfoParam.setOrgId(ParamUtils.getOrgId());
				tmGetUserInfoParam.setUserId(ParamUtils.getUserId());
				tmGetUserInfoParam.setAppId(ParamUtils.getAppId());
				return GsonUtil.format(tmGetUserInfoParam);
			}
		};
		// For type "1" the queue order is user info, store overview, then task info.
		if (type.equals("1")) {
			JHTaskExecutor.getInstance().addTask(userInfoDataTask);
			JHTaskExecutor.getInstance().addTask(task);
			JHTaskExecutor.getInstance().addTask(getTaskInfoDataTask);
		} else {
			JHTaskExecutor.getInstance().addTask(getTaskInfoDataTask);
		}

	}

	/**
	 * 自改自查近期任务请求
	 * 
	 * @param storeListParam
	 */
	private void initDataSelf(final TMStoreListBySekfParam storeListParam) {
		GetTaskStoresOverviewDataTask task = new GetTaskStoresOverviewDataTask(
				mcontext, new IInspectPatrolCallBack<TMStoresOverviewDto>() {

					@Override
					public void success(TMStoresOverviewDto obj) {
						if (obj.getContent() != null) {
							setDataStore(obj.getContent());
						}

					}

					@Override
					public void fail(String errMsg) {

					}
				}, TaskUrlManagerContants.selfCheckStoreSummary()) {

			@Override
			public String initRequest() {
				TMStoresOverviewParam tmStoresOverviewParam = new TMStoresOverviewParam();
				tmStoresOverviewParam.setAppId(ParamUtils.getAppId());
				tmStoresOverviewParam.setUserId(ParamUtils.getUserId());
				tmStoresOverviewParam.setOrgId(ParamUtils.getOrgId());
				tmStoresOverviewParam.setAppId(ParamUtils.getAppId());
				if (storeListParam != null) {
					tmStoresOverviewParam.setCityCode(storeListParam
							.getCityCode());
					tmStoresOverviewParam
							.setCommunityId(storeListParam
									.getCommunityId());
					tmStoresOverviewParam
							.setDistrictCode(storeListParam
									.getDistrictCode());
					tmStoresOverviewParam.setLocationId(storeListParam
							.getLocationId());
					tmStoresOverviewParam
							.setProvinceCode(storeListParam
									.getProvinceCode());
					tmStoresOverviewParam
							.setStoreSecTypeId(storeListParam
									.getStoreSecTypeId());
					tmStoresOverviewParam.setStoreTypeId(storeListParam
							.getStoreTypeId());
				}
				// The self-check endpoints receive the parameters nested inside a BaseOutParam,
				// whereas the initData bodies are serialized bare.
				return GsonUtil.format(new BaseOutParam(
						tmStoresOverviewParam));
			}
		};

		GetTaskInfoDataTask getTaskInfoDataTask = new GetTaskInfoDataTask(
				mcontext, new IInspectPatrolCallBack<TMTaskInfoDto>() {

					@Override
					public void success(TMTaskInfoDto obj) {
						if (obj.getContent() != null
								&& obj.getContent().size() > 0) {
							ll_my_task.setVisibility(View.VISIBLE);
							tv_no_task.setVisibility(View.GONE);
							setTaskPatrol(obj.getContent());
						} else {
							// 无数据
							ll_my_task.setVisibility(View.GONE);
							tv_no_task.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}, TaskUrlManagerContants.GetSelfTaskInfo()) {

			@Override
			public String initRequest() {
				// The task-info request here is built from TMStoresOverviewParam rather than
				// TMTaskInfoParam and sets no mySelf value.
				TMStoresOverviewParam tmStoresOverviewParam = new TMStoresOverviewParam();
				tmStoresOverviewParam.setAppId(ParamUtils.getAppId());
				tmStoresOverviewParam.setUserId(ParamUtils.getUserId());
				tmStoresOverviewParam.setOrgId(ParamUtils.getOrgId());
				tmStoresOverviewParam.setAppId(ParamUtils.getAppId());
				if (storeListParam != null) {
					tmStoresOverviewParam.setCityCode(storeListParam
							.getCityCode());
					tmStoresOverviewParam
							.setCommunityId(storeListParam
									.getCommunityId());
					tmStoresOverviewParam
							.setDistrictCode(storeListParam
									.getDistrictCode());
					tmStoresOverviewParam.setLocationId(storeListParam
							.getLocationId());
					tmStoresOverviewParam
							.setProvinceCode(storeListParam
									.getProvinceCode());
					tmStoresOverviewParam
							.setStoreSecTypeId(storeListParam
									.getStoreSecTypeId());
					tmStoresOverviewParam.setStoreTypeId(storeListParam
							.getStoreTypeId());
				}
				return GsonUtil.format(new BaseOutParam(
						tmStoresOverviewParam));
			}
		};
		GetUserInfoDataTask userInfoDataTask = new GetUserInfoDataTask(
				mcontext, new IInspectPatrolCallBack<TMGetUserInfoDto>() {

					@Override
					public void success(TMGetUserInfoDto obj) {
						if (obj.getContent() != null) {
							setManagerData(obj.getContent());
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}, "") {

			@Override
			public String initRequest() {
				TMGetUserInfoParam tmGetUserInfoParam = new TMGetUserInfoParam();
				tmGetUserInfoParam.setOrgId(ParamUtils.getOrgId());
				tmGetUserInfoParam.setUserId(ParamUtils.getUserId());
				tmGetUserInfoParam.setAppId(ParamUtils.getAppId());
				return GsonUtil.format(tmGetUserInfoParam);
			}
		};

		JHTaskExecutor.getInstance().addTask(userInfoDataTask);
		JHTaskExecutor.getInstance().addTask(task);
		JHTaskExecutor.getInstance().addTask(getTaskInfoDataTask);
	}

	/**
	 * 设置门店数据
	 * 
	 * @param content
	 */
	private void setDataStore(TMStoresOverviewDto.ContentDto content) {
		// Maps one response to the four count views; taskOverStore goes under the qualified or
		// completed label, unfinishedStore under not qualified or unfinished, and unCheckStore
		// under not checked or not participating, whichever labels modifyUi chose.
		tv_stores_num.setText(content.getStoreSum());
		tv_qualified_value.setText(content.getTaskOverStore());
		tv_nochecked_value.setText(content.getUnCheckStore());
		tv_noqualified_value.setText(content.getUnfinishedStore());
	}

	/**
	 * 我的任务数据
	 * 
	 * @param content
	 */
	private void setTaskPatrol(List<TMTaskInfoDto.ContentDto> content) {
		// Only up to three tasks are shown. With more than three, all three cards are made
		// visible, and the first three tasks fill them in below.
		if (content.size() == 1) {
			ll_task_my_one.setVisibility(View.VISIBLE);
			ll_task_my_two.setVisibility(View.INVISIBLE);
			ll_task_my_three.setVisibility(View.INVISIBLE);
		} else if (content.size() == 2) {
			ll_task_my_one.setVisibility(View.VISIBLE);
			ll_task_my_two.setVisibility(View.VISIBLE);
			ll_task_my_three.setVisibility(View.INVISIBLE);

		} else if (content.size() >= 3) {
			ll_task_my_one.setVisibility(View.VISIBLE);
			ll_task_my_two.setVisibility(View.VISIBLE);
			ll_task_my_three.setVisibility(View.VISIBLE);
		}
		// Slot i is filled from content.get(i) only when the size exceeds i. For example, with two
		// tasks the third card becomes INVISIBLE, keeping its space, and its text views keep
		// whatever they held before. An empty list changes neither visibility nor text.
		if (content.size() > 0) {
			tv_check_name.setText(content.get(0).getName());
			tv_checked_value.setText(content.get(0).getOverStore());
			tv_checked_total.setText(content.get(0).getSoreSum());
		}
		if (content.size() > 1) {
			tv_spc_name.setText(content.get(1).getName());
			tv_spc_checked_value.setText(content.get(1).getOverStore());
			tv_spc_checked_total.setText(content.get(1).getSoreSum());
		}
		if (content.size() > 2) {
			tv_all_check_name.setText(content.get(2).getName());
			tv_all_checked_value.setText(content.get(2).getOverStore());
			tv_all_checked_total.setText(content.get(2).getSoreSum());

		}

	}

	/**
	 * 设置巡店专员 管辖区域
	 * 
	 * @param content
	 */
	private void setManagerData(
			com.jh.precisecontrolcom.selfexamination.net.dto.TMGetUserInfoDto.ContentDto content) {
		// The role name is shown with a trailing full-width colon as the label in front of the
		// user's name.
		tv_patrol_manager.setText(content.getUserName());
		tv_task_manager.setText(content.getRoleName() + "：");
		if (content.getManageAddress() != null
				&& content.getManageAddress().size() > 0) {
			// Joins the areas with commas, appending one only while i is still below the list
			// size. For ["A","B","C"], commas follow A (i=1) and B (i=2) but not C (i=3), giving
			// "A,B,C". A null or empty list leaves the area text untouched.
			StringBuilder stringBuilder = new StringBuilder();
			int i = 0;
			for (String area : content.getManageAddress()) {
				stringBuilder.append(area);
				i++;
				if (content.getManageAddress().size() > i) {
					stringBuilder.append(",");
				}
			}
			tv_jurisdiction_area.setText(stringBuilder.toString());
		}
	}

	// 以下是各种头部数据
	/**
	 * 未查门店/未参与门店
	 * 
	 * @param txt
	 */
	public void setNoCheckedText(String txt) {
		// Like each setter below, this writes straight to a view bound in init, so it throws
		// NullPointerException before init, and a later response callback can overwrite the text
		// it sets.
		tv_nochecked_value.setText(txt);
	}

	/**
	 * 不合格门店/未完成门店
	 * 
	 * @param txt
	 */
	public void setNoQualifiedText(String txt) {
		tv_noqualified_value.setText(txt);
	}

	/**
	 * 合格门店/已完成门店
	 * 
	 * @param txt
	 */
	public void setQualifiedText(String txt) {
		tv_qualified_value.setText(txt);
	}

	/**
	 * 门店数
	 * 
	 * @param txt
	 */
	public void settvStoresNumText(String txt) {
		tv_stores_num.setText(txt);
	}

	/**
	 * 巡店专员名字
	 * 
	 * @param txt
	 */
	public void setPatrolManagerText(String txt) {
		tv_patrol_manager.setText(txt);
	}

	/**
	 * 管辖区域
	 * 
	 * @param txt
	 */
	public void setJurisdictionAreaText(String txt) {
		tv_jurisdiction_area.setText(txt);
	}

	/**
	 * 第一项任务完成数
	 * 
	 * @param txt
	 */
	public void setCheckedText(String txt) {
		tv_checked_value.setText(txt);
	}

	/**
	 * 第一项任务总数
	 * 
	 * @param txt
	 */
	public void setCheckedTotalText(String txt) {
		tv_checked_total.setText(txt);
	}

	/**
	 * 第二项任务完成数
	 * 
	 * @param txt
	 */
	public void tvSpcCheckedText(String txt) {
		tv_spc_checked_value.setText(txt);
	}

	/**
	 * 第二项任务总数
	 * 
	 * @param txt
	 */
	public void tvSpcCheckedTotalText(String txt) {
		tv_spc_checked_total.setText(txt);
	}

	/**
	 * 第三项任务完成数
	 * 
	 * @param txt
	 */
	public void setAllCheckedText(String txt) {
		tv_all_checked_value.setText(txt);
	}

	/**
	 * 第三项任务总数
	 * 
	 * @param txt
	 */
	public void setAllCheckedTotalText(String txt) {
		tv_all_checked_total.setText(txt);
	}

	/**
	 * Hides tabv_ins_task; nothing in this class shows it again.
	 */
	public void setViewVis() {
		tabv_ins_task.setVisibility(View.GONE);
	}

	/**
	 * Runs hideAnim on both panels regardless of mType, without rotating the arrow or resetting
	 * isShow, so the next arrow tap still acts on the old flag.
	 */
	public void setHeaderShow() {
		PatrolViewUtils.hideAnim(ll_stores_profiles_show);
		PatrolViewUtils.hideAnim(ll_header_task_show);
	}

	/**
	 * Applies the given visibility to the top line and the store title, while the two label colors
	 * are changed on every call whatever value is passed.
	 */
	public void setVisible(int visible) {
		top_line.setVisibility(visible);
		ll_stores_profiles_title.setVisibility(visible);
		tv_noqualified_name.setTextColor(mcontext.getResources().getColor(R.color.self_inspect_5E637B));
		tv_qualified_name.setTextColor(mcontext.getResources().getColor(R.color.self_inspect_5E637B));
	}
}
