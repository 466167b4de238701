/*
 * Shows a person's question and answer records in a RecyclerView, one inflated row per record in
 * an internally owned list. setFeeds replaces that list and triggers a full rebind, and
 * onBindViewHolder hands each record, its position and the adapter itself to the inner holder's
 * setData. setData fills text, an image grid, tags, the "mentioned" and visibility rows and a
 * horizontal avatar strip, and wires taps to login-gated activities. Each holder also keeps one
 * RxBus subscription that copies vote changes into its record. Image and comment callbacks are
 * forwarded to an externally set listener, and answer-button taps go to an Answeronclick callback.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.activity.AnswerActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.CircleLabelActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.activity.circle.RemindListActivity;
import com.velvavan.activity.circle.SelectedMsgListActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.content.Content;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.PersonAnserBean;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.MyGridView;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonAnswerFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCircleItemClickListener {
	/**
	 * Used to inflate rows, convert dp sizes, read the screen width and start every activity
	 * launched from a row.
	 */
	Context context;
	/**
	 * Owned by the adapter: setFeeds copies the caller's elements in, so later changes to the
	 * caller's list do not show until setFeeds is called again.
	 */
	private List<PersonAnserBean.ResponseBean.RecordsBean> feeds;
	/**
	 * Receives the forwarded onComment and onShowImages calls; it must be set through
	 * setOnCircleItemClickListener before either can fire.
	 */
	private OnCircleItemClickListener onCircleItemClickListener;
	/**
	 * Called when a row's answer button is tapped, so it must be set before any row can be tapped.
	 */
	private Answeronclick answeronclick;
	public PersonAnswerFragmentAdapter(Context context) {
		this.context = context;
		feeds = new ArrayList<>();
	}

	public void setAnsweronclick(Answeronclick answeronclick) {
		this.answeronclick = answeronclick;
	}

	/**
	 * Clears the list first, then copies in the new records and asks for a full rebind, so the
	 * list shows exactly the passed records and is never merged with the previous ones.
	 */
	public void setFeeds(List<PersonAnserBean.ResponseBean.RecordsBean> feeds) {
		this.feeds.clear();
		this.feeds.addAll(feeds);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// There is only one row layout, so viewType is ignored.
		return new PersonAnswerFragmentHoudler(LayoutInflater.from(context).inflate(R.layout.personanswerfragmentadapter, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		PersonAnswerFragmentHoudler personAnswerFragmentHoudler = (PersonAnswerFragmentHoudler) holder;
		// Passing this adapter as the listener means grid image taps come back to onShowImages
		// here, and vote updates from the bus come back to the empty onVoted.
		personAnswerFragmentHoudler.setData(feeds.get(position), position, this);
	}

	@Override
	public int getItemCount() {
		return feeds.size();
	}

	@Override
	public void onClickHeadImage(int id) {

	}

	@Override
	public void onAddClick(int id) {

	}

	/**
	 * Looks up its views once in the constructor and rebinds them in setData on each bind. Because
	 * holders are recycled, every branch in setData sets visibility, text and listeners in both
	 * its cases, so nothing from a previous record stays on screen.
	 */
	public class PersonAnswerFragmentHoudler extends RecyclerView.ViewHolder {
		private TextView pcaf_time_TV;
		private RelativeLayout gridViewBg, loctionView, locationView;
		private MyGridView myGridView;
		private TextView loctionTv, userLocation, whoRemind, whoLook;
		private CircleImageView shareUserPhoto;
		private LinearLayout remind, look, shareSexBg;
		RecyclerView commentlike_linear;
		private TextView content;
		private TextView shareUserName, shareAge, shareUserSchool, shareContent, content_long, shareContent_long;
		private ImageView shareUserSex, shareUserSexForPhoto;
		private View shareView;
		private CircleGridViewAdapter circleGridViewAdapter;
		LikesRecycleAdater likesRecycleAdater;
		private AllCommentsAdapter allCommentsAdapter;//评论item
		private View likesPhoto;
		private TextView likesNum;//参与人数
		private TextView commetoanswer_tv;//回答问题

		private TextView label1, label2, label3;
		private TextView quiz_tv;//提出问题的标识消息
		/**
		 * Kept so the next bind of this holder can dispose the subscription made for the previous
		 * record.
		 */
		private Disposable msgDisposable;

		public PersonAnswerFragmentHoudler(View itemView) {
			super(itemView);
			pcaf_time_TV = (TextView) itemView.findViewById(R.id.pcaf_time_TV);
			gridViewBg = (RelativeLayout) itemView.findViewById(R.id.gridViewBg);
			loctionView = (RelativeLayout) itemView.findViewById(R.id.loctionView);
			locationView = (RelativeLayout) itemView.findViewById(R.id.locationView);
			myGridView = (MyGridView) itemView
					.findViewById(R.id.pics);
			loctionTv = (TextView) itemView.findViewById(R.id.loctionTv);
			userLocation = (TextView) itemView.findViewById(R.id.userLocation);
			whoRemind = (TextView) itemView.findViewById(R.id.whoRemind);
			whoLook = (TextView) itemView.findViewById(R.id.whoLook);
			remind = (LinearLayout) itemView.findViewById(R.id.remind);
			look = (LinearLayout) itemView.findViewById(R.id.look);

			commentlike_linear = (RecyclerView) itemView.findViewById(R.id.commentlikeadapter_linear);

			content = (TextView) itemView.findViewById(R.id.content);
			shareSexBg = (LinearLayout) itemView.findViewById(R.id.shareSexBg);
			shareUserPhoto = (CircleImageView) itemView.findViewById(R.id.shareUserPhoto);
			shareUserName = (TextView) itemView.findViewById(R.id.shareUserName);
			shareAge = (TextView) itemView.findViewById(R.id.shareAge);
			shareUserSchool = (TextView) itemView.findViewById(R.id.shareUserSchool);
			shareUserSex = (ImageView) itemView.findViewById(R.id.shareUserSex);
			shareContent = (TextView) itemView.findViewById(R.id.shareContent);
			shareView = itemView.findViewById(R.id.shareViews);
			shareUserSexForPhoto = (ImageView) itemView.findViewById(R.id.shareUserSexForPhoto);
			shareContent_long = (TextView) itemView.findViewById(R.id.shareContent_long);
			content_long = (TextView) itemView.findViewById(R.id.content_long);
			//赞的图片
			likesPhoto = itemView.findViewById(R.id.likesPhoto);
			likesNum = (TextView) itemView.findViewById(R.id.likesNum);
			commetoanswer_tv = (TextView) itemView.findViewById(R.id.commetoanswer_tv);
			//标签
			label1 = (TextView) itemView.findViewById(R.id.label1);
			label2 = (TextView) itemView.findViewById(R.id.label2);
			label3 = (TextView) itemView.findViewById(R.id.label3);
			quiz_tv = (TextView) itemView.findViewById(R.id.quiz_tv);
		}

		public void setData(final PersonAnserBean.ResponseBean.RecordsBean feedsBean, int nowPosition, final OnCircleItemClickListener onItemClickListener) {
			// The bind-time position is captured for the click and bus callbacks, so they report
			// this value even if the list later shifts.
			final int oldPosition = nowPosition;
			commetoanswer_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					answeronclick.onclck(feedsBean, oldPosition);
				}
			});
			// The participant text comes from the size of comments_avatar: 0 gives the fixed "no
			// one yet" text, and 4 gives "4人参与".
			if (feedsBean.getComments_avatar().size() == 0) {
				likesNum.setText("还没有人参与");
			} else {
				likesNum.setText(feedsBean.getComments_avatar().size() + "人参与");
			}
			pcaf_time_TV.setText(feedsBean.getCreated_at());
			content.setVisibility(View.VISIBLE);
			content.setText(feedsBean.getContent());
			//判断整体显示字数是否超过三行
			content.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							content.getViewTreeObserver().removeOnPreDrawListener(this);
							if (content.getLineCount() == 3) {
								content_long.setVisibility(View.VISIBLE);

							} else {
								content_long.setVisibility(View.GONE);
							}
							// Returning false cancels this drawing pass, so the frame is not drawn
							// with the old content_long visibility.
							return false;
						}
					});
			// Kind 4 is shown as a shared question: the quiz marker is hidden and the share block
			// is filled from getSharing(). Other kinds show the marker and hide the block.
			if (feedsBean.getKind() == 4) {
				quiz_tv.setVisibility(View.GONE);
				shareView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						feedsBean.getSharing().getAvatar(),
						shareUserPhoto);
				shareUserName.setText(feedsBean.getSharing().getNick_name());
				// A null or empty school name shows the placeholder text instead.
				if (feedsBean.getSharing().getSchool_name() != null && !feedsBean.getSharing().getSchool_name().equals("")) {
					shareUserSchool.setText(feedsBean.getSharing().getSchool_name());
				} else {
					shareUserSchool.setText("暂无学校信息");
				}
				shareContent.setVisibility(View.VISIBLE);
				// Html.fromHtml renders the sharer's nickname in a coloured font tag, followed by
				// the fixed label and the shared content.
				shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":</font>提出了问题:" + feedsBean.getSharing().getContent()));
				shareContent_long.setVisibility(View.GONE);
			} else {
				quiz_tv.setVisibility(View.VISIBLE);
				shareView.setVisibility(View.GONE);
			}

			// Starts at the full screen width in pixels. It is reduced for padding only when there
			// are images to lay out.
			int width = UIUtil.getDisplayWidthPixels(context);//==>> 首先获取屏幕宽度
			final int GRID_VIEW_COLUMNS = 3;//==>> 答案MyGridView的列数为3
			myGridView.setNumColumns(GRID_VIEW_COLUMNS);
			// Reset to white on every bind, because a recycled holder may still carry the gray set
			// for a kind-4 record.
			gridViewBg.setBackgroundColor(itemView.getResources().getColor(
					io.rong.imkit.R.color.white)); //==>>白色
			if (feedsBean.getKind() == 4) {
				// For kind 4 the shared post's images are copied onto this record, so the grid,
				// the location checks and image taps below all use the shared images. This changes
				// the record held in feeds.
				feedsBean.setImages(feedsBean.getSharing().getImages());
				gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
			}
			if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {
				// Subtracts two 5dp gaps and two 12dp margins, 34dp in all. If dip2px gives 15 and
				// 36 on a 1080px screen, width becomes 1080 - (30 + 72) = 978.
				width = width
						- (UIUtil.dip2px(context, 5) * 2 + (UIUtil.dip2px(context, 12) * 2));
				myGridView.setVerticalSpacing(UIUtil.dip2px(context, 5));
				myGridView.setHorizontalSpacing(UIUtil.dip2px(context, 5));

				// Clears the previous record's item listener, because counts 3, 5, 7 and 8 set
				// none.
				myGridView.setOnItemClickListener(null);
				// Picks the columns by image count. Counts 1, 3, 5, 7 and 8 use one full-width
				// column, 2 and 4 use two columns of width/2, and 6 and 9 use three columns of
				// width/3. For example, 4 images at 978px gives 489px columns. Other counts keep
				// the 3 columns set above and the full width.
				switch (feedsBean.getImages().size()) {
					case 1:
						myGridView.setNumColumns(1);
						myGridView.setColumnWidth(width);
						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onItemClickListener.onShowImages(feedsBean.getImages(), position);
							}
						});
						break;
					case 3:
						myGridView.setNumColumns(1);
						myGridView.setColumnWidth(width);
						break;
					case 5:
						myGridView.setNumColumns(1);
						myGridView.setColumnWidth(width);
						break;
					case 7:
						myGridView.setNumColumns(1);
						myGridView.setColumnWidth(width);
						break;
					case 8:
						myGridView.setNumColumns(1);
						myGridView.setColumnWidth(width);
						break;
					case 6:
						myGridView.setNumColumns(3);
						width /= 3;
						myGridView.setColumnWidth(width);
						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onItemClickListener.onShowImages(feedsBean.getImages(), position);
							}
						});
						break;
					case 9:
						myGridView.setNumColumns(3);
						width /= 3;
						myGridView.setColumnWidth(width);
						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onItemClickListener.onShowImages(feedsBean.getImages(), position);
							}
						});
						break;
					case 2:
						myGridView.setNumColumns(2);
						width /= 2;
						myGridView.setColumnWidth(width);
						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onItemClickListener.onShowImages(feedsBean.getImages(), position);
							}
						});
						break;
					case 4:
						myGridView.setNumColumns(2);
						width /= 2;
						myGridView.setColumnWidth(width);
						myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onItemClickListener.onShowImages(feedsBean.getImages(), position);
							}
						});
						break;
				}
				myGridView.setVisibility(View.VISIBLE);
				gridViewBg.setVisibility(View.VISIBLE);
				// A new grid adapter is built on each bind, with width already divided per column
				// for counts 2, 4, 6 and 9.
				circleGridViewAdapter = new CircleGridViewAdapter(context, feedsBean.getImages(), width, onItemClickListener);
				myGridView.setAdapter(circleGridViewAdapter);
				if (feedsBean.getImages().size() > 0) {
					// The location row inside the grid area is shown only when the record has
					// images and a non-empty location.
					if (Tools.isEmpty(feedsBean.getLocation())) {
						loctionView.setVisibility(View.GONE);
					} else {
						loctionView.setVisibility(View.VISIBLE);
						loctionTv.setText(feedsBean.getLocation());
					}
				} else {
					loctionView.setVisibility(View.GONE);
				}
			} else {
				myGridView.setVisibility(View.GONE);
				gridViewBg.setVisibility(View.GONE);
				loctionView.setVisibility(View.GONE);
			}
			// This is the location row for records without images. Together with the branch above,
			// a location appears in at most one of loctionView and locationView.
			if (!Tools.isEmpty(feedsBean.getLocation()) && (feedsBean.getImages() == null || feedsBean.getImages().size() <= 0)) {
				locationView.setVisibility(View.VISIBLE);
				userLocation.setText(feedsBean.getLocation());
			} else {
				locationView.setVisibility(View.GONE);
			}
			// A touch on the grid's blank area opens the comment detail for this record on
			// finger-up, with "string" set to "3", but only when Login.checkLogin passes.
			myGridView.setOnTouchBlankPositionListener(new MyGridView.OnTouchBlankPositionListener() {
				@Override
				public void onTouchBlank(MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {//==>>确定弹起事件
						if (Login.checkLogin(context)) {
							Intent intent = new Intent(context, CommentDetailActivity.class);
							intent.putExtra("string", "3");
							intent.putExtra("id", feedsBean.getId());
							context.startActivity(intent);
						}
					}
				}
			});

			// All three labels are hidden first, then one is revealed per tag. Tags beyond the
			// third are ignored, and each label opens CircleLabelActivity with the question type
			// and its own tag.
			label1.setVisibility(View.GONE);
			label2.setVisibility(View.GONE);
			label3.setVisibility(View.GONE);
			for (int i = 0; i < feedsBean.getTags().size(); i++) {
				switch (i) {
					case 0:
						label1.setVisibility(View.VISIBLE);
						label1.setText("" + feedsBean.getTags().get(i));
						label1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								context.startActivity(new Intent(context, CircleLabelActivity.class)
										.putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(0)));
							}
						});
						break;
					case 1:
						label2.setVisibility(View.VISIBLE);
						label2.setText("" + feedsBean.getTags().get(i));
						label2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								context.startActivity(new Intent(context, CircleLabelActivity.class)
										.putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(1)));
							}
						});
						break;
					case 2:
						label3.setVisibility(View.VISIBLE);
						label3.setText("" + feedsBean.getTags().get(i));
						label3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								context.startActivity(new Intent(context, CircleLabelActivity.class)
										.putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(2)));
							}
						});
						break;
				}
			}
			// The mention row is shown only for a non-null, non-empty notify_msg. Its text is the
			// fixed prefix plus the message, and a login-gated tap passes notify_msg on as a
			// Serializable extra.
			if (feedsBean.getNotify_msg() != null && !feedsBean.getNotify_msg().equals("")) {
				remind.setVisibility(View.VISIBLE);
				String notMsg = "提到了：";
				notMsg += feedsBean.getNotify_msg();
				whoRemind.setText(notMsg);
				remind.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Login.checkLogin(context)) {
							context.startActivity(new Intent(context, RemindListActivity.class)
									.putExtra("notify_msg", (Serializable) feedsBean.getNotify_msg()));
						}
					}
				});
			} else {
				remind.setVisibility(View.GONE);
			}
			// The visibility row is shown only for a non-null, non-empty selected_msg. Kind 3 gets
			// the "不可查看" suffix and every other kind gets "可查看". A login-gated tap passes both
			// kind and selected_msg.
			if (feedsBean.getSelected_msg() != null && !feedsBean.getSelected_msg().equals("")) {
				look.setVisibility(View.VISIBLE);
				String notMsg = "";
				notMsg += feedsBean.getSelected_msg();
				look.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Login.checkLogin(context)) {
							context.startActivity(new Intent(context, SelectedMsgListActivity.class)
									.putExtra("kind", feedsBean.getKind())
									.putExtra("notify_msg", (Serializable) feedsBean.getSelected_msg()));
						}
					}
				});

				if (feedsBean.getKind() == 3) {
					whoLook.setText(notMsg + "等人不可查看");
				} else {
					whoLook.setText(notMsg + "等人可查看");
				}
			} else {
				look.setVisibility(View.GONE);
			}
			// A new horizontal layout manager is attached on each bind, so the avatar strip always
			// scrolls sideways.
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			commentlike_linear.setLayoutManager(layoutManager);
			// Copies five fields of each comments_avatar entry into a new Vote_avatarEntity. It
			// reads through feeds.get(oldPosition), which is the same record as feedsBean when
			// called from onBindViewHolder.
			List<Vote_avatarEntity> vote_avatarEntities = new ArrayList<>();
			for (int i = 0; i < feeds.get(oldPosition).getComments_avatar().size(); i++) {
				Vote_avatarEntity vote_avatarEntity = new Vote_avatarEntity();
				vote_avatarEntity.setAvatar_url(feeds.get(oldPosition).getComments_avatar().get(i).getAvatar_url());
				vote_avatarEntity.setGender(feeds.get(oldPosition).getComments_avatar().get(i).getGender());
				vote_avatarEntity.setId(feeds.get(oldPosition).getComments_avatar().get(i).getId());
				vote_avatarEntity.setNick_name(feeds.get(oldPosition).getComments_avatar().get(i).getNick_name());
				vote_avatarEntity.setMajor(feeds.get(oldPosition).getComments_avatar().get(i).getMajor());
				vote_avatarEntities.add(vote_avatarEntity);
			}
			likesRecycleAdater = new LikesRecycleAdater(vote_avatarEntities);
			// The strip shows comments_avatar, but a tap opens VoteListActivity with the record's
			// vote_avatar list.
			likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
				@Override
				public void onClick(View v) {

					context.startActivity(new Intent(context, VoteListActivity.class)
							.putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));

				}
			});
			commentlike_linear.setAdapter(likesRecycleAdater);

			// Tapping anywhere else on the row opens AnswerActivity with the record id as a
			// string, but only after Login.checkLogin passes.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Login.checkLogin(context)) {
						context.startActivity(new Intent(context, AnswerActivity.class)
								.putExtra("id", "" + feedsBean.getId()));
					}

				}
			});
			// Each bind replaces this holder's Msg subscription. A FeedsBean with the same id copies its
			// vote and dislike state into this record and reports onVoted with the bind-time
			// position.
			if (msgDisposable != null) {
				msgDisposable.dispose();
			}
			msgDisposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
				@Override
				public void accept(Msg msg) throws Exception {
					if (msg.object instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
						CircleOfFriendsposts.ResponseBean.FeedsBean tempBean = (CircleOfFriendsposts.ResponseBean.FeedsBean) msg.object;
						// Only a FeedsBean whose id matches this record's id causes an update.
						// Posts of any other type or id are ignored.
						if (tempBean.getId() == feedsBean.getId()) {
							feedsBean.setVotes_count(tempBean.getVotes_count());
							feedsBean.setVoted(tempBean.isVoted());
							feedsBean.setVote_avatar(tempBean.getVote_avatar());
							feedsBean.setDisliked_on(tempBean.isDisliked_on());
							feedsBean.setDislikes_count(tempBean.getDislikes_count());
							// This goes to the listener given at bind time, which is this adapter,
							// whose onVoted does nothing.
							onItemClickListener.onVoted(feedsBean.getId(), feedsBean.isVoted(), oldPosition);
							// After a vote change the strip is rebuilt from vote_avatar, so it
							// replaces the comments_avatar list shown at bind time until the row
							// is bound again.
							likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
							likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
								@Override
								public void onClick(View v) {
									context.startActivity(new Intent(context, VoteListActivity.class)
											.putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
								}
							});
							commentlike_linear.setAdapter(likesRecycleAdater);
						}
					}
				}
			});
		}
	}

	@Override
	public void onComment(int posoition, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
		// Forwards straight to the external listener and needs setOnCircleItemClickListener to
		// have been called.
		onCircleItemClickListener.onComment(posoition, id, comments);
	}

	@Override
	public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
	}

	/**
	 * Empty, so vote updates that holders report through this adapter stop here.
	 */
	@Override
	public void onVoted(int id, boolean isVode, int position) {

	}

	@Override
	public void onShowImages(List<ImagesBean> urls, int po) {
		// Grid image taps arrive here from the holder, with the record's image list and the tapped
		// index, and are passed to the external listener.
		onCircleItemClickListener.onShowImages(urls, po);
	}

	@Override
	public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
	}

	public void setOnCircleItemClickListener(OnCircleItemClickListener onCircleItemClickListener) {
		this.onCircleItemClickListener = onCircleItemClickListener;
	}

	/**
	 * Gets the tapped record and its bind-time position from the answer button of each row.
	 */
	public interface Answeronclick {
		void onclck(PersonAnserBean.ResponseBean.RecordsBean feedsBean, int oldPosition);
	}
}
