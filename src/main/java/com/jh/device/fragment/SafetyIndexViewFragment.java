/*
 * Shows a titled card whose tap opens a safety-index web page. The constructor inflates the layout
 * into the card, always hides the description, and sets the title when it is non-empty. A tap on
 * safety_index_line builds the page address from a configured base address plus the current user,
 * org and app ids, and opens it in the app's web view.
 */
package com.jh.device.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.deviceinterface.SafetyIndexLayout;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class SafetyIndexViewFragment extends SafetyIndexLayout implements View.OnClickListener {

    private TextView device_title, device_des;
    private Context mContext;
    private String storeId = "";
    private String title = "";
    LinearLayout safety_index_line;


    public SafetyIndexViewFragment(Context context, String Id, String title) {
        super(context);
        this.storeId = Id;
        mContext = context;
        this.title = title;
        mContext = context;
        initView(context);
    }

    /**
     * A null context skips inflation, so the card keeps no child views.
     */
    private void initView(Context activity) {
        if (activity != null) {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.fragment_device_safety_index_view, this);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(((Activity) activity).getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);

            device_title = (TextView) view.findViewById(R.id.device_title);
            device_des = (TextView) view.findViewById(R.id.device_des);
            safety_index_line = (LinearLayout) view.findViewById(R.id.safety_index_line);
            safety_index_line.setOnClickListener(this);

            // The description text is never shown on this card.
            device_des.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(title)) {
                device_title.setText(title);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.safety_index_line) {
            gotoSafetyIndexInfo();
        }
    }

    /**
     * 跳转安全指数详情页
     */
    private void gotoSafetyIndexInfo() {
        // The configured base address is joined to the path without a separator, followed by
        // userId, orgId (read from the appId.xml asset) and appId as query parameters.
        String webUrl = AddressConfig.getInstance().getAddress("PatrolBusinessAddress") +
                "Navigation/SafetyIndex" +
                "?userId=" + ContextDTO.getCurrentUserId() +
                "&orgId=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId") +
                "&appId=" + AppSystem.getInstance().getAppId();
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setTitle("安全指数详情");
        jhWebViewData.setUrl(webUrl);
        // Opens the page through the web-view reflection helper, using this view's own context.
        JHWebReflection.startJHWebview(getContext(), jhWebViewData);
    }

}
