package beans;

import java.io.Serializable;

/**
 * Favourite entry holding an ID and its text; both fields are public and may be null.
 */
public class favourite implements Serializable{

	public String Id;
	public String Status;
	
	public favourite(){}
	public favourite(String id,String status){
		
		this.Id  = id;
		this.Status = status;
	
	}
	public String getId(){
		return this.Id;
	}
	
	
	public String getStatus(){
		return this.Status;
	}

	/**
	 * Favourites are the same when their ids are; two null ids count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		favourite other = (favourite) obj;
		return Id == null ? other.Id == null : Id.equals(other.Id);
	}
}
