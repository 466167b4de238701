/*
 * Lists contacts in which every BaseContactsEntity reports its own view type: 1 for a letter
 * header, 3 for a single user, 4 for a group. Binding picks the cast (RecordsBean or GroupRecords)
 * from the holder class and passes the shared selection list along. Every row, headers included,
 * forwards its click to one listener with the entity at that position.
 */
package com.velvavan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.viewholder.chooseuser.ChooseUserGroupViewHolder;
import com.velvavan.viewholder.chooseuser.ChooseUserParentViewHolder;
import com.velvavan.viewholder.chooseuser.ChooseUserViewHolder;

import java.util.List;

public class ChooseUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Entries are displayed in list order; each entry's getItemViewType must agree with its
     * concrete class, or the casts in onBindViewHolder fail.
     */
    private List<BaseContactsEntity> datas;
    private List<BaseContactsEntity> selectData;

    public ChooseUserAdapter(List<BaseContactsEntity> datas, List<BaseContactsEntity> selectData) {
       this.datas = datas;
        this.selectData = selectData;
    }







    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建view
        // Only types 1, 3 and 4 are mapped to a holder.
        BaseViewHolder holder = null;
        switch (viewType){
            case 1://列表的分组字母view 大写首字母
                holder = new ChooseUserParentViewHolder(parent);
                break;
            case 3://一人类型的view
                holder = new ChooseUserViewHolder(parent);
                break;
            case 4://群组的view
                holder = new ChooseUserGroupViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the entity, chooses the cast: a ChooseUserViewHolder expects a
        // RecordsBean at that position and a ChooseUserGroupViewHolder expects a GroupRecords.
        if(holder instanceof ChooseUserViewHolder){
            ((ChooseUserViewHolder) holder).setData((RecordsBean) datas.get(position), selectData);
        }else if(holder instanceof ChooseUserParentViewHolder){
            ((ChooseUserParentViewHolder) holder).setData(datas.get(position));
        } else if (holder instanceof ChooseUserGroupViewHolder) {
            ((ChooseUserGroupViewHolder) holder).setData((GroupRecords) datas.get(position), selectData);
        }
        // Set for all three holder kinds after data binding, so letter headers are clickable too.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any row is clicked. The
                // position is the one captured at bind time.
                onItemClickListener.onClickItem(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();//返回数据集合大小
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getItemViewType();
    }




    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onClickItem(BaseContactsEntity mUserEntity);
    }


}
