/*
 * Displays a notice that a store's entry application failed review, filling in the store name and
 * address passed as extras; the return control closes it.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.pelmedor.commonlib.R;

/**
 * 入驻审核失败提示页面
 */
public class StoreExamineFailActivity extends BaseCollectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeexaminefaillayout);
        findViewById(R.id.sef_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String storeName = intent.getStringExtra("storeName");
        String storeAddress = intent.getStringExtra("storeAddress");
        // Each text view is looked up and set only when its value is non-empty, so a missing name
        // or address leaves the layout's own text.
        if(!TextUtils.isEmpty(storeName)){
            TextView storeNameTxt = (TextView) findViewById(R.id.sef_storeNameTxt);
            storeNameTxt.setText(storeName);
        }
        if(!TextUtils.isEmpty(storeAddress)){
            TextView storeAddressTxt = (TextView) findViewById(R.id.sef_storeAddressTxt);
            storeAddressTxt.setText(storeAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Either value may be null; onCreate then skips that field.
     */
    public static void startActivity(Context context,String storeName,String storeAddress){
        Intent intent = new Intent(context,StoreExamineFailActivity.class);
        intent.putExtra("storeName",storeName);
        intent.putExtra("storeAddress",storeAddress);
        context.startActivity(intent);
    }
}
