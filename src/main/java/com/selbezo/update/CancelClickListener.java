/*
 * Negative-button handler for the update dialog: onClick dismisses the dialog and does nothing
 * else, and does not read the stored checker.
 */
package com.selbezo.update;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    CancelClickListener(UpdateChecker checker)
    {
      this.checker = checker;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
	}
}
