/*
 * Builds the home screen: it shows today's day and date with the user's picture and name, fills a
 * two-column grid with blog entries from the home API, and draws a paged line chart of weekly
 * weights. Each request runs on an io scheduler, delivers on the main thread through a callback
 * wrapper tied to the shared compositeDisposable, and stores its result in a field (user, blogs,
 * listResponse) that a bind method then pushes into the views. Pull-to-refresh resets the chart to
 * page 1 and reissues all three requests. The arrow buttons step between chart pages, and a local
 * "bookmarked_changed" broadcast reloads the blog list.
 */
package com.taldavia.themethod.module.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.BlogHomeRecyclerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.Blog;
import com.taldavia.themethod.model.User;
import com.taldavia.themethod.model.Weight;
import com.taldavia.themethod.module.user.UserCancelledActivity;
import com.taldavia.themethod.module.user.UserDashboardActivity;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.utils.ChartValueFormatter;
import com.taldavia.themethod.utils.Global;
import com.taldavia.themethod.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Response;

/**
 * Clicks on the picture, the see-all link, both chart arrows and the support panel all come to
 * onClick, which dispatches on the view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = HomeFragment.class.getName();

    /**
     * Height-to-width ratio used by resizeLineChart: a chart 500 px wide is set to 300 px high.
     */
    private static final float RATIO = 0.6f;
    /**
     * Response header that carries the number of weight chart pages; bindChartWeight parses it
     * into totalWeightChartPage.
     */
    private static final String TOTAL_PAGE = "TOTAL_PAGE";

    @BindView(R.id.current_day_logo)
    TextView currentDayLogo;

    @BindView(R.id.current_date_logo)
    TextView currentDateLogo;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_profile_picture)
    ImageView userProfilePicture;

    @BindView(R.id.see_all)
    TextView seeAll;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.home_swipe_layout)
    SwipeRefreshLayout homeSwipeLayout;

    @BindView(R.id.chartWeight)
    LineChart chartWeight;

    @BindView(R.id.img_previous_weight)
    ImageView btnPreviousWeight;

    @BindView(R.id.img_next_weight)
    ImageView btnNextWeight;

    @BindView(R.id.weight_container)
    ConstraintLayout weightContainer;

    @BindView(R.id.cl_support)
    ConstraintLayout clSupport;

    /**
     * Request code for the dashboard launch; onActivityResult matches it before re-reading the
     * user.
     */
    private static final int USERINFO = 2;

    /**
     * Set from Global in onActivityCreated, replaced by the initUserInfo response and by
     * onActivityResult; bindUserInfo returns early while it is null.
     */
    private User user;
    /**
     * Replaced wholesale by each home blog response; bindBlogList skips a null or empty list and
     * leaves the grid as it was.
     */
    private List<Blog> blogs = new ArrayList<>();
    /**
     * Last response that was not a cancellation; a cancelled response leaves the previous one
     * here, so bindChartWeight redraws the old page.
     */
    private Response<List<Weight>> listResponse;
    private List<Weight> weightList;

    /**
     * One-based page index sent to getWeekWeights; the arrow handlers step it and pull-to-refresh
     * resets it to 1.
     */
    private int currentWeightChartPage = 1;
    /**
     * Page count from the TOTAL_PAGE header, compared with the current page to choose which arrows
     * show.
     */
    private int totalWeightChartPage = 1;
    /**
     * Parallel lists: index i holds the week label and the weight of the chart point at x = i, and
     * both are rebuilt on every bind.
     */
    private final List<Integer> weeks = new ArrayList<>();
    private final List<Float> weights = new ArrayList<>();

    private LocalBroadcastManager localBroadcastManager;
    private BookmarkChangedReceiver bookmarkChangedReceiver;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before the listeners are set, because the bound fields are null
        // until then.
        ButterKnife.bind(this, root);
        userProfilePicture.setOnClickListener(this);
        seeAll.setOnClickListener(this);
        btnPreviousWeight.setOnClickListener(this);
        btnNextWeight.setOnClickListener(this);
        clSupport.setOnClickListener(this);

        homeSwipeLayout.setColorSchemeResources(R.color.colorPrimary);
        // Both page counters go back to 1 so the refreshed chart starts again on its first page.
        homeSwipeLayout.setOnRefreshListener(() -> {
            currentWeightChartPage = 1;
            totalWeightChartPage = 1;
            retrieveUserAndBlogAndWeightChartInfo();
        });

        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the cached user; with none, the header, blogs, chart and bookmark receiver are all
        // left unset.
        user = Global.getUser();

        if (user == null) {
            return;
        }

        bindUserInfo();
        initBlogList();

        // The weight section is hidden for a cancelled user or one without a coach or a start
        // date; otherwise the chart loads only once the start date is today or earlier.
        if ((user.getCurrent_step() != null && user.getCurrent_step().equals(Global.USER_STEP_CANCEL)) || user.getCoach() == null || user.getStart_at() == null) {
            weightContainer.setVisibility(View.GONE);
        } else {
            // Because yyyy-MM-dd strings sort in the same order as the dates they hold, the string
            // compareTo gives zero or less for a start date of today or earlier.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            if (Global.getUser().getStart_at().compareTo(simpleDateFormat.format(new Date())) <= 0)
                initChartWeight();
        }

        // This receiver reloads the blog list whenever the bookmarked_changed action is broadcast
        // through the local manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bookmarked_changed");
        bookmarkChangedReceiver = new BookmarkChangedReceiver();
        localBroadcastManager.registerReceiver(bookmarkChangedReceiver, intentFilter);
    }

    /**
     * The receiver registered with this view goes with it, so a view made again adds only its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(bookmarkChangedReceiver);
    }

    /**
     * Fetches a fresh user and rebinds the header; only the pull-to-refresh path calls it, while
     * onActivityCreated uses the cached Global user.
     */
    private void initUserInfo() {
        showLoading();
        Network.getUserApi().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<User>(this, compositeDisposable) {
                    @Override
                    public void onNext(User body) {
                        user = body;
                        bindUserInfo();
                    }
                });
    }

    /**
     * Formats one timestamp twice so the weekday and the date always agree, then loads the body
     * image or a white placeholder and joins first and last name with a space.
     */
    private void bindUserInfo() {
        if (user == null) {
            return;
        }

        long timeInMillis = System.currentTimeMillis();
        // Locale.ENGLISH keeps the month and weekday names in English whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        currentDayLogo.setText(simpleDayFormat.format(timeInMillis));
        currentDateLogo.setText(simpleDateFormat.format(new Date(timeInMillis)));

        if (user != null) {
            if (!TextUtils.isEmpty(user.getBody_image())) {
                Glide.with(HomeFragment.this).load(user.getBody_image()).into(userProfilePicture);
            } else {
                Glide.with(HomeFragment.this).load(R.drawable.progress_empty_image_white).into(userProfilePicture);
            }

            String name = user.getFirst_name() + " " + user.getLast_name();
            userName.setText(name);
        }
    }

    /**
     * onNext stores the list and onComplete binds it, so the grid is rebuilt once per request
     * after the stream finishes; it runs at start, on refresh and on each bookmark broadcast.
     */
    private void initBlogList() {
        Network.getHomeApi().getHomeBlogList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<List<Blog>>(this, compositeDisposable) {
                    @Override
                    public void onNext(List<Blog> blogList) {
                        blogs = blogList;
                    }

                    @Override
                    public void onComplete() {
                        bindBlogList();
                    }
                });
    }

    /**
     * Every call installs a new layout manager and a new adapter instead of updating the existing
     * ones.
     */
    private void bindBlogList() {
        if (blogs == null || blogs.size() == 0) {
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        BlogHomeRecyclerAdapter blogHomeRecyclerAdapter = new BlogHomeRecyclerAdapter(getActivity(), blogs);
        recyclerView.setAdapter(blogHomeRecyclerAdapter);
        // The adapter builds the bundle; the fragment only wraps it in an intent for
        // BlogDetailActivity.
        blogHomeRecyclerAdapter.setOnBlogLinkClickListener(bundle -> {
            Intent intent = new Intent(getActivity(), BlogDetailActivity.class);
            // The blog's url, bookmark flag and id travel as a bundle under the "intent_key" extra.
            intent.putExtra("intent_key", bundle);
            startActivity(intent);
        });
    }

    /**
     * Requests the weights for currentWeightChartPage, so callers must set the page before
     * calling.
     */
    private void initChartWeight() {
        showLoading();
        Network.getProgressApi().getWeekWeights(currentWeightChartPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new APIsCallbackWrapper<Response<List<Weight>>>(this, compositeDisposable) {
            @Override
            public void onNext(Response<List<Weight>> response) {
                // A cancelled status code opens UserCancelledActivity and records the cancel step
                // in Global, so a later onActivityCreated hides the weight section.
                if (response != null && response.code() == Global.CODE_CANCELLED) {
                    UserCancelledActivity.actionStart(getActivity());
                    user.setCurrent_step(Global.USER_STEP_CANCEL);
                    Global.setUser(user);
                } else {
                    listResponse = response;
                }
                // Runs in both branches and draws whatever listResponse held last.
                bindChartWeight();
            }
        });
    }

    private void bindChartWeight() {
        // A missing or empty body leaves the chart, both lists and the page count as they were.
        if (listResponse != null && listResponse.body() != null && listResponse.body().size() > 0) {
            weeks.clear();
            weights.clear();
            // A single week is doubled into two identical points, so the x axis runs from 0 to 1
            // instead of 0 to 0 and a flat line is drawn.
            if (listResponse.body().size() == 1) {
                weeks.add(listResponse.body().get(0).getWeek());
                weeks.add(listResponse.body().get(0).getWeek());
                weights.add(listResponse.body().get(0).getWeight());
                weights.add(listResponse.body().get(0).getWeight());
            } else {
                for (int i = 0; i < listResponse.body().size(); i++) {
                    weeks.add(listResponse.body().get(i).getWeek());
                    weights.add(listResponse.body().get(i).getWeight());
                }
            }
            // The lists are filled first because the axis setup reads weeks and weights for its
            // ranges and labels and setChartWeightData builds its entries from weights.
            resizeLineChart(chartWeight);
            setBasicFeature(chartWeight);
            setAxisFeature(chartWeight);
            setChartWeightData();
            // The page count is read after each draw, and the arrows are then set against it.
            totalWeightChartPage = Integer.valueOf(listResponse.headers().get(TOTAL_PAGE));
            // show or hide the page buttons
            setChartButtonStatus();
            LogUtil.d(TAG, "onNext: initChartWeight()" + totalWeightChartPage);
        }
    }

    /**
     * Entries use the list index as x and the weight as y; weeks show only through the x-axis
     * formatter. The first call creates and styles data set 0, and later calls swap new values
     * into it and notify the chart so that styling is kept.
     */
    private void setChartWeightData() {
        ArrayList<Entry> valList = new ArrayList<>();
        for (int i = 0; i < weights.size(); i++) {
            Entry entry = new Entry(i, weights.get(i));
            valList.add(entry);
        }

        if (chartWeight.getData() != null && chartWeight.getData().getDataSetCount() > 0) {
            LineDataSet setWeight = (LineDataSet) chartWeight.getData().getDataSetByIndex(0);
            setWeight.setValues(valList);
            setWeight.setValueFormatter(new ChartValueFormatter());
            chartWeight.getData().notifyDataChanged();
            chartWeight.notifyDataSetChanged();
        } else {
            LineDataSet setWeight = new LineDataSet(valList, getString(R.string.week));
            setWeight.enableDashedLine(10f, 5f, 0f);
            setWeight.enableDashedHighlightLine(10f, 5f, 0f);

            //set color for value text above circles
            setWeight.setValueTextColor(Color.WHITE);

            //set color of the line
            setWeight.setColor(Color.WHITE);

            //config color of circle on node
            setWeight.setCircleColor(Color.WHITE);

            //width of line
            setWeight.setLineWidth(1f);

            //radius of node
            setWeight.setCircleRadius(3f);

            //no hole in the circles
            setWeight.setDrawCircleHole(false);

            setWeight.setValueTextSize(9f);
            setWeight.setDrawFilled(true);
            setWeight.setFormLineWidth(1f);
            setWeight.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setWeight.setFormSize(15.f);
            setWeight.setFillDrawable(ContextCompat.getDrawable(getParentActivity(), R.drawable.chart_filled_fade_gray));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setWeight);

            LineData data = new LineData(dataSets);
            data.setValueFormatter(new ChartValueFormatter());
            chartWeight.setData(data);
        }
    }

    /**
     * Fires the three requests without waiting for them, so the refresh spinner is cleared as soon
     * as they are issued rather than when they finish.
     */
    private void retrieveUserAndBlogAndWeightChartInfo() {
        initUserInfo();
        initBlogList();
        initChartWeight();
        if (homeSwipeLayout.isRefreshing()) {
            homeSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_all:
                navigateToBlogCategoryList();
                break;
            case R.id.user_profile_picture:
                navigateToUserDashboard();
                break;
            case R.id.img_next_weight:
                onClickChartButton(1);
                break;
            case R.id.img_previous_weight:
                onClickChartButton(0);
                break;
            case R.id.cl_support:
                sendMail(getActivity(), getString(R.string.support_enquiry_subject));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user parcelled under intent_key and waits for a result with USERINFO, which
     * onActivityResult handles.
     */
    private void navigateToUserDashboard() {
        Intent intent = new Intent(getActivity(), UserDashboardActivity.class);
        intent.putExtra("intent_key", Parcels.wrap(user));
        startActivityForResult(intent, USERINFO);
    }

    private void navigateToBlogCategoryList() {
        BlogCategoryListActivity.actionStart(getActivity());
    }

    // 0 shows the previous page, 1 the next one
    private void onClickChartButton(int direction) {
        if (direction == 0) {
            showLoading();
            currentWeightChartPage--;
            initChartWeight();
            hideLoading();
        } else if (direction == 1) {
            showLoading();
            currentWeightChartPage++;
            initChartWeight();
            hideLoading();
        }
        setChartButtonStatus();
    }

    /**
     * The checks run in turn and a later match overrides an earlier one: page 1 of 3 shows only
     * next, 2 of 3 shows both, 3 of 3 shows only previous and 1 of 1 shows neither. A case that
     * matches none keeps the current visibility.
     */
    private void setChartButtonStatus() {
        if (currentWeightChartPage == 1 && (currentWeightChartPage < totalWeightChartPage)) {
            btnPreviousWeight.setVisibility(View.GONE);
            btnNextWeight.setVisibility(View.VISIBLE);
        }
        if (totalWeightChartPage == 1) {
            btnNextWeight.setVisibility(View.GONE);
            btnPreviousWeight.setVisibility(View.GONE);
        }
        if ((currentWeightChartPage > 1) && (currentWeightChartPage < totalWeightChartPage)) {
            btnPreviousWeight.setVisibility(View.VISIBLE);
            btnNextWeight.setVisibility(View.VISIBLE);
        }

        if ((currentWeightChartPage > 1) && (currentWeightChartPage == totalWeightChartPage)) {
            btnPreviousWeight.setVisibility(View.VISIBLE);
            btnNextWeight.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the width from the last layout pass and sets the height from it with RATIO.
     */
    private void resizeLineChart(LineChart lineChart) {
        int viewWidth = lineChart.getWidth();
        int viewHeight = (int) (viewWidth * RATIO);

        ViewGroup.LayoutParams params = lineChart.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        lineChart.setLayoutParams(params);
    }

    /**
     * Runs on every bind, so each page change replays the 2500 ms rise animation. The legend
     * styling below applies only if the legend is enabled again.
     */
    private void setBasicFeature(LineChart lineChart) {
        //remove background grid
        lineChart.setDrawGridBackground(false);

        //remove legend
        lineChart.getLegend().setEnabled(false);

        //remove description text
        lineChart.getDescription().setEnabled(false);

        //set empty data message
        lineChart.setNoDataText(getString(R.string.no_chart_data_available));

        // disable scaling
        lineChart.setScaleEnabled(false);

        // hide the right axis
        lineChart.getAxisRight().setEnabled(false);

        // add animation
        lineChart.animateY(2500);

        Legend legend = lineChart.getLegend();

        // legend style
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.WHITE);

        // align below chart
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    /**
     * The x axis spans 0 to weeks.size() - 1 with one forced label per point, so each point gets
     * exactly one week label.
     */
    private void setAxisFeature(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAxisMaximum(weeks.size() - 1);
        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(weeks.size(), true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setAxisLineWidth(0.5f);
        setLineChartXAxisLabel(xAxis);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        setLineChartYAxisRange(yAxis, weights);
        yAxis.removeAllLimitLines(); //reset all limit lines
        yAxis.setDrawZeroLine(true);
        yAxis.setZeroLineColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setDrawZeroLine(false);
        yAxis.setYOffset(20f);
    }

    private void setLineChartXAxisLabel(XAxis xAxis) {
        xAxis.setValueFormatter((value, axis) -> {
            // The cast truncates, so an axis value of 1.7 maps to index 1; a value with no
            // matching index returns null.
            int weekNum = (int) value;
            String xAxisValue = null;
            for (int i = 0; i < weeks.size(); i++) {
                if (weekNum == i) {
                    xAxisValue = String.valueOf(weeks.get(i));
                    break;
                }
            }
            return xAxisValue;
        });
    }

    /**
     * Pads both ends by 5% of max plus min, cast to int. Example: weights 70 and 80 give range
     * (int)(150 * 0.05) = 7, so the axis runs from 63 to 87.
     */
    private void setLineChartYAxisRange(YAxis yAxis, List<Float> data) {
        float[] maxMinValues = getMaxAndMinValue(data);
        int range = (int) ((maxMinValues[0] + maxMinValues[1]) * 0.05);
        int min = (int) maxMinValues[1] - range;
        int max = (int) maxMinValues[0] + range;
        yAxis.setAxisMaximum(max);
        yAxis.setAxisMinimum(min);
    }

    /**
     * Returns {max, min} in that order; data needs at least one value, which bindChartWeight
     * provides by always filling at least two.
     */
    private float[] getMaxAndMinValue(List<Float> data) {
        float max = data.get(0);
        float min = data.get(0);
        for (int i = 0; i < data.size(); i++) {
            if (max < data.get(i)) {
                max = data.get(i);
            }

            if (min > data.get(i)) {
                min = data.get(i);
            }
        }

        float[] maxMinValues = new float[2];
        maxMinValues[0] = max;
        maxMinValues[1] = min;
        return maxMinValues;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the dashboard re-reads the user; an empty body image keeps
        // the current picture, whereas bindUserInfo would show the placeholder.
        if (requestCode == USERINFO && resultCode == Activity.RESULT_OK) {
            user = Global.getUser();
            if (user != null && !TextUtils.isEmpty(user.getBody_image())) {
                Glide.with(this)
                        .load(user.getBody_image())
                        .into(userProfilePicture);
            }
            if (user != null) {
                String name = user.getFirst_name() + " " + user.getLast_name();
                userName.setText(name);
            }
        }
    }

    /**
     * An inner class rather than a static one, so onReceive can call initBlogList on this
     * fragment.
     */
    class BookmarkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initBlogList();
        }
    }
}
