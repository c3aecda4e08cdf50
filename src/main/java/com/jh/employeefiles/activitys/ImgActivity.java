/*
 * Shows a single image full screen: startImgAct puts a URL under the "img" extra, initView loads
 * it into the drawee view through FrescoUtils at the screen's pixel width, and a tap on the root
 * view closes the screen.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.employeefiles.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.util.LogUtil;

public class ImgActivity extends JHFragmentActivity {

    private SimpleDraweeView view;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so the close-on-tap listener can be attached to it.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_img,null);
        setContentView(contentView);
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("img");
        LogUtil.println("-------" + (url == null ? "null" : url));
        view = (SimpleDraweeView) findViewById(R.id.simple_img);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty URL leaves the view without an image, and the screen can still be closed
        // by tapping.
        if (!TextUtils.isEmpty(url)) {
            FrescoUtils.setSimpleUrl(view,url,getResources().getDisplayMetrics().widthPixels);
        }
    }

    public static void startImgAct(Context context,String url){
        Intent intent = new Intent(context,ImgActivity.class);
        intent.putExtra("img",url);
        context.startActivity(intent);
    }
}
