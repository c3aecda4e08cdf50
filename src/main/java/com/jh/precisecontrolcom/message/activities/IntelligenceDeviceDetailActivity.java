/*
 * Shows the detail of one notice, filling the title, notice time, business time and content views
 * from a MessageDTO read from the launching Intent. toStartActivity puts the message in as a
 * Parcelable extra under "msg", the same key onCreate reads back. The title bar's left button
 * closes the screen.
 */
package com.jh.precisecontrolcom.message.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.publicintelligentsupersion.views.TitleBar;

public class IntelligenceDeviceDetailActivity extends JHFragmentActivity {

    private TitleBar mTitleBar;
    private TextView tvNoticeTitle;
    private TextView tvNoticeTime;
    private TextView tvNoticeContent;
    private TextView tvNoticeBusniessTime;
    private MessageDTO msg;

    /**
     * The extra key "msg" must match the key read in onCreate, or the detail screen opens with
     * empty fields.
     */
    public static void toStartActivity(Context context, MessageDTO msg) {
        Intent in = new Intent(context, IntelligenceDeviceDetailActivity.class);
        in.putExtra("msg", msg);
        context.startActivity(in);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_device_detail);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mTitleBar.setTitle(getString(R.string.precise_intelligence_device_notity_detail));
        tvNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        tvNoticeTime = (TextView) findViewById(R.id.tv_notice_time);
        tvNoticeBusniessTime = (TextView) findViewById(R.id.tv_business_time);
        tvNoticeContent = (TextView) findViewById(R.id.tv_content);
        // Without the extra, msg is null and every text view keeps its layout default.
        msg = getIntent().getParcelableExtra("msg");
        if (msg != null) {
            // Each field is set only when it is non-null, so a missing value leaves that view's
            // layout text in place.
            if (msg.getTitle() != null){
                tvNoticeTitle.setText(msg.getTitle());
            }
            if (msg.getSubDate() != null) {
                tvNoticeTime.setText("通知时间: " + msg.getSubDate());
            }
            // The literal is compared against the type, so a null type counts as "not 3". Business
            // time is shown for every other type and hidden with GONE for type "3", which also
            // frees its space in the layout.
            if (!"3".equals(msg.getProductSecondType())) {
                tvNoticeBusniessTime.setVisibility(View.VISIBLE);
                // This text is set without a null check, unlike the other fields.
                tvNoticeBusniessTime.setText(msg.getBusinessTime());
            } else {
                tvNoticeBusniessTime.setVisibility(View.GONE);
            }
            if (msg.getContent() != null) {
                tvNoticeContent.setText(msg.getContent());
            }
        }

        // Only the left button has an action; right and center clicks do nothing.
        mTitleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }
}
