/*
 * Card brands and variants, each with a display string that payment configuration lookups compare
 * with sub-medium codes.
 */
package com.pelvevan.uapi.payment;

public enum CardType {
	VISA("Visa"),MASTER("Master"),AMEX("Amex"),MAESTRO("Maestro"),JCB("JCB") 
	,RUPAY("Rupay"),DEFAULT("default"),PAYTM("Paytm"), PAYZAPP("PayZapp"), DINERS("Diners"),DISCOVER("Discover"),
	VISA_DEBIT("Visa Debit"),MASTER_DEBIT("Master Debit"), VISA_EMI("Visa Emi"),MASTER_EMI("Master Emi"), 
	UNKNOWN("Unknown"), INTERNATIONAL_CARD("Internation Card");
	
	/**
	 * Distinct from Enum.name(): for VISA_DEBIT this field is "Visa Debit" while name() gives
	 * "VISA_DEBIT".
	 */
	public String name;
	
	CardType(String name){
		this.name = name;
	}
}
