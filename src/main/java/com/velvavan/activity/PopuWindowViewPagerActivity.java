package com.velvavan.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the picture of a chat image message full screen; a tap closes it.
 */
public class PopuWindowViewPagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xff000000);
        setContentView(imageView);
        Message message = getIntent().getParcelableExtra("message");
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            Uri uri = imageMessage.getLocalUri();
            if (uri == null || uri.toString().isEmpty()) {
                uri = imageMessage.getRemoteUri();
            }
            Glide.with(this).load(uri).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
