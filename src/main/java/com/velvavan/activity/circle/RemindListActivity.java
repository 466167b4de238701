/*
 * Shows a list of friends received in the "notify_msg" extra and opens a friend's personal circle
 * page when a row is tapped. The same list object is handed to the adapter and read by the click
 * listener, so row positions match list indexes. The caller must put the list into the Intent
 * extras, because the screen reads it straight from getExtras().
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.circle.adapter.RemidListAdapter;
import com.velvavan.entity.Notify_msgEnitiy;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

public class RemindListActivity extends ActivityParent {


    private ListView listView;
    private List<Notify_msgEnitiy> enitiyLists;
    private RemidListAdapter remidListAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_remind;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("返回");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("提醒到的朋友");
        listView = (ListView) findViewById(R.id.listView);
        // The cast is unchecked: the extra must hold a serialized List of Notify_msgEnitiy, or
        // reading a row later fails with a ClassCastException.
        enitiyLists = (List<Notify_msgEnitiy>) getIntent().getExtras().getSerializable("notify_msg");
        remidListAdapter = new RemidListAdapter(this, enitiyLists);
        listView.setAdapter(remidListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The profile opens only when Login.checkLogin returns true. Otherwise the tap
                // does nothing here.
                if (Login.checkLogin(RemindListActivity.this)) {
                    Intent intent = new Intent(RemindListActivity.this, PersonageCircleOfFriendsActivty.class);
                    // The id is turned into a String by concatenating it with "", so the target
                    // activity gets a String extra, for example 42 becomes "42".
                    intent.putExtra("id", "" + enitiyLists.get(position).getId());
                    startActivity(intent);
                }
            }
        });


    }


}
