/*
 * Response envelope: state 200 with data on success, 500 with a message on failure.
 */
package com.lc.ibps.cloud.entity;

public record APIResult<T>(int state, String message, T data) {
	public APIResult(T data) {
		this(200, null, data);
	}

	public static <T> APIResult<T> fail(String message) {
		return new APIResult<>(500, message, null);
	}
}
