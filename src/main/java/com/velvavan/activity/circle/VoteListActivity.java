/*
 * Lists the friends who gave a like, from a list passed in the starting intent. Tapping a row
 * opens that friend's personal circle page, but only for a logged-in user.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.circle.adapter.VoteListAdapter;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

public class VoteListActivity extends ActivityParent {

    private ListView listView;
    private VoteListAdapter remidListAdapter;

    private List<Vote_avatarEntity> enitiyLists;

    @Override
    public int setContentView() {
        return R.layout.activity_remind;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("返回");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("点赞的朋友");
        listView = (ListView) findViewById(R.id.listView);
        // Requires the starting intent to have extras holding a serializable List of
        // Vote_avatarEntity under "notify_msg". The unchecked cast trusts that type.
        enitiyLists = (List<Vote_avatarEntity>) getIntent().getExtras().getSerializable("notify_msg");
        remidListAdapter = new VoteListAdapter(this, enitiyLists);
        listView.setAdapter(remidListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The profile page opens only when Login.checkLogin returns true. Otherwise the
                // tap does nothing here.
                if(Login.checkLogin(VoteListActivity.this)){
                    Intent intent = new Intent(VoteListActivity.this, PersonageCircleOfFriendsActivty.class);
                    // The friend's id is sent as a string, so an id of 42 becomes "42".
                    intent.putExtra("id",enitiyLists.get(position).getId()+"");
                    startActivity(intent);
                }

            }
        });
    }
}
