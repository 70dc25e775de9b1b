package beans;

public class AdCounter {	
	
	/**
	 * Shared mutable static counter; every reader and writer sees the same value, starting at
	 * zero.
	 */
	public static int ad_cnt_down = 0;
}
