/*
 * Screen that hosts the message reminder settings view, closes on the return button, and
 * unregisters that view from the event bus when destroyed.
 */
package com.jh.messageremindcomponent.view;

import android.os.Bundle;
import android.view.View;

import com.jh.common.collect.BaseCollectActivity;
import com.pelmedor.commonlib.R;

public class MessageRemindActivity extends BaseCollectActivity {
    private MessageRemindView message_remind_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_remind_main);
        message_remind_view = (MessageRemindView) findViewById(R.id.message_remind_view);
        findViewById(R.id.message_remind_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(message_remind_view != null){
            // Without this the event bus keeps the view registered after the screen is gone.
            message_remind_view.onDestory();
        }
    }
}
