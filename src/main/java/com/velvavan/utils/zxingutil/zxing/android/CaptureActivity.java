package com.velvavan.utils.zxingutil.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫:解码给本界面的一张图片(相册选取)中的二维码,把内容放在 "codedContent" 中返回
 */
public class CaptureActivity extends Activity {
    /** 返回扫描结果时的 resultCode(消息页按它取结果) */
    public static final int RESULT_CODE_SCANNED = 101;
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tips = new TextView(this);
        tips.setText("将二维码图片放入框内，即可自动扫描");
        tips.setGravity(Gravity.CENTER);
        root.addView(tips);
        Button album = new Button(this);
        album.setText("从相册选取二维码");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICTURE);
            }
        });
        root.addView(album);
        setTitle("扫一扫");
        setContentView(root);
        if (getIntent().getData() != null) scan(getIntent().getData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            scan(data.getData());
        }
    }

    private void scan(Uri uri) {
        String content = decode(uri);
        if (content == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_CODE_SCANNED, new Intent().putExtra("codedContent", content));
        finish();
    }

    /** 解码图片中的二维码,没有时返回 null */
    private String decode(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) in.close();
            if (bitmap == null) return null;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
