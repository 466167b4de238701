/*
 * Shows a paged list of schools fetched from the URL passed in the "url" intent extra, with tabs
 * that change the sort order. afertOp sets the default order to "views" and requests page 1. A tab
 * tap rebuilds params and starts a header refresh. onHeaderRefresh resets page to 1 and
 * onFooterLoad advances it; both call getData, which sends the page number and params to
 * responseListener. responseListener replaces the schools list on page 1 or appends to it, toggles
 * the empty notice and the footer, and rolls page back on failure.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.adapter.HotSchoolsAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityListParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

public class SchoolsSift extends ActivityListParent implements View.OnClickListener,AdapterView.OnItemClickListener {
    private ArrayList<SchoolEntity> schools=new ArrayList<>();
    private HotSchoolsAdapter adapter;
    private LinearLayout lin_show;
    private TextView nodata;
    private int page=1;
    private int reshNum=0;
    private OhHttpParams params=new OhHttpParams();
    private ArrayList<SchoolEntity> sc_list;
    private String url;
    @Override
    public int setContentView() {
        return R.layout.siftspeciality;
    }
    @Override
    public void afertOp() {
        contentList=(ListView) findViewById(R.id.all_inschools);
        mAbPullToRefreshView=(AbPullToRefreshView) findViewById(R.id.pullrefreshView);
        super.afertOp();
        title_content.setText("筛选结果");
        setBacktoFinsh(R.drawable.blue_back);
        // The default order matches the first tab, which the loop below marks as selected.
        params.put("order", "views");
        // Without a "url" extra no request is sent and the list stays empty.
        if (getIntent().hasExtra("url")) {
        	url=getIntent().getStringExtra("url");
        	getData();
		}
        lin_show=(LinearLayout) contentView.findViewById(R.id.lin_show);
        nodata=(TextView) contentView.findViewById(R.id.nodata);
        for(int i=0;i<lin_show.getChildCount();i++){
        	if(i==0){
        		lin_show.getChildAt(i).setSelected(true);
        	}
        	lin_show.getChildAt(i).setOnClickListener(this);
        }
        
    }
    private void getData(){
    	// With no params the query is url + "&page=N". Otherwise the params string is appended
    	// after another "&". For example, on page 2 after the "rank" tab, it is url + "&page=2&"
    	// followed by params.getParamString().
    	if (params==null||params.getKeys().size()<=0) {
    		RequestInfo.initDoGet(activity,url+"&page="+page, responseListener);
    		return;
		}
    	RequestInfo.initDoGet(activity,url+"&page="+page+"&"+params.getParamString(), responseListener);
    }
       
	@Override
	public void onClick(View v) {
		// params is rebuilt on every tap of an unselected tab, so only the tapped tab's order is sent.
		if(!v.isSelected()){
			params=new OhHttpParams();
			for(int i=0;i<lin_show.getChildCount();i++){
	    		lin_show.getChildAt(i).setSelected(false);
	    	}
	    	// All tabs were just deselected, so v.isSelected() is false here and this always
	    	// selects v.
	    	v.setSelected(!v.isSelected()==true?true:false);
	    	switch (v.getId()) {
			case R.id.siftspeciality_gz:
				params.put("order", "views");
				break;
			case R.id.siftspeciality_xfd:
				params.put("order", "rank");
				break;
			case R.id.siftspeciality_xfg:
				params.put("order", "cost");
				;break;
			default:
				break;
			}
	    	// The new params only reach the server through the next getData call.
	    	mAbPullToRefreshView.headerRefreshing();
		}
		
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The page is advanced before the request so that getData sends it; onFailure steps it
		// back.
		page++;
		getData();
	}
	@Override
	public void onHeaderRefresh(final AbPullToRefreshView view) {
		page=1;
		getData();
	}
	OhStringCallbackListener responseListener=new OhStringCallbackListener() {
		
		@Override
		public void onSuccess(final String content) {
			
		sc_list = Data.jxHotschools(content);
		// Page 1 is a fresh query, such as a refresh or a new sort, so earlier rows are dropped
		// before the new ones are added.
		if(page==1&&schools.size()>0){
			schools.clear();
		}
		reshNum=sc_list.size();
		// A page of 10 or more may have more behind it, so the loading footer is shown. A short
		// page after 10 or more loaded items ends paging.
		if(reshNum>=10){
			setListFoot();
			footView.setText("正在推荐中...");
		}else if(reshNum<10&&schools.size()>=10){
			setNone();
			reshNum=0;
		}
		schools.addAll(sc_list);
		if (schools.size() < 1) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.GONE);
		}
		// Page 1 builds a new adapter over the shared schools list. Later pages reuse that adapter
		// and only notify it of the appended rows.
		if(page==1){
			adapter=new HotSchoolsAdapter(schools);
			contentList.setAdapter(adapter);
			contentList.setOnItemClickListener(SchoolsSift.this);
		}else{
			adapter.notifyDataSetChanged();
		}
		reshNum=0;
	
		}
		
		@Override
		public void onFinish() {
		}
		
		@Override
		public void onFailure(int code, String content, Throwable error) {
			// Page 1 is never decremented, so page stays at 1 or above and a retry re-requests the
			// failed page.
			if(page>1){
				page--;
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entries with id 0 and the loading footer are not opened.
		if(position<schools.size()&&schools.get(position).getId()!=0){
			Intent intent=new Intent(activity,SchoolDetailActivity.class);
			intent.putExtra("url", "https://www.campus-guide.example/common/newest/colleges/"+schools.get(position).getId());
			intent.putExtra("entity", schools.get(position));
			startActivity(intent);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the list on return, for example from SchoolDetailActivity.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
}
