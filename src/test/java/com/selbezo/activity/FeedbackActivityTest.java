/*
 * Drives the feedback screen through Robolectric. An empty box only raises a toast, while typed
 * text leaves through a share chooser and closes the screen. The second test reaches the same
 * screen from the main screen's help menu.
 */
package com.selbezo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.catbao.search.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void sendSharesTypedTextAndRefusesEmptyBox() {
        FeedbackActivity a = Robolectric.setupActivity(FeedbackActivity.class);
        a.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // On empty input nothing may be started and the screen must stay open, so the refusal is
        // the toast alone.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.feedback_text)).setText("电梯口标识不清");
        a.findViewById(R.id.feedback_send).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and text are read
        // from that inner intent, not from the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("电梯口标识不清", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpFankuiOpensFeedback() {
        IndexActivity i = Robolectric.setupActivity(IndexActivity.class);
        // The help menu is opened with title_right first, and the test checks that help_item is
        // visible before clicking fankui inside it.
        i.findViewById(R.id.title_right).performClick();
        assertEquals(View.VISIBLE, i.findViewById(R.id.help_item).getVisibility());
        i.findViewById(R.id.fankui).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(i).getNextStartedActivity().getComponent().getClassName());
    }
}
