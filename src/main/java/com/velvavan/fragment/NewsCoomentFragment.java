/*
 * Shows a pull-to-refresh list of articles for one category, fetched page by page with
 * RequestInfo.getFenLei and cached per type. A header refresh or footer load sets page and
 * isaddHeader, then posts message 0, which sends the request. responseListener caches the raw
 * reply and hands it to jxData. jxData parses it into arrayList and posts message 4 for the footer
 * and message 3, which merges the batch into wzEntities and updates the adapter. isDataFinsh lets
 * only one parsed batch be pending at a time, and a header refresh also shows a short banner
 * through resh. Clicking an article opens its detail page, and onResume then refetches that
 * article and swaps it into the list.
 */
package com.velvavan.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbListViewHeader;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.activity.Search;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.FragmentListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCoomentFragment extends FragmentListParent implements
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {
    private WzListViewAdapter adapter;
    /**
     * 1 means a refresh from the top; each footer load increments it, and any value above 1 makes
     * the request carry the date of the last loaded entity.
     */
    private int page = 1;
    private int parentType = 1;
    /**
     * Read from the fragment arguments in init; it also keys the cached response ("type" + type)
     * and is matched against the type extra in getNews.
     */
    private int type = 1;
    private List<WzEntity> wzEntities = new ArrayList<>();
    /**
     * Set true by onHeaderRefresh and cleared in onSuccess only after jxData returns, so resh
     * still sees it as true when called from jxData.
     */
    private boolean isResh = false;
    /**
     * Starts true so the first time the fragment becomes visible it triggers a refresh; every load
     * or refresh sets it false, which resh requires before showing the banner.
     */
    private boolean isLoadData = true;
    /**
     * Lets only the first merge with a null adapter build a new adapter; cleared as soon as that
     * happens.
     */
    private boolean isLaodCanch = true;
    /**
     * True for a header refresh, so the new batch is prepended; false for a footer load, so it is
     * appended.
     */
    private boolean isaddHeader = false;
    /**
     * True while no parsed batch is waiting for message 3; jxData drops any response that arrives
     * while it is false.
     */
    private boolean isDataFinsh = true;
    /**
     * Parsed batch handed from jxData to message 3, which copies it into wzEntities and then
     * clears it.
     */
    private ArrayList<WzEntity> arrayList;
    private LinearLayout nodata;
    private Button nodata_Resh;
    private View search_item;
    private int hasClickPosition = -1;
    private WzEntity clickedEntity;
    private boolean isGuide = false;
    private TextView tj_num;
    /**
     * Count of new items, taken from the batch size or, on a header refresh, from the reply's
     * "updates_count"; drives the footer text and the banner.
     */
    private int reshNum;
    /**
     * Size of the batch prepended by a header refresh, passed to adapter.setLastReadNum and reset
     * to -1 once used.
     */
    private int addNum = -1;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that creates it,
     * and every UI change from the network callbacks goes through it as a message code.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            runMessage(msg.what);
        }
    };

    private void runMessage(int what) {
        switch (what) {
            case 0:
                //判断加载的类型——刷新OR加载
                String date = null;
                // Paging uses the last item's date as a cursor; for example, page 3 sends the date
                // of the last entity currently shown, while page 1 sends null.
                if (page != 1 && wzEntities != null && wzEntities.size() > 0) {
                    date = wzEntities.get(wzEntities.size() - 1).getDate();
                }
                RequestInfo.getFenLei(activity, page, type, parentType,
                        Tools.getXmlCanchValues(activity, "country"), date,
                        responseListener);


                break;
            case 1:

                mAbPullToRefreshView.headerRefreshing();
                break;
            case 2:
                tj_num.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out));
                tj_num.setVisibility(View.GONE);
                break;
            case 3:

                // A header refresh puts the new batch in front of the existing items, and a footer
                // load adds it after them.
                if (!isaddHeader) {
                    wzEntities.addAll(arrayList);
                } else if (isaddHeader) {
                    wzEntities.addAll(0, arrayList);
                }
                arrayList.clear();
                if (!wzEntities.isEmpty()) {

                    // By operator precedence this reads (adapter == null && isLaodCanch) || no
                    // child views. Because init already creates an adapter, in practice a new one
                    // is built when the list has no rows on screen.
                    if (adapter == null && isLaodCanch || contentList.getChildCount() < 1) {
                        isLaodCanch = false;
                        adapter = new WzListViewAdapter(wzEntities, activity);
                        adapter.isShowDisLike = true;
                        adapter.type = 2;
                        adapter.setDealItemListen(new RecyListViewOnItemClick() {
                            @Override
                            public void onItemClick(View V, int position) {

                                // The dislike callback removes the row at the adapter position it
                                // receives and redraws.
                                wzEntities.remove(position);
                                adapter.notifyDataSetChanged();

                            }
                        });
                        if (isaddHeader) {
                            adapter.setLastReadNum(-1);
                            addNum = -1;
                        }
                        contentList.setAdapter(adapter);
                        // Position 0 is the search header, so selecting 1 scrolls to the first
                        // article.
                        contentList.setSelection(1);
                    } else if (isaddHeader) {
                        // Passes the size of the prepended batch to the existing adapter, then
                        // clears it so a later footer load does not reuse it.
                        adapter.setLastReadNum(addNum);
                        addNum = -1;
                        adapter.notifyDataSetChanged();
                        contentList.setSelection(1);
                    } else {
                        adapter.notifyDataSetChanged();

                    }

                }

                // Ends the header spinner once the merge is done.
                if (mAbPullToRefreshView.isPullRefreshing()) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                }

                if (wzEntities.size() <= 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }

                // Reopens jxData for the next response.
                isDataFinsh = true;
                break;
            case 4:

                setListFoot();
                // A batch of five or more items sets the footer text to "正在推荐中..."; for example, a
                // footer page of 10 items shows that text, while a page of 3 calls setNone.
                if (reshNum >= 5) {
                    footView.setText("正在推荐中...");
                } else if (reshNum < 5) {
                    setNone();
                }

                break;
        }
    }


    @Override
    public int setContentView() {
        return R.layout.trends;
    }

    @Override
    public void fontChang(Intent intent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // By precedence this is (view exists && isLoadData) || the list is empty || the list
            // has no child views; any of these schedules a header refresh 800 ms later through
            // message 1.
            if (mAbPullToRefreshView != null && isLoadData || wzEntities.isEmpty()
                    || contentList != null && contentList.getChildCount() == 0) {
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHander.obtainMessage(1).sendToTarget();

                    }
                }, 800);

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        contentList = (ListView) contentView.findViewById(R.id.trendslist);
        mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refreshView);

        super.init();


        //没有数据按钮
        nodata = (LinearLayout) contentView.findViewById(R.id.nodata);
        nodata_Resh = (Button) contentView.findViewById(R.id.nodata_resh);
        tj_num = (TextView) contentView.findViewById(R.id.tj_num);
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                type = getArguments().getInt("type");
                // Bundle.getInt returns 0 when the key is absent, so parentType becomes 0 if only
                // "type" was passed.
                parentType = getArguments().getInt("parentType");
            }
        }

        //搜索框逻辑
        search_item = LayoutInflater.from(activity).inflate(R.layout.listview_search_item, null);
        // A header view added before setAdapter takes position 0, which shifts every article
        // position by one in onItemClick and in setSelection.
        contentList.addHeaderView(search_item);


        nodata_Resh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAbPullToRefreshView.headerRefreshing();
            }
        });
        // Placeholder adapter, shown until the first merge; unlike the adapter built in message 3,
        // it does not enable isShowDisLike.
        adapter = new WzListViewAdapter(wzEntities, activity);
        adapter.type = 2;
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(this);

        //读取缓存数据
        if (Tools.getXmlCanchValues(activity, "type" + type) != null && !Tools.getXmlCanchValues(activity, "type" + type).equals("")) {

            jxData(Tools.getXmlCanchValues(activity, "type" + type));
        }

    }

    @Override
    public void getNews(Intent intent) {

        // Reacts only to broadcasts for this fragment's type; the "updowm" flag scrolls to the top
        // before refreshing.
        if (intent != null && intent.getIntExtra("type", -1) == type) {

            if (intent.getBooleanExtra("updowm", false)) {

                contentList.setSelection(0);

            }
            mAbPullToRefreshView.headerRefreshing();

        }

    }

    public int getType() {
        return type;
    }

    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            // Every successful reply, including footer pages, overwrites the cache for this type
            // before it is parsed.
            Tools.setXmlCanchValues(activity, "type" + type, s);
            jxData(s);
            isResh = false;
        }

        @Override
        public void onFinish() {
            if (mAbPullToRefreshView.isPullRefreshing()) {
                // Keeps the header in its refreshing state while the pull is still active.
                mAbPullToRefreshView.getHeaderView().setState(AbListViewHeader.STATE_REFRESHING);

            }


        }

        @Override
        public void onFailure(int statusCode, String s, Throwable throwable) {

            // For these four status codes, the no-data view appears only when nothing is loaded
            // yet; other failures leave the screen unchanged.
            if (statusCode == 400 || statusCode == 900 || statusCode == 600 || statusCode == 500) {
                if (wzEntities.size() < 1) {
                    nodata.setVisibility(View.VISIBLE);
                }

            }

        }


    };

    /**
     * Ignores null or empty replies and any reply that arrives while an earlier batch is still
     * waiting to be merged.
     */
    private void jxData(String s) {

        if (s != null && s.length() >= 1) {
            if (isDataFinsh) {
                isDataFinsh = false;
                //解析返回数据
                arrayList = Data.jxNews(s);
                reshNum = arrayList.size();
                // Message 4 is posted before message 3, so the footer is updated before the batch
                // is merged.
                mHander.obtainMessage(4).sendToTarget();

                if (isaddHeader) {
                    try {
                        // On a header refresh, the server's update count replaces the batch size
                        // for the banner. If the JSON has no such field, the exception skips resh,
                        // but the batch is still merged below.
                        reshNum = new JSONObject(s).getJSONObject("response").getInt("updates_count");
                        addNum = arrayList.size();
                        resh();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                mHander.obtainMessage(3).sendToTarget();
            }
        }
    }

    @Override
    public void onFinsh(Intent intent) {
        super.onFinsh(intent);
        if (!isResh && reshNum != 0) {
            if (wzEntities.size() > 0) {
                mHander.obtainMessage(5).sendToTarget();
            }
        }
    }

    /**
     * Shows the recommendation banner only during a header refresh, when the banner is hidden, on
     * page 1 or a prepend, and after a load has started. It waits AbPullToRefreshView.finshTime so
     * the refresh header can finish first.
     */
    private void resh() {

        if (isResh) {
            if (tj_num.getVisibility() != View.VISIBLE) {
                if (page == 1 || isaddHeader) {// 刷新之后才更新并且不在加载中才更新
                    if (!isLoadData) {
                        mHander.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tj_num.setVisibility(View.VISIBLE);


                                //动画
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    // Circular reveal centred on the screen's horizontal middle,
                                    // growing from radius 10 to 2000 over 800 ms; before Lollipop,
                                    // the io.codetail backport provides the same animation.
                                    Animator anim = android.view.ViewAnimationUtils.createCircularReveal(tj_num, Tools.getScreenWH(activity)[0] / 2, tj_num.getHeight() / 2, 10, 2000);
                                    anim.setDuration((long) 800);
                                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                                    anim.start();
                                } else {
                                    Animator anim = io.codetail.animation.ViewAnimationUtils.createCircularReveal(tj_num, Tools.getScreenWH(activity)[0] / 2, tj_num.getHeight() / 2, 10, 2000);
                                    anim.setDuration((long) 800);
                                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                                    anim.start();
                                }


                                if (reshNum > 0) {
                                    tj_num.setText(Html.fromHtml("为您推荐了 <u><b>" + reshNum + "篇</b></u> 新文章"));
                                } else {
                                    tj_num.setText(Html.fromHtml("暂无推荐"));


                                }
                                // Cleared once shown; message 2 then hides the banner 1800 ms
                                // later.
                                reshNum = 0;
                                mHander.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHander.obtainMessage(2).sendToTarget();
                                    }
                                }, 1800);
                            }
                        }, AbPullToRefreshView.finshTime);


                    }
                }

            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Because of the search header, valid positions run from 0 to size; for example, with 10
        // articles, position 10 maps to index 9.
        if (position <= wzEntities.size()) {
            if (position == 0) {
                Intent intent = new Intent(activity, Search.class);
                super.startAnimActivity(intent);


            } else {
                // the list has a search header, so item positions are shifted by one
                hasClickPosition = position - 1;
                WzEntity wzEntity = wzEntities.get(position - 1);
                clickedEntity = wzEntity;
                // When the last entry has a gg_type, clicking it does nothing.
                if (position - 1 == wzEntities.size() - 1 && wzEntity.getGg_type() != null) {
                    //最后一条广告

                }else {
                    ((TextView) view.findViewById(R.id.wz_title)).setTextColor(getResources().getColor(android.R.color.darker_gray));
                    Intent intent = new Intent(getActivity(), WzDetail.class);

                    intent.putExtra("url", "https://www.news-app.example/common/newest/articles/" + wzEntity.getId());
                    intent.putExtra("contentType", 0);
                    intent.putExtra("wzentity", wzEntity);
                    try {
                        intent.putExtra("id", "" + wzEntity.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getActivity().startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);

                }
            }


        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {

        // page is advanced before message 0 is handled, so the request asks for the next page
        // using the last item's date. isaddHeader is read only when the reply is parsed, so
        // setting it after posting still takes effect.
        page++;
        mHander.obtainMessage(0).sendToTarget();
        isLoadData = false;
        isaddHeader = false;

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        super.onHeaderRefresh(view);
        isResh = true;
        // Resetting page to 1 drops the date cursor, and isResh enables the banner for this
        // refresh.
        page = 1;
        mHander.obtainMessage(0).sendToTarget();
        isLoadData = false;
        isaddHeader = true;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (hasClickPosition != -1) {
            // hasClickPosition is cleared once used, so the clicked article is fetched only once.
            hasClickPosition = -1;
            // Refetches only the article that was opened, so any changes to it show in the list.
            RequestInfo.getOneWzDetail(activity, clickedEntity.getId(), getWzListener);
        }
    }

    OhStringCallbackListener getWzListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int statusCode, String s, Throwable throwable) {
        }

        @Override
        public void onSuccess(String s) {

            WzEntity wzEntity = Data.jxNew(s);
            // indexOf relies on WzEntity.equals. If the entity has been removed meanwhile, index
            // is -1 and the reply is ignored; otherwise the fresh copy takes the same slot.
            int index = wzEntities.indexOf(clickedEntity);
            if (index != -1) {
                wzEntities.remove(index);
                wzEntities.add(index, wzEntity);
                adapter.notifyDataSetChanged();
            }
        }

    };
}
