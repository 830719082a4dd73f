/*
 * Declares fixed string keys, each starting with "qfq_web_". As interface fields they are
 * implicitly public, static and final, so any caller shares them as compile-time constants.
 */
package vip.qqf.common.bottom_tab;

public interface BottomTabConstant
{
    String QFQ_WEB_LUCKY_TURNTABLE = "qfq_web_lucky_turntable";
    String QFQ_WEB_LUCKY_PACKET = "qfq_web_lucky_packet";
    String QFQ_WEB_DRAW_PACKET = "qfq_web_draw_packet";
    /**
     * The value is written "scrapcard" with no underscore, unlike the constant name, so code that
     * matches keys should use the constant rather than rebuild the text.
     */
    String QFQ_WEB_SCRAP_CARD = "qfq_web_scrapcard";
    String QFQ_WEB_IDIOM = "qfq_web_idiom";
    String QFQ_WEB_COINMIMER = "qfq_web_coinminer";
}
