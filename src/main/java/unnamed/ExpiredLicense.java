package unnamed;

/**
 * A genuine key whose time has run out (the 7-day trial, mostly): no Pro, and the boot receiver
 * does nothing for it.
 */
public final class ExpiredLicense extends FormattedText {
    public final ProductInfo product;

    public ExpiredLicense(ProductInfo product) {
        super("Seu teste do Pro terminou. Você continua com a versão grátis. Se gostou, o Pro é compra única.", null);
        AppHelper.checkNotNullParameter(product, "product");
        this.product = product;
    }
}
