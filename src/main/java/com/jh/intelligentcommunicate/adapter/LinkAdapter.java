package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * The links of a notice, one row each; a tap opens the link in the web view. Links cannot be
 * deleted here, so the delete button is hidden.
 */
public class LinkAdapter extends MyBaseAdapter<String> {

    public LinkAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_link;
    }

    @Override
    public void handleItem(int viewtype, int position, final String item, ViewHolder holder, boolean scrolling) {
        TextView tvLink = holder.get(R.id.tv_link, TextView.class);
        TextUtil.setTextViewValue(tvLink, item, "");
        holder.get(R.id.iv_link_del).setVisibility(View.GONE);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item)) {
                    JHWebViewData data = new JHWebViewData();
                    data.setUrl(item);
                    JHWebReflection.startJHWebview(mContext, data);
                }
            }
        });
    }
}
