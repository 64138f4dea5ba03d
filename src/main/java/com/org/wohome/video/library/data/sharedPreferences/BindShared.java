/*
 * Keeps one comma-separated bind record per phone number in the Wo_Home preferences file and
 * parses fields out of it. setBindBoxNumber splits a raw comma list, stores its second to fourth
 * pieces under the first piece, and returns that first piece. getCarridID, getiptvId and
 * getIptvNum each read a record, split it on commas while dropping empty pieces, and return the
 * text after the first colon of one piece when that piece has the expected prefix. getCarridID
 * always looks up the last box from MyBoxDBManager; getiptvId does so only when no phone is given.
 */
package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;

import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;

import java.util.ArrayList;
import java.util.List;

public class BindShared {
	
	/***
	 * 获取绑定盒子信息
	 * @param context
	 * @param phoneNumber
	 * @return
	 */
	public static String getBindBoxData(Context context, String phoneNumber) {
	  // A missing key or a null context gives an empty string rather than null, which lets the
	  // parsers below call indexOf on the result directly.
	  Collections  mCollections = new Collections(context,Collections.SHARE_READ);
	  return mCollections.readStringData(phoneNumber);
	}	
	
	
	/**
	 * 储存绑定盒子信息
	 */

	public static void setBindBoxData(Context context,String phoneNumber, String bindInfo){

		// Write mode creates the editor. A bindInfo that Util.isVailable rejects is skipped, and
		// the old record stays.
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		mCollections.writeStringData(phoneNumber, bindInfo);

	}
	
	
	public static void deleteBindBoxData(Context context,String phoneNumber){

		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		// An empty phoneNumber is ignored by Collections.delete, and nothing is removed.
		mCollections.delete(phoneNumber);

	}
	
	/**
	 * 保存设番号码
	 * @param context
	 * @param phone
	 * @return
	 */
	public static String setBindBoxNumber(Context context,String phone){
		String phoneNumber = phone;
		List<String> BindList = new ArrayList<String>();
		// phone must be non-null. A string with no comma is returned unchanged and nothing is
		// stored. Empty pieces are dropped, so "a,,b" gives two pieces.
		if(phone.indexOf(",")!=-1){
			String  sourceStr = phone;
			String resultStr[] = sourceStr.split(",");
			for(int i = 0;i <resultStr.length;i++){
				 if(!"".equals(resultStr[i])){
					 BindList.add(resultStr[i]);
				 }
			}
			// Needs at least four non-empty pieces, and any pieces past the fourth are ignored.
			// For example, "138, A ,B,C" stores "A,B,C" under "138" and returns "138"; with only
			// three pieces the whole input comes back and nothing is written.
			if(BindList.size()>3){
				phoneNumber = BindList.get(0).toString().trim();
				String CooperativeCode = BindList.get(1).toString().trim();
				String BindName = BindList.get(2).toString().trim(); 
				String IptvCount = BindList.get(3).toString().trim();
				BindShared.setBindBoxData(context, phoneNumber, CooperativeCode+","+BindName+","+IptvCount);
			}
		}
		return phoneNumber;
	}
	
	
	
	/**
	 * 获取区域id
	 * @param context
	 * @return
	 */
	public static String getCarridID(Context context){
		String getPhone = "";
		String CarridID = "";
		List<String> BindList = new ArrayList<String>();
		List<Contactcontact> myboxList  = MyBoxDBManager.getMyBoxData(context);
		if(myboxList!=null){
			// Each pass overwrites getPhone, so the last box in the list wins; with a null or
			// empty list getPhone stays blank.
			for(int i = 0; i<myboxList.size();i++){
				getPhone = myboxList.get(i).getPhone();
			}
		}
		getPhone = getBindBoxData(context,getPhone);
		if(getPhone.indexOf(",")!=-1){
			String  sourceStr = getPhone;
			String resultStr[] = sourceStr.split(",");
			for(int i = 0;i <resultStr.length;i++){
				 if(!"".equals(resultStr[i])){
					 BindList.add(resultStr[i]);
				 }
			}
		}
		// Needs at least three non-empty pieces and a second piece that starts with ProvinceCode:.
		// It then returns the text after the first colon, so the record "A,ProvinceCode:11,B"
		// yields "11"; any other shape yields an empty string.
		if(BindList!=null&&BindList.size()>2&&BindList.get(1)!=null&&!"".equals(BindList.get(1))&&BindList.get(1).startsWith("ProvinceCode:")&&BindList.get(1).indexOf(":")!=-1){
			CarridID = BindList.get(1).substring(BindList.get(1).indexOf(":")+1, BindList.get(1).length());
		}
		return CarridID;
	}
	
	
	/**
	 * 获取盒子号给汇报
	 */
	public static String getiptvId(Context context,String set_phone){
		String iptvId = "";
		String getPhone = "";
		List<String> BindList = new ArrayList<String>();
		List<Contactcontact> myboxList  = MyBoxDBManager.getMyBoxData(context);
		// An empty set_phone falls back to the last box in MyBoxDBManager's list, as in
		// getCarridID; otherwise set_phone is used as the key directly.
		if(StringHelper.isEmpty(set_phone)){
			if(myboxList!=null){
				for(int i = 0; i<myboxList.size();i++){
					getPhone = myboxList.get(i).getPhone();
				}
			}
		}else{
			getPhone = set_phone;
		}
		getPhone = BindShared.getBindBoxData(context,getPhone);
		if(getPhone.indexOf(",")!=-1){
			String  sourceStr = getPhone;
			String resultStr[] = sourceStr.split(",");
			for(int i = 0;i <resultStr.length;i++){
				 if(!"".equals(resultStr[i])){
					 BindList.add(resultStr[i]);
				 }
			}
		}
		// Here the first piece must start with IptvCount:, so "IptvCount:2,A,B" yields "2"; any
		// other shape yields an empty string.
		if(BindList!=null&&BindList.size()>2&&BindList.get(1)!=null&&!"".equals(BindList.get(1))&&BindList.get(0).startsWith("IptvCount:")&&BindList.get(0).indexOf(":")!=-1){
			iptvId = BindList.get(0).substring(BindList.get(0).indexOf(":")+1, BindList.get(0).length());
		}
		return iptvId;
	}
	
	
	
	
	
	/***
	 * 获取绑定盒子号数量
	 * @param context
	 * @param phoneNumber
	 * @return
	 */
	public static String getIptvNum(Context context,String phoneNumber){
		
		String getPhone=BindShared.getBindBoxData(context,phoneNumber);
		
		List<String> BindList = new ArrayList<String>();
		
		if(getPhone.indexOf(",")!=-1){
			
			String  sourceStr = getPhone;
			String resultStr[] = sourceStr.split(",");
			for(int i = 0;i <resultStr.length;i++){
				
				 if(!"".equals(resultStr[i])){
					 BindList.add(resultStr[i]);
				 }
			}
			
		}
		
		// Same test as getiptvId, but a record that fails it returns null instead of an empty
		// string, so callers must check for null.
		if(BindList!=null&&BindList.size()>2&&BindList.get(1)!=null&&!"".equals(BindList.get(1))&&BindList.get(0).startsWith("IptvCount:")&&BindList.get(0).indexOf(":")!=-1){
			
			getPhone = BindList.get(0).substring(BindList.get(0).indexOf(":")+1, BindList.get(0).length());
			return getPhone;
			
		}else {
			
			return null;
			
		}
		
		
		
		
	}
	


}
