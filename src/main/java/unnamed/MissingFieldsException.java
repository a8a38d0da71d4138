/*
 * An InvalidArgumentException that records which required fields were absent when building a type
 * identified by a serial name. It keeps the list of those fields.
 */
package unnamed;

import java.util.ArrayList;

public final class MissingFieldsException extends InvalidArgumentException {
    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList list, String message, MissingFieldsException cause) {
        super(message, cause);
        missingFields = list;
        AppHelper.checkNotNullParameter(missingFields, "missingFields");
    }

    public MissingFieldsException(String serialName, ArrayList missingFields) {
        // Builds the message from the list size. For ["id"] and "User" it gives "Field 'id' is
        // required for type with serial name 'User', but it was missing". Any other size,
        // including an empty list, gets the plural form, which prints the whole list.
        this(missingFields, missingFields.size() == 1 ? "Field '" + (String) missingFields.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing", null);
        AppHelper.checkNotNullParameter(serialName, "serialName");
    }
}
