package com.velvavan.activity.consult;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.velvavan.adapter.QuizActivityAdapter;
import com.velvavan.app.BaseActivity;
import com.velvavan.entity.QuizBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问: writes a question and lists the hot questions.
 */
public class QuizActivity extends BaseActivity implements View.OnClickListener {
    private EditText quizContentET;
    private QuizActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        ((TextView) findViewById(R.id.content_header_title)).setText("提问");
        findViewById(R.id.content_header_left_img).setOnClickListener(this);
        findViewById(R.id.quiz_submit).setOnClickListener(this);
        quizContentET = (EditText) findViewById(R.id.quiz_content_ET);
        adapter = new QuizActivityAdapter(this);
        ((ListView) findViewById(R.id.quiz_listview)).setAdapter(adapter);
        loadHot();
    }

    void loadHot() {
        OhHttpParams params = new OhHttpParams();
        params.put("page", "1");
        params.put("order", "like_desc");
        RequestInfo.getQuestion(this, params, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        adapter.setRecord(JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("record").toString(), QuizBean.response.hot.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.quiz_submit:
                String content = quizContentET.getText().toString().trim();
                if (AbStrUtil.isEmpty(content)) {
                    Tools.showToast(this, "请输入问题");
                    return;
                }
                OhHttpParams params = new OhHttpParams();
                params.put("content", content);
                params.put("item_type", "6");
                RequestInfo.PostQuestain(this, params, new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            if (new JSONObject(content).getInt("status") == 200) {
                                Tools.showToast(QuizActivity.this, "提问成功");
                                quizContentET.setText("");
                                loadHot();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String content, Throwable error) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                break;
        }
    }
}
