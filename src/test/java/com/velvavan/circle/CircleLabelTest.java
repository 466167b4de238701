package com.velvavan.circle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.velvavan.activity.circle.CircleLabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleLabelTest extends CircleTestBase {

    @Test
    public void postsOfATagAreListed() throws Exception {
        loginAs("1");
        CircleLabelActivity label = open(CircleLabelActivity.class, new Intent(ctx, CircleLabelActivity.class).putExtra("category", "生活"));
        waitFor(() -> findText(label.getWindow().getDecorView(), "今天到墨尔本了") != null);
        assertNotNull(findText(label.getWindow().getDecorView(), "今天到墨尔本了"));
        assertNull(findText(label.getWindow().getDecorView(), "墨尔本哪里租房方便"));
    }
}
