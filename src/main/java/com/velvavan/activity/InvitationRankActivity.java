/*
 * Shows this month's invitation leaderboard. afertOp binds the views, sets the title, writes the
 * current month label and then requests the ranking. The reply comes to rankListener.onSuccess,
 * which checks the JSON status and, when it is 200, maps "response" to InvitationRankEntity with
 * fastjson. It then fills the ad banner and the list. ranks and prides are fields read by the
 * inner InvitationAdapter by row position, and the adapter is set only after ranks is refilled. A
 * failed request or any other status leaves the screen as it was laid out.
 */
package com.velvavan.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.velvavan.entity.ADS;
import com.velvavan.entity.InvitationRankEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Explain:
 * 邀请排行榜
 */
public class InvitationRankActivity extends ActivityParent {

    @Bind(R.id.rv_invitationrank_info)
    RecyclerView rv_invitationrank_info;

    @Bind(R.id.cb_invitation_banner)
    CustomBanner cb_invitation_banner;

    @Bind(R.id.tv_text_info)
    TextView tv_text_info;

    @Bind(R.id.ll_invitation_recordno)
    LinearLayout ll_invitation_recordno;

    /**
     * These are the rows that InvitationAdapter shows, cleared and refilled on each successful
     * response.
     */
    private List<InvitationRankEntity.Rank> ranks = new ArrayList<>();

    /**
     * Medal drawable ids in rank order, where index 0 is first place; the adapter reads indexes 0
     * to 9 only.
     */
    private List<Integer> prides = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.activity_invitation_rank;
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        initTittle();
        initDate();
        initNetInfo();
    }

    /**
     * 获得当前的月份
     */
    private void initDate() {

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March gives 2, and the +1 makes it show as "3月榜单".
        String mMonth = (c.get(Calendar.MONTH) + 1) + "";
        tv_text_info.setText(mMonth + "月榜单");
    }

    /**
     * 联网获取信息
     */
    private void initNetInfo() {

        // The result comes back through rankListener, not as a return value.
        RequestInfo.getInvitationRank(this, rankListener);
    }

    OhStringCallbackListener rankListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {


            try {
                JSONObject jsonObject = new JSONObject(content);

                // getInt throws JSONException when "status" is missing, which lands in the catch
                // below; only status 200 goes on.
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    InvitationRankEntity invitationRankEntity = JSON.parseObject(response.toString(), InvitationRankEntity.class);

                    // Fills the banner and then the list; a null entity skips both.
                    if (invitationRankEntity != null) {
                        initBnner(invitationRankEntity);
                        initRecycleView(invitationRankEntity);
                    }

                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key ends here, and nothing on screen changes.
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * 初始化Recycleview
     *
     * @param invitationRankEntity
     */
    private void initRecycleView(InvitationRankEntity invitationRankEntity) {

        // Adds ten ids on each call, so a second response grows prides to 20, but rows 0 to 9
        // still read the first ten ids.
        initPride();

        List<InvitationRankEntity.Rank> _list = invitationRankEntity.getRanks();
        ranks.clear();
        // With no ranks, the list is hidden and the empty-state layout is shown; ranks stays
        // empty, so the adapter has zero rows.
        if (_list.size() > 0) {
            ranks.addAll(_list);
            rv_invitationrank_info.setVisibility(View.VISIBLE);
            ll_invitation_recordno.setVisibility(View.GONE);
        } else {
            rv_invitationrank_info.setVisibility(View.GONE);
            ll_invitation_recordno.setVisibility(View.VISIBLE);
        }


        rv_invitationrank_info.setLayoutManager(new LinearLayoutManager
                (this));
        // A new adapter is set for each response, and it reads ranks directly instead of taking a
        // copy.
        rv_invitationrank_info.setAdapter(new InvitationAdapter());
    }


    /***
     * 给排名添加勋章
     */
    private void initPride() {
        prides.add(R.drawable.icon_rank_gold);
        prides.add(R.drawable.icon_rank_silver);
        prides.add(R.drawable.icon_rank_copper);
        prides.add(R.drawable.icon_rank_four);
        prides.add(R.drawable.icon_rank_five);
        prides.add(R.drawable.icon_rank_six);
        prides.add(R.drawable.icon_rank_seven);
        prides.add(R.drawable.icon_rank_eight);
        prides.add(R.drawable.icon_rank_nine);
        prides.add(R.drawable.icon_rank_ten);
    }


    /**
     * 初始化标题栏
     */
    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("邀请排行榜");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        setBacktoFinsh(R.drawable.blue_back);

    }

    /**
     * 初始化广告条
     */
    private void initBnner(InvitationRankEntity invitationRankEntity) {
        List<ADS> adses = invitationRankEntity.getAds();
        List<String> list = new ArrayList<>();
        // Collects each ad's image string in order, which is the order the banner pages appear.
        for (int i = 0; i < adses.size(); i++) {
            list.add(adses.get(i).getImage());
        }

        cb_invitation_banner.setPages(
                new CustomBanner.ViewCreator<String>() {
                    @Override
                    public View createView(Context context, int position) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, String data) {
                        Glide.with(context).load(data).into((ImageView) view);
                    }
                }, list);

        // Set visible first so that a later response with ads shows the banner again after an
        // empty one hid it.
        cb_invitation_banner.setVisibility(View.VISIBLE);

        if (list.size() == 0) {
            cb_invitation_banner.setVisibility(View.GONE);
        }

        // Auto-scrolling every 3000 ms and the dot indicator are used only with two or more pages;
        // with zero or one page, turning stops and the indicator is hidden.
        if (list.size() > 1) {
            cb_invitation_banner.startTurning(3000);
            cb_invitation_banner.setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY);
        } else {
            cb_invitation_banner.stopTurning();
            cb_invitation_banner.setIndicatorStyle(CustomBanner.IndicatorStyle.NONE);
        }


    }

    /**
     * A non-static inner class, so it reads the activity's ranks and prides fields and uses the
     * activity as the context for inflating and for Glide.
     */
    public class InvitationAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing parent with attachToRoot false lets the row take its layout params from the
            // RecyclerView while the RecyclerView attaches it itself.
            View view = LayoutInflater.from(InvitationRankActivity.this).inflate(R.layout.item_rank, parent, false);
            return new BodyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;

            /**
             * 添加勋章
             */
            if (position < 10) {
                // Rows 0 to 9 get their medal; for example, position 2 gets icon_rank_copper.
                bodyViewHolder.tv_rank_medal.setBackgroundResource(prides.get(position));
            } else {
                // Resource 0 removes the background, so a recycled row that once showed a top-ten
                // medal does not keep it.
                bodyViewHolder.tv_rank_medal.setBackgroundResource(0);
            }

            Glide.with(InvitationRankActivity.this).load(ranks.get(position).getAvatar()).into(bodyViewHolder.rv_rank_head);
            // Gender defaults to "1" when the value is empty, and 1 shows the girl icon while any
            // other number shows the boy icon.
            String gender = "1";
            if (!StringUtil.isEmpty(ranks.get(position).getGender()) && ranks.get(position).getGender() != null) {
                gender = ranks.get(position).getGender() + "";
            }
            // parseInt throws NumberFormatException if the gender text is not a whole number.
            if (Integer.parseInt(gender) == 1) {

                bodyViewHolder.rv_rank_sex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            } else {
                bodyViewHolder.rv_rank_sex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }

            bodyViewHolder.tv_rank_nickname.setText(ranks.get(position).getNick_name());
            bodyViewHolder.tv_rank_school.setText(ranks.get(position).getSchool_name());
            // Html.fromHtml renders the font tag, so with 12 invites the text reads "累计邀请12人" with
            // only 12 in the highlight color.
            bodyViewHolder.tv_rank_invitation.setText(Html.fromHtml("累计邀请<font color=#fe5400>"+ranks.get(position).getInvites_count()+"</font>人"));
            bodyViewHolder.tv_rank_cash.setText(Html.fromHtml("累计返现<font color=#fe5400>"+ranks.get(position).getCash_back()+"</font>元"));

        }

        @Override
        public int getItemCount() {
            // The row count follows ranks, so an empty ranking shows no rows.
            return ranks.size();
        }

        class BodyViewHolder extends RecyclerView.ViewHolder {

            // 排名
            @Bind(R.id.tv_rank_medal)
            TextView tv_rank_medal;
            // 头像
            @Bind(R.id.rv_rank_head)
            RoundImageView rv_rank_head;
            // 性别
            @Bind(R.id.rv_rank_sex)
            RoundImageView rv_rank_sex;
            // 昵称
            @Bind(R.id.tv_rank_nickname)
            TextView tv_rank_nickname;
            // 学校
            @Bind(R.id.tv_rank_school)
            TextView tv_rank_school;
            // 邀请人数
            @Bind(R.id.tv_rank_invitation)
            TextView tv_rank_invitation;
            // 返现钱数
            @Bind(R.id.tv_rank_cash)
            TextView tv_rank_cash;

            public BodyViewHolder(View itemView) {
                super(itemView);
                // Binds the row's views through the generated binder once per holder, so
                // onBindViewHolder can use the fields directly.
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
