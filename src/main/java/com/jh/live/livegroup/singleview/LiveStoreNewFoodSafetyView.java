/*
 * Shows a store's food-safety index. The view starts hidden, inflates its layout and requests the
 * index for the model's store id and shop app id. It becomes visible only when the reply and its
 * SCater data are both present, and then fills the area-ranking line and the one-decimal score
 * from the store list. Tapping the index area opens a web page whose address is built from a base
 * address plus the store id.
 */
package com.jh.live.livegroup.singleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.livegroup.adapter.LiveStoreIndexAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreIndexCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;
import com.jh.live.utils.HttpUtils;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.text.NumberFormat;
import java.util.List;

/**
 * 食品安全指数
 */
public class LiveStoreNewFoodSafetyView extends ALiveStoreView implements View.OnClickListener {
    private TextView tv_exponent, tv_range_area;
    private RelativeLayout rvStoreIndex;
    private LiveStoreIndexAdapter liveStoreIndexAdapter;
    private LiveStoreDetailModel mModel;
    private Context context;
    private String storeId;
    private String shopAppId;

    public LiveStoreNewFoodSafetyView(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * storeId and shopAppId are read from the model before initData, which sends them with the
     * request.
     */
    public LiveStoreNewFoodSafetyView(Context context, LiveStoreDetailModel mModel, int height, int type) {
        this(context);
        this.mModel = mModel;
        this.storeId = mModel.getStoreId();
        this.hight = height;
        this.type = type;
        this.shopAppId = mModel.getShopAppId();
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
    }

    private void initData() {
        getData();
    }

    private void initView() {
        // Hidden until a reply with SCater data arrives.
        setThisVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.livestore_new_foodsafeview, this, true);
        rvStoreIndex = (RelativeLayout) findViewById(R.id.rv_store_index);
        tv_exponent = (TextView) findViewById(R.id.tv_exponent);
        tv_range_area = (TextView) findViewById(R.id.tv_range_area);

        rvStoreIndex.setOnClickListener(this);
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

    }


    public void getData() {
        mModel.requestStoreIndex(storeId, shopAppId, new ILiveStoreIndexCallback() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void getStoreIndexSuccessed(ResGetStoreIndexDto data) {
                if (data != null) {
                    if (data.getSCater() == null) {
                        setThisVisibility(GONE);
                    } else {
                        if (data.getSCater().getData() == null) {
                            setThisVisibility(GONE);
                        } else {
                            setThisVisibility(VISIBLE);
                            // An empty list leaves the view visible with the layout's default
                            // texts.
                            List<ResGetStoreIndexDto.SCaterBean.DataBean.FoodSafetyIndexStoreListBean> indexStoreList = data.getSCater().getData().getFoodSafetyIndex_StoreList();
                            // Each pass overwrites both text views, so with several entries only
                            // the last one stays on screen.
                            for (int i = 0; i < indexStoreList.size(); i++) {
                                // Fills the live_store_index template with the entry's area name
                                // and rank, then renders the result as HTML so that markup in the
                                // template appears as styling.
                                String format = String.format(getResources().getString(R.string.live_store_index), indexStoreList.get(i).getAreaName(),indexStoreList.get(i).getRankNum());
                                tv_range_area.setText(Html.fromHtml(format));
                                /*
                                 *   保留1位小数
                                 */
                                NumberFormat nf = NumberFormat.getNumberInstance();
                                // Allows at most one fractional digit, rounded by NumberFormat's
                                // default mode. For example, a score of 87.46 becomes 87.5, and
                                // 90.0 becomes 90 because trailing zeros are dropped. Grouping and
                                // decimal separators follow the default locale.
                                nf.setMaximumFractionDigits(1);
                                tv_exponent.setText(nf.format(indexStoreList.get(i).getScore())+"");
                            }
                        }
                    }
                } else {
                    setThisVisibility(GONE);
                }
            }

            @Override
            public void getStoreIndexFailed(String msg, boolean isNoNetWork) {
                setThisVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Matches by view id, so only the store-index area opens the page.
        if (view.getId() == R.id.rv_store_index) {
            toStoreIndexH5();
        }
    }

    private void toStoreIndexH5() {
        // A fixed query string appended to the base address, with storeId added as the last
        // parameter.
        String url  = HttpUtils.getFoodSafetyIndexH5()+"?jhParams=[userId|sessionId|curChangeOrg|changeOrg|appId|orgId|account|licence_number]&jhWebView=1&hidjhnavigation=1&newpage=1&RiskType=0&storeId="+storeId;
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setUrl(url);
        JHWebReflection.startJHWebview(context,jhWebViewData);
    }
}
