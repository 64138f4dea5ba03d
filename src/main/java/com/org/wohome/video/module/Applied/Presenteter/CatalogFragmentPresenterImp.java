/*
 * Presenter for category screens at several levels: top-level categories, the app list under one
 * category id, and an app-management list. Each request passes the presenter to the model as the
 * listener, and each finished callback hands its list to the view. For the top level it also picks
 * out the categories that have no picture and sends their ids to the view before the full list.
 */
package com.org.wohome.video.module.Applied.Presenteter;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModle;
import com.org.wohome.video.module.Applied.viewInterface.CatalogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class CatalogFragmentPresenterImp implements CategoryFragmentPresenter,CatalogFragmentModle.OnCatalogFinishedListener{
	private String TAG = "CatalogFragmentPresenterImp";
	private CatalogFragmentView catalogFragmentView;
	private CatalogFragmentModle catalogFragmentModle;
	private String parentId;
	
	public CatalogFragmentPresenterImp(CatalogFragmentView catalogFragmentView,CatalogFragmentModle catalogFragmentModle){
		this.catalogFragmentView = catalogFragmentView;
		this.catalogFragmentModle = catalogFragmentModle;
		this.parentId = parentId;
	}
	
	@Override
	public void onResume() {
		
	}
	
	@Override
	public void request(String parentId) {
		// The parent id comes from the caller on each call; the parentId field plays no part in
		// any request.
		catalogFragmentModle.Catalogadd(this,parentId);
	}

	@Override
	public void onDestroy() {
		
	}

	//第一层UI
	@Override
	public void onFinished(List<Category> Category1) {
		// A null list skips both view calls, so the view keeps whatever it showed before.
		if(Category1 != null){
			ArrayList<String> idList = new ArrayList<String>();
			for(int i = 0;i<Category1.size();i++){
				// A category counts as pictureless when its picture value is null or the literal
				// "{}". For example, three categories where only the second has "{}" give an id
				// list holding just the second one's id.
				if(Category1.get(i).getPicUrl() == null || Category1.get(i).getPicUrl().equals("{}")){
					idList.add(Category1.get(i).getId());
				}
			}
			// The id list goes out before the full list, and it may be empty when every category
			// has a picture.
			catalogFragmentView.ShowRanking(idList);
			catalogFragmentView.ShowAdList(Category1);
		}
	}

	
	
	//第二层UI
	@Override
	public void SecondUirequest(String parentId) {
		catalogFragmentModle.SecondCatalogRequest(this,parentId);
	}

	@Override
	public void SecondOnFinished(List<AppByCategory> AppByCategoryList) {
		catalogFragmentView.ShowSecondList(AppByCategoryList);
	}

	
	//第三层UI
	@Override
	public void SecondRankrequest(String parentId) {
		// Sends the same model request as SecondUirequest, with the given parent id.
		catalogFragmentModle.SecondCatalogRequest(this,parentId);
	}

	@Override
	public void SecondRankRequest(List<AppByCategory> AppByCategoryList) {
		catalogFragmentView.ShowSecondList(AppByCategoryList);
	}
	
	@Override
	public void requestApkManager() {
		catalogFragmentModle.GetAppManageList(this);
	}

	@Override
	public void getAppManageListFinish(List<AppByCategory> AppByCategoryList) {
		catalogFragmentView.ShowBoxManger(AppByCategoryList);
	}

}
