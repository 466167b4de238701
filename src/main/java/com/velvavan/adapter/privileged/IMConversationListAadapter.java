package com.velvavan.adapter.privileged;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.AdviserBean;
import com.velvavan.fragment.ConversationLeftFragment;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表适配器
 */
public class IMConversationListAadapter extends BaseAdapter {
    /**
     * Conversation list. Each row has a check image shown in edit mode and a delete button that is
     * widened or shrunk through its layout params.
     */
    private Context context;
    private List<AdviserBean> AdviserBeanlist;

    /**
     * Replaces the list by reference, not by copy. It must hold one entry per conversation,
     * because getView and the click handlers index it by position.
     */
    public void setShowDelete(List<Boolean> showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * One flag per row, true while that row shows its delete button. changeDeleteState keeps at
     * most one true.
     */
    private List<Boolean> showDelete;
    /**
     * True while edit mode is on. Changing it through setClikeeditorText also redraws the list.
     */
    public boolean clikeeditorText = false;
    /**
     * Holds only the item last bound and is overwritten on every getView call.
     */
    private AdviserBean adviserBean;
    public ConversationLeftFragment conversationLeftFragment;

    public IMConversationListAadapter(Context context, ConversationLeftFragment conversationLeftFragment) {
        this.context = context;
        AdviserBeanlist = new ArrayList<>();
        showDelete = new ArrayList<>();
        this.conversationLeftFragment = conversationLeftFragment;

    }

    /**
     * Copies the items into the adapter's own list. showDelete is not resized here, so it must be
     * set separately to match the new size.
     */
    public void setAdviserBeanlist(List<AdviserBean> adviserBeanlist) {
        AdviserBeanlist.clear();
        AdviserBeanlist.addAll(adviserBeanlist);
        notifyDataSetChanged();
    }

    public void setClikeeditorText(boolean clikeeditorText) {
        this.clikeeditorText = clikeeditorText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return AdviserBeanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return AdviserBeanlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Its holder is kept as the view tag, so the findViewById
        // lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imconversationistadapter, parent, false);
        }
        ImcViewHoudler viewHoudler;
        if (convertView.getTag() == null) {
            viewHoudler = new ImcViewHoudler();
            viewHoudler.education_name_TV = (TextView) convertView.findViewById(R.id.education_name_TV);
            viewHoudler.im_iv_icon = (CircleImageView) convertView.findViewById(R.id.im_iv_icon);
            viewHoudler.im_name_TV = (TextView) convertView.findViewById(R.id.im_name_TV);
            viewHoudler.iomconver_Left_image = (ImageView) convertView.findViewById(R.id.iomconver_Left_image);
            viewHoudler.time_TV = (TextView) convertView.findViewById(R.id.time_TV);
            viewHoudler.years_TV = (TextView) convertView.findViewById(R.id.years_TV);
            viewHoudler.deleteTV = (TextView) convertView.findViewById(R.id.deleteTV);
            viewHoudler.imc_ReTilayout = (RelativeLayout) convertView.findViewById(R.id.imc_ReTilayout);
            viewHoudler.recommend_num_TV = (TextView) convertView.findViewById(R.id.recommend_num_TV);
            viewHoudler.unread_rela = (RelativeLayout) convertView.findViewById(R.id.unread_rela);
            convertView.setTag(viewHoudler);
        } else {
            viewHoudler = (ImcViewHoudler) convertView.getTag();
        }
        // Sizes are in pixels. In edit mode every row but the first widens the check image to 60
        // px, and the first row keeps the 1 px width that hides it.
        if (clikeeditorText) {//点击编辑显示对号
            if (position != 0) {
                RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(60, RelativeLayout.LayoutParams.MATCH_PARENT);
                la.setMargins(16, 8, 16, 8);
                viewHoudler.iomconver_Left_image.setLayoutParams(la);


            }
            if (position == 0) {
                RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
                la.setMargins(8, 8, 8, 0);
                viewHoudler.iomconver_Left_image.setLayoutParams(la);
            }

        } else {//没点击编辑 隐藏对号
            RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
            la.setMargins(8, 8, 8, 0);
            viewHoudler.iomconver_Left_image.setLayoutParams(la);
        }
        // 显示/隐藏删除按钮
        /**
         * 隐藏的时候，将所有item的删除view都隐藏
         * 当position为点击item时显示，其他item的删除view
         */
        if (clikeeditorText && showDelete.get(position)) {
            // When this row's delete button is shown, the check image shrinks back to 1 px and the
            // delete button widens to 150 px at the right edge. Otherwise the delete button stays
            // 1 px wide. showDelete.get(position) throws if the list is shorter than the data.
            RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
            la.setMargins(8, 8, 8, 0);
            viewHoudler.iomconver_Left_image.setLayoutParams(la);
            RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.MATCH_PARENT);
            re.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            viewHoudler.deleteTV.setLayoutParams(re);

        } else {
            RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
            re.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            viewHoudler.deleteTV.setLayoutParams(re);
        }

        // 点击对号，切换item删除按钮显示和隐藏
        viewHoudler.iomconver_Left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row's delete button and clears it on every other row.
                changeDeleteState(position, !showDelete.get(position));
            }
        });
        //删除
        viewHoudler.deleteTV.setOnClickListener(new View.OnClickListener() {
            // Removal is left to the fragment, which gets both the conversation id and the row
            // position.
            @Override
            public void onClick(View v) {
                // 移除item
                conversationLeftFragment.removeConversation(AdviserBeanlist.get(position).getId(), position);
            }
        });
        // 渲染界面
        adviserBean = AdviserBeanlist.get(position);
        // Below, the name shows only its first character followed by 老师. An empty name throws from
        // substring.
        viewHoudler.education_name_TV.setText(adviserBean.getLatestMessage());
        //加载图片
        Glide.with(context).load(adviserBean.getLogo()).into(viewHoudler.im_iv_icon);
        //名字
        viewHoudler.im_name_TV.setText(adviserBean.getName().substring(0, 1) + "老师");
        //时间
        viewHoudler.time_TV.setText(StaticSetting.stampToDate(adviserBean.getTime()));
        // With zero unread messages the badge is INVISIBLE, so it still takes up its space.
        viewHoudler.recommend_num_TV.setText("" + adviserBean.getUnreadMessageCount());
        if (adviserBean.getUnreadMessageCount() == 0) {
            viewHoudler.unread_rela.setVisibility(View.INVISIBLE);
        } else {
            viewHoudler.unread_rela.setVisibility(View.VISIBLE);
        }
        // Only the first row shows the years label. Other rows get a white background, and the
        // first row's background is not set here.
        if (position == 0) {//最近聊天tv
            viewHoudler.years_TV.setVisibility(View.VISIBLE);
        } else {
            viewHoudler.years_TV.setVisibility(View.INVISIBLE);
            viewHoudler.imc_ReTilayout.setBackgroundDrawable(context.getResources().getDrawable(io.rong.imkit.R.color.white));
        }
        // While the delete button is shown, tapping the row hides it again.
        if (showDelete.get(position)) {//显示删除消失取消删除
            viewHoudler.imc_ReTilayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeDeleteState(position, false);
                }
            });
        }
        return convertView;
    }

    //状态改变
    private void changeDeleteState(int position, boolean showdate) {
        // Sets the given row to the requested state and every other row to false, then redraws. If
        // position is at or past showDelete's size, this only clears all rows.
        for (int i = 0; i < showDelete.size(); i++) {
            if (i == position) {
                showDelete.set(i, showdate);
            } else {
                showDelete.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Cached view lookups for one row, stored as the row view's tag.
     */
    private class ImcViewHoudler {
        private TextView education_name_TV;
        private CircleImageView im_iv_icon;
        private TextView im_name_TV;
        private ImageView iomconver_Left_image;
        private TextView time_TV;
        private TextView years_TV;
        private TextView deleteTV;//删除按钮
        private RelativeLayout imc_ReTilayout;
        private TextView recommend_num_TV;
        private RelativeLayout unread_rela;

    }
}
