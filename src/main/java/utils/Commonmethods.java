/*
 * Fetches shayari from a remote JSON service through ServiceHandler and turns the replies into
 * beans. Both methods build their URL from the api.base system property, or a default when it is
 * unset. They parse the reply text as JSON, act only when success equals 1, and decode backslash-u
 * escapes in the text. Each method catches every exception and returns what it has built so far.
 * getsayaris maps a result array into MainItembeans, and shayariDetails POSTs one id and maps a
 * single result object into a ShayariDetailsbean.
 */
package utils;

import android.app.Activity;

import beans.MainItembean;
import beans.MyResponcebean;
import beans.ShayariDetailsbean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commonmethods {

	/**
	 * Each instance gets its own ServiceHandler from either constructor.
	 */
	ServiceHandler serviceHandler = null;
	Activity activity = null;
	
	public Commonmethods()
	{
		serviceHandler = new ServiceHandler();
	}

	public Commonmethods(Activity mactivity) {

		this.serviceHandler = new ServiceHandler();
		this.activity = mactivity;
	}
	
	public ArrayList<MainItembean> getsayaris(String categoryID,String lastsayariID)
	{
	
		ArrayList<MainItembean> mainItembeanArrayList = new  ArrayList<MainItembean>();
		
		try {
			
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(System.getProperty("api.base", "http://api.example/administrator/private_app") + "/get_category_shayari");
			
			// Null or empty arguments add no segment, so categoryID "5" with lastsayariID "" gives
			// base/get_category_shayari/5. If categoryID is skipped but lastsayariID is given, the
			// last id lands directly after the endpoint, where a category would otherwise be.
			if(categoryID!=null)
			{
				if(!categoryID.equals(""))
				stringBuffer.append("/"+categoryID);
			}
			if(lastsayariID!=null)
			{
				if(!lastsayariID.equals(""))
				stringBuffer.append("/"+lastsayariID);
			}
			
			// The call passes method code 1 and no parameter list.
			MyResponcebean myResponcebean=serviceHandler.makeServiceCall(stringBuffer.toString(), 1,null);
			
			JSONObject jsonObject = new JSONObject(myResponcebean.getHtmlcontent());

			//check for success
			
			int success = jsonObject.getInt("success");
			
			// Any other success value leaves the list empty; a missing success key throws, is
			// caught below, and also yields an empty list.
			if(success == 1)
			{
				JSONArray jsonArray_sayaris = jsonObject.getJSONArray("result");
				
				if(jsonArray_sayaris!=null)
				{					
					if(jsonArray_sayaris.length()!=0)
					{
						for(int j=0; j<jsonArray_sayaris.length(); j++)
						{
							// A missing field in any element throws out of the loop, and the beans
							// already added are kept and returned.
							JSONObject jsonObject_single_sayari = jsonArray_sayaris.getJSONObject(j);
							
							MainItembean mainItembean = new MainItembean();
							mainItembean.setIsServiceSuccess(true);
							mainItembean.setSayariID(jsonObject_single_sayari.getString("shayari_id"));
							mainItembean.setSayariContent(jsonObject_single_sayari.getString("shayari"));
							mainItembean.setCategoryID(jsonObject_single_sayari.getString("category_id"));
							mainItembean.setTotal_view(jsonObject_single_sayari.getString("total_view"));
							
							mainItembean.setSayariContent(unescapeJava(mainItembean.getSayariContent()));

							//adding parsed single sayari in arraylist to return to calling method
							mainItembeanArrayList.add(mainItembean);
							
						}
						
					}
				}
			}

		}
		catch (JSONException e) {
			
			e.printStackTrace();
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		// The result is never null: on failure it is empty or partly filled.
		return mainItembeanArrayList;
	
	}
	
	
	
	

    // replaces backslash-u hex escape sequences with the characters they encode
    public static String unescapeJava(String escaped){
        // Text without any backslash-u is returned unchanged.
        if(escaped.indexOf("\\u")==-1)return escaped;
        String processed="";
        int position=escaped.indexOf("\\u");
        while(position!=-1){
            if(position!=0)processed+=escaped.substring(0,position);
            String token=escaped.substring(position+2,position+6);
            // Cutting past each escape means indexOf only ever searches the unprocessed text.
            escaped=escaped.substring(position+6);
            processed+=(char)Integer.parseInt(token,16);
            position=escaped.indexOf("\\u");
        }
        processed+=escaped;
        return processed;
    
}
	
	/**
	 * Returns a bean whose success flag stays false unless the reply parses and success is 1.
	 */
	public ShayariDetailsbean shayariDetails(String shayariID)
	{
		ShayariDetailsbean shayariDetailsbean = new ShayariDetailsbean();
		
		try {
			
			
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			
			
			nameValuePairList.add(new BasicNameValuePair("shayari_id", shayariID));
			
			
			// POST sends the name-value list.
			MyResponcebean myResponcebean=serviceHandler.makeServiceCall(System.getProperty("api.base", "http://api.example/administrator/private_app") + "/get_shayari_detail", ServiceHandler.POST,nameValuePairList);
			
			JSONObject jsonObject = new JSONObject(myResponcebean.getHtmlcontent());

			//check for success
			
			int success = jsonObject.getInt("success");
			
			if(success == 1)
			{
				JSONObject jsonObject_single_sayari = jsonObject.getJSONObject("result");
				
				// Fields are read under the joke_* keys, unlike the shayari_* keys that getsayaris
				// reads.
				shayariDetailsbean.setSayariID(jsonObject_single_sayari.getString("joke_id"));
				shayariDetailsbean.setSayariContent(jsonObject_single_sayari.getString("joke_text"));
				shayariDetailsbean.setCategoryID(jsonObject_single_sayari.getString("joke_category"));
				shayariDetailsbean.setTotal_view(jsonObject_single_sayari.getString("joke_view"));
				
				shayariDetailsbean.setSayariContent(unescapeJava(shayariDetailsbean.getSayariContent()));
				// Set last, so a missing key above leaves the flag false even if some fields were
				// already filled.
				shayariDetailsbean.setIsServiceSuccess(true);

			}

		}
		catch (JSONException e) {
			
			e.printStackTrace();
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		return shayariDetailsbean;
	
	}
	
}
