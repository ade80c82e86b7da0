/*
 * Intermediate response base whose getJSON() repeats the parent's Gson serialization and returns
 * an empty string when serialization throws.
 */
package app.common.response;

import com.google.gson.Gson;

public class BaseRObject extends BaseObject {
	public BaseRObject()
	{
		super();
	}
	@Override
	public String getJSON() {
		String json = "";
		try {
		 json = new Gson().toJson(this);
		}
		    catch (Exception e) {
		}
		 return json;
	}
	
}
