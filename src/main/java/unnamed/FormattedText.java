/*
 * Holds a text and an optional argument and renders them. Without an argument the text is
 * translated; with one, the text is formatted with that argument.
 */
package unnamed;

public abstract class FormattedText {
   public final String argument;
   public final String text;

   public FormattedText(String text, String argument) {
      this.text = text;
      this.argument = argument;
   }

   public final String format() {
      if (this.argument == null) {
          return Strings.translate(this.text);
      }

      String formatted = Strings.format(this.text, this.argument);
      return formatted;
   }
}
