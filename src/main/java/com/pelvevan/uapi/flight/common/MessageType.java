package com.pelvevan.uapi.flight.common;

/**
 * Kinds of journey messages. JourneyDetail keys its messages by name(), and MessageInfo compares
 * its type text with name() ignoring case.
 */
public enum MessageType {
   GENERAL,
   MOBILE_APP,
   OPERATED_BY
}
