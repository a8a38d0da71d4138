package unnamed;

import android.os.IInterface;

/**
 * A certificate as the Play services binder interface exchanges it (ICertData).
 */
public interface ICertificateCallback extends IInterface {
}
