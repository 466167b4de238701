/*
 * Runs a keyword search and shows the matching friends in a paged list with pull-to-refresh and
 * load-more, passing the keyword on to the adapter. onCreate binds views and wires listeners, then
 * initView fills the box from the "keyword" extra and runs the first search. getSerachMessage
 * builds a request from the current keyword and page, and searchListener merges each returned page
 * into friends and toggles the empty-result view. page, hasmore, keyword and getkeyword are shared
 * by the refresh, load-more and editor handlers and by the listener, and each handler resets or
 * advances them before it requests.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.SerachMoreMessageAdapter;
import com.velvavan.entity.SerachMorebean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SerachMoreMessageActivity extends AppCompatActivity implements TextView.OnEditorActionListener, View.OnClickListener
{
   /* 清空搜索框内容  */
	@Bind(R.id.clean_editext_iv)
	ImageView                                    cleanEditextIv;
	@Bind(R.id.contacts_linear)
	RelativeLayout                               contactsLinear;
	/*  返回 */
	@Bind(R.id.serach_return_tv)
	TextView                                     serachReturnTv;
	/*  原始搜索框内容 */
	@Bind(R.id.serach_editText)
	EditText                                     serachEditText;
	@Bind(R.id.serach_xrecycleview)
	XRecyclerView                        serachXrecycleview;
	private LinearLayoutManager          layoutManager;
	private SerachMoreMessageAdapter     adapter;
	/*bean对象*/
	private SerachMorebean               messageSearchBean;
	/*viwe的详细内容的list数组*/
	private List<SerachMorebean.ResponseBean.RecordBean.FriendsBean> friends = new ArrayList<>();
	/*搜索关键词*/
	private String keyword = "";
	private Activity activity;
	/**
	 * The term passed in by the intent; while it is non-empty it takes priority over the text box,
	 * and the editor action empties it so that typed searches take over.
	 */
	private String getkeyword = "";
	/**
	 * Pages are counted from 1, and hasmore turns false once a page returns fewer than 10 records.
	 */
	private int page = 1;
	private boolean hasmore = true;
	@Bind(R.id.serachview)
	View                                  titleSystembar1;
	/*没有搜索结果时显示*/
@Bind(R.id.hasnocontent_rela)
    RelativeLayout               hasnocontent_rela;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StatusBarUtil.StatusBarLightMode(this);
		setContentView(R.layout.serachmoremessageactivity);
		ButterKnife.bind(this);
		activity = this;
		// The status-bar spacer view is shown only when SDK_INT is 22 or higher.
		if (Build.VERSION.SDK_INT > 21)
		{
			titleSystembar1.setVisibility(View.VISIBLE);
		}
		else
		{
			titleSystembar1.setVisibility(View.GONE);
		}
		addonclick();
		initView();
	}
	void initView(){
		cleanEditextIv.setVisibility(View.INVISIBLE);
		getkeyword=getIntent().getStringExtra("keyword");

		adapter = new SerachMoreMessageAdapter();
		serachXrecycleview.setAdapter(adapter);

		// setText fires the TextWatcher, which sets the clear icon's visibility from the new text
		// length.
		serachEditText.setText(getkeyword+"");
		cleanEditextIv.setVisibility(View.VISIBLE);
		getSerachMessage();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AbAppUtil.closeSoftInput(SerachMoreMessageActivity.this);
	}

	@Override
	public void finish()
	{
		// The soft keyboard is closed here as well as in onDestroy.
		super.finish();
		AbAppUtil.closeSoftInput(SerachMoreMessageActivity.this);
	}

	void addonclick()
	{
		cleanEditextIv.setOnClickListener(this);
		serachReturnTv.setOnClickListener(this);
		serachEditText.setOnEditorActionListener(this);
		serachEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.length() > 0)
				{
					cleanEditextIv.setVisibility(View.VISIBLE);

				}
				else
				{
					cleanEditextIv.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
		serachXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener()
		{
			@Override
			public void onRefresh()
			{
				// Refresh resets paging and asks for page 1 again; refreshComplete runs right away
				// rather than when the response arrives.
				page = 1;
				hasmore = true;
				getSerachMessage();
				serachXrecycleview.refreshComplete();
			}
			@Override
			public void onLoadMore()
			{
				// With more pages left, the load-more spinner is stopped in searchListener;
				// otherwise it is stopped here next to the toast.
				if (hasmore == true)
				{
					page = page + 1;
					getSerachMessage();
				}
				else
				{
					Tools.showToast(SerachMoreMessageActivity.this, "没有更多了");
					serachXrecycleview.loadMoreComplete();
				}
			}
		});
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		serachXrecycleview.setLayoutManager(layoutManager);
		serachXrecycleview.setLoadingMoreEnabled(true);
		serachXrecycleview.setLoadingMoreProgressStyle(12);

	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean flag = false;
		// Accepts the IME send action or any Enter key event, but only key-up or a null event
		// starts a search; the key-down is still consumed, since flag is set for both.
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			// 软键盘的发送键可能不带 KeyEvent,按抬起处理
			switch (event == null ? KeyEvent.ACTION_UP : event.getAction())
			{
				case KeyEvent.ACTION_UP:
					//开始搜索
					if (serachEditText.getText() == null || serachEditText.getText().toString().length() <1)
					{
						Tools.showTip(activity, "填写不能为空");
					}
					else
					{
						// Emptying getkeyword makes getSerachMessage read the typed text instead
						// of the term from the intent.
						getkeyword = "";
						AbAppUtil.closeSoftInput(activity, serachEditText);
						page = 1;
						hasmore = true;
						getSerachMessage();
					}
					break;
			}
			flag = true;
		}
		return flag;
	}
	/*通过网络请求数据 并且分解成bean 对象*/
	void getSerachMessage()
	{
		// keyword still holds the previous term at this point. Example: a previous term "ab" with
		// box text "abc" on page 1 clears the old results before the new request.
		if (keyword != null && !keyword.equals("") && !keyword.equals(serachEditText.getText().toString().trim()) && page == 1)
		{
			friends.clear();
			adapter.setFriends(friends);
		}

		if (getkeyword != null && !getkeyword.equals(""))
		{

			keyword = getkeyword;
		}
		else
		{

			keyword = serachEditText.getText().toString().trim();
		}
		OhHttpParams ohHttpParams = new OhHttpParams();
		// An empty keyword sends no request, so the list and the spinners are left untouched.
		if (keyword != null && !keyword.equals(""))
		{
			ohHttpParams.put("name", keyword);
			ohHttpParams.put("type", "1");

			ohHttpParams.put("page", page + "");
			// The page size is 10, matching the fewer-than-10 check in onSuccess.
			ohHttpParams.put("per", "10");

			RequestInfo.getMOREMessageSerach(this, ohHttpParams, searchListener);
		}
	}

	OhStringCallbackListener searchListener = new OhStringCallbackListener()
	{
		@Override
		public void onFailure(int code, String content, Throwable error)
		{
			// A failed load-more steps page back so the next attempt asks for the same page again;
			// page 1 is never lowered.
			if (page > 1)
			{
				page = page - 1;
			}
			serachXrecycleview.loadMoreComplete();
			Tools.showToast(SerachMoreMessageActivity.this, "加载失败");
		}

		@Override
		public void onSuccess(String response)
		{
			serachXrecycleview.loadMoreComplete();
			try
			{
				JSONObject js = new JSONObject(response);
				int status = js.getInt("status");
				if (status == 200)
				{

					messageSearchBean = JSON.parseObject(response, SerachMorebean.class);

					// A short page ends paging. Example: 7 records on page 3 set hasmore to false,
					// so the next load-more only shows the toast.
					if (messageSearchBean.getResponse().getRecord().getFriends().size() < 10)
					{
						hasmore = false;
					}
					//若是第一页直接获得全部内容,若不是,则在原有的内容上仅仅添加内容
					if (page == 1)
					{
						// Page 1 replaces friends with the parsed list itself, and later pages
						// append to that same instance.
						friends = messageSearchBean.getResponse().getRecord().getFriends();
					}
					else
					{
						friends.addAll(messageSearchBean.getResponse().getRecord().getFriends());
					}
					if (friends.size() > 0)
					{
						hasnocontent_rela.setVisibility(View.GONE);
					}
					else
					{
						hasnocontent_rela.setVisibility(View.VISIBLE);
					}
					adapter.setSerachtext(keyword);
					adapter.setFriends(friends);
				}
			}
			catch (JSONException e)
			{
				// Malformed JSON is only logged, and the list keeps its previous contents.
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish()
		{

		}
	};

	@Override
	public void onClick(View v)
	{
		// Clearing the box through the clean icon fires the watcher, which then hides the icon.
		switch (v.getId())
		{
			case R.id.serach_return_tv:
				//返回
				finish();
				break;
			case R.id.clean_editext_iv:
				serachEditText.getText().clear();
				break;
		}
	}
}
