/*
 * Hosts two PatrolSelfExaminationListFragment tabs, unchecked and checked, in a LazyViewPager
 * whose headers are radio buttons. It also serves as the children's fetch listener and check
 * listener. A child's loadData calls firshFrushing or secondFrushing, which stores the page number
 * and sends a list request. The result comes back through EventHandler events that are registered
 * in onCreate and removed in onDestroy. The handler updates the tab's count label and passes the
 * rows to the matching child. Choosing an unchecked row fetches store permissions, and a
 * successful reply opens PatrolInputActivity.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jh.business.activity.PatrolInputActivity;
import com.jh.business.adapter.PatrolSelfExaminationManagerAdapter;
import com.jh.business.interfaces.IPatrolToCheckListener;
import com.jh.business.interfaces.PatrolLawFrushInterface;
import com.jh.business.interfaces.PatrolPageChangeInterface;
import com.jh.business.model.PatrolSelfExamination;
import com.jh.business.model.PatrolStoreMapPower;
import com.jh.business.model.PatrolStoreMapPowerDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.net.params.PatrolStorePowerParam;
import com.jh.business.net.returnDto.PatrolExaminationListReturnDto;
import com.jh.business.serviceProcessing.PatrolExaminationListServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStorePowerServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.net.NetStatus;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.view.LazyViewPager;
import com.pelmedor.commonlib.R;

public class PatrolSelfExaminationManagerFragment extends PatrolBaseFragment
		implements View.OnClickListener, PatrolLawFrushInterface, IPatrolToCheckListener {

	private RadioButton law_first_btn, law_second_btn, law_third_btn;
	private LazyViewPager vp;
	private ImageView law_first_img, law_second_img;
	private RadioGroup mRadioGroup;
	/**
	 * Parallel arrays indexed by tab position 0 and 1, walked together by changeColor.
	 */
	private ImageView[] imageview;
	private RadioButton[] radioButton;

	private PatrolSelfExaminationListFragment firstFragment;
	private PatrolSelfExaminationListFragment secondFragment;
	private PatrolSelfExaminationManagerAdapter adapter;

	/**
	 * Current page per tab, written by the fetch callbacks and read by getHttpUrl when it builds
	 * the request.
	 */
	private int pageFirstNum = 1;
	private int pageSecondNum = 1;
	private View law_first_circle;

	/**
	 * Indexed by tab position so a page change can check the matching radio button.
	 */
	private int[] radioIds = { R.id.law_first_btn, R.id.law_second_btn, R.id.law_third_btn };
	private RelativeLayout law_first_layout;
	private LinearLayout law_third_layout, law_four_layout;
	/**
	 * type and myCurrentItem both hold the selected tab and are updated together on each
	 * selection.
	 */
	private int type = 0;
	private int myCurrentItem = 0;
	private PatrolPageChangeInterface pageChangeListener;
	private Context context;
	/**
	 * One request object reused by both tabs; getHttpUrl overwrites its page number before every
	 * request, and loadData needs it non-null.
	 */
	private PatrolFilterChoiceParam filterStoreParam;
	/**
	 * Stays true until the first first-tab response is handled; it gates the one-time load of the
	 * second tab.
	 */
	private boolean isFirstLoad = true;

	public PatrolSelfExaminationManagerFragment() {
		super();

	}

	/**
	 * The context stored here is the one the progress dialog uses in gotoPatrolInput.
	 */
	public PatrolSelfExaminationManagerFragment(Context mContext, PatrolPageChangeInterface pageChangeListener,
			PatrolFilterChoiceParam filterStoreParam) {
		super();
		this.context = mContext;
		this.pageChangeListener = pageChangeListener;
		this.filterStoreParam = filterStoreParam;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// evts and eventHandler are field initializers, so both are already assigned here; the
		// same pair must be passed to removeEventHandler in onDestroy.
		EventHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are looked up here because they only exist once onCreateView has inflated the
		// layout.
		initView(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_examination_manager, null);
		return view;
	}

	private void initView(View view) {
		mRadioGroup = (RadioGroup) view.findViewById(R.id.type);
		vp = (LazyViewPager) view.findViewById(R.id.law_pager);
		law_first_btn = (RadioButton) view.findViewById(R.id.law_first_btn);
		law_second_btn = (RadioButton) view.findViewById(R.id.law_second_btn);
		law_third_btn = (RadioButton) view.findViewById(R.id.law_third_btn);
		law_first_layout = (RelativeLayout) view.findViewById(R.id.law_first_layout);
		law_third_layout = (LinearLayout) view.findViewById(R.id.law_third_layout);
		law_four_layout = (LinearLayout) view.findViewById(R.id.law_four_layout);
		law_first_circle = view.findViewById(R.id.law_first_circle);
		law_first_img = (ImageView) view.findViewById(R.id.law_first_img);
		law_second_img = (ImageView) view.findViewById(R.id.law_second_img);
		// Only two tabs are used, so the third and fourth header layouts stay hidden.
		law_third_layout.setVisibility(View.GONE);
		law_four_layout.setVisibility(View.GONE);
		initMyViewListener();
	}

	private void initMyViewListener() {
		law_first_btn.setText("未自查(" + 0 + ")");
		law_second_btn.setText("已自查(" + 0 + ")");
		// Only the first tab gets this fragment as its check listener, so only unchecked rows
		// reach gotoPatrolInput.
		firstFragment = new PatrolSelfExaminationListFragment(this, getActivity(), 0, this);
		secondFragment = new PatrolSelfExaminationListFragment(this, getActivity(), 1);
		law_first_layout.setOnClickListener(this);
		vp.setOffscreenPageLimit(0);
		law_first_btn.setOnClickListener(this);
		law_second_btn.setOnClickListener(this);
		law_third_btn.setOnClickListener(this);
		imageview = new ImageView[] { law_first_img, law_second_img };
		radioButton = new RadioButton[] { law_first_btn, law_second_btn };
		adapter = new PatrolSelfExaminationManagerAdapter(getActivity().getSupportFragmentManager(), firstFragment,
				secondFragment);
		// Initial selection uses type, which is 0 on first creation, and the parent is told which
		// tab is shown.
		imageview[type].setBackgroundColor(getResources().getColor(R.color.patrol_87BA4B));
		vp.setAdapter(adapter);
		vp.setCurrentItem(type);
		changeColor(type);
		changeSelect(type);
		adapter.notifyDataSetChanged();
		mRadioGroup.check(radioIds[type]);
		myCurrentItem = type;
		pageChangeListener.pageChanged(myCurrentItem);
		vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				System.out.println();
			}

			@Override
			public void onPageSelected(int position) {
				changeColor(position);
				mRadioGroup.check(radioIds[position]);
				type = position;
				myCurrentItem = position;
				adapter.notifyDataSetChanged();
				pageChangeListener.pageChanged(myCurrentItem);
				onHeadFrush(myCurrentItem);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		// Posted to the main-thread Handler so the first reload runs after initView has returned.
		new Handler().postDelayed(new Runnable() { 
			@Override
			public void run() {
				onHeadFrush(myCurrentItem);
			}
		}, 1);

	}

	/**
	 * The tab at num gets colour patrol_87BA4B and bold text; the others get white, patrol_000333
	 * and normal text. A num outside 0..1 leaves every tab unhighlighted.
	 */
	public void changeColor(int num) {
		for (int i = 0; i < imageview.length; i++) {
			if (num == i) {
				imageview[i].setBackgroundColor(getResources().getColor(R.color.patrol_87BA4B));
				radioButton[i].setTextColor(getResources().getColor(R.color.patrol_87BA4B));
				radioButton[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				imageview[i].setBackgroundColor(getResources().getColor(R.color.white));
				radioButton[i].setTextColor(getResources().getColor(R.color.patrol_000333));
				radioButton[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The third button and any other view fall through with no action.
		if (v.getId() == R.id.law_first_btn) {
			changeSelect(0);
		} else if (v.getId() == R.id.law_second_btn) {
			changeSelect(1);
		} else if (v.getId() == R.id.law_first_layout) {
			changeSelect(0);
		}
	}

	/**
	 * Updates the colours, the stored tab and the pager page; it does not start a reload itself.
	 */
	public void changeSelect(int n) {
		changeColor(n);
		myCurrentItem = n;
		vp.setCurrentItem(n);
		type = n;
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

	/**
	 * Resets both tabs to page 1 and pushes that to the children so their next results replace the
	 * old rows, then reloads only the visible tab.
	 */
	public void setLoadDataParam(PatrolFilterChoiceParam mFilterStoreParam) {
		this.filterStoreParam = mFilterStoreParam;
		pageFirstNum = 1;
		pageSecondNum = 1;
		firstFragment.setPageNum(pageFirstNum);
		secondFragment.setPageNum(pageSecondNum);
		onHeadFrush(myCurrentItem);
	}

	/**
	 * Page size is fixed at "20". getHttpUrl writes the page number and picks the URL, and
	 * getEvent picks the event the result returns on.
	 */
	public void loadData(int myCurrentItem) {
		if (!NetStatus.hasNet(getActivity())) {
			showEmptyUi(1);
		}
		filterStoreParam.getSearchStoreParam().setPageSize("20");
		String url = getHttpUrl(myCurrentItem);
		PatrolExaminationListServiceProcessing.getList(filterStoreParam, getActivity(), url, getEvent(myCurrentItem));
	}

	/**
	 * The first handled first-tab result chains one load of the second tab, so its count fills
	 * before it is opened. An empty or null count shows as 0, and "12" shows as 12 in the label.
	 */
	private void initSuccessList(PatrolExaminationListReturnDto args, int position) {
		if (getActivity() != null) {
			if(isFirstLoad){
				isFirstLoad = false;
				secondFragment.loadData();
			}
			String sumNum = "";
			if(TextUtils.isEmpty(args.getData())){
				sumNum = "0";
			}else{
				sumNum = args.getData();
			}
			if (position == 0) {
				law_first_btn.setText("未自查(" + sumNum + ")");
				law_first_circle.setVisibility(View.GONE);
				firstFragment.setListData(args.getContent());
			} else if (position == 1) {
				law_second_btn.setText("已自查(" + sumNum + ")");
				secondFragment.setListData(args.getContent());
			}
		}
	}

	/**
	 * On failure the tab's count resets to 0 and its list is hidden with type 2.
	 */
	private void initFailedList(int position) {
		if (getActivity() != null) {
			if (position == 0) {
				law_first_circle.setVisibility(View.GONE);
				firstFragment.hiddenList(2);
				law_first_btn.setText("未自查(" + 0 + ")");
			} else if (position == 1) {
				secondFragment.hiddenList(2);
				law_second_btn.setText("已自查(" + 0 + ")");
			}
		}
	}

	/**
	 * Only the visible tab's list is changed.
	 */
	public void showEmptyUi(int type) {
		if (myCurrentItem == 0) {
			firstFragment.hiddenList(type);
		} else if (myCurrentItem == 1) {
			secondFragment.hiddenList(type);
		}
	}

	/**
	 * Any index other than 1 is treated as the first tab: its page number is used with the
	 * unchecked URL.
	 */
	public String getHttpUrl(int myCurrentItem) {
		String url = "";
		if (myCurrentItem == 0) {
			filterStoreParam.getSearchStoreParam().setPageNum("" + pageFirstNum);
			url = PatrolManagerContants.GetComInspectRecordsOfNotCheck();
		} else if (myCurrentItem == 1) {
			filterStoreParam.getSearchStoreParam().setPageNum("" + pageSecondNum);
			url = PatrolManagerContants.GetComInspectRecordsOfHasCheck();
		} else {
			filterStoreParam.getSearchStoreParam().setPageNum("" + pageFirstNum);
			url = PatrolManagerContants.GetComInspectRecordsOfNotCheck();
		}
		return url;
	}

	/**
	 * Mirrors getHttpUrl's mapping, so the request and its completion event always name the same
	 * tab.
	 */
	public EventHandler.Event getEvent(int myCurrentItem) {
		EventHandler.Event event = null;
		if (myCurrentItem == 0) {
			event = EventHandler.Event.onExaminationFirstListFinished;
		} else if (myCurrentItem == 1) {
			event = EventHandler.Event.onExaminationSecondListFinished;
		} else {
			event = EventHandler.Event.onExaminationFirstListFinished;
		}
		return event;
	}

	public void onHeadFrush(int mPosition) {
		if (mPosition == 0) {
			firstFragment.onHeadFrush();
		} else if (mPosition == 1) {
			secondFragment.onHeadFrush();
		}
	}

	/**
	 * The overloads with filter arguments, and the third and fourth fetch callbacks, do nothing
	 * here.
	 */
	@Override
	public void firshFrushing(int pagNum, String screen) {
	};

	@Override
	public void secondFrushing(int pagNum, int screenOne, int screenTwo) {
	};

	@Override
	public void thirdFrushing(int pagNum, String screen) {
	};

	/**
	 * The child passes its own pageNum, which is stored and then used by getHttpUrl for tab 0.
	 */
	@Override
	public void firshFrushing(int pagNum) {
		this.pageFirstNum = pagNum;
		loadData(0);
	}

	@Override
	public void secondFrushing(int pagNum) {
		this.pageSecondNum = pagNum;
		loadData(1);
	}

	@Override
	public void thirdFrushing(int pagNum) {
	}

	@Override
	public void fourFrushing(int pagNum) {
	}

	/**
	 * Shows a progress dialog and requests permissions for the row's store, using the app id, the
	 * store id and the current user id; the reply arrives as onStorePowerFinished.
	 */
	@Override
	public void gotoPatrolInput(PatrolSelfExamination enforce) {
		PatrolDialogUtils.showDialogProgress(context, "加载中,请稍后...");
		String id = enforce.getStoreId();
		PatrolStorePowerParam pParam = new PatrolStorePowerParam(AppSystem.getInstance().getAppId(), id,
				ContextDTO.getCurrentUserId());
		PatrolStorePowerServiceProcessing.getStoreListInfo(pParam, getActivity());
	}

	/**
	 * The three events this handler listens to.
	 */
	private EventHandler.Event[] evts = { EventHandler.Event.onExaminationFirstListFinished,
			EventHandler.Event.onExaminationSecondListFinished, EventHandler.Event.onStorePowerFinished };

	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onExaminationFirstListFinished(Object... args) {
			if (getActivity() != null) {
				if ((Integer) args[0] == 0) {// 请求数据成功
					if (args[1] instanceof PatrolExaminationListReturnDto) {
						initSuccessList((PatrolExaminationListReturnDto) args[1], 0);
					}
					if(!isFirstLoad){
						PatrolDialogUtils.hiddenDialogProgress();
					}
				} else if ((Integer) args[0] == 1) {// 请求数据失败
					PatrolDialogUtils.hiddenDialogProgress();
					initFailedList(0);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {// 请求数据异常
					PatrolDialogUtils.hiddenDialogProgress();
				}
			}
		}

		@Override
		public void onExaminationSecondListFinished(Object... args) {
			// Unlike the first tab, the dialog is hidden here for every status.
			if (getActivity() != null) {
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) args[0] == 0) {// 请求数据成功
					if (args[1] instanceof PatrolExaminationListReturnDto) {
						initSuccessList((PatrolExaminationListReturnDto) args[1], 1);
					}
				} else if ((Integer) args[0] == 1) {// 请求数据失败
					initFailedList(1);
					if (args[1] instanceof String) {
						showMessage(getActivity(), args[1].toString());
					}
				} else if ((Integer) args[0] == 2) {// 请求数据异常
				}
			}
		}
		
		@Override
		public void onStorePowerFinished(Object args[]) {
			if (getActivity() != null) {
				PatrolDialogUtils.hiddenDialogProgress();
			}
			// Success is handled only while the activity is present. Success with null content
			// is ignored silently.
			if (getActivity() != null && (Integer) args[0] == 0) {// 请求数据成功
				if (args[1] instanceof PatrolStoreMapPowerDto) {
					PatrolStoreMapPower mapPow = ((PatrolStoreMapPowerDto)args[1]).getContent();
					//继续跳转到对应界面
					if(mapPow != null){
						Intent tent = new Intent(getActivity(), PatrolInputActivity.class);
						// A PatrolShop is built from the permission content and passed as the
						// Parcelable extra "patrolShop".
						PatrolShop patrolShop = new PatrolShop(mapPow.getStoreId(), mapPow.getStoreName(), mapPow.getAddress(),mapPow.getStoreTypeId(), mapPow.getInspectTimes());
						tent.putExtra("patrolShop", (Parcelable) patrolShop);
						startActivity(tent);
					}
				}
			} else if ((Integer) args[0] == 1) {// 请求数据失败
				if (args[1] instanceof String) {
					showMessage(getActivity(), args[1].toString());
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops later list or permission replies from
		// reaching this fragment.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
