/*
 * Holds one shayari's details as returned by Commonmethods.shayariDetails: id, text, category and
 * view count as strings, plus an error message and a success flag. Unlike MainItembean, it defines
 * equality, and equals compares only sayariID. Two beans with the same id therefore match in list
 * lookups and removals even if their other fields differ.
 */
package beans;

import java.io.Serializable;

public class ShayariDetailsbean  implements Serializable  
{
	
	String sayariID = null;
	String sayariContent = null;
	String categoryID = null;
	String total_view = null;
	String errorMessage = null;
	boolean isServiceSuccess = false;
	
	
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
	
	/**
	 * Returns the same value as getSayariID.
	 */
	public String getId(){
		return sayariID;
	}
	@Override
	   public boolean equals(Object obj)
	   {
	      if (this == obj)
	         return true;

	      if (obj == null)
	         return false;

	      // Uses getClass rather than instanceof, so a subclass instance never equals a base
	      // instance, even with the same id.
	      if (getClass() != obj.getClass())
	         return false;

	      ShayariDetailsbean other = (ShayariDetailsbean) obj;

	      // Null-safe comparison: two null ids are equal, while a null and a non-null id are not.
	      if (sayariID == null ? other.sayariID != null : !sayariID.equals(other.sayariID))
	         return false;

	      return true;
	   }
}
