/*
 * Searches schools by keyword and returns the one the user picks to the calling activity. Pressing
 * send or Enter in the search box checks the trimmed text and calls getSchool, which sends a
 * "keyword" request and shows a progress dialog. searchListener then replaces the contents of the
 * shared schools list, and the adapter built on that same list redraws. Tapping a row finishes the
 * screen with result code 10024 and the chosen school in the "school" extra.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.circle.adapter.SearchSchoolAdapter;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *搜索学校
 */

public class  SearchSchoolActivity extends ActivityParent implements TextView.OnEditorActionListener {
    private EditText searchEditText;
    private View cancle;
    private ListView mListView;

    @Override
    public int setContentView() {
        return R.layout.activity_search_school;
    }

    @Override
    public void afertOp() {
            // ADJUST_RESIZE shrinks the layout above the keyboard, and STATE_VISIBLE asks for the
            // keyboard to be open when the screen appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setThemeColor(R.color._titlebar);
        title.setVisibility(View.GONE);
        searchEditText= (EditText) findViewById(R.id.editText);
        cancle= findViewById(R.id.cancle);
        mListView= (ListView) findViewById(R.id.mListVidew);
        searchEditText.setOnEditorActionListener(this);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter keeps a reference to schools. Later searches change that list in place and
        // call notifyDataSetChanged rather than building a new adapter.
        searchSchoolAdapter=new SearchSchoolAdapter(this,schools);
        mListView.setAdapter(searchSchoolAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller must check for result code 10024 and read the "school" extra.
                // Pressing cancel finishes without setting this result.
                setResult(10024, new Intent().putExtra("school", schools.get(position)));
                finish();
            }
        });
    }

    private SearchSchoolAdapter searchSchoolAdapter;
    /**
     * This list starts empty and is the only data source for both the adapter and the row click
     * handler.
     */
    private List<SeekSearchModel.ResponseBean.SchoolsBean> schools = new ArrayList<>();
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An IME action arrives with a null event, so the event is checked for null before its key
        // code is read. Returning true consumes the action, so the editor does not run its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The check uses the trimmed text, the same keyword that getSchool sends.
            if (searchEditText.getText() != null && searchEditText.getText().toString().trim().length() >= 1) {
                // The keyboard is closed before the request is sent, so the results list is not
                // hidden behind it.
                AbAppUtil.closeSoftInput(activity, searchEditText);
                getSchool();
            } else {
                Tools.showTip(activity, "填写不能为空");
            }
            return true;
        }
        return false;
    }
    private void getSchool() {
        // The keyword is trimmed. For example, "  abc " is sent as "abc", matching the non-empty
        // check in onEditorAction.
        String search = searchEditText.getText().toString().trim();
        OhHttpParams params = new OhHttpParams();
        params.put("keyword", search);
        RequestInfo.get_school(this, params, searchListener);
        // The dialog opened here is closed in searchListener.onFinish.
        showProgessDialog();

    }

    OhStringCallbackListener searchListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only the "status" field is read with org.json. The full parse into
                // SeekSearchModel happens only when the status is 200.
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    SeekSearchModel school = JSON.parseObject(content, SeekSearchModel.class);
                    // Clearing first makes each search replace the previous results instead of
                    // adding to them.
                    schools.clear();
                    schools.addAll(school.getResponse().getSchools());
                    searchSchoolAdapter.notifyDataSetChanged();
                } else {
                    // For any non-200 status the previous results stay on screen and only a tip is
                    // shown.
                    Tools.showTip(SearchSchoolActivity.this, "暂无数据");
                }
            } catch (JSONException e) {
                // Malformed JSON is logged. The list and adapter are left as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onFinish() {
            // This dismisses the progress dialog that getSchool opened.
            cancleProgessDialog();
        }
    };

}
