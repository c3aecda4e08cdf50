package com.jh.messagecentercomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.messagecentercomponent.adapter.MessageCenterAdapter;
import com.jh.messagecentercomponent.database.BusinessMessageDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.jh.messagecentercomponent.utils.FaceConversionUtil;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话分组的消息；点击一条消息交给业务组件处理（BusinessMessageClickEvent）
 */
public class GroupMessageActivity extends BaseCollectActivity implements AdapterView.OnItemClickListener {
	private BusinessGroupMessageDTO group;
	private String code;
	private String userId;
	private MessageCenterAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = (BusinessGroupMessageDTO) getIntent().getSerializableExtra(MessageCenterConstants.BUSINESS_GROUP_DTO);
		code = getIntent().getStringExtra("code");
		userId = ContextDTO.getCurrentUserId();
		setTitle(group.getMessageName());
		ListView listView = new ListView(this);
		listView.setOnItemClickListener(this);
		adapter = new MessageCenterAdapter(this);
		List<BusinessGroupMessageDTO> rows = new ArrayList<BusinessGroupMessageDTO>();
		for (BusinessMessageDTO message : BusinessMessageDBHelper.getInstance(this).queryBusinessMessages(userId,
				group.getMessageId())) {
			BusinessGroupMessageDTO row = new BusinessGroupMessageDTO();
			row.setGroupId(message.getParentId());
			row.setMessageId(message.getMessageId());
			row.setLoginUserId(message.getLoginUserId());
			row.setMessageContent(message.getMessageContent());
			row.setMessageHead(message.getMessageHead());
			row.setMessageName(message.getMessageName());
			row.setMessageTime(message.getMessageTime());
			row.setDefaultId(message.getDefaultId());
			rows.add(row);
		}
		FaceConversionUtil.preLoadEmoji(this, rows);
		adapter.setMessages(rows);
		adapter.notifyData();
		listView.setAdapter(adapter);
		// the group's name over its messages, with back (the window has no action bar for setTitle)
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(JHTitleBar.closing(this, group.getMessageName()));
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessGroupMessageDTO row = adapter.getMessages().get(position);
		BusinessMessageClickEvent event = new BusinessMessageClickEvent();
		event.setContext(this);
		event.setJson(BusinessMessageDBHelper.getInstance(this).queryBusinessJson(userId, row.getGroupId(),
				row.getMessageId()));
		event.setMsg(code);
		if (!EventControler.getDefault().postEventPro(event)) {
			BaseToastV.getInstance(this).showToastShort("没有集成相关组件");
		}
	}
}
