/*
 * Lays out a post's attached images as adapter items, choosing the layout from how many images
 * there are. For counts 1, 2, 4, 6 and 9, each image is its own item, drawn by otherPicture as a
 * square of the width given to the constructor. For 3, 5, 7 and 8, the adapter reports a single
 * item and getView builds a whole mosaic inside it: threePicture serves both 3 and 7, fivePicture
 * serves 5 and eightPicture serves 8. Mosaic sizes are computed from the display width minus fixed
 * dp gaps, and thumbnails are loaded with Glide from each ImagesBean's small image. Taps on mosaic
 * images call the hosting CommentDetailActivity with the whole list and the tapped index.
 */
package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.entity.ImagesBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import java.util.List;

/**
 * The image count is read from imageFiles on every getCount and getView call, so both methods
 * always branch on the same size and agree on which layout is in use.
 */
public class DetaileGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Images in display order. Indices here are the indices passed to onShowImages, so the order
     * must match what the viewer expects.
     */
    private List<ImagesBean> imageFiles;

    /**
     * Side length, in pixels, of each square cell in the per-image layout. Only otherPicture uses
     * it; the mosaic layouts compute their own sizes from the display width.
     */
    private int width;

    public DetaileGridViewAdapter(Context mContext, List<ImagesBean> imageFiles, int width) {
        this.mContext = mContext;
        this.imageFiles = imageFiles;
        this.width = width;
    }

    /**
     * Sizes that map to a regular grid return one item per image. Sizes that get a mosaic return
     * 1, so getView runs once and draws every image in that single view. Any other size, such as 0
     * or more than 9, falls through both groups and returns 0, so nothing is shown.
     */
    @Override
    public int getCount() {
        int realCount = 0;
        switch (imageFiles.size()) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 9:
                realCount = imageFiles.size();
                break;
            case 3:
            case 5:
            case 7:
            case 8:
                realCount = 1;
                break;
        }
        return realCount;
    }

    /**
     * For mosaic sizes, only position 0 is ever requested, so this returns the first image even
     * though the item shows several.
     */
    @Override
    public Object getItem(int position) {
        return imageFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the same size groups as getCount. In the grid case, position selects one image. In the
     * mosaic cases, position is ignored because the single item draws all images from the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (imageFiles.size()) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 9:
                convertView = otherPicture(mContext, convertView, imageFiles, position);
                break;
            case 3:
            case 7:
                convertView = threePicture(mContext, convertView, imageFiles);
                break;
            case 5:
                convertView = fivePicture(mContext, convertView, imageFiles);
                break;
            case 8:
                convertView = eightPicture(mContext, convertView, imageFiles);
                break;
        }

        return convertView;
    }

    class OneViewHolder {
        //单张图片
        ImageView sendImage;

    }

    private View onePicture(final Context mContext, View convertView, final List<ImagesBean> imageFiles) {
        OneViewHolder holder;
        if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof OneViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_one_pirture, null);
            holder = new OneViewHolder();
            holder.sendImage = (ImageView) convertView.findViewById(R.id.sendImage);
            convertView.setTag(holder);
        } else {
            holder = (OneViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(imageFiles.get(0)).into(holder.sendImage);
        holder.sendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 0);
            }
        });
        return convertView;
    }

    class ThreeViewHolder {
        //均分为三个图片，第一张图高度是右侧两图高度之和，
        // 第一张图大小为预留分割线（5dp）后的总宽度的2/3　,另外两张均分剩下的部分
        ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
        LinearLayout doubleImageBox;//右侧竖排的第二、三张图
        View isSevenView;//仅在七张图时显示，其余时间隐藏
    }


    /**
     * Builds the 3-image mosaic: one large square on the left and two small squares stacked on the
     * right. For 7 images it also shows a second row of four squares. Both uses inflate the same
     * layout and share one holder, so the seventh-row views are toggled with visibility rather
     * than being created or removed.
     */
    private View threePicture(final Context mContext, View convertView, final List<ImagesBean> imageFiles) {
        ThreeViewHolder holder;
        int single;
        int windWidth;
        int imnageSWidth;
        // A recycled view is reused only when its tag is this holder type. Otherwise a fresh
        // layout is inflated, so a view from another layout is never filled with the wrong holder.
        if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof ThreeViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_three_pirture, null);
            holder = new ThreeViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image5);
            holder.imageView6 = (ImageView) convertView.findViewById(R.id.image6);
            holder.imageView7 = (ImageView) convertView.findViewById(R.id.image7);
            holder.isSevenView = convertView.findViewById(R.id.isSevenView);
            holder.doubleImageBox = (LinearLayout) convertView.findViewById(R.id.doubleImageBox);
            convertView.setTag(holder);
        } else {
            holder = (ThreeViewHolder) convertView.getTag();
        }
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // Available width is the display width minus the 5dp divider and two 15dp amounts. The
        // large image takes 2/3 of this and each right-hand image takes 1/3.
        windWidth = windWidth - UIUtil.dip2px(mContext, 5) - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15);

        //均分为三个图片，第一张图高度是右侧两图高度之和，第一张图大小为预留分割线（5dp）后的总宽度的2/3　,另外两张均分剩下的部分
        int image1Width = (int) (windWidth * 0.6666666666666666f);
        int image2Width = (int) (windWidth * 0.3333333333333333f);
        //第一张图片
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(image1Width, image1Width);
        holder.imageView1.setLayoutParams(layoutParams);
        //第二张图片
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(image2Width, image2Width);
        holder.imageView2.setLayoutParams(layoutParams2);
        //第三张图片
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(image2Width, image2Width);
        // The float-to-int casts can leave image1Width a pixel or so larger than two small images.
        // For example, an available width of 1001 gives 667 and 333, so single is 1. This
        // remainder is subtracted from the 5dp gap so the stacked pair lines up with the large
        // image.
        single = image1Width - image2Width * 2;
        // The same reduced gap is used as the vertical space between the two right-hand images
        // here and as the horizontal space before the right column below. If dip2px(5) returns 15,
        // the gap becomes 14 when single is 1.
        layoutParams3.topMargin = UIUtil.dip2px(mContext, 5) - single;
        holder.imageView3.setLayoutParams(layoutParams3);
        //右侧两图的容器
        LinearLayout.LayoutParams layoutParamsDoubleImageBox = new LinearLayout.LayoutParams(image2Width, image1Width);
        // The right column is one small image wide and as tall as the large image, so the two
        // stacked images fill the height beside it.
        layoutParamsDoubleImageBox.leftMargin = layoutParams3.topMargin;
        holder.doubleImageBox.setLayoutParams(layoutParamsDoubleImageBox);
        Glide.with(mContext).load(imageFiles.get(0).getSmall()).into(holder.imageView1);
        Glide.with(mContext).load(imageFiles.get(1).getSmall()).into(holder.imageView2);
        Glide.with(mContext).load(imageFiles.get(2).getSmall()).into(holder.imageView3);
        // Only 3 or 7 images reach this method, so this branch runs just for the 7-image case and
        // reads indices 3 to 6. With 3 images the extra row is hidden with GONE, so it takes up no
        // space.
        if (imageFiles.size() > 3) {
            holder.isSevenView.setVisibility(View.VISIBLE);
            windWidth = UIUtil.getDisplayWidthPixels(mContext);
            // The extra row fits four equal squares in the display width minus three 15dp amounts.
            // It recomputes from the raw display width because windWidth was already reduced
            // above.
            imnageSWidth = (windWidth - UIUtil.dip2px(mContext, 15)
                    - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15)) / 4;
            LinearLayout.LayoutParams imnage4 = new LinearLayout.LayoutParams(imnageSWidth, imnageSWidth);
            holder.imageView4.setLayoutParams(imnage4);
            LinearLayout.LayoutParams imnageOther = new LinearLayout.LayoutParams
                    (imnageSWidth, imnageSWidth);
            // The first square of the row has no left margin. The other three get a 5dp gap and
            // share this single params object because their sizes are identical.
            imnageOther.leftMargin = UIUtil.dip2px(mContext, 5);
            holder.imageView6.setLayoutParams(imnageOther);
            holder.imageView5.setLayoutParams(imnageOther);
            holder.imageView7.setLayoutParams(imnageOther);
            Glide.with(mContext).load(imageFiles.get(3).getSmall()).into(holder.imageView4);
            Glide.with(mContext).load(imageFiles.get(4).getSmall()).into(holder.imageView5);
            Glide.with(mContext).load(imageFiles.get(5).getSmall()).into(holder.imageView6);
            Glide.with(mContext).load(imageFiles.get(6).getSmall()).into(holder.imageView7);
        } else {
            holder.isSevenView.setVisibility(View.GONE);
        }

        // Each listener passes a fixed index, so imageViewN always opens the image at index N-1.
        // This relies on the Context given to the adapter being a CommentDetailActivity, or the
        // cast fails when a tap happens.
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 0);
            }
        });
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 1);
            }
        });
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 2);
            }
        });
        holder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 3);
            }
        });
        holder.imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 4);
            }
        });
        holder.imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 5);
            }
        });
        holder.imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 6);
            }
        });
        return convertView;
    }


    /**
     * Builds the 5-image mosaic: two half-width squares on top and three third-width squares
     * below. It reuses ThreeViewHolder but fills only the first five image fields, and inflates
     * the five-image layout.
     */
    private View fivePicture(final Context mContext, View convertView, final List<ImagesBean> imageFiles) {
        ThreeViewHolder holder;
        int windWidth;
        int image1Width;
        int imnageSWidth;
        if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof ThreeViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_five_pirture, null);
            holder = new ThreeViewHolder();
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image5);
            convertView.setTag(holder);
        } else {
            holder = (ThreeViewHolder) convertView.getTag();
        }
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // Top row: the display width minus one 5dp gap and two 15dp amounts, split in two. For
        // example, with dip2px scaling by 3 on a 1080px display, each square is (1080-15-90)/2 =
        // 487px.
        image1Width = (windWidth - UIUtil.dip2px(mContext, 5) - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15)) / 2;
        //第一张图片
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(image1Width, image1Width);
        holder.imageView1.setLayoutParams(layoutParams);
        //第二张图片
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(image1Width, image1Width);
        layoutParams2.leftMargin = UIUtil.dip2px(mContext, 5);
        holder.imageView2.setLayoutParams(layoutParams2);
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // Bottom row: 10dp is subtracted for the two 5dp gaps between three squares. With the same
        // scaling this gives (1080-30-90)/3 = 320px each.
        imnageSWidth = (windWidth - UIUtil.dip2px(mContext, 10)
                - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15)) / 3;
        //第三张图片
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imnageSWidth, imnageSWidth);
        holder.imageView3.setLayoutParams(layoutParams3);
        // Only the first square in the bottom row has no margin. The fourth and fifth images share
        // this params object with its 5dp left gap.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(imnageSWidth, imnageSWidth);
        layoutParams4.leftMargin = UIUtil.dip2px(mContext, 5);
        //第四张图片
        holder.imageView4.setLayoutParams(layoutParams4);

        //第五张图片
        holder.imageView5.setLayoutParams(layoutParams4);

        // Indices 0 to 4 are read directly, so this method needs at least five images. getView
        // calls it only when the list has exactly five.
        Glide.with(mContext).load(imageFiles.get(0).getSmall()).into(holder.imageView1);
        Glide.with(mContext).load(imageFiles.get(1).getSmall()).into(holder.imageView2);
        Glide.with(mContext).load(imageFiles.get(2).getSmall()).into(holder.imageView3);
        Glide.with(mContext).load(imageFiles.get(3).getSmall()).into(holder.imageView4);
        Glide.with(mContext).load(imageFiles.get(4).getSmall()).into(holder.imageView5);

        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 0);
            }
        });
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 1);
            }
        });
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 2);
            }
        });
        holder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 3);
            }
        });
        holder.imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 4);
            }
        });

        return convertView;
    }


    class EightViewHolder {
        //前两张图宽度为预留分割线（5dp）后总宽度的一半，其余图片每行三张均分
        ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8;
    }


    /**
     * Builds the 8-image mosaic: two half-width squares on top, then two rows of three. Images 3
     * and 6 start the rows without a margin, and the rest have a 5dp left gap.
     */
    private View eightPicture(final Context mContext, View convertView, final List<ImagesBean> imageFiles) {
        EightViewHolder holder;
        int windWidth;
        int image1Width;
        int image3Width;
        if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof EightViewHolder)) {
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
            convertView.setTag(holder);
        } else {
            holder = (EightViewHolder) convertView.getTag();
        }
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // The top-row width uses the same formula as fivePicture: the display width minus a 5dp
        // gap and two 15dp amounts, halved.
        image1Width = (windWidth - UIUtil.dip2px(mContext, 5) - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15)) / 2;
        //第一张图片
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(image1Width, image1Width);
        holder.imageView1.setLayoutParams(layoutParams);
        //第二张图片
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(image1Width, image1Width);
        layoutParams2.leftMargin = UIUtil.dip2px(mContext, 5);
        holder.imageView2.setLayoutParams(layoutParams2);
        Glide.with(mContext).load(imageFiles.get(0).getSmall()).into(holder.imageView1);
        Glide.with(mContext).load(imageFiles.get(1).getSmall()).into(holder.imageView2);
        windWidth = UIUtil.getDisplayWidthPixels(mContext);
        // The rows of three subtract 10dp for their two inner gaps before dividing by three.
        image3Width = (windWidth - UIUtil.dip2px(mContext, 10)
                - UIUtil.dip2px(mContext, 15) - UIUtil.dip2px(mContext, 15)) / 3;
        //第三、六张图片
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(image3Width, image3Width);
        // Images 3 and 6 share one margin-free params object because each sits first in its row.
        holder.imageView3.setLayoutParams(layoutParams3);
        holder.imageView6.setLayoutParams(layoutParams3);
        // Images 4, 5, 7 and 8 follow another square in their row, so they share these params with
        // a 5dp left gap.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(image3Width, image3Width);
        layoutParams4.leftMargin = UIUtil.dip2px(mContext, 5);
        //第四张图片
        holder.imageView4.setLayoutParams(layoutParams4);
        //第五张图片
        holder.imageView5.setLayoutParams(layoutParams4);
        //第七张图片
        holder.imageView7.setLayoutParams(layoutParams4);
        //第八张图片
        holder.imageView8.setLayoutParams(layoutParams4);
        Glide.with(mContext).load(imageFiles.get(2).getSmall()).into(holder.imageView3);
        Glide.with(mContext).load(imageFiles.get(3).getSmall()).into(holder.imageView4);
        Glide.with(mContext).load(imageFiles.get(4).getSmall()).into(holder.imageView5);
        Glide.with(mContext).load(imageFiles.get(5).getSmall()).into(holder.imageView6);
        Glide.with(mContext).load(imageFiles.get(6).getSmall()).into(holder.imageView7);
        Glide.with(mContext).load(imageFiles.get(7).getSmall()).into(holder.imageView8);
        // Listener indices run from 0 to 7 in the same order as the loads above, so a tap opens
        // the image that is shown in that view.
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 0);
            }
        });
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 1);
            }
        });
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 2);
            }
        });
        holder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 3);
            }
        });
        holder.imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 4);
            }
        });
        holder.imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 5);
            }
        });
        holder.imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 6);
            }
        });
        holder.imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailActivity) mContext).onShowImages(imageFiles, 7);
            }
        });
        return convertView;
    }


    class ViewHolder {
        //九宫格中的单张图片
        ImageView priture;
    }

    /**
     * Fills one square cell of the regular grid with the image at position. Unlike the mosaic
     * builders, it reuses any non-null convertView without checking its tag type, because within
     * one adapter all grid items come from this same layout.
     */
    private View otherPicture(final Context mContext, View convertView, final List<ImagesBean> imageFiles, final int position) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_nine_pir_item, null);
            holder = new ViewHolder();
            holder.priture = (ImageView) convertView.findViewById(R.id.priture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell is always width by width pixels, using the size given to the adapter, so all
        // grid images are the same size whatever their original aspect ratio.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.width = width;
        layoutParams.height = width;
        holder.priture.setLayoutParams(layoutParams);
        Glide.with(mContext).load(imageFiles.get(position).getSmall()).into(holder.priture);
        return convertView;
    }
}
