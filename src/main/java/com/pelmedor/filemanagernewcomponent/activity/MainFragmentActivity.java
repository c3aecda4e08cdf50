/*
 * Shows two fragment pages in a view pager, with the local page first and the att page second,
 * switched by a top radio group. Each tab change posts an EventCenter with code 4 on the default
 * EventBus. Setup unchecks every entry in the application's shared file list. Destroy calls
 * FileDao.deleteAll1. The cancel text and the back key both just finish the activity.
 */
package com.pelmedor.filemanagernewcomponent.activity;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmedor.filemanagernewcomponent.R;
import com.pelmedor.filemanagernewcomponent.adapter.TabPagerAdapter;
import com.pelmedor.filemanagernewcomponent.base.BaseApplication;
import com.pelmedor.filemanagernewcomponent.base.baseActivity;
import com.pelmedor.filemanagernewcomponent.bean.EventCenter;
import com.pelmedor.filemanagernewcomponent.bean.FileDao;
import com.pelmedor.filemanagernewcomponent.bean.FileInfo;
import com.pelmedor.filemanagernewcomponent.fragment.att.AttMainFragment;
import com.pelmedor.filemanagernewcomponent.fragment.local.LocalMainFragment;
import com.pelmedor.filemanagernewcomponent.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainFragmentActivity extends baseActivity {

    private RadioGroup main_top_rg;
    private RadioButton top_rg_a, top_rg_b, top_rg_c;
    private TextView top_cancle;
    private ViewPager main_viewpager;
    /**
     * These are the titles given to the pager adapter. Nothing adds to this list here, so it stays
     * empty.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void initViewAndEvent() {

        setTheme(R.style.Base_Theme_AppCompat);
        // initView must run first, so that the pager and radio group fields are set before the
        // adapter and listener use them.
        initView();

        Log.e("jh_Lsolin", "外置SD卡路径 = " + FileUtil.getStoragePath(this));
        Log.e("jh_Lsolin", "内置SD卡路径 = " + Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.e("jh_Lsolin", "手机内存根目录路径  = " + Environment.getDataDirectory().getParentFile().getAbsolutePath());

        // The order matters: index 0 is the local page and index 1 is the att page, matching the
        // setCurrentItem calls below.
        fragments.add(new LocalMainFragment());
        fragments.add(new AttMainFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mTitleList, fragments);
        main_viewpager.setAdapter(pagerAdapter);
        main_top_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // top_rg_c has no branch, so checking it leaves the page as it is but still posts
                // the event below.
                if (checkedId == top_rg_a.getId()) {
                    main_viewpager.setCurrentItem(0);
                } else if (checkedId == top_rg_b.getId()) {
                    main_viewpager.setCurrentItem(1);
                }
                EventBus.getDefault().post(new EventCenter<Integer>(4));
            }
        });
        // The activity starts on the local page.
        main_viewpager.setCurrentItem(0);
    }

    private void initView() {
        main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);
        main_top_rg = (RadioGroup) findViewById(R.id.main_top_rg);
        top_rg_a = (RadioButton) findViewById(R.id.top_rg_a);
        top_rg_b = (RadioButton) findViewById(R.id.top_rg_b);
        top_rg_c = (RadioButton) findViewById(R.id.top_rg_c);
        top_cancle = (TextView) findViewById(R.id.top_cancle);

        // Only checked entries are changed, so every entry ends up unchecked. An empty list skips
        // the loop.
        List<FileInfo> fileInfos = BaseApplication.fileInfosInit;
        if (fileInfos.size() > 0) {
            for (FileInfo info : fileInfos) {
                if (info.getIsCheck()) {
                    info.setIsCheck(false);
                }
            }
        }

        top_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including when the back key or the cancel text finishes the
        // activity.
        FileDao.deleteAll1();
    }

    @Override
    public void onBackPressed() {
        // The back key finishes the activity, the same as the cancel text, without calling the
        // base handler.
        finish();
    }
}
