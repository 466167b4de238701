/*
 * Supplies an adapter that lays out a list of images in a grid cell arrangement chosen by how many
 * images there are. getCount and getView both switch on the list size. With 1, 2, 4, 6 or 9
 * images, each image gets its own cell: onePicture draws the single case and otherPicture draws
 * the others as squares of the constructor's width. With 3, 5, 7 or 8 images, everything collapses
 * into one cell whose composite layout is built by threePicture, fivePicture or eightPicture,
 * sized from the display width. Every builder loads pictures through GifSel, shows a marker when
 * isLarge_on is set, and reuses a recycled view only if its tag is the holder type that builder
 * creates.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvavan.entity.ImagesBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;

import java.util.List;

/**
 * Holds no state beyond the constructor arguments. The list's size is read again on every getCount
 * and getView call, and it alone picks the layout, so a list whose size changes switches layouts
 * on the next bind.
 */
public class CircleGridViewAdapter extends BaseAdapter {
    /**
     * Used for layout inflation, for the display width and dp conversions, and as the context of
     * every Glide request.
     */
    private Context mContext;
    /**
     * Kept by reference. Its size decides both the cell count and the layout, and each click
     * handler passes this same list to the listener.
     */
    private List<ImagesBean> imageFiles;
    /**
     * Side length in pixels of each square cell in the 2, 4, 6 and 9 image cases. The composite
     * layouts ignore it and derive their sizes from the display width instead.
     */
    private int width;
    /**
     * May be null. Every click handler checks for null when the tap happens, so taps are then
     * ignored rather than failing.
     */
    private OnCircleItemClickListener onItemClickListener;

    /**
     * Stores the four arguments as given, with no validation and no copy of the list.
     */
    public CircleGridViewAdapter(Context mContext, List<ImagesBean> imageFiles, int width, OnCircleItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.imageFiles = imageFiles;
        this.width = width;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sizes drawn one cell per image return the size, and sizes drawn as a single composite cell
     * return 1. Any other size, such as 0 or 10, falls to the default and returns 0, so nothing is
     * drawn. Example: 6 images give 6 cells, while 7 images give 1 cell holding all seven.
     */
    @Override
    public int getCount() {
        int count = 0;
        switch (imageFiles.size()) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 9:
            	count=imageFiles.size();
                break;
            case 3:
            case 5:
            case 7:
            case 8:
            	count=1;
                break;
            default:
                break;
        }

        return count;
    }

    /**
     * For the composite sizes the count is 1, so only position 0 is asked for, and the item
     * reported is the first image even though the cell shows several.
     */
    @Override
    public Object getItem(int position) {
        return imageFiles.get(position);
    }

    /**
     * The position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Dispatches on the same sizes as getCount, so the two switches must stay in step. A size
     * counted there but missing here would return the recycled view unchanged, possibly null. Only
     * the per-cell path uses position; the composite builders always draw from index 0 upward.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (imageFiles.size()) {
            case 1:
                convertView = onePicture(mContext, convertView, imageFiles, onItemClickListener);
                break;
            case 2:
            case 4:
            case 6:
            case 9:
                convertView = otherPicture(mContext, convertView, imageFiles, position);
                break;
            case 3:
                convertView = threePicture(mContext, convertView, imageFiles, onItemClickListener);
                break;
            case 5:
                convertView = fivePicture(mContext, convertView, imageFiles, onItemClickListener);
                break;
            // Seven images reuse the three-image builder, which adds a bottom row of four squares
            // when the list holds more than three entries.
            case 7:
                convertView = threePicture(mContext, convertView, imageFiles, onItemClickListener);
                break;
            case 8:
                convertView = eightPicture(mContext, convertView, imageFiles, onItemClickListener);
                break;
        }
        return convertView;
    }


    /**
     * 1张图片
     *
     * @param mContext
     * @param convertView
     * @param imageFiles
     * @param onItemClickListener
     * @return
     */
    private View onePicture(Context mContext, View convertView, final List<ImagesBean> imageFiles, OnCircleItemClickListener onItemClickListener) {
        // A recycled view is reused only when its tag is a OneViewHolder. Any other tag means it
        // was built for another layout, so a fresh view is inflated and tagged.
        OneViewHolder holder;
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof OneViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_one_pirture, null);
            holder = new OneViewHolder();
            holder.sendImage = (ImageView) convertView.findViewById(R.id.sendImage);
            convertView.setTag(holder);
        } else {
            holder = (OneViewHolder) convertView.getTag();
        }

        // Only the first image is loaded, and a tap reports index 0 together with the whole list.
        GifSel(imageFiles.get(0).getSmall(), imageFiles.get(0).getOriginal(), holder.sendImage);
        holder.sendImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 0);
                }
            }
        });
        return convertView;
    }

    /**
     * 三张图片
     *
     * @param mContext
     * @param convertView
     * @param imageFiles
     * @param onItemClickListener
     * @return
     */
    private View threePicture(Context mContext, View convertView, final List<ImagesBean> imageFiles, OnCircleItemClickListener onItemClickListener) {
        // The holder type is shared with fivePicture, so the reuse test needs more than an
        // instanceof check.
        ThreeViewHolder holder;
        // fivePicture also tags its views with ThreeViewHolder but never sets isSevenView. A null
        // isSevenView therefore marks a five-image view, and it forces a fresh inflation here.
        // fivePicture applies the opposite test, so neither builder binds the other's layout.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ThreeViewHolder)
                || ((ThreeViewHolder) convertView.getTag()).isSevenView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_three_pirture, null);
            holder = new ThreeViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image5);
            holder.imageView6 = (ImageView) convertView.findViewById(R.id.image6);
            holder.imageView7 = (ImageView) convertView.findViewById(R.id.image7);
            holder.pritureBox1 = (RelativeLayout) convertView.findViewById(R.id.pritureBox1);
            holder.pritureBox2 = (RelativeLayout) convertView.findViewById(R.id.pritureBox2);
            holder.pritureBox3 = (RelativeLayout) convertView.findViewById(R.id.pritureBox3);
            holder.pritureBox4 = (RelativeLayout) convertView.findViewById(R.id.pritureBox4);
            holder.pritureBox5 = (RelativeLayout) convertView.findViewById(R.id.pritureBox5);
            holder.pritureBox6 = (RelativeLayout) convertView.findViewById(R.id.pritureBox6);
            holder.pritureBox7 = (RelativeLayout) convertView.findViewById(R.id.pritureBox7);
            holder.isLongPriture1 = (TextView) convertView.findViewById(R.id.isLongPriture1);
            holder.isLongPriture2 = (TextView) convertView.findViewById(R.id.isLongPriture2);
            holder.isLongPriture3 = (TextView) convertView.findViewById(R.id.isLongPriture3);
            holder.isLongPriture4 = (TextView) convertView.findViewById(R.id.isLongPriture4);
            holder.isLongPriture5 = (TextView) convertView.findViewById(R.id.isLongPriture5);
            holder.isLongPriture6 = (TextView) convertView.findViewById(R.id.isLongPriture6);
            holder.isLongPriture7 = (TextView) convertView.findViewById(R.id.isLongPriture7);
            // Filling this field marks the holder as built by this method; the reuse tests here
            // and in fivePicture depend on it.
            holder.isSevenView = convertView.findViewById(R.id.isSevenView);
            holder.doubleImageBox = (LinearLayout) convertView.findViewById(R.id.doubleImageBox);
            convertView.setTag(holder);
        } else {
            holder = (ThreeViewHolder) convertView.getTag();
        }

        // Starts from the display width and subtracts 5dp, 15dp and 15dp. Example: if dip2px gives
        // 15px for 5dp and 45px for 15dp on a 1080px display, the remaining width is 1080 - 15 -
        // 45 - 45 = 975.
        int windWidth = UIUtil.getDisplayWidthPixels(mContext);
        //获取屏幕宽度 减去外边距和布局间距
        windWidth =windWidth - UIUtil.dip2px(mContext,5)-UIUtil.dip2px(mContext,15)-UIUtil.dip2px(mContext,15);
        //左边为三分之二
        int image1Width = (int)(windWidth*0.6666666666666666666f);
        //右边则是三分之一
        int image2Width = (int)(windWidth*0.33333334f);
		// The float factors round to about 0.6666667 and 0.33333334, and the cast truncates. A
		// width of 975 gives 650 and 325; a width of 977 gives 651 and 325. The big square uses
		// image1Width for both its box and its image.
		LayoutParams layoutParams = new LayoutParams(image1Width, image1Width);
		holder.pritureBox1.setLayoutParams(layoutParams);
		holder.imageView1.setScaleType(ScaleType.CENTER_CROP);
		// The boxes take the imported LinearLayout params, while the images take RelativeLayout
		// params. Each class is chosen per view, and the two are not swapped anywhere in this
		// file.
		RelativeLayout.LayoutParams layoutParamsImageView = new RelativeLayout.LayoutParams(image1Width,image1Width);
		holder.imageView1.setLayoutParams(layoutParamsImageView);


        // Both right-hand squares use image2Width for the box and for the image inside it.
        LayoutParams layoutParams2 = new LayoutParams(image2Width, image2Width);
		holder.pritureBox2.setLayoutParams(layoutParams2);
		holder.imageView2.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView2 = new RelativeLayout.LayoutParams(image2Width, image2Width);
		holder.imageView2.setLayoutParams(layoutParamsImageView2);


		// x is the truncation slack between the big square and two small ones, and it reduces the
		// 5dp gap above the third square. At 975 the slack is 650 - 650 = 0, so the margin stays
		// 15px. At 977 it is 651 - 650 = 1, so the margin becomes 14px.
		LayoutParams layoutParams3 = new LayoutParams(image2Width, image2Width);
		//因为两张的边距，所以需要减掉
		int x=(image1Width-(image2Width*2));
		layoutParams3.topMargin=UIUtil.dip2px(mContext,5)-x;
		holder.pritureBox3.setLayoutParams(layoutParams3);
		holder.imageView3.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView3 = new RelativeLayout.LayoutParams(image2Width, image2Width);
		holder.imageView3.setLayoutParams(layoutParamsImageView3);



        // The right-hand column is one small square wide and one big square tall. Its left margin
        // reuses the reduced gap from the third square, so the horizontal and vertical gaps come
        // out equal.
        LinearLayout.LayoutParams layoutParamsDoubleImageBox = new LinearLayout.LayoutParams(image2Width, image1Width);
        layoutParamsDoubleImageBox.leftMargin=layoutParams3.topMargin;
        holder.doubleImageBox.setLayoutParams(layoutParamsDoubleImageBox);
	
        // The first three indices are read before the size check, so this path needs at least
        // three entries; getView only sends 3 or 7 images here.
        GifSel(imageFiles.get(0).getSmall(), imageFiles.get(0).getOriginal(), holder.imageView1);
        GifSel(imageFiles.get(1).getSmall(), imageFiles.get(1).getOriginal(), holder.imageView2);
        GifSel(imageFiles.get(2).getSmall(), imageFiles.get(2).getOriginal(), holder.imageView3);

        holder.isLongPriture1.setVisibility(imageFiles.get(0).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture2.setVisibility(imageFiles.get(1).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture3.setVisibility(imageFiles.get(2).isLarge_on() ? View.VISIBLE : View.GONE);
        // The bottom row is hidden first, so a recycled seven-image view bound to three images
        // does not keep showing its old bottom row.
        holder.isSevenView.setVisibility(View.GONE);
        // Only 3 or 7 reach this method, so this branch means seven images and reads indices 3 to
        // 6.
        if (imageFiles.size() > 3) {
            holder.isSevenView.setVisibility(View.VISIBLE);
            windWidth = UIUtil.getDisplayWidthPixels(mContext);

            //下面一行四张图片平分
            int imnageSWidth = windWidth - UIUtil.dip2px(mContext,15) - UIUtil.dip2px(mContext,15) - UIUtil.dip2px(mContext,15);
           
            // Three 15dp amounts are subtracted and the rest is split four ways with integer
            // division. With 45px per 15dp on a 1080px display, (1080 - 135) / 4 = 236, and the
            // remainder pixels are dropped.
            int imagess = imnageSWidth/4;
            LayoutParams mSevenLayoutParams = new LayoutParams(imagess, imagess);
			holder.pritureBox4.setLayoutParams(mSevenLayoutParams);
			holder.imageView4.setScaleType(ScaleType.CENTER_CROP);
			RelativeLayout.LayoutParams mSevenImageViewLayoutParams = new RelativeLayout.LayoutParams(imagess, imagess);
			holder.imageView4.setLayoutParams(mSevenImageViewLayoutParams);


			// One params object is shared by boxes 5, 6 and 7, each with a 5dp left margin, while
			// box 4 starts the row with none. Editing this object changes all three boxes.
			LayoutParams mOtherLayoutParams = new LayoutParams(imagess, imagess);
			mOtherLayoutParams.leftMargin=UIUtil.dip2px(mContext,5);
			holder.pritureBox5.setLayoutParams(mOtherLayoutParams);
			holder.pritureBox6.setLayoutParams(mOtherLayoutParams);
			holder.pritureBox7.setLayoutParams(mOtherLayoutParams);

			holder.imageView6.setScaleType(ScaleType.CENTER_CROP);
			holder.imageView5.setScaleType(ScaleType.CENTER_CROP);
			holder.imageView7.setScaleType(ScaleType.CENTER_CROP);

			RelativeLayout.LayoutParams layoutParamsImageView6 = new RelativeLayout.LayoutParams(imagess, imagess);
			holder.imageView6.setLayoutParams(layoutParamsImageView6);


			RelativeLayout.LayoutParams layoutParamsImageView5 = new RelativeLayout.LayoutParams(imagess, imagess);
			holder.imageView5.setLayoutParams(layoutParamsImageView5);


			RelativeLayout.LayoutParams layoutParamsImageView7 = new RelativeLayout.LayoutParams(imagess, imagess);
			holder.imageView7.setLayoutParams(layoutParamsImageView7);


            // Images 3 to 6 go into the bottom row, and their markers follow the same isLarge_on
            // rule as the top three.
            GifSel(imageFiles.get(3).getSmall(), imageFiles.get(3).getOriginal(), holder.imageView4);
            GifSel(imageFiles.get(4).getSmall(), imageFiles.get(4).getOriginal(), holder.imageView5);
            GifSel(imageFiles.get(5).getSmall(), imageFiles.get(5).getOriginal(), holder.imageView6);
            GifSel(imageFiles.get(6).getSmall(), imageFiles.get(6).getOriginal(), holder.imageView7);
            holder.isLongPriture4.setVisibility(imageFiles.get(3).isLarge_on() ? View.VISIBLE : View.GONE);
            holder.isLongPriture5.setVisibility(imageFiles.get(4).isLarge_on() ? View.VISIBLE : View.GONE);
            holder.isLongPriture6.setVisibility(imageFiles.get(5).isLarge_on() ? View.VISIBLE : View.GONE);
            holder.isLongPriture7.setVisibility(imageFiles.get(6).isLarge_on() ? View.VISIBLE : View.GONE);
        }
        // All seven listeners are set on every bind, including those in the bottom row when it is
        // hidden for three images. Each one reports its own fixed index together with the full
        // list.
        holder.imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 0);
                }
            }
        });
        holder.imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 1);
                }
            }
        });
        holder.imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 2);
                }
            }
        });
        holder.imageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 3);
                }
            }
        });
        holder.imageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 4);
                }
            }
        });
        holder.imageView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 5);
                }
            }
        });
        holder.imageView7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 6);
                }
            }
        });


        return convertView;
    }

    /**
     * Chooses the Glide request from the path in full. A path accepted by StringUtil.isGif loads
     * as an animated GIF, with its source data kept in Glide's disk cache. Any other path loads as
     * a normal image. Both requests show the loading drawable until the image arrives, and in
     * either branch the picture comes from full.
     */
    private void GifSel(String big, String full, ImageView imageView1) {
    	 if (StringUtil.isGif(full)) {
    		 Glide.with(mContext)
                   .load(full)
                   .asGif()
                   .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                   .placeholder(R.drawable.loading)
                   .into(imageView1);
         } else {
             Glide.with(mContext)
                     .load(full)
                     .placeholder(R.drawable.loading)
                     .into(imageView1);
         }
		
	}


    /**
     * 五张图片
     *
     * @param mContext
     * @param convertView
     * @param imageFiles
     * @param onItemClickListener
     * @return
     */
    private View fivePicture(Context mContext, View convertView, final List<ImagesBean> imageFiles, OnCircleItemClickListener onItemClickListener) {
        // This method shares ThreeViewHolder with threePicture and tells the two apart by the
        // isSevenView field.
        ThreeViewHolder holder;
        // Reuse requires a ThreeViewHolder whose isSevenView is null. Only holders made here
        // qualify, because this method never sets that field.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ThreeViewHolder)
                || ((ThreeViewHolder) convertView.getTag()).isSevenView != null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_five_pirture, null);
            holder = new ThreeViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image5);
            holder.pritureBox1 = (RelativeLayout) convertView.findViewById(R.id.pritureBox1);
            holder.pritureBox2 = (RelativeLayout) convertView.findViewById(R.id.pritureBox2);
            holder.pritureBox3 = (RelativeLayout) convertView.findViewById(R.id.pritureBox3);
            holder.pritureBox4 = (RelativeLayout) convertView.findViewById(R.id.pritureBox4);
            holder.pritureBox5 = (RelativeLayout) convertView.findViewById(R.id.pritureBox5);
            holder.isLongPriture1 = (TextView) convertView.findViewById(R.id.isLongPriture1);
            holder.isLongPriture2 = (TextView) convertView.findViewById(R.id.isLongPriture2);
            holder.isLongPriture3 = (TextView) convertView.findViewById(R.id.isLongPriture3);
            holder.isLongPriture4 = (TextView) convertView.findViewById(R.id.isLongPriture4);
            holder.isLongPriture5 = (TextView) convertView.findViewById(R.id.isLongPriture5);
            convertView.setTag(holder);
        } else {
            holder = (ThreeViewHolder) convertView.getTag();
        }

      //获取屏幕宽度 减去外边距和布局间距 进行平分
        int windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // The two top squares share the width left after subtracting 5dp, 15dp and 15dp. With 15px
        // per 5dp and 45px per 15dp on a 1080px display, (1080 - 105) / 2 = 487.
        int image1Width = (windWidth - UIUtil.dip2px(mContext,5)-UIUtil.dip2px(mContext,15)-UIUtil.dip2px(mContext,15))/2;
		LayoutParams layoutParams = new LayoutParams(image1Width, image1Width);
		holder.pritureBox1.setLayoutParams(layoutParams);
		holder.imageView1.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView = new RelativeLayout.LayoutParams(image1Width,image1Width);
		holder.imageView1.setLayoutParams(layoutParamsImageView);

        // The second square gets the 5dp left margin that was subtracted when the width was
        // computed.
        LayoutParams layoutParams2 = new LayoutParams(image1Width, image1Width);
        layoutParams2.leftMargin=UIUtil.dip2px(mContext,5);
		holder.pritureBox2.setLayoutParams(layoutParams2);
		holder.imageView2.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView2 = new RelativeLayout.LayoutParams(image1Width, image1Width);
		holder.imageView2.setLayoutParams(layoutParamsImageView2);


        // The display width is read again rather than reusing the first value, because the bottom
        // row subtracts different amounts.
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        //下一行的三张图片
        int imnageSWidth = (windWidth - UIUtil.dip2px(mContext,10) - UIUtil.dip2px(mContext,15) - UIUtil.dip2px(mContext,15))/3;
		// Three squares share the width after room for two 5dp gaps (the 10dp) and two 15dp
		// amounts. On the same display, (1080 - 30 - 45 - 45) / 3 = 320.
		LayoutParams layoutParams3 = new LayoutParams(imnageSWidth, imnageSWidth);
		holder.pritureBox3.setLayoutParams(layoutParams3);
		holder.imageView3.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView3 = new RelativeLayout.LayoutParams(imnageSWidth, imnageSWidth);
		holder.imageView3.setLayoutParams(layoutParamsImageView3);


		// Box 3 starts the bottom row with no margin. Boxes 4 and 5 share this one params object,
		// so changing its margin moves both.
		LayoutParams layoutParams4 = new LayoutParams(imnageSWidth, imnageSWidth);
        //与左侧图片的间距
        layoutParams4.leftMargin=UIUtil.dip2px(mContext,5);
		holder.pritureBox4.setLayoutParams(layoutParams4);
		holder.pritureBox5.setLayoutParams(layoutParams4);
		holder.imageView4.setScaleType(ScaleType.CENTER_CROP);
		holder.imageView5.setScaleType(ScaleType.CENTER_CROP);

		RelativeLayout.LayoutParams layoutParamsImageView4 = new RelativeLayout.LayoutParams(imnageSWidth, imnageSWidth);
		holder.imageView4.setLayoutParams(layoutParamsImageView4);

		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imnageSWidth, imnageSWidth);
		holder.imageView5.setLayoutParams(layoutParams5);

        // Indices 0 to 4 are read, which matches the only size getView sends here.
        GifSel(imageFiles.get(0).getSmall(), imageFiles.get(0).getOriginal(), holder.imageView1);
        GifSel(imageFiles.get(1).getSmall(), imageFiles.get(1).getOriginal(), holder.imageView2);
        GifSel(imageFiles.get(2).getSmall(), imageFiles.get(2).getOriginal(), holder.imageView3);
        GifSel(imageFiles.get(3).getSmall(), imageFiles.get(3).getOriginal(), holder.imageView4);
        GifSel(imageFiles.get(4).getSmall(), imageFiles.get(4).getOriginal(), holder.imageView5);

        holder.isLongPriture1.setVisibility(imageFiles.get(0).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture2.setVisibility(imageFiles.get(1).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture3.setVisibility(imageFiles.get(2).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture4.setVisibility(imageFiles.get(3).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture5.setVisibility(imageFiles.get(4).isLarge_on() ? View.VISIBLE : View.GONE);
        // Each of the five listeners reports its own index together with the full list, after
        // checking the listener for null.
        holder.imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 0);
                }
            }
        });
        holder.imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 1);
                }
            }
        });
        holder.imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 2);
                }
            }
        });
        holder.imageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 3);
                }
            }
        });
        holder.imageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 4);
                }
            }
        });
        return convertView;
    }

    /**
     * 8张图片
     *
     * @param mContext
     * @param convertView
     * @param imageFiles
     * @param onItemClickListener
     * @return
     */
    private View eightPicture(Context mContext, View convertView, final List<ImagesBean> imageFiles, OnCircleItemClickListener onItemClickListener) {
        EightViewHolder holder;
        // The holder type is used only by this method, so an instanceof check alone keeps views
        // from other layouts out.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof EightViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_eight_pirture, null);
            holder = new EightViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image5);
            holder.imageView6 = (ImageView) convertView.findViewById(R.id.image6);
            holder.imageView7 = (ImageView) convertView.findViewById(R.id.image7);
            holder.imageView8 = (ImageView) convertView.findViewById(R.id.image8);
            holder.pritureBox1 = (RelativeLayout) convertView.findViewById(R.id.pritureBox1);
            holder.pritureBox2 = (RelativeLayout) convertView.findViewById(R.id.pritureBox2);
            holder.pritureBox3 = (RelativeLayout) convertView.findViewById(R.id.pritureBox3);
            holder.pritureBox4 = (RelativeLayout) convertView.findViewById(R.id.pritureBox4);
            holder.pritureBox5 = (RelativeLayout) convertView.findViewById(R.id.pritureBox5);
            holder.pritureBox6 = (RelativeLayout) convertView.findViewById(R.id.pritureBox6);
            holder.pritureBox7 = (RelativeLayout) convertView.findViewById(R.id.pritureBox7);
            holder.pritureBox8 = (RelativeLayout) convertView.findViewById(R.id.pritureBox8);
            holder.isLongPriture1 = (TextView) convertView.findViewById(R.id.isLongPriture1);
            holder.isLongPriture2 = (TextView) convertView.findViewById(R.id.isLongPriture2);
            holder.isLongPriture3 = (TextView) convertView.findViewById(R.id.isLongPriture3);
            holder.isLongPriture4 = (TextView) convertView.findViewById(R.id.isLongPriture4);
            holder.isLongPriture5 = (TextView) convertView.findViewById(R.id.isLongPriture5);
            holder.isLongPriture6 = (TextView) convertView.findViewById(R.id.isLongPriture6);
            holder.isLongPriture7 = (TextView) convertView.findViewById(R.id.isLongPriture7);
            holder.isLongPriture8 = (TextView) convertView.findViewById(R.id.isLongPriture8);
            convertView.setTag(holder);
        } else {
            holder = (EightViewHolder) convertView.getTag();
        }

        int windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // The top row matches fivePicture: two squares of the width minus 35dp, halved, with a 5dp
        // left margin on the second one.
        int image1Width = (windWidth - UIUtil.dip2px(mContext,5)-UIUtil.dip2px(mContext,15)-UIUtil.dip2px(mContext,15))/2;
		LayoutParams layoutParams = new LayoutParams(image1Width, image1Width);
		holder.pritureBox1.setLayoutParams(layoutParams);
		holder.imageView1.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView = new RelativeLayout.LayoutParams(image1Width,image1Width);
		holder.imageView1.setLayoutParams(layoutParamsImageView);

        LayoutParams layoutParams2 = new LayoutParams(image1Width, image1Width);
        layoutParams2.leftMargin=UIUtil.dip2px(mContext,5);
		holder.pritureBox2.setLayoutParams(layoutParams2);
		holder.imageView2.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParamsImageView2 = new RelativeLayout.LayoutParams(image1Width, image1Width);
		holder.imageView2.setLayoutParams(layoutParamsImageView2);

		// The display width is read again for the three-wide squares below, which subtract
		// different amounts.
		windWidth = UIUtil.getDisplayWidthPixels(mContext);
        //每行三张图片
        int image3Width = (windWidth - UIUtil.dip2px(mContext,10) - UIUtil.dip2px(mContext,15) - UIUtil.dip2px(mContext,15))/3;
		// Six squares of the width minus 40dp, divided by three, which leaves room for two 5dp
		// gaps per run of three (320px in the 1080px example). Boxes 3 and 6 share these
		// zero-margin params.
		LayoutParams layoutParams3 = new LayoutParams(image3Width, image3Width);
		holder.pritureBox3.setLayoutParams(layoutParams3);
		holder.pritureBox6.setLayoutParams(layoutParams3);
		holder.imageView3.setScaleType(ScaleType.CENTER_CROP);
		holder.imageView6.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams layoutParams33 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView3.setLayoutParams(layoutParams33);


		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView6.setLayoutParams(layoutParams6);


		// Boxes 4, 5, 7 and 8 share this single params object with its 5dp left margin, so one
		// edit changes all four.
		LayoutParams layoutParams4 = new LayoutParams(image3Width, image3Width);
        layoutParams4.leftMargin=UIUtil.dip2px(mContext,5);
		holder.pritureBox4.setLayoutParams(layoutParams4);
		holder.pritureBox5.setLayoutParams(layoutParams4);
		holder.pritureBox7.setLayoutParams(layoutParams4);
		holder.pritureBox8.setLayoutParams(layoutParams4);
		holder.imageView4.setScaleType(ScaleType.CENTER_CROP);
		holder.imageView5.setScaleType(ScaleType.CENTER_CROP);
		holder.imageView7.setScaleType(ScaleType.CENTER_CROP);
		holder.imageView8.setScaleType(ScaleType.CENTER_CROP);

		RelativeLayout.LayoutParams layoutParamsImageView4 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView4.setLayoutParams(layoutParamsImageView4);

		RelativeLayout.LayoutParams layoutParamsImageView5 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView5.setLayoutParams(layoutParamsImageView5);

		RelativeLayout.LayoutParams layoutParamsImageView7 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView7.setLayoutParams(layoutParamsImageView7);

		RelativeLayout.LayoutParams layoutParamsImageView8 = new RelativeLayout.LayoutParams(image3Width, image3Width);
		holder.imageView8.setLayoutParams(layoutParamsImageView8);
        // Indices 0 to 7 are read, which is safe only because getView routes exactly eight images
        // here.
        GifSel(imageFiles.get(0).getSmall(), imageFiles.get(0).getOriginal(), holder.imageView1);
        GifSel(imageFiles.get(1).getSmall(), imageFiles.get(1).getOriginal(), holder.imageView2);
        GifSel(imageFiles.get(2).getSmall(), imageFiles.get(2).getOriginal(), holder.imageView3);
        GifSel(imageFiles.get(3).getSmall(), imageFiles.get(3).getOriginal(), holder.imageView4);
        GifSel(imageFiles.get(4).getSmall(), imageFiles.get(4).getOriginal(), holder.imageView5);
        GifSel(imageFiles.get(5).getSmall(), imageFiles.get(5).getOriginal(), holder.imageView6);
        GifSel(imageFiles.get(6).getSmall(), imageFiles.get(6).getOriginal(), holder.imageView7);
        GifSel(imageFiles.get(7).getSmall(), imageFiles.get(7).getOriginal(), holder.imageView8);

        holder.isLongPriture1.setVisibility(imageFiles.get(0).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture2.setVisibility(imageFiles.get(1).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture3.setVisibility(imageFiles.get(2).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture4.setVisibility(imageFiles.get(3).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture5.setVisibility(imageFiles.get(4).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture6.setVisibility(imageFiles.get(5).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture7.setVisibility(imageFiles.get(6).isLarge_on() ? View.VISIBLE : View.GONE);
        holder.isLongPriture8.setVisibility(imageFiles.get(7).isLarge_on() ? View.VISIBLE : View.GONE);
        // Each of the eight listeners reports its own fixed index together with the full list,
        // after checking the listener for null.
        holder.imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 0);
                }
            }
        });
        holder.imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 1);
                }
            }
        });
        holder.imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 2);
                }
            }
        });
        holder.imageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 3);
                }
            }
        });
        holder.imageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 4);
                }
            }
        });
        holder.imageView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 5);
                }
            }
        });
        holder.imageView7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 6);
                }
            }
        });
        holder.imageView8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowImages(imageFiles, 7);
                }
            }
        });


        return convertView;
    }


    /**
     * 2、4、6、9张图片时的单个格子
     * @param mContext
     * @param convertView
     * @param images
     * @param position
     * @return
     * View
     */
    public View otherPicture(Context mContext, View convertView, final List<ImagesBean> images, final int position) {
        ViewHolder holder;
        // The reuse test matches the ViewHolder tag, so composite views and single-image views are
        // never rebound as grid cells.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_nine_pir_item, null);
            holder = new ViewHolder();
            holder.priture = (ImageView) convertView.findViewById(R.id.priture);
            holder.pritureBox=(RelativeLayout) convertView.findViewById(R.id.pritureBox);
            holder.isLongPriture = (TextView) convertView.findViewById(R.id.isLongPriture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each cell is a square whose side is the constructor's width, both for the picture and
        // for its box, with no dependence on the display width.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width, width);
        layoutParams.width=width;
        layoutParams.height=width;
		holder.priture.setScaleType(ScaleType.CENTER_CROP);
		holder.priture.setLayoutParams(layoutParams);
		//父容器
		holder.pritureBox.setLayoutParams(new LayoutParams(width, width));
		// Uses position, so each cell shows its own image and marker. No click listener is set
		// here, unlike in the other builders.
		holder.isLongPriture.setVisibility(images.get(position).isLarge_on() ? View.VISIBLE : View.GONE);
		GifSel(images.get(position).getSmall(), images.get(position).getOriginal(), holder.priture);
        return convertView;
    }

    /**
     * The tag type for single-image views; its class is what the reuse test in onePicture checks.
     */
    class OneViewHolder {
        ImageView sendImage;
    }

    /**
     * Shared by threePicture and fivePicture. fivePicture fills only the first five image, box and
     * marker fields and never sets isSevenView or doubleImageBox.
     */
    class ThreeViewHolder {
        TextView isLongPriture1;
        TextView isLongPriture2;
        TextView isLongPriture3;
        TextView isLongPriture4;
        TextView isLongPriture5;
        TextView isLongPriture6;
        TextView isLongPriture7;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        ImageView imageView5;
        ImageView imageView6;
        ImageView imageView7;
        RelativeLayout pritureBox1;
        RelativeLayout pritureBox2;
        RelativeLayout pritureBox3;
        RelativeLayout pritureBox4;
        RelativeLayout pritureBox5;
        RelativeLayout pritureBox6;
        RelativeLayout pritureBox7;
        LinearLayout doubleImageBox;
        /**
         * Non-null only in holders built by threePicture. Both reuse tests rely on this to keep
         * the three-image and five-image layouts apart.
         */
        View isSevenView;
    }

    /**
     * The tag type for the eight-image layout, with one image, box and marker field per picture.
     */
    class EightViewHolder {
        TextView isLongPriture1;
        TextView isLongPriture2;
        TextView isLongPriture3;
        TextView isLongPriture4;
        TextView isLongPriture5;
        TextView isLongPriture6;
        TextView isLongPriture7;
        TextView isLongPriture8;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        ImageView imageView5;
        ImageView imageView6;
        ImageView imageView7;
        ImageView imageView8;
        RelativeLayout pritureBox1;
        RelativeLayout pritureBox2;
        RelativeLayout pritureBox3;
        RelativeLayout pritureBox4;
        RelativeLayout pritureBox5;
        RelativeLayout pritureBox6;
        RelativeLayout pritureBox7;
        RelativeLayout pritureBox8;
    }

    /**
     * The tag type for a single cell in the 2, 4, 6 and 9 image cases, holding the picture, its
     * marker and its box.
     */
    class ViewHolder {
        ImageView priture;
        TextView isLongPriture;
        RelativeLayout pritureBox;
    }
}
