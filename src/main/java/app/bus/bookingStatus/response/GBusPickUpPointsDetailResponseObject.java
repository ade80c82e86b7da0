/*
 * Holds one pickup point as four strings, a name, an id, a time and a bus stop landmark, each
 * bound by Gson to keys A to D.
 */
package app.bus.bookingStatus.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class GBusPickUpPointsDetailResponseObject extends ApiBaseResponseObject{
    /**
     * Gson uses this constructor when parsing, and all four fields start out null.
     */
    public GBusPickUpPointsDetailResponseObject(){
        super();
    }

    /**
     * The arguments run name, id, time, landmark, matching keys A to D. The body assigns them in a
     * different order, but each one reaches the field of the same name. Reordering the statements
     * is harmless, while reordering the parameters would swap values at every call site.
     */
    public GBusPickUpPointsDetailResponseObject(String pickuppointname, String pickuppointid, String pickuppointtime,String busstoplandmark){
        super();
        this.pickuppointid = pickuppointid;
        this.busstoplandmark = busstoplandmark;
        this.pickuppointname = pickuppointname;
        this.pickuppointtime = pickuppointtime;
    }

    @SerializedName("A")
    private String pickuppointname;

    public String getPickuppointname() {
        return pickuppointname;
    }

    public void setPickuppointname(String pickuppointname) {
        this.pickuppointname = pickuppointname;
    }

    @SerializedName("B")
    private String pickuppointid;

    public String getPickuppointid() {
        return pickuppointid;
    }

    public void setPickuppointid(String pickuppointid) {
        this.pickuppointid = pickuppointid;
    }

    @SerializedName("C")
    private String pickuppointtime;

    public String getPickuppointtime() {
        return pickuppointtime;
    }

    public void setPickuppointtime(String pickuppointtime) {
        this.pickuppointtime = pickuppointtime;
    }

    @SerializedName("D")
    private String busstoplandmark;

    public String getBusstoplandmark() {
        return busstoplandmark;
    }

    public void setBusstoplandmark(String busstoplandmark) {
        this.busstoplandmark = busstoplandmark;
    }
}
