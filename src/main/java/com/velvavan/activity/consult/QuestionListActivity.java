/*
 * Shows a paged list of questions for the keyword passed in the intent, sorted either newest first
 * or by likes. Each page request goes through questionInterface, which numbers it so that only the
 * latest reply reaches questionListener. questionListener replaces the shared record list on page
 * 1 or appends to it on later pages, then hands it to the adapter. goodAt and DeleteGoodAt change
 * one row of that list when a vote request succeeds, using the position field to find the row.
 * showImg opens a full-screen pager dialog over a list of image URLs.
 */
package com.velvavan.activity.consult;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.QuestionListAdapter;
import com.velvavan.entity.QuizBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListActivity extends AppCompatActivity implements View.OnClickListener {


  @Bind(R.id.content_header_left_img)
  ImageView contentHeaderLeftImg;
  @Bind(R.id.title_name_TV)
  TextView titleNameTV;
  @Bind(R.id.consult_TV)
  TextView consultTV;
  @Bind(R.id.title_systembar)
  RelativeLayout titleSystembar;
  /**
   * Read once in initData and sent as the keyword of every list request; when the extra is absent,
   * "" + null sends the text "null".
   */
  private String tag;
  @Bind(R.id.question_new_time_TV)
  TextView questionNewTimeTV;
  @Bind(R.id.question_person_num_TV)
  TextView questionPersonNumTV;
  @Bind(R.id.qustion_xrecycleview)
  XRecyclerView qustionXrecycleview;
  QuestionListAdapter adapter;
  @Bind(R.id.title_systembar1)
  View titleSystembar1;
  private QuizBean quizBean;
  /**
   * Either "fresh_desc" or "like_desc"; changing_over switches it and restarts from page 1.
   */
  private String order = "fresh_desc";
  /**
   * One-based page sent with the request; onLoadMore raises it before the request and a failed
   * reply lowers it again.
   */
  private int page = 1;
  /**
   * Cleared when a reply has fewer than 8 records; reset to true whenever the list restarts from
   * page 1.
   */
  private boolean hasmore = true;
  /**
   * Number of the latest list request. Replies to earlier requests are ignored.
   */
  private int requestSeq = 0;
  /**
   * True while the latest list request has not replied yet.
   */
  private boolean loading = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.StatusBarLightMode(this);
    setContentView(R.layout.questionlistactivity);
    // Binding must come before addOnclike and initData, which both use the bound fields.
    ButterKnife.bind(this);
    addOnclike();
    initData();
  }

  void addOnclike() {
    // The extra status-bar spacer is shown only above API level 21; level 21 itself hides it.
    if (Build.VERSION.SDK_INT > 21) {
      titleSystembar1.setVisibility(View.VISIBLE);
    } else {
      titleSystembar1.setVisibility(View.GONE);
    }

    contentHeaderLeftImg.setOnClickListener(this);
    questionPersonNumTV.setOnClickListener(this);
    questionNewTimeTV.setOnClickListener(this);
    qustionXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {

      @Override
      public void onRefresh() {
        // A refresh restarts from page 1, so the reply replaces the list instead of appending.
        page = 1;
        hasmore = true;
        loadMore();
        // The refresh indicator is stopped right away, without waiting for the reply.
        qustionXrecycleview.refreshComplete();
      }

      @Override
      public void onLoadMore() {
        // While a page request is still open, further load-more calls are dropped so that two
        // pages cannot be fetched at once.
        if (loading) {
          qustionXrecycleview.loadMoreComplete();
          return;
        }
        // page is raised before hasmore is checked; when no request is sent, the footer is simply
        // closed.
        page += 1;
        if (hasmore) {
          loadMore();
        } else {
          qustionXrecycleview.loadMoreComplete();
        }

      }
    });

  }

  void loadMore() {
    questionInterface();
  }

  void initData() {
    Intent intent = getIntent();
    tag = intent.getStringExtra("tag");
    titleNameTV.setText("问题列表");
    consultTV.setVisibility(View.GONE);
    adapter = new QuestionListAdapter(this, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    qustionXrecycleview.setLayoutManager(layoutManager);
    qustionXrecycleview.setLoadingMoreEnabled(true);
    qustionXrecycleview.setLoadingMoreProgressStyle(12);
    qustionXrecycleview.setAdapter(adapter);

    // onResume also calls loadMore, so a fresh start sends two requests; the second raises
    // requestSeq and the first reply is ignored.
    loadMore();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.content_header_left_img:
        finish();

        break;
      case R.id.question_new_time_TV:
        changing_over(0);
        break;
      case R.id.question_person_num_TV:
        changing_over(1);
        break;
      default:
        break;
    }

  }

  /**
   * 切换最新...最热
   *
   * @param position
   */
  void changing_over(int position) {

    // Position 0 selects newest and 1 selects most liked; each highlights its own tab, clears the
    // other's background, and reloads page 1 in the new order.
    switch (position) {
      case 0:
        questionNewTimeTV.setTextColor(Color.parseColor("#ffa500"));
        questionNewTimeTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.qustion_boders));
        questionPersonNumTV.setTextColor(Color.parseColor("#969fbb"));
        questionPersonNumTV.setBackgroundDrawable(null);
        order = "fresh_desc";
        hasmore = true;
        page = 1;
        loadMore();
        break;
      case 1:
        questionPersonNumTV.setTextColor(Color.parseColor("#ffa500"));
        questionPersonNumTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.qustion_boders));
        questionNewTimeTV.setTextColor(Color.parseColor("#969fbb"));
        questionNewTimeTV.setBackgroundDrawable(null);
        order = "like_desc";
        hasmore = true;
        page = 1;
        loadMore();
        break;
      default:
        break;
    }

  }

  /**
   * 请求问题列表
   */
  void questionInterface() {
    OhHttpParams ohHttpParams = new OhHttpParams();
    ohHttpParams.put("page", "" + page);
    ohHttpParams.put("keyword", "" + tag);
    ohHttpParams.put("order", order);


    // Each call takes a new number; for example, if requests 1 and 2 are open and 1 replies last,
    // seq 1 differs from requestSeq 2 and that reply is dropped.
    final int seq = ++requestSeq;
    loading = true;
    RequestInfo.getQuestion(this, ohHttpParams, new OhStringCallbackListener() {
      @Override
      public void onFailure(int code, String content, Throwable error) {
        if (seq == requestSeq) {
          loading = false;
          questionListener.onFailure(code, content, error);
        }
      }

      @Override
      public void onSuccess(String content) {
        if (seq == requestSeq) {
          loading = false;
          questionListener.onSuccess(content);
        }
      }

      @Override
      public void onFinish() {
        // onFinish is forwarded even for a stale reply so that the list's loading footer is always
        // closed.
        if (seq == requestSeq) {
          loading = false;
        }
        questionListener.onFinish();
      }
    });
  }

  OhStringCallbackListener questionListener = new OhStringCallbackListener() {
    @Override
    public void onFailure(int code, String content, Throwable error) {
      // A failed page is taken back so the next load-more asks for it again; page never drops
      // below 1.
      if (page > 1) {
        page -= 1;
      }
      qustionXrecycleview.loadMoreComplete();
    }

    @Override
    public void onSuccess(String content) {
      try {
        JSONObject jsonObject = new JSONObject(content);
        // Only a status of 200 changes the list; other statuses and unparsable content leave it as
        // it was and still close the footer.
        if (jsonObject.getInt("status") == 200) {
          quizBean = JSON.parseObject(content, QuizBean.class);
          // A short page marks the end, e.g. 5 records gives hasmore false and load-more stops
          // sending requests.
          if (quizBean.getResponse().getRecord().size() < 8) {
            hasmore = false;
          }
          if (quizBean.getResponse().getRecord().size() == 0) {
            Toast.makeText(QuestionListActivity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
          }
          // The null check also covers a later page arriving before any page 1 reply has set the
          // list.
          if (page == 1 || record == null) {
            record = quizBean.getResponse().getRecord();
          } else {
            record.addAll(quizBean.getResponse().getRecord());
          }


          adapter.setRecord(record);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      qustionXrecycleview.loadMoreComplete();
    }

    @Override
    public void onFinish() {
      qustionXrecycleview.loadMoreComplete();
    }
  };

  /**
   * List shared by the page loader and both vote handlers, which index it with position.
   */
  private List<QuizBean.response.record_> record;

  public Dialog showalertDialog;

  /**
   * Builds a full-screen dialog with a swipeable pager over u_imgs, opened at img_position.
   */
  public void showImg(List<String> u_imgs, int img_position) {
    View dialog_view = LayoutInflater.from(this).inflate(R.layout.watch_img, null);
    TextView img_position_TV = (TextView) dialog_view.findViewById(R.id.img_position);
    HackyViewPager img_vp = (HackyViewPager) dialog_view.findViewById(R.id.vp);
    showalertDialog = new Dialog(this, R.style.fulldialog);
    showalertDialog.setContentView(dialog_view);
    showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
    showalertDialog.show();
    List<String> imgs = new ArrayList<>();
    // Copies every URL in order; imgs ends up the same size as u_imgs, so indexes match.
    for (int i = 1; i < u_imgs.size() + 1; i++) {
      imgs.add(u_imgs.get(i - 1));
    }
    // Maps the tapped image to the first equal URL at or after it, so with duplicates the pager
    // opens at the tapped copy, e.g. ["a","b","a"] with position 2 opens at 2.
    for (int i = img_position; i < imgs.size(); i++) {
      if ((u_imgs.get(img_position)).equals(imgs.get(i))) {
        img_position = i;
        break;
      }
    }


    // The pager is filled after the dialog is shown, using the index found above.
    openLoadImgs(img_vp, showalertDialog, imgs, img_position, img_position_TV, this);


    showalertDialog.setCanceledOnTouchOutside(true);

    // Width and height come from index 0 and 1 of Tools.getScreenWH, so the dialog covers the
    // screen.
    WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
    lp.width = Tools.getScreenWH(this)[0]; // 设置宽度
    lp.height = Tools.getScreenWH(this)[1]; // 设置高度
    showalertDialog.getWindow().setAttributes(lp);

  }

  /**
   * Creates one PhotoView per URL, loads each with Glide, and shows a one-based counter, e.g.
   * index 1 of 3 URLs reads "2/3" and is updated on every page change.
   */
  public void openLoadImgs(HackyViewPager vp, final Dialog alertDialog, final List<String> urls, int img_position, final TextView position, Context context) {
    ArrayList<View> mListViews = new ArrayList<View>();
    PhotoView view;
    for (int i = 0; i < urls.size(); i++) {
      view = new PhotoView(context);
      Glide.with(context).load(urls.get(i)).into(view);

      view.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
          // A single confirmed tap on any image closes the dialog; double taps are left unhandled.
          if (alertDialog != null) {
            alertDialog.cancel();
          }
          return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

          return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
          return false;
        }
      });

      mListViews.add(view);
    }

    vp.setAdapter(new AbViewPagerAdapter(context, mListViews));
    position.setText(img_position + 1 + "/" + urls.size());
    vp.setCurrentItem(img_position);
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int selected, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int selected) {
        position.setText(selected + 1 + "/" + urls.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Row last passed to goodAt or DeleteGoodAt. Their callbacks read this field when the response
   * arrives, so each request sets it to its own row just before its callback runs.
   */
  private int position = 0;

  /**
   * 点赞
   *
   * @param id
   * @param position
   */
  public void goodAt(String id, int position) {
    // Stores the row before sending so the field matches this request; atPosition restores it when
    // the reply arrives.
    this.position = position;
    OhHttpParams ohHttpParams = new OhHttpParams();
    ohHttpParams.put("item_id", id);
    ohHttpParams.put("item_type", "9");
    RequestInfo.getGoodAt(QuestionListActivity.this, ohHttpParams, atPosition(position, goodAtListener));
  }

  OhStringCallbackListener goodAtListener = new OhStringCallbackListener() {
    @Override
    public void onFailure(int code, String content, Throwable error) {

    }

    @Override
    public void onSuccess(String content) {
      try {
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.getInt("status") == 200) {
          // The row changes only when status is 200 and response.success is true: it is marked
          // voted, gains the user's stored avatar, and has its count raised by one.
          if (jsonObject.getJSONObject("response").getBoolean("success")) {
            Tools.showToast(QuestionListActivity.this, "点赞成功");
            record.get(position).setVoted(true);
            String u_icon = Tools.getSharedPreferencesValues(QuestionListActivity.this, "u_icon");
            record.get(position).getVote_avatars().add(u_icon);
            int i = record.get(position).getVotes_count() + 1;
            record.get(position).setVotes_count(i);
            adapter.setRecord(record);
            // The adapter is given the voted row index along with the updated list.
            adapter.setMaxpositin(position);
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

  /**
   * 取消点赞
   *
   * @param id
   * @param position
   */
  public void DeleteGoodAt(String id, int position) {
    // Mirrors goodAt for removing a vote, with the same item_type and the same row tracking.
    this.position = position;
    OhHttpParams ohHttpParams = new OhHttpParams();
    ohHttpParams.put("item_id", id);
    ohHttpParams.put("item_type", "9");
    RequestInfo.getDeleteGoodAt(QuestionListActivity.this, ohHttpParams, atPosition(position, DeletegoodAtListener));
  }

  /**
   * Wraps a vote listener so that position is set to this request's row right before onSuccess;
   * e.g. goodAt on row 3, then DeleteGoodAt on row 5, then the first reply: position becomes 3
   * before goodAtListener reads it.
   */
  private OhStringCallbackListener atPosition(final int pos, final OhStringCallbackListener listener) {
    return new OhStringCallbackListener() {
      @Override
      public void onFailure(int code, String content, Throwable error) {
        listener.onFailure(code, content, error);
      }

      @Override
      public void onSuccess(String content) {
        position = pos;
        listener.onSuccess(content);
      }

      @Override
      public void onFinish() {
        listener.onFinish();
      }
    };
  }

  OhStringCallbackListener DeletegoodAtListener = new OhStringCallbackListener() {
    @Override
    public void onFailure(int code, String content, Throwable error) {

    }

    @Override
    public void onSuccess(String content) {
      try {
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.getInt("status") == 200) {
          // On success the user's avatar is removed from the row, the count is lowered by one, and
          // the row is marked not voted.
          if (jsonObject.getJSONObject("response").getBoolean("success")) {
            Tools.showToast(QuestionListActivity.this, "取消成功");
            List<String> iconlist = new ArrayList<>();
            // Avatars are compared by the text after the first '?', or by the whole address when it
            // has no '?'. The split keeps at most two parts, so the last one is that text. A user
            // with no stored avatar had null appended by the vote; both read as "null" and match.
            String[] icon = ("" + Tools.getSharedPreferencesValues(QuestionListActivity.this, "u_icon")).split("\\?", 2);
            for (int i = 0; i < record.get(position).getVote_avatars().size(); i++) {
              String[] fe = ("" + record.get(position).getVote_avatars().get(i)).split("\\?", 2);
              if (!icon[icon.length - 1].equals(fe[fe.length - 1])) {
                // Avatars that don't match are kept; every entry that matches is dropped, not only
                // the first one.
                iconlist.add(record.get(position).getVote_avatars().get(i));
              }
            }

            int i = record.get(position).getVotes_count() - 1;
            record.get(position).setVotes_count(i);
            record.get(position).setVote_avatars(iconlist);
            record.get(position).setVoted(false);
            adapter.setRecord(record);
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
  protected void onPause() {
    super.onPause();
    // Analytics page end and pause calls pair with the start and resume calls in onResume.
    MobclickAgent.onPageEnd(getClass().getName());
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getClass().getName());
    MobclickAgent.onResume(this);
    // Each resume restarts from page 1, so returning to the screen replaces the list with the
    // first page in the current order.
    page = 1;
    hasmore = true;
    loadMore();
  }
}
