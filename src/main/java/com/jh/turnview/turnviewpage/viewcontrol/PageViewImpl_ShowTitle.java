/*
 * Binds a carousel page with an image, a title and an ad badge: getView inflates the layout, and
 * setData fills it from one TurnViewsDTO and wires clicks.
 */
package com.jh.turnview.turnviewpage.viewcontrol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.pelmedor.commonlib.R;

public class PageViewImpl_ShowTitle implements IPageView {

  @Override
  public View getView(Context context) {
    return View.inflate(context, R.layout.turnviewpageshowtitle, null);
  }

  @Override
  public void setData(View pageView, TurnViewsDTO turnViewsDTO, TurnViewPagerAdapter.TurnImageOnClick clickListener) {
    SimpleDraweeView iv = (SimpleDraweeView) pageView.findViewById(R.id.turn_view_iv);
    ImageView turn_ad_iv = (ImageView) pageView.findViewById(R.id.turn_ad_iv);
    TextView tv_title = (TextView) pageView.findViewById(R.id.turn_view_title);
    String title = turnViewsDTO.getTitle();
    String url = turnViewsDTO.getImageUrl();
    // The default background shows behind the image, and it is all that shows when the URL is
    // empty.
    iv.setBackgroundResource(R.drawable.default_rebo);
    // The badge is shown only for ad items and set to GONE otherwise, so a non-ad page leaves no
    // space for it.
    if (turnViewsDTO.getIsAD()) {
      turn_ad_iv.setVisibility(View.VISIBLE);
    } else {
      turn_ad_iv.setVisibility(View.GONE);
    }
    tv_title.setText(title);
    if (!TextUtils.isEmpty(url)) {
      iv.setImageURI(Uri.parse(url));
    }
    // The item is kept as a tag under the image's id so the click listener can find the tapped
    // item.
    iv.setTag(R.id.turn_view_iv, turnViewsDTO);
    iv.setOnClickListener(clickListener);
  }

}
