package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.base.framework.constraint.ValidationGroup;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.vo.ChangePasswdVo;

import javax.validation.Valid;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户注册服务
 */
@Validated
@RestController
@RequestMapping("/user")
public interface IRegService {
	
	/**
	 * 是否对外开放注册。
	 */
	@RequestMapping(value = "/open", method = RequestMethod.GET)
	APIResult<Boolean>open();

	/**
	 * 根据手机号获取注册信息。
	 */
	@RequestMapping(value = "/register/get", method = RequestMethod.GET)
	APIResult<RegDataPo> get(@RequestParam(name = "mobile",required = true) String mobile);
	
	/**
	 * 修改密码。
	 */
	@RequestMapping(value = "/register/change/passwd", method = RequestMethod.POST)
	APIResult<Void> changePassword(@RequestBody(required = true) @Valid ChangePasswdVo changePasswdVo);
	
	/**
	 * 根据相关信息注册用户
	 */
	@RequestMapping(value = "/register", method = RequestMethod.POST)
	APIResult<Void> register(@RequestBody(required = true) @Validated(ValidationGroup.Create.class)  RegDataPo po);
	
	/**
	 * 重置密码。
	 */
	@RequestMapping(value = "/reset/passwd", method = RequestMethod.POST)
	APIResult<Void> resetPasswd(@RequestBody(required = true) @Validated(ValidationGroup.Update.class) RegDataPo po);
	
	/**
	 * 创建并发送短信。
	 */
	@RequestMapping(value = "/send/sms", method = RequestMethod.GET)
	APIResult<Void> sendSms(@NotBlank(message="{com.lc.ibps.user.mobile}") @RequestParam(name = "mobile",required = true) String mobile,
							@RequestParam(name = "forget",required = true) boolean forget);
}
