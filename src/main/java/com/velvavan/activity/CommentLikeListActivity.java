/*
 * Shows the people reminded by a notification in a list, using the entity list that arrives in the
 * launching intent. The title bar is styled first, then the list is bound to a RemidListAdapter;
 * tapping a row has no effect.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.velvavan.activity.circle.adapter.RemidListAdapter;
import com.velvavan.entity.Notify_msgEnitiy;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 
 * 描述：提醒朋友
 */
public class CommentLikeListActivity extends ActivityParent{

	private ListView listView; 
	private RemidListAdapter remidListAdapter;
	private List<Notify_msgEnitiy> enitiyLists ;
	@Override
	public int setContentView() {
		return R.layout.activity_remind;
	}
	@Override
	public void afertOp() {
		// title, backto and title_content are inherited from ActivityParent, so they are ready
		// before this method styles them.
		title.setBackgroundColor(getResources().getColor(R.color._titlebar));
		backto.setText("返回");
		backto.setTextColor(getResources().getColor(R.color.black));
		title_content.setText("提醒到的朋友");
		listView =(ListView) findViewById(R.id.listView);
		// This expects the intent extras to hold a serializable List<Notify_msgEnitiy> under
		// "notify_msg"; the cast is unchecked.
		enitiyLists =(List<Notify_msgEnitiy>) getIntent().getExtras().getSerializable("notify_msg");
		remidListAdapter =new RemidListAdapter(this,enitiyLists);
		listView.setAdapter(remidListAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					
			}
		});
	}
	

}
