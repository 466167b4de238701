/*
 * Renders one privileged ad block as a grid of tappable images. setType inflates the layout for
 * type 5, 6 or 8 and replaces any previous child. setData then fills the title and the images from
 * a PrivilegedAdsEntity. setType must come first; otherwise findViewById finds no title view and
 * setData does nothing. Tapping an image opens either a web page in AppRule or an item detail
 * screen, depending on the topic.
 */
package com.velvavan.my;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.privileged.PrivilegedAdsEntity;
import com.velvavan.velvavan.R;

public class PrivilegedCommonView extends FrameLayout {

    private int type = 1;
    /**
     * Image view ids in slot order; the first 5, 6 or 8 are used according to type.
     */
    private int[] ids = {R.id.imageView, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7};

    public PrivilegedCommonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        glide = Glide.with(context);
    }

    /**
     * Clears the current layout before inflating, so calling it again swaps layouts. Any type
     * other than 5, 6 or 8 leaves the view empty.
     */
    public void setType(int type) {
        this.type = type;
        removeAllViews();
        init();

    }

    private boolean hasTitle = true;

    /**
     * Read only in setData, so it must be set first. false hides the line view instead of setting
     * the title.
     */
    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    private void init() {
        View viewById = null;
        switch (type) {
            case 5:
                viewById = LayoutInflater.from(getContext()).inflate(R.layout.privileged_type_2,
                        null);
                break;
            case 6:
                viewById = LayoutInflater.from(getContext()).inflate(R.layout.privileged_type_0,
                        null);
                break;
            case 8:
                viewById = LayoutInflater.from(getContext()).inflate(R.layout.privileged_type_1,
                        null);
                break;
        }
        if (viewById != null) {
            addView(viewById);
        }
    }

    private RequestManager glide;

    /**
     * Expects a PrivilegedAdsEntity, or the cast throws. Only min(slots, topics) images are bound:
     * with type 8 and 3 topics, slots 0 to 2 get images and listeners while slots 3 to 7 are left
     * untouched.
     */
    public void setData(Object t) {
        PrivilegedAdsEntity adsEntitie = (PrivilegedAdsEntity) t;
        TextView viewById = (TextView) findViewById(R.id.tv);
        if (viewById != null) {
            if (hasTitle) {
                if (viewById != null && !AbStrUtil.isEmpty(adsEntitie.getTitle())) {
                    viewById.setText(adsEntitie.getTitle());
                }
            } else {
                findViewById(R.id.line).setVisibility(View.GONE);
            }

            ImageView imageView[];
            switch (type) {
                case 5:
                    imageView = new ImageView[5];
                    for (int i = 0; i < 5; i++) {
                        imageView[i] = (ImageView) findViewById(ids[i]);
                    }
                    for (int i = 0; i < Math.min(5, adsEntitie.getTopics().size()); i++) {
                        glide.load(adsEntitie.getTopics().get(i).getPic()).into(imageView[i]);
                        // Copies the loop index so the lambda captures an effectively final value
                        // for this slot.
                        int finalI = i;
                        imageView[i].setOnClickListener(v -> {
                            setonClick(adsEntitie.getTopics().get(finalI));
                        });
                    }
                    break;
                case 6:
                    ImageView imageView1[] = new ImageView[6];
                    for (int i = 0; i < Math.min(6, adsEntitie.getTopics().size()); i++) {
                        imageView1[i] = (ImageView) findViewById(ids[i]);
                        // Only in this layout does a failed load show the loading drawable.
                        glide.load(adsEntitie.getTopics().get(i).getPic()).error(R.drawable.loading).into(imageView1[i]);
                        int finalI = i;
                        imageView1[i].setOnClickListener(v -> {
                            setonClick(adsEntitie.getTopics().get(finalI));
                        });
                    }
                    break;
                case 8:
                    imageView = new ImageView[8];
                    for (int i = 0; i < 8; i++) {
                        imageView[i] = (ImageView) findViewById(ids[i]);

                    }

                    for (int i = 0; i < Math.min(8, adsEntitie.getTopics().size()); i++) {
                        glide.load(adsEntitie.getTopics().get(i).getPic()).into(imageView[i]);
                        int finalI = i;
                        imageView[i].setOnClickListener(v -> {
                            setonClick(adsEntitie.getTopics().get(finalI));
                        });
                    }
                    break;
            }
        }
    }

    /**
     * An h5 topic with a non-empty url opens AppRule with that url as content and sharing on. Its
     * share title is the name, or the title when the name is empty. Any other topic opens the
     * detail screen with its item id as a string and type 2; an item id of 0 makes the tap do
     * nothing.
     */
    private void setonClick(PrivilegedAdsEntity.TopicsBean topicsBean) {
        if (!AbStrUtil.isEmpty(topicsBean.getUrl()) && topicsBean.getType().equals("h5")) {
            Intent intent = new Intent(getContext(), AppRule.class);
            if (AbStrUtil.isEmpty(topicsBean.getName())) {
                intent.putExtra("sharetitle", topicsBean.getTitle());
            } else {
                intent.putExtra("sharetitle", topicsBean.getName());
            }
            intent.putExtra("content", topicsBean.getUrl());
            intent.putExtra("share", true);
            getContext().startActivity(intent);
        } else {
            if (topicsBean.getItem_id() != 0) {
                Intent intent = new Intent(getContext(), ZstqSpDetailActivity.class);
                intent.putExtra("id", "" + topicsBean.getItem_id());
                intent.putExtra("type", 2);
                getContext().startActivity(intent);
            }
        }
    }
}
