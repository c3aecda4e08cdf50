/*
 * Holds the component name string used for the car wash.
 */
package contants;

public class WashCarContants {
	
	public static String WashCarComponment = "washcarcomponment";
    
}
