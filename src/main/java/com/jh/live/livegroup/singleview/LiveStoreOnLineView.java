/*
 * Shows a store's online-time notice as a single padded TextView built in code. Construction hides
 * the view, adds the text view, then asks LiveStoreDetailModel for the online times. Only a
 * successful reply with a non-empty message makes the view visible and shows that message; any
 * other outcome keeps it hidden. The callback's live-detail methods have empty bodies here.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreDetailCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.pelmedor.commonlib.R;

/**
 * 门店在线时间提示
 */
public class LiveStoreOnLineView extends ALiveStoreView {
    private Context context;

    private TextView text;
    /**
     * Model used for the online-time request; inside the callback, the parameter named data
     * shadows it.
     */
    LiveStoreDetailModel data;

    public LiveStoreOnLineView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreOnLineView(Context context, LiveStoreDetailModel data, int hight, int type) {
        this(context);
        this.data = data;
        this.hight = hight;
        this.type = type;
        initView();
        initData();
    }

    private void initData() {
        data.getStoreOnLineTimes(new ILiveStoreDetailCallback() {
            @Override
            public void getLiveOnLineTimeSuccessed(ResGetStoreOnLineTimesDto data) {
                // Here data is the reply DTO, not the model field. The reply must exist and report
                // success before its message is checked.
                if (data != null && data.isIsSuccess()) {
                    if (TextUtils.isEmpty(data.getOnlineMsg())) {
                        setThisVisibility(GONE);
                    } else {
                        setThisVisibility(VISIBLE);
                        text.setText(data.getOnlineMsg());
                    }
                } else {
                    setThisVisibility(GONE);
                }
            }

            @Override
            public void getLiveOnLineTimeFailed(String msg, boolean isNoNetWork) {
                setThisVisibility(GONE);
            }

            @Override
            public void getLiveDetailSuccessed(ResLiveStoreNewDetailDto obj) {

            }

            @Override
            public void getLiveDetailFailed(String msg, boolean isnet) {

            }
        });
    }

    @Override
    public void onViewCreate() {

    }

    private void initView() {
        setThisVisibility(GONE);
        // Screen density converts dp into pixels for the padding: at a density of 2.0, 12 dp gives
        // 24 px on each side.
        float dienty = context.getResources().getDisplayMetrics().density;
        text = new TextView(context);
        text.setTextColor(context.getResources().getColor(R.color.color_FF7E26));
        text.setBackgroundResource(R.color.color_FFF4E7);
        // The size is given in sp, so it scales with the user's font-size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int size = (int) (12 * dienty);
        text.setPadding(size, size, size, size);
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(text);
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
}
