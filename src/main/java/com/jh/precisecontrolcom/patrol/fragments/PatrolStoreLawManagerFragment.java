/*
 * Hosts four law-enforcement list tabs in a LazyViewPager, each backed by a
 * PatrolStoreListLawFirstFragment, and keeps the radio-button header, indicator images and current
 * page in step. The PatrolLawFrushInterface callbacks store a tab's page number and call loadData,
 * which fills the shared filterStoreParam through getHttpUrl and posts the request with that tab's
 * event from getEvent. Results return through eventHandler, registered in onCreate and removed in
 * onDestroy, which writes the count into the tab label and hands the content to the matching
 * child. The first successful list result also starts one load of the other three tabs, and upload
 * and share requests report through the same handler.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.precisecontrolcom.patrol.adapter.PatrolLawManagerAdapter;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolLawFrushInterface;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolLawImageUpResultListener;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolPageChangeInterface;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterChoiceParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolLawUpResultParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolLawListReturnDto;
import com.jh.precisecontrolcom.patrol.service.PatrolLawListServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreLawShareServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreLawUpResultServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.ShareReflection;
import com.jh.precisecontrolcom.patrol.view.LazyViewPager;
import com.jh.precisecontrolcom.patrol.view.ShareDialog;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.List;

/**
 * Listens to the header buttons through onClick, receives tab refresh requests through
 * PatrolLawFrushInterface, and receives upload and share actions through
 * PatrolLawImageUpResultListener.
 */
public class PatrolStoreLawManagerFragment extends PatrolBaseFragment implements
		View.OnClickListener, PatrolLawFrushInterface,
		PatrolLawImageUpResultListener {

	private RelativeLayout law_first_layout;
	private View law_first_circle;
	private LazyViewPager vp;
	private RadioGroup mRadioGroup;
	private RadioButton law_third_btn;
	private RadioButton law_second_btn;
	private RadioButton law_first_btn;
	private RadioButton law_four_btn;
	private ImageView law_first_img;
	private ImageView law_second_img;
	private ImageView law_third_img;
	private ImageView law_four_img;
	/**
	 * Both arrays are filled in tab order 0 to 3 (first, second, third, four), so any index taken
	 * from a page position selects the matching image and button.
	 */
	private ImageView[] imageview;
	private RadioButton[] radioButton;
	private PatrolStoreListLawFirstFragment firstFragment;
	private PatrolStoreListLawFirstFragment secondFragment;
	private PatrolStoreListLawFirstFragment thirdFragment;
	private PatrolStoreListLawFirstFragment fourFragment;
	private Context context;

	/**
	 * One page counter per tab, each starting at 1; the matching Frushing callback overwrites it
	 * before loadData, and setLoadDataParam resets all of them to 1.
	 */
	private int pageFirstNum = 1;
	private int pageThirdNum = 1;
	private int pageSecondNum = 1;
	private int pageFourNum = 1;

	private PatrolLawManagerAdapter adapter;
	/**
	 * Indexed by tab position and passed to mRadioGroup.check whenever the page changes.
	 */
	private int[] radioIds = { R.id.law_first_img, R.id.law_second_img,
			R.id.law_third_img, R.id.law_four_img };
	/**
	 * type and myCurrentItem both hold the selected tab; type indexes the view arrays during
	 * setup, so it must stay within 0 to 3.
	 */
	private int type = 0;
	private int myCurrentItem = 0;
	private PatrolPageChangeInterface pageChangeListener;

	ShareDialog shareDialog = null;

	public PatrolStoreLawManagerFragment() {
		super();
	}

	private IshareView shareView;
	private PatrolFilterChoiceParam filterStoreParam;

	/**
	 * Stays true until the first successful list result; that result then starts one load of the
	 * other tabs, and the first two tab handlers also use this flag to decide whether to hide the
	 * progress dialog.
	 */
	private boolean isFirstLoad = true;

	/**
	 * The enforce state "2" is written only on the first tab-3 request; later tab-3 requests send
	 * whatever enforce state the shared param still holds from the previous request, for example
	 * "1" after a tab-2 load.
	 */
	private boolean isfourFirstLoad = true;
	/**
	 * The listener and the filter param are dereferenced without null checks in initMyViewListener
	 * and loadData, so callers must supply both.
	 */
	public PatrolStoreLawManagerFragment(Context mContext,
			PatrolPageChangeInterface pageChangeListener,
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
		// 注册相关事件
		EventOldHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root view receives no layout params from the
		// container.
		View view = inflater.inflate(R.layout.fragment_check_law_manager,
				null);
		return view;
	}

	private void initView(View view) {
		mRadioGroup = (RadioGroup) view.findViewById(R.id.type);
		vp = (LazyViewPager) view.findViewById(R.id.law_pager);
		law_first_btn = (RadioButton) view.findViewById(R.id.law_first_btn);
		law_third_btn = (RadioButton) view.findViewById(R.id.law_third_btn);
		law_second_btn = (RadioButton) view
				.findViewById(R.id.law_second_btn);
		law_four_btn = (RadioButton) view.findViewById(R.id.law_four_btn);

		law_first_layout = (RelativeLayout) view
				.findViewById(R.id.law_first_layout);
		law_first_circle = view.findViewById(R.id.law_first_circle);

		law_first_img = (ImageView) view.findViewById(R.id.law_first_img);
		law_third_img = (ImageView) view.findViewById(R.id.law_third_img);
		law_second_img = (ImageView) view.findViewById(R.id.law_second_img);
		law_four_img = (ImageView) view.findViewById(R.id.law_four_img);
		initMyViewListener();
	}

	private void initMyViewListener() {

		// The int argument is the tab position the child serves; only the first and fourth
		// children receive this fragment as a fourth argument.
		firstFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 0, this);
		thirdFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 2);

		secondFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 1);
		fourFragment = new PatrolStoreListLawFirstFragment(this,
				getActivity(), 3,this);
		law_first_layout.setOnClickListener(this);

		vp.setOffscreenPageLimit(0);
		law_first_btn.setOnClickListener(this);
		law_third_btn.setOnClickListener(this);
		law_second_btn.setOnClickListener(this);
		law_four_btn.setOnClickListener(this);

		imageview = new ImageView[] { law_first_img, law_second_img,
				law_third_img, law_four_img };
		radioButton = new RadioButton[] { law_first_btn, law_second_btn,
				law_third_btn, law_four_btn };

		// The four children are passed in page order, so pager position n shows the child for tab
		// n.
		adapter = new PatrolLawManagerAdapter(getActivity()
				.getSupportFragmentManager(), firstFragment, secondFragment,
				thirdFragment, fourFragment);

		// type is still 0 here, so the first tab starts highlighted.
		imageview[type]
				.setBackgroundColor(getResources().getColor(
						R.color.self_inspect_87BA4B));
		vp.setAdapter(adapter);

		vp.setCurrentItem(type);
		changeColor(type);
		adapter.notifyDataSetChanged();
		mRadioGroup.check(radioIds[type]);
		myCurrentItem = type;

		vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// On a swipe, the header is synced, both position fields are updated, the outer
				// listener is told, and the newly shown tab is refreshed.
				changeColor(position);
				mRadioGroup.check(radioIds[position]);
				type = position;
				myCurrentItem = position;
				adapter.notifyDataSetChanged();
				pageChangeListener.pageChanged(myCurrentItem);
				onHeadFrush(myCurrentItem);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				System.out.println();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// The outer listener learns the initial page at once, while the first refresh is posted 1
		// ms later so it runs after the current view setup has returned.
		pageChangeListener.pageChanged(myCurrentItem);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				onHeadFrush(myCurrentItem);
			}
		}, 1);

	}

	/**
	 * 改变title文字样式 界面滑动时带动按钮
	 * */
	public void changeColor(int num) {
		// Only index num gets the highlight color and bold text; every other tab gets a white
		// image and normal text, so a num outside 0 to 3 leaves all four unhighlighted.
		for (int i = 0; i < imageview.length; i++) {
			if (num == i) {
				imageview[i].setBackgroundColor(getResources().getColor(
						R.color.self_inspect_87BA4B));
				radioButton[i].setTextColor(getResources().getColor(
						R.color.self_inspect_87BA4B));
				radioButton[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				imageview[i].setBackgroundColor(getResources().getColor(
						R.color.white));
				radioButton[i].setTextColor(getResources().getColor(
						R.color.self_inspect_000333));
				radioButton[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		}
	}

	/**
	 * 头部点击监听事件
	 */
	@Override
	public void onClick(View v) {
		// Button ids map to page positions: second is 1, third is 2 and four is 3.
		if (v.getId() == R.id.law_first_btn) {
			changeSelect(0);
		} else if (v.getId() == R.id.law_third_btn) {
			changeSelect(2);

		} else if (v.getId() == R.id.law_four_btn) {
			changeSelect(3);

		} else if (v.getId() == R.id.law_second_btn) {
			changeSelect(1);
		}
	}

	/**
	 * 改变选中的相关事件
	 * */
	public void changeSelect(int num) {
		// Sets both type and myCurrentItem, so later loadData and showEmptyUi calls target the
		// newly chosen tab.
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

	/**
	 * Resets every tab to page 1 and pushes that to the children so the next refresh starts over
	 * with the new filter; only the visible tab refreshes now, and the others refresh when they
	 * are selected.
	 */
	public void setLoadDataParam(PatrolFilterChoiceParam mFilterStoreParam) {
		this.filterStoreParam = mFilterStoreParam;
		pageFirstNum = 1;
		pageSecondNum= 1;
		pageThirdNum= 1;
		pageFourNum= 1;
		firstFragment.setPageNum(pageFirstNum);
		secondFragment.setPageNum(pageFirstNum);
		thirdFragment.setPageNum(pageThirdNum);
		fourFragment.setPageNum(pageFourNum);
		onHeadFrush(myCurrentItem);
	}

	public void loadData(int myCurrentItem) {
		// Without a network, the current tab shows state 1 (no network); the request below is
		// still sent.
		if (!NetStatus.hasNet(getActivity())) {
			showEmptyUi(1);
		}
		// Every request asks for 20 rows.
		filterStoreParam.getSearchStoreParam().setPageSize("20");
		// getHttpUrl writes the page number and enforce state into the shared filterStoreParam as
		// a side effect, so it must run before getList reads that param.
		String url = getHttpUrl(myCurrentItem);
		PatrolLawListServiceProcessing.getList(filterStoreParam, getActivity(),
				url, getEvent(myCurrentItem));
	}

	/**
	 * 执法列表成功
	 */
	private void initSuccessList(PatrolLawListReturnDto args, int position) {
		// Results can arrive after the fragment has detached, so nothing is touched then.
		if (getActivity() != null) {
			String sumNum = "";
			// The first success on any tab loads the third, second and fourth children once; if
			// that first success came from tab 1, the second child is loaded a second time.
			if (isFirstLoad) {
				isFirstLoad = false;
				thirdFragment.loadData();
				secondFragment.loadData();
				fourFragment.loadData();
			}
			// getData carries the total count as text, and an empty value is shown as 0; for
			// example "12" on tab 0 gives the label 待办(12) and shows the red dot.
			if (TextUtils.isEmpty(((PatrolLawListReturnDto) args).getData())) {
				sumNum = "0";
			} else {
				sumNum = ((PatrolLawListReturnDto) args).getData();
			}
			if (position == 0) {
				law_first_btn.setText("待办(" + sumNum + ")");
				firstFragment.setListData(((PatrolLawListReturnDto) args)
						.getContent());
				// A count that is not numeric leaves the dot's visibility unchanged; the label
				// still shows the raw text.
				try {
					int data = Integer
							.parseInt(sumNum);
					if(data>0){
						law_first_circle.setVisibility(View.VISIBLE);
					}else{
						law_first_circle.setVisibility(View.GONE);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
			} else if (position == 1) {
				law_second_btn.setText("待复查(" + sumNum + ")");
				secondFragment.setListData(((PatrolLawListReturnDto) args)
						.getContent());
				
			} else if (position == 2) {
				law_third_btn.setText("已办(" + sumNum + ")");
				thirdFragment.setListData(((PatrolLawListReturnDto) args)
						.getContent());
				
			} else if (position == 3) {
				law_four_btn.setText("管理(" + sumNum + ")");
				fourFragment.setListData(((PatrolLawListReturnDto) args)
						.getContent());
			}
		}

	}

	/**
	 * 执法列表失败
	 */
	private void initFailedList(int position) {
		// On failure, the tab label falls back to (0); tab 1 gets list state 1, the other tabs
		// state 2, and tab 0 also hides its dot.
		if (getActivity() != null) {
			if (position == 0) {
				law_first_circle.setVisibility(View.GONE);
				firstFragment.hiddenList(2);
				law_first_btn.setText("待办" + "(0)");
			} else if (position == 1) {
				secondFragment.hiddenList(1);
				law_second_btn.setText("待复查" + "(0)");
			} else if (position == 2) {
				thirdFragment.hiddenList(2);
				law_third_btn.setText("已办" + "(0)");
			} else if (position == 3) {
				fourFragment.hiddenList(2);
				law_four_btn.setText("管理" + "(0)");
			}
		}
	}

	/**
	 * 改变界面状态 （加载中 没网等状态）
	 */
	public void showEmptyUi(int type) {
//		type 0：成功没有数据   1：没有网络    2：加载中    3：失败
		if (myCurrentItem == 0) {
			firstFragment.hiddenList(type);
		} else if (myCurrentItem == 1) {
			secondFragment.hiddenList(type);
		} else if (myCurrentItem == 2) {
			thirdFragment.hiddenList(type);
		} else if (myCurrentItem == 3) {
			fourFragment.hiddenList(type);
		}
	}

	/**
	 * 请求分享结果处理
	 * 
	 * @param dto
	 *            分享接口返回结果
	 */
	public void initShareSuccess(PatrolBackBaseDto dto) {

		// Non-empty data is used as the web page address to share; otherwise the server message is
		// shown if there is one, and if both are empty nothing happens.
		if (!TextUtils.isEmpty(dto.getData())) {
			checkViewShare(dto.getData());
		} else {
			if (!TextUtils.isEmpty(dto.getMessage())) {
				showMessage(getActivity(), dto.getMessage());
			}
		}
	}

	/**
	 * Maps the tab to its list address and enforce state: 0 uses the pending list with "0", 1 uses
	 * the reform list with "2", 2 uses the processed list with "1", and 3 uses the all list; any
	 * other value uses the pending list and the first tab's page without touching the state.
	 */
	public String getHttpUrl(int myCurrentItem) {
		String url;
		if (myCurrentItem == 0) {
			filterStoreParam.getSearchStoreParam().setPageNum(
					"" + pageFirstNum);
			filterStoreParam.getSearchStoreParam().setEnforceState("0");
			url = PatrolManagerContants.GetInspectEnforcePendingList();
		} else if (myCurrentItem == 1) {

			filterStoreParam.getSearchStoreParam().setPageNum(
					"" + pageSecondNum);
			filterStoreParam.getSearchStoreParam().setEnforceState("2");
			url = PatrolManagerContants.GetReformList();
		} else if (myCurrentItem == 2) {

			filterStoreParam.getSearchStoreParam().setPageNum(
					"" + pageThirdNum);
			filterStoreParam.getSearchStoreParam().setEnforceState("1");
			url = PatrolManagerContants.GetInspectEnforceProcessedList();
		} else if (myCurrentItem == 3) {
			filterStoreParam.getSearchStoreParam().setPageNum(
					"" + pageFourNum);
			if(isfourFirstLoad){
				filterStoreParam.getSearchStoreParam().setEnforceState("2");
				isfourFirstLoad = false;
			}
			url = PatrolManagerContants.GetInspectEnforceAllList();
		} else {
			filterStoreParam.getSearchStoreParam().setPageNum(
					"" + pageFirstNum);
			url = PatrolManagerContants.GetInspectEnforcePendingList();
		}
		return url;
	}

	/**
	 * Pairs each tab with the event its result is delivered on; any value outside 0 to 3 falls
	 * back to the first tab's event.
	 */
	public EventOldHandler.Event getEvent(int myCurrentItem) {
		EventOldHandler.Event event = null;
		if (myCurrentItem == 0) {
			event = EventOldHandler.Event.onLawFirstListFinished;
		} else if (myCurrentItem == 1) {
			event = EventOldHandler.Event.onLawSecondListFinished;
		} else if (myCurrentItem == 2) {
			event = EventOldHandler.Event.onLawThirdListFinished;
		} else if (myCurrentItem == 3) {
			event = EventOldHandler.Event.onLawFourListFinished;
		} else {
			event = EventOldHandler.Event.onLawFirstListFinished;
		}
		return event;
	}

	/**
	 * Positions outside 0 to 3 are ignored.
	 */
	public void onHeadFrush(int position) {

		if (position == 0) {
			firstFragment.onHeadFrush();
		} else if (position == 1) {
			secondFragment.onHeadFrush();
		} else if (position == 2) {
			thirdFragment.onHeadFrush();
		}else if (position == 3) {
			fourFragment.onHeadFrush();
		}
	}

	@Override
	public void firshFrushing(int pagNum) {
		// The page number must be stored before loadData because getHttpUrl reads it from this
		// field.
		pageFirstNum = pagNum;
		loadData(0);
	}

	@Override
	public void secondFrushing(int pagNum) {
		pageSecondNum = pagNum;
		loadData(1);
	}

	@Override
	public void thirdFrushing(int pagNum) {
		pageThirdNum = pagNum;
		loadData(2);
	}

	@Override
	public void fourFrushing(int pagNum) {
		pageFourNum = pagNum;
		loadData(3);
	}

	/**
	 * 列表界面操作监听
	 */
	@Override
	public void toUpResult(String imageUrl, List<String> ids) {
		// Builds the upload request from the chosen ids and image address; the outcome arrives
		// through onLawUpSuccessFinished.
		PatrolLawUpResultParam resultParam = new PatrolLawUpResultParam();
		resultParam.setCommonParam(resultParam.new FilterLowUpParam()
				.getFilterStoreParam(ids, imageUrl));
		PatrolStoreLawUpResultServiceProcessing.getUpResult(resultParam,
				getActivity());
	}

	@Override
	public void toShareOut() {
		// The progress dialog stays up until onLawShareSuccessFinished hides it, which it does
		// first for any status.
		InspectSelfDialogUtils.showDialogProgress(getActivity(),
				"数据处理中,请稍后...");
		PatrolStoreLawShareServiceProcessing.getUpResult(filterStoreParam,
				getActivity());
	}

	/**
	 * 检查网络并弹出分享框
	 */
	@SuppressWarnings("deprecation")
	private void checkViewShare(String shareUrl) {
		// Network and share-app support are both checked before anything is shown; the dialog is
		// created once and reused for later shares.
		if (!NetworkUtils.isNetworkAvaliable(getActivity())) {
			Toast.makeText(getActivity(), "无网络连接，请检查网络！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (shareDialog == null) {
			shareDialog = new ShareDialog(getActivity());
		}
		if (!shareDialog.checkSupportShare()) {
			BaseToast.getInstance(getActivity(), "您手机上没有安装支持分享的软件")
					.show();
			return;
		}
		String shareWebPageUrl = shareUrl;
		String shareTitle = "巡查执法记录表";
		String shareImageUrl = "http://share-assets.example/images/patrol_excel.png";
		String shareAppname = getResources().getString(R.string.app_name);
		String text_desc = "所管辖的门店单位的巡查执法记录明细表";
		// The result callbacks are empty, so the share outcome is ignored.
		shareDialog.setShareContent(shareWebPageUrl, shareTitle, text_desc,
				shareImageUrl, null, shareAppname, new IShareResult() {

					@Override
					public void success(String AppName) {

					}

					@Override
					public void faild() {

					}

					@Override
					public void cancle() {

					}
				});
		shareDialog.show();

		// Registered after show(); it builds the chat text from the short address through
		// ShareReflection.
		shareDialog
				.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

					@Override
					public String getShareShortUrlContent(String shortUrl,
							String imageUrl, String shareTitle,
							String shareContent, String shareMessage,
							String shareAppName, int shareId) {
						System.out.println("--shorturlbbs:" + shortUrl);
						return ShareReflection.getShareContentStrForChat(
								shortUrl, shareTitle, shareContent,
								shareMessage, shareAppName, shareId);
					}
				});

	}

	// args[0]：0 成功  1 失败  2 接口加载中
	private EventOldHandler eventHandler = new EventOldHandler() {

		/**
		 * 待办列表回调
		 * */
		@Override
		public void onLawFirstListFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			// args[0] is cast to Integer, so each sender must pass an Integer status first.
			if ((Integer) args[0] == 0) {// 成功

				if (args[1] instanceof PatrolLawListReturnDto) {
					initSuccessList(((PatrolLawListReturnDto) args[1]), 0);
				}
				// When the payload is a DTO, initSuccessList has already cleared isFirstLoad, so
				// the dialog is hidden; it stays up only when the first result carried no DTO.
				if (!isFirstLoad) {
					InspectSelfDialogUtils.hiddenDialogProgress();
				}

			} else if ((Integer) args[0] == 1) {// 错误

				InspectSelfDialogUtils.hiddenDialogProgress();
				initFailedList(0);

				if (args[1] instanceof String) {
					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {// 链接中
				InspectSelfDialogUtils.hiddenDialogProgress();

			}
		}

		/**
		 * 待复查列表回调
		 * */
		@Override
		public void onLawSecondListFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			if ((Integer) args[0] == 0) {// 成功

				if (args[1] instanceof PatrolLawListReturnDto) {
					initSuccessList(((PatrolLawListReturnDto) args[1]), 1);
				}
				if (!isFirstLoad) {
					InspectSelfDialogUtils.hiddenDialogProgress();
				}

			} else if ((Integer) args[0] == 1) {// 错误
				InspectSelfDialogUtils.hiddenDialogProgress();
				initFailedList(1);

				if (args[1] instanceof String) {

					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {// 链接中
				InspectSelfDialogUtils.hiddenDialogProgress();
				// For status 2 on tab 1, the dialog is hidden and the second child is refreshed
				// again.
				secondFragment.onHeadFrush();

			}
		}

		/**
		 * 已办列表回调
		 * */
		@Override
		public void onLawThirdListFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			// Tabs 2 and 3 hide the dialog for every status before branching.
			InspectSelfDialogUtils.hiddenDialogProgress();
			if ((Integer) args[0] == 0) {// 成功

				if (args[1] instanceof PatrolLawListReturnDto) {
					initSuccessList(((PatrolLawListReturnDto) args[1]), 2);
				}

			} else if ((Integer) args[0] == 1) {// 错误
				initFailedList(2);

				if (args[1] instanceof String) {

					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {// 链接中

			}
		}

		/**
		 * 管理列表回调
		 */
		@Override
		public void onLawFourListFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			InspectSelfDialogUtils.hiddenDialogProgress();
			if ((Integer) args[0] == 0) {
				if (args[1] instanceof PatrolLawListReturnDto) {
					initSuccessList(((PatrolLawListReturnDto) args[1]), 3);
				}
			} else if ((Integer) args[0] == 1) {
				initFailedList(3);// 错误

				if (args[1] instanceof String) {

					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {

			}
		}

		/**
		 * 结果上传回调
		 */
		@Override
		public void onLawUpSuccessFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			if ((Integer) args[0] == 0) {
				if (args[1] instanceof PatrolBackBaseDto) {
					// A successful upload resets the first tab to page 1 and reloads its list.
					pageFirstNum = 1;
					firstFragment.setPageNum(pageFirstNum);
					InspectSelfDialogUtils.hiddenDialogProgress();
					firstFragment.loadData();
					
				}
			} else if ((Integer) args[0] == 1) {
				// A failed upload resets the processed tab (2) label and list, not the first tab.
				initFailedList(2);// 错误

				if (args[1] instanceof String) {

					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {

			}
		}
		/**
		 * 分享回调
		 */
		@Override
		public void onLawShareSuccessFinished(Object... args) {
			if (getActivity() == null) {
				return;
			}
			InspectSelfDialogUtils.hiddenDialogProgress();
			if ((Integer) args[0] == 0) {
				if (args[1] instanceof PatrolBackBaseDto) {
					initShareSuccess(((PatrolBackBaseDto) args[1]));
				}
			} else if ((Integer) args[0] == 1) {
				// A failed share request also resets tab 2's label and list.
				initFailedList(2);// 错误

				if (args[1] instanceof String) {

					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {

			}
		}

	};

	/**
	 * Lists the six events that eventHandler overrides; the same array is used to register and to
	 * remove, so an event added to one must be added here as well.
	 */
	private EventOldHandler.Event[] evts = new EventOldHandler.Event[] { EventOldHandler.Event.onLawFirstListFinished,
			EventOldHandler.Event.onLawThirdListFinished, EventOldHandler.Event.onLawSecondListFinished,
			EventOldHandler.Event.onLawFourListFinished, EventOldHandler.Event.onLawUpSuccessFinished,
			EventOldHandler.Event.onLawShareSuccessFinished};

	@Override
	public void onDestroy() {
		// 注销相关事件
		EventOldHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
