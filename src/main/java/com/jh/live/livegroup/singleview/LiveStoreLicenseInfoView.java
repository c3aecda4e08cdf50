/*
 * Shows a store's business-licence section. The view starts hidden, inflates its layout with the
 * given title, then asks LiveStoreDetailModel for the licence details. When the reply carries
 * data, the view becomes visible and fills in the licence number, issue date, expiry date and
 * status. A null reply, null data or a failed request keeps it hidden. storeDetail holds the data
 * from the last reply and is what updateUI reads.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.pelmedor.commonlib.R;

/**
 * 营业证信息
 *
 */
public class LiveStoreLicenseInfoView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {
    private Context context;
    private TextView tv_license_info_label; //营业证名称
    private TextView tv_license_number; //营业证信息-登记证号
    private TextView tv_license_name_status; //营业证名称-经营状态
    private TextView tv_store_license_start; //营业证-发证日期
    private TextView tv_store_license_end; //营业证-有效期至
    private LiveStoreDetailModel mModel; //数据
    private String mTitle; //title
    /**
     * Set from each successful reply before updateUI runs; updateUI reads this field rather than
     * the contents of its argument.
     */
    private ResReturnStoreDetailDto.DataBean storeDetail;


    public LiveStoreLicenseInfoView(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * mTitle is assigned before initView because initView writes it into the label, and the
     * request starts only after the views exist.
     */
    public LiveStoreLicenseInfoView(Context context, LiveStoreDetailModel mModel, int hight, int type, String alias) {
        this(context);
        this.hight = hight;
        this.type = type;
        this.mModel = mModel;
        this.mTitle = alias;
        initView();
        initViewOper();
    }

    private void initViewOper() {
        getData();
    }

    private void initView() {
        // Stays hidden until a reply with data arrives.
        setThisVisibility(GONE);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_license_info, this, true);
        tv_license_info_label = (TextView) view.findViewById(R.id.tv_license_info_label);
        tv_license_info_label.setText(mTitle);

        tv_license_number = (TextView) view.findViewById(R.id.tv_license_number);
        tv_license_name_status = (TextView) view.findViewById(R.id.tv_license_name_status);
        tv_store_license_start = (TextView) view.findViewById(R.id.tv_store_license_start);
        tv_store_license_end = (TextView) view.findViewById(R.id.tv_store_license_end);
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


    /***
     * 获取营业证信息详情
     */
    public void getData() {
        mModel.getStoreLicenseInfoDetail(new ILiveStoreStoreInfoCallback() {
            @Override
            public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
                if (data != null) {
                    // Stored before the null check so that updateUI can read it; a null here also
                    // clears any earlier data.
                    storeDetail = data.getData();
                    if (data.getData() == null) {
                        setThisVisibility(GONE);
                    } else {
                        setThisVisibility(VISIBLE);
                        updateUI(data);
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

    /****
     * 更新界面
     * @param data
     */
    public void updateUI(ResReturnStoreDetailDto data) {
        // Returns without touching the views when either the reply or the stored data is null. On
        // the path from getData, both are non-null.
        if (data == null || storeDetail == null){
            return;
        }
        tv_license_number.setText(storeDetail.getLicenceCode());
        tv_store_license_start.setText(storeDetail.getIssueDate());
        tv_store_license_end.setText(storeDetail.getLicenseExpire());
        String statusStr =  storeDetail.getLicenseStatus();
        tv_license_name_status.setText(statusStr);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setLiveVideoIndex(String id) {

    }
}
