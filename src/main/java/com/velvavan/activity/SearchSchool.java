/*
 * Runs a search for schools (type 0) or topics (type 1, read from the "type" intent extra) and
 * keeps up to 10 past queries. The history is stored newest first as a JSON array string under a
 * per-type cache key and shown in search_history with a footer row that clears it. An editor
 * action calls goSearch, which records the query, resets paging and posts to mHander. mHander
 * sends the type's request to httpResponseListener, which fills contentList page by page through
 * pull-to-refresh. The back key and back button call backTo, which first closes the results view
 * and only finishes the activity when no results are open.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSONArray;
import com.velvavan.adapter.HotSchoolsAdapter;
import com.velvavan.adapter.HottopicAdapter;
import com.velvavan.adapter.SearchAdapter;
import com.velvavan.adapter.SearchSchoolAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

public class SearchSchool extends ActivityListParent implements View.OnClickListener,AdapterView.OnItemClickListener{

    private TextView finshback;
    private EditText searchcontent;
    private ListView  search_list;
    private ListView search_history;

    private ImageView clear;
    private TextView nodata;
    private HotSchoolsAdapter searchListAdapter;
   
    private ArrayList<SchoolEntity> scEntities=new ArrayList<>();
    private ArrayList<WzEntity> topEntities=new ArrayList<>();
   
    private JSONArray historyArray=new JSONArray();
    private int page=1;
    private TextView footTextView;
    private SearchSchoolAdapter listadapter;
    private ArrayList<WzEntity> wArrayList=new ArrayList<>();
    private SearchAdapter adapter=new SearchAdapter(wArrayList,0);
    private HottopicAdapter hottopicAdapter;
    private boolean isResult=false;
    private int type=0;
    private String searchString;
    /**
     * page and searchString are read only when the message is handled, so callers set them before
     * posting.
     */
    private Handler mHander=new Handler(){
    	public void handleMessage(Message msg) {
    		if(type==0){
    			RequestInfo.getSearchSchools(SearchSchool.this,page,searchString,httpResponseListener);
    		}else if(type==1) {
    			RequestInfo.getSearchWds(SearchSchool.this,page,searchString, httpResponseListener);
			}
    	};
    };
    TextWatcher textWatcher=new TextWatcher() {
    	
    	@Override
    	public void onTextChanged(CharSequence s, int start, int before, int count) {
    		
    	}
    	
    	@Override
    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		
    	}
    	
    	@Override
    	public void afterTextChanged(Editable s) {
    		// Clearing the field hides the clear icon and reloads the history list from the cache.
    		if(s.toString().equals("")){
    			clear.setVisibility(View.GONE);
    			setData();
    		}else{
    			clear.setVisibility(View.VISIBLE);
     		  }
    	}
	};
    @Override
    public int setContentView() {
        return R.layout.search_school;
    }
    
    @Override
    public void afertOp() {
    	contentList=(ListView) contentView.findViewById(R.id.search_alllist);
    	mAbPullToRefreshView=(AbPullToRefreshView) contentView.findViewById(R.id.refreshView);
    	super.afertOp();
    	title.setVisibility(View.GONE);
        init();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key goes through backTo so that an open results view closes before the activity
    	// does.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		backTo();
    	}else{
			return super.onKeyDown(keyCode, event);
		}
    	return false;
    }
    
    private void init() {
    	if(getIntent()!=null){
    		if (getIntent().hasExtra("type")) {
    			type=getIntent().getIntExtra("type", 0);
			}
    	  }
        finshback=(TextView) findViewById(R.id.finshback);
        searchcontent=(EditText) findViewById(R.id.searchcontent);
        search_list=(ListView) findViewById(R.id.search_list);
       
        search_history=(ListView) findViewById(R.id.search_history);
        clear=(ImageView) findViewById(R.id.clear);
        nodata=(TextView) findViewById(R.id.nodata);
        searchcontent.addTextChangedListener(textWatcher);
        searchcontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
             // Any editor action, not only a search key, starts a search with the field's current
             // text.
             public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                goSearch(v.getText().toString());     
                 return true;
                }
              });
        search_list.setOnItemClickListener(this);
        finshback.setOnClickListener(this);
        clear.setOnClickListener(this);
        search_history.setOnItemClickListener(this);
        contentList.setOnItemClickListener(this);
        setData();
      }
    /**
     * The query always comes from the field; search is used only as the text saved to history. A
     * history tap passes "" but has already put a stored entry in the field, so isHave matches and
     * nothing is saved.
     */
    private void goSearch(final String search) {
    	isResult=true;
		String str=searchcontent.getText().toString();
		 if(!str.equals("")){
			 searchString=str;
			 if(!isHave(searchcontent.getText().toString())){
				 saveHistory(search.trim());
				 WzEntity wzEntity=new WzEntity();
				 wzEntity.setTitle(searchString);
				 wArrayList.add(0, wzEntity);
				 // After saveHistory, historyArray holds at most 10 entries. For example, with 10
				 // stored entries the new one pushes wArrayList to 11, and the oldest is removed
				 // to match.
				 if(wArrayList.size()>historyArray.size()){
					 wArrayList.remove(wArrayList.size()-1);
				 }
				 adapter.notifyDataSetChanged();
			 }
			 page=1;
			 scEntities.clear();
			 if(searchListAdapter!=null) searchListAdapter.notifyDataSetChanged();
			 AbAppUtil.closeSoftInput(activity);
		     mAbPullToRefreshView.setVisibility(View.VISIBLE);
			 // scEntities was just cleared, so this always takes the else branch and posts a
			 // request through mHander.
			 if(scEntities!=null&&scEntities.size()>=1){
				 searchListAdapter=new HotSchoolsAdapter(scEntities);
				 contentList.setAdapter(searchListAdapter);
			 }else{
				 mHander.obtainMessage(0).sendToTarget();
			 }
			
		}
	}
    private void addListViewFoot() {
    	// The clear-history footer is added at most once, however often setData or backTo call
    	// this.
    	if(search_history.getFooterViewsCount()<1){
    		footTextView=new TextView(this);
    		AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbViewUtil.dp2px(activity,40f));
    		footTextView.setLayoutParams(params);
    		footTextView.setGravity(Gravity.CENTER);
    		footTextView.setTextSize(15);
    		footTextView.setText("清除历史记录");
    		search_history.addFooterView(footTextView);
    	}
    }
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finshback:
                backTo();
                break;
            case R.id.clear:
                searchcontent.setText("");
                break;
            default:
                break;
        }
    }
    
    /**
     * Rebuilds the visible history from the cache key for the current type. An empty value removes
     * the footer and empties the list, which is also how the list is cleared after the history is
     * wiped.
     */
    private void setData() {
    	String value=null;
    	if(type==0){
    		value=Tools.getXmlCanchValues(this,"searchschoolhistory");
    	}else if(type==1){
    		value=Tools.getXmlCanchValues(this,"searchwdhistory");
    	}
		if(!AbStrUtil.isEmpty(value)){
			wArrayList.clear();
			historyArray=(JSONArray) JSONArray.parse(value);
			for(int i=0;i<historyArray.size();i++){
				WzEntity wzEntity=new WzEntity();
				wzEntity.setTitle(historyArray.getString(i));
		        wArrayList.add(wzEntity);
			}
			//加载历史纪录
			search_history.setAdapter(adapter);
			if(wArrayList.size()>0){
				addListViewFoot();
			}
		}else{
			search_history.setAdapter(adapter);
			if(search_history.getFooterViewsCount()>0){
				search_history.removeFooterView(footTextView);
				wArrayList.clear();
				adapter.notifyDataSetChanged();
			}
		}
	}
	OhStringCallbackListener responseListener=new OhStringCallbackListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }
        @Override
        public void onSuccess(final String content) {
            scEntities = Data.sxData(content);
            if(scEntities.size()>10){
                scEntities.subList(0,10);
            }
            listadapter=new SearchSchoolAdapter(scEntities,1);
            search_list.setAdapter(listadapter);
        }
    };
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.search_history:
			// The footer sits after the entries, so its position equals the entry count. With 3
			// entries, positions 0 to 2 are queries and 3 is the footer.
			if(position==historyArray.size()){
				historyArray.clear();
				if(type==0){
					Tools.setXmlCanchsValues(this,"searchschoolhistory", "");
				}else{
					Tools.setXmlCanchsValues(this,"searchwdhistory", "");
				}
				setData();
			}else{
				if(historyArray.size()>0){
                	searchcontent.setText(historyArray.getString(position));
                	// Puts the cursor at the end of the restored query.
                	searchcontent.setSelection(historyArray.getString(position).length());
                	goSearch("");
                }
			}
			break;
           case R.id.search_list:
        	   String co=searchcontent.getText().toString().trim();
        	   if(!isHave(co)){
        		   saveHistory(co);
        	   }
        	   // Rows whose school id is 0 are not opened.
        	   if (scEntities.get(position).getId() != 0) {
        		   Intent intent=new Intent(activity,SchoolDetailActivity.class);
           		   intent.putExtra("url", "https://www.campus-guide.example/common/newest/colleges/"+scEntities.get(position).getId());
           		   intent.putExtra("entity", scEntities.get(position));
           		   if(type==1){
           			  intent.putExtra("contentType", 1);
           			  intent.putExtra("webtype", "");
           		   }
           		   startActivity(intent);
			   }
			break;
           case R.id.search_alllist:
        	   // Only type 0 results open a school detail. Entries with id 0 and the loading footer
        	   // are skipped.
        	   if (type==0&&position<scEntities.size()&&scEntities.get(position).getId() != 0) {
        		   Intent intent=new Intent(activity,SchoolDetailActivity.class);
           		   intent.putExtra("url", "https://www.campus-guide.example/common/newest/colleges/"+scEntities.get(position).getId());
           		   intent.putExtra("entity", scEntities.get(position));
           		   if(type==1){
           			  intent.putExtra("contentType", 1);
           			  intent.putExtra("webtype", "");
           		   }
           		   startActivity(intent);
			   }
			break;
		default:
			break;
		}
	}
	/**
	 * Keeps the list newest first and capped at 10. When full, the oldest entry at index 9 is
	 * dropped before the new one is inserted at 0, and the whole array is written back under the
	 * type's key.
	 */
	private void saveHistory(String str) {
		if(historyArray.size()==10){
			historyArray.remove(9);
		}
		historyArray.add(0,str);
		if(type==0){
			Tools.setXmlCanchsValues(this, "searchschoolhistory", historyArray.toString());
		}else if(type==1){
			Tools.setXmlCanchsValues(this, "searchwdhistory", historyArray.toString());
		}
	}
	/**
	 * The match is exact and case-sensitive, so queries that differ only in spacing or case are
	 * stored separately.
	 */
	private boolean isHave(String str) {
		boolean isHas=false;
		for(int i=0;i<historyArray.size();i++){
			if(historyArray.getString(i).equals(str)){
				isHas=true;
				break;
			}
		}
		return isHas;
	}
	OhStringCallbackListener httpResponseListener=new OhStringCallbackListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Undoes the page++ from onFooterLoad so the same page is requested again. Page 1 is
			// never decremented.
			if(page>1){
				page--;
			}
		}

		@Override
		public void onSuccess(String content) {
			// Page 1 is a new query, so results from both types are discarded.
			if(page==1){
				scEntities.clear();
				topEntities.clear();
			}
			ArrayList<?> entities;
			if(type==0){
				entities = Data.jxHotschools(content);
			}else{
				entities = Data.jxTopics(content);
			}
			int reshNum=entities.size();
			if(reshNum>0){
				nodata.setVisibility(View.GONE);
			}
			// A page of 5 or more rows shows the loading footer. An empty page after more than 5
			// loaded rows ends paging and returns before the adapters are touched.
			if(reshNum>=5){
				nodata.setVisibility(View.GONE);
				setListFoot();
				footView.setText("正在推荐中...");
			}else if(reshNum==0&&(scEntities.size()>5||topEntities.size()>5)){
				nodata.setVisibility(View.GONE);
				setNone();
				return;
			}
			if (type==0) {
				// The casts hold because the parser was chosen by the same type check above.
				scEntities.addAll((ArrayList<SchoolEntity>)entities);
			}else if (type==1) {
				topEntities.addAll((ArrayList<WzEntity>)entities);
			}
			// An empty first result shows the no-data notice for the current type.
			if(reshNum==0&&scEntities.size()<1&&type==0){
				if(searchListAdapter!=null) searchListAdapter.notifyDataSetChanged();
				nodata.setVisibility(View.VISIBLE);
			}
			if(reshNum==0&&topEntities.size()<1&&type==1){
				if(hottopicAdapter!=null) hottopicAdapter.notifyDataSetChanged();
				nodata.setVisibility(View.VISIBLE);
			}
			// Page 1 attaches a new adapter for the current type. Later pages only notify the
			// adapter already attached.
			if(page==1){
				if(type==0){
					searchListAdapter=new HotSchoolsAdapter(scEntities);
					contentList.setAdapter(searchListAdapter);
				}else if(type==1){
					hottopicAdapter=new HottopicAdapter(topEntities,activity);
					contentList.setAdapter(hottopicAdapter);
				}
			  }else{
				if(type==0){
					if(searchListAdapter!=null) searchListAdapter.notifyDataSetChanged();
				}else if(type==1){
					if(hottopicAdapter!=null) hottopicAdapter.notifyDataSetChanged();
				}
			   }
			}
		};
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume attaches an adapter over the empty scEntities, so contentList has an
		// adapter before any search.
		if(searchListAdapter!=null){
			searchListAdapter.notifyDataSetChanged();
		}else{
			searchListAdapter=new HotSchoolsAdapter(scEntities);
			contentList.setAdapter(searchListAdapter);
		}
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		page++;
		mHander.obtainMessage(0).sendToTarget();
	}
	@Override
	public void onHeaderRefresh(final AbPullToRefreshView view) {
		page=1;
		mHander.obtainMessage(0).sendToTarget();
	}
	/**
	 * When results are shown, restores the clear-history footer, removes the loading footer, hides
	 * and empties the results, and resets isResult so the next back finishes the activity.
	 */
	private void backTo() {
		if(isResult){
			addListViewFoot();
			if (contentList.getFooterViewsCount()>0) {
				contentList.removeFooterView(footView);
			}
			mAbPullToRefreshView.setVisibility(View.GONE);
			scEntities.clear();
			if(searchListAdapter!=null)searchListAdapter.notifyDataSetChanged();
			if(adapter!=null)adapter.notifyDataSetChanged();
			isResult=false;
		}else{
			finish();
		}
	}
}
