/*
 * Shows the details of one check item, found by the itemId intent extra: its text, a remark, and a
 * picture the user can show or hide. loadData opens a progress dialog and asks
 * PatrolCheckItemInfoServiceProcessing for the item. The answer comes back through the
 * EventHandler registered in onCreate, which closes the dialog and either fills the views or shows
 * the error as a toast. The handler is registered in onCreate and removed in onDestroy, so the
 * callback can only reach views while the activity is alive.
 */
package com.pelmedor.self.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckItemParam;
import com.pelmedor.self.net.returndto.PatrolCheckItemDto;
import com.pelmedor.self.service.PatrolCheckItemInfoServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;

public class PatrolCheckItemActivity extends PatrolBasetTitleFragmentActivity implements View.OnClickListener{
	private SimpleDraweeView patrol_check_desimg;
	private TextView patrol_check_text, patrol_check_des, patrol_check_showtext;
	private ImageView patrol_check_showimg;
	private LinearLayout patrol_check_show;
	
	/**
	 * Starts as true to match the layout's first state, so the first tap on the toggle hides the
	 * picture.
	 */
	boolean isShow = true;
	
	private String itemId = null;
	
	private String position = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_self_check_item);
		// Both registrations are undone in onDestroy, in reverse order, before super.onDestroy
		// runs.
		EventControler.getDefault().register(this);
		EventHandler.addEventHandler(evts, eventHandler);
		// This is null when the extra is missing, and it is passed to the request as it is.
		itemId = getIntent().getStringExtra("itemId");
		initView();
	}
	
	@Override
	protected void onDestroy() {
		EventHandler.removeEventHandler(evts, eventHandler);
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The only event this screen subscribes to is the check-item load result.
	 */
	private EventHandler.Event[] evts = { EventHandler.Event.onloadCheckItemFinished };
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onloadCheckItemFinished(Object... args) {
			if (PatrolCheckItemActivity.this != null) {
				PatrolDialogUtils.hiddenDialogProgress();
				if (((Integer) args[0]).intValue() == 0) {
					if (args[1] instanceof PatrolCheckItemDto) {
						checkItemInfo((PatrolCheckItemDto) args[1]);
					}
				} else if (((Integer) args[0]).intValue() == 1) {
					if(args[1] instanceof String){
						showMessage(PatrolCheckItemActivity.this, args[1].toString());
					}
				} else if (((Integer) args[0]).intValue() == 2) {
				}
			}
		}

	};
	
	private void initView() {
		String title = getResources().getString(R.string.patrol_self_item_title);
		int titlecolor = getResources().getColor(R.color.patrol_self_grey_color);
		// isShowRightImg is false and the title bar gets the base color. The back icon is replaced
		// with patrol_fanhui.
		initTitle(false, true, title, titlecolor, R.drawable.patrol_fanhui, 0);
        backImage.setOnClickListener(this);
        
        patrol_check_text = (TextView)findViewById(R.id.patrol_self_check_text);
        patrol_check_des = (TextView)findViewById(R.id.patrol_self_check_des);
        patrol_check_showtext = (TextView)findViewById(R.id.patrol_self_check_showtext);
        patrol_check_show = (LinearLayout)findViewById(R.id.patrol_self_check_show);
        patrol_check_showimg = (ImageView)findViewById(R.id.patrol_self_check_showimg);
        patrol_check_desimg = (SimpleDraweeView)findViewById(R.id.patrol_self_check_desimg);
        patrol_check_show.setOnClickListener(this);
        // Loading starts only after every view is bound, because the result callback writes into
        // these views.
        loadData();
	}

	private void loadData() {
		// The dialog opened here is closed only in the event handler.
		PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后 ");
		PatrolCheckItemInfoServiceProcessing
				.getBaseInfo(new PatrolBaseOutParam<PatrolCheckItemParam>(
						new PatrolCheckItemParam(AppSystem.getInstance()
								.getAppId(), itemId, ContextDTO
								.getCurrentUserId())), this);
	}

	/**
	 * When content is null, the DTO's message is shown instead, but only if it is not empty.
	 * Otherwise nothing changes.
	 */
	private void checkItemInfo(PatrolCheckItemDto dto) {
		if(dto.getContent() != null){
			PatrolCheckItemDto.CheckItem checkItem = dto.getContent();
			patrol_check_text.setText(checkItem.getText());
			patrol_check_des.setText(checkItem.getRemark());
			PatrolImageLoadUtils.loadImage(patrol_check_desimg, checkItem.getPicture());
		}else{
			if(!TextUtils.isEmpty(dto.getMessage())){
				showMessage(this, dto.getMessage());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.patrol_self_check_show){
			isShow = !isShow;
			changeDesImageVisiable();
		}else if(v.getId() == R.id.patrol_title_right){
			backCheckResult();
		}else if(v.getId() == R.id.patrol_title_cancel){
			finish();
		}
	}
	
	/**
	 * INVISIBLE, rather than GONE, keeps the picture's space in the layout, so the rows around it
	 * do not move when it is toggled.
	 */
	private void changeDesImageVisiable(){
		if(isShow){
			patrol_check_desimg.setVisibility(View.VISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_self_shouqi);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_self_checkimg_hidden));
		}else{
			patrol_check_desimg.setVisibility(View.INVISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_self_zhankai);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_self_checkimg_show));
		}
	}
	
	private void backCheckResult(){
		finish();
	}
}
