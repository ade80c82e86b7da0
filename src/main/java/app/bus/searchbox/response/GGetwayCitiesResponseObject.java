package app.bus.searchbox.response;

import app.common.response.ApiBaseResponseObject;

/**
 * The gateway cities part of a bus search response; the app reads none of its content.
 */
public class GGetwayCitiesResponseObject extends ApiBaseResponseObject
{
	public GGetwayCitiesResponseObject()
	{
		super();
	}
}
