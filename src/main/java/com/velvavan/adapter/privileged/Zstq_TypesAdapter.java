/*
 * Shows a RecyclerView list of items from the entity's content list. Each row has a title cut to
 * ten characters, a like count, an image loaded with Glide and a selectable like icon. When the
 * user is logged out, the icon state comes from a cached JSON array of ids; when logged in, it
 * comes from the item's own flag. Tapping an unselected icon records the id locally (when logged
 * out) and posts a like request; a successful reply marks the item liked and raises its count.
 * Tapping a row stores its position statically, registers reshData as the detail screen's callback
 * and opens that screen.
 */
package com.velvavan.adapter.privileged;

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
    private DcwqEntity dcwqEntity;
    private ViewHolder viewHolder;
    /**
     * Created once from the first parent's context and reused for every row's image load.
     */
    private RequestManager glide;
    /**
     * Ids stored as strings; the reference passed in is kept and appended to, so the caller sees
     * the additions.
     */
    private JSONArray canchDc;
    /**
     * Static, so it is shared by every instance and holds the last row tapped in any of them; -1
     * means no row has been tapped.
     */
    private static int index = -1;

    /**
     * The entity's content list must be non-null, because getItemCount reads its size.
     */
    public Zstq_TypesAdapter(DcwqEntity dcwqEntity, JSONArray canchDc) {
        this.dcwqEntity = dcwqEntity;
        this.canchDc = canchDc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.zstq_dclayout, parent, false));
        if (glide == null)
            glide = Glide.with(parent.getContext());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        StringBuilder title = new StringBuilder(dcwqEntity.getContent().get(position).getTitle());

        // Shorten long titles to 10 characters followed by an ellipsis
        if (title.length() > 10)
            title.replace(10, title.length(), "...");
        // For example, a 14-character title keeps characters 0 to 9 and then "...", making 13
        // characters; a title of exactly 10 characters is left unchanged.
        holder.title.setText(title.toString());
        holder.zstq_zcrs.setText(dcwqEntity.getContent().get(position).getLike_count() + "•想要");
        glide.load(dcwqEntity.getContent().get(position).getPic_url()).into(holder.spimg);
        // Captured once so the click lambda and the request callback can use it after binding.
        final Context activity = holder.itemView.getContext();
        if (!Login.isLogin(holder.itemView.getContext())) {
            // The id is turned into a string before contains, to match how ids are stored at tap
            // time.
            holder.img.setSelected(canchDc.contains("" + dcwqEntity.getContent().get(position).getId()));
        } else {
            holder.img.setSelected(dcwqEntity.getContent().get(position).isLike_on());
        }
        // Only an unselected icon reacts; tapping an already selected icon does nothing.
        holder.img.setOnClickListener(v -> {
            if (!holder.img.isSelected()) {
                if (!Login.isLogin(activity)) {
                    canchDc.add("" + dcwqEntity.getContent().get(position).getId());
                    // The whole array is saved again as JSON text under the key "zanlist" on every
                    // tap.
                    Tools.setXmlCanchsValues(activity, "zanlist", canchDc.toJSONString());
                    holder.zstq_zcrs.setText(dcwqEntity.getContent().get(position).getLike_count() + "•想要");
                }
                // The request is sent whether or not the user is logged in; its path is the item
                // id followed by "/like".
                RequestInfo.postWjZan(activity, dcwqEntity.getContent().get(position).getId() + "/like", new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject = JSON.parseObject(content);
                        // The reply counts as a success only if the outer status is 200 and
                        // response.status is true; any other reply leaves the item unchanged.
                        if (jsonObject.getInteger("status") == 200) {
                            JSONObject response = jsonObject.getJSONObject("response");
                            if (response.getBoolean("status")) {
                                // The count goes up only while the item is not yet liked. The row
                                // is redrawn only if the holder still shows this item.
                                if (!dcwqEntity.getContent().get(position).isLike_on()) {
                                    dcwqEntity.getContent().get(position).setLike_on(true);
                                    dcwqEntity.getContent().get(position).setLike_count(dcwqEntity.getContent().get(position).getLike_count() + 1);
                                }
                                if (holder.getAdapterPosition() == position) {
                                    holder.zstq_zcrs.setText(dcwqEntity.getContent().get(position).getLike_count() + "•想要");
                                    holder.img.setSelected(true);
                                }
                            }
                        }
                    }

                    // Failures are ignored, so the icon stays unselected and the user can tap
                    // again.
                    @Override
                    public void onFailure(int responseCode, String failureMessage, Throwable error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        holder.itemView.setOnClickListener(v -> {
            index = position;
            // The callback's own position argument is ignored; reshData works from the static
            // index instead.
            WantsDetailActivity.setOnItemClickListener(new RecyListViewOnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    reshData();
                }
            });
            Intent intent = new Intent(holder.itemView.getContext(), WantsDetailActivity.class);
            intent.putExtra("id", dcwqEntity.getContent().get(position).getId());
            // The detail screen receives the item id under "id" and the current liked flag under
            // "want".
            intent.putExtra("want", dcwqEntity.getContent().get(position).isLike_on());
            holder.itemView.getContext().startActivity(intent);
        });
    }

    /**
     * Sets only the liked flag, not the count, then redraws every row; it does nothing while index
     * is -1.
     */
    public void reshData() {
        if (index != -1) {
            dcwqEntity.getContent().get(index).setLike_on(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dcwqEntity.getContent().size();
    }

    /**
     * Looks up the four child views of zstq_dclayout once per holder, so binding does not search
     * the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView zstq_zcrs;
        private ImageView img;
        private ImageView spimg;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.zstq_title);
            zstq_zcrs = (TextView) itemView.findViewById(R.id.zstq_zcrs);
            img = (ImageView) itemView.findViewById(R.id.zstq_z1);
            spimg = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
