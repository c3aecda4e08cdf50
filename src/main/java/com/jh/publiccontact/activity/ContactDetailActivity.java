package com.jh.publiccontact.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.view.MenuItem;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.exception.JHException;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publiccontact.util.ContactActivityManager;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat with one contact: extra "ContactDTO" the contact, "scene_type" the conversation's scene
 * (default the contact's), "to_user_status" the contact's user status. It shows the stored messages
 * of the conversation, kept up to date while shown, and sends text messages (MessageBody JSON)
 * through the message center socket; a message sent is stored and becomes the conversation's last.
 */
public class ContactDetailActivity extends BaseActivity implements OnClickListener {
	private ContactDTO contact;
	private String sceneType;
	private int toUserStatus;
	private ListView listView;
	private EditText input;
	private SimpleAdapter adapter;
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private final DataSetObserver chatObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadMessages();
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contact = (ContactDTO) getIntent().getSerializableExtra("ContactDTO");
		if (contact == null) {
			finish();
			return;
		}
		ContactActivityManager.addActivity(this);
		sceneType = getIntent().getStringExtra("scene_type");
		if (sceneType == null) {
			sceneType = contact.getSceneType();
		}
		toUserStatus = getIntent().getIntExtra("to_user_status", 0);
		setContentView(R.layout.contact_detail_chat);
		setTitle(contact.getName());
		if (mActionBar != null) {
			mActionBar.setTitle(contact.getName());
		}
		listView = (ListView) findViewById(R.id.contact_chat_list);
		input = (EditText) findViewById(R.id.contact_chat_input);
		findViewById(R.id.contact_chat_send).setOnClickListener(this);
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "content" }, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		NewlyContactsHelperNew.getInstance().registerChatObserver(chatObserver);
		loadMessages();
	}

	private void loadMessages() {
		List<NewlyContactsHelperNew.ChatRow> messages = NewlyContactsHelperNew.getInstance()
				.queryChatMessages(ContextDTO.getCurrentUserId(), contact.getUserid(), sceneType);
		rows.clear();
		for (NewlyContactsHelperNew.ChatRow message : messages) {
			Map<String, String> row = new HashMap<String, String>();
			String who = message.send ? getString(R.string.contact_chat_me) : contact.getName();
			row.put("title", (who == null ? "" : who) + "  " + DateUtils.formatDateTime(this, message.date,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
			row.put("content", message.type == 2 ? "[语音]" : message.type == 3 ? "[图片]" : message.content);
			rows.add(row);
		}
		adapter.notifyDataSetChanged();
		if (!rows.isEmpty()) {
			listView.setSelection(rows.size() - 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.contact_chat_send) {
			String text = input.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				input.setText("");
				ConcurrenceExcutor.getInstance().appendTask(new SendTask(text));
			}
		}
	}

	private class SendTask extends BaseTask {
		private final String text;
		private final String userId = ContextDTO.getCurrentUserId();
		private final long date = System.currentTimeMillis();

		SendTask(String text) {
			this.text = text;
		}

		@Override
		public void doTask() throws JHException {
			String appId = AppSystem.getInstance().getAppId();
			String msgId = GUID.getGUID();
			try {
				JSONObject body = new JSONObject();
				body.put("msgId", msgId);
				body.put("fromid", userId);
				body.put("message", text);
				body.put("type", 1);
				body.put("date", date);
				body.put("sceneType", sceneType);
				body.put("userAppid", contact.getUserAppId());
				SocketApi.getInstance(AppSystem.getInstance().getContext()).sendMessage(userId, body.toString(),
						contact.getUserid(), appId, msgId);
			} catch (JSONException e) {
				throw new JHException(e);
			} catch (RuntimeException e) {
				throw new JHException(e);
			} catch (LinkageError e) {
				// the socket's native library is not there
				throw new JHException(e);
			}
		}

		@Override
		public void success() {
			NewlyContactsHelperNew db = NewlyContactsHelperNew.getInstance();
			NewlyContactsDto session = new NewlyContactsDto();
			session.setLoginUserId(userId);
			session.setOthersideuserid(contact.getUserid());
			session.setUserAppId(contact.getUserAppId());
			session.setName(contact.getName());
			session.setHeadsculpture(contact.getUrl());
			session.setSceneType(sceneType);
			session.setRealScenceType(sceneType);
			session.setUserStatus(toUserStatus);
			session.setMsgType(1);
			session.setMsgContent(text);
			session.setDate(new Date(date));
			session.setRead(true);
			db.updateNewlyContactsDto(session, "logined_userid=? and user_app_id=? and from_id=? and user_status=? ",
					new String[] { userId, contact.getUserAppId() == null ? "" : contact.getUserAppId(),
							contact.getUserid(), toUserStatus + "" }, sceneType);
			db.insertChatMessage(userId, contact.getUserAppId(), contact.getUserid(), sceneType, true, 1, text, date);
		}

		@Override
		public void fail(String errorMessage) {
			BaseToastV.getInstance(ContactDetailActivity.this).showToastShort(getString(R.string.contact_chat_send_fail));
			if (input.getText().length() == 0) {
				input.setText(text);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contact != null) {
			NewlyContactsHelperNew.getInstance().unregisterChatObserver(chatObserver);
			ContactActivityManager.removeActivity(this);
		}
	}
}
