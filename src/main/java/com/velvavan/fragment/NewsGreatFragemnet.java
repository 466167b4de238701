/*
 * Shows a pull-to-refresh list of recommended articles, filled first from a cached response and
 * then from the network. Replies to refershNews reach responseListener, which caches them and
 * passes them to jxNews; jxNews parses them into arrayList, and Handler message 1 then merges that
 * batch into wzEntities, prepending for header refreshes and appending for page loads. The flags
 * isaddHeader, isResh, isLoadData and isDataFinsh are shared by these callbacks and decide where
 * new items go and whether the count banner tj_num appears. After a merge into an existing
 * adapter, a ten-minute Timer asks the server how many newer articles exist, and resh animates
 * that count into tj_num.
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
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章推荐Fragment
 *
 */

public class NewsGreatFragemnet extends FragmentListParent implements AdapterView.OnItemClickListener {

    private LinearLayout nodata;
    private Button nodata_Resh;
    private TextView tj_num;
    private View search_item;

    /**
     * Backs the adapter. The ListView has a search header at position 0, so list position p maps
     * to index p - 1 here.
     */
    private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
    private WzListViewAdapter adapter;
    /**
     * Count shown by resh. It is set from the parsed batch size, from updates_count on a header
     * refresh, or from total in the new-article check, and reset to 0 once displayed.
     */
    private int reshNum;
    /**
     * Page number sent with page requests. Each footer load increments it, and a merge while it is
     * 1 clears the list first.
     */
    public int newPpager = 1;
    /**
     * True from the moment a header refresh request is issued until responseListener answers.
     * While true, the merge waits 200 ms, resh may show the count, and message 4 skips its check.
     */
    public boolean isResh = false;
    /**
     * Starts true and becomes false once any refresh or footer load begins. setUserVisibleHint
     * auto-refreshes an empty list only while it is true, and resh requires it to be false.
     */
    public boolean isLoadData = true;
    /**
     * Guards jxNews. Content that arrives while the previous batch in arrayList still waits for
     * message 1 is dropped, and message 1 sets this back to true.
     */
    private boolean isDataFinsh = true;
    /**
     * Set by a header refresh and cleared when the banner is shown. onFinsh requests a count only
     * while it is still true.
     */
    private boolean isShowToal = false;
    /**
     * True while cached data is loading, so the first non-empty merge creates the adapter.
     */
    private boolean isLaodCanch = true;
    private boolean isaddHeader = false;//是否是添加的头布局
    private boolean isGuide = false;
    /**
     * Limits the greeting in init to one showing per fragment instance.
     */
    private boolean isFrist = true;

    private int hasClickPosition = -1;//被点击了的item的位置.
    /**
     * Size of the batch added by the last header refresh. It is handed to the adapter as the
     * last-read value and then reset to -1.
     */
    private int addNum = -1;

    private ArrayList<WzEntity> arrayList;//初始化网络数据
    private Timer timer;

    @Override
    public int setContentView() {
        return R.layout.newgreat;
    }

    @Override
    public void init() {
        // Both views are assigned before super.init() runs.
        contentList = (ListView) contentView.findViewById(R.id.newslist);
        mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pullrefreshView);
        super.init();
        nodata = (LinearLayout) contentView.findViewById(R.id.nodata);
        nodata_Resh = (Button) contentView.findViewById(R.id.nodata_resh);
        tj_num = (TextView) contentView.findViewById(R.id.tj_num);
        // The inflated search row becomes the list header, which shifts every article's list
        // position up by one; onItemClick depends on this offset.
        search_item = LayoutInflater.from(activity).inflate(R.layout.listview_search_item, null);
        contentList.addHeaderView(search_item);
        contentList.setOnItemClickListener(this);
        nodata_Resh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mAbPullToRefreshView.headerRefreshing();
            }
        });

        // getData only starts an asynchronous request, while laodCanchData parses the cache at
        // once. Any reply that jxNews receives before message 1 has merged the cached batch is
        // ignored.
        getData();

        laodCanchData();
        // The stored name is rejected both when null and when it is the literal text "null". A
        // non-null argument makes resh show the banner regardless of the refresh flags.
        String name = Tools.getSharedPreferencesValues(activity, "u_name");
        if (name != null && !name.equals("null") && isFrist) {
            isFrist = false;
            resh("“" + name + "”欢迎回来");
        }
    }

    @Override
    public void fontChang(Intent intent) {
        // Redraws the existing rows without reloading; it does nothing before the first adapter
        // exists.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void getNews(Intent intent) {
        // Only type 0 is handled. It optionally jumps to the top when updowm is true, then starts
        // a header refresh as if the user had pulled.
        int type = intent.getIntExtra("type", -1);
        if (type == 0) {
            boolean updowm = intent.getBooleanExtra("updowm", false);
            if (updowm) {
                contentList.setSelection(0);
            }
            mAbPullToRefreshView.headerRefreshing();
        }
    }

    //读取缓存数据
    private void laodCanchData() {
        // Parses the response that responseListener saved under "news". A missing or empty cache
        // makes jxNews return at once.
        isLaodCanch = true;
        jxNews(Tools.getXmlCanchValues(activity, "news"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible with nothing loaded yet, or with no rows drawn, message 3
        // starts a header refresh 800 ms later. The null checks cover calls made before init has
        // found the views.
        if (isVisibleToUser && ((mAbPullToRefreshView != null && isLoadData && wzEntities.isEmpty()) || (contentList != null && contentList.getChildCount() == 0))) {
            mHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHander.obtainMessage(3).sendToTarget();//发送消息去刷新数据
                }
            }, 800);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getData() {
        refershNews(false);
    }

    /**
     * For page loads after the first, the date of the last item is sent along with the page
     * number. Example: with newPpager 3 and 20 items, this is the date of index 19. A header
     * refresh sends neither a page nor a date, and isaddHeader records which kind of reply is
     * pending.
     */
    public void refershNews(boolean isadd) {
        String date = null;
        if (!isadd && newPpager != 1 && wzEntities != null && wzEntities.size() > 0) {
            date = wzEntities.get(wzEntities.size() - 1).getDate();
        }
        isaddHeader = isadd;
        if (!isadd)
            RequestInfo.getNews(activity, newPpager + "", Tools.getXmlCanchValues(activity, "country"), date, responseListener);
        else
            RequestInfo.getNews(activity, null, Tools.getXmlCanchValues(activity, "country"), date, responseListener);
    }

    OhStringCallbackListener responseListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {

            // Every successful reply overwrites the cache before parsing, so the next launch
            // starts from the latest list.
            Tools.setXmlCanchsValues(activity, "news", content);

            jxNews(content);

            // Cleared only after jxNews, because jxNews reads isResh to delay the merge and resh
            // reads it to decide whether to show the count.
            isResh = false;
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // On these four status codes the empty view appears only if nothing is loaded. Every
            // failure clears isResh and ends the pull animation.
            if (statusCode == 400 || statusCode == 900 || statusCode == 600 || statusCode == 500) {
                if (wzEntities.size() < 1)
                    nodata.setVisibility(View.VISIBLE);
            }
            isResh = false;
            if (mAbPullToRefreshView.isPullRefreshing())
                mAbPullToRefreshView.onHeaderRefreshFinish();
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The counter advances before the request so that refershNews sends the new page number
        // together with the last item's date.
        newPpager++;
        refershNews(false);
        isLoadData = false;
        isaddHeader = false;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        super.onHeaderRefresh(view);
        // The request starts 300 ms later, back on the UI thread. The finally block runs it even
        // if the sleep is interrupted, and the flags are set before refershNews(true) so the reply
        // is treated as a header refresh.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            isResh = true;
                            isShowToal = true;
                            refershNews(true);
                            isLoadData = false;
                        }
                    });

                }
            }
        }.start();
        isaddHeader = true;
    }

    /**
     * Runs runMessage on the Looper of the thread that built the fragment. The Timer and delayed
     * posts use it to return there before touching views.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            runMessage(msg.what);
        }
    };

    /**
     * Message codes are: 0 reload, 1 merge the parsed batch, 2 hide the banner, 3 start a header
     * refresh, 4 timed new-article check, 5 the same check without the visibility and refresh
     * conditions, and 6 update the footer.
     */
    private void runMessage(int what) {
        WzEntity wzEntities2;
        switch (what) {
            case 0:
                getData();

                break;
            case 1:
                // Example: with 20 items shown and a header refresh returning 5, the new items
                // take indexes 0-4 and the old ones move to 5-24.
                if (!isaddHeader) {
                    if (newPpager == 1)
                        wzEntities.clear();
                    wzEntities.addAll(arrayList);
                } else {
                    if (isaddHeader) {
                        wzEntities.addAll(0, arrayList);
                    }
                }
                // arrayList is emptied once merged. isDataFinsh is reset at the end so jxNews can
                // accept the next batch.
                arrayList.clear();
                if (!wzEntities.isEmpty()) {
                    if ((adapter == null && isLaodCanch) || contentList.getChildCount() < 1) {// 当adapter等于空的使用有的时候，或是重后台切换回来，都需要重新设置那个adapter.
                        isLaodCanch = false;
                        adapter = new WzListViewAdapter(wzEntities, activity);
                        adapter.isShowDisLike = true;
                        adapter.type = 2;
                        // The dislike callback removes wzEntities at the position the adapter
                        // reports and then redraws.
                        adapter.setDealItemListen(new RecyListViewOnItemClick() {

                            @Override
                            public void onItemClick(View item, int position) {
                                wzEntities.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // A header refresh that builds a fresh adapter passes -1 as the last-read
                        // value.
                        if (isaddHeader) {
                            adapter.setLastReadNum(-1);
                            addNum = -1;
                        }
                        contentList.setAdapter(adapter);
                        // Position 1 is the first article, just below the search header.
                        contentList.setSelection(1);
                    } else if (isaddHeader) {
                        // The size of the newly prepended batch becomes the adapter's last-read
                        // value.
                        adapter.setLastReadNum(addNum);
                        addNum = -1;
                        adapter.notifyDataSetChanged();
                        // 设置更新未读数量
                        hasAddData();
                        contentList.setSelection(1);
                    } else {
                        adapter.notifyDataSetChanged();
                        hasAddData();
                    }
                }

                // Every merge path ends the pull animation.
                if (mAbPullToRefreshView.isPullRefreshing())
                    mAbPullToRefreshView.onHeaderRefreshFinish();

                if (wzEntities.size() <= 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else
                    nodata.setVisibility(View.GONE);
                isDataFinsh = true;
                break;
            case 2:
                // Fades the banner out; resh posts this message 1800 ms after showing it.
                tj_num.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out));
                tj_num.setVisibility(View.GONE);
                break;
            case 3:
                mAbPullToRefreshView.headerRefreshing();
                break;
            case 4:
                // Asks how many articles are newer than the first item's date, but only while the
                // page is visible and no refresh is in progress.
                if (wzEntities.size() > 0 && !isResh && getUserVisibleHint()) {
                    wzEntities2 = wzEntities.get(0);
                    RequestInfo.getHasAddData(activity, null, wzEntities2.getDate(), Tools.getXmlCanchValues(activity, "country"),
                            addDataListener);
                }
                break;
            case 5:
                if (wzEntities.size() > 0) {
                    wzEntities2 = wzEntities.get(0);
                    RequestInfo.getHasAddData(activity, null, wzEntities2.getDate(), Tools.getXmlCanchValues(activity, "country"),
                            addDataListener);
                }
                break;
            case 6:
                // Uses reshNum from jxNews. On a header refresh it already holds updates_count,
                // because jxNews replaces it right after posting this message. Example: a page of
                // 3 items leads to setNone, while 5 or more keep the loading text.
                setListFoot();
                if (reshNum >= 5) {
                    footView.setText("正在推荐中...");
                } else if (reshNum < 5) {
                    setNone();
                }
                break;
        }
    }

    // 十分钟后检查是否有新文章
    private void hasAddData() {
        // Each call replaces the previous Timer. Message 4 fires after 600000 ms = 10 minutes.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHander.obtainMessage(4).sendToTarget();
            }
        };
        timer.schedule(task, 600000L);
    }

    OhStringCallbackListener addDataListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content)
                        .getJSONObject("response");
                // A malformed reply only prints a stack trace and leaves reshNum unchanged.
                // resh(null) shows the count only if its refresh conditions hold when it is
                // called.
                reshNum = jsonObject.getInt("total");
                resh(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onFinish() {

        }
    };

    // 解析数据
    private void jxNews(String content) {
        // Parsing sets reshNum to the batch size and queues message 6. Example: a header refresh
        // with 10 records and updates_count 4 leaves reshNum at 4 and addNum at 10, then asks resh
        // to show the count.
        if (content == null || content.length() < 1)
            return;
        if (isDataFinsh) {
            isDataFinsh = false;
            arrayList = Data.jxNews(content);
            reshNum = arrayList.size();

            mHander.obtainMessage(6).sendToTarget();

            if (isaddHeader) {
                try {
                    reshNum = new JSONObject(content).getJSONObject("response").getInt("updates_count");
                    addNum = arrayList.size();
                    resh(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // During a pull refresh the merge is posted 200 ms later; otherwise it is queued at
            // once.
            if (isResh) {
                mHander.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHander.obtainMessage(1).sendToTarget();
                    }
                }, 200);
            } else {
                mHander.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    public void onFinsh(Intent intent) {
        super.onFinsh(intent);
        // Requests the new-article count through message 5 only while a header refresh's banner
        // has not been shown.
        if (wzEntities.size() > 0 && isShowToal) {
            mHander.obtainMessage(5).sendToTarget();
        }
    }

    private void resh(final String html) {
        // Non-null text always shows. Without text, the count shows only during a header refresh,
        // while the banner is hidden, on page 1 or a header request, and once loading has begun.
        if (html != null || (isResh && tj_num.getVisibility() != View.VISIBLE && (newPpager == 1 || isaddHeader) && !isLoadData)) {
            mHander.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tj_num.setVisibility(View.VISIBLE);
                    // The banner is revealed as a circle from the screen's horizontal center.
                    // Lollipop and later use the platform API, and older versions use the
                    // io.codetail equivalent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Animator anim = ViewAnimationUtils.createCircularReveal(tj_num, Tools
                                            .getScreenWH(activity)[0] / 2, tj_num.getHeight() / 2, 10,
                                    2000);
                            anim.setDuration(800);
                            anim.setInterpolator(new AccelerateDecelerateInterpolator());
                            anim.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Animator anim = io.codetail.animation.ViewAnimationUtils
                                .createCircularReveal(tj_num, Tools
                                                .getScreenWH(activity)[0] / 2,
                                        tj_num.getHeight() / 2, 10, 2000);
                        anim.setDuration(800);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.start();
                    }

                    if (html != null) {
                        tj_num.setText(html);
                    } else {
                        // Example: reshNum 4 shows the count 4 underlined and bold, and 0 shows
                        // the fixed empty-result text.
                        if (reshNum > 0)
                            tj_num.setText(Html.fromHtml("为您推荐了 <u><b>" + reshNum
                                    + "篇</b></u> 新文章"));
                        else if (reshNum < 1) {
                            tj_num.setText(Html.fromHtml("暂无推荐"));
                        }

                    }
                    // The count and isShowToal are reset as soon as the banner shows, and message
                    // 2 hides it 1800 ms later.
                    reshNum = 0;
                    isShowToal = false;
                    mHander.postDelayed(new Runnable() {
                        public void run() {
                            mHander.obtainMessage(2).sendToTarget();
                        }

                    }, 1800);
                }
            }, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the search header. Positions past the list size, such as a footer row, are
        // ignored.
        if (position == 0) {
            Intent intent = new Intent(activity, Search.class);
            super.startAnimActivity(intent);
        } else if (position <= wzEntities.size()) {
            WzEntity wzEntity = wzEntities.get(position - 1);
            // Only items with no gg_type open the detail page. The title is greyed and the index
            // kept so onResume can reload that article, and passing the entity requires WzEntity
            // to be Serializable or Parcelable.
            if (wzEntity.getGg_type() == null) {
                hasClickPosition = position - 1;
                ((TextView) view.findViewById(R.id.wz_title)).setTextColor(getResources().getColor(android.R.color.darker_gray));
                Intent intent = new Intent(getActivity(), WzDetail.class);
                intent.putExtra("url", "https://www.news-portal.example/common/newest/articles/" + wzEntity.getId());
                intent.putExtra("id", wzEntity.getId() + "");
                intent.putExtra("contentType", 0);
                intent.putExtra("wzentity", wzEntity);
                super.startAnimActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the clicked article again on each resume. hasClickPosition stays set after the
        // fetch, so later resumes fetch the same index again.
        if (hasClickPosition != -1 && hasClickPosition < wzEntities.size()) {
            RequestInfo.getOneWzDetail(activity, wzEntities.get(hasClickPosition).getId(), getWzListener);
        }
    }

    //返回界面后刷新被点击位置的文章数据
    OhStringCallbackListener getWzListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            // The size check covers a list that has shrunk since the click. The fresh entity
            // replaces the old one at the same index.
            if (wzEntities.size() > hasClickPosition) {
                WzEntity wzEntity = Data.jxNew(content);
                wzEntities.remove(hasClickPosition);
                wzEntities.add(hasClickPosition, wzEntity);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages and delayed runnables and stops the timer, so none of them runs
        // after destruction.
        mHander.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
    }

}
