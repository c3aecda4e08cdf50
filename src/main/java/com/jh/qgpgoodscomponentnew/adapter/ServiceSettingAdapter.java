/*
 * Binds a list of service settings, showing each item's title and content in a two-text row.
 * initViewHolder caches the two text views, and setView fills them from getItem(position).
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ServiceSettingAdapter extends IBaseAdapter<ServiceSettingsDTO> {
    public ServiceSettingAdapter(Context context, List<ServiceSettingsDTO> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = (TextView) view.findViewById(R.id.service_title_tv);
        viewHolder.content = (TextView) view.findViewById(R.id.service_content_tv);
        return viewHolder;
    }

    @Override
    public void setView(BaseViewHolder baseViewHolder, int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder = (ViewHolder) baseViewHolder;
        ServiceSettingsDTO dto = (ServiceSettingsDTO) getItem(position);
        // For a null item nothing is set, so the row keeps whatever text its views already held.
        if (dto != null) {
            if (!TextUtils.isEmpty(dto.getTitle())) {
                mViewHolder.title.setText(dto.getTitle());
            } else {
                // An empty or null title is set to an empty string, so a recycled row does not
                // keep the previous item's title.
                mViewHolder.title.setText("");
            }
            if (!TextUtils.isEmpty(dto.getContent())) {
                mViewHolder.content.setText(dto.getContent());
            } else {
                // Same blanking for empty or null content.
                mViewHolder.content.setText("");
            }
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        // Inflated without a parent, so layout parameters declared on the item's root are not
        // attached.
        return layoutInflater.inflate(R.layout.qgp_adapter_servicesetting_item, null);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView title;
        TextView content;

        public ViewHolder() {
            super();
        }
    }
}
