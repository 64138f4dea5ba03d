/*
 * Supplies fixed lists of strings to exclude, such as root category names that AppFragment drops
 * from its tabs. Each call builds a new list, so callers may change it freely.
 */
package com.org.wohome.video.module.app;

import java.util.ArrayList;

public class TagFilter {
    /**
     * Package-private; matched against category names exactly.
     */
    static ArrayList<String> getRootCategoryFilterList(){
        ArrayList<String> result = new ArrayList<>();
        result.add("大家都在搜");
        result.add("热门推荐");
        result.add("搜索排行榜1");
        result.add("搜索排行榜2");
        return result;
    }
    public static ArrayList<String> getCartoonTemplateFilterList(){
        ArrayList<String> result = new ArrayList<>();
        result.add("cartooncity3");
        result.add("cartoonexittoretain");
        return result;
    }
    public static ArrayList<String> getRootTemplateFilterList(){
        ArrayList<String> result = new ArrayList<>();
        result.add("templetIdMNR");
        return result;
    }

}
