package com.ixririo.publiccomponent.activity;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;

/**
 * Base of the story pages: the app's page-usage recording activity.
 */
public class MVPBaseActivity extends BaseCollectActivity {

    /** Shows the text of a string resource briefly. */
    public void showToast(int resId) {
        BaseToastV.getInstance(this).showToastShort(getString(resId));
    }
}
