package com.jh.intelligentcommunicate;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.Configuration;
import com.jh.eventControler.EventControler;
import com.jh.intelligentcommunicate.activitys.CommunicateChooseStoreActivity;
import com.jh.intelligentcommunicate.activitys.MsgCommunicateListActivity;
import com.jh.intelligentcommunicate.activitys.NewlyNoticeActivity;
import com.jh.intelligentcommunicate.activitys.NotifyDetailActivity;
import com.jh.intelligentcommunicate.activitys.NotifyReceiveListActivity;
import com.jh.intelligentcommunicate.activitys.NotifySeachActivity;
import com.jh.intelligentcommunicate.activitys.SenderNotifyListActivity;
import com.jh.intelligentcommunicate.shortcutbadger.BadgeIntentService;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.placerTemplate.activity.MainActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: sent from the home menu's list, chosen stores, searched, received by push. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateTest {

    private static final String SV = "Pelmedor.AMP.Store.SV.ReleaseSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** With no notice sent, the list reads 暂无通知 under its picture (it read 搜索 there, beside 暂无数据). */
    @Test
    public void anEmptyNoticeListSaysSo() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "ReleaseList", "{\"IsSuccess\":true,\"relaList\":[]}");
        TestBackend.clickText(TestBackend.home(), "通知");
        SenderNotifyListActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "暂无通知")));
        assertFalse(TestBackend.shows(list, "暂无数据"));
    }

    private static SenderNotifyListActivity sent() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "ReleaseList", "{\"IsSuccess\":true,\"relaList\":["
                + "{\"releaseId\":\"r1\",\"title\":\"Fire drill\",\"subDate\":\"2026-12-01\",\"nickName\":\"Tom\",\"totalTxt\":\"2\",\"unTxt\":\"1\",\"isBack\":\"1\"},"
                + "{\"releaseId\":\"r2\",\"title\":\"Hygiene check\",\"subDate\":\"2026-12-02\",\"nickName\":\"Tom\",\"totalTxt\":\"2\",\"unTxt\":\"1\",\"isBack\":\"1\"}]}");
        TestBackend.clickText(TestBackend.home(), "通知");
        return TestBackend.next();
    }

    private static ListView listed(Activity screen, int id, int count) throws Exception {
        ListView list = screen.findViewById(id);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return list;
    }

    private static boolean toast(String text) throws Exception {
        return TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    /** As a person: a finger down and up on the view, for views that act on their touch events. */
    /** What the view draws on the screen. */
    private static Bitmap drawn(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void sentNoticesShowFromTheMenuAndOpenTheirDetail() throws Exception {
        TestBackend.store(SV + "ReleaseDetail", "{\"IsSuccess\":true,\"title\":\"Fire drill\",\"nickName\":\"Tom\","
                + "\"content\":\"At ten\",\"totalTxt\":\"2\",\"unTxt\":\"1\",\"attachList\":[{\"attachType\":\"2\",\"attachName\":\"map.jpg\","
                + "\"attachLink\":\"" + System.getProperty("backend.address") + "map.jpg\"}]}");
        ListView list = listed(sent(), R.id.lv_notify_list, 2);
        list.performItemClick(list.getChildAt(1), 1, 0);
        NotifyDetailActivity detail = TestBackend.next();
        TextView content = detail.findViewById(R.id.text_communicate_content);
        assertTrue(TestBackend.await(() -> "At ten".equals(content.getText().toString())));
        assertTrue(TestBackend.body("/" + SV + "ReleaseDetail").contains("r2"));
        // its picture opens full-screen
        RecyclerView files = detail.findViewById(R.id.rcy_source);
        assertTrue(TestBackend.await(() -> files.getChildCount() == 1));
        files.getChildAt(0).findViewById(R.id.file_img).performClick();
        ImageShowActivity picture = TestBackend.next();
        assertEquals("1", ((TextView) picture.findViewById(R.id.iv_news_showphoto_title_tv3)).getText().toString());
    }

    /** Each receiving store shows its own links: scrolled down, a row of a store without a legal person shows none. */
    @Test
    public void whoGotASentNoticeIsListedByTheirAnswer() throws Exception {
        TestBackend.store(SV + "ReleaseDetail", "{\"IsSuccess\":true,\"title\":\"Fire drill\",\"content\":\"At ten\"}");
        StringBuilder stores = new StringBuilder(); // even shops have a legal person, odd ones a contact
        for (int i = 0; i < 12; i++) stores.append(i == 0 ? "" : ",").append("{\"storeId\":\"s").append(i).append("\",\"storeName\":\"Shop ").append(i)
                .append("\",\"linkList\":[{\"linkId\":\"l").append(i).append("\",\"linkName\":\"").append(i % 2 == 0 ? "Bob" : "Ann").append(i)
                .append("\",\"linkType\":\"").append(i % 2 == 0 ? 2 : 1).append("\"}]}");
        TestBackend.store(SV + "ReceiveReleaseList", "{\"IsSuccess\":true,\"releaseId\":\"r1\",\"relaList\":[" + stores + "]}");
        ListView list = listed(sent(), R.id.lv_notify_list, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        NotifyDetailActivity detail = TestBackend.next();
        detail.findViewById(R.id.tv_notify_more).performClick();
        NotifyReceiveListActivity receivers = TestBackend.next();
        ListView rows = listed(receivers.getSupportFragmentManager().getFragments().get(0).getActivity(), R.id.lv_receive_list, 12);
        String body = TestBackend.body("/" + SV + "ReceiveReleaseList");
        assertTrue(body, body.contains("r1"));
        rows.setSelection(11); // scrolled to the foot: rows come back for other stores
        TestBackend.settle(300);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int shop = Integer.parseInt(((TextView) row.findViewById(R.id.receive_list_storename)).getText().toString().substring(5));
            assertEquals(shop % 2 == 0, row.findViewById(R.id.receive_list_legalname).isShown());
            assertEquals(shop % 2 == 1, row.findViewById(R.id.receive_list_contactname).isShown());
        }
    }

    @Test
    public void aNewNoticeGoesToTheChosenStores() throws Exception {
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"North shop\",\"linkList\":[{\"linkType\":\"LinkTel\",\"linkName\":\"Ann\",\"linkContent\":\"555-1\"}]},"
                + "{\"storeId\":\"s2\",\"storeName\":\"South shop\",\"linkList\":[{\"linkType\":\"LegalPerson\",\"linkName\":\"Bob\",\"linkContent\":\"555-2\"}]}]}");
        TestBackend.store(SV + "ReleaseConvey", "{\"IsSuccess\":true,\"Message\":\"sent\",\"releaseId\":\"r3\"}");
        sent().findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        notice.findViewById(R.id.tv_save).performClick();
        assertTrue(toast("请输入通知内容"));
        ((EditText) notice.findViewById(R.id.edit_notice_content)).setText("Close at six");
        View again = notice.findViewById(R.id.notice_has_again);
        Bitmap before = drawn(again);
        assertTrue(TestBackend.tap(again)); // no repeated reminders, as a finger switches it
        assertFalse("the switch looks the same on and off", before.sameAs(drawn(again)));
        notice.findViewById(R.id.tv_save).performClick();
        assertTrue(toast("请先选择通知对象"));

        TestBackend.clickText(notice, "通知对象");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        assertTrue(listed(stores, R.id.list_main, 2).getChildAt(1).isShown());
        for (int id : new int[] {R.id.ckb_main, R.id.btn_sure}) { // 全选, then 确定 in the bar at the foot
            View tap = stores.findViewById(id);
            assertTrue(tap.isShown() && tap.getHeight() > 0);
            tap.performClick();
        }
        shadowOf(notice).receiveResult(stores.getIntent(), shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        notice.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(notice::isFinishing));
        String body = TestBackend.body("/" + SV + "ReleaseConvey");
        assertTrue(body, body.contains("Close at six") && body.contains("s1") && body.contains("s2"));
    }

    /** 链接 opens the link dialog, whose 确定 (and 取消) now read; 确定 puts the typed link in the notice. */
    @Test
    public void aLinkIsInsertedByTheDialogsWord() throws Exception {
        sent().findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        TestBackend.clickText(notice, "链接");
        assertTrue(TestBackend.await(() -> TestBackend.shows(notice, "取消") && TestBackend.shows(notice, "确定")));
        EditText[] field = new EditText[1];
        for (View window : TestBackend.windows(notice)) if (field[0] == null) field[0] = window.findViewById(R.id.et_insert_link);
        field[0].setText("example.com/menu");
        TestBackend.clickText(notice, "确定");
        assertTrue(TestBackend.await(() -> TestBackend.shows(notice, "https://example.com/menu")));
        assertFalse(field[0].isShown()); // the dialog closed
    }

    /** 通知接收列表 on a light ground: the stores and 再次通知 (on the pages after the first) read dark on it, 返回 white on a dark ground over its picture. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theReceiversScreenReadsOnItsLightGround() throws Exception {
        TestBackend.store(SV + "ReleaseDetail", "{\"IsSuccess\":true,\"title\":\"Fire drill\",\"content\":\"At ten\"}");
        TestBackend.store(SV + "ReceiveReleaseList", "{\"IsSuccess\":true,\"releaseId\":\"r1\",\"relaList\":[{\"storeId\":\"s1\",\"storeName\":\"Shop 1\",\"linkList\":[]}]}");
        ListView list = listed(sent(), R.id.lv_notify_list, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        NotifyDetailActivity detail = TestBackend.next();
        detail.findViewById(R.id.tv_notify_more).performClick();
        NotifyReceiveListActivity receivers = TestBackend.next();
        int ground = ((android.graphics.drawable.ColorDrawable) ((android.view.ViewGroup) receivers.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        TextView store = (TextView) listed(receivers, R.id.lv_receive_list, 1).getChildAt(0).findViewById(R.id.receive_list_storename);
        assertTrue(far(store.getCurrentTextColor(), ground));
        TestBackend.clickText(receivers, "未接收"); // the tab, as a finger taps it
        TextView again = receivers.findViewById(R.id.again_notify);
        assertTrue(TestBackend.await(again::isShown));
        assertTrue(far(again.getCurrentTextColor(), ground));
        TextView back = (TextView) TestBackend.findText(receivers.getWindow().getDecorView(), "返回");
        assertTrue(TestBackend.contrast(back) >= 3);
    }

    /** Whether two colours' brightness lies far enough apart for words of the one to read on the other. */
    private static boolean far(int a, int b) {
        return Math.abs(bright(a) - bright(b)) > 0.4;
    }

    private static double bright(int c) {
        return (0.299 * android.graphics.Color.red(c) + 0.587 * android.graphics.Color.green(c) + 0.114 * android.graphics.Color.blue(c)) / 255;
    }

    /** 新建通知's 提醒间隔 opens its wheels at the foot on a white ground: 确定 sets the interval, 取消 closes them. */
    @Test
    public void theReminderIntervalIsConfirmedAndCancelledByTheDialogsWords() throws Exception {
        sent().findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        TestBackend.clickText(notice, "提醒间隔");
        android.app.Dialog wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(wheels.isShowing() && TestBackend.shows(notice, "小时") && TestBackend.shows(notice, "分钟"));
        android.graphics.drawable.Drawable ground = ((android.view.ViewGroup) wheels.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertTrue("the wheels lie over the form's text", ground instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) ground).getAlpha() == 255);
        TestBackend.clickText(notice, "确定"); // the first interval, a minute
        assertFalse(wheels.isShowing());
        assertEquals("01分钟", ((TextView) notice.findViewById(R.id.tv_notice_interval)).getText().toString());
        TestBackend.clickText(notice, "提醒间隔");
        assertTrue(wheels.isShowing());
        TestBackend.clickText(notice, "取消");
        assertFalse(wheels.isShowing());
    }

    /** A new notice with its words typed and both stores of the book chosen, as a person readies it to be sent. */
    private static NewlyNoticeActivity noticeForTheStores() throws Exception {
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"North shop\",\"linkList\":[{\"linkType\":\"LinkTel\",\"linkName\":\"Ann\",\"linkContent\":\"555-1\"}]},"
                + "{\"storeId\":\"s2\",\"storeName\":\"South shop\",\"linkList\":[{\"linkType\":\"LegalPerson\",\"linkName\":\"Bob\",\"linkContent\":\"555-2\"}]}]}");
        sent().findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        ((EditText) notice.findViewById(R.id.edit_notice_content)).setText("Close at six");
        assertTrue(TestBackend.tap(notice.findViewById(R.id.notice_has_again))); // no repeated reminders
        TestBackend.clickText(notice, "通知对象");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        listed(stores, R.id.list_main, 2);
        stores.findViewById(R.id.ckb_main).performClick();
        stores.findViewById(R.id.btn_sure).performClick();
        shadowOf(notice).receiveResult(stores.getIntent(), shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        return notice;
    }

    /** As a person: 链接, the link typed into the dialog, 确定. */
    private static void link(NewlyNoticeActivity notice, String link) throws Exception {
        TestBackend.clickText(notice, "链接");
        assertTrue(TestBackend.await(() -> TestBackend.shows(notice, "确定")));
        EditText[] field = new EditText[1];
        for (View window : TestBackend.windows(notice)) if (field[0] == null) field[0] = window.findViewById(R.id.et_insert_link);
        field[0].setText(link);
        TestBackend.clickText(notice, "确定");
        assertTrue(TestBackend.await(() -> !field[0].isShown()));
    }

    /** The 删除 of the notice's n-th link row. */
    private static void deleteLink(NewlyNoticeActivity notice, int n) {
        ((android.view.ViewGroup) notice.findViewById(R.id.ll_notice_link)).getChildAt(n).findViewById(R.id.iv_link_del).performClick();
    }

    private static void forget(String path) throws Exception {
        new java.io.File(TestBackend.folder(), path + ".json").delete();
    }

    /** A link typed again after another was deleted, then one of its two rows deleted: the row left is still sent. */
    @Test
    public void aLinkLeftOnTheNoticeIsSent() throws Exception {
        TestBackend.store(SV + "ReleaseConvey", "{\"IsSuccess\":true,\"Message\":\"sent\",\"releaseId\":\"r3\"}");
        try {
            NewlyNoticeActivity notice = noticeForTheStores();
            link(notice, "a.com/menu");
            link(notice, "b.com/menu");
            deleteLink(notice, 0);
            link(notice, "b.com/menu");
            deleteLink(notice, 0);
            assertTrue(TestBackend.shows(notice, "https://b.com/menu"));
            notice.findViewById(R.id.tv_save).performClick();
            assertTrue(TestBackend.await(notice::isFinishing));
            String body = TestBackend.body("/" + SV + "ReleaseConvey");
            assertTrue(body, body.contains("b.com") && !body.contains("a.com")); // the slashes go escaped
        } finally {
            forget(SV + "ReleaseConvey");
        }
    }

    /** The server refuses the notice; its link deleted, the notice sent again goes without the link. */
    @Test
    public void aLinkDeletedAfterARefusalIsNotSent() throws Exception {
        TestBackend.store(SV + "ReleaseConvey", "{\"IsSuccess\":false,\"Message\":\"Try later\"}");
        try {
            NewlyNoticeActivity notice = noticeForTheStores();
            link(notice, "a.com/menu");
            notice.findViewById(R.id.tv_save).performClick();
            assertTrue(toast("Try later"));
            assertTrue(TestBackend.body("/" + SV + "ReleaseConvey").contains("a.com"));
            deleteLink(notice, 0);
            TestBackend.store(SV + "ReleaseConvey", "{\"IsSuccess\":true,\"Message\":\"sent\",\"releaseId\":\"r3\"}");
            notice.findViewById(R.id.tv_save).performClick();
            assertTrue(TestBackend.await(notice::isFinishing));
            String body = TestBackend.body("/" + SV + "ReleaseConvey");
            assertTrue(body, body.contains("Close at six") && !body.contains("a.com"));
        } finally {
            forget(SV + "ReleaseConvey");
        }
    }

    /** A pull for the next page fails; the next pull asks for that page again and lists it. */
    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        SenderNotifyListActivity screen = sent();
        listed(screen, R.id.lv_notify_list, 2);
        View pull = screen.findViewById(R.id.notify_list_refresh);
        try {
            TestBackend.store(SV + "ReleaseList", "{\"IsSuccess\":false,\"Message\":\"Busy\"}");
            TestBackend.drag(pull, 0, -300);
            assertTrue(toast("Busy"));
            TestBackend.store(SV + "ReleaseList", "{\"IsSuccess\":true,\"relaList\":["
                    + "{\"releaseId\":\"r3\",\"title\":\"Menu change\",\"subDate\":\"2026-12-03\",\"nickName\":\"Tom\",\"totalTxt\":\"2\",\"unTxt\":\"1\",\"isBack\":\"1\"}]}");
            TestBackend.drag(pull, 0, -300);
            listed(screen, R.id.lv_notify_list, 3);
            String body = TestBackend.body("/" + SV + "ReleaseList");
            assertTrue(body, body.contains("\"pageIndex\":\"2\""));
        } finally {
            forget(SV + "ReleaseList");
        }
    }

    /** A store without links heads the store book: the book shows it, and the next store's link. */
    @Test
    public void theStoreBookShowsAStoreWithoutLinks() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":[{\"storeId\":\"s1\",\"storeName\":\"North shop\"},"
                + "{\"storeId\":\"s2\",\"storeName\":\"South shop\",\"linkList\":[{\"linkType\":\"LinkTel\",\"linkName\":\"Bob\",\"linkContent\":\"555-2\"}]}]}");
        TestBackend.clickText(TestBackend.home(), "门店通知");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        listed(stores, R.id.list_main, 2);
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, "555-2")));
        leave(stores);
    }

    /** 提醒间隔's minutes wheel, turned far up, stops at its last minute, 59 (its minutes were listed twice). */
    @Test
    public void theReminderMinutesWheelEndsAtFiftyNine() throws Exception {
        sent().findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        TestBackend.clickText(notice, "提醒间隔");
        android.app.Dialog wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View minutes = wheels.findViewById(R.id.id_start_m);
        assertTrue(minutes.isShown());
        TestBackend.drag(minutes, 0, -100 * 40 * minutes.getResources().getDisplayMetrics().density); // a hundred minutes' rows
        TestBackend.clickText(notice, "确定");
        assertEquals("59分钟", ((TextView) notice.findViewById(R.id.tv_notice_interval)).getText().toString());
    }

    @Test
    public void theStoreBookOpensFromTheMenuWithTheStoresOfTheArea() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":[{\"storeId\":\"s1\",\"storeName\":\"North shop\",\"linkList\":[]},"
                + "{\"storeId\":\"s2\",\"storeName\":\"South shop\",\"linkList\":[]}]}");
        TestBackend.clickText(TestBackend.home(), "门店通知");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        listed(stores, R.id.list_main, 2);
        assertTrue(TestBackend.body("/" + SV + "GetCondition").contains("\"userId\":\"u1\""));
        leave(stores);
    }

    /** The store book's root, the drawer that holds its filter. */
    private static android.support.v4.widget.DrawerLayout drawer(CommunicateChooseStoreActivity stores) {
        return (android.support.v4.widget.DrawerLayout) ((android.view.ViewGroup) stores.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * As a person leaves the store book before opening it again: the drawer closed, the list's last answer in, then back,
     * on which the book drops the stores that it keeps (ChooseStoreGroups); a book left open would show them to the next.
     */
    private static void leave(CommunicateChooseStoreActivity stores) throws Exception {
        View screen = stores.getWindow().getDecorView();
        android.support.v4.widget.DrawerLayout drawer = drawer(stores);
        if (drawer.isDrawerVisible(android.view.Gravity.RIGHT)) { // once it is open, back closes it, which asks the list again
            assertTrue(TestBackend.await(() -> drawn(screen) != null && drawer.isDrawerOpen(android.view.Gravity.RIGHT)));
            TestBackend.back(stores);
        }
        assertTrue(TestBackend.await(() -> drawn(screen) != null && !drawer.isDrawerOpen(android.view.Gravity.RIGHT) && !TestBackend.shows(stores, "加载中...")));
        TestBackend.back(stores);
        assertTrue(TestBackend.await(stores::isFinishing));
    }

    /** 门店通知's title bar reads 筛选 over its right picture; a tap on the word opens the filter drawer. */
    @Test
    public void theStoreBooksFilterOpensFromItsWord() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":[{\"storeId\":\"s1\",\"storeName\":\"North shop\",\"linkList\":[]},"
                + "{\"storeId\":\"s2\",\"storeName\":\"South shop\",\"linkList\":[]}]}"); // the app keeps the book's stores (ChooseStoreGroups) for the next screen
        TestBackend.clickText(TestBackend.home(), "门店通知");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        android.support.v4.widget.DrawerLayout drawer = drawer(stores);
        assertFalse(drawer.isDrawerVisible(android.view.Gravity.RIGHT));
        TestBackend.clickText(stores, "筛选");
        // the drawer slides in as the phone draws its frames
        assertTrue(TestBackend.await(() -> drawn(stores.getWindow().getDecorView()) != null && drawer.isDrawerVisible(android.view.Gravity.RIGHT)));
        leave(stores);
    }

    /** 筛选's label rows show their sub-labels; a chosen one asks the list again. */
    @Test
    public void theStoreBooksFilterSendsTheChosenSubLabel() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetCondition", "{\"IsSuccess\":true,\"relaList\":[{\"storeId\":\"s1\",\"storeName\":\"North shop\",\"linkList\":[]}]}");
        TestBackend.store(SV + "GetBookBlockList", "{\"IsSuccess\":true,\"bookBlockList\":[{\"blockName\":\"区域\",\"showType\":false,"
                + "\"blockLabelList\":[{\"labelId\":\"bj\",\"labelName\":\"北京\",\"labelSubList\":[{\"labelId\":\"all\",\"labelName\":\"全部\"},{\"labelId\":\"hd\",\"labelName\":\"海淀区\"}]}]}]}");
        TestBackend.clickText(TestBackend.home(), "门店通知");
        CommunicateChooseStoreActivity stores = TestBackend.next();
        View screen = stores.getWindow().getDecorView();
        TestBackend.clickText(stores, "筛选"); // the drawer slides in and out as the phone draws its frames
        assertTrue(TestBackend.await(() -> drawn(screen) != null && TestBackend.shows(stores, "海淀区")));
        TestBackend.clickText(stores, "海淀区");
        TestBackend.clickText(stores, "确定");
        assertTrue(TestBackend.await(() -> drawn(screen) != null && String.valueOf(TestBackend.body("/" + SV + "GetCondition"))
                .contains("\"labelId\":\"hd\",\"labelName\":\"海淀区\",\"isAll\":false,\"isSelected\":true")));
        leave(stores);
    }

    @Test
    public void searchingSentNoticesSendsTheWords() throws Exception {
        sent().findViewById(R.id.fl_sender_seach).performClick();
        NotifySeachActivity search = TestBackend.next();
        EditText words = search.findViewById(R.id.et_notify_seach);
        words.setText("drill");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listed(search, R.id.lv_notify_list, 2);
        assertTrue(TestBackend.body("/" + SV + "ReleaseList").contains("drill"));
    }

    @Test
    public void aPushedNoticeIsListedAndItsReceiptSent() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "ReleaseOper", "{\"IsSuccess\":true,\"Message\":\"ok\"}");
        String notice = "{\"releaseId\":\"r9\",\"userId\":\"u2\",\"title\":\"Water off\",\"tip\":\"notice\",\"content\":\"Tomorrow 9-11\",\"isBtn\":\"1\",\"btnState\":\"0\"}";
        Configuration.getInstance(RuntimeEnvironment.getApplication()).handleMessage(Collections.singletonList("m1"),
                Collections.<List>singletonList(Collections.singletonList(notice)), "a1", "1", 1, "", "", "", "17", "1", "0", false);
        BusinessMessageClickEvent click = new BusinessMessageClickEvent();
        MainActivity home = TestBackend.home();
        click.setContext(home);
        click.setJson("storesmartmsg");
        assertTrue(EventControler.getDefault().postEventPro(click)); // the message centre's row for notices
        MsgCommunicateListActivity received = TestBackend.next();
        ListView list = listed(received, R.id.list_communicate, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Water off", ((TextView) row.findViewById(R.id.text_commnication_title)).getText().toString());
        row.findViewById(R.id.btn_communicate_sure).performClick();
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "ReleaseOper")).contains("\"releaseId\":\"r9\"")));
    }

    /** The next start of the badge service that the app asked for, or null. */
    private static Intent badge() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(BadgeIntentService.class.getName())) return next;
        }
        return null;
    }

    @Test
    public void theUnreadCountShowsAsTheBadgeNotification() throws Exception {
        // no launcher here takes the badge broadcast, so the service shows the count: first at start-up
        assertTrue(TestBackend.await(() -> badge() != null));
        EventControler.getDefault().post(new CommunicateEvent(3)); // as the message centre's red point
        Intent[] badge = new Intent[1];
        assertTrue(TestBackend.await(() -> (badge[0] = badge()) != null));
        assertEquals(3, badge[0].getIntExtra("badgeCount", 0));
        Robolectric.buildIntentService(BadgeIntentService.class, badge[0]).create().handleIntent();
        NotificationManager shown = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("3条未读通知", shadowOf(shadowOf(shown).getAllNotifications().get(0)).getContentText().toString());
    }
}
