/*
 * Runs a screen for composing a forum post: a title, emoji-capable content, up to img_num pictures
 * and a category. The form is built from intent extras. In normal mode the category comes from an
 * inline checkbox list, and when isTw is set it comes from the Choose_bkfl screen. onClick
 * validates the form and sends the text through RequestInfo.pushTZ. On status 200,
 * responseListener takes the returned post id and calls uploadFile, which base64-encodes the
 * pictures and posts them, retrying after failures. Posts whose upload fails are saved to
 * Table_Local. The category state in index, category_ids, category_id and isTw is shared between
 * the chooser, the send step and the failure handlers.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.task.AbThreadFactory;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.velvavan.adapter.ImageShowAdapter;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commtents extends ActivityParent implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	private EmojiconEditText comments_content;
	private EditText comments_title;
	private GridView gd_photos;
	/**
	 * This is static, so every instance shares one limit. The grid click handler and
	 * onActivityResult compare picture counts against it, subtracting one adapter entry that is
	 * not a picture.
	 */
	public static int img_num = 5;// 默认最多上传5张图片
	private ImageShowAdapter photosAdapter;
	private Button comments_sub, comment_bq;
	/**
	 * This request code goes to Addphoto and selects the picture branch in onActivityResult.
	 * Request code 1 is used for Choose_bkfl.
	 */
	private final static int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Posts with pictures whose upload failed are stored with addSc and removed with delSc once an
	 * upload succeeds.
	 */
	private Table_Local local = null;// 本地保存
	private int imgHeight;// 显示已选择图片的高
	/**
	 * Comes from the "category_id" extra or from Choose_bkfl's "child_id" result. It is used as
	 * the category whenever category_ids is empty.
	 */
	private String category_id;// 分类id
	/**
	 * Rebuilt each time the inline list opens. Each box's view id equals its position, so id and
	 * list index coincide.
	 */
	private ArrayList<CheckBox> checkBoxs = new ArrayList<>();
	/**
	 * Filled in the same order as category_ids from the same JSON children, so one index addresses
	 * both lists.
	 */
	private ArrayList<String> category_name = new ArrayList<>();
	private ArrayList<Integer> category_ids = new ArrayList<>();
	private LinearLayout comment_childlist;
	private LinearLayout comment_send;
	private View emojicons;
	private View comment_lin_send;
	/**
	 * Position of the chosen category in category_name and category_ids. It is set by the intent
	 * match in init and updated by changUI.
	 */
	private int index = 0;
	/**
	 * Counts failed image uploads for the current post. responseListener resets it to 0 before the
	 * first upload.
	 */
	private int httpResponseNum = 0;
	/**
	 * Set from the "tw" extra. When true, the category is picked on Choose_bkfl and onClick checks
	 * category_id and the label instead of the list.
	 */
	private boolean isTw = false;

	@Override
	public int setContentView() {
		return R.layout.commtents;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(R.color.login_bc));
		setBacktoFinsh(0);
		backto.setText("关闭");
		backto.setTextColor(getResources().getColor(R.color.titlebar));
		title_content.setText("我的提问");
		other.setText("选择分类");
		other.setTextColor(getResources().getColor(android.R.color.darker_gray));
		// In isTw mode this opens Choose_bkfl with request code 1 and passes the current label
		// unless it still shows the placeholder. Otherwise it builds the checkbox list, but only
		// while the list is closed; comment_childlist's selected flag marks it open, so a second
		// tap does nothing.
		other_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isTw) {
					Intent intent2 = new Intent(getApplication(), Choose_bkfl.class);
					if (!other.getText().toString().equals("选择分类")) {
						intent2.putExtra("name", other.getText().toString());
					}
					startActivityForResult(intent2, 1);
					return;
				}
				if (!comment_childlist.isSelected()) {// 如果没有展开
					comment_childlist.setVisibility(View.VISIBLE);
					comment_send.setVisibility(View.GONE);
					checkBoxs.clear();
					comment_childlist.removeAllViews();
					for (int i = 0; i < category_name.size(); i++) {
						// 动态添加按钮
						View view = LayoutInflater.from(activity).inflate(R.layout.comment_child_item, null);
						TextView tv = (TextView) view.findViewById(R.id.comment_child_tv);
						tv.setText(category_name.get(i));
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.comment_child_ck);
						checkBox.setId(i);
						if (i == index) {
							checkBox.setChecked(true);
						} else {
							checkBox.setSelected(false);
						}
						checkBoxs.add(checkBox);
						// Makes the boxes act as a radio group. Checking one unchecks the others,
						// and each of those calls re-enters this listener with isChecked false.
						// Example with three boxes and box 1 checked: tapping box 2 unchecks box
						// 1, then counts two unchecked boxes out of three and leaves them. Tapping
						// box 1 itself leaves all three unchecked, so num equals 3 and box 1 is
						// re-checked.
						checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								int checkPosition = -1;
								for (int j = 0; j < checkBoxs.size(); j++) {
									if (checkBoxs.get(j).getId() == buttonView.getId()) {
										checkPosition = j;
										break;
									}
								}
								if (isChecked) {
									for (int j = 0; j < checkBoxs.size(); j++) {
										if (checkPosition != j) {
											checkBoxs.get(j).setChecked(false);
										}
									}
								} else {
									int num = 0;
									for (int i = 0; i < checkBoxs.size(); i++) {
										if (!checkBoxs.get(i).isChecked()) {
											num++;
										}
									}
									if (num == checkBoxs.size()) {
										buttonView.setChecked(true);
									}
								}
								// Only a box turning on calls changUI, which copies its position
								// into index.
								if (checkPosition >= 0 && isChecked) {
									changUI();
								}
							}
						});
						comment_childlist.addView(view);
					}
					// The list must be marked open before changUI runs, so changUI takes its open
					// branch and switches the header.
					comment_childlist.setSelected(true);
					changUI();
				}
			}
		});
		// Assigned after the listener above is registered. That listener reads comment_childlist
		// only when tapped, so assigning it here, before any tap, is enough.
		comment_childlist = (LinearLayout) findViewById(R.id.comment_childlist);
		comment_send = (LinearLayout) findViewById(R.id.comment_send);

		// 返回
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExit();
			}
		};
		backto.setOnClickListener(clickListener);
		lin_back.setOnClickListener(clickListener);
		init();
		// 标题中不允许输入表情
		comments_title.setFilters(new InputFilter[] { new InputFilter() {
			Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		} });
	}

	/**
	 * 改變界面
	 */
	private void changUI() {
		// Copies the first checked box's position into index, or keeps the old index if none is
		// checked. It then sets the header by the list's open flag. When open, back closes the
		// list and re-runs changUI. When closed, the form and the chosen name are shown, and back
		// leads to showExit again.
		if (category_name.size() >= 1) {
			// 是否選擇了子分
			for (int i = 0; i < checkBoxs.size(); i++) {
				if (checkBoxs.get(i).isChecked()) {
					index = i;
					break;
				}
			}
			if (comment_childlist.isSelected()) {
				setBacktoFinsh(R.drawable.blue_back);
				title_content.setText("发帖版块");
				backto.setText("");
				other.setText("");
				other_down.setVisibility(View.GONE);
				View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						comment_childlist.setSelected(false);
						changUI();
					}
				};
				backto.setOnClickListener(clickListener);
				lin_back.setOnClickListener(clickListener);
			} else {
				comment_childlist.setVisibility(View.GONE);
				comment_send.setVisibility(View.VISIBLE);
				other_down.setVisibility(View.VISIBLE);
				other.setText(category_name.get(index));
				setBacktoFinsh(0);
				backto.setText("关闭");
				backto.setTextColor(getResources().getColor(R.color.titlebar));
				title_content.setText("提问");
				other.setTextColor(getResources().getColor(android.R.color.darker_gray));
				View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showExit();
					}
				};
				backto.setOnClickListener(clickListener);
				lin_back.setOnClickListener(clickListener);
			}
		} else {
			Tools.showTip(activity, "没有获取到板块");
		}
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// Opens the local table named "failsave" used for posts that could not be fully sent.
		local = new Table_Local(this, "failsave");// 初始化本地信息
		gd_photos = (GridView) findViewById(R.id.comments_photos);
		comments_sub = (Button) findViewById(R.id.comments_sub);
		comments_title = (EditText) findViewById(R.id.comments_title);
		comments_content = (EmojiconEditText) findViewById(R.id.comments_content);
		// Thumbnail height of 70dp converted to pixels. It is reused when onActivityResult
		// rebuilds the adapter.
		imgHeight = AbViewUtil.dp2px(this, 70);
		// The adapter starts with the inflated choosephoto view as its entry, which is why counts
		// elsewhere subtract one.
		photosAdapter = new ImageShowAdapter(this, LayoutInflater.from(this).inflate(R.layout.choosephoto, null), 200, imgHeight);
		gd_photos.setAdapter(photosAdapter);
		gd_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With img_num 5 and 3 pictures, the count is 4, so tapping position 3 opens
				// Addphoto with num 3. Tapping positions 0–2 removes that picture. With 5 pictures
				// the count is 6, and tapping position 5 shows the limit tip.
				if (position == photosAdapter.getCount() - 1 && photosAdapter.getCount() <= img_num) {
					Intent intent = new Intent(Commtents.this, Addphoto.class);
					if (photosAdapter != null && photosAdapter.getmImagePaths().size() > 0) {
						intent.putExtra("num", photosAdapter.getmImagePaths().size());
					}
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
				} else if (position < photosAdapter.getCount() - 1) {
					photosAdapter.removeItem(position);
				} else if (photosAdapter.getCount() - 1 == img_num) {
					Tools.showTip(activity, "最多选5张");
				}
			}
		});
		comments_sub.setOnClickListener(this);
		if (getIntent() != null && getIntent().hasExtra("tw")) {
			isTw = getIntent().getBooleanExtra("tw", false);
		}
		// The "data" extra holds record.children, an array of name and id pairs. A child whose id
		// string equals category_id is shown and becomes index. other's selected flag records that
		// a match was found.
		if (getIntent() != null && getIntent().hasExtra("data")) {
			category_id = getIntent().getStringExtra("category_id");
			try {
				JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
				if (jsonObject.has("record")) {
					JSONArray array = jsonObject.getJSONObject("record").getJSONArray("children");
					for (int i = 0; i < array.length(); i++) {
						jsonObject = array.getJSONObject(i);
						category_name.add(jsonObject.getString("name"));
						category_ids.add(jsonObject.getInt("id"));
						if (category_id.equals(jsonObject.getString("id"))) {
							other.setSelected(true);
							other.setText(category_name.get(i));
							index = i;
						}
					}
				}
				// If no child matched, the label falls back to the first category name.
				if (!other.isSelected()) {
					other.setText(category_name.get(0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		comment_bq = (Button) findViewById(R.id.comment_bq);
		emojicons = findViewById(R.id.emojicons);
		comment_lin_send = findViewById(R.id.comment_lin_send);
		// setOnClickListener makes the view clickable even with a null listener, so taps on the
		// send bar are consumed here.
		comment_lin_send.setOnClickListener(null);
		comments_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emojicons.setVisibility(View.GONE);
				comment_lin_send.setVisibility(View.VISIBLE);
			}
		});
		// With the emoji toggle off, a content view taller than two thirds of the screen hides the
		// panel and send bar. Otherwise the send bar is shown. Example: a 1920px screen gives
		// 1920/3*2 = 1280 with integer division, so a height of 1300 hides them.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (!comment_bq.isSelected() && contentView.getHeight() > Tools.getScreenWH(activity)[1] / 3 * 2) {
					emojicons.setVisibility(View.GONE);
					comment_lin_send.setVisibility(View.GONE);
				} else if (!comment_bq.isSelected()) {
					comment_lin_send.setVisibility(View.VISIBLE);
				}
			}
		});
		// The send bar is shown 100ms later from a background thread through runOnUiThread. The
		// finally block ensures it still appears if the sleep is interrupted.
		comments_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					comment_bq.setSelected(false);
					new Thread() {
						public void run() {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} finally {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										comment_lin_send.setVisibility(View.VISIBLE);
									}
								});
							}
						}
					}.start();
				}
			}
		});
		// A tap on the content field turns the emoji toggle off and shows the send bar after the
		// same 100ms delay as a focus change.
		comments_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				comment_bq.setSelected(false);
				new Thread() {
					public void run() {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									comment_lin_send.setVisibility(View.VISIBLE);
								}
							});
						}
					}
				}.start();
			}
		});
		// Focusing the title hides the emoji panel and send bar and closes the soft keyboard.
		comments_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					AbAppUtil.closeSoftInput(activity);
					emojicons.setVisibility(View.GONE);
					comment_lin_send.setVisibility(View.GONE);
					AbAppUtil.closeSoftInput(activity);
				}
			}
		});
		// The emoji fragment must be in place before the toggle can show its container.
		addBq();
		// When off, this closes the keyboard and shows the panel 100ms later. When on, it hides
		// the panel and opens the keyboard. The flag flips after either branch, so isSelected
		// mirrors the panel state that the layout listener reads.
		comment_bq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!comment_bq.isSelected()) {
					AbAppUtil.closeSoftInput(activity);
					new Thread() {
						public void run() {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} finally {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										emojicons.setVisibility(View.VISIBLE);
									}
								});
							}
						}
					}.start();
				} else {
					emojicons.setVisibility(View.GONE);
					AbAppUtil.showSoftInput(activity);
				}
				comment_bq.setSelected(!comment_bq.isSelected());
			}
		});
	}

	/**
	 * Puts an EmojiconsFragment into R.id.emojicons, tagged with its class string. It skips this
	 * when the fragment manager already holds a fragment with that tag. When getFragments returns
	 * null, the fragment is added unconditionally.
	 */
	private void addBq() {
		boolean isHave = false;
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
					isHave = true;
					break;
				}
			}
			if (!isHave) {
				getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(false), EmojiconsFragment.class.toString()).commit();
			}
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(false), EmojiconsFragment.class.toString()).commit();
	}

	/**
	 * 从GridView中返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// For request code 1 in isTw mode, child_id is always taken. The label changes only when
		// child_name is non-empty.
		if (resultCode == RESULT_OK) {
			if (isTw && requestCode == 1) {
				category_id = mIntent.getStringExtra("child_id");
				if (!AbStrUtil.isEmpty(mIntent.getStringExtra("child_name"))) {
					other.setText(mIntent.getStringExtra("child_name"));
				}
			}

			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:
				// 根据上面发送过去的请求吗来区别
				ArrayList<String> arrayList = mIntent.getStringArrayListExtra("phontos");
				// The whole batch is rejected if it would exceed the limit. Example: 3 pictures
				// give a count of 4, so picking 3 more gives 4+3-1 = 6 > 5.
				if (photosAdapter.getCount() + arrayList.size() - 1 > img_num) {// -1是因为添加按钮的原因
					Tools.showTip(this, "只能上传" + img_num + "张图!");
					break;
				}
				if (arrayList.size() != 0) {
					// With no entries yet, a new adapter is built straight from the picked paths,
					// without the choosephoto view or the size check.
					if (photosAdapter == null || photosAdapter.getCount() <= 0) {
						photosAdapter = new ImageShowAdapter(this, arrayList, 200, imgHeight);
						gd_photos.setAdapter(photosAdapter);
					} else {// 在原基础上添加
						for (int i = 0; i < arrayList.size(); i++) {
							File file = new File(mIntent.getStringArrayListExtra("phontos").get(i));
							try {
								FileInputStream in = new FileInputStream(file);
								int size;
								try {
									size = in.available();
								} finally {
									in.close();
								}
								// Integer division truncates, so a 3,900,000-byte file gives 3 and
								// is kept. A 4,194,304-byte file gives 4 and is skipped with a
								// tip.
								if (size / 1024 / 1024 > 3) {
									Tools.showTip(this, "图片大于3M");
									continue;
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Each accepted path is inserted at position 0, so the last one picked
							// appears first. Resetting the adapter redraws the grid.
							photosAdapter.addItem(0, arrayList.get(i));
							gd_photos.setAdapter(photosAdapter);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * @param list
	 *            图片地址集合
	 * @param id
	 *            服务器中发帖成功之后服务器返回的ID
	 */
	private void uploadFile(final List<String> list, final String id) {
		// The pictures are encoded on a pool thread and joined with commas into "pics", with the
		// post id in the path and in the params. If reading or encoding a file throws, the method
		// logs the error and returns without sending anything.
		AbThreadFactory.getExecutorService().execute(new Runnable() {
			public void run() {
				String url = "http://www.forum-app.example/common/user/topics/" + id + "/upload";
				OhHttpParams params = new OhHttpParams();
				String url1 = "";// 获取到的图片存放地址
				try {
					StringBuilder files = new StringBuilder();
					for (int i = 0; i < list.size(); i++) {
						url1 = list.get(i);
						File file = new File(url1);
						files.append(Tools.encodeBase64File(file));
						if (i < list.size() - 1) {
							files.append(",");
						}
					}
					params.put("pics", files.toString());
					params.put("user_id", Tools.getSharedPreferencesValues(Commtents.this, "u_id"));
					params.put("id", id);
					final OhStringCallbackListener httpResponseListener = new OhStringCallbackListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(String content) {
							try {
								JSONObject jsonObject = new JSONObject(content);
								// Success requires both status 200 and response.state true. Then
								// the saved copy of this post id is deleted; otherwise the post is
								// stored for resending.
								if (jsonObject.getInt("status") == 200 && jsonObject.getJSONObject("response").getBoolean("state")) {
									local.delSc(id);
								} else {
									// 如果上传图片失败,则将失败的id和图片地址存本地,发帖的时候可以再次发送图片
									Tools.showTip(activity, "发帖失败");
									WzEntity wzEntity = new WzEntity();
									wzEntity.setId(id);
									wzEntity.setTitle(comments_title.getText().toString());
									wzEntity.setType(comments_content.getText().toString());
									wzEntity.setImgurls(photosAdapter.getmImagePaths());
									wzEntity.setCategory_id(category_ids.size() > 0 ? category_ids.get(index) + "" : category_id);
									if (photosAdapter.getmImagePaths().size() > 0) {
										local.addSc(wzEntity);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content, Throwable error) {
							// Retries while the counter stays below 3. Failures one and two
							// resend, and the third stores the post, so three attempts are made in
							// total.
							httpResponseNum++;
							if (httpResponseNum < 3) {
								uploadFile(list, id);
							} else {// 如果上传图片失败,则将失败的id和图片地址存本地,发帖的时候可以再次发送图片
								Tools.showTip(activity, "发帖失败");
								WzEntity wzEntity = new WzEntity();
								wzEntity.setId(id);
								wzEntity.setTitle(comments_title.getText().toString());
								wzEntity.setType(comments_content.getText().toString());
								wzEntity.setImgurls(photosAdapter.getmImagePaths());
								wzEntity.setCategory_id(category_ids.size() > 0 ? category_ids.get(index) + "" : category_id);
								if (photosAdapter.getmImagePaths().size() > 0) {
									local.addSc(wzEntity);
								}
							}
						}

						@Override
						public void onFinish() {
							// Runs after success or failure and closes both the progress dialog
							// and the screen.
							cancleProgessDialog();
							finish();
						}
					};
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The request itself is started from the UI thread even though the
							// params were built on the pool thread.
							RequestInfo.initDoPost(activity, url, params, httpResponseListener);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Requires the "isLogin" flag in the "user" preferences. The title is checked before the
		// content, so only the first missing field is reported.
		if (!Tools.getSpBooleanValues(activity, "user", "isLogin")) {
			Tools.showTip(this, "请先登录");
		} else {
			String title = comments_title.getText().toString();
			String content = comments_content.getText().toString();
			if (AbStrUtil.isEmpty(title)) {
				Tools.showTip(this, "标题为空");
			} else if (AbStrUtil.isEmpty(content)) {
				Tools.showTip(this, "内容为空");
			} else {
				OhHttpParams params = new OhHttpParams();
				params.put("title", title);
				params.put("content", content);
				if (photosAdapter.getmImagePaths().size() > 0) {
					params.put("has_pic", "true");
				} else {
					params.put("has_pic", "false");
				}
				params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
				// Normal mode sends the list's id at index, or category_id if the list is empty,
				// and aborts if neither exists. isTw mode also aborts while the label still reads
				// the placeholder.
				if (!isTw) {
					if (category_ids.size() > 0) {
						params.put("category_id", category_ids.get(index) + "");
					} else if (category_id != null && !category_id.equals("")) {
						params.put("category_id", category_id);
					} else {
						Tools.showTip(activity, "发帖信息错误,没有选择分类");
						return;
					}
				} else {
					if (AbStrUtil.isEmpty(category_id) || other.getText().toString().equals("选择分类")) {
						Tools.showTip(activity, "发帖信息错误,没有选择分类");
						return;
					}
					params.put("category_id", category_id);
				}
				RequestInfo.pushTZ(this, params, responseListener);
				showProgessDialog();
				// The timer thread finishes the screen and drops the dialog 4000ms after sending,
				// whatever the response.
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {
						finish();
						cancleProgessDialog();
					}
				}, 4000);
			}
		}
	}

	OhStringCallbackListener responseListener = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					// The new post's id is read from response.records.id. The counter reset and
					// the upload are posted to the UI thread.
					final String id = jsonObject.getJSONObject("response").getJSONObject("records").getString("id");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							httpResponseNum = 0;
							uploadFile(photosAdapter.getmImagePaths(), id);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Unlike the upload handlers, this saves the post without an id, and only when it has
			// pictures.
			Tools.showTip(activity, "发帖失败");
			WzEntity wzEntity = new WzEntity();
			wzEntity.setTitle(comments_title.getText().toString());
			wzEntity.setType(comments_content.getText().toString());
			wzEntity.setImgurls(photosAdapter.getmImagePaths());
			wzEntity.setCategory_id(category_ids.size() > 0 ? category_ids.get(index) + "" : category_id);
			if (photosAdapter.getmImagePaths().size() > 0) {
				local.addSc(wzEntity);
			}
		}

		@Override
		public void onFinish() {
		}
	};

	private void showExit() {
		String title = comments_title.getText().toString();
		String content = comments_content.getText().toString();
		// A grid child count of 1 or less means only the non-picture entry is shown. With title
		// and content also empty, the screen closes without asking.
		if (AbStrUtil.isEmpty(title) && AbStrUtil.isEmpty(content) && (gd_photos.getChildCount() <= 1)) {
			super.finshTo();
		} else {
			alertDialog = new MyDialog(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogView = inflater.inflate(R.layout.comment_exit, null);

			Button btn = (Button) dialogView.findViewById(R.id.dialog_cancle);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();

				}
			});
			Button btn1 = (Button) dialogView.findViewById(R.id.dialog_ok);
			btn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					Commtents.super.finshTo();
				}
			});
			alertDialog.setView(dialogView);
			alertDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExit();
			flag = false;
			break;
		}
		// The back key always goes through showExit. Because flag is false, the && skips super, so
		// the default back handling never runs for it.
		return flag && super.onKeyDown(keyCode, event);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// The emoji fragment's backspace and input calls act only on the content field, never the
		// title.
		if(comments_content != null){
			EmojiconsFragment.backspace(comments_content);
		}
		
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		if(comments_content != null){
			EmojiconsFragment.input(comments_content, emojicon);
		}
		
	}
}
