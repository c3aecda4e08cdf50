/*
 * Main menu bar for the news module that picks each button's icon from a menu item's icon fields.
 * setImageIcon chooses the source by the shape of the item's iconum value. A web URL leads to a
 * local icon named by icon. A ".png" name leads to a numbered flag that getResIdByIconFlag turns
 * into a theme-coloured drawable. Anything else falls back to the parent's behaviour. The get*
 * accessors fetch single buttons by their menu id through the parent class.
 */
package com.jh.news.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jh.menu.JHMenuItem;
import com.jh.menu.rebuild.HomeButtonView;
import com.jh.menu.view.linear.MainMenuView;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.style.ThemeSetting;
import com.pelmedor.commonlib.R;

public class NewsMainMenuView extends MainMenuView{

	public NewsMainMenuView(Context context) {
		super(context);
	}

	public NewsMainMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewsMainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * When iconum is null no image is set at all, not even the parent's default. In the URL case
	 * the URL itself is never loaded; only icon is consulted.
	 */
	@Override
	public void setImageIcon(JHMenuItem item,HomeButtonView homeButtonView){
		String temicon = item.getIcon();
		String assertIco = item.getIconum();
		if(assertIco!=null){
			if(assertIco.startsWith("http://") || assertIco.startsWith("https://")){
			  // Example: icon "assets/menu/home.png" passes "home.png", the part after the last
			  // slash, to the asset loader. If the loader returns null or the bitmap is null, the
			  // button keeps whatever image it had.
			  if (temicon.startsWith("assets/")) {
				Drawable drawable = MoreMenuView.formAssert(getContext(),
						temicon.substring(temicon.lastIndexOf("/") + 1));
				if (drawable != null) {
					BitmapDrawable bd = (BitmapDrawable) drawable;
					if (bd != null) {
						Bitmap bm = bd.getBitmap();
						if (bm != null) {
							homeButtonView
									.setImageBitmap(bm);
						}
					}
				}
			} else {

				// Without the assets prefix, icon is treated as a drawable resource name in this
				// app's package. getIdentifier returns 0 when no such drawable exists.
				int resID = getResources().getIdentifier(
						item.getIcon(), "drawable",
						getPackageName());
				homeButtonView.setImageResource(resID);
			}
		}else if(assertIco.contains(".png")){
				// The flag is the text before the first dot, e.g. "12.png" gives "12" and so the
				// number 12.
				String iconFlag = assertIco.substring(0,assertIco.indexOf("."));
				int resId = 0;
				// A non-numeric prefix such as "home.png" makes valueOf throw. The exception is
				// swallowed and resId stays 0, which is still passed to setImageResource.
				try{
					int iconFlagNum = Integer.valueOf(iconFlag);
					resId = getResIdByIconFlag(getContext(),iconFlagNum);
				}catch(Exception e){
					
				}
				homeButtonView.setImageResource(resId);
				return;
			}else{
				super.setImageIcon(item,homeButtonView);
			}
		}
	}
	
 /**
  * Builds a drawable name from the flag and the current theme, then resolves it in the context's
  * package, returning 0 if nothing by that name exists. Flags 11, 12, 13, 14, 16, 23, 24, 25 and
  * 26 map to named selector families. Each family has no infix for the red theme and _green_,
  * _blue_ or _gray_ for the others. Any other flag becomes "icon" plus the number plus a theme
  * suffix. ThemeSetting.getThemeId is read again for each comparison.
  */
 private int getResIdByIconFlag(Context context,int iconFlagNum){
	 String imageResId = "";
	 if(iconFlagNum==11){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "home_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "home_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "home_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "home_gray_selector";
			}else {
				imageResId = "home_selector";
			}
	 }else if(iconFlagNum==12){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "revelations_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "revelations_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "revelations_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "revelations_gray_selector";
			}else {
				imageResId = "revelations_selector";
			}
	 }else if(iconFlagNum==14){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "more_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "more_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "more_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "more_gray_selector";
			}else {
				// For an unrecognised theme, flag 14 falls back to the blue variant. The other
				// named families fall back to the unsuffixed name used for the red theme.
				imageResId = "more_blue_selector";
			}
	 }else if(iconFlagNum==13){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "gold_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "gold_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "gold_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "gold_gray_selector";
			}else {
				imageResId = "gold_selector";
			}
	 }else if(iconFlagNum==23){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "square_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "square_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "square_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "square_gray_selector";
			}else {
				imageResId = "square_selector";
			}
	 }else if(iconFlagNum==24){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "meun_search_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "meun_search_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "meun_search_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "meun_search_gray_selector";
			}else {
				imageResId = "meun_search_selector";
			}
	 }else if(iconFlagNum==25){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "meun_lxr_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "meun_lxr_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "meun_lxr_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "meun_lxr_gray_selector";
			}else {
				imageResId = "meun_lxr_selector";
			}
	 }else if(iconFlagNum==16){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "meun_mine_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "meun_mine_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "meun_mine_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "meun_mine_gray_selector";
			}else {
				imageResId = "meun_mine_selector";
			}
	 }else if(iconFlagNum==26){
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "meun_qjl_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "meun_qjl_green_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "meun_qjl_blue_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "meun_qjl_gray_selector";
			}else {
				imageResId = "meun_qjl_selector";
			}
	 }else {
		 if (ThemeSetting.getThemeId(context) == R.style.ThemeRed) {
				imageResId = "icon"+iconFlagNum+"_hong_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeGreen) {
				imageResId = "icon"+iconFlagNum+"_lv_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlue) {
				imageResId = "icon"+iconFlagNum+"_lan_selector";
			} else if (ThemeSetting.getThemeId(context) == R.style.ThemeBlack) {
				imageResId = "icon"+iconFlagNum+"_hui_selector";
			} else {
				imageResId = "icon"+iconFlagNum+"_hong_selector";
			}
	 }
	
		// Resolution uses the passed context's resources and package; the caller in this class
		// passes getContext().
		int resId = context.getResources().getIdentifier(
				imageResId, "drawable", context.getPackageName());
		return resId;
 }
	/**
	 * Each accessor returns the button registered under the given menu id in the parent. What
	 * comes back for an id absent from the current menu depends on getHomeButtonViewById.
	 */
	public HomeButtonView getHome() {
		return super.getHomeButtonViewById("home");
	}

	/**
	 * @return 聊天
	 */
	public HomeButtonView getLiao() {
		return super.getHomeButtonViewById("weichatmenu");
	}

	/**
	 * @return 爆料
	 */
	public HomeButtonView getRevelations() {
		return super.getHomeButtonViewById("revelations");
	}

	/**
	 * @return 金币
	 */
	public HomeButtonView getGold() {
		return super.getHomeButtonViewById("gold");
	}

	/**
	 * @return 更多
	 */
	public HomeButtonView getMore() {
		return super.getHomeButtonViewById("more");
	}
	/**
	 * @return 广场
	 */
	public HomeButtonView getSquare() {
		return super.getHomeButtonViewById("square");
	}

	/**
	 * Truncates to at most four characters, e.g. "abcdef" becomes "abcd" while "abc" is returned
	 * unchanged. A null argument throws NullPointerException.
	 */
	private String LimitFour(String original) {
		if (original.length() > 4) {
			return original.substring(0, 4);
		}
		return original;
	}
}
