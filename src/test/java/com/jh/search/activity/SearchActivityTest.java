package com.jh.search.activity;

import android.widget.EditText;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A store whose level is a bare letter, with no "|digit", is listed among the found stores. */
    @Test
    public void aStoreWithALevelOfOneLetterIsListed() throws Exception {
        TestBackend.login();
        TestBackend.store("", "{\"Head\":{\"Summary\":{\"Page\":{\"PageCount\":\"1\"}}},\"ObjA_Price\":\"\",\"Paragraph\":"
                + "\"[{\\\"Content\\\":{\\\"id\\\":\\\"s1\\\",\\\"storename\\\":\\\"Noodle House\\\",\\\"level\\\":\\\"A\\\"}}]\"}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestBackend.settle(1000);
        TestBackend.tap(search.findViewById(R.id.ll_search_type));
        TestBackend.clickText(search, "商家");
        ((EditText) search.findViewById(R.id.et_search)).setText("noodle");
        TestBackend.tap(search.findViewById(R.id.tv_cancel));
        assertTrue(TestBackend.await(() -> TestBackend.shows(search, "Noodle House")));
    }
}
