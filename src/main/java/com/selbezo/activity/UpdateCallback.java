/*
 * One-method callback with an untyped result, which UpdateProgressListener reads as the string
 * "finish" or an Integer.
 */
package com.selbezo.activity;

public interface UpdateCallback {

	 void onResult(Object obj);
}
