/*
 * Shows the identity details passed in by AccountSecurityActivity: the name, a masked certificate
 * number and, if a head icon URL was given, that image.
 */
package com.jh.accountmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.image.ImageLoader;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

public class QGPRealAuthActivity extends BaseCollectActivity {
    private JHTopTitle jhTopTitle;
    private IWidget back;
    private TextView qgp_real_auth_name_tv;
    private TextView qgp_real_auth_cert_num_tv;
    private ImageView qgp_real_auth_icon_iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgpreal_auth);
        initTitle();
        qgp_real_auth_name_tv = (TextView) findViewById(R.id.qgp_real_auth_name_tv);
        qgp_real_auth_cert_num_tv = (TextView) findViewById(R.id.qgp_real_auth_cert_num_tv);
        qgp_real_auth_icon_iv = (ImageView) findViewById(R.id.qgp_real_auth_icon_iv);

        String name = getIntent().getStringExtra("name");
        String certNum = getIntent().getStringExtra("certNum");
        String headIcon = getIntent().getStringExtra("headIcon");

        qgp_real_auth_name_tv.setText(name);
        // Keeps only the first and last characters with 14 asterisks between them, so the shown
        // length is always 16: A1234567B becomes A**************B. certNum must be non-empty,
        // since charAt(0) is read.
        qgp_real_auth_cert_num_tv.setText(certNum.charAt(0) + "********" +
                "******" + certNum.charAt(certNum.length() - 1));

        // With no icon the ImageView keeps what the layout sets; otherwise ImageLoader loads it
        // with qgp_auth_deft_head passed as the fallback drawable.
        if (!TextUtils.isEmpty(headIcon)) {
            ImageLoader.load(this, qgp_real_auth_icon_iv, headIcon, R.drawable.qgp_auth_deft_head);
        }
    }

    /**
     * Sets the title to 身份信息 and gives widget 1 its default click behaviour.
     */
    private void initTitle() {
        jhTopTitle = (JHTopTitle)findViewById(R.id.jhtoptitle_lereturn);
        IWidget Widget = jhTopTitle.getWidget(1);
        Widget.setVisible(View.VISIBLE);
        Widget.setOnDefaultClickListener(0);
        jhTopTitle.setText(0,"身份信息");
        back = jhTopTitle.getWidget(1);
        back.setVisible(View.VISIBLE);
        back.setOnDefaultClickListener(0);
    }
}
