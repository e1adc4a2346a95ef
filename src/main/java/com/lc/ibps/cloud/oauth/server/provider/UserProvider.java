/*
 * Keeps users, one-time codes and login state in static in-memory maps shared with TokenProvider.
 * sendSms and captcha cache random codes that register, resetPasswd and login remove while
 * checking, so each code works once. A successful login returns an authorization code that
 * TokenProvider exchanges for a token.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.LoginVo;
import com.lc.ibps.cloud.oauth.server.service.IRegService;
import com.lc.ibps.cloud.oauth.server.service.IUserService;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.vo.ChangePasswdVo;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 用户注册与登录，数据存于内存
 */
@Service
public class UserProvider implements IRegService, IUserService {

	/**
	 * Registered users keyed by mobile; login and context look up the username as that same key.
	 */
	static final Map<String, RegDataPo> USERS = new ConcurrentHashMap<>();
	/**
	 * Codes and tokens, told apart by key prefix: sms:, forget:, captcha:, code:, token:, switch:.
	 */
	static final Map<String, String> CACHE = new ConcurrentHashMap<>();
	private static final Map<String, Integer> FAILURES = new ConcurrentHashMap<>();
	private static final SecureRandom RANDOM = new SecureRandom();

	@Value("${register.open}")
	private boolean open;

	public APIResult<Boolean> open() {
		return new APIResult<>(open);
	}

	public APIResult<RegDataPo> get(String mobile) {
		return new APIResult<>(USERS.get(mobile));
	}

	public APIResult<Void> changePassword(ChangePasswdVo vo) {
		RegDataPo user = USERS.get(vo.mobile());
		if (user == null || !user.password.equals(vo.oldPassword())) {
			return APIResult.fail("原密码错误");
		}
		user.password = vo.newPassword();
		return new APIResult<>(null);
	}

	public APIResult<Void> register(RegDataPo po) {
		// The SMS code is removed even on mismatch, and putIfAbsent refuses a mobile already
		// registered; while registration is closed the code stays cached.
		if (!open || !po.smsCode.equals(CACHE.remove("sms:" + po.mobile)) || USERS.putIfAbsent(po.mobile, po) != null) {
			return APIResult.fail("注册失败");
		}
		return new APIResult<>(null);
	}

	public APIResult<Void> resetPasswd(RegDataPo po) {
		RegDataPo user = USERS.get(po.mobile);
		if (user == null || !po.smsCode.equals(CACHE.remove("forget:" + po.mobile))) {
			return APIResult.fail("验证码错误");
		}
		user.password = po.password;
		return new APIResult<>(null);
	}

	public APIResult<Void> sendSms(String mobile, boolean forget) {
		// Zero-padded to six digits, e.g. 4271 becomes 004271.
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CACHE.put((forget ? "forget:" : "sms:") + mobile, code);
		System.out.println("短信验证码 " + code + " 已发送至 " + mobile);
		return new APIResult<>(null);
	}

	public APIResult<String> login(LoginVo vo) {
		RegDataPo user = USERS.get(vo.username());
		// The captcha is removed first, and only after it matches is the counter bumped. Merge
		// returns the new count, so the sixth counted attempt fails even with the right password:
		// five wrong passwords lock the user until unlock.
		if (!vo.captcha().equals(CACHE.remove("captcha:" + vo.requestId()))
				|| FAILURES.merge(vo.username(), 1, Integer::sum) > 5
				|| user == null || !user.password.equals(vo.password())) {
			return APIResult.fail("登录失败");
		}
		FAILURES.remove(vo.username());
		String code = UUID.randomUUID().toString();
		CACHE.put("code:" + code, vo.username());
		return new APIResult<>(code);
	}

	public APIResult<String> logout(String accessToken) {
		// Returns the username of the removed token, or null if the token was unknown.
		return new APIResult<>(CACHE.remove("token:" + accessToken));
	}

	public APIResult<String> captcha(String requestId) {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		CACHE.put("captcha:" + requestId, code);
		return new APIResult<>("<svg xmlns=\"http://www.w3.org/2000/svg\"><text y=\"20\">" + code + "</text></svg>");
	}

	public APIResult<Void> unlock() {
		FAILURES.clear();
		return new APIResult<>(null);
	}

	public APIResult<Map<String, Object>> context(String accessToken, String username) {
		RegDataPo user = USERS.get(username);
		// The token must map to this exact username, so it cannot read another user's context.
		if (user == null || !username.equals(CACHE.get("token:" + accessToken))) {
			return APIResult.fail("令牌无效");
		}
		return new APIResult<>(Map.of("username", username, "name", user.name));
	}
}
