/*
 * Lists a store's promise or rules documents, showing a document's title only while its use status
 * is 2. Tapping a row's view button builds a web page URL from the app id, the document id, the
 * store id and a title chosen by switchModule, then opens it in the JH web view. The context used
 * for resources and for launching is the one from the inflating parent.
 */
package com.jh.live.livegroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStorePromiseAdapter extends RecyclerView.Adapter<LiveStorePromiseAdapter.ViewHolder> {


    private List<ResGetStorePromiseDto.DataBean> list = new ArrayList<>();
    private String storeId;
    private String title;
    /**
     * This value is compared with equals when a row is opened, so it must not be null.
     */
    private String switchModule;//3：承诺，4：规则

    class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvStrorePromiseName;
        private final TextView tvGotoSee;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStrorePromiseName = (TextView) itemView.findViewById(R.id.tv_store_promise_name);
            tvGotoSee = (TextView) itemView.findViewById(R.id.tv_goto_see);
        }
    }

    private Context context;

    /**
     * The caller's list is kept by reference, not copied.
     */
    public LiveStorePromiseAdapter(Context context, List<ResGetStorePromiseDto.DataBean> list, String storeId, String switchModule) {
        this.context = context;
        this.list = list;
        this.storeId = storeId;
        this.switchModule = switchModule;
    }


    @Override
    public LiveStorePromiseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This context replaces the constructor's and is later used by toAStroeH5 to read strings
        // and start the web view.
        context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_promise_stores, parent, false);//添加布局
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveStorePromiseAdapter.ViewHolder holder, final int position) {
        // Only documents with use status 2 get their title set; other statuses get an
        // empty name.
        if (list.get(position).getUseStatus() == 2) {//2：使用中
            holder.tvStrorePromiseName.setText(list.get(position).getUndertakingTitle());
        } else {
            holder.tvStrorePromiseName.setText("");
        }

        // The handler captures the bound position, so it opens the document that was at that index
        // when the row was bound.
        holder.tvGotoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//商铺承诺书点击查看
                toAStroeH5(list.get(position).getId());
            }
        });
    }

    private void toAStroeH5(String id) {
        // If switchModule is neither "3" nor "4", title keeps its previous value. Before any match
        // it is null, which string concatenation writes as "null".
        if (switchModule.equals("3")) {
            title = context.getResources().getString(R.string.patrol_store_promise_title);
        } else if (switchModule.equals("4")) {
            title = context.getResources().getString(R.string.patrol_store_rules_title);
        }

        // Values are concatenated as-is. For example, id "a1" and storeId "s9" give
        // "?shopAppId=<app id>&id=a1&storeId=s9&title=<title>".
        String url = HttpUtils.getAStroeH5Url() + "?shopAppId=" + AppSystem.getInstance().getAppId() + "&id=" + id +
                "&storeId=" + storeId + "&title=" + title;
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setUrl(url);
        JHWebReflection.startJHWebview(context, jhWebViewData);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


}
