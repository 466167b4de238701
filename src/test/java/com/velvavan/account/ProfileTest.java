package com.velvavan.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvavan.activity.ApproveActiviity;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.activity.UserSetting_Country;
import com.velvavan.activity.UserSetting_Jgmc;
import com.velvavan.activity.UserSetting_Type;
import com.velvavan.activity.UsersSetting;
import com.velvavan.entity.City;

import android.widget.ListView;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndSavesANewNickname() throws Exception {
        loginAs("1");
        UsersSetting setting = open(UsersSetting.class, null);
        waitFor(() -> "小星".equals(text(setting, R.id.name_TV)) && "未认证".equals(text(setting, R.id.approve_TV)));
        settle(500); // the screen loads the user twice (onCreate and onResume)
        assertEquals("小星", text(setting, R.id.name_TV));
        assertEquals("墨尔本大学", text(setting, R.id.school_TV));
        assertEquals("未认证", text(setting, R.id.approve_TV));

        click(setting, R.id.name_TV);
        View dialog = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.dialog_ET)).setText("星河");
        dialog.findViewById(R.id.result_TV).performClick();
        waitFor(() -> "星河".equals(text(setting, R.id.name_TV)));
        assertEquals("星河", text(setting, R.id.name_TV));
        assertEquals("星河", api.find("users", "id", "1").getString("nick_name"));

        click(setting, R.id.school_approve);
        ApproveActiviity approve = open(ApproveActiviity.class, started(setting));
        assertEquals("未认证", text(approve, R.id.approve_state_tv));
    }

    @Test
    public void cityIsPickedByProvinceAndSaved() throws Exception {
        loginAs("1");
        UsersSetting setting = open(UsersSetting.class, null);
        click(setting, R.id.city_relayout);
        UserSetting_ChooseCity choose = open(UserSetting_ChooseCity.class, started(setting));
        ListView provinces = (ListView) choose.findViewById(R.id.provinces);
        int row = -1;
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            Object item = provinces.getAdapter().getItem(i);
            if (item instanceof City && "四川".equals(((City) item).getName())) row = i;
        }
        provinces.performItemClick(null, row, row);
        ListView citys = (ListView) choose.findViewById(R.id.citys);
        assertEquals(View.VISIBLE, citys.getVisibility());
        assertEquals("成都", ((com.velvavan.entity.CityModel) citys.getAdapter().getItem(0)).getName());
        citys.performItemClick(citys.getAdapter().getView(0, null, citys), 0, 0);
        click(choose, R.id.other);
        waitFor(choose::isFinishing);
        assertEquals("成都", api.find("users", "id", "1").getString("city"));
        assertEquals("提交成功", toast());
    }

    @Test
    public void tappingTheLocationHeaderKeepsTheProvinceList() throws Exception {
        loginAs("1");
        UserSetting_ChooseCity choose = open(UserSetting_ChooseCity.class, null);
        ListView provinces = (ListView) choose.findViewById(R.id.provinces);
        provinces.performItemClick(null, 0, 0);
        assertEquals(View.GONE, choose.findViewById(R.id.citys).getVisibility());
    }

    @Test
    public void ageCountsOnlyTheBirthdaysAlreadyReached() {
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -20);
        assertEquals(20, UsersSetting.getAge(born.getTime()));
        born.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, UsersSetting.getAge(born.getTime()));
    }

    private View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void olderProfileScreensSaveCountryTypeAndAgency() throws Exception {
        loginAs("2");
        UserSetting_Country country = open(UserSetting_Country.class, null);
        withText(country.findViewById(R.id.user_lxcontrylist), "英国").performClick();
        UserSetting_Type type = open(UserSetting_Type.class, null);
        click(type, R.id.user_student);
        UserSetting_Jgmc agency = open(UserSetting_Jgmc.class, null);
        click(agency, R.id.other);
        assertEquals("输入不能为空", toast());
        type(agency, R.id.usersetting_input, "星河留学");
        click(agency, R.id.other);
        waitFor(() -> "星河留学".equals(api.find("users", "id", "2").getString("organization"))
                && "英国".equals(api.find("users", "id", "2").getString("country")) && "学生".equals(api.find("users", "id", "2").getString("user_type")));
        assertEquals("英国", api.find("users", "id", "2").getString("country"));
        assertEquals("学生", api.find("users", "id", "2").getString("user_type"));
        assertEquals("星河留学", api.find("users", "id", "2").getString("organization"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        loginAs("1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UsersSetting setting = open(UsersSetting.class, null);
        click(setting, R.id.us_icon);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_album).performClick();
        java.io.File photo = new java.io.File(ctx.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(setting, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        android.net.Uri cropped = Shadows.shadowOf(setting).peekNextStartedActivityForResult().intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(cropped.getPath()).toPath());
        answer(setting, new android.content.Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> String.valueOf(api.find("users", "id", "1").get("avatar_url")).contains("avatar-1"));
        assertEquals(true, api.files.keySet().stream().anyMatch(f -> f.startsWith("img/avatar-1")));
    }
}
