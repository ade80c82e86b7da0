/*
 * Holds one passenger's details, fixed at construction. Only the first name can be read back,
 * since no other field has a getter.
 */
package com.pelvevan.uapi.v2.bus.book;

/**
 * One bus passenger: title, names and age in years.
 */
public class BusTravellersData {

    private String title;
    private String firstName;
    private String lastName;
    private int age;

    public BusTravellersData(String title, String firstName, String lastName, int age) {
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.age = age;
    }

    public String getFirstName() {
        return firstName;
    }
}
