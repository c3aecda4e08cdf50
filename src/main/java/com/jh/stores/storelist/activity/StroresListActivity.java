/*
 * Hosts the store list fragment below a title bar. The title text comes from the JHMenuItem extra
 * when that item has a name; otherwise the layout's own text stays. initViews must run before
 * initTitle, because it binds the title view. The back button closes the screen.
 */
package com.jh.stores.storelist.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.stores.storelist.fragment.StoresListFragment;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

/**
 * 门店列表界面
 */
public class StroresListActivity extends JHFragmentActivity implements View.OnClickListener {

    private Button back;
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_activity_main);
        initViews();
        initTitle();
        initFragment();
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.stores_textview_title);
        back = (Button) findViewById(R.id.stores_button_return);
        back.setOnClickListener(this);
    }

    private void initTitle() {
        JHMenuItem jhMenuItem = (JHMenuItem) this.getIntent().getSerializableExtra("JHMenuItem");
        // A missing extra or an item with no name leaves the layout's own title text.
        if (jhMenuItem != null && jhMenuItem.getName() != null) {
            title.setText(jhMenuItem.getName());
        }
    }

    private void initFragment() {
        // The list fragment is built with false and added to the container with
        // commitAllowingStateLoss.
        StoresListFragment multistoresFragment = new StoresListFragment(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.rl_fragment_container, multistoresFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stores_button_return) {//后退键
            finish();
        }
    }

}
