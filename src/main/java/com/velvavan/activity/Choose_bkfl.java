/*
 * Shows a list of subcategories fetched from the server and returns the one the user taps to the
 * calling activity. afertOp reads an optional "name" extra and starts the request. The success
 * callback flattens each category's children into wzEntities and builds the adapter from that
 * list. onItemClick reads the tapped entry from the same list and finishes with RESULT_OK. Taps
 * can only arrive once the adapter is set in the callback, so the list is already filled when a
 * click reads it.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.Choose_bkflAdapter;
import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class Choose_bkfl extends ActivityParent implements AdapterView.OnItemClickListener{
	private ExpandableStickyListHeadersListView expandablelist;
	private Choose_bkflAdapter adapter;
	/**
	 * Flat list of child entries in response order; the same list is handed to the adapter and
	 * indexed by click position in onItemClick.
	 */
	private List<SchoolsDbEntity> wzEntities = new ArrayList<SchoolsDbEntity>();
	private JSONObject data;
	/**
	 * Name passed in by the caller and used to mark the selected entry in the adapter; it stays
	 * empty when the extra is absent.
	 */
	private String name = "";
	
	@Override
	public int setContentView() {
		return R.layout.choose_bkfl;
	}
	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		setBacktoFinsh(R.drawable.blue_back);
		expandablelist = (ExpandableStickyListHeadersListView) findViewById(R.id.expandablelist);
		Intent intent = getIntent();	
		if (intent != null) {
			if (intent.hasExtra("name")) {
				name = intent.getStringExtra("name");
			}
		}
		RequestInfo.getBKXQ(activity, ohStringCallbackListener);
		expandablelist.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedIndex(name);
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
		// The tapped child's parent key, key and display name go back to the caller together with
		// RESULT_OK.
		intent.putExtra("parent_id", wzEntities.get(position).getParent_key());
		intent.putExtra("child_id", wzEntities.get(position).getKey());
		intent.putExtra("child_name", wzEntities.get(position).getValues());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	OhStringCallbackListener ohStringCallbackListener = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			data = JSON.parseObject(content);
			// When status is not 200 the loop is skipped and the adapter below is built on the
			// list as it stands.
			if (data.getInteger("status") == 200) {

				JSONArray array = data.getJSONObject("response")
						.getJSONArray("record");
				// Flatten each category's children into one list, keeping the parent id and name
				for (int i = 0; i < array.size(); i++) {
					JSONObject object = array.getJSONObject(i);
					// Parent id and name are read before the inner loop because object is reused
					// for each child below.
					String parent_id = object.getString("id");
					String parent_name = object.getString("name");
					JSONArray children = object.getJSONArray("children");
					for (int j = 0; j < children.size(); j++) {
						SchoolsDbEntity wzEntity = new SchoolsDbEntity();
						object = children.getJSONObject(j);
						wzEntity.setKey(object.getString("id"));
						// Stores the category's index as a string. For example, a first record
						// with id "7", name "A" and children 71 and 72 yields two entries with
						// keys 71 and 72, id "0", parent key "7" and parent value "A".
						wzEntity.setId(i + "");
						wzEntity.setValues(object.getString("name"));
						wzEntity.setParent_key(parent_id);
						wzEntity.setParent_value(parent_name);
						wzEntities.add(wzEntity);
					}
				}
			}
			adapter = new Choose_bkflAdapter(wzEntities);
			adapter.setSelectedIndex(name);
			expandablelist.setAdapter(adapter);
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			
		}

		@Override
		public void onFinish() {
			
		}
	};
}
