package com.velvavan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.SerachMorebean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MoreGroupMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The query is read by every row bind, so changing it takes effect only on rows that are bound
   * again later.
   */
  private String serachtext;

  /**
   * Does not call notifyDataSetChanged, so rows already on screen keep their old highlight until
   * they are rebound, for example by a later setGroups.
   */
  public void setSerachtext(String serachtext) {
    this.serachtext=serachtext;
  }

  /**
   * The adapter keeps its own list. setGroups clears it first, so each call replaces the contents
   * instead of appending, and later changes to the caller's list do not reach the rows.
   */
  private List<SerachMorebean.ResponseBean.RecordBean.groups> groups=new ArrayList<>();
  public void setGroups(List<SerachMorebean.ResponseBean.RecordBean.groups> groups){
    this.groups.clear();
    this.groups.addAll(groups);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Passing false lets RecyclerView attach the inflated row itself. There is only one row type,
    // so viewType is not used.
    RecyclerView.ViewHolder viewHolder = new GroupMessageViewhoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.groupchatadapter,parent,false));
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever returns this holder type.
    GroupMessageViewhoudler viewHolder = (GroupMessageViewhoudler) holder;
    viewHolder.showGroupMessageViewhoudler(position);
  }

  @Override
  public int getItemCount() {
    // Matches the list size, so an empty setGroups call leaves no rows.
    return groups.size();
  }

  /**
   * The class is an inner, non-static class, so it reads the adapter's groups and serachtext
   * directly.
   */
  public class GroupMessageViewhoudler extends RecyclerView.ViewHolder{

    @Bind(R.id.group_left)         RoundImageView groupLeft;
    @Bind(io.rong.callkit.R.id.twoUser1)       RongCircleImageView      twoUser1;
    @Bind(io.rong.callkit.R.id.twoUser2)       RongCircleImageView      twoUser2;
    @Bind(io.rong.callkit.R.id.two)            RelativeLayout           two;
    @Bind(io.rong.callkit.R.id.threeUser1)        RongCircleImageView          threeUser1;
    @Bind(io.rong.callkit.R.id.threeUser2)        RongCircleImageView          threeUser2;
    @Bind(io.rong.callkit.R.id.threeUser3)        RongCircleImageView          threeUser3;
    @Bind(io.rong.callkit.R.id.three)             RelativeLayout               three;
    @Bind(io.rong.callkit.R.id.fourUser1)         RongCircleImageView          fourUser1;
    @Bind(io.rong.callkit.R.id.fourUser2)         RongCircleImageView          fourUser2;
    @Bind(io.rong.callkit.R.id.fourUser3)         RongCircleImageView          fourUser3;
    @Bind(io.rong.callkit.R.id.fourUser4)         RongCircleImageView          fourUser4;
    @Bind(io.rong.callkit.R.id.four)              RelativeLayout               four;
    @Bind(io.rong.callkit.R.id.fiveUser1)         RongCircleImageView          fiveUser1;
    @Bind(io.rong.callkit.R.id.fiveUser2)         RongCircleImageView          fiveUser2;
    @Bind(io.rong.callkit.R.id.fiveUser3)         RongCircleImageView          fiveUser3;
    @Bind(io.rong.callkit.R.id.fiveUser4)         RongCircleImageView          fiveUser4;
    @Bind(io.rong.callkit.R.id.fiveUser5)         RongCircleImageView          fiveUser5;
    @Bind(io.rong.callkit.R.id.five)             RelativeLayout                five;
    @Bind(R.id.group_chat_framelay)FrameLayout groupChatFramelay;

    @Bind(R.id.group_chat_name_tv) TextView     groupChatNameTv;
    @Bind(R.id.gtoup_chat_tv)      TextView     gtoupChatTv;
    @Bind(R.id.groupPhoto_include)      View     groupPhoto_include;
    @Bind(R.id.groupchaview)      View     groupchaview;

      /**
       * Binding happens once per holder. Later binds only reset the contents of views that are
       * already bound.
       */
      public GroupMessageViewhoudler(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * The listener is replaced on every bind, so a recycled holder opens the group of the row it
     * currently shows. The position is fixed when the row is bound.
     */
    public void showGroupMessageViewhoudler(final int position) {
      groupchaview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // When RongIM is available it opens the group chat directly, with an empty title.
          if (RongIM.getInstance() != null) {
            RongIM.getInstance().startGroupChat(groupchaview.getContext(), groups.get(position).getId() + "" ,"");
          } else {

          Uri uri = Uri.parse("rong://" + groupchaview.getContext().getApplicationInfo().processName).buildUpon()
              .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
              .appendQueryParameter("targetId", groups.get(position).getId()+"")
              .appendQueryParameter("title", groups.get(position).getName()).build();
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          // The type extra carries the numeric value of the GROUP conversation type, next to the
          // type name already in the path.
          intent.putExtra("type", Conversation.ConversationType.GROUP.getValue());
          groupchaview.getContext().startActivity(intent);
          }


        }
      });

      groupChatNameTv.setText(groups.get(position).getName());//得到标题

      // An empty or null remark falls through to the final branch, which shows only the nickname.
      String raw_name = groups.get(position).getRaw_remark_name();

      //得到备注名和昵称

      if(raw_name!=null&&!raw_name.equals("")){
        // With a remark that contains the query, the nickname is added in parentheses only when it
        // is non-empty. Example: remark "Anna", nickname "Ann", query "nn" gives "Anna(Ann)", and
        // only characters 1 and 2 are colored.
        if(raw_name.contains(serachtext)){
          if(groups.get(position).getRaw_nick_name()!=null&&!groups.get(position).getRaw_nick_name().equals("")) {
            StringInterceptionChangeRed(gtoupChatTv, raw_name +"("+groups.get(position).getRaw_nick_name()+")" , serachtext, null);
          }else {
            StringInterceptionChangeRed(gtoupChatTv, raw_name , serachtext, null);
          }

        }else {
          // A remark that does not contain the query is still shown with the nickname in
          // parentheses, and the highlighter then colors the first match inside the nickname, if
          // there is one.
          StringInterceptionChangeRed(gtoupChatTv, raw_name +"("+groups.get(position).getRaw_nick_name()+")" , serachtext, null);
        }
      }else {
        StringInterceptionChangeRed(gtoupChatTv, groups.get(position).getRaw_nick_name()+"" , serachtext, null);
      }

      //得到头像
      if(!StringUtil.isEmpty(groups.get(position).getAvatar_url())) {
        // Each branch sets both the single image and the grid area, because a recycled holder may
        // still show the layout from its previous row.
        groupLeft.setVisibility(View.VISIBLE);
        groupPhoto_include.setVisibility(View.GONE);
        // Both the placeholder and the error image are the default group icon, so a failed load
        // leaves that icon in place.
        Glide.with(itemView.getContext()).load(groups.get(position).getAvatar_url()).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(groupLeft);
      }else {
        // member_avatars holds a JSON array of URL strings, and fastjson turns it into a list
        // whose size chooses the layout below.
        List<String> meber_acatars = JSON.parseArray(groups.get(position).getMember_avatars(), String.class);
        groupLeft.setVisibility(View.GONE);
        groupPhoto_include.setVisibility(View.VISIBLE);
        // The list size picks the grid: 0 or 1 hides all four containers, 2 to 4 show the matching
        // container, and 5 or more use the five-slot container. Example: 7 URLs go to default,
        // which loads indices 0 to 4 and skips 5 and 6.
        switch (meber_acatars.size()) {
          case 0:
          case 1:
            // Every case hides the containers it does not show, so a recycled row never keeps a
            // grid from its previous group.
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
              break;
          case 2:
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser1);
            Glide.with(itemView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser2);
            break;
          case 3:
            three.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            five.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser1);
            Glide.with(itemView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser2);
            Glide.with(itemView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser3);
            break;
          case 4:
            three.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser1);
            Glide.with(itemView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser2);
            Glide.with(itemView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser3);
            Glide.with(itemView.getContext()).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser4);
            break;
          // Any size above 4 ends here and fills only the five slots.
          default:
            five.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser1);
            Glide.with(itemView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser2);
            Glide.with(itemView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser3);
            Glide.with(itemView.getContext()).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser4);
            Glide.with(itemView.getContext()).load(meber_acatars.get(4)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser5);
            break;
          }
        }
      }
    }
  /**
   * 改变部分字段的颜色
   *
   * @param numtext
   * @param text
   */
  public static void StringInterceptionChangeRed(TextView numtext, String text, String Keyword, String Keyword2) {
    //定义一个开始下标和结束下标
    int start = 0;
    // start2 and end2 stay 0 when Keyword2 is null or empty, because the second span is then
    // skipped.
    int start2 = 0;
    int end = 0;
    int end2 = 0;
    SpannableStringBuilder style;
    // Colors the first occurrence of Keyword, and of Keyword2 when it is non-empty, with #ffdb4c.
    // Keyword is left uncolored when it does not occur in text; Keyword2 is expected to occur in
    // text. Example: text "Tom(Tommy)" with Keyword "om" gives
    // start 1 and end 3, so characters 1 and 2 are colored and the later "om" is not.
    start = text.indexOf(Keyword);
    // An empty Keyword gives start 0 and end 0, which makes a zero-length span that colors
    // nothing. A missing Keyword gives start -1, and the check below skips it.
    end = start + Keyword.length();
    style = new SpannableStringBuilder(text);
    // Every call in this file passes null for Keyword2, so only the Keyword span is applied.
    // Because the "".equals check comes first, a null Keyword2 just fails that check.
    if (!"".equals(Keyword2) && Keyword2 != null) {
      start2 = text.indexOf(Keyword2);
      end2 = start2 + Keyword2.length();
      // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the color, while text
      // inserted at its start does not.
      style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    //设置颜色
    if (start >= 0) {
      style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    // Setting the whole builder replaces the view's previous text and spans, so a recycled row
    // does not keep old coloring.
    numtext.setText(style);
  }

}
