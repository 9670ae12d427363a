/*
 * Keeps one in-memory UserInfo that callers change through the setters and persist with
 * saveUserInfo. loadUserInfo overwrites it from the serialized file. The file sits under external
 * storage when that is mounted, and under the data directory otherwise.
 */
package com.evnomex.newfunction;

import android.os.Environment;
import android.util.Log;

import com.evnomex.model.GameConfig;

public class UserInfoStore {

	private static UserInfoStore instance = null;
	private UserInfo userInfo;
	
	public static UserInfoStore getInstance() {
		if(instance == null){
			instance = new UserInfoStore();			
		}
		return instance;
	}
	
	public UserInfoStore() {
		this.userInfo = new UserInfo();
	}

	public void setUserInfo(UserInfo info){
		this.userInfo.copyFrom(info);
	}

	public void setCredentials(String account, String password){
		this.userInfo.setAccount(account);
		this.userInfo.setPassword(password);
	}
	
	public void increaseLoginCount(){
		this.userInfo.loginCount++;
	}
	
	public void saveUserInfo() {
		if(ObjectFileUtil.saveObject(getUserInfoPath(), this.userInfo)){
			Log.e("corvin", "save userinfo suc");
		}
	}

	public UserInfo loadUserInfo() {
		Object object = ObjectFileUtil.loadObject(getUserInfoPath(), null);
		if (object != null) {
			setUserInfo((UserInfo) object);
		}
		// Returns the object that was read, not the held copy. When nothing could be loaded,
		// callers get null while the held info keeps its old values.
		return ((UserInfo) object);
	}

	public String getUserInfoPath() {
		String str = "/" + GameConfig.appDirName + "/userinfo.dat";
		if (Environment.getExternalStorageState().equals("mounted")) {
			return Environment.getExternalStorageDirectory().getPath() + str;
		}
		return Environment.getDataDirectory().getPath() + "/data" + str;
	}
}
