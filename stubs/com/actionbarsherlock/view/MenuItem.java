// Stand-in for ActionBarSherlock's MenuItem (its resources clash with appcompat's): one options menu entry.
package com.actionbarsherlock.view;

import android.view.View;

public interface MenuItem {
    int SHOW_AS_ACTION_ALWAYS = android.view.MenuItem.SHOW_AS_ACTION_ALWAYS;

    int getItemId();

    MenuItem setActionView(View view);

    void setShowAsAction(int actionEnum);
}
