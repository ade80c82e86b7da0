/*
 * Groups the flight segments of one journey with the seats left, a manual-combination flag, a key,
 * journey info and messages grouped by type. addFlightData appends segments and creates the list
 * on first use. Messages are looked up by MessageType name, and only the first text of each type
 * is returned.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JourneyDetail {
   @SerializedName("A")
   private Integer seatsLeft;
   @SerializedName("B")
   private Boolean isManualCombination;
   @SerializedName("C")
   private ArrayList<FlightData> flightDataList;
   @SerializedName("D")
   private String key;
   /**
    * Keyed by MessageType names; each list holds the texts of that type.
    */
   @SerializedName("E")
   private HashMap<String, List<String>> messages;
   @SerializedName("F")
   private ArrayList<JourneyInfo> journeyInfoList;

   public void addFlightData(FlightData flightData) {
      if (this.flightDataList == null) {
         this.flightDataList = new ArrayList<>();
      }

      this.flightDataList.add(flightData);
   }

   /**
    * Works the same as getMessageOfType(MessageType.GENERAL): it returns the first text, or an
    * empty string when the map is null or has no GENERAL entry.
    */
   public String getGeneralMessage() {
      if (this.messages != null && this.messages.get(MessageType.GENERAL.name()) != null) {
         List<String> texts = this.messages.get(MessageType.GENERAL.name());
         return texts.get(0);
      } else {
         return "";
      }
   }

   /**
    * Returns only the first text stored under messageType.name() and ignores any later texts. A
    * missing map or entry gives an empty string, not null.
    */
   public String getMessageOfType(MessageType messageType) {
      if (this.messages != null && this.messages.get(messageType.name()) != null) {
         List<String> texts = this.messages.get(messageType.name());
         return texts.get(0);
      } else {
         return "";
      }
   }

   public Integer getSeatsLeft() {
      return this.seatsLeft;
   }

   public void setSeatsLeft(Integer seatsLeft) {
      this.seatsLeft = seatsLeft;
   }

   /**
    * Null reads as false, so callers always get a non-null Boolean here.
    */
   public Boolean getIsManualCombination() {
      return this.isManualCombination != null ? this.isManualCombination : false;
   }

   public void setIsManualCombination(Boolean isManualCombination) {
      this.isManualCombination = isManualCombination;
   }

   public ArrayList<FlightData> getFlightDataList() {
      return this.flightDataList;
   }

   public void setFlightDataList(ArrayList<FlightData> flightDataList) {
      this.flightDataList = flightDataList;
   }

   public String getKey() {
      return this.key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public HashMap<String, List<String>> getMessages() {
      return this.messages;
   }

   public void setMessages(HashMap<String, List<String>> messages) {
      this.messages = messages;
   }

   public ArrayList<JourneyInfo> getJourneyInfoList() {
      return this.journeyInfoList;
   }

   /**
    * Writes the same field as setIsManualCombination.
    */
   public void setManualCombination(Boolean manualCombination) {
      this.isManualCombination = manualCombination;
   }

   public void setJourneyInfoList(ArrayList<JourneyInfo> journeyInfoList) {
      this.journeyInfoList = journeyInfoList;
   }
}
