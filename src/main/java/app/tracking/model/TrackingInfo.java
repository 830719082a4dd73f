/*
 * Plain holder for a value, a label and a description string.
 */
package app.tracking.model;

public class TrackingInfo {
    public String value;
    public String label;
    public String description;
}
