/*
 * Lists stored self-examination notification messages and opens a follow-up screen when one is
 * tapped. onCreate registers on the EventControler bus, binds the views, creates the adapter over
 * an empty list and wires the listeners. When the flag extra is messageNotifySelf it also clears
 * the unread count. It then loads all messages from SelfExaminationMesOperate, scrolls to the last
 * one and cancels the notification through IMessageNotify if that is available. Each
 * SelfExaminationEvent reloads the list on the main thread until onDestroy unregisters.
 */
package com.pelmedor.self.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfMsgAdapter;
import com.pelmedor.self.database.SelfExaminationMesOperate;
import com.pelmedor.self.mesdto.MessageDTO;
import com.pelmedor.self.messagehandler.SelfExaminationEvent;
import com.pelmedor.self.receiver.MessageCenterReceiver;

import java.util.ArrayList;
import java.util.List;

public class MsgSelfExaminationListActivity  extends JHFragmentActivity  implements View.OnClickListener,AdapterView.OnItemClickListener{
	//组件顶部
	private ImageView patrol_title_cancel;
	private TextView  patrol_title;
	//通知列表
	private ListView patrol_self_msg_list;
	//通知列表适配器
	private  PatrolSelfMsgAdapter patrolSelfMsgAdapter;
	//通知列表内容
	private  List<MessageDTO> msgList= new ArrayList<MessageDTO>();
	//数据库获取消息内容数据list
	private List<MessageDTO> msgAllDTO;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_self_msg_list);
		EventControler.getDefault().register(this);
		// initView must come first because initAdapter and setView use the views it finds, and
		// initData then fills the adapter that initAdapter created.
		initView();
		initAdapter();
		setView();
		initData();
	}
	private void initData() {
		SelfExaminationMesOperate instance = SelfExaminationMesOperate.getInstance(this);
		msgAllDTO = instance.getMsgAllDTO();
		// A null or empty result keeps the adapter's initial empty list; with 5 messages, the list
		// goes to the adapter and the selection moves to index 4, the last row.
		if(msgAllDTO!=null&&msgAllDTO.size()>0){
			this.msgList = msgAllDTO;
			patrolSelfMsgAdapter.changeList(msgAllDTO);
			patrol_self_msg_list.setSelection(msgAllDTO.size()-1);		
		}
		patrolSelfMsgAdapter.notifyDataSetChanged();
		// Looked up by component and interface name; the result may be null when that component is
		// absent, hence the check.
		IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
		if(impl!=null){
			impl.cancelNotify();
		}
	}
	private void initAdapter() {
		patrolSelfMsgAdapter = new PatrolSelfMsgAdapter(msgList, this);
		patrol_self_msg_list.setAdapter(patrolSelfMsgAdapter);
	}
	private void setView() {
		patrol_title_cancel.setOnClickListener(this);
		patrol_self_msg_list.setOnItemClickListener(this);
		String flag = getIntent().getStringExtra("flag");
		// Only a launch whose flag extra equals messageNotifySelf, ignoring case, clears the
		// unread count kept under msg_selfexamination_id.
		if(flag!=null && flag.equalsIgnoreCase("messageNotifySelf")) {
			IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName,
					"IMessageCenterInterface", null);
			if (inter != null)
				inter.ClearUnReadNum(this,
						"msg_selfexamination_id");
		}
	}
	private void initView() {
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title = (TextView) findViewById(R.id.patrol_title);
		patrol_self_msg_list = (ListView) findViewById(R.id.patrol_self_msg_list);
		patrol_title_cancel.setImageResource(R.drawable.patrol_self_fanhui);
		patrol_title.setText("通知内容");

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.patrol_title_cancel){
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Indexes msgAllDTO rather than the adapter, relying on both holding the same list in the
		// same order; initData and onEventMainThread keep them aligned by passing it to
		// changeList.
		MessageDTO messageDTO = msgAllDTO.get(position);
		// Messages without a store id open nothing.
		if(!TextUtils.isEmpty(messageDTO.getStoreId())){
			startActivity(messageDTO.getStoreId(),messageDTO.getSubType(),messageDTO.getInsTaskId());
		}
		EventControler.getDefault().unregister(new
				MessageCenterReceiver());
	}

	/**
	 * SubType "1" opens the check-study flow for the store. Any other non-empty SubType asks the
	 * patrol business component for its store reform screen with InsTaskId, and an empty SubType
	 * does nothing.
	 */
	private void startActivity(String id,String SubType,String InsTaskId){
		if(!TextUtils.isEmpty(SubType)){
			if(SubType.equals("1")){
				PatrolStartCheckOptionActivity patrolStartCheckOptionActivity = new PatrolStartCheckOptionActivity();
				patrolStartCheckOptionActivity.startCheckStudy(this,id);
			}else{
				IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface",null);
				if(igsi!=null){
					igsi.gotoPatrolStoreReformActivity(this,id,InsTaskId);
				}else{
					Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件", Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	/**
	 * Called by the bus for each SelfExaminationEvent; repeats the reload and scroll from initData
	 * but leaves the notification alone.
	 */
	public void onEventMainThread(SelfExaminationEvent event) {
		SelfExaminationMesOperate instance = SelfExaminationMesOperate.getInstance(this);
		msgAllDTO = instance.getMsgAllDTO();
		if(msgAllDTO!=null&&msgAllDTO.size()>0){
			this.msgList = msgAllDTO;
			patrolSelfMsgAdapter.changeList(msgAllDTO);
			patrol_self_msg_list.setSelection(msgAllDTO.size()-1);
		}
		patrolSelfMsgAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the bus stops delivering to this destroyed
		// activity.
		EventControler.getDefault().unregister(this);
	}
}
