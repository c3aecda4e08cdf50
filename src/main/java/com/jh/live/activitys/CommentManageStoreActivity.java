/*
 * Empty subclass adding nothing to JHFragmentActivity.
 */
package com.jh.live.activitys;

import com.jh.fragment.JHFragmentActivity;

public class CommentManageStoreActivity extends JHFragmentActivity {


}
