/*
 * Drives the Contact us screen, opened through drawer item 1, against the local content server.
 * The screen holds a message form and a ViewPager3 whose later pages show third-party links and
 * hotline numbers fetched from contactUs. The tests check the requests made, the links opened, the
 * message validation and send limit, and the country-code picker. Pages are reached by fragment
 * type, fields are filled directly, and idles or waits let watchers and requests finish.
 */
package org.ElvaNor.CAGExhibition.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager3.widget.ViewPager3;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivityInitDrawerClickClosure1x1;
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

/** Contact us (drawer item 1): leave a message, country code, third-party links, gospel hotline. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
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
     * Invokes the drawer click and returns the ContactUsActivity that it started.
     */
    private ContactUsActivity open() throws InterruptedException {
        MainActivityInitDrawerClickClosure1x1.INSTANCE.invoke();
        return Screens.next(ContactUsActivity.class);
    }

    /** The view of the pager's page of [type]. */
    private static View page(ContactUsActivity activity, Class<?> type) {
        // Picks the first attached fragment of the given class; get() throws if the pager has not
        // created that page yet.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * setText fires the field's text watchers, so the send button's enabled state reacts as it
     * would to typing.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void thirdPartyLinksAndHotlineComeFromTheServer() throws Exception {
        ContactUsActivity activity = open();
        ViewPager3 pager = activity.findViewById(R.id.view_pager3);
        // Page 1 holds the third-party links, which load from contactUs once shown.
        pager.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        Screens.until(() -> Screens.texts(root).contains("Our website"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /paintingExhibition/v1/contactUs")));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).contains("Our website"));
        RecyclerView links = page(activity, ThreePartyFragment.class).findViewById(R.id.rv_list);
        // The first link opens a VIEW intent to the server's base URL.
        links.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl(), link.getDataString());

        // Page 2 lists the hotline numbers by country.
        pager.setCurrentItem(2);
        Screens.until(() -> Screens.texts(root).contains("United States"));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).containsAll(java.util.Arrays.asList(
                "United States", "+1 555 0100", "United Kingdom", "+44 20 7946 0001")));
        String flag = server.baseUrl() + "paintingExhibition/flags/us.png";
        SharedPreferences etags = RuntimeEnvironment.getApplication().getSharedPreferences("image_last-modified", 0);
        // A flag image is first checked with a HEAD request, and the entry under its URL in the
        // "image_last-modified" preferences is awaited here.
        Screens.until(() -> etags.contains(flag));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("HEAD /paintingExhibition/flags/us.png")));
        assertTrue(etags.getString(flag, "").length() > 0); // the flag's ETag, the key of its cached image
    }

    @Test
    public void aServerErrorOffersARetry() throws Exception {
        // Stopping the server first makes the links request fail, so the error view shows.
        server.stop();
        ContactUsActivity activity = open();
        ((ViewPager3) activity.findViewById(R.id.view_pager3)).setCurrentItem(1);
        Screens.idle(1000);
        ViewGroup loading = page(activity, ThreePartyFragment.class).findViewById(R.id.loading_layout);
        ViewGroup error = (ViewGroup) loading.getChildAt(1); // LoadingLayout.showLoading: the error view and its retry
        assertEquals(View.VISIBLE, error.getVisibility());
        // Restarting the server before the retry lets the reload succeed; every Button child of
        // the error view is clicked to press its retry.
        server = ContentServer.start().publish();
        for (int i = 0; i < error.getChildCount(); i++) {
            if (error.getChildAt(i) instanceof Button) error.getChildAt(i).performClick();
        }
        Screens.until(() -> Screens.texts(loading).contains("Our website"));
        assertTrue(Screens.texts(loading).toString(), Screens.texts(loading).contains("Our website"));
    }

    @Test
    public void aGoodMessageIsSentAndThanked() throws Exception {
        ContactUsActivity activity = open();
        View root = activity.getWindow().getDecorView();
        View send = root.findViewById(R.id.btn_send);
        // Send starts disabled and is enabled once both the message and the contact info are
        // filled.
        assertFalse(send.isEnabled());
        type(root, R.id.et_message, "Hello");
        type(root, R.id.et_contact_info, "5550100");
        Screens.idle(300);
        assertTrue(send.isEnabled());
        send.performClick();
        Screens.idle(300);
        // No request goes out until the consent dialog's positive button is pressed.
        Screens.clickDialog(DialogInterface.BUTTON_POSITIVE); // the privacy consent
        Screens.until(() -> Screens.dialogShows(Screens.string(R.string.contact_send_success)));
        // The contact info is sent as country code, a dash and the number, so with the default
        // code 1, "5550100" becomes 1-5550100.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("GET /paintingExhibition/v1/sendMessage?content=Hello&contactInfo=1-5550100&platform=android")));
        assertTrue(String.valueOf(Screens.dialogTexts()), Screens.dialogTexts().contains("Thank you. Your message has been sent."));
        // After a successful send the message field is emptied.
        assertEquals("", ((EditText) root.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void badContactsAndTooManyMessagesAreRefused() throws Exception {
        ContactUsActivity activity = open();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_message, "Hello");
        ((RadioGroup) root.findViewById(R.id.rg_contact_type)).check(R.id.rb_email);
        // Choosing email hides the country code row; "not-an-address" then fails validation and
        // shows the wrong-information toast.
        assertEquals(View.GONE, root.findViewById(R.id.ll_country_code).getVisibility());
        type(root, R.id.et_contact_info, "not-an-address");
        Screens.idle(300);
        root.findViewById(R.id.btn_send).performClick();
        assertEquals(Screens.string(R.string.contact_us_information_wrong), Screens.toast());

        ((RadioGroup) root.findViewById(R.id.rg_contact_type)).check(R.id.rb_telephone);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_country_code).getVisibility());
        // With telephone chosen, "12ab" fails validation the same way.
        type(root, R.id.et_contact_info, "12ab");
        root.findViewById(R.id.btn_send).performClick();
        assertEquals(Screens.string(R.string.contact_us_information_wrong), Screens.toast());

        // Five sends recorded just now for "en" reach the limit, so even a valid number is refused
        // with the too-frequent toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("leaveMessage", 0).edit()
                .putLong("leaveMessage_LastTime_en", System.currentTimeMillis())
                .putInt("leaveMessage_SendCount_en", 5).commit();
        type(root, R.id.et_contact_info, "5550100");
        root.findViewById(R.id.btn_send).performClick();
        assertEquals(Screens.string(R.string.contact_us_msg_send_frequently), Screens.toast());
        Screens.idle(500);
        // None of the three refused attempts sent a sendMessage request.
        assertFalse(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("sendMessage")));
    }

    @Test
    public void aPickedCountryCodeIsKept() throws Exception {
        ContactUsActivity activity = open();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.iv_more_code).performClick();
        Screens.idle(500);
        CountryCodeFragment picker = (CountryCodeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((SearchView) picker.getView().findViewById(R.id.search_view)).setQuery("kingdom", false);
        Screens.idle(500);
        RecyclerView list = picker.getView().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(500);
        // Picking a country removes the picker from the content container and writes its code into
        // the field.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("44", ((EditText) root.findViewById(R.id.et_country_code)).getText().toString());

        // After the screen is closed and opened again, the field still shows 44, so the picked
        // code outlives the activity.
        Screens.close();
        ContactUsActivity again = open();
        assertEquals("44", ((EditText) again.findViewById(R.id.et_country_code)).getText().toString());
    }
}
