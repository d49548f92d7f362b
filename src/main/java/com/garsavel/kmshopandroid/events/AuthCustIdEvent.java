package com.garsavel.kmshopandroid.events;

/**
 * Declares an empty type with no fields, so only its class identifies it.
 */
public class AuthCustIdEvent {
}
