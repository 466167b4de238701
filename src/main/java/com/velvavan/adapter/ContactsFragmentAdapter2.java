/*
 * Feeds a mixed contacts list to a RecyclerView. Each BaseContactsEntity reports its own row type,
 * and the adapter builds the matching holder: 0 header, 1 group header, 2 letter divider, 3 user,
 * 4 group. Clicks on the header's new-friends entry, on group header rows and on user rows are
 * passed to the single OnItemClickListener set by the caller. It also implements SectionIndexer,
 * so a letter sidebar can jump to the first entry whose name starts with a given character.
 */
package com.velvavan.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.viewholder.ContactsGroupHeaderViewHolder;
import com.velvavan.viewholder.ContactsGroupsViewHolder;
import com.velvavan.viewholder.ContactsHeaderViewHolder;
import com.velvavan.viewholder.ContactsLetterViewHolder;
import com.velvavan.viewholder.ContactsUsersViewHolder;

import java.util.List;

public class ContactsFragmentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    /**
     * The caller's list is kept by reference, so the caller must call a notify method after
     * changing it.
     */
    private List<BaseContactsEntity> datas;
    private OnItemClickListener onItemClickListener;


    public ContactsFragmentAdapter2(List<BaseContactsEntity> datas) {
        this.datas = datas;
    }

    /**
     * The view type values come from getItemViewType; a value outside 0 to 4 matches no case and
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case 0:
                viewHolder=new ContactsHeaderViewHolder(parent);
                break;
                case 1:
                viewHolder=new ContactsGroupHeaderViewHolder(parent);
                break;
                case 2:
                    viewHolder=new ContactsLetterViewHolder(parent);
                    break;
                case 3:
                    viewHolder=new ContactsUsersViewHolder(parent);
                    break;
                case 4:
                    viewHolder=new ContactsGroupsViewHolder(parent);
                    break;
        }



        return viewHolder;
    }

    /**
     * Binding branches on the holder's class. User and group holders cast the entity to
     * RecordsBean or GroupRecords, so entities of types 3 and 4 must be those classes. The click
     * callbacks expect setOnItemClickListener to have been called first.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ContactsHeaderViewHolder){
            ((ContactsHeaderViewHolder)holder).setData(datas.get(position), new ContactsHeaderViewHolder.OnItemClickListener() {
                @Override
                public void onClickNewFriends() {
                    onItemClickListener.onClickNewFriend();
                }
            });
        }
        else if( holder instanceof ContactsGroupHeaderViewHolder){
            ((ContactsGroupHeaderViewHolder)holder).setData(datas.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClickGroupHeader(datas.get(position));
                }
            });
        }else if(holder instanceof ContactsLetterViewHolder){
            ((ContactsLetterViewHolder)holder).setData(datas.get(position));
        }
        else if(holder instanceof ContactsUsersViewHolder){
            ((ContactsUsersViewHolder)holder).setData((RecordsBean) datas.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClickFriend((RecordsBean) datas.get(position));
                }
            });
        }else if (holder instanceof ContactsGroupsViewHolder){
            ((ContactsGroupsViewHolder)holder).setData((GroupRecords) datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return  datas.size();
    }

    /**
     * The type is whatever the entity reports, which links the data to the switch in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getItemViewType();
    }

    public  interface OnItemClickListener{

        void onClickNewFriend();

        void onClickFriend(RecordsBean record);

        void onClickGroupHeader(BaseContactsEntity data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * No section labels are supplied; callers index by character code instead.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Linear scan that returns the first index whose name's first character equals sectionIndex as
     * a char code, e.g. 65 matches a name starting with "A". Entries with null names are skipped,
     * and -1 means no match.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {

        //遍历数据找到第一个item的字母为【sectionIndex】的条目，并把pos返回
        for (int i = 0; i < datas.size(); i++) {
            //条目的首字符与sectionIndex相同就返回i
            if (datas.get(i).getItemName() != null && datas.get(i).getItemName().charAt(0) == sectionIndex) {
                //如果找到第一个条目，返回条目的位置
                Log.i("zimu", "sectionIndex------" + sectionIndex + "\n" +
                        "datas.get(i).getItemName()--------" + datas.get(i).getItemName() + "\n" +
                        "datas.get(i).getItemName().charAt(0)--------" + datas.get(i).getItemName().charAt(0));
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the name's first character as its char code, the inverse of the lookup above; e.g.
     * "Bob" gives 66.
     */
    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getItemName().charAt(0);
    }
}
