package app.luckydraw;

/**
 * The lucky draw's energy: whoever opens the energy result wants to hear how much energy the
 * doubled award gave.
 */
public class LuckyDrawManager {
    private static ReceiveListener receiveListener;

    public interface ReceiveListener {
        void onEnergyAwarded(int energy);
    }

    public static ReceiveListener getReceiveListener() {
        return receiveListener;
    }

    public static void setReceiveListener(ReceiveListener listener) {
        receiveListener = listener;
    }
}
