/*
 * Lists comments with author avatar, gender icon, name, school, text, time and like count, and
 * lets a logged-in user like or unlike a comment from its row. When the public isLoadMore flag is
 * set, one extra footer row holding a ReshView follows the last comment. getItemViewType,
 * getItemCount and onCreateViewHolder all read that flag, so it should change only together with a
 * notify call. Liking sends a request through RequestInfo; on a confirmed reply it updates the
 * CommentEntity in the shared list and redraws the whole list.
 */
package com.velvavan.adapter.privileged;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.Login;
import com.velvavan.entity.privileged.CommentEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ReshView;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrivilegedCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CommentEntity> responseBeen;

    /**
     * Controls whether a footer row exists; it is read on every count, type and create call.
     */
    public boolean isLoadMore = false;

    private RequestManager requestManager;
    private ImageView imageView6;
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PrivilegedCommentAdapter(List<CommentEntity> responseBeen) {
        this.responseBeen = responseBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Glide is bound to the first parent's context and reused for all later avatar loads.
        if (requestManager==null){
            requestManager = Glide.with(parent.getContext());
        }

        // Type 0 always gets a comment holder, and so does any type while isLoadMore is false, so
        // a footer holder is only created while the flag is on.
        if (viewType==0||isLoadMore==false){

            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privileged_comment_item_layout,null));
        }else {

            return new PrivilegedPushAdapter.FootViewHolder(new ReshView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyholder, final int position) {
        if (recyholder instanceof ViewHolder){

            final ViewHolder holder = (ViewHolder)recyholder;


            requestManager.load(responseBeen.get(position).getCreator_avatar()).into(holder.imageView);

            // A gender value of 2 selects the sex_man icon; any other value, including unexpected
            // ones, selects sex_woman.
            if (responseBeen.get(position).getCreator_gender()==2){
                holder.imageView1.setImageResource(R.drawable.sex_man);
            }else {
                holder.imageView1.setImageResource(R.drawable.sex_woman);
            }
            holder.tv.setText(responseBeen.get(position).getCreator_name());
            holder.tv1.setText(responseBeen.get(position).getSchool_name());

            holder.tv2.setText(responseBeen.get(position).getContent());

            holder.tv3.setText(responseBeen.get(position).getCreated_at());
            // Concatenating with an empty string turns the count into text; if a bare int were
            // passed, setText would treat it as a resource id.
            holder.tv4.setText(""+responseBeen.get(position).getVotes_count());

            // The like icon and the count colour follow the entity's vote_on flag: theme colour
            // when liked, dark grey otherwise.
            if (responseBeen.get(position).isVote_on()==true){
                holder.imageView6.setImageResource(R.drawable.privileged_z);
                holder.tv4.setTextColor(holder.itemView.getResources().getColor(R.color.themecolor));
            }else {
                holder.imageView6.setImageResource(R.drawable.privileged_z_);
                holder.tv4.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }
            holder.view.setTag(position);
            // The listener captures this bind's holder and position, and the request callbacks
            // later index the list with that same position.
            holder.imageView6.setOnClickListener(v -> {
                if (Login.checkLogin(holder.itemView.getContext())){

                    // The button stays disabled until a reply with status 200 and success true,
                    // or a failed request, re-enables it. This blocks repeat taps while the
                    // request is in flight.
                    holder.imageView6.setEnabled(false);

                    // Not yet liked: play a floating animation on the label, then send the like
                    // request. Already liked: hide the label and send the cancel request.
                    if (responseBeen.get(position).isVote_on()==false){
                        holder.view.setVisibility(View.VISIBLE);
                        // The label rises 30 pixels while fading from 0.3 to full opacity; both
                        // animators run together for one second.
                        final   ObjectAnimator o1 = ObjectAnimator.ofFloat(holder.view, "translationY", 0 ,-30 );
                        final ObjectAnimator o2 = ObjectAnimator.ofFloat(holder.view, "alpha", 0.3f, 1f );

                        final AnimatorSet animSet = new AnimatorSet();
                        animSet.play(o2).with(o1);
                        animSet.setDuration(1000);
                        animSet.start();
                    // onAnimationEnd hides the floating label again once the one-second set
                    // finishes.
                    animSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            holder.view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.view.setVisibility(View.GONE);
                            holder.view.clearAnimation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                        OhHttpParams ohHttpParams = new OhHttpParams();
                        // item_id is the comment's id as text; item_type is the fixed value 8, and
                        // both like and cancel requests send it.
                        ohHttpParams.put("item_id",""+responseBeen.get(position).getId());
                        ohHttpParams.put("item_type","8");
                        RequestInfo.postPushZan(holder.itemView.getContext(), ohHttpParams, new OhStringCallbackListener() {
                            @Override
                            public void onFailure(int code, String content, Throwable error) {
                                holder.imageView6.setEnabled(true);
                            }

                            @Override
                            public void onFinish() {

                            }


                            @Override
                            public void onSuccess(String content) {

                                JSONObject jsonObject = JSON.parseObject(content);

                                // A reply counts only when status is 200 and response.success is
                                // true. The entity is then marked liked and its count raised by
                                // one, for example 4 becomes 5, and notifyDataSetChanged rebinds
                                // every row from the list.
                                if (jsonObject.getInteger("status")==200&&jsonObject.getJSONObject("response").getBoolean("success")){
                                    responseBeen.get(position).setVote_on(true);
                                    responseBeen.get(position).setVotes_count(responseBeen.get(position).getVotes_count()+1);
                                    holder.imageView6.setEnabled(true);
                                    notifyDataSetChanged();
                                }

                            }

                        });

                    }else {

                        // The label is hidden at once in case an earlier like animation is still
                        // showing.
                        holder.view.setVisibility(View.GONE);
                        holder.view.clearAnimation();
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("item_id",""+responseBeen.get(position).getId());
                        ohHttpParams.put("item_type","8");
                        RequestInfo.postPushCancleZan(holder.itemView.getContext(), ohHttpParams, new OhStringCallbackListener() {
                            @Override
                            public void onFailure(int code, String content, Throwable error) {
                                holder.imageView6.setEnabled(true);
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(String content) {
                                JSONObject jsonObject = JSON.parseObject(content);
                                // Mirror of the like branch: on a confirmed reply the flag is
                                // cleared and the count lowered by one, for example 5 becomes 4.
                                if (jsonObject.getInteger("status")==200&&jsonObject.getJSONObject("response").getBoolean("success")){
                                    responseBeen.get(position).setVote_on(false);
                                    responseBeen.get(position).setVotes_count(responseBeen.get(position).getVotes_count()-1);
                                    holder.imageView6.setEnabled(true);
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }

                }

            });
        }else {

            PrivilegedPushAdapter.FootViewHolder holder = (PrivilegedPushAdapter.FootViewHolder)recyholder;
            // The footer row exists but is hidden when fewer than three comments are loaded. For
            // example, with two comments the footer at position 2 is GONE.
            if (responseBeen.size()<3){

                holder.itemView.setVisibility(View.GONE);
            }else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last comment, for example index 10 when ten
        // comments are loaded; every other position is type 0.
        if (isLoadMore&&position==responseBeen.size()){

            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        if (isLoadMore){
            // One extra slot for the footer when isLoadMore is on.
            return responseBeen.size()+1;
        }else {
            return responseBeen.size();
        }
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;
        private ImageView imageView1;

        private TextView view;
        private ImageView imageView6;
        private TextView tv1;
        private TextView tv;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundImageView) itemView.findViewById(R.id.imageView);
            imageView1 = (ImageView) itemView.findViewById(R.id.imageview1);
            imageView6= (ImageView) itemView.findViewById(R.id.imageView6);
            // This TextView is the floating label that is animated when a like is sent.
            view = (TextView) itemView.findViewById(R.id.view);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);


        }
    }


}
