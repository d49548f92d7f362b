/*
 * Stand-in for a group of received files of the Sunmi dual-screen SDK (sunmi.ds; not on Maven Central).
 * SunmiDoubleScreenUtils only receives it in IReceiveCallback and reads nothing from it.
 */
package sunmi.ds.data;

public class DSFiles {
}
