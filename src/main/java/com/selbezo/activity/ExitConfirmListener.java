/*
 * Handles a dialog click by dismissing the dialog, deleting the stored map image, finishing
 * IndexActivity and then ending the whole process.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

import com.selbezo.pathfind.StorageManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	/**
	 * This is fixed at 1, so the switch below always runs the exit branch.
	 */
	private final int action = 1;
    final IndexActivity activity;

	ExitConfirmListener(IndexActivity activity) {
		this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (action) {
        case 1:
        	StorageManager.deleteMapImage();
        	activity.finish();
        	android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            break;
        }
	}
}
