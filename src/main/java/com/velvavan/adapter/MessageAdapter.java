/*
 * Feeds a ListView with IM_msgcontent messages. Each message is drawn from one immessage_item
 * layout that holds two alternative blocks, im_send and im_get, and isSend() picks which block is
 * visible. Inside the chosen block a message shows either its image, when getImgPath() is
 * non-empty, or its text. Icons and images are loaded through one AbImageLoader built in the
 * constructor. Rows are recycled through the MyHoder tag, so getView resets every image and text
 * before binding.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.ab.network.toolbox.DiskBasedCache;
import com.obbevio.util.AbStrUtil;
import com.velvavan.entity.IM_msgcontent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    private ArrayList<IM_msgcontent> im_msgcontents;
    private Context context;
    private LayoutInflater inflater;
    private AbImageLoader imageLoader;

    public MessageAdapter(ArrayList<IM_msgcontent> im_msgcontents, Context context) {
        this.im_msgcontents = im_msgcontents;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This is a static field, so the value applies to every DiskBasedCache user in the
        // process, not only this adapter.
        DiskBasedCache.isClearNotCache = false;
        imageLoader = new AbImageLoader(context);
        imageLoader.setEmptyImage(R.drawable.im_icon);
        imageLoader.setLoadCanch(true);
    }




    @Override
    public int getCount() {
        return im_msgcontents.size();
    }

    @Override
    public Object getItem(int position) {
        return im_msgcontents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever messages are inserted or removed.
        return position;
    }

    @Override
    public View getView(int location, View v, ViewGroup parent) {
        MyHoder holder;
        // A new row is inflated only when the ListView offers no convertView; otherwise the holder
        // stored with setTag is reused and no view lookups are repeated.
        if (v == null) {
            holder = new MyHoder(v);
            v = inflater.inflate(R.layout.immessage_item, null);
            TextView im_content = (TextView) v.findViewById(R.id.im_content);
            ImageView img_icon = (ImageView) v.findViewById(R.id.im_icon);
            ImageView im_o_img = (ImageView) v.findViewById(R.id.im_o_img);
            ImageView send_img = (ImageView) v.findViewById(R.id.im_img);
            LinearLayout send = (LinearLayout) v.findViewById(R.id.im_send);
            LinearLayout im_get = (LinearLayout) v.findViewById(R.id.im_get);
            holder.send = send;
            holder.get = im_get;
            holder.tv_content = im_content;
            holder.img = img_icon;
            holder.send_img = send_img;
            TextView im_content1 = (TextView) v.findViewById(R.id.im_o_content);
            holder.im_o_content = im_content1;
            ImageView img_icon1 = (ImageView) v.findViewById(R.id.im_o_icon);
            holder.im_o_icon = img_icon1;
            holder.im_o_img = im_o_img;
            v.setTag(holder);
        } else {
            holder = (MyHoder) v.getTag();
        }
        // A recycled row still shows the images and text of the message it displayed before, so
        // all six views are reset to placeholders before the current message is bound; without
        // this a message with no icon or no text would show stale content.
        holder.im_o_img.setImageResource(R.drawable.image_empty);
        holder.send_img.setImageResource(R.drawable.image_empty);
        holder.im_o_icon.setImageResource(R.drawable.im_icon);
        holder.img.setImageResource(R.drawable.im_icon);
        holder.tv_content.setText("");
        holder.im_o_content.setText("");
        // When isSend() is false the im_send block is filled and im_get is hidden; when true it is
        // the reverse, using the im_o_* views.
        if (!im_msgcontents.get(location).isSend()) {
            holder.get.setVisibility(View.GONE);
            holder.send.setVisibility(View.VISIBLE);
            holder.img.setTag(im_msgcontents.get(location).getIcon());
            // The icon is loaded only when it is non-null; a null icon leaves the im_icon
            // placeholder set above.
            if (im_msgcontents.get(location).getIcon() != null && holder.img.getTag().equals(im_msgcontents.get(location).getIcon())) {
                imageLoader.display(holder.img, im_msgcontents.get(location).getIcon());
            }
            if (im_msgcontents.get(location).getMsg() != null) {
                holder.tv_content.setText(im_msgcontents.get(location).getMsg());
            }
            holder.send_img.setTag(im_msgcontents.get(location).getImgPath());
            // A non-empty image path replaces the text: the text view is hidden and the image
            // loaded; otherwise the text is shown and the image view hidden.
            if (!AbStrUtil.isEmpty(im_msgcontents.get(location).getImgPath())) {
                holder.tv_content.setVisibility(View.GONE);
                holder.send_img.setVisibility(View.VISIBLE);
                if (holder.send_img.getTag().equals(im_msgcontents.get(location).getImgPath()))
                    imageLoader.display(holder.send_img, im_msgcontents.get(location).getImgPath());
            } else {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.send_img.setVisibility(View.GONE);
            }
        } else {
            holder.send.setVisibility(View.GONE);
            holder.get.setVisibility(View.VISIBLE);
            holder.im_o_icon.setTag(im_msgcontents.get(location).getIcon());
            if (im_msgcontents.get(location).getIcon() != null && holder.im_o_icon.getTag().equals(im_msgcontents.get(location).getIcon())) {
                imageLoader.display(holder.im_o_icon, im_msgcontents.get(location).getIcon());
            }
            if (im_msgcontents.get(location).getMsg() != null) {
                holder.im_o_content.setText(im_msgcontents.get(location).getMsg());
            }
            holder.im_o_img.setTag(im_msgcontents.get(location).getImgPath());
            // On this side too a null or empty path both mean "no image", and the text is shown
            // instead.
            if (!AbStrUtil.isEmpty(im_msgcontents.get(location).getImgPath())) {
                holder.im_o_content.setVisibility(View.GONE);
                holder.im_o_img.setVisibility(View.VISIBLE);
                if (holder.im_o_img.getTag() != null && holder.im_o_img.getTag().equals(im_msgcontents.get(location).getImgPath())) {
                    imageLoader.display(holder.im_o_img, im_msgcontents.get(location).getImgPath());
                }
            } else {
                holder.im_o_content.setVisibility(View.VISIBLE);
                holder.im_o_img.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Plain holder kept in the row's tag; its constructor ignores the view passed in, and getView
     * assigns every field itself.
     */
    public static class MyHoder {
        public TextView tv_content;
        public TextView im_o_content;
        public ImageView img;
        public ImageView im_o_icon;
        public ImageView send_img;
        public ImageView im_o_img;
        private LinearLayout send;
        private LinearLayout get;

        public MyHoder(View itemView) {
        }
    }



}
