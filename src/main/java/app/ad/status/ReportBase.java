/*
 * Holds a report title and builds a fresh header buffer: a dashed separator line, then the title
 * followed by a colon and a newline.
 */
package app.ad.status;

public abstract class ReportBase {
	public String title;
	
	public ReportBase(String title) {
		super();
		this.title = title;
	}

	public StringBuffer buildHeader() {
		StringBuffer header=new StringBuffer();
		header.append("------------------------------------------------------------------------------------\n");
		header.append(title).append(":\n");
		return header;
	}
}
