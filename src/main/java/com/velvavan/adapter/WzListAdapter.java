/*
 * Binds a list of WzEntity items to RecyclerView rows inflated from todaynews_item.
 * onCreateViewHolder inflates a row and keeps its image container and single ImageView in a
 * MyHoder. onBindViewHolder fills in the title, the type and date, and the reading count, then
 * picks an image layout from the number of URLs. A single AbImageLoader, built in the constructor,
 * loads the images for every row. Row clicks go to the listener set through setOnRecyListClick.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.ab.network.toolbox.DiskBasedCache;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.entity.WzEntity;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 头条新闻适配器
 * 这里使用的是RecyclerView.Adapter这样的Adapter.
 *
 * 界面分析。主界面有两种：一种是没有图片，一种是有图片。而有图片分为单图片和多图片展示
 * 这里用一个LinearLayout和一个ImageView。
 * -->如果是单图片，设置单图片的ImageView为VISIBLE，LinearLayout设置为GONE
 * -->如果是多图片，设置单图片的ImageView为GONE，LinearLayout设置为VISIBLE
 * -->如果没有图片，两个都设置为GONE.
 */
public class WzListAdapter extends RecyclerView.Adapter<WzListAdapter.MyHoder>{

    private List<WzEntity> wzEntities;
    private Context context;
    private AbImageLoader imageLoader;  //异步加载图片的类
    private RecyListViewOnItemClick itemClick;

    //构造
    public WzListAdapter(List<WzEntity> wzEntities, Context context) {
        this.wzEntities = wzEntities;
        this.context = context;
        // The flag is static, so this changes it for every user of DiskBasedCache, not only this
        // adapter.
        DiskBasedCache.isClearNotCache = false;
        try {
            imageLoader = new AbImageLoader(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These limits apply to every image this loader shows, both the single image and each
        // multi-image thumbnail.
        imageLoader.setMaxHeight(50);
        imageLoader.setMaxWidth(50);

        imageLoader.setLoadCanch(true);

    }

    //获得总条数
    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows whatever the caller's list holds
        // when RecyclerView asks.
        return wzEntities.size();
    }

    @Override
    public void onBindViewHolder(final WzListAdapter.MyHoder holder, final int location) {
        View v = holder.view;
        WzEntity wzEntity = wzEntities.get(location);

        //标题
        TextView title = (TextView) v.findViewById(R.id.wz_title);
        title.setText(wzEntity.getTitle());

        TextView description = (TextView) v.findViewById(R.id.wz_desrction);
        description.setText(wzEntity.getType()+"\t"+wzEntity.getDate());

        TextView read = (TextView) v.findViewById(R.id.wz_read);
        read.setText("阅读量:"+wzEntity.getReadings_count());

        // Both views are hidden first so a recycled holder shows no stale image when the URL list
        // is null or empty.
        holder.img.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);

        //单图片用ImageView显示，多图片逐张添加到LinearLayout中
        List<String> urls  = wzEntity.getImgurls();
        if(urls != null){
            // With one URL only the single ImageView is shown. With three URLs the container gets
            // three new ImageViews and the single view stays hidden.
            if(urls.size() == 1){
                holder.img.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.GONE);
                imageLoader.display(holder.img, urls.get(0));
            }else if(urls.size() > 1){
                holder.img.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.VISIBLE);
                //复用的holder里可能还留有上一条的图片
                holder.recyclerView.removeAllViews();
                // Reads the same list as urls again through wzEntities. Each thumbnail gets a 10
                // left margin and is centred vertically in the container.
                for(int i = 0; i < wzEntities.get(location).getImgurls().size(); i++){
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams linearLayout_lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    linearLayout_lp.leftMargin = 10;
                    linearLayout_lp.gravity = Gravity.CENTER_VERTICAL;
                    img.setLayoutParams(linearLayout_lp);
                    imageLoader.display(img, wzEntities.get(location).getImgurls().get(i));

                    holder.recyclerView.addView(img);
                }
            }
        }

        //设置一个监听事件
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClick != null){
                    itemClick.onItemClick(v, location);
                }
            }
        });

    }

    @Override
    public WzListAdapter.MyHoder onCreateViewHolder(ViewGroup parent, int location) {
        // Inflating with a null root means the row root's layout_ attributes are not applied from
        // the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.todaynews_item, null);

        LinearLayout recyclerView = (LinearLayout) v.findViewById(R.id.img_wz);
        ImageView img = (ImageView) v.findViewById(R.id.one_img);

        return new MyHoder(v, recyclerView, img);
    }

    /**
     * Keeps the row view and both image containers so binding skips those lookups. The text views
     * are still found on every bind.
     */
    public static class MyHoder extends RecyclerView.ViewHolder{
        public View view;
        public LinearLayout recyclerView;
        public ImageView img;

        public MyHoder(View itemView, LinearLayout recyclerView, ImageView img) {
            super(itemView);
            view = itemView;
            this.recyclerView =recyclerView;
            this.img = img;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops click forwarding for all rows.
     */
    public void setOnRecyListClick(RecyListViewOnItemClick listViewOnItemClick){
        itemClick = listViewOnItemClick;
    }
}
