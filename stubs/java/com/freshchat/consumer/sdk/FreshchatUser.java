/*
 * Stand-in for the Freshchat SDK's user record (in-app chat), which no package registry serves.
 * Written from the app's own calls: it holds the name, email and phone set on it.
 */
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    String firstName;
    String lastName;
    String email;
    private String phoneCountryCode;
    private String phone;

    FreshchatUser() {
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
    }
}
