/*
 * Shows a store's detail card. The four-argument constructor copies the store id, coordinates and
 * status from a LiveStoreDetailModel, inflates the layout, attaches click listeners and starts an
 * HTTP request for the store's details. A successful reply is kept in obj and fills the title,
 * address, watch and praise counts, phone icon, grade badge, up to two dishes and the average
 * price. A missing or unsuccessful reply hides the whole view. Taps on the address or navigation
 * row open map navigation, and taps on the phone icon call the store or offer a choice of numbers.
 * Both rely on obj being set.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.collect.manager.DataCollectManager;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.model.LiveStoreDetailNewModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.PhoneDialog;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreDetailView extends ALiveStoreView implements
        View.OnClickListener {
    private TextView lsd_tv_title, lsd_tv_address, lsd_tv_watch,
            lsd_tv_praise, text_menu1, text_menu2, text_price;
    private RelativeLayout lsd_rltitle;
    private ImageView lsd_iv_phone;
    private ImageView lsd_iv_level_gov;
    /**
     * Used to inflate the layout and passed on to the phone dialog and to the map navigation call.
     */
    private Context context;
    public String storeid;
    /**
     * Copied from the model in the constructor and sent as strings in every detail request,
     * including the one made on refresh.
     */
    private double lng, lat;
    private RelativeLayout rv_livestore_navigation;
    private CommonHttpTask task;
    private View rlt_address, rela_watch;
    /**
     * The model's status, sent with each request; the watch row in setData checks the model's
     * status directly, not this copy.
     */
    private int state;
    /**
     * Last successful response; null until one arrives, which is why onClick returns early or
     * skips without it.
     */
    private LiveStoreDetailNewModel obj;
    /**
     * Constructor model, used for the status check in setData and to convert coordinates and
     * supply city and province for navigation.
     */
    private LiveStoreDetailModel data;
    public LiveStoreDetailView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Order matters: fields must be set before initData sends them, and initView must run before
     * initEvent because the listeners attach to views found during inflation.
     */
    public LiveStoreDetailView(Context context, int h, int type,
            LiveStoreDetailModel data) {
        this(context);
        storeid = data.getStoreId();
        lng = data.getLongitude();
        lat = data.getLatitude();
        this.data = data;
        state = data.getmStatus();
        // hight and type are inherited from ALiveStoreView and are set the same way by the sibling
        // store views.
        hight = h;
        this.type = type;
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        lsd_tv_address.setOnClickListener(this);
        rv_livestore_navigation.setOnClickListener(this);
    }

    private void initData() {
        // Coordinates become strings by concatenation; for example, a longitude of 116.5 is sent
        // as "116.5".
        getData(storeid, lng + "", lat + "", state);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.livestore_detail, this,
                true);
        lsd_rltitle = (RelativeLayout) findViewById(R.id.lsd_rltitle);
        lsd_tv_title = (TextView) findViewById(R.id.lsd_tv_title);
        lsd_tv_address = (TextView) findViewById(R.id.lsd_tv_address);
        lsd_iv_level_gov = (ImageView) findViewById(R.id.lsd_iv_level_gov);
        lsd_tv_watch = (TextView) findViewById(R.id.lsd_tv_watch);
        lsd_tv_praise = (TextView) findViewById(R.id.lsd_tv_praise1);

        lsd_iv_phone = (ImageView) findViewById(R.id.lsd_iv_phone);
        text_menu1 = (TextView) findViewById(R.id.text_menu1);
        text_menu2 = (TextView) findViewById(R.id.text_menu2);
        text_price = (TextView) findViewById(R.id.text_price);
        rela_watch = findViewById(R.id.rlv_watch);
        rlt_address = findViewById(R.id.rlt_address);

        rv_livestore_navigation = (RelativeLayout) findViewById(R.id.rv_livestore_navigation);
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
        // Cancels any in-flight detail request so its callback does not update a destroyed view.
        if (task != null) {
            task.cancleTask();
        }
    }

    public void getData(String strorid, String lng, String lat, int state) {

        // Holds the running task so onViewDestory can cancel it; each call cancels the previous
        // task before replacing the reference.
        if (task != null) {
            task.cancleTask();
        }
        task = HttpUtil.getHttpData(
                new HttpUtil.Requst(strorid, lng, lat, state),
                HttpUtils.getLiveStoreDetail(),
                new ICallBack<LiveStoreDetailNewModel>() {
                    @Override
                    public void success(LiveStoreDetailNewModel obj) {
                        // A null body, a false success flag and a failure all end in setNoData, so
                        // the card disappears rather than showing empty fields.
                        if (obj != null && obj.getIsSuccess()) {
                            // Stored before filling so onClick and setPraiseNum work on the same
                            // response that is on screen.
                            LiveStoreDetailView.this.obj=obj;
                            setData(obj);
                        } else {
                            setNoData();
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        setNoData();
                    }
                }, LiveStoreDetailNewModel.class);
    }

    /**
     * Only sets VISIBLE on the watch row, address row, dishes and price, so anything shown by an
     * earlier call stays shown on a later one.
     */
    public void setData(LiveStoreDetailNewModel obj) {
        // A model status of 5 keeps the watch row in its layout state; any other status shows it.
        if(data.getmStatus()!=5){
            rela_watch.setVisibility(VISIBLE);
        }
        rlt_address.setVisibility(VISIBLE);
        lsd_tv_title.setText(obj.getStoreName());
        lsd_tv_address.setText(obj.getStoreAddress());
        lsd_tv_watch.setText(obj.getWatchNum());

        String praiseNum = obj.getPraiseNum();
        // An empty praise string shows as 0; a numeric one is re-printed as an int, so "007"
        // becomes "7".
        int parseNum = 0;
        if (!TextUtils.isEmpty(praiseNum)) {
            parseNum = Integer.parseInt(praiseNum);
        }
        lsd_tv_praise.setText(parseNum + "");

        if (!TextUtils.isEmpty(obj.getStoreTel())) {
            lsd_iv_phone.setVisibility(View.VISIBLE);
            // The listener is attached only when a number exists; INVISIBLE keeps the icon's space
            // in the layout.
            lsd_iv_phone.setOnClickListener(this);
        } else {
            lsd_iv_phone.setVisibility(View.INVISIBLE);
        }

        int govGradeImg = LiveStoreDetailModel.getGovGradeImg(obj
                .getGovGrade());
        // A grade image id of 0 means there is no badge for this grade, so the badge is removed
        // from the layout.
        if (govGradeImg == 0) {
            lsd_iv_level_gov.setVisibility(View.GONE);
        } else {
            lsd_iv_level_gov.setVisibility(View.VISIBLE);
            lsd_iv_level_gov.setImageResource(govGradeImg);
        }
        List<LiveStoreDetailNewModel.SpecialCuisine> listMenu = obj.getSpecialCuisine();
        if (listMenu != null) {
            // Reads at most the first two entries; for a list of three, entries 0 and 1 fill the
            // two slots, and an entry with an empty name leaves its slot untouched.
            for (int i = 0; i < listMenu.size() && i <= 1; i++) {

                String name = listMenu.get(i).getName();
                if (i == 0 && !TextUtils.isEmpty(name)) {
                    text_menu1.setText(name);
                    text_menu1.setVisibility(VISIBLE);
                }
                if (i == 1 && !TextUtils.isEmpty(name)) {
                    text_menu2.setText(name);
                    text_menu2.setVisibility(VISIBLE);
                }
            }
        }
        String price = obj.getConsume();
        if (!TextUtils.isEmpty(price)) {
            try {
                // For example, "35.6" rounds to 36 and shows "￥36/人"; zero, negative or
                // non-numeric values leave the price hidden.
                Double consume = Double.parseDouble(price);
                if (consume > 0) {
                    text_price.setText("￥" + (int) Math.round(consume) + "/人");
                    text_price.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Moves the stored praise count up or down by one, never below zero, and writes it back to obj
     * and the label. An unparsable count starts from 0, so a praise then shows 1. It reads obj, so
     * it depends on a successful getData.
     */
    public void setPraiseNum(boolean isPraise) {
        LogUtil.println(data.getPraiseNum() + "");
        int praise = 0;
        try {
            praise = Integer.parseInt(obj.getPraiseNum());
        } catch (Exception e) {
        }
        if (isPraise) {
            praise++;
        } else if (praise > 0) {
            praise--;
        }
       obj.setPraiseNum(praise + "");
        lsd_tv_praise.setText(praise + "");
    }

    public void setNoData() {
        // Hides the whole card through the base class helper.
        setThisVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lsd_tv_address
                || v.getId() == R.id.rv_livestore_navigation) {
            if (obj == null) return;
            // Navigation happens only when the map component is present and an IShowMapView
            // implementation is registered; otherwise the tap does nothing beyond the early
            // return.
            if(Components.hasComponent(NameConstans.AMAP_COMPONENT_NAME)) {
                DataCollectManager.collectData("0x0022", "0x0053", null);
                IShowMapView navigation = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", "IShowMapView", null);
                if(navigation != null) {
                    // Response coordinates pass through the model's getOrdinateLon and
                    // getOrdinateLat before use, while city and province come from the model, not
                    // the response.
                    navigation.showNaviView(context, data.getOrdinateLon(obj.getOrdinateLon()), data.getOrdinateLat(obj.getOrdinateLat()), data.getCity(), data.getProvince());
                }
            }
        } else if (v.getId() == R.id.lsd_iv_phone) {
            if (obj != null) {
                List<String> getTel = new ArrayList<String>();
                // The number string is split on commas; two comma-separated numbers open a
                // PhoneDialog to choose one, and a single number is called directly.
                String[] tels = obj.getStoreTel().split(",");
                for(int i=0;i<tels.length;i++)
                	getTel.add(tels[i]);
                DataCollectManager.collectData("0x0022", "0x0054", null);
                if(getTel!=null)
                	if(getTel.size()>1){
                		final PhoneDialog dialog = new PhoneDialog(context, getTel, true);
                		dialog.show();                		
                	}else{
                		PhoneDialog.callMethods(context, getTel.get(0));
                	}
            }
        }
    }

    @Override
    public void refrushData() {
        super.refrushData();
        // Re-requests with the values captured in the constructor; getData cancels any request
        // still running first.
        getData(storeid, lng + "", lat + "", state);
    }

}
