package ran9.qehd7.wadgunho.tool.activity.pop;

import java.io.Serializable;

/**
 * Set as the tag of a pop-up window's feed container: the feed ad is put in only after delay
 * seconds.
 */
public class QfqPopSpeModel implements Serializable {
    public int delay;
}
