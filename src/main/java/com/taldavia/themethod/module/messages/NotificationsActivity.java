/*
 * Shows the signed-in user's notifications in a pull-to-refresh list and lets a notification link
 * jump to a tab of the main screen. onCreate binds the views and reads the user from Global. Only
 * when a user exists does it wire the refresh gesture and the toolbar and start the first fetch.
 * initNotificationList fetches off the main thread, keeps the result in notificationList during
 * onNext and builds the list in onComplete. An error therefore leaves any earlier list on screen.
 * A tapped link may select a MainActivity tab and close this screen, and it also sends a read
 * request.
 */
package com.taldavia.themethod.module.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.NotificationListRecyclerAdapter;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.model.Notification;
import com.taldavia.themethod.model.Notifications;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.ActivityCollector;
import com.taldavia.themethod.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class NotificationsActivity extends BaseActivity {
    private static final String TAG = NotificationsActivity.class.getName();
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read from Global in onCreate; the error handler changes its account flags and writes it back
     * through Global.setUser.
     */
    private User user;
    /**
     * Set by each successful fetch in onNext and read by bindNotificationList; stays null until a
     * fetch delivers a value.
     */
    private List<Notification> notificationList;
    /**
     * Compared with the type string the adapter reports for a tapped link, using String.equals, so
     * the match is exact and case-sensitive.
     */
    private static final String WEEKLY_CHECKIN = "Weekly Check-in";
    private static final String MONTHLY_PHOTO = "Monthly Photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        user = Global.getUser();

        // The error handler calls setters on user, so the refresh listener, toolbar and first
        // fetch are set up only after this check passes.
        if (user == null) {
            return;
        }

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull-down reruns the same fetch, and its onComplete replaces the whole adapter.
        refreshLayout.setOnRefreshListener(this::initNotificationList);

        initToolbar();
        initNotificationList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.notifications);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Pressing the navigation icon behaves exactly like the back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initNotificationList() {
        // Each path through the subscriber below ends with hideLoading, in onError or in
        // onComplete.
        showLoading();
        Network.getNotificationApi().getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Notifications>(this, compositeDisposable) {
                    @Override
                    public void onNext(Notifications value) {
                        // Only stores the list; no view is touched until onComplete.
                        notificationList = value.getNotifications();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The matched status codes open an account-state screen with no transition
                        // animation and save the new state through Global.setUser. Other errors
                        // only stop the pull-down spinner and hide the loading indicator. The
                        // cancelled branch leaves this activity open, while the archived and
                        // expired branches finish it.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(NotificationsActivity.this);
                                NotificationsActivity.this.overridePendingTransition(0, 0);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);

                            } else if (httpException.response().code() == Global.CODE_ARCHIVED) {
                                UserSuspendedActivity.actionStart(NotificationsActivity.this);
                                NotificationsActivity.this.overridePendingTransition(0, 0);
                                user.setIs_archived(true);
                                Global.setUser(user);
                                NotificationsActivity.this.finish();

                            } else if (httpException.response().code() == Global.CODE_EXPIRED) {
                                UserExpiredActivity.actionStart(NotificationsActivity.this);
                                NotificationsActivity.this.overridePendingTransition(0, 0);
                                user.setIs_subscription_expired(true);
                                Global.setUser(user);
                                NotificationsActivity.this.finish();
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Only a pull-down turns the spinner on, since the first load uses
                        // showLoading instead.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Returns early when no value has arrived, leaving any earlier adapter in
                        // place.
                        bindNotificationList();
                        hideLoading();
                    }
                });
    }


    /**
     * Builds a new layout manager and adapter on every call, so each refresh redraws the whole
     * list. The link listener acts only when MainActivity is registered in ActivityCollector: it
     * selects a tab by type and then finishes this screen. The read request below is sent either
     * way.
     */
    private void bindNotificationList() {
        if (notificationList == null) {
            return;
        }
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        NotificationListRecyclerAdapter adapter = new NotificationListRecyclerAdapter(notificationList);
        recyclerView.setAdapter(adapter);
        adapter.setOnNotificationLinkClickListener((notificationId, type) -> {
            // MainActivity is looked up by class name; if it is not registered, no tab is selected
            // and this screen stays open.
            if (ActivityCollector.isActivityExist(MainActivity.class.getName())) {
                MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class.getName());
                if (mainActivity != null) {
                    TabLayout parentTabs = mainActivity.findViewById(R.id.method_tabs);
                    TabLayout childTabs = mainActivity.findViewById(R.id.tab_layout);

                    if (parentTabs != null) {
                        // Indexes are zero-based, so 2 is the third top tab and 3 the fourth;
                        // getTabAt gives null when out of range, which the checks below guard.
                        TabLayout.Tab checkinTab = parentTabs.getTabAt(2);
                        TabLayout.Tab progressTab = parentTabs.getTabAt(3);

                        if (type.equals(WEEKLY_CHECKIN) && checkinTab != null) {
                            checkinTab.select();
                        } else if (type.equals(MONTHLY_PHOTO) && progressTab != null && childTabs != null) {
                            TabLayout.Tab imageLibraryTab = childTabs.getTabAt(1);
                            if (imageLibraryTab != null) {
                                progressTab.select();
                                imageLibraryTab.select();
                            }
                        }
                    }
                }
                // Runs whenever MainActivity is registered, even if its tabs were not found or the
                // type matched neither constant.
                finish();
            }

            // Results are observed on io rather than main because onNext touches no views. The
            // "notification" local broadcast tells listeners that the read state changed. The
            // request is not tied to this screen, which may already have finished.
            Network.getNotificationApi().readNotification(notificationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new APIsCallbackWrapper<ResponseBody>(this, new CompositeDisposable()) {
                        @Override
                        public void onNext(ResponseBody value) {
                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(NotificationsActivity.this);
                            // No extras are attached, so a receiver filtering on this action only
                            // learns that some notification was read.
                            Intent intent = new Intent("notification");
                            broadcastManager.sendBroadcast(intent);
                        }
                    });
        });
    }

    /**
     * Needs no extras, since the screen gets its data from Global and the API.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }
}
