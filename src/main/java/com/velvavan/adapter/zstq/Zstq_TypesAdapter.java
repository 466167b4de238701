/*
 * Shows each entry of dcwqEntity.getContent() as a row with a shortened title, a like count
 * followed by "•想要" and a picture loaded through Glide. While logged out, the like icon's selected
 * state comes from the id list canchDc; while logged in, it comes from the entry's like flag.
 * Tapping an unselected icon adds the id to canchDc when logged out, then posts a like request,
 * and a successful reply updates the entry and rebinds the row. Tapping a row stores its position
 * in the static index, gives the detail page a callback that runs reshData, and opens
 * WantsDetailActivity.
 */
package com.velvavan.adapter.zstq;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.Login;
import com.velvavan.activity.WantsDetailActivity;
import com.velvavan.entity.DcwqEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class Zstq_TypesAdapter extends RecyclerView.Adapter<Zstq_TypesAdapter.ViewHolder> {
    /**
     * The field is static, so every instance of this adapter shares one value; -1 means no row has
     * been opened yet.
     */
    private static int index=-1;//当前详情页索引
    private DcwqEntity dcwqEntity;
    private RequestManager glide;
    private JSONArray canchDc;//存储本地的点赞集合
    private ViewHolder viewHolder;

    public Zstq_TypesAdapter(DcwqEntity dcwqEntity, JSONArray canchDc) {
        this.dcwqEntity = dcwqEntity;
        this.canchDc = canchDc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zstq_dclayout, parent, false));
        // The RequestManager is built once, from the first parent's context, and reused for every
        // later row.
        if (glide == null) glide = Glide.with(parent.getContext());

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StringBuilder title = new StringBuilder(dcwqEntity.getContent().get(position).getTitle());
        // Truncates: a 12-character title shows its first 10 characters, then "...".
        if (title.length() > 10) title.replace(10, title.length(), "...");
        holder.title.setText(title.toString());
        holder.zstq_zcrs.setText(dcwqEntity.getContent().get(position).getLike_count() + "•想要");
        glide.load(dcwqEntity.getContent().get(position).getPic_url()).into(holder.spimg);
        final Context context = holder.itemView.getContext();
        // While logged out, the icon is selected when the entry's id as a string is in canchDc;
        // e.g. id 42 matches the element "42".
        if (!Login.isLogin(holder.itemView.getContext())) {

            holder.img.setSelected(canchDc.contains(dcwqEntity.getContent().get(position).getId() + ""));
        } else {
            holder.img.setSelected(dcwqEntity.getContent().get(position).isLike_on());
        }
        holder.img.setOnClickListener(v -> {

            // A click on an already selected icon does nothing, so a like is sent only from the
            // unselected state.
            if (!holder.img.isSelected()) {
                if (!Login.isLogin(context)) {
                    if (!canchDc.contains(dcwqEntity.getContent().get(position).getId() + "")) canchDc.add(dcwqEntity.getContent().get(position).getId() + "");
                    // The whole id list is written out as one JSON string under the key "zanlist".
                    Tools.setXmlCanchsValues(context, "zanlist", this.canchDc.toJSONString());

                    holder.zstq_zcrs.setText(dcwqEntity.getContent().get(position).getLike_count() + "•想要");
                }
                // The request is sent whether or not the user is logged in; its path is the entry
                // id followed by "/like", e.g. "42/like".
                RequestInfo.postWjZan(context, dcwqEntity.getContent().get(position).getId() + "/like", new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject = JSON.parseObject(content);
                        // The entry changes only when both the outer status is 200 and
                        // response.status is true; any other reply, and every failure, leaves the
                        // row as it was.
                        if (jsonObject.getInteger("status")==200){
                            if (jsonObject.getJSONObject("response").getBoolean("status")){
                                // The count goes up by one only while the item is not yet
                                // liked. The row is then rebound from the data.
                                if (!dcwqEntity.getContent().get(position).isLike_on()) {
                                    dcwqEntity.getContent().get(position).setLike_on(true);
                                    dcwqEntity.getContent().get(position).setLike_count(dcwqEntity.getContent().get(position).getLike_count() + 1);
                                }
                                Zstq_TypesAdapter.this.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        holder.itemView.setOnClickListener(v -> {
            index=position;
            // The detail page gets a callback that ignores its arguments and runs reshData, which
            // reads the index just stored.
            WantsDetailActivity.setOnItemClickListener(new RecyListViewOnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    reshData();
                }
            });
            Intent intent = new Intent(holder.itemView.getContext(), WantsDetailActivity.class);
            intent.putExtra("id", dcwqEntity.getContent().get(position).getId());
            intent.putExtra("want", dcwqEntity.getContent().get(position).isLike_on());
            holder.itemView.getContext().startActivity(intent);
        });
    }

    /**
     * 从详情页的资源所以来修改列表中点击的item数据
     */
   public void reshData(){
       // Only the like flag is set here; the like count stays as it was, and the index is not
       // reset, so a later call marks the same entry again. notifyDataSetChanged rebinds every
       // row.
       if (index!=-1){
           dcwqEntity.getContent().get(index).setLike_on(true);
           notifyDataSetChanged();
       }
    }


    @Override
    public int getItemCount() {
        return dcwqEntity.getContent().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, zstq_zcrs;
        private ImageView img, spimg;

        public ViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per inflated row and then reused on each bind.
            title = (TextView) itemView.findViewById(R.id.zstq_title);
            zstq_zcrs = (TextView) itemView.findViewById(R.id.zstq_zcrs);
            img = (ImageView) itemView.findViewById(R.id.zstq_z1);
            spimg = (ImageView) itemView.findViewById(R.id.img);

        }
    }
}
