// Stand-in for AndBase's image loader: shows a URL's picture in an ImageView through Glide
package com.ab.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.Map;
import java.util.WeakHashMap;

public class AbImageLoader {
    /** Each view's current load, kept here so that the view's tag stays the caller's. */
    private static final Map<ImageView, Request> requests = new WeakHashMap<ImageView, Request>();
    public float scalef = 1f;
    private final Context context;
    private int maxWidth;
    private int maxHeight;
    private int emptyImage;
    private boolean loadCache = true;

    public AbImageLoader(Context context) {
        this.context = context;
    }

    public AbImageLoader getmImageLoader() {
        return this;
    }

    public void setExpiresTime(long expiresTime) {
    }

    public void setLoadCanch(boolean loadCache) {
        this.loadCache = loadCache;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setEmptyImage(int emptyImage) {
        this.emptyImage = emptyImage;
    }

    public void display(final ImageView view, String url) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .diskCacheStrategy(loadCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .skipMemoryCache(!loadCache);
        if (maxWidth > 0 || maxHeight > 0) {
            int w = (int) ((maxWidth > 0 ? maxWidth : maxHeight) * scalef);
            int h = (int) ((maxHeight > 0 ? maxHeight : maxWidth) * scalef);
            request = request.override(Math.max(w, 1), Math.max(h, 1)).fitCenter();
        }
        if (emptyImage != 0) {
            request = request.placeholder(emptyImage).error(emptyImage);
        }
        request.into(new GlideDrawableImageViewTarget(view) {
            @Override
            public void setRequest(Request request) {
                requests.put(view, request);
            }

            @Override
            public Request getRequest() {
                return requests.get(view);
            }
        });
    }
}
