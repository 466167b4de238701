package com.velvavan.activity.textpic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.activity.circle.SelectLableActivity;
import com.velvavan.activity.circle.Entity.TabsChildren;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import java.io.ByteArrayOutputStream;

/**
 * 发布动态 (text, the pictures in Bimp.drr) or, with releaseType 300, a question; location,
 * visibility and tag are picked on their screens.
 */
public class PublishedActivity extends ActivityParent implements View.OnClickListener {
    public static final int FROM_RELEASE = 300;
    private EditText content;
    private LinearLayout pics;
    private TextView location, whoLook, lable, send;
    private String address = "";
    private SelectFriendsLookEntity look;
    private TabsChildren tag;
    private String parentlab;
    private boolean question;

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void afertOp() {
        question = getIntent().getIntExtra("releaseType", 0) == FROM_RELEASE;
        setThemeColor(R.color._titlebar);
        title_content.setText(question ? "提问" : "发布动态");
        setBacktoFinsh(R.drawable.blue_back);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new EditText(this);
        content.setId(R.id.content);
        content.setHint(question ? "写下你的问题" : "这一刻的想法...");
        content.setMinLines(4);
        root.addView(content);
        pics = new LinearLayout(this);
        root.addView(pics);
        location = row(root, "所在位置");
        whoLook = row(root, "谁可以看：公开");
        lable = row(root, "选择标签");
        send = row(root, "发布");
        titlebar.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showPics();
    }

    private TextView row(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setOnClickListener(this);
        root.addView(tv);
        return tv;
    }

    private void showPics() {
        pics.removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (String path : Bimp.drr) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestManager.load(path).into(iv);
            pics.addView(iv, new LinearLayout.LayoutParams(size, size));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == location) {
            startActivityForResult(new Intent(this, SelectUserLoucationActivity.class), 1221);
        } else if (v == whoLook) {
            startActivityForResult(new Intent(this, WhoLookActivity.class), 1223);
        } else if (v == lable) {
            startActivityForResult(new Intent(this, SelectLableActivity.class).putExtra("type", question ? FROM_RELEASE : 0), 1225);
        } else if (v == send) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode == 1221 && data.getParcelableExtra("addr") instanceof PoiInfo) {
            PoiInfo poi = data.getParcelableExtra("addr");
            address = poi.name == null || "不显示位置".equals(poi.name) ? "" : poi.name;
            location.setText(address.length() > 0 ? address : "所在位置");
        } else if (resultCode == 1223) {
            look = (SelectFriendsLookEntity) data.getSerializableExtra("chooseFirend");
            whoLook.setText("谁可以看：" + look.getName());
        } else if (resultCode == 1225) {
            tag = (TabsChildren) data.getSerializableExtra("lable");
            parentlab = data.getStringExtra("parentlab");
            lable.setText("#" + tag.getName());
        }
    }

    private void publish() {
        String text = content.getText().toString().trim();
        if (text.length() == 0 && Bimp.drr.isEmpty()) {
            Tools.showTip(this, "内容不能为空");
            return;
        }
        OhHttpParams params = new OhHttpParams();
        params.put("kind", question ? "question" : Bimp.drr.isEmpty() ? "text" : "picture");
        params.put("content", text);
        params.put("location", address);
        if (tag != null) {
            params.put("tags", tag.getName());
            params.put("category_id", parentlab);
        }
        if (look != null && look.getType() != 0) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < look.getFriends().size(); i++) ids.append(i > 0 ? "," : "").append(look.getFriends().get(i).getId());
            params.put(look.getType() == 1 ? "visible_ids" : "invisible_ids", ids.toString());
        } else if (look != null && "私密".equals(look.getName())) {
            params.put("private", "1");
        }
        StringBuilder images = new StringBuilder();
        for (String path : Bimp.drr) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Bimp.revitionImageSize(path).compress(Bitmap.CompressFormat.JPEG, 80, out);
                images.append(images.length() > 0 ? "," : "").append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
                Tools.showTip(this, "图片读取失败");
                return;
            }
        }
        if (images.length() > 0) params.put("images", images.toString());
        showProgessDialog();
        RequestInfo.postImCircle(this, params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String s, Throwable throwable) {
                Tools.showTip(PublishedActivity.this, "发布失败");
            }

            @Override
            public void onSuccess(String s) {
                ObjectEntity objectEntity = JSON.parseObject(s, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Tools.showTip(PublishedActivity.this, "发布成功");
                    Bimp.drr.clear();
                    RxBus.getInstance().post(StaticSetting.LONG_IN, 1120);
                    finish();
                } else {
                    Tools.showTip(PublishedActivity.this, "" + objectEntity.getMessage());
                }
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }
}
