package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.SeekActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolTest extends AccountTestBase {

    @Test
    public void aSchoolIsFoundAndSavedAsMine() throws Exception {
        loginAs("1");
        SeekActivity seek = open(SeekActivity.class, new Intent(ctx, SeekActivity.class).putExtra("empty", "Userschool"));
        ((EditText) seek.findViewById(R.id.seek_edit)).setText("多伦多");
        ListView list = (ListView) seek.findViewById(R.id.seeklistview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        waitFor(seek::isFinishing);
        assertEquals("12", api.find("users", "id", "1").getString("school_id"));
        assertEquals("多伦多大学", shadowOf(seek).getResultIntent().getStringExtra("schoolname"));
    }
}
