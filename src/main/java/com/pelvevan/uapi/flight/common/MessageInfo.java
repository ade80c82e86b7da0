/*
 * Holds one message text with its type and a list of integer keys. The static getMobileAppMessage
 * scans a list of these objects for the first message whose type is MOBILE_APP.
 */
package com.pelvevan.uapi.flight.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageInfo {
   @SerializedName("A")
   private ArrayList<Integer> keys;
   @SerializedName("B")
   private String message;
   @SerializedName("C")
   private String messageType;

   /**
    * Creates the key list on first use; duplicate keys are kept, in the order they were added.
    */
   public void addKeysToList(Integer key) {
      if (this.keys == null) {
         this.keys = new ArrayList<>();
      }

      this.keys.add(key);
   }

   public ArrayList<Integer> getKeys() {
      return this.keys;
   }

   public void setKeys(ArrayList<Integer> keys) {
      this.keys = keys;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * Null becomes an empty string, which lets getMobileAppMessage call equalsIgnoreCase without a
    * null check.
    */
   public String getMessageType() {
      return this.messageType == null ? "" : this.messageType;
   }

   public void setMessageType(String messageType) {
      this.messageType = messageType;
   }

   /**
    * Returns the message of the first entry, in list order, whose type matches MOBILE_APP ignoring
    * case; for example "mobile_app" matches. Returns null when the list is null or no entry
    * matches.
    */
   public static String getMobileAppMessage(ArrayList<MessageInfo> messageInfoList) {
      if (messageInfoList != null) {
         for (MessageInfo messageInfo : messageInfoList) {
            if (messageInfo.getMessageType().equalsIgnoreCase(MessageType.MOBILE_APP.name())) {
               return messageInfo.getMessage();
            }
         }
      }

      return null;
   }
}
