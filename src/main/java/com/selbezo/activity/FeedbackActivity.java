package com.selbezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.catbao.search.R;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
	EditText feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedbackText = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.feedback_send).setOnClickListener(this);
	}

	/**
	 * There is no feedback server: the text goes to the system's share chooser, and the screen
	 * closes. An empty box only shows a Toast.
	 */
	@Override
	public void onClick(View v) {
		String text = feedbackText.getText().toString();
		if (text.length() == 0) {
			Toast.makeText(getApplicationContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(send, "发送反馈"));
		finish();
	}
}
