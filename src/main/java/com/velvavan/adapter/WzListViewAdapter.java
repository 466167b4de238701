/*
 * Binds a list of article entities to list rows, choosing for each row between an ad layout (a
 * grid of text links or an image slider), a search-suggestion layout and the normal article
 * layout. getView inflates a row once, keeps its child views in a MyHoder stored as the row's tag,
 * and on reuse resets every visibility another row kind may have changed. Images load through a
 * Glide RequestManager made on the first getView call. The row menu opens showPop, a full-screen
 * popup of dislike reasons; confirming it records the article id, posts the reasons and then calls
 * the listener set by setDealItemListen. The public type and isShowDisLike fields and the
 * listeners should be set before rows are drawn, since getView reads them on every call.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.sliding.SlidBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvavan.activity.WzDetail;
import com.velvavan.data.DisLikeIdsData;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.my.RoundImageView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * type selects the row mode: -1 hides the dislike menu and shows a plain comment count; 1 and 2
 * show the icon, hot tag and comment preview; 1 also disables ads and puts the search row at
 * position 3; 2 enables the last-read marker.
 */
public class WzListViewAdapter extends BaseAdapter {
    /**
     * When true, every row shows the deal button, whose clicks go to the listener from
     * setDealItemListen.
     */
    public boolean isDeal = false;
    public int type = -1;
    /**
     * getView sets this to false whenever type is -1, so setting it true only matters with other
     * types.
     */
    public boolean isShowDisLike = true;
    /**
     * Created once from the parent's context on the first getView and shared by all rows.
     */
    private RequestManager glide;
    private boolean isLoadCanch = true;
    /**
     * Position of the row that shows the last-read marker; getView needs a value above 0, so -1
     * and 0 both mean no marker.
     */
    private int lastReadNum = -1;
    private List<WzEntity> wzEntities;
    private RecyListViewOnItemClick clickListener;
    /**
     * Thumbnail size for the three-image strip; see the constructor for how it is derived.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Size and dp margins for the single image shown when an article has one or two image URLs.
     */
    private LinearLayout.LayoutParams onelayoutParams;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned for every thumbnail made in getView and only used during that call.
     */
    private ImageView imageView_ = null;
    /**
     * Points at the holder of the row most recently bound; every getView call overwrites it.
     */
    private MyHoder hoder = null;
    private RecyListViewOnItemClick gvOnItemClickListener;
    /**
     * Suggestion terms for the type 1 search row; an empty list hides that row entirely.
     */
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * The entity list is kept by reference, so the caller's later edits show after
     * notifyDataSetChanged; the inflater is only made for a non-null context.
     */
    public WzListViewAdapter(List<WzEntity> wzEntities, Context context) {
        super();
        this.wzEntities = wzEntities;
        this.context = context;
        if (context != null) {
            try {
                inflater = LayoutInflater.from(context);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // Both sizes are screen width / 3.5 by screen height / 8.7, truncated to int; on a
        // 1080x1920 screen that gives 308 x 220 px.
        this.layoutParams = new LinearLayout.LayoutParams((int) (Tools.getScreenWH(context)[0] / 3.5), (int) (Tools.getScreenWH(context)[1] / 8.7));
        this.onelayoutParams = new LinearLayout.LayoutParams((int) (Tools.getScreenWH(context)[0] / 3.5), (int) (Tools.getScreenWH(context)[1] / 8.7));

        // The single image's margins are given in dp and converted to pixels for the device
        // density.
        onelayoutParams.leftMargin = AbViewUtil.dp2px(context, 15);
        onelayoutParams.rightMargin = AbViewUtil.dp2px(context, 7);
        onelayoutParams.topMargin = AbViewUtil.dp2px(context, 5);
        onelayoutParams.bottomMargin = AbViewUtil.dp2px(context, 5);
        // Weight 1 lets the strip thumbnails share the row width equally; the right margin of 5 is
        // raw pixels, and 0x10 is the vertical-centre gravity flag.
        layoutParams.weight = 1;
        layoutParams.rightMargin = 5;
        layoutParams.gravity = 0x10;

    }

    public boolean isLoadCanch() {
        return isLoadCanch;
    }

    public void setLoadCanch(boolean loadCanch) {
        isLoadCanch = loadCanch;
    }

    public int getLastReadNum() {
        return lastReadNum;
    }

    /**
     * Both branches store the given value unchanged.
     */
    public void setLastReadNum(int lastReadNum) {
        if (lastReadNum == -1) {
            this.lastReadNum = -1;
        } else {
            this.lastReadNum = lastReadNum;
        }

    }

    /**
     * Replaces the reference; the new terms appear the next time the search row is bound.
     */
    public void setStrings(ArrayList<String> strings) {
        this.strings = strings;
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
        // The id is the position itself, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reapplied on every call, so with type -1 the dislike menu stays hidden even if
        // isShowDisLike was set to true.
        if (type == -1) {
            isShowDisLike = false;
        }

        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        // A null convertView means a new row: inflate it without a parent and cache every child
        // view in the holder, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.todaynews_item, null);
            hoder = new MyHoder(convertView);
            hoder.newdetail = (LinearLayout) convertView.findViewById(R.id.newdetail);
            hoder.wz_title = (TextView) convertView.findViewById(R.id.wz_title);
            hoder.wz_desrction = (TextView) convertView.findViewById(R.id.wz_desrction);
            hoder.wz_date = (TextView) convertView.findViewById(R.id.wz_date);
            hoder.img = (ImageView) convertView.findViewById(R.id.one_img);
            hoder.wz_hot = (TextView) convertView.findViewById(R.id.wz_hot);
            hoder.wz_deal = (TextView) convertView.findViewById(R.id.deal);
            hoder.pop_menu = (LinearLayout) convertView.findViewById(R.id.deal_this);
            hoder.wz_icon = (ImageView) convertView.findViewById(R.id.wz_icon);
            hoder.wz_plnum = (TextView) convertView.findViewById(R.id.wz_plnum);
            hoder.wz_type_name = (TextView) convertView.findViewById(R.id.wz_type_name);
            hoder.lastreadnum = (TextView) convertView.findViewById(R.id.lastreadnum);
            hoder.wz_layout = convertView.findViewById(R.id.wz_layout);
            hoder.search_layout = convertView.findViewById(R.id.search_layout);
            hoder.ggimg_layout = convertView.findViewById(R.id.ggimg_layout);
            hoder.other_div_ = convertView.findViewById(R.id.other_div_);
            hoder.other_div = convertView.findViewById(R.id.other_div);
            hoder.include_news_count = (TextView) convertView.findViewById(R.id.include_news_count);
            hoder.inculde_news_nickname = (TextView) convertView.findViewById(R.id.inculde_news_nickname);
            hoder.inculde_news_content = (TextView) convertView.findViewById(R.id.inculde_news_content);
            hoder.inculde_news_icon = (LinearLayout) convertView.findViewById(R.id.inculde_news_icon);
            hoder.inculde_news_avatar = (RoundImageView) convertView.findViewById(R.id.inculde_news_avatar);
            hoder.new_comment = (LinearLayout) convertView.findViewById(R.id.new_comment);
            // Light gray fills the single-image slot until Glide finishes loading.
            hoder.img.setBackgroundColor(Color.parseColor("#e8e8e8"));
            hoder.recyclerView = (LinearLayout) convertView.findViewById(R.id.img_wz);
            convertView.setTag(hoder);
        } else {
            hoder = (MyHoder) convertView.getTag();
        }


        // The marker shows only for type 2 when position equals lastReadNum; with lastReadNum 5
        // the sixth row shows it and hides other_div_ instead.
        if (type == 2 && lastReadNum > 0 && position == lastReadNum) {

            //最后一篇已读文章
            hoder.lastreadnum.setVisibility(View.VISIBLE);
            hoder.other_div_.setVisibility(View.GONE);
        } else {
            hoder.lastreadnum.setVisibility(View.GONE);
            hoder.other_div_.setVisibility(View.VISIBLE);
        }
        final WzEntity wzEntity = wzEntities.get(position);
        /**
         * 处理广告显示
         */
        try {
            // A non-null gg_type marks an ad, except in type 1 mode; any exception thrown while
            // binding an ad is printed and binding goes on as a normal article below.
            if (wzEntity.getGg_type() != null && type != 1) {
                hoder.wz_layout.setVisibility(View.GONE);
                // A text ad fills the search grid with gg_content and returns early, so no article
                // fields are bound for this row.
                if (wzEntity.getGg_type().equals("text")) {
                    hoder.search_layout.setVisibility(View.VISIBLE);
                    hoder.ggimg_layout.setVisibility(View.GONE);
                    final GridView search_whithall = (GridView) hoder.search_layout.findViewById(R.id.search_whithall);
                    TextView textView = (TextView) hoder.search_layout.findViewById(R.id.search_title);
                    textView.setText(wzEntity.getGg_title());
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(wzEntity.getGg_content(), 0);
                    gridViewAdapter.setTextColor(context.getResources().getColor(R.color.black));
                    gridViewAdapter.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    gridViewAdapter.setTvBackground(io.rong.imkit.R.color.white);
                    search_whithall.setAdapter(gridViewAdapter);

                    search_whithall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View v, int clickPositiong, long arg3) {
                            //调转到新闻详情
                            //调转到资讯详情
                            int type = 1;
                            // The first ad URL decides the content type for every cell: containing
                            // "news" gives type 0 and the URL is rebuilt as a fixed article prefix
                            // plus the id. The id is the text after the last slash, so
                            // ".../news/123" gives id "123". The tapped index reads gg_urls, which
                            // needs one entry per grid cell.
                            if (wzEntity.getGg_urls().get(0).contains("news")) {
                                type = 0;
                            }
                            String url = wzEntity.getGg_urls().get(clickPositiong);
                            String id = url.substring(url.lastIndexOf("/") + 1);
                            if (type == 0) {
                                url = "https://www.news.example/common/newest/articles/" + id;
                            }
                            Intent intent = new Intent(context, WzDetail.class);
                            intent.putExtra("url", url);
                            intent.putExtra("id", id);
                            intent.putExtra("contentType", type);
                            context.startActivity(intent);
                        }
                    });
                    return convertView;
                }
                // An image ad builds a slider in ggimg_layout with one full-width image per
                // gg_imgurls entry.
                hoder.ggimg_layout.setTag(wzEntity.getGg_urls());
                if (hoder.ggimg_layout.getTag() != null && hoder.ggimg_layout.getTag().equals(wzEntity.getGg_urls())) {
                    hoder.ggimg_layout.setVisibility(View.VISIBLE);
                    hoder.search_layout.setVisibility(View.GONE);
                    TextView textView = (TextView) hoder.ggimg_layout.findViewById(R.id.gg_title);
                    textView.setText(wzEntity.getGg_title());
                    SlidBar slidBar = (SlidBar) hoder.ggimg_layout.findViewById(R.id.gg_img);
                    slidBar.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                    slidBar.setTime(3000);
                    // Slides are half the screen width tall, e.g. 540 px on a 1080 px wide screen;
                    // removeAllViews first keeps a reused row from piling up old slides.
                    int height = Tools.getScreenWH(context)[0] / 2;
                    slidBar.removeAllViews();
                    for (int i = 0; i < wzEntity.getGg_imgurls().size(); i++) {
                        String url = wzEntity.getGg_imgurls().get(i);
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height);
                        imageView.setLayoutParams(layoutParams);
                        glide.load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        slidBar.addView(imageView);
                    }
                    // With fewer than two images the slider's index is hidden through hintIndex.
                    if (wzEntity.getGg_imgurls().size() < 2) {
                        slidBar.hintIndex();
                    }

                    slidBar.startPlay();
                    slidBar.setOnItemClickListener(new SlidBar.AbOnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            //调转到新闻详情
                            //调转到资讯详情
                            int type = 1;
                            // Same URL and id rule as the text-ad grid, with the slide position
                            // indexing gg_urls.
                            if (wzEntity.getGg_urls().get(0).contains("news")) {
                                type = 0;
                            }
                            String url = wzEntity.getGg_urls().get(position);
                            String id = url.substring(url.lastIndexOf("/") + 1);
                            if (type == 0) {
                                url = "https://www.news.example/common/newest/articles/" + id;
                            }
                            Intent intent = new Intent(context, WzDetail.class);
                            intent.putExtra("url", url);
                            intent.putExtra("id", id);
                            intent.putExtra("contentType", type);
                            context.startActivity(intent);
                        }
                    });

                }
                return convertView;
            } else {
                // Non-ad rows restore the article layout and hide both ad layouts, which a reused
                // ad row may have left visible.
                hoder.wz_layout.setVisibility(View.VISIBLE);
                hoder.search_layout.setVisibility(View.GONE);
                hoder.ggimg_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        //处理发现搜索标题
        if (type == 1 && position == 3 && wzEntity.getGg_type() == null) {
            hoder.wz_layout.setVisibility(View.GONE);
            hoder.search_layout.setVisibility(View.VISIBLE);
            if (strings.size() < 1) {
                hoder.wz_layout.setVisibility(View.GONE);
                hoder.search_layout.setVisibility(View.GONE);
                return convertView;
            }
            GridView search_whithall = (GridView) hoder.search_layout.findViewById(R.id.search_whithall);
            GridViewAdapter gridViewAdapter = new GridViewAdapter(strings, 0);
            gridViewAdapter.setTextColor(context.getResources().getColor(R.color.black));
            gridViewAdapter.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            gridViewAdapter.setTvBackground(io.rong.imkit.R.color.white);
            search_whithall.setAdapter(gridViewAdapter);
            // Both the search button and the grid cells report the row position; the grid listener
            // does not pass on which cell was tapped.
            hoder.search_layout.findViewById(R.id.goto_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });

            search_whithall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                    if (gvOnItemClickListener != null) {
                        gvOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else {
            // Binding goes on below even for the search row, so the article fields are still
            // filled in the hidden article layout.
            hoder.wz_layout.setVisibility(View.VISIBLE);
            hoder.search_layout.setVisibility(View.GONE);
        }

        /**
         * 处理列表的dealthis选项
         */

        if (isShowDisLike) {
            // The menu opens the dislike popup for this row's position.
            hoder.pop_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop(v, null, position);
                }
            });
        } else {
            hoder.pop_menu.setVisibility(View.GONE);
        }

        if (isDeal) {
            hoder.wz_deal.setVisibility(View.VISIBLE);
            // The deal listener is attached only if one was set before this row was bound.
            if (clickListener != null) {
                hoder.wz_deal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
        } else {
            hoder.wz_deal.setVisibility(View.GONE);
        }

        // Types 1 and 2 show the source icon when a URL exists, the hot tag, the category name and
        // a comment preview.
        if (type == 2 || type == 1) {
            if (wzEntity.getWz_icon() != null) {
                hoder.wz_icon.setVisibility(View.VISIBLE);
                glide.load(wzEntity.getWz_icon()).into(hoder.wz_icon);
            } else {
                hoder.wz_icon.setVisibility(View.GONE);
            }

            if (wzEntity.isHot()) {
                hoder.wz_hot.setVisibility(View.VISIBLE);
            } else {
                hoder.wz_hot.setVisibility(View.GONE);
            }

            /**
             *        绑定评论界面    推荐评论   见解
             *
             */

            View.OnClickListener tv_clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only taps on new_comment are handled: they open the article at the fixed
                    // prefix plus the entity id as content type 0, passing the whole entity as an
                    // extra.
                    switch (v.getId()) {
                        case R.id.new_comment:
                            //点击进入详情
                            Intent intent = new Intent(context, WzDetail.class);
                            intent.putExtra("url", "https://www.news.example/common/newest/articles/" + wzEntity.getId());
                            intent.putExtra("id", wzEntity.getId() + "");
                            intent.putExtra("scroll", "");
                            intent.putExtra("contentType", 0);
                            intent.putExtra("wzentity", wzEntity);
                            context.startActivity(intent);
                            break;


                    }
                }
            };

            hoder.wz_type_name.setText(wzEntity.getCategory_name());
            hoder.new_comment.setOnClickListener(tv_clickListener);
            // A null commentators title hides the preview; otherwise count, name, content and
            // avatar are bound.
            if (wzEntity.getCommentators_title() == null) {
                hoder.new_comment.setVisibility(View.GONE);
            } else {
                hoder.new_comment.setVisibility(View.VISIBLE);
                hoder.include_news_count.setText(wzEntity.getPlNum() + "评");
                hoder.include_news_count.setSelected(wzEntity.isCommentators_count_color());
                hoder.inculde_news_nickname.setText(wzEntity.getCommentator_name());
                // The parsed HTML is joined to a string, so tags are removed and the shown text is
                // plain.
                hoder.inculde_news_content.setText("：" + Html.fromHtml(wzEntity.getCommentators_content()));
                glide.load(wzEntity.getCommentator_avatar()).into(hoder.inculde_news_avatar);
                JSONArray array = null;
                try {
                    // getCommentators is parsed as a JSON array whose entries are used as avatar
                    // URLs; text that fails to parse becomes an empty array, so no icons show.
                    array = new JSONArray(wzEntity.getCommentators());

                } catch (JSONException e) {
                    e.printStackTrace();
                    array = new JSONArray();
                }
                // Cleared first because a reused row still holds the icons of its previous item.
                hoder.inculde_news_icon.removeAllViews();
                try {
                    // Each icon is 25 dp square with an 8 dp gap to its right.
                    int wh = AbViewUtil.dp2px(context, 25);
                    int spacew = AbViewUtil.dp2px(context, 8);
                    for (int i = 0; i < array.length(); i++) {
                        String url = array.get(i).toString();
                        RoundImageView roundImageView = new RoundImageView(context);
                        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(wh, wh);
                        la.rightMargin = spacew;
                        hoder.inculde_news_icon.addView(roundImageView);
                        roundImageView.setLayoutParams(la);
                        glide.load(url).into(roundImageView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            hoder.other_div_.setVisibility(View.VISIBLE);
            hoder.other_div.setVisibility(View.GONE);
            hoder.wz_plnum.setVisibility(View.GONE);

        } else if (type == -1) {
            hoder.other_div_.setVisibility(View.GONE);
            hoder.other_div.setVisibility(View.VISIBLE);
            hoder.wz_plnum.setVisibility(View.VISIBLE);
            hoder.wz_plnum.setText(wzEntity.getPlNum() + "评");
        }


        /**
         *       处理图片、显示框
         *
         *
         */

        if (wzEntity.getWzType() == null) {
            wzEntity.setWzType("");
        }
        // Outside type 1, titles of 38 or more characters are cut to their first 38 on the entity
        // itself, so a 50-character title stays 38 characters long for later binds.
        if (wzEntity.getTitle() != null && wzEntity.getTitle().length() >= 38 && type != 1) {
            wzEntity.setTitle(wzEntity.getTitle().substring(0, 38));
        }


        hoder.wz_title.setText(Html.fromHtml(wzEntity.getTitle()));
        // The source label allows 10 ems, reduced to 4 below when a single image takes space in
        // the row.
        hoder.wz_desrction.setMaxEms(10);
        hoder.wz_desrction.setText(wzEntity.getType());

        // A null or empty type falls back to a fixed default label.
        if (wzEntity.getType() == null || wzEntity.getType().equals("")) {
            hoder.wz_desrction.setText("互联网");
        }
        // The relative creation time is preferred; the plain date is used when it is empty.
        if (!AbStrUtil.isEmpty(wzEntity.getDistance_created_at())) {
            hoder.wz_date.setText(wzEntity.getDistance_created_at());
        } else {
            hoder.wz_date.setText(wzEntity.getDate());
        }

        List<String> urls = wzEntity.getImgurls();

        // The tag is set only for a non-empty list, so a reused row may keep the previous item's
        // URLs as its tag.
        if (urls != null && urls.size() > 0) {
            hoder.recyclerView.setTag(urls);
        }

        // Both image views are hidden first, so a row with no image URLs shows neither; a null
        // list returns here.
        hoder.img.setVisibility(View.GONE);
        hoder.recyclerView.setVisibility(View.GONE);
        if (urls == null || hoder.img.getVisibility() == View.VISIBLE || hoder.recyclerView.getVisibility() == View.VISIBLE) {
            return convertView;
        }
        // One or two URLs show only the first image, in the single-image slot.
        if (urls.size() > 0 && urls.size() < 3) {
            hoder.recyclerView.setVisibility(View.GONE);
            hoder.img.setVisibility(View.VISIBLE);
            hoder.wz_desrction.setMaxEms(4);

            hoder.img.setImageResource(R.color.img_color);
            hoder.img.setLayoutParams(onelayoutParams);
            glide.load(urls.get(0)).placeholder(R.color.img_color).into(hoder.img);

        } else if (urls.size() >= 3) {
            hoder.img.setVisibility(View.GONE);
            hoder.recyclerView.setVisibility(View.VISIBLE);
            // Three or more URLs clear the strip, then add thumbnails until index 2; the return
            // there caps the strip at three, so five URLs give three images.
            hoder.recyclerView.removeAllViews();
            for (int i = 0; i < wzEntity.getImgurls().size(); i++) {
                String url = wzEntity.getImgurls().get(i);
                imageView_ = new ImageView(context);
                imageView_.setImageResource(R.color.img_color);
                hoder.recyclerView.addView(imageView_);

                imageView_.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView_.setLayoutParams(layoutParams);

                try {
                    glide.load(url).placeholder(R.color.img_color).into(imageView_);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (i == 2) {
                    return convertView;
                }
            }
        }

        return convertView;
    }


    /**
     * This listener gets deal-button taps, search-button taps and confirmed dislikes.
     */
    public void setDealItemListen(RecyListViewOnItemClick itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * This listener gets taps on the search suggestion grid, reported with the row position.
     */
    public void setgvItemListen(RecyListViewOnItemClick itemClickListener) {
        gvOnItemClickListener = itemClickListener;
    }

    /**
     * pop击事件处理
     *
     * @param view
     */

    private void showPop(final View view, View contentView, final int position) {
        View view1 = inflater.inflate(R.layout.list_deal, null);
        int[] xy = new int[2];

        xy[0] += 40;
        xy[1] -= Tools.getStatusBarHeight(context);

        // After this call xy holds the tapped view's window coordinates, which place the arrow and
        // panel below.
        view.getLocationInWindow(xy);

        final MyPopWindows myPopWindows = new MyPopWindows();
        myPopWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        myPopWindows.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        myPopWindows.setContentView(view1);
        // Shown centered at full screen size; a tap on the background (view1) dismisses it.
        myPopWindows.showAtLocation(view, Gravity.CENTER, 0, 0);
        myPopWindows.setFocusable(true);
        final GridView gridView = (GridView) view1.findViewById(R.id.dislike_list);
        // Seven reason labels: three fixed ones, the item's category name, a fixed one, the source
        // with a prefix, and a last fixed one. This local list hides the field of the same name.
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("内容陈旧");
        strings.add("内容不完整");
        strings.add("质量低");
        strings.add(wzEntities.get(position).getCategory_name());
        strings.add("不喜欢主题");
        strings.add("来源:" + wzEntities.get(position).getType());
        strings.add("不客观、不真实");
        wzEntities.get(position).getUnlike_tags();

        //底部按钮监听
        final TextView dontcare = (TextView) view1.findViewById(R.id.listdeal_no);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(strings, 1);

        // Keeps the confirm button text in step with the checkboxes: checking any box shows
        // "确认屏蔽"; unchecking one scans the visible boxes and shows "确认屏蔽" if any is still checked,
        // otherwise "不感兴趣".
        gridViewAdapter.setChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    for (int i = 0; i < gridView.getChildCount(); i++) {
                        CheckBox box = (CheckBox) gridView.getChildAt(i);
                        if (box.isChecked()) {
                            dontcare.setText("确认屏蔽");
                            return;
                        }
                        dontcare.setText("不感兴趣");
                    }
                } else {
                    dontcare.setText("确认屏蔽");
                }
            }
        });

        gridView.setAdapter(gridViewAdapter);
        final LinearLayout layout = (LinearLayout) view1.findViewById(R.id.listdeal_content);
        final ImageView imageView = (ImageView) view1.findViewById(R.id.listdeal_jiantou);
        // Runs once the popup has been laid out, so the panel and arrow heights are known, then
        // removes itself so later layouts don't move them again.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.setX(xy[0]);
                // An anchor in the upper half puts the panel below it, with the arrow between;
                // lower down the panel goes above and the arrow turns 180°. With a 1920 px screen,
                // an anchor at y 700 gets the panel below.
                if (xy[1] <= Tools.getScreenWH(context)[1] / 2) {
                    layout.setY(xy[1] + view.getHeight() + imageView.getHeight() - Tools.getStatusBarHeight(context));
                    imageView.setY(xy[1] + view.getHeight() - Tools.getStatusBarHeight(context));

                } else {
                    layout.setY(xy[1] - (layout.getHeight() + view.getHeight()) - Tools.getStatusBarHeight(context));
                    imageView.setY(xy[1] - view.getHeight() - Tools.getStatusBarHeight(context));
                    imageView.setRotation(180);
                }
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        //初始化监听覆盖
        View.OnClickListener popClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content starts with "不感兴趣" and appends each selected reason plus a space, so
                // two selected reasons A and B give "不感兴趣A B ". Each child's text color is also
                // reset to black.
                String content = "不感兴趣";
                for (int i = 0; i < gridView.getCount(); i++) {
                    TextView textView = (TextView) gridView.getChildAt(i);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    if (textView.isSelected()) {
                        content += textView.getText().toString() + " ";
                    }
                }

                Tools.showTip(context, "将为您减少类似的文章");
                // The id is recorded locally before the request is sent, with type item_type[0],
                // the item id, the stored user id and the reason text.
                DisLikeIdsData.add(wzEntities.get(position).getId());
                OhHttpParams ohHttpParams = new OhHttpParams();
                ohHttpParams.put("type", StaticSetting.item_type[0]);
                ohHttpParams.put("type_id", wzEntities.get(position).getId());
                ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                ohHttpParams.put("content", content);

                RequestInfo.upDisLikes(context, ohHttpParams, null);
                // clickListener must have been set through setDealItemListen before confirming, or
                // this call throws NullPointerException.
                clickListener.onItemClick(view, position);
                myPopWindows.dismiss();
            }
        };
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindows.dismiss();
            }
        });
        dontcare.setOnClickListener(popClickListener);
    }

    /**
     * 收起被删除的条目
     *
     * @param view
     */

    private void deletePattern(View view, int position) {

        // Every callback is empty, so the collapse runs with no follow-up action.
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        collapse(view, al);

    }

    /**
     * Shrinks the view's height linearly from its measured height to zero over 500 ms and makes it
     * GONE at the final frame; at 200 px with interpolatedTime 0.25 the height is 200 - 50 = 150.
     */
    private void collapse(final View view, Animation.AnimationListener al) {
        final int originHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = originHeight - (int) (originHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };
        if (al != null) {
            animation.setAnimationListener(al);
        }
        animation.setDuration(500);
        view.startAnimation(animation);
    }


    /**
     * Extends RecyclerView.ViewHolder but serves here only as a ListView row tag; getView fills
     * its fields after construction.
     */
    public class MyHoder extends RecyclerView.ViewHolder {
        public View itemView;
        public LinearLayout recyclerView;
        public View view;
        public LinearLayout newdetail;
        public LinearLayout pop_menu;
        public LinearLayout gotosuggestion;
        public View wz_layout;
        public View search_layout;
        public View ggimg_layout;
        public View other_div;
        public View other_div_;
        private TextView include_news_count;
        private TextView inculde_news_nickname;
        private TextView inculde_news_content;
        private LinearLayout inculde_news_icon;
        private RoundImageView inculde_news_avatar;
        private LinearLayout new_comment;

        private TextView wz_title;
        private TextView wz_desrction;
        private TextView wz_date;
        private ImageView img;
        private TextView wz_hot;
        private TextView wz_deal;
        private ImageView wz_icon;
        private TextView wz_plnum;
        private TextView lastreadnum;
        private TextView wz_type_name;

        public MyHoder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

}
