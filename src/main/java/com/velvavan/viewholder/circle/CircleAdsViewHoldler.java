/*
 * Binds one friends-circle post that carries an ad into a list row, showing the poster's avatar,
 * name and text plus the image of the post's first ad. Tapping anywhere on the row opens a screen
 * chosen from that first ad: its URL, a privilege category or a privilege product. If none of
 * these match, the tap does nothing.
 */
package com.velvavan.viewholder.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.activity.privileged.PrivilegedChilders;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.my.CircleImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class CircleAdsViewHoldler extends BaseViewHolder {

    private CircleImageView comment_head_IV;
    private TextView commment_name_TV;
    private TextView content;
    private ImageView image;

    /**
     * Inflates the row layout without attaching it to the parent. The views are looked up once
     * here and reused on every later setData call.
     */
    public CircleAdsViewHoldler(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_circle_ads,parent,false));
        comment_head_IV = (CircleImageView) findViewById(R.id.comment_head_IV);
        commment_name_TV = (TextView) findViewById(R.id.commment_name_TV);
        content = (TextView) findViewById(R.id.content);
        // The image id comes from the shared base module's R class, not this app's R.
        image = (ImageView) findViewById(com.wjabase.R.id.image);

    }
    /**
     * Reads only element 0 of data.getAds(), so the post must carry at least one ad. Each call
     * replaces the row's click listener, so a recycled row always acts on its latest post.
     */
    public  void setData(final CircleOfFriendsposts.ResponseBean.FeedsBean data){
        Glide.with(itemView.getContext()).load(data.getAvatar()).into(comment_head_IV);
        // String concatenation turns a null name or content into the text "null" rather than
        // throwing.
        commment_name_TV.setText(""+data.getCreator_name());
        content.setText(""+data.getContent());
        Glide.with(itemView.getContext()).load(data.getAds().get(0).getImage()).into(image);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL branch is checked first. An ad with a non-empty URL and app_target false
                // opens AppRule even if it also has a target type.
                if (!AbStrUtil.isEmpty(data.getAds().get(0).getUrl()) && !data.getAds().get(0).isApp_target()){
                    Intent intent = new Intent(itemView.getContext(), AppRule.class);
                    intent.putExtra("sharetitle",data.getAds().get(0).getTitle());
                    intent.putExtra("content", data.getAds().get(0).getUrl());
                    intent.putExtra("share",true);
                    itemView.getContext().startActivity(intent);
                }else if (!AbStrUtil.isEmpty(data.getAds().get(0).getTarget().getType()) &&
                        data.getAds().get(0).getTarget().getType().equals("Privilege::Category")){
                    Intent intent = new Intent(itemView.getContext(), PrivilegedChilders.class);
                    // The target id is turned into a String through concatenation before it is
                    // passed as the "id" extra.
                    intent.putExtra("id","" + data.getAds().get(0).getTarget().getId());
                    intent.putExtra("name",""+data.getAds().get(0).getTarget().getName());
                    itemView.getContext().startActivity(intent);
                }else if (!AbStrUtil.isEmpty(data.getAds().get(0).getTarget().getType()) &&
                        data.getAds().get(0).getTarget().getType().equals("Privilege::Product")){

                    Intent intent = new Intent(itemView.getContext(), ZstqSpDetailActivity.class);
                    intent.putExtra("id","" +data.getAds().get(0).getTarget().getId());
                    // Type 2 is passed along with the id so the detail screen gets both.
                    intent.putExtra("type",2);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
