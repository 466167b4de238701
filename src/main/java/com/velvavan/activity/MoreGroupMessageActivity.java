/*
 * Group-chat search screen that lists matching groups ten at a time in an XRecyclerView. onCreate
 * binds the views, addonclick wires the search box, clear icon, back button and refresh/load-more
 * callbacks, and initView seeds the box from the "keyword" extra and fires the first search.
 * getSerachMessage chooses the keyword and posts name, type, page and per; searchListener parses
 * the reply, replaces or extends groups and hands it to the adapter. page, hasmore, keyword,
 * getkeyword and groups are shared by the request code, the list callbacks and the listener.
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
import com.velvavan.adapter.MoreGroupMessageAdapter;
import com.velvavan.entity.SerachMorebean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述: 群聊消息
 * @包名: com.velvavan.activity
 */

public class MoreGroupMessageActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @Bind(R.id.serach_editText)
    EditText serachEditText;
    @Bind(R.id.clean_editext_iv)
    ImageView cleanEditextIv;
    @Bind(R.id.serach_return_tv)
    TextView serachReturnTv;
    @Bind(R.id.serach_xrecycleview)
    XRecyclerView serachXrecycleview;
    @Bind(R.id.contacts_linear)
    RelativeLayout contactsLinear;
    @Bind(R.id.serach_more_tv)
    TextView serach_more_tv;
    @Bind(R.id.chat_more_TV)
    TextView chat_more_TV;
    @Bind(R.id.hasnocontent_rela)
    RelativeLayout hasnocontent_rela;
    @Bind(R.id.serachview)
    View titleSystembar1;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private MoreGroupMessageAdapter adapter;
    /**
     * Keyword of the last request; getSerachMessage compares it with the box text to decide
     * whether a page-1 search is a new one.
     */
    private String keyword = "";
    /**
     * Keyword from the launching intent; while non-empty it overrides whatever is typed, and a
     * search submitted from the keyboard clears it.
     */
    private String getkeyword="";
    private int page = 1;
    /**
     * Becomes false once a page returns fewer than ten groups, which stops further load-more
     * requests until a refresh or a new search resets it.
     */
    private boolean hasmore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.serachmoremessageactivity);
        ButterKnife.bind(this);
        activity = this;
        addonclick();
        initView();
    }

    void addonclick() {
        // The status-bar spacer shows only above API 21; on 21 itself it is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        cleanEditextIv.setOnClickListener(this);
        serachReturnTv.setOnClickListener(this);
        serachEditText.setOnEditorActionListener(this);
        serachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    cleanEditextIv.setVisibility(View.VISIBLE);
                } else {
                    cleanEditextIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        serachXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1; refreshComplete runs right after the request
                // is sent, not when the reply arrives.
                page = 1;
                hasmore = true;
                getSerachMessage();
                serachXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request so getSerachMessage sends the next page;
                // onFailure or a non-200 reply steps it back.
                if (hasmore) {
                    page++;
                    getSerachMessage();
                } else {
                    Tools.showToast(MoreGroupMessageActivity.this, "没有更多了");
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Reacts to the IME send action or the Enter key; a hardware Enter delivers both a down
        // and an up event, and only the up one starts a search, while both are reported as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // the IME send action may arrive without a key event
            switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                case KeyEvent.ACTION_UP:
                    // Only completely empty text is rejected here; text of spaces passes, but
                    // getSerachMessage trims it to empty and sends nothing.
                    if (serachEditText.getText() == null || serachEditText.getText().toString().length() < 1) {
                        Tools.showTip(activity, "填写不能为空");
                    } else {
                        // Clearing the intent keyword makes getSerachMessage use the typed text
                        // from now on.
                        getkeyword="";
                        AbAppUtil.closeSoftInput(activity, serachEditText);
                        page = 1;
                        hasmore = true;
                        getSerachMessage();
                    }
                    break;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is closed both in finish and in onDestroy, so it is dismissed whether the
        // screen leaves through finish or is destroyed another way.
        AbAppUtil.closeSoftInput(this);
    }

    @Override
    public void finish() {
        super.finish();
        AbAppUtil.closeSoftInput(this);
    }

    void initView() {
        serach_more_tv.setText("群聊");
        chat_more_TV.setVisibility(View.INVISIBLE);
        cleanEditextIv.setVisibility(View.INVISIBLE);
        getkeyword = getIntent().getStringExtra("keyword");
        adapter = new MoreGroupMessageAdapter();
        serachXrecycleview.setAdapter(adapter);
        serachEditText.setText("" + getkeyword);
        cleanEditextIv.setVisibility(View.VISIBLE);
        getSerachMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serach_return_tv:
                finish();
                break;
            case R.id.clean_editext_iv:
                serachEditText.getText().clear();
                break;
            default:
                break;
        }
    }

    void getSerachMessage() {
        // A new page-1 search empties the list first: for example, after searching "abc", changing
        // the box to "abd" and submitting clears groups before the request, so old rows don't stay
        // while it is pending.
        if (keyword != null && !keyword.equals("")) {
            if (!keyword.equals(serachEditText.getText().toString().trim())) {
                if (page == 1) {
                    groups.clear();
                    adapter.setGroups(groups);
                }
            }
        }
        // The intent keyword wins when set; otherwise the trimmed box text is used.
        if(getkeyword!=null && !getkeyword.equals("")){
            keyword = getkeyword;
        }else{
            keyword = serachEditText.getText().toString().trim();
        }
        adapter.setSerachtext(keyword);
        OhHttpParams ohHttpParams = new OhHttpParams();
        // Nothing is sent for an empty keyword, so the listener and its onFinish are not called in
        // that case.
        if (keyword != null && !keyword.equals("")) {
            ohHttpParams.put("name", keyword);
            ohHttpParams.put("type", "2");
            ohHttpParams.put("page", "" + page);
            // per must stay equal to the 10 that the listener uses to detect the last page.
            ohHttpParams.put("per", "10");
            RequestInfo.getMOREMessageSerach(this, ohHttpParams, searchListener);
        }
    }

    private SerachMorebean messageSearchBean;
    private List<SerachMorebean.ResponseBean.RecordBean.groups> groups = new ArrayList<>();
    OhStringCallbackListener searchListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject json = new JSONObject(content);
                if (json.getInt("status") == 200) {
                    messageSearchBean = JSON.parseObject(content, SerachMorebean.class);
                    // A short page means the end: with per 10, a reply of 7 groups sets hasmore
                    // false and shows chat_more_TV.
                    if (messageSearchBean.getResponse().getRecord().getGroups().size() < 10) {
                        hasmore = false;
                        chat_more_TV.setVisibility(View.VISIBLE);
                    }
                    if (page == 1) {
                        // Page 1 replaces groups with the parsed list object; later pages append
                        // to whatever list groups currently holds.
                        groups = messageSearchBean.getResponse().getRecord().getGroups();
                    } else {
                        groups.addAll(messageSearchBean.getResponse().getRecord().getGroups());
                    }
                    if (groups.size() > 0) {
                        hasnocontent_rela.setVisibility(View.GONE);
                    } else {
                        hasnocontent_rela.setVisibility(View.VISIBLE);
                    }
                    adapter.setGroups(groups);
                    adapter.setSerachtext(keyword);
                } else if (page > 1) {
                    // A non-200 status on a later page steps page back, so the next load-more asks
                    // for the same page again; a failed page 3 leaves page at 2.
                    page--;
                }
            } catch (JSONException e) {
                // A body that isn't valid JSON, or lacks status, is only logged; page is not
                // stepped back here.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinish() {
            serachXrecycleview.loadMoreComplete();
        }
    };
}
