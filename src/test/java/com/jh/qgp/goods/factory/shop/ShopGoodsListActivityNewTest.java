package com.jh.qgp.goods.factory.shop;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopGoodsListActivityNewTest {

    static final String LIST = "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void shopGoodsFromTheMenuShowTheServersGoodsAndOpenTheirDetail() throws Exception {
        TestBackend.store(LIST, "{\"isSuccess\":true,\"Code\":0,\"realCount\":2,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0},"
                + "{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}");
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Black tea")));
        assertTrue(QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        assertEquals("com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity", TestBackend.next().getClass().getName());
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku").contains("\"CommodityId\":\"g1\""));
    }

    /** 筛选 of the goods (no shops to choose among): neither the shop list nor its chosen shop shows (the chosen shop stood there without its list). */
    @Test
    public void theFilterShowsNoChosenShopWithoutItsList() throws Exception {
        TestBackend.store(LIST, oneGood("g1", "Green tea", 12));
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea")));
        TestBackend.clickText(list, "筛选");
        assertTrue(TestBackend.await(() -> TestBackend.windows(list).get(0).findViewById(R.id.choose_submit) != null));
        android.view.View panel = TestBackend.windows(list).get(0);
        assertTrue(panel.findViewById(R.id.choose_submit).isShown());
        assertTrue("a chosen shop shows without its list", !panel.findViewById(R.id.choose_appshop_name).isShown() && !panel.findViewById(R.id.choose_applist).isShown());
    }

    /** 筛选 with 仅看有货 and a price range, 提交: the goods of the filtered answer show; 取消, then a pull's answer, shows its goods (a closed panel stopped the app). */
    @Test
    public void theFiltersSubmitAndCancelShowTheListsAnswer() throws Exception {
        TestBackend.store(LIST, oneGood("g1", "Green tea", 12));
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Green tea")));
        TestBackend.clickText(list, "筛选");
        android.view.View panel = TestBackend.windows(list).get(0);
        TestBackend.clickText(list, "仅看有货");
        ((android.widget.EditText) panel.findViewById(R.id.choose_price_min)).setText("10");
        ((android.widget.EditText) panel.findViewById(R.id.choose_price_max)).setText("20");
        TestBackend.store(LIST, oneGood("g3", "Oolong", 18));
        TestBackend.clickText(list, "提交");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Oolong") && !TestBackend.shows(list, "Green tea")));
        String sent = TestBackend.body("/" + LIST);
        assertTrue(sent, sent.contains("\"IsHasStock\":true") && sent.contains("\"MinPrice\":10.0") && sent.contains("\"MaxPrice\":20.0"));
        TestBackend.clickText(list, "筛选");
        TestBackend.clickText(list, "取消");
        TestBackend.store(LIST, oneGood("g4", "Puer", 16));
        TestBackend.drag(list.getWindow().getDecorView(), 0, 600);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Puer")));
    }

    /** A good's picture at the server's address is asked from there and shows in its row (the row's plain picture loaded nothing). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aGoodsPictureIsAskedFromItsAddressAndShowsInItsRow() throws Exception {
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture);
        java.nio.file.Files.write(new java.io.File(TestBackend.folder(), "g5.png.json").toPath(), picture.toByteArray());
        TestBackend.store(LIST, oneGood("g5", "White tea", 14).replace("g5.png", System.getProperty("backend.address") + "g5.png"));
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "White tea")));
        android.widget.ImageView shown = (android.widget.ImageView) ((android.view.View) TestBackend.findText(list.getWindow().getDecorView(), "White tea")
                .getParent().getParent()).findViewById(R.id.goodslist_image);
        assertTrue(TestBackend.await(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 20));
        assertTrue(TestBackend.query("/g5.png") != null);
    }

    /** A followed shop whose unfollow the server refuses with a message stays followed and shows that message (the check's success was posted again as the unfollow's). */
    @Test
    public void anUnfollowThatTheServerRefusesKeepsTheShopFollowedAndShowsItsMessage() throws Exception {
        TestBackend.store(LIST, oneGood("g1", "Green tea", 12));
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/CheckAppCollected", "{\"ResultCode\":0}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections", "{\"ResultCode\":2,\"Message\":\"请稍后再试\"}");
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        final android.view.View follow = list.findViewById(R.id.include_nav_save_button_collect);
        assertTrue(TestBackend.await(() -> follow.isSelected()));
        TestBackend.tap(follow);
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("请稍后再试")));
        assertTrue(follow.isSelected());
    }

    /** A good that the server sends without a picture shows in the list beside one with a picture (its row stopped the app). */
    @Test
    public void aGoodWithoutPictureShowsInTheList() throws Exception {
        TestBackend.store(LIST, "{\"isSuccess\":true,\"Code\":0,\"realCount\":2,\"comdtyList\":["
                + "{\"Id\":\"g6\",\"AppId\":\"a1\",\"Name\":\"Jasmine tea\",\"Price\":11,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0},"
                + "{\"Id\":\"g7\",\"AppId\":\"a1\",\"Name\":\"Mint tea\",\"Pic\":\"g7.png\",\"Price\":13,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}");
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Jasmine tea") && TestBackend.shows(list, "Mint tea")));
    }

    /** The shop goods list turned with the phone shows its goods once (a second list stood over the restored one). */
    @Test
    public void theListTurnedWithThePhoneShowsItsGoodsOnce() throws Exception {
        TestBackend.store(LIST, oneGood("g8", "Rooibos", 17));
        TestBackend.login();
        final Activity list = TestBackend.turn(QGPMenuTest.openFromMenu("qgpgoods"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Rooibos")));
        TestBackend.settle(1000);
        java.util.List<String> seen = QGPMenuTest.shown(list.getWindow().getDecorView());
        assertEquals(seen.toString(), 1, java.util.Collections.frequency(seen, "Rooibos"));
        assertEquals(seen.toString(), 1, java.util.Collections.frequency(seen, "综合"));
    }

    /** The list's answer of one good in stock, whose picture is named by its id. */
    private static String oneGood(String id, String name, int price) {
        return "{\"isSuccess\":true,\"Code\":0,\"realCount\":1,\"comdtyList\":[{\"Id\":\"" + id + "\",\"AppId\":\"a1\",\"Name\":\"" + name
                + "\",\"Pic\":\"" + id + ".png\",\"Price\":" + price + ",\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}";
    }
}
