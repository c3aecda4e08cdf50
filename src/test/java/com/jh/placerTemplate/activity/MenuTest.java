package com.jh.placerTemplate.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start reaches every part: each item of the home screen's menus, from
 * src/main/assets/menuitem.xml and layout.xml, opens its part's entry screen (README, "The home menu").
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void eachMenuItemOpensItsPartsEntry() throws Exception {
        MainActivity home = TestBackend.home();
        TestBackend.clickText(home, "资讯");
        assertTrue(TestBackend.await(() -> web(home.findViewById(R.id.fragment_container)) != null));

        TestBackend.login();
        // the live and inspection parts' store picker: the user's one store is picked at once
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\",\"Datas\":[{\"RoleCode\":\"JianChaAdmin\",\"RoleEnum\":1}]}}");
        String[][] entries = {
                {"服务", "com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity"},
                {"原料采购", "com.jh.foodorigin.activity.FoodsPurchaseManagerActivity"},
                {"语音采购", "com.jh.foodorigin.activity.FoodsPurchaseManagerAIUIActivity"},
                {"蔬菜检测", "com.jh.foodorigin.activity.FoodsVegetableManagerActivity"},
                {"通知", "com.jh.intelligentcommunicate.activitys.SenderNotifyListActivity"},
                {"门店通知", "com.jh.intelligentcommunicate.activitys.CommunicateChooseStoreActivity"},
                {"地图", "com.jh.amapcomponent.supermap.ui.MapCommonActivity"},
                {"智能设备", "com.jh.device.activity.DeviceListActivity"},
                {"用户来信", "com.jh.supervisecom.activity.UserLetterListActivity"},
                {"扫一扫", "com.jh.zxing.activity.QRcodeActivity"},
                {"商品", "com.jh.qgp.goods.factory.shop.ShopGoodsListActivityNew"},
                {"我的商城", "com.jh.qgp.goodsmine.activity.QGPGoodsMineActivity"},
                {"购物车", "com.jh.shoppingcartcomponent.activity.ShoppingCartActivity"},
                {"门店入驻", "com.jh.live.storeenter.activity.StoreEnterEntrancesActivity"},
                {"门店直播", "com.jh.live.activitys.LiveStoreVideoListActivity"},
                {"评论管理", "com.jh.live.activitys.CommentManageListActivity"},
                {"菜单管理", "com.jh.live.menuManager.activity.RecommendMenuAdminActivity"},
                {"我的设备", "com.jh.live.activitys.MineDeviceActivity"},
                {"门店二维码", "com.jh.live.activitys.StoreQRCodeListActivity"},
                {"门店列表", "com.jh.live.activitys.StoreEditListActivity"},
                {"直播门店", "com.jh.live.activitys.LiveStoreListActivity"},
                {"门店地图", "com.jh.storeslivecomponent.activity.StroresLiveListActivity"},
                {"现场管理", "com.jh.precisecontrolcom.common.activitys.MapGoverManagerActivity"},
                {"门店任务", "com.jh.precisecontrolcom.common.activitys.MapGoverManagerActivity"},
                {"AI巡查", "com.jh.precisecontrolcom.aiexamine.activity.AIExamineRecordListActivity"},
                {"整改", "com.jh.precisecontrolcom.selfexamination.activitys.SelfRectificationListActivity"},
                {"切换门店", "com.jh.precisecontrolcom.patrol.activitys.ChangeStoreActivity"},
                {"随机巡查", "com.jh.precisecontrolcom.randomexamine.activities.RandomInspectionActivity"},
                {"任务列表", "com.jh.precisecontrolcom.randomexamine.activities.InspectTaskListActivity"},
                {"电子巡查", "com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineAndManagerActivity"},
                {"巡场", "com.jh.patrol.activity.PatrolInputActivity"},
                {"巡场记录", "com.jh.patrol.activity.PatrolRecordsActivity"},
                {"巡查", "com.jh.business.activity.PatrolInputActivity"},
                {"巡查地图", "com.jh.business.activity.PatrolAMapActivity"},
                {"巡查记录", "com.jh.business.activity.PatrolRecordsActivity"},
                {"巡查门店", "com.jh.business.activity.PatrolStoreListActivity"},
                {"执法列表", "com.jh.business.activity.PatrolStoreLawListActivity"},
                {"自查记录", "com.jh.business.activity.PatrolSelfExaminationListActivity"},
                {"门店承诺", "com.jh.business.activity.PatrolPromiseListActivity"},
                {"法规宝典", "com.jh.business.activity.PatrolPromiseListActivity"},
                {"整改任务", "com.jh.business.activity.PatrolStoreReformListActivity"},
                {"门店档案", "com.jh.live.activitys.LiveStoreDetailActivity"},
                {"承诺书", "com.jh.business.activity.PatrolStoreCommitmentActivity"},
                {"厨余垃圾", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"添加剂", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"餐饮具消毒", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"农药检测", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"晨检", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"自查日历", "com.pelmedor.self.activity.PatrolCheckCalendarActivity"},
                {"自查统计", "com.jh.jhwebview.activity.JHWebViewActivity"},
                {"离线页面", "com.pelmedor.cordova.activity.JHCordovaActivity"},
                {"新闻搜索", "com.jh.news.more.activity.NewsSearchActivity"},
                {"我的评论", "com.jh.news.mycomment.view.activity.MyCommentActivity"},
                {"我的发布", "com.jh.news.mypublish.ui.activity.MyPublishActivity"},
                {"个人中心", "com.jh.jhpersonal.activity.JHPersionalActivity"},
                {"消息中心", "com.jh.messagecentercomponent.activity.MessageCenterActivity"},
                {"客服助手", "com.jh.customerservice.activity.CSActivity"},
                {"组织管理", "com.jh.orgManage.ui.activity.OrgManageMainActivity"},
                {"员工档案", "com.jh.employeefiles.activitys.EmployeeFileListActivity"},
                {"员工档案监管", "com.jh.employeefiles.activitys.EmployeeFileListGoverActivity"},
                {"通讯录搜索", "com.jh.publiccontact.activity.ContactSearchActivity"},
                {"附近门店", "com.jh.stores.storelist.activity.StroresListActivity"},
                {"摄像机", "com.jh.activity.CameraListActivityNew"},
                {"我的故事", "com.ixririo.mystorys.activity.MyStoryActivity"},
                {"故事搜索", "com.ixririo.category.activity.SearchActivity"},
                {"录音故事", "com.ixririo.audiorecord.activity.RecordAudioActivity"},
                {"本地视频", "com.ixririo.videorecord.activity.LocalVideosActivity"},
                {"我的主页", "com.jh.mypersonalpager.MyPersonalPagerActivity"},
        };
        for (String[] entry : entries) {
            assertEquals(entry[0], entry[1], opens(entry[0]));
        }
    }

    /** Taps the item on a fresh home screen: the screen that it opens. */
    private static String opens(String item) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity screen = TestBackend.home();
        while (app.getNextStartedActivity() != null) {
            // screens that an earlier item's entry opened on its way
        }
        TestBackend.clickText(screen, item);
        TestBackend.await(() -> app.peekNextStartedActivity() != null);
        return app.peekNextStartedActivity() == null ? null : app.getNextStartedActivity().getComponent().getClassName();
    }

    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = web(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
