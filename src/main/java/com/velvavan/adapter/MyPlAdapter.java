/*
 * Fills a ListView with rows built from WzEntity items, and gives each row a popup whose delete
 * button reports the row position to a listener. getView reuses the row view and its cached
 * MyPlHolder. It fills in the title, the HTML-stripped content, the creator, the relative time,
 * the stored avatar and an article image, then binds the row's more-settings button to showPop.
 * The public type field decides whether three extra text views are shown. setDealItemListen must
 * be called before a popup opens, or its delete button does nothing.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.WzEntity;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

public class MyPlAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference and reads it on every call, so changes to that
     * list appear after notifyDataSetChanged.
     */
    private List<WzEntity> wzEntities;
    private Context context;
    /**
     * -1 hides pl_e, mypl_country and mypl_rank in every row; any other value shows them, filled
     * from the entity.
     */
    public int type = -1;

    public MyPlAdapter(List<WzEntity> wzEntities, Context context) {
        this.context = context;
        this.wzEntities = wzEntities;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_mypl, null);
        }
        MyPlHolder holder = MyPlHolder.getHolder(convertView);
        WzEntity wzEntity = wzEntities.get(position);
        // Visibility is set in both branches because a recycled row may still carry the other
        // state.
        if (type == -1) {
            holder.pl_e.setVisibility(View.GONE);
            holder.mypl_country.setVisibility(View.GONE);
            holder.mypl_rank.setVisibility(View.GONE);
        } else {
            holder.pl_e.setVisibility(View.VISIBLE);
            holder.mypl_country.setVisibility(View.VISIBLE);
            holder.mypl_rank.setVisibility(View.VISIBLE);
            holder.pl_e.setText(wzEntity.getCommentator_name());
            holder.mypl_country.setText("所在国家:" + wzEntity.getCommentators());
            holder.mypl_rank.setText("世界排名:" + wzEntity.getCommentators_content());
        }
        holder.pl_title.setText(wzEntity.getTitle());
        // fromHtml drops the tags and the regex then removes tab, newline and carriage-return
        // characters, so text like "a\n\nb" ends up as "ab" on one line.
        Spanned htmlContent = Html.fromHtml(wzEntity.getContent());
        String strContent = htmlContent.toString().replaceAll("[\\t\\n\\r]", "");
        holder.pl_content.setText(strContent);
        holder.pl_creator_name.setText(wzEntity.getCreator_name());
        // This value is replaced further down by getDistance_created_at, so the relative time is
        // what stays visible.
        holder.pl_created_at.setText(wzEntity.getDate());
        // The avatar comes from the "u_icon" preference rather than the entity, so every row shows
        // the same image; a stored text "null" counts as absent and skips the load.
        String url = Tools.getSharedPreferencesValues(context, "u_icon");
        if (url != null && !url.equals("null")) {
            Glide.with(context).load(url).into(holder.pl_user_img);
        }
        holder.pl_created_at.setText(wzEntity.getDistance_created_at());
        // findViewById gives null when the inflated layout has no article_image, and the load is
        // skipped then; otherwise img_color shows until Glide finishes.
        if (holder.article_image != null) {
            Glide.with(context)
                    .load(wzEntity.getImg_url())
                    .placeholder(R.color.img_color)
                    .into(holder.article_image);
        }
        // The listener is rebound on each getView, so the captured position always matches the
        // entity this recycled row now shows.
        holder.pl_moresettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v, moresettings_pop, position);
            }
        });
        return convertView;
    }

    static class MyPlHolder {
        TextView pl_title;
        TextView pl_content;
        TextView pl_creator_name;
        TextView pl_created_at;
        TextView mypl_country;
        TextView mypl_rank;
        ImageView pl_user_img;
        TextView pl_e;
        RelativeLayout pl_moresettings;
        ImageView article_image;

        public MyPlHolder(View convertView) {
            pl_title = (TextView) convertView.findViewById(R.id.pl_title);
            pl_content = (TextView) convertView.findViewById(R.id.pl_content);
            pl_creator_name = (TextView) convertView.findViewById(R.id.pl_creator_name);
            pl_created_at = (TextView) convertView.findViewById(R.id.pl_created_at);
            mypl_country = (TextView) convertView.findViewById(R.id.mypl_country);
            mypl_rank = (TextView) convertView.findViewById(R.id.mypl_rank);
            pl_user_img = (ImageView) convertView.findViewById(R.id.pl_user_img);
            pl_e = (TextView) convertView.findViewById(R.id.pl_e);
            pl_moresettings = (RelativeLayout) convertView.findViewById(R.id.pl_moresettings);
            article_image = (ImageView) convertView.findViewById(R.id.article_image);
        }

        /**
         * Returns the holder kept in the view's tag, and creates and tags one on first use; a tag
         * of another type would make the cast throw.
         */
        public static MyPlHolder getHolder(View view) {
            MyPlHolder holder = (MyPlHolder) view.getTag();
            if (holder == null) {
                holder = new MyPlHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }

    //more settings
    private MyPopWindows moresettings_mypop;
    private View moresettings_pop;
    private TextView tv_cancel, tv_delecte;

    /**
     * Each call inflates a fresh popup, keeps it in moresettings_mypop so the button handlers can
     * dismiss it, and centers it over the window that holds v.
     */
    private void showPop(View v, View moresettings_pop, final int position) {
        View outerView = LayoutInflater.from(context).inflate(R.layout.moresettings_popupwindow, null);
        moresettings_mypop = new MyPopWindows();
        moresettings_mypop.setContentView(outerView);
        moresettings_mypop.setFocusable(true);
        moresettings_mypop.setTouchable(true);
        moresettings_mypop.showAtLocation(v, Gravity.CENTER, 0, 0);
        tv_delecte = (TextView) outerView.findViewById(R.id.tv_delecte);
        tv_cancel = (TextView) outerView.findViewById(R.id.tv_cancel);
        // The delete handler is attached only if clickListener is set when the popup opens; it
        // dismisses first, then passes the delete view and the row position to onItemClick.
        if (clickListener != null) {
            tv_delecte.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    moresettings_mypop.dismiss();
                    clickListener.onItemClick(v, position);
                }
            });
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moresettings_mypop.dismiss();
            }
        });
    }

    private RecyListViewOnItemClick clickListener;

    /**
     * Applies only to popups opened after this call; a popup already on screen keeps its earlier
     * state.
     */
    public void setDealItemListen(RecyListViewOnItemClick listen) {
        clickListener = listen;
    }


}
