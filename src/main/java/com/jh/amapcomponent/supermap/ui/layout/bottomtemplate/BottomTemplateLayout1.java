/*
 * Builds a bottom-panel template for one store by stacking three sections into the inflated
 * layout's LinearLayout: top detail, task progress, and the horizontal tab strip. Each section
 * returns its view at once and fills itself when its own request completes.
 */
package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.amapcomponent.supermap.mode.response.MapBottomDetailData;
import com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1.LiveStorePreciseTablView;
import com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1.LiveStoreTasklView;
import com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1.MapTopDetailView;
import com.pelmedor.commonlib.R;

public class BottomTemplateLayout1 extends ABottomMapView {

    public BottomTemplateLayout1(Context context) {
        super(context);
    }

    /**
     * mModel must be non-null, because its store id, and for the tab strip also its store name,
     * are passed to each section.
     */
    public BottomTemplateLayout1(Context context, MapBottomDetailData mModel, int themeId, int userType) {
        this(context);
        init(mModel);
    }

    public void init(MapBottomDetailData mModel) {
        // Inflating with this view as the root attaches the template, so the following
        // findViewById can find the container.
        View rootView = inflate(getContext(), R.layout.map_bottom_template_layout1, this);
        LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
        MapTopDetailView mapTopDetailView = new MapTopDetailView();
        // The order of these addView calls sets the top-to-bottom order of the sections.
        linearLayout.addView(mapTopDetailView.getView(getContext(), mModel.getStoreId()));
        LiveStoreTasklView liveStoreTasklView = new LiveStoreTasklView();
        linearLayout.addView(liveStoreTasklView.getView(getContext(), mModel.getStoreId()));
        LiveStorePreciseTablView storePreciseTablView = new LiveStorePreciseTablView();
        linearLayout.addView(storePreciseTablView.getView(getContext(), mModel.getStoreId(), mModel.getStoreName()));
    }
}
