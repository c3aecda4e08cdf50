/*
 * Hosts the camera list. It initializes Fresco and the two camera SDKs, then places a list
 * fragment into the frame container on first creation. A failing native SDK load is caught, so the
 * screen still opens.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.fragment.CameraFragment;
import com.jh.fragment.JHFragmentActivity;
import com.jh.kairui.KaiRuiControler;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.controler.GuardianControler;

public class CameraListActivityNew extends JHFragmentActivity {

    private CameraFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any Fresco-backed view inflated afterwards finds Fresco
        // already initialized.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_cameralist);
        try {
            GuardianControler.getInstance().initSdk();
        } catch (LinkageError e) {
            // the cameras' native SDK is not on this host (README): the list still shows, preview stops
            e.printStackTrace();
        }
        KaiRuiControler.getInstance().initSdk();
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragment() {
        mFragment = new CameraFragment();
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        fts.add(R.id.frame_cameralist, mFragment);
        fts.commitAllowingStateLoss();
    }

    /**
     * 开启该界面，打开以后finish掉其他界面
     *
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CameraListActivityNew.class);
        // CLEAR_TOP finishes any activities that sit above an existing instance of this screen in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
