/*
 * Base for reports, producing a separator line followed by the title and a colon.
 */
package app.report;

public abstract class ReportBase {
    public String title;

    public ReportBase(String title) {
        this.title = title;
    }

    /**
     * A new buffer is returned on each call, so callers can append to it freely.
     */
    public StringBuffer buildHeader() {
        return new StringBuffer().append("------------------------------------------------------------------------------------\n").append(title).append(":\n");
    }
}
