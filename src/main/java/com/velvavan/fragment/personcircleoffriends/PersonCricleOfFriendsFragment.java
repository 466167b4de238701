/*
 * Shows one person's posts in a paged MyXrecycleView, 10 per request, with a placeholder that
 * opens ReleaseActivity when nothing is listed. onCreateView inflates the layout, initView looks
 * up the views, and initData wires the list, adapter and placeholder click and then calls
 * getUserPosts. getUserPosts sends id and page, and its callbacks share feeds, page and isend:
 * page 1 clears and refills feeds, later pages append, and paging ends when a page comes back
 * empty. setET and setOnCircleItemClickListener must run before onCreateView, because initData
 * hands their values to the adapter and the request. openLoadImgs works on its own, filling a
 * caller's dialog pager with zoomable images and a position counter.
 */
package com.velvavan.fragment.personcircleoffriends;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.ReleaseActivity;
import com.velvavan.adapter.PersonageCircleOfFriendsAdapter2;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.PersinagerBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.my.MyXrecycleView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.wj.photoview.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCricleOfFriendsFragment extends Fragment {
    /**
     * Holds the most recent instance made by newInstance, and each call replaces it.
     */
    static public PersonCricleOfFriendsFragment personCricleOfFriendsFragment;
    private MyXrecycleView serverStudyXrecycleview;
    private View view;
    private int page = 1;
    private boolean isend = false;
    private String id = "";
    PersonageCircleOfFriendsAdapter2 adapter;
    OnCircleItemClickListener onCircleItemClickListener;
    EmojiconEditText comment_inputpl;

    private PersinagerBean persinagerBean;
    /**
     * Created once and then only cleared or appended to, so the adapter built on it and callers of
     * getFeeds all see the same list object.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean> feeds = new ArrayList<>();
    private LinearLayout no_content_lyout;
    private Context context;

    public static PersonCricleOfFriendsFragment newInstance() {

        personCricleOfFriendsFragment = new PersonCricleOfFriendsFragment();
        return personCricleOfFriendsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the answer fragment, a new view is inflated each time the view is created, so
        // initView and initData run against fresh views.
        view = null;
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_personcricleoffriends, container, false);
        initView();
        initData();

        return view;
    }

    void initView() {
        serverStudyXrecycleview = (MyXrecycleView) view.findViewById(R.id.server_study_xrecycleview);
        no_content_lyout = (LinearLayout) view.findViewById(R.id.no_content_lyout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void initData() {
        // Tapping the empty placeholder opens ReleaseActivity through the context saved in
        // onAttach.
        no_content_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ReleaseActivity.class));
            }
        });
        LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        serverStudyXrecycleview.setLayoutManager(commentRecyclemanager);
        serverStudyXrecycleview.setPullRefreshEnabled(false);
        serverStudyXrecycleview.setLoadingMoreEnabled(true);
        serverStudyXrecycleview.setLoadingMoreProgressStyle(12);
        serverStudyXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // initData rebuilds the layout manager, adapter and listeners and then fetches
                // from the current page, which was just set to 1.
                initData();
            }

            @Override
            public void onLoadMore() {
                if (!isend) {
                    page++;
                    getUserPosts();
                } else {
                    serverStudyXrecycleview.loadMoreComplete();
                }

            }
        });
        // The adapter is given the shared feeds list, so later changes need only
        // notifyDataSetChanged.
        adapter = new PersonageCircleOfFriendsAdapter2(context.getApplicationContext(), feeds);
        serverStudyXrecycleview.setAdapter(adapter);
        // The listener is copied to the adapter at this point, so it must be set on the fragment
        // beforehand.
        adapter.setOnCircleItemClickListener(onCircleItemClickListener);
        getUserPosts();
    }

    /**
     * Stores the edit text and the person id that getUserPosts sends with each request.
     */
    public void setET(EmojiconEditText e, String id) {
        this.comment_inputpl = e;
        this.id = id;
    }

    public List<CircleOfFriendsposts.ResponseBean.FeedsBean> getFeeds() {
        return feeds;
    }

    public void setOnCircleItemClickListener(OnCircleItemClickListener onCircleItemClickListener) {
        this.onCircleItemClickListener = onCircleItemClickListener;
    }

    public void getUserPosts() {
        HttpParams httpParams = new HttpParams();
        // The id goes both as a request parameter and as an argument to RequestInfo, along with
        // page and a page size of 10.
        httpParams.put("id", id);
        httpParams.put("page", page + "");
        httpParams.put("per", "10");
        RequestInfo.getImCirclePersonDetail(context, id, httpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    // The status is read with org.json first, and the full bean is parsed only on
                    // 200. A missing "status" throws JSONException, which shows the placeholder on
                    // page 1 only.
                    if (jsonObject.getInt("status") == 200) {
                        // The parsed bean is kept in a field as well as being used to fill feeds.
                        persinagerBean = JSON.parseObject(content, PersinagerBean.class);
                        if (page == 1) {
                            feeds.clear();
                            feeds.addAll(persinagerBean.getResponse().getRecords());
                        } else {
                            feeds.addAll(persinagerBean.getResponse().getRecords());
                        }
                        // Paging stops only on an empty page. For example, if page 4 brings 3
                        // records, page 5 is still requested, and its empty result sets isend.
                        isend = persinagerBean.getResponse().getRecords().isEmpty();
                        adapter.notifyDataSetChanged();
                        if(feeds.size()<=0){
                            no_content_lyout.setVisibility(View.VISIBLE);
                        }else {
                            no_content_lyout.setVisibility(View.GONE);
                        }

                    } else if (jsonObject.has("message")) {
                        if(page==1){
                            no_content_lyout.setVisibility(View.VISIBLE);
                        }
                        Tools.showTip(getActivity(), jsonObject.getString("message"));
                    }
                    // The page decides which spinner to stop: the refresh one for page 1 and the
                    // load-more footer otherwise.
                    if (page == 1) {
                        serverStudyXrecycleview.refreshComplete();
                    } else {
                        serverStudyXrecycleview.loadMoreComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page == 1) {
                        no_content_lyout.setVisibility(View.VISIBLE);
                        serverStudyXrecycleview.refreshComplete();
                    } else {
                        serverStudyXrecycleview.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable e) {
                if (page == 1) {
                    serverStudyXrecycleview.refreshComplete();
                } else {
                    // Stepping back lets the next onLoadMore request the same page again. For
                    // example, a failed page 3 returns page to 2, and the next increment retries
                    // 3.
                    page--;
                    serverStudyXrecycleview.loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Builds one zoomable image view per entry in imgs and opens the pager at index j, counted
     * from zero. The context parameter shadows the field of the same name.
     */
    public void openLoadImgs(final com.wj.photoview.HackyViewPager alertDialogViewPager, final Dialog alertDialog, final List<ImagesBean> imgs, int j, final TextView alertDialogTv, final Context context) {
        ArrayList<View> mListViews = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            final ImagesBean imagesBean = imgs.get(i);
            final SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(context);
            // This scale type and the maximum zoom apply until the download finishes, and
            // onResourceReady then sets the scale type again.
            subsamplingScaleImageView.setMinimumScaleType(3);
            subsamplingScaleImageView.setMaxScale(15);
            subsamplingScaleImageView.setZoomEnabled(true);
            // Glide downloads the original image to a file, and the view is given that file once
            // it is ready.
            Glide.with(context).load(imagesBean.getOriginal()).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    final ImageSource imageSource = ImageSource.uri(Uri.fromFile(resource));
                    // The file is decoded to a bitmap only to read its pixel width, which large
                    // images need to compute their starting scale.
                    int sWidth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                    int sHeigth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // The screen width comes from the default display and is the target width for
                    // large images.
                    int width = wm.getDefaultDisplay().getWidth();
                    if (imagesBean.isLarge_on()) {
                        // scale large images so their width fills the screen
                        float s = (float) width / sWidth;
                        subsamplingScaleImageView.setMinimumScaleType(3);
                        // The starting state places the image at scale s with its top-left corner
                        // at the view origin. For example, a 1080-pixel screen and a
                        // 2160-pixel-wide image give s = 0.5.
                        subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(s, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    }else {
                        // Other images use a different scale type and the library's default
                        // starting state.
                        subsamplingScaleImageView.setMinimumScaleType(1);
                        subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }

                }
            });

            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap closes the dialog only once the image has loaded, so taps
                    // during loading leave the viewer open.
                    if (subsamplingScaleImageView.isReady()) {
                        if (alertDialog != null) {
                            alertDialog.cancel();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }


            });
            subsamplingScaleImageView.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {

                    // The detector's result is returned, and since its handlers give false the
                    // event also reaches the image view's own touch handling for pan and zoom.
                    return gestureDetector.onTouchEvent(event);
                }
            });
            mListViews.add(subsamplingScaleImageView);
        }
        // The pager pages through the views built above, in the same order as imgs.
        alertDialogViewPager.setAdapter(new AbViewPagerAdapter(context, mListViews));
        // The counter is shown from one. For example, j = 0 with 4 images shows "1/4".
        alertDialogTv.setText((j + 1) + "/" + imgs.size());
        alertDialogViewPager.setCurrentItem(j);
        alertDialogViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the counter to the newly selected page, counted from one.
                alertDialogTv.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The page parameter shadows the field: passing 1 also stops the refresh spinner, and any
     * value redraws the rows.
     */
    public void notifyDataSetChanged(int page){
        if(page==1){
            serverStudyXrecycleview.refreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

}
