/*
 * Wraps a service reply: the response body text and a success flag, which default to null and
 * false until set.
 */
package beans;

import java.io.Serializable;

public class MyResponcebean implements Serializable {
	
	/**
	 * Commonmethods passes this straight to new JSONObject, so it must hold a JSON object for
	 * parsing to succeed.
	 */
	String htmlcontent = null;
	boolean isServiceSuccess = false;
	
	public boolean isServiceSuccess() {
		return isServiceSuccess;
	}
	public void setIsServiceSuccess(boolean isServiceSuccess) {
		this.isServiceSuccess = isServiceSuccess;
	}
	public String getHtmlcontent() {
		return htmlcontent;
	}
	public void setHtmlcontent(String htmlcontent) {
		this.htmlcontent = htmlcontent;
	}
	
}
