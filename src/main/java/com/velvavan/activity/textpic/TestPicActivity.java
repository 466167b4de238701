package com.velvavan.activity.textpic;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.parent.ActivityParent;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the pictures of the camera folder, at most Bimp.selectMaxPhoto kept in Bimp.drr;
 * 完成 opens PublishedActivity.
 */
public class TestPicActivity extends ActivityParent implements ImageGridSelectAdapter.TextCallback {
    private TextView done;

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title_content.setText("选择图片");
        setBacktoFinsh(R.drawable.blue_back);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        List<String> names = new ArrayList<>();
        String[] files = dir.list();
        if (files != null) {
            for (String name : files) {
                String n = name.toLowerCase();
                if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")) names.add(name);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        onListen(Bimp.drr.size());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Bimp.drr.isEmpty()) {
                    Tools.showTip(TestPicActivity.this, "请选择图片");
                    return;
                }
                startActivity(new Intent(TestPicActivity.this, PublishedActivity.class));
                finish();
            }
        });
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        ImageGridSelectAdapter adapter = new ImageGridSelectAdapter(this, names);
        adapter.setDir(dir.getAbsolutePath());
        adapter.setTextCallback(this);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titlebar.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onListen(int count) {
        done.setText("完成(" + count + "/" + Bimp.selectMaxPhoto + ")");
    }

    @Override
    public void onListenMax() {
        Tools.showTip(this, "最多选择" + Bimp.selectMaxPhoto + "张图片");
    }
}
