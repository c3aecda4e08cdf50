package com.jh.supervisecom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.upload.UploadAndroidService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervise screens that the live store's views and the personal centre open through ISuperviseInterfacce. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseScreensTest {

    static final String SV = "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    public static ISuperviseInterfacce supervise() {
        return (ISuperviseInterfacce) ImplerControl.getInstance().getImpl("supervisecom", "ISuperviseInterfacce", null);
    }

    /** As the host: runs the upload service each time that the app starts it, until the condition holds. */
    public static boolean runUploadsUntil(Callable<Boolean> done) throws Exception {
        return TestBackend.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(UploadAndroidService.class.getName())) {
                    Robolectric.buildService(UploadAndroidService.class, i).create().startCommand(0, 1);
                }
            }
            return done.call();
        });
    }

    /** As the live store's view: the photo path that it passes does not exist yet, so the default picture is uploaded. */
    @Test
    public void directBossUploadsThePictureAndSendsThePickedTag() throws Exception {
        TestBackend.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestBackend.store(SV + "initStoreExpos", "{\"IsSuccess\":true,\"isHav\":true,\"initModel\":[{\"dimenId\":\"d1\",\"name\":\"直播\","
                + "\"labelList\":[{\"labelId\":\"b1\",\"name\":\"Service\"},{\"labelId\":\"b2\",\"name\":\"Hygiene\"}]}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"boss/1.jpg\"");
        TestBackend.store(SV + "submitStoreExpos", "{\"IsSuccess\":true,\"Code\":\"5\"}");
        Activity live = Robolectric.buildActivity(MainActivity.class).setup().get();
        supervise().startDirectBossActivity(live, 7, "sa1", "st1", "shop1", 31.2, 121.4, "/sdcard/jhDirectBoss/direct.jpg");
        DirectBossActivity boss = TestBackend.next();

        ViewGroup tags = boss.findViewById(R.id.boss_label_list);
        assertTrue(TestBackend.await(() -> tags.getChildCount() == 2));
        boss.findViewById(R.id.boss_commit).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("请选择直通项目")));
        tags.getChildAt(1).performClick();
        ((TextView) boss.findViewById(R.id.boss_suggest_other)).setText("Friendly staff");
        assertTrue(runUploadsUntil(() -> ((RecyclerView) boss.findViewById(R.id.rv_imgs)).getAdapter().getItemCount() == 2));
        boss.findViewById(R.id.boss_commit).performClick();

        assertTrue(TestBackend.await(boss::isFinishing));
        String sent = TestBackend.body("/" + SV + "submitStoreExpos");
        assertTrue(sent, sent.contains("\"labelId\":\"b2\"") && sent.contains("fileURL=boss") && sent.contains("Friendly staff"));
        assertEquals("5", shadowOf(boss).getResultIntent().getStringExtra(SuperviseContants.RESULT_MSG));
    }

    /** As the live store's view: a tag picked before the category changes to one with fewer tags is not sent. */
    @Test
    public void directBossAsksForATagAgainAfterTheCategoryChanges() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "initStoreExpos", "{\"IsSuccess\":true,\"isHav\":true,\"initModel\":[{\"dimenId\":\"d2\",\"name\":\"Kitchen\","
                + "\"labelList\":[{\"labelId\":\"k1\",\"name\":\"Smoke\"}]},{\"dimenId\":\"d1\",\"name\":\"直播\","
                + "\"labelList\":[{\"labelId\":\"b1\",\"name\":\"Service\"},{\"labelId\":\"b2\",\"name\":\"Hygiene\"}]}]}");
        supervise().startDirectBossActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), 7, "sa1", "st1", "shop1", 31.2, 121.4, "/sdcard/jhDirectBoss/direct.jpg");
        DirectBossActivity boss = TestBackend.next();

        TestBackend.clickText(boss, "Hygiene");
        TestBackend.clickText(boss, "直播");
        TestBackend.clickText(boss, "确认");
        assertTrue(TestBackend.shows(boss, "Smoke"));
        boss.findViewById(R.id.boss_commit).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("请选择直通项目")));
    }

    /** As the live store's view: a page of pictures that failed is asked for again by the next pull. */
    @Test
    public void storeExposureAsksAgainForAPageThatFailed() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreExposImgList", "{\"IsSuccess\":true,\"exposList\":[{\"exposImg\":\"http://127.0.0.1:1/a.jpg\",\"exposAccount\":\"138****0000\"}]}");
        supervise().startStoreExposureActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), "sa1", "st1", "East shop");
        StoreExposureActivity exposure = TestBackend.next();
        ListView rows = exposure.findViewById(R.id.store_exposure_list);
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 1));

        View pull = exposure.findViewById(R.id.int_exposure_ptrv);
        TestBackend.store(SV + "getStoreExposImgList", "{\"IsSuccess\":false,\"Message\":\"Busy\"}");
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "getStoreExposImgList").contains("\"pageIndex\":\"2\"")));
        TestBackend.settle(1000);
        TestBackend.store(SV + "getStoreExposImgList", "{\"IsSuccess\":true,\"exposList\":[{\"exposImg\":\"http://127.0.0.1:1/b.jpg\",\"exposAccount\":\"139****1111\"}]}");
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 2));
        String sent = TestBackend.body("/" + SV + "getStoreExposImgList");
        assertTrue(sent, sent.contains("\"pageIndex\":\"2\""));
    }

    /** As the personal centre: the user's own letters, and one of them read-only. */
    @Test
    public void myLettersListTheUsersLettersAndOpenOne() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getMyStoreExposOne", "{\"IsSuccess\":true,\"posList\":["
                + "{\"posId\":\"p1\",\"storeName\":\"East shop\",\"posState\":3,\"posDetail\":\"Dirty floor\",\"keyList\":[{\"keyName\":\"问题\",\"keyText\":\"Hygiene\"},"
                + "{\"keyName\":\"您与他的距离\",\"keyText\":\"1km\"},{\"keyName\":\"报告时间\",\"keyText\":\"2026/12/01 10:00:00\"}]},"
                + "{\"posId\":\"p2\",\"storeName\":\"West shop\",\"posState\":2,\"keyList\":[]}]}");
        supervise().startMyLetterActivity(Robolectric.buildActivity(MainActivity.class).setup().get());
        MyLetterActivity mine = TestBackend.next();

        ListView rows = mine.findViewById(R.id.intemyletter_listview);
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SV + "getMyStoreExposOne").contains("\"userId\":\"u1\""));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("2026.12.01 10:00", ((TextView) row.findViewById(R.id.inte_myletter_time)).getText().toString());
        rows.performItemClick(row, 0, 0);
        UserLetterDetailActivity detail = TestBackend.next();
        assertEquals("East shop", ((TextView) detail.findViewById(R.id.item_user_name)).getText().toString());
        assertFalse(detail.findViewById(R.id.start_update).isShown());
    }

    /** As the personal centre: the user's letters fail to load, and the loading notice goes away. */
    @Test
    public void myLettersThatFailToLoadLeaveNoLoadingNotice() throws Exception {
        TestBackend.login();
        new java.io.File(TestBackend.folder(), SV + "getMyStoreExposOne.json").delete(); // the server answers with an error
        supervise().startMyLetterActivity(Robolectric.buildActivity(MainActivity.class).setup().get());
        MyLetterActivity mine = TestBackend.next();
        assertTrue(TestBackend.await(() -> !TestBackend.shows(mine, "数据获取中...")));
    }

    /** As the live store's view: the store's exposure pictures. */
    @Test
    public void storeExposureShowsTheStoresPictures() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreExposImgList", "{\"IsSuccess\":true,\"exposList\":["
                + "{\"exposImg\":\"http://127.0.0.1:1/a.jpg\",\"exposAccount\":\"138****0000\"},{\"exposImg\":\"http://127.0.0.1:1/b.jpg\",\"exposAccount\":\"139****1111\"}]}");
        supervise().startStoreExposureActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), "sa1", "st1", "East shop");
        StoreExposureActivity exposure = TestBackend.next();

        ListView rows = exposure.findViewById(R.id.store_exposure_list);
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 2));
        assertEquals("East shop餐厅曝光区", ((TextView) exposure.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(TestBackend.body("/" + SV + "getStoreExposImgList").contains("st1"));
    }
}
