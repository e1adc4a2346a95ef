/*
 * Password change request; oldPassword must match the stored password for mobile.
 */
package com.lc.ibps.register.vo;

import org.hibernate.validator.constraints.NotBlank;

public record ChangePasswdVo(@NotBlank String mobile, @NotBlank String oldPassword, @NotBlank String newPassword) {}
