package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the map's bottom templates: a vertical strip that a template fills with its own layout.
 */
public abstract class ABottomMapView extends LinearLayout {

    public ABottomMapView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
