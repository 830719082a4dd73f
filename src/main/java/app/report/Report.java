/*
 * Contract shared by every report type that renders itself as text.
 */
package app.report;

public interface Report {

    String buildReport();
}
