/*
 * Shows a connection-failure screen where the re-add button stays unclickable until the user
 * switches on a confirmation toggle; re-adding reopens the camera search. The return icon and the
 * back key both reopen the camera list with CLEAR_TOP and finish this screen, instead of returning
 * to the screen beneath.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.pelmedor.commonlib.R;

public class ConnectFailedActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_add;
    private ImageView fail_select,fail_unselect;
    private boolean unclick;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ConnectFailedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_failed);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        fail_select = (ImageView) findViewById(R.id.fail_check);
        fail_unselect = (ImageView) findViewById(R.id.fail_suncheck);
        tv_add = (TextView) findViewById(R.id.tv_re_add);
        tv_add.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again; this sets the
        // initial locked state.
        tv_add.setClickable(false);
        findViewById(R.id.fail_on_off).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            CameraListActivityNew.startActivity(this);
            finish();
        } else if (id == R.id.tv_re_add) {
            gotoReAdding();
        } else if (id == R.id.fail_on_off) {
            // unclick starts false, so the first tap unlocks the button; each later tap flips
            // clickability, the indicator images and the background together.
            if (unclick) {
                fail_select.setVisibility(View.GONE);
                fail_unselect.setVisibility(View.VISIBLE);
                tv_add.setClickable(false);
                tv_add.setBackground(getResources().getDrawable(R.drawable.jhcam_complete_continue));
                unclick = false;
            }else {
                fail_select.setVisibility(View.VISIBLE);
                fail_unselect.setVisibility(View.GONE);
                tv_add.setClickable(true);
                tv_add.setBackground(getResources().getDrawable(R.drawable.jhcam_search_again));
                unclick = true;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true consumes the back-key release; other keys return false without calling
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CameraListActivityNew.startActivity(this);
            finish();
            result = true;
        }
        return result;
    }

    /**
     * Finishing here means going back from the search screen does not return to this failure
     * screen.
     */
    private void gotoReAdding() {
        SearchJHCamActivity.startActivity(this);
        finish();
    }
}
