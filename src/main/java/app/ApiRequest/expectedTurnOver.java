/*
 * Serializable type with no fields, used as the type of agentExtraKYC.expectedTurnOver.
 */
package app.ApiRequest;

import java.io.Serializable;

public class expectedTurnOver implements Serializable {

}
