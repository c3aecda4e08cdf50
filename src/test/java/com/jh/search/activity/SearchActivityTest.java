package com.jh.search.activity;

import android.widget.EditText;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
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
        assertTrue(TestBackend.shows(storeSearch(), "Noodle House"));
    }

    /** As a person: picks the store search and searches "noodle", which finds Noodle House of level "A". */
    private static SearchActivity storeSearch() throws Exception {
        TestBackend.login();
        TestBackend.store("", "{\"Head\":{\"Summary\":{\"Page\":{\"PageCount\":\"1\"}}},\"ObjA_Price\":\"\",\"Paragraph\":"
                + "\"[{\\\"Content\\\":{\\\"id\\\":\\\"s1\\\",\\\"storename\\\":\\\"Noodle House\\\",\\\"level\\\":\\\"A\\\"}}]\"}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestBackend.settle(1000);
        TestBackend.tap(search.findViewById(R.id.ll_search_type));
        TestBackend.clickText(search, "商家");
        find(search, "noodle");
        assertTrue(TestBackend.await(() -> TestBackend.shows(search, "Noodle House")));
        return search;
    }

    /** As a person: types the word in the search box and taps the search button. */
    private static void find(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        TestBackend.tap(search.findViewById(R.id.tv_cancel));
    }

    /** A new word that finds no store takes the stores of the last word off the list. */
    @Test
    public void aSearchThatFindsNoStoreListsNoneOfTheLastOnes() throws Exception {
        SearchActivity search = storeSearch();
        TestBackend.store("", "{\"Head\":{\"Summary\":{\"Page\":{\"PageCount\":\"0\"}}},\"ObjA_Price\":\"\",\"Paragraph\":\"[]\"}");
        TestBackend.tap(search.findViewById(R.id.img_return)); // back from the results to the search box
        find(search, "tea");
        TestBackend.settle(2000);
        assertFalse(TestBackend.shows(search, "Noodle House"));
    }
}
