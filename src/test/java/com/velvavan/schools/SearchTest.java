package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.SchoolDetailActivity;
import com.velvavan.activity.SearchSchool;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AccountTestBase {

    private ListView search(SearchSchool screen, String words) throws InterruptedException {
        EditText box = (EditText) screen.findViewById(R.id.searchcontent);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) screen.findViewById(R.id.search_alllist);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        return results;
    }

    @Test
    public void schoolsAndTopicsAreSearchedAndRemembered() throws Exception {
        SearchSchool schools = open(SearchSchool.class, null);
        ListView results = search(schools, "多伦多");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("多伦多大学", ((SchoolEntity) results.getAdapter().getItem(0)).getName());
        assertTrue(Tools.getXmlCanchValues(ctx, "searchschoolhistory").contains("多伦多"));
        results.performItemClick(null, 0, 0);
        Intent detail = shadowOf(schools).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());

        SearchSchool again = open(SearchSchool.class, null);
        ListView history = (ListView) again.findViewById(R.id.search_history);
        assertEquals(2, history.getAdapter().getCount());

        SearchSchool topics = open(SearchSchool.class, new Intent(ctx, SearchSchool.class).putExtra("type", 1));
        ListView found = search(topics, "墨大");
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(Tools.getXmlCanchValues(ctx, "searchwdhistory").contains("墨大"));
    }
}
