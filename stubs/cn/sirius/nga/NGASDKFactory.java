package cn.sirius.nga;

/**
 * Stand-in of the UC NGA ad SDK's entry point: one SDK for the process.
 */
public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
