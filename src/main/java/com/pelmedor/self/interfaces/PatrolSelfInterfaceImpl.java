/*
 * Implements the component's public entry points by turning each call into an Activity launch or a
 * view instance. The calendar entry checks login first and opens the login screen instead when
 * nobody is signed in. The other entries do no login check. Store id and edit flag reach screens
 * as Intent extras, while the records view is built directly with the caller's Context.
 */
package com.pelmedor.self.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.examselfinterface.PatrolCheckSelfRecondsLayout;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.pelmedor.self.activity.PatrolCheckCalendarActivity;
import com.pelmedor.self.activity.PatrolCheckSelfInfoActivity;
import com.pelmedor.self.activity.PatrolStartCheckOptionActivity;
import com.pelmedor.self.fragment.PatrolSelfRecordFragment;

/**
 * 描述:巡查自查组件对外接口实现
 */
public class PatrolSelfInterfaceImpl implements IPatrolSelfManageInterface {

    @Override
    public void gotoCheckCalendarActivity(Context context, String storeId, boolean isSelfEdit) {
        // Without a logged-in user the calendar is never opened; the store id and edit flag are
        // dropped and login starts instead.
        if(ILoginService.getIntance().isUserLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, PatrolCheckCalendarActivity.class);
            intent.putExtra(PatrolSelfContants.STORE_ID, storeId);
            intent.putExtra(PatrolSelfContants.ISCANEDIT, isSelfEdit);
            context.startActivity(intent);
        }else {
            LoginActivity.startLogin(context);
        }
    }

    @Override
    public void gotoCheckSelfInfoActivity(Context context, String checkId) {
        Intent intent = new Intent();
        intent.setClass(context, PatrolCheckSelfInfoActivity.class);
        // Literal key rather than a PatrolSelfContants constant; the receiving screen must read
        // the same "checkId" name.
        intent.putExtra("checkId", checkId);
        context.startActivity(intent);
    }

    @Override
    public PatrolCheckSelfRecondsLayout getCheckSelfRecordsView(Context context,
            String templetId, String storeId) {
        // The returned fragment is handed back as a PatrolCheckSelfRecondsLayout, built with the
        // caller's template and store ids.
        return new PatrolSelfRecordFragment(context, templetId, storeId);
    }

    @Override
    public void goToCheckSelfReady(Context context, String storeId) {
        // The work is delegated to startCheckStudy with the caller's Context and store id.
        PatrolStartCheckOptionActivity ins = new PatrolStartCheckOptionActivity();
        ins.startCheckStudy(context, storeId);
    }

}
