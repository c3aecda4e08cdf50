package com.jh.publiccontact.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;

import com.jh.common.collect.BaseCollectActivity;

/**
 * Base of the contact screens: mActionBar is the screen's action bar, and the options menu comes
 * through the ActionBarSherlock-style onCreateOptionsMenu and onOptionsItemSelected.
 */
public class BaseActivity extends BaseCollectActivity {
	protected ActionBar mActionBar;
	protected Context mContext;

	/**
	 * A screen's own theme, put on after the shared one; 0 keeps the shared theme. The shared
	 * themes have no action bar, so the contact screens put on one that has.
	 */
	protected int getThemeId() {
		return android.R.style.Theme_DeviceDefault_Light;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = this;
		setShowTitle(true);
		super.onCreate(savedInstanceState);
		if (getThemeId() != 0) {
			setTheme(getThemeId());
		}
		mActionBar = getActionBar();
		if (mActionBar != null) {
			mActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return true;
	}

	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(final android.view.Menu menu) {
		return onCreateOptionsMenu(new com.actionbarsherlock.view.Menu() {
			@Override
			public com.actionbarsherlock.view.MenuItem add(CharSequence title) {
				return wrap(menu.add(title));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return onOptionsItemSelected(wrap(item)) || super.onOptionsItemSelected(item);
	}

	private static com.actionbarsherlock.view.MenuItem wrap(final android.view.MenuItem item) {
		return new com.actionbarsherlock.view.MenuItem() {
			@Override
			public int getItemId() {
				return item.getItemId();
			}

			@Override
			public com.actionbarsherlock.view.MenuItem setActionView(android.view.View view) {
				item.setActionView(view);
				return this;
			}

			@Override
			public void setShowAsAction(int actionEnum) {
				item.setShowAsAction(actionEnum);
			}
		};
	}
}
