/*
 * Turns scanned contact-card text into label/value Item rows for display. It also fills a new
 * ScanResult, which is written to the static CodeResultActivity.scanResult and replaces whatever
 * an earlier scan left there. VCardParser reads line-based vCard text. CardParser reads the
 * single-line "PREFIX:key:value;key:value" form, and MECardParser delegates to it. Both parsers
 * keep the first phone, email and address in ScanResult but the last org, title and note. Both
 * insert the name row at index 0. splitEscaped keeps backslash escapes so that unescape decodes
 * each piece exactly once after splitting.
 */
package com.org.wohome.video.module.Conversation.utils;

import com.org.wohome.video.library.data.entity.Item;
import com.org.wohome.video.library.data.entity.ScanResult;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.CodeResultActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 把二维码扫出的名片文本（vCard、MECARD、BIZCARD 等 "XXCARD:键:值;键:值;;"）解析成显示用的
 * Item 列表，同时把姓名、电话、邮箱等存入 CodeResultActivity.scanResult，供添加联系人使用。
 */
public class CardResultParser {

	private static final String NAME = "姓名";
	private static final String TEL = "电话";
	private static final String EMAIL = "邮箱";
	private static final String ADDRESS = "地址";
	private static final String ORG = "公司";
	private static final String TITLE = "职位";
	private static final String NOTE = "备注";
	private static final String URL = "网址";
	private static final String BIRTHDAY = "生日";
	private static final String NICKNAME = "昵称";
	private static final String MOBILE = "手机";
	private static final String FAX = "传真";

	/**
	 * vCard：每行 "属性;参数:值"，支持折行、QUOTED-PRINTABLE 编码和 CHARSET 参数。
	 */
	public static List<Item> VCardParser(String result) {
		List<Item> list = new ArrayList<Item>();
		ScanResult scan = new ScanResult();
		// name comes from N and fullName from FN. A nonblank FN wins when the two are merged after
		// the loop.
		String name = null;
		String fullName = null;
		// 续行以空格或制表符开头；QUOTED-PRINTABLE 的软换行以 "=" 结尾
		String text = result.replaceAll("\r?\n[ \t]", "").replaceAll("=\r?\n", "");
		for (String line : text.split("\r?\n")) {
			int colon = line.indexOf(':');
			// Skips lines with no colon and lines that start with one.
			if (colon <= 0) {
				continue;
			}
			// Only the text before the first colon holds the property and its parameters, so
			// values may contain colons. For example, "TEL;TYPE=CELL:123" gives params ["TEL",
			// "TYPE=CELL"] and value "123".
			String[] params = line.substring(0, colon).split(";");
			String type = params[0].toUpperCase();
			// 去掉分组前缀，如 item1.TEL
			if (type.indexOf('.') != -1) {
				type = type.substring(type.lastIndexOf('.') + 1);
			}
			String value = line.substring(colon + 1);
			String charset = "UTF-8";
			boolean quoted = false;
			for (int i = 1; i < params.length; i++) {
				String param = params[i].toUpperCase();
				if (param.startsWith("CHARSET=")) {
					// The charset name keeps its original case. Only the parameter name is
					// compared in upper case.
					charset = params[i].substring("CHARSET=".length());
				} else if (param.equals("ENCODING=QUOTED-PRINTABLE") || param.equals("QUOTED-PRINTABLE")) {
					quoted = true;
				}
			}
			if (quoted) {
				value = decodeQuotedPrintable(value, charset);
			}
			if ("FN".equals(type)) {
				fullName = unescape(value);
			} else if ("N".equals(type)) {
				// 姓;名;中间名;前缀;后缀
				String[] parts = splitEscaped(value, ';');
				// For example, "Smith;John;;;" gives joinName("Smith", "John"), which is "John
				// Smith".
				name = joinName(parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : "");
			} else if ("TEL".equals(type)) {
				add(list, TEL, unescape(value));
				// Every TEL line is shown, but only the first one is kept in ScanResult.
				if (scan.getPhoneNumbers() == null) {
					scan.setPhoneNumbers(unescape(value));
				}
			} else if ("EMAIL".equals(type)) {
				add(list, EMAIL, unescape(value));
				if (scan.getEmails() == null) {
					scan.setEmails(unescape(value));
				}
			} else if ("ADR".equals(type)) {
				// Empty address components are skipped. For example, ";;1 Main St;Town;;12345;"
				// becomes "1 Main St Town 12345".
				String address = join(splitEscaped(value, ';'), " ");
				add(list, ADDRESS, address);
				if (scan.getAddresses() == null) {
					scan.setAddresses(address);
				}
			} else if ("ORG".equals(type)) {
				String org = join(splitEscaped(value, ';'), " ");
				add(list, ORG, org);
				// Unlike phone, email and address, org is overwritten, so the last ORG line wins.
				// TITLE and NOTE behave the same way.
				scan.setOrg(org);
			} else if ("TITLE".equals(type)) {
				add(list, TITLE, unescape(value));
				scan.setTitle(unescape(value));
			} else if ("NOTE".equals(type)) {
				add(list, NOTE, unescape(value));
				scan.setNote(unescape(value));
			} else if ("URL".equals(type)) {
				add(list, URL, unescape(value));
			} else if ("BDAY".equals(type)) {
				add(list, BIRTHDAY, unescape(value));
			} else if ("NICKNAME".equals(type)) {
				add(list, NICKNAME, unescape(value));
			}
		}
		String names = isEmpty(fullName) ? name : fullName;
		if (!isEmpty(names)) {
			// The name row goes first even though it is found last. If both name sources are
			// blank, no name row is added.
			list.add(0, new Item(NAME, names));
			scan.setNames(names);
		}
		// The result is stored even when nothing was recognized, which leaves an empty ScanResult.
		CodeResultActivity.scanResult = scan;
		return list;
	}

	/**
	 * MECARD:N:姓,名;TEL:..;EMAIL:..;ADR:..;ORG:..;NOTE:..;URL:..;BDAY:..;NICKNAME:..;;
	 */
	public static List<Item> MECardParser(String result) {
		return CardParser(result);
	}

	/**
	 * 通用 "XXCARD:键:值;键:值;;" 格式，包括 MECARD 和 BIZCARD（N 名、X 姓、T 职位、C 公司、
	 * A 地址、B 电话、M 手机、F 传真、E 邮箱）。不认识的键原样作为名称显示。
	 */
	public static List<Item> CardParser(String result) {
		List<Item> list = new ArrayList<Item>();
		ScanResult scan = new ScanResult();
		String firstName = "";
		String lastName = "";
		int colon = result.indexOf(':');
		// Everything after the first colon is the field list. For example,
		// "MECARD:N:Doe,John;TEL:123;;" gives "N:Doe,John;TEL:123;;".
		String body = colon == -1 ? result : result.substring(colon + 1);
		// Empty pieces from ";;" have no colon and are skipped by the check below.
		for (String field : splitEscaped(body, ';')) {
			int index = field.indexOf(':');
			if (index <= 0) {
				continue;
			}
			String key = field.substring(0, index).trim().toUpperCase();
			// Unescaping happens after splitting, so an escaped "\;" inside a value survives as
			// ";".
			String value = unescape(field.substring(index + 1)).trim();
			if (value.length() == 0) {
				continue;
			}
			if ("N".equals(key)) {
				// The whole text's prefix decides how N is read. In other card types, N is the
				// given name and X is the family name.
				if (result.startsWith("MECARD")) {
					// MECARD 的 N 为 "姓,名"
					String[] parts = value.split(",");
					// For example, "Doe,John" sets lastName "Doe" and firstName "John", and
					// joinName then makes "John Doe".
					lastName = parts[0];
					firstName = parts.length > 1 ? parts[1] : "";
				} else {
					firstName = value;
				}
			} else if ("X".equals(key)) {
				lastName = value;
			} else if ("TEL".equals(key) || "B".equals(key)) {
				add(list, TEL, value);
				if (scan.getPhoneNumbers() == null) {
					scan.setPhoneNumbers(value);
				}
			} else if ("M".equals(key)) {
				// M is shown as a mobile number but also fills ScanResult's phone if no phone has
				// been seen yet.
				add(list, MOBILE, value);
				if (scan.getPhoneNumbers() == null) {
					scan.setPhoneNumbers(value);
				}
			} else if ("F".equals(key)) {
				add(list, FAX, value);
			} else if ("EMAIL".equals(key) || "E".equals(key)) {
				add(list, EMAIL, value);
				if (scan.getEmails() == null) {
					scan.setEmails(value);
				}
			} else if ("ADR".equals(key) || "A".equals(key)) {
				add(list, ADDRESS, value);
				if (scan.getAddresses() == null) {
					scan.setAddresses(value);
				}
			} else if ("ORG".equals(key) || "C".equals(key)) {
				add(list, ORG, value);
				scan.setOrg(value);
			} else if ("T".equals(key) || "TITLE".equals(key)) {
				add(list, TITLE, value);
				scan.setTitle(value);
			} else if ("NOTE".equals(key)) {
				add(list, NOTE, value);
				scan.setNote(value);
			} else if ("URL".equals(key)) {
				add(list, URL, value);
			} else if ("BDAY".equals(key)) {
				add(list, BIRTHDAY, value);
			} else if ("NICKNAME".equals(key)) {
				add(list, NICKNAME, value);
			} else {
				// An unrecognized key is shown with its upper-cased key as the label.
				add(list, key, value);
			}
		}
		String names = joinName(lastName, firstName);
		if (!isEmpty(names)) {
			list.add(0, new Item(NAME, names));
			scan.setNames(names);
		}
		CodeResultActivity.scanResult = scan;
		return list;
	}

	private static void add(List<Item> list, String name, String value) {
		if (!isEmpty(value)) {
			list.add(new Item(name, value));
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** 中文名姓在前不加空格，西文名 "名 姓" */
	private static String joinName(String last, String first) {
		last = unescape(last).trim();
		first = unescape(first).trim();
		if (last.length() == 0 || first.length() == 0) {
			return last + first;
		}
		// Names that are entirely ASCII use Western order with a space: ("Smith", "John") becomes
		// "John Smith". Any non-ASCII character puts the family name first with no space: ("王",
		// "小明") becomes "王小明".
		if ((last + first).matches("[\\x00-\\x7F]*")) {
			return first + " " + last;
		}
		return last + first;
	}

	private static String join(String[] parts, String separator) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			String p = unescape(part).trim();
			if (p.length() > 0) {
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(p);
			}
		}
		return sb.toString();
	}

	/** 按未转义的分隔符切分，保留转义符给 unescape 处理 */
	private static String[] splitEscaped(String s, char separator) {
		List<String> parts = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash and the character after it are kept together so the separator after a
			// backslash does not split. A lone backslash at the end is kept as a plain character.
			if (c == '\\' && i + 1 < s.length()) {
				sb.append(c).append(s.charAt(++i));
			} else if (c == separator) {
				parts.add(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		// The last piece is always added, so "a;" gives ["a", ""] and an empty string gives [""].
		parts.add(sb.toString());
		return parts.toArray(new String[parts.size()]);
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				// "\n" and "\N" become a newline. Any other escaped character stands for itself,
				// so "\," becomes ",".
				sb.append(n == 'n' || n == 'N' ? '\n' : n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String decodeQuotedPrintable(String value, String charset) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// An '=' needs two following characters to be read as a byte. For example, "=E4"
			// writes byte 0xE4, while a trailing "=4" or non-hex digits are written as plain text.
			if (c == '=' && i + 2 < value.length()) {
				try {
					out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
					i += 2;
					continue;
				} catch (NumberFormatException e) {
					// 不是编码字节，原样保留
				}
			}
			byte[] bytes = String.valueOf(c).getBytes();
			out.write(bytes, 0, bytes.length);
		}
		try {
			return new String(out.toByteArray(), charset);
		} catch (Exception e) {
			return value;
		}
	}
}
