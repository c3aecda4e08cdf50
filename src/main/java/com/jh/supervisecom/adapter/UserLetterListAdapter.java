/*
 * Renders one list row per letter entry with the sender text, up to three detail values, a
 * first-image thumbnail and a status area. getView reuses rows through a ViewHolder tag and
 * derives each row's status from posState. States 0 and 1 show a styled rectification badge, while
 * states 2 and 3 hide the badge and show an in-progress or done label instead.
 */
package com.jh.supervisecom.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.dto.MyLetterKeyValueDto;
import com.jh.supervisecom.entity.dto.PosList;

import java.util.ArrayList;
import java.util.List;

public class UserLetterListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every adapter method reads this list directly, so edits to it take effect once the adapter
	 * is notified.
	 */
	private ArrayList<PosList> letterList;

	public UserLetterListAdapter(Context context, ArrayList<PosList> letterList) {
		super();
		this.context = context;
		this.letterList = letterList;
	}
	@Override
	public int getCount() {
		return letterList.size();
	}

	@Override
	public Object getItem(int position) {
		return letterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_inte_user_letter, null);
			holder.user_name = (TextView) convertView
					.findViewById(R.id.item_user_name);
			holder.uset_problem = (TextView) convertView
					.findViewById(R.id.item_letter_problem);
			holder.user_range = (TextView) convertView
					.findViewById(R.id.item_letter_range);
			holder.defaul_image = (SimpleDraweeView) convertView
					.findViewById(R.id.item_defaul_image);
			holder.user_time = (TextView) convertView
					.findViewById(R.id.item_letter_time);
			holder.store_status = (TextView) convertView
					.findViewById(R.id.item_update_status);
			holder.tvLetterState = (TextView) convertView.findViewById(R.id.tv_letter_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PosList posList = letterList.get(position);

		holder.user_name.setText(posList.getAccText());
		// keyList must hold at least one entry, because the first value is read without a size
		// check; an empty list makes get(0) throw IndexOutOfBoundsException.
		List<MyLetterKeyValueDto> keyList = posList.getKeyList();
		// Reads keyList in the order problem, range, time; entries missing from a shorter list
		// show empty.
		holder.uset_problem.setText(keyList.get(0).getKeyText());
		holder.user_range.setText(keyList.size() > 1 ? keyList.get(1).getKeyText() : "");
		holder.user_time.setText(keyList.size() > 2 ? keyList.get(2).getKeyText() : "");
		
		// For 0 or 1 the label text is cleared but its colour is left as it was. For a value
		// outside 0 to 3 neither view is touched, so a recycled row keeps the previous letter's
		// status.
		if (posList.getPosState()==0||1==posList.getPosState()) {
			holder.store_status.setBackground(context.getResources().getDrawable(R.drawable.shape_text_letter_state));
			holder.store_status.setText(context.getString(R.string.comprehensive_rectification));
			holder.tvLetterState.setText("");
			// The badge is made visible again here because states 2 and 3 hide it on views that
			// may be recycled into this row.
			holder.store_status.setVisibility(View.VISIBLE);
		} else if (posList.getPosState()==2) {
			holder.tvLetterState.setText(context.getString(R.string.rectification_ing));
			holder.tvLetterState.setTextColor(context.getResources().getColor(R.color.integral_letter_msg));
			holder.store_status.setVisibility(View.GONE);
		}else if (3==posList.getPosState()) {

			holder.store_status.setVisibility(View.GONE);
			holder.tvLetterState.setText(context.getString(R.string.rectification_success));
			holder.tvLetterState.setTextColor(context.getResources().getColor(R.color.integral_letter_complete));
		}
		
		// Only the first comma-separated URL is shown; with no image the placeholder is set
		// explicitly, so a recycled row drops the previous letter's picture.
		String defaulImg = posList.getPosImg();
		if (!TextUtils.isEmpty(defaulImg)) {
			String[] imgs = defaulImg.split(",");
			if (imgs != null && imgs.length > 0) {
				Uri uri = Uri.parse(imgs[0]);
				holder.defaul_image.setImageURI(uri);
			}
		}
		else {
			holder.defaul_image.setImageResource(R.drawable.direct_default_photo);
		}
		return convertView;
	}
	class ViewHolder {
		private TextView user_name;
		private TextView uset_problem;
		private TextView user_range;
		private TextView store_status;
		private SimpleDraweeView defaul_image;
		private TextView user_time;
		private TextView tvLetterState;

	}
}
