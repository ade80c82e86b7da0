/*
 * Age and name-required flag for one child. getNameRequired turns an unset flag into false, so
 * callers can unbox it without a null check.
 */
package com.pelvevan.uapi.v3.hotels.common;

public class Children {

  private int age;
  private Boolean nameRequired;
  
  public Boolean getNameRequired() {
    return (nameRequired == null) ? false : nameRequired;
  }

  public void setNameRequired(Boolean nameRequired) {
    this.nameRequired = nameRequired;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }
}
