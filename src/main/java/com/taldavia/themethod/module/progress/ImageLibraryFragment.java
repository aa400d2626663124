/*
 * Shows the image library as a two-column grid loaded page by page. It reloads on pull-to-refresh
 * and on an "image_changed" local broadcast, and it loads more when the scroll view reaches its
 * end. currentPage and isLoadMore are shared state: the scroll listener advances the page and sets
 * append mode, while first load, refresh and the broadcast reset them to page 1 and replace mode.
 * initImageLibraryList fetches currentPage, onNext replaces or extends imageLibraryList, and
 * bindImageLibraryList either notifies the existing adapter or builds a new one.
 */
package com.taldavia.themethod.module.progress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.adapter.ImageLibraryRecyclerAdapter;
import com.taldavia.themethod.base.BaseFragment;
import com.taldavia.themethod.model.ImageLibraries;
import com.taldavia.themethod.model.ImageLibrary;
import com.taldavia.themethod.network.APIsCallbackWrapper;
import com.taldavia.themethod.network.Network;
import com.taldavia.themethod.view.ScrollViewExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImageLibraryFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scroll_image_library)
    ScrollViewExt scrollImageLibrary;
    /**
     * One instance, cleared or appended to but never replaced, and handed to each new adapter.
     */
    private final List<ImageLibrary> imageLibraryList = new ArrayList<>();
    private final int DEFAULTPAGE = 1;
    private int currentPage = DEFAULTPAGE;
    private ImageLibraryRecyclerAdapter adapter;
    /**
     * true appends the next page's items; false makes them replace the list.
     */
    private boolean isLoadMore = false;

    private ImageChangedReceiver imageChangedReceiver;
    private LocalBroadcastManager localBroadcastManager;

    public ImageLibraryFragment() {

    }

    public static ImageLibraryFragment newInstance() {
        return new ImageLibraryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_image_library, container, false);
        ButterKnife.bind(this, view);

        scrollImageLibrary.setScrollViewListener((scrollView, l, t, oldl, oldt) -> {
            View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // diff is 0 only when the last child's bottom meets the visible bottom edge, e.g.
            // bottom 2400 with height 1800 and scrollY 600. Each scroll event landing exactly
            // there increments currentPage and starts a request.
            int diff = (contentView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            if (diff == 0) {
                isLoadMore = true;
                currentPage++;
                initImageLibraryList();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            isLoadMore = false;
            // Uses the literal 1, the same value as DEFAULTPAGE.
            currentPage = 1;
            initImageLibraryList();
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields outlive onDestroyView, so without this reset a recreated view would resume at
        // the last loaded page.
        currentPage = DEFAULTPAGE;
        isLoadMore = false;
        initImageLibraryList();
        receiveBroadcastOfSuccess();
    }

    private void initImageLibraryList() {
        Network.getProgressApi().getImageLibraryOverview(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIsCallbackWrapper<ImageLibraries>(this, compositeDisposable) {
                    @Override
                    public void onNext(ImageLibraries value) {
                        // A null or empty page changes nothing; after loading past the last page,
                        // currentPage stays advanced anyway.
                        if (value != null && value.getImageLibraries().size() > 0) {
                            if (!isLoadMore) {
                                imageLibraryList.clear();
                            }
                            imageLibraryList.addAll(value.getImageLibraries());
                            bindImageLibraryList();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only a pull-down starts the spinner, so other load paths skip this.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void bindImageLibraryList() {
        // Appending with an existing adapter only notifies it; first load, refresh and the
        // broadcast build a new two-column manager and adapter.
        if (adapter != null && isLoadMore) {
            adapter.notifyDataSetChanged();
        } else {
            recycler.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recycler.setLayoutManager(layoutManager);
            adapter = new ImageLibraryRecyclerAdapter(getActivity(),imageLibraryList);
            recycler.setAdapter(adapter);
        }
    }

    private void receiveBroadcastOfSuccess() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("image_changed");
        imageChangedReceiver = new ImageChangedReceiver();
        // The cast requires a MainActivity host, and requireNonNull throws if the fragment has no
        // activity.
        localBroadcastManager = LocalBroadcastManager.getInstance((MainActivity) Objects.requireNonNull(getActivity()));
        localBroadcastManager.registerReceiver(imageChangedReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on registration in onActivityCreated having run, once for each view. Unregistering
        // stops reloads once the view is gone.
        localBroadcastManager.unregisterReceiver(imageChangedReceiver);
    }

    /**
     * LocalBroadcastManager delivers on the main thread; each broadcast reloads page 1 in replace
     * mode.
     */
    class ImageChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = DEFAULTPAGE;
            isLoadMore = false;
            initImageLibraryList();
        }
    }
}
