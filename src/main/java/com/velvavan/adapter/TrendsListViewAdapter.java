/*
 * Binds a list of article entities to recycled list rows and lets the user report an article as
 * disliked. getView fills a cached holder with the title, type, a relative time, the comment
 * count, a hot marker and two images fetched by the shared AbImageLoader. When isShowDisLike is
 * true, tapping a row's menu icon opens a full-screen popup with reason chips placed next to the
 * tapped icon. Confirming posts the reasons, records the article id in DisLikeIdsData and calls
 * back the listener set through setDealItemListen, which must be set before that first confirm.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.network.toolbox.DiskBasedCache;
import com.obbevio.util.AbViewUtil;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.app.AppApplication;
import com.velvavan.data.DisLikeIdsData;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TrendsListViewAdapter extends BaseAdapter {
    private List<WzEntity> wzEntities;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch field overwritten at the start of each getView bind; it only holds the entity of the
     * row being filled.
     */
    private WzEntity wzEntity;
    /**
     * Shared by every row image: full width, and a height of half the first value from
     * Tools.getScreenWH.
     */
    private LayoutParams onelayoutParams;
    /**
     * Read on each bind, so changing it affects rows bound afterwards.
     */
    public boolean isShowDisLike = false;
    private AbImageLoader imageLoader;//图片加载类
    /**
     * Used only when a dislike is confirmed; a confirm before setDealItemListen throws on the null
     * listener.
     */
    private RecyListViewOnItemClick clickListener;
    /**
     * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
     */
    public static class MyHoder {
        private ImageView img;
        private TextView wz_desrction;
        private TextView wz_title;
        private TextView wz_read;
        private ImageView user_icon;
        private TextView wz_pl;
        private ImageView pop_menu;
        private TextView trend_hot;
        public View view;

        public MyHoder(View view) {
            this.view = view;
        }
    }

    public TrendsListViewAdapter(List<WzEntity> wzEntities, Context context) {
        this.wzEntities = wzEntities;
        this.context = context;
        inflater = LayoutInflater.from(context);
        onelayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Tools.getScreenWH(context)[0] / 2);
        // Sets the static cache flag before the loader is built; the loader is capped at the
        // screen width and 150dp high, and its cache is turned on.
        DiskBasedCache.isClearNotCache = false;
        imageLoader = new AbImageLoader(context);
        imageLoader.scalef = 1.0f;
        imageLoader.setMaxWidth(Tools.getScreenWH(context)[0]);
        imageLoader
                .setMaxHeight(AbViewUtil.dp2px(context, 150));
        imageLoader.setLoadCanch(true);

    }

    public int getCount() {
        return wzEntities.size();
    }

    public Object getItem(int position) {
        return wzEntities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the menu click listener can pass it to showPop when the row is tapped
     * later.
     */
    public View getView(final int position, View contentView, ViewGroup arg2) {
        MyHoder hoder = null;
        // A null contentView means a new row: inflate it, look up its children once and store the
        // holder as its tag; otherwise reuse the stored holder.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.trend_list_item, null);
            hoder = new MyHoder(contentView);
            hoder.wz_title = (TextView) contentView
                    .findViewById(R.id.trend_title);
            hoder.wz_desrction = (TextView) contentView
                    .findViewById(R.id.trend_desrction);
            hoder.wz_read = (TextView) contentView.findViewById(R.id.trend_read);
            hoder.img = (ImageView) contentView.findViewById(R.id.trend_img);
            hoder.user_icon = (ImageView) contentView
                    .findViewById(R.id.user_icon);
            hoder.wz_pl = (TextView) contentView.findViewById(R.id.wz_pl);
            hoder.pop_menu = (ImageView) contentView.findViewById(R.id.pop_menu);
            hoder.trend_hot = (TextView) contentView.findViewById(R.id.trend_hot);
            hoder.pop_menu = (ImageView) contentView.findViewById(R.id.deal_this);
            contentView.setTag(hoder);
        } else {
            hoder = (MyHoder) contentView.getTag();
        }
        // A new listener is set on each bind, so a recycled row opens the popup for its current
        // position; with the flag off the icon is hidden instead.
        if (isShowDisLike) {
            hoder.pop_menu.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPop(v, null, position);
                }
            });
        } else {
            hoder.pop_menu.setVisibility(View.GONE);
        }
        wzEntity = wzEntities.get(position);

        if (wzEntity.isHot()) {
            hoder.trend_hot.setVisibility(View.VISIBLE);
        } else {
            hoder.trend_hot.setVisibility(View.GONE);
        }
        hoder.wz_pl.setText(wzEntity.getPlNum() + "评");
        // The image tag is cleared and a placeholder colour shown first, so a recycled row shows
        // no stale picture; the tag is set again only for a usable URL.
        hoder.img.setTag(null);
        hoder.img.setImageResource(R.color.img_color);
        // A URL that is null, the text "null" or empty leaves the tag null, so the load step below
        // is skipped.
        if (wzEntity.getImg_url() != null) {
            if (wzEntity.getImg_url().equals("null") || wzEntity.getImg_url().equals("")) {

            } else {
                hoder.img.setTag(wzEntity.getImg_url());
            }
        }
        // The avatar tag is set only when the URL is non-null and not the text "null".
        if (wzEntity.getUser_img() != null) {
            if (wzEntity.getUser_img().equals("null")) {

            } else {
                hoder.user_icon.setTag(wzEntity.getUser_img());
            }
        }

        hoder.wz_title.setText(wzEntity.getTitle());
        // A cached "font" value other than -1 is an index into AppApplication.FONTS; the chosen
        // dimension resource is applied in pixels.
        if (Tools.getXmlIntCanchValues(context, "font") != -1) {
            hoder.wz_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(
                            AppApplication.FONTS[Tools.getXmlIntCanchValues(
                                    context, "font")]));
        }
        hoder.wz_desrction.setText(wzEntity.getType());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df_ = new SimpleDateFormat("MM-dd");
        // 超过24小时显示日期，否则显示几小时前/几分钟前
        try {
            // Parses the entity date as yyyy-MM-dd HH:mm:ss; if it fails to parse, the
            // ParseException branch leaves the time blank.
            long s_date = df.parse(wzEntity.getDate()).getTime();

            Date date = new Date();
            // Despite its name, min holds whole elapsed hours, since integer division drops the
            // remainder.
            long min = (date.getTime() - s_date) / 1000 / 60 / 60;
            // Example: 150 minutes gives min 2 and shows "2小时前"; 119 minutes gives min 1, which is
            // not above 1, so it shows "119分钟前"; 25 hours shows the date as MM-dd.
            if (min > 24) {
                hoder.wz_read.setText(df_.format(s_date));
            } else if (min > 1) {
                hoder.wz_read.setText(min + "小时前");
            } else {

                hoder.wz_read.setText((date.getTime() - s_date) / 1000 / 60
                        + "分钟前");
            }
        } catch (ParseException e1) {
            hoder.wz_read.setText("");
            e1.printStackTrace();
        }

        try {
            // Exceptions while sizing or loading images are caught and printed, so one bad row
            // does not stop the list.
            hoder.img.setLayoutParams(onelayoutParams);
            // Loads only when the tag still matches this entity's URL and the URL starts with
            // "http"; other values keep the placeholder.
            if(hoder.img.getTag() != null && hoder.img.getTag().equals(wzEntity.getImg_url()) && wzEntity.getImg_url().indexOf("http") == 0)
            {
                hoder.img.setImageResource(R.color.img_color);
                imageLoader.display(hoder.img,
                        wzEntity.getImg_url());
            }
            // The avatar loads only when its tag matches the entity's avatar URL; otherwise the
            // avatar's background is made transparent.
            if (hoder.user_icon.getTag() != null
                    && hoder.user_icon.getTag().equals(wzEntity.getUser_img())) {
                imageLoader.display(hoder.user_icon,
                        wzEntity.getUser_img());
            } else {
                hoder.user_icon.setBackgroundColor(context.getResources()
                        .getColor(android.R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    public void setDealItemListen(RecyListViewOnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Every callback is empty, so the dislike report's server response and failures are ignored.
     */
    AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(int statusCode, String content) {

        }
    };

    /**
     * The contentView argument is not read; view is the tapped icon and places the panel.
     */
    private void showPop(final View view, View contentView, final int position) {
        View view1 = inflater.inflate(R.layout.list_deal, null);
        // Stores the icon's window coordinates; the layout listener below reads them after the
        // popup is measured.
        final int[] xy = new int[2];
        view.getLocationInWindow(xy);
        final MyPopWindows myPopWindows = new MyPopWindows();
        myPopWindows.setWidth(LayoutParams.MATCH_PARENT);
        myPopWindows.setHeight(LayoutParams.MATCH_PARENT);
        myPopWindows.setContentView(view1);
        // The popup fills the window and is centred; the panel inside it is moved next to the icon
        // once laid out.
        myPopWindows.showAtLocation(view, Gravity.CENTER, 0, 0);
        myPopWindows.setTouchable(false);
        myPopWindows.setFocusable(true);

        final GridView gridView = (GridView) view1.findViewById(R.id.dislike_list);
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("标题党");
        strings.add("内容质量差");
        strings.add("来源:" + wzEntities.get(position).getType());
        // Chips start with two fixed reasons and the article's source; stored dislikes are added
        // from a JSON array in shared preferences.
        if (Tools.getSharedPreferencesValues(context, "dislikes") != null) {
            try {
                JSONArray array = new JSONArray(
                        Tools.getSharedPreferencesValues(context, "dislikes"));
                // Only the first length/3 entries are added; with 9 stored values, indexes 0 to 2
                // become chips. Bad JSON is printed and the fixed chips remain.
                for (int i = 0; i < array.length() / 3; i++) {
                    strings.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GridViewAdapter gridViewAdapter = new GridViewAdapter(strings, 0);
        gridView.setAdapter(gridViewAdapter);
        // Tapping a chip flips its selected state and sets the titlebar colour; the selected state
        // decides which reasons are sent.
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                    long arg3) {
                TextView textView = (TextView) view;
                textView.setTextColor(context.getResources().getColor(
                        R.color.titlebar));
                textView.setSelected(!textView.isSelected());
            }
        });
        final LinearLayout layout = (LinearLayout) view1.findViewById(R.id.listdeal_content);
        final ImageView imageView = (ImageView) view1
                .findViewById(R.id.listdeal_jiantou);

        // Runs after layout, when the panel and arrow heights are known; reading them earlier
        // would give zero.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                imageView.setX(xy[0]);
                // Icon in the top half of the screen: the panel goes below it with the arrow
                // between; otherwise the panel goes above it and the arrow is turned 180 degrees.
                // Both subtract the status bar height from Tools.
                if (xy[1] <= Tools.getScreenWH(context)[1] / 2) {
                    layout.setY(xy[1] + view.getHeight()
                            + imageView.getHeight()
                            - Tools.getStatusBarHeight(context));
                    imageView.setY(xy[1] + view.getHeight()
                            - Tools.getStatusBarHeight(context));
                } else {
                    layout.setY(xy[1] - (layout.getHeight() + view.getHeight())
                            - Tools.getStatusBarHeight(context));
                    imageView.setY(xy[1] - view.getHeight()
                            - Tools.getStatusBarHeight(context));
                    imageView.setRotation(180);
                }
                // Removed after the first pass so later layouts do not move the panel again.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        final TextView dontcare = (TextView) view1
                .findViewById(R.id.listdeal_no);
        // Builds the report text as "不感兴趣" followed by each selected chip's text and a space, with
        // chip colours reset to black on the way.
        OnClickListener popClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "不感兴趣";
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    TextView textView_ = (TextView) gridView.getChildAt(i);
                    textView_.setTextColor(context.getResources().getColor(
                            R.color.black));
                    if (textView_.isSelected())
                        content += textView_.getText().toString() + " ";
                }
                // The id is added locally before the request is sent, without waiting for its
                // response.
                DisLikeIdsData.add(wzEntities.get(position).getId());
                AbRequestParams params = new AbRequestParams();
                params.put("type", StaticSetting.item_type[0]);
                params.put("type_id", wzEntities.get(position).getId());
                params.put("user_id",
                        Tools.getSharedPreferencesValues(context, "u_id"));
                params.put("content", content);
                RequestInfo.upDisLikes(context, params, responseListener);
                myPopWindows.dismiss();
                // Called after dismissing, with the tapped icon and row position.
                clickListener.onItemClick(view, position);
            }
        };

        // A tap on the popup's root, outside the children that handle their own clicks, closes it
        // without reporting.
        view1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindows.dismiss();
            }
        });
        dontcare.setOnClickListener(popClickListener);
    }
}
