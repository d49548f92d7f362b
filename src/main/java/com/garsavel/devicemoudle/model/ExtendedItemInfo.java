/*
 * Subclass of ItemInfo with no members of its own, so it carries exactly the inherited fields.
 */
package com.garsavel.devicemoudle.model;

public class ExtendedItemInfo extends  ItemInfo {
}
