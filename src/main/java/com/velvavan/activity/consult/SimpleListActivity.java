/*
 * Abstract base for a screen showing one pull-to-refresh list that is filled page by page from an
 * HTTP endpoint. A subclass supplies init, initAdapter (which must assign adapter), initHttpTask
 * (which sets method, URL and params, e.g. through setHttpRequset) and the httpSuccess and
 * httpFail handlers. process shows a loading dialog, hides root and starts an automatic refresh;
 * the refresh handler resets page to 1 and calls httpTask, and resting on the last row advances
 * page and calls httpTask too. Both callbacks end the refresh, close the dialog and show root, and
 * a failure restores page from prePage.
 */
package com.velvavan.activity.consult;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.http.RequestInfo;
import com.velvavan.app.BaseActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class SimpleListActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.content_header_left_img)
	ImageView contentHeaderLeftImg;
	@Bind(R.id.content_header_center_text)
	TextView contentHeaderCenterText;
	@Bind(R.id.content_header_right_text)
	TextView contentHeaderRightText;
	@Bind(R.id.content_header_right_img)
	ImageView contentHeaderRightImg;
	@Bind(R.id.header_lay)
	RelativeLayout headerLay;
	@Bind(R.id.content_rv)
	RecyclerView recyclerView;
	@Bind(R.id.content_ptr)
	PtrFrameLayout mPtrLayout;
	@Bind(R.id.root)
	LinearLayout root;
	@Bind(R.id.top_line)
	View topLine;
	@Bind(R.id.status_bar)
	View statusBar;
	@Bind(R.id.btn_to_top)
	ImageView toTopBtn;

	protected String type = "get";
	protected String httpUrl = "";
	protected OhHttpParams params;
	/**
	 * prePage keeps the page number from before the last change so a failed request can step back:
	 * at page 3, loading more sets prePage 3 and page 4, and a failure puts page back to 3.
	 */
	protected int page = 1;
	protected int prePage = 1;
	/**
	 * True for a refresh that starts again at page 1, false for a load of the next page;
	 * httpSuccess can read it to tell the two apart.
	 */
	protected boolean isPullDown = true;
	/**
	 * While true, reaching the last row starts no request; a refresh sets it back to false and
	 * this class never sets it to true.
	 */
	protected boolean isEnd = false;
	protected boolean hasNetwork = false;
	/**
	 * When false, initViews installs no header view; it has to be set before initViews reads it,
	 * for example from init.
	 */
	protected boolean hasPtr = true;

	protected int scrollY = 0;
	protected int lastVisibleItem = 0;

	protected RecyclerView.Adapter adapter;

	protected void setHasPtr(boolean hasPtr){
		this.hasPtr = hasPtr;
	}

	protected void setHttpRequset(String type, String httpUrl,
			OhHttpParams params) {
		this.type = type;
		this.httpUrl = httpUrl;
		this.params = params;
	}

	protected abstract void initHttpTask();

	/**
	 * initHttpTask runs first so the subclass can set type, httpUrl and params, for instance for
	 * the current page, before they are read below.
	 */
	protected void httpTask() {

		initHttpTask();

		OhStringCallbackListener httpListener = new OhStringCallbackListener() {
			@Override
			public void onFailure(int code, String content, Throwable error) {
				// mPtrLayout is null once the bound fields have been cleared, so a late answer
				// then changes nothing.
				if (mPtrLayout != null) {
					httpFail();
					hasNetwork = false;
					page = prePage;
					mPtrLayout.refreshComplete();
					UIUtil.closeLoadingDialog();
					root.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(String resultStr) {
				if (mPtrLayout != null) {
					hasNetwork = true;
					httpSuccess(resultStr);
					mPtrLayout.refreshComplete();
					UIUtil.closeLoadingDialog();
					root.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinish() {
			}
		};

		// Any type other than "get" sends a POST carrying params; a GET sends only the URL.
		if (type.equals("get")) {
			RequestInfo.initDoGet(this, httpUrl, httpListener);
		} else {
			RequestInfo.initDoPost(this, httpUrl, params, httpListener);
		}

	}

	protected abstract void httpSuccess(String resultStr);

	protected abstract void httpFail();

	@Override
	protected void process() {
		UIUtil.showLoadingDialog(this, "数据加载中......", false);
		root.setVisibility(View.GONE);
		// autoRefresh leads to onRefreshBegin, which sends the first request; root stays hidden
		// until a callback shows it.
		mPtrLayout.autoRefresh();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.content_header_left_img:
			finish();
			break;
		}
	}

	@Override
	protected void setAllClick() {
		contentHeaderLeftImg.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			statusBar.setVisibility(View.VISIBLE);
			statusBar.setBackgroundResource(R.color.login_yellow);
		} else {
			statusBar.setVisibility(View.GONE);
		}
		root.setBackgroundResource(io.rong.imkit.R.color.white);
		// The cast requires the list to sit directly inside the PtrFrameLayout, otherwise it
		// throws ClassCastException.
		PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) recyclerView
				.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		topLine.setVisibility(View.GONE);
		// init runs before the header and adapter are set up, so a subclass can change hasPtr
		// there.
		init();
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
		if(hasPtr){
			mPtrLayout.setHeaderView(header);
		}	
		mPtrLayout.addPtrUIHandler(header);
		mPtrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				isEnd = false;
				isPullDown = true;
				prePage = page;
				page = 1;
				httpTask();

			}
		});
		mPtrLayout.setResistance(2.2f);
		mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrLayout.setDurationToClose(200);
		mPtrLayout.setDurationToCloseHeader(2000);
		// With pull-to-refresh off, the refresh starts when the user releases the header rather
		// than while still pulling.
		mPtrLayout.setPullToRefresh(false);
		mPtrLayout.setKeepHeaderWhenRefresh(true);
		mPtrLayout.disableWhenHorizontalMove(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		initAdapter();
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// load the next page once scrolling stops at the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisibleItem + 1 == adapter.getItemCount()) {
					// Getting here means the last row is visible, its index plus one equalling the
					// item count: with 20 items, lastVisibleItem 19 asks for the next page.
					if (!isEnd) {
						isPullDown = false;
						prePage = page;
						page++;
						httpTask();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				scrollY += dy;
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
						.findLastVisibleItemPosition();
			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_simple_list);
		ButterKnife.bind(this);
	}

	protected abstract void init();

	protected abstract void initAdapter();
}
