/*
 * Collects a five-character code typed one character per box and posts it with the stored user id.
 * Each box has a text watcher that keeps it to one character, pushes any extra characters into the
 * next box and moves focus forward. The Delete key handler moves focus back. onClick joins the
 * boxes in order and sends them, or opens the login screen when no user id is stored. Only a
 * response status of 200 closes the screen.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteYQM extends ActivityParent implements View.OnClickListener {
	/**
	 * Box ids in typing order: index i holds the i-th character of the code. The watchers and
	 * onKeyDown depend on this order to find the next or previous box.
	 */
	private int[] yqms = {R.id.yqm_0,R.id.yqm_1,R.id.yqm_2,R.id.yqm_3,R.id.yqm_4};
	@Override
	public int setContentView() {
		return R.layout.writeyqm;
	}

	private Button pushyqm;
	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("邀请码");
		setBacktoFinsh(R.drawable.blue_back);
		for (int i = 0; i < yqms.length; i++) {
			final EditText edi = (EditText) findViewById(yqms[i]);
			final int index = i;
			edi.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// A second character in a box means the user typed into a box that was already
					// filled. The characters after the first move to the next box and this box keeps
					// only its first. Setting the next box's text fires its own watcher, so an overflow can
					// ripple forward.
					if (edi.getText().length() > 1) {
						if (index < yqms.length - 1) {
							findViewById(yqms[index + 1]).requestFocus();
							((EditText) findViewById(yqms[index + 1]))
									.setText(edi.getText().subSequence(1, edi.getText().length()));
							edi.setText(edi.getText().subSequence(0, 1));
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Puts the cursor after the first character. After an overflow is trimmed, the
					// box holds exactly one character.
					if(s.length() > 0){
						edi.setSelection(1);
					}
					// A filled box hands focus to the next one. The last box has no next box, so
					// focus stays on it.
					if (s.length() > 0) {
						if (index < yqms.length - 1) {
							findViewById(yqms[index + 1]).requestFocus();
						}
					}
				}
			});
		}
		pushyqm = (Button) findViewById(R.id.pushyqm);
		pushyqm.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back closes through finshTo and returns false.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			finshTo();
			return false;
		 }else if(keyCode == KeyEvent.KEYCODE_DEL){
			 // Delete only acts when the last box is empty. Each box takes focus in turn until the
			 // first empty one after index 0 is reached, and focus then moves to the box before
			 // it. For example, with "A", "B" and three empty boxes, the first empty box is index
			 // 2, so focus lands on index 1.
			 EditText ed = (EditText) findViewById(yqms[yqms.length - 1]);
			 if(ed.getText().length() < 1){
				 for (int i = 0; i < yqms.length; i++) {
					 EditText edi = (EditText) findViewById(yqms[i]);
					 edi.requestFocus();
					 if (edi.getText().length() < 1 && edi.isFocused()) {
							if (i > 0) {
								if (i == yqms.length - 1) {
									EditText edi1 = (EditText) findViewById(yqms[i - 1]);
									edi1.requestFocus();
								} else {
									EditText edi1 = (EditText) findViewById(yqms[i - 1]);
									edi1.requestFocus();
								}
								break;
							}
						}
				 }
				 return false;
			 }
		 }
		// Other keys, and Delete while the last box has text, return true without calling the
		// superclass.
		return true;
	}

	@Override
	public void onClick(View v) {
		// No stored u_id sends the user to Login instead of submitting.
		String uid = Tools.getSharedPreferencesValues(activity, "u_id");
		if (uid != null) {
			String code = "";
			for (int i = 0; i < yqms.length; i++) {
				EditText edi = (EditText) findViewById(yqms[i]);
				// Any empty box stops the submit with a tip. Otherwise the boxes are joined in
				// order, so A, B, C, D, E gives "ABCDE".
				if (edi.getText().length() < 1) {
					Tools.showTip(activity, "请填写完整", Gravity.CENTER);
					return;
				} else {
					code += edi.getText().toString();
				}
			}
			OhHttpParams params = new OhHttpParams();
			// The user id is read from preferences again rather than reusing uid.
			params.put("user_id", Tools.getSharedPreferencesValues(activity,
					"u_id"));
			params.put("code", code);
			RequestInfo.postYQM(activity, params, new OhStringCallbackListener() {

				@Override
				public void onFinish() {

				}

				@Override
				public void onSuccess(String content) {
					try {
						JSONObject obj = new JSONObject(content);
						int status = obj.getInt("status");
						// Any status other than 200 shows the wrong-or-already-used tip and keeps
						// the screen open. A body that is not valid JSON is only printed.
						if (status == 200) {
							Tools.showTip(activity, "填写成功", Gravity.CENTER);
							finshTo();
						}else{
							Tools.showTip(activity, "推广码错误或已填写", Gravity.CENTER);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				// A network failure shows nothing and leaves the screen as it is.
				@Override
				public void onFailure(int code, String content, Throwable error) {
					

				}
			});
		} else {
			Intent intent = new Intent(this, Login.class);
			startAnimActivity(intent);
		}
	}

}
