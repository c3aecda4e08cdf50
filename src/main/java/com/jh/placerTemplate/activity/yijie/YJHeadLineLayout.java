/*
 * Shows a rotating headline strip. On construction it inflates a layout that holds a
 * YJHeadLineLooperLayout, wires item clicks and starts fetching the tip list. refreshList builds
 * the swiper request URL and queues a BaseNetTask at the front of JHTaskExecutor. On success it
 * passes the returned strings to the looper, or hides the looper when the list is null or empty.
 * Clicking any tip posts a QGPYJHeadLineEvent and opens one fixed web page whichever tip was
 * tapped.
 */
package com.jh.placerTemplate.activity.yijie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJHeadLineEvent;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.List;

public class YJHeadLineLayout extends LinearLayout {

    private YJHeadLineLooperLayout yhhl_ll;

    /**
     * Both constructors run init and then refreshList, so each inflation triggers a network
     * request.
     */
    public YJHeadLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        refreshList();
    }

    public YJHeadLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        refreshList();
    }

    private void init(Context context) {
        View container = LayoutInflater.from(context).inflate(R.layout.qgp_yj_headline_layout, this);
        yhhl_ll = (YJHeadLineLooperLayout) container.findViewById(R.id.yhhl_ll);
        // The clicked position is not used; every tip leads to the same event and page.
        yhhl_ll.setItemClickListener(new YJHeadLineLooperLayout.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                QGPYJHeadLineEvent event = new QGPYJHeadLineEvent();
                event.setName("易捷头条");
                event.setSuccess(true);
                EventControler.getDefault().post(event);

                String xnzxUrl = "http://wap.placer.example/ANB/Recommend/SwiperLink?appId=YOUR_APP_ID";
                IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl
                        .getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                                "IStartJHWebViewActivity", null);
                // If no web view component is registered, the error is printed to stderr and
                // nothing opens.
                if (jhWebViewActivity != null) {
                    JHWebViewData jhWebViewData = new JHWebViewData(xnzxUrl, "资讯服务");
                    jhWebViewActivity.startJHWebViewActivity(getContext(), jhWebViewData,
                            false);
                } else {
                    System.err.println("start jhwebactivity error");
                }
            }
        });
    }

    public void refreshList() {
        // The configured address is joined with no separator, so it must end with a slash; for
        // example "X/" becomes "X/api/v1/App/Swiper?appId=A&userId=U".
        String Url = AddressConfig.getInstance().getAddress(
                "YJBTPAddress") + "api/v1/App/Swiper";
        // appId and userId are appended without URL encoding.
        Url = Url.concat("?appId=" + AppSystem.getInstance().getAppId());
        Url = Url.concat("&userId=" + ContextDTO.getCurrentUserId());
        String errorMessage = "getMyThemeLists_error";

        // The request type is String and the response is parsed into a List of String; the
        // callbacks route to backsuccess or backfalse.
        BaseNetTask<String, List<String>> baseNetTask = new BaseNetTask<String, List<String>>(
                getContext(),
                new IGetDataCallBack<List<String>>() {

                    @Override
                    public void getDataSuccess(List<String> message, String hint) {
                        backsuccess(message);
                    }

                    @Override
                    public void getDataFailed(String error_message, String hint) {
                        backfalse(error_message);
                    }
                }, Url, errorMessage, String.class, true, true, false) {

            @Override
            public String initReqDto() {
                return "";
            }
        };
        // addTaskFirst puts this task ahead of tasks already queued.
        JHTaskExecutor.getInstance().addTaskFirst(baseNetTask, false);
    }

    /**
     * A null or empty result hides the looper; otherwise it is shown and given the new tips.
     */
    private void backsuccess(List<String> data) {
        if (data != null && data.size() > 0) {
            yhhl_ll.setVisibility(View.VISIBLE);
            yhhl_ll.setTipList(data);
        } else {
            yhhl_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored, so the looper keeps whatever it showed before.
     */
    private void backfalse(String errMsg) {

    }
}
