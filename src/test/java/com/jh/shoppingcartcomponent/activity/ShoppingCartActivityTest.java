package com.jh.shoppingcartcomponent.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.jh.qgp.QGPMenuTest;
import com.jh.util.Base64Util;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    static final String ITEMS = "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppongCartItemsNew3";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    private static Activity cartFromTheMenu() throws Exception {
        TestBackend.store(ITEMS, "{\"Success\":true,\"Data\":{\"ShopList\":[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"IsHasCoupon\":false,\"List\":["
                + "{\"Id\":\"g1\",\"ShopCartItemId\":\"c1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"CommodityNumber\":2,"
                + "\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"},"
                + "{\"Id\":\"g2\",\"ShopCartItemId\":\"c2\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"CommodityNumber\":1,"
                + "\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"}]}]}}");
        TestBackend.login();
        final Activity cart = QGPMenuTest.openFromMenu("qgpshoppingcart");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(cart.getWindow().getDecorView()).contains("Green tea")));
        return cart;
    }

    @Test
    public void cartFromTheMenuListsTheUsersGoodsFromTheServer() throws Exception {
        Activity cart = cartFromTheMenu();
        assertTrue(QGPMenuTest.shown(cart.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Tea shop", "购物车(3)")));
        assertTrue(TestBackend.body("/" + ITEMS).contains("u1"));
    }

    private static Activity orderPage(Activity cart) throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityV4", "[{\"Id\":\"g1\",\"AppId\":\"a1\",\"ShoppingCartItemId\":\"c1\","
                + "\"Price\":\"12.00\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"Stock\":5,\"State\":0,\"LimitBuyEach\":-1,\"LimitBuyTotal\":-1},{\"Id\":\"g2\",\"AppId\":\"a1\","
                + "\"ShoppingCartItemId\":\"c2\",\"Price\":\"15.00\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"Stock\":5,\"State\":0,\"LimitBuyEach\":-1,\"LimitBuyTotal\":-1}]");
        cart.findViewById(R.id.shoppingcart_bottom_chekbox).performClick();
        cart.findViewById(R.id.shoppingcart_bottom_pay).performClick();
        awaitStarted();
        return TestBackend.next();
    }

    @Test
    public void payNeedsChosenGoodsWhichTheServerChecksBeforeTheOrderPage() throws Exception {
        Activity cart = cartFromTheMenu();
        cart.findViewById(R.id.shoppingcart_bottom_pay).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("您还没有选商品哦~")));

        Activity order = orderPage(cart);
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityV4").contains("g2"));
        JHWebViewData page = (JHWebViewData) order.getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA);
        assertTrue(page.getUrl().contains("Mobile/CreateOrder?") && page.getExtraData().contains("g2"));
    }

    @Test
    public void aShopWithNoGoodsLeftInTheCartLetsTheCartShowAndPayTheOtherShopsGoods() throws Exception {
        TestBackend.store(ITEMS, "{\"Success\":true,\"Data\":{\"ShopList\":[{\"AppId\":\"a2\",\"AppName\":\"Closed shop\",\"IsHasCoupon\":false,\"List\":[]},"
                + "{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"IsHasCoupon\":false,\"List\":["
                + "{\"Id\":\"g1\",\"ShopCartItemId\":\"c1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"CommodityNumber\":2,"
                + "\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"},"
                + "{\"Id\":\"g2\",\"ShopCartItemId\":\"c2\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"CommodityNumber\":1,"
                + "\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"}]}]}}");
        TestBackend.login();
        final Activity cart = QGPMenuTest.openFromMenu("qgpshoppingcart");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(cart.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea", "Closed shop"))));
        Activity order = orderPage(cart); // all ticked, the empty shop too
        JHWebViewData page = (JHWebViewData) order.getIntent().getSerializableExtra(JHWebviewConstants.PASSDATA);
        assertTrue(page.getExtraData().contains("g1") && page.getExtraData().contains("g2"));
    }

    @Test
    public void theSizeAndColourOfGoodsWithoutADiscountCanBeChosenAgain() throws Exception {
        TestBackend.store(ITEMS, "{\"Success\":true,\"Data\":{\"ShopList\":[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"IsHasCoupon\":false,\"List\":["
                + "{\"Id\":\"g1\",\"ShopCartItemId\":\"c1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"CommodityNumber\":2,"
                + "\"Size\":\"Big,Green\",\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"}]}]}}");
        String big = "{\"Attribute\":\"Size\",\"SecondAttribute\":\"Big\"}", green = "{\"Attribute\":\"Colour\",\"SecondAttribute\":\"Green\"}";
        TestBackend.store("Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppongCartItemAttributeNew", "{\"ResultCode\":0,\"Data\":{\"ComAttibutes\":[" + big + "," + green + "],"
                + "\"CommodityStocks\":[{\"Id\":\"s1\",\"ComAttribute\":[" + big + "," + green + "],\"Price\":12,\"Stock\":5}],"
                + "\"Pic\":\"g1.png\",\"DiscountPrice\":-1,\"Price\":12,\"Stock\":5,\"LimitBuyEach\":-1,\"LimitBuyTotal\":-1}}"); // no discount: no Intensity
        TestBackend.login();
        final Activity cart = QGPMenuTest.openFromMenu("qgpshoppingcart");
        assertTrue(TestBackend.await(() -> TestBackend.shows(cart, "Big,Green")));
        TestBackend.findText(cart.getWindow().getDecorView(), "Big,Green").performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(cart, "Green") && TestBackend.shows(cart, "Big")));
    }

    @Test
    public void theOrderPagesPayPalPaymentGetsItsAccountFromTheServerAndAPaymentLeftInPayPalIsUnpaid() throws Exception {
        WebView web = webView(orderPage(cartFromTheMenu()).getWindow().getDecorView());
        TestBackend.store("Pay/GetSensitive", "{\"Sensitive\":{\"Clientid\":\"c1\",\"Clientsecret\":\"s1\",\"Mc_currency\":\"USD\"}}");
        String order = "{\"PayClient\":\"3\",\"CallbackFailURL\":\"about:blank\",\"PaypalOrderinfomation\":{\"OrderId\":\"o9\",\"Price\":\"27\","
                + "\"ProductName\":\"Tea\"},\"Sensitive\":{\"SensitiveUrl\":\"" + System.getProperty("backend.address") + "Pay/GetSensitive\"}}";
        JsonObject pay = new JsonObject(); // as the order page asks: pay by PayPal (business type 11)
        pay.addProperty("businessType", 11);
        pay.addProperty("businessJson", order);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://payFunction?business=" + Uri.encode(Base64Util.encode(pay.toString().getBytes("utf-8")))
                + "&tag=" + Uri.encode(Base64Util.encode("t1".getBytes("utf-8"))));
        awaitStarted();
        Activity paypal = TestBackend.next();
        assertTrue(TestBackend.body("/Pay/GetSensitive").contains("\"PayClient\":\"3\""));
        TestBackend.settle(1000);
        Intent payPalsOwn = shadowOf(paypal).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payPalsOwn.getComponent().getClassName());
        shadowOf(paypal).receiveResult(payPalsOwn, Activity.RESULT_CANCELED, null);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("取消支付")));
    }

    @Test
    public void theOrderPagesAlipayPaymentRefusesAnOrderWhoseSignIsNotTheApps() throws Exception {
        Activity page = orderPage(cartFromTheMenu());
        WebView web = webView(page.getWindow().getDecorView());
        JsonObject pay = new JsonObject(); // as the order page asks: pay by Alipay (business type 10)
        pay.addProperty("businessType", 10);
        pay.addProperty("businessJson", "{\"PayClient\":\"1\",\"AliOrderinfomation\":{\"TradeNO\":\"o9\",\"Price\":\"27\",\"JhSelfSign\":\"forged\"}}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://payFunction?business=" + Uri.encode(Base64Util.encode(pay.toString().getBytes("utf-8")))
                + "&tag=" + Uri.encode(Base64Util.encode("t1".getBytes("utf-8"))));
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(page.getString(com.pelmedor.commonlib.R.string.orderinfo_illegal))));
    }

    /** WeChat as the stand-in has it (not installed: nothing is sent), keeping the request that the app hands it. */
    @Implements(WXAPIFactory.class)
    public static class WeChatNotInstalled {
        static PayReq sent;

        @Implementation
        public static IWXAPI createWXAPI(android.content.Context context, String appId, boolean checkSignature) {
            return new IWXAPI() {
                public boolean registerApp(String id) { return false; }
                public boolean sendReq(BaseReq req) { sent = (PayReq) req; return false; }
            };
        }
    }

    @Test
    @Config(shadows = WeChatNotInstalled.class)
    public void theOrderPagesWeChatPaymentHandsTheServersOrderToWeChatWhichIsNotInstalled() throws Exception {
        WebView web = webView(orderPage(cartFromTheMenu()).getWindow().getDecorView());
        JsonObject pay = new JsonObject(); // as the order page asks: pay by WeChat (business type 6)
        pay.addProperty("businessType", 6);
        pay.addProperty("businessJson", "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp9\",\"noncestr\":\"n1\",\"timestamp\":\"1797000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://payFunction?business=" + Uri.encode(Base64Util.encode(pay.toString().getBytes("utf-8")))
                + "&tag=" + Uri.encode(Base64Util.encode("t1".getBytes("utf-8"))));
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("未安装微信")));
        assertEquals("pp9", WeChatNotInstalled.sent.prepayId);
        assertEquals("Sign=WXPay", WeChatNotInstalled.sent.packageValue);
    }

    @Test
    public void theOrderPagesAlipayPaymentSignsTheOrderWithTheServersAccountAndAlipayLeavesItUnpaid() throws Exception {
        WebView web = webView(orderPage(cartFromTheMenu()).getWindow().getDecorView());
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        TestBackend.store("Pay/GetSensitive", "{\"Sensitive\":{\"Partner\":\"p1\",\"Seller\":\"s1\",\"PrivateKey\":\""
                + java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded()) + "\"}}");
        String sign = com.jh.paymentcomponent.web.ali.Rsa.getMD5("price=27&tradeNO=o9YOUR_SIGN_SALT"); // the order page's own sign of price and trade
        JsonObject pay = new JsonObject(); // as the order page asks: pay by Alipay (business type 1)
        pay.addProperty("businessType", 1);
        pay.addProperty("businessJson", "{\"PayClient\":\"1\",\"CallbackFailURL\":\"about:blank#unpaid\",\"AliOrderinfomation\":{\"TradeNO\":\"o9\",\"Price\":\"27\",\"JhSelfSign\":\""
                + sign + "\"},\"Sensitive\":{\"SensitiveUrl\":\"" + System.getProperty("backend.address") + "Pay/GetSensitive\"}}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://payFunction?business=" + Uri.encode(Base64Util.encode(pay.toString().getBytes("utf-8")))
                + "&tag=" + Uri.encode(Base64Util.encode("t1".getBytes("utf-8"))));
        assertTrue(TestBackend.await(() -> "about:blank#unpaid".equals(shadowOf(web).getLastLoadedUrl())));
        assertTrue(TestBackend.body("/Pay/GetSensitive").contains("\"PayClient\":\"1\""));
    }

    @Test
    public void theOrderPagesJDPaymentIsAnsweredUnpaidAndLoadsTheOrdersFailPage() throws Exception {
        WebView web = webView(orderPage(cartFromTheMenu()).getWindow().getDecorView());
        JsonObject pay = new JsonObject(); // as the order page asks: pay by JD Pay (business type 7)
        pay.addProperty("businessType", 7);
        pay.addProperty("businessJson", "{\"CallbackFailURL\":\"about:blank#fail\"}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://payFunction?business=" + Uri.encode(Base64Util.encode(pay.toString().getBytes("utf-8")))
                + "&tag=" + Uri.encode(Base64Util.encode("t1".getBytes("utf-8"))));
        assertTrue(TestBackend.await(() -> "about:blank#fail".equals(shadowOf(web).getLastLoadedUrl())));
    }

    /** The server's answer and the screen it opens take long on a loaded machine: waits up to three times the usual. */
    private static void awaitStarted() throws Exception {
        for (int tries = 0; tries < 3; tries++) {
            if (TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)) return;
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
