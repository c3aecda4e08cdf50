package com.ixririo.publiccomponent.activity;

import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * Base of the story pages that hold fragments: the app's page-usage recording activity.
 */
public class MVPBaseFragmentActivity extends BaseCollectFragmentActivity {
}
