package com.org.wohome.video.library.conversation.openapi;

import com.org.wohome.video.library.data.entity.BindResult;
import com.org.wohome.video.library.data.entity.Module;
import com.org.wohome.video.library.data.entity.Province;
import com.org.wohome.video.library.data.entity.ResultInfos;

/**
 * 基地XML解析(内部公用)
 * 
 */
public interface OpenApiXmlParser {

	/**
	 * Returns the province whose id matches provinceCode, together with its cities, parsed from
	 * the region XML.
	 */
	Province parseCityInfo(String regionStr,String provinceCode);
	/**
	 * 从xml中获取结果信息
	 * 
	 * @param xml
	 *            要解析的xml字符串
	 * @return
	 */
	ResultInfos parseResultInfo(String xml);

	/**
	 * 从xml中获取模块信息
	 * 
	 * @param xml
	 *            要解析的xml字符串
	 * @param moduleId
	 *            任务ID，用于过滤
	 * @return
	 */
	Module parseModuleInfo(String xml, String moduleId);

	/**
	 * 创建绑定用的xml字符串
	 * 
	 * @return
	 * @throws Throwable
	 */
	String createXmlBindString() throws Throwable;

	/**
	 * 创建解绑用的xml字符串
	 * 
	 * @return
	 * @throws Throwable
	 */
	String createXmlUnbindString() throws Throwable;

	/**
	 * 从xml中获取绑定及解绑结果信息
	 * 
	 * @param xml
	 *            要解析的xml字符串
	 * @return
	 */
	BindResult getBindResult(String xml) throws Throwable;

}
