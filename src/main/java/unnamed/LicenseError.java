/*
 * License error messages built on FormattedText, with two shared constants for the unlicensed and
 * modified cases.
 */
package unnamed;

public final class LicenseError extends FormattedText {
    public static final LicenseError UNLICENSED = new LicenseError("Sem licença: versão grátis", null, 0);
    public static final LicenseError MODIFIED = new LicenseError("App modificado: baixe o MineNia do canal oficial", null, 0);

    /**
     * Sends the title to the superclass first and turns the translated reason into the detail
     * text.
     */
    public LicenseError(String reason, String title) {
        super(title, translateReason(reason));
    }

    /**
     * Passes title and detail as given, without translation; the shared constants use this with a
     * null detail.
     */
    public LicenseError(String title, String detail, int marker) {
        super(title, detail);
    }

    // Checks the reason before it is translated and handed to the superclass
    private static String translateReason(String reason) {
        AppHelper.checkNotNullParameter(reason, "reason");
        return Strings.translate(reason);
    }
}
