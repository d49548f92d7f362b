/*
 * Stand-in for the data-model names of the Sunmi dual-screen SDK (sunmi.ds; not on Maven
 * Central). SunmiDoubleScreenUtils reads only IMAGES, the model name it puts into the command
 * that shows the picture carousel on the sub screen.
 */
package sunmi.ds.data;

public class DataModel {
    public static final String IMAGES = "IMAGES";
}
