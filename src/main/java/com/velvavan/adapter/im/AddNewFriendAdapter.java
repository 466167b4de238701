/*
 * Lists users to add as friends in a RecyclerView: an entry whose id is 0 gets a function header,
 * and every other entry gets a user row. The header's buttons open the local-friends and search
 * screens, or share an invite web page to WeChat or QQ through ShareSDK, built from the user name,
 * id and icon in shared preferences. User rows get the adapter's listener, through which they can
 * show or hide the activity's progress dialog and ask for a redraw. The list is held by reference,
 * so the caller's changes appear after a redraw.
 */
package com.velvavan.adapter.im;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.RequestManager;
import com.velvavan.activity.AddLoctionFriendsActivity;
import com.velvavan.activity.im.SearchFriendAndAddActivity;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.AddNewFriendFunctionViewHolder;
import com.velvavan.viewholder.AddNewFriendViewHolder;

import java.util.List;

public class AddNewFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IM_UserInfoEntity> strings;

    private Activity activity;

    /**
     * With this constructor activity stays null, so the listener's dialog calls do nothing,
     * because instanceof is false for null.
     */
    public AddNewFriendAdapter(List<IM_UserInfoEntity> strings) {
        this.strings = strings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for an id of 0 and selects the header. Any other
        // type gets a user row inflated from the item layout.
        return viewType == 1 ? new AddNewFriendFunctionViewHolder(parent) : new AddNewFriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.addnewfriend_item_layout, parent, false));
    }

    private  RequestManager glide;

    public AddNewFriendAdapter(Activity act, List<IM_UserInfoEntity> strings) {
        this.activity=act;
        this.strings = strings;
    }

    /**
     * 处理数据结果
     *
     * @param holder   holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // User rows receive the shared listener, so their actions can drive the progress dialog
        // and the list redraw.
        if (holder instanceof AddNewFriendViewHolder) {
            ((AddNewFriendViewHolder) holder).setData(strings.get(position),onItemFriendClickListener);
        }
        if (holder instanceof AddNewFriendFunctionViewHolder) {
            ((AddNewFriendFunctionViewHolder) holder).addLoctionFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(v.getContext(), AddLoctionFriendsActivity.class);
                    v.getContext().startActivity(intent);

                }
            });

            ((AddNewFriendFunctionViewHolder) holder). addWeChatFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The invite's title, links and image are read from shared preferences at tap
                    // time, so they reflect the user saved at that moment. All three link fields
                    // carry the same invite address ending in the user id.
                    cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
                    sp.setTitle(Tools.getSharedPreferencesValues(v.getContext(),"u_name")+"邀请你加入远航，快来和他一起开启校园生活");  //分享标题

                    sp.setTitleUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id")); //标题链接
                    sp.setUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id"));  //分享连接地址
                    sp.setSiteUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id")); //网站地址链接
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setImageUrl(Tools.getSharedPreferencesValues(v.getContext(),"u_icon"));

                    // The share goes through ShareSDK's platform object for WeChat. The QQ button
                    // below builds the same parameters and sends them to QQ instead.
                    cn.sharesdk.framework.Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.share(sp);


                }
            });

            ((AddNewFriendFunctionViewHolder) holder).addQQFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
                    sp.setTitle(Tools.getSharedPreferencesValues(v.getContext(),"u_name")+"邀请你加入远航，快来和他一起开启校园生活");  //分享标题

                    sp.setTitleUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id")); //标题链接
                    sp.setUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id"));  //分享连接地址
                    sp.setSiteUrl("https://www.invite-host.example/friends/invite/"+Tools.getSharedPreferencesValues(v.getContext(),"u_id")); //网站地址链接
                    sp.setImageUrl(Tools.getSharedPreferencesValues(v.getContext(),"u_icon"));
                    sp.setShareType(Platform.SHARE_WEBPAGE);


                    cn.sharesdk.framework.Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.share(sp);


                }
            });

            ((AddNewFriendFunctionViewHolder) holder). search_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(v.getContext(), SearchFriendAndAddActivity.class);
                    v.getContext().startActivity(intent);


                }
            });

            // tv shows only when the list has more than one entry: it is hidden with 1 entry and
            // shown with 2.
            if (strings.size()>1){
                ((AddNewFriendFunctionViewHolder) holder). tv.setVisibility(View.VISIBLE);
            }else {
                ((AddNewFriendFunctionViewHolder) holder). tv.setVisibility(View.GONE);
            }





        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An id of 0 marks the header entry; the returned type feeds onCreateViewHolder.
        return strings.get(position).getId()==0 ? 1 : 2;
    }

    /**
     * 遥控器,控制dialog的显示和隐藏
     */
    public OnItemFriendClickListener onItemFriendClickListener=new OnItemFriendClickListener() {
        @Override
        public void showProgessDialog() {

                if (activity instanceof ActivityParent) {
                    ((ActivityParent) activity).showProgessDialog();
                }
        }

        @Override
        public void cancleProgessDialog() {
            if (activity instanceof ActivityParent) {
                ((ActivityParent) activity).cancleProgessDialog();
            }
        }

        @Override
        public void notifyDataSetChangedUser() {
          // Lets a row ask for a redraw of the whole list without holding the adapter itself.
          notifyDataSetChanged();
        }
    };


    /**
     * dialog遥控器
     */
    public interface OnItemFriendClickListener {
        void showProgessDialog();
        void cancleProgessDialog();
        void notifyDataSetChangedUser();

    }

}
