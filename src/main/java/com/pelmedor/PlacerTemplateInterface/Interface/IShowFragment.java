/*
 * Like IShowActivity, but it returns a support-library Fragment built for a ClickMenuDto and adds
 * refresh(). The title setter and the key constant match.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.pelmedor.PlacerTemplateInterface.model.ClickMenuDto;

public interface IShowFragment {
    public static final String CLICKMENUDTO = "ClickMenuDto";

    public abstract Fragment getFragment(Context context,
                                         ClickMenuDto carouselDto);

    public abstract void setTitle(String title);

    public abstract void refresh();
}
