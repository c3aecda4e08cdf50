/*
 * Hosts three tabbed list pages in a LazyViewPager, indexed 0 patrol, 1 rectification and 2
 * enforcement result, and loads their data over the network. Each child list calls back through
 * the PatrolLawFrushInterface methods, which store a page index and call loadData. loadData writes
 * that tab's fields into the shared filterStoreParam through getHttpUrl, then sends the request
 * tagged with the event from getEvent. Replies come back through eventHandler, which fills or
 * blanks the matching child. The fragment also uploads enforcement results, then posts a publicity
 * record, and shares an exported link. The three-argument constructor must be used, because
 * pageChangeListener and filterStoreParam are used without null checks once the view exists.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.app.util.BaseToast;
import com.jh.business.adapter.PatrolLawManagerAdapter;
import com.jh.business.interfaces.PatrolLawFrushInterface;
import com.jh.business.interfaces.PatrolLawImageUpResultListener;
import com.jh.business.interfaces.PatrolPageChangeInterface;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.AddInspectionPublicityParam;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.net.params.PatrolLawUpResultParam;
import com.jh.business.net.returnDto.AddInspectionPublicityDto;
import com.jh.business.net.returnDto.PatrolLawListReturnDto;
import com.jh.business.serviceProcessing.PatrolLawListServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreLawShareServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreLawUpResultServiceProcessing;
import com.jh.business.util.HttpUrl;
import com.jh.business.util.ShareReflection;
import com.jh.business.view.ShareDialog;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.ParamUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.view.LazyViewPager;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

import java.util.List;

/***
 * 执法管理
 * 
 * 
 */
public class PatrolStoreLawManagerFragment extends PatrolBaseFragment implements

android.view.View.OnClickListener, PatrolLawFrushInterface,
		PatrolLawImageUpResultListener {
	private Context context;
	private LazyViewPager vp;
	/**
	 * Supplied only by the three-argument constructor. It is told the tab index once at setup and
	 * again on every page selection.
	 */
	private PatrolPageChangeInterface pageChangeListener;
	/*** 分页 - 巡查/整改/执法结果 */
	private PatrolStoreListLawFirstFragment firstFragment, secondFragment,
			thirdFragment;
	/**
	 * Built in initMyViewListener over the three child fragments, in index order 0, 1, 2.
	 */
	private PatrolLawManagerAdapter adapter;
	/** 加载的页码 */
	private int pageFirstNum = 1, pageThirdNum = 1, pageSecondNum = 1,
			pageFourNum = 1;
	// 标签：巡查、整改、执法结果
	private LinearLayout patrol_ll_one, patrol_ll_three, patrol_ll_two;
	// 点击后变更各自状态
	private TextView patrol_tv_one, patrol_tv_three, patrol_tv_two;
	// 字颜色：巡查：未选中 #5E637B 选中  #2CD773 整改：未选中 #5E637B 选中 #2CD773 执法结果：未选中#5E637B 选中 #2CD773
	private ImageView patrol_iv_one, patrol_iv_three, patrol_iv_two;
	private ImageView[] imageview;
	private TextView[] textViews;
	/** 标签选中、未选中图标 */
	private int[] imageCheckIds = { R.drawable.patrol_tab_select,
			R.drawable.rectification_tab_select,
			R.drawable.law_result_tab_select };
	private int[] imageNormalIds = { R.drawable.patrol_tab_normal,
			R.drawable.rectification_tab_normal,
			R.drawable.law_result_tab_normal };
	/**
	 * Index of the selected tab. It starts at 0, so the first tab is shown and loaded first.
	 */
	private int type = 0;
	ShareDialog shareDialog = null;
	/**
	 * Cleared by the first successful list reply. That reply also starts loading the third and
	 * second children, so the other tabs are fetched once the first load completes.
	 */
	private boolean isFirstLoad = true;
	/**
	 * Makes tab index 3 set enforce state "2" only on its first request. Later index-3 requests
	 * keep whatever enforce state the previous request left.
	 */
	private boolean isfourFirstLoad = true;
	/**
	 * One request object is shared by all tabs and changed on every loadData. Fields a tab does
	 * not set keep their last values; for example, tab 1's reform status stays after a switch to
	 * tab 0.
	 */
	private PatrolFilterChoiceParam filterStoreParam;
	private IshareView shareView;
	/**
	 * Saved by toUpResult and sent with the publicity request after the upload succeeds.
	 */
	private List<String> subTaskId;

	public PatrolStoreLawManagerFragment(Context mContext,
			PatrolPageChangeInterface pageChangeListener,
			PatrolFilterChoiceParam mFilterStoreParam) {
		this.context = mContext;
		this.pageChangeListener = pageChangeListener;
		this.filterStoreParam = mFilterStoreParam;
	}

	/**
	 * Leaves context, listener and filter null, so a fragment built this way has no filter for
	 * loadData.
	 */
	public PatrolStoreLawManagerFragment() {
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册本地的回调函数
		EventHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView needs the inflated view, so it runs only here and not in onCreateView.
		initView(view);
	}

	private int myCurrentItem = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_law_manager, null);
		return view;
	}

	/***
	 * 初始化界面
	 */
	@SuppressWarnings("deprecation")
	private void initView(View view) {
		vp = (LazyViewPager) view.findViewById(R.id.law_pager);
		patrol_ll_one = (LinearLayout) view.findViewById(R.id.patrol_ll_one);
		patrol_ll_two = (LinearLayout) view.findViewById(R.id.patrol_ll_two);
		patrol_ll_three = (LinearLayout) view
				.findViewById(R.id.patrol_ll_three);
		patrol_tv_one = (TextView) view.findViewById(R.id.patrol_tv_one);
		patrol_tv_two = (TextView) view.findViewById(R.id.patrol_tv_two);
		patrol_tv_three = (TextView) view.findViewById(R.id.patrol_tv_three);
		patrol_iv_one = (ImageView) view.findViewById(R.id.patrol_iv_one);
		patrol_iv_two = (ImageView) view.findViewById(R.id.patrol_iv_two);
		patrol_iv_three = (ImageView) view.findViewById(R.id.patrol_iv_three);
		initMyViewListener();
	}

	/***
	 * 初始化状态
	 */
	private void initMyViewListener() {
		// The first and third children receive this fragment again as a trailing argument; the
		// second child is built without it.
		firstFragment = new PatrolStoreListLawFirstFragment(this, getActivity(),
				0, this);
		secondFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 1);
		thirdFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 2, this);

		vp.setOffscreenPageLimit(0);
		patrol_ll_one.setOnClickListener(this);
		patrol_ll_two.setOnClickListener(this);
		patrol_ll_three.setOnClickListener(this);
		// Array index must equal the tab position and line up with imageCheckIds and
		// imageNormalIds, because changeColor pairs them by index.
		imageview = new ImageView[] { patrol_iv_one, patrol_iv_two,
				patrol_iv_three };
		textViews = new TextView[] { patrol_tv_one, patrol_tv_two,
				patrol_tv_three };

		adapter = new PatrolLawManagerAdapter(getActivity()
				.getSupportFragmentManager(), firstFragment, secondFragment,
				thirdFragment);
		vp.setAdapter(adapter);
		// Applies the initial tab to the pager, the highlight and myCurrentItem before the
		// listener is attached, so this setup does not notify the parent twice.
		vp.setCurrentItem(type);
		changeColor(type);
		adapter.notifyDataSetChanged();
		myCurrentItem = type;
		// On a swipe or selection it syncs the highlight, type and myCurrentItem, informs the
		// parent, then refreshes the child now shown.
		vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changeColor(position);
				type = position;
				myCurrentItem = position;
				adapter.notifyDataSetChanged();
				pageChangeListener.pageChanged(myCurrentItem);
				onHeadFrush(myCurrentItem);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				System.out.println();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		// Tells the parent the starting tab, because the page listener is not fired for the
		// initial setCurrentItem above.
		pageChangeListener.pageChanged(myCurrentItem);
		/** 延迟刷新当前页 */
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				onHeadFrush(myCurrentItem);
			}
		}, 1);
	}

	/**
	 * 切换标签颜色 0巡查 1整改 2执法结果
	 * 
	 * @param num
	 */
	public void changeColor(int num) {
		// Example with num 2: icons 0 and 1 get normal images and grey text, icon 2 gets the
		// selected image and green. A num outside 0 to 2 leaves every tab normal.
		for (int i = 0; i < imageview.length; i++) {
			if (num == i) {
				imageview[i].setImageResource(imageCheckIds[i]);
				textViews[i].setTextColor(this.getResources().getColor(
						R.color.partorl_inspect_2CD773));
			} else {
				imageview[i].setImageResource(imageNormalIds[i]);
				textViews[i].setTextColor(this.getResources().getColor(
						R.color.partorl_color_5E637B));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The layout order differs from the id names; ll_two maps to index 1 and ll_three to index
		// 2.
		if (v.getId() == R.id.patrol_ll_one) {
			changeSelect(0);
		} else if (v.getId() == R.id.patrol_ll_three) {
			changeSelect(2);
		} else if (v.getId() == R.id.patrol_ll_two) {
			changeSelect(1);
		}
	}

	/**
	 * Sets the same state as the page listener, but does not itself notify the parent or refresh a
	 * child.
	 */
	public void changeSelect(int num) {
		changeColor(num);
		myCurrentItem = num;
		vp.setCurrentItem(num);
		type = num;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/***
	 * 设置筛选参数并重新刷新数据
	 * 
	 * @param mFilterStoreParam
	 */
	public void setLoadDataParam(PatrolFilterChoiceParam mFilterStoreParam) {
		this.filterStoreParam = mFilterStoreParam;
		pageFirstNum = 1;
		pageSecondNum = 1;
		pageThirdNum = 1;
		firstFragment.setPageNum(pageFirstNum);
		secondFragment.setPageNum(pageFirstNum);
		thirdFragment.setPageNum(pageThirdNum);
		onHeadFrush(myCurrentItem);
	}

	// ===========================加载网络数据部分===========================//
	public void loadData(int myCurrentItem, String screen, int screenOne,
			int screenTwo) {
		if (!NetStatus.hasNet(getActivity())) {
			showEmptyUi(1);
		}
		// 参数
		filterStoreParam.getSearchStoreParam().setPageSize("20");
		// 链接
		String url = getHttpUrl(myCurrentItem, screen, screenOne, screenTwo);
		// 经纬度
		filterStoreParam.getSearchStoreParam().setLatitude(
				LocationUtils.getInstance().getLastLatitude());
		filterStoreParam.getSearchStoreParam().setLongitude(
				LocationUtils.getInstance().getLastLongitude());
		// 开始访问网络
		PatrolLawListServiceProcessing.getList(filterStoreParam, getActivity(),
				url, getEvent(myCurrentItem));
	}

	/***
	 * 初始化获取到的数据
	 * 
	 * @param args
	 */
	private void initSuccessList(PatrolLawListReturnDto args, int position) {
		if (getActivity() != null) {
			if (isFirstLoad) {
				isFirstLoad = false;
				thirdFragment.loadData();
				secondFragment.loadData();
			}
			if (!TextUtils.isEmpty(args.getData())) {
				args.getData();
			}
			if (position == 0) {
				firstFragment.setListData(args.getContent());
			} else if (position == 1) {
				secondFragment.setListData(args.getContent());
			} else if (position == 2) {
				thirdFragment.setListData(args.getContent());
			}
		}
	}

	/***
	 * 刷新失败
	 * 
	 * @param position
	 */
	private void initFailedList(int position) {
		// The first and third tabs are blanked with state 2, the second with state 1.
		if (getActivity() != null) {
			if (position == 0) {
				firstFragment.hiddenList(2);
			} else if (position == 1) {
				secondFragment.hiddenList(1);
			} else if (position == 2) {
				thirdFragment.hiddenList(2);
			}
		}
	}

	/***
	 * 刷新失败
	 * 
	 * @param type
	 */
	public void showEmptyUi(int type) {
		if (myCurrentItem == 0) {
			firstFragment.hiddenList(type);
		} else if (myCurrentItem == 1) {
			secondFragment.hiddenList(type);
		} else if (myCurrentItem == 2) {
			thirdFragment.hiddenList(type);
		}
	}

	/***
	 * 初始化数据（接收分享链接）
	 * 
	 * @param dto
	 */
	public void initShareSuccess(PatrolBackBaseDto dto) {
		if (!TextUtils.isEmpty(dto.getData())) {
			checkViewShare(dto.getData());
		} else if (!TextUtils.isEmpty(dto.getMessage())) {
			showMessage(getActivity(), dto.getMessage());
		}
	}

	/*** 协议 */
	private EventHandler.Event[] evts = {
			EventHandler.Event.onLawFirstListFinished,
			EventHandler.Event.onLawThirdListFinished,
			EventHandler.Event.onLawSecondListFinished,
			EventHandler.Event.onLawFourListFinished,
			EventHandler.Event.onLawUpSuccessFinished,
			EventHandler.Event.onLawShareSuccessFinished };

	/*** 判断返回情况 */
	private EventHandler eventHandler = new EventHandler() {

		@Override
		public void onLawFirstListFinished(Object... args) {
			if (getActivity() != null) {
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolLawListReturnDto) {
						initSuccessList((PatrolLawListReturnDto) args[1], 0);
					}
					// Trace on the first success: initSuccessList has already cleared isFirstLoad,
					// so the dialog is hidden here. If args[1] was not a list result on the first
					// load, the dialog stays up.
					if (!isFirstLoad) {
						PatrolDialogUtils.hiddenDialogProgress();
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					PatrolDialogUtils.hiddenDialogProgress();
					initFailedList(0);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {
					PatrolDialogUtils.hiddenDialogProgress();
				}
			}
		}

		@Override
		public void onLawSecondListFinished(Object... args) {
			if (getActivity() != null) {
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolLawListReturnDto) {
						initSuccessList((PatrolLawListReturnDto) args[1], 1);
					}
					if (!isFirstLoad) {
						PatrolDialogUtils.hiddenDialogProgress();
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					PatrolDialogUtils.hiddenDialogProgress();
					initFailedList(1);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {
					PatrolDialogUtils.hiddenDialogProgress();
					// Status 2 on the second tab triggers a pull-down refresh of that child.
					secondFragment.onHeadFrush();
				}
			}
		}

		@Override
		public void onLawThirdListFinished(Object... args) {
			if (getActivity() != null) {
				// The third tab hides the dialog before checking status, so every reply closes it.
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolLawListReturnDto) {
						initSuccessList((PatrolLawListReturnDto) args[1], 2);
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					initFailedList(2);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {

				}
			}
		}

		@Override
		public void onLawFourListFinished(Object... args) {
			if (getActivity() != null) {
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolLawListReturnDto) {
						// Index 3 data goes through initSuccessList with position 3.
						initSuccessList((PatrolLawListReturnDto) args[1], 3);
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					initFailedList(2);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {

				}
			}
		}

		@Override
		public void onLawUpSuccessFinished(Object... args) {
			if (getActivity() != null) {
				// On upload success the first tab is reset to page 1 and the dialog is hidden. The
				// publicity record is posted with the saved subTaskId, and the first tab is
				// reloaded.
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolBackBaseDto) {
						pageFirstNum = 1;
						firstFragment.setPageNum(pageFirstNum);
						// 通过
						PatrolDialogUtils.hiddenDialogProgress();
						AddInspectionPublicityParam param = new AddInspectionPublicityParam();
						param.setAppId(ParamUtils.getAppId());
						param.setOrgId(ParamUtils.getOrgId());
						param.setUserId(ParamUtils.getUserId());
						param.setSubTaskId(subTaskId);

						// Both callbacks are empty, so the publicity result does not change the
						// UI. The reload below does not wait for it.
						HttpRequestUtils.postHttpData(param,
								HttpUrl.getAddInspectionPublicity(),
								new ICallBack() {

									@Override
									public void success(Object obj) {

									}

									@Override
									public void fail(String errMsg, boolean flag) {

									}
								}, AddInspectionPublicityDto.class);
						firstFragment.loadData();
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					initFailedList(2);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {

				}
			}
		}

		@Override
		public void onLawShareSuccessFinished(Object... args) {
			if (getActivity() != null) {
				// Closes the progress dialog opened by toShareOut, whatever the status.
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) args[0] == 0) {
					if (args[1] instanceof PatrolBackBaseDto) {
						initShareSuccess((PatrolBackBaseDto) args[1]);
					}
				} else if ((Integer) args[0] == 1) {
					// 失败
					initFailedList(2);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {

				}
			}
		}
	};

	/***
	 * 根据类型返回地址
	 * 
	 * @return
	 */
	public String getHttpUrl(int myCurrentItem, String screen, int screenOne,
			int screenTwo) {
		String url;
		// 成功状态：待处理、已结束、已处理
		if (myCurrentItem == 0) {
			filterStoreParam.getSearchStoreParam().setInspectResult(screen);
			filterStoreParam.getSearchStoreParam().setPageIndex(pageFirstNum);
			// 待处理
			filterStoreParam.getSearchStoreParam().setEnforceState("0");
			url = PatrolManagerContants.GetEnforcingPatrolList();
		} else if (myCurrentItem == 1) {
			filterStoreParam.getSearchStoreParam().setReformStatus(screenOne);
			filterStoreParam.getSearchStoreParam().setIsMyOrder(screenTwo);
			filterStoreParam.getSearchStoreParam().setPageIndex(pageSecondNum);
			// 已处理
			filterStoreParam.getSearchStoreParam().setEnforceState("2");
			url = PatrolManagerContants.GetEnforcingReformList();
		} else if (myCurrentItem == 2) {
			filterStoreParam.getSearchStoreParam().setInspectResult(screen);
			filterStoreParam.getSearchStoreParam().setPageIndex(pageThirdNum);
			// 已结束
			filterStoreParam.getSearchStoreParam().setEnforceState("1");
			url = PatrolManagerContants.GetEnforcingResultList();
		} else if (myCurrentItem == 3) {
			filterStoreParam.getSearchStoreParam().setPageIndex(pageFourNum);
			if (isfourFirstLoad) {
				filterStoreParam.getSearchStoreParam().setEnforceState("2");
				isfourFirstLoad = false;
			}
			url = PatrolManagerContants.GetInspectEnforceAllList();
		} else {
			filterStoreParam.getSearchStoreParam().setPageIndex(pageFirstNum);
			url = PatrolManagerContants.GetInspectEnforcePendingList();
		}
		return url;
	}

	/***
	 * 获取协议
	 * 
	 * @return
	 */
	public EventHandler.Event getEvent(int myCurrentItem) {
		if (myCurrentItem == 0) {
			return EventHandler.Event.onLawFirstListFinished;
		} else if (myCurrentItem == 1) {
			return EventHandler.Event.onLawSecondListFinished;
		} else if (myCurrentItem == 2) {
			return EventHandler.Event.onLawThirdListFinished;
		} else if (myCurrentItem == 3) {
			return EventHandler.Event.onLawFourListFinished;
		}
		return EventHandler.Event.onLawFirstListFinished;
	}

	@Override
	public void onDestroy() {
		// 退出页面时移除本地的回调函数
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}

	/**
	 * 下拉
	 */
	public void onHeadFrush(int position) {
		if (position == 0) {
			firstFragment.onHeadFrush();
		} else if (position == 1) {
			secondFragment.onHeadFrush();
		} else if (position == 2) {
			thirdFragment.onHeadFrush();
		}
	}

	/**
	 * 巡查 - 选择（ 分页加载）
	 * 
	 * @param pagNum
	 */
	@Override
	public void firshFrushing(int pagNum) {
		pageFirstNum = pagNum;
		loadData(0, "", 0, 0);
	}

	@Override
	public void secondFrushing(int pagNum) {
		pageSecondNum = pagNum;
		loadData(1,"", 0, 0);
	}

	@Override
	public void thirdFrushing(int pagNum) {
		pageThirdNum = pagNum;
		loadData(2,"",0,0);

	}

	@Override
	public void fourFrushing(int pagNum) {

	}

	@Override
	public void firshFrushing(int pagNum, String screen) {
		pageFirstNum = pagNum;
		loadData(0, screen, 0, 0);
	}

	@Override
	public void secondFrushing(int pagNum, int screenOne, int screenTwo) {
		pageSecondNum = pagNum;
		loadData(1, "", screenOne, screenTwo);
	}

	@Override
	public void thirdFrushing(int pagNum, String screen) {
		pageThirdNum = pagNum;
		loadData(2, screen, 0, 0);
	}

	// 提交执法结果
	@Override
	public void toUpResult(String imageUrl, List<String> ids, List<String> taskIds) {
		this.subTaskId = taskIds;
		PatrolLawUpResultParam resultParam = new PatrolLawUpResultParam();
		resultParam.setCommonParam(resultParam.new FilterLowUpParam()
				.getFilterStoreParam(ids, imageUrl));
		PatrolStoreLawUpResultServiceProcessing.getUpResult(resultParam,
				getActivity());
	}

	@Override
	public void toShareOut() {
		PatrolDialogUtils
				.showDialogProgress(getActivity(), "数据处理中,请稍后...");
		PatrolStoreLawShareServiceProcessing.getUpResult(filterStoreParam,
				getActivity());
	}

	/***
	 * 分享链接
	 */
	private void checkViewShare(final String shareUrl) {
		if (!NetworkUtils.isNetworkAvaliable(getActivity())) {
			Toast.makeText(getActivity(),
					getString(R.string.patrol_errcode_network_unavailable),
					Toast.LENGTH_SHORT).show();
		} else {
			if (null == shareDialog) {
				shareDialog = new ShareDialog(getActivity());
			}
			if (!shareDialog.checkSupportShare()) {
				BaseToast.getInstance(getActivity(), "您手机上没有安装支持分享的软件")
						.show();
			} else {
				String shareWebPageUrl = shareUrl;
				String shareTitle = "巡查执法记录表";// 标题
				String shareImageUrl = "http://images.example/images/patrol_excel.png";// 图片
				// 应用软件名称
				String shareAppname = getResources().getString(R.string.app_name);
				// 分享内容描述
				String text_desc = "所管辖的门店单位的巡查执法记录明细表";

				shareDialog.setShareContent(shareWebPageUrl, shareTitle, text_desc,
						shareImageUrl, null, shareAppname,
						new IShareResult() {

							@Override
							public void success(String formAppName) {
							}

							@Override
							public void faild() {
							}

							@Override
							public void cancle() {
							}
						});
				shareDialog.show();
				shareDialog
						.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

							@Override
							public String getShareShortUrlContent(
									String shorturlbbs, String shareImageUrl,
									String shareTitle, String text_desc,
									String shareAppname, String formAppName,
									int shareType) {
								System.out.println("--shorturlbbs:"
										+ shorturlbbs);
								// Builds the chat message from the shortened link and the title,
								// description and app name passed in by the dialog.
								String shareStr = ShareReflection
										.getShareContentStrForChat(
												shorturlbbs, shareTitle,
												text_desc, shareAppname,
												formAppName, shareType);
								return shareStr;
							}
						});
			}
		}
	}
}
