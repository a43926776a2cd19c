/*
 * Volley success callback that wraps the JSON response in a pooled Message and hands it to the
 * checker's versionHandler, where parsing and the update decision happen.
 */
package com.selbezo.update;

import android.os.Message;

import com.android.volley.Response;

import org.json.JSONObject;

final class VersionResponseListener implements Response.Listener {
	final UpdateChecker checker;
	
	VersionResponseListener(UpdateChecker checker)
    {
      this.checker = checker;
    }
	
	@Override
	public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject)response;
        Message message = Message.obtain();
        message.obj = jsonObject;
        checker.versionHandler.sendMessage(message);
	}

}
