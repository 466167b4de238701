/*
 * Shows the group announcement from the "description" extra as read-only text, with the cursor
 * placed at the end.
 */
package com.velvavan.activity.im;

import android.widget.EditText;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class GroupMembersAnnouncementActivity extends ActivityParent {
    private EditText editTv;

    @Override
    public int setContentView() {
        return R.layout.activity_group_set_name;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        setBacktoFinsh(R.drawable.icon_return);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("群公告");
        editTv = (EditText) findViewById(R.id.editTv);
        editTv.setText(getIntent().getExtras().getString("description"));
        editTv.setSelection(editTv.getText().length());
        // Stops a touch from focusing the field, so the announcement cannot be edited here.
        editTv.setFocusableInTouchMode(false);
    }
}
