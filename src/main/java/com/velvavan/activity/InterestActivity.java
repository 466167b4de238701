/*
 * Lets the user pick up to five interest tags. The tag catalogue and the user's current picks come
 * from the server. interestListener turns each reply into a flat list of header, tag and "more"
 * rows for a four-column grid, plus a separate list of picks for a five-column grid, and replaces
 * both adapters every time. Tapping a tag flips its check flag and sends an add or remove request,
 * whose reply reaches getCode or getCancle; both re-fetch on success. The back arrow returns the
 * picked names to the caller.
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

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.InterestEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.InterestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InterestUtils.CodeListener so the add and remove requests below can hand their server
 * codes back to this screen.
 */
public class InterestActivity extends ActivityParent implements  InterestUtils.CodeListener{

    @Bind(R.id.iv_interest_back)
    ImageView iv_interest_back;

    @Bind(R.id.ll_interest_add)
    LinearLayout ll_interest_add;

    @Bind(R.id.rl_interest_sel)
    RecyclerView rl_interest_sel;

    @Bind(R.id.rl_interest_info)
    RecyclerView rl_interest_info;

    /**
     * Flat rows for the full grid, in display order. getItemViewType and the span lookup both
     * index into this list, so it must match what the adapter last saw.
     */
    private List<Interest> interests = new ArrayList<>();
    /**
     * Tags the user has picked. The five-tag limit in the tag click handler checks its size, and
     * back() reads the names from it.
     */
    private List<Interest> interests_sel = new ArrayList<>();

    /**
     * Read from the launching intent's "value" extra in afertOp; it stays 0 when the extra is
     * absent.
     */
    private int value=0;


    /**
     * Opens the search screen; onResume re-fetches when the user comes back, so picks made there
     * show up here.
     */
    @OnClick(R.id.et_interest_search)
    public void search(View view){
        Intent intent = new Intent(this,InterestSearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_interest_back)
    public void back(View view){

        // Joins the picked names, each followed by two spaces, so picks "A" and "B" give "A  B  ",
        // and an empty selection gives an empty string. The caller gets this under "interests_sel"
        // with result code 101.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0;i<interests_sel.size();i++){
            stringBuilder.append(interests_sel.get(i).getName()+"  ");
        }
        Intent intent = new Intent();
        intent.putExtra("interests_sel",stringBuilder.toString());
        setResult(101,intent);
        finish();
    }


    @Override
    public int setContentView() {
        return R.layout.activity_interest;
    }

    @Override
    public void afertOp() {
        // Views are bound before anything reads them; after that the optional extra is read and
        // the first fetch starts.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("value")){
            value = getIntent().getIntExtra("value",0);
        }
        initRecycleInfo();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so changes made on the search or more screens appear when
        // the user returns.
        initRecycleInfo();
    }


    private void initRecycleInfo() {
        // The single entry point for loading data: the reply goes to interestListener, which
        // rebuilds both lists and both grids.
        RequestInfo.getInterest(this,interestListener);
    }

    /**
     * 显示已选择的兴趣标签recycle
     */
    private void initSelRecycleView() {
        // With no picks, the picked-tags block is hidden, and the method returns before setting a
        // new adapter, so the grid keeps whatever adapter it had.
        if (interests_sel.size()>0){
            ll_interest_add.setVisibility(View.VISIBLE);
        }else {
            ll_interest_add.setVisibility(View.GONE);
            return;
        }
        // Five columns, so up to five picks fill a single row.
        GridLayoutManager gManager = new GridLayoutManager(this,5);
        rl_interest_sel.setLayoutManager(gManager);
        rl_interest_sel.setAdapter(new SelInterestAdapter());
    }


    /**
     * 显示全部兴趣标签recycle
     */
    private void initAllRecycleView() {

        // initManager's span lookup reads the same interests list this adapter shows, which makes
        // header and more rows span the full width.
        rl_interest_info.setLayoutManager(initManager());
        rl_interest_info.setAdapter(new InterestRecyAdapter());
    }


    private void initTittle(){
        // Shown only when the user has no picks; it gives the screen its own title bar with a back
        // icon.
        title.setVisibility(View.VISIBLE);
        title_content.setText("选择兴趣");
        title.setBackgroundResource(R.color._titlebar);
        setBacktoFinsh(R.drawable.blue_back);
    }

    private void cancleTittle(){
        // Called when the user already has picks, which hides the title bar.
        title.setVisibility(View.GONE);
    }


    @Override
    public void getCode(int code) {
        Log.i("position","getCode code-----"+code);
        switch (code){
            case 200:
                Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                initRecycleInfo();
                break;
            case 1011:
                Toast.makeText(this,"该兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
            case 2006:
                Toast.makeText(this,"超出限制",Toast.LENGTH_SHORT).show();
                break;
            case 2007:
                Toast.makeText(this,"该兴趣已添加",Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void getCancle(int code) {
        Log.i("position","getCancle code-----"+code);
        switch (code){
            case 200:
                Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();
                initRecycleInfo();
                break;
            case 1001:
                Toast.makeText(this,"兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
            case 2008:
                Toast.makeText(this,"已经取消",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     数据类
     */
    public class Interest {
        /**
         * 1 is a parent header row, 2 a selectable tag and 3 a "more" row. The value is returned
         * as the adapter's view type and also decides the span size.
         */
        private int type;//类型           1父类柄，2子柄，3更多
        /**
         * In the full list this holds the parent category id; picked entries built from current
         * hobbies carry 0.
         */
        private Long id;//父柄id
        /**
         * The id sent as hobby_id to add or remove a tag; header and more rows carry 0.
         */
        private Long _id;//兴趣子标签Id
        private  String name;//兴趣名称
        private  String pic;//兴趣图片
        /**
         * True when the tag is picked. It comes from the server for tags and picks, is false for
         * header and more rows, and is flipped locally by chiceState and by the picked grid's
         * click handler.
         */
        private Boolean check_on;//选择状态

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

        public Boolean getCheck_on() {
            return check_on;
        }

        public void setCheck_on(Boolean check_on) {
            this.check_on = check_on;
        }
    }


    /**
     * Shows the flat interests list, choosing one of three row layouts by each row's type.
     */
    public class InterestRecyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Types other than 1, 2 and 3 return a null holder here, so initRecycleView must
            // create only rows of these three types.
            switch (viewType){
                case 1:
                    View tittleView = LayoutInflater.from(InterestActivity.this).inflate(R.layout.item_interest, null);
                    holder =  new TittleViewHolder(tittleView);
                    break;
                case 2:
                    View bodyView = LayoutInflater.from(InterestActivity.this).inflate(R.layout.item_interest_body, null);
                    holder = new BodyViewHolder(bodyView);
                    break;
                case 3:
                    View moreView = LayoutInflater.from(InterestActivity.this).inflate(R.layout.item_interest_more, null);
                    holder =  new MoreViewHolder(moreView);
                    break;

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
           int holdetype= getItemViewType(position);
            switch (holdetype){
                case 1:
                    TittleViewHolder tittleViewHolder = (TittleViewHolder) holder;
                    tittleViewHolder.tv_interest_tag.setText(interests.get(position).getName());
                    break;
                case 2:
                    final  BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                    Glide.with(InterestActivity.this).load(interests.get(position).getPic()).into(bodyViewHolder.iv_interest_body_unsel);
                    bodyViewHolder.tv_interest_body_tag.setText(interests.get(position).getName());
                    // Picked tags show the check overlay and dim the picture to 40% opacity; other
                    // tags hide the overlay and restore full opacity. Both branches are needed
                    // because holders are reused across rows.
                    if (interests.get(position).getCheck_on()){
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.VISIBLE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha((float) 0.4);
                    }else {
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.GONE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha((float) 1.0);
                    }
                    bodyViewHolder.ll_interest_body_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Enforces the five-pick limit. Below five, any tap toggles the tag.
                            // At exactly five, a picked tag can still be removed, but trying to
                            // add one opens the limit dialog instead.
                            if (interests_sel.size()<5){

                                chiceState(position);

                            }else if (interests_sel.size()==5){
                                if (interests.get(position).getCheck_on()){
                                    chiceState(position);
                                }else {
                                    initDialog();
                                }
                            }
                            // Rebuilds the picks from the check flags in list order, so the limit
                            // check on the next tap sees the change at once, before the server
                            // replies.
                            interests_sel.clear();
                            for(int i=0;i<interests.size();i++){
                                if(interests.get(i).getCheck_on()){
                                    interests_sel.add(interests.get(i));
                                }
                            }
                            // Also re-fetches; the reply replaces both lists and adapters with the
                            // server's view of the picks.
                            initRecycleInfo();
                            notifyDataSetChanged();

                        }
                    });

                    break;
                case 3:
                    MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                    moreViewHolder.tv_interest_body_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(InterestActivity.this,MoreInterestActivity.class);
                            // The more row stores its parent category's name, which the next
                            // screen receives as "name".
                            intent.putExtra("name",interests.get(position).getName());
                            startActivity(intent);

                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return interests.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's type doubles as the view type, so its values must match the cases in
            // onCreateViewHolder and onBindViewHolder.
            return interests.get(position).getType();
        }

        class TittleViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.tv_interest_tag)
            TextView tv_interest_tag;

            public TittleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class BodyViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.ll_interest_body_root)
            LinearLayout ll_interest_body_root;

            @Bind(R.id.iv_interest_body_unsel)
            ImageView iv_interest_body_unsel;

            @Bind(R.id.iv_interest_body_sel)
            ImageView iv_interest_body_sel;

            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class MoreViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * 选择 状态改变
     * @param position
     */
    public void chiceState(int position) {
    // Flips the row's check flag locally before the request goes out, so the grid shows the new
    // state at once. The id is sent as text, so an _id of 42 becomes "42".
    if (interests.get(position).getCheck_on()) {
        interests.get(position).setCheck_on(false);

        deleteInterestInfo(""+interests.get(position).get_id());
        Log.i("position","chiceState-deleteInterestInfo-----"+interests.get(position).get_id());

    } else {
        interests.get(position).setCheck_on(true);

        saveInterestInfo(""+interests.get(position).get_id());
        Log.i("position","chiceState-saveInterestInfo-----"+interests.get(position).get_id());
    }
}

    /**
     * Shows a saved toast when the reply's status is 200. A reply that is not JSON or lacks a
     * status is only printed, and failures are ignored.
     */
    OhStringCallbackListener saveInterestListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status")==200){
                 Toast.makeText(InterestActivity.this,"保存成功",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int status, String errorMessage, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Only a status of 200 leads to a redraw: the "response" object is parsed with fastjson into
     * InterestEntity and handed to initRecycleView. Malformed replies are printed and network
     * failures are ignored, which leaves the grids as they were.
     */
    OhStringCallbackListener interestListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status")==200){
                    JSONObject response = jsonObject.getJSONObject("response");
                    InterestEntity interestEntity = JSON.parseObject(response.toString(),InterestEntity.class);
                    if (interestEntity!=null){
                        initRecycleView(interestEntity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int status, String errorMessage, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 初始化数据
     * @param interestEntity
     */
    private void initRecycleView(InterestEntity interestEntity) {
        // Both lists are cleared first, so each reply fully replaces the earlier rows instead of
        // appending to them.
        interests_sel.clear();
        interests.clear();
        interestEntity.getUser_limit_count();
        List<InterestEntity.HobbyRoot> hobbyRoot_list_sel = interestEntity.getCurrent_hobbies();
        // Picks are stored as type 1 rows with parent id 0 and the hobby id as _id, which is what
        // deleteInterestInfo sends. The title bar is shown only when there are no picks.
        if (hobbyRoot_list_sel.size()>0){
            cancleTittle();
            for(int i=0;i<hobbyRoot_list_sel.size();i++){
                interests_sel.add(new Interest(1,(long)0,hobbyRoot_list_sel.get(i).getId(),hobbyRoot_list_sel.get(i).getName(),hobbyRoot_list_sel.get(i).getPic(),hobbyRoot_list_sel.get(i).getCheck_on()));
            }
        }else{
            initTittle();
        }

        List<InterestEntity.HobbyRoot> hobbyRoot_list_all = interestEntity.getHobbies();
        if (hobbyRoot_list_all.size()>0){
            for (int i=0;i<hobbyRoot_list_all.size();i++){
                interests.add(new Interest(1,hobbyRoot_list_all.get(i).getId(),(long)0,hobbyRoot_list_all.get(i).getName(),hobbyRoot_list_all.get(i).getPic(),false));
                List<InterestEntity.Children> childrens = hobbyRoot_list_all.get(i).getChildren();
                for (int j=0;j<childrens.size();j++){
                    interests.add(new Interest(2,hobbyRoot_list_all.get(i).getId(),childrens.get(j).getId(),childrens.get(j).getName(),childrens.get(j).getPic(),childrens.get(j).getCheck_on()));
                    // Each category gives a full-width header and then its tags. After the eighth
                    // tag (j == 7) a more row is inserted, and any further tags still follow it.
                    // For ten tags the order is: header, tags 1 to 8, more, tags 9 and 10. A
                    // category with fewer than eight tags gets no more row.
                    if (j==7){
                        interests.add(new Interest(3,hobbyRoot_list_all.get(i).getId(),(long)0,hobbyRoot_list_all.get(i).getName(),hobbyRoot_list_all.get(i).getPic(),false));
                    }
                }
            }
        }
        // The full grid is set up before the picks grid; both read the lists just filled.
        initAllRecycleView();
        initSelRecycleView();
    }

    /**
     * Shows the picks in the five-column grid; every cell shows the check overlay whatever its
     * stored flag is.
     */
    public class SelInterestAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View bodyView = LayoutInflater.from(InterestActivity.this).inflate(R.layout.item_interest_body, null);
            return new BodyViewHolder(bodyView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            Glide.with(InterestActivity.this).load(interests_sel.get(position).getPic()).into(bodyViewHolder.iv_interest_body_unsel);
            bodyViewHolder.tv_interest_body_tag.setText(interests_sel.get(position).getName());
            bodyViewHolder.iv_interest_body_sel.setVisibility(View.VISIBLE);
            bodyViewHolder.ll_interest_body_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("position","onBindViewHolder-deleteInterestInfo-----"+interests_sel.get(position).get_id());
                    // Tapping a pick clears its flag and sends a remove request, but leaves the
                    // pick in interests_sel. The cell disappears only after getCancle receives 200
                    // and triggers a re-fetch.
                    interests_sel.get(position).setCheck_on(false);
                    deleteInterestInfo(""+interests_sel.get(position).get_id());
                       notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return interests_sel.size();
        }



        class BodyViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.ll_interest_body_root)
            LinearLayout ll_interest_body_root;

            @Bind(R.id.iv_interest_body_unsel)
            RoundImageView iv_interest_body_unsel;

            @Bind(R.id.iv_interest_body_sel)
            RoundImageView iv_interest_body_sel;

            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    private GridLayoutManager initManager() {
        // Four columns. Header (type 1) and more (type 3) rows take all four, so each category's
        // tags start on a new line and fill four per row.
        GridLayoutManager gManager = new GridLayoutManager(this, 4);
        gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (interests.get(position).getType() == 1 || interests.get(position).getType() == 3) ? 4 : 1;
            }
        });
        return gManager;
    }

    /**
     * Shows the over-limit dialog from dialog_interest; its cancel button closes it, and the
     * selection is left unchanged.
     */
    public void initDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View _view = LayoutInflater.from(this).inflate(R.layout.dialog_interest,null);
        Button bt_cancle = (Button) _view.findViewById(R.id.bt_cancle);

        builder.setView(_view);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // The listener is attached after show() and uses the dialog built by the builder, so the
        // button can cancel that same dialog.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Sends the tag id as hobby_id through InterestUtils' add call, passing this activity, which
     * implements CodeListener, so that getCode handles the reply codes.
     */
    private void saveInterestInfo(String id){
        Log.i("code","idbuilder    "+id);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id",""+id);
        new InterestUtils(this).addInterest(ohHttpParams,InterestActivity.this);
    }

    /**
     * Builds the same request for removal and sends it through delInterest.
     */
    private void deleteInterestInfo(String id){
        Log.i("code","idbuilder    "+id);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id",""+id);
        new InterestUtils(this).delInterest(ohHttpParams,InterestActivity.this);
    }
}
