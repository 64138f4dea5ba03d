package com.org.wohome.video.module.DSMApply.fragment;

import android.os.Bundle;

import com.org.wohome.video.module.app.fragment.CatalogListFragment;

/**
 * One page of DSMApplyFragment: the catalog list of the category at that tab position.
 */
public class PageNuFragment extends CatalogListFragment {

    private static final String ARG_POSITION = "position";

    public static PageNuFragment newInstance(int position, String id) {
        PageNuFragment fragment = new PageNuFragment();
        // Same arguments as a CatalogListFragment for this category, plus the tab position.
        Bundle args = CatalogListFragment.newInstance(id).getArguments();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }
}
