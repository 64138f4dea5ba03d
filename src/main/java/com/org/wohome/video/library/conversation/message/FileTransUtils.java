/*
 * Maps file paths to a display name and a MIME content type. getFileName keeps the text after the
 * last slash. getFileType lowercases the text after the last dot and tests it against fixed
 * extensions in a set order, using hasSuffix for the pipe-separated lists. Anything unmatched
 * becomes the wildcard type.
 */
package com.org.wohome.video.library.conversation.message;

public class FileTransUtils {
	
	public static final String CONTENT_TYPE_AUDIO = "audio/*";
	public static final String CONTENT_TYPE_TEXT = "text/*";
	public static final String CONTENT_TYPE_PDF = "application/pdf";
	public static final String CONTENT_TYPE_ZIP = "application/zip";
	public static final String CONTENT_TYPE_IMAGE = "image/*";
	public static final String CONTENT_TYPE_VIDEO = "video/*";
	public static final String CONTENT_TYPE_DOC = "application/msword";
	public static final String CONTENT_TYPE_PPT = "application/vnd.ms-powerpoint";
	public static final String CONTENT_TYPE_OTHER = "*/*";
	
	/**
	 * Pipe-separated lists, read by hasSuffix; each entry must equal a whole extension.
	 */
	private static final String audioFileSuffix = "mp3|wma|wmv|wav|ogg|amr|mid|ape";
	private static final String textFileSuffix = "txt|xml|java|html|htm|sh|log|h|c|cpp";
	private static final String imageFileSuffix = "png|jpg|jpeg|bmp|gif";
	private static final String videoFileSuffix = "3gp|avi|mp4|mpeg|asf";
	private static final String powerpointFileSuffix = "ppt|pps";
	
	public static String getFileName(String path){
		String name = "unknown";
		if(path != null){
			// String.split drops trailing empty strings, so "a/b/" yields "b". An empty path
			// yields "", and a path without a slash is returned whole.
			String[] paths = path.split("\\/");
			name = paths[paths.length-1]; 
		}
		return name;
	}
	
	/* 判断文件MimeType的方法   */
    public static String getFileType(String path){
        /* 取得扩展名*/
        String type = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        
        /* 依扩展名的类型决定MimeType*/
        if(hasSuffix(audioFileSuffix, type)){
            // The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and
            // the whole lowercased path is tested. Audio is tested first, so "wmv" maps to audio
            // even though it is a video format.
            return CONTENT_TYPE_AUDIO;
        }else if(hasSuffix(textFileSuffix, type)){
            return CONTENT_TYPE_TEXT;
        }else if("pdf".equals(type)){
            return CONTENT_TYPE_PDF;
        }else if("zip".equals(type)){
            return CONTENT_TYPE_ZIP;
        }else if(hasSuffix(imageFileSuffix, type)){
            return CONTENT_TYPE_IMAGE;
        }else if(hasSuffix(videoFileSuffix, type)){
            return CONTENT_TYPE_VIDEO;
        }else if("doc".equals(type)){
            return CONTENT_TYPE_DOC;
        }else if(hasSuffix(powerpointFileSuffix, type)){
            return CONTENT_TYPE_PPT;
        }else{
            // Reached for unknown extensions, for example "x.webp", and for names with no dot such
            // as "readme".
            return CONTENT_TYPE_OTHER;
        } 
    }

    private static boolean hasSuffix(String suffixes, String type){
        // Requires an exact match on a split entry, so "jp" does not match "jpg", though a plain
        // substring search of the list would.
        for(String s : suffixes.split("\\|")){
            if(s.equals(type)){
                return true;
            }
        }
        return false;
    }


}
