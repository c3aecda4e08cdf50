/*
 * Hosts UserLetterListFragment and passes it the store id, store app id and shop app id read from
 * the extras, then logs an analytics event on each create. When a screen started from here returns
 * RESULT_OK, such as the detail screen after a successful update, it calls the fragment's
 * activityResult hook.
 */
package com.jh.supervisecom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.supervisecom.R;
import com.jh.supervisecom.fragment.UserLetterListFragment;
import com.jh.superviseinterface.interfaces.IUserLettersFragment;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

public class UserLetterListActivity extends JHFragmentActivity {
    private IUserLettersFragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inte_user_letter_list);
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.integral_user_letter));
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        String mStoreAppId = getIntent().getStringExtra("storeAppId");
        String mStoreId = getIntent().getStringExtra("storeId");
        String mShopAppId = getIntent().getStringExtra("shopAppId");
        FragmentManager fm = this.getSupportFragmentManager();
        // The fragment is first looked up by its container id, so a restored instance is reused
        // instead of stacking a second one.
        fragment = (IUserLettersFragment) fm.findFragmentById(R.id.frame_userletter);
        if (fragment == null) {
            fragment = new UserLetterListFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            // A new fragment is added only when none was restored after a configuration change.
            transaction.add(R.id.frame_userletter, fragment);
            transaction.commitAllowingStateLoss();
        }
        // Parameters are applied on every create, including to a restored fragment, and are passed
        // in the order store id, store app id, shop app id. A newly added fragment gets them right
        // away, before the transaction has run.
        fragment.setParameter(mStoreId,mStoreAppId,mShopAppId);

        UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_user_letter);
    }
 
    /**
     * 
     * @param context  上下文
     * @param storeAppId  店家id
     * @param storeId  店家Id
     * @param shopAppId  Appid
     */
    public static void startActivity(Context context, String storeAppId,
            String storeId, String shopAppId) {
        Intent intent = new Intent(context, UserLetterListActivity.class);
        intent.putExtra("storeAppId", storeAppId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopAppId", shopAppId);
        context.startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code decides whether the fragment
        // refreshes.
        if(resultCode == Activity.RESULT_OK && fragment != null){ // 如果保存成功
            fragment.activityResult();
        }
    }
}
