/*
 * Holds an account, password and login count as a serializable record, starting empty and zero.
 * copyFrom overwrites all three fields and throws on a null source.
 */
package com.evnomex.newfunction;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public String account;
	public String password;
	public int loginCount;

	public UserInfo() {
		this.account = "";
		this.password = "";
		this.loginCount = 0;
	}
	
	public void copyFrom(UserInfo object){
		this.account = object.account;
		this.password = object.password;
		this.loginCount = object.loginCount;
	}

	public void setAccount(String account){
		this.account = account;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
}
