/*
 * Volley error callback for the version request. It checks the active network and shows a short
 * toast only when no network is available, and other request errors produce no message.
 */
package com.selbezo.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VersionErrorListener implements Response.ErrorListener {
	final UpdateChecker checker;
	
	VersionErrorListener(UpdateChecker checker)
    {
      this.checker = checker;
    }

	@Override
	public void onErrorResponse(VolleyError error) {
        Context context = this.checker.context;
        NetworkInfo activeNetworkInfo;
        boolean isNetworkAvailable;
        // A null context and a null active-network result both count as no network, and only
        // otherwise is isAvailable consulted.
        if (context != null && (activeNetworkInfo = ((ConnectivityManager) context
        		.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null)
        	isNetworkAvailable = activeNetworkInfo.isAvailable();
        else
        	isNetworkAvailable = false;
        if (!isNetworkAvailable)
        	Toast.makeText(this.checker.context, "网络不可用", Toast.LENGTH_SHORT).show();
	}

}
