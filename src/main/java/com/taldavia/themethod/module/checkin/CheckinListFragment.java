/*
 * Shows the weekly check-ins in a scrollable list that the user can pull down to reload.
 * onCreateView inflates the layout and binds the annotated views. onActivityCreated then stores
 * the host activity, sets up the toolbar and starts the first fetch. Each fetch runs the network
 * call on an IO thread and delivers the result on the main thread. A non-empty result replaces
 * checkinList, and the RecyclerView adapter is rebuilt from it.
 */
package com.taldavia.themethod.module.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.CheckinListRecyclerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.Checkin;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CheckinListFragment extends BaseFragment {

    private MainActivity mainActivity;
    /**
     * Starts empty so that bindCheckinList has something to test before any fetch returns. Each
     * non-empty response replaces this list rather than adding to it.
     */
    private List<Checkin> checkinList = new ArrayList<>();

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    public static CheckinListFragment newInstance() {
        return new CheckinListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_checkin_list, container, false);
        // Fills the four @BindView fields. They stay null until this runs, so every other method
        // depends on onCreateView having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws at once if the fragment is not attached, rather than failing later on a null
        // activity. The cast requires the host to be MainActivity.
        mainActivity = (MainActivity) Objects.requireNonNull(getActivity());

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setRefreshing(false);
        // Pull-to-refresh calls the same fetch, so a reload shows and clears the loading state
        // exactly as the first load does.
        swipeRefresh.setOnRefreshListener(this::initCheckinList);

        initToolbar();
        initCheckinList();
    }

    private void initToolbar() {
        mainActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            // Clears the action bar's own title so that only tvTitle shows text inside the
            // toolbar.
            actionBar.setTitle("");
        }
        tvTitle.setText(R.string.weekly_check_in);
    }

    private void initCheckinList() {
        showLoading();
        // showLoading and compositeDisposable are inherited from BaseFragment. The wrapper
        // receives this fragment and the disposable container together.
        Network.getCheckinsApi().getCheckinList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<List<Checkin>>(this, compositeDisposable) {

                    @Override
                    public void onNext(List<Checkin> value) {
                        // A null or empty response changes nothing on screen. For example, a
                        // refresh that returns zero items keeps the rows from the previous fetch.
                        if (value != null && value.size() > 0) {
                            checkinList = value;
                            bindCheckinList();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the spinner only if a swipe started it, because onActivityCreated
                        // switched it off for the first load. This subscriber overrides onComplete
                        // but not onError.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hideLoading();
                    }
                });
    }

    private void bindCheckinList() {
        if (checkinList == null || checkinList.size() == 0) {
            return;
        }
        // Creates a new layout manager and a new adapter on every call instead of updating the
        // existing adapter, so each refresh attaches a fresh adapter over the latest list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        CheckinListRecyclerAdapter recyclerAdapter = new CheckinListRecyclerAdapter(mainActivity, checkinList);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(recyclerAdapter);
    }

}
