/*
 * Shows one adviser as a RecyclerView card and wires its two click actions. The constructor binds
 * the view fields once. setData is then called each time the holder is shown for an adviser: it
 * fills the texts, the logo and the level badge, and it hides optional rows whose data is zero,
 * null or empty. Because holders are reused, each optional view is explicitly set back to visible
 * when it has data, and both click listeners are replaced so they capture the current adviser.
 */
package com.velvavan.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.Adviser;
import com.velvavan.velvavan.R;

import io.rong.imlib.model.Conversation;

public class AdviserViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_adviser)
    ImageView ivAdviser;
    @Bind(R.id.iv_level)
    ImageView ivLevel;
    //咨询类型
    @Bind(R.id.tv_adviser_category)
    TextView tvAdviserCategory;
    //咨询数
    @Bind(R.id.adviser_consult_num)
    TextView adviserConsultNum;
    @Bind(R.id.image_lay)
    RelativeLayout imageLay;
    @Bind(R.id.tv_name_bg)
    TextView tvNameBg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_period_label)
    TextView tvPeriodLabel;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_success_rate_label)
    TextView tvSuccessRateLabel;
    @Bind(R.id.tv_success_rate)
    TextView tvSuccessRate;
    @Bind(R.id.name_lay)
    RelativeLayout nameLay;
    @Bind(R.id.tv_org)
    TextView tvOrg;
    @Bind(R.id.org_description_label)
    TextView orgDescriptionLabel;
    @Bind(R.id.org_description)
    TextView orgDescription;
    @Bind(R.id.consult_btn)
    TextView consultBtn;
    @Bind(R.id.root)
    LinearLayout root;



    public AdviserViewHolder(View itemView) {
        super(itemView);
        // Fills every @Bind field through the generated AdviserViewHolder$$ViewBinder. setData
        // relies on these fields being non-null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Must run after construction, with a Context that can start activities. The adviser must be
     * non-null, and its level must be non-null because it drives a String switch.
     */
    public void setData(final Context context, final Adviser adviser) {

        Glide.with(context)
                .load(adviser.getLogo())
                .into(ivAdviser);

        tvAdviserCategory.setText(adviser.getCategory());
        // The label is white and the count orange-red, so a count of 12 renders as 咨询数 followed by
        // a highlighted 12.
        adviserConsultNum.setText(Html.fromHtml("<font color='#ffffff'>咨询数&nbsp;</font><font color='#f9856a'>" + adviser.getConsultation_count() + "</font>"));
        tvName.setText(adviser.getTrue_name());

        // A period of 0 hides the whole label. Any other value, such as 5, renders as 从业 5 年 with
        // the 5 highlighted.
        if (adviser.getPeriod() == 0) {
            tvPeriodLabel.setVisibility(View.GONE);
        } else {
            tvPeriodLabel.setVisibility(View.VISIBLE);
            tvPeriodLabel.setText(Html.fromHtml("<font color='#797878'>从业&nbsp;</font><font color='#f9856a'>" + adviser.getPeriod() + "</font><font color='#797878'>年</font>"));
        }
        // The rate string is shown as it is with a percent sign appended, so "85" becomes 85%.
        // Null and empty both hide the label.
        if (adviser.getSuccess_rate() == null || adviser.getSuccess_rate().isEmpty()) {
            tvSuccessRateLabel.setVisibility(View.GONE);
        } else {
            tvSuccessRateLabel.setVisibility(View.VISIBLE);
            tvSuccessRateLabel.setText(Html.fromHtml("<font color='#797878'>申请成功率&nbsp;</font><font color='#f9856a'>" + adviser.getSuccess_rate() + "%</font>"));
        }
        if (adviser.getOrg() == null || adviser.getOrg().isEmpty()) {
            tvOrg.setVisibility(View.GONE);

        } else {
            tvOrg.setVisibility(View.VISIBLE);
            tvOrg.setText(adviser.getOrg());
        }

        // tvNameBg carries the sales intro text, not the name.
        if (adviser.getSale_intro() == null || adviser.getSale_intro().isEmpty()) {
            tvNameBg.setVisibility(View.GONE);
        } else {
            tvNameBg.setVisibility(View.VISIBLE);
            tvNameBg.setText(adviser.getSale_intro());
        }
        if (adviser.getAssurance() == null || adviser.getAssurance().isEmpty()) {
            orgDescription.setVisibility(View.GONE);
        } else {
            orgDescription.setVisibility(View.VISIBLE);
            orgDescription.setText(adviser.getAssurance());
        }
        // Reset to visible first, because a reused holder may have hidden the badge for an adviser
        // with an unknown level.
        ivLevel.setVisibility(View.VISIBLE);
        // Maps "level0" through "level9" to badges v0 to v9. Any other value, including a
        // different letter case, hides the badge.
        switch (adviser.getLevel()) {
            case "level0":
                ivLevel.setImageResource(R.drawable.v0);
                break;
            case "level1":
                ivLevel.setImageResource(R.drawable.v1);
                break;
            case "level2":
                ivLevel.setImageResource(R.drawable.v2);
                break;
            case "level3":
                ivLevel.setImageResource(R.drawable.v3);
                break;
            case "level4":
                ivLevel.setImageResource(R.drawable.v4);
                break;
            case "level5":
                ivLevel.setImageResource(R.drawable.v5);
                break;
            case "level6":
                ivLevel.setImageResource(R.drawable.v6);
                break;
            case "level7":
                ivLevel.setImageResource(R.drawable.v7);
                break;
            case "level8":
                ivLevel.setImageResource(R.drawable.v8);
                break;
            case "level9":
                ivLevel.setImageResource(R.drawable.v9);
                break;
            default:
                ivLevel.setVisibility(View.GONE);
                break;
        }

        consultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user is sent to a chat with this adviser, and anyone else is sent to
                // Login.
                if (((AppApplication) context.getApplicationContext()).isLogin()){
                    Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation")
                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", ""+adviser.getId())
                            .appendQueryParameter("title", adviser.getTrue_name())
                            .build();

                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    Bundle bundle = new Bundle();
                    // The whole adviser travels as a Serializable extra under the key "adviser",
                    // for the screen that receives the intent.
                    bundle.putSerializable("adviser", adviser);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }else {
                    context.startActivity(new Intent(context, Login.class));
                }
            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the card opens the detail screen with the same "adviser"
                // extra key that the chat intent uses.
                Intent intent = new Intent(context, AdviserDetailActivity.class);
                intent.putExtra("adviser", adviser);
                context.startActivity(intent);

            }
        });


    }

}
