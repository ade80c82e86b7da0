/*
 * Holds one surcharge window and its amount, storing the dates as Date objects while the date
 * getters return display text. Each call builds a new SimpleDateFormat with pattern "EE, dd-MMM"
 * in the default locale and time zone, so Monday 5 January reads "Mon, 05-Jan" in an English
 * locale.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SurchargeDate extends ApiBaseResponseObject {

    @SerializedName("fromDate")
    private Date fromDate;

    @SerializedName("toDate")
    private Date toDate;

    @SerializedName("amount")
    private double amount;

    public SurchargeDate() {
    }

    public String getFromDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE, dd-MMM");
        return dateFormat.format(fromDate);
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE, dd-MMM");
        return dateFormat.format(toDate);
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
