/*
 * Lists the self-check option classes for one store and links to self-check records, store records
 * and a settings web page. onCreate resolves the store id and name from the intent, falling back
 * to values cached in the OptionUtils singleton. It starts location lookup only when no address is
 * cached, builds the list and requests data. loadData either reuses the cached list when offline
 * or fetches it with GetCheckOptionDataTask, caching the examination URL, business code and list
 * in OptionUtils. resultPower then sets the title icons and the staff view from the business code.
 * An OptionClassFrush event reloads everything, and the screen listens for it between its register
 * call in onCreate and unregister in onDestroy.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBasetTitleFragmentActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrol.view.MyRecyclerViewDivider;
import com.jh.precisecontrolcom.patrol.view.SelfSupervisionStaffView;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectCheckOptionListAdapter;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.model.OptionClassFrush;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetCheckOptionDataTask;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectCheckOptionListActivity extends
        PatrolBasetTitleFragmentActivity implements View.OnClickListener,IInspectLocationResultCallBack {
    private String storeId = "";
    private String storeName = "";
    private RecyclerView inspect_recycleview;
    private SelfInspectCheckOptionListAdapter storeListAdapter;
    /**
     * Makes resultPower request the staff view's data only the first time; the event handler calls
     * requestNetwork directly without this flag.
     */
    private boolean isLoaded = false;
    private TextView top_text;
    private LinearLayout top_text_line;
    private View list_bottom_view;
    private TextView option_examp;
    private ImageView patrol_title_rightimg, patrol_title_rightimg1,
            patrol_title_rightimg2;
    private SelfSupervisionStaffView view_examine_item;
    /**
     * Base address from the "PatrolCheckRipxAddress" config key plus the settings page path ending
     * in "?"; goToExamp appends the query parameters.
     */
    private final String ExamURL =  AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress")+"ui/changeSetting/changeSetting.html?";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.Base_Theme_AppCompat);
        this.setContentView(R.layout.activity_inspect_check_option_list);
        EventControler.getDefault().register(this);
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        // A missing or empty extra falls back to the store cached in OptionUtils, and the same
        // holds for the name below.
        if (TextUtils.isEmpty(storeId)) {
        	storeId = OptionUtils.getInstance().getStoreId();
        }
        if (TextUtils.isEmpty(storeName)) {
        	storeName = OptionUtils.getInstance().getStoreName();
        }

        startLocation();

        initView();
        // The database cleanup and the upload check run after initView, so they follow the first
        // loadData call.
        OptionCheckDao.getInstantion(SelfInspectCheckOptionListActivity.this).delAbnormalData(SelfInspectCheckOptionListActivity.this);
        FiveLocationDataUpUtils.checkToStartUpLoad(SelfInspectCheckOptionListActivity.this);

    }

    private GetLocationUtils getLocationUtils;
    /**
     * Skipped when OptionUtils already holds an address; results arrive through success, fail and
     * timeOut below.
     */
    private void startLocation(){
        if(TextUtils.isEmpty(OptionUtils.getInstance().getAddress())){
            getLocationUtils = new GetLocationUtils(this);
            getLocationUtils.setLocationResultCallBack(this);
            getLocationUtils.getLocation();
        }
    }

    public void initView() {
        inspect_recycleview = (RecyclerView) this
                .findViewById(R.id.inspect_recycleview);
        view_examine_item = (SelfSupervisionStaffView) this
                .findViewById(R.id.view_examine_item);
        list_bottom_view = this.findViewById(R.id.list_bottom_view);
        option_examp = (TextView) this.findViewById(R.id.option_examp);
        top_text_line = (LinearLayout) this.findViewById(R.id.top_text_line);
        top_text_line.setVisibility(View.VISIBLE);
        top_text = (TextView) this.findViewById(R.id.top_text);
        top_text.setText("我的自查");
        top_text_line.setVisibility(View.VISIBLE);
        this.initTitle(false, false, "自改自查", 0, 0, 0);
        option_examp.setOnClickListener(this);
        backImage.setOnClickListener(this);
      // Vertical scrolling is switched off on a FullyLinearLayoutManager, and the list is sized
      // with setHasFixedSize.
      RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;// 列表自身不滑动
			}
		};
		inspect_recycleview.getItemAnimator().setChangeDuration(300);
		inspect_recycleview.addItemDecoration(new MyRecyclerViewDivider(
				SelfInspectCheckOptionListActivity.this,
				 LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this,R.
				 color.self_inspect_EEEEEE)));
		inspect_recycleview.setLayoutManager(lineManager);
		inspect_recycleview.setHasFixedSize(true);

        // The adapter is created before the first load so that loadData's success path only needs
        // to swap in a new list.
        this.initAdapter();
        loadData();
    }

    /**
     * Reloads optionClassList from the OptionUtils cache, which the success path updates only when
     * the response has content. A business code of exactly "1" shows the store-records and
     * settings icons and the staff view; any other value, null included, hides all three. The
     * self-records icon is shown in both cases.
     */
    private void resultPower() {
    	optionClassList = OptionUtils.getInstance().getOptionClassList();
		String BusinessCode = OptionUtils.getInstance().getBusinessCode();
        patrol_title_rightimg = (ImageView) this
                .findViewById(R.id.patrol_title_rightimg);
        patrol_title_rightimg1 = (ImageView) this
                .findViewById(R.id.patrol_title_rightimg1);
        patrol_title_rightimg2 = (ImageView) this
                .findViewById(R.id.patrol_title_rightimg2);
        patrol_title_rightimg.setVisibility(View.VISIBLE);
        patrol_title_rightimg.setImageResource(R.drawable.icon_inspect_selfrecords);
        if ("1".equals(BusinessCode)) {
            patrol_title_rightimg1.setVisibility(View.VISIBLE);
            patrol_title_rightimg1.setVisibility(View.VISIBLE);
            patrol_title_rightimg1.setImageResource(R.drawable.icon_inspect_storerecords);
            patrol_title_rightimg2.setVisibility(View.VISIBLE);
            patrol_title_rightimg2.setVisibility(View.VISIBLE);
            patrol_title_rightimg2.setImageResource(R.drawable.icon_inspect_setting);
            patrol_title_rightimg1.setOnClickListener(this);
            patrol_title_rightimg2.setOnClickListener(this);
            view_examine_item.setVisibility(View.VISIBLE);
            if (!isLoaded) {
                view_examine_item.requestNetwork(storeId);
                isLoaded = true;
            }
        } else {
            patrol_title_rightimg1.setVisibility(View.GONE);
            patrol_title_rightimg1.setVisibility(View.GONE);
            patrol_title_rightimg2.setVisibility(View.GONE);
            patrol_title_rightimg2.setVisibility(View.GONE);
            view_examine_item.setVisibility(View.GONE);
        }
        patrol_title_rightimg.setOnClickListener(this);
        resultDataUi();
    }

    private void resultDataUi() {
        // Hides the list when there is no data and shows it again when later data is non-empty.
        if (optionClassList==null || optionClassList.size() == 0) {
            list_bottom_view.setVisibility(View.GONE);
            inspect_recycleview.setVisibility(View.GONE);
        } else {
            list_bottom_view.setVisibility(View.VISIBLE);
            inspect_recycleview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts empty but is replaced by whatever OptionUtils or the response returns, so it can
     * become null.
     */
    private List<OptionClass> optionClassList = new ArrayList<>();

    /**
     * 获取服务器端的数据
     */
    public void loadData() {
            // Offline, the cached list is shown only when the cache is not null; resultPower is
            // not called, so the title icons are not set up on this path.
            if(!NetStatus.hasNet(this)){
                BaseToastV.getInstance(this).showToastShort("无网络连接，请检查网络！");
                optionClassList = OptionUtils.getInstance().getOptionClassList();
                if (optionClassList != null) {
                    initAdapter();
                }
                return;
            }
        
		// Both callbacks hide this dialog, so it closes on success and on failure.
		PatrolDialogUtils.showDialogProgress(SelfInspectCheckOptionListActivity.this, "加载中...");
		GetCheckOptionDataTask typeTask = new GetCheckOptionDataTask(SelfInspectCheckOptionListActivity.this,
                new IInspectPatrolCallBack<PatrolCheckOptionDto>() {
                    @Override
                    public void success(PatrolCheckOptionDto obj) {
                    	PatrolDialogUtils.hiddenDialogProgress();
                        if (SelfInspectCheckOptionListActivity.this != null) {
                            if (obj.isIsSuccess()) {
                            	// The URL and business code are cached only when non-empty, so an
                            	// empty field keeps whatever value was cached before.
                            	if (!TextUtils.isEmpty(obj.getData())) {
                            		OptionUtils.getInstance().setExaminationUrl(obj.getData());
                                }
                            	if (!TextUtils.isEmpty(obj.getBusinessCode())) {
                                	OptionUtils.getInstance().setBusinessCode(obj.getBusinessCode());
                                }
                                // With no content, neither this list nor the cache is replaced;
                                // resultPower then reads the earlier cached list.
                                if (obj.getContent() != null && obj.getContent().size()>0) {
                                    optionClassList = obj.getContent();
                                    OptionUtils.getInstance().setOptionClassList(optionClassList);
                                    initAdapter();
                                } else {
                                    BaseToastV.getInstance(SelfInspectCheckOptionListActivity.this).showToastShort("您暂无需要自查的任务");
                                }
                                resultPower();
                            } else {
                                if (!TextUtils.isEmpty(obj.getMessage())) {
                                    BaseToastV.getInstance(SelfInspectCheckOptionListActivity.this).showToastShort(obj.getMessage());
                                }
                            }
                        }
                        
                    }

                    @Override
                    public void fail(String errMsg) {
                    	PatrolDialogUtils.hiddenDialogProgress();
                        BaseToastV.getInstance(SelfInspectCheckOptionListActivity.this).showToastShort("" + errMsg);
                    }
                }, SelfManagerContants.GetComInspectTaskList()) {
            @Override
            public String initRequest() {
                PatrolCheckGetOptionListParam baseParam = new PatrolCheckGetOptionListParam(AppSystem.getInstance().getAppId(),storeId,ParamUtils.getUserId() ,"", "");
                PatrolBaseOutParam param = new PatrolBaseOutParam(baseParam);
                String jsonParam = GsonUtil.format(param);
                return jsonParam;
            }
        };
        JHTaskExecutor.getInstance().addTask(typeTask);
    }

    /**
     * Creates the adapter only once, with the storeId current at that moment; later calls only
     * pass it the current list.
     */
    private void initAdapter() {
        if (storeListAdapter == null) {
            storeListAdapter = new SelfInspectCheckOptionListAdapter(
            		SelfInspectCheckOptionListActivity.this, storeId);
            inspect_recycleview.setAdapter(storeListAdapter);
        }
        storeListAdapter.changeList(optionClassList);
    }

    @Override
    public void onClick(View v) {
        // Returns RESULT_OK with an empty "store" extra to the caller.
        if (v.getId() == R.id.patrol_title_cancel) {
        	Intent tent = new Intent();
        	tent.putExtra("store", "");
        	setResult(Activity.RESULT_OK, tent);
            finish();
        } else if (v.getId() == R.id.option_examp) {
            // The examination page opens with the URL and store id cached in OptionUtils, not this
            // screen's storeId.
            finish();
       	 OptionUtils.goToExamp(SelfInspectCheckOptionListActivity.this,OptionUtils.getInstance().getExaminationUrl(),
   				 OptionUtils.getInstance().getStoreId());
        } else if (v.getId() == R.id.patrol_title_rightimg) {
        	new PatrolInspectInterfaceImpl().gotoSelfCalendarActivity(
        			SelfInspectCheckOptionListActivity.this, storeId);
        } else if (v.getId() == R.id.patrol_title_rightimg1) {
            new PatrolInspectInterfaceImpl().gotoStoreCalendarActivity(
            		SelfInspectCheckOptionListActivity.this, storeId, storeName);
        } else if (v.getId() == R.id.patrol_title_rightimg2) {
            Context context = SelfInspectCheckOptionListActivity.this;
	    	this.goToExamp(context, storeId);
        }
    }

    /**
      * 跳转到自查设置h5
      * @param context  上下文
      * @param storeId  门店
      */
	 public void goToExamp(Context context,String storeId){
		 // For example, user u, org o, app a and store s give ExamURL +
		 // "UserId=u&OrgId=o&AppId=a&StoreId=s&isshowsharebenefitbtn=0". The org id comes from the
		 // appId.xml asset, and the values are concatenated without URL encoding.
		 String getOrgId= AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
		 String userId = ContextDTO.getCurrentUserId();
		 String appId=AppSystem.getInstance().getAppId();
		 String webUrl = ExamURL+ "UserId=" + userId + "&OrgId="
				 + getOrgId
				 + "&AppId="
				 + appId + "&StoreId="
				 + storeId + "&isshowsharebenefitbtn=" + 0;
		 JHWebViewData jhWebViewData = new JHWebViewData();
		 jhWebViewData.setTitle("自改自查设置");
		 jhWebViewData.setUrl(webUrl);
		 JHWebReflection.startJHWebview(context,jhWebViewData);
	 }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Re-resolves storeId with the same fallback as onCreate, then reloads the list and the staff
     * view, but only when a store id is found.
     */
    public void onEventMainThread(OptionClassFrush event) {
    	 storeId = getIntent().getStringExtra("storeId");
         if (TextUtils.isEmpty(storeId)) {
         	storeId = OptionUtils.getInstance().getStoreId();
         }
         if (!TextUtils.isEmpty(storeId)) {
        	 loadData();
        	 view_examine_item.requestNetwork(storeId);
         }
    }


    @Override
    public void onDestroy() {
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void success(String address, LocationInfo location) {
        if(!TextUtils.isEmpty(address)){
            OptionUtils.getInstance().setAddress(address);
            OptionUtils.getInstance().setmLocation(location);
        }
    }

    @Override
    public void fail() {
        showMessage(this,"定位失败");
    }

    @Override
    public void timeOut() {

    }
}
