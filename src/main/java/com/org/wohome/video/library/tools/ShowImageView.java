/*
 * Picks a poster image URL out of a JSON picture map. getMultiplePictureUrl turns the poster's
 * width, height and isTypePicture flag into a numeric picture type. getPictureUrl then reads the
 * JSON object in pictures, takes the array stored under that number as a string key and returns
 * its first entry.
 */
package com.org.wohome.video.library.tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowImageView {
    /**
     * Named sizes used by the matching below. They are static but not final, so changing one at
     * run time changes which posters match.
     */
    private static int posterWidth148 = 148;
    private static int posterWidth168 = 168;
    private static int posterWidth218 = 218;
    private static int posterWidth320 = 320;
    private static int posterWidth456 = 456;
    private static int posterWidth492 = 492;
    private static int posterHeight150 = 150;
    private static int posterHeight152 = 152;
    private static int posterHeight212 = 212;
    private static int posterHeight241 = 241;
    private static int posterHeight328 = 328;
    private static int posterHeight458 = 458;
    private static int posterHeight502 = 502;

    // 根据海报尺寸选择对应的图片类型编号
    public static String getMultiplePictureUrl(int posterWidth, int posterHeight, String pictures, boolean isTypePicture) {
        // Type used when no size pair below matches.
        int interNumber = 20;
        // The first matching branch wins, and several sizes share a type: 164x236 and 148x212 both
        // give 112, while 294x204 and 320x212 both give 109.
        if ((posterWidth == 940) && (posterHeight == 235) && isTypePicture) {
            interNumber = 107;
        } else if ((posterWidth == 940) && (posterHeight == 235) && !isTypePicture) {
            interNumber = 106;
        } else if ((posterWidth == posterWidth320) && (posterHeight == posterHeight458) && isTypePicture) {
            interNumber = 114;
        } else if ((posterWidth == posterWidth320) && (posterHeight == posterHeight458) && !isTypePicture) {
            interNumber = 113;
        } else if ((posterWidth == 40) && (posterHeight == 360)) {
            interNumber = 108;
        } else if ((posterWidth == 294) && (posterHeight == 204)) {
            interNumber = 109;
        } else if ((posterWidth == 358) && (posterHeight == 236)) {
            interNumber = 110;
        } else if (posterWidth == 164 && posterHeight == 86) {
            interNumber = 111;
        } else if ((posterWidth == 164) && (posterHeight == 236)) {
            interNumber = 112;
        } else if (posterWidth == posterWidth148 && posterHeight == posterHeight212) {
            interNumber = 112;
        } else if (posterWidth == posterWidth456 && posterHeight == posterHeight328) {
            interNumber = 101;
        } else if (posterHeight == posterHeight150 | posterHeight == posterHeight152) {
            interNumber = 102;
        } else if (posterWidth == posterWidth218 && posterHeight == posterHeight328) {
            interNumber = 103;
        } else if (posterWidth == posterWidth218 && posterHeight == posterHeight502) {
            interNumber = 104;
        } else if (posterWidth == posterWidth168 && posterHeight == posterHeight241) {
            interNumber = 105;
        } else if (posterWidth == posterWidth320 && posterHeight == posterHeight212) {
            interNumber = 109;
        } else if (posterWidth == posterWidth492 && posterHeight == posterHeight212 && !isTypePicture) {
            interNumber = 115;
        } else if (posterWidth == posterWidth492 && posterHeight == posterHeight212 && isTypePicture) {
            interNumber = 116;
        }

        return getPictureUrl(pictures, interNumber);

    }

    public static String getPictureUrl(String pictureStr, int interNumber) {
        String hp = null;

        try {
            // Any exception, such as a malformed or null string or a value under the key that is
            // not an array, leaves hp null.
            JSONObject pictureJsons = new JSONObject(pictureStr);
            if (pictureJsons.has(Integer.toString(interNumber))) {
                // The key is the decimal text of the number, so 116 looks up "116".
                JSONArray pictureArray = pictureJsons.getJSONArray(Integer.toString(interNumber));

                // 只取第一张图片
                if (pictureArray.length() > 0) {
                    hp = pictureArray.get(0).toString();
                    // Every backslash is removed, so escaped slashes written as \/ become plain /.
                    hp = hp.replace("\\", "");
                }
            }
        } catch (Exception e) {
        }

        // Null when the key is absent or its array is empty.
        return hp;
    }

}
