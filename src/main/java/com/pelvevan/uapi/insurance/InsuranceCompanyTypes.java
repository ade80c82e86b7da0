package com.pelvevan.uapi.insurance;

/**
 * The company behind an insurance plan. No caller names a company yet, so a value read from JSON
 * that matches no constant becomes null.
 */
public enum InsuranceCompanyTypes {
}
