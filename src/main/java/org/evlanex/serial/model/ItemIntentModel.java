package org.evlanex.serial.model;

/**
 * The ticket content handed to PrinterUtills.printFrontTicket. That method only collects the
 * front-desk printers and reads nothing from it, so it carries no fields.
 */
public class ItemIntentModel {
}
