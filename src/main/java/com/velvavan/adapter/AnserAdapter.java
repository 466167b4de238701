/*
 * Shows the comments under a post in a RecyclerView. Each row has an avatar, gender badges, a
 * major and school line, the time, the reply text and like and dislike counts. The inner view
 * holder binds each row and sets up its listeners: a long-press copy or delete popup, like and
 * dislike clicks, and a header tap that opens the author's profile. Network replies come back
 * through callback fields that read shared index and count fields, update the matching comment in
 * place and refresh the whole list. Data arrives through setCommentDetailfeeds, and setId supplies
 * the id carried by the delete event.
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
import com.velvavan.entity.CommentsBean;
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

public class AnserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Like count of the clicked row, saved at click time; the like success handler writes this
     * value plus one back to the row, not the row's current count plus one.
     */
    private int Votes_count=0;
    /**
     * Dislike count of the clicked row, saved at click time and used the same way by the dislike
     * handlers.
     */
    private int  dislike_count=0;
    /**
     * Row index of the last like or dislike click, or of the click whose reply is being applied.
     * All vote callbacks apply their change to the row at this index.
     */
    private int commentposition=0;
    /**
     * Row index of the comment whose delete request is pending; it is set in the popup's delete
     * callback and read by completeListener when the reply arrives.
     */
    private int removeposition;
    /**
     * Backing list for every row; the adapter owns it and only setCommentDetailfeeds and a
     * successful delete change it.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments;
    private CommentDetailAdater.OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Kept as text because it goes straight into DeleteCommentEvent; it stays null until setId is
     * called.
     */
    private String id;
    public AnserAdapter(Context context) {
        this.context=context;
        comments=new ArrayList<>();
    }
    public void setId(int id){
        this.id=""+id;
    }
    /**
     * Clears the adapter's own list and adds the given entries, so the caller's list object is not
     * kept; then every row is rebound.
     */
    public void setCommentDetailfeeds(List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so no view type is checked.
        AnserAdapter.CommentDetailAdaterViewHoudler viewHoudlerl=
                new AnserAdapter.CommentDetailAdaterViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.commentdetailadater,parent,false));

        return viewHoudlerl;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AnserAdapter.CommentDetailAdaterViewHoudler viewHoudlerl= (AnserAdapter.CommentDetailAdaterViewHoudler) holder;
        viewHoudlerl.showCommentDetailAdaterViewHoudler(position,comments.get(position));
        // The listener is set again on each bind so it captures this bind's position; a tap does
        // nothing while no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position, comments.get(position));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The row's position is used directly as its id.
        return position;
    }
    @Override
    public int getItemCount() {
        return comments.size();
    }
    /**
     * The stored listener receives row taps from onBindViewHolder, with the row index and its
     * comment.
     */
    public void setOnItemClickListener(CommentDetailAdater.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, CommentsBean.response.comments comments);
    }
    /**
     * Looks up all row views once in the constructor; showCommentDetailAdaterViewHoudler then
     * fills them and sets their listeners on every bind.
     */
    public  class  CommentDetailAdaterViewHoudler extends   RecyclerView.ViewHolder{
        private CircleImageView cdHeadImage;
        private ImageView userSex;
        private TextView userName;
        private TextView shareUserSchool;
        private TextView time;
        private TextView good_TV;
        private ImageView good_Icon;
        private TextView dislikeTv;
        private ImageView dislikeIcon;
        private View goodView;
        private View dislikeView;
        private TextView cd_content_TV;
        private LinearLayout shareSexBg;
        private TextView shareAge;
        private ImageView shareUserSex;
        private RelativeLayout headView;
        public CommentDetailAdaterViewHoudler(View itemView) {
            super(itemView);
            cdHeadImage= (CircleImageView) itemView.findViewById(R.id.cd_head_Image);
            userSex= (ImageView) itemView.findViewById(R.id.userSex);
            userName= (TextView) itemView.findViewById(R.id.userName);
            shareUserSchool= (TextView) itemView.findViewById(R.id.shareUserSchool);
            time= (TextView) itemView.findViewById(R.id.time);
            good_TV= (TextView) itemView.findViewById(R.id.good_TV);
            good_Icon= (ImageView) itemView.findViewById(R.id.good_Icon);
            dislikeTv= (TextView) itemView.findViewById(R.id.dislikeTv);
            dislikeIcon= (ImageView) itemView.findViewById(R.id.dislikeIcon);
            goodView=  itemView.findViewById(R.id.goodView);
            dislikeView=  itemView.findViewById(R.id.dislikeView);
            cd_content_TV= (TextView) itemView.findViewById(R.id.cd_content_TV);
            shareSexBg= (LinearLayout) itemView.findViewById(R.id.shareSexBg);
            shareAge= (TextView) itemView.findViewById(R.id.shareAge);
            shareUserSex= (ImageView) itemView.findViewById(R.id.shareUserSex);
            headView=  (RelativeLayout) itemView.findViewById(R.id.headView);
        }
        /**
         * The position parameter is captured by every listener set here, so a click always acts on
         * the index from the latest bind.
         */
        public void showCommentDetailAdaterViewHoudler(final int position, final CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment) {
            LoadImageUtils.loadPhoto(cdHeadImage, StringUtil.isEmpty(comment.getAvatar_url()) ?comment.getAvatar_url():comment.getAvatar_url(),""+comment.getAvatar_url());
            // A gender value of 1 picks the girl icons, and any other value picks the boy icons;
            // the same test drives both badges below.
            if (comment.getCreated_gender() ==1) {
                userSex.setImageResource(R.drawable.icon_girl);
            } else {
                userSex.setImageResource(R.drawable.icon_boy);
            }
            if (comment.getCreated_gender() ==1) {
                shareUserSex.setImageResource(R.drawable.woman);
                shareSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {
                shareUserSex.setImageResource(R.drawable.man);
                shareSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            // Builds an HTML line from major and school: with major "Math" and school "X" it gives
            // grey Math, a yellow " · " and grey X; with only one of them it gives that one in
            // grey with no separator.
            String school = "";
            if (!StringUtil.isEmpty(comment.getMajor_name())) {
                school += "<font color='#b9b9b9'>" + comment.getMajor_name() + "</font>";
                if (!StringUtil.isEmpty(comment.getSchool_name())) {
                    school += "<font color='#faba01'>" +" · "+ "</font>";
                }
            }
            if (!StringUtil.isEmpty(comment.getSchool_name())) {
                school += "<font color='#b9b9b9'>" + comment.getSchool_name() + "</font>";
            }
            // When both major and school are empty, a fixed grey placeholder text is shown
            // instead.
            if (StringUtil.isEmpty(school)) {
                school += "<font color='#b9b9b9'>" + "暂无学校信息" + "</font>";
            }
            shareUserSchool.setText(Html.fromHtml(school));
            userName.setText(comment.getCreator_name());
            time.setText(comment.getCreated_at());
            good_TV.setText(""+comment.getVotes_count());
            dislikeTv.setText(""+comment.getDislikes_count());
            // A non-empty reply nick name adds a label and the nick name before the content. Both
            // nick name and content are HTML-encoded, so content "a<b" is displayed literally as
            // a<b and not read as markup.
            if (!Tools.isEmpty(comment.getReply_nick_name())) {
                cd_content_TV.setText(Html.fromHtml("<font color='#545454'>" + "回答" + "</font>"+"<font color='#3b0303'>"+  TextUtils.htmlEncode(comment.getReply_nick_name()) +"："+"</font>"+"<font color='#545454'>" + TextUtils.htmlEncode(""+comment.getContent()) + "</font>"));
            }else{
                cd_content_TV.setText(Html.fromHtml("<font color='#545454'>" +  TextUtils.htmlEncode(""+comment.getContent()) + "</font>"));
            }
            // Icons follow the comment's voted and disliked flags; the success callbacks flip
            // these flags and refresh, which redraws the icons.
            if (comment.isVoted()){
                good_Icon.setImageResource(R.drawable.icon_praise_press);
            }else{
                good_Icon.setImageResource(R.drawable.icon_praise_normal);
            }
            if (comment.isDisliked_on()){
                dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);
            }else{
                dislikeIcon.setImageResource(R.drawable.icon_dislike_non);
            }
            cd_content_TV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only logged-in users get the popup; the method returns true either way, so
                    // the long press is consumed.
                    if (Login.checkLogin(itemView.getContext())) {
                        Boolean Delete_on = true;
                        // Delete is offered only when the creator id as text equals the stored
                        // "u_id". For example, creator 42 matches a stored "42".
                        if((""+comment.getCreator_id()).equals(Tools.getSharedPreferencesValues(context,"u_id"))){
                            Delete_on=true;
                        }else{
                            Delete_on=false;
                        }
                        new CirclePopWindows(itemView.getContext(), new CirclePopWindows.CircleMessageListener() {
                            @Override
                            public void copyListener() {
//                    添加到剪切板
                                ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(comment.getContent());

                            }

                            @Override
                            public void deleateListener() {
//                          删除评论
                                removeposition=position;
                                removeComment(""+comment.getId(),itemView);
                            }
                        }, cd_content_TV, position, cd_content_TV,true, Delete_on);
                    }
                return true;
                }
            });
            goodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // commentposition is set before the state checks, so even a click that sends
                    // nothing moves the shared index to this row.
                    if (Login.checkLogin(context)) {
                        OhHttpParams ohHttpParams =new OhHttpParams();
                        commentposition = position;
                        if (comments.size() > 0) {
                            // A disliked comment can't be liked: a tip is shown and no request is
                            // made.
                            if (comments.get(position).isDisliked_on()) {
                                Tools.showTip(context, "你已踩");
                            } else {
                                if (comments.get(position).isVoted()) {
//                            已点赞：只组装参数，不发送请求
                                    ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                                    ohHttpParams.put("item_id", comment.getId() + "");
                                    ohHttpParams.put("item_type", "8");
                                } else {
//                            点赞接口
                                    ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                                    ohHttpParams.put("item_id", comment.getId() + "");
                                    ohHttpParams.put("item_type", "8");
                                    // voteListener captures this row and its current count, so the
                                    // success handler applies them even if another click changes
                                    // the shared fields before the reply.
                                    RequestInfo.user_votes(context, ohHttpParams, voteListener(position, comments.get(position).getVotes_count()));
                                }
                                // Saved in the field as well; SendListener reads it, and
                                // voteListener restores it just before that read.
                                Votes_count=comments.get(position).getVotes_count();
                            }
                        }
                    }
                }
            });
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Mirrors the like click: checks login, sets commentposition, then chooses by
                    // the row's flags.
                    if(Login.checkLogin(context)) {
                        OhHttpParams ohHttpParams =new OhHttpParams();
                        commentposition = position;
                        if (comments.size() > 0) {
                            // A liked comment can't be disliked: a tip is shown and no request is
                            // made.
                            if (comments.get(position).isVoted()) {
                                Tools.showTip(context, "你已点赞");
                            } else {
                                if (comments.get(position).isDisliked_on()) {
//                            已踩：只组装参数，不发送请求
                                    ohHttpParams.put("item_id", comments.get(position).getId() + "");
                                    ohHttpParams.put("item_type", "8");
                                } else {
//                            踩的接口
                                    ohHttpParams.put("item_id", comments.get(position).getId() + "");
                                    ohHttpParams.put("item_type", "8");
                                    // dislikeListener binds this row and its dislike count to the
                                    // reply, in the same way as voteListener.
                                    RequestInfo.user_votes_dislike(context, ohHttpParams, dislikeListener(position, comments.get(position).getDislikes_count()));
                                }
                                // Saved for SendDislike, which adds one to it on success.
                                dislike_count=comments.get(position).getDislikes_count();
                            }
                        }
                    }
                }
            });
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Intent intent=new Intent(context, PersonageCircleOfFriendsActivty.class);
                        // The creator id is passed to the profile screen as the string extra "id".
                        intent.putExtra("id",""+comments.get(position).getCreator_id());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * On status 200, clears the voted flag of row commentposition and sets its count to
     * Votes_count minus one, then refreshes. Any other status leaves the row as it is, and
     * unparsable JSON is only logged.
     */
    OhStringCallbackListener removeSendListener =new OhStringCallbackListener() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==200){
                    {
                        if (comments.get(commentposition)!=null){
                            comments.get(commentposition).setVoted(false);
                            comments.get(commentposition).setVotes_count(Votes_count-1);
                        }
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String info_error, Throwable t) {

        }
        @Override
        public void onFinish() {

        }
    };


    /**
     * Reached through voteListener, which first sets commentposition and Votes_count. For example,
     * a like on row 3 with 5 likes marks the row as voted and sets its count to 6.
     */
    OhStringCallbackListener SendListener =new OhStringCallbackListener() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==200){
                    {
                        if (comments.get(commentposition)!=null){
                            comments.get(commentposition).setVoted(true);
                            comments.get(commentposition).setVotes_count(Votes_count+1);
                        }
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String info_error, Throwable t) {

        }
        @Override
        public void onFinish() {

        }
    };
    /**
     * On status 200, clears the disliked flag of row commentposition and sets its count to
     * dislike_count minus one, then refreshes.
     */
    OhStringCallbackListener removeDislike =new OhStringCallbackListener() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==200){
                    {
                        if (comments.get(commentposition)!=null){
                            comments.get(commentposition).setDisliked_on(false);
                            comments.get(commentposition).setDislikes_count(dislike_count-1);
                        }
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String info_error, Throwable t) {

        }
        @Override
        public void onFinish() {

        }
    };

    /**
     * Reached through dislikeListener. For example, a dislike on row 2 with 0 dislikes marks the
     * row as disliked and sets its count to 1.
     */
    OhStringCallbackListener SendDislike =new OhStringCallbackListener() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==200){
                    {
                        if (comments.get(commentposition)!=null){
                            comments.get(commentposition).setDisliked_on(true);
                            comments.get(commentposition).setDislikes_count(dislike_count+1);
                        }
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String info_error, Throwable t) {

        }
        @Override
        public void onFinish() {

        }
    };
    /**
     * Handles the delete reply. Only a 200 status with response.delete_count equal to "1" removes
     * the row; any other value leaves the list unchanged.
     */
    OhStringCallbackListener completeListener=new OhStringCallbackListener(){
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                if (jsonObject.getInt("status")==200){
                    JSONObject weiChatlogin=jsonObject.getJSONObject("response");
                    if (weiChatlogin.getString("delete_count").equals("1")){
                        // The event is posted before the removal because it reads the comment id
                        // from the row being removed, and it is paired with the id given to setId.
                        RxBus.getInstance().post(StaticSetting.REMOVE_COM,new DeleteCommentEvent(id,""+comments.get(removeposition).getId()));
                        comments.remove(removeposition);
                        // A full refresh rebinds every row, so listeners capture the shifted
                        // indices after the removal.
                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String info_error, Throwable t) {

        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Binds a like reply to the row and count of its own click, then hands it to SendListener.
     */
    private OhStringCallbackListener voteListener(final int row, final int count) {
        // Restores commentposition and Votes_count from the values captured for this click, then
        // delegates to SendListener; failure and finish are passed on unchanged.
        return new OhStringCallbackListener() {
            @Override
            public void onSuccess(String result) {
                commentposition = row;
                Votes_count = count;
                SendListener.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String info_error, Throwable t) {
                SendListener.onFailure(code, info_error, t);
            }

            @Override
            public void onFinish() {
                SendListener.onFinish();
            }
        };
    }
    /**
     * Binds a dislike reply to the row and count of its own click, then hands it to SendDislike.
     */
    private OhStringCallbackListener dislikeListener(final int row, final int count) {
        // Restores commentposition and dislike_count from the values captured for this click, then
        // delegates to SendDislike.
        return new OhStringCallbackListener() {
            @Override
            public void onSuccess(String result) {
                commentposition = row;
                dislike_count = count;
                SendDislike.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String info_error, Throwable t) {
                SendDislike.onFailure(code, info_error, t);
            }

            @Override
            public void onFinish() {
                SendDislike.onFinish();
            }
        };
    }
    /**
     * Sends the comment ids as the "ids" parameter; the reply goes to completeListener, which
     * relies on removeposition, so the caller must set that field first.
     */
    void removeComment(String ids, View v){
        OhHttpParams ohHttpParams=new OhHttpParams();
        ohHttpParams.put("ids",""+ids);
        RequestInfo.removeComment(v.getContext(),ohHttpParams,completeListener);
    }
}
