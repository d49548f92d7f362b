/*
 * Stand-in for CardType of the Newland POS OpenAPI SDK (not on Maven Central): the kind of card
 * a Transaction was paid with, parceled as a Serializable. The tree names no constant, so the
 * stand-in declares none.
 */
package com.newland.pospp.openapi.model;

public enum CardType {
}
