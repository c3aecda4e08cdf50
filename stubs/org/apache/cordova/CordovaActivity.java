// Stand-in for Apache Cordova's CordovaActivity (the app's Cordova fork is not served): shows config.xml's page, or the "launchUrl" extra, in a Cordova web view.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmedor.cordova.Interface.BackHandledInterface;

public class CordovaActivity extends Activity {
    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected String launchUrl;
    protected CordovaInterfaceImpl cordovaInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        Config.parser = parser;
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getIntent().getExtras());
        String extraUrl = getIntent().getStringExtra("launchUrl");
        launchUrl = extraUrl != null ? extraUrl : parser.getLaunchUrl();
        cordovaInterface = new CordovaInterfaceImpl(this);
        appView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(this, preferences), new BackHandledInterface() {
            @Override
            public void back() {
                onBackPressed();
            }
        });
        appView.init(cordovaInterface, parser.getPluginEntries(), preferences);
        cordovaInterface.onCordovaInit(appView.getPluginManager());
        setContentView(appView.getView());
        appView.loadUrlIntoView(launchUrl, true);
    }

    @Override
    public void onBackPressed() {
        if (!appView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        appView.handlePause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appView.handleResume(true);
    }

    @Override
    public void onDestroy() {
        appView.handleDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }
}
