/*
 * Shows a user's weekly progress as a weight line chart, a calories line chart, a six-bar macros
 * chart and a coach feedback card, all filled from one progress API call per selected week.
 * onActivityCreated reads the global user and calls initView, which requests the week in
 * selectedWeek. onNext checks the response headers for cancelled, archived or expired status and
 * either opens the matching status screen or copies the body's arrays into fields through
 * initChartDataSource. onComplete then builds the week spinner once and redraws every chart from
 * those fields, shrinking any chart whose data counts as empty. Picking a spinner entry changes
 * selectedWeek and repeats the whole request-and-redraw cycle.
 */
package com.taldavia.themethod.module.progress;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.Analytics;
import com.taldavia.themethod.model.Feedback;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.module.feedback.FeedbackDetailActivity;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserExpiredActivity;
import com.taldavia.themethod.module.user.UserSuspendedActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.ChartValueFormatter;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Relies on showLoading, hideLoading and compositeDisposable, which are inherited from
 * BaseFragment rather than declared here; initView brackets each request with the first two and
 * registers its subscription in the third.
 */
public class GraphsFragment extends BaseFragment {
    private static final String TAG = GraphsFragment.class.getName();

    /**
     * Takes no arguments because the fragment reads the user from Global and everything else from
     * the network.
     */
    public static GraphsFragment newInstance() {
        return new GraphsFragment();
    }

    /* chart height to width ratios and macros axis labels */
    private static final float RATIO = 0.6f;
    /**
     * Height-to-width factors for the charts: with a width of 1000 px a chart is 600 px tall with
     * data and 150 px tall when empty, leaving just a strip for the no-data text.
     */
    private static final float RATIO_EMPTY = 0.15f;
    /**
     * These labels are returned by the macros x-axis formatter for bar positions 0, 10, 20, 30, 40
     * and 50 in that order.
     */
    private static final String WATER = "Water";
    private static final String FIBRE = "Fibre";
    private static final String SUGAR = "Sugar";
    private static final String FAT = "Fat";
    private static final String CARBS = "Carbs";
    private static final String PROTEIN = "Protein";

    @BindView(R.id.chartWeight)
    LineChart chartWeight;
    @BindView(R.id.chartMacros)
    HorizontalBarChart chartMacros;
    @BindView(R.id.chartCalories)
    LineChart chartCalories;
    @BindView(R.id.spinner_weeks)
    Spinner spinnerWeeks;
    @BindView(R.id.macros_container)
    ConstraintLayout clMacros;
    @BindView(R.id.cl_feedback)
    ConstraintLayout clFeedback;
    @BindView(R.id.img_coach)
    ImageView imgCoach;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;

    /**
     * Parallel lists filled by initChartDataSource: index i holds the spinner label and the week
     * number sent to the API for that entry, so a spinner position indexes both.
     */
    private List<String> weekListText;
    private List<Integer> weekListValue;
    private MainActivity mainActivity;
    /**
     * These start as arrays of nulls and are replaced wholesale by the response's arrays, so after
     * the first load their lengths are whatever the server sent.
     */
    private String[] days = new String[7];
    private String[] weights = new String[7];
    private String[] macros = new String[6];
    private String[] calories = new String[7];
    private User user;
    /**
     * Defaults to 1, the value of the first spinner entry, so the first request loads the latest
     * week.
     */
    private String selectedWeek = "1";
    /**
     * The spinner adapter is built only on the first redraw; later loads leave the spinner's
     * entries as they were.
     */
    private boolean isFirstLoadedOfSpinner = true;
    /**
     * Hold the archived and expired header values from onNext until onComplete reads them;
     * onComplete resets both to an empty string at its end.
     */
    private String archived = "";
    private String expired = "";
    private Feedback feedback;
    /**
     * Never reset once set, so after a cancelled response every later onComplete only hides the
     * loading indicator.
     */
    private boolean isCanceled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_graphs, container, false);
        ButterKnife.bind(this, view);
        spinnerWeeks.setSelection(0, true);
        spinnerWeeks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                // The position maps to a week number through weekListValue, so position 0 gives
                // week 1; initView then fetches that week and redraws every chart.
                selectedWeek = String.valueOf(weekListValue.get(pos));
                initView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Taps open the feedback detail screen with the URL of the currently loaded feedback, and
        // do nothing before any feedback has arrived.
        clFeedback.setOnClickListener((View v) -> {
            if (feedback == null) return;
            FeedbackDetailActivity.start(getActivity(), feedback.getFeedback_url());
        });


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainActivity; requireNonNull throws if the fragment is detached. This
        // reference is used later for status screens, the spinner adapter, colours and resources.
        mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
        user = Global.getUser();
        // With no stored user no request is made; the status branches of initView also call
        // setters on this user, so it must be set before any load.
        if (user == null) return;
        initView();

    }


    /**
     * Shows the loading indicator, requests the analytics for selectedWeek on the IO scheduler and
     * handles the response on the main thread, where onNext stores data and onComplete draws it.
     */
    private void initView() {
        showLoading();
        Network.getProgressApi().getWeeklyAnalytics(selectedWeek).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<Response<Analytics>>(this, compositeDisposable) {
                    @Override
                    public void onNext(Response<Analytics> value) {

                        // A null response is ignored, leaving the previously stored chart data in
                        // place.
                        if (value == null) return;

                        if (value.headers() != null) {
                            // The cancelled header is checked before anything else: when it reads
                            // "true" the cancelled screen opens, the user's step is saved through
                            // Global and the body is not read at all.
                            String status = value.headers().get(Global.USER_STATUS_CANCELED);

                            if (!TextUtils.isEmpty(status) && status.equals("true")) {
                                isCanceled = true;
                                UserCancelledActivity.actionStart(mainActivity);
                                user.setCurrent_step(Global.USER_STEP_CANCEL);
                                Global.setUser(user);
                                return;
                            }
                        }

                        Log.d("check: ", value + "");
                        // With an empty week the archived and expired headers are not consulted
                        // and the body is used directly.
                        if (TextUtils.isEmpty(selectedWeek)) {
                            initChartDataSource(value);
                        } else {
                            // In this branch a response without headers copies no chart data, so
                            // onComplete redraws from the previous arrays.
                            if (value.headers() != null) {
                                archived = value.headers().get(Global.USER_STATUS_ARCHIVED);
                                expired = value.headers().get(Global.USER_STATUS_EXPIRED);
                                // Archived takes precedence over expired: if both read "true" only
                                // the suspended screen opens. overridePendingTransition(0, 0)
                                // makes the switch without animation, and the flag is saved on the
                                // stored user.
                                if (!TextUtils.isEmpty(archived) && archived.equals("true")) {
                                    UserSuspendedActivity.actionStart(mainActivity);
                                    mainActivity.overridePendingTransition(0, 0);
                                    user.setIs_archived(true);
                                    Global.setUser(user);
                                } else if (!TextUtils.isEmpty(expired) && expired.equals("true")) {
                                    UserExpiredActivity.actionStart(mainActivity);
                                    mainActivity.overridePendingTransition(0, 0);
                                    user.setIs_subscription_expired(true);
                                    Global.setUser(user);
                                } else {
                                    // Chart data is copied only when neither status flag is
                                    // "true".
                                    initChartDataSource(value);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                        // A cancelled user gets no redraw; the fragment only stops the loading
                        // indicator.
                        if (isCanceled) {

                            hideLoading();
                            return;
                        }

                        // For an archived or expired user the charts are not redrawn; instead the
                        // spinner returns to its first entry, and if that changes the selection
                        // the listener requests week 1 again.
                        if (!TextUtils.isEmpty(selectedWeek) &&
                                (!TextUtils.isEmpty(archived) && archived.equals("true") ||
                                        !TextUtils.isEmpty(expired) && expired.equals("true"))) {
                            spinnerWeeks.setSelection(0, true);
                        } else {

                            // The adapter is made from the week list of the first load only, via
                            // initWeekSpinner, and then the flag blocks any rebuild.
                            if (isFirstLoadedOfSpinner) {
                                initWeekSpinner();
                                isFirstLoadedOfSpinner = false;
                            }
                            // Each chart receives its own emptiness flag, computed by isArrayEmpty
                            // on its own array, so one chart can collapse while the others draw.
                            initMacrosView(isArrayEmpty(macros));
                            initCaloriesView(isArrayEmpty(calories));
                            initWeightView(isArrayEmpty(weights));
                            initFeedback();
                        }

                        // Cleared so the next response's flags are judged only from its own
                        // headers.
                        archived = "";
                        expired = "";
                        hideLoading();

                    }
                });
    }

    /**
     * Rebuilds the week lists and replaces the chart arrays from the response body; nothing
     * changes when the body is null. The spinner adapter keeps the list it got on the first load,
     * while the spinner listener always reads the newest weekListValue.
     */
    private void initChartDataSource(Response<Analytics> value) {
        if (value == null) return;
        if (value.body() != null) {

            weekListText = new ArrayList<>();
            weekListValue = new ArrayList<>();
            // Entry 0 is always the fixed "last 7 days" label with value 1, and the loop starts at
            // index 1 of getWeeks, so the body's first week is replaced by this entry. If getWeeks
            // holds weeks 1, 2 and 3, the labels become last 7 days, "2 Weeks ago" and "3 Weeks
            // ago" with values 1, 2 and 3.
            weekListText.add(getResources().getString(R.string.last_7days));
            weekListValue.add(1);
            for (int i = 1; i < value.body().getWeeks().length; i++) {
                weekListText.add(value.body().getWeeks()[i].getWeek() + " Weeks ago");
                weekListValue.add(value.body().getWeeks()[i].getWeek());
            }

            Log.d("check: ", weekListValue + "");

            // These arrays are shared with every chart method below, which read them by index.
            days = value.body().getDay();
            weights = value.body().getWeight();
            macros = value.body().getMacros();
            calories = value.body().getCalories();
            feedback = value.body().getFeedback();

        }
    }

    /**
     * Without a parsed body there is no week list, and the spinner keeps no adapter.
     */
    private void initWeekSpinner() {

        if (weekListText == null) return;

        ArrayAdapter<String> weekAdapter = new ArrayAdapter<>(mainActivity,
                android.R.layout.simple_spinner_item, weekListText);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWeeks.setAdapter(weekAdapter);
    }

    /**
     * Resizes first so an empty chart collapses, styles the chart only when there is data, then
     * hands off to setMacrosData with a fixed count of six, matching the six axis labels and six
     * bar colours.
     */
    private void initMacrosView(boolean isEmpty) {

        resizeChartMacros(isEmpty);
        chartMacros.setNoDataText(getString(R.string.no_chart_data_available));
        if (!isEmpty) {
            chartMacros.setDrawBarShadow(false);
            chartMacros.setDrawValueAboveBar(true);

            chartMacros.getDescription().setEnabled(false);

            chartMacros.setMaxVisibleValueCount(60);
            chartMacros.setPinchZoom(false);
            chartMacros.setDrawGridBackground(false);

            chartMacros.getLegend().setEnabled(true);
            chartMacros.setScaleEnabled(false);
            // Bars grow along the value axis over 2500 ms each time data is drawn.
            chartMacros.animateY(2500);

            chartMacros.getAxisRight().setEnabled(false);

            chartMacros.setSelected(false);
            // Touch is disabled, so bars cannot be highlighted or dragged.
            chartMacros.setTouchEnabled(false);

            XAxis xAxis = chartMacros.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisLineWidth(0.5f);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10f);
            xAxis.setDrawGridLines(false);
            // The labels sit at x positions 0 to 50 in steps of 10, the same positions
            // setMacrosData gives the bars.
            setMacrosChartXAxisLabel(xAxis);

            YAxis leftAxis = chartMacros.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setAxisLineWidth(0.5f);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(Color.WHITE);
            // The value axis starts at 0 so every bar is drawn from zero grams.
            leftAxis.setAxisMinimum(0f);
            setMacrosChartYAxisLeftLabel(leftAxis);

            chartMacros.setFitBars(true);

            setChartMacrosLegend();
        }
        setMacrosData(6, isEmpty);

    }

    /**
     * The same setup as initWeightView with the calories array: the x axis spans 0 to 6 for seven
     * day positions and the y range is derived from the values by setLineChartYAxisRange.
     */
    private void initCaloriesView(boolean isEmpty) {
        resizeLineChart(chartCalories, isEmpty);
        chartCalories.setNoDataText(getString(R.string.no_chart_data_available));
        if (!isEmpty) {
            chartCalories.setDrawGridBackground(false);
            chartCalories.getLegend().setEnabled(false);
            chartCalories.getDescription().setEnabled(false);
            chartCalories.setScaleEnabled(false);
            chartCalories.getAxisRight().setEnabled(false);
            chartCalories.animateY(2500);

            XAxis xAxis = chartCalories.getXAxis();
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setAxisMaximum(6f);
            xAxis.setAxisMinimum(0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Forcing exactly seven labels over the range 0 to 6 puts one label on each integer
            // position, which the x formatter turns into days[0] through days[6].
            xAxis.setLabelCount(7,true);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setAxisLineWidth(0.5f);
            setLineChartXAxisLabel(xAxis);

            YAxis leftAxis = chartCalories.getAxisLeft();
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            // The y range is computed from the calories strings before the data set is built, so
            // it must follow initChartDataSource.
            setLineChartYAxisRange(leftAxis, calories);
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.setDrawZeroLine(true);
            leftAxis.setZeroLineColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setAxisLineWidth(0.5f);
            leftAxis.setDrawZeroLine(false);

        }
        setCaloriesData(isEmpty);
    }

    /**
     * Mirrors initCaloriesView for the weights array, ending with setWeightData.
     */
    private void initWeightView(boolean isEmpty) {

        resizeLineChart(chartWeight, isEmpty);
        chartWeight.setNoDataText(getString(R.string.no_chart_data_available));
        if (!isEmpty) {
            chartWeight.setDrawGridBackground(false);
            chartWeight.getLegend().setEnabled(false);
            chartWeight.getDescription().setEnabled(false);
            chartWeight.setScaleEnabled(false);
            chartWeight.getAxisRight().setEnabled(false);
            chartWeight.animateY(2500);

            XAxis xAxis = chartWeight.getXAxis();
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setAxisMaximum(6f);
            xAxis.setAxisMinimum(0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setLabelCount(7,true);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setAxisLineWidth(0.5f);
            setLineChartXAxisLabel(xAxis);

            YAxis leftAxis = chartWeight.getAxisLeft();
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            setLineChartYAxisRange(leftAxis, weights);
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.setDrawZeroLine(true);
            leftAxis.setZeroLineColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setAxisLineWidth(0.5f);
            leftAxis.setDrawZeroLine(false);

        }

        setWeightData( isEmpty);


    }

    /**
     * Hides the card when the response had no feedback; otherwise shows it with the coach photo
     * loaded by Glide and the coach name.
     */
    private void initFeedback() { // chart feedback

        if (feedback == null) {
            clFeedback.setVisibility(View.GONE);
            return;
        }
        clFeedback.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(feedback.getImg()).into(imgCoach);
        tvCoachName.setText(feedback.getCoachName());
    }

    /**
     * The macros chart takes the calories chart's current width, so both share a width, and its
     * height comes from that width: 1080 px gives 648 px with data or 162 px when empty.
     */
    private void resizeChartMacros(boolean isEmpty) {
        ViewGroup.LayoutParams params = chartMacros.getLayoutParams();
        params.width = chartCalories.getWidth();
        if (isEmpty) {
            params.height = (int) (chartCalories.getWidth() * RATIO_EMPTY);
        } else {
            params.height = (int) (chartCalories.getWidth() * RATIO);
        }
        chartMacros.setLayoutParams(params);
    }

    private void setChartMacrosLegend() {
        Legend legend = chartMacros.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setFormSize(7f);
    }

    /**
     * The axis value is truncated to an int, so only positions 0, 10, 20, 30, 40 and 50 get a
     * label and every other position gets none.
     */
    private void setMacrosChartXAxisLabel(XAxis xAxis) {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                switch ((int) value) {

                    case 0:
                        return WATER;
                    case 10:
                        return FIBRE;
                    case 20:
                        return SUGAR;
                    case 30:
                        return FAT;
                    case 40:
                        return CARBS;
                    case 50:
                        return PROTEIN;
                }


                return null;
            }
        });
    }


    /**
     * Formats each value with at most two decimals plus the gram unit string, so 12.5 becomes
     * "12.5" followed by a space and that unit.
     */
    private void setMacrosChartYAxisLeftLabel(YAxis yAxis) {
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String ret = decimalFormat.format(value);

                return ret + " " + mainActivity.getResources().getString(R.string.unit_g);
            }
        });
    }

    /**
     * An empty flag clears the chart so its no-data text shows. Otherwise bar i is placed at x = i
     * * 10 and takes macros[count - 1 - i], so the bar at 0 (Water) shows macros[5] and the bar at
     * 50 (Protein) shows macros[0]. Blank strings count as 0.
     */
    private void setMacrosData(int count, boolean isEmpty) {

        if (isEmpty) {

            chartMacros.setData(null);
        } else {

            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                LogUtil.d(TAG, "setMacrosData: " + macros[i]);

                // bars are placed in reverse order of the macros array
                int indexData = count - 1 - i;

                float val = Float.parseFloat(TextUtils.isEmpty(macros[indexData]) ? "0.00" : macros[indexData]);
                values.add(new BarEntry(i * 10f, val));
            }

            // When a data set already exists only its values are swapped, keeping the styling, and
            // both notify calls make the chart recompute its bounds and redraw. After a cleared
            // chart getData is null, so the else branch builds a new set.
            if (chartMacros.getData() != null && chartMacros.getData().getDataSetCount() > 0) {

                BarDataSet set = (BarDataSet) chartMacros.getData().getDataSetByIndex(0);
                set.setValues(values);
                chartMacros.getData().notifyDataChanged();
                chartMacros.notifyDataSetChanged();

            } else {

                BarDataSet set1 = new BarDataSet(values, "");

                set1.setValueTextColor(Color.WHITE);
                // Colours apply to entries in index order, so the bar at x 0 gets the water colour
                // and the bar at x 50 the protein colour, matching the axis labels.
                set1.setColors(ContextCompat.getColor(mainActivity, R.color.colorWater),
                        ContextCompat.getColor(mainActivity, R.color.colorFibre),
                        ContextCompat.getColor(mainActivity, R.color.colorSugar),
                        ContextCompat.getColor(mainActivity, R.color.colorFat),
                        ContextCompat.getColor(mainActivity, R.color.colorCarbs),
                        ContextCompat.getColor(mainActivity, R.color.colorProtein));

                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                // A width of 9.5 against the spacing of 10 leaves a gap of 0.5 between bars.
                data.setBarWidth(9.5f);
                data.setValueFormatter(new ChartValueFormatter());
                chartMacros.setData(data);
            }


        }


    }

    /**
     * Clears the chart when empty; otherwise entry i gets x = i and the value of calories[i], with
     * blank strings counted as 0, then either updates the existing set or builds a styled new one.
     * The set's label is not drawn, because the legend is turned off for this chart.
     */
    private void setCaloriesData(boolean isEmpty) {

        if (isEmpty) {
            chartCalories.setData(null); // clear the data and refresh
        } else {
            ArrayList<Entry> yVals = new ArrayList<Entry>();

            for (int i = 0; i < calories.length; i++) {

                float val = Float.parseFloat(TextUtils.isEmpty(calories[i]) ? "0.00" : calories[i]);
                yVals.add(new Entry(i, val));
            }

            LineDataSet set1;

            if (chartCalories.getData() != null &&
                    chartCalories.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chartCalories.getData().getDataSetByIndex(0);
                set1.setValues(yVals);
                chartCalories.getData().notifyDataChanged();
                chartCalories.notifyDataSetChanged();
            } else {

                set1 = new LineDataSet(yVals, getString(R.string.weight));
                set1.enableDashedLine(10f, 5f, 0f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setValueTextColor(Color.WHITE);
                set1.setColor(Color.WHITE);
                set1.setCircleColor(Color.WHITE);
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);

                // The drawable fills the area under the line, since filling was switched on above.
                Drawable drawable = ContextCompat.getDrawable(mainActivity, R.drawable.chart_filled_fade_gray);
                set1.setFillDrawable(drawable);

                List<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueFormatter(new ChartValueFormatter());
                // set data
                chartCalories.setData(data);
            }

        }


    }

    /**
     * Same as setCaloriesData for the weights array, except that the update path also sets the
     * value formatter on the existing set.
     */
    private void setWeightData(boolean isEmpty) {

        if (isEmpty) {
            chartWeight.setData(null); // clear the data and refresh
        } else {
            ArrayList<Entry> yVals = new ArrayList<Entry>();

            for (int i = 0; i < weights.length; i++) {
                float val = Float.parseFloat(TextUtils.isEmpty(weights[i]) ? "0.00" : weights[i]);
                yVals.add(new Entry(i, val));
            }

            LineDataSet set1;

            if (chartWeight.getData() != null &&
                    chartWeight.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chartWeight.getData().getDataSetByIndex(0);
                set1.setValues(yVals);
                set1.setValueFormatter(new ChartValueFormatter());
                chartWeight.getData().notifyDataChanged();
                chartWeight.notifyDataSetChanged();
            } else {

                set1 = new LineDataSet(yVals, getString(R.string.weight));
                set1.enableDashedLine(10f, 5f, 0f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setValueTextColor(Color.WHITE);
                set1.setColor(Color.WHITE);
                set1.setCircleColor(Color.WHITE);
                set1.setLineWidth(1f);
                set1.setCircleRadius(3f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);

                Drawable drawable = ContextCompat.getDrawable(mainActivity, R.drawable.chart_filled_fade_gray);
                set1.setFillDrawable(drawable);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueFormatter(new ChartValueFormatter());
                // set data
                chartWeight.setData(data);
            }
        }
    }

    /**
     * Sizes the chart from its own current width: 1000 px gives 600 px tall with data and 150 px
     * when empty.
     */
    private void resizeLineChart(LineChart chart, boolean isEmpty) {
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        params.width = chart.getWidth();
        if (isEmpty) {
            params.height = (int) (chart.getWidth() * RATIO_EMPTY);
        } else {
            params.height = (int) (chart.getWidth() * RATIO);
        }
        chart.setLayoutParams(params);
    }

    /**
     * Truncates the axis value to an int and returns days[i] for positions 0 to 6 only, so any
     * other position gets no label.
     */
    private void setLineChartXAxisLabel(XAxis xAxis) {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {


                for (int i = 0; i < 7; i++) {

                    if ((int) value == i) return days[i];
                }


                return null;
            }
        });
    }

    /**
     * Pads the range by 5% of max plus min, truncated to an int. For weights between 80.1 and 82.7
     * the padding is (int) 8.14 = 8, giving an axis from 80 - 8 = 72 to 82 + 8 = 90.
     */
    private void setLineChartYAxisRange(YAxis yAxis, String[] data) {
        float[] maxMinData = getMaxAndMinValue(data);

        int interval = (int) ((maxMinData[1] + maxMinData[0]) * 0.05);
        int min = (int) (maxMinData[1]) - interval;
        int max = (int) maxMinData[0] + interval;

        yAxis.setAxisMaximum(max);
        yAxis.setAxisMinimum(min);
    }

    /**
     * Returns {max, min}, seeding both from data[0], so the array must hold at least one element.
     * Blank entries count as 0, so one missing day pulls the minimum down to 0.
     */
    private float[] getMaxAndMinValue(String[] data) {


        float max = Float.parseFloat(TextUtils.isEmpty(data[0]) ? "0.00" : data[0]);
        float min = max;
        for (String value : data) {

            value = TextUtils.isEmpty(value) ? "0.00" : value;

            float temp = Float.parseFloat(value);
            if (max < temp) {
                max = temp;
            }
            if (min > temp) {
                min = temp;
            }

        }
        float[] ret = new float[2];
        ret[0] = max;
        ret[1] = min;


        return ret;
    }

    /**
     * True only when every entry is null, empty, "0" or "0.00"; the first other value returns
     * false. For example {"0", "", "0.00"} is empty, while {"0", "72.5"} is not, and "0.0" also
     * counts as a real value.
     */
    private boolean isArrayEmpty(String[] array) {
        boolean isEmpty = false;
        for (String s : array) {
            if (!TextUtils.isEmpty(s) && !s.equals("0.00") && !s.equals("0")) return isEmpty;
        }
        isEmpty = true;
        return isEmpty;
    }
}
