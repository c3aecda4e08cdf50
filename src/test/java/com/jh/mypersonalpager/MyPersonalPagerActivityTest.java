package com.jh.mypersonalpager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.mypersonalpager.activity.FavouriteTabActivity;
import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The personal page from the home menu, and its favourites: one tab for each part that keeps them, the goods and shops tabs listing the server's goods and shops. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalPagerActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void thePageOpensTheFavouritesOfEachPart() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", "[{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\","
                + "\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5},{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Stock\":5}]");
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"s1\",\"AppName\":\"Tea House\",\"AppIcon\":\"s1.png\"},"
                + "{\"AppId\":\"s2\",\"AppName\":\"Rice Shop\",\"AppIcon\":\"s2.png\"}]");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        Activity page = TestBackend.next();
        assertTrue(page instanceof MyPersonalPagerActivity);
        TestBackend.clickText(page, "我的收藏");
        Activity favourites = TestBackend.next();
        assertTrue(favourites instanceof FavouriteTabActivity);
        for (String tab : new String[] {"资讯", "媒体", "商品", "店铺"}) {
            assertTrue(tab, TestBackend.await(() -> TestBackend.shows(favourites, tab)));
        }
        TestBackend.clickText(favourites, "商品");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "Green tea") && TestBackend.shows(favourites, "Black tea")));
        TestBackend.clickText(favourites, "店铺");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "Tea House") && TestBackend.shows(favourites, "Rice Shop")));
        assertFalse(TestBackend.shows(favourites, "暂无收藏")); // the empty view's text shows in the list's place only
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps").contains("\"PageIndex\":1"));
        // a shop's delete image asks to confirm; confirming deletes that shop, whose row goes
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections", "{}");
        View row = ((ListView) favourites.findViewById(R.id.myCollectShopFragment_lv)).getChildAt(0);
        assertTrue(QGPMenuTest.shown(row).contains("Tea House"));
        ImageView delete = row.findViewById(R.id.myCollectShopAdapter_cb);
        assertNotNull(delete.getDrawable());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(QGPMenuTest.shown(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("确定需要删除此选项吗？", "取消", "确定")));
        QGPMenuTest.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> !TestBackend.shows(favourites, "Tea House")));
        assertTrue(TestBackend.shows(favourites, "Rice Shop"));
        String sent = TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections");
        assertTrue(sent, sent.contains("\"ColKeyList\":[\"s1\"]") && sent.contains("\"ColType\":2") && sent.contains("\"UserId\":\"u1\""));
        // the goods tab deletes through its own controller, with the same dialog
        TestBackend.clickText(favourites, "商品");
        View goods = ((android.widget.GridView) favourites.findViewById(R.id.gv_collection)).getChildAt(0);
        assertTrue(QGPMenuTest.shown(goods).contains("Green tea"));
        TestBackend.tap(TestBackend.findText(goods, "删除")); // the row's delete, by its word
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> !TestBackend.shows(favourites, "Green tea") && TestBackend.shows(favourites, "Black tea")));
        sent = TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections");
        assertTrue(sent, sent.contains("\"ColKeyList\":[\"g1\"]") && sent.contains("\"ColType\":1"));
    }

    /** With no news saved, the news tab says so. */
    @Test
    public void theNewsTabSaysWhenNoNewsIsSaved() throws Exception {
        TestBackend.store("Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites", "{\"Result\":true,\"NewsInfoDTOs\":[]}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "资讯");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, favourites.getString(R.string.res_label_news_no_favourite))));
    }

    /** The news tab, scrolled to its end and pulled up, shows the next page after the first; a pull down at its top asks for page 1 again. */
    @Test
    public void theNewsTabLoadsItsNextPageAtTheEndAndTheFirstAgainOnAPullDown() throws Exception {
        String path = "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites";
        TestBackend.store(path, news(1, 20));
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "资讯");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "News 1")));
        TestBackend.store(path, news(21, 22));
        ListView list = favourites.findViewById(R.id.activity_my_favourite_listview);
        View screen = favourites.getWindow().getDecorView();
        TestBackend.drag(list, 0, -3000); // a finger up to the list's end
        TestBackend.drag(screen, 0, -600); // and on, pulling its foot up
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":2")));
        assertTrue(TestBackend.await(() -> list.getCount() == 22)); // page 2's answer in, after page 1's twenty
        TestBackend.drag(list, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.findText(list, "News 22") != null
                && list.getPositionForView(TestBackend.findText(list, "News 22")) == 21)); // the second of page 2, after page 1's twenty
        TestBackend.drag(list, 0, 6000); // back to the top
        TestBackend.drag(screen, 0, 600); // and pulled down
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":1")));
    }

    /** After a first page shorter than a page, pulled up at its foot, the news tab asks for page 2, not page 1 again (whose rows it would list twice). */
    @Test
    public void theNewsTabAfterAShortFirstPageAsksForPageTwoNotPageOneAgain() throws Exception {
        String path = "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites";
        TestBackend.store(path, news(1, 3));
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "资讯");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "News 3")));
        TestBackend.store(path, "{\"Result\":true,\"NewsInfoDTOs\":[]}"); // the server has no more
        TestBackend.drag(favourites.getWindow().getDecorView(), 0, -600); // the short list's foot pulled up
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":2")));
    }

    private static String news(int first, int last) {
        StringBuilder news = new StringBuilder();
        for (int i = first; i <= last; i++) news.append(i > first ? "," : "").append("{\"NewsId\":\"n" + i + "\",\"Title\":\"News " + i
                + "\",\"PublishMethod\":1,\"FavoriteDate\":\"/Date(1790000000000)/\"}");
        return "{\"Result\":true,\"NewsInfoDTOs\":[" + news + "]}";
    }

    /** In the news tab a photo set shows its "N张" and plain news none, also in the rows reused after a scroll down and back. */
    @Test
    public void theNewsTabShowsAPhotoCountOnPhotoSetsOnly() throws Exception {
        StringBuilder news = new StringBuilder();
        for (int i = 1; i <= 12; i++) news.append(i > 1 ? "," : "").append("{\"NewsId\":\"n" + i + "\",\"Title\":\"News " + i
                + "\",\"NewsState\":" + (i % 2 == 0 ? 2 : 0) + ",\"PicCount\":" + i + ",\"FavoriteDate\":\"/Date(1790000000000)/\"}");
        TestBackend.store("Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites", "{\"Result\":true,\"NewsInfoDTOs\":[" + news + "]}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "资讯");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "News 1")));
        ListView list = favourites.findViewById(R.id.activity_my_favourite_listview);
        com.jh.news.mypublish.ui.activity.MyPublishActivityTest.photoCountsOnPhotoSetsOnlyAfterAScrollDownAndBack(list);
    }

    /** In the news tab a row without a picture shows no video mark, also in the rows reused after a scroll down and back. */
    @Test
    public void theNewsTabShowsAVideoMarkOnlyOnARowWithAPicture() throws Exception {
        StringBuilder news = new StringBuilder();
        for (int i = 1; i <= 12; i++) news.append(i > 1 ? "," : "").append("{\"NewsId\":\"n" + i + "\",\"Title\":\"News " + i
                + "\",\"PublishMethod\":2,\"NewsPhoto\":\"" + (i % 2 == 1 ? "p" + i + ".png" : "") + "\",\"FavoriteDate\":\"/Date(1790000000000)/\"}");
        TestBackend.store("Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites", "{\"Result\":true,\"NewsInfoDTOs\":[" + news + "]}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "资讯");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "News 1")));
        com.jh.news.mypublish.ui.activity.MyPublishActivityTest.videoMarksOnRowsWithAPictureOnlyAfterAScrollDownAndBack(favourites.findViewById(R.id.activity_my_favourite_listview));
    }

    @Test
    public void itsSettingsSwitchTheFeedbackSoundOff() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "设置");
        TestBackend.clickText(TestBackend.next(), "通知设置");
        TestBackend.clickText(TestBackend.next(), "反馈声音提醒");
        assertFalse(FeedBackActivityNew.soundAndLED);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifiOnOff", 0).getBoolean("feedbackKey", true));
    }

    /** The shops tab, its shops on one page, ends with 亲，看完了 below them (it showed only while more pages were to come). */
    @Test
    public void theShopsTabOfOnePageEndsWithTheNoMoreWord() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"s1\",\"AppName\":\"Tea House\",\"AppIcon\":\"s1.png\"}]");
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", "[]"); // the goods tab beside it loads too
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的收藏");
        Activity favourites = TestBackend.next();
        TestBackend.clickText(favourites, "店铺");
        View shops = favourites.findViewById(R.id.myCollectShopFragment_lv);
        assertTrue(TestBackend.await(() -> TestBackend.findText(shops, "Tea House") != null));
        assertTrue(TestBackend.await(() -> TestBackend.findText(shops, "亲，看完了") != null));
        TestBackend.controller(favourites).pause().stop().destroy(); // closed, its tabs answer no later test's events
    }
}
