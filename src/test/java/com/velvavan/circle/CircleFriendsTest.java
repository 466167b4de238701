package com.velvavan.circle;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;

import com.velvavan.fragment.CircleOfFriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleFriendsTest extends CircleTestBase {

    @Test
    public void theFriendsCircleShowsPosts() throws Exception {
        loginAs("1");
        FragmentActivity host = open(FragmentActivity.class, null);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(host);
        frame.setId(android.view.View.generateViewId());
        host.setContentView(frame);
        CircleOfFriendsFragment friends = CircleOfFriendsFragment.getInstance();
        friends.setBkView(new android.view.View(host));
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), friends).commitNow();
        waitFor(() -> findText(host.getWindow().getDecorView(), "今天到墨尔本了") != null);
        assertNotNull(findText(host.getWindow().getDecorView(), "今天到墨尔本了"));
    }
}
