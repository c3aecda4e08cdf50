package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.live.LiveMenu;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store entry (入驻): from the home grid's 门店入驻, the entrances, the steps and each step's page. */
@RunWith(RobolectricTestRunner.class)
public class StoreEnterTest {

    static final String SV = "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** From the menu to the steps of a new store of the first entrance. */
    static StoreEnterStepActivity steps(String stepsJson) throws Exception {
        TestBackend.store(SV + "getCooperateTypeList", "{\"IsSuccess\":true,\"Cooperates\":["
                + "{\"name\":\"餐饮\",\"isOneLevel\":1,\"oneLevel\":\"l1\"},{\"name\":\"超市\",\"isOneLevel\":0,\"twoLevel\":\"l2\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists",
                "{\"IsSuccess\":true,\"busReplyListsRes\":[]}");
        TestBackend.store(SV + "getCooperateStepList", "{\"IsSuccess\":true,\"storeId\":\"s9\",\"Steps\":" + stepsJson + "}");
        LiveMenu.click("liveStoreEnter");
        StoreEnterEntrancesActivity entrances = TestBackend.next();
        LiveMenu.tap(entrances, "餐饮"); // the first entrance's row, shown
        return TestBackend.next();
    }

    @Test
    public void changeStoreOpensTheSettledPlatformWithItsEntrances() throws Exception {
        TestBackend.store(SV + "getCooperateTypeList", "{\"IsSuccess\":true,\"Cooperates\":["
                + "{\"name\":\"餐饮\",\"isOneLevel\":1,\"oneLevel\":\"l1\"},{\"name\":\"超市\",\"isOneLevel\":0,\"twoLevel\":\"l2\"}]}");
        LiveMenu.click("inspect_store_change");
        Activity change = TestBackend.next();
        TestBackend.clickText(change, change.getString(R.string.precise_enter_store)); // the title's right
        SettledPlatfromActivity platform = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(platform).containsAll(Arrays.asList("餐饮", "超市"))));
        assertTrue(TestBackend.body("/" + SV + "getCooperateTypeList").contains("u1"));
    }

    static final String STEPS = "[{\"code\":\"se_baseinfo\",\"id\":\"m1\",\"cooperlayOutId\":\"y1\",\"name\":\"基础信息\",\"status\":0},"
            + "{\"code\":\"se_licence\",\"id\":\"m2\",\"cooperlayOutId\":\"y1\",\"name\":\"证照信息\",\"status\":0},"
            + "{\"code\":\"se_review\",\"id\":\"m3\",\"cooperlayOutId\":\"y1\",\"name\":\"提交审核\",\"status\":0}]";

    @Test
    public void entrancesListTheCooperationTypesAndAnEntranceOpensItsSteps() throws Exception {
        StoreEnterStepActivity steps = steps(STEPS);
        assertTrue(TestBackend.body("/" + SV + "getCooperateTypeList").contains("u1"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists").contains("\"l1\""));
        List<String> texts = LiveMenu.texts(steps);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基础信息", "证照信息", "提交审核")));
        // a later step waits for the ones before it
        LiveMenu.tap(steps, "提交审核");
        assertEquals("请先填写基础信息", LiveMenu.toast());
    }

    @Test
    public void aSignedInUsersApplyWithNoApplicationsOpensTheRecruitment() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists", "{\"IsSuccess\":true,\"busReplyListsRes\":[]}");
        TestBackend.login();
        com.jh.live.activitys.StoreJoinApplyActivity.startActiviy(org.robolectric.RuntimeEnvironment.getApplication());
        Activity apply = TestBackend.next();
        TestBackend.clickText(apply, "申请");
        assertTrue(TestBackend.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(com.jh.live.activitys.RecruitmentDetailActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepsThatTheServerDoesNotGiveLeaveTheScreenOpen() throws Exception {
        StoreEnterStepActivity steps = steps("null");
        assertTrue(TestBackend.shows(steps, "入驻"));
        assertTrue(!steps.isFinishing());
    }

    @Test
    public void baseInfoShowsTheStoreAndSavesWhatWasTyped() throws Exception {
        StoreEnterStepActivity steps = steps(STEPS);
        TestBackend.store(SV + "getCooperateStoreBasicInfoOne", "{\"IsSuccess\":true,\"baseInfo\":{\"Name\":\"老王面馆\","
                + "\"Telephone\":\"0101234\",\"Address\":\"长安街1号\",\"LocationId\":\"st1\",\"District\":\"东城区\",\"DistrictCode\":\"110101\"}}");
        TestBackend.store(SV + "submitCooperateStoreBasicOne", "{\"IsSuccess\":true,\"StoreId\":\"s9\"}");
        LiveMenu.tap(steps, "基础信息");
        StoreBaseInfoActivity info = TestBackend.next();
        EditText name = info.findViewById(R.id.et_store_name);
        assertEquals("老王面馆", name.getText().toString());
        assertTrue(LiveMenu.texts(info).contains("长安街1号"));

        name.setText("");
        info.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写门店名称", LiveMenu.toast());

        name.setText("老王拉面");
        info.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(info::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "submitCooperateStoreBasicOne").contains("老王拉面"));
        shadowOf(steps).receiveResult(shadowOf(steps).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertTrue(TestBackend.await(() -> LiveMenu.texts(steps).contains(steps.getString(R.string.se_enterstep_status_complete))));
    }

    @Test
    public void baseInfoTakesTheDistrictPickedProvinceByProvince() throws Exception {
        StoreEnterStepActivity steps = steps(STEPS);
        TestBackend.store(SV + "getCooperateStoreBasicInfoOne", "{\"IsSuccess\":true,\"baseInfo\":{\"Name\":\"老王面馆\"}}");
        String q = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
        TestBackend.store(q + "getProvinceInfo", "{\"IsSuccess\":true,\"infos\":[{\"Code\":\"110000\",\"Name\":\"北京市\"},{\"Code\":\"120000\",\"Name\":\"天津市\"}]}");
        TestBackend.store(q + "getCityInfo", "{\"IsSuccess\":true,\"infos\":[{\"Code\":\"110100\",\"Name\":\"市辖区\"},{\"Code\":\"110200\",\"Name\":\"县\"}]}");
        TestBackend.store(q + "getDistrictInfo", "{\"IsSuccess\":true,\"infos\":[{\"Code\":\"110101\",\"Name\":\"东城区\"},{\"Code\":\"110108\",\"Name\":\"海淀区\"}]}");
        LiveMenu.tap(steps, "基础信息");
        StoreBaseInfoActivity info = TestBackend.next();
        info.findViewById(R.id.tv_store_district).performClick();
        com.jh.live.activitys.SelectDistrictActivity pick = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(pick).containsAll(Arrays.asList("北京市", "天津市"))));
        LiveMenu.tap(pick, "北京市");
        LiveMenu.tap(pick, "市辖区");
        assertTrue(TestBackend.body("/" + q + "getCityInfo").contains("110000"));
        LiveMenu.tap(pick, "海淀区");
        assertTrue(TestBackend.body("/" + q + "getDistrictInfo").contains("110100"));
        assertTrue(pick.isFinishing());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(TestBackend.shows(info, "海淀区"));
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + q + "getStreetInfos") != null && TestBackend.body("/" + q + "getStreetInfos").contains("110108"))); // its streets are asked for
    }

    static final String DONE = "{\"code\":\"se_baseinfo\",\"id\":\"m1\",\"cooperlayOutId\":\"y1\",\"name\":\"基础信息\",\"status\":1},";

    /** The steps screen opens the page of the step in the given row; the base info step is done. */
    public static <T extends Activity> T step(String code, String name) throws Exception {
        StoreEnterStepActivity steps = steps("[" + DONE + "{\"code\":\"" + code + "\",\"id\":\"m2\",\"cooperlayOutId\":\"y1\","
                + "\"name\":\"" + name + "\",\"status\":0}]");
        LiveMenu.tap(steps, name);
        return TestBackend.next();
    }

    @Test
    public void licenceShowsTheCompanyAndSubmitsItsLicences() throws Exception {
        TestBackend.store(SV + "getCooperateBusLicenceOne", "{\"IsSuccess\":true,\"moduleList\":[\"se_licence_blicence\",\"se_licence_binfo\"],"
                + "\"licenceBlicence\":{\"businessLicenseImg\":\"http://127.0.0.1/b.png\"},\"licenceBinfo\":{\"companyName\":\"老王餐饮公司\",\"legalPerson\":\"王五\"}}");
        TestBackend.store(SV + "submitCooperateBusLicenceOne", "{\"IsSuccess\":true,\"storeId\":\"s9\"}");
        StoreEnterLicenceActivity licence = step("se_licence", "证照信息");
        EditText person = licence.findViewById(R.id.selsi_legalperson_value);
        assertEquals("王五", person.getText().toString());
        List<String> texts = LiveMenu.texts(licence);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("老王餐饮公司", "法人姓名", "法人电话")));
        assertTrue(!TestBackend.shows(licence, "许可证编号")); // no food licence asked for: its fields are hidden with it

        person.setText("");
        TestBackend.clickText(licence, "保存"); // the title bar's 保存
        assertEquals("请先填写法人姓名", LiveMenu.toast());

        person.setText("王六");
        EditText tel = licence.findViewById(R.id.selsi_legalpersontel_value);
        assertEquals("请输入法人电话", tel.getHint().toString());
        tel.setText("13900000000");
        TestBackend.clickText(licence, "保存");
        assertTrue(TestBackend.await(licence::isFinishing));
        String sent = TestBackend.body("/" + SV + "submitCooperateBusLicenceOne");
        assertTrue(sent, sent.contains("王六") && sent.contains("b.png"));
        assertEquals("s9", shadowOf(licence).getResultIntent().getStringExtra("store_id"));
    }

    @Test
    public void storeTypeShowsTheCategoriesAndSavesTheChosenOnes() throws Exception {
        TestBackend.store(SV + "getCooperateBusExtInfo", "{\"IsSuccess\":true,\"restaurSize\":1,\"restList\":[{\"key\":1,\"value\":\"小型\"}],"
                + "\"categories\":[{\"categoryCode\":\"c1\",\"categoryName\":\"川菜\",\"isChecked\":1},{\"categoryCode\":\"c2\",\"categoryName\":\"湘菜\"}],"
                + "\"distrStoreIds\":[\"s1\",\"s2\"]}");
        TestBackend.store(SV + "submitCooperateBusExtInfo", "{\"IsSuccess\":true,\"StoreId\":\"s9\"}");
        StoreExInfoActivity exInfo = step("se_storetype", "门店归类");
        List<String> texts = LiveMenu.texts(exInfo);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小型", "川菜", "湘菜", "已选2家")));
        exInfo.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(exInfo::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "submitCooperateBusExtInfo").contains("c1"));
        assertEquals("s9", shadowOf(exInfo).getResultIntent().getStringExtra("store_id"));
    }

    @Test
    public void qualificationsShowTheCertificatesAndSaveThem() throws Exception {
        TestBackend.store(SV + "getCooperateBusSecurityInfo", "{\"IsSuccess\":true,\"levelReplying\":\"0\",\"levelUrl\":\"http://127.0.0.1/l.png\","
                + "\"healthCertiUrls\":[\"http://127.0.0.1/h1.png\",\"http://127.0.0.1/h2.png\"]}");
        TestBackend.store(SV + "submitCooperateBusSecurityInfo", "{\"IsSuccess\":true,\"StoreId\":\"s9\"}");
        SubmitQualificationsActivity qualifications = step("se_aptitude", "资质信息");
        assertEquals(3, ((android.widget.GridView) qualifications.findViewById(R.id.gvsa_health_certificate)).getAdapter().getCount());
        qualifications.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(qualifications::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "submitCooperateBusSecurityInfo").contains("h2.png"));
        assertEquals("s9", shadowOf(qualifications).getResultIntent().getStringExtra("store_id"));
    }

    @Test
    public void auditIsSubmittedOnceTheAgreementIsAccepted() throws Exception {
        TestBackend.store(SV + "submitCooperateAudit", "{\"IsSuccess\":true,\"Message\":\"已提交审核\",\"isClaimed\":\"0\",\"storeId\":\"s9\"}");
        SubmitAuditActivity audit = step("se_review", "提交审核");
        assertTrue(!audit.findViewById(R.id.tv_submit_audit).isEnabled());
        ((android.widget.CheckBox) audit.findViewById(R.id.cb_protocol)).setChecked(true);
        audit.findViewById(R.id.tv_submit_audit).performClick();
        assertTrue(TestBackend.await(() -> "已提交审核".equals(LiveMenu.toast()))); // the server's word, once its answer has come
        assertTrue(TestBackend.body("/" + SV + "submitCooperateAudit").contains("s9"));
        assertTrue(LiveMenu.texts(audit).contains(audit.getString(R.string.lbl_auditing)));
    }

    @Test
    public void aRejectedStoreAcceptsTheAgreementAndResubmits() throws Exception {
        TestBackend.store(SV + "submitCooperateAudit", "{\"IsSuccess\":true,\"Message\":\"已重新提交\",\"isClaimed\":\"0\",\"storeId\":\"s9\"}");
        StoreEnterStepActivity steps = steps("[" + DONE + "{\"code\":\"se_review\",\"id\":\"m2\",\"cooperlayOutId\":\"y1\",\"name\":\"提交审核\",\"status\":3}]");
        LiveMenu.tap(steps, "提交审核");
        SubmitAuditActivity audit = TestBackend.next();
        android.widget.CheckBox agree = audit.findViewById(R.id.cb_protocol);
        assertTrue(agree.isShown()); // the agreement to accept before resubmitting
        TestBackend.tap(agree);
        LiveMenu.tap(audit, "重新提交审核");
        assertTrue(TestBackend.await(() -> "已重新提交".equals(LiveMenu.toast())));
    }

    @Test
    public void suppliersAreListedDeletedAndMoreAreShownByType() throws Exception {
        String two = "\"supplierList\":[{\"supName\":\"蔬菜\",\"licName\":\"绿源农场\",\"licImage\":\"http://127.0.0.1/s1.png\",\"busSupId\":\"b1\",\"isNew\":1},"
                + "{\"supName\":\"肉类\",\"licName\":\"鲜肉行\",\"licImage\":\"http://127.0.0.1/s2.png\",\"busSupId\":\"b2\",\"isNew\":1}]";
        TestBackend.store(SV + "getBusinessSupplierList", "{\"IsSuccess\":true," + two + "}");
        TestBackend.store(SV + "getBusinessSupplierFilterList", "{\"IsSuccess\":true," + two + "}");
        TestBackend.store(SV + "deleteBusinessSupInfo", "{\"IsSuccess\":true}");
        TestBackend.store(SV + "changeSupState", "{\"IsSuccess\":true}");
        AddSupplierListActivity suppliers = step("se_supplier", "供应商");
        assertTrue(LiveMenu.texts(suppliers).containsAll(Arrays.asList("蔬菜", "绿源农场", "肉类", "鲜肉行")));
        ListView list = suppliers.findViewById(R.id.lv_supplier_list);
        LiveMenu.tap(suppliers, "删除"); // the first supplier's delete, by the word over its picture
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "deleteBusinessSupInfo") != null));
        assertTrue(TestBackend.body("/" + SV + "deleteBusinessSupInfo").contains("b1"));
        assertEquals(1, list.getAdapter().getCount());

        suppliers.findViewById(R.id.tv_supplier_more).performClick();
        SupplierBusinessInfoActivity more = TestBackend.next();
        assertTrue(LiveMenu.texts(more).containsAll(Arrays.asList("绿源农场", "鲜肉行")));

        suppliers.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "changeSupState") != null));
        assertEquals(Activity.RESULT_OK, shadowOf(suppliers).getResultCode());
    }

    @Test
    public void liveEquipmentShowsTheDevicesAndSavesTheChosenWay() throws Exception {
        String enter = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
        TestBackend.store(SV + "getCooperateLiveInfoOne", "{\"IsSuccess\":true,\"Title\":\"请选择直播方式\",\"LiveEquipments\":[{\"Key\":\"k\",\"Value\":["
                + "{\"CooperCode\":\"se_equipment_tv\",\"Vendor\":\"海康\",\"Img\":\"http://127.0.0.1/tv.png\",\"IsEnable\":1}]}]}");
        TestBackend.store(enter + "getBusLiveListsTwo", "{\"IsSuccess\":true,\"infos\":[{\"liveId\":\"v1\",\"liveTitle\":\"门口\"},{\"liveId\":\"v2\",\"liveTitle\":\"后厨\"}]}");
        TestBackend.store(enter + "deleteBusLive", "{\"IsSuccess\":true}");
        TestBackend.store(SV + "submitCooperateLiveInfo", "{\"IsSuccess\":true}");
        AddLiveListActivity equipment = step("se_equipment", "直播设备");
        assertTrue(LiveMenu.texts(equipment).containsAll(Arrays.asList("请选择直播方式", "海康")));
        equipment.findViewById(R.id.rb_live_pelmedor).performClick(); // the own devices' way shows them
        android.view.ViewGroup devices = equipment.findViewById(R.id.ll_live_equs);
        assertTrue(TestBackend.await(() -> Arrays.asList("门口", "后厨").equals(LiveMenu.texts(devices))));
        devices.getChildAt(0).performLongClick();
        assertTrue(TestBackend.await(() -> devices.getChildCount() == 1));
        assertTrue(TestBackend.body("/" + enter + "deleteBusLive").contains("v1"));
        equipment.findViewById(R.id.rb_live_tv).performClick();
        TestBackend.clickText(equipment, "上传照片"); // the TV way's photo tile, by its word
        assertTrue(TestBackend.windows(equipment).size() > 1); // the albums' picker opens over the page
        TestBackend.back(equipment); // the back key closes the picker

        equipment.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(equipment::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "submitCooperateLiveInfo").contains("海康"));
    }

    @Test
    public void aLiveEquipmentSaveThatTheServerRefusesStaysOpenWithItsReason() throws Exception {
        String enter = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
        TestBackend.store(SV + "getCooperateLiveInfoOne", "{\"IsSuccess\":true,\"Title\":\"请选择直播方式\",\"LiveEquipments\":[]}");
        TestBackend.store(enter + "getBusLiveListsTwo", "{\"IsSuccess\":true,\"infos\":[{\"liveId\":\"v1\",\"liveTitle\":\"门口\"}]}");
        TestBackend.store(SV + "submitCooperateLiveInfo", "{\"IsSuccess\":false,\"Message\":\"设备未通过审核\"}");
        AddLiveListActivity equipment = step("se_equipment", "直播设备");
        equipment.findViewById(R.id.rb_live_pelmedor).performClick();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(equipment).contains("门口")));
        equipment.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(() -> "设备未通过审核".equals(LiveMenu.toast()))); // the server's reason
        assertTrue(!equipment.isFinishing());
    }

    @Test
    public void storesBeingEnteredAreListedAndOneGoesOnWithItsSteps() throws Exception {
        steps(STEPS); // answers for the entrances and steps
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists", "{\"IsSuccess\":true,\"busReplyListsRes\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"auditStatus\":1},{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"auditStatus\":0}]}");
        LiveMenu.click("liveStoreEnter");
        StoreEnterEntrancesActivity entrances = TestBackend.next();
        LiveMenu.tap(entrances, "超市");
        RecruitmentListActivity stores = TestBackend.next();
        assertTrue(LiveMenu.texts(stores).containsAll(Arrays.asList("二号店", "一号店")));
        LiveMenu.tap(stores, "二号店");
        StoreEnterStepActivity steps = TestBackend.next();
        assertEquals("s2", steps.getIntent().getStringExtra("storeId"));
        assertTrue(TestBackend.body("/" + SV + "getCooperateStepList").contains("s2"));
    }

    @Test
    public void storeTypePicksTheStoresItDistributesTo() throws Exception {
        TestBackend.store(SV + "getCooperateBusExtInfo", "{\"IsSuccess\":true,\"distrStoreIds\":[\"d2\"]}");
        TestBackend.store(SV + "GetStoreOperList", "{\"Data\":[{\"StoreId\":\"d1\",\"CompanyName\":\"东店\",\"Address\":\"东街\"},"
                + "{\"StoreId\":\"d2\",\"CompanyName\":\"西店\",\"Address\":\"西街\"}]}");
        StoreExInfoActivity exInfo = step("se_storetype", "门店归类");
        exInfo.findViewById(R.id.store_distribution_ll).performClick();
        StoreDistributionListActivity pick = TestBackend.next();
        android.support.v7.widget.RecyclerView list = pick.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(LiveMenu.texts(pick).toString(), LiveMenu.texts(pick).containsAll(Arrays.asList("西店", "东店")));
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 东店 too
        pick.findViewById(R.id.tv_confirm).performClick();
        shadowOf(exInfo).receiveResult(shadowOf(exInfo).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(LiveMenu.texts(exInfo).contains("已选2家"));
    }
    static final String CLAIM = "/Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitClaimTwo";

    /** From the home menu's one store to its detail, whose 我要上榜 claim is answered with the given isClaimed. */
    static com.jh.live.activitys.LiveStoreDetailActivity claim(String isClaimed) throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"joinSunShineResturant\"}]}]}}");
        TestBackend.store(CLAIM.substring(1), "{\"IsSuccess\":true,\"isClaimed\":\"" + isClaimed + "\"}");
        LiveMenu.click("liveStoreManage"); // one store: its detail, with the 我要上榜 module
        com.jh.live.activitys.LiveStoreDetailActivity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "我要上榜")));
        TestBackend.clickText(detail, "我要上榜");
        assertTrue(TestBackend.await(() -> TestBackend.body(CLAIM) != null));
        TestBackend.settle(500);
        return detail;
    }

    @Test
    public void anUnclaimedStoreAsksForTheLicenceCodeAndSendsIt() throws Exception {
        String check = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/CheckClaimIdent";
        TestBackend.store(check, "{\"IsSuccess\":true}");
        claim("0");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.jh.live.views.IdentitiyConfirmationDialog && dialog.isShowing());
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        android.view.View sure = ((android.view.ViewGroup) root.getChildAt(3)).getChildAt(1); // 确定
        sure.performClick();
        assertEquals(dialog.getContext().getString(R.string.live_input_licence), LiveMenu.toast());
        ((EditText) root.getChildAt(1)).setText("110101199001011234");
        ((EditText) root.getChildAt(2)).setText("91110000ABC");
        sure.performClick();
        assertTrue(TestBackend.await(() -> !dialog.isShowing()));
        String sent = TestBackend.body("/" + check);
        assertTrue(sent, sent.contains("91110000ABC") && sent.contains("110101199001011234") && sent.contains("u1"));
        assertTrue(TestBackend.next() instanceof com.jh.live.activitys.StoreEditListActivity); // confirmed: the user's stores
    }

    @Test
    public void aFormalStoresHoursAreListedAndAPickedRangeIsAdded() throws Exception {
        String enter = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
        TestBackend.store(SV + "getCooperateStepList", "{\"IsSuccess\":true,\"storeId\":\"s2\",\"Steps\":" + STEPS + "}");
        TestBackend.store(enter + "getOpenTimesInfo", "{\"IsSuccess\":true,\"timeList\":[\"08:00-11:00\",\"17:00-21:00\"]}");
        TestBackend.store(enter + "submitOpenTimesInfo", "{\"IsSuccess\":true,\"beginHour\":\"09\",\"beginMintu\":\"00\",\"endHour\":\"22\",\"endMintu\":\"00\"}");
        TestBackend.store(enter + "delOpenTimesInfo", "{\"IsSuccess\":true}");
        claim("2");
        com.jh.live.activitys.StoreEditListActivity stores = TestBackend.next(); // claimed: the user's stores
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).contains("二号店")));
        LiveMenu.tap(stores, "二号店");
        StoreEnterStepActivity steps = TestBackend.next(); // a formal store: its upkeep, with the hours row
        steps.findViewById(R.id.rl_business_time).performClick();
        com.jh.live.activitys.BusinessHoursActivity hours = TestBackend.next();
        ListView list = hours.findViewById(R.id.store_hourslist_listview);
        assertTrue(TestBackend.await(() -> LiveMenu.texts(list).containsAll(Arrays.asList("08:00-11:00", "17:00-21:00"))));
        assertTrue(TestBackend.body("/" + enter + "getOpenTimesInfo").contains("s2"));
        hours.findViewById(R.id.add_business_hours_rl).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick(); // 09:00 to 22:00
        assertTrue(TestBackend.await(() -> LiveMenu.texts(list).contains("09:00-22:00")));
        String sent = TestBackend.body("/" + enter + "submitOpenTimesInfo");
        assertTrue(sent, sent.contains("s2") && sent.contains("\"22\""));
        list.getAdapter().getView(0, null, list).findViewById(R.id.business_hour_del).performClick(); // the swiped-out 删除
        assertTrue(TestBackend.await(() -> !LiveMenu.texts(list).contains("08:00-11:00")));
        assertTrue(TestBackend.body("/" + enter + "delOpenTimesInfo").contains("08:00-11:00"));
    }
}
