/*
 * Plain holder for one referral: when it was generated, the referred email, whether it was used
 * for a recharge, and its points. It has no serialization annotations.
 */
package app.renvirix;

import java.util.Date;

public class ReferralDetails {

	private Date generationDate;
	private String referredEmail;
	/**
	 * The accessors drop the prefix: isUsedForRecharge() and setUsedForRecharge().
	 */
	private boolean isUsedForRecharge;
	/**
	 * Starts at 0; only setPoints changes it.
	 */
	private int points = 0;

	public int getPoints() {
		return points;
	}
	/**
	 * @param points the points to set
	 */
	public void setPoints(int points) {
		this.points = points;
	}
	
	public Date getGenerationDate() {
		return generationDate;
	}

	public void setGenerationDate(Date generationDate) {
		this.generationDate = generationDate;
	}

	public String getReferredEmail() {
		return referredEmail;
	}

	public void setReferredEmail(String referredEmail) {
		this.referredEmail = referredEmail;
	}

	public boolean isUsedForRecharge() {
		return isUsedForRecharge;
	}

	public void setUsedForRecharge(boolean isUsedForRecharge) {
		this.isUsedForRecharge = isUsedForRecharge;
	}

}
