package com.jh.placerTemplate.placer.widget.bottomMenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.widget.bottomMenu.util.IconToDrawUtil;
import com.jh.placerTemplate.placer.widget.imageView.ImageView$;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * The bottom menu of the layout's BottomMenu widget; also sets menu icons on image widgets.
 */
public class NewsMainMenuView extends MainMenuView {

	public NewsMainMenuView(Context context, Widget widget) {
		super(context, widget);
	}

	public static void setImageIcon(JHMenuItem item,
			com.jh.placerTemplate.placer.widget.imageView.ImageView view, int width, int height) {
		setIcon(item, view.getImage(), width, height);
	}

	public static void setImageIcon$(JHMenuItem item, ImageView$ view, int width, int height) {
		setIcon(item, view.getImage(), width, height);
	}

	/**
	 * The icon is the first ";" entry of iconUrl, "url?id=file": the bundled asset of that file
	 * name unless the item was updated, else the url; without iconUrl, the numbered icon (iconum).
	 */
	private static void setIcon(JHMenuItem item, ImageView image, int width, int height) {
		if (item == null) {
			return;
		}
		Context context = image.getContext();
		String url = null;
		Drawable drawable = null;
		if (!TextUtils.isEmpty(item.getIconUrl())) {
			String[] split = item.getIconUrl().split(";")[0].replaceAll("\\?id=", "#").split("#");
			url = split[0];
			if (split.length > 1 && !item.isUpdate()) {
				drawable = MoreMenuView.formAssert(context, split[1].substring(split[1].lastIndexOf("/") + 1));
			}
		}
		if (drawable != null) {
			image.setImageDrawable(drawable);
		} else if (!TextUtils.isEmpty(url)) {
			ImageLoader.load(context, image, url, -1, width, height);
		} else {
			image.setImageResource(IconToDrawUtil.getDrawResId(context, item.getIconum()));
		}
	}
}
