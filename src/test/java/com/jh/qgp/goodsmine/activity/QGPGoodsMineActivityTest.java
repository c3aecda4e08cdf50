package com.jh.qgp.goodsmine.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.qgp.QGPMenuTest;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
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
import static org.junit.Assert.assertFalse;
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

    /** The goods centre, the phone turned, shows its page once, not a new one over the restored one. */
    @Test
    public void theGoodsCentreTurnedShowsItsPageOnce() throws Exception {
        TestBackend.store(COUNTS, "{\"UserId\":\"u1\",\"ColCommodityCnt\":3,\"ColAppCnt\":2,\"BrowseCount\":1}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        TextView goods = (TextView) mine.findViewById(R.id.tv_qgp_mine_goodsCollectCount);
        assertTrue(TestBackend.await(() -> "3".equals(goods.getText().toString()))); // the page as the user sees it, then the phone turned
        Activity turned = TestBackend.turn(mine);
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.fl_qgp_goods_mine_content)).getChildCount()); // one page, not two laid one over the other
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
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("No code yet")));
        assertTrue(TestBackend.body("/Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode").contains("\"UserId\":\"u1\""));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp") // a 320 dp phone, where the cart picture stood on the prices' last digit
    public void collectedGoodsFromTheGoodsCentreListTheServersGoods() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", "[{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\","
                + "\"Price\":68,\"DiscountPrice\":56,\"Stock\":5},{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Stock\":5}]");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.tv_qgp_mine_goodsCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea", "Black tea", "¥56.00", "¥68.00"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs").contains("u1"));
        android.view.View row = row(collected, R.id.rv_qgp_yijie_goods_collect, "Green tea");
        int[] cart = new int[2], at = new int[2];
        row.findViewById(R.id.iv_qgp_yijie_goods_shoppingcart).getLocationOnScreen(cart);
        for (String price : new String[] {"¥56.00", "¥68.00"}) { // each on one line of its own width, clear of the cart
            TextView shown = (TextView) TestBackend.findText(row, price);
            shown.getLocationOnScreen(at);
            assertTrue(price, shown.getLineCount() == 1 && shown.getLayout().getLineWidth(0) <= shown.getWidth() && at[0] + shown.getWidth() < cart[0]);
        }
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
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("发送成功")));
        assertTrue(TestBackend.body("/api/v1/KinshipBinding/Create").contains("\"BindAccount\":\"13900000000\""));
    }

    /** 家庭账户's 通讯录, with the contacts permission the manifest asks granted, picks a contact, whose number stands in the phone field. */
    @Test
    public void theAddressBookOfAFamilyAccountPutsThePickedContactsNumberInThePhoneField() throws Exception {
        TestBackend.allow();
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.iv_gqp_mine_fragment_familyAccount).performClick();
        Activity family = TestBackend.next();
        TestBackend.pick(family, family.findViewById(R.id.qgp_famify_account_book_iv), "Ann,+86 139-0011-2233");
        assertEquals("13900112233", ((EditText) family.findViewById(R.id.qgp_famify_phone_et)).getText().toString());
    }

    @Test
    public void myServiceAndTheMessageBoxOpenFromTheGoodsCentre() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.rl_qgp_mine_fragment_myservice).performClick();
        Activity service = TestBackend.next();
        assertTrue(QGPMenuTest.shown(service.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的服务", "我的收藏")));
        int[] bar = new int[2], list = new int[2];
        service.findViewById(R.id.jhtoptitle_lereturn).getLocationOnScreen(bar);
        service.findViewById(R.id.qgp_service_lv).getLocationOnScreen(list);
        assertTrue("the title bar, with its 返回, stands above the list", bar[1] < list[1] && QGPMenuTest.shown(service.getWindow().getDecorView()).contains("返回"));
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

    /** 我的预约, scrolled to its end, asks for its next page and shows its goods after the first page's; a pull down at its top asks for page 1 again. */
    @Test
    public void myAppointmentsLoadTheirNextPageAtTheEndAndTheFirstAgainOnAPullDown() throws Exception {
        String path = "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty";
        TestBackend.store(path, presales(1, 20));
        TestBackend.login();
        push("{\"Code\":\"ZPHNotice\",\"Id\":\"m2\",\"Content\":\"Your presale opens\"}");
        Activity presale = TestBackend.next();
        android.widget.ListView list = (android.widget.ListView) presale.findViewById(R.id.pro_listview);
        assertTrue(TestBackend.await(() -> list.getCount() == 21)); // a page of 20 and the list's footer
        TestBackend.store(path, presales(21, 22));
        TestBackend.drag(list, 0, -3000); // a finger up to the list's end
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":2")));
        assertTrue(TestBackend.await(() -> list.getCount() == 23)); // page 2's answer in: the two pages and the list's footer
        TestBackend.drag(list, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.findText(list, "Tea 22") != null
                && list.getPositionForView(TestBackend.findText(list, "Tea 22")) == 21)); // the second of page 2, after page 1's twenty
        TestBackend.drag(list, 0, 3000);
        TestBackend.drag(list, 0, 3000); // back to the top
        assertTrue(TestBackend.await(() -> !list.canScrollVertically(-1)));
        TestBackend.drag(presale.getWindow().getDecorView(), 0, 600); // and pulled down
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":1")));
    }

    /** In 我的预约, a sale that ends within a day counts down without the day part; one that ends in three days shows its 03. */
    @Test
    public void myAppointmentsCountDownWithoutTheDayPartUnderADay() throws Exception {
        long now = System.currentTimeMillis();
        TestBackend.store("Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty", "[" + onSale("Soon tea", now + 7200000) + "," + onSale("Later tea", now + 266400000) + "]");
        TestBackend.login();
        push("{\"Code\":\"ZPHNotice\",\"Id\":\"m2\",\"Content\":\"Your presale opens\"}");
        Activity presale = TestBackend.next();
        android.widget.ListView list = (android.widget.ListView) presale.findViewById(R.id.pro_listview);
        assertTrue(TestBackend.await(() -> list.getCount() == 3)); // the two goods and the list's footer
        TestBackend.drag(list, 0, -3000); // down to the later sale
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list).contains("Later tea")));
        TextView days = (TextView) row(presale, R.id.pro_listview, "Later tea").findViewById(R.id.digital_clock_day);
        assertTrue(TestBackend.await(() -> days.isShown() && "03".equals(days.getText().toString())));
        TestBackend.drag(list, 0, 3000); // and back up: the sooner sale's row (maybe the later one's, reused) has no day part
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list).contains("Soon tea")));
        android.view.View soon = row(presale, R.id.pro_listview, "Soon tea");
        assertTrue(TestBackend.await(() -> !soon.findViewById(R.id.digital_clock_day).isShown() && soon.findViewById(R.id.digital_clock_hours).isShown()));
    }

    /** 我的预约 with a booking to come and one that has ended opens and lists only the one to come. */
    @Test
    public void myAppointmentsLeaveOutABookingThatHasEnded() throws Exception {
        long now = System.currentTimeMillis();
        TestBackend.store("Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty", "[" + onSale("Soon tea", now + 7200000) + "," + onSale("Past tea", now - 3600000) + "]");
        TestBackend.login();
        push("{\"Code\":\"ZPHNotice\",\"Id\":\"m2\",\"Content\":\"Your presale opens\"}");
        Activity presale = TestBackend.next();
        android.widget.ListView list = (android.widget.ListView) presale.findViewById(R.id.pro_listview);
        assertTrue(TestBackend.await(() -> list.getCount() == 2)); // the booking to come and the list's footer
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list).contains("Soon tea")));
        assertFalse(QGPMenuTest.shown(list).contains("Past tea"));
    }

    private static String onSale(String name, long end) {
        return "{\"Id\":\"" + name + "\",\"comdtyId\":\"g1\",\"comdtyName\":\"" + name + "\",\"appId\":\"a1\",\"presellPrice\":9,"
                + "\"flashSaleStartTime\":\"/Date(1000000000000)/\",\"flashSaleEndTime\":\"/Date(" + end + ")/\"}";
    }

    /** 家庭账户 of a bound user shows the relative and 解绑 without the invite form or the invitation's buttons; after 解绑, the invite form without the relative's card. */
    @Test
    public void aBoundFamilyAccountShowsOnlyTheRelativeAndOnceUnboundOnlyTheInviteForm() throws Exception {
        String info = "api/v1/KinshipBinding/GetKingshipBind";
        TestBackend.store(info, family("{\"Id\":\"k1\",\"UserId\":\"u1\",\"BindName\":\"Ann\",\"BindAccount\":\"13900000000\",\"State\":1}"));
        TestBackend.store("api/v1/KinshipBinding/DisChangeKinShip", "{\"Code\":200,\"Message\":\"\"}");
        Activity family = openFamily();
        android.view.View root = family.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(root).containsAll(java.util.Arrays.asList("Ann", "13900000000", "解绑"))));
        assertTrue(java.util.Collections.disjoint(QGPMenuTest.shown(root), java.util.Arrays.asList("通讯录", "绑定", "删除")));
        for (int id : new int[] {R.id.qgp_famify_phone_et, R.id.qgp_famity_sms_invite_btn, R.id.qgp_famity_invite_cancle_btn}) assertFalse(family.findViewById(id).isShown());

        TestBackend.store(info, family(""));
        QGPMenuTest.tap(root, "解绑");
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> family.findViewById(R.id.qgp_famify_phone_et).isShown()));
        assertTrue(QGPMenuTest.shown(root).containsAll(java.util.Arrays.asList("通讯录", "绑定")));
        assertTrue(java.util.Collections.disjoint(QGPMenuTest.shown(root), java.util.Arrays.asList("Ann", "解绑", "删除")));
        assertFalse(family.findViewById(R.id.qgp_mine_famify_icon_iv).isShown());
    }

    /** An invitation to the user shows its name, account and expiry; 拒绝 and 接受 send their requests for it. */
    @Test
    public void anInvitationToTheUserShowsWhoAndWhenAndIsRefusedOrAccepted() throws Exception {
        TestBackend.store("api/v1/KinshipBinding/GetKingshipBind", family("", "", invitation("k1", "Ann", "13900000000")));
        TestBackend.store("api/v1/KinshipBinding/RefuseKinship", "{\"Code\":200,\"Message\":\"\"}");
        TestBackend.store("api/v1/KinshipBinding/AcceptKinship", "{\"Code\":200,\"Message\":\"\"}");
        TestBackend.store("api/v1/My/RealAuth", "{\"isRealAuth\":true,\"name\":\"Tom\"}");
        Activity family = openFamily();
        android.view.View root = family.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(root).containsAll(java.util.Arrays.asList("Ann", "13900000000", "3天后邀请将失效"))));
        QGPMenuTest.tap(root, "拒绝");
        assertTrue(TestBackend.await(() -> "Id=k1".equals(TestBackend.query("/api/v1/KinshipBinding/RefuseKinship"))));
        QGPMenuTest.tap(root, "接受"); // the real-name check first (the loading dialog), then the question
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && QGPMenuTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您确定接受邀请")));
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> "Id=k1".equals(TestBackend.query("/api/v1/KinshipBinding/AcceptKinship"))));
    }

    /** 家庭账户 scrolls, so a refused invitation's 再次邀请 below five invitations to the user is reached and sends the invitation again. */
    @Test
    public void aSentInvitationsButtonsBelowTheInvitationsToTheUserAreReachedByScrolling() throws Exception {
        StringBuilder mine = new StringBuilder();
        for (int i = 1; i <= 5; i++) mine.append(i > 1 ? "," : "").append(invitation("k" + i, "Ann " + i, "1390000000" + i));
        TestBackend.store("api/v1/KinshipBinding/GetKingshipBind", family("", "{\"Id\":\"k9\",\"UserId\":\"u1\",\"BindName\":\"Bob\",\"BindAccount\":\"13700000000\",\"State\":2}", mine.toString()));
        TestBackend.store("api/v1/KinshipBinding/SetAppTwo", "{\"Code\":200,\"Message\":\"\"}");
        Activity family = openFamily();
        android.view.View again = family.findViewById(R.id.qgp_famity_sms_invite_btn);
        android.view.View root = family.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(root).containsAll(java.util.Arrays.asList("Ann 5", "再次邀请")) && !inSight(again))); // below the screen's edge
        TestBackend.drag(root, 0, -1000); // a finger up to the page's end
        assertTrue(TestBackend.await(() -> inSight(again)));
        QGPMenuTest.tap(root, "再次邀请");
        assertTrue(TestBackend.await(() -> "Id=k9".equals(TestBackend.query("/api/v1/KinshipBinding/SetAppTwo"))));
    }

    /** 家庭账户: deleting the sent invitation whose invitee bound someone else toasts 删除成功, and a new invitation then shows its 取消邀请 and 短信邀请. */
    @Test
    public void aNewInvitationAfterDeletingOneWhoseInviteeIsBoundShowsItsCancelAndSmsButtons() throws Exception {
        String info = "api/v1/KinshipBinding/GetKingshipBind";
        TestBackend.store(info, family("", sent(-1), ""));
        TestBackend.store("api/v1/KinshipBinding/CancelKinship", "{\"Code\":200,\"Message\":\"\"}");
        TestBackend.store("api/v1/My/RealAuth", "{\"isRealAuth\":true,\"name\":\"Tom\"}");
        TestBackend.store("api/v1/KinshipBinding/Create", "{\"Code\":200,\"Message\":\"\"}");
        Activity family = openFamily();
        android.view.View root = family.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(root).contains("对方已绑定亲友关系")));
        TestBackend.store(info, family(""));
        TestBackend.tap(family.findViewById(R.id.qgp_famity_del_invite_btn)); // 删除
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("删除成功")));
        assertTrue(TestBackend.await(() -> family.findViewById(R.id.qgp_famify_phone_et).isShown()));

        TestBackend.store(info, family("", sent(1), ""));
        ((EditText) family.findViewById(R.id.qgp_famify_phone_et)).setText("13700000000");
        family.findViewById(R.id.qgp_famity_bind_btn).performClick();
        boolean asked = false; // the real-name check takes long on a loaded machine; the loading dialog shows first
        for (int tries = 0; tries < 3 && !asked; tries++) asked = TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && QGPMenuTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号\n137 0000 0000"));
        assertTrue(asked);
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("发送成功")));
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(root).containsAll(java.util.Arrays.asList("取消邀请", "短信邀请"))));
    }

    /** The invitation that the user sent to Bob, in the given state. */
    private static String sent(int state) {
        return "{\"Id\":\"k9\",\"UserId\":\"u1\",\"BindName\":\"Bob\",\"BindAccount\":\"13700000000\",\"State\":" + state + ",\"CancelDay\":3}";
    }

    /** The view stands wholly within its screen. */
    private static boolean inSight(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** As a person: opens 家庭账户 from the goods centre, the app's switch showing it. */
    private static Activity openFamily() throws Exception {
        TestBackend.store("api/v1/App/Config", "{\"kinshipEnabled\":true}"); // the app's switch that shows 家庭账户
        TestBackend.login();
        android.view.View entry = QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.iv_gqp_mine_fragment_familyAccount);
        assertTrue(TestBackend.await(entry::isShown));
        TestBackend.tap(entry);
        return TestBackend.next();
    }

    /** An invitation to the user, three days before it lapses. */
    private static String invitation(String id, String name, String account) {
        return "{\"Id\":\"" + id + "\",\"UserId\":\"u2\",\"Name\":\"" + name + "\",\"Account\":\"" + account + "\",\"State\":1,\"CancelDay\":3}";
    }

    /** The family answer: the user's relatives (none or one), the invitation sent (none or one), those received. */
    private static String family(String relative, String sent, String received) {
        return "[[{\"Key\":\"MyKinship\",\"Value\":[" + relative + "]},{\"Key\":\"MyApplyKinship\",\"Value\":[" + sent + "]},{\"Key\":\"ApplyMineKinship\",\"Value\":[" + received + "]}]]";
    }

    /** The family answer: the user's relatives (none or one), no invitation sent, none received. */
    private static String family(String relative) {
        return family(relative, "", "");
    }

    private static String presales(int first, int last) {
        StringBuilder goods = new StringBuilder();
        for (int i = first; i <= last; i++) goods.append(i > first ? "," : "").append("{\"Id\":\"p" + i + "\",\"comdtyId\":\"g" + i + "\",\"comdtyName\":\"Tea " + i
                + "\",\"appId\":\"a1\",\"presellPrice\":9,\"flashSaleStartTime\":\"/Date(1900000000000)/\",\"flashSaleEndTime\":\"/Date(1900090000000)/\"}");
        return "[" + goods + "]";
    }

    @Test
    public void aNicknameTypedOnThePersonalInfoIsSavedByTheServerAndAnEmptyOneIsRefused() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo", "{\"IsSuccess\":true}"); // the user is an employee: the record goes first
        TestBackend.store("Pelmedor.AMP.CBC.SV.UserSV.svc/UpdateUserInfoByID", "{\"IsSuccess\":true}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        TestBackend.next().findViewById(R.id.qgp_user_item).performClick();
        Activity info = TestBackend.next();
        QGPMenuTest.tap(info.getWindow().getDecorView(), info.getString(R.string.userinfo_item_name));
        Activity nickname = TestBackend.next();
        EditText field = (EditText) nickname.findViewById(R.id.et_qgp_mine_fragment_nickname);
        int[] bar = new int[2], at = new int[2];
        nickname.findViewById(R.id.jhtoptitle_lereturn).getLocationOnScreen(bar);
        field.getLocationOnScreen(at);
        assertTrue("the title bar stands above the field", bar[1] + nickname.findViewById(R.id.jhtoptitle_lereturn).getHeight() <= at[1]);
        assertEquals("请输入昵称", field.getHint().toString());
        TestBackend.clickText(nickname, "清除"); // the word over the clear control empties the field
        assertEquals("", field.getText().toString());
        ((EditText) nickname.findViewById(R.id.et_qgp_mine_fragment_nickname)).setText("  ");
        nickname.findViewById(R.id.bt_qgp_mine_fragment_submitNickname).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("昵称不能为空")));

        ((EditText) nickname.findViewById(R.id.et_qgp_mine_fragment_nickname)).setText("Tea fan");
        nickname.findViewById(R.id.bt_qgp_mine_fragment_submitNickname).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(nickname.getString(R.string.save_success))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.CBC.SV.UserSV.svc/UpdateUserInfoByID").contains("\"Value\":\"Tea fan\""));
    }

    @Test
    public void goodsAndOrderNoticesFromThePushPlatformOpenTheirPagesAndAreListedInTheMessageBoxWhereTheyOpenAndDelete() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        push("{\"Code\":\"BTP001\",\"Id\":\"g1\",\"Content\":\"Green tea is back\"}");
        Activity detail = TestBackend.next(); // the goods notice opens its goods
        assertEquals("com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity", detail.getClass().getName());
        assertEquals("g1", com.jh.qgp.goods.impl.GoodsShowInterfaceImpl.getIntentCommodityInfo(detail).getCommodityId());
        push("{\"Code\":\"BTP002\",\"Id\":\"o2\",\"Content\":\"Order o2 is paid\"}");
        JHWebViewData order = (JHWebViewData) TestBackend.next().getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA); // the order notice opens the order
        assertTrue(order.getUrl().contains("Mobile/MyOrderDetail?orderId=o2&userId=u1"));

        mine.findViewById(R.id.ll_qgp_mine_fragment_myinfo).performClick();
        Activity types = TestBackend.next();
        QGPMenuTest.tap(types.getWindow().getDecorView(), "交易物流");
        Activity box = TestBackend.next();
        assertEquals(MyMessageBoxActivity.class, box.getClass());
        assertTrue(QGPMenuTest.shown(box.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea is back", "Order o2 is paid")));
        QGPMenuTest.tap(box.getWindow().getDecorView(), "Order o2 is paid"); // a message opens what it tells of
        assertTrue(((JHWebViewData) TestBackend.next().getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA)).getUrl().contains("MyOrderDetail?orderId=o2"));
        QGPMenuTest.tap(box.getWindow().getDecorView(), "删除"); // the goods message's, the first
        QGPMenuTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(box.getWindow().getDecorView()).contains("Green tea is back")));
        assertTrue(QGPMenuTest.shown(box.getWindow().getDecorView()).contains("Order o2 is paid"));
    }

    /** A marketing notice of an activity page, which this app does not hold, is listed with the notices and tapped there (the app stopped at the notice). */
    @Test
    public void aMarketingNoticeOfAnActivityPageIsListedWithTheNoticesAndTapped() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        android.content.Intent push = new android.content.Intent(com.jh.qgp.recevier.NotificationReceiver.ACTION_NAME); // as the push platform sends it
        push.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(com.jh.qgp.recevier.NotificationReceiver.QGP_BTPMESSAGEDTO, "{\"Code\":\"YJ001\",\"Id\":\"n1\",\"Content\":\"Tea week\",\"urlType\":2,\"itemId\":\"act1\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestBackend.settle(1000);
        mine.findViewById(R.id.ll_qgp_mine_fragment_myinfo).performClick();
        Activity types = TestBackend.next();
        QGPMenuTest.tap(types.getWindow().getDecorView(), "通知消息");
        Activity box = TestBackend.next();
        assertTrue(QGPMenuTest.shown(box.getWindow().getDecorView()).contains("Tea week"));
        QGPMenuTest.tap(box.getWindow().getDecorView(), "Tea week");
        TestBackend.settle(1000);
        assertFalse(box.isFinishing());
    }

    /** As the push platform sends a message: waits for the screen that it opens. */
    private static void push(String message) throws Exception {
        android.content.Intent push = new android.content.Intent(com.jh.qgp.recevier.NotificationReceiver.ACTION_NAME);
        push.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(com.jh.qgp.recevier.NotificationReceiver.QGP_BTPMESSAGEDTO, message);
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void collectedShopsFromTheGoodsCentreListTheServersShopsAndOpenTheShop() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"},"
                + "{\"AppId\":\"a2\",\"AppName\":\"Cup shop\",\"AppIcon\":\"a2.png\"}]");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.tv_qgp_mine_storesCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Tea shop", "Cup shop"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps").contains("u1"));
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "Cup shop");
        Activity shop = TestBackend.next();
        assertEquals(com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2.class, shop.getClass());
        assertEquals("a2", com.jh.qgp.goods.impl.GoodsShowInterfaceImpl.getShopAddId(shop));
    }

    /** A marketing message for the family account, as the push platform sends it, opens the family account page (started from the app without a new task, it threw). */
    @Test
    public void aMarketingMessageForTheFamilyAccountOpensTheFamilyAccountPage() throws Exception {
        TestBackend.login();
        push("{\"Code\":\"YJ001\",\"Id\":\"m5\",\"Content\":\"Share with your family\",\"urlType\":4}");
        assertEquals(QGPMyFamilyAccountActivity.class, TestBackend.next().getClass());
    }

    /** A collected shop's first page whose carousel item is a plug-in page of a kind the app has none for: a tap tells so (it stopped the app). */
    @Test
    public void aTapOnACarouselItemOfAnUnknownKindOnAShopsFirstPageSaysItIsNotSupported() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"}]");
        TestBackend.store("api/v1/Carousels", "[{\"imageUrl\":\"c1.png\",\"title\":\"Spring tea\",\"turnViewType\":1,\"bizType\":7,\"bizJsonStr\":\"{}\"}]");
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_storesCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Tea shop")));
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "Tea shop");
        final Activity shop = TestBackend.next();
        final android.support.v4.view.ViewPager carousel = (android.support.v4.view.ViewPager) shop.findViewById(R.id.qgp_goods_shop_vp);
        assertTrue(TestBackend.await(() -> carousel.isShown() && carousel.getChildCount() == 1));
        TestBackend.tap(carousel.getChildAt(0));
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("不支持此功能!")));
    }

    @Test
    public void theAboutPagesIntroductionShowsThePublishersDescriptionAndAddress() throws Exception {
        TestBackend.store("Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppOwnerType", "{\"OwnerType\":1,\"OwnerId\":\"org7\"}");
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById", "{\"Name\":\"Green Market\",\"Description\":\"Tea since 1990\",\"Address\":\"1 Hill Road\"}");
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        Activity settings = TestBackend.next();
        QGPMenuTest.tap(settings.getWindow().getDecorView(), "关于易捷加油");
        TestBackend.next().findViewById(R.id.synopsis_ll).performClick();
        final Activity introduction = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(introduction.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("  Tea since 1990", "1 Hill Road"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById").contains("org7"));
    }

    @Test
    public void myCommentsOpenedByACommentMessageListTheServersReviewsAndATapShowsItsDetail() throws Exception {
        TestBackend.store("api/v1/My/Evaluations", "{\"Items\":[{\"Id\":\"e1\",\"CommodityId\":\"g1\",\"CommodityName\":\"Green tea\",\"CommodityAttributes\":\"250g\"},"
                + "{\"Id\":\"e2\",\"CommodityId\":\"g2\",\"CommodityName\":\"Black tea\",\"CommodityAttributes\":\"500g\"}]}");
        TestBackend.store("api/v1/Evaluations/e2", "{\"UserName\":\"Tom\",\"Score\":4,\"ShowTime\":\"/Date(1764583200000)/\",\"Content\":\"Strong and smooth\","
                + "\"CommodityName\":\"Black tea\",\"CommodityAttributes\":\"500g\",\"ReplyContent\":\"Thank you\",\"PhotosArr\":[]}");
        TestBackend.login();
        push("{\"Code\":\"BTP004\",\"Id\":\"m1\",\"Content\":\"Rate your tea\"}");
        final Activity comments = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(comments.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea", "Black tea"))));
        assertTrue(TestBackend.query("/api/v1/My/Evaluations").contains("UserId=u1"));
        QGPMenuTest.tap(comments.getWindow().getDecorView(), "Black tea");
        final Activity detail = TestBackend.next();
        assertEquals(QGPMyCommentDetailsActivity.class, detail.getClass());
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Tom", "Strong and smooth", "Thank you"))));
    }

    @Test
    public void myCommentsScrolledToTheEndShowTheNextPageBelowAndPulledDownAtTheTopAskForPageOneAgain() throws Exception {
        String path = "api/v1/My/Evaluations";
        TestBackend.store(path, evaluations(1, 20)); // twenty a page
        TestBackend.login();
        long asked = requests("Page=1");
        push("{\"Code\":\"BTP004\",\"Id\":\"m1\",\"Content\":\"Rate your tea\"}");
        final Activity comments = TestBackend.next();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) comments.findViewById(R.id.qgp_goods_mycomment_rv);
        // the screen asks for page 1 twice as it opens (setViews, then onResume): page 2's answer is stored once the stand-in has both
        assertTrue(TestBackend.await(() -> requests("Page=1") == asked + 2 && QGPMenuTest.shown(list).contains("Tea 1")));
        TestBackend.store(path, evaluations(21, 22));
        android.view.View pull = comments.getWindow().getDecorView(); // a finger mid-screen, on the list
        TestBackend.drag(pull, 0, -3000); // to the end of the list
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 22));
        assertTrue(TestBackend.query("/" + path).endsWith("Page=2"));
        TestBackend.drag(pull, 0, -600); // on, to the rows below
        java.util.List<String> seen = QGPMenuTest.shown(list);
        assertTrue(seen.toString(), seen.indexOf("Tea 20") >= 0 && seen.indexOf("Tea 20") < seen.indexOf("Tea 21") && seen.indexOf("Tea 21") < seen.indexOf("Tea 22"));

        TestBackend.store(path, evaluations(31, 50));
        TestBackend.drag(pull, 0, 5000); // to the top of the list
        assertTrue(TestBackend.await(() -> list.getScrollState() == 0 && !list.canScrollVertically(-1))); // come to rest there
        TestBackend.drag(pull, 0, 600); // and on, past its top
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list).contains("Tea 31")));
        assertTrue(TestBackend.query("/" + path).endsWith("Page=1"));
    }

    /** 我的评价, pulled down at its top once the user's reviews are all gone, lists none of them any more. */
    @Test
    public void myCommentsPulledDownWhenTheServerHasNoReviewsLeftListNone() throws Exception {
        String path = "api/v1/My/Evaluations";
        TestBackend.store(path, evaluations(1, 2));
        TestBackend.login();
        long asked = requests("Page=1");
        push("{\"Code\":\"BTP004\",\"Id\":\"m1\",\"Content\":\"Rate your tea\"}");
        final Activity comments = TestBackend.next();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) comments.findViewById(R.id.qgp_goods_mycomment_rv);
        assertTrue(TestBackend.await(() -> requests("Page=1") == asked + 2 && QGPMenuTest.shown(list).contains("Tea 1")));
        TestBackend.store(path, "{\"Items\":[]}");
        TestBackend.drag(comments.getWindow().getDecorView(), 0, 600); // a finger down from mid-screen, at the list's top
        assertTrue(TestBackend.await(() -> requests("Page=1") == asked + 3));
        assertTrue(TestBackend.await(() -> java.util.Collections.disjoint(QGPMenuTest.shown(list), java.util.Arrays.asList("Tea 1", "Tea 2"))));
    }

    /** The server's page of reviewed goods, Tea from..to. */
    private static String evaluations(int from, int to) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i <= to; i++) items.append(i > from ? "," : "").append("{\"Id\":\"e" + i + "\",\"CommodityId\":\"g" + i
                + "\",\"CommodityName\":\"Tea " + i + "\",\"CommodityAttributes\":\"250g\"}");
        return "{\"Items\":[" + items + "]}";
    }

    /** How many requests for my comments with the query part the stand-in's log holds. */
    private static long requests(String part) throws Exception {
        java.io.File log = new java.io.File(TestBackend.folder(), "requests.log");
        return !log.exists() ? 0 : java.nio.file.Files.readAllLines(log.toPath()).stream().filter(l -> l.contains("/api/v1/My/Evaluations\t") && l.contains(part)).count();
    }

    @Test
    public void theImageLoadSwitchOfTheSettingsLoadsPicturesAlwaysAndOffOnlyOnWifi() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        TestBackend.next().findViewById(R.id.qgp_mine_picload_rl).performClick();
        Activity mode = TestBackend.next();
        TestBackend.clickText(mode, "图片：总是加载");
        assertEquals(1, com.jh.utils.LoadPicManager.getLoadImageType_always(mode));
        TestBackend.clickText(mode, "图片：总是加载");
        assertEquals(2, com.jh.utils.LoadPicManager.getLoadImageType_onlywifi(mode));
    }

    @Test
    public void browseHistoryFromTheGoodsCentreListsTheGoodsTheUserViewed() throws Exception {
        TestBackend.store("pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseAppInfo", "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"},{\"AppId\":\"a2\",\"AppName\":\"Cup shop\",\"AppIcon\":\"a2.png\"}]");
        final Activity history = browseHistory(TWO_VIEWED);
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(history.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea", "Black tea"))));
        assertTrue(TestBackend.body("/pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseCommdity").contains("u1"));
        final android.support.v7.widget.RecyclerView shops = (android.support.v7.widget.RecyclerView) history.findViewById(R.id.rv_qgp_yijie_browse_historyhead);
        assertTrue(TestBackend.await(() -> shops.getChildCount() == 2)); // the viewed shops' rows: an icon each, as the adapter fills them
        assertTrue(TestBackend.body("/pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseAppInfo").contains("u1"));
        shops.getChildAt(1).performClick();
        Activity shop = TestBackend.next();
        assertEquals(com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2.class, shop.getClass());
        assertEquals("a2", com.jh.qgp.goods.impl.GoodsShowInterfaceImpl.getShopAddId(shop));
    }

    @Test
    public void collectedGoodsPickedInEditModeAreUncollectedOnTheServerAndTheirRowsGo() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", TWO_VIEWED);
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections", "{}");
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_goodsCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Black tea")));
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "编辑");
        TestBackend.settle(300);
        row(collected, R.id.rv_qgp_yijie_goods_collect, "Black tea").findViewById(R.id.cb_qgp_yijie_goods_select).performClick();
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "取消收藏");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Black tea")));
        assertTrue(QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Green tea"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections").contains("\"ColKeyList\":[\"g2\"]"));
    }

    @Test
    public void collectedShopsAllPickedInEditModeAreUncollectedOnTheServerAndTheEmptiedListLeavesEditMode() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"},{\"AppId\":\"a2\",\"AppName\":\"Cup shop\",\"AppIcon\":\"a2.png\"}]");
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections", "{}");
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_storesCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Cup shop")));
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "编辑");
        collected.findViewById(R.id.cb_qgp_yijie_collect_editSelectAll).performClick(); // 全选
        QGPMenuTest.tap(collected.getWindow().getDecorView(), "删除");
        assertTrue(TestBackend.await(() -> java.util.Collections.disjoint(QGPMenuTest.shown(collected.getWindow().getDecorView()), java.util.Arrays.asList("Tea shop", "Cup shop"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections").contains("\"ColKeyList\":[\"a1\",\"a2\"]"));
        assertTrue(QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("编辑")); // the emptied list left edit mode
    }

    @Test
    public void aViewedGoodsDeletedFromItsMorePanelIsDeletedOnTheServerAndItsRowGoes() throws Exception {
        TestBackend.store("pelmedor.AMP.BTP.SV.AppSetSV.svc/DeletebrowseCommdity", "{\"isSuccess\":true}");
        final Activity history = browseHistory(TWO_VIEWED);
        QGPMenuTest.tap(openMore(history, "Black tea"), "删除");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(history.getWindow().getDecorView()).contains("Black tea")));
        assertTrue(QGPMenuTest.shown(history.getWindow().getDecorView()).contains("Green tea"));
        assertTrue(TestBackend.body("/pelmedor.AMP.BTP.SV.AppSetSV.svc/DeletebrowseCommdity").contains("\"UserId\":\"u1\",\"CommdityId\":\"g2\""));
    }

    @Test
    public void aViewedGoodsAddedToTheCartFromItsMorePanelIsSavedInTheServersCart() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew", "{\"ResultCode\":0,\"Data\":\"c1\"}");
        Activity history = browseHistory(TWO_VIEWED);
        QGPMenuTest.tap(openMore(history, "Green tea"), "加入购物车");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("加入购物车成功")));
        String cart = TestBackend.body("/Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew");
        assertTrue(cart.contains("\"CommodityId\":\"g1\"") && cart.contains("\"UserId\":\"u1\""));
    }

    @Test
    public void aViewedGoodsOfSeveralAttributesIsAddedToTheCartAsTheStockPickedInItsPopUp() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew", "{\"ResultCode\":0,\"Data\":\"c1\"}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityAttributeNew", "{\"ResultCode\":0,\"Data\":{\"Id\":\"g1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,"
                + "\"DiscountPrice\":-1,\"Stock\":9,\"LimitBuyEach\":-1,\"VipPromotion\":{},\"ComAttibutes\":[" + attr("Weight", "250g") + "," + attr("Weight", "500g") + ","
                + attr("Pack", "Tin") + "," + attr("Pack", "Bag") + "],\"CommodityStocks\":[{\"Id\":\"s1\",\"Price\":12,\"Stock\":5,\"ComAttribute\":[" + attr("Weight", "250g") + ","
                + attr("Pack", "Tin") + "]},{\"Id\":\"s2\",\"Price\":20,\"Stock\":4,\"ComAttribute\":[" + attr("Weight", "500g") + "," + attr("Pack", "Bag") + "]}]}}");
        Activity history = browseHistory(TWO_VIEWED.replace("\"ComAttrType\":1", "\"ComAttrType\":2"));
        QGPMenuTest.tap(openMore(history, "Green tea"), "加入购物车");
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(history.getApplication());
        assertTrue(TestBackend.await(() -> app.getLatestPopupWindow() != null));
        android.view.View pop = app.getLatestPopupWindow().getContentView();
        QGPMenuTest.tap(pop, "500g");
        QGPMenuTest.tap(pop, "Bag");
        pop.findViewById(R.id.qgp_attrs_confirm).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("加入购物车成功")));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew").contains("\"CommodityStockId\":\"s2\""));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityAttributeNew").contains("\"CommodityId\":\"g1\""));
    }

    @Test
    public void aViewedGoodsOfThreeAttributesShowsItsFirstTwoInItsPopUp() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityAttributeNew", "{\"ResultCode\":0,\"Data\":{\"Id\":\"g1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,"
                + "\"DiscountPrice\":-1,\"Stock\":5,\"LimitBuyEach\":-1,\"VipPromotion\":{},\"ComAttibutes\":[" + attr("Weight", "250g") + "," + attr("Pack", "Tin") + ","
                + attr("Flavour", "Mint") + "],\"CommodityStocks\":[{\"Id\":\"s1\",\"Price\":12,\"Stock\":5,\"ComAttribute\":[" + attr("Weight", "250g") + ","
                + attr("Pack", "Tin") + "," + attr("Flavour", "Mint") + "]}]}}");
        Activity history = browseHistory(TWO_VIEWED.replace("\"ComAttrType\":1", "\"ComAttrType\":2"));
        QGPMenuTest.tap(openMore(history, "Green tea"), "加入购物车");
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(history.getApplication());
        assertTrue(TestBackend.await(() -> app.getLatestPopupWindow() != null));
        java.util.List<String> shown = QGPMenuTest.shown(app.getLatestPopupWindow().getContentView());
        assertTrue(String.valueOf(shown), shown.containsAll(java.util.Arrays.asList("Weight", "250g", "Pack", "Tin")));
        assertFalse(shown.contains("Mint"));
    }

    private static String attr(String name, String value) {
        return "{\"Attribute\":\"" + name + "\",\"SecondAttribute\":\"" + value + "\"}";
    }

    @Test
    public void aViewedGoodsSharedFromItsMorePanelOpensTheSharePanelWithTheServersShareContent() throws Exception {
        TestBackend.store("Pelmedor.AMP.ZPH.SV.ShareSV.svc/GetShareContentByType", "{\"ShareUrl\":\"http://127.0.0.1:1/g1?s=1\",\"ShareTitle\":\"Green tea\",\"Content\":\"Try it\"}");
        Activity history = browseHistory(TWO_VIEWED);
        QGPMenuTest.tap(openMore(history, "Green tea"), "分享");
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(history.getApplication());
        assertTrue(TestBackend.await(() -> app.getLatestPopupWindow() != null));
        android.widget.PopupWindow panel = app.getLatestPopupWindow();
        assertTrue(panel.isShowing());
        assertTrue(((android.view.ViewGroup) panel.getContentView().findViewById(R.id.share_view)).getChildAt(0) instanceof com.jh.common.share.ShareView); // the share component's panel
        String asked = TestBackend.body("/Pelmedor.AMP.ZPH.SV.ShareSV.svc/GetShareContentByType");
        assertTrue(asked.contains("\"BizId\":\"g1\"") && asked.contains("\"ShareType\":3"));
    }

    @Test
    public void aViewedGoodsTappedInBrowseHistoryOpensItsDetail() throws Exception {
        Activity history = browseHistory(TWO_VIEWED);
        QGPMenuTest.tap(history.getWindow().getDecorView(), "Black tea");
        Activity detail = TestBackend.next();
        assertEquals("com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity", detail.getClass().getName());
        assertEquals("g2", com.jh.qgp.goods.impl.GoodsShowInterfaceImpl.getIntentCommodityInfo(detail).getCommodityId());
    }

    /** A viewed goods' more panel open on the second row, 浏览记录 chosen again lists one goods; a finger on the goods left closes the panel. */
    @Test
    public void browseHistoryChosenAgainShorterWithAMorePanelOpenTakesAFingerOnTheGoodsLeft() throws Exception {
        final Activity history = browseHistory(TWO_VIEWED);
        openMore(history, "Black tea");
        TestBackend.store(VIEWED, "[" + viewed("g1", "Green tea") + "]");
        TestBackend.clickText(history, "店铺关注");
        TestBackend.clickText(history, "浏览记录");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(history.findViewById(R.id.rv_qgp_yijie_browse_history)).contains("Black tea")));
        TestBackend.drag(row(history, R.id.rv_qgp_yijie_browse_history, "Green tea"), 0, -400); // a finger on the goods left, swiping up
        TestBackend.settle(300);
        assertTrue(QGPMenuTest.shown(history.findViewById(R.id.rv_qgp_yijie_browse_history)).contains("Green tea"));
    }

    /** A collected goods' more panel open on the second row, 商品收藏 chosen again lists one goods; a finger on the list closes the panel. */
    @Test
    public void collectedGoodsChosenAgainShorterWithAMorePanelOpenTakeAFingerOnTheirList() throws Exception {
        String path = "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs";
        TestBackend.store(path, TWO_VIEWED);
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_goodsCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Black tea")));
        QGPMenuTest.tap(row(collected, R.id.rv_qgp_yijie_goods_collect, "Black tea"), "···");
        TestBackend.store(path, "[" + viewed("g1", "Green tea") + "]");
        TestBackend.clickText(collected, "店铺关注");
        TestBackend.clickText(collected, "商品收藏");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(collected.findViewById(R.id.rv_qgp_yijie_goods_collect)).contains("Black tea")));
        TestBackend.drag(collected.findViewById(R.id.rv_qgp_yijie_goods_collect), 0, 40); // a finger on the list
        TestBackend.settle(300);
        assertTrue(QGPMenuTest.shown(collected.findViewById(R.id.rv_qgp_yijie_goods_collect)).contains("Green tea"));
    }

    /** A collected shop's more panel open on the second row, 店铺关注 chosen again lists one shop; a finger on the list closes the panel. */
    @Test
    public void collectedShopsChosenAgainShorterWithAMorePanelOpenTakeAFingerOnTheirList() throws Exception {
        String path = "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps";
        TestBackend.store(path, "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"},{\"AppId\":\"a2\",\"AppName\":\"Cup shop\",\"AppIcon\":\"a2.png\"}]");
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_storesCollect).performClick();
        final Activity collected = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(collected.getWindow().getDecorView()).contains("Cup shop")));
        QGPMenuTest.tap(row(collected, R.id.rv_qgp_yijie_shop_collect, "Cup shop"), "更多");
        TestBackend.store(path, "[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"AppIcon\":\"a1.png\"}]");
        TestBackend.clickText(collected, "商品收藏");
        TestBackend.clickText(collected, "店铺关注");
        assertTrue(TestBackend.await(() -> !QGPMenuTest.shown(collected.findViewById(R.id.rv_qgp_yijie_shop_collect)).contains("Cup shop")));
        TestBackend.drag(collected.findViewById(R.id.rv_qgp_yijie_shop_collect), 0, 40); // a finger on the list
        TestBackend.settle(300);
        assertTrue(QGPMenuTest.shown(collected.findViewById(R.id.rv_qgp_yijie_shop_collect)).contains("Tea shop"));
    }

    @Test
    public void browseHistoryScrolledToTheEndOfAFullPageLoadsTheNextPageBelowIt() throws Exception {
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) page.append(i > 1 ? "," : "").append(viewed("g" + i, "Tea " + i));
        Activity history = browseHistory(page + "]");
        TestBackend.store(VIEWED, "[" + viewed("g21", "Oolong") + "]");
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) history.findViewById(R.id.rv_qgp_yijie_browse_history);
        list.smoothScrollToPosition(20); // as a person flinging to the list's end
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 22)); // the head, the first page's 20 and the next page's one
        assertTrue(TestBackend.body("/" + VIEWED).contains("\"PageIndex\":\"2\""));
    }

    static final String VIEWED = "pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseCommdity";
    static final String TWO_VIEWED = "[" + viewed("g1", "Green tea") + "," + viewed("g2", "Black tea") + "]";

    /** A viewed goods of one attribute, as the server lists it. */
    private static String viewed(String id, String name) {
        return "{\"Id\":\"" + id + "\",\"AppId\":\"a1\",\"Name\":\"" + name + "\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5,\"ComAttrType\":1}";
    }

    /** As a person: opens browse history from the goods centre, the server listing the viewed goods. */
    private static Activity browseHistory(String goods) throws Exception {
        TestBackend.store(VIEWED, goods);
        TestBackend.login();
        QGPMenuTest.openFromMenu("qgpgoodsmine").findViewById(R.id.tv_qgp_mine_browseHistory).performClick();
        final Activity history = TestBackend.next();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) history.findViewById(R.id.rv_qgp_yijie_browse_history);
        assertTrue(TestBackend.await(() -> list.getChildCount() > 2)); // the head and the goods' rows, laid out
        return history;
    }

    /** As a person: taps the goods row's more button by its word; returns the row, its more panel shown. */
    private static android.view.View openMore(Activity history, String goods) throws Exception {
        android.view.View row = row(history, R.id.rv_qgp_yijie_browse_history, goods);
        QGPMenuTest.tap(row, "···");
        return row;
    }

    /** The list's row that shows the goods. */
    private static android.view.View row(Activity screen, int listId, String goods) {
        android.view.ViewGroup list = (android.view.ViewGroup) screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (QGPMenuTest.shown(list.getChildAt(i)).contains(goods)) return list.getChildAt(i);
        }
        throw new AssertionError("no row of " + goods);
    }

    /** The goods centre's 易捷点滴 row opens by its word; 个人资料's title bar reads 返回, which closes it. */
    @Test
    public void theYijieRowOpensByItsWordAndThePersonalInfoClosesByItsBackWord() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        TestBackend.clickText(mine, "易捷点滴");
        assertEquals("易捷点滴", ((TextView) TestBackend.next().findViewById(R.id.tv_qgp_mine_commont_title)).getText().toString());
        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        TestBackend.next().findViewById(R.id.qgp_user_item).performClick();
        Activity info = TestBackend.next();
        TestBackend.clickText(info, "返回");
        assertTrue(info.isFinishing());
    }

    /** A cashback message, tapped in the message box, opens 我的订单 with all the user's orders (it stopped the app). */
    @Test
    public void aCashbackMessageTappedInTheMessageBoxOpensMyOrders() throws Exception {
        TestBackend.login();
        Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        android.content.Intent push = new android.content.Intent(com.jh.qgp.recevier.NotificationReceiver.ACTION_NAME); // as the push platform sends it
        push.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(com.jh.qgp.recevier.NotificationReceiver.QGP_BTPMESSAGEDTO, "{\"Code\":\"BTP003\",\"Id\":\"o3\",\"Content\":\"Cashback for o3\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestBackend.settle(1000);
        mine.findViewById(R.id.ll_qgp_mine_fragment_myinfo).performClick();
        QGPMenuTest.tap(TestBackend.next().getWindow().getDecorView(), "交易物流");
        QGPMenuTest.tap(TestBackend.next().getWindow().getDecorView(), "Cashback for o3");
        JHWebViewData orders = (JHWebViewData) TestBackend.next().getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA);
        assertEquals("我的订单", orders.getTitle());
        assertTrue(orders.getUrl().contains("Mobile/MyOrderList?userId=u1"));
    }

    /** An order's shipping notice shows over the home screen once: the home screen opened again shows it no more. */
    @Test
    public void anOrdersShippingNoticeShowsOverTheHomeScreenOnce() throws Exception {
        String path = "Pelmedor.AMP.BTP.SV.OrderExpressRouteSV.svc/GetUserNewOrderExpress";
        TestBackend.store(path, "{\"Success\":true,\"Data\":{\"CommodityOrderId\":\"o1\",\"state\":\"已发货\",\"Remarked\":\"Your tea is on its way\"}}");
        TestBackend.login();
        final Activity home = TestBackend.home();
        assertTrue(TestBackend.await(() -> TestBackend.shows(home, "Your tea is on its way")));
        TestBackend.settle(2000);
        final int asked = TestBackend.asked("/" + path);
        final Activity again = TestBackend.home();
        assertTrue(TestBackend.await(() -> TestBackend.asked("/" + path) > asked));
        TestBackend.settle(2000);
        assertFalse(TestBackend.shows(again, "Your tea is on its way"));
        TestBackend.leaveHome();
        new java.io.File(TestBackend.folder(), path + ".json").delete(); // no notice over the later tests' home screens
    }
}
