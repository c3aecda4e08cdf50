/*
 * Shows a titled more-menu screen. StartMoreMenuActivity puts the title and parent id into the
 * launch intent, starts this activity and stores a class and an authority implementation in static
 * fields. onCreate reads the extras, fills the header and passes the parent id to MoreMenuView. It
 * also installs a click handler on the shared MenuBinder that checks authority first, then either
 * falls back to default handling or posts a ClickEvent. Because both statics are overwritten on
 * each launch, the latest launch decides the class and authority seen by every open menu screen.
 */
package com.pelmedor.moremenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.common.appmanager.BaseRootActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;
import com.pelmedor.moremenu.view.MoreMenuView;

/**
 * 更多菜单 Activity
 */
public class MoreMenuActivity extends BaseRootActivity {

    public static final String TITLE_KEY = "TITLE";// 标题 key

    private String title;
    private String parentId;
    private MoreMenuView moremenuview;

    private static Class<?> cls;
    private static IGetAuthority mIGetAuthority;

    /**
     * 跳转方法
     *
     * @param act
     * @param title   标题
     * @param parendId
     * @param cls
     */
    public static void StartMoreMenuActivity(Context act, String title, String parendId, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(act, MoreMenuActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra("parentId", parendId);
        act.startActivity(intent);
        MoreMenuActivity.cls = cls;
        // Looked up again on every launch and may be null; when it is null, the click handler
        // skips every authority check.
        mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.moremenu);

        Intent intent = null;
        if(null != (intent = getIntent())) {
            this.title = intent.getStringExtra(TITLE_KEY);
            this.parentId = intent.getStringExtra("parentId");
        }
        initview();

        initHomeClick();
    }

    private void initview() {
        Button menu = (Button) findViewById(R.id.include_nav_button_return);
        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.include_nav_textview_title);

        // A missing or empty title extra falls back to the more string resource.
        if (TextUtils.isEmpty(this.title)) {
            this.title = getString(R.string.more);
        }
        textView.setText(title);
        moremenuview = (MoreMenuView) findViewById(R.id.moremenuview);
        moremenuview.initMoreMenu(this, parentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void initHomeClick() {
        // This replaces the handler on the process-wide binder, so it applies to all views bound
        // through getInstance, not only to this screen's.
        MenuBinder.getInstance(this).setHandler(new DefaultMenuClickHandler() {
            @Override
            public boolean click(Context ctx, JHMenuItem menuItem) {
                if (mIGetAuthority != null) {
                    if (menuItem.isNewsCancel()) {// 跳过权限控制
                        // Items flagged isNewsCancel are first checked with authority value 0. A
                        // false answer from showToast ends the click as handled, with nothing
                        // opened.
                        if (!mIGetAuthority.showToast(ctx, "PlacerAuthority", 0, menuItem.getNavigateNote())) {
                            return true;
                        }
                    }
                    // 获取自己的权限
                    int authValue = mIGetAuthority.getAuthority(menuItem.getAuthority(), "PlacerAuthority", null);
                    // The item's own authority, once resolved, gets the same test, and returning
                    // true stops the click before any navigation.
                    if (!mIGetAuthority.showToast(ctx, "PlacerAuthority", authValue, menuItem.getNavigateNote()))
                        return true;
                }

                // Default handling applies when extended or business is blank after trimming, or
                // when the type is not exactly function. For example, type function with non-empty
                // extended and business posts an event instead. Both getExtended and getBusiness
                // are trimmed directly, so each must be non-null here.
                if (TextUtils.isEmpty(menuItem.getExtended().trim()) || !menuItem.getType().equals("function")
                        || TextUtils.isEmpty(menuItem.getBusiness().trim())) {
                    return super.click(ctx, menuItem);
                } else {
                    // The event carries the clicking context, the item and the stored class, so
                    // receivers can act without going back through the menu.
                    ClickEvent event = new ClickEvent("", 0);
                    event.setContext(ctx);
                    event.setObject(menuItem);
                    event.setClas(cls);
                    // Posting the event is the whole action on this path, and the click is
                    // reported as handled.
                    EventControler.getDefault().post(event);
                    return true;
                }
            }
        });
    }
}
