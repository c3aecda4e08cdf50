/*
 * Lists the user's services. setViews loads every menu item from MenuConfigLoader and binds them
 * to a ListView through MyQGPServiceAdapter. The title bar gets a visible back widget and the
 * title "我的服务". The screen has no model or controller, since both getters return null, and its
 * click, resume, pause and destroy overrides add nothing beyond calling the base class.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsmine.adapter.MyQGPServiceAdapter;
import com.jh.qgp.goodsmine.menu.MenuConfigLoader;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class QGPMyServiceActivity extends BaseQGPActivity implements View.OnClickListener {

    private ListView serviceLV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgp_myservice);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }

    @Override
    public void getViews() {
        // The list is looked up here, so getViews must run before setViews binds the adapter to
        // it.
        serviceLV = (ListView)findViewById(R.id.qgp_service_lv);
    }

    @Override
    public void setViews() {
        initTitle();
        ArrayList<SonMenuItem> serviceItems = MenuConfigLoader.getAllItems(this);
        // When the loader returns null, no adapter is set and the list stays empty; an empty but
        // non-null list still gets an adapter.
        if(null != serviceItems) {
            MyQGPServiceAdapter adapter = new MyQGPServiceAdapter(this, serviceItems);
            serviceLV.setAdapter(adapter);
        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initTitle(){
        JHTopTitle jhTopTitle = (JHTopTitle)findViewById(R.id.jhtoptitle_lereturn);
        IWidget leftwight2 = jhTopTitle.getWidget(1);
        leftwight2.setVisible(View.VISIBLE);
        leftwight2.setOnDefaultClickListener(0);
        jhTopTitle.setText(0, "我的服务");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
