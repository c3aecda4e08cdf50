/*
 * Hosts the "mine" screen as one QGPMineFragment placed in the layout's content frame; the
 * fragment is attached by container id, so the frame field is only a looked-up reference.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jh.qgp.goodsmine.fragment.QGPMineFragment;
import com.pelmedor.commonlib.R;

/**
 * “我的”页面 Activity
 */

public class QGPGoodsMineActivity extends FragmentActivity{

    private FrameLayout fl_qgp_goods_mine_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgpgoods_mine);


        fl_qgp_goods_mine_content = (FrameLayout) findViewById(R.id.fl_qgp_goods_mine_content);
        // Places a new QGPMineFragment into the content frame on first creation; a restored one is kept.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_qgp_goods_mine_content,new QGPMineFragment());
            ft.commit();
        }

    }
}
