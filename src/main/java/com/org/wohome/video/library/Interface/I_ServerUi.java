package com.org.wohome.video.library.Interface;

/**
 * Server calls backing the UI; every method returns the raw response text, and several take a
 * prebuilt XML request body alongside the ids.
 */
public interface I_ServerUi {
    String queryActorDetail(String queryID);
    /**
     * pageIndex and pageSize select a single page of the consumption records.
     */
    String getConsumption(String getPurchaseInfoXML, int pageIndex, int pageSize);
    String queryUsableCoupons();
    String setSaveUserInfo(String setSaveUserInfoXML, String type);

    //Check the application authorizations
    String authorize(String authorizeXML);
    String authorizeApp(String packageName, String authorizeAppXML);

    //get application manage list
    String getAppManageList();

    //Get application details
    String getAppDetail(String appID, String downFlag, String getAppDetailXML);


	/**
	 * Same shape as getAppDetail, but keyed by serialMapID instead of appID.
	 */
	String getAppDetailMovie(String serialMapID, String downFlag, String getAppDetailXML);

    //Query the movie list template instance
    String queryTemplateInstance(String queryTemplateInstance, String requestXml, int pageNo);

    //Get template instance content
    String getContentByTempletInstanceID(String getContent);

    //Get template instance content
    String getContentByTempletInstanceID_detail(String getContent, String requestXml);

    //Get application sorting classification list
    String getCategoryList(String categoryId, String requestXML);

    //Obtain application classification list
    String getAppByCategory(String categoryId/* 应用类别ID */);
    String getAppByCategoryForAll(String categoryId);

    String getAppByRecommended(String requestXML);

    //search application function
    String SearchAPP(String keywords);

    String getContentPackageDetail(String contentPackageID);

    //search movie
    String SearchMovie(String keyword);
    String SearchActor(String keyword);

    //get actor info detail
    String getActor(String userId, String actorID);

    /**
     * Takes both a video id and a phone string to look up the playback URL.
     */
    String queryVideoURL(String videoID, String phone);

}
