package app.luckydraw;

import vip.qqf.common_library.chips.ReceiveEnergyResultDialog;

/**
 * The lucky draw's energy: whoever opens the energy result wants to hear how much energy the
 * doubled award gave (ReceiveEnergyResultDialog tells it once).
 */
public class LuckyDrawManager {
    private static ReceiveEnergyResultDialog.EnergyAwardListener receiveListener;

    public static ReceiveEnergyResultDialog.EnergyAwardListener getReceiveListener() {
        return receiveListener;
    }

    public static void setReceiveListener(ReceiveEnergyResultDialog.EnergyAwardListener listener) {
        receiveListener = listener;
    }
}
