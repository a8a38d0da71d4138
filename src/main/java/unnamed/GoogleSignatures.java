package unnamed;

/**
 * The certificates a package must be signed with to count as Google's own. The real
 * certificates are not part of this tree; the one entry is 25 zero bytes, which no signing
 * certificate starts with, so no package counts as trusted.
 */
public final class GoogleSignatures {
    public static final GoogleCertificateBinder[] KNOWN_SIGNATURES = {new FixedBytes(new byte[25])};
}
