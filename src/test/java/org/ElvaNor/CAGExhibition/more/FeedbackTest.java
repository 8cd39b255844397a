/*
 * Checks the feedback screen against a ContentServer that each test starts and stops. The open
 * helper reaches FeedbackActivity from the drawer and fills in a type and a message. One test
 * follows a successful POST to the thank-you dialog. The other sends while the request fails and
 * then while offline, and checks the toast each case gets.
 */
package org.ElvaNor.CAGExhibition.more;

import android.widget.EditText;
import android.widget.RadioGroup;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure4x1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (drawer item 4): the text and its type go to v1/sendFeedBack; success or failure is told. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private ContentServer server;

    @Before
    public void start() {
        server = ContentServer.start().publish();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Screens.next throws an AssertionError unless the click started FeedbackActivity, so a wrong
     * drawer target fails here.
     */
    private FeedbackActivity open(String message, int type) throws InterruptedException {
        MainActivityInitDrawerClickClosure4x1.INSTANCE.invoke();
        FeedbackActivity activity = Screens.next(FeedbackActivity.class);
        // The send button must be off while the message is still empty.
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        ((RadioGroup) activity.findViewById(R.id.rg_feedback_type)).check(type);
        ((EditText) activity.findViewById(R.id.et_message)).setText(message);
        // Gives the main looper time to handle the text change before the caller clicks send.
        Screens.idle(300);
        return activity;
    }

    @Test
    public void aProductSuggestionIsSentAndThanked() throws Exception {
        FeedbackActivity activity = open("More hymns please", R.id.product_faq);
        activity.findViewById(R.id.btn_send).performClick();
        Screens.until(() -> Screens.dialogShows(Screens.string(R.string.feedback_success)));
        // Only the first request with this path and a query counts; a null here makes the next
        // assertion fail, with the full request list as its message.
        String sent = server.requests().stream().filter(r -> r.startsWith("POST /paintingExhibition/v1/sendFeedBack?")).findFirst().orElse(null);
        // The spaces must arrive as %20 and the product_faq choice as type=2.
        assertTrue(server.requests().toString(), sent != null && sent.contains("message=More%20hymns%20please") && sent.contains("type=2"));
        assertTrue(String.valueOf(Screens.dialogTexts()), Screens.dialogTexts().contains("Thank you for your feedback."));
        // A sent message empties the field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void aFailedSendIsToldAndCanBeRetried() throws Exception {
        FeedbackActivity activity = open("The app crashes", R.id.introduction);
        // With the server stopped, the send gets no answer, which is the network-error case.
        server.stop();
        activity.findViewById(R.id.btn_send).performClick();
        // The progress dialog hiding marks the end of the failed request.
        Screens.until(() -> !activity.getProgressDialog().isShowing());
        assertEquals(Screens.string(R.string.network_error), Screens.toast());
        assertTrue(activity.findViewById(R.id.btn_send).isEnabled());
        assertFalse(activity.getProgressDialog().isShowing());

        // This is the package-level Screens, not the local helper of the same name.
        org.ElvaNor.CAGExhibition.Screens.offline();
        activity.findViewById(R.id.btn_send).performClick();
        // Offline, the click gets feedback_connect_fail instead of network_error.
        assertEquals(Screens.string(R.string.feedback_connect_fail), Screens.toast());
    }
}
