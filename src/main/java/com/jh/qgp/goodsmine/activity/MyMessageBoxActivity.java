/*
 * Shows the current user's stored messages of one type, passed in the intent under
 * MESSAGETYPE_KEY, as a list in reverse of the order MessageDao returns them, or a "no messages"
 * panel when none remain. onCreate binds the views, wires the back button and cancels any pending
 * message notification, while onResume reloads the list from MessageDao each time the screen comes
 * back. Deleting runs from the adapter's callback to a confirmation dialog and then
 * deleteGoodsMsg, which updates memory and the database, rebroadcasts the remaining count and
 * redraws the list.
 */
package com.jh.qgp.goodsmine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.eventControler.EventControler;
import com.jh.framework.interfaces.InitViews;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsmine.adapter.MyMessageAdapter;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;

import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class MyMessageBoxActivity extends BaseCollectActivity implements InitViews,View.OnClickListener {
	
	public static final String MESSAGETYPE_KEY = "message_type";
	private ListView mesagelist;
	private RelativeLayout no_data;
	private TextView no_data_tv;
	private View topBar;
	private Button back;
	private TextView titleName;
	private List<OrderMsgDTO> msg;
	private MyMessageAdapter adapter;
	/**
	 * Message type read from the intent. It is -1 when the extra is absent, and it is passed
	 * unchanged to the DAO query.
	 */
	private int currentMessageType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_mymessage);
		Intent mInte = getIntent();
		currentMessageType = mInte.getIntExtra(MESSAGETYPE_KEY, -1);
		getViews();
		setListeners();
		cancelNotify();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setViews();
	}

	@Override
	public void getViews() {
		mesagelist = (ListView) findViewById(R.id.mesagelist);
		topBar = findViewById(R.id.message_title);
		back = (Button) topBar.findViewById(R.id.include_nav_save_button_return);
		topBar.findViewById(R.id.include_nav_save_button_save).setVisibility(View.GONE);
		titleName = (TextView) topBar.findViewById(R.id.include_nav_textview_title);
		no_data = (RelativeLayout) findViewById(R.id.message_nonetdata);
		no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);
	}

	@Override
	public void setViews() {
		titleName.setText("我的消息");
		// Reloaded on every resume, so messages added or removed elsewhere show up when the user
		// comes back.
		msg = MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(), null, currentMessageType);
		// Reverses the DAO's order in place, so the list shows the messages in the opposite order
		// to the one stored.
		Collections.reverse(msg);
		showView(msg);
	}
	
	private void showView(List<OrderMsgDTO> msg) {
		if (DataUtils.isListEmpty(msg)) {
			showNoDataView();
		} else {
			showListDataView(msg);
		}
	}
	
	private void showListDataView(List<OrderMsgDTO> msg) {
		no_data.setVisibility(View.GONE);
		mesagelist.setVisibility(View.VISIBLE);
		// The adapter and its delete callback are built only once. Later calls swap in the new
		// list and refresh, keeping the ListView's existing adapter.
		if (adapter == null) {
			adapter = new MyMessageAdapter(this, msg);
			adapter.setOnClickDeleteCallback(new DeleteClick() {
				@Override
				public void deleteMessage(OrderMsgDTO dto) {
					showClearDialog(dto);
				}
			});
			mesagelist.setAdapter(adapter);
		} else {
			adapter.setLists(msg);
			adapter.notifyDatasetChanged();
		}
	}
	
	private void showClearDialog(final OrderMsgDTO dto) {
		final ConfirmDialog mClearGoodsDialog = new ConfirmDialog(this,"确定需要删除此选项吗？", true);
		mClearGoodsDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dismiss runs only while the activity is not finishing, so a dialog whose
				// window is going away is not touched.
				if (!isFinishing()) {
					mClearGoodsDialog.dismiss();
				}
			}
		});
		
		mClearGoodsDialog.setRightButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					mClearGoodsDialog.dismiss();
				}
				// Deletion runs even when the activity is finishing, because only the dismiss is
				// guarded.
				deleteGoodsMsg(dto);
			}
		});
		
		if (!isFinishing()) {
			mClearGoodsDialog.show();
		}
	}
	
	protected void deleteGoodsMsg(OrderMsgDTO dto) {
		// Removing from the in-memory list first lets the redraw at the end match the database
		// without a second full query.
		msg.remove(dto);
		MessageDao.getInstance().removeMsg(dto, ContextDTO.getCurrentUserId());
		
		// The recount uses the two-argument query with "0" rather than the current type, which is
		// the same query the message-type screen uses for its title count.
		List<OrderMsgDTO> msgLists = MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(),"0");
		// Posts the count to listeners, then a red-dot flag that is true only if such messages
		// remain. The flag event goes to both the default bus and the one held by CoreApi.
		EventControler.getDefault().post(new CommunicateEvent(msgLists.size()));
		QGPYJBottomViewRedDtoEvent event = new QGPYJBottomViewRedDtoEvent();
		event.setHasMsgUnRed(!DataUtils.isListEmpty(msgLists));
		EventControler.getDefault().post(event);
		CoreApi.getInstance().getEventControler().post(event);
		showView(msg);
	}
	
	private void showNoDataView() {
		mesagelist.setVisibility(View.GONE);
		no_data.setVisibility(View.VISIBLE);
		no_data_tv.setText("没有消息");
	}

	@Override
	public void setListeners() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}

	public interface DeleteClick {
		void deleteMessage(OrderMsgDTO dto);
	}
	
	/**
	 * 取消消息通知
	 */
	public static void cancelNotify(){
		// Looks up the notification service by name. When no implementation is registered the
		// lookup gives null and nothing is cancelled.
		IMessageNotify service = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
		if(service != null){
			service.cancelNotify();
		}
	}

}
