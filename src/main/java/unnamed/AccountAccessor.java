package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote access to the account a Play services client signs in with.
 */
public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
