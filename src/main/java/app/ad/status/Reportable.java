/*
 * Contract for objects that render themselves as one report string.
 */
package app.ad.status;

public interface Reportable {	
	String buildReport();
}
