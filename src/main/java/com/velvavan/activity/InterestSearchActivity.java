/*
 * Runs the interest-picking screen: on start it loads history terms and hot entries into a
 * four-column grid, and as the user types it queries matching interests into a separate list. Text
 * changes switch between the grid panel and the search panel, and each query carries a sequence
 * number so that only the newest response fills the result list. Result rows add or remove an
 * interest through InterestUtils, with this activity as its CodeListener, and the getCode and
 * getCancle callbacks re-run the current search to rebuild the rows. An empty result shows a panel
 * whose button submits the typed name through postSearchCommit.
 */
package com.velvavan.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.InterestSearchEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.InterestUtils;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣爱好
 */
public class InterestSearchActivity extends ActivityParent implements InterestUtils.CodeListener {
    @Bind(R.id.tv_search_cancle)
    TextView tv_search_cancle;
    @Bind(R.id.et_search_info)
    EditText et_search_info;
    @Bind(R.id.ll_search_his)
    LinearLayout ll_search_his;//关键词
    @Bind(R.id.rv_interestsearch_body)
    RecyclerView rv_interestsearch_body;//最近搜索
    @Bind(R.id.ll_search_interest)
    LinearLayout ll_search_interest;//搜索兴趣
    @Bind(R.id.rv_search_interest)
    RecyclerView rv_search_interest;
    @Bind(R.id.ll_search_unnull)
    LinearLayout ll_search_unnull;
    @Bind(R.id.rl_search_null)
    RelativeLayout rl_search_null;//无结果


    /**
     * Flat row list behind rv_interestsearch_body: type 1 rows are section headers, type 2 are
     * history terms and type 3 are hot entries; the span lookup and every grid adapter callback
     * index into it by position.
     */
    private List<InterestSearch> interestSearches = new ArrayList<>();//最近分类
    /**
     * Current search results shown in rv_search_interest; cleared and refilled on each 200 reply
     * that passes the sequence check.
     */
    private List<InterestSearchEntity.Hot> hotArrayList = new ArrayList<>();
    private boolean isAdd = false;

    /**
     * Last non-empty field text after trimming; clearing the field leaves it unchanged, so a later
     * add or cancel callback re-searches this term.
     */
    private String searchName ="";//搜索文本
    /**
     * Incremented once per search request; a reply is used only if no newer request was sent after
     * it.
     */
    private int searchSeq = 0;

    /**
     * Hands ActivityParent the layout resource for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_search_interest;
    }


    /**
     * Sends the trimmed field text as name even when it is empty; the only visible reaction is a
     * toast on a 200 reply.
     */
    @OnClick(R.id.bt_searchnull_commit)
    public void commit(View view){
        String name = et_search_info.getText().toString().trim();
         OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("name",name);
        RequestInfo.postSearchCommit(this,ohHttpParams,commitNullListener);
    }

    /**
     * Non-200 replies, parse errors and failures produce no toast.
     */
    OhStringCallbackListener commitNullListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);;
                int code = jsonObject.getInt("status");
                if (code == 200){
                    Toast.makeText(InterestSearchActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * ButterKnife.bind must run first, because initEditText dereferences et_search_info, which is
     * null until binding. The grid data request goes out last.
     */
    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        initTittle();
        initEditText();
        initCurrentRecycleInfo();
    }

    private void initTittle() {
        title.setBackgroundColor(getResources().getColor(R.color.windows_backgorund_));
        title_content.setText("选择兴趣");
        setBacktoFinsh(R.drawable.blue_back);
    }

    private void initEditText() {
        et_search_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, so each keystroke that leaves text in the field sends a new
            // search request.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked before trimming, so whitespace-only text still switches to the
                // search panel and searches with an empty name.
                if (s.length() > 0) {
                    searchName = s.toString().trim();
                    Drawable drawable = getResources().getDrawable(R.drawable.city_search);
                    // setCompoundDrawables uses these bounds as given, so the icon takes its
                    // intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    et_search_info.setCompoundDrawables(drawable, null, null, null);
                    // Non-empty text hides the grid and shows the search panel; which of its
                    // result and no-result panels shows is decided later by
                    // interestSearchGetListener.
                    ll_search_his.setVisibility(View.GONE);
                    ll_search_interest.setVisibility(View.VISIBLE);
                    initSearchRecycleInfo(searchName);
                } else {
                    // Removes the icon and brings the grid back; the previous results and
                    // searchName stay as they were.
                    et_search_info.setCompoundDrawables(null, null, null, null);
                    ll_search_his.setVisibility(View.VISIBLE);
                    ll_search_interest.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取当前数据
    private void initCurrentRecycleInfo(){
        // The reply goes to interestSearchListener, which builds the grid once it arrives; this is
        // called only from afertOp.
        RequestInfo.getInterestSearch(this, interestSearchListener);
    }

    //获取搜索数据
    private void initSearchRecycleInfo(String s){
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("name",s);
        ohHttpParams.put("page","1");
        // Captures this request's number. Example: typing "a" then "ab" sends seq 1 and seq 2; if
        // the reply for 1 arrives after 2 was sent, 1 != searchSeq and that reply is dropped.
        final int seq = ++searchSeq;
        RequestInfo.getInterestGetSearch(this,ohHttpParams,new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                if (seq == searchSeq) {
                    interestSearchGetListener.onSuccess(content);
                }
            }

            // onFinish and onFailure are forwarded without the sequence check; both targets have
            // empty bodies.
            @Override
            public void onFinish() {
                interestSearchGetListener.onFinish();
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                interestSearchGetListener.onFailure(code, content, error);
            }
        });
    }




    /**
     * Builds a fresh layout manager and adapter each time results arrive, so the list is redrawn
     * from hotArrayList rather than notified of changes.
     */
    private void initSearchRecycleView(){
        rv_search_interest.setLayoutManager(new LinearLayoutManager(this));
        rv_search_interest.setAdapter(new InterestAdapter());
    }


    /**
     * Setting empty text triggers onTextChanged with length 0, which restores the grid panel.
     */
    @OnClick(R.id.tv_search_cancle)
    public void cancle(View v){
        et_search_info.setText("");
    }

    /**
     * 显示当前页面
     * @param interestSearchEntity
     */
    private void initCurrentRecycleView(InterestSearchEntity interestSearchEntity){
        if (!StringUtil.isEmpty(interestSearchEntity.getPlaceholder())){
            et_search_info.setHint(""+interestSearchEntity.getPlaceholder());
        }
        interestSearches.add(new InterestSearch(1,0l,"搜索历史","",false));
        List<String> his  = interestSearchEntity.getHistory();
        for (String s : his) {
            interestSearches.add(new InterestSearch(2,0l,s,"",false));
        }
        interestSearches.add(new InterestSearch(1,0l,"其他人选了","",false));
        List<InterestSearchEntity.Hot> hot = interestSearchEntity.getHot();
        for (InterestSearchEntity.Hot h : hot) {
            // Only type 3 rows carry an id, picture and check state from the server; headers and
            // history rows use 0, empty strings and false.
            interestSearches.add(new InterestSearch(3,h.getId(),h.getName(),h.getPic(),h.getCheck_on()));
        }
        // The adapter is attached after the list is complete, so its first item count and view
        // types cover all rows.
        rv_interestsearch_body.setLayoutManager(initManager());
        rv_interestsearch_body.setAdapter(new InterestSearchAdapter());
    }

    private GridLayoutManager initManager(){
        // Four columns, with each header spanning all four so it starts its own row. Example:
        // header, three history terms, header lays out as a row of 4, a row holding 3 cells, then
        // a row of 4.
        GridLayoutManager gManager = new GridLayoutManager(this,4);
        gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return interestSearches.get(position).getType() == 1 ? 4:1;
            }
        });
        return gManager;
    }

    /**
     * Only status 200 with a non-null parsed entity builds the grid; a JSONException from a
     * missing key is printed and nothing is shown.
     */
    OhStringCallbackListener interestSearchListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject  = new JSONObject(content);
                int code  = jsonObject.getInt("status");
                if (code == 200){
                    JSONObject response = jsonObject.getJSONObject("response");
                    // org.json extracts the response object, and fastjson then maps its text onto
                    // InterestSearchEntity.
                    InterestSearchEntity interestSearchEntity = JSON.parseObject(response.toString(), InterestSearchEntity.class);
                    if (interestSearchEntity != null){
                           initCurrentRecycleView(interestSearchEntity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * Receives only search replies that passed the sequence check in initSearchRecycleInfo.
     */
    OhStringCallbackListener interestSearchGetListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                int code  = jsonObject.getInt("status");
                if (code == 200){
                    // Records are collected into _list first, so a record that is not a JSON
                    // object throws before hotArrayList is touched and the old results stay on
                    // screen.
                    JSONArray hobbies = jsonObject.getJSONObject("response").getJSONArray("records");
                    List<InterestSearchEntity.Hot> _list = new ArrayList<>();
                    for (int i = 0; i < hobbies.length(); i++) {
                        JSONObject _json = hobbies.getJSONObject(i);
                        InterestSearchEntity.Hot hot = JSON.parseObject(_json.toString(), InterestSearchEntity.Hot.class);
                        _list.add(hot);
                    }
                    // An empty result leaves hotArrayList empty and shows rl_search_null; a
                    // non-empty one swaps the panels and rebuilds the list.
                    hotArrayList.clear();
                    if (_list.size()>0) {
                        hotArrayList.addAll(_list);
                        rl_search_null.setVisibility(View.GONE);
                        ll_search_unnull.setVisibility(View.VISIBLE);
                        initSearchRecycleView();
                    }else {
                        rl_search_null.setVisibility(View.VISIBLE);
                        ll_search_unnull.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };


    /**
     * CodeListener callback for an add. On 200 it re-runs the search for searchName, which bumps
     * searchSeq and reloads check states, then toasts; 2006, 2007 and 1011 each show their own
     * toast, and any other code does nothing.
     */
    @Override
    public void getCode(int code) {
        switch (code){
            case 200:
                initSearchRecycleInfo(searchName);
                Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                break;
            case 2006:
                Toast.makeText(this,"超出限制",Toast.LENGTH_SHORT).show();
                break;
            case 2007:
                Toast.makeText(this,"该兴趣已添加",Toast.LENGTH_SHORT).show();
                break;
            case 1011:
                Toast.makeText(this,"该兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Same handling for a cancel: 200 refreshes the search results, and the other listed codes
     * show the same messages as getCode.
     */
    @Override
    public void getCancle(int code) {
        switch (code){
            case 200:
                initSearchRecycleInfo(searchName);
                Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();
                break;
            case 2006:
                Toast.makeText(this,"超出限制",Toast.LENGTH_SHORT).show();
                break;
            case 2007:
                Toast.makeText(this,"该兴趣已添加",Toast.LENGTH_SHORT).show();
                break;
            case 1011:
                Toast.makeText(this,"该兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * List adapter over hotArrayList for the search panel, with a single view type.
     */
    public class InterestAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View bodyView = LayoutInflater.from(InterestSearchActivity.this).inflate(R.layout.item_search_bady,null);
            return new BodyViewHolder(bodyView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            Glide.with(InterestSearchActivity.this).load(hotArrayList.get(position).getPic()).into(bodyViewHolder.iv_search_head);
            bodyViewHolder.tv_search_name.setText(hotArrayList.get(position).getName());
            bodyViewHolder.tv_interest_info.setText("");
            // Button text and background follow check_on, which is unboxed here, so a result with
            // a null check_on throws at this line.
            if (hotArrayList.get(position).getCheck_on()){
                bodyViewHolder.bt_search_add.setText("已添加");
                bodyViewHolder.bt_search_add.setBackgroundResource(R.drawable.shap_usercenter_gray);
                isAdd = true;
            }else {
                bodyViewHolder.bt_search_add.setText("添加兴趣");
                bodyViewHolder.bt_search_add.setBackgroundResource(R.drawable.shap_usercenter_yellow);;
                isAdd = false;
            }
            bodyViewHolder.bt_search_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether to add or cancel is decided from check_on at click time; the row
                    // itself is not changed here and updates only when the refreshed search
                    // rebuilds the list.
                    if (!hotArrayList.get(position).getCheck_on())
                        saveInterestInfo(""+hotArrayList.get(position).getId());
                    else
                        cancleInterestInfo(""+hotArrayList.get(position).getId());
                    isAdd = !isAdd;
                }
            });
        }

        @Override
        public int getItemCount() {
            return hotArrayList.size();
        }

        class BodyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_search_head)
            RoundImageView iv_search_head;
            @Bind(R.id.tv_search_name)
            TextView tv_search_name;
            @Bind(R.id.tv_interest_info)
            TextView tv_interest_info;
            @Bind(R.id.bt_search_add)
            Button bt_search_add;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Grid adapter over interestSearches, where each row's view type is its type field.
     */
    public class InterestSearchAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A viewType other than 1, 2 or 3 leaves holder null.
            RecyclerView.ViewHolder holder = null;
            switch (viewType){
                case 1:
                    View tittleView = LayoutInflater.from(InterestSearchActivity.this).inflate(R.layout.item_interest,null);
                    holder = new TittleViewHolder(tittleView);
                    break;
                case 2:
                    View hisView = LayoutInflater.from(InterestSearchActivity.this).inflate(R.layout.item_interest_his,null);
                    holder = new HisViewHolder(hisView);
                    break;
                case 3:
                    View bodyView = LayoutInflater.from(InterestSearchActivity.this).inflate(R.layout.item_interest_body,null);
                    holder = new BodyViewHolder(bodyView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)){
                case 1:
                    TittleViewHolder tittleViewHolder = (TittleViewHolder) holder;
                    tittleViewHolder.tv_interest_tag.setText(interestSearches.get(position).getName());
                    break;
                case 2:
                    HisViewHolder hisViewHolder = (HisViewHolder) holder;
                    hisViewHolder.tv_interest_body_tag.setText(interestSearches.get(position).getName());
                    break;
                case 3:
                    BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                    Glide.with(InterestSearchActivity.this).load(interestSearches.get(position).getPic()).into(bodyViewHolder.iv_interest_body_unsel);
                    bodyViewHolder.tv_interest_body_tag.setText(interestSearches.get(position).getName());
                    // Checked entries show the selected overlay and fade the picture to 40%
                    // opacity; unchecked ones reset both, because recycled holders keep the
                    // previous row's state.
                    if (interestSearches.get(position).getCheck_on()){
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.VISIBLE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha(0.4f);
                    }else {
                        bodyViewHolder.iv_interest_body_sel.setVisibility(View.GONE);
                        bodyViewHolder.iv_interest_body_unsel.setAlpha(1.0f);
                    }
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return interestSearches.size();
        }

        @Override
        public int getItemViewType(int position) {
            return interestSearches.get(position).getType();
        }

        class TittleViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.tv_interest_tag)
            TextView tv_interest_tag;
            public TittleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class HisViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;
            public HisViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class BodyViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.iv_interest_body_unsel)
            ImageView iv_interest_body_unsel;
            @Bind(R.id.iv_interest_body_sel)
            ImageView iv_interest_body_sel;
            @Bind(R.id.tv_interest_body_tag)
            TextView tv_interest_body_tag;
            @Bind(R.id.ll_interest_body_root)
            LinearLayout ll_interest_body_root;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * One grid row. type selects the header (1), history (2) or hot-entry (3) layout in
     * InterestSearchAdapter, and check_on is unboxed when a type 3 row is bound.
     */
    class InterestSearch{
        private int type;
        private Long id;
        private String name;
        private String pic;
        private Boolean check_on;

        public InterestSearch(int type, Long id, String name, String pic, Boolean check_on) {
            this.type = type;
            this.id = id;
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
     * Sends the id followed by a comma as hobby_id, so id 15 becomes "15,"; a new InterestUtils is
     * created per call, with this activity passed as its CodeListener.
     */
    private void saveInterestInfo(String idbuilder){
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id",idbuilder+",");
        new InterestUtils(this).addInterest(ohHttpParams,this);
    }

    /**
     * Same parameter format as saveInterestInfo, but calls delInterest.
     */
    private void cancleInterestInfo(String idbuilder){
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id",idbuilder+",");
        new InterestUtils(this).delInterest(ohHttpParams,this);
    }


}
