/*
 * Request body carrying the one-time authorization code exchanged for a token.
 */
package com.lc.ibps.cloud.oauth.entity;

import org.hibernate.validator.constraints.NotBlank;

public record AccessTokenVo(@NotBlank String code) {}
