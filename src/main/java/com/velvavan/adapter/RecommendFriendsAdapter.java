/*
 * Shows recommended users in a RecyclerView, with a loading-status footer row. A user whose id is
 * 0 is drawn as the footer (view type 0), and every other user as a RecommendViewHolder (type 1).
 * The adapter passes itself to each user row as the click listener and forwards add-friend clicks
 * to the listener set through setOnItemClickListener. setLodSttring changes the footer text and
 * refreshes row 1.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.entity.RecommendUserBen;
import com.velvavan.velvavan.R;
import com.velvavan.viewholder.BottomViewHolder;
import com.velvavan.viewholder.RecommendViewHolder;

import java.util.List;

public class RecommendFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendViewHolder.OnItemClickListener {


    /**
     * The caller's list is kept by reference, so items the caller adds or removes show up after a
     * notify call.
     */
    private List<RecommendUserBen> users;
    // 是否已经加载完成;
    private boolean isEnd = false;
    /**
     * The footer text, replaced through setLodSttring.
     */
    private String lodSttring = "正在加载!请稍后...";

    private OnItemClickListener onItemClickListener;

    public RecommendFriendsAdapter(Context mContext, List<RecommendUserBen> users) {
        this.users = users;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a user row from parent. Any other type inflates item_list_bottom as the
        // footer.
        return viewType == 1 ?
                new RecommendViewHolder(parent)
                :
                new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passing this as the listener routes the row's add-friend clicks to onClickAddFriend
        // below.
        if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).setData(users.get(position), this);
        }
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder mHolder = (BottomViewHolder) holder;
            // The footer's end image is always hidden.
            mHolder.endImage.setVisibility(View.GONE);
            if (!isEnd) {
                mHolder.bottomText.setText(lodSttring);
            } else {
                mHolder.bottomText.setText(lodSttring);
            }
        }
    }
    public void setLodSttring(String lodSttring){
        this.lodSttring=lodSttring;
        // The footer is the placeholder at index 0; XRecyclerView's refresh header puts it at row 1.
        notifyItemChanged(1);

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The id decides the row kind. A user with id 0 gives type 0, the footer, and id 42 gives
        // type 1, a user row.
        return users.get(position).getId() == 0 ? 0 : 1;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClickAddFriend(RecommendUserBen recommendBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onClickAddFriend(recommendBean);
        }

    }

    public interface OnItemClickListener {
        void onClickAddFriend(RecommendUserBen recommendBean);

    }


    /**
     * Stores the flag that onBindViewHolder reads when binding the footer.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }
}
