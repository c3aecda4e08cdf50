/*
 * Contract a host uses to forward menu creation, new intents, permission results and result
 * requests to a web fragment, and to set its title or load a URL.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.content.Intent;
import android.view.Menu;

public interface ICordovaFragment {

    void onCreateOptionsMenu(Menu menu);

    void showWebViewTitle(String content);

    void onNewIntent(Intent intent);

    void startActivityForResult(int requestCode);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void loadUrl(String url);

}
