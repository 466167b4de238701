/*
 * Fills a ListView with post rows built from WzEntity items. Each row has an avatar, the creator,
 * the category, an HTML title, comment, vote and share counts, a ten-character date and a strip of
 * up to three images. getView inflates a row only when none is recycled, and keeps a MyPostHolder
 * in its tag. The image strip is hidden, cleared and rebuilt on every bind, using fixed-size tiles
 * for one or two images and weighted tiles for three or more. The constructor computes both
 * LayoutParams once from the screen size, and all tiles share them.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.util.AbImageUtil;
import com.bumptech.glide.Glide;
import com.velvavan.entity.WzEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

public class MyPostAdapter extends BaseAdapter {

    private List<WzEntity> wzEntities;
    private Context context;
    private LinearLayout.LayoutParams layoutParams, threelayoutParams;

    public MyPostAdapter(List<WzEntity> wzEntities, Context context) {
        this.context = context;
        this.wzEntities = wzEntities;
        // Each tile size is the first and second entries of Tools.getScreenWH divided by 3.5 and
        // 8.7 and cut to int; for example, entries 1080 and 1920 give 308 by 220 pixels.
        this.threelayoutParams = new LinearLayout.LayoutParams((int) (Tools.getScreenWH(context)[0] / 3.5), (int) (Tools.getScreenWH(context)[1] / 8.7));
        this.layoutParams = new LinearLayout.LayoutParams((int) (Tools.getScreenWH(context)[0] / 3.5), (int) (Tools.getScreenWH(context)[1] / 8.7));
        // Only the three-image params carry weight 1, so those tiles stretch to share the row
        // width; both kinds get a 5-pixel right margin and vertical centering.
        threelayoutParams.weight = 1;
        threelayoutParams.rightMargin = 5;
        threelayoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = 5;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    @Override
    public int getCount() {
        return wzEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return wzEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyPostHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_mypost, null);
            // A freshly inflated row gets its holder at once, so any recycled view already has a
            // MyPostHolder in its tag.
            holder = new MyPostHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyPostHolder) convertView.getTag();
        }
        WzEntity wzEntity = wzEntities.get(position);
        // fromHtml keeps the title's markup as styled spans rather than flattening it to plain
        // text.
        holder.title.setText(Html.fromHtml(wzEntity.getTitle()));
        holder.creator_name.setText(wzEntity.getCreator_name());
        holder.category_name.setText(wzEntity.getCategory_name());
        holder.comments_count.setText(wzEntity.getPlNum());
        AbImageUtil.setTextViewDrableLeft(context, holder.comments_count, 15, R.drawable.new_pl);
        holder.post_zan.setText(wzEntity.getVotes_count());
        AbImageUtil.setTextViewDrableLeft(context, holder.post_zan, 15, R.drawable.new_z);
        holder.post_shared.setText(wzEntity.getShared_count());
        AbImageUtil.setTextViewDrableLeft(context, holder.post_shared, 15, R.drawable.new_share);
        // The date must have at least ten characters, or substring throws; a longer timestamp
        // keeps only its first ten.
        String substring = wzEntity.getDate().substring(0, 10);
        holder.created_at.setText(substring);
        // A text "null" counts as no avatar. Nothing is loaded then, and the picture is cleared.
        if (wzEntity.getUser_img() != null && !wzEntity.getUser_img().equals("null")) {
            Glide.with(context).load(wzEntity.getUser_img()).into(holder.user_img);
        } else {
            // clear cancels any pending load into this recycled view, so an earlier row's avatar
            // cannot land after the image is emptied.
            Glide.clear(holder.user_img);
            holder.user_img.setImageDrawable(null);
        }
        List<String> listimg = wzEntity.getImgurls();
        // The strip is hidden first, so a null list leaves it hidden.
        holder.post_recycler.setVisibility(View.GONE);
        if (listimg != null) {
            if (holder.post_recycler.getVisibility() != View.VISIBLE) {
                if (listimg.size() > 0 && listimg.size() < 3) {
                    holder.post_recycler.setVisibility(View.VISIBLE);
                    // Removes the tiles the recycled row held for its previous post before new
                    // ones are added.
                    holder.post_recycler.removeAllViews();
                    if (holder.post_recycler == null) return convertView;
                    for (int i = 0; i < wzEntity.getImgurls().size(); i++) {
                        String url = wzEntity.getImgurls().get(i);
                        // Each tile starts as an img_color block; that block stays if Glide
                        // throws, because the exception is only printed.
                        imageView_ = new ImageView(context);
                        imageView_.setImageResource(R.color.img_color);
                        holder.post_recycler.addView(imageView_);
                        imageView_.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView_.setLayoutParams(layoutParams);
                        try {
                            Glide.with(context).load(url).placeholder(R.color.img_color).into(imageView_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The loop stops after index 2; with one or two urls it ends on its own
                        // before that.
                        if (i == 2) break;
                    }
                } else if (listimg.size() >= 3) {
                    holder.post_recycler.setVisibility(View.VISIBLE);
                    holder.post_recycler.removeAllViews();
                    if (holder.post_recycler == null) return convertView;
                    // at most three images are shown
                    for (int i = 0; i < wzEntity.getImgurls().size(); i++) {
                        String url = wzEntity.getImgurls().get(i);
                        imageView_ = new ImageView(context);
                        imageView_.setImageResource(R.color.img_color);
                        holder.post_recycler.addView(imageView_);
                        imageView_.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // For example, with five urls, indices 0, 1 and 2 become equal-width
                        // weighted tiles and then the break ends the loop.
                        imageView_.setLayoutParams(threelayoutParams);
                        try {
                            Glide.with(context).load(url).placeholder(R.color.img_color).into(imageView_);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (i == 2) break;
                    }
                } else {
                    // An empty list reaches this branch; it adds three img_color tiles with the
                    // fixed params while post_recycler stays GONE from the reset above.
                    for (int i = 0; i < 3; i++) {
                        imageView_ = new ImageView(context);
                        imageView_.setImageResource(R.color.img_color);
                        holder.post_recycler.addView(imageView_);
                        imageView_.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView_.setLayoutParams(layoutParams);
                    }
                }
            }
        }
        return convertView;
    }

    class MyPostHolder {
        RoundImageView user_img;
        TextView creator_name;
        TextView created_at;
        TextView title;
        TextView category_name;
        TextView comments_count;
        TextView post_zan;
        TextView post_shared;
        LinearLayout post_recycler;

        public MyPostHolder(View convertView) {
            user_img = (RoundImageView) convertView.findViewById(R.id.iv_user_img);
            creator_name = (TextView) convertView.findViewById(R.id.post_creator_name);
            created_at = (TextView) convertView.findViewById(R.id.post_created_at);
            title = (TextView) convertView.findViewById(R.id.post_title);
            category_name = (TextView) convertView.findViewById(R.id.post_category_name);
            comments_count = (TextView) convertView.findViewById(R.id.post_comments_count);
            post_zan = (TextView) convertView.findViewById(R.id.post_zan);
            post_shared = (TextView) convertView.findViewById(R.id.post_shared);
            post_recycler = (LinearLayout) convertView.findViewById(R.id.post_recycler);
        }
    }

    /**
     * Scratch reference to the tile being built; after getView it points at the last tile created
     * in any row.
     */
    private ImageView imageView_ = null;
}
