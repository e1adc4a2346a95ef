/*
 * Switch request; username must be non-blank only under validation group Group1.
 */
package com.lc.ibps.cloud.oauth.entity;

import com.lc.ibps.base.framework.constraint.ValidationGroup;

import org.hibernate.validator.constraints.NotBlank;

public record SwitchVo(@NotBlank String accessToken, @NotBlank(groups = ValidationGroup.Group1.class) String username) {}
