package com.velvavan.circle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velvavan.activity.consult.TestActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleQuestionnaireTest extends CircleTestBase {

    @Test
    public void aQuestionnaireAnswerIsSubmitted() throws Exception {
        loginAs("1");
        TestActivity hall = open(TestActivity.class, null);
        waitFor(() -> clickable(hall.getWindow().getDecorView(), R.id.btn_survey_submit_lay) != null);
        clickable(hall.getWindow().getDecorView(), R.id.btn_survey_submit_lay).performClick();
        assertEquals("请输入问卷内容", toast());
        ((EditText) hall.findViewById(R.id.et_survey_submit)).setText("想了解奖学金");
        clickable(hall.getWindow().getDecorView(), R.id.btn_survey_submit_lay).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        assertEquals("想了解奖学金", api.table("questionnaire_answers").getJSONObject(0).getString("title"));
    }
}
