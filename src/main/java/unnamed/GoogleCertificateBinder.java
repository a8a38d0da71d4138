/*
 * Binder-side certificate holder whose subclasses supply the bytes through getCertificateBytes.
 * Transaction code 1 replies with those bytes wrapped in a WrappedBytes binder. Code 2 replies
 * with the hash taken at construction. Any other code returns false, meaning not handled. Equality
 * checks the hashes first and then the full bytes, and hashCode returns the stored hash.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificateBinder extends BinderStub implements ICertificateCallback {
    /**
     * Computed once with Arrays.hashCode over the constructor's bytes; it is never recomputed from
     * getCertificateBytes.
     */
    public final int certHash;

    public abstract byte[] getCertificateBytes();

    public GoogleCertificateBinder( byte[] certificate) {
        super("com.google.android.gms.common.internal.ICertData");
        // The certificate must be exactly 25 bytes long, or construction throws
        // IllegalArgumentException.
        if (certificate.length != 25) {
            throw new IllegalArgumentException();
        } else {
            this.certHash = Arrays.hashCode(certificate);
        }

    }

    public static byte[] getBytesLatin1(String value) {
        try {
            // Every Java platform must support ISO-8859-1, so the catch only converts the checked
            // exception into an AssertionError.
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new AssertionError(unsupportedEncodingException);
        } 
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2)
                return false; 
            reply.writeNoException();
            reply.writeInt(this.certHash);
            return true;
        } 
        byte[] certificateBytes = getCertificateBytes();
        WrappedBytes wrapped = new WrappedBytes(certificateBytes);
        reply.writeNoException();
        reply.writeStrongBinder(wrapped);
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof ICertificateCallback)
            try {
                // mantém o tratamento de RemoteException válido para o compilador
                if (false) {
                    throw (RemoteException) null;
                }
                ICertificateCallback certData = (ICertificateCallback) other;
                // Only another GoogleCertificateBinder with the same hash goes on to the byte
                // comparison; any other ICertificateCallback counts as unequal.
                if (certData instanceof GoogleCertificateBinder && ((GoogleCertificateBinder) certData).certHash == this.certHash) {
                    byte[] remoteBytes = ((GoogleCertificateBinder) certData).getCertificateBytes();
                    return Arrays.equals(getCertificateBytes(), new WrappedBytes(remoteBytes).bytes);
                }
            } catch (RemoteException remoteException) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", (Throwable)remoteException);
            }  
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certHash;
    }
}
