/*
 * Runs a chat-style feedback screen, where typed text and picked photos appear as sent messages in
 * a list. setData fills im_msgcontents with three canned received messages and binds it to
 * msgAdapter. The text watcher enables the send button only while the box has text. judge and the
 * photo-picker result both append to that list, refresh the adapter and scroll to the new last
 * row. The title bar's extra button shows a tip built from the first row's view text and the first
 * message.
 */
package com.velvavan.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.util.AbStrUtil;
import com.velvavan.adapter.MessageAdapter;
import com.velvavan.entity.IM_msgcontent;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Suggestion extends ActivityParent implements View.OnClickListener {
	private EditText suggestions;
	private Button suggestion_sub;

	private ListView mSuggestion_msg;
	/**
	 * Backs msgAdapter; every append is followed by notifyDataSetChanged so the list shows it.
	 */
	private ArrayList<IM_msgcontent> im_msgcontents;
	private ImageView suggestion_photo;
	private MessageAdapter msgAdapter;

	@Override
	public int setContentView() {
		return R.layout.suggestion;
	}

	@Override
	public void afertOp() {
		title.setBackgroundResource(R.color.white);
		title_content.setText("意见反馈");
		titlebar.setBackgroundColor(Color.parseColor("#e9e9e9"));
		setBacktoFinsh(R.drawable.blue_back);
		other.setText("常见问题");
		other.setTextColor(getResources().getColor(R.color.titlebar));
		init();
	}

	private void init() {
		suggestion_sub = (Button) findViewById(R.id.suggestion_sub);
		suggestions = (EditText) findViewById(R.id.suggestions);
		mSuggestion_msg = (ListView) findViewById(R.id.suggestion_msglist);
		suggestion_photo = (ImageView) findViewById(R.id.suggestion_photo);
		// Attached before setData, so the send button follows the box's contents from the first
		// keystroke.
		suggestions.addTextChangedListener(textWatcher);
		suggestion_sub.setOnClickListener(this);
		suggestion_photo.setOnClickListener(this);
		other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.showTip(Suggestion.this, ((TextView) mSuggestion_msg.getChildAt(0).findViewById(R.id.im_content))
						.getText().toString()
						+ "===" + im_msgcontents.get(0).getMsg());
			}
		});
		setData();
	}

	private void setData() {
		im_msgcontents = new ArrayList<IM_msgcontent>();
		IM_msgcontent im_msgcontent = new IM_msgcontent();
		im_msgcontent.setMsg("你好");
		if (Tools.getSharedPreferencesValues(Suggestion.this, "u_icon") != null)
			im_msgcontent.setIcon(Tools.getSharedPreferencesValues(Suggestion.this, "u_icon"));
		// Adds three received messages, "你好0" to "你好2", marked not sent, unlike the ones the user
		// adds.
		for (int i = 0; i < 3; i++) {
			IM_msgcontent im_msgcontent1 = new IM_msgcontent();
			im_msgcontent1.setMsg("你好" + i);
			im_msgcontent1.setSend(false);
			im_msgcontents.add(im_msgcontent1);
		}
		msgAdapter = new MessageAdapter(im_msgcontents, this);
		mSuggestion_msg.setAdapter(msgAdapter);
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including the clearing done by judge, which disables the
			// button again after a send.
			if (!AbStrUtil.isEmpty(suggestions.getText().toString())) {
				suggestion_sub.setEnabled(true);
			} else {
				suggestion_sub.setEnabled(false);
			}

		}
	};

	private void sendImgTo(String uri) {
		IM_msgcontent im_msgcontent = new IM_msgcontent();
		im_msgcontent.setImgPath(uri);
		im_msgcontent.setSend(true);
		im_msgcontents.add(im_msgcontent);
		msgAdapter.notifyDataSetChanged();
		// Scrolls to the newest row; with three canned messages and one sent, that is position 3.
		mSuggestion_msg.setSelection(im_msgcontents.size() - 1);
	}

	private void sendContentTo(String content) {
		IM_msgcontent im_msgcontent = new IM_msgcontent();
		im_msgcontent.setMsg(content);
		im_msgcontent.setSend(true);
		im_msgcontents.add(im_msgcontent);
		msgAdapter.notifyDataSetChanged();
		mSuggestion_msg.setSelection(im_msgcontents.size() - 1);
	}

	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			try {
				JSONObject json = new JSONObject(content);
				json.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggestion_photo:
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
			} catch (ActivityNotFoundException e) {
				Tools.showToast(Suggestion.this, "没有找到照片");
			}
			break;
		case R.id.suggestion_sub:
			judge();
			break;
		}
	}

	/**
	 * Request code that onActivityResult matches to recognise the photo pick.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick returns another result code and is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:
				Uri imageFileUri = data.getData();
				// Tools.getPath turns the returned content Uri into a file path; an empty result
				// shows a toast and adds no message.
				String currentFilePath = Tools.getPath(imageFileUri, Suggestion.this);

				if (!AbStrUtil.isEmpty(currentFilePath)) {
					sendImgTo(currentFilePath);
					closeInput();
				} else {
					Tools.showToast(Suggestion.this, "未在存储卡中找到这个文件");
					return;
				}
				break;
			}
		}
	}

	/***
	 * 校验反馈内容，非空则发送
	 ***/
	private void judge() {
		String setStr = suggestions.getText().toString();
		// An empty box shows a tip instead of adding a message.
		if (setStr.isEmpty()) {
			Tools.showTip(Suggestion.this, "反馈内容不能为空");
		} else {
			sendContentTo(setStr);
			// Clearing the box also triggers the text watcher, which disables the send button.
			suggestions.setText("");
			closeInput();
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean isClick = !v.isSelected();
			v.setSelected(isClick);
		}
	};

	private void closeInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the text box; nothing happens when it is already hidden.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(suggestions.getWindowToken(), 0);
		}
	}
}
