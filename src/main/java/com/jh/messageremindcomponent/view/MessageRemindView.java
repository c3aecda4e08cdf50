/*
 * Settings panel for message reminders with toggles for reminders on or off, sound, vibration and
 * flashing, a per-business list and a do-not-disturb entry. initData reads every value from
 * MessageRemindNotifyManager and the business map from MessageBusinessNotifyStatusManager, then
 * shows or hides sections. Each toggle writes its new value back to MessageRemindNotifyManager,
 * and the master toggle also re-runs initData to redraw the sections. The view registers with
 * EventControler while being built, so its owner must call onDestory to unregister it; a
 * MessageBusinessRefushEvent refreshes the business list.
 */
package com.jh.messageremindcomponent.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.jh.eventControler.EventControler;
import com.jh.messageremindcomponent.adapter.MessageBusinessAdapter;
import com.jh.messageremindcomponent.event.MessageBusinessRefushEvent;
import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;
import com.jh.messageremindcomponent.utils.MessageRemindNotifyManager;
import com.pelmedor.commonlib.R;

import java.util.Map;

public class MessageRemindView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private LinearLayout message_notification_config_ll;
    private LinearLayout message_business_ll;
    private ListView message_business_lv;
    private LinearLayout message_disturb_ll;
    private ToggleButton message_remind_toggle;
    private ToggleButton message_sound_toggle;
    private ToggleButton message_vibration_toggle;
    private ToggleButton message_flashing_toggle;
    private MessageBusinessAdapter adapter;

    public MessageRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MessageRemindView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.message_remind_view, this);
        message_notification_config_ll = (LinearLayout) view.findViewById(R.id.message_notification_config_ll);
        message_business_ll = (LinearLayout) view.findViewById(R.id.message_business_ll);
        message_business_lv = (ListView) view.findViewById(R.id.message_business_lv);
        message_disturb_ll = (LinearLayout) view.findViewById(R.id.message_disturb_ll);
        message_flashing_toggle = (ToggleButton) view.findViewById(R.id.message_flashing_toggle);
        message_remind_toggle = (ToggleButton) view.findViewById(R.id.message_remind_toggle);
        message_sound_toggle = (ToggleButton) view.findViewById(R.id.message_sound_toggle);
        message_vibration_toggle = (ToggleButton) view.findViewById(R.id.message_vibration_toggle);
        initData();
        // Registered during construction; onDestory is the only unregister call.
        EventControler.getDefault().register(this);
    }

    /**
     * Runs once from the constructor and again on each master toggle change, so every step must be
     * safe to repeat.
     */
    private void initData() {
        boolean messageRemind = MessageRemindNotifyManager.getInstance().getMessageRemind();
        // When called from onCheckedChanged this toggle already holds the value, so setChecked
        // fires no change and the recursion stops.
        message_remind_toggle.setChecked(MessageRemindNotifyManager.getInstance().getMessageRemind());
        if (messageRemind) { // 打开了消息推送
            message_notification_config_ll.setVisibility(VISIBLE);
            // On later runs the listeners are already attached, so any setChecked that changes a
            // toggle fires onCheckedChanged and writes that value back to the manager.
            message_sound_toggle.setChecked(MessageRemindNotifyManager.getInstance().getSound());
            message_vibration_toggle.setChecked(MessageRemindNotifyManager.getInstance().getVibrate());
            message_flashing_toggle.setChecked(MessageRemindNotifyManager.getInstance().getFlashing());

            Map<String , String> businessMap = (Map<String, String>) MessageBusinessNotifyStatusManager.getInstance(context).getAllBusiness();
            // A null or empty map hides the business section.
            if (businessMap != null && businessMap.size() > 0) {
                message_business_ll.setVisibility(VISIBLE);
                // The adapter is built only once; later runs only change section visibility, and
                // list updates go through refushView.
                if (adapter == null) {
                	businessMap.putAll(businessMap);
                	businessMap.putAll(businessMap);
                    adapter = new MessageBusinessAdapter(businessMap ,context);
                    message_business_lv.setAdapter(adapter);
                }
            } else {
                message_business_ll.setVisibility(GONE);
            }
        } else { // 关闭消息推送
            // Turning reminders off hides both sections, but the sub-toggles and the manager keep
            // their values for when reminders are turned back on.
            message_notification_config_ll.setVisibility(GONE);
            message_business_ll.setVisibility(GONE);
        }

        // Listeners are attached after the initial states, so filling the toggles on the first run
        // writes nothing back.
        message_remind_toggle.setOnCheckedChangeListener(this);
        message_sound_toggle.setOnCheckedChangeListener(this);
        message_vibration_toggle.setOnCheckedChangeListener(this);
        message_flashing_toggle.setOnCheckedChangeListener(this);
        message_disturb_ll.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The master toggle saves its value and then redraws; the other toggles only save theirs.
        if (buttonView == message_remind_toggle) { // 消息推送开关
            MessageRemindNotifyManager.getInstance().setMessageRemind(isChecked);
            initData();
        } else if (buttonView == message_flashing_toggle) { // 闪烁提示
            MessageRemindNotifyManager.getInstance().setFlashing(isChecked);
        } else if (buttonView == message_sound_toggle) {
            MessageRemindNotifyManager.getInstance().setSound(isChecked);
        } else if (buttonView == message_vibration_toggle) {
            MessageRemindNotifyManager.getInstance().setVibrate(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_disturb_ll) { // 免打扰
            Intent intent = new Intent(context, MessageRemindDisturbActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Called through the EventControler registration when a MessageBusinessRefushEvent is posted.
     */
    public void onEvent(MessageBusinessRefushEvent event){
        refushView();
    }

    /**
     * Does nothing until initData has built the adapter, that is until a non-empty business map
     * was shown.
     */
    public void refushView() {
        if (adapter != null) {
            adapter.refushView();
        }
    }

    public void onDestory(){
        EventControler.getDefault().unregister(this);
    }
}
