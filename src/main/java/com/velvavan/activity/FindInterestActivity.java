/*
 * Shows interests fetched from the server, grouped under category headings, lets the user pick up
 * to five, and returns the picked names and ids to the calling screen. The reply is flattened into
 * interests, which InterestRecyAdapter renders by each entry's type; tapping a body row flips its
 * check flag, rebuilds interests_sel from the flags, then refreshes the selected strip, the grid
 * and the title. SelInterestAdapter renders interests_sel and clears an entry's flag when tapped.
 * Both lists hold the same Interest objects, so a flag change is seen from either list.
 */
package com.velvavan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.InterestEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示全部的兴趣信息
 */
public class FindInterestActivity extends ActivityParent {
    //    返回按钮，点击时带回被选结果
    @Bind(R.id.iv_interest_back)
    ImageView iv_interest_back;
    //    被选兴趣列表
    @Bind(R.id.rl_interest_sel)
    RecyclerView rl_interest_sel;
    //    选择过程中的布局
    @Bind(R.id.ll_interest_add)
    LinearLayout ll_interest_add;
    //    全部兴趣列表
    @Bind(R.id.rl_interest_info)
    RecyclerView rl_interest_info;
    //    所有兴趣数据对象
    private List<Interest> interests = new ArrayList<>();
    //    被选的兴趣对象
    private List<Interest> interests_sel = new ArrayList<>();

    @OnClick(R.id.iv_interest_back)
    public void back(View view) {
        // Names and child ids are each joined with two trailing spaces, so picks a, b and c give
        // "a  b  c  " with a trailing separator; an empty selection yields two empty strings. The
        // order follows interests_sel, which is grid order.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < interests_sel.size(); i++) {
            builder.append(interests_sel.get(i).getName() + "  ");
        }
        StringBuilder builde_id = new StringBuilder();
        for (int i = 0; i < interests_sel.size(); i++) {
            builde_id.append(interests_sel.get(i).get_id() + "  ");
        }
        Intent intent = new Intent();
        intent.putExtra("interests_sel", builder.toString());
        intent.putExtra("interests_sel_id", builde_id.toString());
        // Callers must check for result code VALUE_INTEREST, not RESULT_OK.
        setResult(FindFriendActivity.VALUE_INTEREST, intent);
        finish();
    }

    //    设置布局
    @Override
    public int setContentView() {
        return R.layout.activity_findinterest;
    }

    //    初始化标题和数据
    @Override
    public void afertOp() {
        // Binding must come before initTittle, which touches ll_interest_add; the request is sent
        // last, so the grid stays empty until its reply arrives.
        ButterKnife.bind(this);
        initTittle();
        initRecycleInfo();
    }

    //    初始化所有数据
    private void initRecycleInfo() {
        // The reply is handled by interestListener.onSuccess, which builds the list and attaches
        // the grid adapter.
        RequestInfo.getInterest(this, interestListener);
    }

    //    初始化被选组
    private void initSelRecycleView() {
        // Called from the grid's click handler after interests_sel is rebuilt; a fresh adapter and
        // a five-column layout manager are set each time, so the strip redraws from the current
        // list, and with nothing selected the whole panel is hidden.
        if (interests_sel.size() > 0) {
            ll_interest_add.setVisibility(View.VISIBLE);
            GridLayoutManager gManager = new GridLayoutManager(this, 5);
            rl_interest_sel.setLayoutManager(gManager);
            rl_interest_sel.setAdapter(new SelInterestAdapter());
        } else {
            ll_interest_add.setVisibility(View.GONE);
        }
    }

    private void initAllRecycleView() {
        // A new adapter is attached on every call, so the grid redraws from the current flags;
        // this is also how the selected strip refreshes the grid after a removal.
        rl_interest_info.setLayoutManager(initManager());
        rl_interest_info.setAdapter(new InterestRecyAdapter());
    }

    //    初始化标题和布局背景
    private void initTittle() {
        // Shows the title bar and hides the selected panel; setTittle relies on this to reset both
        // when the selection becomes empty.
        title.setVisibility(View.VISIBLE);
        ll_interest_add.setVisibility(View.GONE);
        title_content.setText("选择兴趣");
        title.setBackgroundResource(R.color._titlebar);
        setBacktoFinsh(R.drawable.blue_back);
    }

    private void cancleTittle() {
        // Used by setTittle while at least one interest is selected.
        title.setVisibility(View.GONE);
    }


    /**
     * Flips the check flag of the entry at position in interests and leaves interests_sel alone;
     * callers rebuild or edit it afterwards. Every entry built in initRecycleView starts with
     * false, so the unboxed flag is not null for those entries.
     */
    public void chiceState(int position) {
//        判断当前状态
        if (interests.get(position).getCheck_on()) {
//            当前处于被选状态，取消被选
            interests.get(position).setCheck_on(false);
        } else {
//            当前未被选，则设为被选状态
            interests.get(position).setCheck_on(true);
        }
    }

    //    把接口返回的兴趣数据整理成列表
    private void initRecycleView(InterestEntity interestEntity) {
        // Rebuilds interests from scratch, so a second reply replaces the list instead of
        // appending. Each category yields a type-1 heading with child id -1, then one type-2 row
        // per child, and after the eighth child (j == 7) a type-3 more row. Example: 10 children
        // give heading, 8 rows, more, 2 rows, 12 entries; with exactly 8 the more row comes last;
        // with 7 or fewer none is added.
        interests.clear();
        List<InterestEntity.HobbyRoot> hobbyRoots = interestEntity.getHobbies();
        // An empty category list leaves interests empty, so the grid shows no rows.
        if (hobbyRoots.size() > 0) {
            for (int i = 0; i < hobbyRoots.size(); i++) {
                InterestEntity.HobbyRoot hobbyRoot = hobbyRoots.get(i);
//                父类标题项
                interests.add(new Interest(1, hobbyRoot.getId(), Long.valueOf(-1L), hobbyRoot.getName(), hobbyRoot.getPic(), Boolean.valueOf(false)));
                List<InterestEntity.Children> childrens = hobbyRoot.getChildren();
                for (int j = 0; j < childrens.size(); j++) {
//                    子类兴趣项
                    interests.add(new Interest(2, hobbyRoot.getId(), childrens.get(j).getId(), childrens.get(j).getName(), childrens.get(j).getPic(), Boolean.valueOf(false)));
//                    第八个子项之后加入更多项
                    if (j == 7) {
                        interests.add(new Interest(3, hobbyRoot.getId(), Long.valueOf(-1L), hobbyRoot.getName(), hobbyRoot.getPic(), Boolean.valueOf(false)));
                    }
                }
            }
        }
        // The grid's adapter and layout manager are attached only once the list is complete.
        initAllRecycleView();
    }

    //    获取兴趣数据的监听
    OhStringCallbackListener interestListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
//            服务器请求失败
        }

        @Override
        public void onSuccess(String content) {
//            服务器请求成功
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only a status of 200 inside the JSON body counts as success; the object under
                // response is turned back into a string and parsed by fastjson into
                // InterestEntity. A missing status or response key, or a body that is not a JSON
                // object, throws org.json's JSONException, which is printed and leaves the grid
                // unbuilt.
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    InterestEntity interestEntity = JSON.parseObject(response.toString(), InterestEntity.class);
                    if (interestEntity != null) {
                        initRecycleView(interestEntity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the title bar while anything is selected; with nothing selected it restores it through
     * initTittle, which also hides the selected panel.
     */
    private void setTittle() {
        if (interests_sel.size() > 0) {
            cancleTittle();
        } else {
            initTittle();
        }
    }

    //    全部类型的adapter
    public class InterestRecyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is the entry's type field: 1 heading, 2 body row, 3 more row; any
            // other value returns a null holder. Inflating with a null parent means the root's
            // layout params from the item XML are not applied.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1:
//                    判断类型
                    View tittleView = LayoutInflater.from(FindInterestActivity.this).inflate(R.layout.item_interest, null);
                    holder = new TittleViewHolder(tittleView);
                    break;
                case 2:
                    View bodyView = LayoutInflater.from(FindInterestActivity.this).inflate(R.layout.item_interest_body, null);
                    holder = new BodyViewHolder(bodyView);
                    break;
                case 3:
                    View moreView = LayoutInflater.from(FindInterestActivity.this).inflate(R.layout.item_interest_more, null);
                    holder = new MoreViewHolder(moreView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1:
//                    设置父类
                    TittleViewHolder tittleViewHolder = (TittleViewHolder) holder;
                    tittleViewHolder.tv_interest_tag.setText(interests.get(position).getName());
                    break;
                case 2:
                    final BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                    // Glide loads the picture into the unselected image in the background; checked
                    // entries show the marker and dim the picture to 40% opacity, unchecked ones
                    // hide it and restore full opacity, which matters because holders are
                    // recycled.
                    Glide.with(FindInterestActivity.this).load(interests.get(position).getPic()).into(bodyViewHolder.iv_interest_body_unsel);
                    bodyViewHolder.tv_interest_body_tag.setText(interests.get(position).getName());
//                    判断是否处于被选状态
                    if (interests.get(position).getCheck_on()) {
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.VISIBLE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha(0.4f);
                    } else {
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.GONE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha(1f);
                    }
//                    给所有子项设置点击监听
                    bodyViewHolder.ll_interest_body_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                            数据未满
                            if (interests_sel.size() < 5) {
                                chiceState(position);
                            }
//                            数据填满
                            else if (interests_sel.size() == 5) {
//                                判断当前为 被选，监听的任务是取消 被选
                                if (interests.get(position).getCheck_on()) {
                                    chiceState(position);
                                } else {
//                                    弹出界面提醒
                                    initDialog();
                                }
                            }
                            // interests_sel is rebuilt from the flags after every tap, so it lists
                            // checked entries in grid order, not in the order they were picked.
                            // Example: with four checked, tapping a fifth gives five; with five
                            // checked, tapping an unchecked one shows the dialog, leaves the flags
                            // as they are, and the rebuild yields the same five.
                            interests_sel.clear();

//                                    初始化被选的兴趣数据信息
                            for (int i = 0; i < interests.size(); i++) {
                                if (interests.get(i).getCheck_on()) {
                                    interests_sel.add(interests.get(i));
                                }
                            }

//                                    初始化被选的数据集合
                            initSelRecycleView();
//                                    通知索引改变了
                            notifyDataSetChanged();
//                            判断更改标题文字
                            setTittle();
                        }
                    });
                    break;
                case 3:
                    final MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                    // More rows stay in the list and still take a full-width slot in the span
                    // lookup, but their root layout is hidden on every bind.
                    moreViewHolder.ll_root.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return interests.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes straight from Interest.type, so the values set in initRecycleView
            // must match the cases in onCreateViewHolder and onBindViewHolder.
            return interests.get(position).getType();
        }

        //                tittle标题头布局
        class TittleViewHolder extends RecyclerView.ViewHolder {
            //            标题头
            @Bind(R.id.tv_interest_tag)
            TextView tv_interest_tag;

            //            初始化数据
            public TittleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //            body数据布局
        class BodyViewHolder extends RecyclerView.ViewHolder {
            //            图片
            @Bind(R.id.iv_interest_body_unsel)
            ImageView iv_interest_body_unsel;
            @Bind(R.id.iv_interest_body_sel)
            ImageView iv_interest_body_sel;
            //            标签
            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;
            //            所有填充布局
            @Bind(R.id.ll_interest_body_root)
            LinearLayout ll_interest_body_root;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        //            more数据布局
        class MoreViewHolder extends RecyclerView.ViewHolder {
            //            标签
            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;
            //            所有填充布局
            @Bind(R.id.ll_root)
            LinearLayout ll_root;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    //    被选过程中的adapter
    public class SelInterestAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View bodyView = LayoutInflater.from(FindInterestActivity.this).inflate(R.layout.item_interest_body, null);
            // Inflates the same body layout as the full grid but binds it through this adapter's
            // own holder, whose images are RoundImageView.
            return new BodyViewHolder(bodyView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            Glide.with(FindInterestActivity.this).load(interests_sel.get(position).getPic()).into(bodyViewHolder.iv_interest_body_unsel);
            bodyViewHolder.tv_interest_body_tag.setText(interests_sel.get(position).getName());
            // Every entry in this strip is checked, so the marker is always shown.
            bodyViewHolder.iv_interest_body_sel.setVisibility(View.VISIBLE);
            bodyViewHolder.ll_interest_body_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("position", "onBindViewHolder-deleteInterestInfo-----" + interests_sel.get(position).get_id());
                    // Finds the same interest in the full list by child id, clears its flag and
                    // removes it from interests_sel at this row's position; the grid is then
                    // rebuilt through a new adapter and this strip is refreshed.
                    for (int i = 0; i < interests.size(); i++) {
//                        被选项与全部列表共用同一对象，id按引用比较
                        if (interests.get(i).get_id() == interests_sel.get(position).get_id()) {
                            interests.get(i).setCheck_on(false);
//                    删除此项和此条消息
                            interests_sel.remove(position);
//                    刷新全部兴趣列表
                            initAllRecycleView();
                            notifyDataSetChanged();
//                    设置标题
                            setTittle();
                            // Stopping at the first match matters: after the remove, position
                            // refers to a different entry or to none.
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return interests_sel.size();
        }

        //            body数据布局
        class BodyViewHolder extends RecyclerView.ViewHolder {
            //            图片
            @Bind(R.id.iv_interest_body_unsel)
            RoundImageView iv_interest_body_unsel;
            //            被选角标
            @Bind(R.id.iv_interest_body_sel)
            RoundImageView iv_interest_body_sel;

            //            标签
            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;
            //            所有填充布局
            @Bind(R.id.ll_interest_body_root)
            LinearLayout ll_interest_body_root;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    //    初始化好布局的管理事件
    private GridLayoutManager initManager() {
        // Four columns: headings and more rows take all four spans, so each sits on its own line,
        // and body rows take one. Example: a category with 6 children gives a heading line, a line
        // of 4 and a line of 2.
        final GridLayoutManager gManager = new GridLayoutManager(this, 4);
        gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return interests.get(position).getType() == 1 || interests.get(position).getType() == 3 ? 4 : 1;
            }
        });
        return gManager;
    }

    //        兴趣数据bean两个集合
    public class Interest {
        //        把父类和子类定义在一个类中
        private int type;
//        父类id
        private Long id;
//        子类id
        private Long _id;
        //        兴趣名称
        private String name;
        //        兴趣图标
        private String pic;
        //        是否被选
        private Boolean check_on;

        /**
         * One entry of the flattened list: id holds the category id for every type, and _id holds
         * the child id, or -1 for headings and more rows. check_on starts false and is changed
         * only by chiceState and the strip's remove handler.
         */
        public Interest(int type, Long id, Long _id, String name, String pic, Boolean check_on) {
            this.type = type;
            this.id = id;
            this._id = _id;
            this.name = name;
            this.pic = pic;
            this.check_on = check_on;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long get_id() {
            return _id;
        }

        public void set_id(Long _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Returns the boxed flag; callers unbox it in if tests, so it must not be null.
         */
        public Boolean getCheck_on() {
            return check_on;
        }

        public void setCheck_on(Boolean check_on) {
            this.check_on = check_on;
        }
    }

    //    保存信息的监听
    OhStringCallbackListener saveInterestListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jObject = new JSONObject(content);
                if (jObject.getInt("status") == 200) {
                    Toast.makeText(FindInterestActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    //    初始化dialog
    public void initDialog() {
        // Shown when an unchecked interest is tapped while five are selected; the cancel button in
        // the custom layout closes it and the selection stays unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_interest, null);
        Button bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        builder.setView(view);
        // The dialog is created before the listener is set so the listener can capture it as a
        // final local.
        final AlertDialog dialog = builder.create();
        dialog.show();

//        设置监听事件来取消此dialog

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

}
