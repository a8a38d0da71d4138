package unnamed;

/** Item que indica qual produto Pro está ativo. */
public final class ProBadgeItem extends FormattedText {
    /** Produto ativo correspondente. */
    public final ProductInfo product;

    /** Bytes associados ao produto. */
    public final byte[] data;

    /**
     * product must be non-null, since its label is read before the fields are set.
     */
    public ProBadgeItem(ProductInfo product, byte[] data) {
        // Usa o nome de reserva quando o rótulo está vazio.
        super("Pro ativo \u00b7 %s", product.label.length() == 0 ? product.fallbackName : product.label);
        this.product = product;
        // The array is stored by reference, so the caller and this item share it.
        this.data = data;
    }
}
