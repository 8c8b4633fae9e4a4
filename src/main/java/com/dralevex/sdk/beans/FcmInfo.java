/*
 * Plain holder of the result passed to an IFcmCallback; the test expects age 20 with realName true
 * after a verified login, age 16 with false otherwise, and uid set to the signed-in account.
 */
package com.dralevex.sdk.beans;

public class FcmInfo {

	private int age;
	private boolean realName;
	private boolean resumeGame;
	private String ext;
	private String uid;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public boolean isRealName() {
		return realName;
	}

	public void setRealName(boolean realName) {
		this.realName = realName;
	}

	public boolean isResumeGame() {
		return resumeGame;
	}

	public void setResumeGame(boolean resumeGame) {
		this.resumeGame = resumeGame;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
