/*
 * Issues, checks and swaps access tokens kept in UserProvider's shared CACHE under prefixed keys.
 * A login code stored under "code:" is redeemed once for a random token stored as "token:<token>"
 * mapping to the username. Switching issues a token for another registered user and records
 * "switch:<new>" pointing to the caller's token, so exiting drops the new token and returns the
 * original.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import static com.lc.ibps.cloud.oauth.server.provider.UserProvider.*;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.SwitchVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;
import com.lc.ibps.cloud.oauth.server.service.ITokenService;

import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * 令牌颁发、验证与切换
 */
@Service
public class TokenProvider implements ITokenService {

	public APIResult<TokenEntity> accessToken(AccessTokenVo token) {
		// Removing the code makes it single-use; a second redemption finds null and fails.
		String username = CACHE.remove("code:" + token.code());
		return username == null ? APIResult.fail("授权码无效") : new APIResult<>(issue(username));
	}

	public APIResult<String> verify(String accessToken) {
		String username = CACHE.get("token:" + accessToken);
		return username == null ? APIResult.fail("令牌无效") : new APIResult<>(username);
	}

	public APIResult<TokenEntity> switchUser(SwitchVo switchVo) {
		if (!CACHE.containsKey("token:" + switchVo.accessToken()) || !USERS.containsKey(switchVo.username())) {
			return APIResult.fail("切换失败");
		}
		TokenEntity token = issue(switchVo.username());
		CACHE.put("switch:" + token.accessToken(), switchVo.accessToken());
		return new APIResult<>(token);
	}

	public APIResult<TokenEntity> exitSwitchUser(SwitchVo switchVo) {
		String original = CACHE.remove("switch:" + switchVo.accessToken());
		if (original == null) {
			return APIResult.fail("未切换账号");
		}
		CACHE.remove("token:" + switchVo.accessToken());
		// The username is reread for the original token, so it is null if that token was removed
		// meanwhile.
		return new APIResult<>(new TokenEntity(original, CACHE.get("token:" + original)));
	}

	private static TokenEntity issue(String username) {
		String token = UUID.randomUUID().toString();
		CACHE.put("token:" + token, username);
		return new TokenEntity(token, username);
	}
}
