/*
 * Shows the customer-service session list and keeps it current. onCreate registers a connectivity
 * receiver and a newly-contact observer with CSMessageHandler, builds the list under a
 * network-reminder header, loads cached sessions on a background executor and subscribes to
 * onChatChanged events; onDestroy undoes all three registrations. Sessions from the observer, from
 * events and from message bodies all funnel into refreshSessionList(NewlyContactsDto), which keeps
 * only those matching the user's scene type with status 0 and updates the adapter on the main
 * thread. Tapping a row opens the contact detail and marks it read; long-pressing offers deletion.
 */
package com.jh.customerservice.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.customerservice.adapter.SessionAdapter;
import com.jh.customerservice.callback.ICallBack;
import com.jh.customerservice.task.GetCSMsgListTask;
import com.jh.customerservice.util.CSMessageHandler;
import com.jh.customerservice.util.ContactRemindHandler;
import com.jh.customerservice.view.AlertView;
import com.jh.net.NetworkUtils;
import com.jh.publiccomtactinterface.MessageObserver;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccomtactinterface.model.MessageBody;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.activity.BaseActivity;
import com.jh.publiccontact.activity.ContactDetailActivity;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publiccontact.interfaces.model.EventHandler;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.jh.publiccontact.util.ContactActivityManager;
import com.jh.publiccontact.util.ContactComponentService;
import com.jh.publiccontact.util.FaceConversionUtil;
import com.pelmedor.commonlib.R;

import java.util.Date;
import java.util.List;

public class CSMessageActivity extends BaseActivity implements
		OnItemClickListener, OnItemLongClickListener,
		MessageObserver<NewlyContactsDto> {
	private Context context;
	private SessionAdapter mAdapter;
	private ListView mMessages;
	private View mNoMessage;
	private ConcurrenceExcutor excutor;
	private EventHandler handler;
	/**
	 * evts and handler are kept as fields so onDestroy can remove exactly the pair registered in
	 * initView.
	 */
	private EventHandler.Event[] evts;
	private View header;
	private View reminder;
	private AlertView mAlertView;
	/**
	 * Row picked by the last long-press; the delete dialog's confirm listener reads it.
	 */
	private NewlyContactsDto newlyContactsDto;
	private AdvertiseSetting setting = AdvertiseSetting.getInstance();
	/**
	 * Current user id captured once in initView and reused for the read flag in onResume and
	 * onMessage.
	 */
	private String ownerid;
	/**
	 * Status code read from settings for ownerid and passed to GetCSMsgListTask when loading
	 * cached sessions.
	 */
	private int userCode;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.cs_view_message_layout);
		registerConnctionReceiver();
		CSMessageHandler.getInstance().addNewlyContactObserver(this);
		initView();
		// Opening the list clears the customer-service reminder red point.
		ContactRemindHandler.getInstance().removeRedPoint();
	}

	private void initView() {
		mActionBar.setTitle("客服助手");
		mActionBar.setLogo(android.R.color.transparent);
		mActionBar.setIcon(android.R.color.transparent);
		excutor = new ConcurrenceExcutor(10);
		// The emoji list is filled only when empty, so re-entering the screen does not reload the
		// file.
		if (FaceConversionUtil.getInstace().emojiLists.isEmpty()) {
			FaceConversionUtil.getInstace().getFileText(context);
		}
		mMessages = (ListView) findViewById(R.id.lv_news);
		mNoMessage = findViewById(R.id.rl_no_message);
		mNoMessage.setVisibility(View.GONE);
		header = View.inflate(context, R.layout.cs_message_head_remind_view,
				null);
		reminder = header.findViewById(R.id.tv_remind);
		mMessages.setDividerHeight(0);
		// The header is added before setAdapter, which older Android releases require. It occupies
		// list position 0, so the click handlers subtract 1 to index the adapter list.
		mMessages.addHeaderView(header);
		// The adapter starts with no data; showCache fills it once the background task succeeds.
		mAdapter = new SessionAdapter(context, null);
		mMessages.setAdapter(mAdapter);
		mMessages.setOnItemClickListener(this);
		mMessages.setOnItemLongClickListener(this);
		ownerid = ContextDTO.getCurrentUserId();
		userCode = setting.getUserStatusCode(ownerid);
		initAlert();
		// showCache needs excutor, mAdapter and userCode, which are all set above.
		showCache();
		try {
			evts = new EventHandler.Event[] { EventHandler.Event.onChatChanged };
			handler = new EventHandler() {

				@Override
				public void onChatChanged(Object... args) {
					if (args != null && args.length > 0
							&& args[0] instanceof NewlyContactsDto) {
						// Events whose second argument is a CSMessageActivity come from this
						// screen's onBackPressed, so they are skipped rather than fed back into
						// the list.
						if (args.length > 1
								&& args[1] instanceof CSMessageActivity) {

						} else {
							NewlyContactsDto newly = (NewlyContactsDto) args[0];
							refreshSessionList(newly);
						}

					}
				}
			};
			EventHandler.addEventHandler(evts, handler);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds or updates one session row. The login user id is set first. The session is kept only if
	 * its real scene type equals the stored scene type and its status is 0.
	 */
	public void refreshSessionList(NewlyContactsDto newly) {
		if (newly != null) {
			newly.setLoginUserId(ContextDTO.getCurrentUserId());
			String userSceneType = setting.getUserSceneType(ContextDTO
					.getCurrentUserId());
			if (userSceneType.equals(newly.getRealScenceType())
					&& newly.getUserStatus() == 0) {
				try {
					// Working on a clone lets the scene type be replaced without changing the
					// caller's object.
					final NewlyContactsDto dto = (NewlyContactsDto) newly
							.clone();
					if (dto.getRealScenceType() != null) {
						dto.setSceneType(dto.getRealScenceType());
					}
					// The lookup and the adapter update are posted to the
					// main looper because events may arrive on other threads.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							// The matching row is found through NewlyContactsDto.equals on the
							// clone.
							int index = mAdapter.getList().indexOf(dto);
							mAdapter.notifyData(index, dto);
							notifyListView();
						}
					});

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Converts each message body into a session and passes it through the single-item overload, so
	 * the same scene-type and status filter applies. Source becomes the user status, so only
	 * messages with source 0 reach the list.
	 */
	public void refreshSessionList(List<MessageBody> messages) {

		for (MessageBody message : messages) {
			NewlyContactsDto contact = new NewlyContactsDto();
			contact.setOthersideuserid(message.getFromid());
			contact.setHeadsculpture(message.getIconPath());
			contact.setName(message.getUserName());
			contact.setDate(new Date(message.getDate()));
			int contentType = message.getType();
			String content = message.getMessage();
			// Type 1 fills the text, 2 the sound and 3 the image. Type 60 keeps the text before
			// the first ":::", so "hi:::x" gives "hi". Any other type leaves the content empty but
			// still records the type.
			if (contentType == 1) {
				contact.setMsgContent(content);
			} else if (contentType == 2) {
				contact.setSound(content);
			} else if (contentType == 3) {
				contact.setImg(content);
			} else if (contentType == 60) {
				String[] strPattern = content.split(":::");
				contact.setMsgContent(strPattern[0]);
			}
			contact.setMsgType(contentType);
			contact.setLoginUserId(ContextDTO.getCurrentUserId());
			contact.setSceneType(message.getSceneType());
			contact.setSquareId(message.getSquareId());
			contact.setSquareAppId(message.getSquareAppid());
			contact.setSquareName(message.getSquareName());
			contact.setUserAppId(message.getUserAppid());
			contact.setUserStatus(message.getSource());
			refreshSessionList(contact);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Every menu item is reported as handled, not only home.
		return true;
	}

	@Override
	public void onBackPressed() {
		ContactActivityManager.removeActivity(this);
		// The first row is marked read, given status 0 and a fixed scene type. It is then
		// broadcast with this activity as second argument so this screen's own listener ignores
		// it. With no rows, the string "no_cs_msg" is sent instead.
		if (mAdapter.getCount() > 0) {
			NewlyContactsDto newlyContactsDto = mAdapter
					.getList().get(0);
			newlyContactsDto.setRead(true);
			newlyContactsDto.setUserStatus(0);
			newlyContactsDto
					.setSceneType("8239b3e5-1875-e97d-718e-f148cb510b58");
			EventHandler.notifyEvent(EventHandler.Event.onChatChanged,
					newlyContactsDto, this);
		} else {// 未读取到消息列表
			EventHandler.notifyEvent(EventHandler.Event.onChatChanged,
					"no_cs_msg");
		}
		finish();
		super.onBackPressed();
	}

	private void showCache() {
		excutor.appendTask(new GetCSMsgListTask(context, userCode,
				new ICallBack<List<NewlyContactsDto>>() {

					@Override
					public void success(List<NewlyContactsDto> t) {
						// A null result adds nothing but still runs notifyListView; failures are
						// ignored.
						if (t != null) {
							mAdapter.notifyAddData(t);
						}
						notifyListView();
					}

					@Override
					public void fail(List<NewlyContactsDto> t) {

					}
				}));
	}

	public void onNetRemind() {
		boolean isOn = NetworkUtils.isNetworkAvailable(context);
		// The reminder header shows only while no network is available.
		reminder.setVisibility(isOn ? View.GONE : View.VISIBLE);
	}

	private void registerConnctionReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.setPriority(Integer.MAX_VALUE);
		// This receiver must be unregistered in onDestroy, as it is.
		registerReceiver(mReceiver, mFilter);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				onNetRemind();
			}
		}
	};

	private void initAlert() {
		mAlertView = new AlertView(this);
		mAlertView.setTitle(R.string.str_delete);
		mAlertView.setContent("确认删除该聊天吗?");
		mAlertView.setCanceledOnTouchOutside(true);
		mAlertView
				.setOnConfirmListener(new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the row saved by onItemLongClick. The row leaves the adapter before
						// its stored data is deleted, so the list updates even if the deletion
						// throws.
						NewlyContactsDto dto = newlyContactsDto;
						mAdapter.notifyDelData(dto);
						notifyListView();
						delDataFromDB(dto);
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Position 0 is the network-reminder header, so tapping it opens the system settings.
		if (position == 0) { // 网络提醒
			startNetSetting();
		} else {
			NewlyContactsDto contact = mAdapter.getList()
					.get(position - 1);
			// The read flag is set and the adapter refreshed before the detail screen opens.
			contact.setRead(true);
			mAdapter.notifyData();
			ContactDTO contactDTO = new ContactDTO();
			contactDTO.setName(contact.getName());
			contactDTO.setUrl(contact.getHeadsculpture());
			contactDTO.setUserid(contact.getOthersideuserid());
			contactDTO.setSceneType(contact.getSceneType());
			contactDTO.setUserAppId(contact.getUserAppId());
			if (contactDTO != null) {
				Intent intent = new Intent(context,ContactDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("ContactDTO", contactDTO);
				intent.putExtra("scene_type", contact.getSceneType());
				intent.putExtra("to_user_status", 0);
				context.startActivity(intent);
				// 将点过的客服设置为已读模式
				String whereClause = "logined_userid=? and user_app_id=? and from_id=? and user_status=? ";
				String[] whereArgs = { contact.getLoginUserId(),
						contact.getUserAppId(), contact.getOthersideuserid(),
						contact.getUserStatus() + "" };
				NewlyContactsHelperNew
						.getInstance().updateNewlyContactsDto(
								contact, whereClause, whereArgs,
								contact.getSceneType());
			}
		}
	}

	private void startNetSetting() {
		Intent intent;
		// Above API 10 the generic settings action is used; older releases get an explicit
		// component for the settings app.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName comp = new ComponentName("com.android.settings",
					"com.android.settings.Settings");
			intent.setComponent(comp);
			intent.setAction("android.intent.action.VIEW");
		}
		context.startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Returning false leaves a long-press on the header unconsumed; true consumes it on a
		// session row.
		if (position == 0) { // 网络提醒
			return false;
		} else {
			newlyContactsDto = mAdapter.getList().get(
					position - 1);
			mAlertView.show();
			return true;
		}
	}

	private void delDataFromDB(NewlyContactsDto contact) {
		String fromid = contact.getOthersideuserid();
		try {
			// Clears the stored receive info with an empty string, then deletes the contact with
			// status 0. Exceptions are only logged.
			AdvertiseSetting
					.getInstance()
					.setReceiveProInfo(ContextDTO.getCurrentUserId(), fromid,
							contact.getSceneType(), "");

			ContactComponentService.getInstance().deleteContact(
					ContextDTO.getCurrentUserId(), contact.getUserAppId(),
					fromid, contact.getSceneType(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void notifyListView() {
		if (mAdapter.getList().size() != 0) {
			mNoMessage.setVisibility(View.GONE);
			mMessages.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		EventHandler.removeEventHandler(evts, handler);
		CSMessageHandler.getInstance().removeNewlyContactObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks customer-service messages read for this user each time the screen resumes.
		setting.setCSIsRead(ownerid, true);
	}

	@Override
	public boolean onMessage(List<NewlyContactsDto> t) {
		for (NewlyContactsDto newlyContactsDto : t) {
			refreshSessionList(newlyContactsDto);
		}
		// New sessions arriving while the screen is open also mark messages read.
		setting.setCSIsRead(ownerid, true);
		return true;
	}
}
