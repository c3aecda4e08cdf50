/*
 * Contract to start an activity for a ClickMenuDto with a Context and to set a title. CLICKMENUDTO
 * is a string key.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import android.content.Context;

import com.pelmedor.PlacerTemplateInterface.model.ClickMenuDto;

public interface IShowActivity {
    public static final String CLICKMENUDTO = "ClickMenuDto";

    public abstract void startActivity(Context context, ClickMenuDto carouselDto);

    public abstract void setTitle(String title);
}
