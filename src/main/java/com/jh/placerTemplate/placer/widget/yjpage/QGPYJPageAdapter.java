/*
 * An adapter turns a list of layout widgets into grid cells, each showing the name and icon of the
 * menu entry keyed by that widget's id. Click listeners come from MenuBinder. The icon comes from
 * a bundled asset when one matches, otherwise from the network via ImageLoader. Each cell's width
 * is fixed by the width passed to the constructor.
 */
package com.jh.placerTemplate.placer.widget.yjpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 易捷 页面展示数据
 */
public class QGPYJPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Pixel width given to each cell's root layout when its holder is created.
	 */
	private int itemWidth;
	/**
	 * Kept as the caller's list; getItemCount reads its current size.
	 */
	protected List<Widget> elements_cache;
	private Context mContext;
	public QGPYJPageAdapter(Context context, List<Widget> childView, int itemWidth) {
		this.mContext = context;
		this.elements_cache = childView;
		this.itemWidth = itemWidth;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so the holder sets the cell's layout params itself.
		View view = View.inflate(mContext, R.layout.placer_template_recyclerview_item, null);
		MHiewHolder mHiewHolder = new MHiewHolder(view);
		return mHiewHolder;
	}

	@Override
	public int getItemCount() {
		return elements_cache.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int widgetPos) {
		final MHiewHolder mHviewHoler = (MHiewHolder) holder;
		final JHMenuItem item;
		// With no controller instance the holder is left as is, and a recycled holder keeps its
		// previous content.
		if (MenuControllerImpl.getInstance() != null) {
			HashMap<String, JHMenuItem> mainMenu = MenuControllerImpl.getInstance().getMainMenu();
			// A widget id with no menu entry clears the holder's text, icon and click listeners.
			item = mainMenu.get(elements_cache.get(widgetPos).id);
			if (item != null) {
				mHviewHoler.menuFirstTV.setText(item.getName());
				loadImage(item, mHviewHoler.menuFirstIV);
				MenuBinder.getInstance(mContext).setClickListener(mHviewHoler.menuFirstTV, item);
				MenuBinder.getInstance(mContext).setClickListener(mHviewHoler.menuFirstIV, item);
			} else {
				mHviewHoler.menuFirstTV.setText(null);
				ImageLoader.cancelLoad(mHviewHoler.menuFirstIV);
				mHviewHoler.menuFirstIV.setImageDrawable(null);
				mHviewHoler.menuFirstTV.setOnClickListener(null);
				mHviewHoler.menuFirstIV.setOnClickListener(null);
			}
		}
	}

	private void loadImage(JHMenuItem item, ImageView menuFirstIV) {
		if (item != null) {
			Bitmap bm = null;
			String icon;
			// Only the first ';'-separated entry of the icon URL is used. A null icon URL yields
			// no icon.
			String iconUrl = item.getIconUrl();
			String[] split = iconUrl == null ? new String[0] : iconUrl.split(";");
			try {
				// An empty split array (null URL) throws here and is caught, leaving icon null.
				icon = split[0];
			} catch (Exception e) {
				icon = null;
			}
			if (!TextUtils.isEmpty(icon)) {
				icon = icon.replaceAll("\\?id=", "#");
				String[] urlIcon = icon.split("#");

				// Without a part after "?id=" ending in .png or .jpg, the image view is left
				// untouched.
				if (urlIcon != null && urlIcon.length > 1 && (urlIcon[1].endsWith(".png") || urlIcon[1].endsWith(".jpg"))) {
					Drawable drawable = null;
					// Items flagged as updated skip the bundled asset and go straight to the
					// network load.
					if (!item.isUpdate()) {
						drawable = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), urlIcon[1]
								.substring(urlIcon[1].lastIndexOf("/") + 1));
					}
					if (drawable != null) {
						// Assumes the asset drawable is a BitmapDrawable; any other type throws
						// ClassCastException.
						BitmapDrawable bd = (BitmapDrawable) drawable;
						if (bd != null) {
							bm = bd.getBitmap();
							if (bm != null) {
								// Cancels any network load still pending on this recycled view, so
								// a late download cannot overwrite the asset bitmap.
								ImageLoader.cancelLoad(menuFirstIV);
								menuFirstIV.setImageBitmap(bm);
							}
						}
					} else if (!TextUtils.isEmpty(urlIcon[0])) {
						ImageLoader.load(AppSystem.getInstance().getContext(), menuFirstIV, urlIcon[0], -1);
					}
				}
			}
		}
	}

	public class MHiewHolder extends RecyclerView.ViewHolder {
		public ImageView menuFirstIV;
		public LinearLayout mLinearLayout;
		public TextView menuFirstTV;

		public MHiewHolder(View itemView) {
			super(itemView);
			this.mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
			// Width is itemWidth from the adapter and height wraps content, so all cells share one
			// width.
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
			mLinearLayout.setLayoutParams(lp);
			this.menuFirstTV = (TextView) itemView.findViewById(R.id.menufirstTV);
			this.menuFirstIV = (ImageView) itemView.findViewById(R.id.menufirstIV);
		}
	}
}
