/*
 * View callbacks for a catalog screen, each handing over one list: Category entries, two separate
 * AppByCategory lists, and an ArrayList of strings.
 */
package com.org.wohome.video.module.Applied.viewInterface;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;

import java.util.ArrayList;
import java.util.List;

public interface CatalogFragmentView {
    void ShowAdList(List<Category> advertisings);
    void ShowBoxManger(List<AppByCategory> apps);
    void ShowSecondList(List<AppByCategory> apps);
    void ShowRanking(ArrayList<String> RankingList);
}
