/*
 * Drives push messages through the app's messaging service under Robolectric, with a local content
 * server published and the home screen already open. push builds a RemoteMessage, clears the
 * notification manager, hands the message to a newly created MyFirebaseMessagingService and
 * returns the one notification it posted. tap takes that notification's saved intent and delivers
 * it to the running MainActivity as a new intent, and started then reads which screens were
 * launched. Each test begins from an empty topic string, so the topics read later come from
 * opening the home.
 */
package org.ElvaNor.CAGExhibition.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.List;

import org.ElvaNor.CAGExhibition.Home;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.ElvaNor.CAGExhibition.model.Message;
import org.ElvaNor.CAGExhibition.more.MessageDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import com.blankj.utilcode.util.GsonUtils;

import push.fcm.FcmTopicManager;
import push.fcm.TopicsModel;
import server.ContentServer;

/** A push message: notification -> MainActivity.handleIntent -> the screens it routes to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class PushTest {
    /**
     * Started and published before each test and stopped after it; tests search its request log by
     * prefix to see what the app sent.
     */
    private ContentServer server;
    private ActivityController<MainActivity> home;

    @Before
    public void openHome() throws Exception {
        server = ContentServer.start().publish();
        // Clearing the stored topics before the home opens means the topics read in the first test
        // were written by this opening.
        FcmTopicManager.Companion.getInstance().setTopics("");
        home = Home.open();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Hands [data] (key, value, ...) with a notification payload to the app's messaging service; returns the notification. */
    private Notification push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("gallery@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Gallery").addData("gcm.n.body", "Something new");
        // Extra strings are read in pairs as key then value, so callers pass an even count; an odd
        // count makes data[i + 1] run past the array.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first lets the size check below count only the notification this message
        // produced.
        nm.cancelAll();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message.build());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Exactly one notification is expected per message, so a push that posts none or several
        // fails here rather than in the caller.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The user taps [notification]: its intent reaches the running MainActivity. */
    private void tap(Notification notification) throws InterruptedException {
        // The saved intent is the one wrapped in the notification's PendingIntent; it must target
        // MainActivity because only that activity is driven with newIntent here.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent hands the intent to the activity that is already open, and the 500 ms idle
        // gives the routing time to start its screens.
        home.newIntent(intent);
        Home.idle(500);
    }

    private List<Intent> started() {
        return Home.started(home.get());
    }

    private static List<String> screens(List<Intent> intents) {
        return Home.screens(intents);
    }

    @Test
    public void homeSubscribesTheTopicsAndANewTokenIsUploaded() throws Exception {
        // The stored topics are JSON written when the home opened; they must equal the model built
        // from "en", "europe" and "notification".
        TopicsModel topics = GsonUtils.fromJson(FcmTopicManager.Companion.getInstance().getTopics(), TopicsModel.class);
        assertEquals(new TopicsModel("en", "europe", "notification"), topics);

        // The idle lets the token upload reach the server before the log is searched; the manager
        // then reports the token as synced.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        Home.idle(1000);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /paintingExhibition/v1/fcm/syncToken?fcmToken=token-1&")));
        assertTrue(FcmTopicManager.Companion.getInstance().isTokenSync());
    }

    @Test
    public void latestContentBuildsItsBackStackAndAnotherLanguageIsIgnored() throws Exception {
        // The latestArticle payload carries the article with its stage and parent, and the tap
        // rebuilds the whole path: parent stage "phaseOne", sub-stage "phaseOne-1", then the
        // article.
        tap(push("type", "latestArticle", "lang", "en", "articleId", "101", "articleType", "article", "articleTitle", "The first room",
                "stageId", "phaseOne-1", "stageTitle", "Room one", "subTitle", "Hall", "parentId", "phaseOne", "parentTitle", "Phase one"));
        List<Intent> stack = started();
        assertEquals(Arrays.asList("StageActivity", "SubStageActivity", "ArticleDetailActivity"), screens(stack));
        assertEquals("phaseOne", stack.get(0).getStringExtra("id"));
        assertEquals("phaseOne-1", stack.get(1).getStringExtra("id"));
        // The article id arrives as the string "101" in the data but is read back as an int extra.
        assertEquals(101, stack.get(2).getIntExtra("id", 0));

        // A video push naming only a stage gives two screens, the stage and the player, with the
        // string id v1.
        tap(push("type", "latestVideo", "lang", "en", "articleId", "v1", "stageId", "phaseTwo", "stageTitle", "Phase two"));
        stack = started();
        assertEquals(Arrays.asList("StageActivity", "VideoPlayerActivity"), screens(stack));
        assertEquals("v1", stack.get(1).getStringExtra("id"));

        // A book push opens the stage, the book's contents and the reader; the contents screen
        // receives the book id.
        tap(push("type", "latestBook", "lang", "en", "bookId", "book1", "bookTitle", "Letters", "chapterId", "c1", "bookPath", "books/book1/",
                "stageId", "phaseTwo", "stageTitle", "Phase two"));
        stack = started();
        assertEquals(Arrays.asList("StageActivity", "BookTocActivity", "BookReadActivity"), screens(stack));
        assertEquals("book1", stack.get(1).getStringExtra("bookId"));

        // A "fr" message while the topics are English starts no screen and stores nothing, so
        // message 10 is not found.
        tap(push("type", "notification", "lang", "fr", "messageId", "10", "title", "Salle", "date", "1600000000010"));
        assertEquals(0, started().size());
        assertNull(MessageDataSource.INSTANCE.findById(10));
    }

    @Test
    public void messageNotificationStoresTheMessageAndOpensItsDetail() throws Exception {
        // The data's title "Hall" becomes the stored message's title, while the notification's own
        // title comes from the gcm.n.title value, "Gallery".
        Notification n = push("type", "notification", "lang", "en", "notificationId", "n9", "messageId", "9",
                "title", "Hall", "message", "The hall opens", "content", "<p>The hall opens at nine.</p>", "date", "1600000000009");
        assertEquals("fcm_channel_id", n.getChannelId());
        assertEquals("Gallery", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.getLargeIcon());

        tap(n);
        Message stored = MessageDataSource.INSTANCE.findById(9);
        assertEquals("Hall", stored.getTitle());
        // Once tapped, the stored message's status reads 1.
        assertEquals(1, stored.getStatus());
        List<Intent> stack = started();
        // The message list opens under its detail, and the detail receives the parcelled message
        // with id 9.
        assertEquals(Arrays.asList("MessageActivity", "MessageDetailActivity"), screens(stack));
        assertEquals(9, ((Message) stack.get(1).getParcelableExtra("message")).getId());
        // The tap also reports the notification id n9 to the statistics endpoint.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /paintingExhibition/v1/fcm/statistics?notificationId=n9")));
    }
}
