/*
 * Builds bind and unbind request XML into a caller-supplied Writer and parses a reply stream into
 * a BindResult. Each request is a UTF-8, standalone document whose ControlMsg root holds CmdType
 * and a sequence number taken from a counter shared by the whole process. The reply parser walks
 * every start tag at any depth and copies the text of tags it recognizes. The Writer is flushed
 * but not closed, so the caller keeps ownership of it.
 */
package com.org.wohome.video.module.Conversation.utils;

import android.util.Xml;

import com.org.wohome.video.library.data.entity.BindResult;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.InputStream;
import java.io.Writer;

/**
 * 机顶盒绑定消息的Xml串：根节点 ControlMsg，子节点 CmdType、Seq、OpCode、Param1..8。
 * CmdType 0 为绑定，1 为解绑；应答的 OpCode 100 为同意绑定，101 为拒绝。
 */
public class XmlUtils {

	private static final String CMD_BIND = "0";
	private static final String CMD_UNBIND = "1";

	/**
	 * Shared by every request in the process. Because the increment happens before the read, the
	 * first request carries "1".
	 */
	private static int seq = 0;

	/**
	 * 绑定请求
	 */
	public static void createXmlBindString(Writer writer) throws Throwable {
		createXmlControlString(writer, CMD_BIND);
	}

	/**
	 * 解绑请求
	 */
	public static void createXmlUnbindString(Writer writer) throws Throwable {
		createXmlControlString(writer, CMD_UNBIND);
	}

	/**
	 * Synchronized so that concurrent requests never receive the same number.
	 */
	private static synchronized String nextSeq() {
		return String.valueOf(++seq);
	}

	private static void createXmlControlString(Writer writer, String cmdType) throws Throwable {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		// The second argument writes standalone="yes" into the XML declaration.
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "ControlMsg");
		addTag(serializer, "CmdType", cmdType);
		addTag(serializer, "Seq", nextSeq());
		serializer.endTag(null, "ControlMsg");
		serializer.endDocument();
		writer.flush();
	}

	private static void addTag(XmlSerializer serializer, String tag, String text) throws Throwable {
		serializer.startTag(null, tag);
		serializer.text(text);
		serializer.endTag(null, tag);
	}

	/**
	 * 解析机顶盒的应答，标签按名字匹配；没有这些标签时返回空的 BindResult。
	 */
	public static BindResult getBindResult(InputStream in) throws Throwable {
		BindResult bindResult = new BindResult();
		XmlPullParser parser = Xml.newPullParser();
		// The stream is decoded as UTF-8 whatever encoding its declaration names.
		parser.setInput(in, "UTF-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if ("CmdType".equals(tag)) {
					// nextText reads the element's text and leaves the parser on its end tag; an
					// empty element gives "". Tag names are case-sensitive, and a repeated tag
					// overwrites the earlier value.
					bindResult.setCmdType(parser.nextText());
				} else if ("Seq".equals(tag)) {
					bindResult.setSeq(parser.nextText());
				} else if ("OpCode".equals(tag)) {
					bindResult.setOpCode(parser.nextText());
				} else if ("Param1".equals(tag)) {
					bindResult.setParam1(parser.nextText());
				} else if ("Param2".equals(tag)) {
					bindResult.setParam2(parser.nextText());
				} else if ("Param3".equals(tag)) {
					bindResult.setParam3(parser.nextText());
				} else if ("Param4".equals(tag)) {
					bindResult.setParam4(parser.nextText());
				} else if ("Param5".equals(tag)) {
					bindResult.setParam5(parser.nextText());
				} else if ("Param6".equals(tag)) {
					bindResult.setParam6(parser.nextText());
				} else if ("Param7".equals(tag)) {
					bindResult.setParam7(parser.nextText());
				} else if ("Param8".equals(tag)) {
					bindResult.setParam8(parser.nextText());
				}
			}
			event = parser.next();
		}
		return bindResult;
	}
}
