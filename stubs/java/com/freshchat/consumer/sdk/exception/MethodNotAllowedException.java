/*
 * Stand-in for the Freshchat SDK's refusal of a call (in-app chat), which no package registry
 * serves. Written from the app's own calls: Freshchat.setUser declares it.
 */
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
}
