/*
 * A bottom-menu button that inflates an icon, title and badge layout and swaps its icon between
 * images listed in a menu item's semicolon-separated iconUrl. setJHMenuItem stores the item and
 * preloads its theme icon. setSelected and the touch listener's setBackState then pick an entry
 * and load it from bundled assets, or from ImageLoader when the item is flagged updated or the
 * asset is missing. If the image view reports a failed load through the ImageInterFace callback
 * isFail, the icon falls back to local resources. setParameter scales the row, the icon and the
 * title margin from the screen width.
 */
package com.jh.placerTemplate.placer.widget.bottomMenu.rebuild;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.imageInterface.ImageInterFace;
import com.jh.placerTemplate.placer.widget.bottomMenu.util.IconToDrawUtil;
import com.jh.placerTemplate.placer.widget.redView.RedView;
import com.jh.placerTemplate.ui.CustomImageView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.pelmedor.commonlib.R;

public class HomeButtonView extends FrameLayout implements ImageInterFace {

	private TextView homebutton_point;
	private CustomImageView image;
	private TextView textView;
	private View view;
	private RedView rv_reddot;
	private Context context;
	private JHMenuItem item;
	/**
	 * Last state applied by setSelected; it drives that method's early return, and touch previews
	 * are skipped while it is true.
	 */
	private boolean isSelect;

	/**
	 * Set true when a swap set a bitmap or started a download, and false when the state was
	 * unchanged or the entry could not be parsed.
	 */
	private boolean isSuccess;

	/**
	 * When true, setJHMenuItem does not bind the red-dot view to the item id.
	 */
	private boolean isTwo;

	public void setTwo(boolean isTwo) {
		this.isTwo = isTwo;
	}

	/**
	 * Inflates mainmenu_item into this frame, wires the icon's failure callback, applies XML
	 * attributes, then installs the touch listener; only the two-argument constructor calls it.
	 */
	private void initView(Context context, AttributeSet attrs) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.mainmenu_item, this);

		image = (CustomImageView) view.findViewById(R.id.but_image);
		// Registering this view lets isFail replace the icon when the image view reports a failed
		// load.
		image.setmImageInterFace(this);
		textView = (TextView) view.findViewById(R.id.but_title);
		homebutton_point = (TextView) view.findViewById(R.id.homebutton_point);
		rv_reddot = (RedView) view.findViewById(R.id.rv_reddot);
		init(attrs);

		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pressed-state icon is only swapped while the item is not selected
				if (!isSelect) {
					// Relies on item having been set through setJHMenuItem; an iconUrl without ';'
					// has no alternative entry, so touches leave its icon alone.
					if (!TextUtils.isEmpty(item.getIconUrl()) && item.getIconUrl().contains(";")) {
						// DOWN previews the theme icon, and UP or CANCEL restore entry 0; MOVE and
						// other actions change nothing.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							setBackState(true);
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							setBackState(false);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							setBackState(false);
						}
					}
				}
				// Returning false leaves the event unconsumed, so click handling still runs.
				return false;
			}
		});
	}
	
	/**
	 * Sizes follow the screen width; e.g. width 1080 and proportion 0.2 give a row height of 216,
	 * a square icon of 110 (216 × 0.51 = 110.16, truncated) and a title bottom margin of 32 (216 ×
	 * 0.15 = 32.4). A proportion of 0 keeps the XML sizes.
	 */
	public void setParameter(Widget mWidget) {
		if(mWidget.proportion != 0) {
			RelativeLayout t = (RelativeLayout) view.findViewById(R.id.tttt);
			FrameLayout.LayoutParams tp = (FrameLayout.LayoutParams) t.getLayoutParams();
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			tp.height = (int) (screenWidth * mWidget.proportion);
			t.setLayoutParams(tp);
			RelativeLayout.LayoutParams ilp = (RelativeLayout.LayoutParams) image.getLayoutParams();
			ilp.height = (int) (tp.height * 0.51);
			ilp.width = ilp.height;
			image.setLayoutParams(ilp);
			RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			tlp.bottomMargin = (int) (tp.height * 0.15);
			textView.setLayoutParams(tlp);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// An unchanged state returns before touching the icon or calling super.
		if (isSelect == selected) {
			isSuccess = false;
			return;
		}
		isSelect = selected;
		String iconEntry = null;
		// iconUrl is split on ';'; entry 0 is the unselected icon and entry getThemeIndex the
		// selected one. An index past the end is caught, leaving iconEntry null, so the icon stays
		// unchanged.
		String[] split = item.getIconUrl().split(";");
		int themeIndex = 0;
		if(selected) {
			 // The theme index picks the selected entry; e.g. "a?id=n.png;b?id=s.png" with index 1
			 // yields "b?id=s.png".
			 themeIndex = CommonUtils.getThemeIndex(context);
			textView.setSelected(true);
		}else {
			textView.setSelected(false);
		}
		try {
			iconEntry = split[themeIndex];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(iconEntry)) {
			String replaceAll = null;
			try {
				// The '?' is escaped because replaceAll takes a regex; "path/x?id=icon.png"
				// becomes "path/x#icon.png".
				replaceAll = iconEntry.replaceAll("\\?id=", "#");
			} catch (Exception e) {
				e.printStackTrace();
				isSuccess = false;
				super.setSelected(selected);
				return;
			}
			// Each entry is "url?id=name"; after the '#' swap, split2[0] is the URL and split2[1]
			// the file name. An entry with no "?id=" has no split2[1] and leaves the icon as it is.
			String[] split2 = replaceAll.split("#");
			if (split2 == null || split2.length < 2) {
				isSuccess = false;
				super.setSelected(selected);
				return;
			}
			// Only names ending in .png or .jpg swap the icon; any other name leaves it unchanged,
			// though super still records the new state.
			if (split2[1].endsWith(".png") || split2[1].endsWith(".jpg")) {
				Drawable d = null;
				// For items not flagged isUpdate, the bundled asset named by the last path segment
				// is tried first.
				if (!item.isUpdate()) {
					d = MoreMenuView.formAssert(AppSystem.getInstance().getContext(),
							split2[1].substring(split2[1].lastIndexOf("/") + 1));
				}
				if (d != null) {
					// The cast assumes formAssert returns a BitmapDrawable.
					BitmapDrawable ddd = (BitmapDrawable) d;
					if (ddd != null) {
						Bitmap bitmap = ddd.getBitmap();
						if (bitmap != null) {
							view.setTag(R.id.imageload_success, true);
							image.setImageBitmap(bitmap);
							isSuccess = true;
						}
					}

				} else {
					// Reached when no asset was used. An empty URL before "?id=" falls back to the
					// URL part of entry 0, and isSuccess marks only that the load started.
					String url = split2[0];
					if(TextUtils.isEmpty(url)) {
						try {
							url = split[0].replaceAll("\\?id=", "#").split("#")[0];
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					ImageLoader.load(AppSystem.getInstance().getContext(), image, url, -1, 1024, 1024);
					isSuccess = true;
				}

			}
		}
		// Called last, so the view's selected and drawable state change after the icon update.
		super.setSelected(selected);
	}

	/**
	 * Repeats setSelected's entry parsing and loading for a touch preview, but leaves isSelect
	 * unchanged and does not call super; item must already be set.
	 */
	public void setBackState(boolean selected) {
		String iconEntry = null;
		String[] split = item.getIconUrl().split(";");
		int themeIndex = 0;
		if(selected) {
			 themeIndex = CommonUtils.getThemeIndex(context);
			textView.setSelected(true);
		}else {
			textView.setSelected(false);
		}
		try {
			iconEntry = split[themeIndex];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(iconEntry)) {
			String replaceAll = null;
			try {
				replaceAll = iconEntry.replaceAll("\\?id=", "#");
			} catch (Exception e) {
				e.printStackTrace();
				isSuccess = false;
				return;
			}
			String[] split2 = replaceAll.split("#");
			if (split2 == null || split2.length < 2) {
				isSuccess = false;
				return;
			}
			if (split2[1].endsWith(".png") || split2[1].endsWith(".jpg")) {
				Drawable d = null;
				if (!item.isUpdate()) {
					d = MoreMenuView.formAssert(AppSystem.getInstance().getContext(),
							split2[1].substring(split2[1].lastIndexOf("/") + 1));
				}
				if (d != null) {
					BitmapDrawable ddd = (BitmapDrawable) d;
					if (ddd != null) {
						Bitmap bitmap = ddd.getBitmap();
						if (bitmap != null) {
							// Drops any load still pending on the image first, so a download from
							// an earlier swap does not land over the asset bitmap.
							ImageLoader.cancelLoad(image);
							image.setTag(R.id.imageload_success, true);
							image.setImageBitmap(bitmap);
							isSuccess = true;
						}
					}

				} else {
					String url = split2[0];
					if(TextUtils.isEmpty(url)) {
						try {
							url = split[0].replaceAll("\\?id=", "#").split("#")[0];
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					ImageLoader.load(AppSystem.getInstance().getContext(), image, url, -1, 1024, 1024);
					isSuccess = true;
				}

			}
		}
	}

	public HomeButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Only this constructor inflates the layout and applies XML attributes.
	 */
	public HomeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public HomeButtonView(Context context) {
		super(context);
		this.context = context;
	}

	public ImageView getImage() {
		return this.image;
	}

	public void setImageResource(int imagenormal) {
		this.image.setImageResource(imagenormal);
	}

	public void setImageDrawable(Drawable drawable) {
		this.image.setImageDrawable(drawable);
	}

	public void setImageBitmap(Bitmap bmp) {
		this.image.setImageBitmap(bmp);
	}

	public void setText(int text) {
		this.textView.setText(text);
	}

	/**
	 * Binds the red dot unless isTwo, keeps the item for later swaps, and warms ImageLoader with
	 * the entry at the current theme index, so the preloaded image is the selected icon.
	 */
	public void setJHMenuItem(JHMenuItem item) {
		if (!isTwo && rv_reddot != null) {
			rv_reddot.setData(item.getId(), null);
		}
		this.item = item;
		if (!TextUtils.isEmpty(item.getIconUrl()) && item.getIconUrl().contains(";")) {

			String iconEntry = null;
			String[] split = item.getIconUrl().split(";");
			// An index past the end is caught and leaves iconEntry null, so nothing is preloaded.
			int themeIndex = CommonUtils.getThemeIndex(context);
			try {
				iconEntry = split[themeIndex];
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(iconEntry)) {
				String replaceAll = null;
				try {
					replaceAll = iconEntry.replaceAll("\\?id=", "#");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				String[] split2 = replaceAll.split("#");
				// String.split never returns null, so split2[0] is always present; an entry
				// without "?id=" preloads the whole entry as its URL.
				if (split2 != null) {
					ImageLoader.getInstance(context).preLoadImage(split2[0], 1024, 1024);
				}

			}
		}
	}

	public void setText(CharSequence text) {
		this.textView.setText(text);
	}

	/**
	 * Resets the badge to the red marker each time, overriding any image set through
	 * setRedPointImg or setYellowPoint.
	 */
	public void setVisiblePoint(int visibility) {
		this.homebutton_point.setVisibility(visibility);
		this.homebutton_point.setBackgroundResource(R.drawable.message_marker);
	}

	public void setRedPoint() {
		this.homebutton_point.setVisibility(View.VISIBLE);
		this.homebutton_point.setBackgroundResource(R.drawable.message_marker);
	}

	public void setYellowPoint() {
		this.homebutton_point.setVisibility(View.VISIBLE);
		this.homebutton_point.setBackgroundResource(R.drawable.gold_new_item_message);
	}

	/**
	 * Expects a color state-list resource, so the title color follows the selected flag set on
	 * textView.
	 */
	public void setTextResource(int textnormal) {
		ColorStateList colors = this.getContext().getResources().getColorStateList(textnormal);
		this.textView.setTextColor(colors);
	}

	/**
	 * Reads the styleable by index: 0 is the icon resource, 1 the title and 2 the text-color list;
	 * resource ids default to 0 when absent.
	 */
	void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HomeButtonView);

		String text = a.getString(1);
		int imageResource = a.getResourceId(0, 0);
		int textResource = a.getResourceId(2, 0);
		setText(text);
		setImageResource(imageResource);
		setTextResource(textResource);
	}

	public void setRedPointVisible(int visibility) {
		homebutton_point.setBackgroundResource(R.drawable.message_marker);
		homebutton_point.setVisibility(visibility);
	}

	public void setRedPointImg(Drawable background) {
		homebutton_point.setBackgroundDrawable(background);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the registration made by rv_reddot.setData in setJHMenuItem when the view
		// leaves the window.
		if(rv_reddot!=null)
			rv_reddot.unRedDotRegister();
	}

	public void setRedPointImg(int resid) {
		homebutton_point.setBackgroundResource(resid);
	}

	public void setRedPointContent(String content) {
		homebutton_point.setText(content);
	}

	/**
	 * Replaces the badge's layout params with wrap_content plus one RelativeLayout rule, dropping
	 * any earlier rules and margins.
	 */
	public void setRedPostion(int verb) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(verb);
		homebutton_point.setLayoutParams(layoutParams);
	}

	/**
	 * Also discards the icon size set by setParameter, since the new params are wrap_content.
	 */
	public void setImagePostion(int verb) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(verb);
		image.setLayoutParams(layoutParams);
	}

	@Override
	public void setImageSideiItemDto(SideiItemDto sideiItem) {
	}

	private String getPackageName() {
		return context.getPackageName();
	}

	/**
	 * Fallback order: an icon-number drawable from IconToDrawUtil; otherwise an "assets/" icon
	 * loaded by file name, or menu_icon11 if the asset is missing; otherwise a drawable named by
	 * the icon. The callback is cleared first, and the badge is reset to the red marker.
	 */
	@Override
	public void isFail() {
		if (item != null) {
			((CustomImageView) view.findViewById(R.id.but_image)).setmImageInterFace(null);
			String temicon = item.getIcon();
			String icoNum = item.getIconum();
			if (IconToDrawUtil.getDrawResId(context, icoNum) != 0) {
				((ImageView) view.findViewById(R.id.but_image)).setImageResource(IconToDrawUtil.getDrawResId(context, icoNum));
				view.findViewById(R.id.homebutton_point).setBackgroundResource(R.drawable.message_marker);
			} else {
				if (temicon.startsWith("assets/")) {
					Drawable formAssert = com.jh.menu.view.linear.MoreMenuView.formAssert(getContext(),
							temicon.substring(temicon.lastIndexOf("/") + 1));

					if (formAssert != null) {
						BitmapDrawable ddd = (BitmapDrawable) formAssert;

						Bitmap bitmap = ddd.getBitmap();

						((ImageView) view.findViewById(R.id.but_image)).setImageBitmap(bitmap);
					} else {
						((ImageView) view.findViewById(R.id.but_image)).setImageResource(R.drawable.menu_icon11);
					}
				} else {
					// getIdentifier returns 0 when no drawable of that name exists in the package.
					int resId = getResources().getIdentifier(item.getIcon(), "drawable", getPackageName());

					((ImageView) view.findViewById(R.id.but_image)).setImageResource(resId);
				}

				view.findViewById(R.id.homebutton_point).setBackgroundResource(R.drawable.message_marker);
			}
		}
	}

	@Override
	public void dismissFont() {

	}
}
