/*
 * Shows and edits one day's log of weight, macros, water, sleep times and comments, with a paged
 * strip of dates for choosing the day. Setup runs in onActivityCreated: it reads the global user,
 * builds the date list from the user's start date, selects today, then loads targets and the daily
 * log together and binds them into the views. Edits come back three ways: number dialogs call
 * onButtonSaveClicked, time pickers call onCustomTimeChanged, and comment screens return through
 * onActivityResult. Each of these updates both the view and the cached dailyLog, so later dialogs
 * open with the new value. selectedDate is the shared state every request sends, and a local
 * unit_update broadcast re-fetches the log to redraw the weight row.
 */
package com.taldavia.themethod.module.logs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.DateGroupRecyclerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.DailyLog;
import com.taldavia.themethod.model.Dategroup;
import com.taldavia.themethod.model.Targets;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.checkin.CommentActivity;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.AlertDialogManager;
import com.taldavia.themethod.utils.DateUtil;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;
import com.taldavia.themethod.view.BasicDialogFragment;
import com.taldavia.themethod.view.InputNumberDialogFragment;
import com.taldavia.themethod.view.TimePickerFragment;
import com.taldavia.themethod.widget.HorizontalPageLayoutManager;
import com.taldavia.themethod.widget.PagingScrollHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Acts as its own click listener, time-picker listener and number-dialog listener, so every
 * button, picker and dialog opened here reports back into this one instance.
 */
public class LogsFragment extends BaseFragment implements View.OnClickListener, TimePickerFragment.CustomTimeChangedListener, InputNumberDialogFragment.ButtonClickedListener {

    /**
     * Type keys for the number dialogs. Each is passed to the dialog in setBasicDailyLog and comes
     * back as from in onButtonSaveClicked to choose the update request. showSnackbar also
     * capitalizes it, so these must stay lower-case ASCII words.
     */
    private static final String WEIGHT = "weight";
    private static final String PROTEIN = "protein";
    private static final String CARBS = "carbs";
    private static final String FAT = "fat";
    private static final String FIBRE = "fibre";
    private static final String SUGAR = "sugar";
    /**
     * Column count given to HorizontalPageLayoutManager together with ROWSCOUNTOFDATEGROUP; it
     * matches the seven weekday labels filled by initWeek.
     */
    private static final int COLUMNCOUNTOFDATEGROUP = 7;
    private static final int ROWSCOUNTOFDATEGROUP = 1;
    /**
     * Long form used for the subtitle: full weekday name, unpadded day of month, full month name
     * and four-digit year, always in English.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH);
    /**
     * Form of selectedDate and of each dateList date; a tapped date is parsed back with this
     * pattern before being reformatted with sdf.
     */
    private final SimpleDateFormat sdfTemp = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    @BindView(R.id.btn_weight)
    Button btnWeight;
    @BindView(R.id.btn_protein)
    Button btnProtein;
    @BindView(R.id.btn_carbs)
    Button btnCarbs;
    @BindView(R.id.btn_fat)
    Button btnFat;
    @BindView(R.id.btn_fibre)
    Button btnFibre;
    @BindView(R.id.btn_sugar)
    Button btnSugar;
    @BindView(R.id.l_sugar_goal)
    ConstraintLayout clSugarGoal;
    @BindView(R.id.l_fibre_goal)
    ConstraintLayout clFibreGoal;
    @BindView(R.id.l_fat_goal)
    ConstraintLayout clFatGoal;
    @BindView(R.id.l_carbs_goal)
    ConstraintLayout clCarbsGoal;
    @BindView(R.id.l_protein_goal)
    ConstraintLayout clProteinGoal;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_protein)
    TextView tvProtein;
    @BindView(R.id.tv_carbs)
    TextView tvCarbs;
    @BindView(R.id.tv_fat)
    TextView tvFat;
    @BindView(R.id.tv_fibre)
    TextView tvFibre;
    @BindView(R.id.tv_sugar)
    TextView tvSugar;
    @BindView(R.id.tv_sugar_goal)
    TextView tvSugarGoal;
    @BindView(R.id.tv_fibre_goal)
    TextView tvFibreGoal;
    @BindView(R.id.tv_fat_goal)
    TextView tvFatGoal;
    @BindView(R.id.tv_carbs_goal)
    TextView tvCarbsGoal;
    @BindView(R.id.tv_protein_goal)
    TextView tvProteinGoal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.day1)
    TextView tvday1;
    @BindView(R.id.day2)
    TextView tvday2;
    @BindView(R.id.day3)
    TextView tvday3;
    @BindView(R.id.day4)
    TextView tvday4;
    @BindView(R.id.day5)
    TextView tvday5;
    @BindView(R.id.day6)
    TextView tvday6;
    @BindView(R.id.day7)
    TextView tvday7;
    @BindView(R.id.tv_daily_log_subtitle)
    TextView tvdailyLogSubtitle;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.btn_water)
    Button btnWater;
    @BindView(R.id.btn_training_comment)
    Button btnTrainingComment;
    @BindView(R.id.tv_training_comment)
    TextView tvTrainingComment;
    @BindView(R.id.tv_training_commment_read_all)
    TextView tvTrainingCommentReadAll;
    @BindView(R.id.btn_wake_time)
    Button btnWakeTime;
    @BindView(R.id.btn_sleep_time)
    Button btnSleepTime;
    @BindView(R.id.btn_sleep_comment)
    Button btnSleepComment;
    @BindView(R.id.tv_sleep_comment_read_all)
    TextView tvSleepCommentReadAll;
    @BindView(R.id.tv_bed_time)
    TextView tvBedTime;
    @BindView(R.id.tv_wake_time)
    TextView tvWaketime;
    @BindView(R.id.tv_sleep_comment)
    TextView tvSleepComment;
    @BindView(R.id.btn_note_comment)
    Button btnNoteComment;
    @BindView(R.id.tv_note_comment_read_all)
    TextView tvNoteCommentReadAll;
    @BindView(R.id.tv_note_comment)
    TextView tvNoteComment;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_unit_of_weight)
    TextView tvUnitOfWeight;
    @BindView(R.id.snackbar_container)
    CoordinatorLayout snackbarContainer;
    /**
     * Type key for water, used the same way as the keys above; water has a logged value but no
     * goal row.
     */
    private static final String WATER = "water";
    private static final String TAG = LogsFragment.class.getName();
    /**
     * Built once in onActivityCreated from the user's start date. Adapter positions index into it,
     * and initWeek needs at least seven entries.
     */
    private List<Dategroup> dateList = null;
    private User user;
    private MainActivity mainActivity;
    /**
     * Cached log for selectedDate, set by the zipped load and by updateWeightInfo, then patched
     * field by field after each save so dialogs reopen with the saved value. While it is null,
     * onClick and onActivityResult do nothing.
     */
    private DailyLog dailyLog;
    /**
     * Goals for selectedDate, set together with dailyLog by the zipped load and read only by
     * bindGoalInfo.
     */
    private Targets targets;
    /**
     * Day being shown, in sdfTemp form. Every load and update request sends it, and it is put
     * under data_key for the comment screens and time pickers.
     */
    private String selectedDate;
    /**
     * Attached to the recycler in initDateGroup; its page count decides which page the strip jumps
     * to.
     */
    private final PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * Created and registered only when onActivityCreated gets past all its early returns;
     * onDestroy unregisters it.
     */
    private UnitUpdateReceiver unitUpdateReceiver;
    private LocalBroadcastManager localBroadcastManager;

    public LogsFragment() {
        // Required empty public constructor
    }

    public static LogsFragment newInstance() {
        return new LogsFragment();
    }

    /**
     * Only builds the views and wires clicks; loading waits for onActivityCreated, where the host
     * activity and the user are available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_logs, container, false);
        // Must come before the listener calls below, because every annotated field stays null
        // until ButterKnife fills it from the inflated view.
        ButterKnife.bind(this, view);
        // All of these route to onClick, which picks the action from the view id.
        btnWeight.setOnClickListener(this);
        btnProtein.setOnClickListener(this);
        btnCarbs.setOnClickListener(this);
        btnFat.setOnClickListener(this);
        btnFibre.setOnClickListener(this);
        btnSugar.setOnClickListener(this);
        btnWater.setOnClickListener(this);
        btnTrainingComment.setOnClickListener(this);
        tvTrainingCommentReadAll.setOnClickListener(this);
        btnSleepTime.setOnClickListener(this);
        btnWakeTime.setOnClickListener(this);
        btnSleepComment.setOnClickListener(this);
        tvSleepCommentReadAll.setOnClickListener(this);
        btnNoteComment.setOnClickListener(this);
        tvNoteCommentReadAll.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull fails at once if the fragment has no activity. The cast assumes a
        // MainActivity host, which initToolbar and the dialogs need for setSupportActionBar and
        // getFragmentManager.
        mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
        localBroadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        // The toolbar is set before the user checks, so it shows even when the early returns below
        // skip the rest.
        initToolbar();
        user = Global.getUser();
        // With no user, no start date or an empty date list, setup stops here: init never runs,
        // selectedDate stays null and the unit receiver is not registered.
        if (user == null) {
            return;
        }

        String startDate = "";
        if (user.getStart_at() != null) {
            startDate = user.getStart_at();
        }
        if (TextUtils.isEmpty(startDate)) {
            return;
        }

        // DateUtil builds the list from the start date string; a null or empty result also stops
        // setup.
        dateList = DateUtil.getDateList(startDate);
        if (dateList == null || dateList.size() == 0) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Starts on today's date, in sdfTemp form, before init loads it.
        selectedDate = sdfTemp.format(c.getTime());
        // init reads both dateList and selectedDate, so it must run after both are set.
        init();
        // register UpdateReceiver
        IntentFilter updateIntentFilter = new IntentFilter();
        // A sender must use this action; UnitUpdateReceiver reads the new unit from the intent_key
        // extra.
        updateIntentFilter.addAction("unit_update");
        unitUpdateReceiver = new UnitUpdateReceiver();
        localBroadcastManager.registerReceiver(unitUpdateReceiver, updateIntentFilter);
    }

    /**
     * from is one of the type keys. Its first character is shifted from lower to upper case by
     * arithmetic, so "protein" becomes "Protein has been saved!". A null from is replaced by a
     * single space so that there is a first character to shift.
     */
    private void showSnackbar(String from) {
        if (from == null) {
            from = " ";
        }
        char[] charSnackbarText = from.toCharArray();
        // In the ASCII table, lower-case letters are 32 more than their upper-case counterparts.
        charSnackbarText[0] = (char) (charSnackbarText[0] - 32);
        // concat snackbar text
        String snackbarText = String.valueOf(charSnackbarText) + " has been saved!";
        LogUtil.i("snackbar", "show - " + snackbarText);
        // Anchored to snackbarContainer, so it appears inside this fragment's coordinator layout
        // for the short duration.
        Snackbar snackbar = Snackbar.make(snackbarContainer, snackbarText, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            // Colours the background with the fullTransWhite resource through the older
            // Resources.getColor call.
            snackbarView.setBackgroundColor(getResources().getColor(R.color.fullTransWhite));
        }
        snackbar.show();
    }


    /**
     * Order matters: the weekday labels and the date strip draw from dateList, then initDailyLog
     * loads the data for selectedDate.
     */
    private void init() {
        initWeek();
        initDateGroup();
        initDailyLog();
    }

    private void initToolbar() {
        // Clears the action bar title and puts the text into the custom title view inside the
        // toolbar instead.
        mainActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        tvToolbarTitle.setText(R.string.daily_log);
    }

    /**
     * Needs at least seven dates, because indices 0 to 6 each label one weekday heading with that
     * date's simple day text.
     */
    private void initWeek() {
        tvday1.setText(dateList.get(0).getSimpleDay());
        tvday2.setText(dateList.get(1).getSimpleDay());
        tvday3.setText(dateList.get(2).getSimpleDay());
        tvday4.setText(dateList.get(3).getSimpleDay());
        tvday5.setText(dateList.get(4).getSimpleDay());
        tvday6.setText(dateList.get(5).getSimpleDay());
        tvday7.setText(dateList.get(6).getSimpleDay());
    }

    private void initDateGroup() {
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same dateList plus the "logs" flag, so adapter positions are
        // dateList indices.
        DateGroupRecyclerAdapter adapter = new DateGroupRecyclerAdapter(getActivity(), dateList, "logs");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new HorizontalPageLayoutManager(ROWSCOUNTOFDATEGROUP, COLUMNCOUNTOFDATEGROUP));
        scrollHelper.setUpRecycleView(recyclerView);
        // Posted so it runs after the recycler is laid out and the helper can count pages. It
        // jumps to the last page (a count of 4 scrolls to position 3) and sets the subtitle to
        // today.
        recyclerView.post(() -> {
            int count = scrollHelper.getPageCount();
            scrollHelper.scrollToPosition(count - 1);
            Calendar c1 = Calendar.getInstance();
            tvdailyLogSubtitle.setText(sdf.format(c1.getTime()));
        });

        // Tapping a date switches selectedDate and reloads both targets and log. The subtitle is
        // rebuilt by parsing the tapped date with sdfTemp and formatting it with sdf. If parsing
        // fails, the data still reloads but the subtitle keeps its old text.
        adapter.setOnDateClickListener((view, position) -> {
            view.findFocus();
            selectedDate = dateList.get(position).getDate();
            initDailyLog();
            try {
                Date date = sdfTemp.parse(dateList.get(position).getDate());
                String subtitle = sdf.format(date);
                tvdailyLogSubtitle.setText(subtitle);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
    }

    private void initDailyLog() {
        showLoading();
        // Loads targets and log for selectedDate in parallel on the io scheduler. zip waits until
        // both have emitted, then the combiner stores them and emits true once, and onNext binds
        // on the main thread.
        Observable.zip(
                Network.getLogsApi().getTargets(selectedDate).subscribeOn(Schedulers.io()),
                Network.getLogsApi().getDailyLogs(selectedDate).subscribeOn(Schedulers.io()),
                (targets, dailyLog) -> {
                    // Runs off the main thread, so it only stores the results; the views are
                    // touched later in onNext.
                    this.targets = targets;
                    this.dailyLog = dailyLog;
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Boolean>(LogsFragment.this, compositeDisposable) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtil.d(TAG, "Get daily logs info: Successful");
                        bindInfo();
                    }
                });
    }

    /**
     * Each half binds only when its data arrived, so a null targets leaves the goal rows as they
     * were.
     */
    private void bindInfo() {
        if (targets != null) {
            bindGoalInfo();
        }
        if (dailyLog != null) {
            bindDailyLogInfo();
        }
    }

    private void bindGoalInfo() {
        if (targets == null) {
            return;
        }
        // which macro goals are shown in the daily log tab
        boolean isProteinActive = targets.getShow_protein();
        boolean isCarbsActive = targets.getShow_carbs();
        boolean isFatActive = targets.getShow_fat();
        boolean isFibreActive = targets.getShow_fibre();
        boolean isSugarActive = targets.getShow_sugar();

        // A goal with an empty value is skipped, and its row keeps its previous visibility.
        // Otherwise the row shows only if its show flag is on. All five macros use the unit_g
        // label; weight and water have no goal row.
        if (!TextUtils.isEmpty(targets.getProtein())) {
            setUserGoalInfo(
                    isProteinActive,
                    formatUserGoalInfo(targets.getProtein(), R.string.unit_g),
                    clProteinGoal,
                    tvProteinGoal);
        }
        if (!TextUtils.isEmpty(targets.getCarbs())) {
            setUserGoalInfo(
                    isCarbsActive,
                    formatUserGoalInfo(targets.getCarbs(), R.string.unit_g),
                    clCarbsGoal,
                    tvCarbsGoal);
        }
        if (!TextUtils.isEmpty(targets.getFat())) {
            setUserGoalInfo(
                    isFatActive,
                    formatUserGoalInfo(targets.getFat(), R.string.unit_g),
                    clFatGoal,
                    tvFatGoal);
        }
        if (!TextUtils.isEmpty(targets.getSugar())) {
            setUserGoalInfo(
                    isSugarActive,
                    formatUserGoalInfo(targets.getSugar(), R.string.unit_g),
                    clSugarGoal,
                    tvSugarGoal);
        }
        if (!TextUtils.isEmpty(targets.getFibre())) {
            setUserGoalInfo(
                    isFibreActive,
                    formatUserGoalInfo(targets.getFibre(), R.string.unit_g),
                    clFibreGoal,
                    tvFibreGoal);
        }
    }

    /**
     * Inactive or empty goals use INVISIBLE rather than GONE, so the hidden rows still keep their
     * space in the layout.
     */
    private void setUserGoalInfo(boolean isActive, String textGoalLabel, View viewContainer, TextView tvGoal) {
        if (isActive && !TextUtils.isEmpty(textGoalLabel)) {
            viewContainer.setVisibility(View.VISIBLE);
            tvGoal.setText(textGoalLabel);
        } else {
            viewContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns an empty string for an empty goal. Otherwise the value and label are joined with a
     * space, and exactly "0.0" is shortened: "0.0" gives "0 " plus the label, while "45.5" gives
     * "45.5 " plus the label.
     */
    private String formatUserGoalInfo(String targetGoal, int labelResId) {
        String goalString = "";
        if (!TextUtils.isEmpty(targetGoal)) {
            String label = getString(labelResId);
            goalString = targetGoal.equals("0.0") ? "0 " + label : targetGoal + " " + label;
        }
        return goalString;
    }

    /**
     * Fills every row from dailyLog in display mode "0", where zero shows as "0". Only a null or
     * empty value falls back to the default_user_state text and the add button, so a logged zero
     * still reads edit.
     */
    private void bindDailyLogInfo() {
        String protein = dailyLog.getProtein();
        String carbs = dailyLog.getCarbs();
        String fat = dailyLog.getFat();
        String fibre = dailyLog.getFibre();
        String sugar = dailyLog.getSugar();
        String water = dailyLog.getWater();
        // Weight goes through bindWeightInfo because that method also sets the unit label from the
        // user.
        bindWeightInfo();
        loadMacrosInfo(formatUserBasicInfo(protein, "0"), tvProtein, btnProtein);
        loadMacrosInfo(formatUserBasicInfo(carbs, "0"), tvCarbs, btnCarbs);
        loadMacrosInfo(formatUserBasicInfo(fat, "0"), tvFat, btnFat);
        loadMacrosInfo(formatUserBasicInfo(fibre, "0"), tvFibre, btnFibre);
        loadMacrosInfo(formatUserBasicInfo(sugar, "0"), tvSugar, btnSugar);
        loadMacrosInfo(formatUserBasicInfo(water, "0"), tvWater, btnWater);

        // A saved training comment shows in black with an edit button; otherwise the instruction
        // text shows in gray with an add button. The sleep and note comments below follow the same
        // pattern.
        if (!TextUtils.isEmpty(dailyLog.getTraining_text())) {
            tvTrainingComment.setText(dailyLog.getTraining_text());
            tvTrainingComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
            btnTrainingComment.setText(R.string.edit);
        } else {
            tvTrainingComment.setText(R.string.training_instruction);
            tvTrainingComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
            btnTrainingComment.setText(R.string.add);
        }

        // Whether the comment is cut short can only be read from its layout, which exists after
        // the next layout pass. The listener removes itself so it runs once, because each bind
        // adds a new one.
        tvTrainingComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvTrainingComment.getViewTreeObserver().isAlive()) {
                    tvTrainingComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                setCommentBtnState(tvTrainingComment, tvTrainingCommentReadAll);
            }
        });

        // Empty bed or wake times show default_time. The button labels are chosen separately below
        // with the same emptiness test.
        if (!TextUtils.isEmpty(dailyLog.getBedtime())) {
            tvBedTime.setText(dailyLog.getBedtime());
        } else {
            tvBedTime.setText(R.string.default_time);
        }
        if (!TextUtils.isEmpty(dailyLog.getWaketime())) {
            tvWaketime.setText(dailyLog.getWaketime());
        } else {
            tvWaketime.setText(R.string.default_time);
        }


        if (!TextUtils.isEmpty(dailyLog.getBedtime())) {
            btnSleepTime.setText(R.string.edit);
        } else {
            btnSleepTime.setText(R.string.add);
        }

        if (!TextUtils.isEmpty(dailyLog.getWaketime())) {
            btnWakeTime.setText(R.string.edit);
        } else {
            btnWakeTime.setText(R.string.add);
        }

        if (!TextUtils.isEmpty(dailyLog.getBedtime_text())) {
            tvSleepComment.setText(dailyLog.getBedtime_text());
            tvSleepComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
            btnSleepComment.setText(R.string.edit);
        } else {
            tvSleepComment.setText(R.string.sleep_instruction);
            tvSleepComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
            btnSleepComment.setText(R.string.add);
        }

        tvSleepComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvSleepComment.getViewTreeObserver().isAlive()) {
                    tvSleepComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                setCommentBtnState(tvSleepComment, tvSleepCommentReadAll);
            }
        });

        if (!TextUtils.isEmpty(dailyLog.getNotes())) {
            tvNoteComment.setText(dailyLog.getNotes());
            tvNoteComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
            btnNoteComment.setText(R.string.edit);
        } else {
            tvNoteComment.setText(R.string.anything_else_instruction);
            tvNoteComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
            btnNoteComment.setText(R.string.add);
        }

        tvNoteComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvNoteComment.getViewTreeObserver().isAlive()) {
                    tvNoteComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                setCommentBtnState(tvNoteComment, tvNoteCommentReadAll);
            }
        });

    }

    /**
     * key is already formatted. An empty result means nothing is logged, which shows the default
     * text and an add label instead of edit.
     */
    private void loadMacrosInfo(String key, TextView tvKey, Button btnKey) {
        if (!TextUtils.isEmpty(key)) {
            tvKey.setText(key);
            btnKey.setText(R.string.edit);
        } else {
            tvKey.setText(R.string.default_user_state);
            btnKey.setText(R.string.add);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores every click until dailyLog has loaded, since every branch reads from it. One
        // Intent and one Bundle are prepared and used only by the branches that need them.
        if (dailyLog == null) {
            return;
        }
        Intent intentToCommentActivity = new Intent(getActivity(), CommentActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_weight:
                // Number dialogs are prefilled in mode "1", where a stored "0.0" becomes an empty
                // field. The first argument is the type key that onButtonSaveClicked receives
                // back.
                setBasicDailyLog(WEIGHT, getString(R.string.weight), formatUserBasicInfo(dailyLog.getWeight(), "1"));
                break;
            case R.id.btn_protein:
                setBasicDailyLog(PROTEIN, getString(R.string.protein), formatUserBasicInfo(dailyLog.getProtein(), "1"));
                break;
            case R.id.btn_carbs:
                setBasicDailyLog(CARBS, getString(R.string.carbs), formatUserBasicInfo(dailyLog.getCarbs(), "1"));
                break;
            case R.id.btn_fat:
                setBasicDailyLog(FAT, getString(R.string.fat), formatUserBasicInfo(dailyLog.getFat(), "1"));
                break;
            case R.id.btn_fibre:
                setBasicDailyLog(FIBRE, getString(R.string.fibre), formatUserBasicInfo(dailyLog.getFibre(), "1"));
                break;
            case R.id.btn_sugar:
                setBasicDailyLog(SUGAR, getString(R.string.sugar), formatUserBasicInfo(dailyLog.getSugar(), "1"));
                break;
            case R.id.btn_water:
                setBasicDailyLog(WATER, getString(R.string.water), formatUserBasicInfo(dailyLog.getWater(), "1"));
                break;
            case R.id.btn_training_comment:
                // Sends null when no comment is stored; a stored comment is trimmed before it is
                // passed on.
                String trainingComment = null;
                if (!TextUtils.isEmpty(dailyLog.getTraining_text())) {
                    trainingComment = dailyLog.getTraining_text().trim();
                }
                bundle.clear();
                bundle.putString("data_key", selectedDate);
                // Each comment type is used three ways: as comment_type, as the
                // bundle key (String.valueOf), and as the request code. onActivityResult reads the
                // reply under the same String.valueOf(requestCode) key, so all three must stay in
                // step.
                bundle.putInt("comment_type", CommentActivity.TRAINING_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.TRAINING_COMMENTS), trainingComment);
                intentToCommentActivity.putExtra("intent_key", bundle);
                startActivityForResult(intentToCommentActivity, CommentActivity.TRAINING_COMMENTS);
                break;
            case R.id.tv_training_commment_read_all:
                // Shows the full text taken from the view, not from dailyLog, so it matches
                // whatever onActivityResult last displayed, including the gray instruction text.
                AlertDialogManager.showCustomAlert(getActivity(), getString(R.string.training), tvTrainingComment.getText().toString().trim());
                break;
            case R.id.btn_sleep_time:
                TimePickerFragment bedTimePickerFragment = new TimePickerFragment();
                bundle.clear();
                bundle.putString("data_key", selectedDate);
                // type tells the picker which time it edits. The hour and minute go under the
                // bed_time keys in 24-hour form from dealWithTimeFormat: "10:45PM" gives "22" and
                // "45", and an empty stored time gives null for both.
                bundle.putString("type", "Bed Time");
                bundle.putString("bed_time_hour", dealWithTimeFormat(dailyLog.getBedtime())[0]);
                bundle.putString("bed_time_minute", dealWithTimeFormat(dailyLog.getBedtime())[1]);
                bedTimePickerFragment.setArguments(bundle);
                // Shown through the activity's framework fragment manager. The listener is
                // attached right after show, and the chosen time arrives in onCustomTimeChanged.
                bedTimePickerFragment.show(mainActivity.getFragmentManager(), "TimePicker");
                bedTimePickerFragment.setOnCustomTimeChangedListener(this);
                break;
            case R.id.btn_wake_time:
                TimePickerFragment wakeTimePickerFragment = new TimePickerFragment();
                bundle.clear();
                bundle.putString("data_key", selectedDate);
                // Same as the bed-time picker, but the stored wake time fills the same bed_time
                // hour and minute keys, and type marks it as a wake time.
                bundle.putString("type", "Wake Time");
                bundle.putString("bed_time_hour", dealWithTimeFormat(dailyLog.getWaketime())[0]);
                bundle.putString("bed_time_minute", dealWithTimeFormat(dailyLog.getWaketime())[1]);
                wakeTimePickerFragment.setArguments(bundle);
                wakeTimePickerFragment.show(mainActivity.getFragmentManager(), "TimePicker");
                wakeTimePickerFragment.setOnCustomTimeChangedListener(this);
                break;
            case R.id.btn_sleep_comment:
                // Same request pattern as the training comment, keyed by SLEEP_COMMENTS; the sleep
                // comment is stored in the bedtime_text field.
                String sleepComment = null;
                if (!TextUtils.isEmpty(dailyLog.getBedtime_text())) {
                    sleepComment = dailyLog.getBedtime_text().trim();
                }
                bundle.clear();
                bundle.putString("data_key", selectedDate);
                bundle.putInt("comment_type", CommentActivity.SLEEP_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.SLEEP_COMMENTS), sleepComment);
                intentToCommentActivity.putExtra("intent_key", bundle);
                startActivityForResult(intentToCommentActivity, CommentActivity.SLEEP_COMMENTS);
                break;
            case R.id.tv_sleep_comment_read_all:
                AlertDialogManager.showCustomAlert(mainActivity, getString(R.string.sleep), tvSleepComment.getText().toString().trim());
                break;
            case R.id.btn_note_comment:
                // Same request pattern again, keyed by NOTE_COMMENTS and stored in the notes
                // field.
                String noteComment = null;
                if (!TextUtils.isEmpty(dailyLog.getNotes())) {
                    noteComment = dailyLog.getNotes().trim();
                }
                bundle.clear();
                bundle.putString("data_key", selectedDate);
                bundle.putInt("comment_type", CommentActivity.NOTE_COMMENTS);
                bundle.putString(String.valueOf(CommentActivity.NOTE_COMMENTS), noteComment);
                intentToCommentActivity.putExtra("intent_key", bundle);
                startActivityForResult(intentToCommentActivity, CommentActivity.NOTE_COMMENTS);
                break;
            case R.id.tv_note_comment_read_all:
                AlertDialogManager.showCustomAlert(mainActivity, getString(R.string.anything_else), tvNoteComment.getText().toString().trim());
                break;
        }
    }

    /**
     * Opens the number dialog and makes this fragment its listener, so Save lands in
     * onButtonSaveClicked with the same type key.
     */
    private void setBasicDailyLog(String type, String label, String inputNumber) {
        AlertDialogManager.showInputNumberDialogFragment(mainActivity.getFragmentManager(),
                type, label, inputNumber).setOnButtonClickedListener(this);
    }

    /**
     * from is one of the type keys passed to setBasicDailyLog, and number is the raw entered text.
     * The snackbar appears once the server has saved the value.
     */
    @Override
    public void onButtonSaveClicked(final String from, String number) {
        // Starts as a source that never emits, and stays so if from matches none of the cases
        // below; each known key replaces it with the matching update request for selectedDate.
        Observable observable = Observable.create(emitter -> {
        });
        switch (from) {
            case WATER:
                observable = Network.getLogsApi().updateDailyLogWater(selectedDate, number);
                break;
            case WEIGHT:
                observable = Network.getLogsApi().updateDailyLogWeight(selectedDate, number);
                break;
            case PROTEIN:
                observable = Network.getLogsApi().updateDailyLogProtein(selectedDate, number);
                break;
            case CARBS:
                observable = Network.getLogsApi().updateDailyLogCarbs(selectedDate, number);
                break;
            case FAT:
                observable = Network.getLogsApi().updateDailyLogFat(selectedDate, number);
                break;
            case FIBRE:
                observable = Network.getLogsApi().updateDailyLogFibre(selectedDate, number);
                break;
            case SUGAR:
                observable = Network.getLogsApi().updateDailyLogSugar(selectedDate, number);
                break;
        }
        showLoading();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<DailyLog>(LogsFragment.this, compositeDisposable) {
                    @Override
                    public void onNext(DailyLog dailyLog) {
                        // The snackbar shows for any onNext, before the response is checked. Only
                        // the field named by from is copied from the response into its view and
                        // into the cached log, so the other rows keep their values.
                        showSnackbar(from);
                        if (dailyLog != null) {
                            switch (from) {
                                case WEIGHT:
                                    // Display mode "0": if the server returns "0.0", the row shows
                                    // "0".
                                    tvWeight.setText(formatUserBasicInfo(dailyLog.getWeight(), "0"));
                                    LogsFragment.this.dailyLog.setWeight(dailyLog.getWeight());
                                    break;
                                case WATER:
                                    tvWater.setText(formatUserBasicInfo(dailyLog.getWater(), "0"));
                                    LogsFragment.this.dailyLog.setWater(dailyLog.getWater());
                                    break;
                                case CARBS:
                                    tvCarbs.setText(formatUserBasicInfo(dailyLog.getCarbs(), "0"));
                                    LogsFragment.this.dailyLog.setCarbs(dailyLog.getCarbs());
                                    break;
                                case FIBRE:
                                    tvFibre.setText(formatUserBasicInfo(dailyLog.getFibre(), "0"));
                                    LogsFragment.this.dailyLog.setFibre(dailyLog.getFibre());
                                    break;
                                case FAT:
                                    tvFat.setText(formatUserBasicInfo(dailyLog.getFat(), "0"));
                                    LogsFragment.this.dailyLog.setFat(dailyLog.getFat());
                                    break;
                                case PROTEIN:
                                    tvProtein.setText(formatUserBasicInfo(dailyLog.getProtein(), "0"));
                                    LogsFragment.this.dailyLog.setProtein(dailyLog.getProtein());
                                    break;
                                case SUGAR:
                                    tvSugar.setText(formatUserBasicInfo(dailyLog.getSugar(), "0"));
                                    LogsFragment.this.dailyLog.setSugar(dailyLog.getSugar());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP errors are sorted by status code. Cancelled, archived and
                        // expired codes open the matching account screen with no transition, mark
                        // the cached user to match and store it through Global.setUser. An
                        // invalid-date code, or any other code, shows the server's error message
                        // in a dialog whose one button dismisses it.
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;
                            if (error.response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.CODE_ARCHIVED) {
                                UserSuspendedActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setIs_archived(true);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.CODE_EXPIRED) {
                                UserExpiredActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setIs_subscription_expired(true);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.INVALID_DATE) {
                                ResponseBody body = error.response().errorBody();
                                String message = Global.getNewErrorMessage(TAG, body);
                                BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                        mainActivity.getFragmentManager(),
                                        getResources().getString(R.string.invalid_date),
                                        message,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialog.setOnButton1ClickedListener(() -> {
                                    dialog.dismiss();
                                });
                            } else {
                                ResponseBody body = error.response().errorBody();
                                String message = Global.getNewErrorMessage(TAG, body);
                                BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                        mainActivity.getFragmentManager(),
                                        getResources().getString(R.string.unexpected_error),
                                        message,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialog.setOnButton1ClickedListener(() -> {
                                    dialog.dismiss();
                                });
                            }
                        }
                        // Runs for every error, HTTP or not; a non-HTTP error only reaches this
                        // line.
                        hideLoading();
                    }
                });
    }


    @Override
    public void onCustomTimeChanged(String bedTime, String wakeTime) {
        // Either time may be empty. Each non-empty one gets its own request, so a picker that
        // returns both sends two. The button label switches to edit right away, before the server
        // answers.
        if (!TextUtils.isEmpty(bedTime)) {
            Observable<DailyLog> bedTimeObservable = Network.getLogsApi().updateDailyLogBedTime(selectedDate, bedTime);
            updateSleepTime(bedTimeObservable, "bedtime");
            btnSleepTime.setText(R.string.edit);
        }

        if (!TextUtils.isEmpty(wakeTime)) {
            Observable<DailyLog> wakeTimeObservable = Network.getLogsApi().updateDailyLogWakeTime(selectedDate, wakeTime);
            updateSleepTime(wakeTimeObservable, "waketime");
            btnWakeTime.setText(R.string.edit);
        }
    }

    /**
     * type must be "bedtime" or "waketime"; any other string ignores the response. The label shows
     * the time as the server returned it, and the cache takes the same value so the next picker
     * opens at it.
     */
    private void updateSleepTime(Observable<DailyLog> observable, final String type) {
        showLoading();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<DailyLog>(LogsFragment.this, compositeDisposable) {
                    @Override
                    public void onNext(DailyLog dailyLog) {
                        if (dailyLog != null) {
                            if (type.equals("bedtime")) {
                                tvBedTime.setText(dailyLog.getBedtime());
                                LogsFragment.this.dailyLog.setBedtime(dailyLog.getBedtime());
                            } else if (type.equals("waketime")) {
                                tvWaketime.setText(dailyLog.getWaketime());
                                LogsFragment.this.dailyLog.setWaketime(dailyLog.getWaketime());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same status-code handling as in onButtonSaveClicked.
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;
                            if (error.response().code() == Global.CODE_CANCELLED) {
                                UserCancelledActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.CODE_ARCHIVED) {
                                UserSuspendedActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setIs_archived(true);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.CODE_EXPIRED) {
                                UserExpiredActivity.actionStart(mainActivity);
                                mainActivity.overridePendingTransition(0, 0);
                                user.setIs_subscription_expired(true);
                                Global.setUser(user);
                            } else if (error.response().code() == Global.INVALID_DATE) {
                                ResponseBody body = error.response().errorBody();
                                String message = Global.getNewErrorMessage(TAG, body);
                                BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                        mainActivity.getFragmentManager(),
                                        getResources().getString(R.string.invalid_date),
                                        message,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialog.setOnButton1ClickedListener(() -> {
                                    dialog.dismiss();
                                });
                            } else {
                                ResponseBody body = error.response().errorBody();
                                String message = Global.getNewErrorMessage(TAG, body);
                                BasicDialogFragment dialog = AlertDialogManager.getBasicDialog(
                                        mainActivity.getFragmentManager(),
                                        getResources().getString(R.string.unexpected_error),
                                        message,
                                        getResources().getString(R.string.cancel),
                                        null);
                                dialog.setOnButton1ClickedListener(() -> {
                                    dialog.dismiss();
                                });
                            }
                        }
                        hideLoading();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops cancelled results and any result that comes before dailyLog has loaded. The
        // request code is also the extra key the comment screen writes to.
        if (resultCode != Activity.RESULT_OK || dailyLog == null) {
            return;
        }
        String text;
        switch (requestCode) {
            case CommentActivity.TRAINING_COMMENTS:
                text = data.getStringExtra(String.valueOf(CommentActivity.TRAINING_COMMENTS));
                if (!TextUtils.isEmpty(text)) {
                    tvTrainingComment.setText(text);
                    tvTrainingComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
                    btnTrainingComment.setText(R.string.edit);
                } else {
                    tvTrainingComment.setText(R.string.training_instruction);
                    tvTrainingComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
                    btnTrainingComment.setText(R.string.add);
                }
                // The cache takes the returned text even when it is empty, so reopening the editor
                // sends null instead of the old comment.
                dailyLog.setTraining_text(text);
                break;
            case CommentActivity.SLEEP_COMMENTS:
                text = data.getStringExtra(String.valueOf(CommentActivity.SLEEP_COMMENTS));
                if (!TextUtils.isEmpty(text)) {
                    tvSleepComment.setText(text);
                    tvSleepComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
                    btnSleepComment.setText(R.string.edit);
                } else {
                    tvSleepComment.setText(R.string.sleep_instruction);
                    tvSleepComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
                    btnSleepComment.setText(R.string.add);
                }
                dailyLog.setBedtime_text(text);
                break;
            case CommentActivity.NOTE_COMMENTS:
                text = data.getStringExtra(String.valueOf(CommentActivity.NOTE_COMMENTS));
                if (!TextUtils.isEmpty(text)) {
                    tvNoteComment.setText(text);
                    tvNoteComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.black));
                    btnNoteComment.setText(R.string.edit);
                } else {
                    tvNoteComment.setText(R.string.anything_else_instruction);
                    tvNoteComment.setTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
                    btnNoteComment.setText(R.string.add);
                }
                dailyLog.setNotes(text);
                break;
        }
    }

    // format a logged value: "0" shows zero as "0", "1" shows zero as empty
    private String formatUserBasicInfo(String info, String defaultNum) {
        // Traced: info "0.0" gives "0" in mode "0" and "" in mode "1"; "72.5" gives "72.5" in both
        // modes; null or empty info gives "" in any mode; a mode other than "0" or "1" gives ""
        // for any info.
        String string = "";
        if (!TextUtils.isEmpty(info)) {
            String defaultString = "0";
            if (defaultNum.equals("0")) {
                defaultString = info.equals("0.0") ? "0" : info;
            } else {
                defaultString = "";
            }
            if (defaultNum.equals("1")) {
                defaultString = info.equals("0.0") ? "" : info;
            }
            string = defaultString;
        }
        return string;
    }

    /**
     * Drops the last two characters (the AM/PM marker) and splits on ':'. "7:30PM" gives {"19",
     * "30"}, "12:15PM" gives {"12", "15"}, "12:15AM" gives {"0", "15"} and "9:05AM" gives {"9",
     * "05"}. An empty or null time gives {null, null}.
     */
    private String[] dealWithTimeFormat(String time) {
        String[] bedtimeList = new String[2];
        if (!TextUtils.isEmpty(time)) {
            // Relies on the stored time ending in a two-letter AM or PM marker; the rest is split
            // at each colon into hour and minute.
            bedtimeList = time.substring(0, time.length() - 2).split("[:]");
            if (time.contains("PM") && !bedtimeList[0].equals("12")) {
                // Integer.valueOf also drops a leading zero, so "07:30PM" gives "19".
                bedtimeList[0] = String.valueOf(Integer.valueOf(bedtimeList[0]) + 12);
            }
            if (time.contains("AM") && bedtimeList[0].equals("12")) {
                bedtimeList[0] = "0";
            }
        }
        return bedtimeList;
    }

    /**
     * Re-fetches only the log for selectedDate, replaces the cached dailyLog as a whole and
     * redraws just the weight and unit; targets and the other rows stay as drawn.
     */
    private void updateWeightInfo() {
        Network.getLogsApi().getDailyLogs(selectedDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<DailyLog>(this, compositeDisposable) {
                    @Override
                    public void onNext(DailyLog dailyLog) {
                        LogsFragment.this.dailyLog = dailyLog;
                        bindWeightInfo();
                    }
                });
    }

    // show the "read all" view only when the comment text is ellipsized
    private void setCommentBtnState(TextView tvComment, TextView tvReadAll) {
        // hide the read-all view
        tvReadAll.setVisibility(View.GONE);

        // getLayout is null until the view has been measured and laid out; in that case the
        // read-all view stays hidden.
        Layout textViewLayout = tvComment.getLayout();
        if (textViewLayout == null) {
            return;
        }
        int lines = textViewLayout.getLineCount();
        // Checks only the last line. A positive ellipsis count there means the text was cut, as
        // when a comment is longer than the view's line limit, so read-all appears.
        int ellipsisCount = textViewLayout.getEllipsisCount(lines - 1);
        if (ellipsisCount > 0) {
            tvReadAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a non-null user, which holds because this is reached only after onActivityCreated
     * found one. Metric shows the kg label, imperial shows lbs, and any other value leaves the
     * label unchanged.
     */
    private void bindWeightInfo() {
        if (dailyLog != null) {
            tvWeight.setText(formatUserBasicInfo(dailyLog.getWeight(), "0"));
        }
        if (!TextUtils.isEmpty(user.getMetric_unit())) {
            if (user.getMetric_unit().equals(Global.UNIT_METRIC)) {
                tvUnitOfWeight.setText(R.string.unit_kg);
            } else if (user.getMetric_unit().equals(Global.UNIT_IMPERIAL)) {
                tvUnitOfWeight.setText(R.string.unit_lbs);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onActivityCreated.
        localBroadcastManager.unregisterReceiver(unitUpdateReceiver);
    }

    /**
     * Registered for the unit_update action. It stores the unit string from the intent_key extra
     * on the cached user, then starts updateWeightInfo to re-fetch the log and redraw the weight
     * and its unit label.
     */
    class UnitUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            showLoading();
            String metric = intent.getStringExtra("intent_key");
            user.setMetric_unit(metric);
            updateWeightInfo();
            hideLoading();
        }
    }

}
