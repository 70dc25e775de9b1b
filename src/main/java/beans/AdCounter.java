/*
 * Holds one static view counter for the whole process, starting at zero.
 */
package beans;

public class AdCounter {	
	
	public static int views_since_ad = 0;
}
