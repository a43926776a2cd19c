/*
 * Entry point of the update check. checkUpdate sends a Volley JSON request. The response passes
 * through VersionResponseListener to VersionHandler, which fills the four version fields, calls
 * hasNewVersion and, when it returns true, calls showUpdateDialog. The dialog's buttons are
 * UpdateClickListener and CancelClickListener, which read context and versionPath from this
 * object.
 */
package com.selbezo.update;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.ProgressBar;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selbezo.activity.DialogBuilder;

public final class UpdateChecker {

	Context context;
	String versionCode,versionName,versionDesc,versionPath;
	ProgressBar progressBar;
	Dialog dialog;
	int progress;
	
	Handler versionHandler = new VersionHandler(this);
    private boolean checking = false;
    private Handler progressHandler = new ProgressHandler(this);
	
	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * 检查更新
	 */
	public final void checkUpdate(){
		// The URL comes from the private update preferences under the key url, with a built-in
		// default when none is stored.
		String url = context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("url", "http://update.example");
		Volley.newRequestQueue(this.context).add(new JsonObjectRequest(url, new VersionResponseListener(this), new VersionErrorListener(this)));
	}

	/**
	 * 是否有新版本
	 */
	protected final boolean hasNewVersion(){
		// versionCode arrives as a string, and a non-numeric value throws NumberFormatException
		// here, which VersionHandler catches.
		int latestCode = Integer.parseInt(versionCode);
		// If the package lookup fails, 1 is kept as the installed version, so any latest code
		// above 1 counts as new.
		int currentCode = 1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.selbezo.search", 0);
			currentCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(latestCode > currentCode){
			return true;
		}
		return false;
	}
	
	/**
	 * 弹出更新对话框
	 */
	protected final void showUpdateDialog(){
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setMessage("发现新版本,是否现在更新");
		dialogBuilder.setTitle("版本更新");
		dialogBuilder.setPositiveButton("更新",new UpdateClickListener(this));
		dialogBuilder.setNegativeButton("下次再说", new CancelClickListener(this));
		dialogBuilder.create().show();
	}
}
