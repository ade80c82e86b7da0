/*
 * Describes one flight segment as Gson maps it from one-letter JSON keys: carriers, departure and
 * arrival details with times, flight number, class and fare basis per passenger type, stops,
 * timings, amenities and optional flags. Most fields are boxed, so absent values stay null. A few
 * readers turn null into a default (false or 0), while the plain getters return the raw value.
 * Nothing validates the data; noOfStops and stopoverAirports are set separately and nothing checks
 * that they agree.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.PaxType;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightData {
   @SerializedName("A")
   private Integer key;

   @SerializedName("B")
   private CarrierDesc carrier;

   @SerializedName("C")
   private CarrierDesc operatedByCarrier;

   @SerializedName("D")
   private FlightDataAirportDesc departureDetail;

   @SerializedName("E")
   private FlightDataAirportDesc arrivalDetail;

   @SerializedName("F")
   private String flightNumber;

   /**
    * Holds one FareClassData per passenger type; the map may be null or may lack a type.
    */
   @SerializedName("G")
   private HashMap<PaxType, FareClassData> fareClassData;

   @SerializedName("H")
   private String aircraftType;

   /**
    * Read through getNoOfStops, which maps null to 0.
    */
   @SerializedName("I")
   private Integer noOfStops;

   /**
    * Only the non-null codes in this list reach getNoOfStopsWithAirportCode.
    */
   @SerializedName("J")
   private ArrayList<AirportDesc> stopoverAirports;

   /**
    * This field is primitive, unlike layoverTime, so it is 0 rather than null when not set.
    */
   @SerializedName("K")
   private long flightTime;

   /**
    * isLayover treats both null and 0 as no layover.
    */
   @SerializedName("L")
   private Long layoverTime;

   @SerializedName("M")
   private Boolean isReturn;

   @SerializedName("N")
   private Amenities amenities;

   @SerializedName("O")
   private EquipmentType equipmentType;

   @SerializedName("P")
   private Boolean isNextDayArrival;

   @SerializedName("Q")
   private Boolean isRefundable;

   @SerializedName("R")
   private Boolean isOnlyHandbaggage;

   /**
    * True only for a non-null, non-zero value: 0L and null both give false, 45L gives true, and a
    * negative value also gives true.
    */
   public boolean isLayover() {
      return this.layoverTime != null && this.layoverTime != 0L;
   }

   /**
    * Null is treated as false; getReturn returns the raw Boolean instead.
    */
   public boolean isReturn() {
      return this.isReturn == null ? false : this.isReturn;
   }

   public Integer getKey() {
      return this.key;
   }

   public void setKey(Integer key) {
      this.key = key;
   }

   public CarrierDesc getCarrier() {
      return this.carrier;
   }

   public void setCarrier(CarrierDesc carrier) {
      this.carrier = carrier;
   }

   public CarrierDesc getOperatedByCarrier() {
      return this.operatedByCarrier;
   }

   public void setOperatedByCarrier(CarrierDesc operatedByCarrier) {
      this.operatedByCarrier = operatedByCarrier;
   }

   public FlightDataAirportDesc getDepartureDetail() {
      return this.departureDetail;
   }

   public void setDepartureDetail(FlightDataAirportDesc departureDetail) {
      this.departureDetail = departureDetail;
   }

   public FlightDataAirportDesc getArrivalDetail() {
      return this.arrivalDetail;
   }

   public void setArrivalDetail(FlightDataAirportDesc arrivalDetail) {
      this.arrivalDetail = arrivalDetail;
   }

   public String getFlightNumber() {
      return this.flightNumber;
   }

   public void setFlightNumber(String flightNumber) {
      this.flightNumber = flightNumber;
   }

   public HashMap<PaxType, FareClassData> getFareClassData() {
      return this.fareClassData;
   }

   public void setFareClassData(HashMap<PaxType, FareClassData> fareClassData) {
      this.fareClassData = fareClassData;
   }

   public String getAircraftType() {
      return this.aircraftType;
   }

   public void setAircraftType(String aircraftType) {
      this.aircraftType = aircraftType;
   }

   /**
    * Null becomes 0, so this never returns null even when the JSON left out the count.
    */
   public Integer getNoOfStops() {
      return this.noOfStops == null ? 0 : this.noOfStops;
   }

   // Stopover airport codes joined by "&" in parentheses, e.g. " (AAA&BBB)".
   public String getNoOfStopsWithAirportCode() {
      // The separator is empty until the first code is written, so the text never starts with "&";
      // after each written code it becomes "&".
      String separator = "";
      StringBuilder sb = new StringBuilder("");
      // A null or empty list gives an empty string with no parentheses.
      if (this.stopoverAirports != null && this.stopoverAirports.size() > 0) {
         sb.append(" (");

         for (AirportDesc airport : this.stopoverAirports) {
            // Entries without a code are skipped: codes AAA, null, BBB give " (AAA&BBB)", and a
            // list whose codes are all null gives " ()".
            if (airport.getCode() != null) {
               sb.append(separator);
               sb.append(airport.getCode());
               separator = "&";
            }
         }

         sb.append(")");
      }

      return sb.toString();
   }

   public void setNoOfStops(Integer noOfStops) {
      this.noOfStops = noOfStops;
   }

   public ArrayList<AirportDesc> getStopoverAirports() {
      return this.stopoverAirports;
   }

   public void setStopoverAirports(ArrayList<AirportDesc> stopoverAirports) {
      this.stopoverAirports = stopoverAirports;
   }

   public long getFlightTime() {
      return this.flightTime;
   }

   public void setFlightTime(long flightTime) {
      this.flightTime = flightTime;
   }

   public Long getLayoverTime() {
      return this.layoverTime;
   }

   public void setLayoverTime(Long layoverTime) {
      this.layoverTime = layoverTime;
   }

   /**
    * Writes the same field as setReturn.
    */
   public void setIsReturn(Boolean isReturn) {
      this.isReturn = isReturn;
   }

   public Amenities getAmenities() {
      return this.amenities;
   }

   public void setAmenities(Amenities amenities) {
      this.amenities = amenities;
   }

   public EquipmentType getEquipmentType() {
      return this.equipmentType;
   }

   public void setEquipmentType(EquipmentType equipmentType) {
      this.equipmentType = equipmentType;
   }

   /**
    * getIsNextDayArrival and getNextDayArrival read the same field, and so do their setters;
    * isRefundable and isOnlyHandbaggage have the same pairs. None of these turn null into a
    * default.
    */
   public Boolean getIsNextDayArrival() {
      return this.isNextDayArrival;
   }

   public void setIsNextDayArrival(Boolean isNextDayArrival) {
      this.isNextDayArrival = isNextDayArrival;
   }

   public Boolean getIsRefundable() {
      return this.isRefundable;
   }

   public void setIsRefundable(Boolean refundable) {
      this.isRefundable = refundable;
   }

   public Boolean getIsOnlyHandbaggage() {
      return this.isOnlyHandbaggage;
   }

   public void setIsOnlyHandbaggage(Boolean onlyHandbaggage) {
      this.isOnlyHandbaggage = onlyHandbaggage;
   }

   /**
    * Returns the raw field, which may be null, unlike isReturn().
    */
   public Boolean getReturn() {
      return this.isReturn;
   }

   public void setReturn(Boolean aReturn) {
      this.isReturn = aReturn;
   }

   public Boolean getNextDayArrival() {
      return this.isNextDayArrival;
   }

   public void setNextDayArrival(Boolean nextDayArrival) {
      this.isNextDayArrival = nextDayArrival;
   }

   public Boolean getRefundable() {
      return this.isRefundable;
   }

   public void setRefundable(Boolean refundable) {
      this.isRefundable = refundable;
   }

   public Boolean getOnlyHandbaggage() {
      return this.isOnlyHandbaggage;
   }

   public void setOnlyHandbaggage(Boolean onlyHandbaggage) {
      this.isOnlyHandbaggage = onlyHandbaggage;
   }

   /**
    * Assigns every argument as given, with no null defaults. The map and list arguments are stored
    * without copying, so the instance shares them with the caller.
    */
   public FlightData(Integer key, CarrierDesc carrier, CarrierDesc operatedByCarrier, FlightDataAirportDesc departureDetail, FlightDataAirportDesc arrivalDetail, String flightNumber, HashMap<PaxType, FareClassData> fareClassData, String aircraftType, Integer noOfStops, ArrayList<AirportDesc> stopoverAirports, long flightTime, Long layoverTime, Boolean isReturn, Amenities amenities, EquipmentType equipmentType, Boolean isNextDayArrival, Boolean isRefundable, Boolean isOnlyHandbaggage) {
      this.key = key;
      this.carrier = carrier;
      this.operatedByCarrier = operatedByCarrier;
      this.departureDetail = departureDetail;
      this.arrivalDetail = arrivalDetail;
      this.flightNumber = flightNumber;
      this.fareClassData = fareClassData;
      this.aircraftType = aircraftType;
      this.noOfStops = noOfStops;
      this.stopoverAirports = stopoverAirports;
      this.flightTime = flightTime;
      this.layoverTime = layoverTime;
      this.isReturn = isReturn;
      this.amenities = amenities;
      this.equipmentType = equipmentType;
      this.isNextDayArrival = isNextDayArrival;
      this.isRefundable = isRefundable;
      this.isOnlyHandbaggage = isOnlyHandbaggage;
   }

   /**
    * Leaves every field null except flightTime, which is 0. Gson can create instances through this
    * constructor and then fill the fields.
    */
   public FlightData() {
   }
}
