package com.velvavan.popuwind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.velvavan.velvavan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The long-press sheet of the image viewer: saves the shown picture's file into the pictures folder.
 */
public class ImageOnTouchShowPopuWindow extends PopupWindow {

    public ImageOnTouchShowPopuWindow(final Context context, View parent, final String path) {
        super(LayoutInflater.from(context).inflate(R.layout.imageontouchshowpopuwindow_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.sheet_shade).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sheet_save).setOnClickListener(v -> {
            dismiss();
            File saved = save(path);
            if (saved != null) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                Toast.makeText(context, "图片已保存到" + saved.getParent(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private static File save(String path) {
        File source = path == null ? null : new File(path);
        if (source == null || !source.isFile()) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "velvavan");
        String name = source.getName().contains(".") ? source.getName() : source.getName() + ".jpg";
        File target = new File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
