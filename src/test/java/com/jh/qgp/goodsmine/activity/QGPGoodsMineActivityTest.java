package com.jh.qgp.goodsmine.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QGPGoodsMineActivityTest {

    static final String COUNTS = "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetUserInfoCount";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void goodsCentreFromTheMenuShowsTheUsersCountsAndOpensTheSettings() throws Exception {
        TestBackend.store(COUNTS, "{\"UserId\":\"u1\",\"ColCommodityCnt\":3,\"ColAppCnt\":2,\"BrowseCount\":1200}");
        TestBackend.login();
        final Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        final TextView goods = (TextView) mine.findViewById(R.id.tv_qgp_mine_goodsCollectCount);
        assertTrue(TestBackend.await(() -> "3".equals(goods.getText().toString())));
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_qgp_mine_shopCollectCount)).getText().toString());
        assertEquals("999+", ((TextView) mine.findViewById(R.id.tv_qgp_mine_browseHistoryCount)).getText().toString());
        assertTrue(TestBackend.body("/" + COUNTS).contains("u1"));

        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        Activity settings = TestBackend.next();
        assertTrue(QGPMenuTest.shown(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("管理收货地址", "清除缓存", "关于易捷加油")));
    }

    @Test
    public void memberCodeFromThePersonalInfoShowsTheMaskedNumberAndTheServersAnswer() throws Exception {
        TestBackend.store("Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode", "{\"IsSuccess\":false,\"Message\":\"No code yet\"}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        TestBackend.next().findViewById(R.id.qgp_user_item).performClick();
        Activity info = TestBackend.next();
        QGPMenuTest.tap(info.getWindow().getDecorView(), info.getString(R.string.userinfo_item_qgcode));
        Activity code = TestBackend.next();
        assertEquals("138****0000", ((TextView) code.findViewById(R.id.menber_number)).getText().toString());
        assertTrue(TestBackend.await(() -> "No code yet".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.body("/Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode").contains("\"UserId\":\"u1\""));
    }

    @Test
    public void collectedGoodsFromTheGoodsCentreListTheServersGoods() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", "[{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\","
                + "\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5},{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Stock\":5}]");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.tv_qgp_mine_goodsCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea", "Black tea"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs").contains("u1"));
    }

    @Test
    public void aFamilyAccountIsOpenedForARealNameUserByTheNumberTyped() throws Exception {
        TestBackend.store("api/v1/My/RealAuth", "{\"isRealAuth\":true,\"name\":\"Tom\"}");
        TestBackend.store("api/v1/KinshipBinding/Create", "{\"Code\":200,\"Message\":\"\"}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.iv_gqp_mine_fragment_familyAccount).performClick();
        Activity family = TestBackend.next();
        ((EditText) family.findViewById(R.id.qgp_famify_phone_et)).setText("23900000000");
        family.findViewById(R.id.qgp_famity_bind_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) family.findViewById(R.id.qgp_famify_phone_et)).setText("13900000000");
        family.findViewById(R.id.qgp_famity_bind_btn).performClick();
        boolean asked = false; // the real-name check takes long on a loaded machine; the loading dialog shows first
        for (int tries = 0; tries < 3 && !asked; tries++) asked = TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && QGPMenuTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号\n139 0000 0000"));
        assertTrue(asked);
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.body("/api/v1/KinshipBinding/Create").contains("\"BindAccount\":\"13900000000\""));
    }

    @Test
    public void myServiceAndTheMessageBoxOpenFromTheGoodsCentre() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.rl_qgp_mine_fragment_myservice).performClick();
        Activity service = TestBackend.next();
        assertTrue(QGPMenuTest.shown(service.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的服务", "我的收藏")));
        mine.findViewById(R.id.ll_qgp_mine_fragment_myinfo).performClick();
        Activity messages = TestBackend.next();
        assertTrue(QGPMenuTest.shown(messages.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("消息", "交易物流", "通知消息")));
    }

    @Test
    public void theAboutPagesHomePageOpensThePublishersAddress() throws Exception {
        TestBackend.store("Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppOwnerType", "{\"OwnerType\":1,\"OwnerId\":\"org7\"}");
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById", "{\"Name\":\"Green Market\",\"HomePage\":\"http://127.0.0.1:1/home\"}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        Activity settings = TestBackend.next();
        QGPMenuTest.tap(settings.getWindow().getDecorView(), "关于易捷加油");
        Activity about = TestBackend.next();
        // as a person: taps 主页 again until the publisher's information has come and the page opens
        TestBackend.await(() -> {
            QGPMenuTest.tap(about.getWindow().getDecorView(), "主页");
            return org.robolectric.Shadows.shadowOf(about.getApplication()).peekNextStartedActivity() != null;
        });
        Activity home = TestBackend.next();
        assertEquals(com.jh.common.org.OrgDetailsInfoActivity.class, home.getClass());
        assertEquals("http://127.0.0.1:1/home", home.getIntent().getStringExtra("url"));
        assertEquals("主页", home.getTitle().toString());
    }

    @Test
    public void aCommentMessageFromThePushPlatformOpensMyComments() throws Exception {
        TestBackend.login();
        android.content.Intent push = new android.content.Intent(com.jh.qgp.recevier.NotificationReceiver.ACTION_NAME); // as the push platform sends it
        push.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(com.jh.qgp.recevier.NotificationReceiver.QGP_BTPMESSAGEDTO, "{\"Code\":\"BTP004\",\"Id\":\"m1\",\"Content\":\"Rate your tea\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity comments = TestBackend.next();
        assertEquals(QGPMyCommentActivity.class, comments.getClass());
        assertEquals(1, comments.getIntent().getIntExtra("fromType", 0));
    }

    @Test
    public void aPresaleNoticeFromThePushPlatformOpensMyAppointmentsListingTheServersPresaleGoods() throws Exception {
        TestBackend.store("Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty", "[{\"Id\":\"p1\",\"comdtyId\":\"g1\",\"comdtyName\":\"Spring tea\",\"appId\":\"a1\",\"presellPrice\":9,"
                + "\"flashSaleStartTime\":\"/Date(1900000000000)/\",\"flashSaleEndTime\":\"/Date(1900090000000)/\"},{\"Id\":\"p2\",\"comdtyId\":\"g2\",\"comdtyName\":\"Autumn tea\","
                + "\"appId\":\"a1\",\"presellPrice\":11,\"flashSaleStartTime\":\"/Date(1900000000000)/\",\"flashSaleEndTime\":\"/Date(1900090000000)/\"}]");
        TestBackend.login();
        android.content.Intent push = new android.content.Intent(com.jh.qgp.recevier.NotificationReceiver.ACTION_NAME); // as the push platform sends it
        push.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(com.jh.qgp.recevier.NotificationReceiver.QGP_BTPMESSAGEDTO, "{\"Code\":\"ZPHNotice\",\"Id\":\"m2\",\"Content\":\"Your presale opens\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final Activity presale = TestBackend.next();
        assertEquals(MyPresellComdtyActivity.class, presale.getClass());
        android.widget.ListView list = (android.widget.ListView) presale.findViewById(R.id.pro_listview);
        assertTrue(TestBackend.await(() -> list.getCount() == 3)); // the two presale goods and the list's footer
        assertEquals("Spring tea", ((com.jh.qgp.goodsmine.dto.precell.PreSellResDTO) list.getItemAtPosition(0)).getComdtyName());
        assertEquals("Autumn tea", ((com.jh.qgp.goodsmine.dto.precell.PreSellResDTO) list.getItemAtPosition(1)).getComdtyName());
        assertTrue(QGPMenuTest.shown(presale.getWindow().getDecorView()).contains("等待开售"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty").contains("\"userId\":\"u1\""));
    }
}
