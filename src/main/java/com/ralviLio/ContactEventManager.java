/*
 * Handles contact-list events for chat messages of type 70. It maps that type to view type 5,
 * inflates a news-summary row with its ViewHolder, then binds the row's text, time and click
 * behaviour. A click opens the news module through reflection.
 */
package com.ralviLio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jh.brateBex.BrateBex;
import com.jh.publiccomtactinterface.event.ContactItemDataEvent;
import com.jh.publiccomtactinterface.event.ContactItemViewEvent;
import com.jh.publiccomtactinterface.event.ContactItemViewTypeEvent;
import com.jh.publiccomtactinterface.model.ChatMsgEntity;
import com.jh.publiccomtactinterface.model.ViewHolder;
import com.pelmedor.commonlib.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ContactEventManager {

	/**
	 * Only message type 70 maps to layout type 5. Every other type yields null.
	 */
	public Integer onEventSync(ContactItemViewTypeEvent event) {
		int msgEntityType = event.getMsgEntityType();
		if(70 == msgEntityType){
			return 5;
		} else {
			return null;
		}
	}

	/**
	 * Returns key 1 → the inflated view and key 2 → its holder, or null for any layout other than
	 * 5. The incoming convert view is never reused; a fresh row is inflated each time.
	 */
	public Map<Integer, Object> onEventSync(ContactItemViewEvent event) {
		Map<Integer, Object> dic = null;
		int layouttype = event.getLayoutType();
		Context context = event.getContext();
		View view = event.getConvertView();
		if(5 == layouttype){
			view = View.inflate(context, R.layout.cc_news_summary_layout,
					null);
			ViewHolder holder = new ViewHolder();
			holder.mProductTitle = (TextView) view.findViewById(R.id.tv_news_title);
			holder.mProductIntro = (TextView) view.findViewById(R.id.tv_news_summary);
			holder.chatMessageTime = (TextView) view.findViewById(R.id.chat_time);
			holder.mProductTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.moreSelect = view.findViewById(R.id.chat_more);
			holder.cb_more = (CheckBox) view.findViewById(R.id.cb_more);
			view.setTag(holder);
			dic = new HashMap<Integer, Object>();
			dic.put(1, view);
			dic.put(2, holder);
			return dic;
		} else {
			return null;
		}
	}
	
	public void onEvent(ContactItemDataEvent event) {
		final ChatMsgEntity entity = event.getEntity();
		View layout = event.getConvertView();
		ViewHolder holder = event.getHolder();
		final boolean isMoreSelect = event.isSelectMore();
		final Context context = event.getContext();
		if(70 == entity.getType()){
			// Clears any listener left from an earlier bind of this view before deciding whether
			// the row is clickable.
			layout.setOnClickListener(null);
			if(!TextUtils.isEmpty(entity.getUrl())){
				layout.setClickable(true);
				// The URL travels on the view tag, keyed by the layout id, and the click handler
				// reads it back from there.
				layout.setTag(R.layout.cc_news_summary_layout, entity.getUrl());
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses the multi-select flag captured at bind time; while it is true,
						// clicks are ignored.
						if(isMoreSelect){
							return;
						}
						String url = (String) v.getTag(R.layout.cc_news_summary_layout);
						if(url != null){
							// The context must be an Activity, or this cast throws.
							startNewsContentActivity((Activity)context, url);
						}
					}
				});
			} else {
				layout.setClickable(false);
			}
			String name = null;
			String summary = null;
			// The message is expected as "name:::summary". For example, "A:::B" gives A and B. For
			// "A" alone, name is A, arr[1] throws and is swallowed, and summary becomes "". A null
			// message leaves both empty.
			try {
				String[] arr = entity.getMessage().split(":::");
				name = arr[0];
				summary = arr[1];
			} catch (Exception e) {
			}
			if(name == null){
				name = "";
			}
			if(summary == null){
				summary = "";
			}
			// The name is parsed as HTML, so markup in it is rendered rather than shown as text.
			holder.mProductTitle.setText(Html.fromHtml("来自:" + name));
			holder.mProductIntro.setText(summary);
			if (!TextUtils.isEmpty(entity.getDateChar())) {
				holder.chatMessageTime.setText(entity.getDateChar());
				holder.chatMessageTime.setVisibility(View.VISIBLE);
			} else {
				holder.chatMessageTime.setVisibility(View.GONE);
			}
		}
	}
	
	private void startNewsContentActivity(Activity context, String newsDto) {
		// The news module is invoked via reflection so it stays an optional dependency
		String interfaceName = "com.jh.news.com.utils.NewsApplication";
		String methodName = "gotoNewsNewsContent";
		BrateBex dm = BrateBex.newInstance();
		// Looks the method up by its seven parameter types. The execute call passes a null first
		// argument, followed by the activity, the URL and fixed values for the remaining
		// parameters.
		Method method = dm.getMethod(interfaceName, methodName, Object.class, String.class, int.class, 
				String.class, String.class, Integer.class, String.class);
		dm.execute(null,method, context, newsDto, 0, "详情", "", null, null);
	}
}
