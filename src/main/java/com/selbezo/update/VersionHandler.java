/*
 * Receives the parsed version JSON on the handler's thread and copies its four string fields into
 * the checker, then shows either the update dialog or a toast saying the app is current.
 */
package com.selbezo.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

final class VersionHandler extends Handler {
	final UpdateChecker checker;
	
	VersionHandler(UpdateChecker checker)
    {
      this.checker = checker;
    }

    public final void handleMessage(Message message)
    {
            JSONObject jsonObject = (JSONObject)message.obj;
            System.out.println(jsonObject.toString());
            // A missing key throws JSONException here, and a non-numeric version_code throws
            // inside hasNewVersion; both are caught below, so neither the dialog nor the toast
            // appears.
            try
              {
            	checker.versionCode = jsonObject.getString("version_code");
            	checker.versionName = jsonObject.getString("version_name");
            	checker.versionDesc = jsonObject.getString("version_desc");
            	checker.versionPath = jsonObject.getString("version_path");
                if (checker.hasNewVersion())
                	checker.showUpdateDialog();
                else
                	Toast.makeText(checker.context, "已是最新版本", Toast.LENGTH_SHORT).show();
              }
            catch (Exception e)
              {
                e.printStackTrace();
              }		
    }
}
