/*
 * Groups the app's fixed values: a log tag, a retry count, image and download folders, screen
 * choice codes, picture index numbers, layout template ids with their matching numeric types, and
 * customer-service settings and intent keys. Everything is static, and the nested interfaces serve
 * only as namespaces for their fields. Most fields are compile-time constants that callers copy in
 * when they compile. IMAGEPATH, APKPATH and KeFuCont.DEFAULT_NAME are different: they run code
 * when their holder is first initialized.
 */
package com.org.wohome.video.library.conversation.value;

import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.SDCardUtils;

public class Constant {

    public static final String APPLOG = "Wo_Home";

    public static final int VOLLEY_RETRY_CONNECTIOIN = 20;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Built once, when Constant is initialized, by appending the TVcall folder to
     * SDCardUtils.getSDPath(). It is not final, so any caller may reassign it, and APKPATH below
     * resolves to the same folder.
     */
    public static String IMAGEPATH = SDCardUtils.getSDPath() + "/TVcall/";

    public static String APKPATH = SDCardUtils.getSDPath() + "/TVcall/";

    /**
     * 登录选择
     */
    public static final int LOGIN = 1;
    /**
     * 首页选择
     */
    public static final int HOME = 2;

    /**
     * LOGIN, HOME and NORES take the distinct values 1, 2 and 3, so a new choice needs an unused
     * number.
     */
    public static final int NORES = 3;

    /**
     * Several names share a value: HEADPHOTO, INDEXLEIBIAOYE and INDEXLANMUTUBIAO are all 0, and
     * banner and POSTER are both 1. A value alone therefore cannot tell which name was meant.
     */
    public interface PictureIndex {

        int HEADPHOTO = 0;
        int INDEXMOBAN = 20;
        int INDEXLEIBIAOYE = 0;
        int INDEXLANMUTUBIAO = 0;
        int banner = 1;

        int DEFCONNER = 24;

        int POSTER = 1;

        int BACKGROUND = 5;

        int VOCALRECOMPOSTER = 22;

        int POSTER101 = 101;
        int POSTER102 = 102;
        int POSTER103 = 103;
        int POSTER104 = 104;
        int POSTER105 = 105;
        int POSTER106 = 106;
        int POSTER107 = 107;
        int POSTER108 = 108;
        int POSTER109 = 109;
        int POSTER110 = 110;

        int POSTER111 = 111;
        int POSTER112 = 112;
        int POSTER113 = 113;
        int POSTER114 = 114;
        int POSTER115 = 115;
        int POSTER116 = 116;

    }

    /**
     * 模版id and type
     */
    public interface TempletId {

        /**
         * Each id here has a TempletType entry of the same name that holds its number, e.g.
         * TEMPLET_BT5 is "templetIdBT5" here and 2 there, so a new template is added to both
         * interfaces.
         */
        String TEMPLET_BT5 = "templetIdBT5";
        String TEMPLET_BT6 = "templetIdBT6";

        String TEMPLET_DZT5 = "templetIdDZT5";
        String TEMPLET_DZT6 = "templetIdDZT6";

        String TEMPLET_YT5 = "templetIdYT5";
        String TEMPLET_YT6 = "templetIdYT6";
        String TEMPLET_YT7 = "templetIdYT7";

        String TEMPLET_FLOAT = "templetIdFloat";
        String TEMPLET_T1_4 = "templetIdT14";

        String TEMPLET_ZT1_8 = "templetIdZT18";
        String TEMPLET_ZT1_9 = "templetIdZT19";
        String TEMPLET_ZT2_W = "templetIdZT2W";
        String TEMPLET_ZT2_N = "templetIdZT2N";
        String TEMPLET_ZT3 = "templetIdZT3";
        String TEMPLET_ZT3_N = "templetIdZT3N";
        String TEMPLET_ZT4_W = "templetIdZT4W";
        String TEMPLET_ZT3_X = "templetIdZT3X";
        String TEMPLET_ZT4_X = "templetIdZT4X";

        String TEMPLET_REC = "templetIdRec";

        String TEMPLET_TRAILER = "templetIdTrailer";

        // X打头，添加内边距
        String TEMPLET_X_DT6_1 = "templetIdXDT61";
        String TEMPLET_X_DT6_2 = "templetIdXDT62";

        String TEMPLET_X_DT7_1 = "templetIdXDT71";
        String TEMPLET_X_DT7_2 = "templetIdXDT72";

        String TEMPLET_X_YT6_X = "templetIdXYT6X";
        String TEMPLET_X_YT7_X = "templetIdXYT7X";

        String TEMPLET_X_ZT4_X = "templetIdXZT4X";
        String TEMPLET_X_ZT5_X = "templetIdXZT5X";

        // VIP大厅id
        String TEMPLET_X_VIP = "templetIDXvip";
    }

    /**
     * 模版id and type
     */
    public interface TempletType {

        /**
         * The numbers fall into two groups, small ones up to 27 and a 5001 to 5007 series. No two
         * entries share a value, so each number maps back to exactly one template.
         */
        int TEMPLET_BT5 = 2;
        int TEMPLET_BT6 = 20;

        int TEMPLET_DZT5 = 3;
        int TEMPLET_DZT6 = 21;

        int TEMPLET_YT5 = 5;
        int TEMPLET_YT6 = 23;
        int TEMPLET_YT7 = 10;

        int TEMPLET_FLOAT = 1;
        int TEMPLET_T1_4 = 11;

        int TEMPLET_ZT1_8 = 13;
        int TEMPLET_ZT1_9 = 14;
        int TEMPLET_ZT2_W = 5003;
        int TEMPLET_ZT2_N = 5004;
        int TEMPLET_ZT3 = 12;
        int TEMPLET_ZT3_N = 5006;
        int TEMPLET_ZT4_W = 5002;
        int TEMPLET_ZT3_X = 4;
        int TEMPLET_ZT4_X = 22;

        int TEMPLET_REC = 5001;

        int TEMPLET_TRAILER = 5007;

        // X打头，添加内边距
        int TEMPLET_X_DT6_1 = 6;
        int TEMPLET_X_DT6_2 = 7;

        int TEMPLET_X_DT7_1 = 24;
        int TEMPLET_X_DT7_2 = 25;

        int TEMPLET_X_YT6_X = 9;
        int TEMPLET_X_YT7_X = 27;

        int TEMPLET_X_ZT4_X = 8;
        int TEMPLET_X_ZT5_X = 26;

        // VIP大厅id
        int TEMPLET_X_VIP = 5005;
    }

    public interface KeFuCont {
        /**
         * Not a compile-time constant, so reading it initializes KeFuCont and asks LoginManager
         * once for the last Unicom user name; later logins do not change the stored value.
         */
        String DEFAULT_NAME = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());

        String DEFAULT_CUSTOMER_APPKEY = "YOUR_CUSTOMER_APPKEY";
        String DEFAULT_CUSTOMER_ACCOUNT = "YOUR_CUSTOMER_ACCOUNT";
        String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";
        String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";
        String DEFAULT_PWD = "YOUR_PASSWORD";

        String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
        String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

        int MESSAGE_TO_DEFAULT = 0;
        int MESSAGE_TO_PRE_SALES = 1;
        int MESSAGE_TO_AFTER_SALES = 2;
        String MESSAGE_TO_INTENT_EXTRA = "message_to";

        /**
         * Modify indices run from 0 to 9 without gaps, so a new field takes 10.
         */
        int MODIFY_INDEX_DEFAULT = 0;
        int MODIFY_INDEX_APPKEY = 1;
        int MODIFY_INDEX_ACCOUNT = 2;
        int MODIFY_INDEX_NICK = 3;
        int MODIFY_INDEX_TENANT_ID = 4;
        int MODIFY_INDEX_PROJECT_ID = 5;
        int MODIFY_INDEX_LEAVE_NAME = 6;
        int MODIFY_INDEX_LEAVE_PHONE = 7;
        int MODIFY_INDEX_LEAVE_EMAIL = 8;
        int MODIFY_INDEX_LEAVE_CONTENT = 9;

        String MODIFY_ACTIVITY_INTENT_INDEX = "index";
        String MODIFY_ACTIVITY_INTENT_CONTENT = "content";

        String INTENT_CODE_IMG_SELECTED_KEY = "img_selected";

        int INTENT_CODE_IMG_SELECTED_DEFAULT = 0;
        int INTENT_CODE_IMG_SELECTED_1 = 1;
        int INTENT_CODE_IMG_SELECTED_2 = 2;
        int INTENT_CODE_IMG_SELECTED_3 = 3;
        int INTENT_CODE_IMG_SELECTED_4 = 4;

    }
}
