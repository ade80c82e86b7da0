/*
 * Response holder with one private DomesticBusiness field and no accessors for it.
 */
package app.ApiResponse;

public class AgentExtraKYC {
    private DomesticBusiness domesticBusiness;
}
