package com.selbezo.update;

import android.os.Message;

import com.android.volley.v;

import org.json.JSONObject;

final class VersionResponseListener implements v {
	final UpdateChecker checker;
	
	VersionResponseListener(UpdateChecker checker)
    {
      this.checker = checker;
    }
	
	@Override
	public void a(Object response) {
        JSONObject jsonObject = (JSONObject)response;
        Message message = Message.obtain();
        message.obj = jsonObject;
        checker.versionHandler.sendMessage(message);
	}

}
