/*
 * Declares the column-screen presenter: lifecycle hooks and three loads, for categories, template
 * instances and content.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieColumnPresenter {

     void onResume(); 
     
     void onDestroy();

     void AddCategoryList(String data);

     void AddTemplateInstance(String templateColumnId);

     void AddContent(String templateId);

}
