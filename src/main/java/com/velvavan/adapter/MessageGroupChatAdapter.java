/*
 * Lists at most three group chats from a search result. Each row shows the group's name, a remark
 * or nick line with the search text highlighted, and either the group's own avatar or a grid of
 * member avatars. The caller hands in the list and the search text through setGroups. getView then
 * inflates or reuses a row, keeps a view holder in the row's tag, and asks the holder to fill the
 * row for its position. The holder reads the adapter's list and search text directly, and the
 * static highlighter builds the coloured line.
 */
package com.velvavan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.MessageSearchBean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import io.rong.imkit.widget.RongCircleImageView;

import java.util.List;

public class MessageGroupChatAdapter extends BaseAdapter {
    /**
     * Shared by the adapter and every view holder, and null until setGroups runs; getCount
     * dereferences it, so setGroups must be called before a list uses this adapter.
     */
    private List<MessageSearchBean.ResponseBean.RecordsBean.groups> groups;
     /**
      * Matched against remark and nick names; contains and indexOf are called on it, so it must be
      * non-null whenever a row is drawn.
      */
     private String serachtext;
    public MessageGroupChatAdapter(){
    }
      /**
       * Stores both references as given; rows pick up the new values the next time getView runs
       * for them.
       */
      public void setGroups(List<MessageSearchBean.ResponseBean.RecordsBean.groups> groups,String serachtext){
        this.groups = groups;
        this.serachtext = serachtext;
    }

    @Override
    public int getCount() {
        // Caps the row count at three: with five groups the list shows positions 0 to 2, and with
        // two groups it shows both.
        return groups.size() <= 3?groups.size():3;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated, because a recycled row keeps its views; passing parent
        // with false takes layout params from the parent without attaching the row yet.
        if (convertView == null){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.groupchatadapter,parent,false);
        }
        GroupChatAdapterViewHoudler consultationViewHoudler;
        // The holder lives in the row's tag, so bound views are looked up once per inflated row
        // rather than on every reuse.
        if (convertView.getTag() == null){
            consultationViewHoudler = new GroupChatAdapterViewHoudler(convertView);
            convertView.setTag(consultationViewHoudler);
        }
        else {
            consultationViewHoudler = (MessageGroupChatAdapter.GroupChatAdapterViewHoudler) convertView.getTag();
        }
        // parent is passed as the holder's view argument only to give Glide a context.
        consultationViewHoudler.showGroupChatAdapterViewHoudler(position,parent);
        return convertView;
    }


    /**
     * Inner rather than static so it can read groups and serachtext of the adapter that created
     * it.
     */
    public class GroupChatAdapterViewHoudler {
        @Bind(R.id.group_left)
        RoundImageView groupLeft;
        @Bind(io.rong.callkit.R.id.twoUser1)
        RongCircleImageView twoUser1;
        @Bind(io.rong.callkit.R.id.twoUser2)
        RongCircleImageView twoUser2;
        @Bind(io.rong.callkit.R.id.two)
        RelativeLayout two;
        @Bind(io.rong.callkit.R.id.threeUser1)
        RongCircleImageView threeUser1;
        @Bind(io.rong.callkit.R.id.threeUser2)
        RongCircleImageView threeUser2;
        @Bind(io.rong.callkit.R.id.threeUser3)
        RongCircleImageView threeUser3;
        @Bind(io.rong.callkit.R.id.three)
        RelativeLayout three;
        @Bind(io.rong.callkit.R.id.fourUser1)
        RongCircleImageView fourUser1;
        @Bind(io.rong.callkit.R.id.fourUser2)
        RongCircleImageView fourUser2;
        @Bind(io.rong.callkit.R.id.fourUser3)
        RongCircleImageView fourUser3;
        @Bind(io.rong.callkit.R.id.fourUser4)
        RongCircleImageView fourUser4;
        @Bind(io.rong.callkit.R.id.four)
        RelativeLayout four;
        @Bind(io.rong.callkit.R.id.fiveUser1)
        RongCircleImageView fiveUser1;
        @Bind(io.rong.callkit.R.id.fiveUser2)
        RongCircleImageView fiveUser2;
        @Bind(io.rong.callkit.R.id.fiveUser3)
        RongCircleImageView fiveUser3;
        @Bind(io.rong.callkit.R.id.fiveUser4)
        RongCircleImageView fiveUser4;
        @Bind(io.rong.callkit.R.id.fiveUser5)
        RongCircleImageView fiveUser5;
        @Bind(io.rong.callkit.R.id.five)
        RelativeLayout five;
        @Bind(R.id.group_chat_framelay)
        FrameLayout groupChatFramelay;
        @Bind(R.id.group_chat_name_tv)
        TextView groupChatNameTv;
        @Bind(R.id.gtoup_chat_tv)
        TextView gtoupChatTv;
        @Bind(R.id.groupPhoto_include)
        View groupPhoto_include;
        public GroupChatAdapterViewHoudler(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        /**
         * Text and visibility are set on every call, because a recycled row still shows whatever
         * the previous group left in it.
         */
        public void showGroupChatAdapterViewHoudler(int position, final View convertView) {

            groupChatNameTv.setText(groups.get(position).getName());
            // A remark containing the search text is shown with the nick in brackets when a nick
            // exists, else alone; a remark without it is always followed by the bracketed nick.
            // Example: remark "Anna", nick "An", search "nn" gives "Anna(An)" with "nn"
            // highlighted and "a(An)" grey.
            if (groups.get(position).getRaw_remark_name() != null && !groups.get(position).getRaw_remark_name().equals("")){
                if (groups.get(position).getRaw_remark_name().contains(serachtext)){
                    if (groups.get(position).getRaw_nick_name() != null && !groups.get(position).getRaw_nick_name().equals("")){
                        StringInterceptionChangeRed(gtoupChatTv,groups.get(position).getRaw_remark_name()+"("+groups.get(position).getRaw_nick_name()+")",serachtext,null);
                    }else {
                        StringInterceptionChangeRed(gtoupChatTv,groups.get(position).getRaw_remark_name(),serachtext,null);
                    }
                }else {
                    StringInterceptionChangeRed(gtoupChatTv,groups.get(position).getRaw_remark_name()+"("+groups.get(position).getRaw_nick_name()+")",serachtext,null);
                }
            }else {
                // With no remark name, only the nick name is shown. A null nick shows as empty
                // text.
                StringInterceptionChangeRed(gtoupChatTv,groups.get(position).getRaw_nick_name() != null ? groups.get(position).getRaw_nick_name() : "",serachtext,null);
            }
            // A non-empty group avatar takes priority: the single round image shows and the member
            // grid is hidden; Glide shows the default group icon while loading and when the load
            // fails.
            if (!StringUtil.isEmpty(groups.get(position).getAvatar_url())){
                groupLeft.setVisibility(View.VISIBLE);
                groupPhoto_include.setVisibility(View.GONE);
                Glide.with(convertView.getContext()).load(groups.get(position).getAvatar_url()).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(groupLeft);
            }else {
                // Member avatars arrive as a JSON array string and are parsed into a list of image
                // URLs.
                List<String> meber_acatars = JSON.parseArray(groups.get(position).getMember_avatars(),String.class);
                groupLeft.setVisibility(View.GONE);
                groupPhoto_include.setVisibility(View.VISIBLE);
                // The avatar count picks which grid is visible, hiding the other three. Example:
                // seven avatars fall to default, which loads only the first five into the
                // five-circle grid.
                switch (meber_acatars.size()) {
                    // With zero or one avatar all four grids are hidden while the include itself
                    // stays visible.
                    case 0:
                    case 1:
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
                        Glide.with(convertView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser1);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser2);
                        break;
                    case 3:
                        three.setVisibility(View.VISIBLE);
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        five.setVisibility(View.GONE);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser1);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser2);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser3);
                        break;
                    case 4:
                        four.setVisibility(View.VISIBLE);
                        two.setVisibility(View.GONE);
                        three.setVisibility(View.GONE);
                        five.setVisibility(View.GONE);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser1);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser2);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser3);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser4);
                        break;
                    default:
                        five.setVisibility(View.VISIBLE);
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        three.setVisibility(View.GONE);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser1);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser2);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser3);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser4);
                        Glide.with(convertView.getContext()).load(meber_acatars.get(4)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser5);
                        break;
                }
            }
        }
    }

    /**
     * Colours the first occurrence of a in s with the highlight colour and everything after it in
     * grey. Text before the match keeps the view's colour. If a does not occur in s, s is shown
     * uncoloured. Example: s
     * "Tom(T1)", a "To" gives start 0, end 2; 0-2 highlighted, 2-7 grey.
     */
    public static void StringInterceptionChangeRed(TextView numtext,String s,String a,String b) {
        // Position of the first match only; later occurrences of a are not highlighted.
        int startChangeNumber =  s.indexOf(a);
        if (startChangeNumber < 0) {
            numtext.setText(s);
            return;
        }
        int endChangeNumber = startChangeNumber + (a.length());
        SpannableStringBuilder style=new SpannableStringBuilder(s);
        // b is an optional second term coloured like the match; every call in this file passes
        // null, so this branch is skipped here.
        if (!"".equals(b) && b!=null){
            int firstChangeNumberB =  s.indexOf(b);
            int secondChangeNumberB = firstChangeNumberB + (b.length());
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")),firstChangeNumberB,secondChangeNumberB, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")),startChangeNumber,endChangeNumber, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#bcbcbc")),endChangeNumber,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder keeps its spans when set as text; the no-match path above sets a plain
        // string with none.
        numtext.setText(style);
    }
}
