/*
 * Message-center shell fragment. onCreate reads the menu item, registers with EventControler and
 * prompts for login. onCreateView inflates the layout, starts initMCData and listens for local
 * login broadcasts. initMCData shows a progress dialog and asks LoginAPPTypeManager for the user's
 * identity. Its callback records isOrg and runs initView, which wires the buttons, embeds the
 * IMCShellOpenInterface child view or shows the no-data layout, sets the title and builds the
 * popup. A successful login reloads the data, and a logout may reopen login; onDestroyView and
 * onDestroy undo the registrations.
 */
package com.jh.mcshellComponent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.login.bean.CheckOrgUserDto;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;
import com.jh.eventControler.EventControler;
import com.jh.interfaces.Ivisible;
import com.jh.mcshellComponent.core.IsetTitle;
import com.jh.mcshellComponent.core.Ititle;
import com.jh.mcshellComponent.lintener.OnClickLintenerPOPpWindow;
import com.jh.mcshellComponentInterface.event.ReDrawEventMC;
import com.jh.mcshellComponentInterface.interfaces.IMCShellOpenInterface;
import com.jh.messagecentercomponentinterface.interfaces.IOndestroy;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.DensityUtil;
import com.jh.view.POPpWindow;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.pelmedor.commonlib.R;

public class SheelFragment extends Fragment implements View.OnClickListener,IsetTitle {
	private View returnBt;
	private TextView title;
	private IMCShellOpenInterface IMCShell;
	private static ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);
	private ProgressDialog mProgressDialog;
	private POPpWindow popWindow;
	private View view;
	private LinearLayout netnotdate;
	/**
	 * This is the menu item from the arguments and stays null without arguments. Its default-load
	 * flag drives the title and the login prompts.
	 */
	private JHMenuItem item = null;
	private Button button$;
	/**
	 * Set in the identity callback; it is true only for apptype 2 and is passed to POPpWindow.
	 */
	private boolean  isOrg;
	/**
	 * The child view from the IMCShellOpenInterface implementation is created once per fragment
	 * and kept across reloads.
	 */
	private View childView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets onEventMainThread receive ReDrawEventMC, and it is undone in
		// onDestroy.
		EventControler.getDefault().register(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			item = (JHMenuItem) arguments
					.getSerializable("JHMenuItem");
			  ChatPlatformConstants.isForbidden = item.isDefaultLoad();
		}

		// The second argument to startLogin is true only when the item is present and
		// default-loaded.
		boolean isUserLogin = ILoginService.getIntance().isUserLogin();
		if (!isUserLogin) {
			LoginActivity.startLogin(getActivity(),item != null && item.isDefaultLoad());
		}
	}

	/**
	 * The manager is kept so onDestroyView can unregister the same receiver.
	 */
	LocalBroadcastManager manager;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.mcshell_component_fragment, null);
		initMCData(view);
		// Both actions are handled the same way by the receiver. The receiver is registered on the
		// application context's LocalBroadcastManager once per created view.
		IntentFilter filter = new IntentFilter();
		filter.addAction("Login_save_userinfo");
		filter.addAction("com.jh.login.broadcast");
		manager = LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext());
		manager.registerReceiver(receiver, filter);
		return view;
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Actions are matched case-insensitively. A missing login_content extra reads as 0 and
			// is ignored.
			if ("Login_save_userinfo".equalsIgnoreCase(action)|| "com.jh.login.broadcast".equalsIgnoreCase(action)) {
				int num=intent.getIntExtra("login_content", 0);
				// 1: 登录成功; 2: 退出登录
				if (num==1) {
					if (view!=null) {
						initMCData(view);
					}
				}else if(num==2){
					
					// A logout re-prompts login only when the CPlus component is absent, the item
					// is default-loaded, the user is still logged out and the fragment is
					// attached.
					if(!Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME))
					{
						if (item !=null && item.isDefaultLoad() && !ILoginService.getIntance().isUserLogin() && getActivity() != null) {
							LoginActivity.startLogin(getActivity(),true);
						}
					}
				}
			}
		}
	};
	
	private void initMCData(final View view){
		// Clearing popWindow makes initView build a new popup with the freshly fetched isOrg on
		// every reload.
		popWindow = null;
		try {
			// The dialog is shown before the identity request and dismissed in its callback.
			initProgressDialog();
			CheckOrgUserDto dto = new CheckOrgUserDto();
			String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");// 获取应用租户ID
			dto.setOrgId(orgId);
			dto.setUserId(ContextDTO.getCurrentUserId());
			LoginAPPTypeManager.getInstance()
					.getUserIdentity(new LoginAppTypeCallBack() {
						@Override
						public void apptype(int apptype, String orgId, String orgCreatorId) {

							// For example, apptype 2 gives isOrg true, and any other value gives
							// false.
							isOrg = apptype == 2;
							mProgressDialog.dismiss();
							// The views are wired only here, after the identity is known, so title
							// and returnBt stay null until the first callback.
							initView(view);
						}
						
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 数据加载后显示视图
	 */
	private void initView(View view){
		button$ =  (Button) view.findViewById(R.id.button$);
		button$.setOnClickListener(this);
		
		title =  (TextView) view.findViewById(R.id.mcshell_component_tile);
		returnBt = view.findViewById(R.id.mcshell_component_return);
		returnBt.setOnClickListener(this);
		// The lookup may return null when no message-center implementation is registered.
		IMCShell  = (IMCShellOpenInterface) ImplerControl.getInstance().
				getImpl(MessageCenterConstants.ComponentName, 
						"IMCShellOpenInterface", null);
		if(IMCShell != null){
			// The child view is created once per fragment and reused across reloads. It is moved
			// into the current view only when it is not already there, so repeated initView calls never add it twice.
			if(childView == null){
				childView = IMCShell.getView(view.getContext() );
			}
		}
		if (childView!=null) {
			
			// The child view fills the root, which must be a LinearLayout because of the cast
			// below.
			LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rlp.gravity = Gravity.CENTER_VERTICAL;
			childView.setLayoutParams(rlp);
			if (childView.getParent() != view) {
				// A view can have only one parent, so the child is detached from any earlier root
				// before it is added here.
				if (childView.getParent() != null) {
					((ViewGroup) childView.getParent()).removeView(childView);
				}
				((LinearLayout) view).addView(childView);
			}
		}else{
			// With no child view, the no-data layout is shown in its place.
			netnotdate = (LinearLayout) view.findViewById(R.id.netnotdate);
			netnotdate.setVisibility(View.VISIBLE);
		}
		setTitle();
		final Button contact = (Button) view.findViewById(R.id.mcshell_component_to_contactfriend);
		view.setOnClickListener(this);
		contact.setOnClickListener(this);
		// initMCData cleared popWindow, so a new popup is built each time initView runs.
		if(popWindow == null){
			OnClickLintenerPOPpWindow dismissListener = new OnClickLintenerPOPpWindow() {
				@Override
				public void dismissPOPpWindow() {
					if(popWindow != null){
					popWindow.dismiss();
					}
				}
			};
			// true shows button$. false hides it and re-anchors the contact button at the parent's
			// right edge, centred vertically, 28dp square with a 10dp right margin.
			Ivisible visible = new Ivisible() {
				
				@Override
				public void setVsible(boolean boo) {
					if(button$ != null && boo){
						button$.setVisibility(View.VISIBLE);
					}else if(button$ != null){
						RelativeLayout.LayoutParams rlp = new RelativeLayout.
								LayoutParams(DensityUtil.dip2px(getActivity(), 28), 
										DensityUtil.dip2px(getActivity(), 28));
						rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						rlp.addRule(RelativeLayout.CENTER_VERTICAL);
						rlp.rightMargin = DensityUtil.dip2px(getActivity(), 10);
						contact.setLayoutParams(rlp);
						button$.setVisibility(View.GONE);
					}
				}
			};
			 // The host activity is taken from the view's context, which must be an Activity
			 // because of the cast.
			 popWindow = new POPpWindow((Activity) view.getContext(),
					dismissListener,visible,isOrg);
			 // Losing focus closes the popup, and setFocusable(true) lets it take focus when
			 // shown.
			 popWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							
							popWindow.dismiss();
						}
					}
				});
			 popWindow.setFocusable(true);
		}
		
	}
	
	@Override
	public void onDestroy() {
		// Teardown clears the red point, closes the dialog, tells the child view to destroy itself
		// and leaves the event bus. The child view must implement IOndestroy because of the cast.
		if(IMCShell != null){
			IMCShell.removeRedPoint();
		}
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		if(childView != null){
			((IOndestroy)childView).destroyFragment();
		}
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The return button finishes the host activity. The contact button opens search through
		// the CABShell implementation.
		if (R.id.mcshell_component_return == v.getId()) {
			FragmentActivity activity = getActivity();
			if(activity != null){
			activity.finish();
			}
		}else if(R.id.mcshell_component_to_contactfriend == v.getId()){
			IopenInterface ioi = (IopenInterface) ImplerControl.getInstance().
					getImpl("CABShell", "IopenInterface", null);
			if(ioi != null){
				ioi.startSearchActivity(getActivity());
			}
		}else if(R.id.button$ == v.getId() && popWindow != null){
			// The popup opens only after initView has built it, offset by -110dp horizontally and
			// 11dp vertically from the button.
			popWindow.showAsDropDown(v, DensityUtil.dip2px(getActivity(), -110), 
					DensityUtil.dip2px(getActivity(), 11));
			popWindow.update();
			
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// mssageFragmentShow follows visibility, and becoming visible also clears the red point.
		if (hidden){
			MessageCenterConstants.mssageFragmentShow = false;
		}else{
			MessageCenterConstants.mssageFragmentShow = true;
			if(IMCShell != null){
				IMCShell.removeRedPoint();
			}
		}
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onPause() {
	
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void setTitle(String str) {
		// title is null until initView runs, so earlier calls are ignored.
		if (title != null) {
			title.setText(str);
		}
	}
	
	/**
	 * A host that implements Ititle pushes its own title through this fragment and shows the
	 * return button. Arguments then hide the button and reload item. A default-loaded item
	 * overrides the title with the app name, and any other item with its own name.
	 */
	private void setTitle(){
		Activity ac = getActivity();
		if(ac instanceof Ititle){
			Ititle set = (Ititle) ac;
			set.setTitle(this);
			returnBt.setVisibility(View.VISIBLE);
		}
		Bundle arguments = getArguments();
		if (arguments != null) {
			item = (JHMenuItem) arguments
					.getSerializable("JHMenuItem");
			returnBt.setVisibility(View.INVISIBLE);
		}
		if(item != null && item.isDefaultLoad()){
			setTitle(AppSystem.getInstance().getAPPName());
		}else if(item != null){
			setTitle(item.getName());
		}
	}
	
	private void initProgressDialog() {
		// getActivity() must be non-null here, so the fragment has to be attached.
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(getString(R.string.getOrgInfo));
		mProgressDialog.setCanceledOnTouchOutside(false);
		// The back key can cancel the dialog but a touch outside cannot. The cancel listener does
		// nothing extra.
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {				
			}
	    });
		// The dialog is shown only if the activity is not finishing and the dialog is not already
		// showing.
		if(!getActivity().isFinishing()&&!mProgressDialog.isShowing()){
		mProgressDialog.show();}
	}
	
	public void onEventMainThread(ReDrawEventMC event){
		if(event != null){
			// A home event sets the app name as the title. Otherwise the item name is used when an
			// item exists.
			if(event.isHome()){
				setTitle(AppSystem.getInstance().getAPPName());
			}else if(item != null){
				setTitle(item.getName());
			}
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver registered in onCreateView is removed here, so each created view pairs one
		// register with one unregister.
		MessageCenterConstants.mssageFragmentShow = false;
		if (manager!=null&&receiver!=null) {
			manager.unregisterReceiver(receiver);
		}
	}
	
	
}
