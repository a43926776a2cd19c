/*
 * Handler for the checker's progress UI: what 1 copies checker.progress into its progress bar,
 * what 2 dismisses checker.dialog, and any other code is ignored.
 */
package com.selbezo.update;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final UpdateChecker checker;

    ProgressHandler(UpdateChecker checker)
    {
      this.checker = checker;
    }

    public final void handleMessage(Message message)
    {
      switch (message.what)
      {
      default:
        return;
      case 1:
    	  checker.progressBar.setProgress(checker.progress);
        return;
      case 2:
          checker.dialog.dismiss();
          return;
    }
  }
}
