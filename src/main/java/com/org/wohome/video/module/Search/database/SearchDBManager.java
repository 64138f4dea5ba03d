package com.org.wohome.video.module.Search.database;

import android.content.Context;

import java.util.List;

/**
 * Static front for both history databases. Each call opens a new helper on the given context.
 */
public class SearchDBManager {
/*******************　视频 操作　**************************/
	/**　插入视频搜索记录
	 *  
	 *  @param context  插入时的context
	 *  @param string   需要插入的搜索内容 
	 *  
	 *  return void  插入数据的过程
	 * */
	public static void InsertVideoData(Context context,String string){
		boolean shouldInsert = true;
		SearchVideoHistoryDB dbHelper = new SearchVideoHistoryDB(context);
		List<SearchInfor> allVideoData = getAllVideoData(context);
		// select never returns null, so this branch always runs. Empty history inserts without
		// comparing.
		if(allVideoData!=null){
			if(allVideoData.size()>0){
				for(int i = 0;i<allVideoData.size();i++){
					// Both the stored names and the new string are trimmed before comparing.
					// The string must not be null once history has
					// rows.
					if(string.trim().equals(allVideoData.get(i).getName().trim())){
						shouldInsert = false;
					}
				}
				if(shouldInsert){
					dbHelper.insert(string);
				}
			}else{
				dbHelper.insert(string);
			}			
		} 
		dbHelper.close();
	}
	/**　删除单条视频搜索记录
	 *  
	 *  @param context  context
	 *  @param name  需要删除的搜索内容 
	 *  
	 *  return void  删除数据的过程
	 * */
	public static void DeleteVideoData(Context context,String name){
		SearchVideoHistoryDB dbHelper = new SearchVideoHistoryDB(context);
		dbHelper.delete(name);
		dbHelper.close();
	}
	
	/**　获取所有视频搜索记录
	 * 
	 *  @param context  context
	 * 
	 *  return List<SearchInfor>  返回所有数据
	 * */
	public static List<SearchInfor> getAllVideoData(Context context){
		SearchVideoHistoryDB dbHelper = new SearchVideoHistoryDB(context);
		List<SearchInfor> all = dbHelper.select();
		dbHelper.close();
		return all;
	}
	
	/**　清空视频所有数据
	 * 
	 *  @param context  context
	 * 
	 *  return void  删除数据的过程
	 * */
	public static void DeleteAllVideoData(Context context){
		List<SearchInfor> allVideoData = getAllVideoData(context);
		if(allVideoData!=null){
			for(int i = 0;i<allVideoData.size();i++){
				// Each delete removes all rows with that name, so later duplicates in this list
				// delete nothing more.
				DeleteVideoData(context,allVideoData.get(i).getName());
			}
		}
		
	}
	
/*******************　应用 操作　**************************/
	/**　插入应用搜索记录
	 *  
	 *  @param context  插入时的context
	 *  @param string   需要插入的搜索内容 
	 *  
	 *  return void  插入数据的过程
	 * */
	public static void InsertAppData(Context context,String string){
		boolean shouldInsert = true;
		SearchAppHistoryDB dbHelper = new SearchAppHistoryDB(context);
		List<SearchInfor> allAppData = getAllAppData(context);
		if(allAppData!=null){
			if(allAppData.size()>0){
				for(int i = 0;i<allAppData.size();i++){
					// The same trim rule as for videos: both sides are trimmed.
					if(string.trim().equals(allAppData.get(i).getName().trim())){
						shouldInsert = false;
					}
				}
				if(shouldInsert){
					dbHelper.insert(string);
				}
			}else{
				dbHelper.insert(string);
			}			
		}		
		dbHelper.close();
	}
	
	/**　删除单条应用搜索记录
	 *  
	 *  @param context  context
	 *  @param string  需要删除的搜索内容 
	 *  
	 *  return void  删除数据的过程
	 * */
	public static void DeleteAppData(Context context,String string){
		SearchAppHistoryDB dbHelper = new SearchAppHistoryDB(context);
		dbHelper.delete(string);
		dbHelper.close();
	}
	
	/**　获取所有应用搜索记录
	 * 
	 *  @param context  context
	 * 
	 *  return List<SearchInfor>  返回所有数据
	 * */
	public static List<SearchInfor> getAllAppData(Context context){
		SearchAppHistoryDB dbHelper = new SearchAppHistoryDB(context);
		List<SearchInfor> all = dbHelper.select();
		dbHelper.close();
		return all;
	}
	
	/**　清空应用所有数据
	 * 
	 *  @param context  context
	 * 
	 *  return void  删除数据的过程
	 * */
	public static void DeleteAllAppData(Context context){
		// Deletes by name one entry at a time, through a fresh helper per entry.
		List<SearchInfor> allAppData = getAllAppData(context);
		if(allAppData!=null){
			for(int i = 0;i<allAppData.size();i++){
				DeleteAppData(context,allAppData.get(i).getName());
			}
		}		
	}
}
