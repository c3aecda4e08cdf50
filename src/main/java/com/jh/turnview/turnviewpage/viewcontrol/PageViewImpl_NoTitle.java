/*
 * Binds an image-only carousel page: getView inflates the layout, and setData fills it from one
 * TurnViewsDTO and wires the given click listener.
 */
package com.jh.turnview.turnviewpage.viewcontrol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.pelmedor.commonlib.R;

public class PageViewImpl_NoTitle implements IPageView {

  @Override
  public View getView(Context context) {
    return View.inflate(context, R.layout.turnviewpagenotitle, null);
  }

  @Override
  public void setData(View pageView, TurnViewsDTO turnViewsDTO, TurnViewPagerAdapter.TurnImageOnClick clickListener) {
    SimpleDraweeView iv = (SimpleDraweeView) pageView.findViewById(R.id.turn_view_iv);
    String url = turnViewsDTO.getImageUrl();
    // The default drawable is set as the background, so it shows behind the image and stays alone
    // when the URL is empty.
    iv.setBackgroundResource(R.drawable.default_rebo);
    if (!TextUtils.isEmpty(url)) {
      iv.setImageURI(Uri.parse(url));
    }
    // The item is stored as a tag keyed by the image's own id, so the click listener can read back
    // which item was tapped.
    iv.setTag(R.id.turn_view_iv, turnViewsDTO);
    iv.setOnClickListener(clickListener);
  }

}
