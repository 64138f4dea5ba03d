package com.org.wohome.video.module.DSMApply.fragment;

import com.org.wohome.video.module.app.fragment.CatalogListFragment;

/**
 * One page of DSMApplyFragment: the catalog list of the category at that tab position.
 */
public class PageNuFragment extends CatalogListFragment {

    public static PageNuFragment newInstance(int position, String id) {
        PageNuFragment fragment = new PageNuFragment();
        // Same arguments as a CatalogListFragment for this category.
        fragment.setArguments(CatalogListFragment.newInstance(id).getArguments());
        return fragment;
    }
}
