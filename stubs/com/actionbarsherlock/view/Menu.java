// Stand-in for ActionBarSherlock's Menu (its resources clash with appcompat's): the options menu an activity fills.
package com.actionbarsherlock.view;

public interface Menu {
    MenuItem add(CharSequence title);
}
