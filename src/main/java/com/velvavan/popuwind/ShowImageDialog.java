/*
 * Opens a full-screen dialog that pages through a list of images from a chosen one, with an
 * "n/total" counter. showImg builds and shows the dialog and resolves the start index.
 * openLoadImgs then builds one page per image: GIFs go into a plain ImageView through Glide, and
 * other images are downloaded to a file and shown in a zoomable SubsamplingScaleImageView. Each
 * page's downloaded File becomes its view tag, which a long press reads to open
 * ImageOnTouchShowPopuWindow, while a single tap cancels the dialog.
 */
package com.velvavan.popuwind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvavan.entity.ImagesBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.wj.photoview.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class ShowImageDialog {




    /**
     * Returns the dialog already shown; index must be a valid position in urls whenever the list
     * is non-empty.
     */
    public static Dialog showImg(final Context mContext, List<ImagesBean> urls, int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_img,
                null);
        TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view
                .findViewById(R.id.vp);
        final Dialog showalertDialog = new Dialog(mContext, R.style.fulldialog);
        showalertDialog.setContentView(view);
        showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);

        showalertDialog.show();
        int position=index;
        // Moves the start to the first entry whose id equals that of urls[index]: with index 3 and
        // entries 1 and 3 sharing an id, the pager opens on 1.
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(position).getId()==urls.get(i).getId()){
                position=i;
                break;
            }
        }
        openLoadImgs(mContext,viewPager,showalertDialog, urls,position,imgPosition,mContext);
        showalertDialog.setCanceledOnTouchOutside(true);
        // Sizing is applied after show, stretching the window to the width and height from
        // Tools.getScreenWH.
        WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
        lp.width = Tools.getScreenWH(mContext)[0];
        lp.height = Tools.getScreenWH(mContext)[1];

        showalertDialog.getWindow().setAttributes(lp);

        return showalertDialog;
    }

    /**
     * Views for every image are built up front and kept in mListViews in the same order as imgs,
     * so a pager position indexes both lists; showImg passes the same object as mContext and
     * context.
     */
    private static void openLoadImgs(final Context mContext, final HackyViewPager viewPager, final Dialog alertDialog, final List<ImagesBean> imgs, int position, final TextView textView, final Context context){
        final ArrayList<View> mListViews = new ArrayList<View>();
        for (int i = 0; i < imgs.size(); i++) {
            final ImagesBean imagesBean = imgs.get(i);
            // Both views are created for each image, but only one of them becomes the page.
            final ImageView imageView = new ImageView(context);
            final SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(context);
            if (StringUtil.isGif(imagesBean.getOriginal())){
                Log.i("degimag", "gif------------\n"+imagesBean.getOriginal());

                Glide.with(context)
                        .load(imagesBean.getOriginal()).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                // A second, download-only request fetches the GIF's file so that the long press
                // has a path to use.
                Glide.with(context)
                        .load(imagesBean.getOriginal()).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File o, GlideAnimation<? super File> glideAnimation) {
                        imageView.setTag(o);
                    }
                });
                mListViews.add(imageView);
            }else {

                subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                subsamplingScaleImageView.setMaxScale(15);
                subsamplingScaleImageView.setZoomEnabled(true);
                // Downloads the original to a file asynchronously; the page stays blank and
                // untagged until onResourceReady runs.
                Glide.with(context)
                        .load(imagesBean.getOriginal()).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File o, GlideAnimation<? super File> glideAnimation) {
                        ImageSource.uri(Uri.fromFile(o));
                        int sWidth = BitmapFactory
                                .decodeFile(o.getAbsolutePath())
                                .getWidth();
                        int sHeight = BitmapFactory
                                .decodeFile(o.getAbsolutePath())
                                .getHeight();


                        WindowManager wm = (WindowManager) context
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();

                        // Large images start at a scale that fits their width to the display,
                        // anchored top-left: a 2160 px wide image on a 1080 px display opens at
                        // 0.5. Other images use center-inside.
                        if (imagesBean.isLarge_on()){
                            float scale = (float) width
                                    / (float) sWidth;

                            subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                            subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(o)), new ImageViewState(scale, new PointF(0,0), 0));
                        }else {
                            subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                            subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(o)));
                        }

                        subsamplingScaleImageView.setTag(o);
                    }
                });
                mListViews.add(subsamplingScaleImageView);
            }
            // One detector per page, fed by whichever of the page's two views receives touches
            // through the listeners below.
            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // 单击
                    if (subsamplingScaleImageView.isReady() || !mListViews.contains(subsamplingScaleImageView)) {
                        // Single tap closes the dialog on a GIF page, or once the scale view for
                        // this page has an image loaded.
                        if (alertDialog != null) {
                            alertDialog.cancel();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // 双击
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {//弹出
                    // Uses the tag of the current pager item, not of the view that was pressed.
                    // Until its download finishes the tag is no File (a GIF page's holds Glide's request).
                    Object tag = mListViews.get(viewPager.getCurrentItem()).getTag();
                    if (!(tag instanceof File)) {
                        return;
                    }
                    new ImageOnTouchShowPopuWindow(mContext, viewPager, ((File)tag).getAbsolutePath());
                }
            });
            // When this returns false, the scale view's own touch handling also receives the
            // event, so pan and zoom keep working.
            subsamplingScaleImageView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            // Returning true keeps the ImageView receiving the rest of each gesture, which the
            // detector needs in order to complete taps and long presses.
            imageView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

        }
        AbViewPagerAdapter mAdapter = new AbViewPagerAdapter(context,mListViews);
        viewPager.setAdapter(mAdapter);
        // The counter is one-based: position 0 of five images shows "1/5", and onPageSelected
        // keeps it in step.
        textView.setText((position + 1) + "/" + imgs.size());
        // Set after the adapter so that the pager has pages to move to.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                textView.setText((i + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
