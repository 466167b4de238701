/*
 * Shows the friends list passed in the "notify_msg" extra, titled by the "kind" extra, and opens a
 * friend's personal circle page on tap. It reuses the activity_remind layout. The list object is
 * shared between the adapter and the click handler, so positions map directly to list indexes.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.circle.adapter.SelectedMsgListAdapter;
import com.velvavan.entity.Selected_msgEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

public class SelectedMsgListActivity extends ActivityParent {


    private ListView listView;
    private List<Selected_msgEntity> enitiyLists;
    private SelectedMsgListAdapter remidListAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_remind;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("返回");
        backto.setTextColor(getResources().getColor(R.color.black));
        // A "kind" of 3 selects the first title. Any other value, including 0 when the key is
        // absent, selects the second.
        if (getIntent().getExtras().getInt("kind") == 3) {
            title_content.setText("不可查看的朋友");
        } else {
            title_content.setText("可查看的朋友");

        }
        listView = (ListView) findViewById(R.id.listView);
        // The key is "notify_msg" even though the elements here are Selected_msgEntity. The caller
        // must store this list type under that key.
        enitiyLists = (List<Selected_msgEntity>) getIntent().getExtras().getSerializable("notify_msg");
        remidListAdapter = new SelectedMsgListAdapter(this, enitiyLists);
        listView.setAdapter(remidListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap opens the profile only if Login.checkLogin returns true.
                if (Login.checkLogin(SelectedMsgListActivity.this)) {
                    Intent intent = new Intent(SelectedMsgListActivity.this, PersonageCircleOfFriendsActivty.class);
                    // The id is passed as a String by concatenating it with "".
                    intent.putExtra("id", "" + enitiyLists.get(position).getId());
                    startActivity(intent);
                }
            }
        });


    }


}
