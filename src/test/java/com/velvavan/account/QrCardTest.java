package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.ZXingActivity;
import com.velvavan.utils.zxingutil.zxing.android.CaptureActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCardTest extends AccountTestBase {

    @Test
    public void myQrCardIsReadBackByTheScanner() throws Exception {
        loginAs("1");
        UsersSetting setting = open(UsersSetting.class, null);
        waitFor(() -> "小星".equals(((TextView) setting.findViewById(R.id.name_TV)).getText().toString()));
        click(setting, R.id.rl_userssetting_zxing);
        ZXingActivity card = open(ZXingActivity.class, started(setting));
        assertEquals("小星", ((TextView) card.findViewById(R.id.zx_name_tv)).getText().toString());

        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_userssetting_zxing)).getDrawable()).getBitmap();
        File picture = new File(ctx.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity scan = open(CaptureActivity.class, new Intent(ctx, CaptureActivity.class).setData(Uri.fromFile(picture)));
        assertEquals(CaptureActivity.RESULT_CODE_SCANNED, shadowOf(scan).getResultCode());
        assertEquals("velvavan1", shadowOf(scan).getResultIntent().getStringExtra("codedContent"));
    }
}
