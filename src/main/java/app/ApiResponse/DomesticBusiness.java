/*
 * Type with no fields or methods, used as the type of AgentExtraKYC.domesticBusiness.
 */
package app.ApiResponse;

public class DomesticBusiness {

}
