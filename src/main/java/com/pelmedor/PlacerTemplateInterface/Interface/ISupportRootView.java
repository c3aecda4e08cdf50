/*
 * Contract for adding a floating View with RelativeLayout parameters to a root view.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import android.view.View;
import android.widget.RelativeLayout;

public interface ISupportRootView {

    void addFloatView(View view, RelativeLayout.LayoutParams params);

}
