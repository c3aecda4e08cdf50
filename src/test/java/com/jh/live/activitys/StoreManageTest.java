package com.jh.live.activitys;

import android.view.View;
import android.widget.ListView;

import com.jh.live.LiveMenu;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store manager's entries of the home grid: the user's stores, picked when there are several. */
@RunWith(RobolectricTestRunner.class)
public class StoreManageTest {

    static final String STORES = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Before
    public void noStoreKept() throws Exception {
        // the store picked in an earlier test is kept for the user; each test picks again
        com.jh.publicintelligentsupersion.utils.PBSharedUtils.getInstance().saveObject("store_cache_u1", null);
    }

    static final String DETAIL_SV = "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/";

    /** A store's detail: its configured modules (the store's info and its comments) and their answers. */
    static void storeDetailAnswers() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"userComments\"}]}]}}");
        TestBackend.store(DETAIL_SV + "getStoreBaseInfoArea", "{\"IsSuccess\":true,\"storeName\":\"二号店\",\"storeAddress\":\"长安街1号\",\"praiseNum\":\"5\"}");
        TestBackend.store(DETAIL_SV + "getStoreCommentInfo", "{\"IsSuccess\":true,\"totalNum\":\"4.5\",\"commentDetails\":["
                + "{\"userName\":\"张三\",\"content\":\"很好吃\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"},{\"userName\":\"李四\",\"content\":\"上菜快\",\"commentId\":\"c2\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"}]}");
    }

    @Test
    public void storeManagerPicksOneOfTheUsersStoresAndShowsItsDetail() throws Exception {
        TestBackend.store(STORES, "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"isFormal\":\"1\",\"appId\":\"a1\"},"
                + "{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\",\"appId\":\"a1\"}]}");
        storeDetailAnswers();
        LiveMenu.click("liveStoreManage");
        StoreEditListActivity pick = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(pick).containsAll(Arrays.asList("一号店", "二号店"))));
        LiveMenu.tap(pick, "二号店"); // its row, shown
        LiveStoreDetailActivity detail = TestBackend.next();
        assertEquals("s2", detail.getIntent().getStringExtra(LiveStoreDetailActivity.PARAM_STORE_ID));
        assertTrue(TestBackend.await(() -> LiveMenu.texts(detail).containsAll(Arrays.asList("长安街1号", "很好吃", "上菜快"))));
        assertTrue(TestBackend.body("/" + DETAIL_SV + "getStoreBaseInfoArea").contains("s2"));
        // the store's own header: its title shown, and its share the control that a finger at its centre reaches (nothing lies over it)
        View screen = detail.getWindow().getDecorView();
        com.jh.live.livegroup.singleview.LiveStoreTitleView header = find(screen, com.jh.live.livegroup.singleview.LiveStoreTitleView.class);
        assertTrue(TestBackend.shows(detail, "门店详情") && header.getSharedView().isShown());
        int[] at = new int[2];
        header.getSharedView().getLocationOnScreen(at);
        assertEquals(header.getSharedView(), hit(screen, at[0] + header.getSharedView().getWidth() / 2, at[1] + header.getSharedView().getHeight() / 2));
    }

    @Test
    public void theStorePagesHeaderBackReadsItsWordAndClosesThePage() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        LiveMenu.click("liveStoreManage"); // one store: its page at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "返回") // the store's own header, once the page's layout has come
                && find(detail.getWindow().getDecorView(), com.jh.live.livegroup.singleview.LiveStoreTitleView.class) != null));
        com.jh.live.livegroup.singleview.LiveStoreTitleView header = find(detail.getWindow().getDecorView(), com.jh.live.livegroup.singleview.LiveStoreTitleView.class);
        assertTrue(TestBackend.findText(header, "返回") != null && TestBackend.findText(header, "分享") != null); // the header's back and share, each by its word
        TestBackend.clickText(detail, "返回");
        assertTrue(TestBackend.await(detail::isFinishing));
    }

    @Test
    public void theDirectBossGuideOnAFirstStorePageReadsGotItWhichClosesIt() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"directBoss\"}]}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreExposureSV.svc/getStoreInitialSwitch", "{\"IsSuccess\":true,\"isPay\":\"0\",\"isSign\":\"0\"}");
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("storedetail", 0).edit().clear().commit(); // a first visit
        LiveMenu.click("liveStoreManage"); // one store: its page at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "知道了"))); // the guide over the page, with its one control's word
        View gotIt = TestBackend.findText(TestBackend.windows(detail).get(0), "知道了");
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(gotIt.getGlobalVisibleRect(seen) && seen.height() == gotIt.getHeight() && seen.height() > 0); // seen whole
        TestBackend.clickText(detail, "知道了");
        assertTrue(!TestBackend.shows(detail, "知道了") && TestBackend.windows(detail).size() == 1); // the guide is gone
    }

    @Test
    public void theStorePagesVideosOfferMoreByItsWordAndACommentOpensByItsText() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"cameraList\"},{\"modleIdentity\":\"userComments\"}]}]}}");
        TestBackend.store(DETAIL_SV + "getStoreEquipmentList", "{\"IsSuccess\":true,\"datas\":["
                + "{\"equipmentId\":\"e1\",\"equipmentTitle\":\"门口\",\"liveLine\":1,\"liveType\":1,\"liveUrl\":\"rtmp://127.0.0.1/live/e1\"}]}");
        LiveMenu.click("liveStoreManage"); // one store: its page at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "更多") && TestBackend.shows(detail, "很好吃")));
        TestBackend.clickText(detail, "更多"); // the videos' header, by its word
        assertEquals(LiveStoreVideoListActivity.class.getName(), org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        TestBackend.clickText(detail, "很好吃"); // a comment, by its text, inside the row that opens it
        CommentDetailActivity comment = TestBackend.next();
        assertTrue(TestBackend.shows(comment, "发送") && TestBackend.shows(comment, "返回")); // its reply's send and its back, by their words
        TestBackend.clickText(comment, "返回");
        assertTrue(TestBackend.await(comment::isFinishing));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** As a finger: the view that takes clicks at the point, the top child first. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        for (int i = view instanceof android.view.ViewGroup ? ((android.view.ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((android.view.ViewGroup) view).getChildAt(i), x, y);
            if (found != null) return found;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    @Test
    public void storeCommentsAreListedAndAPersonPublishesOne() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        storeDetailAnswers();
        TestBackend.store(sv + "getStoreComments", "{\"IsSuccess\":true,\"comments\":[{\"userName\":\"张三\",\"content\":\"很好吃\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"},"
                + "{\"userName\":\"李四\",\"content\":\"上菜快\",\"commentId\":\"c2\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"},{\"userName\":\"王五\",\"content\":\"环境好\",\"commentId\":\"c3\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"}]}");
        TestBackend.store(sv + "initCreateStoreComment", "{\"IsSuccess\":true,\"commentModel\":{\"placeHolderTxt\":\"说说吧\","
                + "\"starModels\":[{\"starType\":\"t1\",\"starName\":\"口味\",\"starValue\":\"5\",\"goodTags\":[],\"generalTags\":[]}]}}");
        TestBackend.store(sv + "createStoreComment", "{\"IsSuccess\":true,\"Message\":\"评论成功\"}");
        LiveMenu.click("liveStoreManage"); // one store: its detail at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.lsc_goto_commentlst) != null));
        detail.findViewById(R.id.lsc_goto_commentlst).performClick();
        LiveStoreCommentListActivity comments = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(comments).containsAll(Arrays.asList("张三", "很好吃", "李四", "王五", "环境好"))));

        TestBackend.store(sv + "getCommentDetailInfoByStoreId", "{\"IsSuccess\":true,\"totalCounts\":2,\"firstLevelComments\":["
                + "{\"userName\":\"店家\",\"content\":\"谢谢光临\"},{\"userName\":\"赵六\",\"content\":\"同感\"}]}");
        TestBackend.store(sv + "answerUserComment", "{\"IsSuccess\":true}");
        ((ListView) comments.findViewById(R.id.lsdc_recyclerview)).performItemClick(null, 1, 1);
        CommentDetailActivity detailOfOne = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(detailOfOne).containsAll(Arrays.asList("很好吃", "谢谢光临", "同感"))));
        android.widget.EditText reply = detailOfOne.findViewById(R.id.lsdc_reply_et);
        reply.requestFocus(); // a person taps into the field to type
        org.robolectric.Shadows.shadowOf(detailOfOne).setCurrentFocus(reply);
        reply.setText("我也觉得");
        detailOfOne.findViewById(R.id.lsdc_reply_send).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + sv + "answerUserComment") != null));
        assertTrue(TestBackend.body("/" + sv + "answerUserComment").contains("我也觉得"));

        TestBackend.clickText(comments, "发布"); // the title bar's publish, by its word over its picture
        PublishCommentActivity publish = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(publish).contains("口味")));
        ((android.widget.EditText) publish.findViewById(R.id.et_comment)).setText("菜很新鲜");
        publish.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestBackend.await(publish::isFinishing));
        assertTrue(TestBackend.body("/" + sv + "createStoreComment").contains("菜很新鲜"));
        assertEquals("评论成功", LiveMenu.toast());
    }

    /** CommentScoreView: a first mark of two stars offers the general tags, and the one the person picks is sent with the comment. */
    @Test
    public void aLowMarkOffersTheGeneralTagsAndThePickedOneIsSent() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store(sv + "getStoreComments", "{\"IsSuccess\":true,\"comments\":[{\"userName\":\"张三\",\"content\":\"很好吃\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"}]}");
        TestBackend.store(sv + "initCreateStoreComment", "{\"IsSuccess\":true,\"commentModel\":{\"placeHolderTxt\":\"说说吧\",\"starModels\":[{\"starType\":\"t1\","
                + "\"starName\":\"口味\",\"starValue\":\"5\",\"goodTags\":[{\"tagType\":\"g1\",\"tagName\":\"好吃\"}],\"generalTags\":[{\"tagType\":\"b1\",\"tagName\":\"太咸\"}]}]}}");
        TestBackend.store(sv + "createStoreComment", "{\"IsSuccess\":true,\"Message\":\"评论成功\"}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.lsc_goto_commentlst) != null));
        detail.findViewById(R.id.lsc_goto_commentlst).performClick();
        LiveStoreCommentListActivity comments = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(comments).contains("很好吃")));
        TestBackend.clickText(comments, "发布");
        PublishCommentActivity publish = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(publish).contains("口味")));
        View stars = publish.findViewById(R.id.sb_starbar);
        long t = android.os.SystemClock.uptimeMillis();
        float x = stars.getWidth() * 1.5f / 5, y = stars.getHeight() / 2f; // on the second star
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(TestBackend.await(() -> LiveMenu.texts(publish).contains("一般")));
        assertTrue(LiveMenu.texts(publish).contains("太咸"));
        assertTrue(!LiveMenu.texts(publish).contains("好吃"));
        LiveMenu.tap(publish, "太咸");
        ((android.widget.EditText) publish.findViewById(R.id.et_comment)).setText("偏咸");
        publish.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestBackend.await(publish::isFinishing));
        String sent = TestBackend.body("/" + sv + "createStoreComment");
        assertTrue(sent, sent.contains("b1") && sent.contains("偏咸"));
    }

    static final String ONE_STORE = "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\",\"shopAppId\":\"sa\"}]}";

    @Test
    public void commentManagerListsTheStoresCommentsAndComplainsOfOne() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        TestBackend.store(sv + "getStoreManageComments", "{\"IsSuccess\":true,\"comments\":["
                + "{\"userName\":\"张三\",\"content\":\"太咸了\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"2\"},"
                + "{\"userName\":\"李四\",\"content\":\"不错\",\"commentId\":\"c2\",\"hasGreated\":\"0\",\"avgScoreNum\":\"5\"}]}");
        TestBackend.store(sv + "complaintComment", "{\"IsSuccess\":true}");
        TestBackend.store(sv + "complaintList", "{\"IsSuccess\":true,\"totalCounts\":2,\"complaintList\":["
                + "{\"isMainComment\":1,\"reason\":\"恶意差评\",\"mainComment\":{\"userName\":\"张三\",\"content\":\"太咸了\"}},"
                + "{\"isMainComment\":1,\"reason\":\"广告\",\"mainComment\":{\"userName\":\"王五\",\"content\":\"加微信\"}}]}");
        LiveMenu.click("liveComments");
        CommentManageListActivity manage = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(manage).containsAll(Arrays.asList("张三", "太咸了", "李四", "不错"))));
        assertTrue(TestBackend.body("/" + sv + "getStoreManageComments").contains("s2"));

        ListView list = manage.findViewById(R.id.lsdcm_recyclerview);
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight()); // the first comment's row fits the screen
        LiveMenu.tap(manage, "投诉"); // on the first comment's row
        ComplaintActivity complaint = TestBackend.next();
        ((android.widget.EditText) complaint.findViewById(R.id.et_complaint)).setText("恶意差评");
        complaint.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestBackend.await(complaint::isFinishing));
        assertTrue(TestBackend.body("/" + sv + "complaintComment").contains("恶意差评"));
        assertEquals("投诉提交成功！", LiveMenu.toast());

        TestBackend.store(sv + "getCommentDetailInfoByStoreId", "{\"IsSuccess\":true,\"totalCounts\":2,\"firstLevelComments\":["
                + "{\"userName\":\"店家\",\"content\":\"已改进\",\"complaintState\":\"0\"},{\"userName\":\"赵六\",\"content\":\"确实咸\",\"complaintState\":\"0\"}]}");
        list.performItemClick(list.getChildAt(1), 1, 1);
        CommentManageDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(detail).containsAll(Arrays.asList("太咸了", "已改进", "确实咸"))));

        manage.findViewById(R.id.lsdcm_title_go_complaint).performClick();
        ComplaintRecordActivity records = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(records).containsAll(Arrays.asList("太咸了", "加微信"))));
    }

    @Test
    public void complaintRecordsPulledUpAtTheirEndShowTheNextPageBelowAndPulledDownAtTheTopAskForPageOneAgain() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        TestBackend.store(sv + "complaintList", complaints(1, 10)); // ten a page, twelve in all
        LiveMenu.click("liveComments");
        TestBackend.clickText(TestBackend.next(), "投诉记录");
        ComplaintRecordActivity records = TestBackend.next();
        ListView list = records.findViewById(R.id.lv_complaint_record);
        assertTrue(TestBackend.await(() -> list.getCount() == 10));
        TestBackend.store(sv + "complaintList", complaints(11, 12));
        View pull = records.getWindow().getDecorView(); // a finger mid-screen, on the list
        TestBackend.drag(pull, 0, -3000); // to the end of the list
        assertTrue(TestBackend.await(() -> !list.canScrollVertically(1)));
        TestBackend.drag(pull, 0, -600); // and on, past its end
        assertTrue(TestBackend.await(() -> list.getCount() == 12));
        assertTrue(TestBackend.body("/" + sv + "complaintList").contains("\"pageIndex\":2"));
        java.util.List<String> seen = LiveMenu.texts(records);
        assertTrue(seen.toString(), seen.indexOf("评论10") < seen.indexOf("评论11") && seen.indexOf("评论11") < seen.indexOf("评论12"));

        TestBackend.store(sv + "complaintList", complaints(0, 9));
        TestBackend.drag(pull, 0, 5000); // to the top of the list
        assertTrue(TestBackend.await(() -> !list.canScrollVertically(-1)));
        TestBackend.drag(pull, 0, 600); // and on, past its top
        assertTrue(TestBackend.await(() -> LiveMenu.texts(records).contains("评论0")));
        assertTrue(TestBackend.body("/" + sv + "complaintList").contains("\"pageIndex\":1"));
    }

    /** The server's page of complaints from..to, of twelve in all. */
    private static String complaints(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) rows.append(i > from ? "," : "").append("{\"isMainComment\":1,\"reason\":\"理由" + i
                + "\",\"mainComment\":{\"userName\":\"用户" + i + "\",\"content\":\"评论" + i + "\"}}");
        return "{\"IsSuccess\":true,\"totalCounts\":12,\"complaintList\":[" + rows + "]}";
    }

    @Test
    public void qrCodesListTheStoresAndShowTheCodeOfOne() throws Exception {
        TestBackend.store(STORES, "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"isFormal\":\"1\"},"
                + "{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreQRCode", "{\"IsSuccess\":true,\"storeQRCode\":\"http://127.0.0.1/qr.png\"}");
        LiveMenu.click("liveQRCodes");
        StoreQRCodeListActivity stores = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).containsAll(Arrays.asList("一号店", "二号店"))));
        LiveMenu.tap(stores, "一号店");
        StoreQRCodeDetailActivity code = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreQRCode") != null));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreQRCode").contains("s1"));
        TestBackend.settle(500);
        assertTrue(code.findViewById(R.id.hasNet_relative).isShown());
    }

    @Test
    public void storeListSearchesTheStoresOfTheApp() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.";
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getCkoStoreRelatLists", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\"},{\"storeId\":\"s2\",\"storeName\":\"二号店\"}]}");
        TestBackend.store(sv + "StoreQuerySV.svc/SearchStoreRelatList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s3\",\"storeName\":\"三号店\"},{\"storeId\":\"s4\",\"storeName\":\"三号分店\"}]}");
        LiveMenu.click("liveStores");
        StoreEditListActivity stores = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).containsAll(Arrays.asList("一号店", "二号店"))));
        LiveMenu.typeAndEnter(stores, "搜索门店名称", "三号"); // the search box over the stores, and the keyboard's search key
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).containsAll(Arrays.asList("三号店", "三号分店"))));
        assertTrue(TestBackend.body("/" + sv + "StoreQuerySV.svc/SearchStoreRelatList").contains("三号"));
    }

    @Test
    public void storeListSearchedThenClearedShowsTheNoStoresHintWhenTheUserHasNone() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.";
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getCkoStoreRelatLists", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\"}]}");
        TestBackend.store(sv + "StoreQuerySV.svc/SearchStoreRelatList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s3\",\"storeName\":\"三号店\"}]}");
        LiveMenu.click("liveStores");
        StoreEditListActivity stores = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).contains("一号店")));
        LiveMenu.typeAndEnter(stores, "搜索门店名称", "三号");
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).contains("三号店")));
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getCkoStoreRelatLists", "{\"IsSuccess\":true,\"storeList\":[]}"); // the user's stores are gone meanwhile
        LiveMenu.typeAndEnter(stores, "搜索门店名称", ""); // an empty search lists the user's own stores again
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).stream().anyMatch(t -> t.startsWith("请先搜索您的门店"))));
        assertTrue(!"门店还没有创建".equals(LiveMenu.toast()));
    }

    @Test
    public void aNewStoreIsCreatedFromTheStoreListOnceItsFieldsAreFilled() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.";
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getCkoStoreRelatLists", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\"},{\"storeId\":\"s2\",\"storeName\":\"二号店\"}]}");
        TestBackend.store(sv + "BusinessLayOutDiodeSV.svc/getTwoLevelOperateTypeList", "{\"operateTypes\":["
                + "{\"id\":\"o1\",\"name\":\"餐饮\",\"twoLevelOperateTypes\":[{\"id\":\"o11\",\"name\":\"中餐\"},{\"id\":\"o12\",\"name\":\"西餐\"}]},"
                + "{\"id\":\"o2\",\"name\":\"超市\",\"twoLevelOperateTypes\":[{\"id\":\"o21\",\"name\":\"便利店\"}]}]}");
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getDistrictInfo", "{\"IsSuccess\":true,\"infos\":[{\"Code\":\"110101\",\"Name\":\"东城区\"},{\"Code\":\"110108\",\"Name\":\"海淀区\"}]}");
        TestBackend.store(sv + "BusinessEnterQuerySV.svc/getStreetInfos", "{\"IsSuccess\":true,\"infos\":[{\"StreetCode\":\"st1\",\"StreetName\":\"中关村街道\"},{\"StreetCode\":\"st2\",\"StreetName\":\"学院路街道\"}]}");
        TestBackend.store(sv + "StoreQuerySV.svc/SubmitStoreTempInfoMap", "{\"IsSuccess\":true,\"datas\":[]}"); // no like-named store: it is created
        LiveMenu.click("liveStores");
        StoreEditListActivity stores = TestBackend.next();
        stores.findViewById(R.id.open_store).performClick();
        StoreSetUpActivity setUp = TestBackend.next();
        setUp.findViewById(R.id.store_submit_message).performClick();
        assertEquals("请输入门店名称", LiveMenu.toast());
        ((android.widget.EditText) setUp.findViewById(R.id.edit_store_name)).setText("老王面馆");
        ((android.widget.EditText) setUp.findViewById(R.id.edit_unit_name)).setText("老王餐饮公司");
        ((android.widget.EditText) setUp.findViewById(R.id.edit_license_key)).setText("JY11101080000001");
        setUp.findViewById(R.id.text_select_area).performClick(); // the districts of the configured city
        SelectDistrictActivity pick = TestBackend.next();
        LiveMenu.tap(pick, "海淀区");
        org.robolectric.Shadows.shadowOf(setUp).receiveResult(org.robolectric.Shadows.shadowOf(setUp).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(pick).getResultCode(), org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + sv + "BusinessEnterQuerySV.svc/getStreetInfos") != null
                && TestBackend.body("/" + sv + "BusinessEnterQuerySV.svc/getStreetInfos").contains("110108")));
        TestBackend.settle(500);
        setUp.findViewById(R.id.edit_food_place).performClick(); // the street wheel, its first street
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        setUp.findViewById(R.id.tv_operate_type).performClick(); // the operate type wheels, the first type's first kind
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(TestBackend.shows(setUp, "中关村街道") && TestBackend.shows(setUp, "中餐"));
        setUp.findViewById(R.id.store_submit_message).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + sv + "StoreQuerySV.svc/SubmitStoreTempInfoMap") != null));
        String sent = TestBackend.body("/" + sv + "StoreQuerySV.svc/SubmitStoreTempInfoMap");
        assertTrue(sent, sent.contains("老王面馆") && sent.contains("老王餐饮公司") && sent.contains("JY11101080000001") && sent.contains("st1") && sent.contains("o11"));
        assertTrue(TestBackend.await(() -> "恭喜您,创建门店成功".equals(LiveMenu.toast()))); // once the answer is in
    }

    @Test
    public void theStoresCreditModuleShowsItsCreditLevel() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"creditSunShine\"}]}]}}");
        TestBackend.store(DETAIL_SV + "getSunshineCredit", "{\"list\":[{\"CREDIT_LEVEL\":\"A级\",\"PUN_CATEGORY\":\"无\",\"PUN_BDATE\":\"2020/5/3 10:00:00\"}]}");
        TestBackend.store(DETAIL_SV + "getSunshineSupervise", "{\"list\":[{\"INSPECT_RESULT_NAME\":\"符合\",\"INSPECT_DATE\":\"2021/6/1\"}]}");
        LiveMenu.click("liveStoreManage"); // one store: its detail at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "A级") && TestBackend.shows(detail, "2020-5-3")));
    }

    @Test
    public void aDetailModuleOpensFromItsRow() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"MonitorLive\",\"alias\":\"后厨直播\"}]}]}}");
        TestBackend.store(DETAIL_SV + "getStoreBaseInfo", "{\"data\":{\"storeId\":\"s2\",\"companyName\":\"二号店\"}}");
        LiveMenu.click("liveStoreManage"); // one store: its detail at once
        LiveStoreDetailActivity detail = TestBackend.next();
        // the module's row, by its title, once the store's information it opens with has come (until then it says 门店信息异常)
        assertTrue(TestBackend.await(() -> {
            LiveMenu.tap(detail, "后厨直播");
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        LiveStoreVideoListActivity kitchen = TestBackend.next();
        assertEquals("s2", kitchen.getIntent().getStringExtra("storeId"));
    }

    @Test
    public void theStoresPicturesOpenFromItsDetail() throws Exception {
        String picture = "{\"BrandPubId\":\"b%d\",\"PicDes\":\"%s\",\"PicUrl\":\"\",\"PicTotal\":%d,\"IsPicList\":%b}";
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetBrandPubDetail", "{\"IsSuccess\":true,\"TotalCount\":2,\"Data\":["
                + String.format(picture, 3, "灶台", 1, false) + "," + String.format(picture, 4, "冷库", 1, false) + "]}");
        LiveStorePicListActivity pictures = pictureList("{\"IsSuccess\":true,\"TotalCount\":6,\"Data\":["
                + String.format(picture, 1, "后厨", 2, true) + "," + String.format(picture, 2, "大堂", 1, false) + "]}", "后厨"); // six in all: the detail shows some and offers more
        assertTrue(TestBackend.await(() -> LiveMenu.texts(pictures).containsAll(Arrays.asList("后厨", "大堂"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub").contains("s2"));
        ((android.support.v7.widget.RecyclerView) pictures.findViewById(R.id.rv_task_list_icon)).findViewHolderForAdapterPosition(0).itemView.performClick(); // an album of pictures
        LiveStorePicSubListActivity album = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(album).containsAll(Arrays.asList("后厨", "灶台", "冷库"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreSV.svc/GetBrandPubDetail").contains("\"b1\""));
    }

    /** 环境图片 → 更多 with more pictures than a page: at its end a pull asks for page 2, shown after page 1; a pull at its top asks for page 1 again. */
    @Test
    public void theStoresPicturesLoadTheirNextPageAtTheEndAndRefreshAtTheTop() throws Exception {
        String pub = "Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub";
        LiveStorePicListActivity pictures = pictureList(pictures(1, 10), "图1");
        assertTrue(TestBackend.await(() -> TestBackend.shows(pictures, "图1")));
        TestBackend.store(pub, pictures(11, 14)); // page 2, before it is asked for
        android.support.v7.widget.RecyclerView rows = pictures.findViewById(R.id.rv_task_list_icon);
        View list = pictures.findViewById(R.id.refresh);
        drag(list, rows, -1500); // to the end
        // ten rows fit the screen, so that drag pulled on already; a second pull, once page 2's answer is in, would ask for page 3
        if (!((com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout) list).isLoadingMore() && rows.getAdapter().getItemCount() == 10) {
            drag(list, rows, -1500); // and on
        }
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + pub).contains("\"pageIndex\":2,\"pageSize\":10")));
        assertTrue(TestBackend.await(() -> rows.getAdapter().getItemCount() == 14));
        drag(list, rows, -1500);
        java.util.List<String> seen = LiveMenu.texts(pictures);
        assertTrue(seen.toString(), seen.indexOf("图10") >= 0 && seen.indexOf("图10") < seen.indexOf("图11") && seen.contains("图14"));
        // page 2's rows, if in before that drag, were at the end: it pulled on for page 3, and a pull at the top is ignored until that answer takes the footer away
        assertTrue(TestBackend.await(() -> !((com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout) list).isLoadingMore()));
        drag(list, rows, 1500); // to the top
        drag(list, rows, 1500); // and on
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + pub).contains("\"pageIndex\":1,\"pageSize\":10")));
    }

    /** 环境图片 → an album: a next page whose answer failed ends the pull, and the next pull at the end asks for that page again and shows it. */
    @Test
    public void anAlbumsNextPageThatFailedIsAskedForAgainByTheNextPull() throws Exception {
        String detail = "Pelmedor.AMP.Store.SV.StoreSV.svc/GetBrandPubDetail";
        TestBackend.store(detail, pictures(1, 10));
        LiveStorePicListActivity pictures = pictureList("{\"IsSuccess\":true,\"TotalCount\":6,\"Data\":["
                + "{\"BrandPubId\":\"b0\",\"PicDes\":\"后厨\",\"PicUrl\":\"\",\"PicTotal\":14,\"IsPicList\":true},"
                + "{\"BrandPubId\":\"b20\",\"PicDes\":\"大堂\",\"PicUrl\":\"\",\"PicTotal\":1,\"IsPicList\":false}]}", "后厨");
        ((android.support.v7.widget.RecyclerView) pictures.findViewById(R.id.rv_task_list_icon)).findViewHolderForAdapterPosition(0).itemView.performClick();
        LiveStorePicSubListActivity album = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(album, "图1")));
        aFailedNextPageIsAskedForAgainByTheNextPull(album, detail);
        TestBackend.back(album);
        TestBackend.back(pictures);
    }

    /** 环境图片 → 更多: a next page whose answer failed ends the pull, and the next pull at the end asks for that page again and shows it. */
    @Test
    public void thePicturesNextPageThatFailedIsAskedForAgainByTheNextPull() throws Exception {
        String pub = "Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub";
        LiveStorePicListActivity pictures = pictureList(pictures(1, 10), "图1");
        assertTrue(TestBackend.await(() -> TestBackend.shows(pictures, "图1")));
        aFailedNextPageIsAskedForAgainByTheNextPull(pictures, pub);
        TestBackend.back(pictures);
    }

    /**
     * On a screen showing page 1 of ten pictures from path: page 2's answer fails, which ends the pull, and the next pull
     * at the end asks for page 2 again and shows its four pictures.
     */
    private static void aFailedNextPageIsAskedForAgainByTheNextPull(android.app.Activity screen, String path) throws Exception {
        TestBackend.store(path, "{\"IsSuccess\":false,\"Message\":\"\"}"); // page 2's answer fails
        android.support.v7.widget.RecyclerView rows = screen.findViewById(R.id.rv_task_list_icon);
        com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout list = screen.findViewById(R.id.refresh);
        drag(list, rows, -1500); // to the end
        if (!list.isLoadingMore() && !TestBackend.body("/" + path).contains("\"pageIndex\":2")) {
            drag(list, rows, -1500); // and on
        }
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + path).contains("\"pageIndex\":2")));
        assertTrue(TestBackend.await(() -> !list.isLoadingMore())); // the failed pull is over
        TestBackend.store(path, pictures(11, 14));
        drag(list, rows, -1500); // on again
        assertTrue(TestBackend.await(() -> rows.getAdapter().getItemCount() == 14));
        assertTrue(TestBackend.body("/" + path).contains("\"pageIndex\":2,")); // the same page, not the one after it
    }

    /** As a finger: drags across the list's container, then lets the list come to rest. */
    static void drag(View list, android.support.v7.widget.RecyclerView rows, int dy) throws Exception {
        TestBackend.drag(list, 0, dy);
        TestBackend.await(() -> rows.getScrollState() == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * The one store's page with its 环境图片 strip answered by the given pictures: once the strip shows the named one,
     * its 更多 (shown from the start, its click set by that answer) opens the pictures' list.
     */
    private static LiveStorePicListActivity pictureList(String brandPub, String shown) throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"StoreEnvPicture\",\"alias\":\"环境图片\"}]}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub", brandPub);
        LiveMenu.click("liveStoreManage"); // one store: its detail at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.text_more) != null && detail.findViewById(R.id.text_more).isShown()
                && TestBackend.shows(detail, shown)));
        TestBackend.tap(detail.findViewById(R.id.text_more));
        return TestBackend.next();
    }

    static String pictures(int from, int to) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i <= to; i++) data.append(i > from ? "," : "").append("{\"BrandPubId\":\"b" + i + "\",\"PicDes\":\"图" + i + "\",\"PicUrl\":\"\"}");
        return "{\"IsSuccess\":true,\"TotalCount\":14,\"Data\":[" + data + "]}";
    }

    /** 投诉记录 lists complaints of comments and of replies: 返回 stands in the title row over the list, and after scrolling down and back a reply row shows no comment's stars, text, tags or pictures. */
    @Test
    public void complaintRecordsShowAReplyWithoutAnotherRowsComment() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 8; i++) rows.append(i > 0 ? "," : "").append(i % 2 == 0
                ? "{\"isMainComment\":1,\"mainComment\":{\"userName\":\"用户" + i + "\",\"content\":\"评论" + i + "\",\"avgScoreNum\":4,\"commentTags\":\"好吃\",\"images\":[\"\"]}}"
                : "{\"isMainComment\":0,\"firstLevelComments\":{\"userName\":\"店家" + i + "\",\"content\":\"回复" + i + "\"}}");
        TestBackend.store(sv + "complaintList", "{\"IsSuccess\":true,\"totalCounts\":8,\"complaintList\":[" + rows + "]}");
        LiveMenu.click("liveComments");
        TestBackend.clickText(TestBackend.next(), "投诉记录");
        ComplaintRecordActivity records = TestBackend.next();
        ListView list = records.findViewById(R.id.lv_complaint_record);
        assertTrue(TestBackend.await(() -> list.getCount() == 8));
        int[] back = new int[2], top = new int[2];
        TestBackend.findText(records.getWindow().getDecorView(), "返回").getLocationOnScreen(back);
        list.getLocationOnScreen(top);
        assertTrue(back[1] < top[1]); // 返回 above the list
        for (int turn = 0; turn < 2; turn++) { // at the end, then back at the top: reused rows
            scroll(list, turn == 0 ? 1 : -1);
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean comment = ((com.jh.live.tasks.dtos.results.ResComplaintRecordListDto) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).getIsMainComment() == 1;
                for (int id : new int[] {R.id.sb_starbar, R.id.tv_comment_content, R.id.tl_tag, R.id.gvsa_pic})
                    assertEquals(comment, list.getChildAt(i).findViewById(id).isShown());
            }
        }
        TestBackend.clickText(records, "返回");
        assertTrue(records.isFinishing());
    }

    /**
     * The store page: its picture strip counts an album's pictures and not a single picture's; a comment without pictures
     * shows no picture cells; a store without self-check records shows the none-text and no 更多.
     */
    @Test
    public void theStorePageShowsEachPictureCommentAndSelfCheckPartOnlyWithItsOwnContent() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[{\"sectionRows\":["
                + "{\"modleIdentity\":\"StoreEnvPicture\",\"alias\":\"环境图片\"},{\"modleIdentity\":\"userComments\"},{\"modleIdentity\":\"customMode\","
                + "\"jsonData\":\"{\\\"nameOfModule\\\":\\\"JH_PatrolSelf\\\",\\\"thirdModleTitle\\\":\\\"自检自查\\\"}\"}]}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub", "{\"IsSuccess\":true,\"TotalCount\":2,\"Data\":["
                + "{\"PicDes\":\"后厨\",\"PicUrl\":\"\",\"PicTotal\":3,\"IsPicList\":true},{\"PicDes\":\"大堂\",\"PicUrl\":\"\"}]}");
        TestBackend.store(DETAIL_SV + "getStoreCommentInfo", "{\"IsSuccess\":true,\"totalNum\":\"4.5\",\"commentDetails\":["
                + "{\"userName\":\"张三\",\"content\":\"很好吃\",\"commentId\":\"c1\",\"avgScoreNum\":\"4\",\"images\":[\"\",\"\",\"\",\"\"]},"
                + "{\"userName\":\"李四\",\"content\":\"上菜快\",\"commentId\":\"c2\",\"avgScoreNum\":\"4\"}]}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetComInspectRecordForStoreInfo", "{\"IsSuccess\":true,\"Content\":{\"ComInspectTimesAll\":\"0\"}}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        View screen = detail.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "大堂") && TestBackend.shows(detail, "上菜快")
                && detail.findViewById(R.id.records_content) != null && !detail.findViewById(R.id.records_content).isShown())); // the self-check answer in
        View album = row(TestBackend.findText(screen, "后厨"), R.id.lsd_violation_recyclerview), single = row(TestBackend.findText(screen, "大堂"), R.id.lsd_violation_recyclerview);
        assertTrue(TestBackend.findText(album, "图片数：") != null && TestBackend.findText(album, "3") != null);
        assertTrue(TestBackend.findText(single, "图片数：") == null && !single.findViewById(R.id.tv_count).isShown());
        View pictures = row(TestBackend.findText(screen, "很好吃"), R.id.lsdc_ll1), none = row(TestBackend.findText(screen, "上菜快"), R.id.lsdc_ll2);
        assertTrue(pictures.findViewById(R.id.lsd_img3).isShown() && TestBackend.findText(pictures, "4") != null);
        for (int id : new int[] {R.id.lsd_img1, R.id.lsd_img2, R.id.lsd_img3, R.id.lsdc_img_num_tv}) assertTrue(!none.findViewById(id).isShown());
        assertTrue(detail.findViewById(R.id.records_des).isShown() && !detail.findViewById(R.id.records_list_more).isShown());
    }

    /** A store page whose distribution part comes back without a list: the page stays, that part shows its empty state. */
    @Test
    public void theStorePageShowsAnEmptyDistributionPartWhenItsAnswerHasNoList() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[{\"sectionRows\":["
                + "{\"modleIdentity\":\"StoreDistribution\",\"alias\":\"配送企业\"},{\"modleIdentity\":\"userComments\"}]}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetStoreDistrList", "{\"IsSuccess\":true}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "很好吃") && TestBackend.shows(detail, "配送企业")));
        View part = (View) TestBackend.findText(detail.getWindow().getDecorView(), "配送企业").getParent();
        assertTrue(TestBackend.await(() -> part.findViewById(R.id.ll_nodata).isShown() && !part.findViewById(R.id.lsd_violation_recyclerview).isShown()));
        assertTrue(TestBackend.shows(detail, "很好吃") && TestBackend.body("/Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetStoreDistrList").contains("s2"));
    }

    /** A store page whose violation pictures come in days, one of them without pictures: the page shows the other day's picture. */
    @Test
    public void theStorePageShowsTheViolationPicturesOfTheDaysThatHaveThem() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[{\"sectionRows\":["
                + "{\"modleIdentity\":\"AIIdentifyEle\"},{\"modleIdentity\":\"userComments\"}]}]}}");
        TestBackend.store("api/EleTrend/GetStoreEleDetail", "{\"IsSuccess\":true,\"Content\":[{\"EleDate\":\"2020-05-01\"},"
                + "{\"EleDate\":\"2020-05-02\",\"StoreDetail\":[{\"EleId\":\"v1\",\"EleUrl\":\"\",\"EleDate\":\"2020-05-02 10:00:00\"}]}]}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "很好吃") && TestBackend.shows(detail, "5月2日")));
    }

    /** The view around the word that is a child of the given parent (a list's row). */
    private static View row(View word, int parent) {
        View v = word;
        while (((View) v.getParent()).getId() != parent) v = (View) v.getParent();
        return v;
    }

    /** As a person reads on: swipes the list a screenful at a time until it goes no further that way (1: down to its end, -1: back to its top). */
    private static void scroll(ListView list, int way) throws Exception {
        assertTrue(TestBackend.await(() -> {
            list.scrollListBy(way * list.getHeight());
            return !list.canScrollVertically(way);
        }));
    }

    /** 环境图片 lists albums and single pictures: after scrolling down and back, a single picture shows no album cover nor 图片数：, an album its own count. */
    @Test
    public void theStoresPicturesShowACountOnlyOnAnAlbum() throws Exception {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= 10; i++) data.append(i > 1 ? "," : "").append("{\"PicDes\":\"图" + i + "\",\"PicUrl\":\"\",\"PicTotal\":" + (i + 10) + ",\"IsPicList\":" + (i % 2 == 0) + "}");
        LiveStorePicListActivity pictures = pictureList("{\"IsSuccess\":true,\"TotalCount\":10,\"Data\":[" + data + "]}", "图1");
        android.support.v7.widget.RecyclerView rows = pictures.findViewById(R.id.rv_task_list_icon);
        assertTrue(TestBackend.await(() -> TestBackend.shows(pictures, "图1")));
        for (int turn = 0; turn < 2; turn++) { // at the end, then back at the top: reused rows
            drag(pictures.findViewById(R.id.refresh), rows, turn == 0 ? -1500 : 1500);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                int number = rows.getChildAdapterPosition(row) + 1;
                boolean isAlbum = number % 2 == 0;
                assertEquals(isAlbum, row.findViewById(R.id.atlas_img1).isShown());
                assertEquals(isAlbum, TestBackend.findText(row, "图片数：") != null);
                assertEquals(isAlbum, TestBackend.findText(row, String.valueOf(number + 10)) != null);
            }
        }
        TestBackend.back(pictures);
        assertTrue(pictures.isFinishing());
        // as the phone, the closed screen is destroyed: the app's one loading dialog, made on this screen, no longer shows on a later one's
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(pictures, "performDestroy");
    }

    /**
     * The store page's comments → 全部: comments with no, one, two, three and more than three pictures, with and without replies;
     * a row at a time down to the end and back up (reused rows), each row in sight shows only its own pictures, count and replies.
     */
    @Test
    public void theCommentListShowsEachRowsOwnPicturesAndReplies() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        String[] images = {"", "\"\"", "\"\",\"\"", "\"\",\"\",\"\"", "\"\",\"\",\"\",\"\""};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) rows.append(i > 0 ? "," : "").append("{\"userName\":\"用户" + i + "\",\"content\":\"评论" + i + "\",\"commentId\":\"c" + i
                + "\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\",\"images\":[" + images[i % 5] + "]" + (i % 3 == 0 ? ",\"firstLevelComments\":[{\"userName\":\"店家\",\"content\":\"谢谢" + i + "\"}]" : "") + "}");
        TestBackend.store(sv + "getStoreComments", "{\"IsSuccess\":true,\"comments\":[" + rows + "]}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.lsc_goto_commentlst) != null && detail.findViewById(R.id.lsc_goto_commentlst).isShown()));
        TestBackend.tap(detail.findViewById(R.id.lsc_goto_commentlst));
        LiveStoreCommentListActivity comments = TestBackend.next();
        ListView list = comments.findViewById(R.id.lsdc_recyclerview);
        assertTrue(TestBackend.await(() -> list.getCount() >= 10));
        int count = list.getCount();
        for (int step = 1; step <= 2 * count - 2; step++) { // a row at a time down to the end and back up to the top: reused rows
            int at = step < count ? step : 2 * count - 2 - step;
            list.setSelection(at);
            assertTrue(TestBackend.await(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition()));
            for (int i = 0; i < list.getChildCount(); i++) { // the rows in sight
                Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                if (!(item instanceof com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus)) continue;
                com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus comment = (com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus) item;
                int n = comment.getImages() == null ? 0 : comment.getImages().size();
                boolean replies = comment.getFirstLevelComments() != null;
                View row = list.getChildAt(i);
                assertEquals(n > 0, row.findViewById(R.id.lsd_img1).isShown());
                assertEquals(n > 1, row.findViewById(R.id.lsd_img2).isShown());
                assertEquals(n > 2, row.findViewById(R.id.lsd_img3).isShown());
                assertEquals(n > 3, row.findViewById(R.id.lsdc_img_num_tv).isShown());
                assertEquals(replies, row.findViewById(R.id.lsdc_sub_comm).isShown());
                assertEquals(replies, row.findViewById(R.id.lsdc_goto_commentxq).isShown());
            }
        }
        TestBackend.back(comments);
        assertTrue(comments.isFinishing());
    }

    /** A comment without replies, answered on its page: back on the store's comment list, its row shows the replies under it. */
    @Test
    public void aCommentAnsweredOnItsPageShowsItsRepliesBackOnTheList() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store(sv + "getStoreComments", "{\"IsSuccess\":true,\"comments\":[{\"userName\":\"张三\",\"content\":\"很好吃\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"4\"}]}");
        TestBackend.store(sv + "getCommentDetailInfoByStoreId", "{\"IsSuccess\":true,\"totalCounts\":1,\"firstLevelComments\":[{\"userName\":\"店家\",\"content\":\"谢谢光临\"}]}");
        TestBackend.store(sv + "answerUserComment", "{\"IsSuccess\":true}");
        LiveMenu.click("liveStoreManage");
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.lsc_goto_commentlst) != null && detail.findViewById(R.id.lsc_goto_commentlst).isShown()));
        TestBackend.tap(detail.findViewById(R.id.lsc_goto_commentlst));
        LiveStoreCommentListActivity comments = TestBackend.next();
        ListView list = comments.findViewById(R.id.lsdc_recyclerview);
        assertTrue(TestBackend.await(() -> TestBackend.shows(comments, "很好吃")));
        list.performItemClick(null, 1, 1); // the comment's row, below the list's header
        CommentDetailActivity one = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(one, "谢谢光临")));
        android.widget.EditText reply = one.findViewById(R.id.lsdc_reply_et);
        reply.requestFocus(); // a person taps into the field to type
        org.robolectric.Shadows.shadowOf(one).setCurrentFocus(reply);
        reply.setText("我也觉得");
        one.findViewById(R.id.lsdc_reply_send).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + sv + "answerUserComment") != null && "".equals(reply.getText().toString())));
        TestBackend.clickText(one, "返回");
        assertTrue(one.isFinishing());
        org.robolectric.Shadows.shadowOf(comments).receiveResult(one.getIntent(), org.robolectric.Shadows.shadowOf(one).getResultCode(),
                org.robolectric.Shadows.shadowOf(one).getResultIntent()); // the list is the screen again, with the page's result
        assertTrue(TestBackend.await(() -> {
            View row = TestBackend.findText(comments.getWindow().getDecorView(), "很好吃");
            while (row != null && row.getParent() != list) row = (View) row.getParent();
            return row != null && row.findViewById(R.id.lsdc_sub_comm).isShown()
                    && LiveMenu.texts(row).stream().anyMatch(t -> t.contains("谢谢光临"));
        }));
    }

    /** The store page's special dishes: a dish shows its name and its price with two decimals. */
    @Test
    public void theStorePagesSpecialDishShowsItsPrice() throws Exception {
        TestBackend.store(STORES, ONE_STORE);
        storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],"
                + "\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"specialDishes\"}]}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreDishInfoArea", "{\"IsSuccess\":true,\"specialDishes\":["
                + "{\"name\":\"红烧肉\",\"price\":\"12.5\",\"imageUrl\":\"\"}]}");
        LiveMenu.click("liveStoreManage"); // one store: its page at once
        LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "红烧肉")));
        assertTrue(TestBackend.shows(detail, "￥12.50"));
    }

    @Test
    public void aManagedCommentsRepliesPulledUpPastTheirOnlyPageAreNotAskedForAgain() throws Exception {
        String sv = "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/";
        TestBackend.store(STORES, ONE_STORE);
        TestBackend.store(sv + "getStoreManageComments", "{\"IsSuccess\":true,\"comments\":["
                + "{\"userName\":\"张三\",\"content\":\"太咸了\",\"commentId\":\"c1\",\"hasGreated\":\"0\",\"avgScoreNum\":\"2\"}]}");
        TestBackend.store(sv + "getCommentDetailInfoByStoreId", "{\"IsSuccess\":true,\"totalCounts\":2,\"firstLevelComments\":[" // two replies: one page of ten
                + "{\"userName\":\"店家\",\"content\":\"已改进\",\"complaintState\":\"0\"},{\"userName\":\"赵六\",\"content\":\"确实咸\",\"complaintState\":\"0\"}]}");
        LiveMenu.click("liveComments");
        CommentManageListActivity manage = TestBackend.next();
        ListView list = manage.findViewById(R.id.lsdcm_recyclerview);
        assertTrue(TestBackend.await(() -> LiveMenu.texts(manage).contains("太咸了")));
        list.performItemClick(list.getChildAt(1), 1, 1);
        CommentManageDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(detail).containsAll(Arrays.asList("已改进", "确实咸"))));
        View pull = detail.getWindow().getDecorView(); // a finger mid-screen
        TestBackend.drag(pull, 0, -3000); // to the end of the replies
        TestBackend.drag(pull, 0, -600); // and on, past their end
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("没有更多数据")));
        assertEquals(1, java.util.Collections.frequency(LiveMenu.texts(detail), "已改进")); // each reply once
        assertTrue(!TestBackend.body("/" + sv + "getCommentDetailInfoByStoreId").contains("\"pageIndex\":2"));
    }
}
