/*
 * Singleton that shows a list from the bottom of the screen and reports the choice. showPatrolPow
 * stores an item list, a parallel list of labels and a callback. It reads the screen size once,
 * closes any open dialog and builds a new one. A row tap returns the item at the same position in
 * the item list. The cancel text or the empty area calls powClickCancle. dialog and mcontext are
 * static, so the static setNoCancle reaches the last dialog built.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.utils.ViewUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.InspectPowAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的列表选择pow类
 */
public class InspectPowUtil {

    /**
     * Static, so it is shared by the singleton and the static setNoCancle; it always holds the
     * latest dialog.
     */
    static Dialog dialog = null;//列表对话框
    /**
     * 上下文
     */
    static Context mcontext = null;
    TextView patrol_pow_cancle;
    LinearLayout patrol_pow_line;
    ListView patrol_pow_list;

    /**
     * 对话窗口默认大小
     */
    int width = 0;
    int height = 0;

    /**
     * 单例类
     */
    private static InspectPowUtil mPatrolPowUtil = null;
    /**
     * Never changed in the shown code, so every item click reports 1.
     */
    private int flag = 1;//弹出框标示，切换关闭打开图标
    /**
     * 列表
     */
    private List<?> list = null;
    /**
     * 列表数据展示
     */
    private List<String> strList = new ArrayList<String>();
    private IGetPatrolPowClickBack mcliclBack = null;
    /**
     * 数据列表适配器
     */
    InspectPowAdapter powAdapter = null;

    /**
     * 获取单例
     */
    public static InspectPowUtil getInStance() {
        // Built on the first call and reused afterwards, so fields such as width and height
        // persist between shows.
        if (mPatrolPowUtil == null) {
            mPatrolPowUtil = new InspectPowUtil();
        }
        return mPatrolPowUtil;
    }

    /**
     * 方法:展示列表pow<br>
     * 描述:展示列表pow<br>
     *
     * @param mContext 上下文
     * @return void
     */
    public void showPatrolPow(Context mContext, View view, List<?> mlist, List<String> mStrList,
                              IGetPatrolPowClickBack cliclBack) {
        if (mContext != null) {
            list = mlist;
            strList = mStrList;
            this.mcontext = mContext;
            mcliclBack = cliclBack;
            // The screen size is read only on the first show and then reused for every later
            // dialog from this instance.
            if (width == 0 || height == 0) {
                getSysNum(mContext);
            }
            if (dialog == null) {
                showDialogList(mContext);
            } else {
                // Any visible dialog is closed before a new one is built; showDialogList also
                // dismisses the old dialog itself.
                hiddenPatrolPow();
                showDialogList(mContext);
            }
        }
    }

    /**
     * 方法:隐藏列表pow<br>
     * 描述:隐藏列表pow<br>
     *
     * @return void
     */
    public void hiddenPatrolPow() {
        if (mcontext != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 获取屏幕宽高
     */
    public void getSysNum(Context mREContext) {
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) mREContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * 方法：展示列表<br>
     *
     * @return void
     */
    public void showDialogList(Context mREContext) {
        if (mREContext != null) {//获取展示数据
            try {
                mcontext = mREContext;
                View v;
                v = View.inflate(mREContext, R.layout.inspect_self_pow_list_choice, null);
                View emptyView1 = v.findViewById(R.id.patrol_pow_empty_view1);
                patrol_pow_list = (ListView) v.findViewById(R.id.patrol_pow_list);
                patrol_pow_cancle = (TextView) v.findViewById(R.id.patrol_pow_cancle);
                patrol_pow_line = (LinearLayout) v.findViewById(R.id.patrol_pow_line);
                // Rows show the labels in strList, while clicks return entries of list by the same
                // index.
                powAdapter = new InspectPowAdapter(strList, mREContext);
                patrol_pow_list.setAdapter(powAdapter);
                patrol_pow_line.startAnimation(
                        AnimationUtils.loadAnimation(mREContext, R.anim.inspect_self_pow_bottom_in));
                patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mcliclBack.powClickCancle();
                        dialog.dismiss();
                    }
                });
                // When a navigation bar is shown, the list is lifted by a bottom margin equal to
                // the status bar height in px.
                if (ViewUtils.isShowNavBar(mcontext)) {
                    LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) patrol_pow_line.getLayoutParams();
                    lp.setMargins(0,0,0, ViewUtils.getStatusBarHeight(mcontext));
                    patrol_pow_line.setLayoutParams(lp);
                }
                emptyView1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mcliclBack.powClickCancle();
                        dialog.dismiss();
                    }
                });
                patrol_pow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Trace: a tap on the third row gives position 2, so list.get(2) is passed
                        // to the callback along with flag, and then the dialog closes.
                        mcliclBack.powClickBack(list.get(position), flag);
                        dialog.dismiss();
                    }
                });
                v.measure(0, 0);
                // A new dialog object is made on every show; the old one is closed so that only
                // one stays on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new Dialog(mREContext, R.style.inspect_self_dialog);
                dialog.show();
                dialog.setContentView(v);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setWindowAnimations(R.style.inspect_self_dialog_animal);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                // The bottom-anchored window takes the size cached by getSysNum; the transparent
                // background and the empty view make the area above the list act as a
                // tap-to-cancel region.
                lp.width = width;
                lp.height = height;
                lp.alpha = 1.0f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 方法:设置不可点击或者取消<br>
     * 描述:设置不可点击或者取消<br>
     *
     * @return void
     */
    public static void setNoCancle() {
        // Unlike hiddenPatrolPow, this works on the shared dialog even when it is not showing.
        if (mcontext != null && dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
