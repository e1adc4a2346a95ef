/*
 * Declares the REST contract for user session endpoints under the "/user" path: login, logout,
 * captcha retrieval, unlock and user-context lookup. @Validated on the interface lets Spring check
 * the constraint annotations on method parameters before an implementation runs.
 */
package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.LoginVo;

import java.util.Map;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户信息服务
 */
@Validated
@RestController
@RequestMapping("/user")
public interface IUserService {

	@RequestMapping(value = "/login/apply", method = RequestMethod.POST)
	APIResult<String> login(@RequestBody(required = true) @Valid LoginVo loginVo);

	/**
	 * The token arrives as the "access_token" request parameter, unlike context, which reads it
	 * from a request header.
	 */
	@RequestMapping(value = "/logout", method = RequestMethod.POST)
	APIResult<String> logout(@RequestParam(name = "access_token", required = true) String accessToken);
	
	/**
	 * 获取验证码
	 */
	@RequestMapping(value = "/captcha", method = RequestMethod.GET)
	APIResult<String> captcha(@RequestParam(name = "requestId", required = false) String requestId);
	
	/**
	 * 解锁。
	 */
	@RequestMapping(value = "/unlock", method = RequestMethod.POST)
	APIResult<Void> unlock();

	/**
	 * 获取用户信息。
	 * @param accessToken
	 * @param username
	 *            用户账号。
	 */
	@RequestMapping(value = "/context", method = RequestMethod.POST)
	APIResult<Map<String, Object>> context(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken,@RequestParam(name = "username", required = true) String username);
}
