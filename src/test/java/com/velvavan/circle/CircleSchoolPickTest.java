package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.velvavan.activity.circle.SearchSchoolActivity;
import com.velvavan.activity.circle.TranslateSchoolActivity;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleSchoolPickTest extends CircleTestBase {

    @Test
    public void aSchoolIsPickedNearbyOrBySearch() throws Exception {
        loginAs("1");
        TranslateSchoolActivity nearby = open(TranslateSchoolActivity.class, null);
        ListView near = (ListView) nearby.findViewById(R.id.schoolList);
        waitFor(() -> near.getAdapter().getCount() > 0);
        near.performItemClick(null, 0, 0);
        assertTrue(nearby.isFinishing());
        assertEquals(10024, shadowOf(nearby).getResultCode());

        SearchSchoolActivity search = open(SearchSchoolActivity.class, null);
        EditText keyword = (EditText) search.findViewById(R.id.editText);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("填写不能为空", toast());
        keyword.setText("多伦多");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView found = (ListView) search.findViewById(R.id.mListVidew);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("多伦多大学", ((SeekSearchModel.ResponseBean.SchoolsBean) shadowOf(search).getResultIntent().getSerializableExtra("school")).getName());
    }
}
