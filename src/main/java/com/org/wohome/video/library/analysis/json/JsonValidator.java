/*
 * Reports whether the trimmed text is exactly one JSON value, using Gson's reader in strict mode;
 * null input gives false.
 */
package com.org.wohome.video.library.analysis.json;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/**
 * 检查文本是否为一个完整、合法的 JSON 值（严格语法：键和字符串必须加双引号，末尾不能有多余内容）。
 */
public class JsonValidator {

	public boolean validate(String input) {
		if (input == null) {
			return false;
		}
		JsonReader reader = new JsonReader(new StringReader(input.trim()));
		reader.setStrictness(Strictness.STRICT);
		try {
			// skipValue reads one whole value and END_DOCUMENT shows nothing follows it; empty
			// input, bad syntax or trailing content throws or peeks another token, and both give
			// false.
			reader.skipValue();
			return reader.peek() == JsonToken.END_DOCUMENT;
		} catch (Exception e) {
			return false;
		}
	}
}
