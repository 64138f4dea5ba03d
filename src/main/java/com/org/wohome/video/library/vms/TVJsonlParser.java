/*
 * Turns JSON response text from the backend into the library's entity objects, lists and strings,
 * with one parse method per kind of response. Callers reach the instance methods through the
 * lazily created singleton from getInstance and call the static methods directly. Most methods
 * read an integer "code" field first and treat 0 as success; the update parser checks a "result"
 * string instead. On failure, depending on the method, the caller gets null, an empty or partly
 * filled list, an unfilled bean, or the raw input string. The only state written outside the
 * returned objects is through OpenApiVms: the login parser calls setService, and the search parser
 * assigns OpenApiVms.mpicUrl.
 */
package com.org.wohome.video.library.vms;

import android.text.TextUtils;
import android.util.Log;

import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;
import com.org.wohome.video.library.data.entity.AuthorizeApp;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ConsumptionInfor;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.LoginBean;
import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.entity.UpdataBean;
import com.org.wohome.video.library.data.entity.VmsContentDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVJsonlParser {
	/**
	 * Log tag; in the shown code only ParseMovieActor logs with it.
	 */
	private static final String TAG = "TAG_JsonParser";
	/**
	 * Holder idiom: the JVM loads the nested class, and builds sInstance, only when getInstance
	 * first touches it, so creation is lazy and happens once without explicit locking.
	 */
	private static class TVJsonlParserHolder{
		private static final TVJsonlParser sInstance = new TVJsonlParser();
	}
	/**
	 * Gives access to the instance-level parsers; the static parsers below do not need it.
	 */
	public static TVJsonlParser getInstance(){
		return TVJsonlParserHolder.sInstance;
	}
	
	/**
	 * 解析登录返回的sessionid及渠道等参数
	 */
	public LoginBean parseLoginByUserId(String jsonResult){
			// Starts with a fresh bean so that a response that parses but fails the checks still
			// returns non-null: empty input gives null, a non-zero code gives an empty bean, and a
			// JSONException also gives an empty bean because every setter runs only after all
			// reads succeed.
			LoginBean loginBean = new LoginBean();
			if(TextUtils.isEmpty(jsonResult)){
				loginBean = null;
			}else{
				try {
						JSONObject obj = new JSONObject(jsonResult);
						// The cast requires "code" to be a JSON integer. A string "0" would throw
						// ClassCastException, and this method catches only JSONException.
						int code = (Integer)obj.get("code");
						if(code == 0){
							OpenApiVms server = new OpenApiVms();
							// get, unlike opt, throws when "serviceUrl" is missing, so a success
							// response without it still ends in the catch block and returns an
							// empty bean.
							server.setService((String)obj.get("serviceUrl"));
							// 获取后台返回参数渠道id等参数
							JSONObject reserved = obj.optJSONObject("reserved");
							// Falls back to an empty object so that the optString reads below
							// return empty strings instead of throwing when "reserved" is absent.
							if (reserved == null) {
								reserved = new JSONObject();
							}
							String DUparentId = reserved.optString("DUIVideoCategory");
							String AppParentId = reserved.optString("rootFourthCategory");
		
							// opt returns null for a missing key, so sessionId and carrierIqyType
							// can be null, while the values taken from reserved fall back to empty
							// strings.
							String sessionId = (String)obj.opt("sessionId");
							String iqiyiCategory = reserved.optString("iqiyiCategory");
							String carrierIqyType = (String) obj.opt("carrierIqyType");
							String newStoreDSM = reserved.optString("newStoreDSM");
		
							// 解析后台返回参数iqiyiCategory和carrierIqyType
							loginBean.setIqiyiCategory(iqiyiCategory);
							loginBean.setCarrierIqyType(carrierIqyType);
							// 渠道id等参数
							loginBean.setRootFourthCategory(AppParentId);
							loginBean.setNewStoreDSM(newStoreDSM);
							loginBean.setDUIVideoCategory(DUparentId);
							loginBean.setSessionid(sessionId);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		return loginBean;
		}

		/**
		 * Passes the response through unchanged, including null or empty input.
		 */
		public String parseGetAPKClientVersion(String jsonResult) {
			return jsonResult;
		}
		
		/**
		 * Turns empty input into null; any other text, valid JSON or not, is returned unchanged.
		 */
		public String parseHeartbeat(String jsonResult) {
			if(TextUtils.isEmpty(jsonResult)){
				jsonResult=null;
			}	
			return jsonResult;	
		}
		
		public String ParseIsSupport4KVideo(String jsonResult){
			// Returns null for empty input or a non-zero code. Returns the "isSupport4kVideo"
			// string on success.
			String result=null;
			if(!TextUtils.isEmpty(jsonResult)){
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = (Integer) obj.get("code");
					if (code == 0){
						result = (String) obj.get("isSupport4kVideo");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// On any JSONException the caller gets the raw input back. For example, input
					// "abc", or a success response missing isSupport4kVideo, returns the input
					// text itself, so callers cannot tell this case from a real flag by type
					// alone.
					result=jsonResult;
				}
			}
			return result;
		}
		
		public List<Category> ParseGetCategoryList(String jsonResult){
			List<Category>  CategoryList= new ArrayList<Category>();
			// Only null input yields null. An empty string reaches the JSONObject constructor,
			// throws, and is swallowed below, so the result is an empty list.
			if(jsonResult==null){
				CategoryList=null;
			}
			else{
				try{
						JSONObject allJsonObject = new JSONObject(jsonResult);
						// No "code" check is made here; the response only needs a "categoryList"
						// array. Every field per entry is read with strict getters, so the first
						// bad entry stops the loop and the entries before it are kept.
						JSONArray ObjList = allJsonObject.getJSONArray("categoryList");
						for (int i = 0; i < ObjList.length(); i++) {
							JSONObject resultJsonObject = ObjList.getJSONObject(i);
							JSONObject intentExtra =resultJsonObject.getJSONObject("intentExtra");
							JSONObject picUrl =resultJsonObject.getJSONObject("picUrl");
							// intentExtra and picUrl must be JSON objects; they are stored as
							// their JSON text via toString rather than as objects.
							Category category = new Category.CategoryBuilder()
									.SetB_id(resultJsonObject.getString("id"))
									.SetB_hasChildren(resultJsonObject.getString("hasChildren"))
									.SetB_remarks(resultJsonObject.getString("remarks"))
									.setB_name(resultJsonObject.getString("name"))
									.SetB_intentExtra(intentExtra.toString())
									.SetB_picUrl(picUrl.toString()).build();
							CategoryList.add(category);
							}
					}catch(Exception e){

					}	
				}
			return CategoryList;
		}
		
		public List<TemplateInstance> ParseQueryTemplateInstance( String jsonResult){
			// Returns null for empty input or a non-zero code. A JSONException returns the list
			// built so far, which is empty if the failure came before the loop.
			List<TemplateInstance> TempList= new ArrayList<TemplateInstance>();
			if(TextUtils.isEmpty(jsonResult)){
				TempList=null;
			}
			else{
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = (Integer)obj.get("code");
					if(code == 0){
						JSONArray templetInstances = obj.getJSONArray("templetInstances");
						for (int i = 0; i < templetInstances.length(); i++) {
							JSONObject JtempletInstances = templetInstances.getJSONObject(i);
							// getInt throws when a key is missing or cannot be coerced to a
							// number, while numeric strings such as "3" are accepted. One entry
							// missing, for example, "showMongolia" therefore ends the loop at that
							// entry.
							TemplateInstance temp =new TemplateInstance.TemplateInstanceBulider()
							.setB_templetInstanceID(JtempletInstances.getString("templetInstanceID"))
							.setB_pricture(JtempletInstances.getString("picture"))
							.setB_showMonflia(JtempletInstances.getInt("showMongolia"))
							.setB_showTempletName(JtempletInstances.getInt("showTempletName"))
							.setB_source(JtempletInstances.getInt("source"))
							.setB_isChangeBgSwitch(JtempletInstances.getInt("isChangeBgSwitch"))
							.setB_parentTemplet(JtempletInstances.getString("parentTemplet"))
							.setB_templetInstanceOrder(JtempletInstances.getInt("templetInstanceOrder"))
							.setB_templetInstancetName(JtempletInstances.getString("templetInstancetName"))
							.setB_templetInstanceDesc(JtempletInstances.getString("templetInstanceDesc"))
							.build();
							TempList.add(temp);
						}
									
					}
					else {
						TempList=null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
			return TempList;
		}
		
		
			public List<ConsumptionInfor> ParseConsumptionList(String jsonResult){
				// Follows the same rules as ParseQueryTemplateInstance: null for empty input or a
				// non-zero code. A JSONException keeps the entries already added. purchaseType,
				// fee and isRent are the integer fields; the other fields must be present as
				// values readable by getString.
				List<ConsumptionInfor> consumptionList= new ArrayList<ConsumptionInfor>();
				if (TextUtils.isEmpty(jsonResult)) {
					consumptionList = null;
				}else {
					try {
						JSONObject obj = new JSONObject(jsonResult);
						int code = (Integer) obj.get("code");
						if (code == 0) {
							JSONArray ObjList = obj.getJSONArray("consumptionList");
							for (int i = 0; i < ObjList.length(); i++) {
								JSONObject jsonObject = ObjList.getJSONObject(i);
								ConsumptionInfor consumptionInfor = new ConsumptionInfor();
								consumptionInfor.setTransactionId(jsonObject.getString("transactionId"));
								consumptionInfor.setAppId(jsonObject.getString("appId"));
								consumptionInfor.setCampaignType(jsonObject.getString("campaignType"));
								consumptionInfor.setAreaCode(jsonObject.getString("areaCode"));
								consumptionInfor.setPurchaseType(jsonObject.getInt("purchaseType"));
								consumptionInfor.setEndTime(jsonObject.getString("endTime"));
								consumptionInfor.setContentId(jsonObject.getString("contentId"));
								consumptionInfor.setProductId(jsonObject.getString("productId"));
								consumptionInfor.setStartTime(jsonObject.getString("startTime"));
								consumptionInfor.setFee(jsonObject.getInt("fee"));
								consumptionInfor.setIsSign(jsonObject.getString("isSign"));
								consumptionInfor.setDomain(jsonObject.getString("domain"));
								consumptionInfor.setSpId(jsonObject.getString("spId"));
								consumptionInfor.setProductName(jsonObject.getString("productName"));
								consumptionInfor.setIsRent(jsonObject.getInt("isRent"));
								consumptionInfor.setOrderMode(jsonObject.getString("orderMode"));
								consumptionInfor.setDomainType(jsonObject.getString("domainType"));
								consumptionList.add(consumptionInfor);
							}
						}
						else {
							consumptionList = null;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return consumptionList;
			}
		
			/**
			 * Pass-through like parseHeartbeat: empty becomes null, and everything else is
			 * returned as is.
			 */
			public String ParseQueryUsableCoupons(String jsonResult){
				if(TextUtils.isEmpty(jsonResult)){
					jsonResult=null;
				}	
				return jsonResult;
			}
			
			
			/**
			 * Same pass-through rule; the caller parses the package detail itself.
			 */
			public String ParseGetContentPackageDetail(String jsonResult){
				if(TextUtils.isEmpty(jsonResult)){
					jsonResult=null;
				}	
				return jsonResult;		
			}
			
			public List<ContentByTempletInstanceID> ParseGetContentByTempletInstanceID(String jsonResult){
				// Unlike the list parsers above, a non-zero code here returns an empty list rather
				// than null; only empty input gives null. Every field uses opt getters, so missing
				// keys give empty strings or 0 instead of failing the entry.
				List<ContentByTempletInstanceID> ContentByTempletInstanceIDList= new ArrayList<ContentByTempletInstanceID>();
				if(TextUtils.isEmpty(jsonResult)){
					ContentByTempletInstanceIDList=null;
					}
					else{
						try {
							JSONObject obj = new JSONObject(jsonResult);
							int code = (Integer)obj.get("code");
							// A missing "videoContentLists" array throws JSONException, which is
							// caught below and also returns the empty list.
							if(code == 0){
								JSONArray ObjList = obj.getJSONArray("videoContentLists");		
								for (int i = 0; i < ObjList.length(); i++) {
									JSONObject videoContent = ObjList.getJSONObject(i);
									ContentByTempletInstanceID Content = new ContentByTempletInstanceID();
									Content.setCode(videoContent.optString("code"));
									Content.setContentDisplayName(videoContent.optString("contentDisplayName"));
									Content.setContentTempletID(videoContent.optString("contentTempletID"));
									Content.setContPageType(videoContent.optString("contPageType"));
									Content.setDataType(videoContent.optString("dataType"));
									Content.setDeveloperName(videoContent.optString("developerName"));
									Content.setDiscountPrice(videoContent.optInt("discountPrice"));
									Content.setDownNum(videoContent.optInt("downNum"));
									Content.setId(videoContent.optString("id"));
									// intentExtra is kept as an object, which is null when absent
									// or not an object, and also as text via
									// setIntentExtraToString further down. Both setIntentExtra
									// calls pass the same value.
									Content.setIntentExtra(videoContent.optJSONObject("intentExtra"));
									Content.setIsContentSeries(videoContent.optString("isContentSeries"));
									Content.setIsDefCorner(videoContent.optString("isDefCorner"));
									Content.setIsFreeCorner(videoContent.optString("isFreeCorner"));
									Content.setName(videoContent.optString("name"));
									Content.setPictures(videoContent.optString("pictures"));
									Content.setPrice(videoContent.optInt("price"));
									Content.setProgramType(videoContent.optString("programType"));
									Content.setRate(videoContent.optInt("rate"));
									Content.setRateNum(videoContent.optInt("rateNum"));
									Content.setReserved(videoContent.optString("reserved"));
									Content.setStartAuth(videoContent.optInt("startAuth"));
									Content.setType(videoContent.optString("type"));
									Content.setRateNew(videoContent.optString("rateNew"));
									Content.setCornerName(videoContent.optString("cornerName"));
									Content.setFreeCornerName(videoContent.optString("freeCornerName"));
									Content.setTypeProperties(videoContent.optString("typeProperties"));
								    Content.setIntentExtra(videoContent.optJSONObject("intentExtra"));
								    Content.setBrief(videoContent.optString("brief"));
								    Content.setDes(videoContent.optString("des"));
								    Content.setIntentExtraToString(videoContent.optString("intentExtra"));
								    Content.setActionName(videoContent.optString("actionName"));
								    Content.setPackageName(videoContent.optString("packageName"));
									ContentByTempletInstanceIDList.add(Content);
									}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}	
				return ContentByTempletInstanceIDList;	
			}
			
			
			/**
			 * Parses the "appLists" array into AppByCategory entries. It returns null for empty
			 * input or a non-zero code, and the list so far on a JSONException. Because per-entry
			 * reads use opt getters, in practice only a missing appLists array or a non-object
			 * element throws.
			 */
			public static List<AppByCategory > ParseGetAppByCategory(String jsonResult){
				List<AppByCategory> AppByCategoryList= new ArrayList<AppByCategory>();
				if(TextUtils.isEmpty(jsonResult)){
					AppByCategoryList=null;
					}
					else{
						try {
							JSONObject obj = new JSONObject(jsonResult);
							int code = (Integer) obj.get("code");
							if (code == 0){
								JSONArray ObjList = obj.getJSONArray("appLists");
								for (int i = 0; i < ObjList.length(); i++) {
									JSONObject appJson = ObjList.getJSONObject(i);
									AppByCategory appByCategor= new AppByCategory();
									appByCategor.setIsLive(appJson.optString("isLive"));
									appByCategor.setPkgName(appJson.optString("pkgName"));
									appByCategor.setActionName(appJson.optString("actionName"));
									appByCategor.setAppType(appJson.optString("appType"));
									appByCategor.setDiscountPrice(appJson.optInt("discountPrice"));
									appByCategor.setDownNum(appJson.optInt("downNum"));
									appByCategor.setId(appJson.optString("id"));
									appByCategor.setIntentExtra(appJson.optString("intentExtra"));
									appByCategor.setIsContentSeries(appJson.optString("isContentSeries"));
									appByCategor.setIsDefCorner(appJson.optString("isDefCorner"));
									appByCategor.setIsFreeCorner(appJson.optString("isFreeCorner"));
									appByCategor.setName(appJson.optString("name"));
									appByCategor.setPackageName(appJson.optString("packageName"));
									appByCategor.setPictures(appJson.optString("pictures"));
									appByCategor.setPrice(appJson.optInt("price"));
									appByCategor.setRate(appJson.optInt("rate"));
									appByCategor.setRateNum(appJson.optInt("rateNum"));
									appByCategor.setReserved(appJson.optString("reserved"));
									appByCategor.setSearchCode(appJson.optString("searchCode"));
									appByCategor.setStartAuth(appJson.optInt("startAuth"));
									appByCategor.setVersionCode(appJson.optInt("versionCode"));
									appByCategor.setDes(appJson.optString("des"));
									AppByCategoryList.add(appByCategor);
									}
							}
							else{	
								AppByCategoryList=null;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}	
				return AppByCategoryList;	
			}
			
			public static VmsContentDetail ParseContentDetail(String jsonResult){
				// Returns null for empty input, a non-zero code, or any JSONException; the early
				// return inside the success branch is the only way to get a filled bean.
				VmsContentDetail vmsContextDetail = new VmsContentDetail();
				if(TextUtils.isEmpty(jsonResult)){
					vmsContextDetail=null;
					}
					else{
						try {
							JSONObject obj = new JSONObject(jsonResult);
							int code = (Integer) obj.get("code");
							if (code == 0){
								// The whole response text is stored on the bean as well, so
								// callers can read fields that are not mapped below.
								vmsContextDetail.setResult(jsonResult);
								vmsContextDetail.setActorsMap(obj.optString("actorsMap"));
								vmsContextDetail.setAppRelease(obj.optString("appRelease"));	
								vmsContextDetail.setAppType(obj.optString("appType"));
								// commentNum, discountPrice, downNum, price and startAuth use
								// getInt, so a success response missing any of them throws and the
								// method returns null rather than a partial detail.
								vmsContextDetail.setCommentNum(obj.getInt("commentNum"));
								vmsContextDetail.setContentTempletID(obj.optString("contentTempletID"));
								vmsContextDetail.setDesc(obj.optString("desc"));	
								vmsContextDetail.setContentType(obj.optString("contentType"));
								vmsContextDetail.setCpId(obj.optString("cpId"));
								vmsContextDetail.setDirector(obj.optString("director"));	
								vmsContextDetail.setDiscountPrice(obj.getInt("discountPrice"));
								vmsContextDetail.setDownNum(obj.getInt("downNum"));
								vmsContextDetail.setDuration(obj.optString("duration"));	
								vmsContextDetail.setIntentExtra(obj.optString("intentExtra"));
								vmsContextDetail.setIsContentSeries(obj.optString("isContentSeries"));
								vmsContextDetail.setMyRate(obj.optString("myRate"));
								vmsContextDetail.setPlayURL(obj.optString("playURL"));	
								vmsContextDetail.setReserved(obj.optString("reserved"));
								
								vmsContextDetail.setProduceDate(obj.optString("produceDate"));
								vmsContextDetail.setPrice(obj.getInt("price"));
								vmsContextDetail.setProgramType(obj.optString("programType"));
								vmsContextDetail.setRateNew(obj.optString("rateNew"));
								vmsContextDetail.setResolution(obj.optString("resolution"));
								vmsContextDetail.setStartAuth(obj.getInt("startAuth"));
								vmsContextDetail.setStyle(obj.optString("style"));
								vmsContextDetail.setActor(obj.optString("actor"));
								vmsContextDetail.setPictures(obj.optString("pictures"));
								vmsContextDetail.setName(obj.optString("name"));
								vmsContextDetail.setArea(obj.optString("area"));
								vmsContextDetail.setLanguage(obj.optString("language"));
								vmsContextDetail.setReleaseYear(obj.optString("releaseYear"));
								return vmsContextDetail;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Reached both after a non-zero code and after a caught exception; both
						// discard the bean allocated above.
						vmsContextDetail=null;
					}
				return vmsContextDetail;
			}
		
			public static List<MovieActor> ParseMovieActor(String jsonResult){
				// Logs the full raw response at error level on every call, before any validation.
				Log.e(TAG, "演员---->"+jsonResult);
				// Catching Exception turns null input, malformed JSON, a non-integer code or a
				// missing "actors" array into a null result; an empty list is returned only for a
				// success response with an empty array.
				try {
					List<MovieActor> list = new ArrayList<>();
					JSONObject obj = new JSONObject(jsonResult);
					int code = (Integer)obj.get("code");
					if(code == 0){
						JSONArray ObjList = obj.getJSONArray("actors");
						for (int i = 0; i < ObjList.length(); i++) {
							JSONObject Actorobj = ObjList.getJSONObject(i);
							MovieActor movieActor=new MovieActor();
							movieActor.setId(Actorobj.optString("id"));
							movieActor.setName(Actorobj.optString("name"));
							movieActor.setPicUrl(Actorobj.optString("picUrl"));
							movieActor.setSex(Actorobj.optString("sex"));
							movieActor.setMaritalStatus(Actorobj.optString("maritalStatus"));
							movieActor.setDescription(Actorobj.optString("description"));
							list.add(movieActor);
							}
						return list;
					}
			
				} catch (Exception e1) {
					e1.printStackTrace();
			}
			return null;
			}
		
			/**
			 * Returns the parsed "videoList" or null; any exception, including a missing array,
			 * gives null.
			 */
			public static List<SearchResult> ParseSearchResult(String jsonResult){
						try {		
							 List<SearchResult> list = new ArrayList<>();
							JSONObject obj = new JSONObject(jsonResult);
							int code = (Integer) obj.get("code");
							int count =obj.optInt("count");
							String pic =obj.optString("pictureUrl");
							// optString returns an empty string rather than null for a missing
							// key, so this assignment to the static OpenApiVms.mpicUrl runs for
							// every response that parses, and it happens before the code check, so
							// error responses write it too.
							if(null!=pic){
							OpenApiVms.mpicUrl = pic;
							}
							// Either condition is enough. For example, code=1 with count=5 still
							// parses the list, while code=1 with count=0, or with count absent
							// because optInt gives 0, returns null.
							if (code == 0||count != 0) {
								JSONArray ObjList = obj.getJSONArray("videoList");
								for (int i = 0; i < ObjList.length(); i++) {
									JSONObject Searchobj = ObjList.getJSONObject(i);	
									SearchResult searchResult = new SearchResult();
									searchResult.setId(Searchobj.optString("id"));
									searchResult.setCode(Searchobj.optInt("code"));
									searchResult.setName(Searchobj.optString("name"));
									searchResult.setDesc(Searchobj.optString("desc"));
									searchResult.setPictures(Searchobj.optString("pictures"));
									list.add(searchResult);
									}
								return list;
							}	
						} catch (Exception e) {
						}
					return null;
				}
			/**
			 * Handles two response shapes. With an "appLists" array, one MoiveTheme is built per
			 * entry. Without it, the whole response is treated as a single item in the catch
			 * block. Empty input and non-zero codes give null.
			 */
			public static List<MoiveTheme> ParseMovieTheme(String jsonResult){
				if(TextUtils.isEmpty(jsonResult)){
					return null;
				}
				try {
					List<MoiveTheme> list = new ArrayList<>();
					JSONObject movieTheme = new JSONObject(jsonResult);
					// optInt defaults to 0, so a response with no "code" field is treated as
					// success.
					int code = movieTheme.optInt("code");
					if (code == 0){
						// optJSONArray returns null when appLists is missing or not an array; the
						// length call then throws NullPointerException, and the catch block
						// handles it by parsing the response as one item.
						JSONArray appList = movieTheme.optJSONArray("appLists");
						for (int i = 0;i < appList.length();i ++){
							MoiveTheme moiveTheme = new MoiveTheme();
							JSONObject app = appList.getJSONObject(i);
							moiveTheme.setActor(app.optString("actor"));
							moiveTheme.setActorsMap(app.optString("actorsMap"));
							moiveTheme.setAppType(app.optString("appType"));
							moiveTheme.setArea(app.optString("area"));
							moiveTheme.setCommentNum(app.optString("commentNum"));
							moiveTheme.setContentTempletID(app.optString("contentTempletID"));
							moiveTheme.setContentType(app.optString("contentType"));
							moiveTheme.setCpId(app.optString("cpId"));
							moiveTheme.setDesc(app.optString("desc"));
							moiveTheme.setDirector(app.optString("director"));
							moiveTheme.setDuration(app.optString("duration"));
							moiveTheme.setId(app.optString("id"));
							moiveTheme.setIntentExtra(app.optJSONObject("intentExtra"));
							moiveTheme.setIsContentSeries(app.optString("isContentSeries"));
							moiveTheme.setIsDefCorner(app.optString("isDefCorner"));
							moiveTheme.setIsFree(app.optString("isFree"));
							moiveTheme.setIsFreeCorner(app.optString("isFreeCorner"));
							moiveTheme.setIsTrailerVideo(app.optString("isTrailerVideo"));
							moiveTheme.setLanguage(app.optString("language"));
							moiveTheme.setMyRate(app.optString("myRate"));
							moiveTheme.setName(app.optString("name"));
							// In the list shape, pictures and the title name come from the outer
							// response object, shared by every entry, while themepictures and name
							// come from each entry.
							moiveTheme.setPictures(movieTheme.optString("pictures"));
							moiveTheme.setPrice(app.optString("price"));
							moiveTheme.setProduceDate(app.optString("produceDate"));
							moiveTheme.setProgramType(app.optString("programType"));
							moiveTheme.setRate(app.optString("rate"));
							moiveTheme.setReleaseYear(app.optString("releaseYear"));
							moiveTheme.setResolution(app.optString("resolution"));
							moiveTheme.setStyle(app.optString("style"));
							moiveTheme.setTitlename(movieTheme.optString("name"));
							moiveTheme.setThemepictures(app.optString("pictures"));
							moiveTheme.setCornerName(app.optString("cornerName"));
							moiveTheme.setFreeCornerName(app.optString("freeCornerName"));
							moiveTheme.setRateNew(app.optString("rateNew"));
							list.add(moiveTheme);
						}
						return list;
					}
				} catch (Exception e) {
						// 没有appLists时按单个内容对象解析
						try {
							// Second attempt on the same text. It is reached after any exception
							// in the list path, including a non-object entry partway through the
							// loop, in which case the entries already built are dropped.
							JSONObject app = new JSONObject(jsonResult);
							List<MoiveTheme> list = new ArrayList<>();
							int code = app.optInt("code");
							if (code == 0){
								MoiveTheme moiveTheme = new MoiveTheme();
								moiveTheme.setActor(app.optString("actor"));
								moiveTheme.setActorsMap(app.optString("actorsMap"));
								moiveTheme.setAppType(app.optString("appType"));
								moiveTheme.setArea(app.optString("area"));
								moiveTheme.setCommentNum(app.optString("commentNum"));
								moiveTheme.setContentTempletID(app.optString("contentTempletID"));
								moiveTheme.setContentType(app.optString("contentType"));
								moiveTheme.setCpId(app.optString("cpId"));
								moiveTheme.setDesc(app.optString("desc"));
								moiveTheme.setDirector(app.optString("director"));
								moiveTheme.setDuration(app.optString("duration"));
								moiveTheme.setId(app.optString("id"));
								moiveTheme.setIntentExtra(app.optJSONObject("intentExtra"));
								moiveTheme.setIsContentSeries(app.optString("isContentSeries"));
								moiveTheme.setIsDefCorner(app.optString("isDefCorner"));
								moiveTheme.setIsFree(app.optString("isFree"));
								moiveTheme.setIsFreeCorner(app.optString("isFreeCorner"));
								moiveTheme.setIsTrailerVideo(app.optString("isTrailerVideo"));
								moiveTheme.setLanguage(app.optString("language"));
								moiveTheme.setMyRate(app.optString("myRate"));
								moiveTheme.setName(app.optString("name"));
								moiveTheme.setPictures(app.optString("pictures"));
								moiveTheme.setPrice(app.optString("price"));
								moiveTheme.setProduceDate(app.optString("produceDate"));
								moiveTheme.setProgramType(app.optString("programType"));
								moiveTheme.setRate(app.optString("rate"));
								moiveTheme.setReleaseYear(app.optString("releaseYear"));
								moiveTheme.setResolution(app.optString("resolution"));
								moiveTheme.setStyle(app.optString("style"));
								// In the single-item shape there is no outer container, so title
								// name equals name, and pictures equals themepictures.
								moiveTheme.setTitlename(app.optString("name"));
								moiveTheme.setThemepictures(app.optString("pictures"));
								moiveTheme.setCornerName(app.optString("cornerName"));
								moiveTheme.setFreeCornerName(app.optString("freeCornerName"));
								moiveTheme.setRateNew(app.optString("rateNew"));
								list.add(moiveTheme);
								return list;
							}
						} catch (JSONException e2) {
						}
				}
				return null;
			}
			/**
			 * Returns a filled AppDetailContent on success, otherwise null; all exceptions are
			 * swallowed. A missing code counts as 0 through optInt, so any parsable object is
			 * accepted.
			 */
			public static AppDetailContent ParseAppDetail(String jsonResult){
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = obj.optInt("code");
					if (code == 0){
						AppDetailContent content = new AppDetailContent();
						content.setActionName(obj.optString("actionName"));
						content.setActorsMap(obj.optString("actorsMap"));
						content.setAppRelease(obj.optString("appRelease"));
						content.setAppType(obj.optString("appType"));
						content.setAuthId(obj.optString("authId"));
						// code is stored again as a string, so on success this is "0", or empty
						// when the key was absent.
						content.setCode(obj.optString("code"));
						content.setCommentNum(obj.optString("commentNum"));
						content.setContPageType(obj.optString("contPageType"));
						content.setControlType(obj.optString("controlType"));
						content.setCpId(obj.optString("cpId"));
						content.setDesc(obj.optString("desc"));
						content.setDiscountPrice(obj.optString("discountPrice"));
						content.setDownNum(obj.optString("downNum"));
						content.setId(obj.optString("id"));
						content.setIntentExtra(obj.optJSONObject("intentExtra"));
						content.setIsContentSeries(obj.optString("isContentSeries"));
						content.setMyRate(obj.optString("myRate"));
						content.setName(obj.optString("name"));
						content.setPackageName(obj.optString("packageName"));
						content.setPictures(obj.optString("pictures"));
						content.setPrice(obj.optString("price"));
						content.setRate(obj.optString("rate"));
						content.setReserved(obj.optJSONObject("reserved"));
						content.setStartAuth(obj.optString("startAuth"));
						content.setType(obj.optString("type"));
						content.setDay(obj.optString("day"));
						content.setSize(obj.optString("size"));
						content.setLinkName(obj.optString("linkName"));
						return content;
					}
				} catch (Exception e) {
				}
				return null;
			}
			
			/**
			 * Returns an AuthorizeApp only when code is 0 or absent; malformed or null input
			 * yields null because Exception is caught.
			 */
			public static AuthorizeApp ParseAuthorizeApp(String jsonResult){
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = obj.optInt("code");
					if (code == 0){
						AuthorizeApp app = new AuthorizeApp();
						app.setDownloadUrl(obj.optString("downloadUrl"));
						app.setIlimitFreeEnd(obj.optString("ilimitFreeEnd"));
						app.setIlimitFreeStr(obj.optString("ilimitFreeStr"));
						app.setIsLimitFree(obj.optString("isLimitFree"));
						app.setSupportWBBilling(obj.optString("supportWBBilling"));
						app.setSystemTime(obj.optString("systemTime"));
						app.setDownloadUrl(obj.optString("downloadUrl"));
						app.setVerificationCodeSwitch(obj.optString("verificationCodeSwitch"));
						return app;
					}
				} catch (Exception e) {
				}
				return null;
				
			}
			/**
			 * Needs an "actor" object plus "picSerUrl" on the outer object. Every field is read
			 * with getString, so any missing key throws JSONException and the method returns null,
			 * discarding the bean made up front.
			 */
			public static ActorDetail ParseMovieActorDetai(String jsonResult) {
				ActorDetail actorDetail = new ActorDetail();
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = obj.optInt("code");
					if (code == 0) {
						JSONObject actor = obj.getJSONObject("actor");
						actorDetail.setPicSerUrl(obj.getString("picSerUrl"));
						actorDetail.setBirthday(actor.getString("birthday"));
						actorDetail.setBlood(actor.getString("blood"));
						actorDetail.setDescription(actor.getString("description"));
						actorDetail.setEducationLevel(actor.getString("educationLevel"));
						actorDetail.setHeight(actor.getString("height"));
						actorDetail.setHobby(actor.getString("hobby"));
						actorDetail.setHomePage(actor.getString("homePage"));
						actorDetail.setId(actor.getString("id"));
						actorDetail.setMaritalStatus(actor.getString("maritalStatus"));
						actorDetail.setName(actor.getString("name"));
						actorDetail.setPlaceOfOrigin(actor.getString("placeOfOrigin"));
						actorDetail.setSex(actor.getString("sex"));
						actorDetail.setWeight(actor.getString("weight"));
						return actorDetail;
					}
				} catch (JSONException e) {
					e.printStackTrace();
						}
		
				return null;
			}

			/**
			 * Returns null only when code is 0 and "appLists" is missing. A non-zero code,
			 * malformed input or an early exception returns an empty list. An exception in the
			 * loop keeps the entries already added.
			 */
			public static List<AppTheme> ParseAppTheme(String jsonResult){
				List<AppTheme> appThemeList= new ArrayList<AppTheme>();
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = obj.optInt("code");
					if (code == 0){
						JSONArray ObjList = obj.optJSONArray("appLists");
						// optJSONArray gives null both for a missing key and for a value that is
						// not an array.
						if (ObjList == null) {
							appThemeList = null;
						}else {
							for (int i = 0; i < ObjList.length(); i++) {
								AppTheme apptheme = new AppTheme();
								JSONObject appJson = ObjList.getJSONObject(i);
								apptheme.setActionName(appJson.optString("actionName"));
								apptheme.setActorsMap(appJson.optString("actorsMap"));
								apptheme.setAppFileId(appJson.optString("appFileId"));
								apptheme.setAppType(appJson.optString("appType"));
								apptheme.setCommentNum(appJson.optString("commentNum"));
								apptheme.setContPageType(appJson.optString("contPageType"));
								apptheme.setCpId(appJson.optString("cpId"));
								apptheme.setDesc(appJson.optString("desc"));
								apptheme.setId(appJson.optString("id"));
								apptheme.setIntentExtra(appJson.optString("intentExtra"));
								apptheme.setIsContentSeries(appJson.optString("isContentSeries"));
								apptheme.setIsDefCorner(appJson.optString("isDefCorner"));
								apptheme.setIsFreeCorner(appJson.optString("isFreeCorner"));
								apptheme.setMyRate(appJson.optString("myRate"));
								apptheme.setName(appJson.optString("name"));
								apptheme.setPackageName(appJson.optString("packageName"));
								apptheme.setPictures(appJson.optString("pictures"));
								apptheme.setPkgName(appJson.optString("pkgName"));
								apptheme.setPrice(appJson.optString("price"));
								apptheme.setReleaseTime(appJson.optString("releaseTime"));
								apptheme.setSize(appJson.optString("size"));
								apptheme.setType(appJson.optString("type"));
								apptheme.setVersion(appJson.optString("version"));
								apptheme.setVersionCode(appJson.optString("versionCode"));
								appThemeList.add(apptheme);
							}
						}
					}
				} catch (Exception e) {
				}
		
				return appThemeList;
			}
			
			/**
			 * Never returns null: on a non-zero code or any exception, the caller gets the bean
			 * created above with nothing set, so callers must check its fields rather than the
			 * reference.
			 */
			public static AppThemeDetail ParseAppThemeDetail(String jsonResult){
				AppThemeDetail appThemeDetail = new AppThemeDetail();
				try {
					JSONObject obj = new JSONObject(jsonResult);
					int code = obj.optInt("code");
					if (code == 0){
						appThemeDetail.setActionName(obj.optString("actionName"));
						appThemeDetail.setActorsMap(obj.optString("actorsMap"));
						appThemeDetail.setAppType(obj.optString("appType"));
						// commentNum, price and rate default to 0 when missing or not numeric, so
						// 0 is ambiguous between a real zero and an absent value.
						appThemeDetail.setCommentNum(obj.optInt("commentNum"));
						appThemeDetail.setCpId(obj.optString("cpId"));
						appThemeDetail.setFreeCornerName(obj.optString("freeCornerName"));
						appThemeDetail.setIntentExtra(obj.optString("intentExtra"));
						appThemeDetail.setIsContentSeries(obj.optString("isContentSeries"));
						appThemeDetail.setName(obj.optString("name"));
						appThemeDetail.setPackageName(obj.optString("packageName"));
						appThemeDetail.setPictures(obj.optString("pictures"));
						appThemeDetail.setPrice(obj.optInt("price"));
						appThemeDetail.setRate(obj.optInt("rate"));
					}
				} catch (Exception e) {
				}
				return appThemeDetail;
			}
		
		
			/**
			 * 解析应用列表
			 */
			public static List<AppByCategory >ParseGetAppList(String jsonResult){
				// Same per-entry mapping as ParseGetAppByCategory, but read from the "orders"
				// array. It always returns a list: the filled list on success, and otherwise
				// whatever was added before a failure, usually empty.
				List<AppByCategory> AppByCategoryList= new ArrayList<AppByCategory>();
				try {
					JSONObject obj = new JSONObject(jsonResult);
					// This cast needs "code" to be an integer; a non-integer value throws
					// ClassCastException, which the catch-all below turns into the empty-list
					// result.
					int code = (Integer) obj.get("code");
					if (code == 0){
						JSONArray ObjList = obj.getJSONArray("orders");
						for (int i = 0; i < ObjList.length(); i++) {
							JSONObject appJson = ObjList.getJSONObject(i);
							AppByCategory appByCategor= new AppByCategory();
							appByCategor.setIsLive(appJson.optString("isLive"));
							appByCategor.setPkgName(appJson.optString("pkgName"));
							appByCategor.setActionName(appJson.optString("actionName"));
							appByCategor.setAppType(appJson.optString("appType"));
							appByCategor.setDiscountPrice(appJson.optInt("discountPrice"));
							appByCategor.setDownNum(appJson.optInt("downNum"));
							appByCategor.setId(appJson.optString("id"));
							appByCategor.setIntentExtra(appJson.optString("intentExtra"));
							appByCategor.setIsContentSeries(appJson.optString("isContentSeries"));
							appByCategor.setIsDefCorner(appJson.optString("isDefCorner"));
							appByCategor.setIsFreeCorner(appJson.optString("isFreeCorner"));
							appByCategor.setName(appJson.optString("name"));
							appByCategor.setPackageName(appJson.optString("packageName"));
							appByCategor.setPictures(appJson.optString("pictures"));
							appByCategor.setPrice(appJson.optInt("price"));
							appByCategor.setRate(appJson.optInt("rate"));
							appByCategor.setRateNum(appJson.optInt("rateNum"));
							appByCategor.setReserved(appJson.optString("reserved"));
							appByCategor.setSearchCode(appJson.optString("searchCode"));
							appByCategor.setStartAuth(appJson.optInt("startAuth"));
							appByCategor.setVersionCode(appJson.optInt("versionCode"));
							appByCategor.setDes(appJson.optString("des"));
							AppByCategoryList.add(appByCategor);
							}
						return AppByCategoryList;
					}
				} catch (Exception e) {
				}
				return AppByCategoryList;
			}
				
				/**
				 * Unlike the other parsers, success is signalled by "result" equal to "success",
				 * not by code. The bean allocated here is returned only in that case, and null in
				 * every other case.
				 */
				public static UpdataBean ParseUpdata(String jsonResult) {
					UpdataBean bean = new UpdataBean();
					try {
						JSONObject obj = new JSONObject(jsonResult);
						// Calling equals on the literal avoids depending on the optString result,
						// and a missing result fails the check.
						if("success".equals(obj.optString("result"))) {
							// optJSONObject gives null when clientVersion is missing; the next
							// line then throws NullPointerException, which the catch-all turns
							// into a null result.
							JSONObject jsonObject = obj.optJSONObject("clientVersion");
							bean.setVersionId(jsonObject.optString("versionId"));
							bean.setVersionInfo(jsonObject.optString("versionInfo"));
							bean.setVersionDescription(jsonObject.optString("versionDescription"));
							bean.setVersionUrl(jsonObject.optString("versionUrl"));
							bean.setVersionUpdateDate(jsonObject.optString("versionUpdateDate"));
							bean.setSts(jsonObject.optString("sts"));
							// osId is the only integer field; it becomes 0 when absent or not
							// numeric.
							bean.setOsId(jsonObject.optInt("osId"));
							bean.setChannelCode(jsonObject.optString("channelCode"));
							bean.setMandatoryFlag(jsonObject.optString("mandatoryFlag"));
							bean.setMandatoryVersionInfo(jsonObject.optString("mandatoryVersionInfo"));
							bean.setVersionMustModify(jsonObject.optString("versionMustModify"));
							bean.setProVersion(jsonObject.optString("proVersion"));
							bean.setShareContent(jsonObject.optString("shareContent"));
							bean.setShareTitle(jsonObject.optString("shareTitle"));
							bean.setShareUrl(jsonObject.optString("shareUrl"));
							bean.setShareAppUrl(jsonObject.optString("shareAppUrl"));
							bean.setShareType(jsonObject.optString("shareType"));
							bean.setWifitips(jsonObject.optString("wifitips"));
							return bean;
						}
					} catch (Exception e) {
					}
					return null;
				}
}
