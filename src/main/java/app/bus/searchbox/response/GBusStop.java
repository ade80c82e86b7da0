/*
 * One bus stop inside a search result, read from single-letter JSON keys and also
 * Java-serializable. The stop type is read by GBusSearchResponseObject: null, empty or "P" means a
 * pick-up point and "D" means a drop-off point. GSearchResult lower-cases the stop names to build
 * its search text.
 */
package app.bus.searchbox.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GBusStop extends ApiBaseResponseObject implements Serializable
{
	@SerializedName("A")
	private String busstopid;
	@SerializedName("B")
	private String busstopname;
	@SerializedName("C")
	private String busstoptype;
	@SerializedName("D")
	private String busstoptime;
	@SerializedName("E")
	private String busstoplandmark;
	@SerializedName("F")
	private String busstopaddress;
	@SerializedName("G")
	private String busstopphone;

	public GBusStop()
	{
		super();
		// The no-argument constructor starts the id as "" instead of null. The other fields stay
		// null until they are set or filled from JSON.
		busstopid = "";
	}

	/**
	 * This constructor does not set the address or the phone, which stay null.
	 */
	public GBusStop(String busstopid, String busstopname, String busstoptype, String busstoptime, String busstoplandmark)
	{
		super();
		this.busstopid = busstopid;
		this.busstopname = busstopname;
		this.busstoptype = busstoptype;
		this.busstoptime = busstoptime;
		this.busstoplandmark = busstoplandmark;
	}

	public String getBusstopid()
	{
		return busstopid;
	}

	public void setBusstopid(String busstopid)
	{
		this.busstopid = busstopid;
	}

	public String getBusstopname()
	{
		return busstopname;
	}

	public void setBusstopname(String busstopname)
	{
		this.busstopname = busstopname;
	}

	public String getBusstoptype()
	{
		return busstoptype;
	}

	public void setBusstoptype(String busstoptype)
	{
		this.busstoptype = busstoptype;
	}

	public String getBusstoptime()
	{
		return busstoptime;
	}

	public void setBusstoptime(String busstoptime)
	{
		this.busstoptime = busstoptime;
	}

	public String getBusstoplandmark()
	{
		// Only the landmark getter replaces null with "". The name getter can still return null,
		// and GSearchResult.setBusDetails calls toLowerCase on that name.
		return busstoplandmark == null ? "" : busstoplandmark;
	}

	public void setBusstoplandmark(String busstoplandmark)
	{
		this.busstoplandmark = busstoplandmark;
	}

	public String getBusstopaddress()
	{
		return busstopaddress;
	}

	public void setBusstopaddress(String busstopaddress)
	{
		this.busstopaddress = busstopaddress;
	}

	public String getBusstopphone()
	{
		return busstopphone;
	}

	public void setBusstopphone(String busstopphone)
	{
		this.busstopphone = busstopphone;
	}
}
