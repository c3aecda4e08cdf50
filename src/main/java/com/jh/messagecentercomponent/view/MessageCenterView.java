/*
 * Shows the message center as a list of group rows that are loaded in the background and kept in
 * step with login broadcasts and event-bus messages. Construction registers a local broadcast
 * receiver and inflates the list. It then queues QueryBusinessGroupTask, whose success calls
 * initData to load the rows into groupMessageList and the adapter. Notify, refresh and chat events
 * update rows through refreshView or remove them through doDel, and those paths also write the
 * changes to the database helpers. ondestroy or destroyFragment posts the destroy event and
 * unregisters the receiver that initView registered.
 */
package com.jh.messagecentercomponent.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.SerialExcutor;
import com.jh.common.about.view.CheckUpdateView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponent.MessageCenterApp;
import com.jh.messagecentercomponent.activity.GroupMessageActivity;
import com.jh.messagecentercomponent.adapter.MessageCenterAdapter;
import com.jh.messagecentercomponent.database.BusinessGroupMessageDBHelper;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.database.BusinessMessageDBHelper;
import com.jh.messagecentercomponent.database.TopDBHelper;
import com.jh.messagecentercomponent.event.MessageCenterRefreshEvent;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponent.interfaces.ICallBack;
import com.jh.messagecentercomponent.interfaces.IQueryBusinessGroupCallback;
import com.jh.messagecentercomponent.interfaces.MessageCenterImpl;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;
import com.jh.messagecentercomponent.model.MessageSummary;
import com.jh.messagecentercomponent.task.QueryBusinessGroupMessageTask;
import com.jh.messagecentercomponent.task.QueryBusinessGroupTask;
import com.jh.messagecentercomponent.utils.FaceConversionUtil;
import com.jh.messagecentercomponent.utils.MCGlobalVariable;
import com.jh.messagecentercomponent.utils.UpdateRedPointUtil;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDestroyEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.messagecentercomponentinterface.event.ShowDialogEvent;
import com.jh.messagecentercomponentinterface.event.ToastEvent;
import com.jh.messagecentercomponentinterface.interfaces.IData;
import com.jh.messagecentercomponentinterface.interfaces.IOndestroy;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.organizationinterface.data.UserInfoDTO;
import com.jh.organizationinterface.data.UsserInfoMessage;
import com.jh.organizationinterface.interfaces.GetUserInfoCallBack;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.publiccomtactinterface.event.ChatNotifyMCEvent;
import com.jh.publiccomtactinterface.event.UsersAreInvalidataEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own list click, long-click and dialog-button listener, so one instance serves both
 * the list and the top/delete dialog it builds on a long press.
 */
public class
MessageCenterView extends LinearLayout
		implements
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
		View.OnClickListener,
		IData,
		IOndestroy {
	private ListView message_center_view_lv; // 各个组的入口
	private MessageCenterAdapter adapter; // 适配器
	/**
	 * initData replaces this reference with each successfully loaded list and hands the new list
	 * to the adapter; the receiver's logout branches clear it in place.
	 */
	private List<BusinessGroupMessageDTO> groupMessageList = new ArrayList<BusinessGroupMessageDTO>();
	private Context context;
	private BroadcastReceiver receiver;
	/**
	 * Set in initView from this view's hashCode; it is carried by the init, destroy, click and
	 * delete events and passed to the query task and to GroupMessageActivity.
	 */
	private String code;
	private ProgressBar progressBar;
	private View mNoMessage;
	/**
	 * Long-press dialog, rebuilt by initAlert on every long press; title holds the pressed row as
	 * its tag for onClick.
	 */
	private Dialog builder;
	private TextView  mTop, mDel,title;
	private String userId;
	private ProgressDialog progressDia;
	/**
	 * Last text from a ShowDialogEvent; initPogress falls back to a loading message when it is
	 * empty.
	 */
	private String content;

	public MessageCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		receiver = new MessageReceiver();
		// initView registers receiver, so receiver must be created first, and initView also sets
		// code, which the init event posted below carries.
		initView();
		// makeUp only queues a task, so the list stays empty with the spinner showing until its
		// callback runs.
		makeUp();
		EventControler.getDefault().post(new MessageCenterInitEvent(code, 0));
	}

	public MessageCenterView(Context context) {
		super(context);
		this.context = context;
		receiver = new MessageReceiver();
		initView();
		makeUp();
		EventControler.getDefault().post(new MessageCenterInitEvent(code, 0));
		
		// 特定应用首次进入时显示通知弹窗
		if(AppSystem.getInstance().getAppId().equals("00000000-0000-0000-0000-000000000000")){
			SharedPreferences MyNotice_sp = context.getSharedPreferences("MyNotice_sp", Context.MODE_PRIVATE);
			boolean first = MyNotice_sp.getBoolean("MyNotice_key", true);
			if (first) {
				MyNoticeView myAdvertisementView = new MyNoticeView(context);
				myAdvertisementView.showDialog();
			}
			MyNotice_sp.edit().putBoolean("MyNotice_key", false)
					.commit();
		}
	}

	/**
	 * On success the rows are loaded through initData; on failure the make-up state is set to 1
	 * and notifyListView hides the spinner and shows the empty or filled list.
	 */
	private void makeUp() {
		QueryBusinessGroupTask task = new QueryBusinessGroupTask();
		task.setCallback(new IQueryBusinessGroupCallback() {

			@Override
			public void success() {
				initData();
			}

			@Override
			public void fail() {
				MCGlobalVariable.setMakeUpState(1);
				notifyListView();
			}
		});

		MessageCenterApp.concurrenceExcutor.addTask(task);
	}

	/**
	 * Registers for the three login-related local broadcasts on the application context, derives
	 * code, inflates the layout into this view and binds the adapter; the spinner stays visible
	 * until notifyListView runs.
	 */
	private void initView() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("Login_save_userinfo");
		filter.addAction("com.jh.login.broadcast");
		filter.addAction("com.jh.login.user.identity.broadcast");
		LocalBroadcastManager manager = LocalBroadcastManager
				.getInstance(AppSystem.getInstance().getContext());

		manager.registerReceiver(receiver, filter);
		code = hashCode() + "";

		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.message_center_view, this);

		message_center_view_lv = (ListView) view
				.findViewById(R.id.message_center_view_lv);
		mNoMessage = view.findViewById(R.id.rl_no_message);
		progressBar = (ProgressBar) view
				.findViewById(R.id.messagecenter_progress_bar);
		
		progressBar.setVisibility(View.VISIBLE);
		mNoMessage.setVisibility(View.GONE);
		// 设置list view点击监听
		message_center_view_lv.setOnItemClickListener(this);
		message_center_view_lv.setOnItemLongClickListener(this);
		adapter = new MessageCenterAdapter(context);
		adapter.setMessages(groupMessageList);
		message_center_view_lv.setAdapter(adapter);
		
		
		
	}
	/**
	 * Creates a new dialog on each call; it can be cancelled with the back key but not by touching
	 * outside it.
	 */
	private void initPogress(){
		progressDia = new ProgressDialog(this.getContext());
		progressDia.setCanceledOnTouchOutside(false);
		progressDia.setCancelable(true);
		progressDia.setMessage(TextUtils.isEmpty(content)?"正在加载...":content);
	}

	/**
	 * Reads the current user id, which every later database lookup in this class uses, then loads
	 * the rows on the serial executor. A null list on success leaves the rows and the spinner as
	 * they are; failure only refreshes visibility.
	 */
	@Override
	public void initData() {
		userId = ContextDTO.getCurrentUserId();
		QueryBusinessGroupMessageTask task = new QueryBusinessGroupMessageTask(
				context, code, new ICallBack<List<BusinessGroupMessageDTO>>() {

					@Override
					public void success(List<BusinessGroupMessageDTO> t) {
						if (t != null) {
							// Emoji are preloaded before the rows reach the adapter, and
							// afterwards getUserInfo fetches missing names and avatars.
							FaceConversionUtil.preLoadEmoji(context, t);
							groupMessageList = t;
							adapter.setMessages(groupMessageList);
							adapter.notifyData();
							notifyListView();
							getUserInfo(groupMessageList);
						}
					}

					@Override
					public void fail(List<BusinessGroupMessageDTO> t) {
						notifyListView();
					}

				});
		SerialExcutor.getInstance().execute(task);

	}

	/**
	 * Collects the chat id of each row that checkNOUserInfo flags, reading it from the row's
	 * stored business JSON, and asks for all of them in one request. Rows whose JSON yields no
	 * summary are skipped, and the request is sent even when no ids were collected.
	 */
	private void getUserInfo(List<BusinessGroupMessageDTO> groupMessageList) {
		IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl
				.getInstance().getImpl("jh_organization", "IOrganizationView",
						null);
		if (mIOrganizationView != null && groupMessageList != null) {
			List<String> userIds = new ArrayList<String>();
			for (BusinessGroupMessageDTO messageDTO : groupMessageList) {
				if (checkNOUserInfo(messageDTO)) {
					String groupId = messageDTO.getGroupId();
					String businessJson = BusinessMessageDBHelper.getInstance(
							getContext()).queryBusinessJson(userId, groupId,
							messageDTO.getMessageId());

					MessageSummary summary = null;
					summary = GsonUtil.parseMessage(businessJson, MessageSummary.class);
					if (summary != null) {
						userIds.add(summary.getChatid());
					}
				}
			}
			startGetUserInfoTask(userIds);
		}
	}

	/**
	 * Single-row form of the lookup above, sending at most one chat id.
	 */
	private void getUserInfo(BusinessGroupMessageDTO messageDTO) {
		IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl
				.getInstance().getImpl("jh_organization", "IOrganizationView",
						null);
		if (mIOrganizationView != null && messageDTO != null) {
			List<String> userIds = new ArrayList<String>();
			if (checkNOUserInfo(messageDTO)) {
				String groupId = messageDTO.getGroupId();
				String businessJson = BusinessMessageDBHelper.getInstance(
						getContext()).queryBusinessJson(userId, groupId,
						messageDTO.getMessageId());
				MessageSummary summary = GsonUtil.parseMessage(businessJson,
						MessageSummary.class);
				userIds.add(summary.getChatid());

			}
			startGetUserInfoTask(userIds);
		}

	}

	/**
	 * Requires a message id starting with "wx" plus an empty name, one of two fixed placeholder
	 * names, or an empty avatar. Example: id "wx12" named "佚名" gives true; id "ab12" gives false
	 * whatever its name.
	 */
	private boolean checkNOUserInfo(BusinessGroupMessageDTO messageDTO) {
		return messageDTO.getMessageId().startsWith("wx")
				&& (TextUtils.isEmpty(messageDTO.getMessageName())
						|| "佚名".equals(messageDTO.getMessageName())
						|| "泛组织通知".equals(messageDTO.getMessageName()) || TextUtils
							.isEmpty(messageDTO.getMessageHead()));
	}

	/**
	 * Looks up the organization component at call time and does nothing if it is absent. On
	 * success each returned user is matched into the rows and the adapter is redrawn once; a reply
	 * without data, or a failure, leaves the rows unchanged.
	 */
	private void startGetUserInfoTask(List<String> userIds) {
		IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl
				.getInstance().getImpl("jh_organization", "IOrganizationView",
						null);
		if (mIOrganizationView != null) {
			mIOrganizationView.getUserInfo(new GetUserInfoCallBack() {

				@Override
				public void success(UsserInfoMessage obj) {
					if (obj != null && obj.getData() != null
							&& obj.getData().getDatas() != null) {
						for (UserInfoDTO userInfoDTO : obj.getData()
								.getDatas()) {
							setUserInfoMessage(userInfoDTO);

						}
						adapter.notifyData();

					}

				}

				@Override
				public void fail(String errMsg) {
				}
			}, userIds);
		}
	}

	/**
	 * Finds the first row whose stored chat id equals this user's id, copies nickname and avatar
	 * into the row and into its stored summary JSON, and saves that message back. Later rows with
	 * the same chat id are not updated, and a row whose JSON or stored message cannot be read
	 * throws inside the try and is passed over.
	 */
	private void setUserInfoMessage(UserInfoDTO userInfoDTO) {
		for (BusinessGroupMessageDTO messageDTO : groupMessageList) {
			String groupId = messageDTO.getGroupId();
			String businessJson = BusinessMessageDBHelper.getInstance(
					getContext()).queryBusinessJson(userId, groupId,
					messageDTO.getMessageId());
			try {
				MessageSummary summary = GsonUtil.parseMessage(businessJson,MessageSummary.class);
				if (userInfoDTO.getUserId().equals(summary.getChatid())) {
					messageDTO.setMessageHead(userInfoDTO.getHeadIcon());
					messageDTO.setMessageName(userInfoDTO.getNickName());
					summary.setHeader(userInfoDTO.getHeadIcon());
					summary.setChatTitle(userInfoDTO.getNickName());
					BusinessMessageDTO businessGroupMessageDTO = BusinessMessageDBHelper
							.getInstance(getContext()).queryBusinessMessage(
									userId, groupId, messageDTO.getMessageId());
					businessGroupMessageDTO.setBusinessJson(GsonUtil
							.format(summary));
					BusinessMessageDBHelper.getInstance(getContext())
							.insertOrUpdateBusinessMessage(
									businessGroupMessageDTO);
					break;
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// Events are received only while the view is attached; MessageNotifyEvent, refresh, chat
		// and dialog events sent while detached are not seen.
		EventControler.getDefault().register(MessageCenterView.this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		EventControler.getDefault().unregister(MessageCenterView.this);
		super.onDetachedFromWindow();
	}

	/**
	 * The red point is cleared before either branch. Default-group rows go to other components as
	 * a BusinessMessageClickEvent carrying the stored JSON, and the view's context must be an
	 * Activity for the cast. Any other group opens GroupMessageActivity with the row and code.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		BusinessGroupMessageDTO groupMessageDTO = groupMessageList
				.get(position);

		upDateGroupRedPoint(groupMessageDTO);
		String groupId = groupMessageDTO.getGroupId();

		if (MessageCenterConstants.DEFAULT_GROUP_ID.equals(groupId)) {
			String businessJson = BusinessMessageDBHelper
					.getInstance(getContext()).queryBusinessJson(userId,
							groupId, groupMessageDTO.getMessageId());

			BusinessMessageClickEvent event = new BusinessMessageClickEvent();
			event.setContext((Activity) context);
			event.setJson(businessJson);
			event.setMsg(code + "");
			// For the update entry the event carries the message id in place of the JSON, and the
			// pressed row view gets the update view's click listener.
			if (groupMessageDTO.getMessageId().equals(
					MessageCenterConstants.UPDATEMESSAGEID)) {
				CheckUpdateView checkUpdateView = new CheckUpdateView(context);
				OnClickListener onClickListener = checkUpdateView.onClickListener;
				v.setOnClickListener(onClickListener);
				event.setJson(groupMessageDTO.getMessageId());
			}
			// A false result from postEventPro leads to a toast instead of any navigation.
			boolean isPost = EventControler.getDefault().postEventPro(event);
			if (!isPost) {
				BaseToastV.getInstance(context).showToastShort("没有集成相关组件");
			}
		} else {
			Intent intent = new Intent(context, GroupMessageActivity.class);
			groupMessageDTO.setSpannableString(null);
			intent.putExtra("businessGroupDto", groupMessageDTO);
			intent.putExtra("code", code);
			context.startActivity(intent);
			return;
		}
	}

	/**
	 * Acts only on codes in MCGlobalVariable.msgCodeList or the upgrade code. A code mapped to a
	 * group reloads that group's newest stored message and merges it through refreshView, taking
	 * name and icon from the group unless it is the default group. Example: an unmapped
	 * "shengjicode" loads the default group's latest message and shows it with the gp drawable.
	 */
	public void onEventMainThread(MessageNotifyEvent event) {
		String msgCode = event.getMsgCode();
		if (suitMessageCenter(msgCode)) {
			BusinessGroupDTO groupDTO = MCGlobalVariable.map.get(msgCode);
			if (groupDTO == null) {
				// The filter ignores case but this check does not, so an unmapped code such as
				// "SHENGJICODE" passes the filter and then does nothing.
				if (msgCode.equals("shengjicode")) {
					BusinessMessageDTO message = BusinessMessageDBHelper
							.getInstance(context).queryLastBusinessMessage(
									userId,
									MessageCenterConstants.DEFAULT_GROUP_ID);
					if (message != null) {
						System.out.println("xyt messagecenterview 查询到升级消息");
						BusinessGroupMessageDTO groupMessageDTO = bMsg2groupMessage(message);
						groupMessageDTO.setDefaultId(R.drawable.gp);
						refreshView(groupMessageDTO);
					} else {
						System.out
								.println("xyt messagecenterview 没有查询到升级消息");
					}
				}
			} else {
				BusinessMessageDTO message = BusinessMessageDBHelper
						.getInstance(context).queryLastBusinessMessage(userId,
								groupDTO.getSessionId());
				// No stored message for the group leaves the list unchanged.
				if (message == null) {
					return;
				}
				BusinessGroupMessageDTO groupMessageDTO = bMsg2groupMessage(message);
				if (!MessageCenterConstants.DEFAULT_GROUP_ID.equals(groupDTO
						.getSessionId())) {
					groupMessageDTO.setMessageHead(groupDTO.getIconUrl());
					groupMessageDTO.setMessageName(groupDTO.getSessionName());
					groupMessageDTO.setDefaultId(R.drawable.gp);
				}
				refreshView(groupMessageDTO);
			}
		}
	}

	/**
	 * msgCode must be non-null, since equalsIgnoreCase is called on it whenever the list does not
	 * contain it.
	 */
	private boolean suitMessageCenter(String msgCode) {
		return MCGlobalVariable.msgCodeList.contains(msgCode)
				|| msgCode.equalsIgnoreCase("shengjicode");
	}

	/**
	 * Tag 0 marks the row read, tag 1 removes it from the adapter and deletes its group record,
	 * and tag 2 merges it into the list and upserts it in the group table; other tags do nothing.
	 * Tags 1 and 2 stamp the current user id first, and the database calls use that id.
	 */
	public void onEvent(MessageCenterRefreshEvent event) {

		BusinessGroupMessageDTO groupMessageDTO = event.getGroupMessageDTO();
		if (event.getTag() == 0) {
			upDateGroupRedPoint(groupMessageDTO);
		} else if (event.getTag() == 1) {
			groupMessageDTO.setLoginUserId(ContextDTO.getCurrentUserId());
			adapter.notifyDelData(groupMessageDTO);
			notifyListView();
			BusinessGroupMessageDBHelper.getInstance(context)
					.deleteBusinessGroup(groupMessageDTO.getLoginUserId(),
							groupMessageDTO);
		} else if (event.getTag() == 2) {
			groupMessageDTO.setLoginUserId(ContextDTO.getCurrentUserId());
			refreshView(groupMessageDTO);
			BusinessGroupMessageDBHelper.getInstance(context)
					.insertOrUpdateBusinessGroupMessage(groupMessageDTO);

		}
	}

	/**
	 * indexOf finds an existing row by BusinessGroupMessageDTO equality; when one is found the new
	 * row inherits its top flag and top time so pinning survives the update, and -1 tells the
	 * adapter the row is new. The user-info lookup then runs over the whole list.
	 */
	private void refreshView(BusinessGroupMessageDTO groupMessageDTO) {
		int index = groupMessageList.indexOf(groupMessageDTO);
		if (index != -1) {
			BusinessGroupMessageDTO dto = groupMessageList.get(index);
			groupMessageDTO.setTop(dto.isTop());
			groupMessageDTO.setTopTime(dto.getTopTime());
		}
		getUserInfo(groupMessageList);
		adapter.notifyAddChatData(groupMessageDTO, index);
		notifyListView();
	}

	/**
	 * A message whose parent is the default group becomes its own row, keeping its id and bitmap
	 * head. Any other message takes its parent's id, so all messages of one group map to the same
	 * row id.
	 */
	private BusinessGroupMessageDTO bMsg2groupMessage(BusinessMessageDTO bMsg) {
		BusinessGroupMessageDTO groupMessage = new BusinessGroupMessageDTO();
		groupMessage.setLoginUserId(bMsg.getLoginUserId());
		groupMessage.setMessageContent(bMsg.getMessageContent());
		groupMessage.setMessageHead(bMsg.getMessageHead());
		if (MessageCenterConstants.DEFAULT_GROUP_ID.equals(bMsg.getParentId())) {
			groupMessage.setMessageId(bMsg.getMessageId());
			groupMessage.setMessageBitmapHead(bMsg.getMessageBitmapHead());
		} else {
			groupMessage.setMessageId(bMsg.getParentId());

		}
		groupMessage.setMessageName(bMsg.getMessageName());
		groupMessage.setMessageType(bMsg.getMessageType());
		groupMessage.setMessageTime(bMsg.getMessageTime());
		groupMessage.setDefaultId(bMsg.getDefaultId());
		groupMessage.setGroupId(bMsg.getParentId());
		return groupMessage;
	}

	/**
	 * Writes read status 0 for the row's item id and login user, then redraws; a null row only
	 * redraws.
	 */
	private void upDateGroupRedPoint(BusinessGroupMessageDTO groupMessageDTO) {
		if (groupMessageDTO == null) {
			adapter.notifyData();
			notifyListView();
		} else {
			BusinessGroupRedPointDTO businessGroupRedPointDto = new BusinessGroupRedPointDTO();
			businessGroupRedPointDto
					.setItemId(groupMessageDTO.getMessageId());
			businessGroupRedPointDto.setLoginUserId(groupMessageDTO
					.getLoginUserId());
			businessGroupRedPointDto.setReadStatus(0);
			BusinessGroupRedPointDBHelper.getInstance(context)
					.insertOrUpdateBusinessGroupRedPoint(
							businessGroupRedPointDto);
			adapter.notifyData();
			notifyListView();
		}
	}

	/**
	 * Builds a fresh dialog for each press and labels the top button from the row's current pin
	 * state. Exceptions are logged, and true is returned on every path, so the long press is
	 * consumed and no click follows it.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		try {
			BusinessGroupMessageDTO dto = (BusinessGroupMessageDTO) adapter
					.getMessages().get(position);
			if (dto != null) {
				initAlert(dto);
				mTop.setText(dto.isTop() ? R.string.mc_str_cancel_top : R.string.mc_str_to_top);
				title.setText(dto.getMessageName());
				title.setTag(dto);
				builder.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Delete is offered only for rows in the default group, compared ignoring case; other rows get
	 * only the top toggle.
	 */
	private void initAlert(BusinessGroupMessageDTO dto) {
		builder = new Dialog(context,R.style.process_dialog);
		View alert = View.inflate(context, R.layout.mc_dialog_del_top_layout,null);
		title = (TextView) alert.findViewById(R.id.tv_title);
		mTop = (TextView) alert.findViewById(R.id.tv_top);
		mTop.setOnClickListener(this);
		mDel = (TextView) alert.findViewById(R.id.tv_delete);
		if(dto.getGroupId().equalsIgnoreCase(MessageCenterConstants.DEFAULT_GROUP_ID)){
			mDel.setVisibility(VISIBLE);
		}else{
			mDel.setVisibility(GONE);
		}
		mDel.setOnClickListener(this);
		builder.setContentView(alert);
		builder.setCanceledOnTouchOutside(true);
	}

	/**
	 * Removes the group record, then the group's messages, then the message with that id, all
	 * keyed by the row's login user id.
	 */
	private void delDataFromDB(BusinessGroupMessageDTO groupMessageDTO) {
		BusinessGroupMessageDBHelper.getInstance(context).deleteBusinessGroup(
				groupMessageDTO.getLoginUserId(), groupMessageDTO);
		BusinessMessageDBHelper.getInstance(context).deleteGroupBusiness(
				groupMessageDTO.getLoginUserId(),
				groupMessageDTO.getMessageId());
		BusinessMessageDBHelper.getInstance(context).deleteBusiness(
				groupMessageDTO.getLoginUserId(),
				groupMessageDTO.getMessageId());
	}

	@Override
	public void onClick(View v) {
		// The target row comes from the title tag set in onItemLongClick, so this handler depends
		// on a long press having built the dialog first.
		BusinessGroupMessageDTO dto = (BusinessGroupMessageDTO) title.getTag();
		if (this.mTop == v) {
			boolean isTop = dto.isTop();
			int text = isTop ? R.string.mc_str_has_cancel_top : R.string.mc_str_has_top;
			List<BusinessGroupMessageDTO> messages = this.adapter.getMessages();
			// A row no longer in the adapter list gets a failure toast, and the dialog stays open.
			int index = messages.indexOf(dto);
			if (index != -1) {
				try {
					dto = messages.get(index);
				} catch (Exception e) {
					if (isTop) {
						BaseToastV.getInstance(context).showToastShort("取消置顶失败");
					} else {
						BaseToastV.getInstance(context).showToastShort("置顶失败");
					}
					e.printStackTrace();
					return;
				}
				// One Date stamps both the row and the top table. The table gets 1 when the row is
				// now pinned and 0 when it is unpinned; for example, a pinned row (isTop true) is
				// saved with 0.
				Date date = new Date();
				dto.setTopTime(date);
				dto.setTop(!isTop);
				adapter.notifyData();
				BusinessGroupMessageDBHelper.getInstance(context)
						.updateIsTop(dto);
				TopDBHelper
						.getInstance(context)
						.saveTop(
								dto.getMessageId(),
								isTop ? 0 : 1,
								dto.getLoginUserId(), date.getTime());
				builder.dismiss();
				showToast(text);
			} else {
				if (isTop) {
					BaseToastV.getInstance(context).showToastShort("取消置顶失败");
				} else {
					BaseToastV.getInstance(context).showToastShort("置顶失败");
				}
			}
		} else if (mDel == v) {
			try {
				doDel(dto,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Resolves dto to the adapter's own instance. It then announces the delete, clears the unread
	 * count, removes the row, closes the dialog if it is open and deletes the stored data. The
	 * update entry instead clears the stored has-update flag and posts no delete event. A row not
	 * in the list only gets a failure toast, and isShowToast decides whether a success toast is
	 * shown.
	 */
	private void doDel(BusinessGroupMessageDTO dto,boolean isShowToast){
		List<BusinessGroupMessageDTO> messages = this.adapter
				.getMessages();
		int index = messages.indexOf(dto);
		if (index != -1) {
			BusinessGroupMessageDTO found = messages.get(index);
			if ("updateMessageId".equals(found.getMessageId())) {
				SharedPreferencesUtil.getInstance().hasUpadaeMes(false);
			} else {
				// The business JSON is read here because delDataFromDB below removes it.
				String businessJson = BusinessMessageDBHelper.getInstance(
						getContext()).queryBusinessJson(userId,
						found.getGroupId(), found.getMessageId());
				MessageCenterDeleteEvent event = new MessageCenterDeleteEvent();
				event.setContext((Activity) context);
				event.setJson(businessJson);
				event.setMsg(code + "");
				EventControler.getDefault().postEventPro(event);
			}
			if (found != null) {
				MessageCenterImpl messageCenterImpl = new MessageCenterImpl();
				messageCenterImpl.ClearUnReadNum(context, found.getMessageId());
			}
			adapter.notifyDelData(found);
			notifyListView();
			if (builder != null && builder.isShowing()) {
				builder.dismiss();
			}
			delDataFromDB(found);
			if(isShowToast){
				showToast(R.string.mc_str_has_delete);
			}
		} else {
			BaseToastV.getInstance(context).showToastShort("删除失败");
		}
	}

	/**
	 * Shows the empty placeholder when the adapter has no rows and the list otherwise, and always
	 * hides the spinner; it is called after each change to the rows.
	 */
	public void notifyListView() {
		if (adapter.getCount() == 0) {
			mNoMessage.setVisibility(View.VISIBLE);
			message_center_view_lv.setVisibility(View.GONE);
		} else {
			mNoMessage.setVisibility(View.GONE);
			message_center_view_lv.setVisibility(View.VISIBLE);
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	private void showToast(int resId) {
		BaseToastV.getInstance(context).showToastShort(
				context.getResources().getString(resId));
	}

	/**
	 * login_content 1 reloads the rows; 2 and 4 remove the red point, empty the list and notify
	 * the adapter; 3 or a missing extra (read as 0) does nothing. The identity broadcast reloads
	 * the rows each time it arrives.
	 */
	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("Login_save_userinfo".equalsIgnoreCase(action)
					|| "com.jh.login.broadcast".equalsIgnoreCase(action)) {
				int num = intent.getIntExtra("login_content", 0);
				if (num == 1) {
					initData();
				} else if (num == 2) {
					if (groupMessageList != null) {
						UpdateRedPointUtil.getInstance().removeRedPoint();
						groupMessageList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				} else if (num == 3) {
				} else if (num == 4) {
					if (groupMessageList != null) {
						UpdateRedPointUtil.getInstance().removeRedPoint();
						groupMessageList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
			if ("com.jh.login.user.identity.broadcast".equalsIgnoreCase(action)) {
				initData();
			}

		}

	}

	/**
	 * For "weiChatGroupMsg", a delete tag removes the row and a rename tag renames it; for
	 * "group_chat_message", any tag removes it. Other codes are ignored.
	 */
	public void onEventMainThread(ChatNotifyMCEvent event) {
		if (event != null) {
			if ("weiChatGroupMsg".equals(event.getCode())) {
				if (event.getTag() == ChatNotifyMCEvent.TAG_DELETED) {
					deleteMessage(event.getMessageId(), event.getUserId());
				} else if (event.getTag() == ChatNotifyMCEvent.TAG_CHANGENAME) {
					updateMessageName(event.getMessageId(), event.getNewName());
				}
			} else if ("group_chat_message".equals(event.getCode())) {
				deleteMessage(event.getMessageId(), event.getUserId());
			}
		}
	}

	/**
	 * For each disabled id, the first pass deletes every row whose stored JSON contains that id
	 * and has chattype 1, without a toast. The second pass, which checks each row's stored
	 * messages through delMessageInGroup, runs only when the first pass deleted nothing. Example:
	 * disabled id "u1" with a row JSON holding "u1" and chattype 1 deletes the row; the same row
	 * with chattype 2 is kept.
	 */
	public void onEventMainThread(UsersAreInvalidataEvent event) {
		if (event == null) {
			return;
		}
		List<String> not_enables = event.getNot_enables();
		if (not_enables == null || not_enables.size() <= 0) {
			return;
		}
		boolean isDelete = false;
		for (String notEnableId : not_enables) {
			if (adapter == null) {
				continue;
			}
			List<BusinessGroupMessageDTO> messages = adapter
					.getMessages();
			if (messages == null) {
				continue;
			}
			// doDel removes rows from the adapter list, so a copy of it is walked here.
			Iterator<BusinessGroupMessageDTO> iterator = new ArrayList<BusinessGroupMessageDTO>(
					messages).iterator();
			while (iterator.hasNext()) {
				try {
					BusinessGroupMessageDTO businessGroupMessageDTO = iterator.next();
					String businessJson = BusinessMessageDBHelper.getInstance(
							getContext()).queryBusinessJson(userId,
							businessGroupMessageDTO.getGroupId(),
							businessGroupMessageDTO.getMessageId());
					if (!TextUtils.isEmpty(businessJson)) {
						JSONObject object = new JSONObject(businessJson);
						Integer chatType = object.getInt("chattype");
						// contains matches the id anywhere in the JSON text, not in a particular
						// field; JSON without an integer chattype throws and the row is skipped.
						if (businessJson.contains(notEnableId)
								&& chatType == 1) {
							doDel(businessGroupMessageDTO, false);
							isDelete = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 群聊消息
		if(!isDelete){
			for (String notEnableId : not_enables) {
				if (adapter == null) {
					continue;
				}
				List<BusinessGroupMessageDTO> messages = adapter
						.getMessages();
				if (messages == null) {
					continue;
				}
				Iterator<BusinessGroupMessageDTO> iterator = new ArrayList<BusinessGroupMessageDTO>(
						messages).iterator();
				while (iterator.hasNext()) {
					try {
						BusinessGroupMessageDTO businessGroupMessageDTO = iterator.next();
						delMessageInGroup(businessGroupMessageDTO, notEnableId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}			
	}

	/**
	 * A group with no stored messages is deleted. With exactly one message it is deleted only if
	 * that message's JSON is non-empty and has an integer chattype. With two or more messages it
	 * is kept, and a null result from the query leaves it as well.
	 */
	private void delMessageInGroup(
			BusinessGroupMessageDTO businessGroupMessageDTO, String unEnable) {
		List<BusinessMessageDTO> messages = BusinessMessageDBHelper
				.getInstance(context).queryBusinessMessages(userId,
						businessGroupMessageDTO.getMessageId());
		if (messages == null) {
			return;
		}
		if (messages.size() == 0) {
			doDel(businessGroupMessageDTO, false);
			return;
		}
		for (BusinessMessageDTO dto : messages) {
			try {
				String businessJson = dto.getBusinessJson();
				if (!TextUtils.isEmpty(businessJson)) {
					// 解析失败时不删除
					JSONObject object = new JSONObject(businessJson);
					object.getInt("chattype");
					if (messages.size() == 1) {
						doDel(businessGroupMessageDTO, false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Deletes the first row with this message id through doDel; the loop breaks right after,
	 * because doDel changes the adapter list being iterated. If no row matches, only the stored
	 * message for the given user is removed.
	 */
	private void deleteMessage(String messageId, String userId) {
		boolean isDelet = false;
		if (adapter != null) {
			List<BusinessGroupMessageDTO> messages = adapter
					.getMessages();
			if (messages != null && !messages.isEmpty()) {
				for (BusinessGroupMessageDTO groupMessageDTO : messages) {
					if (messageId.equals(groupMessageDTO.getMessageId())) {
						doDel(groupMessageDTO, false);
						isDelet = true;
						break;
					}
				}
			}
		}
		if(!isDelet){
			BusinessMessageDBHelper.getInstance(getContext()).deleteBusiness(userId, messageId);
		}
	}

	/**
	 * An empty new name is replaced by the localized empty-name string; only the first matching
	 * row is renamed, saved and redrawn.
	 */
	private void updateMessageName(String messageId, String newName) {
		if (adapter != null) {
			List<BusinessGroupMessageDTO> messages = adapter
					.getMessages();
			if (TextUtils.isEmpty(newName)) {
				newName = context.getString(R.string.str_empty_name);
			}
			if (messages != null && !messages.isEmpty()) {
				for (BusinessGroupMessageDTO groupMessageDTO : messages) {
					if (messageId.equals(groupMessageDTO.getMessageId())) {
						groupMessageDTO.setMessageName(newName);
						BusinessGroupMessageDBHelper.getInstance(context)
								.updateBusinessGroup(groupMessageDTO);
						adapter.notifyData();
						notifyListView();
						return;
					}
				}
			}
		}
	}
	
	public void onEventMainThread(ShowDialogEvent event){
		if(event != null){
			// content is stored even for hide events, so the next dialog shown uses the latest
			// text.
			this.content = event.getContent();
			// A new dialog is built on every show event; a dismiss request reaches the dialog
			// last shown.
			if (event.isShow()) {
				initPogress();
				this.progressDia.show();
			} else{
				if(progressDia != null && progressDia.isShowing()){
					progressDia.dismiss();
				}
			}
		}
	}
	
	
	/**
	 * Null or empty content shows an empty toast, and the event's time is passed through as the
	 * Toast duration.
	 */
	public void onEventMainThread(ToastEvent event){
		if(event != null){
			String content = event.getContent();
			int time = event.getTime();
			Toast
			.makeText(getContext(), TextUtils.isEmpty(content)?"":content,
					time == 0 ?0:event.getTime()).show();
		}
	}
	
	/**
	 * Announces destruction under this view's code and unregisters the login receiver; the
	 * event-bus registration is removed separately in onDetachedFromWindow.
	 */
	public void ondestroy(){
		EventControler.getDefault().post(new MessageCenterDestroyEvent(code, 0));
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext())
				.unregisterReceiver(receiver);
	}
	
	/**
	 * Same two steps as ondestroy, reached through the fragment teardown path.
	 */
	@Override
	public void destroyFragment()  {
		EventControler.getDefault().post(new MessageCenterDestroyEvent(code, 0));
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext())
				.unregisterReceiver(receiver);
	}
}
