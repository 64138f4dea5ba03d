/*
 * Static helpers for an Android app. They cache and reload images on external storage under
 * Constant.IMAGEPATH, and check strings and URLs. They also query package, device, task and
 * network state, turn server result codes and billing codes into Chinese user messages, post a
 * notification, and scale or serialize bitmaps. SavePicToSDcard and getImage both name the file
 * with UrlToFileName, the last URL segment. Util declares no fields, so calls share no state
 * through it.
 */
package com.org.wohome.video.library.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.value.Constant;
import com.org.wohome.video.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工具类  统一接口
 *
 */
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Util {
	
	 /** 解析url 生成文件名  **/
	 public static String UrlToFileName(String url) {
	        String [] filename;
	        if (url==null){
	            return null;
	        }
	        filename = url.split("/");
	        return filename[filename.length-1];
	    }
	 
	 /** 
	 * 将图片保存到本地
	 * @param mBitmap 图片
	 * @param imUrl 图片url
	 */
	    public static void SavePicToSDcard(Bitmap mBitmap, String imUrl) {
	             // Nothing is written when external storage is not mounted; the call just returns.
	             if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	                 FileOutputStream fos = null;
	                 File p = new File(Constant.IMAGEPATH);
	                 // mkdirs creates every missing parent so the stream below can open the file.
	                 if (!p.exists()) {
	                     p.mkdirs();
	                 }
	                 String fileName = UrlToFileName(imUrl);
	                 try {
	                     // The name is appended straight to IMAGEPATH with no separator added
	                     // here, and an existing file with that name is overwritten.
	                     fos = new FileOutputStream(Constant.IMAGEPATH + fileName);
	                     // The file is always JPEG at quality 100, whatever the source format, so
	                     // transparency from a PNG is not kept.
	                     mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	                 } catch (FileNotFoundException e) {
	                     e.printStackTrace();
	                 } finally {
	                     // Flushing and closing in finally releases the file handle even when
	                     // compress throws.
	                     if (fos != null) {
	                         try {
	                             fos.flush();
	                             fos.close();
	                         } catch (IOException e) {
	                             e.printStackTrace();
	                         }
	                     }
	                 }
	             }
	    }
	    
	    /**
	     * 获取版本号
	     * @return 当前应用的版本号
		 */
		public static String getVersionName(Context context) {
	        // It is the empty string if the package lookup fails.
	        String versionName = "";
	        try {
	        	// Only this app's own package is looked up, with no extra flags, and only
	        	// versionName is read.
	        	PackageManager manager = context.getPackageManager();
	            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
	            versionName = info.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return versionName;
	    }
		
		//获取IMEI号
		public static String getIMEICode(Context context)
		{
			// A null context, a missing or empty device id and any exception during the lookup all
			// give the empty string, so callers never receive null.
			if(context==null){
				return "";
			}
			String imei = "";
			try {
				//初始化TelephonyManager
				TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				//获取IMEI号
				imei = tm.getDeviceId();
				if(TextUtils.isEmpty(imei)){
					imei = "";
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imei;
		}
		
		/**
		 * 解决权限问题
		 */
		 public static void PermissionDenied(String destDir)
		  {
		    try
		    {
		      String commod = "chmod 777 " + destDir;
		      // waitFor blocks the calling thread until chmod finishes; the exit status is not
		      // checked and exceptions only print a trace.
		      Process localProcess = Runtime.getRuntime().exec(commod);
		      localProcess.waitFor();
		    }catch (Exception localIOException){
		      localIOException.printStackTrace();
		    }
		  }
		
		/**
		 * 判断是否是json数据
		 */
		 public static boolean isJsonData(String str){
			 // Only the presence of both braces is tested, not their order or any syntax: "a}b{"
			 // returns true and "[1,2]" returns false.
			 if(str != null && !str.equals("") && str.indexOf("{") != -1 && str.indexOf("}") != -1 ){
				 return true;
			 }else
				 return false;
		 }
		 
		 /**
         * 检验字符串是否为空

         * @Return true为非空 false为空
         */
		 public static boolean isVailable(String string) {
			 // Whitespace counts as content, so " " returns true.
			 if (null != string && !"".equals(string)) {
	                return true;
	         }else{
	            	return false;
	         }
			
		 }
		 /**
		 * 获取指定的图片
		 */
		 public static Bitmap getImage(String imURL){
           if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String fileName = UrlToFileName(imURL);
                // A "/" is inserted between the directory and the file name here, while
                // SavePicToSDcard appends the name directly.
                String fPath = Constant.IMAGEPATH + "/" + fileName;
                File f = new File(fPath);
               if (f.exists()) {
                   // decodeFile returns null for a file it cannot decode, so null covers unmounted
                   // storage, a missing file and an unreadable image alike.
                   return BitmapFactory.decodeFile(fPath);
                }
            }
            return null;	
		 }
		 
		 /**
		 * 判断url是否有效
		 */
	     public static Boolean isUrlEffective(String Url){
	    	   if (Url == null || Url.equals("")){
	    	      return false ;
	          }else{
	    	     if(Url.indexOf("http://") == -1 && Url.indexOf("https://") == -1){
	    		    return false;
	    	      }
	    	   }
	    	    return true;
		  } 
	     
	     /**
			 * 判断图片url是否有效
			 */
		     public static Boolean isImageUrlEffective(String imageUrl){
		    	   if (imageUrl == null || imageUrl.equals("")){
		    	      return false ;
		          }else{
		    	     if(imageUrl.indexOf("http://") == -1 && imageUrl.indexOf("https://") == -1){
			    	          return false;
			    	 }else if(imageUrl.indexOf(".jpg") == -1 && imageUrl.indexOf(".JPG") == -1 && imageUrl.indexOf(".png") == -1 
			    		  && imageUrl.indexOf(".PNG") == -1 && imageUrl.indexOf(".bmp") == -1 && imageUrl.indexOf(".BMP") == -1){
		    	      	   return false;
		    	      }
		    	   }
		    	   return true;
		  } 
	    
	   /**
       * 关闭软键盘
       * @param context
       * @param token
       */
      public static void setInputMethod(Context context,IBinder token)
      {
          // With a null context nothing happens; otherwise the keyboard shown for the window
          // owning token is hidden with no hide flags.
          if(context!=null)
          {
              InputMethodManager down_im = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
              down_im.hideSoftInputFromWindow(token, 0);
          }
      }
      
     /**
     * 判断网络（WIFI或移动网络）是否可用
     */
    public static boolean IsNetworkAvailable(Context mContext) {
    	 final ConnectivityManager mConnectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (mConnectivity != null) {
            // Every network the system reports is scanned, not just the active one; the first
            // connected Wi-Fi or mobile entry gives true, and connected networks of other types
            // are ignored.
            NetworkInfo[] info = mConnectivity.getAllNetworkInfo();
         if (info != null) {
                  for (int i = 0; i < info.length; i++) {
                          if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                               if (info[i].getType() == mConnectivity.TYPE_WIFI) {
                             return true;
                            } else if (info[i].getType() == mConnectivity.TYPE_MOBILE) {
                            	return true;
                            }
                         }
                    }
              }
          }
         return false;
    }
         
    /**
     * 获取字符串的编码格式，无法判断时返回空字符串
     */
    public static String getEncoding(String str) {
           // Charsets are tried in a fixed order, and the first whose encode-then-decode round
           // trip gives back the same string is returned. Characters a charset cannot encode are
           // replaced while encoding, which breaks the round trip. Plain ASCII such as "abc"
           // already round-trips in GB2312, so that name comes back first.
           String encode = "GB2312";
           try {
               if (str.equals(new String(str.getBytes(encode), encode))) {
                     return encode;
               }
           } catch (Exception e) {
               e.printStackTrace();
          }
           encode = "ISO-8859-1";
           try {
               if (str.equals(new String(str.getBytes(encode), encode))) {
                     return encode;
               }
          } catch (Exception e) {
                e.printStackTrace();
           }
          encode = "UTF-8";
          try {
               if (str.equals(new String(str.getBytes(encode), encode))) {
                    return encode;
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
          encode = "GBK";
          try {
              if (str.equals(new String(str.getBytes(encode), encode))) {
                    return encode;
               }
          } catch (Exception e1) {
                e1.printStackTrace();
           }
           // Reached only when none of the four round trips matched.
           return "";
      }
      
    
    
    /**
     * 各Activity请求数据反馈结果提示到界面  1验证码获取   2注册 3 忘记密码,4 修改密码
     * 
     * @param resultcode
     * @param context
     * @param type
     */
    public static void ErrToast(String resultcode, Context context,int type) {
        // Nothing is shown for an empty code, a null context or a type of zero or less.
        if (TextUtils.isEmpty(resultcode) || context == null || type <= 0) {
               return;
          }else if ("1".equals(resultcode) || "2".equals(resultcode)
                    || "3".equals(resultcode) || "6".equals(resultcode)
                    || "20".equals(resultcode) || "21".equals(resultcode)
                    || "1021006".equals(resultcode) || "1021014".equals(resultcode)
                    || "1021015".equals(resultcode) || "1021027".equals(resultcode)
                    || "1030001".equals(resultcode) || "1031001".equals(resultcode)
                    || "1010019".equals(resultcode)) {
               // Codes are tested in this order and the first match wins, so a code listed in any
               // branch gets its fixed message whatever the type; some messages append the code
               // and others do not.
               Toast.makeText(context, "系统忙" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("4".equals(resultcode)) {
                Toast.makeText(context, "处理失败" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("5".equals(resultcode)) {
                Toast.makeText(context, "参数错误" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("19".equals(resultcode)) {
               Toast.makeText(context, "手机号码错误" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("22".equals(resultcode)) {
                Toast.makeText(context, "手机号码不支持" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("23".equals(resultcode)) {
               Toast.makeText(context, "该手机已注册" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("24".equals(resultcode)) {
               Toast.makeText(context, "该手机上未注册" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("25".equals(resultcode)) {
               Toast.makeText(context, "用户非法" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("26".equals(resultcode))  {
               Toast.makeText(context, "短信验证码错误" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("27".equals(resultcode)) {
               Toast.makeText(context, "短信验证码失效" + resultcode, Toast.LENGTH_LONG).show();
          }else if ("1021020".equals(resultcode)) {
               Toast.makeText(context, "短信验证码错误", Toast.LENGTH_LONG).show();
          }else if ("1021017".equals(resultcode)) {
               Toast.makeText(context, "该手机号码已注册", Toast.LENGTH_LONG).show();
          }else if ("1021022".equals(resultcode)) {
               Toast.makeText(context,"请于一分钟之后再次获取验证码",Toast.LENGTH_LONG).show();
          }else if ("1021018".equals(resultcode) || "1021008".equals(resultcode)) {
               Toast.makeText(context, "该手机号码未注册", Toast.LENGTH_LONG).show();
          }else if ("7".equals(resultcode) || "1021009".equals(resultcode)) {
               Toast.makeText(context, "无需图像验证码", Toast.LENGTH_LONG).show();
          }else if ("1021005".equals(resultcode)) {
               Toast.makeText(context, "参数错误", Toast.LENGTH_LONG).show();
          }else if ("1021010".equals(resultcode) || "1021011".equals(resultcode)
                   || "1021012".equals(resultcode)) {
               Toast.makeText(context, "图像验证码错误", Toast.LENGTH_LONG).show();
          }else if ("1021013".equals(resultcode)) {
               Toast.makeText(context, "手机号码不支持", Toast.LENGTH_LONG).show();
          }else if ("1029001".equals(resultcode)) {
               Toast.makeText(context, "IPTV认证失败", Toast.LENGTH_LONG).show();
          }else if ("1016016".equals(resultcode)) {
               Toast.makeText(context, "密码强度不符合要求", Toast.LENGTH_LONG).show();
          }else if ("1016017".equals(resultcode)) {
               Toast.makeText(context, "新密码与旧密码重复", Toast.LENGTH_LONG).show();
          }else if ("1016018".equals(resultcode)) {
               Toast.makeText(context, "用户登录超过License限制", Toast.LENGTH_LONG).show();
          }else if ("1016019".equals(resultcode)) {
               Toast.makeText(context, "用户开户数超过License限制", Toast.LENGTH_LONG).show();
          }else if ("1010012".equals(resultcode)) {
          	     Toast.makeText(context, "原密码输入错误" + resultcode, Toast.LENGTH_LONG).show();
          }else{
               // Only codes no branch above matched reach here; type chooses which failed
               // operation the message names, and a type above 4 shows nothing.
               switch (type) {
                  case 1:
                    Toast.makeText(context, "验证码获取失败" + resultcode, Toast.LENGTH_LONG).show();
                   break;
                  case 2:
                    Toast.makeText(context, "注册失败" + resultcode, Toast.LENGTH_LONG).show();
                   break;
                  case 3:
                    Toast.makeText(context, "重置密码失败" + resultcode, Toast.LENGTH_LONG).show();
                   break;
                  case 4:
                    Toast.makeText(context, "修改密码失败" + resultcode, Toast.LENGTH_LONG).show();
                   break;
                default:
                   break;
               }
           }
      }
    
    /************************************************
    *@Description 计费类型
     ***********************************************/
    public static String getMode(int mode){
    	 String result = "";
    	 // Unknown codes such as 0 or 5 fall to default and get the same label as 1, so the result
    	 // is never empty; a few labels end with a space.
    	 switch (mode) {
    	      case 1:
    		   result = "金额订购";
   	          break;
          case 2:
       	       result = "IPTV积分订购";
    	       break;
    	  case 3:
       	       result = "电信积分订购 ";
       	       break;
    	  case 4:
       	       result = "赠送金额订购";
       	       break;    
    	  case 6:
       	       result = "虚拟游戏币消费";
       	       break;   
    	  case 7:
       	       result = "虚拟游戏币充值";
       	       break;
    	  case 20:
       	       result = "第三方支付";
       	       break;  
    	  case 21:
       	       result = "支付宝扫码支付 ";
       	       break; 
    	  case 22:
       	       result = "支付宝签约代扣";
       	       break;    
    	  case 701:
       	       result = "微信扫码支付 ";
       	       break;
    	  case 801:
       	       result = "话费支付";
       	       break;
    	  default:
    		   result = "金额订购";
    		   break;
    	  }
    	 return result;
    }
    /************************************************
     *@Description 域名版本类型
      ***********************************************/
     public static String getDomainType(int type){
 	 String result = null;
 	 // Only 1 selects the first label; every other value, including 0 and negatives, gets the
 	 // second.
 	 switch(type){
 	    case 1:
 	    	result="娱乐视频";
 	    	break;
 	     default:
 	    	result="应用视频";
 	    	break;
 	    }
 	 return result;
 	 }
     /**
 	* 判断当前日期是否在2016年2月7日至2月13日之间
     */
    public static boolean  isJudgmentDate(){
    boolean JudgmentDate=false;
    Calendar c=Calendar.getInstance(); 
   int year=c.get(Calendar.YEAR);  //获取年份  
   // Calendar.MONTH counts from zero, so one is added before comparing with an ordinary month
   // number.
   int month=c.get(Calendar.MONTH)+1;     //获取月份
    int day=c.get(Calendar.DATE);  //获取日  
   // True only when the current local date falls on one of seven consecutive days of one fixed
   // month and year; at any other time the result is false.
   if(year==2016)
       if(month==2)
         if(day==7 || day==8 || day==9 || day==10 || day==11 || day==12 || day==13){
        JudgmentDate=true; 
      }
   return JudgmentDate;   
   }
    /**
     * 判断字符串是数字和字母的组合
     * @param str
     */
    public static boolean isNumberAndLetter1(String str){
		// Accepts 8 to 16 ASCII letters or digits, and the lookaheads reject strings made only of
		// digits or only of letters: "abc12345" passes, "abcdefgh" fails.
		String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
		return str.matches(pattern);
	}
    
	/**
	 * 判断字符串是数字和字母的组合
	 * @param str
	 */
	public static boolean isNumberAndLetter(String str){
		// Same length and alphabet, but the lookaheads reject only all-digit, all-lowercase or
		// all-uppercase strings, so "abcdEFGH" passes here though isNumberAndLetter1 rejects it.
		String pattern = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9A-Za-z]{8,16}$";
		return str.matches(pattern);
	}
	
	/**
	 * 
	*@Description 判断WIFI网络是否可用
	 */
	public static boolean isWifiConnected(Context context){
		if(context==null){
			return false;
		}
		final ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only the active network is checked here, unlike IsNetworkAvailable, which scans them
		// all.
		final NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
		   // With the background data setting off, the result is false even if Wi-Fi is up.
		   if(!mConnectivity.getBackgroundDataSetting()){
			     return false;
		        }
		   final int netType = mNetworkInfo.getType();
		   final int netSubtype = mNetworkInfo.getSubtype();
		   // An active network of any type other than Wi-Fi gives false.
		   if(netType == ConnectivityManager.TYPE_WIFI){
		     return mNetworkInfo.isConnected();
		   }
		}
		return false;
	}
	
	/**
	 * 
	* 时间戳转换成日期格式字符串
	* @param seconds   毫秒级时间戳字符串
	* @param format
	 */
	public static String timestampToDate(String seconds,String format) {
	    SimpleDateFormat sdf = new SimpleDateFormat(format);
	    // The value is read as milliseconds since the epoch and formatted in the default time
	    // zone; a non-numeric string throws NumberFormatException, and a new formatter is built on
	    // each call.
	    return sdf.format(new Date(Long.parseLong(seconds)));
	}
	
	/**
	 * 
	*@Description 判断程序是否在后台运行
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Only the top task is requested; true means its top activity belongs to another package,
	    // and an empty task list counts as not in the background.
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}
	/**
	 * 
	*@Description 自定义通知栏
	 */
	public static void getNotificationManagement(Context context,NotificationManager nm,String title,String text){
		
		Intent notificationIntent = new Intent(context, MainActivity.class);  
		// Request code 0 and flags 0 make repeated calls match the same PendingIntent for this
		// MainActivity intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,0);  
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.app_logo)
				.setTicker("通知")
				.setWhen(System.currentTimeMillis())
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(contentIntent)
				.build();
		// Plain assignment replaces any flags the builder set, leaving only auto-cancel.
		notification.flags = Notification.FLAG_AUTO_CANCEL;//点击通知后通知自动移除  
		// Defaults likewise become sound only, with no vibration or lights.
		notification.defaults=Notification.DEFAULT_SOUND;
		// The fixed id 1 makes each call replace the previous notification instead of adding
		// another.
		nm.notify(1, notification);
	} 
	
	
	/**
	 * 
	*@Description 通过指定图片最大占用内存来压缩图片 
	*		@param bitmap 传入的bitmap
     *	    @param maxSize 压缩后最大的大小（单位为KB）
     *		@return 返回压缩好后的bitmap对象	
	 */
	public static Bitmap getZoomImage(Bitmap bitmap, double maxSize) {
        // Null or recycled input gives null; maxSize is in KB.
        if (bitmap == null)
            return null;
        if (bitmap.isRecycled())
            return null;
         // Integer division gives whole KB, so a bitmap under 1 KB reports 0.
         int bitmapSize = bitmap.getByteCount() / 1024;
         double ratio=0;
         while(bitmapSize>maxSize){
       	  // Dividing each side by the square root of ratio shrinks the pixel count, and so the
       	  // byte count, by about ratio. 4000 KB with maxSize 1000 gives ratio 4, halves width and
       	  // height, and lands near 1000 KB. Rounding to whole pixels can leave it slightly above
       	  // the limit, so the loop repeats.
       	  ratio=bitmapSize/maxSize;
       	  bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(ratio), bitmap.getHeight() / Math.sqrt(ratio));
       	   bitmapSize = bitmap.getByteCount() / 1024;
       	  }
    	 return bitmap;
    }
	
	   /**
	    * 
	   *@Description 通过指定宽高来压缩图片
	    */
	public static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth,
            double newHeight) {
        // Null, recycled or a target width or height of zero or less gives null.
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        Bitmap afterBitmap = null;
        Matrix matrix = new Matrix();
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        // Each axis gets its own factor, target over current size, so the aspect ratio changes
        // unless they agree: 200x100 scaled to 100x100 gives 0.5 and 1.0.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source is drawn through the matrix with filtering on, which smooths the scaled
        // pixels.
        afterBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        return afterBitmap;
    }
	
	/**
    *@Description bitmap转化为byte[]
    */
	public static byte[] bitmapToByteArray(Bitmap bitmap,boolean needRecycle){
		byte[] result = null;
        // Null or recycled input gives null instead of bytes.
        if (bitmap == null || bitmap.isRecycled()) {
            return result;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();  
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);  
        // Recycling comes after compress has written every byte, but when needRecycle is true the
        // caller must not use the bitmap afterwards.
        if(needRecycle){
        	bitmap.recycle();
        }
        result = output.toByteArray();
    	try {
	    	// Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
	    	// above.
	    	output.close();
    	} catch (Exception e) {
    	}
        return result; 
	}

}
