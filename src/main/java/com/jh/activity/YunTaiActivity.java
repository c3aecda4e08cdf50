/*
 * Plays a live camera stream: it reads the uid, password and user name extras and passes them to
 * the guardian view, then starts playback once the layout is set.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jh.common.collect.BaseCollectActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.view.JhGuardianView;

public class YunTaiActivity extends BaseCollectActivity {

    private JhGuardianView my_guardian_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuntai);
        my_guardian_view = findViewById(R.id.my_guardian_view);
        String uid = getIntent().getStringExtra("uid");
        String pwd = getIntent().getStringExtra("pwd");
        String userName = getIntent().getStringExtra("userName");
        // The keys must be set before startLive, because playback uses them.
        my_guardian_view.setLiveKeys(uid, pwd, userName);
        my_guardian_view.startLive();
    }

    /**
     * Launch helper that writes the extras under the exact keys onCreate reads back.
     */
    public static void startActivity(Context context, String uid, String pwd, String userName) {
        Intent intent = new Intent(context, YunTaiActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }
}
