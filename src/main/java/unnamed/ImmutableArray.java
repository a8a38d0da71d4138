package unnamed;

import java.util.Objects;

/** Lista imutável que guarda os elementos em um array. */
public final class ImmutableArray extends Zo {
    // Instância da lista imutável vazia.
    public static final ImmutableArray EMPTY = new ImmutableArray(new Object[0], 0);

    // Memória com todos os elementos armazenados nesta coleção.
    public final transient Object[] elements;

    // Quantidade de posições válidas dentro do array {@code elements}.
    public final transient int length;

    /**
     * Only the first length slots of elements count. The array is kept as given, not copied.
     */
    public ImmutableArray(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyToArray(Object[] target) {
        // Copia diretamente do array interno para o destino fornecido.
        System.arraycopy(elements, 0, target, 0, length);
        return length;
    }

    @Override
    public final int internalArrayEnd() {
        // Fim da faixa usada no array interno.
        return length;
    }

    @Override
    public final int internalArrayStart() {
        // O array interno nunca possui deslocamento neste modelo.
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        // Expõe o próprio array.
        return elements;
    }

    @Override
    public final Object get(int index) {
        // Valida o índice e lê o elemento correspondente.
        CoreUtils.checkElementIndex(index, length);
        return Objects.requireNonNull(elements[index]);
    }

    @Override
    public final int size() {
        return length;
    }
}
