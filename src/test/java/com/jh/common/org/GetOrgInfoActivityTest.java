package com.jh.common.org;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.settingcomponent.activity.AppAboutActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The publisher's information, opened from the about page: the owner first, then its details. */
@RunWith(RobolectricTestRunner.class)
public class GetOrgInfoActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void organisationOwnerIsAskedForItsBaseInfoAndShown() throws Exception {
        TestBackend.store("Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppOwnerType", "{\"OwnerType\":1,\"OwnerId\":\"org7\"}");
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById",
                "{\"Name\":\"Green Market\",\"Address\":\"1 Main Road\"}");
        TestBackend.settle(1000);
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        about.findViewById(R.id.setting_orginfo).performClick();
        GetOrgInfoActivity info = TestBackend.next();
        assertTrue(TestBackend.await(() -> shown(info).contains("名称：Green Market") && shown(info).contains("地址：1 Main Road")));
        assertTrue(TestBackend.body("/Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById").contains("org7"));
    }

    private static String shown(GetOrgInfoActivity info) {
        View view = info.findViewById(android.R.id.content);
        while (view instanceof ViewGroup) view = ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
