/*
 * Issued access token paired with the username it authenticates.
 */
package com.lc.ibps.cloud.oauth.entity;

public record TokenEntity(String accessToken, String username) {}
