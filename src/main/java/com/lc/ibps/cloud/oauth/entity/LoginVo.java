/*
 * Login request; requestId keys the cached captcha that captcha must match.
 */
package com.lc.ibps.cloud.oauth.entity;

import org.hibernate.validator.constraints.NotBlank;

public record LoginVo(@NotBlank String username, @NotBlank String password, @NotBlank String captcha, String requestId) {}
