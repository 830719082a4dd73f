/*
 * Plain mutable holder of a label, key and value string.
 */
package app.report.model;

public class StringHolder {

    public String label;
    public String key;
    public String value;
}
