/*
 * Binder client proxy that fetches an Account from a remote object: getAccount sends transaction 2
 * with the interface token, rethrows any remote exception, then reads the typed Account from the
 * reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy implements AccountAccessor, IInterface {

	public final IBinder remote;

	public AccountAccessorProxy(IBinder iBinder) {
		this.remote = iBinder;
	}

	public final Account getAccount() throws RemoteException {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
		Parcel obtain2 = Parcel.obtain();
		try {
			this.remote.transact(2, obtain, obtain2, 0);
			obtain2.readException();
		} catch (RuntimeException e) {
			obtain2.recycle();
			throw e;
		} finally {
			obtain.recycle();
		}
		Account account = (Account) ParcelReader.readTyped(obtain2, Account.CREATOR);
		obtain2.recycle();
		return account;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

}
