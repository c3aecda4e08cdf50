/*
 * First step of the self-check flow: shows the inspector, date, shop and yearly check count from a
 * CheckModel passed in through setChangeCheckmodel, lets the user pick an inspection type from a
 * popup, and collects the device location. Location starts in onViewCreated; success stores the
 * address and coordinates and copies them into the model, and setChangeCheckmodel copies stored
 * values when the location came first, so either order fills the model. goToNext requires both a
 * chosen type and a location before it records step 2 in PatrolLocalMessage and tells
 * changeListener. The host must set the change and type listeners before user actions reach them.
 */
package com.pelmedor.self.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.self.interfaces.ILocationResultCallBack;
import com.pelmedor.self.interfaces.PatrolCheckSelfChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckTypeChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckWaterFinishListener;
import com.pelmedor.self.local.PatrolLocalMessage;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.CheckTypeModel;
import com.pelmedor.self.utils.GetLocationUtils;
import com.pelmedor.self.utils.PatrolPowUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckSelfOneFragment extends PatrolBaseTitleFragment implements View.OnClickListener, IGetPatrolPowClickBack, ILocationResultCallBack {
    /**
     * Step改变的
     */
    private PatrolCheckSelfChangeListener changeListener;
    /**
     * 自查类型改变的
     */
    private PatrolCheckTypeChangeListener typeChangeListener;
    private PatrolCheckWaterFinishListener changeWaterListener;
    /**
     * Replaced by the model's list in initModelView; the same list feeds the popup items and their
     * labels.
     */
    List<CheckTypeModel> typeList = new ArrayList<CheckTypeModel>();//自查类型的列表，在弹出的时候用
    private TextView self_next_type;
    private TextView patrol_self_name, patrol_self_time, patrolAddress;
    private ImageView patrolAddressFrush;
    private SimpleDraweeView patrol_head_view;
    private ImageView patrol_head_view1;
    private TextView patrol_dianpu, patrol_type, patrol_cishu;
    private CheckModel checkmodel = null;
    /**
     * Kept with mLocation so that a model set after the location arrives still receives them in
     * setChangeCheckmodel.
     */
    private String address = "";
    private LocationInfo mLocation = null;
    private LinearLayout patrol_type_line, check_first;
    private GetLocationUtils getLocationUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_check_self_one, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        // Started after initView because the location callbacks write to patrolAddress.
        getLocationUtils = new GetLocationUtils(getActivity());
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    public void setChangeWaterListener(PatrolCheckWaterFinishListener mChangeListene) {
        changeWaterListener = mChangeListene;
    }

    public void setChangeListener(PatrolCheckSelfChangeListener mChangeListene) {
        changeListener = mChangeListene;
    }

    public void setTypeChangeListener(PatrolCheckTypeChangeListener mChangeListene) {
        this.typeChangeListener = mChangeListene;
    }

    /**
     * Stored location is copied only when both a LocationInfo and a non-empty address are present.
     */
    public void setChangeCheckmodel(CheckModel checkmodel) {
        this.checkmodel = checkmodel;
        if (null != mLocation && !TextUtils.isEmpty(address)) {
            checkmodel.setLocation(address);
            checkmodel.setLatitude(mLocation.getLatitude() + "");
            checkmodel.setLongitude(mLocation.getLongitude() + "");
        }
        initModelView();
    }

    private void initView(View view) {
        String title = getResources().getString(R.string.self_check_title);
        int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
        initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
        backImage.setOnClickListener(this);
        self_next_type = (TextView) view.findViewById(R.id.self_next_type);
        patrol_self_name = (TextView) view.findViewById(R.id.patrol_self_name);
        patrol_self_time = (TextView) view.findViewById(R.id.patrol_self_time);
        patrolAddress = (TextView) view.findViewById(R.id.patrol_self_address//地址
        );
        patrolAddressFrush = (ImageView) view.findViewById(R.id.patrol_self_address_frush);
        patrol_head_view = (SimpleDraweeView) view.findViewById(R.id.patrol_self_head_view);
        patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);//店铺
        patrol_type = (TextView) view.findViewById(R.id.patrol_type);
        patrol_cishu = (TextView) view.findViewById(R.id.patrol_cishu);
        patrol_type_line = (LinearLayout) view.findViewById(R.id.patrol_type_line);
        check_first = (LinearLayout) view.findViewById(R.id.check_first);
    }

    private void initModelView() {

        if (checkmodel != null) {
            typeList = checkmodel.getInspectTypeList();
            patrol_self_name.setText(checkmodel.getUserName());
            patrol_self_time.setText(checkmodel.getInspectDate());
            PatrolImageLoadUtils.loadImage(patrol_head_view, checkmodel.getUserIcon());
            patrol_cishu.setText("本年度第" + checkmodel.getYearTimes() + "次检查");
            patrol_dianpu.setText(checkmodel.getStoreName());
            // The type label is set only when the model already has a chosen type.
            if (checkmodel.getCheckedType() != null)
                patrol_type.setText(checkmodel.getCheckedType().getText());
        }
    }

    private void initListener() {
        self_next_type.setOnClickListener(this);
        patrol_type_line.setOnClickListener(this);
    }

    /**
     * t is cast to CheckTypeModel. typeChangeListener fires only when a different type replaces an
     * existing one: with current id "a", picking "b" notifies, picking "a" again or a first pick
     * does not. The chosen id is always saved and the model updated.
     */
    @Override
    public void powClickBack(Object t, int flag) {
        if (checkmodel != null) {
            CheckTypeModel nowTypemodel = (CheckTypeModel) t;
            if (null != checkmodel.getCheckedType() && !nowTypemodel.getId().equals(checkmodel.getCheckedType().getId())) {
                typeChangeListener.changeCheckType();
            }
            PatrolLocalMessage.getInstance(getActivity()).setCheckTypeId(nowTypemodel.getId());
            checkmodel.setCheckedType(nowTypemodel);
            patrol_type.setText(nowTypemodel.getText());
        }
    }

    @Override
    public void powClickCancle() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.self_next_type) {
            goToNext();
        } else if (v.getId() == R.id.patrol_title_cancel) {
            // Back goes to step 0 through the host's listener.
            changeListener.changeStep(0);
        } else if (v.getId() == R.id.patrol_type_line) {
            // Tapping the type row retries location when the model has none yet, then opens the
            // type popup.
            if (checkmodel != null) {
                if (TextUtils.isEmpty(checkmodel.getLocation())) {
                    getLocationUtils.getLocation();
                }
                PatrolPowUtil.getInStance().showPatrolPow(getActivity(), topTitle, typeList, changeToString(typeList), this);
            }
        }
    }

    /**
     * Keeps the order of typeList, so each label's position matches the type at the same index.
     */
    private List<String> changeToString(List<CheckTypeModel> scaleList) {
        List<String> strList = new ArrayList<String>();
        for (CheckTypeModel result : scaleList) {
            strList.add(result.getText());
        }
        return strList;
    }

    /**
     * Checks run in order: a missing type stops with a prompt first, then a missing location
     * restarts locating; only when both are present does the step advance.
     */
    private void goToNext() {
        if (checkmodel != null) {
            CheckTypeModel model = checkmodel.getCheckedType();
            if (model == null) {
                showMessage(getActivity(), "请先选择自查类型");
                return;
            }
            if (TextUtils.isEmpty(checkmodel.getLocation())) {
                showMessage(getActivity(), "定位失败，重新定位中...");
                getLocationUtils.getLocation();
                return;
            }
            // Step 2 is saved per store id before the host is told to switch.
            PatrolLocalMessage.getInstance(getActivity()).setCheckSelfStep(checkmodel.getStoreId(), 2);
            changeListener.changeStep(2);
        }
    }

    @Override
    public void onDestroy() {
        // Location is unregistered whether or not an address has been received.
        if (getLocationUtils != null) {
            getLocationUtils.unRegister();
        }
        super.onDestroy();
    }

    /**
     * An empty address is ignored, so earlier values stay; the model is updated only once it has
     * been set.
     */
    @Override
    public void success(String address, LocationInfo location) {
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
            this.mLocation = location;
            patrolAddress.setText("" + address);
            if (checkmodel != null) {
                patrolAddress.setText("" + address);
                checkmodel.setLocation(address);
                checkmodel.setLatitude(mLocation.getLatitude() + "");
                checkmodel.setLongitude(mLocation.getLongitude() + "");
            }
        }
    }

    @Override
    public void fail() {
        // The model's location stays empty after a failure, so goToNext keeps blocking and
        // retrying.
        patrolAddress.setText("定位失败");
        patrolAddress.setTextColor(getResources().getColor(R.color.patrol_self_grey_low_color));
    }

    @Override
    public void timeOut() {

    }
}
