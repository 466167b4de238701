/*
 * Lets the user rate a consultant on four criteria, or shows the rating they already gave. afertOp
 * binds two panels, an input form whose fields end in 1 and a read-only display whose fields end
 * in 2. It then requests the stored score for the saved user id and the consultant id from the
 * intent. getData parses that reply into scoreEntity and posts message 0, after which runMessage
 * reveals one panel. Submitting posts the four ratings and a comment, and postData checks the
 * reply and posts message 2, which locks the form. Leaving with unsaved input asks for
 * confirmation first.
 */
package com.velvavan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.entity.ScoreEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultScore extends ActivityParent implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener {
	private int reshNum;
	private RatingBar service_attitude_star1, explain_careful_star1,
			major_degree_star1, feedback_time_star1, service_attitude_star2,
			explain_careful_star2, major_degree_star2, feedback_time_star2;
	private TextView service_attitude_score1, explain_careful_score1,
			major_degree_score1, feedback_time_scorer1,
			make_scorer_content1, service_attitude_score2,
			explain_careful_score2, major_degree_score2, feedback_time_scorer2,
			make_scorer_content2, score_adviser_id1, score_adviser_id2;
	private Button make_scorer_botton1, make_scorer_botton2;
	/**
	 * Consultant id and display name from the intent. name is read only when an "id" extra is
	 * present, and id is both the lookup key and the adviser_id sent on submit.
	 */
	private String name, id;
	private LinearLayout make_score, show_score;
	private List<ScoreEntity> scoreEntities = new ArrayList<ScoreEntity>();
	/**
	 * Filled by getData and read by runMessage case 0; while it is null, neither panel is
	 * revealed.
	 */
	private ScoreEntity scoreEntity;
	/**
	 * Both server replies reach runMessage through this handler, with code 0 once a score has been
	 * loaded and code 2 once a submit has been accepted.
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(Message msg) {
			runMessage(msg.what);
		}
	};

	@Override
	public int setContentView() {

		return R.layout.consult_score;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(R.color.titlebar));
		setBacktoFinsh(R.drawable.back_white);
		score_adviser_id1 = (TextView) findViewById(R.id.score_adviser_id1);
		make_score = (LinearLayout) findViewById(R.id.make_score);
		service_attitude_star1 = (RatingBar) findViewById(R.id.service_attitude_star1);
		service_attitude_score1 = (TextView) findViewById(R.id.service_attitude_score1);
		explain_careful_star1 = (RatingBar) findViewById(R.id.explain_careful_star1);
		explain_careful_score1 = (TextView) findViewById(R.id.explain_careful_score1);
		major_degree_star1 = (RatingBar) findViewById(R.id.major_degree_star1);
		major_degree_score1 = (TextView) findViewById(R.id.major_degree_score1);
		feedback_time_star1 = (RatingBar) findViewById(R.id.feedback_time_star1);
		feedback_time_scorer1 = (TextView) findViewById(R.id.feedback_time_scorer1);
		make_scorer_botton1 = (Button) findViewById(R.id.make_scorer_botton1);
		make_scorer_content1 = (TextView) findViewById(R.id.make_scorer_content1);

		show_score = (LinearLayout) findViewById(R.id.show_score);
		score_adviser_id2 = (TextView) findViewById(R.id.score_adviser_id2);
		service_attitude_star2 = (RatingBar) findViewById(R.id.service_attitude_star2);
		service_attitude_score2 = (TextView) findViewById(R.id.service_attitude_score2);
		explain_careful_star2 = (RatingBar) findViewById(R.id.explain_careful_star2);
		explain_careful_score2 = (TextView) findViewById(R.id.explain_careful_score2);
		major_degree_star2 = (RatingBar) findViewById(R.id.major_degree_star2);
		major_degree_score2 = (TextView) findViewById(R.id.major_degree_score2);
		feedback_time_star2 = (RatingBar) findViewById(R.id.feedback_time_star2);
		feedback_time_scorer2 = (TextView) findViewById(R.id.feedback_time_scorer2);
		make_scorer_content2 = (TextView) findViewById(R.id.make_scorer_content2);
		title_content.setText("评分");
		title_content.setTextColor(getResources().getColor(io.rong.imkit.R.color.white));
		Intent intent = getIntent();
		if (intent.hasExtra("id")) {
			id = intent.getStringExtra("id");
			name = intent.getStringExtra("name");
		}
		// Looks up any earlier score by this user for this consultant; the user id comes from
		// shared preferences under "u_id", and the reply goes to getData.
		RequestInfo.getCONSULTSCOREl(activity,
				Tools.getSharedPreferencesValues(this, "u_id"), id,
				getscoreListener);
		// Only the form's bars get listeners; the display bars are filled directly from the stored
		// score.
		service_attitude_star1.setOnRatingBarChangeListener(this);
		explain_careful_star1.setOnRatingBarChangeListener(this);
		major_degree_star1.setOnRatingBarChangeListener(this);
		feedback_time_star1.setOnRatingBarChangeListener(this);
		make_scorer_botton1.setOnClickListener(this);
		// Ask before leaving once anything has been entered
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (make_scorer_content1.length() <= 0
						&& service_attitude_star1.getRating() <= 0
						&& major_degree_star1.getRating() <= 0
						&& explain_careful_star1.getRating() <= 0
						&& feedback_time_star1.getRating() <= 0) {
					finshTo();
				} else {
					dialog();
				}
			}
		};
		// The same empty-form check guards both back controls in the title bar, while the hardware
		// back key is handled in onKeyUp.
		lin_back.setOnClickListener(onClickListener);
		backto.setOnClickListener(onClickListener);
	}

	OhStringCallbackListener getscoreListener = new OhStringCallbackListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String content) {
			getData(content);
		}

		// A failed lookup posts no message, so neither panel becomes visible.
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {

		}

		@Override
		public void onFinish() {

		}
	};
	OhStringCallbackListener postscoreListener = new OhStringCallbackListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String content) {
			postData(content);
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			Tools.showTip(activity, "提交失败，请检查网络");
		}

		@Override
		public void onFinish() {

		}
	};

	/**
	 * Copies only the keys present in the record, so absent fields keep whatever ScoreEntity
	 * starts with. The message is also posted after a JSONException. If "response" or "record" is
	 * missing, scoreEntity keeps its earlier value, which is null on the first load; a failure
	 * midway leaves it partly filled.
	 */
	private void getData(String data) {
		JSONObject object = null;
		try {
			object = new JSONObject(data);

			object = object.getJSONObject("response").getJSONObject("record");
			scoreEntity = new ScoreEntity();
			// A record without "id" leaves the entity's id unset, and runMessage then checks that
			// id for null to choose the form.
			if (object.has("id")) {
				scoreEntity.setId(object.getString("id"));
			}
			if (object.has("user_id")) {
				scoreEntity.setUser_id(object.getString("user_id"));
			}
			if (object.has("adviser_id")) {
				scoreEntity.setAdviser_id(object.getString("adviser_id"));
			}
			if (object.has("content")) {
				scoreEntity.setContent(object.getString("content"));
			}
			if (object.has("description")) {
				scoreEntity.setDescription(object.getString("description"));
			}
			// Rates are read as doubles on the 10-point scale, the same stars×2 values that
			// onClick submits.
			if (object.has("service_rate")) {
				scoreEntity.setService_rate(object.getDouble("service_rate"));
			}
			if (object.has("professional_rate")) {
				scoreEntity.setProfessional_rate(object
						.getDouble("professional_rate"));
			}
			if (object.has("explanation_rate")) {
				scoreEntity.setExplanation_rate(object
						.getDouble("explanation_rate"));
			}
			if (object.has("feedback_time_rate")) {
				scoreEntity.setFeedback_time_rate(object
						.getDouble("feedback_time_rate"));
			}
			if (object.has("score")) {
				scoreEntity.setScore(object.getString("score"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		mHander.obtainMessage(0).sendToTarget();
	}

	private void runMessage(int what) {
		switch (what) {

		case 0:
			// No existing score: show the form; otherwise show the stored score
			if (scoreEntity != null) {
				if(scoreEntity.getId() == null){
					score_adviser_id1.setText(name);
					make_score.setVisibility(View.VISIBLE);
				}else{
					score_adviser_id2.setText(scoreEntity.getScore() + "");
					// Stored rates are out of 10 and the bars out of 5, so each rate is halved.
					// For example, a service_rate of 7.0 shows 3.5 stars and the text "7.0分".
					service_attitude_star2
							.setRating((float) scoreEntity.getService_rate() / 2);
					service_attitude_score2.setText(scoreEntity.getService_rate()
							+ "分");
					explain_careful_star2
							.setRating((float) scoreEntity.getExplanation_rate() / 2);
					explain_careful_score2.setText(scoreEntity
							.getExplanation_rate() + "分");
					major_degree_star2
							.setRating((float) scoreEntity.getProfessional_rate() / 2);
					major_degree_score2.setText(scoreEntity.getProfessional_rate()
							+ "分");
					feedback_time_star2
							.setRating((float) scoreEntity
									.getFeedback_time_rate() / 2);
					feedback_time_scorer2.setText(scoreEntity
							.getFeedback_time_rate() + "分");
					make_scorer_content2.setText(scoreEntity.getContent());
					show_score.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Sent by postData after an accepted submit. The form bars become indicators and the
		// comment stops taking focus, so the submitted values can no longer be edited. The button
		// is relabelled so that later presses take onClick's 完成 branch.
		case 2:

			service_attitude_star1.setIsIndicator(true);
			explain_careful_star1.setIsIndicator(true);
			major_degree_star1.setIsIndicator(true);
			feedback_time_star1.setIsIndicator(true);
			make_scorer_content1.setFocusable(false);
			make_scorer_content1.setFocusableInTouchMode(false);
			make_scorer_botton1.setText("完成");
			finshTo();
			break;
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Stars are shown out of 5, scores out of 10
		switch (ratingBar.getId()) {
		case R.id.service_attitude_star1:
			// Float concatenation keeps the decimal: 3.5 stars gives "7.0分" and 5 stars gives
			// "10.0分".
			service_attitude_score1.setText((rating * 2.0f) + "分");

			break;
		case R.id.explain_careful_star1:
			explain_careful_score1.setText(rating * 2.0f + "分");
			break;
		case R.id.major_degree_star1:
			major_degree_score1.setText((rating * 2.0f) + "分");
			break;
		case R.id.feedback_time_star1:
			feedback_time_scorer1.setText((rating * 2.0f) + "分");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.make_scorer_botton1:
			// Submitting requires the button to still read 提交 and each of the four bars to be
			// above zero; the comment may be empty.
			if (make_scorer_botton1.getText().toString().equals("提交")
					&& service_attitude_star1.getRating() > 0
					&& major_degree_star1.getRating() > 0
					&& explain_careful_star1.getRating() > 0
					&& feedback_time_star1.getRating() > 0) {
				String contet = make_scorer_content1.getText().toString();

				OhHttpParams params = new OhHttpParams();
				params.put("user_id",
						Tools.getSharedPreferencesValues(this, "u_id"));
				params.put("adviser_id", id);
				params.put("content", contet);
				// Each rate is sent as stars×2 in float text, so 4.5 stars becomes "9.0".
				params.put("service_rate",
						(service_attitude_star1.getRating() * 2.0f) + "");
				params.put("professional_rate",
						(major_degree_star1.getRating() * 2.0f) + "");
				params.put("explanation_rate",
						(explain_careful_star1.getRating() * 2.0f) + "");
				params.put("feedback_time_rate",
						(feedback_time_star1.getRating() * 2.0f) + "");

				RequestInfo.postCONSULTSCOREl(activity, params,
						postscoreListener);

			} else if (make_scorer_botton1.getText().toString().equals("完成")) {
				finish();
			} else {
				// While the button still reads 提交, any bar left at zero only shows a prompt and
				// nothing is sent.
				Tools.showTip(activity, "请进行打分");
			}
			break;

		}
	}

	/**
	 * Confirmation before leaving with unsaved input. Confirm finishes the activity, and cancel
	 * only closes the dialog and keeps the form open.
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("评价尚未完成，确定要离开吗？");

		builder.setTitle("提示");

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Fires when any single value has been entered, the opposite of the all-empty test used by
		// the title-bar back listener. The key is then not passed to super.onKeyUp, so leaving
		// waits for the dialog's choice.
		if ((make_scorer_content1.length() > 0
				|| service_attitude_star1.getRating() > 0
				|| major_degree_star1.getRating() > 0
				|| explain_careful_star1.getRating() > 0
				|| feedback_time_star1.getRating() > 0)
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * The reply counts as accepted only when response.state is present and reads "true". Any other
	 * reply, including one with no state, shows the failure tip, and a body that fails to parse is
	 * only logged.
	 */
	private void postData(String data) {
		JSONObject object = null;
		try {
			object = new JSONObject(data);

			object = object.getJSONObject("response");
			if (object.has("state") && object.getString("state").equals("true")) {
				Tools.showTip(activity, "提交成功");
				// The message is handled after this method returns, so the form is locked only
				// after both tips have been requested.
				mHander.obtainMessage(2).sendToTarget();
				Tools.showTip(activity, "评分成功");
			} else {
				Tools.showTip(activity, "提交失败，请检查网络");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
