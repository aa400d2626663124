/*
 * Shows the chat between the signed-in user and a coach: it loads messages page by page from the
 * notification API and sends typed text or a picked image as a reply. The first load replaces the
 * shown list, pull-to-refresh puts older pages in front, and sends or 'coach_message' broadcasts
 * add newer messages at the end. The isLoadOld and isLoadNew flags decide which of these merges
 * dealWithData does, and bindMessageList then refreshes the RecyclerView and scrolls. Two anchor
 * ids and pageCount, captured from responses, are shared by these requests. A 'notification'
 * broadcast reloads the unread badge, and the receivers registered in onActivityCreated are
 * removed in onDestroy.
 */
package com.taldavia.themethod.module.messages;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.MessageRecyclerAdapter;
import com.taldavia.themethod.model.Message;
import com.taldavia.themethod.model.Messages;
import com.taldavia.themethod.model.UnreadCount;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.FileUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.KeyboardUtils;
import com.taldavia.themethod.view.BasicDialogFragment;
import com.taldavia.themethod.view.ImageFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class MessagesFragment extends ImageFragment implements View.OnClickListener {

    /**
     * Title and body of the dialog that saveMessage shows when a send fails while
     * Global.isConnective reports no connection.
     */
    private static final String NO_INTERNET_CONN_TITLE = "No Internet Connection";
    private static final String NO_INTERNET_CONN_BODY = "Please connect to Wifi or 4G and try sending again.";
    private static final String TAG = MessagesFragment.class.getName();

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.chat_list_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_pickup_picture)
    ImageView imgPickupPicture;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.img_notification_icon)
    ImageView imgNotificationIcon;
    @BindView(R.id.tv_badge)
    TextView tvBadge;

    /**
     * Source of the image being attached; it stays null until a photo result arrives.
     */
    private Uri imageUri;
    private MessageRecyclerAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Most recent non-empty response; dealWithData reads its list and reverses it in place.
     */
    private Messages messages;
    /**
     * Rows shown by the adapter. The else branch of dealWithData replaces this reference, and that
     * only happens while neither load flag has been set yet.
     */
    private List<Message> msgList = new ArrayList<>();
    /**
     * page is the next history page to request, starting at 1; positionBeforeLoadingHistory is the
     * number of rows last put in front, used as the scroll target.
     */
    private int page = 1, positionBeforeLoadingHistory;
    /**
     * Both anchors are read from index 0 of a response before dealWithData reverses it, so each
     * holds the newest message of that batch. 0 means not captured yet.
     */
    private int loadOldFirstMsgId, loadNewFirstMsgId;
    /**
     * Merge mode for dealWithData: isLoadOld puts the batch in front, isLoadNew adds it at the
     * end, and neither replaces the list. Pull-to-refresh sets the old flag and a new-message
     * fetch sets the new flag; nothing sets both back to false.
     */
    private boolean isLoadOld = false;
    private boolean isLoadNew = false;
    /**
     * Total history pages, taken from the first non-empty response. While it is 0, every
     * pull-to-refresh only shows the no-more-pages toast.
     */
    private int pageCount;
    /**
     * Image part queued for the next send. saveMessage passes it along, where it may be null, and
     * clears it on completion.
     */
    private MultipartBody.Part userImage;
    private User user;
    /**
     * Last text seen by MyTextWatcher; its length decides whether the send button or the picture
     * picker is shown.
     */
    private CharSequence tempMessageInput = "";
    private LocalBroadcastManager localBroadcastManager;

    private CoachMessageReceiver coachMessageReceiver;
    private NotificationReceiver notificationReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_messages, container, false);
        // Fills the @BindView fields from the inflated layout; the listeners set below need them
        // to be in place.
        ButterKnife.bind(this, view);
        imgPickupPicture.setOnClickListener(this);
        btnSendMessage.setOnClickListener(this);
        imgNotificationIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
        localBroadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        user = Global.getUser();
        // Without a user nothing below runs: no toolbar, list, listeners or receivers.
        if (user == null) return;
        initToolbar();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down loads the next older page. Example with pageCount 3: the first two pulls
        // request pages 2 and 3, and a third pull makes page 4, which only shows the toast; page
        // keeps growing on further pulls.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isLoadOld = true;
            isLoadNew = false;
            page++;
            if (page <= pageCount) {
                initMessageList();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_loading_page_reminder), Toast.LENGTH_SHORT).show();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // When the root's bottom moves up, as happens when the keyboard opens, the list is
        // scrolled to the last message once the layout has finished.
        rootLayout.addOnLayoutChangeListener(((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != -1 && oldBottom > bottom) {
                recyclerView.post(() -> recyclerView.scrollToPosition(msgList.size() - 1));
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only an upward scroll of more than 10 pixels hides the keyboard, so small
                // movements leave it open.
                if (dy < -10) {
                    KeyboardUtils.hideKeyboard(etMessage);
                }
            }
        });
        etMessage.addTextChangedListener(new MyTextWatcher(etMessage));
        // Initial load: both flags are false here, so dealWithData replaces msgList with the first
        // page.
        initMessageList();

        initUnreadNotificationCount();

        registerBroadcast();
    }

    private void registerBroadcast() {
        registerCoachMessage();
        registerNotification();
    }

    private void registerCoachMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("coach_message");
        coachMessageReceiver = new CoachMessageReceiver();
        localBroadcastManager.registerReceiver(coachMessageReceiver, filter);
    }

    private void registerNotification() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("notification");
        notificationReceiver = new NotificationReceiver();
        localBroadcastManager.registerReceiver(notificationReceiver, filter);
    }

    private void initToolbar() {
        mainActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        if (user.getCoach() != null) {
            tvToolbarTitle.setText(user.getCoach().getFirst_name());
        } else {
            tvToolbarTitle.setText(R.string.messages);
        }
    }

    private void initMessageList() {
        showLoading();
        // loadOldFirstMsgId is sent with every page request. It is 0 on the first call and
        // afterwards stays fixed at the newest id of the first page.
        Network.getNotificationApi().getCoachMessages(loadOldFirstMsgId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Messages>(this, compositeDisposable) {

                    @Override
                    public void onNext(Messages messages) {
                        // An empty batch changes nothing, so the list, anchors and pageCount stay
                        // as they were.
                        if (messages != null) {
                            if (messages.getMessages().size() > 0) {
                                MessagesFragment.this.messages = messages;
                                // The ids and pageCount are taken only from the first non-empty
                                // response. This must run before dealWithData, which reverses this
                                // same list in place.
                                if (loadOldFirstMsgId == 0) {
                                    loadOldFirstMsgId = MessagesFragment.this.messages.getMessages().get(0).getId();
                                }
                                if (loadNewFirstMsgId == 0) {
                                    loadNewFirstMsgId = MessagesFragment.this.messages.getMessages().get(0).getId();
                                }
                                if (pageCount == 0) {
                                    pageCount = MessagesFragment.this.messages.getPageCount();
                                }
                                dealWithData();
                                bindMessageList();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull spinner when the request completes, whether or not it
                        // returned messages.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        hideLoading();
                    }
                });
    }

    private void initUnreadNotificationCount() {
        showLoading();
        Network.getNotificationApi().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<UnreadCount>(this, compositeDisposable) {
                    @Override
                    public void onNext(UnreadCount unreadCount) {
                        // A null response or a count of zero or less hides the badge; otherwise
                        // the badge shows the number.
                        if (unreadCount == null || unreadCount.getUnreadNotificationCount() <= 0) {
                            tvBadge.setVisibility(View.GONE);
                        } else {
                            tvBadge.setVisibility(View.VISIBLE);
                            tvBadge.setText(String.valueOf(unreadCount.getUnreadNotificationCount()));
                        }
                    }
                });
    }

    private void initNewMessageList() {
        showLoading();
        // Requests messages using loadNewFirstMsgId as the anchor; each non-empty batch moves that
        // anchor to the batch's newest id, so the next fetch starts from there.
        Network.getNotificationApi().getNewCoachMessages(loadNewFirstMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Messages>(this, compositeDisposable) {

                    @Override
                    public void onNext(Messages messages) {
                        // The flags are set before dealWithData runs, so the batch is appended
                        // rather than prepended or replacing the list.
                        isLoadNew = true;
                        isLoadOld = false;
                        if (messages != null) {
                            if (messages.getMessages().size() > 0) {
                                MessagesFragment.this.messages = messages;
                                loadNewFirstMsgId = MessagesFragment.this.messages.getMessages().get(0).getId();
                                dealWithData();
                                bindMessageList();
                            }
                        }
                    }
                });
    }

    /**
     * Puts the current response into display order and merges it into msgList according to the
     * load flags. It changes the response's own list, so callers must read anything from index 0
     * before calling it.
     */
    private void dealWithData() {
        //The new messages come first, but we want to sort with date order ASC
        List<Message> messageList = messages.getMessages();

        Collections.reverse(messageList);

        //Hide the time if the new message's time equals the last.
        String lastMsgTime = "";
        // Each message whose time equals the last time kept loses its time, so a run keeps only
        // its first. Example: times A, A, A, B become A, null, null, B. The comparison stays
        // within one batch.
        for (int i = 0; i < messageList.size(); i++) {
            if (lastMsgTime.equals(messageList.get(i).getCreated())) {
                messageList.get(i).setCreated(null);
            } else {
                lastMsgTime = messageList.get(i).getCreated();
            }
        }

        // Example: 20 older messages are inserted at index 0, and positionBeforeLoadingHistory
        // becomes 20, the index where the previously first message now sits.
        if (isLoadOld) {
            msgList.addAll(0, messageList);
            positionBeforeLoadingHistory = messageList.size();
        } else if (isLoadNew) {
            msgList.addAll(messageList);
        } else {
            msgList = messageList;
        }
    }

    private void bindMessageList() {
        // The adapter is created once, on the first bind, with msgList. Later binds only notify
        // it, which works because dealWithData then adds to that same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new MessageRecyclerAdapter(getActivity(), msgList, user);
            recyclerView.setAdapter(adapter);
        }
        // After a history load the view stays at the message that used to be on top; any other
        // load jumps to the newest message.
        if (isLoadOld) {
            recyclerView.scrollToPosition(positionBeforeLoadingHistory);
        } else {
            recyclerView.scrollToPosition(msgList.size() - 1);
        }
    }

    private void readCoachMessage() {
        // Marks the coach messages as read. The body is ignored and no view is touched, so the
        // result is observed on an io thread.
        Network.getNotificationApi().readCoachMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: send the message, pick a picture, or open the notifications
        // screen.
        switch (v.getId()) {
            case R.id.btn_send_message:
                saveMessage();
                break;
            case R.id.img_pickup_picture:
                addImage();
                break;
            case R.id.img_notification_icon:
                NotificationsActivity.start(mainActivity);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A camera photo takes the URI from getImageUri(), and a gallery pick takes it from the
            // returned intent. Any other code keeps the previous imageUri.
            if (requestCode == Global.REQUEST_TAKE_PHOTO) {
                imageUri = getImageUri();
            }
            if (requestCode == Global.REQUEST_PICK_PHOTO) {
                imageUri = data.getData();
            }

            // An image is sent only when its URI resolves to a file path. It goes out at once
            // through saveMessage, together with whatever text is in the input.
            if (imageUri != null) {
                try {
                    String filePath = FileUtil.getPath(mainActivity, imageUri);
                    if (filePath != null) {
                        File file = new File(filePath);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                        userImage = MultipartBody.Part.createFormData("user_message[image]", file.getName(), requestFile);
                        saveMessage();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveMessage() {
        // The button stays disabled until an error re-enables it or new text arrives. On success,
        // clearing the input makes the watcher hide it.
        btnSendMessage.setEnabled(false);
        showLoading();

        MediaType mediaType = MediaType.parse("text/plain");
        HashMap<String, RequestBody> stringMap = new HashMap<>();
        // The text part is always sent, even with an empty input, as in an image-only send.
        stringMap.put("user_message[content]", RequestBody.create(mediaType, etMessage.getText().toString()));
        Network.getNotificationApi().replyCoachMessage(stringMap, userImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(this, compositeDisposable) {

                    @Override
                    public void onNext(ResponseBody messageResponse) {
                        // A successful send fetches the newly added messages and marks the coach
                        // messages as read.
                        initNewMessageList();
                        readCoachMessage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnSendMessage.setEnabled(true);
                        if (e instanceof HttpException) {
                            // A response with Global.CODE_CANCELLED opens UserCancelledActivity
                            // and saves the user with the cancelled step.
                            if (((HttpException) e).response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(mainActivity);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                            }
                        }

                        // The dialog is shown only when there is no connection; other errors just
                        // end the loading state.
                        if (!Global.isConnective()) {
                            BasicDialogFragment dialogFragment = AlertDialogManager.getBasicDialog(mainActivity.getFragmentManager(),
                                    NO_INTERNET_CONN_TITLE,
                                    NO_INTERNET_CONN_BODY,
                                    getResources().getString(R.string.okay),
                                    null);
                            dialogFragment.setOnButton1ClickedListener(dialogFragment::dismiss);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // Clearing the input fires MyTextWatcher, which hides the send button and
                        // shows the picture picker again; the queued image part is dropped as
                        // well.
                        etMessage.setText(null);
                        userImage = null;
                    }
                });
    }

    /**
     * Watches the message input and switches between the send button and the picture picker.
     */
    class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the text only for et_message, the one view this watcher is attached to.
            switch (view.getId()) {
                case R.id.et_message:
                    tempMessageInput = s;
                    break;
            }
        }

        public void afterTextChanged(Editable s) {
            // Non-empty input shows a styled, enabled send button and hides the picker; empty
            // input does the reverse.
            if (tempMessageInput.length() > 0) {
                btnSendMessage.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.background_radius_10dp_primary_color));
                btnSendMessage.setTextColor(ContextCompat.getColor(mainActivity, R.color.white));
                btnSendMessage.setVisibility(View.VISIBLE);
                imgPickupPicture.setVisibility(View.GONE);
                btnSendMessage.setEnabled(true);
            } else {
                imgPickupPicture.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.GONE);
                btnSendMessage.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both receivers registered in onActivityCreated, so later broadcasts no longer
        // reach this fragment.
        localBroadcastManager.unregisterReceiver(coachMessageReceiver);
        localBroadcastManager.unregisterReceiver(notificationReceiver);
    }

    /**
     * Handles the 'coach_message' local broadcast by fetching new messages and marking them as
     * read.
     */
    class CoachMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The requests run on an io thread, so hideLoading here runs before their results
            // arrive; initNewMessageList calls showLoading itself.
            showLoading();
            initNewMessageList();
            readCoachMessage();
            hideLoading();
        }
    }

    /**
     * Handles the 'notification' local broadcast by reloading the unread badge.
     */
    class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initUnreadNotificationCount();
        }
    }
}
