/*
 * Shows one of two store record panels chosen by viewType: 0 gives the credit panel, any other
 * value gives the supervision inspection panel. initView inflates the layout first. For the
 * supervision panel it also hides the type and info rows and relabels the title and two row
 * captions. initData then requests the matching endpoint with the store id. The first list entry
 * fills the rows through setSuccessDate, while a null response, an empty list or a failure goes to
 * setNoDate.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLivstoreSunShineCredit;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.ExpandableTextViewListView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveStoreSunShine extends ALiveStoreView {

    private Context context;
    private TextView text_title;
    private TextView text_date;
    private TextView text_degree;
    private TextView text_type;
    private ExpandableTextViewListView text_info;
    private CommonHttpTask task;
    /**
     * Read by initView, initData and setNoDate, so it must be set before initView runs.
     */
    private int viewType;
    private TextView text_title_sun_date;
    private TextView text_title_sun_degree;
    private TextView text_title_sun_type;
    private LinearLayout llayout_info;
    private LinearLayout llayout_date;
    private LinearLayout llayout_degree;
    private LiveStoreDetailModel mModel;
    private LinearLayout llayout_type;

    public LiveStoreSunShine(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreSunShine(Context context, int type, int height, LiveStoreDetailModel mModel, int viewType) {
        this(context);
        this.type = type;
        this.hight = height;
        this.mModel = mModel;
        // Assigned before initView and initData because both branch on it.
        this.viewType = viewType;
        initView();
        initData();
    }

    private void initData() {
        if (viewType == 0) {
            // The request's task is kept, so onViewDestory cancels the credit request as well as
            // the supervision one.
            task = HttpUtil.getHttpData(new HttpUtil.Requst(mModel.getStoreId()), HttpUtils.getLiveStoreCreditSunShine(), new ICallBack<ResLivstoreSunShineCredit>() {
                @Override
                public void success(ResLivstoreSunShineCredit obj) {
                    if (null != obj) {
                        List<ResLivstoreSunShineCredit.list> list = obj.getList();
                        if (null != list && list.size() > 0) {
                            // Only the first record is shown; any further entries are ignored.
                            ResLivstoreSunShineCredit.list singObj = list.get(0);
                            String level = singObj.getCREDIT_LEVEL();
                            // The credit mapping is: category to the type row, reason to the info
                            // row, start date to the date row and credit level to the degree row.
                            // isOne true marks the date argument as the one to normalize.
                            setSuccessDate(singObj.getPUN_CATEGORY(), singObj.getPUN_REASON(), singObj.getPUN_BDATE(), level, true);
                        } else {
                            setNoDate();
                        }
                    } else {
                        setNoDate();
                    }
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    setNoDate();
                }
            }, ResLivstoreSunShineCredit.class);
        } else {
            task = HttpUtil.getHttpData(new HttpUtil.Requst(mModel.getStoreId()), HttpUtils.getLiveStoreSupervisionSunShine(), new ICallBack<ResLivstoreSunShineCredit>() {
                @Override
                public void success(ResLivstoreSunShineCredit obj) {
                    if (null != obj) {
                        List<ResLivstoreSunShineCredit.list> list = obj.getList();
                        if (null != list && list.size() > 0) {
                            ResLivstoreSunShineCredit.list singObj = list.get(0);
                            // Type and info are passed as empty, so those hidden rows are never
                            // written. The result name goes to the date row and the inspection
                            // date goes to the degree row; this matches the captions initView set,
                            // where the date row reads as the conclusion and the degree row as the
                            // date.
                            setSuccessDate("", "", singObj.getINSPECT_RESULT_NAME(), singObj.getINSPECT_DATE(), false);
                        } else {
                            setNoDate();
                        }
                    } else {
                        setNoDate();
                    }
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    setNoDate();
                }
            }, ResLivstoreSunShineCredit.class);
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.live_store_sunshine, this, true);
        llayout_type = (LinearLayout) findViewById(R.id.llayout_sun_one);
        llayout_info = (LinearLayout) findViewById(R.id.llayout_sun_two);
        llayout_date = (LinearLayout) findViewById(R.id.llayout_sun_three);
        llayout_degree = (LinearLayout) findViewById(R.id.llayout_sun_four);

        text_title = (TextView) findViewById(R.id.text_sun_title);
        text_type = (TextView) findViewById(R.id.text_sun_type);
        text_date = (TextView) findViewById(R.id.text_sun_date);
        text_degree = (TextView) findViewById(R.id.text_sun_degree);
        text_info = (ExpandableTextViewListView) findViewById(R.id.text_sun_info);

        text_title_sun_type = (TextView) findViewById(R.id.text_title_sun_type);
        text_title_sun_date = (TextView) findViewById(R.id.text_title_sun_date);
        text_title_sun_degree = (TextView) findViewById(R.id.text_title_sun_degree);
        // Relabels captions only for the supervision panel; the credit panel keeps the layout's
        // own texts.
        if (viewType != 0) {
            llayout_type.setVisibility(GONE);
            llayout_info.setVisibility(GONE);
            text_title.setText("监管阳光");
            text_title_sun_date.setText("检查结论：");
            text_title_sun_degree.setText("检查日期：");
        }
    }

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
        if (task != null) {
            task.cancleTask();
        }
    }

    /**
     * 数据成功获取
     */
    public void setSuccessDate(String type, String info, String date, String degree, boolean isOne) {
        // An empty value leaves that row with whatever text the layout already holds.
        String type_data = type;
        String info_data = info;
        String date_data = date;
        String degree_data = degree;

        if (!TextUtils.isEmpty(type_data)) {
            text_type.setText(type_data);
        }

        // isOne picks which argument is a date-time to normalize. The value is trimmed, cut at the
        // first space, and every "/" becomes "-", so "yyyy/m/d hh:mm:ss" shows as "yyyy-m-d". The
        // other argument is shown as given.
        if (isOne) {
            if (!TextUtils.isEmpty(date_data)) {
                String info_prefix = date_data.trim();
                if (info_prefix.contains(" ")) {
                    info_prefix = info_prefix.split(" ")[0];
                }
                info_prefix = info_prefix.replaceAll("/", "-");
                text_date.setText(info_prefix);
            }

            if (!TextUtils.isEmpty(degree_data)) {
                text_degree.setText(degree_data);
            }

        } else {
            if (!TextUtils.isEmpty(degree_data)) {
                String degree_prefix = degree_data.trim();
                if (degree_prefix.contains(" ")) {
                    degree_prefix = degree_prefix.split(" ")[0];
                }
                degree_prefix = degree_prefix.replaceAll("/", "-");
                text_degree.setText(degree_prefix);
            }

            if (!TextUtils.isEmpty(date_data)) {
                text_date.setText(date_data);
            }
        }

        if (!TextUtils.isEmpty(info_data)) {
            // The info row uses the expandable text view, drawn in dark gray.
            text_info.setText(info_data, Color.parseColor("#FF333333"), 0);
        }
    }

    /**
     * 无数据时的显示
     */
    public void setNoDate() {
        // Hides the info, date and degree rows and keeps the type row visible with its value
        // hidden, so only its caption remains. That caption is reused as the no-data message. For
        // the supervision panel this makes visible the type row that initView had hidden.
        llayout_info.setVisibility(GONE);
        llayout_date.setVisibility(GONE);
        llayout_degree.setVisibility(GONE);
        llayout_type.setVisibility(VISIBLE);
        text_type.setVisibility(GONE);
        text_title_sun_type.setText(viewType == 0 ? "暂无信用阳光信息" : "暂无监管阳光信息");

    }
}
