package com.jh.precisecontrolcom.aiexamine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhwebview.fragment.JHWebViewFragment;
import com.jh.precisecontrolcom.aiexamine.fragment.AIExamineTitleFragment;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineManagerFragment;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/**
 * 智能预警、智能记录
 *
 */

public class AIExamineRecordListActivity extends PatrolBaseFragmentActivity implements View.OnClickListener{
	private JHWebViewFragment jhWebViewFragment;
	private AIExamineTitleFragment titleFragment;
	private SelfExamineManagerFragment managerFragment;
	private Fragment currentFragment;
	private FrameLayout fragmentContainer;
	private LinearLayout intelligentAlarmContiner;
	private LinearLayout aiRecordContiner;
	private LinearLayout rectificationManagerContiner;
	private View bottomLine;
	private LinearLayout tabContainer;
	
	
	public static Intent getIntent(Context context) {
		return new Intent(context, AIExamineRecordListActivity.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ai_examine_list);
		getIntent().getIntExtra("type",0);
		initView();
		setListener();
		initFragment();
	}
	
	private void initView(){
		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		intelligentAlarmContiner = (LinearLayout) findViewById(R.id.intelligent_alarm_container);
		aiRecordContiner = (LinearLayout) findViewById(R.id.ai_record_container);
		rectificationManagerContiner = (LinearLayout) findViewById(R.id.rectification_manager_container);
		bottomLine = findViewById(R.id.bottom_line);
		tabContainer =(LinearLayout)findViewById(R.id.tab_container);
		
	}
	private void setListener(){
		intelligentAlarmContiner.setOnClickListener(this);
		aiRecordContiner.setOnClickListener(this);
		rectificationManagerContiner.setOnClickListener(this);
	}
	
	/**
	 * One bundle is shared by all three tabs, so each fragment sees handleType "2" and the same
	 * web data.
	 */
	private void initFragment(){
		removeRestoredFragments(R.id.fragment_container);
		Bundle bundle = new Bundle();
		bundle.putString("handleType", "2");
		jhWebViewFragment = (JHWebViewFragment) Fragment.instantiate(this, JHWebViewFragment.class.getName());
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setUrl(getAlameUrl());
		jhWebViewData.setTitle("");
		bundle.putSerializable(JHWebviewConstants.PASSDATA, jhWebViewData);
		bundle.putString("handleType", "2");
		jhWebViewFragment.setArguments(bundle);
		titleFragment =  new AIExamineTitleFragment();
		titleFragment.setArguments(bundle);
		managerFragment = new SelfExamineManagerFragment();
		managerFragment.setArguments(bundle);
		setSeleteState(true, false, false);
		// Set before the first show so the first tab switch hides the web view rather than
		// nothing.
		currentFragment = jhWebViewFragment;
		// No previous fragment on first load; the web view is added, not replaced, so its page
		// state survives later tab switches.
		changeFragment(null,jhWebViewFragment,false,false);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.intelligent_alarm_container){
			tabContainer.setBackgroundResource(R.color.rgb23304e);
			bottomLine.setVisibility(View.GONE);
			setSeleteState(true,false,false);
			// The current fragment is updated only after the switch, because changeFragment must
			// hide the old one first.
			changeFragment(currentFragment,jhWebViewFragment,false,false);
			currentFragment = jhWebViewFragment;
		}else if(v.getId() == R.id.ai_record_container){
			tabContainer.setBackgroundResource(R.color.white);
			bottomLine.setVisibility(View.VISIBLE);
			setSeleteState(false,true,false);
			changeFragment(currentFragment,titleFragment,false,false);
			currentFragment = titleFragment;
		}else if(v.getId() == R.id.rectification_manager_container){
			tabContainer.setBackgroundResource(R.color.white);
			bottomLine.setVisibility(View.VISIBLE);
			setSeleteState(false,false,true);
			changeFragment(currentFragment,managerFragment,false,false);
			currentFragment = managerFragment;
			
		}
	}
	
	/**
	 * With isRefresh, the container content is replaced and the old fragment is dropped; otherwise
	 * fragments are kept and only hidden or shown, so each keeps its view and data.
	 */
	public void changeFragment(
            Fragment currentFg,
            Fragment newFg,boolean canBack,boolean isRefresh) {
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (isRefresh) {
            transaction.replace(R.id.fragment_container, newFg);
        } else {
            if (currentFg != null) {
                transaction.hide(currentFg);
            }
            // A fragment can be added only once; on later visits it is just shown again.
            if (!newFg.isAdded()) {
                transaction.add(R.id.fragment_container, newFg);
            } else {
                transaction.show(newFg);
            }
        }
      
        if(canBack){
        	transaction.addToBackStack(null);
        }
        // State loss is allowed so a tab switch after onSaveInstanceState does not throw; the
        // switch may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
	}
	
	private void setSeleteState(boolean alarmSelete,boolean recordSelect,boolean managerSelect){
		intelligentAlarmContiner.setSelected(alarmSelete);
		aiRecordContiner.setSelected(recordSelect);
		rectificationManagerContiner.setSelected(managerSelect);
	}

	/**
	 * Builds the alarm page address from the configured base plus the user, app and organisation
	 * ids; the values are appended as they are, without URL encoding.
	 */
	private String getAlameUrl(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress"))
				.append("ui/videoAnalyze/videoAnalyze.html?")
				.append("userId=").append(ILoginService.getIntance().getLastUserId())
				.append("&AppId=").append(AppSystem.getInstance().getAppId())
				.append("&orgId=").append(ContextDTO.getInstance().getLoginOrg())
				.append("&jhWebView=1&hideShare=1");
		return buffer.toString();
	}

	@Override
	public void onBackPressed() {
		// While the web tab is showing, back is passed to the web view, so the activity is not
		// closed from that tab by the back key.
		if(currentFragment != null && currentFragment instanceof JHWebViewFragment){
			jhWebViewFragment.back();
		}else {
			super.onBackPressed();
		}
		
	}
}
