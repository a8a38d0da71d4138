/*
 * Holds a name, checked non-null on construction, and a value that is stored without any check.
 */
package unnamed;

public final class NamedValue {

    public final String name;

    public final String value;

    public NamedValue(String name, String value) {
        AppHelper.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }
}
