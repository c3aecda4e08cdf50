/*
 * Shows a usage agreement by reusing the privacy screen's asset-loading flow. It sets its own
 * layout and title bar, then calls the inherited initView with the use_exp TextView id, so the
 * parent loads an asset text into that view. The text shown is whichever file the parent's
 * isZSHPro check picks.
 */
package com.jh.common.about.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

public class UserLicenseAgreementActivity extends ProtectPrivacyAcitivity {

    private JHTopTitle jhTopTitle;
    private TextView use_exp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up the TextView by id in
        // the current content view.
        setContentView(R.layout.user_license_agreement);
        jhTopTitle  = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget widget = jhTopTitle.getWidget(1);
        widget.setVisible(View.VISIBLE);
        widget.setOnDefaultClickListener(0);
        jhTopTitle.setText(0, "使用协议");
        use_exp = (TextView) findViewById(R.id.use_exp);
        initView(R.id.use_exp);
    }
}
