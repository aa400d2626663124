/*
 * Covers the messages tab and the notifications that lead into it. It checks the chat list with
 * coach and member bubbles and paging to older messages, and sending text and photo replies. It
 * also checks the notification list with its unread badge, opening a notification to jump to a
 * tab, and push messages handed to the notification service. messages() must run first: it sets
 * the main and chat fields and waits for the first page of ten messages that later counts build
 * on. Outcomes are checked both on screen and in the member's messages and notifications arrays
 * held by backend.
 */
package com.taldavia.themethod.module.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.service.AppNotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** J52 chat, J53 reply with text, J54 reply with a photo, J55 notifications, J56 open one, J57 push. */
public class MessagesTest extends AppTestBase {
    /**
     * Both fields are set by messages(); chat is the message list inside root_layout, apart from
     * other recycler_view ids on the main screen.
     */
    private Activity main;
    private RecyclerView chat;

    private void messages() {
        main = signIn("ann@example.com");
        ((TabLayout) main.findViewById(R.id.method_tabs)).getTabAt(4).select();
        chat = main.findViewById(R.id.root_layout).findViewById(R.id.recycler_view);
        // Ten is the size of the first loaded page, and every later count in this class is
        // measured from it, e.g. 11 after one sent reply and 12 after one older page.
        until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 10);
    }

    private JsonArray stored() {
        return backend.member("ann@example.com").getAsJsonArray("messages");
    }

    @Test
    public void chatShowsCoachAndMemberAndOlderPages() throws Exception {
        messages();
        assertEquals("Sam", ((TextView) main.findViewById(R.id.root_layout).findViewById(R.id.toolbar_title)).getText().toString());
        chat.scrollToPosition(8);
        // scrollToPosition only requests a layout, so the row's view holder stays null until the
        // list has laid it out.
        until(() -> chat.findViewHolderForAdapterPosition(8) != null);
        View coach = chat.findViewHolderForAdapterPosition(8).itemView;
        View member = chat.findViewHolderForAdapterPosition(9).itemView;
        // Coach messages show in the left layout and member messages in the right; position 8
        // holds the coach's line and 9 the member's reply.
        assertTrue(coach.findViewById(R.id.left_layout).isShown() && !coach.findViewById(R.id.right_layout).isShown());
        assertTrue(texts(coach).contains("Let's push the training a little this week."));
        assertTrue(member.findViewById(R.id.right_layout).isShown() && texts(member).contains("Sounds good."));

        pullDown(main.findViewById(R.id.chat_list_swipe_layout));
        // Pulling down prepends the older page, taking the count from 10 to 12 with the oldest
        // message at position 0.
        until(() -> chat.getAdapter().getItemCount() == 12);
        chat.scrollToPosition(0);
        until(() -> chat.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(chat.findViewHolderForAdapterPosition(0).itemView).contains("Welcome to the programme, Ann!"));
        // A second pull finds nothing older and reports it with a toast instead of changing the
        // list.
        pullDown(main.findViewById(R.id.chat_list_swipe_layout));
        assertEquals("No more to load", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textReplyIsSentAndShown() {
        messages();
        EditText input = main.findViewById(R.id.et_message);
        View send = main.findViewById(R.id.btn_send_message);
        // The send button stays hidden while the input is empty and appears only once text is
        // typed.
        assertFalse(send.isShown());
        input.setText("See you Sunday");
        assertTrue(send.isShown() && send.isEnabled());
        send.performClick();
        until(() -> chat.getAdapter().getItemCount() == 11);
        JsonObject sent = stored().get(stored().size() - 1).getAsJsonObject();
        assertEquals("UserMessage", sent.get("type").getAsString());
        assertEquals("See you Sunday", sent.get("content").getAsString());
        // After a successful send the input is cleared.
        assertEquals("", input.getText().toString());

        // With the subscription marked expired, the send is refused. The wait on isEnabled covers
        // the request finishing, and the typed text stays in the input.
        backend.member("ann@example.com").getAsJsonObject("user").addProperty("is_subscription_expired", true);
        input.setText("Still there?");
        send.performClick();
        until(() -> send.isEnabled());
        assertEquals("Still there?", input.getText().toString());
    }

    @Test
    public void photoReplyIsSentAndShown() throws Exception {
        messages();
        main.findViewById(R.id.img_pickup_picture).performClick();
        pickPhotoFromGallery(main);
        until(() -> chat.getAdapter().getItemCount() == 11);
        JsonObject sent = stored().get(stored().size() - 1).getAsJsonObject();
        // The stored image URL lies under the backend's own files path, so the message refers to
        // an uploaded copy of the photo.
        assertTrue(sent.get("image").getAsString().startsWith(backend.baseUrl() + "files/"));
        chat.scrollToPosition(10);
        until(() -> chat.findViewHolderForAdapterPosition(10) != null);
        // Index 10 is the new eleventh row, and a photo reply shows in the right-hand image view.
        assertTrue(chat.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.img_msg_right_layout).isShown());
    }

    private Activity notifications() {
        messages();
        // The badge must read 2 before the list is opened; opening one unread notification later
        // brings it to 1.
        until(() -> "2".equals(((TextView) main.findViewById(R.id.tv_badge)).getText().toString()));
        main.findViewById(R.id.img_notification_icon).performClick();
        Activity list = follow(main);
        until(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter() != null);
        return list;
    }

    @Test
    public void notificationsListTheirTypeDateAndUnreadMark() throws Exception {
        Activity list = notifications();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // There are three seeded notifications: the first is unread and the third is already read.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first).contains("Weekly Check-in"));
        assertTrue(texts(first).contains("Your weekly check-in is open."));
        // The expected date uses the same dd MMM pattern on a fixed millisecond timestamp in the
        // default time zone, so it matches the row when the app formats in that zone too.
        assertTrue(texts(first).contains(new java.text.SimpleDateFormat("dd MMM", java.util.Locale.ENGLISH).format(new java.util.Date(1765000000000L))));
        assertTrue(first.findViewById(R.id.img_unread).isShown());
        assertFalse(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_unread).isShown());

        // A deep copy of the first notification under the new id 4 adds a fourth item without
        // changing the original; the refresh must then show four rows and stop its spinner.
        JsonObject added = backend.member("ann@example.com").getAsJsonArray("notifications").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "4");
        backend.member("ann@example.com").getAsJsonArray("notifications").add(added);
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        pullDown(refresh);
        until(() -> rows.getAdapter().getItemCount() == 4 && !refresh.isRefreshing());

        // While offline, a refresh must still end its spinner rather than leave the list stuck
        // refreshing.
        offline(() -> {
            pullDown(refresh);
            until(() -> !refresh.isRefreshing());
        });
    }

    @Test
    public void openingANotificationMarksItReadAndOpensItsTab() {
        Activity list = notifications();
        // The backend delay keeps the read request pending while the tab switch and the list
        // finishing are asserted at once. Only the read flag and the badge are then awaited.
        backend.delay(300);
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        close(list);
        // The first notification is the weekly check-in, and opening it selects pager index 2, the
        // Check-in tab in HomeTest's order.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        until(() -> backend.member("ann@example.com").getAsJsonArray("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
        until(() -> "1".equals(((TextView) main.findViewById(R.id.tv_badge)).getText().toString()));
    }

    @Test
    public void monthlyPhotoNotificationOpensThePhotoLibrary() {
        Activity list = notifications();
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second notification selects the Progress tab at index 3, and page 1 of that tab's
        // own view_pager.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * Builds a data-only RemoteMessage carrying message and badge_num and hands it straight to the
     * service's onMessageReceived.
     */
    private void push(String message, String badge) {
        Map<String, String> data = new HashMap<>();
        data.put("message", message);
        data.put("badge_num", badge);
        Robolectric.setupService(AppNotificationService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void coachPushPostsTheNotificationAndShowsTheNewMessage() {
        messages();
        backend.coachSays("ann@example.com", "Nice work on the check-in!");
        // The message text is the app's own coach_message_notification string, and the badge
        // number is 3.
        push(main.getString(R.string.coach_message_notification), "3");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("You have a new message from your coach",
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        until(() -> chat.getAdapter().getItemCount() == 11);
        // Once the chat is open and the new coach message has arrived, that message is marked read
        // on the backend.
        until(() -> stored().get(stored().size() - 1).getAsJsonObject().get("read").getAsBoolean());

        // Marking the first notification read leaves one unread, so the next push must set the
        // badge to 1 and post a second notification.
        backend.member("ann@example.com").getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("read", true);
        push("Your weekly check-in is open.", "1");
        until(() -> "1".equals(((TextView) main.findViewById(R.id.tv_badge)).getText().toString()));
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
