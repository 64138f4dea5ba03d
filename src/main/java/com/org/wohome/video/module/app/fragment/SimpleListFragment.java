package com.org.wohome.video.module.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.org.wohome.video.R;

/**
 * A fragment showing one RecyclerView. Once its view exists, recycler_view is looked up, then
 * initView() and requestData() run, also for a subclass that inflates its own view.
 */
public abstract class SimpleListFragment extends Fragment {

    protected RecyclerView recycler_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        initView();
        requestData();
    }

    /**
     * Sets up recycler_view: layout manager, decoration and adapter.
     */
    protected abstract void initView();

    /**
     * Starts loading the list data.
     */
    protected abstract void requestData();
}
