package com.ixririo.publiccomponent.activity;

import com.jh.common.collect.BaseCollectActivity;

/**
 * Base of the story pages: the app's page-usage recording activity.
 */
public class MVPBaseActivity extends BaseCollectActivity {
}
