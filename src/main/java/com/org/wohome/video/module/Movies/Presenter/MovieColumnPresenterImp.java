/*
 * Drives the column screen through three lookups in MovieColumnModle. AddCategoryList pulls a
 * parentId out of a JSON message and requests that parent's categories. AddTemplateInstance
 * requests a column's templates, and AddContent requests a template's content. Each result comes
 * back through the listener callbacks, which pass it unchanged to MovieColumnView. onResume and
 * onDestroy do nothing, so no request is cancelled here.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.google.gson.Gson;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.module.Movies.module.MovieColumnModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieColumnView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieColumnPresenterImp implements MovieColumnPresenter,MovieColumnModle.MovieColumnFinishedListener{

	 private MovieColumnModle movieColumnModle;
	 
	 private MovieColumnView movieColumnView; 
     
	 public MovieColumnPresenterImp(MovieColumnModle movieColumnModle,MovieColumnView movieColumnView) {
		super();
		this.movieColumnModle = movieColumnModle;
		this.movieColumnView = movieColumnView;
	  }

	@Override
	public void onResume() {
		
	}

	@Override
	public void onDestroy() {
		
		
	}
	@Override
	public void AddCategoryList(String data) {

	    try{
            JSONObject jsonObject = new JSONObject(data);
            // Object form: {"data":{"parentId":"12"}} gives "12"; optString returns an empty
            // string when parentId is absent, and that empty id is still requested.
            String param = jsonObject.getJSONObject("data").optString("parentId");
            movieColumnModle.requestCategoryList(param,this);
        }catch (JSONException e){
            // "data" may be a JSON string rather than an object
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            // String form: for {"data":"{\"parentId\":\"12\"}"}, the outer parse yields the inner
            // JSON text, which is parsed again to reach parentId "12".
            map = gson.fromJson(data, map.getClass());
            Map<String, String> map02 = new HashMap<String,String>();
            String str = (String) map.get("data");
            map02 = gson.fromJson(str,map.getClass());
            String parentId02 = map02.get("parentId");
            movieColumnModle.requestCategoryList(parentId02,this);
        }
    }
	@Override
	public void AddTemplateInstance(String templateColumnId) {
		movieColumnModle.requestTemplateInstance(templateColumnId,this);
	}
	@Override
	public void AddContent(String templateId) {
		movieColumnModle.requestContent(templateId,this);
	}
	//实现接口接收数据回掉
	@Override
	public void OnResultCategoryList(List<Category> CategoryList) {
		movieColumnView.showCategoryList(CategoryList);
	}
	@Override
	public void onResutTemplateInstance(List<TemplateInstance> TempList) {
		movieColumnView.showTemplateInstance(TempList);
	}
	@Override
	public void onResutRecomend(List<ContentByTempletInstanceID> ContentList) {
		movieColumnView.showcontent(ContentList);
	}

}
