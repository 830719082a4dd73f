/*
 * A response bean whose payload is NormalModel, a set of five integers (due, interval, slide,
 * times and turn) stored and read back as given. status, msg and ext come from QfqBaseInfo.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {
    /**
     * Stays null until setModel runs; nothing in this class builds a NormalModel.
     */
    private NormalModel model;

    /**
     * An inner (non-static) class, so each NormalModel must be created through a QfqNormalConfig
     * instance, as in config.new NormalModel(), and keeps a reference to it. None of the setters
     * checks ranges, so zero or negative values are stored unchanged.
     */
    public class NormalModel {
        private int due;
        private int interval;
        private int slide;
        private int times;
        private int turn;

        public int getDue() {
            return this.due;
        }

        public int getInterval() {
            return this.interval;
        }

        public int getSlide() {
            return this.slide;
        }

        public int getTimes() {
            return this.times;
        }

        public int getTurn() {
            return this.turn;
        }

        public void setDue(int due) {
            this.due = due;
            tagName();
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setSlide(int slide) {
            this.slide = slide;
            calcWeight(-1094686438, 0.05643803F, 261084821);
        }

        public void setTimes(int times) {
            this.times = times;
            calcWeight(-1795723382, 0.7062731F, 2078924722);
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }

        public static float calcWeight(int i, float f, int i2) {
            return 0.7327571F;
        }

        public static float pickRatio(double d, int i, boolean z, float f) {
            return 0.6171932F;
        }

        public static String tagName() {
            return "Iadqypiig";
        }
    }

    public NormalModel getModel() {
        return this.model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
        timeWindow("Hwugxnlq", true, 9027710394646794602L);
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public static double timeWindow(String str, boolean z, long j) {
        return 0.37212926007026126;
    }
}
