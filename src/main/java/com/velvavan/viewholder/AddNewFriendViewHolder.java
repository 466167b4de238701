/*
 * Binds one user entry into a list row: avatar, name, bracketed school, message, and which of the
 * two views tv4 and tv5 is shown. Tapping the row opens PersonageCircleOfFriendsActivty for that
 * user's id. Tapping tv4 posts an accept request for that user. On success the shared RxBus is
 * notified, the entity is marked as a friend, and the row listener is asked to refresh. The
 * listener also supplies the progress dialog shown around the request.
 */
package com.velvavan.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.adapter.im.AddNewFriendAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.Tools;

public class AddNewFriendViewHolder extends RecyclerView.ViewHolder {
    TextView tv5, tv1, tv2, tv3, tv4;
    ImageView imageView;

    public AddNewFriendViewHolder(View itemView) {
        super(itemView);
        tv4 = (TextView) itemView.findViewById(R.id.tv4);
        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        tv3 = (TextView) itemView.findViewById(R.id.tv3);
        tv5 = (TextView) itemView.findViewById(R.id.tv5);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    /**
     * Both click handlers are set again on every bind, so a recycled holder acts on the entity
     * bound most recently. The lambdas capture this call's entity and listener.
     */
    public void setData(IM_UserInfoEntity userInfoEntity, AddNewFriendAdapter.OnItemFriendClickListener onItemFriendClickListener) {
        // The gender is turned into a string by concatenation, so a missing gender becomes part of
        // the text rather than failing here.
        LoadImageUtils.loadPhoto(imageView, userInfoEntity.getAvatar(), userInfoEntity.getGender() + "");
        tv1.setText(userInfoEntity.getName());
        // tv2 and tv3 show the value when it is non-empty and are cleared otherwise.
        if (!AbStrUtil.isEmpty(userInfoEntity.getSchool_name())) {
            tv2.setText("(" + userInfoEntity.getSchool_name() + ")");
        } else {
            tv2.setText("");
        }
        if (!AbStrUtil.isEmpty(userInfoEntity.getMesage())) {
            tv3.setText(userInfoEntity.getMesage() + "");
        } else {
            tv3.setText("");
        }
        itemView.setOnClickListener(view -> {
            Intent intent = new Intent(itemView.getContext(), PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", userInfoEntity.getId() + "");
            itemView.getContext().startActivity(intent);
        });
        // Exactly one of tv4 and tv5 is visible, chosen by the entity's friends_with flag.
        if (userInfoEntity.isFriends_with()) {
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.VISIBLE);
        } else {
            tv4.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.GONE);
        }

        tv4.setOnClickListener(view -> {
            OhHttpParams ohHttpParams = new OhHttpParams();
            // The friend id is sent as a string. For example, an id of 42 becomes "42".
            ohHttpParams.put("friend_id", userInfoEntity.getId() + "");
            // onStart shows the progress dialog and onFinish always closes it, however the request
            // ends. A failure shows "添加失败".
            RequestInfo.postAcceptRequest(itemView.getContext(),
                    ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onStart() {
                            onItemFriendClickListener.showProgessDialog();
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            Tools.showTip(itemView.getContext(), "添加失败");
                        }

                        @Override
                        public void onSuccess(String content) {
                            // Success needs two checks: the outer integer status must be 200, and
                            // then the boolean status inside the response object must be true. Any
                            // other outcome leaves the row unchanged and shows no tip.
                            JSONObject jsonObject = JSON.parseObject(content);
                            if (jsonObject.getInteger("status") == 200) {
                                jsonObject = jsonObject.getJSONObject("response");
                                boolean flag = jsonObject.getBooleanValue("status");
                                if (flag) {
                                    RxBus.getInstance().post(StaticSetting.RESHFRIENDS, "");
                                    // The flag is set before notifyDataSetChangedUser so that the
                                    // rebind of this row takes the friends_with branch, which
                                    // shows tv5 and hides tv4.
                                    userInfoEntity.setFriends_with(true);
                                    onItemFriendClickListener.notifyDataSetChangedUser();
                                    Tools.showTip(itemView.getContext(), "添加成功");
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            onItemFriendClickListener.cancleProgessDialog();
                        }

                    });
        });
    }
}
