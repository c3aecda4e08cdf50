package com.jh.business;

import android.content.Intent;
import android.widget.EditText;

import com.jh.business.activity.PatrolExportFileActivity;
import com.jh.business.activity.PatrolExportFileHistoryActivity;
import com.jh.business.activity.PatrolLawEnforcementDetailActivity;
import com.jh.business.activity.PatrolQualityLevelActivity;
import com.jh.business.activity.PatrolSelfExaminationListActivity;
import com.jh.business.activity.PatrolStoreLicenceActivity;
import com.jh.business.activity.PatrolStoreReformActivity;
import com.jh.business.activity.PatrolStoreReformListActivity;
import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.net.returnDto.PatrolExaminationListReturnDto;
import com.jh.business.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.business.net.returnDto.PatrolReformDataDto;
import com.jh.business.net.returnDto.PatrolStoreReformListReturnDto;
import com.jh.business.net.returnDto.ReturnQualityDto;
import com.jh.business.net.returnDto.ReturnQualityNormalDto;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.business.net.returnDto.ReturnStoreLicenceInfo;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.self.activity.PatrolCheckSelfInfoActivity;
import com.jh.business.activity.PatrolAddPromiseListActivity;
import com.jh.business.activity.PatrolAddRulesActivity;
import com.jh.business.activity.PatrolPromiseListActivity;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.activity.PatrolStoreLawListActivity;
import com.jh.business.activity.PatrolStoreListActivity;
import com.jh.business.activity.PatrolStoreRegulationsActivity;
import com.jh.business.model.PatrolRecondsInfoDto;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.net.returnDto.PatrolAddPromise;
import com.jh.business.net.returnDto.PatrolFilterInspectResultDto;
import com.jh.business.net.returnDto.PatrolLawListReturnDto;
import com.jh.business.net.returnDto.PatrolPromise;
import com.jh.business.net.returnDto.PatrolSelectPromise;
import com.jh.business.net.returnDto.PatrolStoreListReturnDto;
import com.jh.business.net.returnDto.ReturnLawChoiceDto;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.patrol.Steps;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business part from the home menu: the stores patrolled, the promises and rules of a store
 * (its store picked by the live part's picker), law enforcement.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    static final String ASSIST = "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/";
    static final String INSPECT = "Pelmedor.AMP.RIP.SV.InspectSV.svc/";
    static final String UNDERTAKING = "api/Undertaking/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Before
    public void loggedIn() throws Exception {
        // the store picker: the user runs one store, which it picks without asking
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"好味餐馆\"}]}");
        TestBackend.login();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The toast was shown; another, such as the location client's, may come after it on a slow machine. */
    static boolean toast(String text) throws Exception {
        return TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void storesAreListedAndOneOpensItsStorePage() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        assertTrue(Steps.texts(stores), Steps.shows(stores, "Name1") && Steps.shows(stores, "Name2")); // once the stores' answer has come
        assertTrue(TestBackend.body("/" + ASSIST + "StoreFilterNew").contains("\"PageNo\":\"1\""));

        Steps.item(stores, R.id.patrol_list, 1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveStoreDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Id2", page.getStringExtra(LiveStoreDetailActivity.PARAM_STORE_ID));
    }

    /** 巡查门店 pulled up past its last store: the next page is asked with the time that the first page gave. */
    @Test
    public void theStoresNextPageIsAskedFromTheFirstPagesTime() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        assertTrue(Steps.texts(stores), Steps.shows(stores, "Name2"));
        TestBackend.drag(stores.findViewById(R.id.patrol_refresh_view), 0, -400);
        String path = "/" + ASSIST + "StoreFilterNew";
        assertTrue(TestBackend.body(path), TestBackend.await(() -> TestBackend.body(path).contains("\"PageNo\":\"2\"")));
        assertTrue(TestBackend.body(path), TestBackend.body(path).contains("\"Time\":\"Data1\""));
    }

    @Test
    public void aSearchOfTheStoresIsClearedByTheWordOverItsClearControl() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        assertFalse(TestBackend.shows(stores, "清除")); // nothing searched yet
        TestBackend.clickText(stores, "搜索");
        android.app.Activity search = TestBackend.next();
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(0)).setText("好味");
        TestBackend.clickText(search, "搜索");
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, "好味") && TestBackend.body("/" + ASSIST + "StoreFilterNew") != null // not yet asked on a loaded machine
                && TestBackend.body("/" + ASSIST + "StoreFilterNew").contains("好味")));
        TestBackend.clickText(stores, "清除");
        assertFalse(TestBackend.shows(stores, "清除"));
        assertFalse(TestBackend.shows(stores, "好味"));
        assertTrue(TestBackend.await(() -> !TestBackend.body("/" + ASSIST + "StoreFilterNew").contains("好味")));
    }

    @Test
    public void aStoresPromisesInForceAndThoseToAdd() throws Exception {
        TestBackend.store(UNDERTAKING + "GetUndertakingList", Steps.sample(PatrolPromise.class, "UseStatus=4"));
        TestBackend.store(UNDERTAKING + "GetUndertakingAddList", Steps.sample(PatrolAddPromise.class));
        TestBackend.clickText(TestBackend.home(), "门店承诺");
        PatrolPromiseListActivity promises = TestBackend.next();
        assertTrue(TestBackend.body("/" + UNDERTAKING + "GetUndertakingList").contains("\"StoreId\":\"s1\""));
        assertTrue(Steps.texts(promises), Steps.texts(promises).contains("UndertakingTitle1|2026-12-01 09:30:00"));

        promises.findViewById(R.id.rv_right).performClick();
        PatrolAddPromiseListActivity toAdd = TestBackend.next();
        assertTrue(Steps.texts(toAdd), Steps.texts(toAdd).contains("UndertakingTitle2"));
    }

    @Test
    public void aRuleIsWrittenForTheStoreAndOpensToBeSigned() throws Exception {
        TestBackend.store(UNDERTAKING + "GetRulesList", Steps.sample(PatrolPromise.class));
        TestBackend.store(UNDERTAKING + "AddRulesByStore", "{\"Code\":\"0\",\"Message\":\"标题重复\"}");
        TestBackend.store(UNDERTAKING + "GetUndertakingById", Steps.sample(PatrolSelectPromise.class,
                "UndertakingTitle=\"后厨规范\"", "UndertakingContent=\"每日清洁\""));
        TestBackend.clickText(TestBackend.home(), "法规宝典");
        PatrolPromiseListActivity rules = TestBackend.next();
        assertTrue(Steps.texts(rules), Steps.shows(rules, "UndertakingTitle2")); // once the rules' answer has come
        rules.findViewById(R.id.btn_create).performClick();
        PatrolAddRulesActivity rule = TestBackend.next();
        ((EditText) rule.findViewById(R.id.et_add_promise_name)).setText("后厨规范");
        assertFalse(rule.findViewById(R.id.tv_addpromise_finish).hasOnClickListeners()); // no text yet
        ((EditText) rule.findViewById(R.id.et_add_promise_content)).setText("每日清洁");
        rule.findViewById(R.id.tv_addpromise_finish).performClick();
        assertTrue(toast("标题重复"));
        assertTrue(TestBackend.body("/" + UNDERTAKING + "AddRulesByStore"),
                TestBackend.body("/" + UNDERTAKING + "AddRulesByStore").contains("\"UndertakingTitle\":\"后厨规范\",\"UndertakingContent\":\"每日清洁\""));

        TestBackend.store(UNDERTAKING + "AddRulesByStore", "{\"Code\":\"1\",\"Data\":{\"Id\":\"rule9\"}}");
        rule.findViewById(R.id.tv_addpromise_finish).performClick();
        PatrolStoreRegulationsActivity sign = Steps.opened();
        assertEquals("rule9", sign.getIntent().getStringExtra("id"));
        assertTrue(TestBackend.body("/" + UNDERTAKING + "GetUndertakingById").contains("rule9"));
        assertTrue(Steps.texts(sign), Steps.shows(sign, "后厨规范"));
    }

    @Test
    public void lawEnforcementListsRecordsToHandle() throws Exception {
        TestBackend.store(INSPECT + "GetInspectSearchParam", Steps.sample(ReturnLawChoiceDto.class)); // the filters
        TestBackend.store("api/InspectEnforce/v2/GetInspectResult", Steps.sample(PatrolFilterInspectResultDto.class));
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", Steps.sample(PatrolLawListReturnDto.class));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class));
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        assertTrue(Steps.texts(law), Steps.shows(law, "StoreName1"));
        assertEquals(2, ((android.widget.ListView) law.findViewById(R.id.patrol_list)).getCount());
        Steps.item(law, R.id.patrol_list, 0);
        PatrolRecordsInfoActivity record = Steps.opened();
        assertTrue(TestBackend.body("/" + INSPECT + "GetInspectRecordDetail").contains("InspectRecordId1"));
        assertTrue(Steps.texts(record), Steps.shows(record, "InspectOptionText1"));
        // each value after its label, and the back shows its word
        String shown = Steps.texts(record);
        assertTrue(shown, shown.contains("巡查人|EnforceUserName1|") && shown.contains("巡查地点：|Location1|")
                && shown.contains("被检查单位|StoreName1|") && shown.contains("检查结果|InspectResult1|"));
        TestBackend.clickText(record, "返回");
        assertTrue(record.isFinishing());
    }

    /** 执法列表: a store's row shows its own phone numbers; scrolled down and back, the row of a store without a phone offers none. */
    @Test
    public void aLawListsRowsShowOnlyTheirOwnStoresPhones() throws Exception {
        StringBuilder stores = new StringBuilder(); // even stores have a phone, odd ones none
        for (int i = 0; i < 6; i++) stores.append(i == 0 ? "" : ",").append(Steps.sample(com.jh.business.model.PatrolInspectEnforce.class,
                "StoreName=\"Store" + i + "\"", "StoreTelRemark=\"" + (i % 2 == 0 ? "1380000000" + i : "") + "\""));
        TestBackend.store(INSPECT + "GetInspectSearchParam", Steps.sample(ReturnLawChoiceDto.class));
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", "{\"Content\":[" + stores + "]}");
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        android.widget.ListView list = law.findViewById(R.id.patrol_list);
        assertTrue(TestBackend.await(() -> list.getCount() >= 6));
        for (int at : new int[] {5, 0}) { // down to the last store and back: the rows come back for other stores
            list.setSelection(at);
            TestBackend.settle(300);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(R.id.law_title);
                if (name == null) continue; // the list's footer
                int store = Integer.parseInt(name.getText().toString().substring(5));
                android.view.View phones = list.getChildAt(i).findViewById(R.id.ll_phone_child);
                assertEquals(name.getText().toString(), store % 2 == 0, phones.isShown());
                assertTrue(store % 2 == 1 || TestBackend.findText(phones, "1380000000" + store) != null);
            }
        }
    }

    @Test
    public void theLawListsTabsAndFilterShowTheirWordsInTheRowsThatTheyTap() throws Exception {
        TestBackend.store(INSPECT + "GetInspectSearchParam", Steps.sample(ReturnLawChoiceDto.class));
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", Steps.sample(PatrolLawListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        assertFalse(TestBackend.shows(law, "导出")); // only the results' tab exports them
        TestBackend.clickText(law, "执法结果"); // the tab's word, in the tab that the code taps
        assertEquals(2, ((com.jh.patrol.view.LazyViewPager) law.findViewById(R.id.law_pager)).getCurrentItem());
        assertTrue(TestBackend.shows(law, "导出"));
        TestBackend.clickText(law, "整改");
        assertEquals(1, ((com.jh.patrol.view.LazyViewPager) law.findViewById(R.id.law_pager)).getCurrentItem());
        assertFalse(TestBackend.shows(law, "导出"));
        // the filter's sections hold their names and choices: the rectifications' tab hides 检查状态 with its choices
        TestBackend.clickText(law, "筛选");
        assertTrue(TestBackend.shows(law, "主体业态"));
        assertFalse(TestBackend.shows(law, "检查状态") || TestBackend.shows(law, "已检查") || TestBackend.shows(law, "检查类型"));
    }

    /** 执法列表 whose check results don't come: the results' filter still shows 全部结果 and opens with it. */
    @Test
    public void theLawResultsFilterOpensWithoutItsResultsAnswer() throws Exception {
        unanswered("api/InspectEnforce/v2/GetInspectResult");
        TestBackend.store(INSPECT + "GetInspectSearchParam", Steps.sample(ReturnLawChoiceDto.class));
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", Steps.sample(PatrolLawListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        assertTrue(Steps.texts(law), TestBackend.await(() -> onScreen(law, "全部结果")));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        law.getWindow().getDecorView().findViewsWithText(found, "全部结果", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View header = null;
        for (android.view.View view : found) if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) header = view;
        TestBackend.tap(header);
        TestBackend.settle(500);
        assertTrue(TestBackend.windows(law).size() > 1 && TestBackend.findText(TestBackend.windows(law).get(0), "全部结果") != null); // its popup
    }

    @Test
    public void theStoreFiltersRowsFoldTheirChoicesByTheirNames() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "筛选");
        android.view.View types = stores.findViewById(R.id.yetai_recycleview);
        assertTrue(types.isShown()); // the lists start open
        TestBackend.clickText(stores, "主体业态");
        assertFalse(types.isShown());
        TestBackend.clickText(stores, "主体业态");
        assertTrue(types.isShown());
        assertTrue(TestBackend.shows(stores, "所属分局") && TestBackend.shows(stores, "检查状态"));
    }

    /**
     * 执法列表's 筛选: a store type's choices lie side by side under its name, on screen; the row that
     * runs past the panel's edge shows its scroll bar and, dragged, brings 饮品店 in; 糕点店 and 饮品店,
     * tapped by their words, are what 确定 filters by.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aLawFiltersSubTypeIsTappedByItsWordAndSent() throws Exception {
        TestBackend.store(INSPECT + "GetInspectSearchParam", "{\"Content\":{\"StoreTypeList\":["
                + "{\"Id\":\"t1\",\"Name\":\"餐饮服务\",\"ParentId\":\"00000000-0000-0000-0000-000000000000\"},"
                + "{\"Id\":\"t11\",\"Name\":\"中餐馆\",\"ParentId\":\"t1\"},{\"Id\":\"t12\",\"Name\":\"糕点店\",\"ParentId\":\"t1\"},"
                + "{\"Id\":\"t13\",\"Name\":\"饮品店\",\"ParentId\":\"t1\"}],"
                + "\"LocationList\":[],\"ComInspectTypeList\":[]}}");
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", Steps.sample(PatrolLawListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        TestBackend.clickText(law, "筛选");
        assertTrue(TestBackend.await(() -> onScreen(law, "中餐馆") && onScreen(law, "糕点店")));
        assertTrue(top(law, "糕点店") == top(law, "中餐馆") && top(law, "糕点店") > top(law, "餐饮服务"));
        TestBackend.clickText(law, "糕点店");
        android.view.View drinks = TestBackend.findText(law.getWindow().getDecorView(), "饮品店");
        android.view.View row = (android.view.View) drinks.getParent().getParent();
        assertTrue(!wholly(drinks) && barShows(row));
        TestBackend.drag(row, -250, 0);
        assertTrue(TestBackend.await(() -> wholly(drinks)));
        TestBackend.clickText(law, "饮品店");
        TestBackend.clickText(law, "确定");
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/InspectEnforce/v2/GetEnforcingPatrolList").contains("\"SecondBusinessTypeIds\":[\"t12\",\"t13\"]")));
    }

    /** 执法列表's 筛选, longer than the screen: dragged, the panel brings its last store type in. */
    @Test
    public void theLawFilterScrollsToItsLastType() throws Exception {
        StringBuilder types = new StringBuilder();
        for (String type : new String[] {"餐饮服务", "食品销售", "食品生产", "特殊食品", "小作坊"}) {
            types.append(types.length() > 0 ? "," : "").append("{\"Id\":\"").append(type).append("\",\"Name\":\"").append(type)
                    .append("\",\"ParentId\":\"00000000-0000-0000-0000-000000000000\"},{\"Id\":\"").append(type).append("1\",\"Name\":\"")
                    .append(type).append("一\",\"ParentId\":\"").append(type).append("\"}");
        }
        TestBackend.store(INSPECT + "GetInspectSearchParam", "{\"Content\":{\"StoreTypeList\":[" + types + "],\"LocationList\":[],\"ComInspectTypeList\":[]}}");
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", Steps.sample(PatrolLawListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "执法列表");
        PatrolStoreLawListActivity law = TestBackend.next();
        TestBackend.clickText(law, "筛选");
        assertTrue(TestBackend.await(() -> onScreen(law, "餐饮服务")));
        TestBackend.drag(law.findViewById(R.id.store_choice_fragment), 0, -300);
        assertTrue(TestBackend.await(() -> onScreen(law, "小作坊") && onScreen(law, "小作坊一")));
    }

    /** The whole view is in the screen's visible area. */
    private static boolean wholly(android.view.View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth();
    }

    /** The row draws its scroll bar in the strip under its choices (the row has no ground of its own). */
    private static boolean barShows(android.view.View row) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(drawn));
        for (int x = 0; x < row.getWidth(); x++) {
            for (int y = row.getHeight() - row.getPaddingBottom(); y < row.getHeight(); y++) {
                if (android.graphics.Color.alpha(drawn.getPixel(x, y)) > 0) return true;
            }
        }
        return false;
    }

    /** 巡查门店's 筛选: 食品销售 shows under 餐饮服务 and, tapped by its word, is the type that 确定 sends, with 未检查 that the panel scrolls to; 重置 clears it again. */
    @Test
    public void theStoreFiltersSecondTypeIsTappedByItsWordAndSent() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.store(ASSIST + "GetStoreAllType", "{\"Content\":["
                + "{\"Id\":\"t1\",\"Name\":\"餐饮服务\",\"ParentId\":\"00000000-0000-0000-0000-000000000000\"},{\"Id\":\"t11\",\"Name\":\"中餐馆\",\"ParentId\":\"t1\"},"
                + "{\"Id\":\"t2\",\"Name\":\"食品销售\",\"ParentId\":\"00000000-0000-0000-0000-000000000000\"},{\"Id\":\"t21\",\"Name\":\"超市\",\"ParentId\":\"t2\"}]}");
        TestBackend.store(ASSIST + "GetAllLocations", "{\"Content\":[{\"Code\":\"l1\",\"Name\":\"东城分局\",\"Level\":\"1\"},{\"Code\":\"l2\",\"Name\":\"西城分局\",\"Level\":\"1\"}]}");
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "筛选");
        assertTrue(TestBackend.await(() -> onScreen(stores, "食品销售")));
        TestBackend.clickText(stores, "食品销售");
        assertTrue(onScreen(stores, "超市") && onScreen(stores, "重置") && onScreen(stores, "确定"));
        TestBackend.drag(stores.findViewById(R.id.store_choice_fragment), 0, -300); // the panel scrolls to its last choice
        assertTrue(TestBackend.await(() -> onScreen(stores, "未检查")));
        TestBackend.clickText(stores, "未检查");
        TestBackend.clickText(stores, "确定");
        String path = "/" + ASSIST + "StoreFilterNew";
        assertTrue(TestBackend.await(() -> TestBackend.body(path).contains("\"StoreTypeId\":\"t2\",\"StoreTypeLevel\":\"1\"")
                && TestBackend.body(path).contains("\"InspectEnum\":\"1\"")));
        TestBackend.clickText(stores, "筛选");
        TestBackend.clickText(stores, "重置");
        assertFalse(TestBackend.shows(stores, "超市")); // 食品销售 no longer picked, its choices folded
        TestBackend.clickText(stores, "确定");
        assertTrue(TestBackend.await(() -> TestBackend.body(path).contains("\"StoreTypeId\":\"\",\"StoreTypeLevel\":\"0\"")));
    }

    /** 巡查门店's 筛选: the picked 检查状态 reads its word on its cell, as does the unpicked 全部 beside it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedCheckStateStillShowsItsWord() throws Exception {
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "筛选");
        TestBackend.clickText(stores, "已检查");
        android.view.View states = stores.findViewById(R.id.check_recycleview);
        assertTrue(reads(TestBackend.findText(states, "已检查")) && reads(TestBackend.findText(states, "全部")));
    }

    /** The word stands out from its cell as drawn: its darkest and lightest pixels differ at least 2:1 in luminance. */
    private static boolean reads(android.view.View word) {
        android.view.View cell = (android.view.View) word.getParent();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        cell.draw(new android.graphics.Canvas(drawn));
        float dark = 1, light = 0;
        for (int x = word.getLeft(); x < word.getRight(); x++) {
            for (int y = word.getTop(); y < word.getBottom(); y++) {
                float l = android.graphics.Color.luminance(drawn.getPixel(x, y));
                dark = Math.min(dark, l);
                light = Math.max(light, l);
            }
        }
        return (light + 0.05f) / (dark + 0.05f) >= 2;
    }

    private static int top(android.app.Activity screen, String text) {
        int[] at = new int[2];
        for (android.view.View window : TestBackend.windows(screen)) {
            android.view.View found = TestBackend.findText(window, text);
            if (found != null) {
                found.getLocationOnScreen(at);
                return at[1];
            }
        }
        throw new AssertionError("no text \"" + text + "\" shown");
    }

    @Test
    public void patrolRecordsAreListedAndOneShownInDetail() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", Steps.sample(PatrolRecordsDto.class));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查记录");
        com.jh.business.activity.PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.texts(records), Steps.shows(records, "StoreName2"));
        Steps.item(records, R.id.patrol_records_list, 1);
        PatrolRecordsInfoActivity record = TestBackend.next();
        assertTrue(TestBackend.body("/" + INSPECT + "GetInspectRecordDetail"), TestBackend.body("/" + INSPECT + "GetInspectRecordDetail").contains("\"Id2\""));
        assertTrue(Steps.texts(record), Steps.shows(record, "InspectOptionText1"));
        // each value after its label, and the back shows its word
        String shown = Steps.texts(record);
        assertTrue(shown, shown.contains("巡查人|EnforceUserName1|") && shown.contains("巡查地点：|Location1|")
                && shown.contains("被检查单位|StoreName1|") && shown.contains("检查结果|InspectResult1|"));
        // 返回 lies on its blue tile, which is as wide as the word
        android.view.View back = record.findViewById(R.id.patrol_title_cancel);
        android.view.View word = TestBackend.findText((android.view.View) back.getParent(), "返回");
        assertTrue(back.getWidth() - back.getPaddingLeft() - back.getPaddingRight() >= word.getWidth());
        TestBackend.clickText(record, "返回");
        assertTrue(record.isFinishing());
    }

    /** After the date filter the record tapped is the one shown, the day's only one; the reset icon shows all again. */
    @Test
    public void aRecordOfTheFilteredDayOpensItself() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", Steps.sample(PatrolRecordsDto.class)
                .replace("SubDateStr1", "2026-11-30 09:30").replace("SubDateStr2", "2026-12-02 09:30"));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查记录");
        com.jh.business.activity.PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.shows(records, "StoreName1"));
        TestBackend.clickText(records, "日期"); // the calendar
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2026, 11, 2);
        picker.findViewById(R.id.patrol_pow_true).performClick();
        assertTrue(Steps.texts(records), TestBackend.await(() -> !Steps.texts(records).contains("StoreName1")));
        Steps.item(records, R.id.patrol_records_list, 0);
        TestBackend.next();
        assertTrue(TestBackend.body("/" + INSPECT + "GetInspectRecordDetail").contains("\"Id2\""));
        TestBackend.clickText(records, "日期"); // now the reset
        assertTrue(Steps.shows(records, "StoreName1") && Steps.shows(records, "StoreName2"));
    }

    @Test
    public void theMapsSearchTextIsClearedByTheWordOverItsClearControl() throws Exception {
        TestBackend.clickText(TestBackend.home(), "巡查地图");
        com.jh.business.activity.PatrolAMapActivity map = TestBackend.next();
        assertFalse(TestBackend.shows(map, "清除")); // nothing typed yet
        ((EditText) map.findViewById(R.id.patrol_map_search_et)).setText("好味");
        TestBackend.clickText(map, "清除");
        assertEquals("", ((EditText) map.findViewById(R.id.patrol_map_search_et)).getText().toString());
        assertFalse(TestBackend.shows(map, "清除"));
    }

    @Test
    public void theMapFindsStoresByName() throws Exception {
        TestBackend.store(ASSIST + "SearchStores", Steps.sample(com.jh.business.model.PatrolStoreMapDto.class, "La=\"39.9\"", "Lo=\"116.4\"", "C=\"43A047\""));
        TestBackend.clickText(TestBackend.home(), "巡查地图");
        com.jh.business.activity.PatrolAMapActivity map = TestBackend.next();
        TestBackend.clickText(map, "搜索");
        assertTrue(toast("请先输入您要搜索的名称"));
        ((EditText) map.findViewById(R.id.patrol_map_search_et)).setText("好味");
        TestBackend.clickText(map, "搜索");
        assertTrue(Steps.texts(map), Steps.shows(map, "共搜索到2家被巡查单位"));
        assertTrue(TestBackend.body("/" + ASSIST + "SearchStores").contains("好味"));

        // a tap on a store's marker shows the store, whose on-site patrol then opens for it
        TestBackend.store(INSPECT + "GetStoreInfo", Steps.sample(com.jh.business.model.PatrolStoreMapPowerDto.class));
        com.amap.api.maps.MapView view = map.findViewById(R.id.patrol_map);
        com.amap.api.maps.model.Marker marker = null;
        for (com.amap.api.maps.model.Marker m : view.getMap().getMapScreenMarkers()) if (m.getObject() != null) marker = m;
        android.graphics.Point at = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0));
        String name = ((com.jh.patrol.model.PatrolStoreMap) marker.getObject()).getN();
        assertEquals(name, ((android.widget.TextView) map.findViewById(R.id.map_store_name)).getText().toString());
        assertTrue(TestBackend.await(() -> {
            map.findViewById(R.id.map_store_check_offline).performClick(); // waits for the store's rights
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        Intent input = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jh.business.activity.PatrolInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals("StoreId1", ((com.jh.patrol.model.PatrolShop) input.getParcelableExtra("patrolShop")).getStoreId());
    }

    @Test
    public void theCommitmentOpensWithItsSignedText() throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureInfo", Steps.sample(com.jh.business.net.returnDto.ReturnCommitmentInfoDto.class));
        TestBackend.store(UNDERTAKING + "GetUndertakingById", Steps.sample(PatrolSelectPromise.class));
        TestBackend.clickText(TestBackend.home(), "承诺书");
        com.jh.business.activity.PatrolStoreCommitmentActivity commitment = TestBackend.next();
        assertTrue(Steps.texts(commitment), Steps.shows(commitment, "UndertakingTitle1"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureInfo").contains("\"switchModule\":\"3\""));
    }

    /** The stored answer for the path is taken away, so that the stand-in answers 404 (as after a test that stored one). */
    private static void unanswered(String path) throws Exception {
        new java.io.File(TestBackend.folder(), path + ".json").delete();
    }

    /** A rule just written opens to be signed, though its signing settings come back empty: its signature pad takes a tap. */
    @Test
    public void aNewRuleWithoutSigningSettingsOpensToBeSigned() throws Exception {
        String settings = "Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureSetInfo";
        TestBackend.store(settings, "{\"Content\":null}");
        TestBackend.store(UNDERTAKING + "GetRulesList", Steps.sample(PatrolPromise.class));
        TestBackend.store(UNDERTAKING + "AddRulesByStore", "{\"Code\":\"1\",\"Data\":{\"Id\":\"rule9\"}}");
        TestBackend.store(UNDERTAKING + "GetUndertakingById", Steps.sample(PatrolSelectPromise.class,
                "UndertakingTitle=\"后厨规范\"", "UndertakingContent=\"每日清洁\"", "SignImage=\"\""));
        try {
            TestBackend.clickText(TestBackend.home(), "法规宝典");
            PatrolPromiseListActivity rules = TestBackend.next();
            assertTrue(Steps.texts(rules), Steps.shows(rules, "UndertakingTitle2"));
            rules.findViewById(R.id.btn_create).performClick();
            PatrolAddRulesActivity rule = TestBackend.next();
            ((EditText) rule.findViewById(R.id.et_add_promise_name)).setText("后厨规范");
            ((EditText) rule.findViewById(R.id.et_add_promise_content)).setText("每日清洁");
            rule.findViewById(R.id.tv_addpromise_finish).performClick();
            PatrolStoreRegulationsActivity sign = Steps.opened();
            assertTrue(Steps.texts(sign), Steps.shows(sign, "后厨规范"));
            assertTrue(TestBackend.await(() -> TestBackend.body("/" + settings) != null && sign.findViewById(R.id.sign_bg).hasOnClickListeners()));
        } finally {
            unanswered(settings);
        }
    }

    @Test
    public void aStoreIsPatrolledOnLineFromItsLivePage() throws Exception {
        String detail = "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo";
        TestBackend.store(detail, Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class));
        business().gotoPatrolCheckOnLine("s1", "39.9", "116.4", "北京路1号"); // as the live part's store page does
        com.jh.business.activity.PatrolOnLineStoreActivity online = TestBackend.next();
        assertTrue(Steps.texts(online), Steps.shows(online, "storeName1"));
        assertTrue(TestBackend.body("/" + detail).contains("s1"));
        assertFalse(TestBackend.shows(online, "门店已打烊，点此返回")); // the store is open
    }

    @Test
    public void aClosedStoresOnLinePatrolSaysSoAndGoesBack() throws Exception {
        String detail = "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo";
        TestBackend.store(detail, Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class, "storeStatus=-1"));
        business().gotoPatrolCheckOnLine("s1", "39.9", "116.4", "北京路1号");
        com.jh.business.activity.PatrolOnLineStoreActivity online = TestBackend.next();
        TestBackend.clickText(online, "门店已打烊，点此返回");
        assertTrue(online.isFinishing());
    }

    static IPatrolBusinessManageInterface business() {
        return (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(
                PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
    }

    static final String MODULE = "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/";

    /** A patrolled store's page: its title bar's 更多 opens the menu whose 导出文件 opens the export of the files of the given config. */
    private static PatrolExportFileActivity export(String config) throws Exception {
        TestBackend.store(MODULE + "GetEffectiveMoudleTemplateList", config);
        TestBackend.store(ASSIST + "StoreFilterNew", Steps.sample(PatrolStoreListReturnDto.class));
        TestBackend.store(MODULE + "getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{\"naviTitle\":\"\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[]}}");
        TestBackend.clickText(TestBackend.home(), "巡查门店");
        PatrolStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "Name1");
        LiveStoreDetailActivity page = Steps.opened();
        TestBackend.clickText(page, "更多");
        TestBackend.clickText(page, "导出文件");
        return TestBackend.next();
    }

    /** A store with no files to export: only the empty text shows, without 全选, the list or 确认. */
    @Test
    public void aStoreWithNoFilesToExportShowsOnlyTheEmptyText() throws Exception {
        PatrolExportFileActivity export = export("{\"IsSuccess\":true,\"Data\":[]}");
        assertTrue(TestBackend.await(() -> TestBackend.shows(export, "暂无数据")));
        assertFalse(TestBackend.shows(export, "全选") || TestBackend.shows(export, "确认") || export.findViewById(R.id.rv_export_item).isShown());
    }

    @Test
    public void aStoresFilesAreExportedAndItsExportsListed() throws Exception {
        TestBackend.store(MODULE + "GetDocumentExportHistoryList", Steps.sample(PatrolStoreExportHistoryFiles.class));
        TestBackend.store("api/StoreFileRequest/AddStoreFileRequest", "{\"IsSuccess\":true,\"Message\":\"\"}");
        PatrolExportFileActivity export = export(Steps.sample(PatrolStoreExportConfigFiles.class));
        assertTrue(Steps.texts(export), Steps.texts(export).contains("ModuleName1|ModuleName2"));
        TestBackend.clickText(export, "确认");
        assertTrue(toast("请选择导出内容"));
        TestBackend.clickText(export, "全选");
        export.findViewById(R.id.tv_conform).performClick();
        PatrolExportFileHistoryActivity history = Steps.opened();
        String sent = TestBackend.body("/api/StoreFileRequest/AddStoreFileRequest");
        assertTrue(sent, sent.contains("\"StoreId\":\"Id1\"") && sent.contains("\"TempName\":\"ModuleName2\"") && sent.contains("\"StartTime\":\"\""));
        assertTrue(Steps.texts(history), Steps.shows(history, "CompanyName2"));
    }

    @Test
    public void aStoresQualityLevelLeadsToItsLicence() throws Exception {
        String quantization = "Pelmedor.AMP.RIP.SV.QuantizationSV.svc/";
        TestBackend.store(ASSIST + "GetpublicityInfo", Steps.sample(ReturnStoreDetail.class));
        TestBackend.store(quantization + "GetScoreLevel", Steps.sample(ReturnQualityDto.class));
        TestBackend.store(quantization + "GetQuantizationSCRank", Steps.sample(ReturnQualityNormalDto.class));
        TestBackend.store("Pelmedor.AMP.RIP.SV.StoreSV.svc/GetLicence", Steps.sample(ReturnStoreLicenceInfo.class));
        // as the live part's quantification view does
        business().goToQualityActivity(TestBackend.home(), "s1", "t1", "餐饮", "1", "");
        PatrolQualityLevelActivity quality = TestBackend.next();
        assertTrue(Steps.texts(quality), Steps.shows(quality, "StoreName1"));
        TestBackend.clickText(quality, quality.getString(R.string.patrol_store_licence_title));
        PatrolStoreLicenceActivity licence = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.RIP.SV.StoreSV.svc/GetLicence") != null // asked once the page's own answer is in
                && TestBackend.body("/Pelmedor.AMP.RIP.SV.StoreSV.svc/GetLicence").contains("s1")));
        assertTrue(Steps.texts(licence), Steps.shows(licence, "Name1"));
    }

    @Test
    public void theQualityLevelHeadsDynamicLevelOpensItsDetailByItsName() throws Exception {
        String quantization = "Pelmedor.AMP.RIP.SV.QuantizationSV.svc/";
        TestBackend.store(ASSIST + "GetpublicityInfo", Steps.sample(ReturnStoreDetail.class));
        TestBackend.store(quantization + "GetScoreLevel", Steps.sample(ReturnQualityDto.class));
        TestBackend.store(quantization + "GetQuantizationSCRank", Steps.sample(ReturnQualityNormalDto.class));
        // as the live part's quantification view does, with the level head (model 3)
        business().goToQualityActivity(TestBackend.home(), "s1", "t1", "餐饮", "1", "3");
        PatrolQualityLevelActivity quality = TestBackend.next();
        // the dynamic level's picture, name and score in the row that opens its detail, tapped once its score has come
        assertTrue(TestBackend.await(() -> ((android.widget.TextView) quality.findViewById(R.id.quality_left_level)).length() > 0));
        TestBackend.clickText(quality, "动态等级");
        assertEquals(com.jh.business.activity.PatrolQualityProgressActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestBackend.shows(quality, "风险等级"));
    }

    @Test
    public void aReformIsReviewedWithTheChosenResult() throws Exception {
        TestBackend.store(INSPECT + "GetReformLisForStoret", Steps.sample(PatrolStoreReformListReturnDto.class,
                "ReformType=\"2\"", "ReformStatus=\"0\""));
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformInfo", Steps.sample(PatrolReformDataDto.class,
                "ReformOperation=\"2\""));
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo", "{\"IsSuccess\":\"true\",\"Message\":\"已审核\"}");
        TestBackend.clickText(TestBackend.home(), "整改任务");
        PatrolStoreReformListActivity reforms = TestBackend.next();
        assertTrue(Steps.texts(reforms), Steps.shows(reforms, "InspectUserName1"));
        assertEquals(2, ((android.widget.ListView) reforms.findViewById(R.id.patrol_list)).getCount());
        ((android.widget.ListView) reforms.findViewById(R.id.patrol_list)).getChildAt(0).findViewById(R.id.reform_turn).performClick();
        PatrolStoreReformActivity reform = TestBackend.next();
        assertTrue(Steps.texts(reform), Steps.shows(reform, "ExecutorName1"));
        Steps.locate(39.9, 116.4, "北京路1号"); // the review is taken where the reviewer stands
        reform.findViewById(R.id.reform_submit).performClick();
        assertTrue(toast("请先选择复查结果"));
        reform.findViewById(R.id.reform_result).performClick();
        Steps.item((android.widget.AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list), 1); // 未通过
        reform.findViewById(R.id.reform_submit).performClick();
        assertTrue(TestBackend.await(reform::isFinishing));
        assertTrue(toast("已审核")); // the server's word, shown as the screen closes (not left to show over the next test)
        String sent = TestBackend.body("/Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo");
        assertTrue(sent, sent.contains("\"InspectTaskId\":\"ReformTaskId1\"") && sent.contains("\"Status\":\"2\"")
                && sent.contains("\"ExecuteLocation\":\"北京路1号\""));
    }

    /**
     * 整改任务 → a merchant's reform → 执法处理详情: each review row holds its label beside its value, and the rows that
     * the reform's state hides show none of them (rectified: no audit rows; not yet rectified: no rows and no photos).
     */
    @Test
    public void anEnforcementDetailShowsOnlyTheRowsAndPhotosOfItsState() throws Exception {
        TestBackend.store(INSPECT + "GetReformLisForStoret", Steps.sample(PatrolStoreReformListReturnDto.class, "ReformType=\"2\""));
        PatrolLawEnforcementDetailActivity detail = enforcementDetail("1"); // rectified, not yet audited
        assertTrue(Steps.texts(detail), TestBackend.shows(detail, "整改人员") && TestBackend.shows(detail, "ExecutorName1")
                && !TestBackend.shows(detail, "CheckUserName1") && !TestBackend.shows(detail, "2026-12-09") && !TestBackend.shows(detail, "ExecutorStatusName1"));
        android.widget.ListView items = detail.findViewById(R.id.patrol_law_list);
        assertTrue(items.getChildAt(0).findViewById(R.id.patrol_check_image_num).isShown()); // 2 photos
        TestBackend.clickText(detail, "返回");
        detail = enforcementDetail("0"); // not yet rectified
        for (int word : new int[] {R.id.patrol_law_reviewtime_text_tv, R.id.patrol_law_reviewtime_tv, R.id.patrol_law_reviewaddr_text_tv, R.id.patrol_law_reviewaddr_tv,
                R.id.patrol_law_reviewpeople_text_tv, R.id.patrol_law_reviewpeople_tv, R.id.patrol_law_reviewresult_text_tv, R.id.patrol_law_reviewresult_tv,
                R.id.patrol_law_audit_timetext_tv, R.id.patrol_law_audit_time_tv, R.id.patrol_law_audit_resulttext_tv, R.id.patrol_law_audit_result_tv}) {
            assertFalse(detail.getResources().getResourceEntryName(word), detail.findViewById(word).isShown());
        }
        items = detail.findViewById(R.id.patrol_law_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            assertFalse(items.getChildAt(i).findViewById(R.id.patrol_check_image).isShown() || items.getChildAt(i).findViewById(R.id.patrol_check_image_num).isShown());
        }
    }

    /** 执法处理详情 with more check items than the screen holds: a drag up the page brings the last one into sight. */
    @Test
    public void anEnforcementDetailScrollsToItsLastCheckItem() throws Exception {
        StringBuilder items = new StringBuilder("[");
        for (int i = 1; i <= 6; i++) items.append(i == 1 ? "" : ",").append("{\"InspectOptionText\":\"Item" + i + "\",\"Picture\":\"p.jpg\",\"Status\":\"1\"}");
        TestBackend.store(INSPECT + "GetReformLisForStoret", Steps.sample(PatrolStoreReformListReturnDto.class, "ReformType=\"2\""));
        PatrolLawEnforcementDetailActivity detail = enforcementDetail("1", "OptionsList=" + items + "]");
        assertFalse(onScreen(detail, "Item6"));
        for (int i = 0; i < 5 && !onScreen(detail, "Item6"); i++) TestBackend.drag(detail.getWindow().getDecorView(), 0, -300);
        assertTrue(onScreen(detail, "Item6"));
    }

    /** 执法处理详情: a check item's picture of two photos opens the viewer at 1/2, which asks each photo at its own address. */
    @Test
    public void aCheckItemsTwoPhotosOpenOneByOne() throws Exception {
        String server = System.getProperty("backend.address");
        TestBackend.store(INSPECT + "GetReformLisForStoret", Steps.sample(PatrolStoreReformListReturnDto.class, "ReformType=\"2\""));
        PatrolLawEnforcementDetailActivity detail = enforcementDetail("1", "Picture=\"" + server + "r1.png;" + server + "r2.png\"");
        android.widget.ListView items = detail.findViewById(R.id.patrol_law_list);
        TestBackend.tap(items.getChildAt(0).findViewById(R.id.patrol_check_image));
        com.jh.publicintelligentsupersion.activity.BrowseImgActivity viewer = TestBackend.next();
        assertTrue(TestBackend.shows(viewer, "1/2"));
        assertTrue(TestBackend.await(() -> TestBackend.query("/r1.png") != null && TestBackend.query("/r2.png") != null));
    }

    /** 整改任务's first reform, opened into its 执法处理详情 with the executor's status given (and the answer's fields given). */
    private static PatrolLawEnforcementDetailActivity enforcementDetail(String status, String... fields) throws Exception {
        java.util.List<String> answer = new java.util.ArrayList<>(java.util.Arrays.asList(
                "ReformType=\"2\"", "ExecutorStatus=\"" + status + "\"", "CheckDate=\"2026-12-09\"", "Picture=\"p1.jpg;p2.jpg\""));
        answer.addAll(java.util.Arrays.asList(fields)); // a field given last stands
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformDetail", Steps.sample(PatrolInspectReformDetailDto.class,
                answer.toArray(new String[0])));
        TestBackend.clickText(TestBackend.home(), "整改任务");
        PatrolStoreReformListActivity reforms = TestBackend.next();
        TestBackend.clickText(reforms, "InspectUserName1");
        PatrolLawEnforcementDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "EnforceResult1")));
        return detail;
    }

    @Test
    public void selfExaminationsOfTheStoresOpenInTheSelfInspectPart() throws Exception {
        String records = "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/";
        TestBackend.store(records + "GetComInspectRecordsOfNotCheck", Steps.sample(PatrolExaminationListReturnDto.class));
        TestBackend.store(records + "GetComInspectRecordsOfHasCheck", Steps.sample(PatrolExaminationListReturnDto.class,
                "ComInspectVersion=\"1\""));
        TestBackend.clickText(TestBackend.home(), "自查记录");
        PatrolSelfExaminationListActivity list = TestBackend.next();
        assertTrue(Steps.texts(list), Steps.shows(list, "StoreName2"));
        // the 已自查 list is asked for after the 未自查 answer: its rows come later
        assertTrue(TestBackend.await(() -> Steps.<android.widget.AdapterView<?>>nth(list, R.id.patrol_list, 1).getCount() > 0));
        Steps.item(Steps.<android.widget.AdapterView<?>>nth(list, R.id.patrol_list, 1), 0);
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatrolCheckSelfInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("ComInspectRecordId1", info.getStringExtra("checkId"));
    }

    /** 自查记录's two tabs show their words and counts above the list; tapping 已自查 brings its rows on screen and asks for them. */
    @Test
    public void selfExaminationTabsSwitchTheList() throws Exception {
        String records = "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/";
        TestBackend.store(records + "GetComInspectRecordsOfNotCheck", Steps.sample(PatrolExaminationListReturnDto.class, "Data=\"2\""));
        TestBackend.store(records + "GetComInspectRecordsOfHasCheck", Steps.sample(PatrolExaminationListReturnDto.class, "Data=\"2\"",
                "ComInspectVersion=\"1\"").replace(":\"StoreName", ":\"DoneStore"));
        TestBackend.clickText(TestBackend.home(), "自查记录");
        PatrolSelfExaminationListActivity list = TestBackend.next();
        assertTrue(Steps.texts(list), Steps.shows(list, "未自查(2)") && Steps.shows(list, "已自查(2)"));
        assertTrue(onScreen(list, "StoreName1") && !onScreen(list, "DoneStore1"));
        int asked = TestBackend.asked("/" + records + "GetComInspectRecordsOfHasCheck");

        TestBackend.clickText(list, "已自查(2)");
        assertTrue(TestBackend.await(() -> onScreen(list, "DoneStore1") && !onScreen(list, "StoreName1")));
        assertTrue(TestBackend.await(() -> TestBackend.asked("/" + records + "GetComInspectRecordsOfHasCheck") > asked));
    }

    /** The text is in the screen's visible area (a pager's other page lies beside it), once the screen is drawn as the phone draws its frames. */
    private static boolean onScreen(android.app.Activity screen, String text) {
        android.view.View decor = screen.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) return true;
        }
        return false;
    }

    /** Back on the promises once the store has none left, the earlier ones are gone from the list. */
    @Test
    public void aStoresPromisesThatAreGoneLeaveTheListOnReturn() throws Exception {
        TestBackend.store(UNDERTAKING + "GetUndertakingList", Steps.sample(PatrolPromise.class, "UseStatus=4"));
        TestBackend.store(UNDERTAKING + "GetUndertakingAddList", Steps.sample(PatrolAddPromise.class));
        TestBackend.clickText(TestBackend.home(), "门店承诺");
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<PatrolPromiseListActivity> screen = org.robolectric.Robolectric.buildActivity(
                PatrolPromiseListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PatrolPromiseListActivity promises = screen.get();
        assertTrue(Steps.texts(promises), Steps.shows(promises, "UndertakingTitle1"));

        TestBackend.store(UNDERTAKING + "GetUndertakingList", "{\"IsSuccess\":true,\"Data\":[]}");
        promises.findViewById(R.id.rv_right).performClick(); // the promises to add, and back
        PatrolAddPromiseListActivity toAdd = TestBackend.next();
        TestBackend.runningTask(3, toAdd.getComponentName(), null); // as the host: the screen to add is on top
        screen.pause().stop().restart().resume();
        assertTrue(Steps.texts(promises), TestBackend.await(() -> !TestBackend.shows(promises, "UndertakingTitle1")));
    }

    /** A store still to check itself (未自查) shows its period and its address in its row. */
    @Test
    public void aStoreStillToSelfInspectShowsItsPeriodAndAddress() throws Exception {
        String records = "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/";
        TestBackend.store(records + "GetComInspectRecordsOfNotCheck", Steps.sample(PatrolExaminationListReturnDto.class));
        TestBackend.store(records + "GetComInspectRecordsOfHasCheck", Steps.sample(PatrolExaminationListReturnDto.class,
                "ComInspectVersion=\"1\""));
        TestBackend.clickText(TestBackend.home(), "自查记录");
        PatrolSelfExaminationListActivity list = TestBackend.next();
        assertTrue(Steps.texts(list), Steps.shows(list, "StoreName1"));
        assertTrue(Steps.texts(list), TestBackend.await(() -> onScreen(list, "Address1")
                && onScreen(list, "2026-12-01 09:30:00至2026-12-01 09:30:00")));
    }
}
