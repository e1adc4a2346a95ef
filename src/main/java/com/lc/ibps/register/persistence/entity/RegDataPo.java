/*
 * Registration record kept in memory; group Create requires all four fields, Update all but name.
 */
package com.lc.ibps.register.persistence.entity;

import com.lc.ibps.base.framework.constraint.ValidationGroup.Create;
import com.lc.ibps.base.framework.constraint.ValidationGroup.Update;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Fields are public and changed in place by password change and reset.
 */
public class RegDataPo {
	@NotBlank(groups = Create.class)
	public String name;
	@NotBlank(groups = {Create.class, Update.class})
	public String mobile;
	@NotBlank(groups = {Create.class, Update.class})
	public String password;
	@NotBlank(groups = {Create.class, Update.class})
	public String smsCode;
}
