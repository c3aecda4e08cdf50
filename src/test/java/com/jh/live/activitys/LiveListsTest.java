package com.jh.live.activitys;

import android.app.Activity;
import android.widget.ListView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.jh.live.LiveMenu;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live parts' lists from the menu: the live stores and their area, the stores' map. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void liveStoresListTheStoresOfTheArea() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"area\":\"朝阳区\",\"watchNum\":7},"
                + "{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"area\":\"海淀区\",\"watchNum\":3}]}");
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).containsAll(Arrays.asList("一号店", "朝阳区", "二号店", "海淀区"))));
    }

    @Test
    public void aLiveStoreTappedOpensItsDetail() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\"},{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"appId\":\"a1\"}]}");
        StoreManageTest.storeDetailAnswers();
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        ListView list = stores.findViewById(R.id.lv_store);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(null, 1, 1);
        LiveStoreDetailActivity detail = TestBackend.next(); // from where the list was asked for: the kept position
        assertTrue(TestBackend.await(() -> LiveMenu.texts(detail).containsAll(Arrays.asList("长安街1号", "很好吃", "上菜快"))));
        assertTrue(TestBackend.body("/" + StoreManageTest.DETAIL_SV + "getStoreBaseInfoArea").contains("s2"));
    }

    @Test
    public void theAreaFilterShowsItsChoicesReadableOverTheStores() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreFilterInfos", "{\"IsSuccess\":true,\"areaName\":\"区域\",\"areaShow\":true,"
                + "\"areaData\":[{\"groupName\":\"朝阳区\",\"groupKey\":\"110105\",\"data\":[{\"name\":\"望京\",\"value\":\"w1\"}]},"
                + "{\"groupName\":\"海淀区\",\"groupKey\":\"110108\",\"data\":[{\"name\":\"中关村\",\"value\":\"z1\"}]}],"
                + "\"nearbyName\":\"附近\",\"nearbyShow\":true,\"nearbyData\":[{\"name\":\"1千米\",\"value\":\"1000\"},{\"name\":\"3千米\",\"value\":\"3000\"}]}");
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "区域"); // the filter's tab
        View tab = stores.findViewById(R.id.ll_store_list_filter);
        assertTrue(stores.findViewById(R.id.iv_arrow).getWidth() < tab.getWidth() / 8); // its mark is small beside its name
        ListView districts = stores.findViewById(R.id.ll_left), parts = stores.findViewById(R.id.ll_right);
        assertTrue(TestBackend.await(() -> districts.getChildCount() == 3 && parts.getChildCount() == 2)); // 附近, the two districts; 附近's distances
        for (ListView list : Arrays.asList(districts, parts)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                assertTrue(name.isShown() && name.getHeight() > 0 && name.getWidth() > 0);
                int ground = ground(name), word = name.getCurrentTextColor(); // the word stands out from its ground
                assertTrue(name.getText() + " on its ground", Math.abs(luma(ground) - luma(word)) > 80);
            }
        }
        assertTrue(ground(stores.findViewById(R.id.ll_live_store_list_filter_sub)) == android.graphics.Color.WHITE); // over the stores, which don't show through
    }

    @Test
    public void theTradeAndMarketFilterShowsEachTabsChoicesWhenItsNameIsTapped() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreFilterInfos", "{\"IsSuccess\":true,"
                + "\"tradeAreaName\":\"商圈\",\"tradeAreaShow\":true,\"tradeAreaData\":[{\"name\":\"国贸\",\"value\":\"t1\"}],"
                + "\"marketName\":\"市场\",\"marketShow\":true,\"marketData\":[{\"name\":\"新发地\",\"value\":\"m1\"}]}");
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "商圈"); // the filter's tab, named by its first group
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, "国贸") && TestBackend.shows(stores, "市场")));
        assertTrue(!TestBackend.shows(stores, "新发地")); // the second tab's choices wait for its name
        TestBackend.clickText(stores, "市场");
        assertTrue(TestBackend.shows(stores, "新发地") && !TestBackend.shows(stores, "国贸"));
    }

    /** The colour behind a view: its own background's, or the nearest one around it. */
    private static int ground(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        }
        return android.graphics.Color.WHITE;
    }

    private static int luma(int color) {
        return (299 * android.graphics.Color.red(color) + 587 * android.graphics.Color.green(color) + 114 * android.graphics.Color.blue(color)) / 1000;
    }

    @Test
    public void aNameSearchedOnTheLiveStoresIsSent() throws Exception {
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        LiveMenu.typeAndEnter(stores, "搜索门店名称", "一号"); // the search box in the title bar, and the keyboard's search key
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList")).contains("\"一号\"")));
    }

    @Test
    public void aDistrictPickedForTheLiveStoresListsItsStores() throws Exception {
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        pickArea(stores, "海淀区", "3-110108");
    }

    @Test
    public void anAreaSearchedForTheLiveStoresListsItsStores() throws Exception {
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        stores.findViewById(R.id.ll_current_area).performClick();
        ChangeAreaActivity areas = TestBackend.next();
        ((EditText) areas.findViewById(R.id.et_search_area)).setText("海淀");
        ListView found = areas.findViewById(R.id.lv_search_area_result); // the kept areas whose name holds the text
        assertTrue(TestBackend.await(() -> found.getChildCount() > 0 && LiveMenu.texts(found).contains("海淀区")));
        assertTrue(found.getChildAt(0).isShown() && found.getChildAt(0).getHeight() > 0); // over the areas
        found.performItemClick(found.getChildAt(0), 0, 0);
        shadowOf(stores).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, "海淀区")));
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList").contains("\"3-110108\"")));
    }

    private static void pickArea(LiveStoreListActivity stores, String name, String areaCode) throws Exception {
        stores.findViewById(R.id.ll_current_area).performClick(); // the area shown above the list
        ChangeAreaActivity areas = TestBackend.next();
        ListView all = areas.findViewById(R.id.lv_change_area); // beside the letters, its rows shown
        View row = all.getChildAt(all.getHeaderViewsCount());
        assertTrue(row.isShown() && row.getHeight() > 0 && LiveMenu.texts(row).contains("北京市"));
        View open = areas.findViewById(R.id.ll_open_sub_area); // the city's districts
        assertTrue(open.isShown() && open.getHeight() > 0);
        open.performClick();
        GridView districts = areas.findViewById(R.id.gvsa_sub_area);
        assertTrue(TestBackend.await(() -> districts.getChildCount() == 6));
        int i = 0;
        while (!LiveMenu.texts(districts.getChildAt(i)).contains(name)) i++;
        assertTrue(districts.getChildAt(i).isShown() && districts.getChildAt(i).getHeight() > 0);
        districts.performItemClick(districts.getChildAt(i), i, i);
        shadowOf(stores).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, name)));
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList").contains("\"" + areaCode + "\"")));
    }

    @Test
    public void aGoodsLiveButtonListsTheShopsLives() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"绿茶\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"AppName\":\"茶店\",\"Name\":\"高山绿茶\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"MarketPrice\":\"20\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"Stock\":5,\"State\":0,"
                + "\"Pictures\":[{\"PicturesPath\":\"g1.png\"}],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"},"
                + "\"EquipmentUrl\":\"http://127.0.0.1/live?appId=a1\",\"CloudviewUrl\":\"\"}}"); // the shop's lives
        TestBackend.store("Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getFirstPageSourcesNew", "{\"liveSources\":{\"liveSources\":["
                + "{\"liveId\":\"v1\",\"liveName\":\"茶园\",\"storeName\":\"茶店\",\"watchNum\":3},{\"liveId\":\"v2\",\"liveName\":\"炒茶\",\"storeName\":\"茶店\",\"watchNum\":5}]}}");
        TestBackend.login();
        Activity goods = com.jh.qgp.QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.clickText(goods, "绿茶");
        Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.qgp_fragment_goods_detail_online).isShown()));
        detail.findViewById(R.id.qgp_fragment_goods_detail_online).performClick();
        LiveNewListActivity lives = TestBackend.next();
        assertTrue(LiveMenu.texts(lives).toString(), TestBackend.await(() -> LiveMenu.texts(lives).containsAll(Arrays.asList("茶园", "炒茶"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getFirstPageSourcesNew").contains("a1"));
        com.jh.qgp.QGPMenuTest.closeAll();
    }

    /** The map's filter: sell type 0, a live store, whose card opens its live detail, and 1 in its titled section (kept once a run). */
    static final String FILTER = "{\"onLineStatus\":{\"code\":\"onlinestatus\",\"name\":\"在线\",\"selected\":true},"
            + "\"businessType\":{\"code\":\"businesstype\",\"name\":\"类型\",\"typeList\":[{\"ishow\":true,\"type\":\"t1\",\"sectionName\":\"门店类型\",\"ishowSectionTitle\":true,"
            + "\"subItems\":[{\"code\":\"0\",\"name\":\"餐饮\",\"ishow\":true,\"selected\":true,\"imageMapUrl\":\"\",\"searchCode\":\"0\",\"detail\":\"live\"},"
            + "{\"code\":\"1\",\"name\":\"超市\",\"ishow\":true,\"selected\":true,\"imageMapUrl\":\"\",\"searchCode\":\"1\"}]}]}}";

    @Test
    public void theMapsMenuShowsSettleWhichOpensTheSettledPlatform() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList", FILTER);
        LiveMenu.click("storesLive");
        Activity map = TestBackend.next();
        map.findViewById(R.id.store_info_menu).performClick(); // the title's right menu
        TestBackend.clickText(map, "入驻");
        assertTrue(TestBackend.next() instanceof com.jh.live.storeenter.activity.SettledPlatfromActivity);
        assertTrue(!TestBackend.shows(map, "入驻")); // the menu closed behind it
    }

    @Test
    public void theMapsFilterShowsItsSectionTitleAndSendsTheTypesChosen() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList", FILTER);
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore", "{\"isSuccess\":true,\"pageNum\":1,\"totalCounts\":1,"
                + "\"northeastLat\":\"39.92344381779616\",\"northeastLon\":\"116.4244821336693\",\"southwestLat\":\"39.88495077565389\",\"southwestLon\":\"116.39031786633069\",\"storesList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"ordinateLat\":\"39.9\",\"ordinateLon\":\"116.4\",\"sellType\":\"0\"}]}");
        LiveMenu.click("storesLive");
        Activity map = TestBackend.next();
        View filter = map.findViewById(R.id.iv_map_filter);
        assertTrue(TestBackend.await(filter::isShown)); // once the stores came
        filter.performClick();
        TestBackend.clickText(map, "类型"); // the first level whose sections show below
        ListView rows = (ListView) TestBackend.windows(map).get(0).findViewById(R.id.lv_map_filter);
        assertTrue(TestBackend.await(() -> LiveMenu.texts(rows).equals(Arrays.asList("门店类型", "餐饮", "超市")))); // the section's title, then its types
        TestBackend.clickText(map, "超市"); // unticked
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore")).contains("\"operatetype\":[\"0\"]")));
    }

    @Test
    public void aLiveStoreOnTheMapOpensItsLiveDetail() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList", FILTER);
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore", "{\"isSuccess\":true,\"pageNum\":1,\"totalCounts\":1,\"northeastLat\":\"39.92344381779616\",\"northeastLon\":\"116.4244821336693\","
                + "\"southwestLat\":\"39.88495077565389\",\"southwestLon\":\"116.39031786633069\",\"storesList\":["
                + "{\"storeId\":\"s5\",\"appId\":\"a1\",\"storeName\":\"五号店\",\"ordinateLat\":\"39.9\",\"ordinateLon\":\"116.4\",\"sellType\":\"0\",\"equipmentStatus\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQuery3SV.svc/getLiveDetailByStoreId_Auth", "{\"liveId\":\"v5\",\"liveName\":\"五号店后厨\",\"watchNum\":12,"
                + "\"relateLives\":[{\"liveId\":\"v6\",\"title\":\"五号店大堂\"},{\"liveId\":\"v7\",\"title\":\"五号店门口\"}]}");
        LiveMenu.click("storesLive");
        Activity map = TestBackend.next();
        assertTrue(LiveMenu.texts(map).toString(), TestBackend.await(() -> LiveMenu.texts(map).contains("五号店")));
        map.findViewById(R.id.store_viewpager_rl).performClick(); // its card under the map
        LiveDetailActivity live = TestBackend.next();
        assertTrue(LiveMenu.texts(live).toString(), TestBackend.await(() -> LiveMenu.texts(live).containsAll(Arrays.asList("五号店后厨", "12"))));
        GridView related = live.findViewById(R.id.gv_relevant); // the store's other lives
        assertEquals(2, related.getChildCount()); // laid out under the player
        assertTrue(related.getChildAt(1).isShown() && related.getChildAt(1).getHeight() > 0);
        assertTrue(LiveMenu.texts(related.getChildAt(1)).contains("五号店门口"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreQuery3SV.svc/getLiveDetailByStoreId_Auth").contains("\"s5\""));
    }

    @Test
    public void storesMapShowsTheStoresInTheScreensBounds() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList", FILTER); // the map's marker of each sell type
        String store = "{\"storeId\":\"s%d\",\"shopAppId\":\"a1\",\"storeName\":\"%s\",\"ordinateLat\":\"39.9\",\"ordinateLon\":\"116.4\",\"sellType\":\"0\"}";
        String bounds = "\"northeastLat\":\"39.92344381779616\",\"northeastLon\":\"116.4244821336693\"," // the map's bounds around Beijing
                + "\"southwestLat\":\"39.88495077565389\",\"southwestLon\":\"116.39031786633069\",";
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore", "{\"isSuccess\":true,\"pageNum\":1,\"totalCounts\":2," + bounds + "\"storesList\":["
                + String.format(store, 1, "一号店") + "," + String.format(store, 2, "二号店") + "]}");
        LiveMenu.click("storesLive");
        Activity map = TestBackend.next();
        assertTrue(LiveMenu.texts(map).toString(), TestBackend.await(() -> LiveMenu.texts(map).containsAll(Arrays.asList("一号店", "二号店"))));
        String area = "\"northeastLat\":\"41.06\",\"northeastLon\":\"117.51\",\"southwestLat\":\"39.44\",\"southwestLon\":\"115.42\","; // a search covers the area's bounds (北京市's in the area list)
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore", "{\"isSuccess\":true,\"pageNum\":1,\"totalCounts\":2," + area + "\"storesList\":["
                + String.format(store, 3, "三号店") + "," + String.format(store, 4, "三号分店") + "]}");
        EditText search = map.findViewById(R.id.store_info_search_et);
        search.setText("三号");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestBackend.await(() -> LiveMenu.texts(map).containsAll(Arrays.asList("三号店", "三号分店"))));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore").contains("\"searchContent\":\"三号\""));
    }

    @Test
    public void pushedViolationNoticesAreKeptAndTheirGroupListsThem() throws Exception {
        TestBackend.login();
        android.app.Activity home = TestBackend.home();
        TestBackend.homeOnTop();
        String notice = "{\"storeId\":\"s1\",\"nickName\":\"AI\",\"title\":\"%s\",\"content\":\"%s\",\"messageId\":\"%s\",\"subDate\":\"1765700000000\"}";
        List<List> contents = Arrays.<List>asList(Collections.singletonList(String.format(notice, "后厨未戴帽", "请整改", "v1")),
                Collections.singletonList(String.format(notice, "地面湿滑", "请清理", "v2")));
        // as the message socket does for a packet of the violation product type
        com.jh.component.Configuration.getInstance(home).handleMessage(Arrays.asList("v1", "v2"), contents, "a1", "0", 1, "", "", "", "23", "1", "", false);
        com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent click = new com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent();
        click.setContext(home);
        click.setJson("AIWarningIdntify"); // the message centre's row of the notices' group
        assertTrue(com.jh.eventControler.EventControler.getDefault().postEventPro(click));
        MsgListActivity notices = TestBackend.next();
        assertTrue(LiveMenu.texts(notices).toString(), LiveMenu.texts(notices).containsAll(Arrays.asList("后厨未戴帽", "请整改", "地面湿滑", "请清理")));
    }
}
