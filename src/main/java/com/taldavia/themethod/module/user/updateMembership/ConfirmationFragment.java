/*
 * Builds a pause confirmation from two day strings stored in the fragment's arguments, so they
 * survive the fragment being recreated. The confirm button calls submit, which uses the host
 * activity's showLoading and this fragment's CompositeDisposable. On success, submit replaces this
 * fragment in the host's container with a ResultFragment. onDestroy clears the disposables when
 * the fragment goes away.
 */
package com.taldavia.themethod.module.user.updateMembership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldavia.themethod.R;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Asks to confirm the pause picked on PauseMembershipActivity's calendar, sends it and then
 * shows the result over the host.
 */
public class ConfirmationFragment extends Fragment {
    private static final String STOP_DAY = "stop_day";
    private static final String START_DAY = "start_day";
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static ConfirmationFragment newInstance(String stopDay, String startDay) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(STOP_DAY, stopDay);
        args.putString(START_DAY, startDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);
        String stopDay = getArguments().getString(STOP_DAY);
        // The range is shown start first: start day A and stop day B read "A - B".
        String startDay = getArguments().getString(START_DAY);
        ((TextView) view.findViewById(R.id.tv_pause_dates)).setText(startDay + " - " + stopDay);
        // submit takes the stop day first, and the lambda passes the days in that order.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> submit(stopDay, startDay));
        return view;
    }

    /**
     * The membership resumes the day after the pause ends: reactivate_at takes the stop day and
     * start_at the first day of the pause.
     */
    private void submit(String stopDay, String startDay) {
        // The host must be PauseMembershipActivity; any other activity makes this cast throw
        // ClassCastException.
        PauseMembershipActivity host = (PauseMembershipActivity) getActivity();
        host.showLoading();
        // The request gets the start day before the stop day, the reverse of submit's parameter
        // order.
        Network.getUserApi().createUserRequestPause("pause", startDay, stopDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ResponseBody>(host, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ResultFragment resultFragment = new ResultFragment();
                        resultFragment.setImage(R.drawable.ic_pause_membership_large);
                        // Choosing a new option opens the membership screen and finishes the host,
                        // so the pause screen is not left behind it.
                        resultFragment.setOnSelectClickedListener(() -> {
                            UpdateMembershipActivity.start(host);
                            host.finish();
                        });
                        host.setFinishFlag(true);
                        // replace removes this fragment from the container, so its onDestroy runs
                        // and clears compositeDisposable.
                        host.getSupportFragmentManager().beginTransaction()
                                .replace(host.getContainer(), resultFragment)
                                .commit();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }
}
