/*
 * Fills a ListView with the user's camera devices, binding name, online status, cover image and
 * renewal period into a reused row per position. Two listener fields are shared by every row: the
 * settings listener reads the row index back from the view tag to open device settings, and the
 * fee listener opens the pay page held by MineDeviceActivity.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.activitys.MineDeviceActivity;
import com.jh.live.activitys.MineSetUpActivity;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;

public class MineDeviceAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes by the activity show after notifyDataSetChanged.
     */
    private ArrayList<ResultGetCameraDatas.Data> cameraDatas;
    private Context context;

    public MineDeviceAdapter(MineDeviceActivity mineDeviceActivity,
                             ArrayList<ResultGetCameraDatas.Data> cameraDatas) {
        this.context = mineDeviceActivity;
        this.cameraDatas = cameraDatas;
    }

    @Override
    public int getCount() {
        return cameraDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_device_live, null);
            holder.mine_setUp = (ImageView) view.findViewById(R.id.item_set_up);// 设置
            holder.mine_storeName = (TextView) view.findViewById(R.id.item_store_name);// 设备名
            holder.mine_deviceState = (TextView) view.findViewById(R.id.item_device_state);// 设备状态
            holder.defaul_image = (SimpleDraweeView) view.findViewById(R.id.item_defaul_image);// 封面图
            holder.mine_device_trem = (TextView) view.findViewById(R.id.item_device_trem);// 续费信息
            holder.mine_device_trem_date = (TextView) view.findViewById(R.id.item_device_term_time);// 有效期
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 直播标题+店铺名
        if (cameraDatas.get(position).getStoreName() == null || cameraDatas.get(position).getStoreName().equals("")) {
            holder.mine_storeName.setText(cameraDatas.get(position).getSerialNumber());

        } else {
            holder.mine_storeName.setText(cameraDatas.get(position).getLiveTitle() + "  " + cameraDatas.get(position).getStoreName());
        }

        // 设备状态
        if (("1").equals(cameraDatas.get(position).getOnlineStatus())) {
            holder.mine_deviceState.setText("在线");
            holder.mine_deviceState.setTextColor(Color.parseColor("#29CF42"));
        } else {
            holder.mine_deviceState.setText("离线，请检查是否接通电源，以及WiFi设置");
            holder.mine_deviceState.setTextColor(Color.parseColor("#FF6363"));
        }

        // 封面图
        String defaulImg = cameraDatas.get(position).getDefaulImg();
        if (!TextUtils.isEmpty(defaulImg)) {
            Uri uri = null;
            if (defaulImg != null) {
                uri = Uri.parse(defaulImg);
            }
            holder.defaul_image.setImageURI(uri);
        } else {
            holder.defaul_image.setImageResource(R.drawable.mine_device_default_photo);
        }

        // 续费信息
        String noStartTime = cameraDatas.get(position).getNoStartTime();
        String noEndTime = cameraDatas.get(position).getNoEndTime();

        // Overdue devices hide the renewal entry and show the limited-mode note; others show
        // "start-end" when both times are non-empty, or ask the user to pay.
        if (cameraDatas.get(position).isOverdueNotRenew()) { // 过期未续费时隐藏续费入口
            holder.mine_device_trem.setVisibility(View.GONE);
            holder.mine_device_trem_date.setText("您的摄像头使用限流模式，可继续免费使用");
        } else {
            //可续费设备
            holder.mine_device_trem.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(noStartTime) && !TextUtils.isEmpty(noEndTime)) {

                holder.mine_device_trem_date.setText(noStartTime + "-" + noEndTime);
            } else {
                holder.mine_device_trem_date.setText("请先缴费");
            }
        }
        // Type 2 hides the settings button. Other types show it again, since rows are
        // recycled between devices.
        if (2 == cameraDatas.get(position).getEquipmentType()) {// 设备类型为2时隐藏设置按钮
            holder.mine_setUp.setVisibility(View.GONE);
        } else {
            holder.mine_setUp.setVisibility(View.VISIBLE);
        }

        // The listeners are shared across rows, so the position stored as a tag is how a click
        // finds its device; it is re-set on every bind because views are reused.
        holder.mine_setUp.setTag(position);
        holder.mine_setUp.setOnClickListener(listener);
        holder.mine_device_trem.setTag(position);
        holder.mine_device_trem.setOnClickListener(tremListener);
        return view;
    }

    /**
     * Ignores the row: every click logs the same analytics event and opens the single pay URL.
     */
    private View.OnClickListener tremListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UmengUtils.onEvent(context, UmengConstant.hdygcy_task,
                    UmengConstant.hdygcy_mine_device_payfees);
            JHWebViewData data = new JHWebViewData();
            data.setUrl(MineDeviceActivity.payUrl);
            JHWebReflection.startJHWebview(context, data);
        }
    };
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            // Settings open only when both MAC and channel number are present; otherwise a toast
            // asks the user to try again later.
            if (cameraDatas.get(position).getJHmac() != null && cameraDatas.get(position).getChannelNo() != null) {
                MineSetUpActivity.startActivity(context, cameraDatas.get(position).getJHmac(), cameraDatas.get(position).getChannelNo());
            } else {
                Toast.makeText(context, "数据获取异常，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Cached child views of one row, stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        private ImageView mine_setUp;
        private TextView mine_storeName;
        private SimpleDraweeView defaul_image;
        private TextView mine_deviceState;
        private TextView mine_device_trem;
        private TextView mine_device_trem_date;
    }
}
