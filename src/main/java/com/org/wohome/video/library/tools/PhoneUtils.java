/*
 * Matches phone numbers against the synchronized contact list and checks device capabilities.
 * getReasonablePhoneNumber normalizes a number by removing a leading "+86" or "86", and
 * comparaterPhone compares two numbers after that normalization. The contact lookups walk the list
 * from ContactsManager.getMyFriendData and call comparaterPhone on each stored phone. The camera
 * and device checks stand apart from the number helpers.
 */
package com.org.wohome.video.library.tools;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.ContactsManager;

import java.util.List;

public class PhoneUtils {
    private static final String TAG = "PhoneUtils";
    
    /**
     * 手机号码的长度
     */
    public static final int MOBILEPHONE_NUMBWE_LENGTH = 11;

    /**
     * 固定电话号码的长度
     */
    public static final int TELEPHONE_NUMBWE_LENGTH = 8;
    
    /**
     * 获取合适的电话号码，把号码前面的+86和86去掉
     * @param phone
     * @return
     */
    public static String getReasonablePhoneNumber( String phone ){
        final String[] countcyCode = {"+86", "86" };
        // Null, empty and short input of eight characters or fewer, such as a bare landline, is
        // returned untouched.
        if( StringUtils.isEmpty( phone ) || phone.length() <= TELEPHONE_NUMBWE_LENGTH ){
            return phone;
        }
        // Both codes are tried in order on the updated string, so "+8686..." loses both prefixes.
        // A remainder shorter than eleven characters gets a leading 0: "+861088886666" becomes
        // "1088886666" and then "01088886666", while "+8613812345678" becomes "13812345678".
        for( String code  : countcyCode ){
            if( phone.startsWith(code)){
                phone = phone.substring( code.length(), phone.length() );
                if( phone.length() < MOBILEPHONE_NUMBWE_LENGTH ){
                    phone = "0" + phone;
                }
            }
        }
        DebugLogs.d( TAG, "getReasonablePhoneNumber -> " + phone );
        return phone;
    }
    
    /**
     * 比对两个字符串是否是同一个手机号码
     * @param phoneA
     * @param phoneB
     * @return
     */
    public static boolean comparaterPhone( String phoneA, String phoneB ){
        if( StringUtils.isEmpty( phoneA ) || StringUtils.isEmpty( phoneB ) ){
            return false;
        }
        // Both sides are normalized, so "+8613812345678" and "13812345678" are equal; beyond that
        // the comparison is exact.
        String aString = getReasonablePhoneNumber( phoneA );
        String bString = getReasonablePhoneNumber( phoneB );
        if( aString.equals( bString ) ){
            return true;
        }
        return false;
    }

    /**
     * 根据电话号码，判断是否存在于通讯录中
     * 
     * @param context
     * @param PhoneNumber
     * @return
     */
    public static boolean isExistUserByNumber( Context context, String PhoneNumber ) {
        boolean flag = false;
        List<SynchronousContact> data = ContactsManager.getMyFriendData( context );
        // Contacts that are null or have no phone are skipped. The stored phone is trimmed but the
        // queried number is not, and the loop stops at the first match.
        for( SynchronousContact contacts : data ){
            if( contacts == null || StringUtils.isEmpty(contacts.getPhone())){
                continue;
            }
            if( comparaterPhone( PhoneNumber, contacts.getPhone().trim() ) ){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 根据电话号码，获取在通讯录中的名字，找不到名字时返回处理后的号码
     * @param context
     * @param PhoneNumber
     * @return
     */
    public static String getUserNameByNumber( Context context, String PhoneNumber ) {
        List<SynchronousContact> data = ContactsManager.getMyFriendData( context );
        for( SynchronousContact contacts : data ){
            if( contacts == null || StringUtils.isEmpty(contacts.getPhone())){
                continue;
            }
            // A contact whose number matches but whose name is empty is passed over and the search
            // continues. With no named match, the caller gets the normalized number.
            if( comparaterPhone( PhoneNumber, contacts.getPhone().trim() )
                    && StringUtils.isUnEmpty( contacts.getName() ) ){
                return contacts.getName().trim();
            }
        }
        return getReasonablePhoneNumber( PhoneNumber );
    }
    
    /**
     * 当前手机的摄像头是否可用
     * @return
     */
    public static boolean isCameraCanUse(){
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // A missing or busy camera either throws or returns null, and both cases yield false.
            // An opened camera is released at once, so the check does not hold it.
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if( mCamera != null ){
            mCamera.release();
        } else {
            canUse = false;
        }
        return canUse;
    }
    
    /**
     * 该手机是否是华为METE7
     * @return true是华为METE7
     *          false不是华为METE7
     */
    public static boolean isHuaweiMete7(){
        String MODEL = Build.MODEL;
        String DEVICE = Build.DEVICE;
        DebugLogs.d( TAG, "phone MODEL is -> " + MODEL );
        DebugLogs.d( TAG, "phone DEVICE is -> " + DEVICE );
        // Both the model and the device name must contain one of the listed substrings. Matching
        // is case-sensitive, so only the exact upper-case and lower-case spellings shown count,
        // and only a positive result is logged.
        if( ( MODEL.indexOf( "HUAWEI" ) != -1 || MODEL.indexOf( "huawei" ) != -1 || MODEL.indexOf( "HW" ) != -1  || MODEL.indexOf( "hw" ) != -1 ) 
                && ( DEVICE.indexOf( "METE7" ) != -1 || DEVICE.indexOf( "mete7" ) != -1
                        || DEVICE.indexOf( "MT7" ) != -1 || DEVICE.indexOf( "mt7" ) != -1 ) ){
            DebugLogs.d( TAG, "isHuaweiMete7 -> " + true );
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * 获取电话号码的后八位
     * @param phone
     * @return
     */
    public static String getPhoneEight( String phone ){
        // Returns the last eight characters, so "13812345678" gives "12345678"; strings of eight
        // or fewer characters come back unchanged.
        if( StringUtils.isEmpty( phone ) || phone.length() <= TELEPHONE_NUMBWE_LENGTH ){
            return phone;
        }
        phone = phone.substring( phone.length() - TELEPHONE_NUMBWE_LENGTH, phone.length() );
        DebugLogs.d( "TVAssist_Http", "getPhoneEight -> " + phone );
        return phone;
    }
}
