/*
 * Shows the friends that match the search criteria passed in the "intentInfo" extra, one page of
 * 10 at a time. afertOp binds the views, sets up the title bar and list, then requests page 1.
 * Each successful response is appended to records_excess. initRecords then rebuilds the all, boy
 * and girl lists and copies the one chosen by value into records_adapter, which FriendListAdapter
 * reads for its rows. The title icon opens a bottom dialog that swaps records_adapter to another
 * of those lists without a new request. Scrolling to the end raises page and requests the next
 * one; a failure rolls page back.
 */
package com.velvavan.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.entity.FriendInfoEntity;
import com.velvavan.entity.IntentInfo;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends ActivityParent {
    @Bind(R.id.rl_findfriend_list)
    XRecyclerView rl_findfriend_list;
    @Bind(R.id.rl_friendlsit_no)
    RelativeLayout rl_friendlsit_no;
    private FriendListAdapter friendListAdapter;
    /**
     * Gender codes as the records carry them, compared after Integer.parseInt: 1 is girl, 2 is
     * boy.
     */
    private static final int SEX_GIRL = 1;
    private static final int SEX_BOY = 2;
    /**
     * The page number is 1-based. onLoadMore increments it before requesting, and onFailure
     * decrements it again, never below 1, so after a failed load the same page is asked for next
     * time.
     */
    private int page = 1;
    /**
     * The adapter reads this field directly, so it is always refilled in place with clear and
     * addAll, never reassigned.
     */
    private List<FriendInfoEntity> records_adapter = new ArrayList<>();//初始化数据
    /**
     * Accumulates every record from every loaded page; it only grows and is the source all other
     * lists are rebuilt from.
     */
    private List<FriendInfoEntity> records_excess = new ArrayList<>();//初始化数据
    private List<FriendInfoEntity> records_all = new ArrayList<>();//全部同学
    private List<FriendInfoEntity> records_boy = new ArrayList<>();//全部男生
    private List<FriendInfoEntity> records_girl = new ArrayList<>();//全部女生

    /**
     * Filter selectors stored in value. value is -1 until afertOp sets VALUE_ALL, and initRecords
     * treats any unrecognised value like VALUE_ALL.
     */
    private int VALUE_ALL = 11;
    private int VALUE_GIRL = 12;
    private int VALUE_BOY = 13;
    private int value = -1;

    @Override
    public int setContentView() {
        return R.layout.friendlist;
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        initTittle();
        // value is set before the first request so that the first response fills the list with all
        // records.
        value = VALUE_ALL;
        // The adapter must exist before a response arrives, because initRecords calls
        // notifyDataSetChanged on it.
        initRecycleView();
        initDate();
    }

    /**
     * Sends nothing when the "intentInfo" extra is missing, so neither the list nor the empty view
     * changes visibility. Otherwise it posts the current page and the filter fields, with numbers
     * sent as strings.
     */
    private void initDate() {
        if (getIntent().hasExtra("intentInfo")) {
            IntentInfo intentInfo = (IntentInfo) getIntent().getSerializableExtra("intentInfo");
            OhHttpParams params = new OhHttpParams();
            params.put("page", page + "");
            params.put("per", 10 + "");
            params.put("name", intentInfo.getName());
            params.put("phone", intentInfo.getPhone());
            params.put("gender", intentInfo.getGender());
            params.put("city", intentInfo.getCity());
            params.put("school_id", intentInfo.getSchool_id());
            params.put("major_id", intentInfo.getMajor_id());
            params.put("degree", intentInfo.getDegree());
            params.put("grade", intentInfo.getGrade());
            params.put("hobbies", intentInfo.getHobbies());
            Log.i("intentInfo",intentInfo.toString());
            RequestInfo.getFriend(this, params, friendListListener);
        }

    }

    /**
     * Every callback calls loadMoreComplete, so the load-more footer stops whichever one fires.
     */
    OhStringCallbackListener friendListListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            rl_findfriend_list.loadMoreComplete();
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only status 200 is handled; any other status leaves all lists untouched. A
                // JSONException is just printed.
                if (jsonObject.getInt("status") == 200) {
                    JSONArray records = jsonObject.getJSONObject("response").getJSONArray("records");
                    List<FriendInfoEntity> _list = new ArrayList<>();
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject _json = records.getJSONObject(i);
                        FriendInfoEntity friendInfoEntity = JSON.parseObject(_json.toString(), FriendInfoEntity.class);
                        _list.add(friendInfoEntity);
                    }
                    // Appending is what makes paging accumulate: 10 records from page 1 plus 10
                    // from page 2 leave 20 in records_excess.
                    if (_list.size() > 0) {
                        records_excess.addAll(_list);
                    }
                    // This runs even for an empty page, so a first response with no records shows
                    // the empty view.
                    initRecords();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            rl_findfriend_list.loadMoreComplete();
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            rl_findfriend_list.loadMoreComplete();
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Rebuilds the derived lists from scratch on every response; clearing first keeps earlier
     * pages from being added twice. For example, records with genders "1", "2" and "3" give all 3,
     * girl 1 and boy 1, and the "3" record appears only under all.
     */
    private void initRecords() {
        records_adapter.clear();
        records_all.clear();
        records_girl.clear();
        records_boy.clear();
        if (records_excess.size() > 0) {
            records_all.addAll(records_excess);
            for (FriendInfoEntity f : records_excess) {
                if (!StringUtil.isEmpty(f.getGender() + "")) {
                    if (Integer.parseInt(f.getGender()) == SEX_GIRL) {
                        records_girl.add(f);
                    }
                    if (Integer.parseInt(f.getGender()) == SEX_BOY) {
                        records_boy.add(f);
                    }

                } else {
                    records_girl.add(f);
                }
            }

            // This re-applies the filter chosen in the dialog, so later pages stay filtered the
            // same way.
            if (value == VALUE_ALL) {
                records_adapter.addAll(records_all);
            } else if (value == VALUE_BOY) {
                records_adapter.addAll(records_boy);
            } else if (value == VALUE_GIRL) {
                records_adapter.addAll(records_girl);
            } else {
                records_adapter.addAll(records_all);
            }

            rl_friendlsit_no.setVisibility(View.GONE);
            rl_findfriend_list.setVisibility(View.VISIBLE);
            friendListAdapter.notifyDataSetChanged();
        } else {
            rl_friendlsit_no.setVisibility(View.VISIBLE);
            rl_findfriend_list.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh is disabled, so onRefresh only logs; new data arrives only through
     * load-more.
     */
    private void initRecycleView() {
        rl_findfriend_list.setLayoutManager(initManger());
        rl_findfriend_list.setPullRefreshEnabled(false);
        rl_findfriend_list.setLoadingMoreEnabled(true);
        rl_findfriend_list.setLoadingMoreProgressStyle(12);
        rl_findfriend_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.i("x", "onRefresh");
            }

            @Override
            public void onLoadMore() {
                Log.i("x", "onLoadMore");
                // The page is raised before the request; friendListListener.onFailure lowers it
                // again if the load fails.
                page++;
                initDate();
            }
        });
        friendListAdapter = new FriendListAdapter();
        rl_findfriend_list.setAdapter(friendListAdapter);
    }

    private RecyclerView.LayoutManager initManger() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * title_content, title and other_icon are not declared here, so they come from ActivityParent.
     * The right-hand icon opens the filter dialog.
     */
    private void initTittle() {
        title_content.setText("筛选结果");
        title.setBackgroundResource(R.color._titlebar);
        other_icon.setImageResource(R.drawable.icon_selfriend);
        setBacktoFinsh(R.drawable.blue_back);
        other_icon.setOnClickListener(v->initDialog());

    }

    /**
     * A new Dialog is built on each tap. Each option stores its selector in value before showing
     * the matching list, and every button cancels the dialog.
     */
    private void initDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        TextView tittle = (TextView) dialogView.findViewById(R.id.dialog_tittle);
        tittle.setText("筛选同学");
        dialogView.findViewById(R.id.tv_record_all).setOnClickListener(v -> {
                value = VALUE_ALL;
                initRecordInfo(records_all);
                dialog.cancel();
        });
        dialogView.findViewById(R.id.tv_record_boy).setOnClickListener(v -> {
            value = VALUE_BOY;
            initRecordInfo(records_boy);
            dialog.cancel();
        });
        dialogView.findViewById(R.id.tv_record_girl).setOnClickListener(v -> {
            value = VALUE_GIRL;
            initRecordInfo(records_girl);
            dialog.cancel();
        });
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.setContentView(dialogView);
        // The window attributes are changed before show: the dialog is anchored to the bottom,
        // offset 20 pixels on y and stretched to full width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Copies the chosen list into records_adapter and shows the empty view when it has no entries.
     * For example, choosing boys when no loaded record has gender 2 hides the list.
     */
    private void initRecordInfo(List<FriendInfoEntity> info) {
        records_adapter.clear();
        records_adapter.addAll(info);
        if (records_adapter.size() > 0) {
            rl_friendlsit_no.setVisibility(View.GONE);
            rl_findfriend_list.setVisibility(View.VISIBLE);
            friendListAdapter.notifyDataSetChanged();
        } else {
            rl_friendlsit_no.setVisibility(View.VISIBLE);
            rl_findfriend_list.setVisibility(View.GONE);
        }
        Log.i("record", "record_all" + records_all.size() + "\n" + "record_boy" + records_boy.size() + "\n" + "record_girl" + records_girl.size() + "\n" + "friendInfoEntities" + records_adapter.size());
    }


    /**
     * Concatenates major and then school name with no separator, and returns "" only when both are
     * empty.
     */
    private String getFriendSchool(String major, String school_name) {
        String school;
        if (StringUtil.isEmpty(major) && StringUtil.isEmpty(school_name)) {
            school = "";
        } else {
            school = major + school_name;
        }
        return school;
    }


    /**
     * Each row is drawn from records_adapter at the given position, and the row count is that
     * list's size.
     */
    public class FriendListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FriendListActivity.this).inflate(R.layout.item_friendlist, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The placeholder and the fallback image depend on gender: SEX_BOY gets the boy icon,
            // anything else the girl icon.
            if (!StringUtil.isEmpty(records_adapter.get(position).getAvatar())) {
                // The empty check runs before parseInt, so a record with no gender takes the girl
                // placeholder.
                if (!StringUtil.isEmpty(records_adapter.get(position).getGender()) && Integer.parseInt(records_adapter.get(position).getGender()) == SEX_BOY) {
                    Glide.with(FriendListActivity.this).load(records_adapter.get(position).getAvatar()).placeholder(R.drawable.boy_deft_photo_icon).into(itemViewHolder.rv_friendlist_head);
                } else {
                    Glide.with(FriendListActivity.this).load(records_adapter.get(position).getAvatar()).placeholder(R.drawable.girle_deft_photo_icon).into(itemViewHolder.rv_friendlist_head);
                }
            } else {
                if (!StringUtil.isEmpty(records_adapter.get(position).getGender()) && Integer.parseInt(records_adapter.get(position).getGender()) == SEX_BOY) {
                    itemViewHolder.rv_friendlist_head.setImageResource(R.drawable.boy_deft_photo_icon);
                } else {
                    itemViewHolder.rv_friendlist_head.setImageResource(R.drawable.girle_deft_photo_icon);
                }
            }
            itemViewHolder.tv_friendlist_nickname.setText("" + records_adapter.get(position).getNick_name());
            // A null school or major becomes "", so the HTML text below never contains "null".
            String shcool = records_adapter.get(position).getSchool_name() == null ? "" : "" + records_adapter.get(position).getSchool_name();
            String major = records_adapter.get(position).getMajor() == null ? "" : "" + records_adapter.get(position).getMajor();
            Log.i("school", shcool + major);
            // The coloured middle dot separates school and major. It is cleared only when both are
            // empty, so school "A" with no major shows "A · ".
            itemViewHolder.tv_friendlist_school.setText(Html.fromHtml(shcool + "<font color='#ffb90b'> · </font>" + major));
            if (StringUtil.isEmpty(shcool) && StringUtil.isEmpty(major)) {
                itemViewHolder.tv_friendlist_school.setText("");
            }
            itemViewHolder.rv_friendlist_sex.setImageResource(getFriendSex(records_adapter.get(position).getGender()));
            // The interest line is hidden for a null or empty hobbies list. For example, ["Music",
            // "Art"] shows "兴趣：Music  Art  ".
            if (records_adapter.get(position).getHobbies() != null && records_adapter.get(position).getHobbies().size() > 0) {
                itemViewHolder.tv_friendlist_interest.setVisibility(View.VISIBLE);
                String hobbies = getFriendInterest(records_adapter.get(position).getHobbies());
                itemViewHolder.tv_friendlist_interest.setText(Html.fromHtml("<font color='#ffb90b'>兴趣：</font>" + hobbies));
            } else {
                itemViewHolder.tv_friendlist_interest.setVisibility(View.GONE);
            }
            // The record is looked up when the view is clicked, so the id is whatever
            // records_adapter holds at this position at that moment.
            itemViewHolder.iv_friendlist_addfried.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加好友
                    FriendUtil.intentToAddUser(v.getContext(), records_adapter.get(position).getId() + "");
                }
            });

            // Tapping either the avatar or the user-info block opens the same user page.
            itemViewHolder.rv_friendlist_head.setOnClickListener(v -> {
                //打开用户个人主页
                FriendUtil.intentToUserCenter(v.getContext(), records_adapter.get(position).getId() + "");
            });
            itemViewHolder.ll_userinfo.setOnClickListener(v -> {
                //打开用户个人主页
                FriendUtil.intentToUserCenter(v.getContext(), records_adapter.get(position).getId() + "");
            });
        }


        /**
         * Appends two spaces after every hobby, including the last one; an empty list yields "".
         */
        private String getFriendInterest(List<String> hobbies) {
            StringBuilder builder = new StringBuilder();
            for (String s : hobbies) {
                builder.append(s + "  ");
            }
            return builder.toString();
        }

        /**
         * Defaults to the girl icon and switches to the boy icon only when the gender parses to 2.
         * For example, "1" and "5" give girl, and "2" gives boy.
         */
        private int getFriendSex(String gender) {
            int icon = io.rong.callkit.R.drawable.icon_girl;
            if (!StringUtil.isEmpty(gender + "")) {
                int sex = Integer.parseInt(gender + "");
                if (sex != SEX_GIRL && sex == SEX_BOY) {
                    icon = io.rong.callkit.R.drawable.icon_boy;
                }
            }
            return icon;
        }

        @Override
        public int getItemCount() {
            return records_adapter.size();
        }

        /**
         * The constructor fills these fields through ButterKnife.bind, using the row binder that
         * looks up all eight ids in itemView.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ll_friendlist_pic)
            LinearLayout ll_friendlist_pic;
            @Bind(R.id.ll_userinfo)
            LinearLayout ll_userinfo;
            @Bind(R.id.rv_friendlist_head)
            RoundImageView rv_friendlist_head;
            @Bind(R.id.rv_friendlist_sex)
            RoundImageView rv_friendlist_sex;
            @Bind(R.id.tv_friendlist_nickname)
            TextView tv_friendlist_nickname;
            @Bind(R.id.tv_friendlist_school)
            TextView tv_friendlist_school;
            @Bind(R.id.iv_friendlist_addfried)
            ImageView iv_friendlist_addfried;
            @Bind(R.id.tv_friendlist_interest)
            TextView tv_friendlist_interest;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
