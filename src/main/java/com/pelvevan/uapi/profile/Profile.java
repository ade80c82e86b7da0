/*
 * Holds a user's profile behind getters. Only the name can be changed after creation, because name
 * is the only field with a setter.
 */
package com.pelvevan.uapi.profile;

/**
 * The user's own profile as the account service returns it. Every field may be null.
 */
public class Profile {
    private String name;
    private String emailId;
    private String contactNumber;
    private String profilePicUrl;
    private String referralCode;
    /**
     * getUserDetails returns this same object, so changes made through it show up in this profile.
     */
    private UserDetails userDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }
}
