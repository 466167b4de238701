package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.velvavan.entity.MajorEntity;
import com.yalantis.ucrop.UCrop;
import com.velvavan.activity.BindNameActivity;
import com.velvavan.activity.ChangeSchoolActivity;
import com.velvavan.activity.CompleteInformation_activty;
import com.velvavan.activity.UserSchoolActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Completing the profile after sign-up and editing the school record. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest extends AccountTestBase {

    private View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private Uri photo() throws Exception {
        File photo = new File(ctx.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    private MajorEntity major() {
        MajorEntity major = new MajorEntity();
        major.setId("1101");
        major.setName("计算机科学");
        return major;
    }

    /** Picks 墨尔本大学, 计算机科学 and the first year and degree on the school screen, then submits. */
    private void submitSchool(Activity school) {
        click(school, R.id.bind_school_EditT);
        answer(school, new Intent().putExtra("school_name", "墨尔本大学").putExtra("school_id", "11"));
        click(school, R.id.years_code);
        answer(school, new Intent().putExtra("major", major()));
        click(school, R.id.class_code);
        popupView(R.id.confirm_TV).performClick();
        click(school, R.id.bind_submit_TV);
    }

    @Test
    public void onePageCompletesSchoolMajorYearNameAndAvatar() throws Exception {
        loginAs("3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = open(CompleteInformation_activty.class, null);
        type(page, R.id.new_password_et, "新同学");
        click(page, R.id.boy_tv);
        click(page, R.id.success_btn);
        assertEquals("请填写学校信息", popup());

        click(page, R.id.bind_phone_linear);
        popupView(R.id.know_tv).performClick();
        answer(page, new Intent().putExtra("school_name", "墨尔本大学").putExtra("school_id", "11"));
        click(page, R.id.class_layout);
        popupView(R.id.confirm_TV).performClick();
        click(page, R.id.major_name_tv);
        answer(page, new Intent().putExtra("major", major()));
        click(page, R.id.success_btn);
        assertEquals("请上传头像", popup());

        click(page, R.id.name_us_icon);
        popupView(R.id.choose_album).performClick();
        answer(page, new Intent().setData(photo()));
        waitFor(() -> api.find("users", "id", "3").get("avatar_url") != null);
        settle(300);
        click(page, R.id.success_btn);
        waitFor(page::isFinishing);
        assertEquals("com.velvavan.activity.MainActivity", started(page).getComponent().getClassName());
        assertEquals("11", api.find("users", "id", "3").getString("school_id"));
        assertEquals("2", api.find("users", "id", "3").getString("gender"));
        assertEquals("计算机科学", api.find("users", "id", "3").getString("major"));
    }

    @Test
    public void schoolScreenThenNameScreen() throws Exception {
        loginAs("3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity school = open(ChangeSchoolActivity.class, null);
        click(school, R.id.bind_submit_TV);
        assertEquals("请选择学校", toast());
        submitSchool(school);
        Intent toName = started(school);
        assertEquals("11", toName.getStringExtra("school_id"));

        Activity name = open(BindNameActivity.class, toName);
        type(name, R.id.bind_name_EditT, "小河");
        click(name, R.id.bind_name_submit_TV);
        assertEquals("请上传头像", toast());
        click(name, R.id.name_us_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        answer(name, new Intent().setData(photo()));
        Intent crop = shadowOf(name).peekNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(new File(ctx.getCacheDir(), "me.png").toPath(), new File(cropped.getPath()).toPath());
        answer(name, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> api.find("users", "id", "3").get("avatar_url") != null);
        settle(300);
        click(name, R.id.bind_name_submit_TV);
        waitFor(name::isFinishing);
        assertEquals("com.velvavan.activity.MainActivity", started(name).getComponent().getClassName());
        assertEquals("小河", api.find("users", "id", "3").getString("nick_name"));
        assertEquals("计算机科学", api.find("users", "id", "3").getString("major"));
    }

    @Test
    public void schoolScreenWithTheEmptyExtraPostsTheMajor() throws Exception {
        loginAs("3");
        Activity school = open(ChangeSchoolActivity.class, new Intent(ctx, ChangeSchoolActivity.class).putExtra("empty", "1"));
        submitSchool(school);
        waitFor(school::isFinishing);
        assertEquals("11", api.find("users", "id", "3").getString("school_id"));
        assertEquals("计算机科学", api.find("users", "id", "3").getString("major"));
        assertEquals("1101", api.find("users", "id", "3").getString("major_id"));
    }

    @Test
    public void educationScreenChangesTheMajor() throws Exception {
        loginAs("1");
        Activity edu = open(UserSchoolActivity.class, null);
        waitFor(() -> "墨尔本大学".equals(((android.widget.TextView) edu.findViewById(R.id.school_TV)).getText().toString()));
        assertEquals("2026级硕士", ((android.widget.TextView) edu.findViewById(R.id.class_TV)).getText().toString());
        click(edu, R.id.major_relayout);
        MajorEntity finance = new MajorEntity();
        finance.setId("1102");
        finance.setName("金融学");
        answer(edu, new Intent().putExtra("major", finance));
        waitFor(() -> "金融学".equals(api.find("users", "id", "1").getString("major")));
        assertEquals("1102", api.find("users", "id", "1").getString("major_id"));
    }
}
