package com.jh.qgpgoodscomponentnew.fragment;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen, where two reviews fit under the tabs
public class QGPGoodsDetailPingjiaFragmentTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void reviewsTabOfTheGoodsDetailListsTheServersReviews() throws Exception {
        TestBackend.store("api/v1/Commodities/g1/ScoreStatis", "{\"TotalCount\":2,\"GoodCount\":1,\"MediumCount\":1,\"BadCount\":0,\"HasImgCount\":0,\"AppendCount\":0,\"Score\":4}");
        TestBackend.store("api/v1/Commodities/g1/Evaluations", "{\"Items\":[{\"UserName\":\"Ann\",\"ShowTime\":\"/Date(1764583200000)/\",\"Score\":5,\"Content\":\"Fresh and fragrant\",\"PhotosArr\":[]},"
                + "{\"UserName\":\"Bob\",\"ShowTime\":\"/Date(1764669600000)/\",\"Score\":3,\"Content\":\"A bit bitter\",\"PhotosArr\":[]}]}");
        final Activity detail = greenTea();
        TestBackend.clickText(detail, "评价");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部(2)", "Ann", "Fresh and fragrant", "Bob", "A bit bitter"))));
        assertTrue(TestBackend.query("/api/v1/Commodities/g1/Evaluations").endsWith("&Type=0&Page=1"));
        android.support.v7.widget.RecyclerView reviews = detail.findViewById(R.id.qgp_goods_pingjia_evaluation_details);
        endNoteRightUnder(reviews, "A bit bitter");
    }

    /** 20 reviews of 23, pulled up at their end: it asks for page 2, whose reviews join the list, and 没有更多了 stands under the last. */
    @Test
    public void reviewsPulledUpAtTheirEndLoadTheNextPage() throws Exception {
        TestBackend.store("api/v1/Commodities/g1/ScoreStatis", "{\"TotalCount\":23,\"GoodCount\":23,\"MediumCount\":0,\"BadCount\":0,\"HasImgCount\":0,\"AppendCount\":0,\"Score\":5}");
        TestBackend.store("api/v1/Commodities/g1/Evaluations", reviews(1, 20));
        final Activity detail = greenTea();
        TestBackend.clickText(detail, "评价");
        android.support.v7.widget.RecyclerView reviews = detail.findViewById(R.id.qgp_goods_pingjia_evaluation_details);
        android.view.View pulled = detail.findViewById(R.id.qgp_goods_details_pingjia_xrv);
        assertTrue(TestBackend.await(() -> TestBackend.findText(reviews, "Review1") != null));
        TestBackend.store("api/v1/Commodities/g1/Evaluations", reviews(21, 23));
        assertTrue(TestBackend.await(() -> { // pulled up, as a person does, at its end
            TestBackend.drag(pulled, 0, -3000);
            return TestBackend.query("/api/v1/Commodities/g1/Evaluations").endsWith("&Page=2");
        }));
        assertTrue(TestBackend.await(() -> { // and on, to the last review
            TestBackend.drag(pulled, 0, -3000);
            return TestBackend.findText(reviews, "没有更多了") != null && TestBackend.findText(reviews, "Review23") != null;
        }));
        endNoteRightUnder(reviews, "Review23");
    }

    /** One good review of 200: the reviews tab reads 0.5%好评. */
    @Test
    public void aGoodShareBelowOnePercentReadsWithItsLeadingZero() throws Exception {
        TestBackend.store("api/v1/Commodities/g1/ScoreStatis", "{\"TotalCount\":200,\"GoodCount\":1,\"MediumCount\":199,\"BadCount\":0,\"HasImgCount\":0,\"AppendCount\":0,\"Score\":3}");
        TestBackend.store("api/v1/Commodities/g1/Evaluations", reviews(1, 20));
        final Activity detail = greenTea();
        TestBackend.clickText(detail, "评价");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("全部(200)")));
        assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("0.5%好评"));
    }

    /** Green tea's detail, opened from 商品 as a person does, with the goods' list and detail answered by the stand-in. */
    private static Activity greenTea() throws Exception {
        return com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivityTest.greenTeaDetail("");
    }

    /** 没有更多了 shows, right under the review of that text. */
    private static void endNoteRightUnder(android.support.v7.widget.RecyclerView reviews, String lastReview) {
        android.view.View last = reviews.findContainingItemView(TestBackend.findText(reviews, lastReview)), end = TestBackend.findText(reviews, "没有更多了");
        int[] row = new int[2], hint = new int[2];
        last.getLocationOnScreen(row);
        end.getLocationOnScreen(hint);
        assertTrue(end.isShown());
        assertEquals("没有更多了 does not stand right under the last review", row[1] + last.getHeight(), hint[1]);
    }

    /** The stand-in's page of reviews "ReviewN", from and to as numbered. */
    private static String reviews(int from, int to) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i <= to; i++) items.append(i > from ? "," : "").append("{\"UserName\":\"User" + i + "\",\"ShowTime\":\"/Date(1764583200000)/\",\"Score\":5,\"Content\":\"Review" + i + "\",\"PhotosArr\":[]}");
        return "{\"Items\":[" + items + "]}";
    }

    /** The detail's reviews, with and without photos, scrolled to their end and back: each shows its own first photo and "N张", and one without photos shows none. */
    @Test
    public void eachReviewOfTheDetailShowsOnlyItsOwnPhotos() throws Exception {
        String[][] reviews = {{"Ann", "\"a.png\",\"b.png\""}, {"Bob", ""}, {"Cat", "\"c.png\""}, {"Dan", ""}, {"Eve", "\"e.png\",\"f.png\",\"g.png\""}, {"Fay", ""}};
        StringBuilder records = new StringBuilder();
        for (String[] review : reviews) records.append(records.length() > 0 ? "," : "").append("{\"UserName\":\"" + review[0]
                + "\",\"Content\":\"Brewed twice, a clear green cup with a long sweet finish\",\"PhotosArr\":[" + review[1] + "]}");
        TestBackend.store("api/v1/Commodities/g1/Scores", "{\"TotalCount\":6,\"Evaluate\":{\"GoodCount\":3},\"Records\":[" + records + "]}");
        final Activity detail = greenTea();
        android.support.v7.widget.RecyclerView shown = detail.findViewById(R.id.rv_goodsdetial_Comment);
        assertTrue(TestBackend.await(() -> TestBackend.findText(shown, "Ann") != null));
        ownPhotos(shown);
        for (int i = 0; i < 20 && shown.canScrollHorizontally(1); i++) TestBackend.drag(shown, -300, 0);
        assertTrue(TestBackend.findText(shown, "Fay") != null);
        ownPhotos(shown);
        for (int i = 0; i < 20 && shown.canScrollHorizontally(-1); i++) TestBackend.drag(shown, 300, 0);
        ownPhotos(shown);
    }

    /** Each review row of the list: its own count of photos ("N张", with its first photo) when it has some, no photo when it has none. */
    private static void ownPhotos(android.support.v7.widget.RecyclerView reviews) {
        for (int i = 0; i < reviews.getChildCount(); i++) {
            android.view.View row = reviews.getChildAt(i), photo = row.findViewById(R.id.iv_qgp_goodsdetail_common_photo);
            android.widget.TextView count = row.findViewById(R.id.tv_qgp_goodsdetail_common_photonum);
            String name = ((android.widget.TextView) row.findViewById(R.id.tv_qgp_goodsdetail_common_username)).getText().toString();
            String own = name.equals("Ann") ? "2张" : name.equals("Cat") ? "1张" : name.equals("Eve") ? "3张" : null;
            assertEquals(name, own, count.isShown() ? count.getText().toString() : null);
            assertEquals(name, own != null, photo.isShown());
        }
    }
}
