/*
 * A tap on the first-run prompt stores "yes" under the key setupViews checks, then hides the
 * prompt, so later launches skip creating it.
 */
package com.welritor.searching.paintroad;

import android.view.View;

final class PromptDismissListener implements View.OnClickListener {
    final Shortestpath activity;

    PromptDismissListener(final Shortestpath activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putString("path_promat", "yes");
        activity.prefsEditor.commit();
        activity.promptView.setVisibility(View.GONE);
    }
}
