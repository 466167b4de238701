/*
 * Shows a list of comments in a RecyclerView, with each row drawing the avatar, gender badges, a
 * major and school line, the time, the like count and the content. Each row also wires taps for
 * liking, opening the author's profile, and a long-press popup for copy or delete. Rows share
 * adapter-level state: commentposition and Votes_count record which row a like request came from
 * and its count before the request, and removeposition records the row being deleted. The network
 * callback fields read these values when the reply arrives, update the list and redraw. Callers
 * fill the list through setCommentDetailfeeds and give the feed id with setId, which is attached
 * to the delete event.
 */
package com.velvavan.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.event.DeleteCommentEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.popuwind.CirclePopWindows;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments;
    private Context context;
    /**
     * Feed id kept as text; read only by completeListener when it posts the removal event.
     */
    private String id;
    /**
     * Like count of the tapped row, captured around a like or unlike request; the success handlers
     * write it back plus or minus one, e.g. 4 becomes 5 after a like.
     */
    private int Votes_count=0;
    /**
     * Base count that the dislike handlers add one to or subtract one from.
     */
    private int dislike_count=0;
    /**
     * Row index the like and dislike handlers update; it is set on each like tap and again by
     * voteListener when its reply arrives.
     */
    private int commentposition=0;
    /**
     * Row index of the comment whose deletion is pending; set before removeComment and read by
     * completeListener.
     */
    private int removeposition;


    /**
     * Starts with an empty list, so getItemCount returns 0 until setCommentDetailfeeds is called.
     */
    public CommentDetailAdater(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    /**
     * Stored as text so it can go straight into DeleteCommentEvent.
     */
    public void setId( int id) {
        this.id = ""+id;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list, so
     * later changes to c do not reach the adapter; a full refresh follows.
     */
    public void setCommentDetailfeeds(List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> c)
    {
        comments.clear();
        comments.addAll(c);
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentDetailAdaterViewHoudler viewHoudlerl = new CommentDetailAdaterViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.commentdetailadater,parent,false));
        return viewHoudlerl;
    }

    /**
     * The click listener captures the bind-time position, so a row keeps reporting that index
     * until it is bound again.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CommentDetailAdaterViewHoudler viewHoudlerl = (CommentDetailAdaterViewHoudler) holder;
        viewHoudlerl.showCommentDetailAdaterViewHoudler( position,  comments.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position,comments.get(position));
                }
            }
        });
    }

    /**
     * Uses the position as the id, so an item's id changes when rows above it are removed.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's child views once at creation, so binding does not repeat findViewById.
     */
    public  class CommentDetailAdaterViewHoudler extends RecyclerView.ViewHolder {
        private CircleImageView cdHeadImage;
        private TextView userName;
        private TextView shareUserSchool;
        private ImageView userSex;
        private TextView good_TV;
        private TextView dislikeTv;
        private TextView time;
        private TextView cd_content_TV;
        private ImageView good_Icon;
        private ImageView dislikeIcon;
        private TextView shareAge;
        private ImageView shareUserSex;
        private LinearLayout shareSexBg;
        private RelativeLayout headView;
        private View goodView;
        private View dislikeView;
        public CommentDetailAdaterViewHoudler(View itemView) {
            super(itemView);
            cdHeadImage=itemView.findViewById(R.id.cd_head_Image);
            userSex=itemView.findViewById(R.id.userSex);
            userName=itemView.findViewById(R.id.userName);
            shareUserSchool=itemView.findViewById(R.id.shareUserSchool);
            time=itemView.findViewById(R.id.time);
            good_TV=itemView.findViewById(R.id.good_TV);
            good_Icon=itemView.findViewById(R.id.good_Icon);
            dislikeTv=itemView.findViewById(R.id.dislikeTv);
            dislikeIcon=itemView.findViewById(R.id.dislikeIcon);
            goodView=itemView.findViewById(R.id.goodView);
            dislikeView=itemView.findViewById(R.id.dislikeView);
            cd_content_TV=itemView.findViewById(R.id.cd_content_TV);
            shareSexBg= (LinearLayout) itemView.findViewById(R.id.shareSexBg);
            shareAge=itemView.findViewById(R.id.shareAge);
            shareUserSex=itemView.findViewById(R.id.shareUserSex);
            headView=itemView.findViewById(R.id.headView);
        }

        /**
         * Rebinds every view from the comment and replaces all listeners, because a recycled
         * holder still carries the values and listeners of its previous row.
         */
        public void showCommentDetailAdaterViewHoudler(final int position, final CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment) {
            LoadImageUtils.loadPhoto(cdHeadImage, StringUtil.isEmpty(comment.getAvatar_url()) ? comment.getAvatar_url() : comment.getAvatar_url(), "" + comment.getAvatar_url());

            // Gender code 1 picks the female icon; any other value falls to the male icon.
            if (comment.getCreated_gender() == 1)//女性
            {
                userSex.setImageResource(R.drawable.icon_girl);

            } else {
                userSex.setImageResource(R.drawable.icon_boy);

            }
            // The same gender test drives the second badge's icon and its background.
            if (comment.getCreated_gender() == 1)//女性
            {

                shareUserSex.setImageResource(R.drawable.woman);
                shareSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {

                shareUserSex.setImageResource(R.drawable.man);
                shareSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            // Builds an HTML line of major, then a separator only when both major and school
            // exist, then school; e.g. major "Math" and school "X" give "Math · X" in grey with a
            // yellow dot. When both are empty, a placeholder text is shown.
            String school = "";
            if (!StringUtil.isEmpty(comment.getMajor_name())) {
                school += "<font color='#b9b9b9'>" + comment.getMajor_name() + "</font>";
                if (!StringUtil.isEmpty(comment.getSchool_name())) {
                    school += "<font color='#faba01'> · </font>";
                }

            }
            if (!StringUtil.isEmpty(comment.getSchool_name())) {
                school += "<font color='#b9b9b9'>" + comment.getSchool_name() + "</font>";
            }
            if (StringUtil.isEmpty(school)) {

                school += "<font color='#b9b9b9'>暂无学校信息</font>";
            }
            // Html.fromHtml turns the font tags into coloured spans.
            shareUserSchool.setText( Html.fromHtml(school));
            userName.setText( comment.getCreator_name());
            time.setText(comment.getCreated_at());
            good_TV.setText("" + comment.getVotes_count());
            // The reply nickname and the content go through htmlEncode, so characters like < or &
            // in user text show literally instead of being read as tags. A reply gets a prefix and
            // the nickname in a darker colour; concatenating "" turns a null content into the text
            // "null".
            if (!Tools.isEmpty(comment.getReply_nick_name())) {
                cd_content_TV.setText(Html.fromHtml("<font color='#545454'>回复</font><font color='#3b0303'>" + TextUtils.htmlEncode(comment.getReply_nick_name()) + "：</font><font color='#545454'>" + TextUtils.htmlEncode("" + comment.getContent()) + "</font>"));
            } else {
                cd_content_TV.setText(Html.fromHtml("<font color='#545454'>" + TextUtils.htmlEncode("" + comment.getContent()) + "</font>"));
            }
            // The icon follows the comment's voted flag, which the like handlers flip after a
            // successful request.
            if (comment.isVoted())
            {
                good_Icon.setImageResource(R.drawable.icon_praise_press);//已经点赞

            }else
            {
              good_Icon.setImageResource(R.drawable.icon_praise_normal);//没有点赞

            }
            // The long-press popup opens only for logged-in users. Copy is always offered, and
            // delete only when the creator id matches the stored u_id; returning true consumes the
            // long press either way.
            cd_content_TV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (Login.checkLogin(itemView.getContext())) {
                        Boolean Copy_on=true;
                        Boolean Delete_on;
                    if((comment.getCreator_id() + "").equals(Tools.getSharedPreferencesValues(context, "u_id"))){
                        Delete_on = true;
                    }else{
                        Delete_on = false;
                    }
                    CirclePopWindows circlePopWindows = new CirclePopWindows(itemView.getContext(), new CirclePopWindows.CircleMessageListener() {
                    @Override
                    public void copyListener() {
                        // Copy puts the raw content on the clipboard, not the formatted HTML text.
                        ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(comment.getContent());
                    }

                    @Override
                    public void deleateListener() {
                        // The row index must be saved before the request, because completeListener
                        // removes that index when the reply arrives.
                        removeposition=position;
                        removeComment(comment.getId() + "", itemView);
                    }
                }, cd_content_TV, position, cd_content_TV, Copy_on,  Delete_on);
                }
                    return true;
                }
            });

            // Like toggle: a comment already disliked is refused with a tip. Otherwise a voted
            // comment sends remove_votes and an unvoted one sends user_votes; both send item_type
            // 8.
            goodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用点赞接口和取消点赞接口
                    if (Login.checkLogin(context)) {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        // Read by removeSendListener, which updates whichever row this field holds
                        // when the reply arrives.
                        commentposition = position;
                        if (comments.size() > 0) {
                            if (comments.get(position).isDisliked_on()) {
                                Tools.showTip(context, "你已踩");

                            } else {

                                if (comments.get(position).isVoted()) {
                                    ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                                    ohHttpParams.put("item_id", comment.getId() + "");
                                    ohHttpParams.put("item_type", 8 + "");
                                    RequestInfo.remove_votes(context, ohHttpParams, removeSendListener);
                                } else {
                                    ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                                    ohHttpParams.put("item_id", comment.getId() + "");
                                    ohHttpParams.put("item_type", 8 + " ");
                                    // voteListener freezes this row and count into the callback,
                                    // so the success handler uses them even if another tap changes
                                    // the shared fields in the meantime.
                                    RequestInfo.user_votes(context, ohHttpParams, voteListener(position, comments.get(position).getVotes_count()));
                                }
                                // The unlike reply computes the new count from this value minus
                                // one, e.g. 5 becomes 4.
                                Votes_count = comments.get(position).getVotes_count();
                            }
                        }
                    }
                }
            });

            // For logged-in users, tapping the header opens the creator's profile and passes the
            // creator id as the string extra "id".
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
                        intent.putExtra("id", comments.get(position).getCreator_id() + "");
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

     /**
      * On a status 200 reply, clears the voted flag of row commentposition and sets its count to
      * Votes_count minus one. Other statuses, unparsable bodies and failures leave the list
      * unchanged.
      */
     OhStringCallbackListener removeSendListener=new OhStringCallbackListener() {
         @Override
         public void onSuccess(String content) {

             try {
                 JSONObject jsonObject=new JSONObject(content);
                 if(jsonObject.getInt("status")==200)
                 {
                     if(comments.get(commentposition)!=null){
                         comments.get(commentposition).setVoted(false);
                         comments.get(commentposition).setVotes_count(Votes_count-1);
                     }
                     notifyDataSetChanged();

                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onFinish() {

         }

         @Override
         public void onFailure(int code, String content, Throwable error) {

         }
     };
     /**
      * Mirror of the unlike handler: on status 200 it marks row commentposition as voted and
      * stores Votes_count plus one. voteListener sets both fields just before delegating here.
      */
     OhStringCallbackListener SendListener=new OhStringCallbackListener() {
         @Override
         public void onSuccess(String content) {

             try {

                 JSONObject jsonObject=new JSONObject(content);
                 if(jsonObject.getInt("status")==200)
                 {

                     if(comments.get(commentposition)!=null){
                         comments.get(commentposition).setVoted(true);
                         comments.get(commentposition).setVotes_count(Votes_count+1);
                     }
                     notifyDataSetChanged();
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }

         }

         @Override
         public void onFinish() {

         }

         @Override
         public void onFailure(int code, String content, Throwable error) {

         }
     };

     /**
      * On status 200, clears the disliked flag of row commentposition and stores dislike_count
      * minus one.
      */
     OhStringCallbackListener removeDislike=new OhStringCallbackListener() {
         @Override
         public void onSuccess(String content) {

             try {
                 JSONObject jsonObject=new JSONObject(content);
                 if(jsonObject.getInt("status")==200)
                 {
                     if(comments.get(commentposition)!=null){
                         comments.get(commentposition).setDisliked_on(false);
                         comments.get(commentposition).setDislikes_count(dislike_count-1);
                     }
                     notifyDataSetChanged();
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onFinish() {

         }

         @Override
         public void onFailure(int code, String content, Throwable error) {

         }
     };
     /**
      * On status 200, sets the disliked flag of row commentposition and stores dislike_count plus
      * one.
      */
     OhStringCallbackListener SendDislike=new OhStringCallbackListener() {
         @Override
         public void onSuccess(String content) {
             try {
                 JSONObject jsonObject=new JSONObject(content);
                 if(jsonObject.getInt("status")==200)
                 {

                     if(comments.get(commentposition)!=null){
                         comments.get(commentposition).setDisliked_on(true);
                         comments.get(commentposition).setDislikes_count(dislike_count+1);

                     }
                     notifyDataSetChanged();
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onFinish() {

         }

         @Override
         public void onFailure(int code, String content, Throwable error) {

         }
     };

    /**
     * Receives the tapped row's bind-time position and its comment.
     */
    public interface OnItemClickListener {
        public void onItemClick(final int position, final CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment);
    }


    /**
     * A deletion counts as done only when status is 200 and response.delete_count is the string
     * "1"; any other reply keeps the row.
     */
    OhStringCallbackListener completeListener=new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject=new JSONObject(content);
                if(jsonObject.getInt("status")==200)
                {
                    JSONObject object=jsonObject.getJSONObject("response");
                    String success=object.getString("delete_count");
                    if(success.equals("1")) {
                        // The event is posted before the removal because it reads the comment id
                        // at removeposition, which would point at a different comment afterwards.
                        RxBus.getInstance().post(StaticSetting.REMOVE_COM, new DeleteCommentEvent(id,comments.get(removeposition).getId()+""));
                        comments.remove(removeposition);
                        notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * Binds a like reply to the row and count of its own click, then hands it to SendListener.
     */
    private OhStringCallbackListener voteListener(final int row, final int count) {
        // onFinish and onFailure pass straight through; only a success restores the captured row
        // and count before delegating.
        return new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                commentposition = row;
                Votes_count = count;
                SendListener.onSuccess(content);
            }

            @Override
            public void onFinish() {
                SendListener.onFinish();
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                SendListener.onFailure(code, content, error);
            }
        };
    }

    /**
     * Sends the comment id under the key "ids". The outcome is handled by completeListener, which
     * removes the row at removeposition.
     */
    void removeComment(String ids, View itemView) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("ids", ids + "");
        RequestInfo.removeComment(itemView.getContext(), ohHttpParams, completeListener);
    }

}
