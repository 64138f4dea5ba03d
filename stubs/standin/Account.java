/*
 * Stand-in for the account service under serverUrlUnicom (/t): registration check, SMS codes, register, log in,
 * change password and delete account. Bodies are {"cliid":..,"enstr":..}, enstr being the JSON request under
 * AES/ECB/PKCS5Padding (key: the key text's UTF-8 bytes zero-padded to 16) in Base64. Replies carry the
 * "returncode" values the screens check. The SMS gateway is the server log: each code sent is printed there.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.StandInServer.*;

final class Account {

	/** 8 to 16 letters and digits, not all digits, not all lower case, not all upper case (the screens' rule). */
	private static final Pattern RULE = Pattern.compile("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9A-Za-z]{8,16}$");

	/** phone -> password. */
	private final Map<String, String> users = new ConcurrentHashMap<>();
	/** phone -> SMS code waiting to be checked. */
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Map<String, String> lastSms = new ConcurrentHashMap<>();
	/** Phones whose SMS code was checked, so they may register. */
	private final Set<String> verified = ConcurrentHashMap.newKeySet();
	private final byte[] key;
	private final Random random = new Random();

	Account(JsonObject d) {
		JsonObject a = d.getAsJsonObject("account");
		key = Arrays.copyOf(str(a, "aesKey").getBytes(StandardCharsets.UTF_8), 16);
		for (JsonElement e : a.getAsJsonArray("users")) {
			users.put(str(e.getAsJsonObject(), "phone"), str(e.getAsJsonObject(), "password"));
		}
	}

	String lastSms(String phone) {
		return phone == null ? null : lastSms.get(phone);
	}

	Reply handle(Req q, String op) throws IOException {
		JsonObject b;
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(str(q.json(), "enstr")));
			b = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			return json(400, obj("returncode", 2, "msg", "cannot read enstr: " + e));
		}
		String phone = str(b, "phoneNum");
		String pass = str(b, "loginPassword");
		if (phone == null || phone.isEmpty()) return rc(2, "phoneNum is missing");
		switch (op) {
			case "checkRegistrationTvHelper":
				return users.containsKey(phone) ? rc(2001, "registered") : rc(2002, "not registered");
			case "gogetsmscodeTvHelper":
				if (!phone.matches("\\d{11}")) return rc(2, "not a phone number");
				String code = String.format("%06d", random.nextInt(1000000));
				codes.put(phone, code);
				lastSms.put(phone, code);
				log("SMS to " + phone + ": verification code " + code);
				return rc(0, "sent");
			case "checkSmsCodeTvHelper":
				if (str(b, "smscode") != null && str(b, "smscode").equals(codes.get(phone))) {
					codes.remove(phone);
					verified.add(phone);
					return rc(10001, "code ok");
				}
				return rc(10002, "wrong code");
			case "noVisitorRegisterTvHelper":
				if (users.containsKey(phone)) {
					return rc(20005, "already registered");
				} else if (pass == null || pass.isEmpty()) {
					return rc(20003, "password empty");
				} else if (!RULE.matcher(pass).matches()) {
					return rc(20002, "password does not fit the rule");
				} else if (!verified.remove(phone)) {
					return rc(20004, "no checked SMS code for this phone");
				}
				users.put(phone, pass);
				return rc(20001, "registered");
			case "noVisitorLoginTvHelper":
				if (pass == null || pass.isEmpty()) {
					return rc(30003, "password empty");
				} else if (!users.containsKey(phone)) {
					return rc(30005, "not registered");
				} else if (users.get(phone).equals(pass)) {
					return rc(30001, "logged in");
				}
				return RULE.matcher(pass).matches() ? rc(30002, "wrong password") : rc(30004, "password does not fit the rule");
			case "changePasswordTvHelper":
				if (!users.containsKey(phone)) {
					return rc(40006, "not registered");
				} else if (pass == null || pass.isEmpty()) {
					return rc(40004, "password empty");
				} else if (!RULE.matcher(pass).matches()) {
					return rc(40002, "password does not fit the rule");
				}
				users.put(phone, pass);
				verified.remove(phone);
				return rc(40001, "password changed");
			case "deleteUserInfoTvHelper":
				return users.remove(phone) != null ? rc(0, "deleted") : rc(-1, "not registered");
			default:
				return json(404, obj("returncode", 2, "msg", "no such operation " + op));
		}
	}

	private static Reply rc(int code, String msg) {
		return json(obj("returncode", code, "msg", msg));
	}
}
