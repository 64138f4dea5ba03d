/*
 * Parses XML strings with Android's pull parser: a bind result, one province's cities, and a
 * module picked by id. A single shared instance comes from getInstance. getBindResult lets parse
 * errors propagate. parseCityInfo and parseModuleInfo print their errors and return whatever they
 * had built so far. The two create methods and parseResultInfo return null.
 */
package com.org.wohome.video.library.conversation.openapi.TVBase;

import android.text.TextUtils;
import android.util.Xml;

import com.org.wohome.video.library.conversation.openapi.OpenApiXmlParser;
import com.org.wohome.video.library.data.entity.BindResult;
import com.org.wohome.video.library.data.entity.City;
import com.org.wohome.video.library.data.entity.Module;
import com.org.wohome.video.library.data.entity.Province;
import com.org.wohome.video.library.data.entity.ResultInfos;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * TV的Xml串的解析工具类
 * 
 */
public class TVXmlParser implements OpenApiXmlParser {

	private static final String TAG = "TVAssist_XmlParser";

	public static TVXmlParser getInstance() {
		return TVXmlParserHolder.sInstance;
	}

	protected TVXmlParser() {
	}

	@Override
	public String createXmlBindString() throws Throwable {
		return null;
	}

	@Override
	public String createXmlUnbindString() throws Throwable {
		return null;
	}

	@Override
	public BindResult getBindResult(String xml) throws Throwable {
		BindResult bindResult = null;
		XmlPullParser pullParser = Xml.newPullParser();
		// A null xml throws NullPointerException here, and it propagates to the caller.
		pullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
		int event = pullParser.getEventType();
		// Each start tag whose name matches a known field fills that field through nextText.
		// Matching ignores nesting, so a repeated tag name overwrites the earlier value.
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				// The result is created at START_DOCUMENT, so it already exists when the first
				// start tag arrives.
				bindResult = new BindResult();
				break;
			case XmlPullParser.START_TAG:
				if ("ControlMsg".equals(pullParser.getName())) {
				}
				if (bindResult != null) {
					String tag = pullParser.getName();
					if ("CmdType".equals(tag)) {
						bindResult.setCmdType(pullParser.nextText());
					}
					if ("Seq".equals(tag)) {
						bindResult.setSeq(pullParser.nextText());
					}
					if ("OpCode".equals(tag)) {
						bindResult.setOpCode(pullParser.nextText());
					}

					if ("Param1".equals(tag)) {
						bindResult.setParam1(pullParser.nextText());
					}
					if ("Param2".equals(tag)) {
						bindResult.setParam2(pullParser.nextText());
					}
					if ("Param3".equals(tag)) {
						bindResult.setParam3(pullParser.nextText());
					}

					if ("Param4".equals(tag)) {
						bindResult.setParam4(pullParser.nextText());
					}
					if ("Param5".equals(tag)) {
						bindResult.setParam5(pullParser.nextText());
					}
					if ("Param6".equals(tag)) {
						bindResult.setParam6(pullParser.nextText());
					}
					if ("Param7".equals(tag)) {
						bindResult.setParam7(pullParser.nextText());
					}
					if ("Param8".equals(tag)) {
						bindResult.setParam8(pullParser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("ControlMsg".equals(pullParser.getName())) {

				}
				break;
			case XmlPullParser.END_DOCUMENT:
				break;
			default:
				break;
			}
			event = pullParser.next();
		}
		return bindResult;
	}

	@Override
	public ResultInfos parseResultInfo(String xml) {
		return null;
	}

	@Override
	public Province parseCityInfo(String regionStr, String provinceId) {
		// bean is created at START_DOCUMENT. cityBeanList is non-null only while the parser is
		// inside the matching province.
		Province bean = null;
		List<City> cityBeanList = null;

		XmlPullParser parser = Xml.newPullParser();
		try {

			InputStream input = new ByteArrayInputStream(regionStr.getBytes());
			parser.setInput(input, "UTF-8");
			int event = parser.getEventType();

			while (true) {
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					bean = new Province();
					break;
				case XmlPullParser.START_TAG:
					if ("province".equals(parser.getName())) {
						// The id and the name are taken by attribute position, 0 and 1, not by
						// attribute name, so their order in the XML matters.
						String tag_provinceId = parser.getAttributeValue(0);
						String attr_Text = parser.getAttributeValue(1);
						// A null provinceId throws NullPointerException, which neither catch below
						// handles.
						if (provinceId.equalsIgnoreCase(tag_provinceId)) {
							cityBeanList = new ArrayList<City>();

							bean.setId(tag_provinceId);
							bean.setName(attr_Text);
						}
					}

					// The same event that opened the matching province also reaches this check.
					// Only city tags are added, each with its first attribute as id and its
					// element text as name.
					if (cityBeanList != null) {
						String tagName = parser.getName();
						if ("city".equals(tagName)) {
							City cityBean = new City();
							cityBean.setId(parser.getAttributeValue(0));
							cityBean.setName(parser.nextText());
							cityBeanList.add(cityBean);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// At the end of the matching province, its cities are attached only if any
					// were found. The list is then cleared, so cities in later provinces are
					// ignored.
					if ("province".equals(parser.getName()))
						if (cityBeanList != null) {
							if (!cityBeanList.isEmpty()) {
								bean.setCity(cityBeanList);
							}
							cityBeanList = null;
						}
					break;
				default:
					break;
				}
				event = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If no province matched, a Province with no id, name or cities is still returned.
		return bean;
	}

	@Override
	public Module parseModuleInfo(String xml, String moduleId) {
		String id = null;
		String opresource = null;
		String operateType = null;
		Module module = null;

		// An empty moduleId returns null before any parsing.
		if (TextUtils.isEmpty(moduleId)) {
			return module;
		}
		DebugLogs.d(TAG, "moduleId = " + moduleId);

		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					// These elements are read at any nesting depth, and the latest value seen
					// wins.
					if ("id".equals(tag)) {
						id = parser.nextText();
					} else if ("opresource".equals(tag)) {
						opresource = parser.nextText();
					} else if ("operateType".equals(tag)) {
						operateType = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					String tagname = parser.getName();
					if ("module".equals(tagname)) {
						// The match is checked at each module end tag, using the most recent id
						// seen and the opresource and operateType seen within this module.
						if (moduleId.equals(id)) {
							if (StringHelper.isUnEmpty(opresource)
									&& StringHelper.isUnEmpty(operateType)) {
								DebugLogs.d(TAG, "id = " + id
										+ "   opresource = " + opresource
										+ "   operateType = " + operateType);
								// keep parsing; a later matching module replaces this one
								module = new Module(id, opresource, operateType);
							}
						}
						// Only opresource and operateType are reset, not id. So if module A has id
						// 5 and a later module B has no id but has both fields, B also matches
						// moduleId 5.
						opresource = null;
						operateType = null;
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				default:
					break;
				}
				event = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return module;
	}

	/**
	 * Lazy holder: sInstance is built when getInstance first loads this class.
	 */
	private static class TVXmlParserHolder {
		private static final TVXmlParser sInstance = new TVXmlParser();
	}

}
