/*
 * Shows the current user's topics in a pull-to-refresh list, one server page at a time, and lets
 * rows be deleted. A pull-down resets the page to 1 and a pull-up advances it. Both send message 0
 * to mHander, which asks RequestInfo for that page with tzresponseListener. On success, loadData
 * parses the records off the main thread. Then, on the main thread, it replaces or extends
 * wzEntities and sends message 3, which toggles the empty views and binds or notifies the adapter.
 * newPpager, wzEntities and myplTzAdapter are the state these steps share.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.task.AbThreadFactory;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.adapter.MyPlTzAdapter;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyListView;
import com.velvavan.parent.FragmentListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TztopicFragment extends FragmentListParent implements AdapterView.OnItemClickListener
{
    /**
     * Page number sent with each list request. It starts at 1, is reset to 1 by a pull-down, is
     * raised by a pull-up and is lowered again when a later page fails.
     */
    private int newPpager = 1;
    private String user_id;
    private LinearLayout nodata;
    private LinearLayout no_post_pl;
    private Button nodata_Resh;
    private int reshNum;
    private boolean isResh = false;
    private boolean isLoadData = true;
    private boolean isDataFinsh = true;
     /**
      * Built on the first non-empty answer and rebuilt whenever page 1 returns rows; it stays null
      * until then, which is why fontChang and message 3 check it first.
      */
     private MyPlTzAdapter myplTzAdapter;
    /**
     * Rows the adapter shows. This list is only changed on the main thread, and the adapter is
     * constructed over this same list, so in-place changes plus notifyDataSetChanged update the
     * view.
     */
    private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
    @Override
    public int setContentView()
    {
        return R.layout.fragment_tztopic;
    }

    @Override
    public void init()
    {
        mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.rv_tztopic);
        contentList = (MyListView) contentView.findViewById(R.id.lv_tztopic);
        contentList.setSelector(android.R.color.transparent);
        // User id stored under "u_id" in shared preferences; each page request sends it.
        user_id = Tools.getSharedPreferencesValues(activity, "u_id");
        super.init();
        nodata = (LinearLayout) contentView.findViewById(R.id.tz_no_data);
        no_post_pl = (LinearLayout) contentView.findViewById(R.id.no_post_pl);
        nodata_Resh = (Button) contentView.findViewById(R.id.tz_nodata_resh);
        // Puts the view into its header-refreshing state as soon as setup ends, the same call that
        // the retry button and message 1 use.
        mAbPullToRefreshView.headerRefreshing();
        mAbPullToRefreshView.setLoadMoreEnable(true);
        contentList.setOnItemClickListener(this);
        /**
         * 重新刷新
         */
        nodata_Resh.setOnClickListener(clickListener);
    }

    private Handler mHander = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            runMessage(msg.what);
        }
    };

    /**
     * Dispatches mHander's message codes: 0 requests page newPpager, 1 starts a header refresh, 2
     * does nothing, and 3 updates the views from wzEntities once a page has been merged.
     */
    private void runMessage(int what)
    {
        switch (what)
        {
            case 0:
                RequestInfo.getMyPLLIST(activity,user_id,newPpager+"","Forum::Topic",tzresponseListener);
                break;
            case 1:
                mAbPullToRefreshView.headerRefreshing();
                break;
            case 2:
                break;
            case 3:
                // An answer has arrived, so the no-data view a failed request showed is hidden.
                nodata.setVisibility(View.GONE);
                // no_post_pl is the empty-list view; it becomes visible when no rows are held, for
                // example after page 1 returns zero records.
                if (wzEntities.size()<=0)
                {
                    no_post_pl.setVisibility(View.VISIBLE);
                }
                else
                {
                    no_post_pl.setVisibility(View.GONE);
                }
                if (!wzEntities.isEmpty())
                {
                    // Page 1 builds a new adapter over wzEntities, and so does a later page when
                    // none was built yet (page 1 failed or came back empty). Otherwise later pages
                    // only notify the adapter, since it holds the same list.
                    if (newPpager==1 || myplTzAdapter == null)
                    {
                        myplTzAdapter = new MyPlTzAdapter(wzEntities,activity);
                        contentList.setAdapter(myplTzAdapter);
                    }else
                    {
                        myplTzAdapter.notifyDataSetChanged();
                    }
                    // The delete listener is set again on every non-empty answer, and a click
                    // passes the row position to removeItem.
                    myplTzAdapter.setDealItemListen(new RecyListViewOnItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            removeItem(position);
                        }
                    });
                }else if (myplTzAdapter != null)
                {
                    // A refresh that found no rows has emptied the list the adapter reads.
                    myplTzAdapter.notifyDataSetChanged();
                }
                isResh = false;
                isDataFinsh = true;
                break;
            default:
                break;
        }
    }

    /**
     * Row taps do nothing; only the adapter's delete callback acts on a row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
    }

    /**
     * Only the no-data view's retry button is wired to this listener; it restarts loading with a
     * header refresh.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.tz_nodata_resh:
                    mAbPullToRefreshView.headerRefreshing();
                    break;
            }
        }
    };
    /**
     * 请求网络数据
     */
    AbStringHttpResponseListener tzresponseListener = new AbStringHttpResponseListener()
    {

        @Override
        public void onStart()
        {
        }

        @Override
        public void onFinish()
        {
        }

        @Override
        public void onFailure(int statusCode, String content,
                              Throwable error)
        {
            // A failed request only shows the no-data view. The existing list is left unchanged,
            // and a failed later page is stepped back so the next pull-up asks for it again.
            nodata.setVisibility(View.VISIBLE);
            // Example: a pull-up raises page 1 to 2. If page 2 fails, the page returns to 1, so
            // the next pull-up asks for 2 again. Page 1 is never lowered.
            if (newPpager > 1)
            {
                newPpager--;
            }
        }

        @Override
        public void onSuccess(int statusCode, String content)
        {
            /**
             * 加载数据
             */
            loadData(content);
        }
    };
    /**
     * 加载数据
     *
     * @param content
     */
    private void loadData(final String content)
    {
        // Parsing runs on a pool thread into a list of its own. The shared list the adapter reads
        // and the list display are changed only on the main thread, through mHander, because the
        // adapter reads that list there. Message 3 is sent even after a JSONException, so the
        // refresh flags are always reset.
        AbThreadFactory.getExecutorService().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Filled only on this pool thread and handed to the main thread whole, so the
                // adapter never sees a half-parsed page.
                final List<WzEntity> rows = new ArrayList<WzEntity>();
                try
                {
                    JSONObject jsonObject = new JSONObject(content);
                    // The answer must hold response.records. If either is missing, or a record
                    // lacks a required string field, parsing stops; rows parsed before the failing
                    // record are still merged.
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONArray records = response.getJSONArray("records");
                    reshNum = records.length();
                    for (int i = 0; i < reshNum; i++)
                    {
                        WzEntity wzEntity = new WzEntity();
                        JSONObject job = records.getJSONObject(i);
                        wzEntity.setTitle(job.getString("title"));
                        wzEntity.setDistance_created_at(job.getString("distance_created_at"));
                        wzEntity.setDate(job.getString("created_at"));
                        wzEntity.setCreator_name(job.getString("creator_name"));
                        wzEntity.setId(job.getString("id"));
                        wzEntity.setType_id(job.getString("type_id"));
                        wzEntity.setContent(job.getString("content"));
                        wzEntity.setPlNum(job.getString("comments_count"));
                        // user_img is optional; when it is absent, the entity's image is left
                        // unset.
                        if (job.has("user_img"))
                        {
                            String user_img = Tools.replaceImgForHtml(job.getString("user_img"));
                            wzEntity.setUser_img(user_img);
                        }
                        rows.add(wzEntity);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The merge is posted before message 3 is sent to the same handler, so the main
                // thread runs it first and message 3 sees the updated list.
                mHander.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Page 1 clears the shared list, so a refresh replaces the rows. Later
                        // pages append to what is already there.
                        if (newPpager == 1)
                        {
                            wzEntities.clear();
                        }
                        wzEntities.addAll(rows);
                    }
                });

                //刷新数据
                mHander.obtainMessage(3).sendToTarget();

            }
        });
    }
    /**
     * 删除评论
     *
     * @param position
     */
    private void removeItem(final int position) {
        AbRequestParams params = new AbRequestParams();
        // position is the index the adapter reported when delete was tapped; that row's id and the
        // stored user id make up the delete request.
        params.put("id", wzEntities.get(position).getId());
        params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
        RequestInfo.delectePL(activity, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                Tools.showTip(activity, "删除失败");
            }

            @Override
            public void onSuccess(int statusCode, String content)
            {
               try {
                   JSONObject jsonObject = new JSONObject(content);
                   int status = jsonObject.getInt("status");
                   // The row is removed only when status is 200 and response.state is true. A
                   // false state shows the failure tip, while other statuses and parse errors
                   // leave the list unchanged without a tip.
                   if (status==200)
                   {
                       JSONObject response = jsonObject.getJSONObject("response");
                       boolean state = response.getBoolean("state");
                       if (!state) { Tools.showTip(activity, "删除失败"); return; }
                       wzEntities.remove(position);
                       myplTzAdapter.notifyDataSetChanged();
                   }
               }catch (JSONException e)
               {
                   e.printStackTrace();
               }
            }
        });
    }

    /**
         * 修改字体后刷新UI
     * @param intent
     */
    @Override
    public void fontChang(Intent intent)
    {
        // A font change only needs the existing rows redrawn; before the first adapter is built
        // there is nothing to redraw.
        if (myplTzAdapter!=null) {
            myplTzAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {
        // Page 1 makes the merge in loadData clear wzEntities before adding the new rows, so a
        // pull-down replaces the list.
        isResh = true;
        newPpager = 1;
        mHander.obtainMessage(0).sendToTarget();
    }
    /**
     * 上拉加载数据
     *
     * @param view
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view)
    {
        // The page is raised before the request is sent, and onFailure lowers it again if that
        // page fails.
        newPpager = newPpager + 1;
        mHander.obtainMessage(0).sendToTarget();
    }

}
