/*
 * Fetches the app configuration over HTTP and stores it locally. Each request method starts a task
 * with this handler as its listener, so the parsed result arrives in onEndParsingResponse. That
 * method saves the raw JSON and the key/value list, then copies any stored server IP into
 * HttpLinks.SERVER_IP. The config path and the server IP both live in static HttpLinks state that
 * every caller shares.
 */
package app.zenvivel.config;

import app.common.GConfigResponseObject;
import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.db.KeyValueDatabaseDB;
import app.util.StringUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;

public class ConfigurationHandler implements ResponseParserListener<GConfigResponseObject>{
	
	private BaseDefaultActivity activity;
	
	public ConfigurationHandler(BaseDefaultActivity activity){
		this.activity = activity;
	}
	/**
	 * A null fileName falls back to the default path. The path is only written to CONFIG, so when
	 * isWeightAge is true the request goes to CONFIG_WITHOUT_WEIGHT with whatever URL that link
	 * already holds.
	 */
	public void executeConfigurationRequest(String fileName, boolean isWeightAge){
		if(fileName == null) {
			HttpLinks.LINK.CONFIG.seturl("/mobileconfig-en.txt");
		} else {
			HttpLinks.LINK.CONFIG.seturl(fileName);
		}
		HttpRequestTask<GConfigResponseObject> configurationRequest = isWeightAge ? 
				new HttpRequestTask<GConfigResponseObject>(
				HttpLinks.LINK.CONFIG_WITHOUT_WEIGHT, activity, this, "") 
				: new HttpRequestTask<GConfigResponseObject>(
				HttpLinks.LINK.CONFIG, activity, this, "");
		
		configurationRequest.startMyTask();
	}
	
	public void executeConfigKeysRequest(){
        HttpRequestTask<GConfigResponseObject> configurationKeysRequest = new HttpRequestTask<GConfigResponseObject>(HttpLinks.LINK.CONFIG_KEYS, activity, this, "");
        configurationKeysRequest.startMyTask();
    }
	
	@Override
	public void onEndParsingResponse(GConfigResponseObject configResponseObject) {
		
		// A null configResponseObject throws here before anything is saved.
		GKeyValueDatabase gKeyValueDatabase = new GKeyValueDatabase(GKeyValueDatabase.KEY.JSON.name(),configResponseObject.getJSON().toString());
		KeyValueDatabase.saveKeyValue(activity, gKeyValueDatabase);
		
		KeyValueDatabaseDB.addAll(activity.getBaseContext(), configResponseObject.keyValueList);
        // update runs after both saves so it can read a server IP that arrived in this response.
        update();
	}
	
	/*
	 * apply the stored server IP, if any, to HttpLinks
	 */
	private void update(){
		String ipAddress = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.SERVER_IP);
		// A null or empty stored IP leaves the previous SERVER_IP in place.
		if(!StringUtil.isNullOrEmpty(ipAddress)){
			HttpLinks.SERVER_IP = ipAddress;
		}
	}
}
