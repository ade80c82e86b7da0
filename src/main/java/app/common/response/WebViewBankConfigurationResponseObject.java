/*
 * Describes, for each host name, one integer per screen density bucket and a horizontal position.
 * Instances come from JSON through Gson or from getDefaultConfig's built-in host list, and they
 * map to the table described by getCreateQuery, keyed by host name. The position is kept as the
 * text name of a HorizontalPosition value. getPixelToScrollHorizantal turns such a value into a
 * fixed pixel offset without reading any instance state.
 */
package app.common.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebViewBankConfigurationResponseObject extends ApiBaseResponseObject {
    /**
     * getCreateQuery also uses this as the table name, so every query on this table must use the
     * same constant.
     */
    public static String TABLE_NAME="webViewBankConfigrationResponseObject";
    /**
     * These are the column name constants. getCreateQuery writes the same names as literals, so
     * renaming a constant here does not rename the column.
     */
    public static String COLUMN_horizontalPosition="horizontalPosition";
    public static String COLUMN_hostName="hostName";
    public static String COLUMN_ldpi="ldpi";
    public static String COLUMN_mdpi="mdpi";
    public static String COLUMN_hdpi="hdpi";
    public static String COLUMN_xhdpi="xhdpi";
    public static String COLUMN_nodpi="nodpi";
    public static String COLUMN_tvdpi="tvdpi";
    public static String COLUMN_xxhdpi="xxhdpi";
    public static String COLUMN_xxxhdpi="xxxhdpi";



    public static String getCreateQuery(){

        // hostName is the primary key, so each host has at most one row. The density columns
        // follow the constructor's parameter order (ldpi, mdpi, tvdpi, hdpi, xhdpi, xxhdpi,
        // xxxhdpi, nodpi), and horizontalPosition is stored as text holding the enum name.
        return "CREATE TABLE "+TABLE_NAME
                +"(hostName text primary key, " +
                "horizontalPosition text, " +
                "ldpi integer,mdpi integer,tvdpi integer,hdpi integer,xhdpi integer,xxhdpi integer,xxxhdpi integer,nodpi integer)" ;
    }

    /**
     * JSON supplies this as host_name, while the column and the field use hostName.
     */
    @SerializedName("host_name")
    private String hostName;

    /**
     * Each density field is a plain int read from a JSON key equal to its name, except xxxhdpi. A
     * missing key leaves the value at 0.
     */
    @SerializedName("ldpi")
    private int ldpi;

    @SerializedName("hdpi")
    private int hdpi;

    @SerializedName("mdpi")
    private int mdpi;

    @SerializedName("xhdpi")
    private int xhdpi;

    @SerializedName("nodpi")
    private int nodpi;

    @SerializedName("tvdpi")
    private int tvdpi;

    @SerializedName("xxhdpi")
    private int xxhdpi;

    /**
     * Read from the JSON key xxxdpi, not xxxhdpi, so a payload must use that spelling or the value
     * stays 0.
     */
    @SerializedName("xxxdpi")
    private int xxxhdpi;

    /**
     * This field is public and held as text, so it can contain any string, not only a
     * HorizontalPosition name. The constructor stores values such as LEFT or CENTER.
     */
    @SerializedName("horizontalPosition")
    public String horizontalPosition;

    /**
     * getPixelToScrollHorizantal understands only these three names. getDefaultConfig uses LEFT
     * and CENTER alone.
     */
    public enum HorizontalPosition{
        LEFT, CENTER, RIGHT

    }


    // tvdpi and nodpi are stored along with the other densities
    public WebViewBankConfigurationResponseObject(String hostName,int ldpi,int mdpi,int tvdpi,int hdpi,int xhdpi,int xxhdpi,int xxxhdpi,int nodpi,HorizontalPosition horizontalPosition){
        // Arguments arrive as ldpi, mdpi, tvdpi, hdpi, xhdpi, xxhdpi, xxxhdpi, nodpi but are
        // assigned in a different order. Each one still lands in its own field, so callers must
        // follow the parameter list, not this assignment order.
        this.hostName = hostName;
        this.ldpi = ldpi;
        this.xhdpi = xhdpi;
        this.xxhdpi = xxhdpi;
        this.mdpi = mdpi;
        this.xxxhdpi = xxxhdpi;
        this.hdpi = hdpi;
        this.tvdpi = tvdpi;
        this.nodpi = nodpi;
        // Stores the enum's name, so CENTER becomes "CENTER". A null argument throws
        // NullPointerException at this call.
        this.horizontalPosition = horizontalPosition.toString();

    }

    /**
     * Builds a fresh list on every call. Each entry passes 75,100,125,150,175,200,225,150, which
     * gives ldpi 75, mdpi 100, tvdpi 125, hdpi 150, xhdpi 175, xxhdpi 200, xxxhdpi 225 and
     * nodpi 150. Host names must stay distinct because hostName is the table's primary key.
     */
    public static ArrayList<WebViewBankConfigurationResponseObject>  getDefaultConfig(){
        // Holds 43 hosts, all with the same density values and each with either LEFT or CENTER.
        // Converting any default entry's position and passing it to getPixelToScrollHorizantal
        // therefore gives 0 or 200.
        ArrayList<WebViewBankConfigurationResponseObject> bankList=new ArrayList<>();
        bankList.add(new WebViewBankConfigurationResponseObject("www.axisbiconnect.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.citruspay.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.ccavenue.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("starconnectcbs.bankofindia.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.indianbank.net.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.onlineandhrabank.net.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.allbankonline.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.axisbank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("ebanking.bbkindia.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.bobibanking.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("netbanking.canarabank.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.mahaconnect.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.centralbank.net.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.onlinecub.net",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("login.deutschebank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.federalbank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("netbanking.hdfcbank.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("inet.idbibank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.iobnet.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("indusnet.indusind.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("online.ingvysyabank.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.jkbankonline.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("moneyclick.karnatakabank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.kvb.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.kotak.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.obcindia.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("netbanking.netpnb.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("sibernet.southindianbank.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("internetbanking.netpnb.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("ibank.standardchartered.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.sbbjbank.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("merchant.onlinesbh.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("merchant.onlinesbi.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("merchant.onlinesbm.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("merchant.onlinesbp.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("merchant.sbtonline.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("netbanking.yesbank.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("www.vijayabankonline.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.unionbankonline.co.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.tmbnet.in",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("netsafe.hdfcbank.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));
        bankList.add(new WebViewBankConfigurationResponseObject("www.safekey.americanexpress.com",75,100,125,150,175,200,225,150,HorizontalPosition.LEFT));
        bankList.add(new WebViewBankConfigurationResponseObject("acs.icicibank.com",75,100,125,150,175,200,225,150,HorizontalPosition.CENTER));

        return bankList;
    }

    /**
     * Leaves every density at 0 and hostName and horizontalPosition null until setters or Gson
     * fill them.
     */
    public WebViewBankConfigurationResponseObject(){

    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getHdpi() {
        return hdpi;
    }

    public void setHdpi(int hdpi) {
        this.hdpi = hdpi;
    }

    public int getLdpi() {
        return ldpi;
    }

    public void setLdpi(int ldpi) {
        this.ldpi = ldpi;
    }

    public int getXhdpi() {
        return xhdpi;
    }

    public void setXhdpi(int xhdpi) {
        this.xhdpi = xhdpi;
    }

    public int getXxhdpi() {
        return xxhdpi;
    }

    public void setXxhdpi(int xxhdpi) {
        this.xxhdpi = xxhdpi;
    }

    public int getMdpi() {
        return mdpi;
    }

    public void setMdpi(int mdpi) {
        this.mdpi = mdpi;
    }

    public int getNodpi() {
        return nodpi;
    }

    public void setNodpi(int nodpi) {
        this.nodpi = nodpi;
    }

    public int getXxxhdpi() {
        return xxxhdpi;
    }

    public void setXxxhdpi(int xxxhdpi) {
        this.xxxhdpi = xxxhdpi;
    }

    public int getTvdpi() {
        return tvdpi;
    }

    public void setTvdpi(int tvdpi) {
        this.tvdpi = tvdpi;
    }

    /**
     * Returns the stored text. HorizontalPosition.valueOf turns it back into the enum for
     * getPixelToScrollHorizantal; valueOf throws IllegalArgumentException for any other text,
     * including different letter case, and NullPointerException for null.
     */
    public String getHorizontalPosition() {
        return horizontalPosition;
    }

    /**
     * Nothing checks that the text names a HorizontalPosition value.
     */
    public void setHorizontalPosition(String horizontalPosition) {
        this.horizontalPosition = horizontalPosition;
    }

    /**
     * The result depends only on pos, not on this object's densities or stored position. CENTER
     * gives 200, RIGHT gives 400, and LEFT falls through to 0. Because == compares enum constants
     * by identity, a null pos matches neither branch and also returns 0 without throwing.
     */
    public int getPixelToScrollHorizantal(HorizontalPosition pos){
        if (pos == HorizontalPosition.CENTER) {
            return 200;
        }
        if (pos == HorizontalPosition.RIGHT) {
            return 400;
        }
        return 0;
    }
}
