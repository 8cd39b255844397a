/*
 * Exercises the live chat while its screen is closed. A background ChatService loads the chat page
 * in a hidden ChatWebView placed first in the home window's decor view; messages the page reports
 * become notifications and show the home screen's chat dot. Opening ChatActivity, or turning off
 * chat consent on the privacy screen, stops that service. Each test starts with a content server
 * and with preferences saying the user has chatted, opened the chat and accepted chat privacy.
 */
package org.ElvaNor.CAGExhibition.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.more.PrivacyPreferences;

import java.util.Arrays;
import java.util.List;

import org.ElvaNor.CAGExhibition.Home;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.more.ChatPrivacyFragment;
import org.ElvaNor.CAGExhibition.util.LocaleUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorsavan.livechat.ChatConfig;
import org.lorsavan.livechat.ChatWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/** New chat messages while the chat is closed: ChatService's hidden page, notifications, the home's chat dot. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {
    /**
     * The Robolectric application, whose shadow records the services started and stopped in each
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void chattedBefore() {
        server = ContentServer.start().publish();
        // the user has chatted and opened the chat before (the preference objects outlive a test's application)
        ChatConfig.INSTANCE.clearAll();
        ChatConfig.INSTANCE.setChatted(true);
        ChatConfig.INSTANCE.setOpened(true);
        // The second test's privacy switch reads this consent as checked and clears it.
        PrivacyPreferences.INSTANCE.setAccepted("chat", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newMessagesNotifyAtMostThreeTimesAndLightTheDotUntilTheChatIsOpened() throws Exception {
        MainActivity home = Home.open().get();
        // The dot is hidden before any message arrives.
        assertEquals(View.GONE, home.findViewById(R.id.iv_chat_dot).getVisibility());
        // AppStart's chat platform starts the background chat
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the app started and run with start id 1, after
        // which the decor view's first child is expected to be the ChatWebView.
        Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
        View hidden = ((ViewGroup) home.getWindow().getDecorView()).getChildAt(0);
        WebView page = ((ChatWebView) hidden).getWebView();
        // The hidden page loads the chat URL that LocaleUtil gives.
        assertEquals(LocaleUtil.INSTANCE.getChatUrl(), shadowOf(page).getLastLoadedUrl());

        // the page's script reports an agent's message, URI-encoded
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "chat://Hello%2C%20how%20can%20we%20help%3F");
        // The reported text is URI-decoded, %2C and %20 becoming a comma and a space, giving
        // "Hello, how can we help?"; the idle lets the notification be posted.
        Home.idle(200);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("chat_channel_id", shown.get(0).getChannelId());
        assertEquals("Hello, how can we help?", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent holds two intents, MainActivity under ChatActivity, so leaving the
        // chat lands on the home.
        List<Intent> opens = Arrays.asList(shadowOf(shown.get(0).contentIntent).getSavedIntents());
        assertEquals(Arrays.asList("MainActivity", "ChatActivity"), Home.screens(opens));
        assertEquals("Hello, how can we help?", ChatConfig.INSTANCE.getLastMessage());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_chat_dot).getVisibility());

        // Three more messages make four in all, yet only three notifications exist afterwards, the
        // limit the test name states.
        for (String more : new String[] {"Second", "Third", "Fourth"}) {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "chat://" + more);
        }
        Home.idle(200);
        assertEquals(3, shadowOf(nm).getAllNotifications().size());

        // opening the chat stops the background page, clears the notifications and the dot
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)).setup();
        Home.idle(200);
        // getNextStoppedService confirms it was ChatService that stopped when ChatActivity was set
        // up.
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // ChatConfig's notify count reads 0 again once the chat has been opened.
        assertEquals(0, ChatConfig.INSTANCE.getNotifyCount());
        assertEquals(View.GONE, home.findViewById(R.id.iv_chat_dot).getVisibility());
    }

    @Test
    public void thePrivacyScreensChatSwitchWithdrawsConsentAndStopsTheBackgroundChat() throws Exception {
        MainActivity home = Home.open().get();
        // The privacy fragment is shown over the home through its support fragment manager.
        ChatPrivacyFragment privacy = new ChatPrivacyFragment();
        privacy.show(home.getSupportFragmentManager());
        Home.idle(300);
        // AppStart's platforms: the live chat
        RecyclerView list = privacy.getView().findViewById(R.id.rv_platform);
        // Measuring and laying out the list at a fixed 1080 by 1920 makes the RecyclerView bind
        // its rows; otherwise findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        SwitchCompat chat = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_compat);
        assertEquals(home.getString(R.string.live_chat_label), chat.getText().toString());
        // The switch starts checked because chattedBefore accepted chat.
        assertTrue(chat.isChecked());

        // Nothing has stopped yet, so the stop seen after the dismissal comes from the switch.
        assertNull(shadowOf(app).getNextStoppedService());
        chat.performClick();
        assertFalse(PrivacyPreferences.INSTANCE.isAccepted("chat"));
        privacy.dismiss();
        // The stopped service is checked only after the dialog is dismissed and the looper has
        // idled.
        Home.idle(300);
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
