/*
 * Short-lived launcher that clears the service's stopped flag, then starts the real download
 * worker thread and stores it in the service.
 */
package com.selbezo.update;

final class DownloadThread extends Thread {
	final DownloadBinder binder;

	DownloadThread(DownloadBinder binder) {
		this.binder = binder;
	}

	public final void run() {
		binder.service.stopped = false;
		binder.service.downloadThread = new Thread(binder.service.downloadTask);
		binder.service.downloadThread.start();
	}
}
