package com.jh.editshare;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.activity.EditShareActivity;
import com.jh.editshare.activity.EditSharePreviewActivity;
import com.jh.editshare.activity.SelectRecommendActivity;
import com.jh.editshareinterface.dto.GoToEditShareDto;
import com.jh.editshareinterface.interfaces.IEditShare;
import com.jh.editshare.reflcet.EditShareWebViewReflect;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit and share: an article opened for editing as a news article's button does, saved, previewed. */
@RunWith(RobolectricTestRunner.class)
public class EditShareTest {

    private static final String SV = "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** As the news article's edit-share button: the registered IEditShare with the article. */
    private static void editArticle(String title) throws Exception {
        TestBackend.login();
        GoToEditShareDto article = new GoToEditShareDto();
        article.setArticleId("n1");
        article.setArticleTitle(title);
        article.setArticleUrl("http://127.0.0.1/news/n1.html");
        ((IEditShare) ImplerControl.getInstance().getImpl("editshare", "IEditShare", null))
                .startEditShareActivity(TestBackend.home(), article);
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "checkArticleIsEdit") != null));
        TestBackend.settle(1000);
    }

    @Test
    public void anArticleIsEditedSavedAndPreviewed() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]},"
                + "\"card\":{\"isShow\":true,\"userName\":\"Tom\",\"tel\":\"555\",\"wxNumber\":\"wx1\"}}");
        TestBackend.store(SV + "saveEditArticle", "{\"IsSuccess\":true,\"articleId\":\"a2\",\"articleUrl\":\"http://127.0.0.1/a2.html\"}");
        editArticle("Spring menu");
        assertTrue(TestBackend.body("/" + SV + "checkArticleIsEdit").contains("\"articleId\":\"n1\""));
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "编辑"); // the title's, the first of the three
        ((android.widget.EditText) edit.findViewById(R.id.et_title)).setText("Summer menu");
        TestBackend.clickText(edit, "完成"); // the word over its confirm picture
        TestBackend.clickText(edit, "预览"); // the title bar's word over its picture
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "saveEditArticle") != null));
        TestBackend.settle(1000);
        EditSharePreviewActivity preview = TestBackend.next();
        assertEquals("a2", preview.getIntent().getStringExtra("article_Id"));
        String saved = TestBackend.body("/" + SV + "saveEditArticle");
        assertTrue(saved, saved.contains("Summer menu") && saved.contains("wx1"));
    }

    @Test
    public void aRecommendedArticleIsPickedFromTheShopsArticles() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"isShow\":true,\"recommends\":[]}}");
        TestBackend.store(SV + "getShareArticles", "{\"IsSuccess\":true,\"totleSize\":2,\"articles\":["
                + "{\"articleId\":\"a7\",\"articleName\":\"Autumn menu\"},{\"articleId\":\"a8\",\"articleName\":\"New chef\"}]}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "更换"); // the first recommended article's
        SelectRecommendActivity pick = TestBackend.next();
        ListView list = pick.findViewById(R.id.lv_recommend);
        assertTrue(TestBackend.await(() -> list.getChildCount() >= 2)); // the articles' rows shown
        assertTrue(list.getChildAt(1).isShown() && list.getChildAt(1).getHeight() > 0);
        list.performItemClick(list.getChildAt(1), 1, 0);
        shadowOf(edit).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("New chef", ((TextView) edit.findViewById(R.id.tv_recommend_one_title)).getText().toString());
    }

    /** An article's saved edit whose recommend block comes without its list, opened from its web page's edit link: the picked article shows (the pick's save crashed the screen). */
    @Test
    public void aRecommendIsPickedIntoASavedEditsBlockWithoutItsList() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEditContentsTwo", "{\"IsSuccess\":true,\"articleId\":\"a5\",\"sysDatas\":{\"title\":\"Summer menu\"},"
                + "\"extendDatas\":{\"recommend\":{\"isShow\":true}}}");
        TestBackend.store(SV + "getShareArticles", "{\"IsSuccess\":true,\"totleSize\":2,\"articles\":["
                + "{\"articleId\":\"a7\",\"articleName\":\"Autumn menu\"},{\"articleId\":\"a8\",\"articleName\":\"New chef\"}]}");
        View page = EditShareWebViewReflect.getJHWebView(TestBackend.home());
        WebView web = find(page, WebView.class);
        String args = URLEncoder.encode("{\"type\":\"1\",\"articleId\":\"a5\"}", "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhpersonalized://gotoPersonalizedMarketing?args=" + args));
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "getEditContentsTwo") != null));
        TestBackend.settle(1000);
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "更换");
        SelectRecommendActivity pick = TestBackend.next();
        ListView list = pick.findViewById(R.id.lv_recommend);
        assertTrue(TestBackend.await(() -> list.getChildCount() >= 2));
        list.performItemClick(list.getChildAt(1), 1, 0);
        shadowOf(edit).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("New chef", ((TextView) edit.findViewById(R.id.tv_recommend_one_title)).getText().toString());
    }

    /** The next page of the shop's articles fails: pulled again, the same page is asked (the failed page was skipped). */
    @Test
    public void aRecommendPageThatFailedIsAskedAgain() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"isShow\":true,\"recommends\":[]}}");
        TestBackend.store(SV + "getShareArticles", "{\"IsSuccess\":true,\"totleSize\":45,\"articles\":["
                + "{\"articleId\":\"a7\",\"articleName\":\"Autumn menu\"},{\"articleId\":\"a8\",\"articleName\":\"New chef\"}]}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "更换");
        SelectRecommendActivity pick = TestBackend.next();
        ListView list = pick.findViewById(R.id.lv_recommend);
        assertTrue(TestBackend.await(() -> list.getChildCount() >= 2));
        View pull = pick.findViewById(R.id.ptrv_recommend);
        java.io.File answer = new java.io.File(TestBackend.folder(), SV + "getShareArticles.json");
        assertTrue(answer.delete()); // the next page's request fails
        int asked = TestBackend.asked("/" + SV + "getShareArticles"), toasts = ShadowToast.shownToastCount();
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.asked("/" + SV + "getShareArticles") == asked + 1 && ShadowToast.shownToastCount() > toasts));
        assertTrue(TestBackend.body("/" + SV + "getShareArticles").contains("\"pageNumer\":2"));
        TestBackend.store(SV + "getShareArticles", "{\"IsSuccess\":true,\"totleSize\":45,\"articles\":["
                + "{\"articleId\":\"a9\",\"articleName\":\"Winter menu\"}]}");
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.shows(pick, "Winter menu")));
        String sent = TestBackend.body("/" + SV + "getShareArticles");
        assertTrue(sent, sent.contains("\"pageNumer\":2"));
    }

    /** The phone turns while an article is edited: one editor shows the edited title, and the preview saves it (the turn crashed the screen). */
    @Test
    public void anEditedTitleOutlivesATurnAndIsSaved() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]},"
                + "\"card\":{\"isShow\":true,\"userName\":\"Tom\",\"tel\":\"555\",\"wxNumber\":\"wx1\"}}");
        TestBackend.store(SV + "saveEditArticle", "{\"IsSuccess\":true,\"articleId\":\"a2\",\"articleUrl\":\"http://127.0.0.1/a2.html\"}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "编辑");
        ((android.widget.EditText) edit.findViewById(R.id.et_title)).setText("Summer menu");
        TestBackend.clickText(edit, "完成");
        EditShareActivity turned = TestBackend.turn(edit);
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.frame_editshare)).getChildCount());
        assertTrue(TestBackend.shows(turned, "Summer menu"));
        TestBackend.clickText(turned, "预览");
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "saveEditArticle") != null));
        String saved = TestBackend.body("/" + SV + "saveEditArticle");
        assertTrue(saved, saved.contains("Summer menu"));
    }

    @Test
    public void aCardWithoutPhoneIsRefusedBeforeSaving() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]}}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        TestBackend.clickText(edit, "预览");
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.toast_card_phone_is_null);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(refusal)));
    }

    @Test
    public void anArticleAlreadyEditedOpensItsPreview() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":true,\"articleId\":\"a1\",\"articleUrl\":\"http://127.0.0.1/a1.html\"}");
        editArticle("Spring menu");
        EditSharePreviewActivity preview = TestBackend.next();
        assertEquals("http://127.0.0.1/a1.html", preview.getIntent().getStringExtra("preview_url"));
    }

    @Test
    public void aWebPagesEditLinkOpensTheArticlesSavedEdit() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEditContentsTwo", "{\"IsSuccess\":true,\"articleId\":\"a5\",\"sysDatas\":{\"title\":\"Summer menu\"},"
                + "\"extendDatas\":{\"recommend\":{\"recommends\":[]}}}");
        View page = EditShareWebViewReflect.getJHWebView(TestBackend.home()); // the app's web view, with its registered links
        WebView web = find(page, WebView.class);
        String args = URLEncoder.encode("{\"type\":\"1\",\"articleId\":\"a5\"}", "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhpersonalized://gotoPersonalizedMarketing?args=" + args));
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "getEditContentsTwo") != null));
        TestBackend.settle(1000);
        EditShareActivity edit = TestBackend.next();
        assertEquals("a5", edit.getIntent().getStringExtra("article_Id"));
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
