package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.activity.Search;
import com.velvavan.entity.WzEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search: matching articles, related words in the list, the history (delete one); an empty box (no hot word) and a search with nothing found. */
@RunWith(RobolectricTestRunner.class)
public class SearchArticlesTest extends ArticlesTestBase {

    private List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof WzEntity) out.add(android.text.Html.fromHtml(((WzEntity) o).getTitle()).toString());
        }
        return out;
    }

    @Test
    public void searchWithRelatedWords() throws Exception {
        Search search = open(Search.class, null);
        EditText box = (EditText) search.findViewById(R.id.searchcontent);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(!search.findViewById(R.id.refreshView).isShown());
        box.setText("澳洲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.search_alllist);
        waitFor(() -> titles(results).size() == 4);
        assertTrue(titles(results).contains("澳洲签证材料清单"));
        assertTrue(titles(results).contains("澳洲留学申请时间线"));

        settle();
        GridView related = (GridView) results.getAdapter().getView(3, null, results).findViewById(R.id.search_whithall);
        assertEquals(3, related.getAdapter().getCount());
        assertEquals("澳洲留学", ((TextView) related.getAdapter().getView(0, null, related)).getText().toString());

        search.findViewById(R.id.finshback).performClick();
        ListView history = (ListView) search.findViewById(R.id.search_history);
        assertEquals("澳洲", ((WzEntity) history.getAdapter().getItem(0)).getTitle());
        history.getAdapter().getView(0, null, history).findViewById(R.id.search_history_del).performClick();
        assertTrue(!com.velvavan.utils.Tools.getXmlCanchValues(ctx, "searchhistory").contains("澳洲"));

        box.setText("火星留学");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.nodata).isShown());
        assertTrue(search.findViewById(R.id.nodata).isShown());
    }

    @Test
    public void theLoadingRowBelowTheResultsOpensNothing() throws Exception {
        Search search = open(Search.class, null);
        EditText box = (EditText) search.findViewById(R.id.searchcontent);
        box.setText("澳洲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.search_alllist);
        waitFor(() -> titles(results).size() == 4);
        assertEquals(1, results.getFooterViewsCount());
        results.performItemClick(null, results.getAdapter().getCount() - 1, 0);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
