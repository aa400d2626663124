/*
 * Shows the user's membership requests in a vertical list and refreshes them from the server.
 * onCreate binds the adapter to displayList, then callAPIForStatus fetches a NewUserRequest on an
 * IO thread and handles it on the main thread; pull-to-refresh calls the same method. Each result
 * is stored in Global, sets the banner and the adapter's enabled state, and replaces the list
 * contents in place. Back always goes to UserDashboardActivity rather than the previous screen.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.UpdateMembershipAdapter;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.databinding.ActivityUpdateMembershipBinding;
import com.taldavia.themethod.model.NewUserRequest;
import com.taldavia.themethod.model.UserRequest;
import com.taldavia.themethod.module.user.UserDashboardActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.ReadAssetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class UpdateMembershipActivity extends BaseActivity {

  private final static String TAG = UpdateMembershipActivity.class.getName();
  private ActivityUpdateMembershipBinding binding;

  private UpdateMembershipAdapter mAdapter;
  /**
   * The adapter holds this same list instance, so results are written into it with clear and
   * addAll instead of assigning a new list.
   */
  private ArrayList<UserRequest> displayList = new ArrayList<>();

  /**
   * Other screens, such as PauseMembershipActivity, reopen this list through here.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, UpdateMembershipActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_update_membership);
    getWindow().setStatusBarColor(Color.WHITE);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    mAdapter = new UpdateMembershipAdapter(this, displayList);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(manager);
    binding.recyclerView.setAdapter(mAdapter);

    // The list loads once on creation, and the swipe gesture reruns the same request, so both
    // paths share the handling below.
    callAPIForStatus();
    binding.swipeRefreshLayout.setOnRefreshListener(() -> callAPIForStatus());
  }

  private void callAPIForStatus() {
    // The loading indicator is hidden again in both onNext and onError.
    showLoading();
    Network.getUserApi()
        .newUserRequest()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new APIsCallbackWrapper<NewUserRequest>(this, compositeDisposable) {
          @Override
          public void onNext(NewUserRequest result) {
            // The whole response is kept in Global before the UI is updated.
            Global.setNewUserRequest(result);
            // When the server marks requests as disabled, its message appears in the banner and
            // every row is disabled. Otherwise rows are re-enabled and the banner is hidden, so a
            // later refresh can undo an earlier disable.
            if(result.getDisable()) {
              binding.banner.setVisibility(View.VISIBLE);
              binding.banner.setText(result.getDisableMessage());
              mAdapter.disableAll();
            }else {
              mAdapter.activeAll();
              binding.banner.setVisibility(View.GONE);
            }

            // Replacing rather than appending keeps a refresh from duplicating rows.
            displayList.clear();
            displayList.addAll(result.getRequests());
            mAdapter.notifyDataSetChanged();
            initView();
            clickEvent();
            hideLoading();

            // Only a pull-to-refresh leaves the spinner running, so it is stopped only in that
            // case.
            if (binding.swipeRefreshLayout.isRefreshing())
              binding.swipeRefreshLayout.setRefreshing(false);
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof HttpException) {
              ResponseBody body = ((HttpException) e).response().errorBody();
              String message = Global.getErrorMessage(TAG, body);
              showNetworkError(message);
            } else {
              showNetworkError(null);
            }
            if (binding.swipeRefreshLayout.isRefreshing())
              binding.swipeRefreshLayout.setRefreshing(false);
            hideLoading();
          }
        });
  }

  @Override
  public void onResume() {
    // Adapter state about a started activity is reset each time the screen returns to the front,
    // before the base onResume runs.
    mAdapter.resetStartingActivity();
    mAdapter.notifyDataSetChanged();
    super.onResume();
  }

  public void onBackPressed() {
    // CLEAR_TOP removes the screens above an existing dashboard instance, and finishing this
    // screen keeps it off the stack.
    Intent intent = new Intent(this, UserDashboardActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private void clickEvent() {

  }

  private void initView() {
  }

  private NewUserRequest readTestInput(){
    // Parses the bundled json/mockDashboard.json asset with Gson into the same NewUserRequest type
    // that the API returns.
    Type type_NewUserRequest = new TypeToken<NewUserRequest>(){}.getType();
    String json = ReadAssetUtil.loadJSONFromAsset(this, "json/mockDashboard.json");
    return new Gson().fromJson(json, type_NewUserRequest);
  }
}
