/*
 * Shows a titled list of related stores for one store. The constructor inflates the layout and
 * wires a RecyclerView to an adapter that shares this view's storeDistrDetails list. It then
 * requests that list over HTTP using the store id and the app id. A successful reply refills the
 * shared list and notifies the adapter; a null or empty reply shows the no-data panel instead of
 * the list, and a failed request hides the whole view. Tapping a row opens LiveStoreDetailActivity
 * for that entry, refrushData repeats the request, and onViewDestory cancels the last request
 * started.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.model.LiveStoreDistrModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.GetStoreDistrListReq;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreJiPeiAreaView extends ALiveStoreView {
    private TextView text_title;
    private LinearLayout ll_nodata;
    private RecyclerView lsd_violation_recyclerview;
    private Context context;
    /**
     * Backing list handed to the adapter by reference, so it must be cleared and refilled in place
     * rather than replaced; otherwise the adapter would keep drawing the old list.
     */
    private List<LiveStoreDistrModel.StoreDistrDetail> storeDistrDetails = new ArrayList<>();
    private LiveStoreJiPeiListAdapter userGroupListAdapter;
    /**
     * Handle of the most recent request; each getData call overwrites it, and onViewDestory
     * cancels whatever it holds.
     */
    private CommonHttpTask task;
    public String title;
    public String storeid;
    private double lat;
    private double lng;
    private int state;

    public LiveStoreJiPeiAreaView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * storeid and title must be set before initView and initData run, because initData writes the
     * title and sends the request with storeid. initView must come before initData because
     * initData uses the views that initView looks up.
     */
    public LiveStoreJiPeiAreaView(Context context, int hight, int type, LiveStoreDetailModel mModel, String alias) {
        this(context);
        this.storeid = mModel.getStoreId();
        this.title = alias;
        this.hight = hight;
        this.type = type;
        initView();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            text_title.setText(title);
        }

        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(context);
        lsd_violation_recyclerview.setLayoutManager(lineManager);
        // The click callback reads storeDistrDetails at the tapped position, which is the same
        // list the adapter draws from, so the opened store matches the tapped row.
        userGroupListAdapter = new LiveStoreJiPeiListAdapter(context, storeDistrDetails, new LiveStoreJiPeiListAdapter.OnJumpClickListener() {
            @Override
            public void onJump(int pos) {
                // Opens the store detail screen with the tapped entry's app ids, store id,
                // latitude and longitude, image, equipment state and name.
                LiveStoreDetailActivity.startActivity(storeDistrDetails.get(pos).getStoreAppId(),storeDistrDetails.get(pos).getStoreId(),
                        storeDistrDetails.get(pos).getShopAppId(),storeDistrDetails.get(pos).getLatitude(),storeDistrDetails.get(pos).getLongitude(),
                        storeDistrDetails.get(pos).getStoreImg(),storeDistrDetails.get(pos).getEquipmentState() , storeDistrDetails.get(pos).getStoreName());
            }
        });

        lsd_violation_recyclerview.setAdapter(userGroupListAdapter);
        // The request starts as soon as the view is constructed, and the reply arrives through the
        // callbacks in getData.
        getData(storeid);

    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.livestore_jipei, this, true);
        text_title = (TextView) findViewById(R.id.text_title);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        lsd_violation_recyclerview = (RecyclerView) findViewById(R.id.lsd_violation_recyclerview);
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
     * Builds the request from the given store id and the app-wide app id. Success routes the
     * reply's list to setData, and failure routes to setNoData.
     */
    public void getData(String storeid) {
        GetStoreDistrListReq requst = new GetStoreDistrListReq();
        requst.setStoreId(storeid);
        requst.setAppId(AppSystem.getInstance().getAppId());
        task = HttpUtil.getHttpData(requst, HttpUtils.getStoreDistrList(), new ICallBack<LiveStoreDistrModel>() {
            @Override
            public void success(LiveStoreDistrModel obj) {
                // obj.getData() is passed on as is; setData shows the empty state for a null list.
                setData(obj.getData());
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                setNoData();
            }
        }, LiveStoreDistrModel.class);
    }

    /**
     * For a non-empty list, replaces the contents in place, refreshes the adapter, swaps the empty
     * panel for the list and makes the whole view visible. For a null or empty list, shows the
     * empty panel and hides the list, and leaves the view's own visibility unchanged.
     */
    public void setData(List<LiveStoreDistrModel.StoreDistrDetail> obj) {
        if (obj != null && obj.size() > 0) {
            storeDistrDetails.clear();
            storeDistrDetails.addAll(obj);
            userGroupListAdapter.notifyDataSetChanged();
            ll_nodata.setVisibility(View.GONE);
            lsd_violation_recyclerview.setVisibility(View.VISIBLE);
            setThisVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.VISIBLE);
            lsd_violation_recyclerview.setVisibility(View.GONE);
        }
    }
    
    /**
     * Unlike an empty reply, a failed request hides the entire section, including its title.
     */
    public void setNoData(){
        setThisVisibility(GONE);
    }

    @Override
    public void refrushData() {
        super.refrushData();
        // Reuses the store id captured at construction.
        getData(storeid);
    }

    /**
     * Static adapter that shows one company name per row from whatever list it is given, and
     * reports clicks by adapter position through OnJumpClickListener.
     */
    public static class LiveStoreJiPeiListAdapter extends RecyclerView.Adapter<LiveStoreJiPeiListAdapter.ViewHolder> {
        private Context context = null;
        private List<LiveStoreDistrModel.StoreDistrDetail> otherList = new ArrayList<>();
        private LiveStoreJiPeiListAdapter.OnJumpClickListener onJumpClickListener;

        public LiveStoreJiPeiListAdapter(Context mcontext) {
            this.context = mcontext;
        }


        public LiveStoreJiPeiListAdapter(Context mcontext, List<LiveStoreDistrModel.StoreDistrDetail> mOtherList, LiveStoreJiPeiListAdapter.OnJumpClickListener onMenuClickListener) {
            this.context = mcontext;
            this.onJumpClickListener = onMenuClickListener;
            // Keeps the caller's list reference, so changes the caller makes show after
            // notifyDataSetChanged. The one-argument constructor leaves the listener null and the
            // list empty.
            this.otherList = mOtherList;
        }

        @Override
        public LiveStoreJiPeiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.live_store_jipei_item, parent, false);
            LiveStoreJiPeiListAdapter.ViewHolder ret = new LiveStoreJiPeiListAdapter.ViewHolder(v);
            return ret;
        }

        @Override
        public void onBindViewHolder(LiveStoreJiPeiListAdapter.ViewHolder holder, final int position) {
            LiveStoreDistrModel.StoreDistrDetail myAppGroup = otherList.get(position);
            holder.tv_name.setText(myAppGroup.getCompanyName());
            // A new listener is set at each bind and captures the position being bound; when no
            // listener is registered, taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return otherList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        public interface OnJumpClickListener {
            void onJump(int pos);
        }

    }
}
