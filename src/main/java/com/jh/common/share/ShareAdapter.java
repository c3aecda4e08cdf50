/*
 * Feeds a grid of share targets from a ShareInfo list and sizes each cell from the screen width.
 * getView inflates or reuses the item layout, fills in the icon and name, and stores the item's
 * position as the icon's tag. A single shared click listener reads that tag back and forwards the
 * position to the ImageButtonClick set through setButtonClick.
 */
package com.jh.common.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

	private List<ShareInfo> mApps;
	private LayoutInflater inflater;
	private int width;
	/**
	 * Column count used to split the screen width. The constructor overwrites this default.
	 */
	private int unit = 3;

	public interface ImageButtonClick {
		void click(int position);
	}

	private ImageButtonClick buttonClick;

	public void setButtonClick(ImageButtonClick buttonClick) {
		this.buttonClick = buttonClick;
	}

	public ShareAdapter(Context context, List<ShareInfo> list, int unit) {
		mApps = list;
		inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, read once when the adapter is built.
		width = wm.getDefaultDisplay().getWidth();
		this.unit = unit;
	}

	@Override
	public int getCount() {
		return mApps.size();
	}

	@Override
	public Object getItem(int position) {
		return mApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is attached to each item's root view in getView, so v is the inflated
			// item layout. The position comes from the tag that getView put on its icon.
			ViewGroup vp = null;
			if (v instanceof ViewGroup) {
				vp = (ViewGroup) v;
			}
			View view = vp.findViewById(R.id.shareviewitembtn);
			int position = (Integer) view.getTag();
			if (buttonClick != null) {
				buttonClick.click(position);
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (null == convertView) {
			view = inflater.inflate(R.layout.shareviewitemlayout, null);
			// Only newly inflated views are sized. Example: width 1080 with unit 3 gives cells 360
			// wide, and the height is always width/4, here 270, whatever unit is.
			int viewWidth = width / unit;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(viewWidth, width/4);
			view.setLayoutParams(lp);
		} else {
			view = convertView;
		}

		ImageView button = (ImageView) view.findViewById(R.id.shareviewitembtn);
		TextView textView = (TextView) view
				.findViewById(R.id.shareviewitemtxt);

		// A Drawable takes precedence; the resource id is used only when no Drawable is set.
		if (mApps.get(position).getResDrawable() != null) {
			button.setImageDrawable(mApps.get(position).getResDrawable());
		} else {
			button.setImageResource(mApps.get(position).getResId());
		}
		// The tag is rewritten on every bind, so a recycled view reports its current position, not
		// the one it was first inflated for.
		button.setTag(position);
		view.setOnClickListener(onClickListener);
		textView.setText(mApps.get(position).getAppName());
		return view;
	}

}
