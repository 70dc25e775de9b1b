/*
 * Carries one shayari entry from the category-listing reply: id, text, category id and view count,
 * all as strings, plus a success flag and an error message. Commonmethods.getsayaris fills one
 * bean per element of the result array and sets its success flag to true; it never sets
 * errorMessage.
 */
package beans;

import java.io.Serializable;

public class MainItembean implements Serializable {	
		
	String sayariID = null;
	String sayariContent = null;
	String categoryID = null;
	/**
	 * Kept as the raw JSON string; it is not parsed into a number.
	 */
	String total_view = null;
	/**
	 * Defaults to false, so a bean the parser never fills reports failure.
	 */
	boolean isServiceSuccess = false;
	String errorMessage = null;
	

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public boolean isServiceSuccess() {
		return isServiceSuccess;
	}
	public void setIsServiceSuccess(boolean isServiceSuccess) {
		this.isServiceSuccess = isServiceSuccess;
	}
	public String getTotal_view() {
		return total_view;
	}
	public void setTotal_view(String total_view) {
		this.total_view = total_view;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getSayariContent() {
		return sayariContent;
	}
	public void setSayariContent(String sayariContent) {
		this.sayariContent = sayariContent;
	}
	public String getSayariID() {
		return sayariID;
	}
	public void setSayariID(String sayariID) {
		this.sayariID = sayariID;
	}
	
}
