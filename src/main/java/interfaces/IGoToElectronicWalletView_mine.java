/*
 * Declares a lookup name and two Context-taking methods for the electronic wallet page.
 */
package interfaces;

import android.content.Context;

public interface IGoToElectronicWalletView_mine {
    String InterfaceName = "IGoToElectronicWalletView_mine";
    
    void startElectronicWalletPage(Context context);
	
    void viewActivity(Context context);
    
}
