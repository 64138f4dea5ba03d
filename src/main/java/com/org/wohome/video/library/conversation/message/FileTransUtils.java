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
	
	private static final String audioFileSuffix = "mp3|wma|wmv|wav|ogg|amr|mid|ape";
	private static final String textFileSuffix = "txt|xml|java|html|htm|sh|log|h|c|cpp";
	private static final String imageFileSuffix = "png|jpg|jpeg|bmp|gif";
	private static final String videoFileSuffix = "3gp|avi|mp4|mpeg|asf";
	private static final String powerpointFileSuffix = "ppt|pps";
	
	public static String getFileName(String path){
		String name = "unknown";
		if(path != null){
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
        if(audioFileSuffix.contains(type)){
            return CONTENT_TYPE_AUDIO;
        }else if(textFileSuffix.contains(type)){
            return CONTENT_TYPE_TEXT;
        }else if(path.endsWith(".pdf")){
            return CONTENT_TYPE_PDF;
        }else if(path.endsWith(".zip")){
            return CONTENT_TYPE_ZIP;
        }else if(imageFileSuffix.contains(type)){
            return CONTENT_TYPE_IMAGE;
        }else if(videoFileSuffix.contains(type)){
            return CONTENT_TYPE_VIDEO;
        }else if(path.endsWith(".doc")){
            return CONTENT_TYPE_DOC;
        }else if(powerpointFileSuffix.contains(type)){
            return CONTENT_TYPE_PPT;
        }else{
            return CONTENT_TYPE_OTHER;
        } 
    }


}
