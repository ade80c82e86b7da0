package app.common.passenger;

import app.common.response.ApiBaseResponseObject;

/**
 * Reply of SAVE_PASSENGER. The caller does not read it, so it carries only the common response
 * fields.
 */
public class SavePassengerDetailResponseObject extends ApiBaseResponseObject {
}
