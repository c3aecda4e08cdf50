/*
 * Shows the message notification settings page: a title bar with a back button, and a content
 * column. The column first gets an optional reminder view from a "MessageRemind" implementation
 * looked up at runtime, then always a SettingNotificationView, so when the reminder view is
 * present it sits above the built-in one.
 */
package com.jh.jhsetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.settingcomponent.view.SettingNotificationView;
import com.pelmedor.commonlib.IStartMessageRemind;
import com.pelmedor.commonlib.R;

/**
 * 消息通知界面，承载设置消息通知View
 *
 */
public class SettingNotifyActivity extends BaseCollectFragmentActivity {
    private TextView include_nav_textview_title;
    private LinearLayout linear_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notify);
        initView();
    }

    private void initView() {
        include_nav_textview_title = (TextView)findViewById(R.id.include_nav_textview_title);
        include_nav_textview_title.setText(R.string.settingnew_messageset);
        // The return button only finishes this activity, going back to the screen that started it.
        findViewById(R.id.include_nav_button_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linear_content = (LinearLayout)findViewById(R.id.linear_content);
        //消息提醒获取接口
        IStartMessageRemind messageRemind = (IStartMessageRemind) ImplerControl.getInstance().getImpl("MessageRemind", "IStartMessageRemind", null);
        //插入消息提醒view，未插入分享
        if(messageRemind != null) {
            View view = messageRemind.getMessageRemindView(this);
            if(view != null) {
                linear_content.addView(view);
            }
        }
        linear_content.addView(new SettingNotificationView(this));
    }
}
