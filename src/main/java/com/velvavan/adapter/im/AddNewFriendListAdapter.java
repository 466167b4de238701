/*
 * Binds a list of user entities to ListView rows that show the avatar, the name, the school name
 * in brackets and a message, plus either an action button (tv4) or a marker (tv5) depending on
 * whether the user is already a friend. getView inflates a row or reuses one through a ViewHolder
 * tag, then hands all filling to setData. Tapping tv4 sends the user's id as friend_id through
 * RequestInfo. When the reply's top-level status is 200 and response.status is true, the handler
 * posts a refresh event on RxBus, marks the entity as a friend and redraws the list, so that row
 * switches to tv5. Progress-dialog and redraw calls go through the onItemFriendClickListener
 * field.
 */
package com.velvavan.adapter.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.Tools;

import java.util.List;

public class AddNewFriendListAdapter extends BaseAdapter{
    private Activity activity;
    /**
     * Only the reference is stored, so changes the caller makes to this list show after the next
     * notifyDataSetChanged.
     */
    private List<IM_UserInfoEntity> strings;
    /**
     * Glide request manager, created lazily from the first inflated row's context, or from the
     * activity in setData if it is still null.
     */
    private RequestManager glide;
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5;
        ImageView imageView;
        RelativeLayout rl_userinfo;
    }
    public AddNewFriendListAdapter(Activity context, List<IM_UserInfoEntity> strings) {
        this.activity = context;
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids stay stable only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddNewFriendListAdapter.ViewHolder mHolder;
        // A null convertView means there is no row to recycle, so one is inflated, its views are
        // looked up once, and the holder is stored as the view's tag so later reuse skips
        // findViewById.
        if (convertView == null) {
            mHolder = new AddNewFriendListAdapter.ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.addnewfriend_item_layout,parent,false);
            mHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            mHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            mHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            mHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            mHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            mHolder.rl_userinfo = (RelativeLayout) convertView.findViewById(R.id.rl_userinfo);
            glide = Glide.with(convertView.getContext());
            convertView.setTag(mHolder);
        } else {
            mHolder = (AddNewFriendListAdapter.ViewHolder) convertView.getTag();
        }
        // The adapter's current listener field is passed in, so a replacement assigned to
        // onItemFriendClickListener takes effect on the next bind.
        setData(mHolder, strings.get(position),onItemFriendClickListener);
        return convertView;
    }

    /**
     * Each text and visibility is set on both branches because recycled rows still carry the
     * previous user's values.
     */
    public void setData(ViewHolder mHolder, IM_UserInfoEntity userInfoEntity, OnItemFriendClickListener onItemFriendClickListener) {
        mHolder.imageView.setOnClickListener(v -> FriendUtil.intentToUserCenter(activity,""+userInfoEntity.getId()));
        mHolder.rl_userinfo.setOnClickListener(v -> FriendUtil.intentToUserCenter(activity,""+userInfoEntity.getId()));
        mHolder.tv4.setOnClickListener(v -> FriendUtil.intentToAddUser(activity,""+userInfoEntity.getId()));
        // getView normally sets glide on first inflation, and this fallback covers setData being
        // called before that.
        if(glide==null){
            glide = Glide.with(activity);
        }
        glide.load(userInfoEntity.getAvatar()).into(mHolder.imageView);
        mHolder.tv1.setText(userInfoEntity.getName());
        // A school name "X" shows as "(X)", and an empty name clears the text instead of leaving a
        // stale one.
        if(!AbStrUtil.isEmpty(userInfoEntity.getSchool_name())){
            mHolder.tv2.setText("("+userInfoEntity.getSchool_name()+")");
        }else{
            mHolder.tv2.setText("");
        }
        if(!AbStrUtil.isEmpty(userInfoEntity.getMesage())){
            mHolder.tv3.setText(""+userInfoEntity.getMesage());
        }else{
            mHolder.tv3.setText("");
        }
        // Friends see the tv5 marker and everyone else sees the tv4 action, so exactly one of the
        // two is visible.
        if(userInfoEntity.isFriends_with()){
            mHolder.tv4.setVisibility(View.GONE);
            mHolder.tv5.setVisibility(View.VISIBLE);
        }else{
            mHolder.tv4.setVisibility(View.VISIBLE);
            mHolder.tv5.setVisibility(View.GONE);
        }
        // Posts the user's id as friend_id; the callback shows the progress dialog in onStart and
        // hides it in onFinish, both through the listener.
        mHolder.tv4.setOnClickListener((View v) -> {
            OhHttpParams ohHttpParams = new OhHttpParams();
            ohHttpParams.put("friend_id",""+userInfoEntity.getId());
            RequestInfo.postAcceptRequest(activity, ohHttpParams, new OhStringCallbackListener() {
                @Override
                public void onStart() {
                    onItemFriendClickListener.showProgessDialog();
                }

                @Override
                public void onFailure(int code, String content, Throwable error) {
                    // Only request failures arrive here; a reply that fails the status check in
                    // onSuccess falls through without any tip.
                    Tools.showTip(activity,"添加失败");
                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Both checks must hold: the outer status field equals 200 and response.status
                    // is true.
                    if(jsonObject.getInteger("status")==200&&jsonObject.getJSONObject("response").getBooleanValue("status")){
                        // Broadcasts RESHFRIENDS with an empty payload so subscribers can reload
                        // friend lists; the entity is then updated in place and the list redrawn,
                        // which flips this row to tv5.
                        RxBus.getInstance().post(StaticSetting.RESHFRIENDS, "");
                        userInfoEntity.setFriends_with(true);
                        onItemFriendClickListener.notifyDataSetChangedUser();
                        Tools.showTip(activity,"添加成功");
                    }
                }

                @Override
                public void onFinish() {
                    onItemFriendClickListener.cancleProgessDialog();
                }
            });

        });
    }
    /**
     * Callbacks the request flow uses to show and hide progress and to redraw the list.
     */
    public interface OnItemFriendClickListener{
        void showProgessDialog();
        void cancleProgessDialog();
        void notifyDataSetChangedUser();
    }
    /**
     * The default implementation forwards the dialog calls only when the activity is an
     * ActivityParent and otherwise does nothing; the redraw calls this adapter's
     * notifyDataSetChanged. The field is public and can be reassigned.
     */
    public OnItemFriendClickListener onItemFriendClickListener=new OnItemFriendClickListener() {
        @Override
        public void showProgessDialog() {
            if(activity instanceof ActivityParent){
                ((ActivityParent)activity).showProgessDialog();
            }
        }

        @Override
        public void cancleProgessDialog() {
            if(activity instanceof ActivityParent){
                ((ActivityParent)activity).cancleProgessDialog();
            }
        }

        @Override
        public void notifyDataSetChangedUser() {
           notifyDataSetChanged();
        }
    };
}
