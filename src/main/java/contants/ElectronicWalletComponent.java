/*
 * Holds the component name string used for the electronic wallet.
 */
package contants;

public class ElectronicWalletComponent {
    public static String QGPElectronicWalletComponent = "qgpelectronicwalletcomponent";
}
