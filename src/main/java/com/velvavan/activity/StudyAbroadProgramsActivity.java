/*
 * Shows a paged list of study-abroad programs that can be narrowed by program type and by country.
 * onCreate binds the views, attaches the listeners and requests the first page, and every request
 * sends the current country, type and page. projectListener turns each JSON reply into the
 * adapter's records and into two pairs of parallel label/key lists for the filters. The
 * PopupWindows class offers those labels, and picking one stores its key in type or country,
 * resets paging and requests again. A request sequence number lets only the newest request's reply
 * change the list.
 */
package com.velvavan.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.consult.Pupwindow_Adapter;
import com.velvavan.adapter.consult.StudyAbroadProgramsAdapter;
import com.velvavan.entity.StudyAbroadBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadProgramsActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.all_country_TV)
    TextView allCountryTV;
    @Bind(R.id.all_country_linear)
    LinearLayout allCountryLinear;
    @Bind(R.id.all_programs_TV)
    TextView allProgramsTV;
    @Bind(R.id.all_programs_linear)
    LinearLayout allProgramsLinear;
    @Bind(R.id.study_xrecycleview)
    XRecyclerView studyXrecycleview;
    /**
     * Filled from the launching intent's "id" extra; none of the request parameters built below
     * include it.
     */
    private String id = "";
    @Bind(R.id.studyactivity)
    View studyactivity;
    private StudyAbroadBean bean;
    StudyAbroadProgramsAdapter mAdapter;
    /**
     * Cleared when a page brings fewer than 8 records, which stops onLoadMore from requesting
     * more; a refresh or a new filter choice sets it back to true.
     */
    private boolean hasmore = true;
    /**
     * 1-based page number sent with each request; onLoadMore raises it before sending, and a
     * failed newest request lowers it again.
     */
    private int page = 1;
    /**
     * Incremented once per request; a callback whose captured number no longer matches belongs to
     * an older request, and its reply is not applied.
     */
    private int requestSeq = 0;
    /**
     * Filter keys sent with every request; an empty string matches the "all" entry at index 0 of
     * each key list.
     */
    private String country = "", type = "";
    /**
     * Shared arrow image, reassigned each time one of the selectors' arrows changes.
     */
    private Drawable drawable;
    private Iterator type_filte_keys;
    private Iterator type_country_keys;
    /**
     * Display labels for the type filter; the key at the same index in type_iteratorlistvalue is
     * what gets sent. For example, label index 2 pairs with key index 2.
     */
    private List<String> type_iteratorlist = new ArrayList<String>();
    private List<String> type_iteratorlistvalue = new ArrayList<String>();
    /**
     * Country labels and keys, paired by index in the same way as the type lists.
     */
    private List<String> country_iteratorlist = new ArrayList<String>();
    private List<String> country_iteratorlistvalue = new ArrayList<String>();
    /**
     * All records loaded so far: replaced on page 1 and extended on later pages.
     */
    private List<StudyAbroadBean.response.record_> record;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views must be bound before addOnclike reads them, and initData must set the adapter
        // before the first reply can reach it.
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.studyabroadprogramsactivity);
        ButterKnife.bind(this);
        addOnclike();
        initData();
    }

    /**
     * 控件点击事件
     */
    void addOnclike() {
        // The extra title-bar view is shown only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra("id");
        allCountryLinear.setOnClickListener(this);
        allProgramsLinear.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        consultTV.setOnClickListener(this);
        studyXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and re-enables paging before refetching.
                page = 1;
                hasmore = true;
                projectinterface();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                studyXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so the reply handler sees page > 1
                // and appends instead of replacing.
                if (hasmore) {
                    page++;
                    projectinterface();
                } else {
                    // With no more pages, only the loading footer is closed.
                    studyXrecycleview.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    void initData() {
        mAdapter = new StudyAbroadProgramsAdapter(StudyAbroadProgramsActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        studyXrecycleview.setLayoutManager(layoutManager);
        studyXrecycleview.setLoadingMoreEnabled(true);
        studyXrecycleview.setLoadingMoreProgressStyle(12);
        studyXrecycleview.setAdapter(mAdapter);
        // First request: page 1 with both filters empty.
        projectinterface();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.consult_TV:
                // Opens a private chat only for a logged-in user and only once a non-empty
                // "serverId" value is found; "true_name" is passed as the conversation title.
                if (Login.checkLogin(StudyAbroadProgramsActivity.this)) {
                    if (!AbStrUtil.isEmpty(Tools.getXmlCanchValues(StudyAbroadProgramsActivity.this, "serverId"))) {
                        RongIM.getInstance().startConversation(StudyAbroadProgramsActivity.this, Conversation.ConversationType.PRIVATE, Tools.getXmlCanchValues(StudyAbroadProgramsActivity.this, "serverId"), Tools.getXmlCanchValues(StudyAbroadProgramsActivity.this, "true_name"));
                    } else {
                        Tools.showTip(StudyAbroadProgramsActivity.this, "数据没有加载完成");
                    }
                }
                break;
            case R.id.all_country_linear:
                // Mode 1 lists countries. The country arrow then points up and the program arrow
                // points down.
                new PopupWindows(StudyAbroadProgramsActivity.this, studyactivity, allCountryTV, 1);
                drawable = getResources().getDrawable(R.drawable.down);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                allProgramsTV.setCompoundDrawables(null, null, drawable, null);
                allProgramsTV.setCompoundDrawablePadding(5);
                drawable = getResources().getDrawable(R.drawable.up);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                allCountryTV.setCompoundDrawables(null, null, drawable, null);
                allCountryTV.setCompoundDrawablePadding(5);
                break;
            case R.id.all_programs_linear:
                // Mode 0 lists program types; the arrows are set the other way round.
                new PopupWindows(StudyAbroadProgramsActivity.this, studyactivity, allProgramsTV, 0);
                drawable = getResources().getDrawable(R.drawable.up);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                allProgramsTV.setCompoundDrawables(null, null, drawable, null);
                allProgramsTV.setCompoundDrawablePadding(5);
                drawable = getResources().getDrawable(R.drawable.down);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                allCountryTV.setCompoundDrawables(null, null, drawable, null);
                allCountryTV.setCompoundDrawablePadding(5);
                break;
        }
    }

    /**
     * 项目接口
     */
    void projectinterface() {
        OhHttpParams ohttpparams = new OhHttpParams();
        ohttpparams.put("country", country);
        ohttpparams.put("type", type);
        ohttpparams.put("page", page + "");
        // Captures this request's number so that its callbacks can tell whether a newer request
        // has started since.
        final int seq = ++requestSeq;
        RequestInfo.getPrjiect(this, ohttpparams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Undoes the increment made by onLoadMore. For example, if loading page 3 fails,
                // page returns to 2, so the next load-more asks for page 3 again.
                if (seq == requestSeq && page > 1) {
                    page--;
                }
                // Failures are forwarded whether or not the request is still the newest one.
                projectListener.onFailure(i, s, throwable);
            }

            @Override
            public void onSuccess(String response) {
                if (seq == requestSeq) {
                    projectListener.onSuccess(response);
                } else {
                    // A stale reply is dropped; only the loading footer is closed.
                    studyXrecycleview.loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
                projectListener.onFinish();
            }
        });
    }

    /**
     * Handles the newest request's reply, which carries the records and both filter maps.
     */
    OhStringCallbackListener projectListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            studyXrecycleview.loadMoreComplete();
        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only status 200 updates the data; any other status leaves everything unchanged
                // but still closes the footer.
                if (jsonObject.getInt("status") == 200) {
                    // The same text is parsed twice: fastjson builds the records bean, and
                    // org.json walks the filter objects key by key.
                    bean = JSON.parseObject(response, StudyAbroadBean.class);
                    JSONObject responsejsonObject = jsonObject.getJSONObject("response");
                    JSONObject type_filterjsonObject = responsejsonObject.getJSONObject("type_filter");
                    JSONObject country_filterjsonObject = responsejsonObject.getJSONObject("country_filter");
                    type_filte_keys = type_filterjsonObject.keys();
                    type_country_keys = country_filterjsonObject.keys();
                    // New lists are built instead of clearing the old ones, so a list already
                    // given to the adapter or to an open popup keeps its earlier contents.
                    type_iteratorlist = new ArrayList<String>();
                    country_iteratorlist = new ArrayList<String>();
                    type_iteratorlistvalue = new ArrayList<String>();
                    country_iteratorlistvalue = new ArrayList<String>();

                    // Index 0 is the "all" entry with an empty key, so picking it removes the type
                    // filter.
                    type_iteratorlist.add("全部项目");
                    type_iteratorlistvalue.add("");
                    while (type_filte_keys.hasNext()) {
                        String key = type_filte_keys.next().toString();
                        String value = type_filterjsonObject.optString(key);
                        type_iteratorlist.add(value);
                        type_iteratorlistvalue.add(key);
                    }

                    // Same "all" entry for countries; choosing it sets country to the empty
                    // string.
                    country_iteratorlist.add("全部国家");
                    country_iteratorlistvalue.add("");
                    while (type_country_keys.hasNext()) {
                        String key = type_country_keys.next().toString();
                        String value = country_filterjsonObject.optString(key);
                        country_iteratorlist.add(value);
                        country_iteratorlistvalue.add(key);
                    }
                    // A short page ends paging. For example, a reply with 5 records sets hasmore
                    // to false, while exactly 8 leaves it true.
                    if (bean.getResponse().getRecord().size() < 8) {
                        hasmore = false;
                    }
                    // Page 1 replaces the list, so a new filter or a refresh discards earlier
                    // results.
                    if (page == 1) {
                        record = bean.getResponse().getRecord();
                    } else {
                        record.addAll(bean.getResponse().getRecord());
                    }
                    // An empty page still reaches the adapter, along with the toast.
                    if (bean.getResponse().getRecord().size() == 0) {
                        Toast.makeText(StudyAbroadProgramsActivity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
                    }
                    // Only the type lists go to the adapter; the country lists are read by the
                    // popup.
                    mAdapter.setRecord(record);
                    mAdapter.setType_iteratorlist(type_iteratorlist);
                    mAdapter.settype_iteratorlistvalue(type_iteratorlistvalue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            studyXrecycleview.loadMoreComplete();
        }

        @Override
        public void onFinish() {
            // The footer is closed again here, so it closes on every reply path.
            studyXrecycleview.loadMoreComplete();
        }
    };

    /**
     * Full-screen popup that shows itself from its constructor and lists program types when i is 0
     * or countries when i is 1; it reads and writes the activity's filter fields directly.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent, TextView textView, int i) {
            drawable = getResources().getDrawable(R.drawable.down);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            View view = View.inflate(mContext, R.layout.study_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            // Tapping the area above the list closes the popup without changing any filter and
            // puts both arrows back to down.
            View popwindowhight = view.findViewById(R.id.ll_poptop);
            popwindowhight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawable = getResources().getDrawable(R.drawable.down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    allCountryTV.setCompoundDrawables(null, null, drawable, null);
                    allCountryTV.setCompoundDrawablePadding(5);
                    allProgramsTV.setCompoundDrawablePadding(5);
                    allProgramsTV.setCompoundDrawables(null, null, drawable, null);
                    dismiss();
                }
            });
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The background drawable, together with focusable and outside-touchable, lets touches
            // outside the content and the back key close the popup.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // Both lists start empty, and each holds at least its "all" entry after the first
            // successful reply, so before that the popup is built but never shown.
            if (type_iteratorlist.size() > 0 || country_iteratorlist.size() > 0) {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
            // The adapter is attached after showAtLocation, while the popup is already on screen.
            ListView popwindow_listview = (ListView) view.findViewById(R.id.popwindow_listview);
            if (i == 0) {
                Pupwindow_Adapter mAdapter = new Pupwindow_Adapter(type_iteratorlist);
                popwindow_listview.setAdapter(mAdapter);
            } else if (i == 1) {
                Pupwindow_Adapter mAdapter = new Pupwindow_Adapter(country_iteratorlist);
                popwindow_listview.setAdapter(mAdapter);
            }
            popwindow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    // reset both arrows to "down"; the field may hold the "up" arrow by now
                    drawable = getResources().getDrawable(R.drawable.down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    allCountryTV.setCompoundDrawables(null, null, drawable, null);
                    allCountryTV.setCompoundDrawablePadding(5);
                    allProgramsTV.setCompoundDrawablePadding(5);
                    allProgramsTV.setCompoundDrawables(null, null, drawable, null);
                    // The chosen label goes to the tapped selector, and the key at the same
                    // position becomes the filter. For example, position 0 shows the "all" label
                    // and sets an empty key.
                    if (i == 0) {
                        textView.setText(type_iteratorlist.get(postion));
                        type = type_iteratorlistvalue.get(postion);
                    } else if (i == 1) {
                        textView.setText(country_iteratorlist.get(postion));
                        country = country_iteratorlistvalue.get(postion);
                    }
                    // A new filter always restarts at page 1 with paging re-enabled, so the reply
                    // replaces the list.
                    page=1;
                    hasmore=true;
                    projectinterface();
                    dismiss();
                }
            });
        }
    }
}
