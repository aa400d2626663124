/*
 * Lets the user pick a pause range on a calendar and passes it to a confirmation screen.
 * onRangeSelected stores the first and last chosen days and turns the submit button to its active
 * colours, while onNothingSelected clears the finish date and greys the button again. Submit does
 * nothing until a finish date exists, then adds a ConfirmationFragment on top of the layoutBase
 * container. The isFinish flag, set through setFinishFlag or when the result screen is shown,
 * changes Back so it reopens UpdateMembershipActivity.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseActivity;
import com.taldavia.themethod.databinding.ActivityPauseMembershipBinding;
import com.test.mycalendar.CalendarDay;
import com.test.mycalendar.MaterialCalendarView;
import com.test.mycalendar.OnRangeSelectedListener;
import com.test.mycalendar.OneDayDecorator;

import java.util.List;

public class PauseMembershipActivity extends BaseActivity implements OnRangeSelectedListener {
  private final static String TAG = PauseMembershipActivity.class.getName();
  private ActivityPauseMembershipBinding binding;

  /**
   * Each date holds the toString of a selected calendar day, or null before any range is chosen;
   * only pauseFinishDate decides whether submit acts.
   */
  private String pauseFinishDate = null;
  private String pauseStartDate = null;

  private ResultFragment resultFragment;
  /**
   * When true, Back leaves for UpdateMembershipActivity instead of taking the default path.
   */
  private boolean isFinish = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_pause_membership);
    getWindow().setStatusBarColor(Color.WHITE);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    initView();
    clickEvent();
  }

  private void initView() {
    // Submit starts in the grey, inactive look, the same look onNothingSelected restores.
    binding.btnSubmit.setTextColor(getColor(R.color.black40));
    binding.btnSubmit.setBackground(getDrawable(R.drawable.background_radius_5dp_gray2));
  }

  private void clickEvent() {
    binding.btnBack.setOnClickListener(v -> onBackPressed());
    binding.calendarView.setOnRangeSelectedListener(this);
    // Days before today cannot be chosen, so the earliest possible start is the current day.
    binding.calendarView.state().edit()
        .setMinimumDate(CalendarDay.today())
        .commit();

    binding.calendarView.setTileHeight(100);
    binding.calendarView.addDecorator(new OneDayDecorator(this));

    binding.btnSubmit.setOnClickListener(view -> {
          // A tap before any range is chosen, or after the selection is cleared, is ignored.
          if (TextUtils.isEmpty(pauseFinishDate)) return;
          gotoConfirmation(pauseFinishDate, pauseStartDate);
        }
    );
  }

  @Override
  public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
    // For a three-day range the list holds three days: index 0 becomes the start and index 2 the
    // finish. An empty list leaves the earlier values and button colours unchanged.
    if (dates.size() > 0) {
      pauseStartDate = dates.get(0).getDate().toString();
      pauseFinishDate = dates.get(dates.size() - 1).getDate().toString();

      binding.btnSubmit.setTextColor(getColor(R.color.white));
      binding.btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.background_radius_5dp_primary_color));
    }
  }

  @Override
  public void onNothingSelected() {
    pauseFinishDate = null;
    binding.btnSubmit.setTextColor(getColor(R.color.black40));
    binding.btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.background_radius_5dp_gray2));
  }

  private void gotoConfirmation(String stopDay, String startDay) {
    binding.topBar.setVisibility(View.GONE);
    ConfirmationFragment fragment = ConfirmationFragment.newInstance(stopDay, startDay);
    // The fragment is added over layoutBase rather than replacing its content. The finish date
    // goes in as stopDay and the start date as startDay.
    getSupportFragmentManager().beginTransaction().add(binding.layoutBase.getId(), fragment, "confirm").commit();
  }

  private void showInContextUI() {
    resultFragment = new ResultFragment();
    resultFragment.setImage(R.drawable.ic_pause_membership_large);
    resultFragment.setOnSelectClickedListener(()->{
      UpdateMembershipActivity.start(this);
      finish();
    });
    binding.topBar.setVisibility(View.GONE);
    isFinish = true;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(binding.layoutBase.getId(), resultFragment).commit();
  }

  public void onBackPressed() {
    if(isFinish) {
      UpdateMembershipActivity.start(this);
      finish();
    }else {
      super.onBackPressed();
    }
  }

  public void setFinishFlag(Boolean finishFlag){
    isFinish = finishFlag;
  }

  /**
   * Returns the same container id that the confirmation and result fragments are added into.
   */
  public int getContainer() {
    return binding.layoutBase.getId();
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {
  }
}
