package app.common;

import app.common.response.ApiBaseResponseObject;

/**
 * An entry of the "more" list that comes with the offer list (KEY.MORE_ITEMS_KEY). The code only
 * checks whether the list has entries, so an entry carries no fields of its own.
 */
public class MoreListItem extends ApiBaseResponseObject {
}
