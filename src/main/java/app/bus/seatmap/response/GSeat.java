/*
 * Models one seat of a seat map as Gson reads it, and turns its raw string codes into yes/no
 * checks. It tells whether the seat is free, whether it is a sitting seat or a berth, whether it
 * is vertical and whether the gender code is female. Seats compare by seat number alone, ignoring
 * case. getSeatConfig passes the seat to NewSeat to choose how it is drawn.
 */
package app.bus.seatmap.response;

import app.bus.seatmap.NewSeat;
import app.common.response.ApiBaseResponseObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GSeat extends ApiBaseResponseObject implements Serializable {

    /**
     * Each field is read from a single-letter JSON key. The check methods below call string
     * methods on status, type, gender and verticalBirth without null checks, so those fields must
     * be present.
     */
    @SerializedName("A")    private String          seatNumber;
    @SerializedName("B")    private String          seatPos;
    @SerializedName("C")    private String          type;
    @SerializedName("D")    private String          status;
    @SerializedName("E")    private String          gender;
    @SerializedName("F")    private String          seatDeck;
    @SerializedName("G")    private String          seatFare;
    @SerializedName("H")    private String          kickBack;
    @SerializedName("I")    private String          verticalBirth;
    @SerializedName("J")    private String          isphotoidapplicable="N";
    /**
     * Defaults to "both" when the JSON omits key "K". The ten-argument constructor never sets it,
     * so it stays "both" there too.
     */
    @SerializedName("K")    private String          availableFor="both";

    /**
     * Selection flag kept on the seat object itself and not read from any JSON key. equals ignores
     * it.
     */
    public boolean isSelected = false;

    public GSeat() {
    }

    public GSeat(String seatNumber, String seatPos, String type, String status, String gender,
                 String seatDeck, String seatFare, String kickBack, String verticalBirth, String isphotoidapplicable) {
        this.seatNumber = seatNumber;
        this.seatPos = seatPos;
        this.type = type;
        this.status = status;
        this.gender = gender;
        this.seatDeck = seatDeck;
        this.seatFare = seatFare;
        this.kickBack = kickBack;
        this.verticalBirth = verticalBirth;
        this.isphotoidapplicable = isphotoidapplicable;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getSeatPos() {
        return seatPos;
    }

    public void setSeatPos(String seatPos) {
        this.seatPos = seatPos;
    }

    public String getSeatDeck() {
        return seatDeck;
    }

    public void setSeatDeck(String seatDeck) {
        this.seatDeck = seatDeck;
    }

    public String getSeatFare() {
        return seatFare;
    }

    public void setSeatFare(String seatFare) {
        this.seatFare = seatFare;
    }

    public String getKickBack() {
        return kickBack;
    }

    public void setKickBack(String kickBack) {
        this.kickBack = kickBack;
    }

    public String getVerticalBirth() {
        return verticalBirth;
    }

    public void setVerticalBirth(String verticalBirth) {
        this.verticalBirth = verticalBirth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * A status of "y" in either case counts as free. Any other value counts as taken.
     */
    public boolean isSeatEmpty(){
        return getStatus().equalsIgnoreCase("y");
    }
    /**
     * True when the type contains "seat" in any case, such as "Seater".
     */
    public boolean isSeatSitting(){
        return getType().toLowerCase().contains("seat");
    }
    /**
     * True for any "berth" type, and for "sleeper" types unless they also contain "semi". So
     * "Sleeper" gives true and "Semi Sleeper" gives false. "Semi Sleeper" contains no "seat"
     * either, so it is neither sitting nor sleeping.
     */
    public boolean isSeatSleeping(){
        return getType().toLowerCase().contains("berth") || (getType().toLowerCase().contains("sleeper") && !getType().toLowerCase().contains("semi"));
    }
    /**
     * Needs the vertical flag to be "y" and the type to contain no "seat", so a flagged sitting
     * seat is never treated as vertical.
     */
    public boolean isSeatVerticle(){
        return getVerticalBirth().equalsIgnoreCase("y") && !getType().toLowerCase().contains("seat");
    }
    public boolean isPassengerFemale(){
        return getGender().equalsIgnoreCase("f");
    }

    public String getAvailableFor() {
        return availableFor;
    }

    public void setAvailableFor(String availableFor) {
        this.availableFor = availableFor;
    }

    /**
     * Equality uses only the seat number, ignoring case, so "a1" equals "A1" whatever their fare
     * or status.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GSeat)) return false;
        GSeat seat = (GSeat)obj;
        return seatNumber.equalsIgnoreCase(seat.getSeatNumber());
    }
    @Override
    public int hashCode() {
        return StringUtil.hashIgnoreCase(seatNumber);
    }
    public NewSeat.SEAT_CONFIG getSeatConfig() {
        return NewSeat.getDrawableImage(this);
    }
}
