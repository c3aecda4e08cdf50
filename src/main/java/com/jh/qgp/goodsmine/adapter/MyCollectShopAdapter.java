/*
 * Binds followed-shop rows for the framework's IBaseAdapter, which builds each row with
 * initAdaperView, caches its views with initViewHolder, and fills it in with setView. Each row
 * shows the shop's name and icon and has a button that reports the row position and the shop's app
 * id to the registered IDeleteOnClickListener.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodsmine.callback.IDeleteOnClickListener;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyCollectShopAdapter extends
		IBaseAdapter<MyCollectShopResDTO> {

	public MyCollectShopAdapter(Context context, List<MyCollectShopResDTO> list) {
		super(context, list);
	}

	@Override
	public BaseViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.icon = (ImageView) view.findViewById(R.id.myCollectShopAdapter_icon);
		holder.name = (TextView) view.findViewById(R.id.myCollectShopAdapter_name);
		holder.btn = (ImageView) view.findViewById(R.id.myCollectShopAdapter_cb);
		return holder;
	}

	@Override
	public void setView(BaseViewHolder viewHolder, final int position,
			View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) viewHolder;
		// A null item leaves the row's views as they were and attaches no click handler.
		final MyCollectShopResDTO dto = (MyCollectShopResDTO) getItem(position);
		if(dto != null){
			// When the name is empty the text is cleared on a reused row.
			if (!TextUtils.isEmpty(dto.getAppName())) {
				holder.name.setText(dto.getAppName());
			} else {
				holder.name.setText("");
			}
			Uri uri = Uri.parse(dto.getAppIcon());
			holder.icon.setImageURI(uri);
			
			// A new listener on each bind keeps the reported position and app id in step with a
			// reused row.
			holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (deleteClickListener != null) {
						deleteClickListener.deleteOnClick(v, position,dto.getAppId());
					}
				}
			});
		}

	}

	@Override
	public View initAdaperView(LayoutInflater inflater, int position,
			ViewGroup parent) {
		return inflater.inflate(R.layout.qgp_adapter_mycollectshop, null);
	}

	/**
	 * Stays null until setDeleteOnClickListener is called; while it is null, button taps are
	 * ignored.
	 */
	private IDeleteOnClickListener deleteClickListener;
	
	public void setDeleteOnClickListener(IDeleteOnClickListener clickListener) {
		this.deleteClickListener = clickListener;

	}
	
	class ViewHolder extends BaseViewHolder {
		TextView name;
		ImageView icon;
		ImageView btn;
	}

}
