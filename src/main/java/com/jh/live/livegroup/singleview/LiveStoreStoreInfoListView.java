/*
 * Displays a titled section with a store's company name, status, address and phone number. The
 * constructor inflates the layout in a hidden state and then asks the model for the store detail.
 * The callback shows and fills the section only when both the response and its data are non-null;
 * every other outcome keeps it hidden. Tapping the phone number either dials it directly or, when
 * the field holds several numbers separated by a full-width comma, opens a bottom picker listing
 * them.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.patrol.util.PhoneInfo;
import com.jh.publicintelligentsupersion.views.pickview.builder.OptionsPickerBuilder;
import com.jh.publicintelligentsupersion.views.pickview.listener.OnOptionsSelectListener;
import com.jh.publicintelligentsupersion.views.pickview.view.OptionsPickerView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class LiveStoreStoreInfoListView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {

    /**
     * Set by the detail callback and read by the phone click handler; while it is null, taps on
     * the phone are ignored.
     */
    private ResReturnStoreDetailDto.DataBean storeDetail;
    private CommonHttpTask task;
    private String storeId;
    private LiveStoreDetailModel mModel;
    private Context context;
    private OptionsPickerView pvOptions;
    /**
     * Reused for each multi-number tap and indexed by the picker's selection, so its order must
     * match what the picker shows.
     */
    ArrayList<String> options1Items = new ArrayList<>();
    private TextView tv_store_info_label;
    private TextView tv_store_name;
    private TextView tv_store_name_status;
    private TextView tv_store_loc;
    private TextView tv_store_tel;
    private String mTitle;

    public LiveStoreStoreInfoListView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreStoreInfoListView(Context context, LiveStoreDetailModel mModel, int h, int type, String alias) {
        this(context);
        this.hight = h;
        this.type = type;
        this.storeId = mModel.getStoreId();
        this.mModel = mModel;
        // Must be assigned before initView, which writes the title into the label.
        mTitle = alias;
        initView();
        initViewOper();
    }

    private void initViewOper() {
        getData();
    }

    private void initView() {
        // Hidden until the detail request succeeds with data, so an empty section never flashes on
        // screen.
        setThisVisibility(GONE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this view's own children.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_store_info, this, true);
        tv_store_info_label = (TextView) view.findViewById(R.id.tv_store_info_label);
        tv_store_info_label.setText(mTitle);
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        tv_store_name_status = (TextView) view.findViewById(R.id.tv_store_name_status);
        tv_store_loc = (TextView) view.findViewById(R.id.tv_store_loc);
        tv_store_tel = (TextView) view.findViewById(R.id.tv_store_tel);
        tv_store_tel.setOnClickListener(this);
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
     * 获取数据
     */
    public void getData() {
        mModel.getStoreInfoDetail(new ILiveStoreStoreInfoCallback() {
            @Override
            public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
                if (data != null) {
                    // Assigned before the null check, so a response without data leaves
                    // storeDetail null and later phone taps do nothing.
                    storeDetail = data.getData();
                    if (data.getData() != null) {
                        setThisVisibility(VISIBLE);
                        updateUI(data);
                    } else {
                        setThisVisibility(GONE);
                    }
                } else {
                    setThisVisibility(GONE);
                }
            }

            @Override
            public void getStoreInfoFailed(String msg, boolean isNoNetWork) {
                setThisVisibility(GONE);
            }
        });
    }

    /**
     * 更新UI
     */
    public void updateUI(ResReturnStoreDetailDto data) {
        // The data argument is only null-checked; every displayed value comes from the storeDetail
        // field.
        if (data != null && storeDetail != null) {
            tv_store_name.setText(storeDetail.getCompanyName());
            String status = storeDetail.getStoreStatus();
            tv_store_name_status.setText(status);
            tv_store_loc.setText(storeDetail.getAddress());
            //电话不提供，则显示灰色无
            if (TextUtils.isEmpty(storeDetail.getLinkTel())) {
                tv_store_tel.setText("暂无");
                tv_store_tel.setTextColor(getResources().getColorStateList(R.color.font_live_store_list_gray));
            } else {//提供电话
                tv_store_tel.setText(storeDetail.getLinkTel());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_store_tel) {
            //如果是一个电话，则直接拨打这个电话，否则选择多个电话
            String regExp = "，";
            if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getLinkTel())) {
                if (storeDetail.getLinkTel().contains(regExp)) {
                    String phoneSet = storeDetail.getLinkTel();
                    String[] phoneArr = phoneSet.split(regExp);
                    // Cleared first so that repeated taps do not pile up duplicate numbers.
                    options1Items.clear();
                    for (int i = 0; i < phoneArr.length; i++) {
                        options1Items.add(phoneArr[i]);
                    }
                    initOptionPicker();
                } else {
                    PhoneInfo.callPhone(context, storeDetail.getLinkTel());
                }
            }
        }
    }

    /**
     * Video index selection has no effect on this section.
     */
    @Override
    public void setLiveVideoIndex(String id) {

    }

    /**
     * 底部弹出选择多个电话
     */
    private void initOptionPicker() {
        // Guards against showing an empty picker.
        if (options1Items.size() == 0) {
            return;
        }
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the first-level selection, which maps straight into
                // options1Items.
                PhoneInfo.callPhone(context, options1Items.get(options1));
            }
        }).setContentTextSize(23)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false).setOutSideColor(getResources().getColor(R.color.livecom_partorl_color_6604040F))
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }
}
