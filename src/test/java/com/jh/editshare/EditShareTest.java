package com.jh.editshare;

import android.widget.ListView;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.activity.EditShareActivity;
import com.jh.editshare.activity.EditSharePreviewActivity;
import com.jh.editshare.activity.SelectRecommendActivity;
import com.jh.editshareinterface.dto.GoToEditShareDto;
import com.jh.editshareinterface.interfaces.IEditShare;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        edit.findViewById(R.id.es_preview).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "saveEditArticle") != null));
        TestBackend.settle(1000);
        EditSharePreviewActivity preview = TestBackend.next();
        assertEquals("a2", preview.getIntent().getStringExtra("article_Id"));
        String saved = TestBackend.body("/" + SV + "saveEditArticle");
        assertTrue(saved, saved.contains("Spring menu") && saved.contains("wx1"));
    }

    @Test
    public void aRecommendedArticleIsPickedFromTheShopsArticles() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]}}");
        TestBackend.store(SV + "getShareArticles", "{\"IsSuccess\":true,\"totleSize\":2,\"articles\":["
                + "{\"articleId\":\"a7\",\"articleName\":\"Autumn menu\"},{\"articleId\":\"a8\",\"articleName\":\"New chef\"}]}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        edit.findViewById(R.id.iv_edit_one).performClick();
        SelectRecommendActivity pick = TestBackend.next();
        ListView list = pick.findViewById(R.id.lv_recommend);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        shadowOf(edit).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("New chef", ((TextView) edit.findViewById(R.id.tv_recommend_one_title)).getText().toString());
    }

    @Test
    public void aCardWithoutPhoneIsRefusedBeforeSaving() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]}}");
        editArticle("Spring menu");
        EditShareActivity edit = TestBackend.next();
        edit.findViewById(R.id.es_preview).performClick();
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.toast_card_phone_is_null);
        assertTrue(TestBackend.await(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anArticleAlreadyEditedOpensItsPreview() throws Exception {
        TestBackend.store(SV + "checkArticleIsEdit", "{\"IsSuccess\":true,\"isEdit\":true,\"articleId\":\"a1\",\"articleUrl\":\"http://127.0.0.1/a1.html\"}");
        editArticle("Spring menu");
        EditSharePreviewActivity preview = TestBackend.next();
        assertEquals("http://127.0.0.1/a1.html", preview.getIntent().getStringExtra("preview_url"));
    }
}
