/*
 * Builds a store-detail panel that shows the latest public inspection notice for one store. The
 * constructor saves its arguments and then inflates the layout. It sizes the panel to the full
 * display width, binds the text views, sets the title and posts the request at once. The request
 * carries the app id, an org id read from assets, the current user id and the store id. On a
 * usable reply the panel shows the qualified and unqualified counts, the date and the inspector's
 * name; otherwise it shows the description text instead. The lifecycle hooks and the click handler
 * have empty bodies.
 */
package com.jh.live.ninthplace.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.ninthplace.model.CheckNoticeDto;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveStoreInfoPublicCheckNoticeView extends ALiveStoreView implements
        View.OnClickListener {

    private RelativeLayout nineplace_content;
    private TextView records_des;
    private TextView content_true, content_false, check_time, check_person, records_title;

    public String storeId;
    View view;
    private Context context;
    private String title;

    int itemWidth = 0;
    /**
     * The title and store id must be assigned before initView, because initView displays the title
     * and passes storeId to loadData; hight and type are inherited fields set for the base view.
     */
    public LiveStoreInfoPublicCheckNoticeView(Context context, String storeId, String title, LiveStoreDetailModel model, int height, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.storeId = storeId;
        this.hight = height;
        this.type = type;
        mModel = model;
        initView(context);
    }

    private void initView(Context context) {
        if (context != null) {
            // With a non-null root, inflate attaches the layout to this view and returns the root,
            // so view is this panel itself rather than a separate child.
            view = LayoutInflater.from(context).inflate(R.layout.view_storeinfo_public_check_notice, this);
            //设置内容宽度 默认充满
            Activity ac = (Activity) context;
            // The width is the raw display width in pixels, and the height wraps the content, so
            // the panel always spans the screen whatever its parent offers.
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ac.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);
            nineplace_content = (RelativeLayout) view.findViewById(R.id.nineplace_content);
            records_des = (TextView) view.findViewById(R.id.records_des);
            content_true = (TextView) view.findViewById(R.id.content_true);
            content_false = (TextView) view.findViewById(R.id.content_false);
            check_time = (TextView) view.findViewById(R.id.check_time);
            check_person = (TextView) view.findViewById(R.id.check_person);

            records_title = (TextView) view.findViewById(R.id.records_title);
            // Concatenating with an empty string turns a null title into the visible text null
            // instead of throwing.
            records_title.setText("" + title);
            // The request starts during construction, so the view begins loading as soon as it is
            // created.
            loadData(storeId);
        }
    }

    /**
     * Instance initializers run right after super(context) returns, so url is already set when the
     * constructor body reaches loadData. The base address is looked up by key and the endpoint
     * path is appended.
     */
    private final String url = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "api/Inspect/v2/GetInspectionPublicity";

    public void loadData(String storeId) {
        // The org id comes from the appId.xml asset, and the user id is whoever is signed in when
        // the call is made.
        ReqBean bean = new ReqBean(AppSystem.getInstance().getAppId(), AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"), ContextDTO.getCurrentUserId(), storeId);
        // The reply is parsed into CheckNoticeDto, and the outcome is routed to exactly one of the
        // two callback methods below.
        HttpRequestUtils.postHttpData(bean, url,
                new ICallBack<CheckNoticeDto>() {
                    @Override
                    public void success(CheckNoticeDto checkNoticeDto) {
                        // All three checks must pass before content is touched; an unsuccessful
                        // flag or a null content falls back to the description text.
                        if (checkNoticeDto != null && checkNoticeDto.getIsSuccess() && checkNoticeDto.getContent() != null) {
                            //有数据获取到
                            showView(true);
                            initViewData(checkNoticeDto.getContent());
                        } else {
                            //未获取到数据
                            showView(false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // Every failure, with or without network, gets the same fallback, and
                        // errMsg is not shown.
                        showView(false);
                    }
                }, CheckNoticeDto.class);
    }

    /**
     * The request payload for loadData. It is an inner, non-static class, so each instance also
     * holds a reference to the enclosing view.
     */
    public class ReqBean {
        private String AppId;
        private String OrgId;
        private String UserId;
        private String StoreId;

        public ReqBean(String appId, String orgId, String userId, String storeId) {
            this.AppId = appId;
            this.OrgId = orgId;
            this.UserId = userId;
            this.StoreId = storeId;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public void setOrgId(String orgId) {
            OrgId = orgId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }
    }

    /**
     * Each count is wrapped in a label, so a qualified count of 5 shows as 合格5项. The date is
     * reformatted through chageDataStr, and the inspector name is shown as received.
     */
    public void initViewData(CheckNoticeDto.CheckNotice inspectDto) {
        content_true.setText("合格" + inspectDto.getQualifiedInspect() + "项");
        content_false.setText("不合格" + inspectDto.getUnQualifiedInspect() + "项");
        check_time.setText(chageDataStr(inspectDto.getInspectDate()));
        check_person.setText(inspectDto.getEnforceUserName());
    }


    /**
     * Exactly one of the two views is visible after each call: true shows the inspection block,
     * and false shows the description text.
     */
    public void showView(boolean isShowNinePlace) {
        if (isShowNinePlace) {
            records_des.setVisibility(View.GONE);
            nineplace_content.setVisibility(View.VISIBLE);
        } else {
            records_des.setVisibility(View.VISIBLE);
            nineplace_content.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_place_item) {

        }
    }

    private LiveStoreDetailModel mModel;

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestory() {

    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss timestamp to the yyyy年MM月dd日 form, dropping the time. Null
     * or empty input returns an empty string, and input that fails to parse is returned unchanged.
     */
    public static String chageDataStr(String datastr) {
        String odertime = "";
        if (!TextUtils.isEmpty(datastr)) {
            try {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date sDate = sDateFormat.parse(datastr);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                odertime = sdf.format(sDate);
            } catch (Exception e) {
                odertime = datastr;
            }
        }
        return odertime;
    }
}
