/*
 * Declares no fields or methods, so only the type itself carries any meaning.
 */
package com.garsavel.kmshopandroid.events;

public class XddAdvChangeEvent {
}
