/*
 * Fills a ListView with topic rows from WzEntity items. Tapping a title opens WzDetail for that
 * topic, and a more-settings button opens a popup whose delete button reports the row position.
 * getView reuses the row view through the tagged MyPlHolder. It fills in the title, the
 * HTML-stripped content, the creator, the relative time and the stored avatar, and rebinds both
 * click listeners on every call. Delete reaches only a listener registered through
 * setDealItemListen before the popup is shown.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.velvavan.activity.WzDetail;
import com.velvavan.entity.WzEntity;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class MyPlTzAdapter extends BaseAdapter {
    private List<WzEntity> wzEntities;
    private Context context;

    public MyPlTzAdapter(List<WzEntity> wzEntities, Context context) {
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
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_mypltz, null);
        }
        MyPlHolder holder = MyPlHolder.getHolder(convertView);
        WzEntity wzEntity = wzEntities.get(position);
        holder.pl_title.setText(wzEntity.getTitle());
        Spanned htmlContent = Html.fromHtml(wzEntity.getContent());
        // fromHtml removes the tags and the regex removes tab, newline and carriage-return
        // characters, so text like "a\n\nb" becomes "ab".
        String strContent = htmlContent.toString().replaceAll("[\\t\\n\\r]", "");
        holder.pl_content.setText(strContent);
        holder.pl_creator_name.setText(wzEntity.getCreator_name());
        holder.pl_created_at.setText(wzEntity.getDistance_created_at());
        // Every row shows the same avatar, read from the "u_icon" preference; a missing value or
        // the text "null" skips the Glide load.
        String url = Tools.getSharedPreferencesValues(context, "u_icon");
        if (url != null && !url.equals("null")) {
            Glide.with(context).load(url).into(holder.pl_user_img);
        }
        // Rebinding on each getView keeps the captured position in step with the entity this
        // recycled row now shows.
        holder.pl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != wzEntities.size()) {
                    // WzDetail receives a topic address built from type_id, the same type_id as
                    // text under "id", contentType 1 and the entity itself. The cast requires
                    // WzEntity to implement Serializable, or it throws ClassCastException on the
                    // click.
                    Intent intent = new Intent(context, WzDetail.class);
                    intent.putExtra("url", "http://www.app.example/common/newest/forum/topics/" + wzEntities.get(position).getType_id());
                    intent.putExtra("id", "" + wzEntities.get(position).getType_id());
                    intent.putExtra("contentType", 1);
                    intent.putExtra("wzentity", (Serializable) wzEntities.get(position));
                    context.startActivity(intent);
                }
            }
        });
        holder.pl_moresettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v, moresettings_pop, position);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views in the view tag, so findViewById searches each inflated row
     * only once.
     */
    static class MyPlHolder {
        TextView pl_title;
        TextView pl_content;
        TextView pl_creator_name;
        TextView pl_created_at;
        ImageView pl_user_img;
        RelativeLayout pl_moresettings;

        public MyPlHolder(View convertView) {
            pl_title = (TextView) convertView.findViewById(R.id.pl_title);
            pl_content = (TextView) convertView.findViewById(R.id.pl_content);
            pl_creator_name = (TextView) convertView.findViewById(R.id.pl_creator_name);
            pl_created_at = (TextView) convertView.findViewById(R.id.pl_created_at);
            pl_user_img = (ImageView) convertView.findViewById(R.id.pl_user_img);
            pl_moresettings = (RelativeLayout) convertView.findViewById(R.id.pl_moresettings);
        }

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
     * Builds a new popup from moresettings_popupwindow on each call, keeps it in
     * moresettings_mypop so both handlers can dismiss it, and centers it over the window that
     * holds v.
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
        // With no listener the delete button gets no handler and does nothing, while cancel always
        // just dismisses.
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
     * Applies only to popups opened after this call; one already on screen keeps what it had.
     */
    public void setDealItemListen(RecyListViewOnItemClick listen) {
        clickListener = listen;
    }
}
