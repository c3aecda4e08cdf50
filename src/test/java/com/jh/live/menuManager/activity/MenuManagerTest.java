package com.jh.live.menuManager.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.jh.albums.activity.AlbumsActivity;

import com.jh.live.LiveMenu;
import com.jh.publicintelligentsupersion.utils.PBSharedUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.jh.publish.activity.PublishImageCollectionsActivityTest.devicePictures;
import static com.jh.publish.activity.PublishImageCollectionsActivityTest.returnResult;
import static com.jh.supervisecom.activity.SuperviseScreensTest.runUploadsUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Menu management (菜单管理): the store's recommended dishes, edited, sorted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MenuManagerTest {

    static final String SV = "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The list screen of the test, closed after it as a phone closes a left screen, so that it takes no later test's event. */
    private static RecommendMenuAdminActivity opened;

    @org.junit.After
    public void close() {
        if (opened != null) org.robolectric.util.ReflectionHelpers.callInstanceMethod(opened, "performDestroy");
        opened = null;
    }

    private static RecommendMenuAdminActivity menus() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        TestBackend.store(SV + "getRecommendInfo", "{\"IsSuccess\":true,\"specialDishes\":["
                + "{\"businessRecommendId\":\"d1\",\"name\":\"红烧肉\",\"price\":38.5},{\"businessRecommendId\":\"d2\",\"name\":\"鱼香肉丝\",\"price\":26}]}");
        PBSharedUtils.getInstance().saveObject("store_cache_u1", null);
        LiveMenu.click("liveMenus");
        RecommendMenuAdminActivity menus = TestBackend.next();
        opened = menus;
        assertTrue(TestBackend.await(() -> LiveMenu.texts(menus).containsAll(Arrays.asList("红烧肉", "¥38.50", "鱼香肉丝"))));
        assertTrue(TestBackend.body("/" + SV + "getRecommendInfo").contains("s2"));
        return menus;
    }

    private static RecyclerView.ViewHolder row(RecommendMenuAdminActivity menus, int position) {
        RecyclerView list = menus.findViewById(R.id.rv_menu);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aDishIsEditedAndTheListShowsTheChange() throws Exception {
        RecommendMenuAdminActivity menus = menus();
        ((android.view.ViewGroup) row(menus, 1).itemView).getChildAt(0).performClick(); // the dish
        UpdateMenuActivity update = TestBackend.next();
        EditText name = update.findViewById(R.id.et_menu_name);
        assertEquals("红烧肉", name.getText().toString());
        TestBackend.clickText(update, "更换图片"); // the dish's picture, by its word, offers the albums
        DialogFragment albums = (DialogFragment) update.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        assertTrue(albums != null && albums.getDialog().isShowing());
        albums.dismiss();
        name.setText("");
        update.findViewById(R.id.tv_title_right).performClick();
        assertEquals(update.getString(R.string.menu_identity_menu_nick), LiveMenu.toast());

        name.setText("东坡肉");
        TestBackend.store(SV + "updateBusinessRecommend", "{\"IsSuccess\":true,\"Message\":\"编辑成功\"}");
        TestBackend.store(SV + "getRecommendInfo", "{\"IsSuccess\":true,\"specialDishes\":["
                + "{\"businessRecommendId\":\"d1\",\"name\":\"东坡肉\",\"price\":38.5},{\"businessRecommendId\":\"d2\",\"name\":\"鱼香肉丝\",\"price\":26}]}");
        update.findViewById(R.id.tv_title_right).performClick();
        assertTrue(TestBackend.await(update::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "updateBusinessRecommend").contains("东坡肉"));
        assertTrue(TestBackend.await(() -> LiveMenu.texts(menus).contains("东坡肉")));
    }

    @Test
    public void aDishSavedWithAnEmptyAnswerTellsTheEditFailed() throws Exception {
        RecommendMenuAdminActivity menus = menus();
        ((android.view.ViewGroup) row(menus, 1).itemView).getChildAt(0).performClick(); // the dish
        UpdateMenuActivity update = TestBackend.next();
        ((EditText) update.findViewById(R.id.et_menu_name)).setText("东坡肉");
        TestBackend.store(SV + "updateBusinessRecommend", ""); // the server answers with no text
        update.findViewById(R.id.tv_title_right).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "updateBusinessRecommend") != null));
        assertEquals("编辑菜品失败", LiveMenu.toast());
        assertFalse(update.isFinishing());
    }

    @Test
    public void dishesAreSortedAndDeleted() throws Exception {
        RecommendMenuAdminActivity menus = menus();
        TestBackend.store(SV + "submitRecommendSort", "{\"IsSuccess\":true}");
        TestBackend.store(SV + "deletebusinessRecommend", "{\"IsSuccess\":true}");
        menus.findViewById(R.id.tv_title_right).performClick();
        MenuSortActivity sort = TestBackend.next();
        assertTrue(LiveMenu.texts(sort).containsAll(Arrays.asList("红烧肉", "鱼香肉丝")));
        sort.findViewById(R.id.tv_title_right).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "submitRecommendSort") != null));
        assertTrue(TestBackend.body("/" + SV + "submitRecommendSort").contains("d2"));

        RecyclerView list = menus.findViewById(R.id.rv_menu); // reloaded after the sort, and laid out again
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 3 && row(menus, 2) != null));
        ((android.view.ViewGroup) row(menus, 2).itemView).getChildAt(1).performClick(); // its delete button, swiped open
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "deletebusinessRecommend") != null));
        assertTrue(TestBackend.body("/" + SV + "deletebusinessRecommend").contains("d2"));
        assertTrue(TestBackend.await(() -> !LiveMenu.texts(menus).contains("鱼香肉丝")));
    }

    private static void type(RecyclerView rows, int position, String name, String price) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        ((EditText) row.itemView.findViewById(R.id.et_menu_name)).setText(name);
        ((EditText) row.itemView.findViewById(R.id.et_menu_price)).setText(price);
    }

    /** The add row opens the albums; two pictures picked there are uploaded as two dishes, named, priced and added. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dishesAreAddedFromPicturesPickedInTheAlbum() throws Exception {
        devicePictures("m1.png", "m2.png");
        RecommendMenuAdminActivity menus = menus();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"menu/1.jpg\"");
        row(menus, 0).itemView.performClick(); // the add row
        TestBackend.settle(500);
        DialogFragment dialog = (DialogFragment) menus.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        dialog.getView().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult askedAlbum = shadowOf(menus).peekNextStartedActivityForResult();
        AlbumsActivity album = TestBackend.next();
        GridView grid = album.findViewById(R.id.gv_photos);
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) grid.getAdapter().getView(i, null, grid).findViewById(R.id.cb_selected).performClick();
        album.findViewById(R.id.tv_complete).performClick();
        returnResult(menus, askedAlbum, album);

        AddMenuActivity add = TestBackend.next();
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        assertTrue(runUploadsUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null));
        assertTrue(TestBackend.findText(rows.findViewHolderForAdapterPosition(1).itemView, "选择图片") != null); // each dish's picture tells that a tap picks another
        type(rows, 0, "糖醋鱼", "42");
        assertFalse(add.findViewById(R.id.bn_menu_commit).isEnabled()); // the second dish has no name or price yet
        type(rows, 1, "糖醋鱼", "18.5");
        add.findViewById(R.id.bn_menu_commit).performClick();
        assertEquals("糖醋鱼菜品名称名称已存在", LiveMenu.toast());

        TestBackend.store(SV + "submitBusinessRecommend", "{\"IsSuccess\":true,\"Message\":\"添加成功\"}");
        TestBackend.store(SV + "getRecommendInfo", "{\"IsSuccess\":true,\"specialDishes\":["
                + "{\"businessRecommendId\":\"d3\",\"name\":\"糖醋鱼\",\"price\":42},{\"businessRecommendId\":\"d4\",\"name\":\"拍黄瓜\",\"price\":18.5}]}");
        type(rows, 1, "拍黄瓜", "18.5");
        add.findViewById(R.id.bn_menu_commit).performClick();
        assertTrue(TestBackend.await(add::isFinishing));
        assertEquals("添加成功", LiveMenu.toast());
        String sent = TestBackend.body("/" + SV + "submitBusinessRecommend");
        assertTrue(sent, sent.contains("s2") && sent.contains("糖醋鱼") && sent.contains("42") && sent.contains("拍黄瓜")
                && sent.contains("18.5") && sent.contains("menu/1.jpg"));
        assertTrue(TestBackend.await(() -> LiveMenu.texts(menus).contains("拍黄瓜")));
    }
}
